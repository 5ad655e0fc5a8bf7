/* Stand-in for an ad SDK event type (shrunken name c.e.b.a.a.v.a.o); only a set element type of the ad scope's graph. */
package c.e.b.a.a.v.a;

public class o {
}
