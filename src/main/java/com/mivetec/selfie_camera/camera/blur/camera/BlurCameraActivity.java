/*
 * Hosts a blur camera screen whose look is driven by four seek bars, with their progress turned
 * into CameraView parameters in updateViews. The live camera is opened in onResume only while no
 * still bitmap is loaded, and it is closed in onPause. A picked image (request code 7) replaces
 * the preview with a rotated bitmap and records its base file name in fileName. onResume also
 * counts app starts in the activity's private preferences, which onPause time-stamps, and uses
 * those counts to decide whether to show a rating dialog.
 */
package com.mivetec.selfie_camera.camera.blur.camera;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaActionSound;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.selfie.common.camera.tools.shared.SharedBitmap;
import app.selfie.common.camera.blur.CameraGestureListener;
import app.selfie.common.camera.blur.CameraScaleListener;
import app.selfie.common.camera.blur.CameraTouchListener;
import app.selfie.common.camera.blur.CaptureClickListener;
import app.selfie.common.camera.blur.CloseClickListener;
import app.selfie.common.camera.blur.FadeAnimationListener;
import app.selfie.common.camera.blur.MenuClickListener;
import app.selfie.common.camera.blur.OpenClickListener;
import app.selfie.common.camera.blur.RateLaterListener;
import app.selfie.common.camera.blur.RateListener;
import app.selfie.common.camera.blur.RateNeverListener;
import app.selfie.common.camera.blur.SeekBarChangeHandler;
import app.selfie.common.camera.blur.SeekBarGestureListener;
import app.selfie.common.camera.blur.SeekBarTouchListener;

import com.mivetec.selfie_camera.Activitys.MainActivity;
import com.mivetec.selfie_camera.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

@TargetApi(16)
public class BlurCameraActivity extends Activity {
    public AlphaAnimation fadeAnimation;
    public File saveDir = new File(Environment.getExternalStorageDirectory().toString() + "/QTR Selfie Cam");
    /**
     * Base name, without extension, of the opened image. It is reset to null for each picked image
     * and stays null when the name lookup fails.
     */
    public String fileName = null;
    public ImageView switchCameraButton;
    public ImageView rangeButton;
    public ImageView rotateButton;
    public CameraView cameraView;
    public OverlayView overlayView;
    public SeekBar rSeek;
    public SeekBar ySeek;
    public SeekBar sSeek;
    public SeekBar cSeek;
    /**
     * Loaded with the shutter click in onCreate and released in onDestroy; it is passed to the
     * capture listener.
     */
    public MediaActionSound sound;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        Log.i("TiltShiftCam", "onActivityResult");
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Only request code 7 is handled, and only with RESULT_OK; every other result still falls
        // through to updateViews.
        switch(requestCode) {
            case 7:
                if(resultCode == RESULT_OK) {
                    try {
                        Log.i("TiltShiftCam", "onActivityResult: " + imageReturnedIntent.getDataString());
                        final InputStream imageStream = getContentResolver().openInputStream(imageReturnedIntent.getData());
                        final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                        imageStream.close();
                        // A file that does not decode ends in the catch blocks too.
                        if(selectedImage == null) {
                            throw new IOException("not an image: " + imageReturnedIntent.getData());
                        }

                        Matrix matrix = new Matrix();
                        // The picked image is rotated by 270 degrees before display, so a 300x200
                        // bitmap becomes 200x300.
                        matrix.postRotate(270);
                        Bitmap rotatedBitmap = Bitmap.createBitmap(selectedImage, 0, 0, selectedImage.getWidth(), selectedImage.getHeight(), matrix, false);
                        cameraView.setBitmap(rotatedBitmap);
                        // Cleared first so a name from an earlier image is not kept if the lookup
                        // below fails.
                        fileName = null;

                        // only look up the original file name once the image was loaded
                        try {
                            Log.i("TiltShiftCam", imageReturnedIntent.toString());
                            Uri selectedImageUri = imageReturnedIntent.getData();
                            Log.i("TiltShiftCam", selectedImageUri.toString());
                            File file = new File(getPathFromUri(selectedImageUri));
                            Log.i("TiltShiftCam", file.toString());
                            File dir = file.getParentFile();
                            Log.i("TiltShiftCam", dir.toString());
                            // The name is kept only when the resolved file exists and its parent
                            // directory is writable.
                            if(file.exists() && dir.isDirectory() && dir.canWrite()) {
                                String filename = file.getName();
                                // idx > 0 leaves dot-files intact: "IMG_1.jpg" becomes "IMG_1",
                                // "a.b.jpg" becomes "a.b", and ".x" stays ".x".
                                final int idx = filename.lastIndexOf(".");
                                if(idx > 0) {
                                    filename = filename.substring(0, idx);
                                }

                                fileName = filename;
                            }
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    } catch(FileNotFoundException e) {
                        e.printStackTrace();
                    } catch(IOException e) {
                        e.printStackTrace();
                    }
                }
        }
        // Runs for every result, so the buttons always match whether a bitmap is loaded.
        updateViews();
    }

