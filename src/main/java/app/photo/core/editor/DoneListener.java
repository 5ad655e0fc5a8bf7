/*
 * Click listener that goes back to MainActivity: it starts MainActivity and then finishes the
 * current screen.
 */
package app.photo.core.editor;

import android.content.Intent;
import android.view.View;

import com.mivetec.selfie_camera.Activitys.MainActivity;
import com.mivetec.selfie_camera.blur_camera.SaveBlurEditorActivity;

/** Goes home: MainActivity comes up and the screens above it close. */
public class DoneListener implements View.OnClickListener {

    public final SaveBlurEditorActivity activity;

    public DoneListener(SaveBlurEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP reuses an existing MainActivity in the task and finishes the activities above
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
