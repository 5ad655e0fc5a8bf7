package com.camera.app.gallery.helper;

/**
 * Told which item of a list was tapped.
 */
public interface ItemClickListener {

    /**
     * The item is passed as an Object, whatever the list holds.
     */
    void onItemClick(Object object);
}
