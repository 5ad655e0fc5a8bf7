/*
 * Builds its view in code: one black, fit-centred ImageView showing the picture whose path came in
 * the arguments.
 */
package app.photo.editor;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.photo.editor.util.BitmapCapture;

/**
 * Shows a saved picture.
 */
public class ResultFragment extends BaseFragment {

    public static final String PATH = "path";

    public ImageView imageView;

    /** The arguments that show the picture saved at this path. */
    public static Bundle newInstance(String path) {
        // Returns only the arguments bundle; the host creates the fragment from the class name, as
        // ViewBinder's onDone does.
        Bundle args = new Bundle();
        args.putString(PATH, path);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        imageView = new ImageView(getActivity());
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The screen's width and height in pixels are the size loadBitmap is asked for.
        imageView.setImageBitmap(BitmapCapture.getInstance().loadBitmap(getArguments().getString(PATH),
                metrics.widthPixels, metrics.heightPixels));
        return imageView;
    }
}
