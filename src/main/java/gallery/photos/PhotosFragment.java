/*
 * Image picker that lists folders of images, then the images of a tapped folder. In multi-select
 * mode it returns the chosen file paths to the calling activity. prepareMediaItems runs on the
 * loader thread: it reads the media store into mediaItems and groups neighbouring rows with the
 * same folder name into buckets. showPhotos then shows those buckets in a two-column grid. Tapping
 * a bucket swaps in a four-column ImageSelectAdapter, and its selection feeds the horizontal strip
 * through updateSelectedStrip. finishSelection returns the selected paths with RESULT_OK once
 * enough are picked.
 */
package gallery.photos;


import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.app.ActionBar;

import com.mivetec.selfie_camera.Activitys.MainActivity;
import com.mivetec.selfie_camera.R;
import com.mivetec.selfie_camera.gallery.ui.GalleryActivity;

import app.gallery.adapter.BucketAdapter;
import app.gallery.adapter.ImageSelectAdapter;
import app.gallery.adapter.SelectedImageAdapter;
import app.gallery.model.GalleryBucket;
import app.gallery.model.GalleryImage;
import app.photo.editor.gallery.util.ItemClickListener;

import java.io.File;
import java.util.ArrayList;

public class PhotosFragment extends BaseMediaLoaderFragment {

    /**
     * Filled on the loader thread and read on the main thread; each load clears and refills the
     * same list.
     */
    public ArrayList<GalleryImage> mediaItems;
    /**
     * One entry per run of equal folder names in mediaItems; cleared and refilled rather than
     * replaced on each load.
     */
    public ArrayList<GalleryBucket> buckets;
    public ImageSelectAdapter selectionAdapter;
    public SelectedImageAdapter selectedAdapter;
    public boolean multiSelect;
    /**
     * Copied from GalleryActivity in onCreate; a value of 1 makes one tap finish the selection and
     * keeps the strip hidden.
     */
    public int maxSelectImages;
    public GridLayoutManager twoColumnLayout;
    public GridLayoutManager fourColumnLayout;

