package com.mivetec.selfie_camera.MagicCamera.ui;

/**
 * The camera screen's launch state, which tells it how it was returned to (2: the editor left and
 * deleted the camera picture).
 */
public class CameraActivity {

    public static int launchState;
}
