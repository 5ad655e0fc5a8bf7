/* Stand-in for the ad network SDK (an ad service, not rebuilt): no ad is ever filled. */
package com.facebook.ads;

import android.content.Context;

/** A native ad: loading always ends in the listener's onError with NO_FILL. */
public class NativeAdBase implements Ad {

    public NativeAdListener listener;

    public NativeAdBase(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        // Here onError runs at once inside loadAd(); the real SDK reports later.
        if (listener != null)
            listener.onError(this, AdError.NO_FILL);
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
