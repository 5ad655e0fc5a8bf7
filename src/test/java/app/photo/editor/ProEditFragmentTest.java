/*
 * Runs ProEditFragment inside its photo editor host on a solid-colour picture file, so that
 * sliders, filters, frames and stickers can be checked by single pixels. start() builds the host
 * the way the main screen does, release() moves a slider and waits for the background task it
 * starts, and shown() checks that the displayed bitmap and displayedBitmap are the same object.
 * The tests cover committing edits, saving to the result screen, separate value slots per slider,
 * the back button stepping out of panels, deleting a camera picture on leave and flattening
 * stickers into the image.
 */
package app.photo.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.mivetec.selfie_camera.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.graphics.Color;

import app.photo.editor.activity.App;
import app.photo.editor.filter.adapter.FilterAdapter;
import app.photo.editor.filter.data.FilterList;
import com.mivetec.selfie_camera.MagicCamera.ui.CameraActivity;
import com.seu.magicfilter.filter.helper.FilterParams;
import com.seu.magicfilter.filter.helper.MagicFilterType;

@RunWith(RobolectricTestRunner.class)
public class ProEditFragmentTest {

    /**
     * Channels 0x33, 0x66 and 0x99 leave headroom, so brightness 60 gives 0x6F, 0xA2 and 0xD5
     * without clipping at 255.
     */
    static final int COLOR = 0xFF336699;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    ActivityController<App> controller;
    App activity;
    ProEditFragment fragment;
    String imagePath;
    int pictureWidth = 200, pictureHeight = 150;

