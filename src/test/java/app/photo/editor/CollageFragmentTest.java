/*
 * Drives CollageFragment inside its App host under Robolectric, with small solid-colour PNGs as
 * the picked images, so each cell's picture can be checked by one pixel. start() launches the host
 * with the paths as "selected_images", and settle() pumps the main looper until every cell has
 * loaded its bitmap before anything is asserted. The tests cover choosing a layout, margins,
 * stickers, background colour, saving to the result screen, swapping cells, replacing a cell from
 * the gallery and the filter screen's return.
 */
package app.photo.editor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mivetec.selfie_camera.Activitys.MainActivity;
import com.mivetec.selfie_camera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.frame.VectorPath;
import app.photo.collage.base.App;
import app.photo.collage.view.CellLayout;

@RunWith(RobolectricTestRunner.class)
public class CollageFragmentTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private App activity;
    private CollageFragment fragment;

    /**
     * Writes a 60x40 bitmap of one colour as a lossless PNG to a fresh temporary file and returns
     * its path, so a decoded pixel compares exactly with the colour.
     */
    private String image(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private void start(String... paths) throws Exception {
        // editorMode is a static field shared by the process, so each launch sets it again before
        // building the activity.
        MainActivity.editorMode = 2;
        Bundle args = new Bundle();
        args.putStringArrayList("selected_images", new ArrayList<>(Arrays.asList(paths)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), App.class)
                .putExtra(App.EXTRA_FRAGMENT, "app.photo.editor.CollageFragment")
                .putExtra(App.EXTRA_ARGS, args);
        // setup() takes the activity through create, start and resume, so the fragment is in place
        // for the lookup that follows.
        activity = Robolectric.buildActivity(App.class, intent).setup().get();
        fragment = (CollageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
        settle();
    }

    /** Waits for Glide and the cells' background loads. */
    private void settle() throws Exception {
        // Polls at most 300 times with a 20 ms sleep, about six seconds, which gives Glide's and
        // the cells' background threads real time while idling runs the results they post on the
        // main looper; the last idle runs whatever the final pass queued.
        for (int i = 0; i < 300 && !loaded(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        shadowOf(getMainLooper()).idle();
    }

    private boolean loaded() {
        // A fragment that has been replaced, as by the result screen, has nothing to wait for, so
        // settle() returns at once.
        if (!fragment.isAdded())
            return true;
        for (VectorPath cell : fragment.currentFrame.paths)
            if (cell.bitmap == null || !(cell.imageView.getDrawable() instanceof BitmapDrawable))
                return false;
        return true;
    }

    private static void tap(RecyclerView recycler, int position) {
        // Only works for items already bound, since findViewHolderForAdapterPosition returns null
        // for positions that are not laid out.
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The colour in the middle of what the cell shows. */
    private static int shown(VectorPath cell) {
        Drawable drawable = cell.imageView.getDrawable();
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Reads the centre pixel of the bitmap behind the drawable, which does not depend on how
        // the cell crops or scales it.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private VectorPath cell(int index) {
        return fragment.currentFrame.paths.get(index);
    }

    @Test
    public void collageOfThreeImagesIsStyledAndSaved() throws Exception {
        start(image(Color.RED), image(Color.GREEN), image(Color.BLUE));
        assertEquals("Collage Editor", fragment.titleText.getText().toString());
        // The first layout in the list is the one chosen on opening.
        assertSame(fragment.layouts.get(0), fragment.currentFrame);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            assertEquals(colors[i], shown(cell(i)));
            // Pixel (0,0) of the cell's own bitmap checks the loaded image itself, apart from what
            // the view draws.
            assertEquals(colors[i], cell(i).bitmap.getPixel(0, 0));
        }

        // Picking the second layout rebuilds the cells, so the test waits for their images again.
        tap(fragment.selectorRecycler, 1);
        settle();
        assertSame(fragment.layouts.get(1), fragment.currentFrame);
        assertEquals(Color.GREEN, shown(cell(1)));

        fragment.effectsTab.performClick();
        assertEquals(View.VISIBLE, fragment.effectsPanel.getVisibility());
        // A margin of 10 is expected as the left margin of every cell's parent frame.
        fragment.marginSeekBar.setProgress(10);
        for (VectorPath cell : fragment.currentFrame.paths)
            assertEquals(10, ((FrameLayout.LayoutParams) ((View) cell.imageView.getParent()).getLayoutParams()).leftMargin);

        fragment.stickerTab.performClick();
        settle();
        // Tapping the first sticker adds it to the collage container and leaves it in edit mode.
        tap(fragment.selectorRecycler, 0);
        assertEquals(1, fragment.stickerViews.size());
        assertSame(fragment.collageContainer, fragment.currentSticker.getParent());
        assertTrue(fragment.currentSticker.inEdit);

        fragment.backgroundTab.performClick();
        shadowOf(getMainLooper()).idle();
        // The third background entry is expected to paint the container black, which is checked
        // again after returning from the result screen.
        tap(fragment.bgRecycler, 2);
        // The container size is read before saving because the saved file is expected to have
        // exactly these dimensions.
        int width = fragment.collageContainer.getWidth(), height = fragment.collageContainer.getHeight();
        assertTrue(width > 0 && height > 0);
        fragment.doneButton.performClick();
        assertFalse(fragment.currentSticker.inEdit);
        settle();
        ResultFragment result = (ResultFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ResultFragment.class.getName());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding gives the saved file's size without loading its pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result.getArguments().getString(ResultFragment.PATH), options);
        assertEquals(width, options.outWidth);
        assertEquals(height, options.outHeight);

        // Back from the result screen must bring the same fragment back, with its sticker and its
        // background intact.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(fragment.getView().isShown());
        assertSame(fragment.collageContainer, fragment.currentSticker.getParent());
        assertEquals(Color.BLACK, ((ColorDrawable) fragment.collageContainer.getBackground()).getColor());
    }

    @Test
    public void extraCellsReuseTheFirstImageAndOneImageCannotSwap() throws Exception {
        String red = image(Color.RED);
        start(red);
        // The first layout has two cells; with only one picked image, the second cell is given the
        // same path.
        assertEquals(2, fragment.currentFrame.paths.size());
        assertEquals(red, cell(1).imagePath);
        assertEquals(Color.RED, shown(cell(1)));
        // Swapping needs two different images, so the button stays hidden.
        assertEquals(View.GONE, fragment.swapButton.getVisibility());
    }

    @Test
    public void swapModeSwapsTheImagesOfTwoCells() throws Exception {
        String red = image(Color.RED), green = image(Color.GREEN), blue = image(Color.BLUE);
        start(red, green, blue);
        // Clicking a cell selects it and swaps the main bar for the edit bar.
        cell(0).imageView.performClick();
        assertTrue(((CellLayout) cell(0).imageView.getParent()).selected);
        assertEquals(View.VISIBLE, fragment.bottomBarEdit.getVisibility());
        assertEquals(View.GONE, fragment.bottomBar.getVisibility());

        fragment.swapButton.performClick();
        assertEquals(View.VISIBLE, fragment.swapDialogText.getVisibility());
        // In swap mode the next clicked cell trades images with the selected one: cells 0 and 2
        // exchange red and blue, green stays, and both swap mode and the selection are cleared.
        cell(2).imageView.performClick();
        assertEquals(Arrays.asList(blue, green, red), Arrays.asList(cell(0).imagePath, cell(1).imagePath, cell(2).imagePath));
        assertEquals(Color.BLUE, shown(cell(0)));
        assertEquals(Color.RED, shown(cell(2)));
        assertFalse(fragment.swapMode);
        assertFalse(((CellLayout) cell(0).imageView.getParent()).selected);
        assertEquals(View.GONE, fragment.swapDialogText.getVisibility());
    }

    @Test
    public void backgroundColourHidesTheBlurredBackdropAndNoneShowsIt() throws Exception {
        start(image(Color.RED), image(Color.GREEN), image(Color.BLUE));
        // The third layout uses cell 0 as a blurred backdrop behind the other cells.
        tap(fragment.selectorRecycler, 2);
        settle();
        VectorPath backdrop = cell(0);
        assertTrue(backdrop.blurred);
        assertEquals(View.VISIBLE, backdrop.imageView.getVisibility());

        fragment.backgroundTab.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, fragment.bgPanel.getVisibility());
        tap(fragment.bgRecycler, 2);
        // A solid colour hides the backdrop cell and paints the container instead.
        assertEquals(View.GONE, backdrop.imageView.getVisibility());
        assertEquals(Color.BLACK, ((ColorDrawable) fragment.collageContainer.getBackground()).getColor());

        // the view made again keeps the chosen colour
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        settle();
        backdrop = cell(0);
        assertEquals(View.GONE, backdrop.imageView.getVisibility());
        assertEquals(Color.BLACK, ((ColorDrawable) fragment.collageContainer.getBackground()).getColor());
        fragment.backgroundTab.performClick();
        shadowOf(getMainLooper()).idle();
        // The first entry means no colour: the backdrop shows again and the container goes back to
        // white.
        tap(fragment.bgRecycler, 0);
        assertEquals(View.VISIBLE, backdrop.imageView.getVisibility());
        assertEquals(Color.WHITE, ((ColorDrawable) fragment.collageContainer.getBackground()).getColor());
    }

    @Test
    public void aPickedImageReplacesOnlyTheFirstMatchingPath() throws Exception {
        String red = image(Color.RED), green = image(Color.GREEN), blue = image(Color.BLUE);
        // Cells 0 and 1 share the red path, to show which occurrence gets replaced.
        start(red, red, blue);
        cell(1).imageView.performClick();
        fragment.galleryButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The gallery is opened for a result with this request code, and its result is delivered
        // back through the same intent.
        assertEquals(501, request.requestCode);
        assertEquals("com.mivetec.selfie_camera.gallery.ui.GalleryActivity", request.intent.getComponent().getClassName());

        Intent picked = new Intent().putStringArrayListExtra("selected_images", new ArrayList<>(Arrays.asList(green)));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, picked);
        settle();
        // The stored list replaces the first matching red entry, while only the selected cell 1
        // shows green and cell 0 keeps red.
        assertEquals(Arrays.asList(green, red, blue), fragment.imagePaths);
        assertEquals(Arrays.asList(red, green, blue), Arrays.asList(cell(0).imagePath, cell(1).imagePath, cell(2).imagePath));
        assertEquals(Color.GREEN, shown(cell(1)));
    }

    @Test
    public void theFilterScreenHandsTheFilteredCellBack() throws Exception {
        start(image(Color.RED), image(Color.GREEN), image(Color.BLUE));
        cell(0).imageView.performClick();
        fragment.filterButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FilterFragment.class.getName(), request.intent.getStringExtra(App.EXTRA_FRAGMENT));

        // The filter screen is the same host class started from the captured intent, so it can be
        // built and driven here directly.
        App filter = Robolectric.buildActivity(App.class, request.intent).setup().get();
        filter.findViewById(R.id.collage_filter_grey).performClick();
        filter.findViewById(R.id.collage_filter_done).performClick();
        assertTrue(filter.isFinishing());
        // The result goes back with no data intent, so the grey image seen next is not carried by
        // any extra.
        shadowOf(activity).receiveResult(request.intent, shadowOf(filter).getResultCode(), null);
        int grey = shown(cell(0));
        // Equal channels mean grey, and red above zero rules out black.
        assertTrue(Color.red(grey) > 0 && Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
    }
}
