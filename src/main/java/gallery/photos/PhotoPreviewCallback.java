/*
 * Handles a tap on an image in a bucket's grid. It first refreshes the selected-images strip. In
 * single-pick mode it then finds the tapped image's index by path. In multi-select mode with a
 * limit of one it finishes the selection at once.
 */
package gallery.photos;

import android.os.Bundle;

import app.gallery.model.GalleryImage;
import app.photo.editor.gallery.util.ItemClickListener;

import java.util.ArrayList;

public class PhotoPreviewCallback implements ItemClickListener {
    public final PhotosFragment photosFragment;
    /**
     * Held raw; onItemClick reads it as a list of GalleryImage, the same list given to the
     * bucket's image adapter.
     */
    public final ArrayList items;

    public PhotoPreviewCallback(PhotosFragment photosFragment, ArrayList items) {
        this.photosFragment = photosFragment;
        this.items = items;
    }

    @Override
    public void onItemClick(Object object) {
        GalleryImage image = (GalleryImage) object;
        // Called before the mode checks; updateSelectedStrip returns early itself unless
        // multi-select allows more than one image.
        photosFragment.updateSelectedStrip();

        if (!photosFragment.multiSelect) {
            // preview arguments are built, but no preview screen is opened
            Bundle b = new Bundle();
            int position = 0;
            ArrayList<GalleryImage> items = this.items;
            // Matched by path, not by object; if no path matches, position stays 0.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).path.equals(image.path)) {
                    position = i;
                    break;
                }
            }
            b.putInt("pos", position);
            b.putParcelableArrayList("list", items);
        } else {
            if (photosFragment.maxSelectImages == 1) {
                photosFragment.finishSelection();
            }
        }
    }
}
