/* Stand-ins for the ad SDK's provider factories of one ad scope (shrunken names c.e.b.a.e.a.ew, vz, pa0, ..., and the static providers ia0.a, oa1.a, qa1.a, zb0.a): each get() builds a new plain product from its providers' values; nothing is loaded. */
package c.e.b.a.e.a;

import android.view.View;

import c.e.b.a.a.v.a.o;

import java.util.Set;
import java.util.function.Function;

import org.json.JSONObject;

/**
 * Own base of the factories below: get() asks each provider for its value and builds the product
 * from them. A gv1 holder is handed on as it is (its product asks it later), as a cycle needs.
 */
class Factory<T> implements sv1<T> {
  private final Function<Object[], T> make;
  private final Object[] from;

  Factory(Function<Object[], T> make, Object... from) {
    this.make = make;
    this.from = from;
  }

  public T get() {
    Object[] values = from.clone();
    for (int i = 0; i < values.length; i++) {
      if (values[i] instanceof sv1 && !(values[i] instanceof gv1)) {
        values[i] = ((sv1<?>) values[i]).get();
      }
    }
    return make.apply(values);
  }
}

/** Hands on the view that the scope's config holder carries. */
final class ac0 extends Factory<View> {
  ac0(xb0 a) {
    super(v -> ((xb0) v[0]).a, a);
  }
}

final class fa0 extends Factory<Object> {
  fa0() {
    super(Product::new);
  }
}

final class ia0 {
  static final fa0 a = new fa0();
}

final class na1 extends Factory<Object> {
  na1() {
    super(Product::new);
  }
}

final class qa1 {
  static final na1 a = new na1();
}

final class oa1 extends Factory<Object> {
  static final oa1 a = new oa1();

  oa1() {
    super(Product::new);
  }
}

final class zb0 extends Factory<av0> {
  static final zb0 a = new zb0();

  zb0() {
    super(av0::new);
  }
}

final class ew extends Factory<s8> {
  ew(sv1<?> a) {
    super(s8::new, a);
  }
}

final class vz extends Factory<l71> {
  vz(sz a) {
    super(l71::new, a);
  }
}

final class pa0 extends Factory<JSONObject> {
  pa0(na0 a) {
    super(v -> new JSONObject(), a);
  }
}

final class qb0 extends Factory<ob0> {
  qb0(sv1<?> a, sv1<?> b) {
    super(ob0::new, a, b);
  }
}

final class sa0 extends Factory<pb0> {
  sa0(na0 a, sv1<?> b) {
    super(pb0::new, a, b);
  }
}

final class qa0 extends Factory<JSONObject> {
  qa0(na0 a, sv1<?> b) {
    super(v -> new JSONObject(), a, b);
  }
}

final class fw extends Factory<b62> {
  fw(sv1<?> a, sv1<?> b, sv1<?> c, sv1<?> d) {
    super(b62::new, a, b, c, d);
  }
}

final class wv extends Factory<xv> {
  wv(sv1<?> a, sv1<?> b) {
    super(xv::new, a, b);
  }
}

final class dw extends Factory<qv> {
  dw(sv1<?> a, sv1<?> b, sv1<?> c) {
    super(qv::new, a, b, c);
  }
}

final class hw extends Factory<Set<l70<d30>>> {
  hw(sv1<?> a, sv1<?> b, sv1<?> c) {
    super(v -> Set.of(new l70<>(v)), a, b, c);
  }
}

final class n10 extends Factory<Object> {
  n10(sv1<?> a, sv1<?> b, sv1<?> c) {
    super(Product::new, a, b, c);
  }
}

final class c10 extends Factory<l70<d30>> {
  c10(v00 a, sv1<?> b) {
    super(l70::new, a, b);
  }
}

final class j30 extends Factory<c30> {
  j30(sv1<?> a) {
    super(c30::new, a);
  }
}

final class xz extends Factory<y71> {
  xz(sz a) {
    super(y71::new, a);
  }
}

final class p00 extends Factory<l70<h20>> {
  p00(sv1<?> a, sv1<?> b) {
    super(l70::new, a, b);
  }
}

final class s30 extends Factory<i30> {
  s30(sv1<?> a) {
    super(i30::new, a);
  }
}

final class q00 extends Factory<l70<sa2>> {
  q00(sv1<?> a, sv1<?> b) {
    super(l70::new, a, b);
  }
}

final class i20 extends Factory<g20> {
  i20(sv1<?> a) {
    super(g20::new, a);
  }
}

final class cw extends Factory<Set<l70<a30>>> {
  cw(sv1<?> a, sv1<?> b, sv1<?> c) {
    super(v -> Set.of(new l70<>(v)), a, b, c);
  }
}

