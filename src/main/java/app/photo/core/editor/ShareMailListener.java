package app.photo.core.editor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivetec.selfie_camera.R;
import com.mivetec.selfie_camera.blur_camera.SaveBlurEditorActivity;

/** Sends the saved image by mail: only apps that send mail are asked. */
public class ShareMailListener extends ShareListener {

    public ShareMailListener(SaveBlurEditorActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(View v) {
        Intent intent = shareIntent();
        // The mailto: selector narrows the apps offered to ones that send mail, while the intent
        // from shareIntent() still carries the image.
        intent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        send(intent, activity.getString(R.string.blured_no_mail));
    }
}
