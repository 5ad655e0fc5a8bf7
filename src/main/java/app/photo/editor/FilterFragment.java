/*
 * Loads the cell's picture once in onCreate; each filter tap then rebuilds the preview from that
 * unfiltered picture, so filters replace each other rather than stack. Done writes the preview
 * into the shared cell. App.currentPath must be set before creation, as onCreate reads it at once.
 */
package app.photo.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivetec.selfie_camera.R;

import app.frame.VectorPath;
import app.photo.collage.base.App;
import app.photo.editor.util.BitmapCapture;

/**
 * Colour filters for the collage cell handed over as {@link App#currentPath}: a tap on a filter
 * shows the cell's picture through it; done puts the filtered picture into the cell and returns
 * RESULT_OK, back returns without it.
 */
public class FilterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filter codes for apply; any value other than NONE, GREY or SEPIA takes the invert branch.
     */
    public static final int NONE = 0, GREY = 1, SEPIA = 2, INVERT = 3;

    public VectorPath state;
    public Bitmap original;
    public Bitmap filtered;
    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = App.currentPath;
        original = state.bitmap;
        // A cell whose bitmap is missing or recycled is decoded again from its image path, sampled
        // to the cell's width and height.
        if (original == null || original.isRecycled())
            original = BitmapCapture.getInstance().loadBitmap(state.imagePath, state.width, state.height);
        // No filter yet: filtered is the very same object as original, so done without a tap puts
        // the unfiltered picture back.
        filtered = original;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_collage_filter, container, false);
        imageView = view.findViewById(R.id.collage_filter_image);
        imageView.setImageBitmap(filtered);
        int[] buttons = {R.id.collage_filter_none, R.id.collage_filter_grey, R.id.collage_filter_sepia,
                R.id.collage_filter_invert, R.id.collage_filter_done, R.id.collage_filter_back};
        for (int id : buttons)
            view.findViewById(id).setOnClickListener(this);
        return view;
    }

    /** The picture seen through the filter. */
    public static Bitmap apply(Bitmap source, int filter) {
        // NONE returns the source itself, not a copy.
        if (filter == NONE)
            return source;
        ColorMatrix matrix = new ColorMatrix();
        if (filter == GREY) {
            matrix.setSaturation(0);
        } else if (filter == SEPIA) {
            // Sepia mixes all three channels into each; white (255,255,255) gives red 344.5, green
            // 306.8 and blue 238.9, which the filter clamps to 255, 255 and 239.
            matrix.set(new float[]{
                    0.393f, 0.769f, 0.189f, 0, 0,
                    0.349f, 0.686f, 0.168f, 0, 0,
                    0.272f, 0.534f, 0.131f, 0, 0,
                    0, 0, 0, 1, 0});
        } else {
            // Invert maps each channel c to 255 - c, so red 200 becomes 55; the last row keeps
            // alpha as it was.
            matrix.set(new float[]{
                    -1, 0, 0, 0, 255,
                    0, -1, 0, 0, 255,
                    0, 0, -1, 0, 255,
                    0, 0, 0, 1, 0});
        }
        // Draws into a new same-size bitmap; the source stays unchanged.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.collage_filter_done) {
            state.bitmap = filtered;
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else if (id == R.id.collage_filter_back) {
            getActivity().finish();
        } else {
            // The four filter buttons map to their codes; an id matching none falls back to NONE.
            int filter = id == R.id.collage_filter_grey ? GREY : id == R.id.collage_filter_sepia ? SEPIA
                    : id == R.id.collage_filter_invert ? INVERT : NONE;
            filtered = apply(original, filter);
            imageView.setImageBitmap(filtered);
        }
    }
}
