package app.selfie.common.camera.tools.shared;

/** What the camera screens share: the screen's size in pixels. */
public class SharedBitmap {
    /**
     * Static, so zero until something assigns it.
     */
    public static int screenWidth;
    public static int screenHeight;
}
