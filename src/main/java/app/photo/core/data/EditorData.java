package app.photo.core.data;

import android.graphics.Bitmap;

/**
 * The image the blur editor works on, handed from screen to screen: the picked file, its decoded
 * bitmap and the crop made of it.
 */
public class EditorData {

    /**
     * Static: shared by every screen and kept until overwritten or the process ends.
     */
    public static String imagePath;

    public static Bitmap bitmap;

    public static Bitmap croppedImage;
}
