package app.photo.core.ads;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

/** Shows the ad container once the native ad loads; with no fill the container is hidden. */
public class NativeAdLoadListener implements NativeAdListener {

    public final App activity;
    public final FrameLayout container;

    public NativeAdLoadListener(App activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Any error, no fill included, hides the container; nothing retries.
        container.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The cast holds only when this listener is set on a NativeAdBase.
        activity.nativeAd = (NativeAdBase) ad;
        container.setVisibility(View.VISIBLE);
    }
}
