/* Stand-in for the GL engine's shared parameters (shrunken name c.i.a.f.b): the current render view. */
package c.i.a.f;

public class b_2 {

    public static c.i.a.g.b.a_2 c;
}
