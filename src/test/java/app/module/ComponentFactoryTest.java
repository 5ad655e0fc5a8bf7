/*
 * Checks that ComponentFactory.get() builds a fresh Logic by asking each of its ten providers in
 * constructor order, and that a null provider is only noticed when get() runs.
 */
package app.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ComponentFactoryTest {

    private final List<String> asked = new ArrayList<>();

    /**
     * Each provider records its name in asked on every get() and returns a proxy whose every
     * method, toString included, answers with that name, so a field of Logic shows which provider
     * filled it.
     */
    private <T> Provider<T> provider(final String name, final Class<T> type) {
        return new Provider<T>() {
            @Override
            public T get() {
                asked.add(name);
                return type.cast(java.lang.reflect.Proxy.newProxyInstance(
                        type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> name));
            }
        };
    }

    private ComponentFactory factory(Provider<Notifier> notifier) {
        return new ComponentFactory(provider("repository", Repository.class),
                provider("manager", Manager.class), provider("dispatcher", Dispatcher.class),
                provider("scheduler", Scheduler.class), provider("cache", Cache.class),
                provider("logger", Logger.class), provider("monitor", Monitor.class),
                provider("parser", Parser.class), provider("tracker", Tracker.class), notifier);
    }

    @Test
    public void getBuildsANewLogicFromEveryProviderInConstructorOrder() {
        ComponentFactory factory = factory(provider("notifier", Notifier.class));
        Logic first = (Logic) factory.get();
        assertEquals(List.of("repository", "manager", "dispatcher", "scheduler", "cache", "logger",
                "monitor", "parser", "tracker", "notifier"), asked);
        assertEquals("repository", first.repository.toString());
        assertEquals("tracker", first.tracker.toString());
        assertEquals("notifier", first.notifier.toString());

        Logic second = (Logic) factory.get();
        // Ten entries per call: the second get() asks every provider again instead of reusing the
        // first instances.
        assertEquals(20, asked.size());
        assertNotSame(first, second);
        assertNotSame(first.manager, second.manager);
    }

    @Test
    public void aNullProviderFailsOnlyWhenGetIsCalled() {
        ComponentFactory factory = factory(null);
        assertSame(null, factory.notifierProvider);
        try {
            factory.get();
            fail();
        } catch (NullPointerException expected) {
            // Nine entries: every other provider was asked before the missing notifier provider
            // was reached.
            assertEquals(9, asked.size());
        }
    }
}