    @Override
    public void onResume() {
        Log.i("TiltShiftCam", "onResume");
        super.onResume();
        // A loaded still image suppresses the live camera; it stays closed until the bitmap is
        // cleared.
        if(cameraView.bitmap == null) {
            cameraView.openCamera();
        }
        final SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        Log.i("rateme", "starts: " + prefs.getLong("starts", 0));
        Log.i("rateme", "starttime: " + prefs.getLong("starttime", 0));
        Log.i("rateme", "rated: " + prefs.getBoolean("rated", false));
        Log.i("rateme", "ratenever: " + prefs.getBoolean("ratenever", false));
        Log.i("rateme", "ratetime: " + prefs.getLong("ratetime", 0));
        // A resume within 600000 ms (10 minutes) of the last stamp counts as the same session. The
        // stamp is refreshed, but no start is counted. Because onPause also writes this stamp,
        // leaving and returning quickly never counts.
        if(System.currentTimeMillis() < prefs.getLong("starttime", 0) + 600000L) {
            Log.i("rateme", "aborting: already tried less than 600000ms ago");
            prefs.edit().putLong("starttime", System.currentTimeMillis()).apply();
        } else {

            prefs.edit().putLong("starttime", System.currentTimeMillis()).apply();
            // apply() updates the in-memory preferences at once, so this read already sees the new
            // stamp and the checks below see the new count.
            prefs.edit().putLong("starts", prefs.getLong("starts", 0) + 1).apply();
            if(prefs.getBoolean("rated", false)) {
                Log.i("rateme", "aborting: already rated");
            } else if(prefs.getBoolean("ratenever", false)) {
                Log.i("rateme", "aborting: user never wants to rate");
            } else if(prefs.getLong("starts", 0) < 3) {
                // not started often enough yet
            } else if(System.currentTimeMillis() <= prefs.getLong("ratetime", 0) + 43200000L) {
                // asked too recently
            } else {
                final SharedPreferences prefs2 = getPreferences(MODE_PRIVATE);
                // The prompt time is stored before the dialog is shown, so the next prompt is at
                // least 12 hours away whichever button is pressed.
                prefs2.edit().putLong("ratetime", System.currentTimeMillis()).apply();
                new AlertDialog.Builder(this).setTitle(R.string.dlg_rate_title).setMessage(R.string.dlg_rate_message).setPositiveButton(R.string.dlg_rate_rate, new RateListener(BlurCameraActivity.this)).setNegativeButton(R.string.dlg_rate_later, new RateLaterListener(BlurCameraActivity.this)).setNeutralButton(R.string.dlg_rate_never, new RateNeverListener(BlurCameraActivity.this, prefs2)).show();
            }
        }
        // Rotation is only updated when a camera is open; with a still image the camera stays null
        // unless it was opened elsewhere.
        if(cameraView.camera != null) {
            cameraView.updateRotation();
        }
    }

