/*
 * Stores ten dependencies in final public fields, assigned once in the constructor with no checks,
 * so a null argument stays null. Nothing here calls any of them; the class only bundles them for
 * code that reads its fields.
 */
package app.module;

/**
 * Keeps the ten dependencies it was built from, in constructor order.
 */
public class Logic {

    public final Repository repository;
    public final Manager manager;
    public final Dispatcher dispatcher;
    public final Scheduler scheduler;
    public final Cache cache;
    public final Logger logger;
    public final Monitor monitor;
    public final Parser parser;
    public final Tracker tracker;
    public final Notifier notifier;

    public Logic(Repository repository, Manager manager, Dispatcher dispatcher, Scheduler scheduler,
                 Cache cache, Logger logger, Monitor monitor, Parser parser, Tracker tracker,
                 Notifier notifier) {
        this.repository = repository;
        this.manager = manager;
        this.dispatcher = dispatcher;
        this.scheduler = scheduler;
        this.cache = cache;
        this.logger = logger;
        this.monitor = monitor;
        this.parser = parser;
        this.tracker = tracker;
        this.notifier = notifier;
    }
}
