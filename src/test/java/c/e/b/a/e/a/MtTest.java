/*
 * Builds an mt from fresh arguments and checks identities: a() gives the same object each call,
 * f() gives a new rt0 each call sharing parts[0], and h() gives one non-null object.
 */
package c.e.b.a.e.a;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class MtTest {

    @Test
    public void buildingTheScopeWiresItsGraph() {
        mt scope = new mt(new it(), new sz(), new xb0(null), new na0(), new gt());

        assertSame(scope.a(), scope.a());
        rt0 first = scope.f();
        rt0 second = scope.f();
        assertNotSame(first, second);
        // Both are built from the same cached providers.
        assertSame(first.parts[0], second.parts[0]);
        assertNotNull(scope.h());
        assertSame(scope.h(), scope.h());
    }
}
