/* Stand-ins for the ad SDK's root component (shrunken name c.e.b.a.e.a.it) and the holders an ad scope is built from (sz, xb0, na0, gt, v00): plain providers of plain values; no ad is loaded. */
package c.e.b.a.e.a;

import android.view.View;

import java.util.Set;

final class it {
  final sv1<Object> E = Product::new, d1 = Product::new, e2 = Product::new, i2 = Product::new,
      m2 = Product::new, l = Product::new, m0 = Product::new, o = Product::new,
      t1 = Product::new, v = Product::new;
  // Providers of single set elements.
  final sv1<l70<?>> H1 = l70::new, K1 = l70::new, L1 = l70::new, O1 = l70::new, P1 = l70::new,
      U1 = l70::new, V1 = l70::new, W1 = l70::new, a2 = l70::new;
  // Providers of collections of set elements.
  final sv1<Set<l70<?>>> F1 = it::set, G1 = it::set, I1 = it::set, J1 = it::set, M1 = it::set,
      N1 = it::set, Q1 = it::set, R1 = it::set, S1 = it::set, T1 = it::set, X1 = it::set,
      Y1 = it::set, Z1 = it::set, f2 = it::set, g2 = it::set, h2 = it::set, j2 = it::set;
  final Shared n2 = new Shared();

  /** The root's shared providers. */
  static final class Shared {
    final sv1<Object> S = Product::new, T = Product::new, V = Product::new, W = Product::new,
        d = Product::new, h = Product::new, l = Product::new, z = Product::new;
  }

  private static Set<l70<?>> set() {
    return Set.of(new l70<>());
  }
}

final class sz {
}

/** Holds the scope's ad view (null when there is none). */
final class xb0 {
  final View a;

  xb0(View view) {
    this.a = view;
  }
}

final class na0 {
}

final class gt {
}

final class v00 {
}
