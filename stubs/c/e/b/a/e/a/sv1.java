/* Stand-ins for the ad SDK's provider types (shrunken names c.e.b.a.e.a.sv1, jv1, pv1, rv1, gv1): a provider, a caching provider, a set provider and its builder, a delegating holder. */
package c.e.b.a.e.a;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

interface sv1<T> {
  T get();
}

/** Asks its delegate once and returns that value on every later get(). */
final class jv1<T> implements sv1<T> {
  static final Object c = new Object();
  private sv1<T> a;
  private Object b = c;

  jv1(sv1<T> delegate) {
    this.a = delegate;
  }

  @SuppressWarnings("unchecked")
  public synchronized T get() {
    if (b == c) {
      b = a.get();
      a = null;
    }
    return (T) b;
  }
}

/** A set of every element of a and every member of b's collections. */
final class pv1<T> implements sv1<Set<T>> {
  private final List<sv1<T>> a;
  private final List<sv1<Collection<T>>> b;

  pv1(List<sv1<T>> elements, List<sv1<Collection<T>>> collections) {
    this.a = elements;
    this.b = collections;
  }

  static <T> rv1<T> a(int elements, int collections) {
    return new rv1<>(elements, collections);
  }

  public Set<T> get() {
    Set<T> set = new HashSet<>();
    for (sv1<T> element : a) {
      set.add(element.get());
    }
    for (sv1<Collection<T>> members : b) {
      set.addAll(members.get());
    }
    return set;
  }
}

final class rv1<T> {
  final List<sv1<T>> a;
  final List<sv1<Collection<T>>> b;

  rv1(int elements, int collections) {
    a = new ArrayList<>(elements);
    b = new ArrayList<>(collections);
  }

  pv1<T> a() {
    return new pv1<>(a, b);
  }
}

/** Created empty; a(holder, delegate) installs the delegate once; get() asks it. */
final class gv1<T> implements sv1<T> {
  private sv1<T> a;

  @SuppressWarnings("unchecked")
  static <T> void a(sv1<T> holder, sv1<T> delegate) {
    gv1<T> h = (gv1<T>) holder;
    if (h.a != null) {
      throw new IllegalStateException("delegate already set");
    }
    h.a = delegate;
  }

  public T get() {
    if (a == null) {
      throw new IllegalStateException("no delegate yet");
    }
    return a.get();
  }
}
