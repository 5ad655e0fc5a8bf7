/*
 * Click listener that copies the activity's saved image into a folder named after the app inside
 * the shared Pictures directory, asks the media scanner to index the copy, and shows a success
 * toast. An IOException while opening or copying shows a failure toast and skips the scan.
 */
package app.photo.core.editor;

import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.mivetec.selfie_camera.R;
import com.mivetec.selfie_camera.blur_camera.SaveBlurEditorActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies the saved image into the public pictures folder and has the media store scan it. */
public class SaveGalleryListener implements View.OnClickListener {

    public final SaveBlurEditorActivity activity;

    public SaveGalleryListener(SaveBlurEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        File source = new File(activity.imagePath);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getString(R.string.app_name));
        // Keeps the source's file name, so saving the same image again overwrites the earlier
        // copy.
        File copy = new File(dir, source.getName());
        try {
            // The mkdirs result is ignored; a folder that could not be made surfaces as an
            // IOException from FileOutputStream.
            dir.mkdirs();
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            Toast.makeText(activity, R.string.blured_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The MIME type is fixed to JPEG, and the null callback means the scan finishes with no
        // notice.
        MediaScannerConnection.scanFile(activity, new String[]{copy.getAbsolutePath()},
                new String[]{"image/jpeg"}, null);
        Toast.makeText(activity, R.string.blured_saved, Toast.LENGTH_SHORT).show();
    }
}
