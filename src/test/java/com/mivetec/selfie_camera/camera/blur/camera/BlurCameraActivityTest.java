/*
 * Robolectric tests of the blur camera screen, covering three areas. A picked image replaces the
 * live camera preview, and saving it writes a JPEG whose middle band stays sharp while its top is
 * blurred. Four seek bars set the view's blur parameters, and a double tap puts one of them back
 * to its default. A rate dialog appears from the third counted start and then behaves according to
 * the button pressed. The rate-dialog helpers share the field last, so later() and press() only
 * work after start() has created an activity.
 */
package com.mivetec.selfie_camera.camera.blur.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.mivetec.selfie_camera.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class BlurCameraActivityTest {
    /**
     * Activity built by the most recent start(); later() edits its preferences, and the rate test
     * reads the store intent it started.
     */
    private BlurCameraActivity last;

    @Test
    public void aPickedImageIsSavedWithASharpMiddleAndABlurredTop() throws Exception {
        // Registers one camera, id 0, with ShadowCamera so that setup() finds a camera to open;
        // the assertion below checks that one was opened.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        ActivityController<BlurCameraActivity> controller = Robolectric.buildActivity(BlurCameraActivity.class).setup();
        BlurCameraActivity activity = controller.get();
        assertNotNull(activity.cameraView.camera);

        // vertical black and white stripes, 2 px each
        Bitmap source = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        // The blue byte is 0 for black and 255 for white, switching every 2 columns (x = 0,1
        // black; 2,3 white). That strong contrast means any blur lowers the per-pixel match with
        // the source.
        for(int x = 0; x < 200; x++)
            for(int y = 0; y < 300; y++)
                source.setPixel(x, y, (x / 2) % 2 == 0 ? Color.BLACK : Color.WHITE);
        File picked = File.createTempFile("picked", ".png");
        try(FileOutputStream out = new FileOutputStream(picked)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // a file that is no image leaves the live camera as it is
        activity.findViewById(R.id.open).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, pick.requestCode);
        // An empty temp file cannot be decoded as an image, so the view's bitmap must stay null
        // and the photo button must stay visible.
        File notAnImage = File.createTempFile("notes", ".png");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAnImage)));
        assertNull(activity.cameraView.bitmap);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.photo).getVisibility());

        activity.findViewById(R.id.open).performClick();
        pick = shadowOf(activity).getNextStartedActivityForResult();
        // The good result is delivered while the activity is paused. The assertions after resume
        // check that resuming does not reopen the camera over the picked image.
        controller.pause();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        controller.resume();
        assertNull(activity.cameraView.camera);
        assertEquals(View.GONE, activity.findViewById(R.id.photo).getVisibility());

        activity.findViewById(R.id.save).performClick();
        // Runs any work posted to the main looper so the save has finished before saveDir is
        // listed.
        shadowOf(Looper.getMainLooper()).idle();
        File[] saved = activity.saveDir.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        Bitmap result = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(200, result.getWidth());
        assertEquals(300, result.getHeight());
        // the band's middle is at 0.45 of the height, 0.125 of the height on each side
        assertTrue(difference(source, result, 110, 160) < 20);
        assertTrue(difference(source, result, 0, 40) > 60);
    }

    /**
     * Mean absolute difference of the low (blue) byte over rows fromRow up to toRow, across a's
     * full width, giving a value from 0 to 255. For the stripes, an unchanged pixel scores 0 and a
     * fully greyed one scores about 127. b must be at least as large as a, or getPixel throws.
     */
    private static double difference(Bitmap a, Bitmap b, int fromRow, int toRow) {
        long sum = 0;
        for(int y = fromRow; y < toRow; y++)
            for(int x = 0; x < a.getWidth(); x++)
                sum += Math.abs((a.getPixel(x, y) & 255) - (b.getPixel(x, y) & 255));
        return sum / (double) ((toRow - fromRow) * a.getWidth());
    }

    @Test
    public void slidersSetTheBlurParametersAndADoubleTapResetsOne() {
        BlurCameraActivity activity = Robolectric.buildActivity(BlurCameraActivity.class).setup().get();
        CameraView view = activity.cameraView;
        // Defaults before any slider moves: offset Y -0.1, zoom 0.125, offset Z 0.1, tilt 1.
        assertParameters(view, -0.1f, 0.125f, 0.1f, 1f);
        // Progress 1000 on the y and r bars and 0 on the s and c bars must give 1, 0.25, 0 and 0.
        activity.ySeek.setProgress(1000);
        activity.rSeek.setProgress(1000);
        activity.sSeek.setProgress(0);
        activity.cSeek.setProgress(0);
        assertParameters(view, 1f, 0.25f, 0f, 0f);

        SeekBar seek = activity.ySeek;
        seek.setProgress(800);
        // Touches at 90% of the bar's width so that the first tap moves the thumb up from 800,
        // which the check at i == 1 confirms.
        float x = seek.getWidth() * 0.9f;
        long t = SystemClock.uptimeMillis();
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP };
        for(int i = 0; i < 4; i++) {
            // Down/up pairs at t, t+80, t+160 and t+240 ms make two quick taps. After the second
            // one, progress is 450, which maps to the default offset -0.1.
            MotionEvent e = MotionEvent.obtain(t, t + 80 * i, actions[i], x, seek.getHeight() / 2f, 0);
            seek.dispatchTouchEvent(e);
            if(i == 1)
                assertTrue(seek.getProgress() > 800);
        }
        assertEquals(450, seek.getProgress());
        assertEquals(-0.1f, view.blurOffsetY, 1e-4f);
    }

    private static void assertParameters(CameraView view, float y, float zoom, float z, float tilt) {
        assertEquals(y, view.blurOffsetY, 1e-4f);
        assertEquals(zoom, view.zoomAmount, 1e-4f);
        assertEquals(z, view.blurOffsetZ, 1e-4f);
        assertEquals(tilt, view.tiltAmount, 1e-4f);
    }

    /** Starts and leaves the screen once; returns the rate dialog it showed, or null. */
    private AlertDialog start() {
        // ShadowAlertDialog keeps the latest dialog across starts, so a dialog is new only if it
        // differs from the one seen before setup. Pausing afterwards makes each call count as
        // leaving the screen.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        ActivityController<BlurCameraActivity> controller = Robolectric.buildActivity(BlurCameraActivity.class).setup();
        last = controller.get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        controller.pause();
        return dialog == before ? null : dialog;
    }

    /** Lets time pass: the recorded start and ask times move back. */
    private void later(long minutes) {
        // Moves both stored timestamps back by minutes × 60000 ms; a missing key is read as 0 and
        // shifted the same way.
        SharedPreferences prefs = last.getPreferences(Context.MODE_PRIVATE);
        long ms = minutes * 60000L;
        prefs.edit().putLong("starttime", prefs.getLong("starttime", 0) - ms)
                .putLong("ratetime", prefs.getLong("ratetime", 0) - ms).apply();
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Lets work posted by the button's click handler run before the test checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns whatever the fourth activity creation shows, which is the third counted start. The
     * five-minute gap gives a start that does not count, while the 11-minute gaps each count.
     */
    private AlertDialog thirdStart() {
        assertNull(start());
        later(11);
        assertNull(start());
        later(5);
        assertNull(start()); // within ten minutes: not a new start
        later(11);
        return start();
    }

    @Test
    public void theRateDialogAsksOnTheThirdStartAndNotWithinTwelveHoursNorAfterNever() {
        AlertDialog dialog = thirdStart();
        assertNotNull(dialog);
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        later(11);
        assertNull(start());
        later(12 * 60);
        dialog = start();
        assertNotNull(dialog);
        press(dialog, AlertDialog.BUTTON_NEUTRAL);
        later(13 * 60);
        assertNull(start());
    }

    @Test
    public void rateOpensTheStorePageAndTheDialogNeverReturns() {
        press(thirdStart(), AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(last).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.mivetec.selfie_camera"), store.getData());
        later(13 * 60);
        assertNull(start());
    }
}
