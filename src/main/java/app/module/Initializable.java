package app.module;

/**
 * Exposes an owning session and whether initialization has already happened.
 */
public interface Initializable {

    /**
     * Returns the associated session.
     */
    Session getSession();

    /**
     * Returns whether this has been initialized.
     */
    boolean isInitialized();
}
