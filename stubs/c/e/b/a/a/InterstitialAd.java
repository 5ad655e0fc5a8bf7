/* Stand-in for the second ad network's interstitial; an ad service, never filled. */
package c.e.b.a.a;

public class InterstitialAd {

    public Object listener;

    public void setAdListener(Object listener) {
        this.listener = listener;
    }
}
