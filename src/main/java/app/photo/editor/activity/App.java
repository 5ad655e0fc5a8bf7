package app.photo.editor.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.frame.VectorPath;
import app.photo.editor.ProEditFragment;

import com.mivetec.selfie_camera.R;

/**
 * The photo editor's host activity.
 */
public class App extends app.selfie.camera.base.App {

    /** The photo editor's picture, handed to the screens it opens. */
    public static VectorPath currentState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the text editor reads the same picture as App.session
        app.photo.editor.core.App.session = currentState;
        // currentState must already be set when this activity is created, because it is copied
        // before super.onCreate.
        super.onCreate(savedInstanceState);
    }

    /** Back in the photo editor steps through its open panels, then leaves. */
    @Override
    public void onBackPressed() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content_main);
        // ProEditFragment handles back itself. super.onBackPressed is never called for it, so it
        // must close the screen on its own.
        if (shown instanceof ProEditFragment) {
            ((ProEditFragment) shown).handleBackPress(true);
        } else {
            super.onBackPressed();
        }
    }
}
