package app.photo.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.mivetec.selfie_camera.R;

import java.io.File;
import java.util.ArrayList;

import app.frame.FrameLayout2;
import app.frame.VectorPath;
import app.photo.collage.base.App;
import app.photo.collage.util.ResultCallback;
import app.photo.editor.sticker.StickerView;
import app.photo.editor.util.BitmapCapture;

/**
 * The collage editor's base: the picked images, the shown layout and the views it is built in,
 * the layout selector, saving the collage, and the results of the screens the editor opens.
 */
public abstract class ViewBinder extends BaseFragment {

    /**
     * These are the request codes onActivityResult checks. REQUEST_ACTION is 101.
     */
    public static final int REQUEST_GALLERY = 501;
    public static final int REQUEST_ACTION = 0x65;

    public ArrayList<String> imagePaths;
    public FrameLayout2 currentFrame;
    public FrameLayout frameView;
    public RelativeLayout collageContainer;
    public RecyclerView selectorRecycler;
    public ImageLoader imageLoader = new ImageLoader();

    // Ads: each stays null until an ad loads.
    public c.e.b.a.a.InterstitialAd interstitial;
    public InterstitialAd fbInterstitial;

    /** Builds the cells of this layout in the collage; forceRebuild builds the shown one again. */
    public abstract void showLayout(FrameLayout2 frame, boolean forceRebuild);

    /** The selected cell's picture came back edited or filtered. */
    public abstract void onImageReady(Bitmap bitmap);

