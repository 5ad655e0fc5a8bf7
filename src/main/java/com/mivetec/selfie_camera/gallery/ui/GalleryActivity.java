/*
 * Hosts the photo picker screen. onCreate reads the selection-mode extras from the launching
 * intent and then adds one photos fragment to the content area, but only once write-storage access
 * is available. On API 23 and later without that access, the fragment is added later from the
 * permission callback for request code 101. If access is refused, the screen instead finishes with
 * a cancelled result. The back key, the up button and the done menu item act on the photos
 * fragment's selection state when it is in selection mode. The done item's visibility follows the
 * mode fields read in onCreate.
 */
package com.mivetec.selfie_camera.gallery.ui;


import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.selfie.camera.base.App;
import gallery.photos.PhotosFragment;

import c.e.b.a.a.r.NativeAd;

import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdBase;
import com.mivetec.selfie_camera.Activitys.MainActivity;
import com.mivetec.selfie_camera.R;

public class GalleryActivity extends App
{
    public ImageView homeBackView;
    public ImageView doneEffectView;

    public boolean multiSelect;
    /**
     * With no extras, one image may be picked and exactSelectImages stays 0.
     */
    public int maxSelectImages = 1, exactSelectImages;
    /**
     * Stays null until onCreateOptionsMenu runs, so setDoneMenuVisible must tolerate a missing
     * item.
     */
    public MenuItem doneMenuItem;
    public RelativeLayout toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_gallery);
        App.setupApp(this);
        toolbar = findViewById(R.id.toolbar);
        // Any other flag value leaves the toolbar at the visibility the layout gives it.
        if(MainActivity.toolbarFlag==1){
            toolbar.setVisibility(View.VISIBLE);
        }
        try
        {
            // A missing container or a failure while loading the ad is swallowed, so the gallery
            // still opens.
            FrameLayout adContainer = findViewById(R.id.adContainer);
            loadBannerAd(adContainer);
        }
        catch (Exception e)
        {
            // the banner ad is optional
        }
        // The three extras only set the mode fields; each one is optional.
        if (getIntent() != null && getIntent().hasExtra("is_multi_select"))
        {
            multiSelect = getIntent().getBooleanExtra("is_multi_select", false);
        }
        if (getIntent() != null && getIntent().hasExtra("max_select_images"))
        {
            maxSelectImages = getIntent().getIntExtra("max_select_images", 1);
        }
        if (getIntent() != null && getIntent().hasExtra("exact_select_images"))
        {
            exactSelectImages = getIntent().getIntExtra("exact_select_images", 0);
        }
        // The photos fragment is added once, after all the mode fields are read; without storage
        // access the permission callback adds it.
        if (checkWriteStoragePermission(this))
            replaceFragment(PhotosFragment.class.getName(), null, null);
        doneEffectView = findViewById(R.id.done_effect);
        doneEffectView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // This button only shows a hint and never ends a selection.
                Toast.makeText(getApplicationContext(), "Select Photo", Toast.LENGTH_SHORT).show();
            }
        });
        homeBackView = findViewById(R.id.btn_home_back);
        homeBackView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Starts the main screen without finishing this one, so this activity stays on the
                // back stack.
                startActivity(new Intent(GalleryActivity.this, MainActivity.class));
            }
        });
    }

    @Override
    public void onDestroy()
    {
        if (nativeAd != null)
            nativeAd.destroy();
        NativeAd googleAd = googleNativeAd;
        if (googleAd != null)
            googleAd.destroy();
        if (nativeBannerAd != null)
            nativeBannerAd.destroy();
        NativeAdBase secondNativeAd = nativeAd;
        if (secondNativeAd != null)
            secondNativeAd.destroy();
        AdView adView = bannerAdView;
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }



    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

    }

    @Override
	public void replaceFragment(String fragmentName, String newFragmentName, Bundle data) {
		// The fragment name doubles as its tag, so at most one fragment of a given class is
		// expected in this activity.
		Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(fragmentName);
		if(existingFragment != null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.remove(existingFragment);
			transaction.commit();
		}
		// Creates a new instance with no arguments, so the photos fragment must get its settings
		// from the activity rather than from a bundle.
		Fragment newFragment = Fragment.instantiate(this, fragmentName, null);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.content_main, newFragment, fragmentName);
		transaction.commit();
	}

    /*PERMISSIONS*/
    public boolean checkWriteStoragePermission(Context context)
    {
        boolean result = true;
        // Below API 23 the permission counts as granted and the method always returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            result = false;
        }
        if (!result)
        {
            // The context must be an activity here, or the cast throws. The request code 101 must
            // match the case in onRequestPermissionsResult.
            ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        }
        return result;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case 101:
            {
                // An empty results array, as when the request is interrupted, is treated the same
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    replaceFragment(PhotosFragment.class.getName(), null, null);
                }
                else
                {
                    Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    // A caller waiting for a result receives RESULT_CANCELED with an empty intent.
                    setResult(RESULT_CANCELED, new Intent());
                    finish();
                }
            }
            break;
        }

    }

    @Override
    public void onBackPressed()
    {
        PhotosFragment photosFragment = (PhotosFragment) getSupportFragmentManager().findFragmentByTag(PhotosFragment.class.getName());
        if (photosFragment != null && photosFragment.isSelectionMode())
        {
            // The selection adapter being shown means the user is viewing the picked items, so
            // back returns to the full photo grid.
            if (photosFragment.recyclerView.getAdapter() == photosFragment.selectionAdapter)
            {
                photosFragment.showPhotos();
            }
            else if (photosFragment.recyclerView.getAdapter() == photosFragment.gridAdapter && photosFragment.selectionAdapter != null && photosFragment.selectionAdapter.selectedItems != null && photosFragment.selectionAdapter.selectedItems.size() > 0)
            {
                // clear the current selection instead of leaving the screen
                for (int i = 0; i < photosFragment.selectionAdapter.selectedItems.size(); i++)
                {
                    // Each item's flag is reset before clear() because clear() only drops the list
                    // references, and the items would otherwise still be marked as selected.
                    photosFragment.selectionAdapter.selectedItems.get(i).selected = false;
                }
                photosFragment.selectionAdapter.selectedItems.clear();
                // Refreshes the strip so it matches the now empty selection.
                photosFragment.updateSelectedStrip();
            }
            else
            {
                // Finishes the host activity when the user is in selection mode but nothing is
                // selected.
                photosFragment.getActivity().finish();
            }
        }
        else
        {
            // Outside selection mode, back handling is left to the helper.
            ActivityHelper.goBack();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == android.R.id.home)
        {
            // The up arrow behaves the same as the back key, including clearing a selection first.
            onBackPressed();
            return true;
        }
        else if (id == R.id.action_done)
        {
            PhotosFragment photosFragment = (PhotosFragment) getSupportFragmentManager().findFragmentByTag(PhotosFragment.class.getName());
            if (photosFragment != null && photosFragment.isSelectionMode())
            {
                // The item is consumed and true is returned even when the fragment is absent or
                // not in selection mode, in which case tapping it does nothing.
                photosFragment.finishSelection();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_gallery, menu);
        doneMenuItem = menu.findItem(R.id.action_done);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        // For example, with multiSelect true and maxSelectImages 1 the done item is hidden, and a
        // maximum of 3 shows it.
        setDoneMenuVisible(multiSelect && maxSelectImages > 1);
        return true;
    }


    @Override
    public void setDoneMenuVisible(boolean visible)
    {
        if (doneMenuItem != null)
            doneMenuItem.setVisible(visible);
    }
}
