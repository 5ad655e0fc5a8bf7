package app.photo.core.ads;

import com.facebook.ads.NativeAdBase;

/**
 * The app's base activity as this part of the app names it, with the ads its screens release.
 */
public class App extends app.selfie.camera.base.App {

    public c.e.b.a.a.InterstitialAd secondaryInterstitial;
    public c.e.b.a.a.r.NativeAd secondaryNativeAd;
    /** The native ad shown in a screen's ad container. */
    public NativeAdBase containerNativeAd;

    @Override
    public void prepareActivity() {
        super.prepareActivity();
        // Runs after super so the base preparation comes first; each call replaces the previous ad
        // object.
        containerNativeAd = new NativeAdBase(this, "native");
    }
}
