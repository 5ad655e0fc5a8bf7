package com.mivetec.selfie_camera.gallery.ui;

import android.app.Activity;

import app.selfie.camera.base.App;

/**
 * Leaves the screen the user is on.
 */
public class ActivityHelper {

    /** Finishes the activity that set itself up last. */
    public static void goBack() {
        // If either the holder or the activity it refers to is absent, nothing happens.
        Activity activity = App.currentActivity == null ? null : App.currentActivity.get();
        if (activity != null)
            activity.finish();
    }
}
