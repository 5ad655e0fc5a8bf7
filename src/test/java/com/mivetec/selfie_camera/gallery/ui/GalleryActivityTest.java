/*
 * Robolectric tests of the gallery picker, run against a fake media store. MediaProvider,
 * registered under MediaStore's authority "media", answers every query with the static rows list.
 * setUp writes small PNGs into a temporary folder and fills rows in bucket-id order. start()
 * launches the activity with the multi-select, maximum and exact-count extras, then joins the
 * photos fragment's loader thread and idles the main looper so the folder list is on screen before
 * the test taps. rows and gate are static state shared between the provider and the tests; setUp
 * resets both before each test.
 */
package com.mivetec.selfie_camera.gallery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import android.content.pm.PackageManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.model.GalleryImage;

import com.mivetec.selfie_camera.Activitys.MainActivity;

import com.mivetec.selfie_camera.R;

import gallery.photos.PhotosFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.google.common.util.concurrent.Uninterruptibles;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /** The device's media store: serves the rows in {@link #rows}. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Each row must have as many values, in the same order, as the projection the gallery
         * queries, because MatrixCursor.addRow throws IllegalArgumentException on a length
         * mismatch.
         */
        static final List<Object[]> rows = new ArrayList<>();
        /** While set, a query waits for it, as a slow media store does, through interrupts. */
        static CountDownLatch gate;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the selection, its arguments and the sort order and returns every row in list
         * order, so the order of the list is the order the gallery reads.
         */
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String order) {
            // Waits at most 2 seconds; if nobody counts the latch down, the query then goes ahead
            // anyway.
            if (gate != null)
                Uninterruptibles.awaitUninterruptibly(gate, 2, TimeUnit.SECONDS);
            // The cursor is filled only after the wait, so rows added while a query is blocked
            // still appear in its result.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    String a, b, c;

    /**
     * Writes an 8 × 8 PNG into the temporary folder and returns its path. The folder is deleted
     * after each test.
     */
    String png(String name) throws Exception {
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    void row(int id, String path, String bucket, long size, int bucketId) {
        // Builds one media row for the provider; its values must keep the column order described
        // for rows.
        MediaProvider.rows.add(new Object[]{id, new File(path).getName(), 0, path, bucket, size, 8, 8, bucketId});
    }

    @Before
    public void setUp() throws Exception {
        MediaProvider.rows.clear();
        MediaProvider.gate = null;
        a = png("a.png"); b = png("b.png"); c = png("c.png");
        // sorted by bucket id, as the media store sorts them
        row(1, a, "Camera", 100, 1);
        row(2, b, "Camera", 100, 1);
        row(3, c, "Shots", 100, 2);
        // The GIF, the path that was never written and the zero-size file are the three rows the
        // folder test expects to be skipped.
        row(4, png("anim.gif"), "Shots", 100, 2);
        row(5, tmp.getRoot() + "/gone.png", "Shots", 100, 2);
        row(6, png("empty.png"), "Shots", 0, 2);
        // Registers the provider under MediaStore's authority, so the gallery's MediaStore queries
        // reach it. Changes to rows made after this are seen, because the provider reads the list
        // on every query.
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
    }

    /**
     * Without the permission the photos fragment is not added and f is null, so there is nothing
     * to wait for. Otherwise, joining the loader thread and then idling applies the results it
     * posted to the main thread.
     */
    GalleryActivity start(boolean granted, int max, int exact) throws Exception {
        if (granted)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("is_multi_select", true).putExtra("max_select_images", max).putExtra("exact_select_images", exact);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        PhotosFragment f = photos(activity);
        if (f != null) {
            f.loaderThread.join();
            idle();
        }
        return activity;
    }

    static PhotosFragment photos(GalleryActivity activity) {
        return (PhotosFragment) activity.getSupportFragmentManager().findFragmentByTag(PhotosFragment.class.getName());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View cell(RecyclerView rv, int position) {
        // Idles first so the RecyclerView has laid out; an unbound position makes
        // findViewHolderForAdapterPosition return null.
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(RecyclerView rv, int position) {
        cell(rv, position).findViewById(R.id.frame).performClick();
        idle();
    }

    @Test
    public void picksTwoImagesInTheOrderTapped() throws Exception {
        // Maximum and exact count are both 2. The first tap opens the Camera folder, which sits at
        // position 1 after Shots. Inside it, b is at 0 and a is at 1, so tapping 1 and then 0
        // selects a before b, and the result keeps that order: [a, b].
        GalleryActivity activity = start(true, 2, 2);
        PhotosFragment f = photos(activity);
        tap(f.recyclerView, 1); // Camera: b, a
        tap(f.recyclerView, 1);
        tap(f.recyclerView, 0);
        f.nextButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(a, b), shadowOf(activity).getResultIntent().getStringArrayListExtra("selected_images"));
        assertTrue(activity.isFinishing());
    }

    static String text(View cell, int id) {
        return ((android.widget.TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void groupsImagesIntoFoldersSkippingGifsMissingAndEmptyFiles() throws Exception {
        // Inserts a row with a null path at index 2, inside the Camera rows, so bucket-id order is
        // kept. Camera must still count 2.
        MediaProvider.rows.add(2, new Object[]{7, "broken", 0, null, "Camera", 100, 8, 8, 1}); // no path
        PhotosFragment f = photos(start(true, 2, 0));
        assertEquals(2, f.recyclerView.getAdapter().getItemCount());
        View shots = cell(f.recyclerView, 0), camera = cell(f.recyclerView, 1);
        // Shots counts only c, because the GIF, missing and empty files are dropped. Its name and
        // count sit in two TextViews, giving "Shots" and " (1)".
        assertEquals("Shots (1)", text(shots, R.id.text) + text(shots, R.id.textCount));
        assertEquals("Camera (2)", text(camera, R.id.text) + text(camera, R.id.textCount));
        tap(f.recyclerView, 0);
        assertEquals(1, f.recyclerView.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) f.recyclerView.getLayoutManager()).getSpanCount());

        // Clearing rows and starting a new activity produces an empty store, which must show the
        // empty text and hide the list.
        MediaProvider.rows.clear();
        f = photos(start(true, 2, 0));
        assertEquals(View.VISIBLE, f.emptyText.getVisibility());
        assertEquals(View.GONE, f.recyclerView.getVisibility());
    }

    @Test
    public void theGalleryOpensWithNoneOfTheModeExtras() throws Exception {
        // No mode extras are passed, yet the gallery must still load the same two folders.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GalleryActivity plain = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)).setup().get();
        photos(plain).loaderThread.join();
        idle();
        assertEquals(2, photos(plain).recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aChangedImageReloadsTheFoldersWithoutHoldingTheMainThread() throws Exception {
        PhotosFragment f = photos(start(true, 2, 0));
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // A change on an image URI makes the gallery reload. The gate holds the reload's query in
        // the provider.
        Uri image = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        MediaProvider.gate = new CountDownLatch(1);
        resolver.notifyChange(image, null);
        idle(); // a reload starts and waits in its query
        // This row is added while the first reload waits, so that reload's result includes it.
        row(7, png("d.png"), "New", 100, 3);
        long before = System.nanoTime();
        resolver.notifyChange(image, null);
        idle();
        // The second notification arrives while a reload is still held. Handling it must take
        // under 1000 ms, whereas a main thread that waited for the gated query would be stuck for
        // up to 2 seconds.
        assertTrue(System.nanoTime() - before < TimeUnit.MILLISECONDS.toNanos(1000));
        MediaProvider.gate.countDown();
        // Joins whichever loader thread the field holds once the second notification has been
        // handled; the three buckets expected afterwards are Camera, Shots and New.
        f.loaderThread.join();
        idle();
        assertEquals(3, f.buckets.size());
    }

    @Test
    public void limitMessageStripDeselectAndBackSteps() throws Exception {
        GalleryActivity activity = start(true, 2, 0);
        PhotosFragment f = photos(activity);
        // Opens Camera, then selects b (position 0) and a (position 1), reaching the limit of 2.
        tap(f.recyclerView, 1);
        tap(f.recyclerView, 0);
        tap(f.recyclerView, 1);
        assertEquals(View.VISIBLE, cell(f.recyclerView, 0).findViewById(R.id.view_alpha).getVisibility());
        assertEquals(View.VISIBLE, f.selectedContainer.getVisibility());
        activity.onBackPressed(); // images -> folders
        // Opens Shots and taps c. As a third image it is refused with the limit toast and its cell
        // is not marked.
        tap(f.recyclerView, 0);
        tap(f.recyclerView, 0);
        assertEquals("You cannot select more than 2 images", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, cell(f.recyclerView, 0).findViewById(R.id.view_alpha).getVisibility());
        // Tapping the first strip entry removes b, leaving [a] and the title "1 selected".
        tap(f.selectedRecyclerView, 0);
        assertEquals("1 selected", activity.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList(a), paths(f));
        activity.onBackPressed(); // images -> folders
        // The gridAdapter is the one showing folders.
        assertTrue(f.recyclerView.getAdapter() == f.gridAdapter);
        // With a selection, back only clears it; a second back finishes the activity.
        activity.onBackPressed(); // clears the selection
        assertEquals(View.GONE, f.selectedContainer.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed(); // leaves
        assertTrue(activity.isFinishing());
        // The fragment's back button starts MainActivity even after finishing has begun.
        f.backButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static List<String> paths(PhotosFragment f) {
        List<String> paths = new ArrayList<>();
        // Paths in the strip adapter's order, which is the order of selection.
        for (GalleryImage image : f.selectionAdapter.selectedItems) paths.add(image.path);
        return paths;
    }

    @Test
    public void doneNeedsImagesAndTheExactCountAndALimitOfOneFinishesOnATap() throws Exception {
        // With a maximum of 3 the done item is shown. Done with no selection gives "Please select
        // images", and next with 1 of the exact 2 gives "Please select 2 images" without
        // finishing.
        GalleryActivity activity = start(true, 3, 2);
        PhotosFragment f = photos(activity);
        assertTrue(activity.doneMenuItem.isVisible());
        shadowOf(activity).clickMenuItem(R.id.action_done);
        assertEquals("Please select images", ShadowToast.getTextOfLatestToast());
        tap(f.recyclerView, 1);
        tap(f.recyclerView, 0);
        f.nextButton.performClick();
        assertEquals("Please select 2 images", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Removing the only selected image returns the title to "Gallery" and hides the strip.
        tap(f.selectedRecyclerView, 0);
        assertEquals("Gallery", activity.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, f.selectedContainer.getVisibility());

        // With a maximum of 1 the done item is hidden. Opening Camera and tapping a finishes at
        // once with [a].
        activity = start(true, 1, 0);
        f = photos(activity);
        assertFalse(activity.doneMenuItem.isVisible());
        tap(f.recyclerView, 1);
        tap(f.recyclerView, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(a), shadowOf(activity).getResultIntent().getStringArrayListExtra("selected_images"));
    }

    @Test
    public void storagePermissionDeniedCancelsAndGrantedShowsThePhotos() throws Exception {
        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Without the permission a request with code 101 is made and no photos fragment is added.
        // A denial shows a toast, sets the result to canceled and finishes.
        GalleryActivity activity = start(false, 2, 0);
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(photos(activity) == null);
        activity.onRequestPermissionsResult(101, permission, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        activity = start(false, 2, 0);
        activity.onRequestPermissionsResult(101, permission, new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant, idling lets the photos fragment be added so its loader thread exists to
        // be joined.
        idle();
        photos(activity).loaderThread.join();
        idle();
        assertEquals(2, photos(activity).recyclerView.getAdapter().getItemCount());
    }
}
