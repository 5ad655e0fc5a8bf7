/*
 * Builds the collage editor's layout and sticker lists, and the photo editor's sticker category,
 * from the JSON asset at TEMPLATES. Each public query calls read, which re-opens and re-parses the
 * asset, so nothing parsed is kept between calls. getFrameList uses nearestCount to pick the
 * layout list whose image-count key is closest to the request, turns each entry into a
 * FrameLayout2 with layout, and converts overlay and sticker names to drawable ids written as
 * digit strings through drawable. A missing or malformed asset becomes an IllegalStateException.
 */
package app.frame;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;

import app.photo.collage.frame.StickerItem;
import app.photo.editor.model.FrameItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The collage layouts and stickers, read from assets/collage/templates.json: per image count a
 * list of layouts, each a template size with its cells (x, y, w, h in template units; optional
 * "blurred" and "shape": "oval") and an optional overlay drawable; and a list of sticker drawables.
 */
public class CollageTemplates {

    /**
     * Path relative to the assets root, opened by read.
     */
    public static final String TEMPLATES = "collage/templates.json";

    private static CollageTemplates instance;

    /** The text editor's font list, built by its first user. */
    public ArrayList<String> paths;

    /**
     * Synchronized, so concurrent first callers still get a single shared instance.
     */
    public static synchronized CollageTemplates getInstance() {
        if (instance == null)
            instance = new CollageTemplates();
        return instance;
    }

    /** The layouts for this many images (the nearest count the templates have) and the stickers. */
    public FrameList getFrameList(Context context, int imageCount) {
        JSONObject templates = read(context);
        FrameList frameList = new FrameList();
        FrameList.LayoutGroup layoutGroup = new FrameList.LayoutGroup();
        // A "layouts" object is required: without it optJSONObject gives null and the next line
        // throws NullPointerException.
        JSONObject byCount = templates.optJSONObject("layouts");
        // Keys are image counts as strings; with keys "2", "3" and "4" and imageCount 6,
        // nearestCount gives 4, so the "4" list is used.
        JSONArray layouts = byCount.optJSONArray(String.valueOf(nearestCount(byCount, imageCount)));
        // A missing list leaves the group empty but still added, so callers always get exactly one
        // layout group and one sticker group.
        for (int i = 0; layouts != null && i < layouts.length(); i++)
            layoutGroup.layouts.add(layout(context, layouts.optJSONObject(i)));
        frameList.layoutGroups.add(layoutGroup);
        FrameList.StickerGroup stickerGroup = new FrameList.StickerGroup();
        for (String source : stickers(context, templates))
            stickerGroup.stickers.add(new StickerItem(source));
        frameList.stickerGroups.add(stickerGroup);
        return frameList;
    }

    /** The photo editor's sticker categories (one, holding every sticker). */
    public FrameList loadFrames(Context context) {
        FrameList frameList = new FrameList();
        FrameList.Category category = new FrameList.Category();
        for (String source : stickers(context, read(context)))
            category.items.add(new FrameItem(source));
        frameList.categories.add(category);
        return frameList;
    }

    /** The largest image count the templates cover. */
    public int maxImageCount(Context context) {
        // With Integer.MAX_VALUE as the target, the distance shrinks as the count grows, so the
        // largest key wins; with no keys the result is -1.
        return nearestCount(read(context).optJSONObject("layouts"), Integer.MAX_VALUE);
    }

    /**
     * Strict < keeps the earlier key on a tie, so for keys 2 and 4 and imageCount 3 the result
     * depends on key iteration order; a non-numeric key throws NumberFormatException.
     */
    static int nearestCount(JSONObject layouts, int imageCount) {
        int best = -1;
        for (Iterator<String> keys = layouts.keys(); keys.hasNext(); ) {
            int count = Integer.parseInt(keys.next());
            if (best < 0 || Math.abs(count - imageCount) < Math.abs(best - imageCount))
                best = count;
        }
        return best;
    }

    private FrameLayout2 layout(Context context, JSONObject json) {
        // optDouble yields NaN for a missing "w" or "h".
        FrameLayout2 layout = new FrameLayout2((float) json.optDouble("w"), (float) json.optDouble("h"));
        String overlay = json.optString("overlay", null);
        if (overlay != null)
            layout.overlayName = drawable(context, overlay);
        JSONArray cells = json.optJSONArray("cells");
        for (int i = 0; cells != null && i < cells.length(); i++) {
            JSONObject cell = cells.optJSONObject(i);
            float width = (float) cell.optDouble("w"), height = (float) cell.optDouble("h");
            Path shape = null;
            // The oval spans the cell's own 0,0 to width,height box; CellLayout scales it to the
            // view's size.
            if ("oval".equals(cell.optString("shape"))) {
                shape = new Path();
                shape.addOval(new RectF(0, 0, width, height), Path.Direction.CW);
            }
            // VectorPath truncates width and height to int, so 120.7 becomes 120.
            layout.paths.add(new VectorPath((float) cell.optDouble("x"), (float) cell.optDouble("y"),
                    width, height, cell.optBoolean("blurred"), shape));
        }
        return layout;
    }

    private ArrayList<String> stickers(Context context, JSONObject templates) {
        ArrayList<String> sources = new ArrayList<>();
        JSONArray stickers = templates.optJSONArray("stickers");
        for (int i = 0; stickers != null && i < stickers.length(); i++)
            sources.add(drawable(context, stickers.optString(i)));
        return sources;
    }

    /** A drawable's id as digits. */
    private static String drawable(Context context, String name) {
        return String.valueOf(context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
    }

    private static JSONObject read(Context context) {
        try (InputStream in = context.getAssets().open(TEMPLATES)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Stops when read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            return new JSONObject(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            // Wraps both I/O and parse failures as one unchecked exception, so callers handle no
            // checked exceptions.
            throw new IllegalStateException("Cannot read " + TEMPLATES, e);
        }
    }
}
