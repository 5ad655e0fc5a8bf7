/* Stand-in for the photo filter library's curve point (shrunken name c.l.a.a.a), not served by
 * any registry: one point (x, y) of a tone curve. */
package c.l.a.a;

public class a_2 {

    public float x;
    public float y;

    public a_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
