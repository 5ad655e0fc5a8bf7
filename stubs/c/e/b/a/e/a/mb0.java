/* Stand-ins for the ad SDK's scope accessor type (shrunken name c.e.b.a.e.a.mb0) and the plain product types of the ad scope's graph (rt0, kt0, l70, s8, l71, ...): no behaviour. */
package c.e.b.a.e.a;

abstract class mb0 {
  abstract c30 a();

  abstract i30 b();

  abstract g20 c();

  abstract z20 d();

  abstract p70 e();

  abstract rt0 f();

  abstract kt0 g();

  abstract za0 h();
}

/** Own base of the products below: keeps the values a product was built from. */
class Product {
  final Object[] parts;

  Product(Object... parts) {
    this.parts = parts;
  }
}

final class rt0 extends Product {
  rt0(g20 a, z20 b, i30 c, t30 d, Object e, f40 f, z70 g, a50 h, p20 i) {
    super(a, b, c, d, e, f, g, h, i);
  }
}

final class kt0 extends Product {
  kt0(g20 a, z20 b, i30 c, t30 d, Object e, f40 f, z70 g, a50 h, p20 i) {
    super(a, b, c, d, e, f, g, h, i);
  }
}

final class l70<T> extends Product {
  l70(Object... parts) {
    super(parts);
  }
}

final class s8 extends Product {
  s8(Object... parts) {
    super(parts);
  }
}

final class l71 extends Product {
  l71(Object... parts) {
    super(parts);
  }
}

final class ob0 extends Product {
  ob0(Object... parts) {
    super(parts);
  }
}

final class pb0 extends Product {
  pb0(Object... parts) {
    super(parts);
  }
}

final class b62 extends Product {
  b62(Object... parts) {
    super(parts);
  }
}

final class xv extends Product {
  xv(Object... parts) {
    super(parts);
  }
}

final class qv extends Product {
  qv(Object... parts) {
    super(parts);
  }
}

final class zv extends Product {
  zv(Object... parts) {
    super(parts);
  }
}

final class c30 extends Product {
  c30(Object... parts) {
    super(parts);
  }
}

final class y71 extends Product {
  y71(Object... parts) {
    super(parts);
  }
}

final class ov extends Product {
  ov(Object... parts) {
    super(parts);
  }
}

final class i30 extends Product {
  i30(Object... parts) {
    super(parts);
  }
}

final class g20 extends Product {
  g20(Object... parts) {
    super(parts);
  }
}

final class cj0 extends Product {
  cj0(Object... parts) {
    super(parts);
  }
}

final class av0 extends Product {
  av0(Object... parts) {
    super(parts);
  }
}

final class l40 extends Product {
  l40(Object... parts) {
    super(parts);
  }
}

final class kb0 extends Product {
  kb0(Object... parts) {
    super(parts);
  }
}

final class wc0 extends Product {
  wc0(Object... parts) {
    super(parts);
  }
}

final class z20 extends Product {
  z20(Object... parts) {
    super(parts);
  }
}

final class t70 extends Product {
  t70(Object... parts) {
    super(parts);
  }
}

final class p70 extends Product {
  p70(Object... parts) {
    super(parts);
  }
}

final class t30 extends Product {
  t30(Object... parts) {
    super(parts);
  }
}

final class wz extends Product {
  wz(Object... parts) {
    super(parts);
  }
}

final class f40 extends Product {
  f40(Object... parts) {
    super(parts);
  }
}

final class z70 extends Product {
  z70(Object... parts) {
    super(parts);
  }
}

final class a50 extends Product {
  a50(Object... parts) {
    super(parts);
  }
}

final class t20 extends Product {
  t20(Object... parts) {
    super(parts);
  }
}

final class p20 extends Product {
  p20(Object... parts) {
    super(parts);
  }
}

final class c20 extends Product {
  c20(Object... parts) {
    super(parts);
  }
}

final class cz extends Product {
  cz(Object... parts) {
    super(parts);
  }
}

final class jf0 extends Product {
  jf0(Object... parts) {
    super(parts);
  }
}

final class kc0 extends Product {
  kc0(Object... parts) {
    super(parts);
  }
}

final class k70 extends Product {
  k70(Object... parts) {
    super(parts);
  }
}

final class ka0 extends Product {
  ka0(Object... parts) {
    super(parts);
  }
}

final class tb0 extends Product {
  tb0(Object... parts) {
    super(parts);
  }
}

final class iw extends Product {
  iw(Object... parts) {
    super(parts);
  }
}

final class pc0 extends Product {
  pc0(Object... parts) {
    super(parts);
  }
}

final class xa0 extends Product {
  xa0(Object... parts) {
    super(parts);
  }
}

final class fb0 extends Product {
  fb0(Object... parts) {
    super(parts);
  }
}

final class hc0 extends Product {
  hc0(Object... parts) {
    super(parts);
  }
}

final class za0 extends Product {
  za0(Object... parts) {
    super(parts);
  }
}

final class bf0 extends Product {
  bf0(Object... parts) {
    super(parts);
  }
}

final class ze0 extends Product {
  ze0(Object... parts) {
    super(parts);
  }
}

final class ef0 extends Product {
  ef0(Object... parts) {
    super(parts);
  }
}

final class ve0 extends Product {
  ve0(Object... parts) {
    super(parts);
  }
}

final class df0 extends Product {
  df0(Object... parts) {
    super(parts);
  }
}

final class sg extends Product {
  sg(Object... parts) {
    super(parts);
  }
}

final class sf0 extends Product {
  sf0(Object... parts) {
    super(parts);
  }
}

final class le0 extends Product {
  le0(Object... parts) {
    super(parts);
  }
}

// Set element types.
final class d30 {
}

final class h20 {
}

final class sa2 {
}

final class a30 {
}

final class m40 {
}

final class q70 {
}

final class x30 {
}

final class e50 {
}

final class m20 {
}

final class f62 {
}

final class w20 {
}
