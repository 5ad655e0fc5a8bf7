package app.photo.core.editor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.mivetec.selfie_camera.R;
import com.mivetec.selfie_camera.blur_camera.SaveBlurEditorActivity;

import java.io.File;

/** Offers the saved image to every app that takes one. */
public class ShareListener implements View.OnClickListener {

    public final SaveBlurEditorActivity activity;

    public ShareListener(SaveBlurEditorActivity activity) {
        this.activity = activity;
    }

    /** The authority of the manifest's FileProvider, which serves the saved JPEGs. */
    public static final String AUTHORITY = "com.mivetec.selfie_camera.fileprovider";

    /** An ACTION_SEND of the saved JPEG, as a content URI the receiving app may read. */
    public Intent shareIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths the
        // provider serves.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, AUTHORITY, new File(activity.imagePath)));
        // Without this grant the receiving app cannot open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** Sends the intent; when no app takes it, says so instead. */
    public void send(Intent intent, String missingMessage) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, missingMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // The chooser lets the user pick any app that takes a JPEG; its title and fallback message
        // come from resources.
        send(Intent.createChooser(shareIntent(), activity.getString(R.string.blured_share_image)),
                activity.getString(R.string.blured_no_app));
    }
}
