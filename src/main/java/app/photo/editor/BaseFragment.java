package app.photo.editor;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.selfie.camera.base.App;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdBase;

/** The base of every screen fragment: the ads it may hold, and the host's ads. */
public class BaseFragment extends Fragment {

    // Ads: each stays null until an ad loads.
    public c.e.b.a.a.InterstitialAd googleAd;
    public c.e.b.a.a.InterstitialAd altInterstitialAd;
    public c.e.b.a.a.InterstitialAd googleInterstitialAd;
    public c.e.b.a.a.r.NativeAd googleNativeAd;
    /**
     * From here the fields hold com.facebook.ads types, not the c.e.b.a.a ones above. Any field a
     * subclass does not set stays null.
     */
    public InterstitialAd facebookInterstitial;
    public InterstitialAd interstitialAd;
    public InterstitialAd fbInterstitialAd;
    public NativeAdBase nativeAd;
    public NativeAdBase extraNativeAd;
    public NativeAdBase fbNativeAd;
    public NativeAdBase fbNativeBannerAd;
    public c.e.b.a.a.r.NativeAd altNativeAd;
    public AdView adView;
    public AdView fbAdView;

    /** Shows a banner in the container once one loads (the host's banner). */
    public void loadBannerAd(FrameLayout container) {
        ((App) getActivity()).loadBannerAd(container);
    }

    /** Requests a full-screen ad and shows it once loaded (the host's). */
    public void showInterstitialAd() {
        ((App) getActivity()).showInterstitial();
    }
}