final class z00 extends Factory<l70<a30>> {
  z00(sv1<?> a, sv1<?> b) {
    super(l70::new, a, b);
  }
}

final class yb0 extends Factory<l70<m40>> {
  yb0(sv1<?> a, sv1<?> b) {
    super(l70::new, a, b);
  }
}

final class n40 extends Factory<l40> {
  n40(sv1<?> a, sv1<?> b) {
    super(l40::new, a, b);
  }
}

final class yz extends Factory<l70<a30>> {
  yz(sv1<?> a, sv1<?> b) {
    super(l70::new, a, b);
  }
}

final class s00 extends Factory<l70<a30>> {
  s00(sv1<?> a, sv1<?> b) {
    super(l70::new, a, b);
  }
}

final class dc0 extends Factory<kb0> {
  dc0(xb0 a) {
    super(kb0::new, a);
  }
}

final class zc0 extends Factory<wc0> {
  zc0(sv1<?> a, sv1<?> b) {
    super(wc0::new, a, b);
  }
}

final class va0 extends Factory<l70<a30>> {
  va0(na0 a, sv1<?> b) {
    super(l70::new, a, b);
  }
}

final class b30 extends Factory<z20> {
  b30(sv1<?> a) {
    super(z20::new, a);
  }
}

final class s70 extends Factory<t70> {
  s70(sv1<?> a, sv1<?> b) {
    super(t70::new, a, b);
  }
}

final class n00 extends Factory<l70<q70>> {
  n00(sv1<?> a, sv1<?> b) {
    super(l70::new, a, b);
  }
}

final class r70 extends Factory<p70> {
  r70(sv1<?> a) {
    super(p70::new, a);
  }
}

final class b10 extends Factory<l70<x30>> {
  b10(v00 a, sv1<?> b) {
    super(l70::new, a, b);
  }
}

final class r00 extends Factory<l70<x30>> {
  r00(sv1<?> a, sv1<?> b) {
    super(l70::new, a, b);
  }
}

final class u30 extends Factory<t30> {
  u30(sv1<?> a) {
    super(t30::new, a);
  }
}

final class zz extends Factory<wz> {
  zz(sv1<?> a) {
    super(wz::new, a);
  }
}

final class x00 extends Factory<l70<o>> {
  x00(v00 a, sv1<?> b) {
    super(l70::new, a, b);
  }
}

final class i40 extends Factory<f40> {
  i40(sv1<?> a) {
    super(f40::new, a);
  }
}

final class e80 extends Factory<z70> {
  e80(sv1<?> a) {
    super(z70::new, a);
  }
}

final class a10 extends Factory<l70<e50>> {
  a10(sv1<?> a, sv1<?> b) {
    super(l70::new, a, b);
  }
}

final class f50 extends Factory<a50> {
  f50(sv1<?> a) {
    super(a50::new, a);
  }
}

final class u20 extends Factory<t20> {
  u20(sv1<?> a) {
    super(t20::new, a);
  }
}

final class y00 extends Factory<l70<m20>> {
  y00(sv1<?> a, sv1<?> b) {
    super(l70::new, a, b);
  }
}

final class x20 extends Factory<p20> {
  x20(sv1<?> a, sv1<?> b, sv1<?> c) {
    super(p20::new, a, b, c);
  }
}

final class uz extends Factory<String> {
  uz(sz a) {
    super(v -> new String(), a);
  }
}

final class b20 extends Factory<c20> {
  b20(sv1<?> a, sv1<?> b) {
    super(c20::new, a, b);
  }
}

final class ua0 extends Factory<jf0> {
  ua0(na0 a) {
    super(jf0::new, a);
  }
}

final class mc0 extends Factory<kc0> {
  mc0(sv1<?> a, sv1<?> b) {
    super(kc0::new, a, b);
  }
}

final class gw extends Factory<Set<l70<f62>>> {
  gw(sv1<?> a, sv1<?> b, sv1<?> c) {
    super(v -> Set.of(new l70<>(v)), a, b, c);
  }
}

final class m70 extends Factory<k70> {
  m70(sv1<?> a, sv1<?> b, sv1<?> c) {
    super(k70::new, a, b, c);
  }
}

final class oa0 extends Factory<ka0> {
  oa0(
      sv1<?> a, sv1<?> b, sv1<?> c, sv1<?> d, sv1<?> e, sv1<?> f, sv1<?> g, sv1<?> h, sv1<?> i,
      sv1<?> j, sv1<?> k, sv1<?> l, sv1<?> m, sv1<?> n, sv1<?> o, sv1<?> p) {
    super(ka0::new, a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p);
  }
}

