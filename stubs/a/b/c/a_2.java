/* Stand-in for the support library's ActionBar (shrunken name a.b.c.a). */
package a.b.c;

public abstract class a_2 {

    /** setTitle(int) */
    public abstract void d(int resId);
}
