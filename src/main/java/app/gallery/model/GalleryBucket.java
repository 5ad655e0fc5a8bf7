/*
 * Holds one gallery folder: its name and cover path from the constructor, plus an image count and
 * image list that callers set afterwards.
 */
package app.gallery.model;

import java.util.ArrayList;

public class GalleryBucket {

    public String name, coverPath;
    public int imageCount;
    public ArrayList<GalleryImage> images;

    public GalleryBucket(String name, String coverPath) {
        this.name = name;
        this.coverPath = coverPath;
    }
}
