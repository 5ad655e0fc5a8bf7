/*
 * Plays the shutter sound, fades a flash view and then takes the picture from one of two sources.
 * A still already held by the camera view is rotated by the fixed still rotation and processed at
 * once, on the click's thread. Otherwise the live camera takes a picture and the work runs in its
 * callback, after which the preview restarts. Both paths end in save, which writes the file and
 * then starts a media scan that reports to a listener on the activity. With neither a still nor a
 * camera, only the sound and flash happen.
 */
package app.selfie.common.camera.blur;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaActionSound;
import android.media.MediaScannerConnection;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.mivetec.selfie_camera.camera.blur.camera.BlurCameraActivity;
import com.mivetec.selfie_camera.camera.blur.camera.CameraView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The shutter and save buttons: a shutter sound and a white flash, then the picture (the still
 * being edited, else the camera's picture) gets the tilt-shift blur and is saved as a JPEG in the
 * activity's saveDir, named after the still's source file when the activity knows it, then
 * handed to the media scanner.
 */
public class CaptureClickListener implements View.OnClickListener {
    private final BlurCameraActivity activity;
    private final MediaActionSound sound;
    private final View flashView;

    public CaptureClickListener(BlurCameraActivity activity, MediaActionSound sound, View flashView) {
        this.activity = activity;
        this.sound = sound;
        this.flashView = flashView;
    }

    @Override
    public void onClick(View v) {
        sound.play(MediaActionSound.SHUTTER_CLICK);
        flash();
        final CameraView cameraView = activity.cameraView;
        if(cameraView.bitmap != null) {
            save(cameraView.tiltShift(CameraView.rotate(cameraView.bitmap, CameraView.STILL_ROTATION)));
        } else if(cameraView.camera != null) {
            // The rotation is read at click time, before the asynchronous capture, so the picture
            // is turned the way the view faced when the shutter was pressed.
            final int rotation = cameraView.rotation;
            cameraView.camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    // Null data is checked before decoding; decodeByteArray itself returns null
                    // for bytes it cannot decode, and that case is only logged.
                    Bitmap picture = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                    if(picture != null) {
                        save(cameraView.tiltShift(CameraView.rotate(picture, rotation)));
                    } else {
                        Log.e("TiltShiftCam", "the camera gave no picture");
                    }
                    // takePicture stops the camera preview, so it is restarted whether or not a
                    // picture came back.
                    camera.startPreview();
                }
            });
        }
    }

    private void flash() {
        // The view is shown, faded from opaque to clear over 300 ms and then hidden again so it no
        // longer covers the preview.
        flashView.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300L);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                flashView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        flashView.startAnimation(animation);
    }

    private void save(Bitmap picture) {
        // For example, fileName "beach" gives beach_tiltshift.jpg, replacing any earlier save of
        // the same still. Otherwise the name is TiltShift_ plus a stamp in the form
        // yyyyMMdd_HHmmss, so two saves within the same second write to the same file.
        String name = activity.fileName != null ? activity.fileName + "_tiltshift"
                : "TiltShift_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // If the folder cannot be made, opening the stream fails, which lands in the IOException
        // branch below.
        activity.saveDir.mkdirs();
        File file = new File(activity.saveDir, name + ".jpg");
        try(FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch(IOException e) {
            Log.e("TiltShiftCam", "cannot save " + file, e);
            return;
        }
        // This is reached only after a successful write, so only complete files are passed to the
        // media scanner.
        MediaScannerConnection.scanFile(activity, new String[] { file.getPath() }, new String[] { "image/jpeg" }, activity.new ScanCompletedListener());
    }
}
