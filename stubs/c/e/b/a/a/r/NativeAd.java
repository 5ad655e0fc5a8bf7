/* Stand-in for the second ad network's native ad; an ad service, never filled. */
package c.e.b.a.a.r;

public class NativeAd {

    public void destroy() {
    }
}
