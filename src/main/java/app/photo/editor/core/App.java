package app.photo.editor.core;

/**
 * The app's base activity as this part of the app names it.
 */
public class App extends app.selfie.camera.base.App {
}
