package app.photo.editor.gallery.util;

/**
 * The gallery's item click listener as the photos screen names it.
 */
public interface ItemClickListener extends com.camera.app.gallery.helper.ItemClickListener {
}
