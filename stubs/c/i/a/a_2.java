/* Stand-in for the GL filter and beauty engine's entry point (shrunken name c.i.a.a), a renderer no
 * registry serves: a plain engine bound to one image view; the beauty level it sets smooths what
 * that view renders. */
package c.i.a;

public class a_2 {

    private static a_2 instance;

    private final c.i.a.g.b.a_2 view;

    private a_2(c.i.a.g.b.a_2 view) {
        this.view = view;
    }

    /** The engine built last, or null before any was built. */
    public static a_2 a() {
        return instance;
    }

    /** Sets the beauty (skin smoothing) level, 0 for none. */
    public void c(int level) {
        view.setBeautyLevel(level);
    }

    /** Builds the engine for a view, which becomes the current render view. */
    public static class a_3 {

        public a_2 a(c.i.a.g.b.a_2 view) {
            c.i.a.f.b_2.c = view;
            instance = new a_2(view);
            return instance;
        }
    }
}
