package app.photo.editor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Loads pictures at a size that fits a screen area, captures views and saves pictures to the
 * app's folder in the public pictures directory.
 */
public class BitmapCapture {

    public static final String FOLDER = "SelfieCamera";

    private static BitmapCapture instance;

    public static synchronized BitmapCapture getInstance() {
        if (instance == null)
            instance = new BitmapCapture();
        return instance;
    }

    /**
     * Decodes the file, sampled down by powers of two while it stays at least as large as the
     * requested size; null when it cannot be read.
     */
    public Bitmap loadBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: a 4000×3000 file and a 1000×700 request give a sample size of 4 and a 1000×750
        // result. A width or height of 0 or less decodes at full size.
        while (width > 0 && height > 0 && options.outWidth / (sampleSize * 2) >= width
                && options.outHeight / (sampleSize * 2) >= height)
            sampleSize *= 2;
        // Fresh options turn inJustDecodeBounds off for the real decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        // The bitmap is mutable so it can be drawn on afterwards.
        options.inMutable = true;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The view as drawn, at its laid-out size. */
    public Bitmap captureView(View view) {
        // The view must be laid out; createBitmap throws on a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the picture as a JPEG in the app's pictures folder, under the given name or a new one;
     * returns its path, or null when it could not be written.
     */
    public String saveImage(Bitmap bitmap, String name) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), FOLDER);
        if (name == null)
            name = "IMG_" + System.currentTimeMillis() + ".jpg";
        File file = new File(folder, name);
        // isDirectory is checked first because mkdirs also returns false when the folder already
        // exists.
        if (!folder.isDirectory() && !folder.mkdirs())
            return null;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
