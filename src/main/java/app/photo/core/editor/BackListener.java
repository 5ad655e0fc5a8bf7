/*
 * Click listener that calls the activity's onBackPressed, so a tap acts exactly like the back key,
 * including any override the activity defines.
 */
package app.photo.core.editor;

import android.view.View;

import com.mivetec.selfie_camera.blur_camera.SaveBlurEditorActivity;

/** Leaves the screen as the back key does. */
public class BackListener implements View.OnClickListener {

    public final SaveBlurEditorActivity activity;

    public BackListener(SaveBlurEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
