/*
 * Shows the editor's bitmap in a crop view, lets the user turn it a quarter at a time, and saves
 * the crop for the next screen. sourceBitmap is decoded from EditorData.imagePath and replaced by
 * each rotated copy, so taps add up. Save stores the crop in EditorData.croppedImage, opens
 * Main2Activity and finishes. Back goes to MainActivity. The screen stays on while this activity
 * is open and the flag is cleared in onDestroy.
 */
package com.mivetec.selfie_camera.blur_camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.photo.core.ads.App;
import app.photo.core.data.EditorData;

import com.edmodo.cropper.CropImageView;
import com.mivetec.selfie_camera.Activitys.MainActivity;
import com.mivetec.selfie_camera.R;

public class Crop2Activity extends App {

    /**
     * The bitmap the rotate button turns; each tap replaces it with its rotated copy.
     */
    public Bitmap sourceBitmap;
    public CropImageView cropView;
    public ImageView back;
    public ImageView rotate;
    public ImageView save;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop2);
        this.loadBanner((FrameLayout) findViewById(R.id.adContainer));
        this.back = findViewById(R.id.btnback);
        this.rotate = findViewById(R.id.rotate);
        this.save = findViewById(R.id.save);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.cropView = this.findViewById(R.id.cropImageView);
        int width = this.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        this.getIntent().getBooleanExtra("isFromMain", false);
        this.sourceBitmap = BitmapFactory.decodeFile(EditorData.imagePath);
        this.cropView.setImageBitmap(EditorData.bitmap);
        this.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The crop is stored in the static EditorData field before Main2Activity starts
                // and this activity finishes.
                EditorData.croppedImage = Crop2Activity.this.cropView.getCroppedImage();
                Intent intent = new Intent(Crop2Activity.this.getApplicationContext(), Main2Activity.class);
                Crop2Activity.this.startActivity(intent);
                Crop2Activity.this.finish();
                Crop2Activity.this.showInterstitial();
            }
        });
        this.rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Crop2Activity crop2Activity = Crop2Activity.this;
                int width = crop2Activity.sourceBitmap.getWidth();
                int height = Crop2Activity.this.sourceBitmap.getHeight();
                Matrix matrix = new Matrix();
                // The angle is the crop view's own rotation plus 90 degrees; because the result
                // replaces sourceBitmap, two taps on an unrotated view turn the image 180 degrees.
                matrix.postRotate(Crop2Activity.this.cropView.getRotation() + 90.0f);
                // The whole bitmap is copied through the matrix, so a quarter turn makes a 400 by
                // 300 source 300 by 400; true turns on filtering to smooth the resampling.
                Bitmap rotatedBitmap = Bitmap.createBitmap(
                        crop2Activity.sourceBitmap,
                        0,
                        0,
                        width,
                        height,
                        matrix,
                        true
                );
                crop2Activity.sourceBitmap = rotatedBitmap;
                crop2Activity.cropView.setImageBitmap(rotatedBitmap);
            }
        });
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon uses the same path as the system back key.
                Crop2Activity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // If starting MainActivity throws, the activity still finishes, so back always leaves this
        // screen.
        try {
            Intent intent = new Intent(this, MainActivity.class);
            // Going back brings up MainActivity and clears the screens above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception unused) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The keep-screen-on flag added in onCreate is cleared before the superclass tears down.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }
}
