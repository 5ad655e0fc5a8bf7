package app.photo.editor;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.selfie.camera.base.App;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdBase;

/**
 * The base of every screen fragment. Subclasses use either the lifecycle's own names or the short
 * ones (E onCreate, F onCreateView, G onDestroy, H onDestroyView, K onPause, L onResume,
 * N onStart, O onStop, P onViewCreated); each real callback runs the short one after its super.
 */
public class BaseFragment extends Fragment {

    /** Set by subclasses whose short callbacks do not call super. */
    public boolean D;

    // Ads: each stays null until an ad loads.
    public c.e.b.a.a.j googleAd;
    public c.e.b.a.a.j altInterstitialAd;
    public c.e.b.a.a.j googleInterstitialAd;
    public c.e.b.a.a.r.j googleNativeAd;
    public InterstitialAd facebookInterstitial;
    public InterstitialAd interstitialAd;
    public InterstitialAd fbInterstitialAd;
    public NativeAdBase nativeAd;
    public NativeAdBase extraNativeAd;
    public NativeAdBase fbNativeAd;
    public NativeAdBase fbNativeBannerAd;
    public c.e.b.a.a.r.j altNativeAd;
    public AdView adView;
    public AdView fbAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        E(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return F(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        P(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        N();
    }

    @Override
    public void onResume() {
        super.onResume();
        L();
    }

    @Override
    public void onPause() {
        super.onPause();
        K();
    }

    @Override
    public void onStop() {
        super.onStop();
        O();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        H();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        G();
    }

    public void E(Bundle savedInstanceState) {
    }

    public View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void G() {
    }

    public void H() {
    }

    public void K() {
    }

    public void L() {
    }

    public void N() {
    }

    public void O() {
    }

    public void P(View view, Bundle savedInstanceState) {
    }

    /** The host activity. */
    public a.l.a.e e() {
        return (a.l.a.e) getActivity();
    }

    public String w(int resId) {
        return getString(resId);
    }

    public Resources r() {
        return getResources();
    }

    public void b0(Intent intent) {
        startActivity(intent);
    }

    /** Shows a banner in the container once one loads (the host's banner). */
    public void loadBannerAd(FrameLayout container) {
        ((App) getActivity()).loadBannerAd(container);
    }

    /** Requests a full-screen ad and shows it once loaded (the host's). */
    public void showInterstitialAd() {
        ((App) getActivity()).showInterstitial();
    }
}
