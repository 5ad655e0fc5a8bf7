package app.photo.core.editor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.mivetec.selfie_camera.R;
import com.mivetec.selfie_camera.blur_camera.SaveBlurEditorActivity;

import java.io.File;

/** Offers the saved image to every app that takes one. */
public class ShareListener implements View.OnClickListener {

    public final SaveBlurEditorActivity activity;

    public ShareListener(SaveBlurEditorActivity activity) {
        this.activity = activity;
    }

    /** An ACTION_SEND of the saved JPEG. */
    public Intent shareIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(activity.imagePath)));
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
        send(Intent.createChooser(shareIntent(), activity.getString(R.string.blured_share_image)),
                activity.getString(R.string.blured_no_app));
    }
}