    /** The gallery picked a picture for the selected cell. */
    public abstract void replaceImage(ArrayList<String> newImagePaths);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The picked paths arrive under "selected_images". The arguments must be set.
        imagePaths = getArguments().getStringArrayList("selected_images");
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((App) getActivity()).setEditorActive(true);
        collageContainer = view.findViewById(R.id.collage_container);
        selectorRecycler = view.findViewById(R.id.rvSelector);
        selectorRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The first layout is sized before the collage area has its size; once it has one, a
        // layout of another size is built again.
        ((View) collageContainer.getParent()).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // There is nothing to refit before a layout is shown or while the area has no
                // size.
                if (currentFrame == null || right - left == 0 || bottom - top == 0)
                    return;
                ViewGroup.LayoutParams shown = collageContainer.getLayoutParams();
                int[] size = fitSize(currentFrame);
                // The layout is rebuilt only when the size differs. Once showLayout applies the
                // fitted size, the next pass matches and nothing is posted, so it does not loop.
                if (shown.width != size[0] || shown.height != size[1]) {
                    // The rebuild is posted rather than run inside the layout pass. The fragment
                    // may be detached by the time it runs, hence the check.
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            if (currentFrame != null && isAdded())
                                showLayout(currentFrame, true);
                        }
                    });
                }
            }
        });
    }

    /** The largest size of the template's aspect that fits the collage area. */
    public int[] fitSize(FrameLayout2 frame) {
        View area = (View) collageContainer.getParent();
        int maxWidth = area.getWidth(), maxHeight = area.getHeight();
        if (maxWidth == 0 || maxHeight == 0) {
            // not laid out yet: the screen less the bars around the collage
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            maxWidth = metrics.widthPixels;
            // Before layout, the fallback is the screen less collage_reserved_height.
            maxHeight = metrics.heightPixels - getResources().getDimensionPixelSize(R.dimen.collage_reserved_height);
        }
        // The layout is fitted by width first and then clamped by height. A 200x100 layout in a
        // 1080x1500 area gives 1080x540. In a 1080x400 area, 540 exceeds 400, so the result is
        // 800x400.
        float ratio = frame.width / frame.height;
        int width = maxWidth, height = Math.round(maxWidth / ratio);
        if (height > maxHeight) {
            height = maxHeight;
            width = Math.round(maxHeight * ratio);
        }
        return new int[]{width, height};
    }

    /** Sizes the collage to the template's aspect, centred in its area, and returns its params. */
    public RelativeLayout.LayoutParams getFrameParams(FrameLayout2 frame) {
        // This also applies the params to collageContainer, not only returns them.
        int[] size = fitSize(frame);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size[0], size[1]);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        collageContainer.setLayoutParams(params);
        return params;
    }

    /** Stops the image loads of the shown layout's cells. */
    public void clearFrame() {
        // With no layout shown there are no loads to stop.
        if (currentFrame == null)
            return;
        for (VectorPath path : currentFrame.paths) {
            if (path.loadTask != null) {
                path.loadTask.cancel(false);
                path.loadTask = null;
            }
        }
    }

    /** Shows thumbnails of the layouts in the selector; a tap shows that layout. */
    public void loadSelectors(ArrayList<FrameLayout2> layouts) {
        RecyclerView.Adapter adapter = selectorRecycler.getAdapter();
        // A different list object, even with the same contents, gets a new adapter. The same list
        // keeps the current one.
        if (!(adapter instanceof LayoutAdapter) || ((LayoutAdapter) adapter).layouts != layouts)
            selectorRecycler.setAdapter(new LayoutAdapter(layouts));
    }

    /** Takes every sticker out of edit. */
    public void exitEdit() {
        // Only direct children of collageContainer are reached.
        for (int i = 0; i < collageContainer.getChildCount(); i++) {
            View child = collageContainer.getChildAt(i);
            if (child instanceof StickerView)
                ((StickerView) child).setInEdit(false);
        }
    }

    /** Saves the collage as drawn and shows the saved picture. */
    public void onDone() {
        // The capture is the container as it is currently drawn.
        Bitmap bitmap = imageLoader.captureView(collageContainer);
        String savedPath = imageLoader.saveImage(bitmap, null);
        // A failed save returns null, so nothing is scanned or shown.
        if (savedPath != null) {
            // The media scan broadcast lets gallery apps find the new file.
            Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            scanIntent.setData(Uri.fromFile(new File(savedPath)));
            getActivity().sendBroadcast(scanIntent);
            ((App) getActivity()).openFragment(ResultFragment.class.getName(), ResultFragment.newInstance(savedPath));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both requests.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == REQUEST_GALLERY && data != null) {
            // This uses the same extra key as the arguments read in onCreate.
            ArrayList<String> paths = data.getStringArrayListExtra("selected_images");
            if (paths != null && !paths.isEmpty())
                replaceImage(paths);
        } else if (requestCode == REQUEST_ACTION && App.currentPath != null) {
            // The edit and filter screens leave their result in App.currentPath.bitmap, not in
            // data.
            onImageReady(App.currentPath.bitmap);
        }
    }

    /** Decodes pictures sampled to a size, on the calling thread or off the main thread. */
    public static class ImageLoader extends BitmapCapture {

        /** Decodes in the background; the callback gets the bitmap (or null) on the main thread. */
        public AsyncTask loadBitmapAsync(final ResultCallback callback, String path, final int width, final int height) {
            // This runs on the thread pool, so several cells decode in parallel instead of one
            // after another.
            return new AsyncTask<String, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(String... paths) {
                    return loadBitmap(paths[0], width, height);
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    // The callback runs even when the decode gave null, so it must accept null. It
                    // is not called for a task cancelled before it finished.
                    callback.onResult(bitmap);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, path);
        }
    }

    /** The layout thumbnails: each layout's cells drawn on a white square. */
    public class LayoutAdapter extends RecyclerView.Adapter<LayoutAdapter.Holder> {

        public final ArrayList<FrameLayout2> layouts;

        public LayoutAdapter(ArrayList<FrameLayout2> layouts) {
            this.layouts = layouts;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            int size = getResources().getDimensionPixelSize(R.dimen.collage_item_size);
            ImageView view = new ImageView(parent.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            // The margins are raw pixels, not dp.
            params.setMargins(4, 4, 4, 4);
            view.setLayoutParams(params);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final FrameLayout2 layout = layouts.get(position);
            // The thumbnail is drawn again on every bind and is not cached.
            holder.view.setImageBitmap(thumbnail(layout, getResources().getDimensionPixelSize(R.dimen.collage_item_size)));
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // false means tapping the layout already shown does not rebuild it.
                    showLayout(layout, false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return layouts.size();
        }

        public Bitmap thumbnail(FrameLayout2 layout, int size) {
            // The longer side is scaled to size, so a 100x50 layout at size 200 gives scale 2 and
            // a 200x100 bitmap.
            float scale = size / Math.max(layout.width, layout.height);
            Bitmap bitmap = Bitmap.createBitmap(Math.round(layout.width * scale), Math.round(layout.height * scale),
                    Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            for (VectorPath path : layout.paths) {
                // Each cell is inset 1px on every side so neighbouring cells keep a white gap
                // between them.
                RectF rect = new RectF(path.x * scale + 1, path.y * scale + 1,
                        (path.x + path.width) * scale - 1, (path.y + path.height) * scale - 1);
                // Blurred cells are drawn lighter, and cells with a shape are drawn as ovals.
                paint.setColor(path.blurred ? Color.LTGRAY : Color.GRAY);
                if (path.shape != null)
                    canvas.drawOval(rect, paint);
                else
                    canvas.drawRect(rect, paint);
            }
            return bitmap;
        }

        public class Holder extends RecyclerView.ViewHolder {
            public final ImageView view;

            public Holder(ImageView view) {
                super(view);
                this.view = view;
            }
        }
    }
}
