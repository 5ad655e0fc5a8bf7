package app.photo.editor.core;

import app.frame.VectorPath;

/**
 * The app's base activity as this part of the app names it.
 */
public class App extends app.selfie.camera.base.App {

    /** The picture the text editor works on: the photo editor's App.currentState. */
    public static VectorPath session;
}
