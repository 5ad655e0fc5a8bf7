package app.module;

/**
 * A dependency handed around by this module; it declares nothing of its own.
 */
public interface Manager {
}
