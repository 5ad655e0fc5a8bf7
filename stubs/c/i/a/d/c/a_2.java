/* Stand-in for the GL engine's filter parameters (shrunken name c.i.a.d.c.a): the filter in use. */
package c.i.a.d.c;

public class a_2 {

    /** The filter last set on a render view. */
    public static b_2 a = b_2.NONE;
}
