/*
 * Final share screen for a saved image. It loads the file named by the "imagePath" extra into an
 * ImageView with Glide, sets the title and top-bar icons, and hands the save-to-gallery, done,
 * back and share buttons to listener classes that each receive this activity. A native ad is
 * loaded into the ad container, and any failure there is ignored. onDestroy releases each ad
 * object inherited from App that is not null before the superclass tears down.
 */
package com.mivetec.selfie_camera.blur_camera;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.photo.core.ads.App;
import app.photo.core.ads.NativeAdLoadListener;
import app.photo.core.editor.BackListener;
import app.photo.core.editor.DoneEffectListener;
import app.photo.core.editor.DoneListener;
import app.photo.core.editor.SaveGalleryListener;
import app.photo.core.editor.ShareAlloListener;
import app.photo.core.editor.ShareFacebookListener;
import app.photo.core.editor.ShareInstaListener;
import app.photo.core.editor.ShareListener;
import app.photo.core.editor.ShareMailListener;
import app.photo.core.editor.ShareMessengerListener;
import app.photo.core.editor.ShareTwitterListener;
import app.photo.core.editor.ShareWhatsappListener;
import app.photo.core.helper.ScreenHelper;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdBase;
import com.mivetec.selfie_camera.R;
import com.bumptech.glide.Glide;

import java.io.File;

public class SaveBlurEditorActivity extends App
{

    public ImageView backButton;

    public ImageView doneButton;

    public ImageView imageView;

    /**
     * Taken from the "imagePath" extra; the intent must carry it, because new File throws
     * NullPointerException on a null path.
     */
    public String imagePath;

    public ScreenHelper screenHelper;

    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        this.prepareActivity();
        setContentView(R.layout.activity_save_blur_editor);
        this.imagePath = getIntent().getStringExtra("imagePath");
        this.screenHelper = ScreenHelper.getInstance();
        this.imageView = findViewById(R.id.imageView);
        File file = new File(this.imagePath);
        // The file is loaded into imageView with a white_alpha placeholder.
        Glide.with(this).load(file).placeholder(R.color.white_alpha).into(this.imageView);
        findViewById(R.id.bt_save_gallery).setOnClickListener(new SaveGalleryListener(this));
        this.titleView = findViewById(R.id.activity_title);
        this.titleView.setText("Share Image");
        this.doneButton = findViewById(R.id.done_effect);
        // The top-bar done button shows a home icon and goes to DoneEffectListener, while btnDone
        // below has its own DoneListener.
        this.doneButton.setImageResource(R.drawable.home_select);
        this.doneButton.setOnClickListener(new DoneEffectListener(this));
        this.backButton = findViewById(R.id.btn_home_back);
        this.backButton.setImageResource(R.drawable.back);
        this.backButton.setOnClickListener(new BackListener(this));
        // Ad setup is wrapped so any exception there does not stop the share and done buttons
        // below from being wired.
        try {
            FrameLayout frameLayout = findViewById(R.id.adContainer);
            this.containerNativeAd.setAdListener(new NativeAdLoadListener(this, frameLayout));
            this.containerNativeAd.loadAd();
        } catch (Exception unused) {
        }
        // Each share target gets its own listener built with this activity.
        findViewById(R.id.shareInsta).setOnClickListener(new ShareInstaListener(this));
        findViewById(R.id.sharewhatsapp).setOnClickListener(new ShareWhatsappListener(this));
        findViewById(R.id.shareFacebook).setOnClickListener(new ShareFacebookListener(this));
        findViewById(R.id.shareTwitter).setOnClickListener(new ShareTwitterListener(this));
        findViewById(R.id.shareMail).setOnClickListener(new ShareMailListener(this));
        findViewById(R.id.sharemessanger).setOnClickListener(new ShareMessengerListener(this));
        findViewById(R.id.shareallo).setOnClickListener(new ShareAlloListener(this));
        findViewById(R.id.share).setOnClickListener(new ShareListener(this));
        findViewById(R.id.btnDone).setOnClickListener(new DoneListener(this));
    }


    @Override
    public void onDestroy() {
        // The secondary interstitial only has its listener cleared here rather than being
        // destroyed.
        c.e.b.a.a.InterstitialAd interstitial = this.secondaryInterstitial;
        if (interstitial != null) {
            interstitial.setAdListener(null);
        }
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        NativeAdBase nativeAd = this.nativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        c.e.b.a.a.r.NativeAd otherNativeAd = secondaryNativeAd;
        if (otherNativeAd != null) {
            otherNativeAd.destroy();
        }
        NativeAdBase containerAd = this.containerNativeAd;
        if (containerAd != null) {
            containerAd.destroy();
        }
        NativeAdBase nativeAdAgain = this.nativeAd;
        if (nativeAdAgain != null) {
            nativeAdAgain.destroy();
        }
        AdView adView = this.bannerAdView;
        if (adView != null) {
            adView.destroy();
        }
        // The superclass runs last, after every ad object has been released.
        super.onDestroy();
    }
}
