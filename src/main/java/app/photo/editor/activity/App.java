package app.photo.editor.activity;

import app.frame.VectorPath;

/**
 * The photo editor's host activity.
 */
public class App extends app.selfie.camera.base.App {

    /** The photo editor's picture, handed to the screens it opens. */
    public static VectorPath currentState;
}
