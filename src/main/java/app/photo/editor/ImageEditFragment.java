/*
 * Starts from the state's bitmap, or decodes one when it is missing or recycled, and each
 * transform button replaces bitmap with a transformed copy of the current one, so turns and flips
 * add up. state() picks the shared state; EditFragment overrides it to read the collage's current
 * cell.
 */
package app.photo.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.frame.VectorPath;
import app.photo.editor.activity.App;
import app.photo.editor.util.BitmapCapture;

import com.mivetec.selfie_camera.R;

/**
 * Rotates and flips the picture handed to it through the shared state. Done puts the result into
 * that state and returns RESULT_OK; back returns without it.
 */
public class ImageEditFragment extends BaseFragment implements View.OnClickListener {

    public VectorPath state;
    public Bitmap bitmap;
    public ImageView imageView;

    /** The shared state this editor works on. */
    public VectorPath state() {
        return App.currentState;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = state();
        bitmap = state.bitmap;
        // Decoding prefers state.path and uses imagePath only when path is null, sampled to the
        // state's width and height.
        if (bitmap == null || bitmap.isRecycled())
            bitmap = BitmapCapture.getInstance().loadBitmap(state.path != null ? state.path : state.imagePath,
                    state.width, state.height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_image_edit, container, false);
        imageView = view.findViewById(R.id.image_edit_view);
        imageView.setImageBitmap(bitmap);
        int[] buttons = {R.id.btn_rotate_left, R.id.btn_rotate_right, R.id.btn_flip_horizontal,
                R.id.btn_flip_vertical, R.id.btn_edit_done, R.id.btn_edit_back};
        for (int id : buttons)
            view.findViewById(id).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A fresh matrix per tap holds only this step; the history lives in bitmap itself.
        Matrix matrix = new Matrix();
        if (id == R.id.btn_rotate_left) {
            matrix.postRotate(-90);
        } else if (id == R.id.btn_rotate_right) {
            matrix.postRotate(90);
        } else if (id == R.id.btn_flip_horizontal) {
            matrix.postScale(-1, 1);
        } else if (id == R.id.btn_flip_vertical) {
            matrix.postScale(1, -1);
        } else {
            // Any other registered button ends the screen; only done also marks the state edited
            // and sets RESULT_OK.
            if (id == R.id.btn_edit_done) {
                state.bitmap = bitmap;
                state.edited = true;
                getActivity().setResult(Activity.RESULT_OK);
            }
            getActivity().finish();
            return;
        }
        // Turning a 400x300 picture gives a 300x400 one; createBitmap shifts the mapped bounds
        // back to the origin, so negative flip scales still land inside, and true smooths the
        // resampling.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        imageView.setImageBitmap(bitmap);
    }
}
