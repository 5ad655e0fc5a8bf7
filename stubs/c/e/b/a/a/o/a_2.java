/* Stand-in for an ad SDK notifier type (shrunken name c.e.b.a.a.o.a); only a set element type of the ad scope's graph. */
package c.e.b.a.a.o;

public class a_2 {
}
