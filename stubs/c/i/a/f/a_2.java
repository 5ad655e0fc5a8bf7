/* Stand-in for the GL engine's result callback (shrunken name c.i.a.f.a). */
package c.i.a.f;

public interface a_2 {

    void a(Object result);
}
