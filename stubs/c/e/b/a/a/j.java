/* Stand-in for the second ad network's interstitial (shrunken name c.e.b.a.a.j); an ad service, never filled. */
package c.e.b.a.a;

public class j {

    public Object listener;

    /** setAdListener */
    public void c(Object listener) {
        this.listener = listener;
    }
}
