/* Stand-in for the GL engine's capture event (shrunken name c.i.a.g.a): run on the view's GL queue,
 * it hands the view's rendered picture to the callback. */
package c.i.a.g;

public class a_2 implements Runnable {

    private final c.i.a.g.b.a_2 view;
    private final c.i.a.f.a_2 callback;

    public a_2(c.i.a.g.b.a_2 view, c.i.a.f.a_2 callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.a(view.getBitmap());
    }
}
