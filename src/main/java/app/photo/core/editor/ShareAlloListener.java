/*
 * Fixes ShareAppListener to the package com.google.android.apps.fireball, with blured_allo as the
 * app name shown when it is missing.
 */
package app.photo.core.editor;

import com.mivetec.selfie_camera.R;
import com.mivetec.selfie_camera.blur_camera.SaveBlurEditorActivity;

/** Sends the saved image to com.google.android.apps.fireball. */
public class ShareAlloListener extends ShareAppListener {

    public ShareAlloListener(SaveBlurEditorActivity activity) {
        super(activity, "com.google.android.apps.fireball", R.string.blured_allo);
    }
}
