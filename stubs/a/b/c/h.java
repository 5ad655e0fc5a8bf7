/* Stand-in for the support library's AppCompatActivity under its shrunken name; the action bar is the framework's. */
package a.b.c;

public class h extends a.l.a.e {

    /** The action bar. */
    public a_2 s() {
        return new u(this);
    }
}
