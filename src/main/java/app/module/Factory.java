package app.module;

/**
 * Builds a new object on every call.
 */
public interface Factory {

    /**
     * Must return a fresh object, never one handed out before.
     */
    Object get();
}
