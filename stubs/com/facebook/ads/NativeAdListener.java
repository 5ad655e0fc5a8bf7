/* Stand-in for the ad network SDK (an ad service, not rebuilt): no ad is ever filled. */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
}