    /**
     * Two queries resolve a content URI to a file path. The first column of the URI's first row is
     * read as an id, and the text after its last ':' is used. That id is then looked up as _id in
     * the external images table, and its _data column is returned. For example, "image:42" gives
     * "42"; an id with no colon is used whole, because lastIndexOf returns -1.
     */
    public String getPathFromUri(Uri imageUri) {
        Cursor cursor = getContentResolver().query(imageUri, null, null, null, null);
        String identifier;
        try {
            cursor.moveToFirst();
            String documentId = cursor.getString(0);
            identifier = documentId.substring(documentId.lastIndexOf(":") + 1);
        } finally {
            // Each cursor is closed in finally, so it is released even when a read throws; the
            // exception then goes to the caller.
            cursor.close();
        }
        cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "_id = ? ", new String[]{identifier}, null);
        String imgPath;
        try {
            cursor.moveToFirst();
            imgPath = cursor.getString(cursor.getColumnIndex("_data"));
        } finally {
            cursor.close();
        }
        return imgPath;
    }

    /**
     * On ACTION_DOWN the overlay is shown at half alpha and flushGl is set. On ACTION_UP a 500 ms
     * fade from 0.5 to 0 starts. Other actions, such as moves, change nothing.
     */
    public void handleOverlayTouch(MotionEvent e) {
        if(e.getAction() == MotionEvent.ACTION_DOWN) {
            if(fadeAnimation != null) {
                // The listener is detached before cancel so FadeAnimationListener does not run its
                // end handling for an interrupted fade.
                fadeAnimation.setAnimationListener(null);
                fadeAnimation.cancel();
                fadeAnimation = null;
            }

            overlayView.clearAnimation();
            overlayView.setAlpha(0.5F);
            overlayView.setVisibility(View.VISIBLE);
            cameraView.flushGl = true;
        }

        if(e.getAction() == MotionEvent.ACTION_UP) {
            // A fade still running from an earlier touch is dropped, so at most one fade is ever
            // attached to the overlay.
            if(fadeAnimation != null) {
                fadeAnimation.setAnimationListener(null);
                fadeAnimation.cancel();
                fadeAnimation = null;
            }

            overlayView.clearAnimation();
            fadeAnimation = new AlphaAnimation(0.5F, 0.0F);
            fadeAnimation.setDuration(500L);
            fadeAnimation.setStartOffset(0L);
            fadeAnimation.setAnimationListener(new FadeAnimationListener(BlurCameraActivity.this));
            overlayView.startAnimation(fadeAnimation);
        }
    }

    @SuppressLint("WrongConstant")
    public void updateViews() {
        // Progress maps linearly to shader values. With the defaults from onCreate, Y is
        // 450*0.001*2-1 = -0.1, zoom is 500*0.001/4 = 0.125, S gives 100*0.001 = 0.1, and C gives
        // 500*0.001*2 = 1.0.
        cameraView.blurOffsetY = ((float) ySeek.getProgress()) * 0.001f * 2.0f - 1.0f;
        cameraView.zoomAmount = (((float) rSeek.getProgress()) * 0.001f) / 4.0f;
        cameraView.blurOffsetZ = ((float) sSeek.getProgress()) * 0.001f;
        cameraView.tiltAmount = ((float) cSeek.getProgress()) * 0.001f * 2.0f;
        overlayView.invalidate();
        // With a still image, close and save are shown and photo is hidden; otherwise the reverse.
        if(cameraView.bitmap != null) {
            findViewById(R.id.close).setVisibility(View.VISIBLE);
            findViewById(R.id.save).setVisibility(View.VISIBLE);
            findViewById(R.id.photo).setVisibility(View.GONE);
        } else {
            findViewById(R.id.close).setVisibility(View.GONE);
            findViewById(R.id.photo).setVisibility(View.VISIBLE);
            findViewById(R.id.save).setVisibility(View.GONE);
        }

        // A render is requested only when a still bitmap is loaded, so new parameters show on it
        // at once.
        if(cameraView.bitmap != null) {
            cameraView.requestRender();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(cameraView.camera != null) {
            cameraView.updateRotation();
        }

    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_blur_camera);
        cameraView = findViewById(R.id.cameraView);
        overlayView = findViewById(R.id.overlayView);
        ySeek = findViewById(R.id.seekY);
        rSeek = findViewById(R.id.seekR);
        sSeek = findViewById(R.id.seekS);
        cSeek = findViewById(R.id.seekC);


        rotateButton = findViewById(R.id.action_rotate_image2);
        switchCameraButton = findViewById(R.id.action_switch_camera2);
        rangeButton = findViewById(R.id.action_switch_range2);

        // The save and photo buttons; both get the same capture listener further down.
        ImageView saveBtn = findViewById(R.id.save);
        ImageView photoBtn = findViewById(R.id.photo);

        // The screen is kept on and the window made fullscreen before the display size is read.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The display size is stored in static fields on SharedBitmap for use by other code.
        SharedBitmap.screenWidth = displaymetrics.widthPixels;
        SharedBitmap.screenHeight = displaymetrics.heightPixels;
        // Defaults are set before any change listener is attached, so no callbacks fire. The
        // single updateViews call below then pushes them to the view.
        ySeek.setProgress(450);
        rSeek.setProgress(500);
        sSeek.setProgress(100);
        cSeek.setProgress(500);

        rSeek.setOnSeekBarChangeListener(new SeekBarChangeHandler(BlurCameraActivity.this));
        ySeek.setOnSeekBarChangeListener(new SeekBarChangeHandler(BlurCameraActivity.this));
        sSeek.setOnSeekBarChangeListener(new SeekBarChangeHandler(BlurCameraActivity.this));
        cSeek.setOnSeekBarChangeListener(new SeekBarChangeHandler(BlurCameraActivity.this));
        updateViews();

        // Each bar gets its own one-element flag that its touch and gesture listeners share. The
        // gesture listener also receives the bar's progress as it is at this point, which is the
        // default set above.
        SeekBar[] seekBars = new SeekBar[] { rSeek, ySeek, sSeek, cSeek };
        int count = seekBars.length;
        for(int index = 0; index < count; ++index) {
            SeekBar seek = seekBars[index];
            // shared between the touch listener and the gesture listener of one seek bar
            boolean[] clicking = new boolean[1];
            seek.setOnTouchListener(new SeekBarTouchListener(BlurCameraActivity.this, clicking, new GestureDetector(new SeekBarGestureListener(BlurCameraActivity.this, seek, seek.getProgress(), clicking))));
        }

        sound = new MediaActionSound();
        sound.load(MediaActionSound.SHUTTER_CLICK);
        View flashView = findViewById(R.id.flashView);
        // One listener instance serves both photo and save, sharing the sound and the flash view.
        CaptureClickListener cl = new CaptureClickListener(BlurCameraActivity.this, sound, flashView);
        findViewById(R.id.photo).setOnClickListener(cl);
        findViewById(R.id.save).setOnClickListener(cl);
        findViewById(R.id.open).setOnClickListener(new OpenClickListener(BlurCameraActivity.this));
        findViewById(R.id.close).setOnClickListener(new CloseClickListener(BlurCameraActivity.this));

        // Touches on the preview feed a scale detector and a gesture detector, both reporting to
        // this activity.
        cameraView.setOnTouchListener(new CameraTouchListener(BlurCameraActivity.this,new ScaleGestureDetector(this, new CameraScaleListener(BlurCameraActivity.this)),new GestureDetector(this, new CameraGestureListener(BlurCameraActivity.this))));
        // The overlay starts hidden; handleOverlayTouch reveals it and fades it out again.
        overlayView.setVisibility(View.INVISIBLE);
        findViewById(R.id.menuButton).setOnClickListener(new MenuClickListener(BlurCameraActivity.this));

        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is bumped, then the camera is closed and reopened so the new id takes
                // effect.
                cameraView.cameraId++;
                cameraView.closeCamera();
                cameraView.openCamera();
            }
        });
        View.OnClickListener next = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity is started on top; this activity is not finished.
                Intent intent = new Intent(BlurCameraActivity.this, MainActivity.class);
                startActivity(intent);
            }
        };
        findViewById(R.id.btn_continue).setOnClickListener(next);
    }

    @Override
    public void onPause() {
        Log.i("TiltShiftCam", "onPause");
        // The camera is released whenever the activity leaves the foreground, and onResume reopens
        // it if no still image is loaded.
        cameraView.closeCamera();
        // Stamping here makes the 10-minute check in onResume measure from the moment the user
        // left.
        getPreferences(MODE_PRIVATE).edit().putLong("starttime", System.currentTimeMillis()).apply();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Frees the sound loaded in onCreate.
        sound.release();
        super.onDestroy();
    }

    /**
     * Media scan callback that only logs the scanned path and its resulting content URI.
     */
    public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
        @Override
        public void onScanCompleted(String s, Uri uri) {
            Log.i("ExternalStorage", "Scanned " + s + ":");
            Log.i("ExternalStorage", "-> uri=" + uri);
        }
    }
}
