/* Stand-in for the second ad network's native ad (shrunken name c.e.b.a.a.r.j); an ad service, never filled. */
package c.e.b.a.a.r;

public class j {

    /** destroy */
    public void a() {
    }
}