final class ra0 extends Factory<tb0> {
  ra0(na0 a, sv1<?> b) {
    super(tb0::new, a, b);
  }
}

final class wa0 extends Factory<b62> {
  wa0(sv1<?> a, sv1<?> b) {
    super(b62::new, a, b);
  }
}

final class ya0 extends Factory<iw> {
  ya0(sv1<?> a, sv1<?> b, sv1<?> c, sv1<?> d) {
    super(iw::new, a, b, c, d);
  }
}

final class uc0 extends Factory<pc0> {
  uc0(sv1<?> a, sv1<?> b, sv1<?> c, sv1<?> d) {
    super(pc0::new, a, b, c, d);
  }
}

final class ab0 extends Factory<xa0> {
  ab0(sv1<?> a) {
    super(xa0::new, a);
  }
}

final class ib0 extends Factory<fb0> {
  ib0(sv1<?> a) {
    super(fb0::new, a);
  }
}

final class af0 extends Factory<bf0> {
  af0(sv1<?> a, sv1<?> b, sv1<?> c) {
    super(bf0::new, a, b, c);
  }
}

final class ye0 extends Factory<ze0> {
  ye0(sv1<?> a, sv1<?> b, sv1<?> c) {
    super(ze0::new, a, b, c);
  }
}

final class hf0 extends Factory<ef0> {
  hf0(sv1<?> a, sv1<?> b, sv1<?> c) {
    super(ef0::new, a, b, c);
  }
}

final class we0 extends Factory<ve0> {
  we0(sv1<?> a, sv1<?> b) {
    super(ve0::new, a, b);
  }
}

final class ff0 extends Factory<df0> {
  ff0(sv1<?> a, sv1<?> b, sv1<?> c, sv1<?> d) {
    super(df0::new, a, b, c, d);
  }
}

final class bc0 extends Factory<sg> {
  bc0(xb0 a, sv1<?> b, sv1<?> c) {
    super(sg::new, a, b, c);
  }
}

final class wf0 extends Factory<sf0> {
  wf0(sv1<?> a, sv1<?> b, sv1<?> c, sv1<?> d, sv1<?> e) {
    super(sf0::new, a, b, c, d, e);
  }
}

final class ta0 extends Factory<k70> {
  ta0(sv1<?> a, sv1<?> b) {
    super(k70::new, a, b);
  }
}

final class te0 extends Factory<le0> {
  te0(sv1<?> a, sv1<?> b, sv1<?> c) {
    super(le0::new, a, b, c);
  }
}

final class aw extends Factory<zv> {
  private aw(Object[] from) {
    super(zv::new, from);
  }

  static aw a(sv1<?> a, sv1<?> b, sv1<?> c, sv1<?> d, sv1<?> e) {
    return new aw(new Object[] {a, b, c, d, e});
  }
}

final class rv extends Factory<ov> {
  private rv(Object[] from) {
    super(ov::new, from);
  }

  static rv a(sv1<?> a, sv1<?> b, sv1<?> c, sv1<?> d, sv1<?> e, sv1<?> f) {
    return new rv(new Object[] {a, b, c, d, e, f});
  }
}

final class bj0 extends Factory<cj0> {
  private bj0(Object[] from) {
    super(cj0::new, from);
  }

  static bj0 a(sv1<?> a, sv1<?> b, sv1<?> c, sv1<?> d, sv1<?> e) {
    return new bj0(new Object[] {a, b, c, d, e});
  }
}

final class u00 extends Factory<cz> {
  private u00(Object[] from) {
    super(cz::new, from);
  }

  static u00 a(sv1<?> a, sv1<?> b, sv1<?> c, sv1<?> d, sv1<?> e, sv1<?> f) {
    return new u00(new Object[] {a, b, c, d, e, f});
  }
}

final class lc0 extends Factory<hc0> {
  private lc0(Object[] from) {
    super(hc0::new, from);
  }

  static lc0 a(sv1<?> a, sv1<?> b, sv1<?> c, sv1<?> d, sv1<?> e, sv1<?> f, sv1<?> g, sv1<?> h) {
    return new lc0(new Object[] {a, b, c, d, e, f, g, h});
  }
}

final class gb0 extends Factory<za0> {
  private gb0(Object[] from) {
    super(za0::new, from);
  }

  static gb0 a(
      sv1<?> a, sv1<?> b, sv1<?> c, sv1<?> d, sv1<?> e, sv1<?> f, sv1<?> g, sv1<?> h, sv1<?> i,
      sv1<?> j, sv1<?> k, sv1<?> l, sv1<?> m, sv1<?> n, sv1<?> o, sv1<?> p, sv1<?> q, sv1<?> r) {
    return new gb0(new Object[] {a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r});
  }
}
