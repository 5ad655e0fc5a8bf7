/*
 * Handles a tap on an image grid cell, but only when the adapter has a listener. It reads the
 * image from the view's tag, stores its path in MainActivity.selectedImagePath and, when
 * multi-select is on, toggles the image's selection and keeps the overlay and the adapter's
 * selectedItems list in step. After that, it always forwards the image to the listener. The
 * selection limit comes from GalleryActivity.maxSelectImages, so the adapter's context must be a
 * GalleryActivity.
 */
package app.gallery.adapter;

import android.view.View;

import app.gallery.model.GalleryImage;

import com.mivetec.selfie_camera.Activitys.MainActivity;
import com.mivetec.selfie_camera.R;
import com.mivetec.selfie_camera.gallery.ui.GalleryActivity;

import java.util.ArrayList;

public class ImageSelectClickListener implements View.OnClickListener {

    public final ImageSelectAdapter adapter;
    public final ImageSelectAdapter.ImageViewHolder holder;

    public ImageSelectClickListener(ImageSelectAdapter adapter, ImageSelectAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {

            GalleryImage image = (GalleryImage) view.getTag();
            MainActivity.selectedImagePath = image.path;
            if (adapter.multiSelectEnabled) {
                // A toggle is allowed when there is no list yet, when the count is not exactly at
                // the limit, or when the tap deselects. For example, with a limit of 5 and 5
                // selected, tapping a selected image deselects it, while tapping an unselected one
                // shows the message.
                if (adapter.selectedItems == null || adapter.selectedItems.size() != ((GalleryActivity) adapter.context).maxSelectImages || image.selected) {

                    if (image.selected) {
                        image.selected = false;
                    } else {
                        image.selected = true;
                    }
                    adapter.showAlpha(holder.alphaView, image.selected);
                    if (adapter.selectedItems == null) {
                        adapter.selectedItems = new ArrayList<>();
                    }
                    if (image.selected) {
                        adapter.selectedItems.add(image);
                    } else {
                        adapter.selectedItems.remove(image);
                    }
                } else {
                    // selection limit reached: show a message instead of selecting
                    adapter.displayHelper.showMessage(holder.frameView, String.format(adapter.context.getString(R.string.you_cannot_select_more_than_this), ((GalleryActivity) adapter.context).maxSelectImages));
                }
            }
            // Runs in single-select mode too, and even when the limit blocked the selection.
            adapter.listener.onItemClick(image);

        }
    }
}
