/*
 * Builds a Logic from one value taken from each of ten stored providers. The constructor only
 * records the providers. Each get() call asks every provider anew and returns a separate Logic.
 */
package app.module;

/**
 * Creates a {@link Logic} from the values of its providers.
 */
public final class ComponentFactory implements Factory {

    /**
     * All ten fields are final and set once in the constructor, so the providers cannot be swapped
     * after construction.
     */
    public final Provider<Repository> repositoryProvider;
    public final Provider<Manager> managerProvider;
    public final Provider<Dispatcher> dispatcherProvider;
    public final Provider<Scheduler> schedulerProvider;
    public final Provider<Cache> cacheProvider;
    public final Provider<Logger> loggerProvider;
    public final Provider<Monitor> monitorProvider;
    public final Provider<Parser> parserProvider;
    public final Provider<Tracker> trackerProvider;
    public final Provider<Notifier> notifierProvider;

    /**
     * No argument is checked here. A null provider only surfaces as a NullPointerException when
     * get() dereferences it.
     */
    public ComponentFactory(Provider<Repository> repositoryProvider,
                     Provider<Manager> managerProvider,
                     Provider<Dispatcher> dispatcherProvider,
                     Provider<Scheduler> schedulerProvider,
                     Provider<Cache> cacheProvider,
                     Provider<Logger> loggerProvider,
                     Provider<Monitor> monitorProvider,
                     Provider<Parser> parserProvider,
                     Provider<Tracker> trackerProvider,
                     Provider<Notifier> notifierProvider) {
        this.repositoryProvider = repositoryProvider;
        this.managerProvider = managerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.schedulerProvider = schedulerProvider;
        this.cacheProvider = cacheProvider;
        this.loggerProvider = loggerProvider;
        this.monitorProvider = monitorProvider;
        this.parserProvider = parserProvider;
        this.trackerProvider = trackerProvider;
        this.notifierProvider = notifierProvider;
    }

    @Override public final Object get() {
        // Java evaluates the arguments left to right, so the repository provider is asked first
        // and the notifier provider last. If one throws, the later providers are never called and
        // no Logic is returned.
        return new Logic(
                repositoryProvider.get(),
                managerProvider.get(),
                dispatcherProvider.get(),
                schedulerProvider.get(),
                cacheProvider.get(),
                loggerProvider.get(),
                monitorProvider.get(),
                parserProvider.get(),
                trackerProvider.get(),
                notifierProvider.get()
        );
    }

}