    /**
     * Order matters: prepareMediaItems reads each column by its index in this array.
     */
    public final String[] projection = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.BUCKET_ID
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_photos, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        doneEffectView = view.findViewById(R.id.done_effect);
        nextButton = view.findViewById(R.id.next_bg);
        backButton = view.findViewById(R.id.btn_home_back);
        titleText = view.findViewById(R.id.activity_title);
        backButton.setOnClickListener(new BackButtonListener(this));
        toolbar = view.findViewById(R.id.toolbar);
        selectedRecyclerView = view.findViewById(R.id.recyclerViewSelected);
        selectedContainer = view.findViewById(R.id.selected_view_photo);
        progressBar = view.findViewById(R.id.progressBar);
        emptyText = view.findViewById(R.id.txtNoItems);
        // Modes 2 to 4 show the toolbar with a title and the selected strip, and mode 1 hides the
        // toolbar; any other value keeps the layout as inflated.
        int mode = MainActivity.editorMode;
        if (mode == 1) {
            toolbar.setVisibility(View.GONE);
        } else if (mode == 2) {
            titleText.setText("Collage Maker");
            toolbar.setVisibility(View.VISIBLE);
            selectedContainer.setVisibility(View.VISIBLE);
        } else if (mode == 3) {
            titleText.setText("Auto Scrap");
            toolbar.setVisibility(View.VISIBLE);
            selectedContainer.setVisibility(View.VISIBLE);
        } else if (mode == 4) {
            titleText.setText("Blur Editor");
            toolbar.setVisibility(View.VISIBLE);
            selectedContainer.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onPause() {
        // Listeners on the two interstitial ad objects held by the base class are detached before
        // pausing.
        if (googleAd != null) {
            googleAd.setAdListener(null);
        }
        if (facebookInterstitial != null) {
            facebookInterstitial.setAdListener(null);
        }
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a GalleryActivity, or these casts throw.
        multiSelect = ((GalleryActivity) getActivity()).multiSelect;
        maxSelectImages = ((GalleryActivity) getActivity()).maxSelectImages;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        twoColumnLayout = new GridLayoutManager(getActivity(), 2);
        fourColumnLayout = new GridLayoutManager(getActivity(), 4);
        // Strip height is screen width divided by 4.5, cut to an int; a 1080 px wide screen gives
        // a 240 px strip.
        selectedRecyclerView.getLayoutParams().height = (int) (screenHelper.getDisplayMetrics(getActivity()).widthPixels / 4.5f);
        selectedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        selectedRecyclerView.setVisibility(View.GONE);
        // This hides the strip that onCreateView showed for modes 2 to 4. updateSelectedStrip shows
        // it again once something is selected.
        selectedContainer.setVisibility(View.GONE);
        // When the view is recreated, adapters kept from the earlier view are attached again, so
        // the grid shows without waiting for a load.
        if (gridAdapter != null) {
            recyclerView.setAdapter(gridAdapter);
        }
        if (selectedAdapter != null) {
            selectedRecyclerView.setAdapter(selectedAdapter);
        }
        // The done icon and the next label both finish the selection.
        doneEffectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelection();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelection();
            }
        });
    }

    @SuppressLint("WrongConstant")
    public final void updateSelectedStrip() {
        if (!multiSelect || maxSelectImages == 1)
            return;
        ArrayList<GalleryImage> selectedItems = selectionAdapter.selectedItems;
        if (selectedItems == null || selectedItems.size() == 0) {
            selectedRecyclerView.setVisibility(View.GONE);
            selectedContainer.setVisibility(View.GONE);
        } else {
            selectedRecyclerView.setVisibility(View.VISIBLE);
            selectedContainer.setVisibility(View.VISIBLE);
        }
        if (selectedItems == null)
            return;
        if (selectedAdapter == null) {
            selectedAdapter = new SelectedImageAdapter(getActivity(), selectedItems, new ItemDeselectCallback());
            selectedRecyclerView.setAdapter(selectedAdapter);
        } else {
            // The strip shares the selection list itself rather than a copy.
            selectedAdapter.images = selectedItems;
            selectedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes a tapped strip image from the selection, refreshes the strip and the action bar
     * title, and redraws the grid without animation so its selected state updates.
     */
    public class ItemDeselectCallback implements ItemClickListener {

        @Override
        public void onItemClick(Object object) {
            GalleryImage photo = (GalleryImage) object;
            photo.selected = false;
            // The strip holds the selection list itself, so the tapped object is found in it.
            selectionAdapter.selectedItems.remove(photo);
            updateSelectedStrip();
            // With nothing left the title falls back to the gallery string; otherwise the
            // selected_count format gets the count, for example 3.
            if (selectionAdapter.selectedItems.size() == 0) {
                ((GalleryActivity) getActivity()).getSupportActionBar().setTitle(R.string.gallery);
            } else {
                ActionBar actionBar = ((GalleryActivity) getActivity()).getSupportActionBar();
                String title = String.format(getString(R.string.selected_count), selectionAdapter.selectedItems.size());
                actionBar.setTitle(title);
            }
            selectionAdapter.animationsDisabled = true;
            selectionAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void showPhotos() {
        if (mediaItems != null && mediaItems.size() > 0) {
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(twoColumnLayout);
            // The bucket adapter is made once and afterwards only handed the bucket list.
            if (gridAdapter == null) {
                gridAdapter = new BucketAdapter(getActivity(), buckets, new BucketLoadedCallback());
            } else {
                gridAdapter.buckets = buckets;
            }
            recyclerView.setAdapter(gridAdapter);
        } else {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the loader thread. Rows are sorted by BUCKET_ID and read from last to first, so the
     * images of each folder sit next to each other. A null cursor leaves mediaItems and buckets
     * unchanged.
     */
    void prepareMediaItems() {
        Cursor photoCursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.BUCKET_ID);
        if (photoCursor != null) {
            ArrayList<GalleryImage> items = new ArrayList<>(photoCursor.getCount() + 1);
            if (photoCursor.moveToLast()) {
                // The loop does not check the cursor position. It ends when a read before the
                // first row throws and the catch below finds no row left to move to, or when the
                // thread is interrupted. Rows collected so far are still published.
                while (!Thread.interrupted()) {
                    try {
                        GalleryImage photo;
                        long id = photoCursor.getLong(photoCursor.getColumnIndex(projection[0]));
                        String name = photoCursor.getString(photoCursor.getColumnIndex(projection[1]));
                        long dateTaken = photoCursor.getLong(photoCursor.getColumnIndex(projection[2]));
                        String path = photoCursor.getString(photoCursor.getColumnIndex(projection[3]));
                        String bucket = photoCursor.getString(photoCursor.getColumnIndex(projection[4]));
                        long size = photoCursor.getLong(photoCursor.getColumnIndex(projection[5]));
                        int width = photoCursor.getInt(photoCursor.getColumnIndex(projection[6]));
                        int height = photoCursor.getInt(photoCursor.getColumnIndex(projection[7]));
                        int bucketId = photoCursor.getInt(photoCursor.getColumnIndex(projection[8]));


                        // A null DATA path throws here, and the outer catch skips that row.
                        File file = new File(path);
                        boolean isNotGif = true;

                        try {
                            // Takes the text after the last dot, compared ignoring case: /a/b.GIF
                            // gives GIF and is skipped. A path without a dot yields the whole
                            // path.
                            String fileExtension = path.substring(path.lastIndexOf(".") + 1,
                                    path.length());
                            if (fileExtension.equalsIgnoreCase("gif")) {
                                isNotGif = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Only non-GIF files that exist on disk and have a nonzero SIZE are kept;
                        // other rows are dropped silently.
                        if (isNotGif && file.exists()) {
                            if (size != 0) {
                                photo = new GalleryImage("TYPE_PHOTO", id, name, dateTaken, path, bucket, 0, size, width, height);
                                items.add(photo);
                            }
                        }
                        photoCursor.moveToPrevious();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!photoCursor.moveToPrevious())
                            break;
                    }
                }
            }
            photoCursor.close();
            // Refilled in place so the list objects stay the same across loads.
            if (mediaItems == null) {
                mediaItems = new ArrayList<>();
            }
            mediaItems.clear();
            mediaItems.addAll(items);
            if (buckets == null) {
                buckets = new ArrayList<>();
            } else {
                buckets.clear();
            }

            // Grouping compares each name only with the one before it, so a name that comes back
            // later starts a second bucket: names A, A, B, A give buckets A with 2, B with 1, A
            // with 1.
            String previousName = "";
            ArrayList<GalleryImage> imagesList = null;
            GalleryBucket bucket = null;
            int imagesCount = 0;
            for (int i = 0; i < mediaItems.size(); i++) {
                String bucketName = mediaItems.get(i).bucketName;
                if (!TextUtils.equals(previousName, bucketName)) {
                    // closing previous bucket
                    if (bucket != null) {
                        bucket.images = imagesList;
                        bucket.imageCount = imagesCount;
                    }
                    // creating new bucket
                    bucket = new GalleryBucket(bucketName, mediaItems.get(i).path);
                    buckets.add(bucket);
                    imagesList = new ArrayList<>();
                    imagesCount = 0;

                    previousName = bucketName;
                }
                imagesCount++;
                imagesList.add(mediaItems.get(i));
            }
            // closing last bucket
            if (bucket != null) {
                bucket.images = imagesList;
                bucket.imageCount = imagesCount;
            }
        }
    }

    /**
     * Opens a tapped bucket, showing its images in four columns through a single
     * ImageSelectAdapter that is reused for later buckets.
     */
    public class BucketLoadedCallback implements ItemClickListener {

        @Override
        public void onItemClick(Object object) {
            ArrayList<GalleryImage> items = ((GalleryBucket) object).images;
            if (items != null && items.size() > 0) {
                emptyText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(fourColumnLayout);
                if (selectionAdapter == null) {
                    selectionAdapter = new ImageSelectAdapter(getActivity(), items, new PhotoPreviewCallback(PhotosFragment.this, items), multiSelect);
                } else {
                    // Only the item list is replaced; the adapter's selectedItems field is left as
                    // it was.
                    selectionAdapter.items = items;
                }
                // Animations are turned back on here after a deselect from the strip turned them
                // off.
                selectionAdapter.animationsDisabled = false;
                recyclerView.setAdapter(selectionAdapter);
            } else {
                emptyText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picking images to hand back: back steps through the folders and the selection, and done
     * finishes the selection.
     */
    public boolean isSelectionMode() {
        return multiSelect;
    }

    /**
     * Does nothing outside multi-select. With no bucket opened or nothing selected, it shows the
     * select_images snackbar and returns.
     */
    public void finishSelection() {
        if (!multiSelect)
            return;
        if (selectionAdapter == null || selectionAdapter.selectedItems == null || selectionAdapter.selectedItems.size() == 0) {
            screenHelper.showSnackbar(recyclerView, getString(R.string
                    .select_images));
            return;
        }
        // Needs at least exactSelectImages picks: if 2 are needed and 1 is picked, the count
        // message shows instead. Paths are returned in selection order under selected_images.
        if (selectionAdapter != null && selectionAdapter.selectedItems != null && selectionAdapter.selectedItems.size() >= ((GalleryActivity) getActivity()).exactSelectImages) {
            Intent intent = new Intent();
            Bundle b = new Bundle();
            ArrayList<String> selectedImages = new ArrayList<>();
            for (int i = 0; i < selectionAdapter.selectedItems.size(); i++) {
                selectedImages.add(selectionAdapter.selectedItems.get(i).path);
            }
            b.putStringArrayList("selected_images", selectedImages);
            intent.putExtras(b);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            screenHelper.showSnackbar(recyclerView, String.format(getString(R.string
                    .select_count_images), ((GalleryActivity) getActivity()).exactSelectImages));
        }
    }

}
