package app.module;

/**
 * Supplies a value of type T.
 */
public interface Provider<T> {

    /**
     * Unlike Factory, nothing here requires a new value on each call.
     */
    T get();
}
