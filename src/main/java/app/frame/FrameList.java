/*
 * Plain containers filled by CollageTemplates: getFrameList adds one layout group and one sticker
 * group, and loadFrames adds one category. Each list starts empty, so a list nobody filled reads
 * as empty rather than null.
 */
package app.frame;

import app.photo.collage.frame.StickerItem;
import app.photo.editor.model.FrameItem;

import java.util.ArrayList;

/**
 * Groups of collage layouts and stickers, and the photo editor's sticker categories.
 */
public class FrameList {

    public ArrayList<LayoutGroup> layoutGroups = new ArrayList<>();
    public ArrayList<StickerGroup> stickerGroups = new ArrayList<>();
    public ArrayList<Category> categories = new ArrayList<>();

    public static class LayoutGroup {
        public ArrayList<FrameLayout2> layouts = new ArrayList<>();
    }

    public static class StickerGroup {
        public ArrayList<StickerItem> stickers = new ArrayList<>();
    }

    public static class Category {
        public ArrayList<FrameItem> items = new ArrayList<>();
    }
}
