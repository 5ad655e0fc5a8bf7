package app.photo.collage.util;

/**
 * Receives the result of a pick or a load: a chosen item, or a decoded bitmap (null when none).
 */
public interface ResultCallback {

    /**
     * Callers cast: BackgroundAdapter passes an Integer colour resource (0 for none),
     * StickerAdapter a StickerItem.
     */
    void onResult(Object result);
}
