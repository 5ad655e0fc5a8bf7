package app.selfie.camera.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdBase;
import com.mivetec.selfie_camera.R;

import java.lang.ref.WeakReference;

/**
 * The base of the app's activities. Started with {@link #EXTRA_FRAGMENT} naming a fragment class,
 * it shows that fragment (with the {@link #EXTRA_ARGS} bundle as its arguments) in
 * {@code R.id.content_main}, and hands every activity result on to the fragments it shows.
 */
public class App extends AppCompatActivity {

    public static final String EXTRA_FRAGMENT = "fragment";
    public static final String EXTRA_ARGS = "args";

    /** The activity that ran {@link #setupApp(Activity)} last. */
    public static WeakReference<Activity> currentActivity;

    // Ads: each stays null until an ad loads.
    public NativeAdBase nativeAd;
    public NativeAdBase nativeBannerAd;
    public c.e.b.a.a.r.NativeAd googleNativeAd;
    public AdView bannerAdView;
    public InterstitialAd interstitialAd;

    public static void setupApp(Activity activity) {
        // A weak reference lets a finished activity be collected.
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the fragment extra, no content is set here; the subclass sets up its own.
        String fragmentName = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_FRAGMENT);
        if (fragmentName != null) {
            setupApp(this);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.content_main);
            setContentView(container);
            // After recreation, the fragment manager restores the fragment itself, so adding it
            // again would show it twice.
            if (savedInstanceState == null)
                showFragment(fragmentName, getIntent().getBundleExtra(EXTRA_ARGS), false);
        }
    }

    public void setupWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void prepareActivity() {
        setupApp(this);
        setupWindow();
    }

    /** Shows the named fragment in place of the current one, tagged with its name. */
    public void replaceFragment(String fragmentName, String newFragmentName, Bundle data) {
        showFragment(fragmentName, data, false);
    }

    /** Opens the named fragment here; back returns to the current one. */
    public void openFragment(String fragmentName, Bundle args) {
        showFragment(fragmentName, args, true);
    }

    /** Opens the named fragment in a new activity of this kind, whose result comes back here. */
    public void openFragment(String fragmentName, Bundle args, int requestCode) {
        // getClass() starts the same subclass, so the new activity handles EXTRA_FRAGMENT the same
        // way.
        Intent intent = new Intent(this, getClass());
        intent.putExtra(EXTRA_FRAGMENT, fragmentName);
        intent.putExtra(EXTRA_ARGS, args);
        startActivityForResult(intent, requestCode);
    }

    public void openFragmentForResult(String fragmentName, Bundle args, int requestCode) {
        openFragment(fragmentName, args, requestCode);
    }

    /** Shows the named fragment; one for the back stack goes over the current one, whose view is kept. */
    public void showFragment(String fragmentName, Bundle args, boolean addToBackStack) {
        // fragmentName must be a full class name with a public no-argument constructor, otherwise
        // instantiate throws.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), fragmentName);
        fragment.setArguments(args);
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.content_main);
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // hide keeps the current fragment's view and state, and popping the back stack shows it
        // again. With no current fragment, this falls through to replace.
        if (addToBackStack && current != null)
            transaction.hide(current).add(R.id.content_main, fragment, fragmentName).addToBackStack(fragmentName);
        else
            transaction.replace(R.id.content_main, fragment, fragmentName);
        // commit runs asynchronously; findFragmentById sees the new fragment only after the
        // transaction executes.
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment, hidden ones included, receives every result, so each one must check
        // requestCode itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments())
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    public void setDoneMenuVisible(boolean visible) {
    }

    /** Shows a banner in the container once one loads; with no fill the container is hidden. */
    public void loadBannerAd(final FrameLayout container) {
        final AdView adView = new AdView(this, "banner");
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                if (container != null)
                    container.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The view is kept only after it has loaded.
                bannerAdView = adView;
                // Old views are removed so repeated loads never stack banners in the container.
                container.removeAllViews();
                container.addView(adView);
            }
        });
        adView.loadAd();
    }

    public void loadBanner(FrameLayout container) {
        loadBannerAd(container);
    }

    /** Requests a full-screen ad and shows it once loaded; with no fill nothing is shown. */
    public void showInterstitial() {
        final InterstitialAd ad = new InterstitialAd(this, "interstitial");
        ad.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad a, AdError error) {
                // A failed ad is destroyed; a loaded one stays in interstitialAd.
                ad.destroy();
            }

            @Override
            public void onAdLoaded(Ad a) {
                interstitialAd = ad;
                // The ad shows as soon as it loads, which can be well after this call returned.
                ad.show();
            }
        });
        ad.loadAd();
    }
}
