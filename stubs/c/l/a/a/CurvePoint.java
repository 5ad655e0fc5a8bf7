/* Stand-in for the photo filter library's curve point, not served by any registry: one point
 * (x, y) of a tone curve. */
package c.l.a.a;

public class CurvePoint {

    public float x;
    public float y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
