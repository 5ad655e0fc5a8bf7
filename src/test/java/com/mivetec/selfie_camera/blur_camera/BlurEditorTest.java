/*
 * Runs the blur editor flow end to end. A generated image is picked, cropped in Crop2Activity,
 * blurred by a horizontal swipe in Main2Activity and saved; SaveBlurEditorActivity then shows,
 * copies and shares the file. Other tests cover crop rotation, the brush-size slider, messages for
 * a missing share target, and ImageViewTouch's masking and pinch limits. Images pass between
 * screens through static EditorData fields, so each test sets them, by pick or directly, before
 * building an activity.
 */
package com.mivetec.selfie_camera.blur_camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.photo.core.data.EditorData;
import app.photo.core.editor.RotateDetector;

import com.mivetec.selfie_camera.Activitys.MainActivity;
import com.mivetec.selfie_camera.R;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BlurEditorTest {

    /** FileProvider keeps the folders it read first, and each test here has folders of its own. */
    @Before
    public void forgetSharedFolders() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it is reached by reflection. The map is cleared in
        // place, so FileProvider keeps its own object.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picked file: black and white squares of 4 pixels, a red block in the top left corner. */
    static void pick(int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // (x / 4 + y / 4) % 2 alternates every 4 pixels: (0,0) is black, (4,0) white and (4,4)
        // black. Pixels where both x and y are below 10 are red instead.
        for (int x = 0; x < w; x++)
            for (int y = 0; y < h; y++)
                b.setPixel(x, y, x < 10 && y < 10 ? Color.RED : ((x / 4 + y / 4) % 2 == 0 ? Color.BLACK : Color.WHITE));
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // as MainActivity's blur editor route sets it
        EditorData.imagePath = file.getPath();
        // The bitmap is decoded from the written file, so it matches what the editor would load
        // from imagePath.
        EditorData.bitmap = BitmapFactory.decodeFile(file.getPath());
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The started intent must name the expected class. The activity is then built from that
        // same intent, so its extras reach it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Mean difference of the red channel over a row. */
    static double rowDiff(Bitmap a, Bitmap b, int y) {
        double sum = 0;
        for (int x = 0; x < a.getWidth(); x++)
            sum += Math.abs(Color.red(a.getPixel(x, y)) - Color.red(b.getPixel(x, y)));
        // Red values run from 0 to 255, so the mean lies in that range too.
        return sum / a.getWidth();
    }

    @Test
    public void cropBlurSaveAndShare() throws Exception {
        pick(120, 90);
        Crop2Activity crop = Robolectric.buildActivity(Crop2Activity.class).setup().get();
        idle();
        crop.save.performClick();
        // The crop is read right after save, before the editor screen is built from it.
        Bitmap cropped = EditorData.croppedImage;
        Main2Activity editor = next(crop, Main2Activity.class);

        View image = editor.findViewById(R.id.blurImageView);
        float y = image.getHeight() / 2f;
        // Swipes along the middle row, from the left edge to the right edge in two moves, so the
        // stroke crosses the whole row.
        touch(image, MotionEvent.ACTION_DOWN, 0, y);
        touch(image, MotionEvent.ACTION_MOVE, image.getWidth() / 2f, y);
        touch(image, MotionEvent.ACTION_MOVE, image.getWidth(), y);
        touch(image, MotionEvent.ACTION_UP, image.getWidth(), y);
        editor.findViewById(R.id.save).performClick();
        SaveBlurEditorActivity share = next(editor, SaveBlurEditorActivity.class);

        File saved = new File(share.imagePath);
        Bitmap result = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(cropped.getWidth(), result.getWidth());
        assertEquals(cropped.getHeight(), result.getHeight());
        // The stroked middle row must differ from the crop by more than 60 on average, while row
        // 2, far from the stroke, stays under 30.
        assertTrue(rowDiff(result, cropped, cropped.getHeight() / 2) > 60);
        assertTrue(rowDiff(result, cropped, 2) < 30);

        ImageView shown = share.findViewById(R.id.imageView);
        // Polls up to 200 times with 20 ms sleeps (about 4 s), draining the main looper each time
        // until a BitmapDrawable appears.
        for (int i = 0; i < 200 && !(shown.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(shown.getDrawable() instanceof BitmapDrawable);

        share.findViewById(R.id.bt_save_gallery).performClick();
        // The gallery copy should sit in Pictures/Selfie Camera under the saved file's name, match
        // it byte for byte, and be handed to the media scanner.
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Selfie Camera/" + saved.getName());
        assertArrayEquals(Files.readAllBytes(saved.toPath()), Files.readAllBytes(copy.toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(copy.getAbsolutePath()));

        share.findViewById(R.id.sharewhatsapp).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Reading the content URI through the resolver has to give back the saved file's bytes.
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
        }
        // the native ad does not fill, so its container is hidden; done goes home
        assertEquals(View.GONE, share.findViewById(R.id.adContainer).getVisibility());
        share.findViewById(R.id.btnDone).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rotateTurnsTheSourceBy90Degrees() throws Exception {
        pick(60, 40);
        Crop2Activity crop = Robolectric.buildActivity(Crop2Activity.class).setup().get();
        crop.rotate.performClick();
        // A rotate click turns 60×40 into 40×60, and the red top-left corner moves to the top
        // right, so (35, 5) is red. A second click makes a half turn, which puts the corner at the
        // bottom right: (55, 35).
        assertEquals(40, crop.sourceBitmap.getWidth());
        assertEquals(60, crop.sourceBitmap.getHeight());
        assertEquals(Color.RED, crop.sourceBitmap.getPixel(35, 5));
        crop.rotate.performClick();
        assertEquals(Color.RED, crop.sourceBitmap.getPixel(55, 35));
        ImageView shown = crop.cropView.findViewById(com.edmodo.cropper.R.id.ImageView_image);
        // The cropper's ImageView must hold the rotated bitmap itself, not a copy.
        assertEquals(crop.sourceBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void theBrushSizeFollowsTheSlider() throws Exception {
        EditorData.croppedImage = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Main2Activity editor = Robolectric.buildActivity(Main2Activity.class).setup().get();
        float density = editor.getResources().getDisplayMetrics().density;
        ((SeekBar) editor.findViewById(R.id.brushSizeSeek)).setProgress(70);
        // Progress 70 is expected to give a brush of 80 dp, in pixels 80 × density. After drawing,
        // the preview is 40 pixels wider than the brush.
        assertEquals(80 * density, TouchImageViewnew.brushSize, 0.01);
        editor.brushView.draw(new Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)));
        assertEquals((int) (80 * density) + 40, editor.brushView.getLayoutParams().width);
    }

    @Test
    public void aMissingTargetAppGivesAMessage() throws Exception {
        pick(20, 20);
        // With checkActivities on, starting an intent that no activity resolves throws, so both
        // share buttons reach their not-installed messages.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent intent = new Intent().putExtra("imagePath", EditorData.imagePath);
        SaveBlurEditorActivity share = Robolectric.buildActivity(SaveBlurEditorActivity.class, intent).setup().get();
        share.findViewById(R.id.shareInsta).performClick();
        assertEquals("Instagram is not installed", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.shareMail).performClick();
        assertEquals("No mail app is installed", ShadowToast.getTextOfLatestToast());
    }

    static void pointers(View v, long down, int action, float... xy) {
        // Coordinates come in x, y pairs, and pointer i gets id i.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        // Calls onTouchEvent directly, so any touch listeners on the view are not involved.
        v.onTouchEvent(e);
        e.recycle();
        // Lets time pass, so each following event carries a later event time.
        SystemClock.sleep(10);
    }

    /** Two fingers on a line through (0, 0); the second turns by {@code turn} degrees as the span goes from one length to the other. */
    static void twoFingers(View v, float fromSpan, float toSpan, double turn) {
        long down = SystemClock.uptimeMillis();
        pointers(v, down, MotionEvent.ACTION_DOWN, 0, 0);
        // Pointer index 1 is packed into the action above ACTION_POINTER_INDEX_SHIFT, which marks
        // the second finger going down.
        pointers(v, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, fromSpan, 0);
        for (int i = 1; i <= 10; i++) {
            // Ten steps move the span and the angle linearly. For span 200 to 6000, step 1 gives
            // 200 + 5800 × 1 / 10 = 780.
            float span = fromSpan + (toSpan - fromSpan) * i / 10;
            double a = Math.toRadians(turn * i / 10);
            pointers(v, down, MotionEvent.ACTION_MOVE, 0, 0, (float) (span * Math.cos(a)), (float) (span * Math.sin(a)));
        }
        // The second finger lifts at (toSpan, 0), not at its turned position.
        pointers(v, down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, toSpan, 0);
        pointers(v, down, MotionEvent.ACTION_UP, 0, 0);
    }

    @Test
    public void theMaskViewShowsNothingOutsideTheMaskAndPinchScalesWithinLimits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageViewTouch view = new ImageViewTouch(activity, null);
        Bitmap ui = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        ui.eraseColor(Color.RED);
        Bitmap mask = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        mask.eraseColor(Color.BLACK);
        view.setUiImage(ui);
        view.setMaskImage(mask);
        view.offsetX = 50;
        view.offsetY = 50;
        view.layout(0, 0, 100, 100);
        Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        // With the mask offset to (50, 50), pixel (50, 50) shows the red image, while (30, 50)
        // falls outside it and stays fully transparent.
        assertEquals(Color.RED, out.getPixel(50, 50));
        assertEquals(0, out.getPixel(30, 50));
        Bitmap frame = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        view.setFrameImage(frame);
        view.draw(new Canvas(out));
        // Once a frame is set, it is drawn over the image at the same spot.
        assertEquals(Color.BLUE, out.getPixel(50, 50));

        final float[] turned = {0};
        view.rotateDetector = new RotateDetector(activity, new RotateDetector.Listener() {
            @Override
            public void onRotate(RotateDetector detector) {
                // Sums each rotationDelta so the total over one gesture can be compared with the
                // 90 degree turn.
                turned[0] += detector.rotationDelta;
            }
        });
        twoFingers(view, 300, 300, 90);
        assertEquals(90, turned[0], 0.5);
        // Two spreads of 30× each would compound to 900× with no limit, yet the scale must stop at
        // exactly 20. The two pinches in below must stop at 0.1.
        twoFingers(view, 200, 6000, 0);
        twoFingers(view, 200, 6000, 0);
        assertEquals(20f, view.scale, 0);
        twoFingers(view, 6000, 200, 0);
        twoFingers(view, 6000, 200, 0);
        assertEquals(0.1f, view.scale, 0);
    }
}