    /** The photo editor host as MainActivity starts it, on a real 200x150 picture file. */
    void start(boolean fromCamera) throws Exception {
        Bitmap picture = Bitmap.createBitmap(pictureWidth, pictureHeight, Bitmap.Config.ARGB_8888);
        picture.eraseColor(COLOR);
        // A fixed name is enough because each test makes one picture in its own temporary folder.
        File file = tmp.newFile("pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        imagePath = file.getPath();
        Bundle args = new Bundle();
        args.putStringArrayList("selected_images", new ArrayList<>(Arrays.asList(imagePath)));
        // "Camera" marks the picture as taken by the camera, which decides whether leaving deletes
        // the file.
        args.putBoolean("Camera", fromCamera);
        Intent intent = new Intent().putExtra(App.EXTRA_FRAGMENT, "app.photo.editor.ProEditFragment")
                .putExtra(App.EXTRA_ARGS, args);
        // setup() runs create, start and resume, and idle() then lets posted main-looper work run
        // before the fragment is looked up.
        controller = Robolectric.buildActivity(App.class, intent).setup();
        activity = controller.get();
        idle();
        fragment = (ProEditFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    static void idle() {
        // Advances the paused main looper's clock by 100 ms and runs everything due by then,
        // delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    void click(int id) {
        fragment.getView().findViewById(id).performClick();
        idle();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Drags the slider to the value and lets go; waits for the task it starts. */
    void release(SeekBar bar, int value) throws Exception {
        press(bar, value);
        // Blocks until the background task finishes; the idle after it runs the main-thread work
        // queued when the task completed.
        fragment.processTask.get();
        idle();
    }

    static void press(SeekBar bar, int value) {
        // Converts a value to an x inside the track: with width 500, padding of 20 on each side
        // and max 100, value 60 lands at 20 + 460 * 0.6 = 296.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())
                * value / (float) bar.getMax();
        touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        // A down and an up at the same spot are enough for the seek bar to jump to that value and
        // end the touch.
        touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
    }

    Bitmap shown() {
        Bitmap shown = ((BitmapDrawable) fragment.mainImageView.getDrawable()).getBitmap();
        assertSame(fragment.displayedBitmap, shown);
        return shown;
    }

    void pickItem(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void brightnessThenDoneTwiceSavesAndShowsTheResult() throws Exception {
        start(false);
        Bitmap original = shown();
        assertEquals(200, original.getWidth());
        assertEquals(fragment.mainLayout.getWidth() * 3, fragment.mainLayout.getHeight() * 4); // fitted 4:3

        click(R.id.scene);
        click(R.id.brightness);
        // Brightness 60 changes only the displayed picture; editState.bitmap is replaced once Done
        // is pressed.
        release(fragment.seekBarMain, 60);
        assertFalse(shown().sameAs(original));

        click(R.id.done_effect);
        // The first Done commits the effect and closes the scene panel; the second one saves the
        // file.
        assertSame(fragment.editState.bitmap, shown());
        assertEquals(View.VISIBLE, fragment.bottomScroll.getVisibility());
        click(R.id.done_effect);

        // The save announces the file with a media-scan broadcast, whose data URI gives the saved
        // path.
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        File saved = new File(scan.getData().getPath());
        assertTrue(saved.length() > 0);
        ResultFragment result = (ResultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
        assertEquals(saved.getPath(), result.getArguments().getString(ResultFragment.PATH));
        Bitmap resultShown = ((BitmapDrawable) result.imageView.getDrawable()).getBitmap();
        // The result screen shows the picture at its original width, not at the on-screen size.
        assertEquals(original.getWidth(), resultShown.getWidth());

        Bitmap edited = fragment.editState.bitmap;
        // Back from the result screen returns to the same fragment instance, which still shows the
        // committed edit.
        activity.onBackPressed();
        idle();
        assertSame(fragment, activity.getSupportFragmentManager().findFragmentById(R.id.content_main));
        assertTrue(fragment.getView().isShown());
        assertSame(edited, shown());
        assertFalse(shown().sameAs(original));
    }

    @Test
    public void eachSliderKeepsItsOwnSlotAndTheOthersAreReapplied() throws Exception {
        start(false);
        click(R.id.scene);
        click(R.id.brightness);
        release(fragment.seekBarMain, 50);
        click(R.id.contrast);
        release(fragment.seekBarMain, 0);
        assertEquals(1, fragment.seekBarMain.getProgress()); // contrast 0 is raised to 1
        // Six slots, one per scene slider: brightness holds 50, contrast its raised 1, saturation
        // its default 1 and the rest 0.
        assertEquals(Arrays.asList(50, 1, 1, 0, 0, 0), fragment.adjustValues);
        // With contrast at 1 only brightness acts, adding 50 to each channel of the base colour.
        assertEquals(Color.rgb(0x33 + 50, 0x66 + 50, 0x99 + 50), shown().getPixel(10, 10));

        click(R.id.saturation);
        release(fragment.seekBarMain, 0);
        int grey = shown().getPixel(10, 10);
        assertEquals(Color.red(grey), Color.blue(grey));
        // Saturation 0 makes red equal blue, and the brightness slot is reapplied, which keeps the
        // grey above 120.
        assertTrue(Color.red(grey) > 120); // brightness still applied

        click(R.id.portrait);
        // The portrait screen's main slider writes slot 3 of adjustValues, while its other two
        // sliders fill their own list, whose first entry stays 0.
        release(fragment.seekBarMain, 100);
        release(fragment.seekBarSecond, 10);
        release(fragment.seekBarThird, 5);
        assertEquals(Arrays.asList(50, 1, 0, 100, 0, 0), fragment.adjustValues);
        assertEquals(Arrays.asList(0, 10, 5), fragment.portraitValues);
        int tinted = shown().getPixel(10, 10);
        // Allowing 1 for rounding, the tint puts green 100 and blue 50 above red.
        assertEquals(100, Color.green(tinted) - Color.red(tinted), 1);
        assertEquals(50, Color.blue(tinted) - Color.red(tinted), 1);
    }

    @Test
    public void sceneApplyCommitsWhatIsShownAndTheNextSliderStartsFromIt() throws Exception {
        start(false);
        Bitmap original = shown();
        click(R.id.scene);
        click(R.id.done_effect); // no slider moved
        // Done with nothing changed keeps the very same bitmap object.
        assertSame(original, fragment.editState.bitmap);

        click(R.id.scene);
        click(R.id.brightness);
        release(fragment.seekBarMain, 60);
        click(R.id.done_effect);
        int applied = fragment.editState.bitmap.getPixel(10, 10);
        // The committed brightness of 60 adds 60 to each channel.
        assertEquals(Color.rgb(0x33 + 60, 0x66 + 60, 0x99 + 60), applied);
        click(R.id.scene);
        click(R.id.contrast);
        release(fragment.seekBarMain, 0); // contrast 1 leaves the picture as it is
        assertEquals(applied, shown().getPixel(10, 10)); // the brightness is not applied twice
    }

    @Test
    public void leavingWhileASliderTaskRunsLeavesItWhatItReads() throws Exception {
        start(false);
        List<Runnable> pool = new ArrayList<>();
        // Queued runnables never run, so the slider task stays pending while the activity is torn
        // down.
        ShadowPausedAsyncTask.overrideExecutor(pool::add);
        click(R.id.scene);
        click(R.id.brightness);
        press(fragment.seekBarMain, 60);
        controller.pause().stop().destroy();
        fragment.processTask.doInBackground(new Object[0]); // what the pool thread goes on doing
        // The bitmap the task writes into is still usable after destroy and holds the brightness
        // result.
        assertEquals(Color.rgb(0x33 + 60, 0x66 + 60, 0x99 + 60), fragment.workingBitmap.getPixel(10, 10));
    }

    @Test
    public void aPickedFrameIsDrawnOverTheImageAndDoneKeepsIt() throws Exception {
        start(false);
        click(R.id.frame);
        pickItem(fragment.lowFramesRecycler, 0);
        Bitmap framed = shown();
        assertEquals(0xFFE53935, framed.getPixel(1, 1)); // frame_big1's border
        // The picture's centre, (100, 75) of 200x150, is untouched by the frame.
        assertEquals(COLOR, framed.getPixel(100, 75));
        click(R.id.done_effect);
        // Done commits the framed bitmap itself and hides the frame list.
        assertSame(framed, fragment.editState.bitmap);
        assertEquals(View.GONE, fragment.lowFramesRecycler.getVisibility());
    }

    @Test
    public void backStepsThroughPanelsResettingSceneAndRestoringFilter() throws Exception {
        start(false);
        click(R.id.scene);
        click(R.id.brightness);
        release(fragment.seekBarMain, 80);
        activity.onBackPressed();
        // The first back closes the slider row and reopens the scene list; the second resets the
        // scene values to their defaults and shows the committed bitmap again.
        assertEquals(View.GONE, fragment.seekRow.getVisibility());
        assertEquals(View.VISIBLE, fragment.scenePanel.getVisibility());
        activity.onBackPressed();
        assertEquals(Arrays.asList(0, 1, 1, 0, 0, 0), fragment.adjustValues);
        assertSame(fragment.editState.bitmap, shown());
        assertEquals(View.VISIBLE, fragment.bottomScroll.getVisibility());

        click(R.id.filter);
        pickItem(fragment.filterRecycler, 3);
        // Picking a filter sets the global FilterParams.current, which back restores to NONE along
        // with the adapter's selection.
        assertSame(FilterList.filterTypes[3], FilterParams.current);
        assertFalse(shown().sameAs(fragment.editState.bitmap));
        activity.onBackPressed();
        assertSame(MagicFilterType.NONE, FilterParams.current);
        assertEquals(0, ((FilterAdapter) fragment.filterRecycler.getAdapter()).selected);
        assertSame(fragment.editState.bitmap, shown());

        activity.onBackPressed();
        // At the top level, back finishes the host, and a picture that did not come from the
        // camera stays on disk.
        assertTrue(activity.isFinishing());
        assertTrue(new File(imagePath).exists()); // not from the camera: kept
    }

    @Test
    public void leavingDeletesACameraPicture() throws Exception {
        start(true);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(new File(imagePath).exists());
        // Leaving also sets the static CameraActivity.launchState to 2.
        assertEquals(2, CameraActivity.launchState);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anAddedStickerIsFlattenedIntoTheImage() throws Exception {
        // A 150x200 portrait picture, 3:4 like the expected output.
        pictureWidth = 150;
        pictureHeight = 200;
        start(false);
        click(R.id.stickers);
        pickItem(fragment.stickerRecycler, 0);
        assertEquals(1, fragment.stickerLayer.getChildCount());
        click(R.id.done_effect);
        Bitmap flat = fragment.editState.bitmap;
        // Flattening draws the sticker views into the bitmap and then removes them from the layer.
        assertEquals(0, fragment.stickerLayer.getChildCount());
        // the open panel does not squeeze the picture: 3:4 at the screen's width, no margins
        assertEquals(1080, flat.getWidth());
        assertEquals(1440, flat.getHeight());
        int[] pixels = new int[flat.getWidth() * flat.getHeight()];
        flat.getPixels(pixels, 0, flat.getWidth(), 0, 0, flat.getWidth(), flat.getHeight());
        for (int pixel : pixels)
            assertEquals(0xFF, Color.alpha(pixel));
        assertEquals(COLOR, flat.getPixel(2, 2));
        // The corner keeps the picture colour, while the centre is covered by the sticker.
        assertNotEquals(COLOR, flat.getPixel(flat.getWidth() / 2, flat.getHeight() / 2));
    }
}
