/*
 * Builds one object graph per instance from the root component, the source holder, the config
 * holder and the app context. The constructor creates providers one by one, stores each in a field
 * and feeds earlier fields into later ones. Groups of providers are collected into sets through
 * pv1 builders, which mix entries from the root component with ones built here. A single
 * dependency cycle is closed through the gv1 holder in B0. After construction, the accessor
 * methods only read from these providers, and f and g assemble a fresh result object on every
 * call.
 */
package c.e.b.a.e.a;

import android.view.View;

import java.util.Set;

import org.json.JSONObject;

/**
 * Several fields are filled late in the constructor, and B0 receives its delegate as one of the
 * last steps, so these fields are only complete once construction has finished.
 */
public final class mt extends mb0 {
  /**
   * Kept past construction so that f and g can read its e2 provider each time they are called.
   */
  public final it L0;
  /**
   * Created per instance and shared by the c10, b10 and x00 providers, so all three see the same
   * object.
   */
  public final v00 a = new v00();
  public final xb0 b;
  public final na0 c_4;
  /**
   * Fields d through K0 are assigned inside the constructor, and many are read back by later
   * steps, so a field must be assigned before any step that reads it.
   */
  public sv1<s8> d;
  public sv1<l71> e;
  public sv1<JSONObject> f;
  public sv1<ob0> g;
  public sv1<pb0> h;
  public sv1<JSONObject> i;
  public sv1<b62> j;
  public sv1<xv> k;
  public sv1<qv> l;
  public sv1<zv> m;
  public sv1<Set<l70<d30>>> n;
  /**
   * Declared with the raw sv1 type, unlike its neighbours, and read by both the c10 and b10
   * providers.
   */
  public sv1 o;
  public sv1<l70<d30>> p;
  public sv1<Set<l70<d30>>> q;
  public sv1<c30> r;
  public sv1<y71> s;
  public sv1<View> t;
  public sv1<ov> u;
  public sv1<l70<h20>> v;
  public sv1<Set<l70<h20>>> w;
  public sv1<i30> x;
  public sv1<l70<sa2>> y;
  public sv1<Set<l70<sa2>>> z;
  public sv1<g20> A;
  public sv1<Set<l70<a30>>> B;
  public sv1<cj0> C;
  public sv1<l70<a30>> D;
  public sv1<av0> E;
  public sv1<l70<m40>> F;
  public sv1<Set<l70<m40>>> G;
  public sv1<l40> H;
  public sv1<l70<a30>> I;
  public sv1<l70<a30>> J;
  public sv1<kb0> K;
  public sv1<wc0> L;
  public sv1<l70<a30>> M;
  public sv1<Set<l70<a30>>> N;
  public sv1<z20> O;
  public sv1<t70> P;
  public sv1<l70<q70>> Q;
  public sv1<Set<l70<q70>>> R;
  public sv1<p70> S;
  public sv1<l70<x30>> T;
  public sv1<l70<x30>> U;
  public sv1<Set<l70<x30>>> V;
  public sv1<t30> W;
  public sv1<wz> X;
  public sv1<l70<c.e.b.a.a.v.a.o>> Y;
  public sv1<Set<l70<c.e.b.a.a.v.a.o>>> Z;
  public sv1<f40> a0;
  public sv1<Set<l70<c.e.b.a.a.o.a_2>>> b0;
  public sv1<z70> c0;
  public sv1<l70<e50>> d0;
  public sv1<Set<l70<e50>>> e0;
  public sv1<a50> f0;
  public sv1<Set<l70<w20>>> g0;
  public sv1<t20> h0;
  public sv1<l70<m20>> i0;
  public sv1<Set<l70<m20>>> j0;
  public sv1<p20> k0;
  public sv1<String> l0;
  public sv1<c20> m0;
  public sv1<cz> n0;
  public sv1<jf0> o0;
  public sv1<kc0> p0;
  public sv1<Set<l70<f62>>> q0;
  public sv1<Set<l70<f62>>> r0;
  public sv1<k70> s0;
  public sv1<ka0> t0;
  public sv1<tb0> u0;
  public sv1<b62> v0;
  public sv1<iw> w0;
  public sv1<pc0> x0;
  public sv1<xa0> y0;
  public sv1<fb0> z0;
  public sv1<hc0> A0;
  /**
   * Holds the gv1 placeholder that several providers take before its delegate is set.
   */
  public sv1<za0> B0;
  public sv1<bf0> C0;
  public sv1<ze0> D0;
  public sv1<ef0> E0;
  public sv1<ve0> F0;
  public sv1<df0> G0;
  public sv1<sg> H0;
  public sv1<sf0> I0;
  public sv1<k70> J0;
  public sv1<le0> K0;

  /**
   * Each step builds one provider from its arguments and earlier fields, wraps it when needed,
   * stores it, and often keeps a typed local to pass on. Moving a step ahead of a field it reads
   * would hand that constructor a null field.
   */
  public mt(it rootComponent, sz sourceHolder, xb0 configHolder, na0 appContext, gt parent) {
    this.L0 = rootComponent;
    this.b = configHolder;
    this.c_4 = appContext;
    // Providers that are not already jv1 instances are wrapped in a jv1.
    sv1 consent = new ew(rootComponent.n2.W);
    Object unused = jv1.c;
    this.d = !(consent instanceof jv1) ? new jv1<>(consent) : consent;
    // vz, xz and uz each wrap the same sourceHolder. The chained assignment both stores the field
    // and keeps a typed local for the next constructor.
    vz storage = (vz) (this.e = new vz(sourceHolder));
    pa0 json = (pa0) (this.f = new pa0(appContext));
    sv1 loaderFactory = new qb0(storage, json);
    if (!(loaderFactory instanceof jv1)) {
      loaderFactory = new jv1<>(loaderFactory);
    }
    this.g = loaderFactory;
    sa0 adRequest = (sa0) (this.h = new sa0(appContext, loaderFactory));
    sv1 headerJson = new qa0(appContext, adRequest);
    if (!(headerJson instanceof jv1)) {
      headerJson = new jv1<>(headerJson);
    }
    this.i = headerJson;
    // The same default config is passed again later to the wa0 session-token provider, so both
    // providers start from one object.
    fa0 defaultConfig = ia0.a;
    sv1 networkConfig = new fw(this.e, rootComponent.n2.l, headerJson, defaultConfig);
    if (!(networkConfig instanceof jv1)) {
      networkConfig = new jv1<>(networkConfig);
    }
    this.j = networkConfig;
    sv1 clientInfo = new wv(rootComponent.o, networkConfig);
    this.k = !(clientInfo instanceof jv1) ? new jv1<>(clientInfo) : clientInfo;
    // oa1.a is cast to sv1 so it can be passed where a provider is expected.
    sv1 requestBuilder = new dw(this.j, this.d, (sv1) oa1.a);
    if (!(requestBuilder instanceof jv1)) {
      requestBuilder = new jv1<>(requestBuilder);
    }
    this.l = requestBuilder;
    sv1 request = aw.a(this.d, this.k, rootComponent.n2.d, requestBuilder, rootComponent.n2.h);
    if (!(request instanceof jv1)) {
      request = new jv1<>(request);
    }
    this.m = request;
    // This single executor is cast to sv1 and paired with the listener providers built below, such
    // as p00, q00, z00, yb0, yz, s00, n00, r00, a10 and y00. It is also given to cw, hw, gw, x20
    // and lc0, so they all share one instance.
    na1 listenerExecutor = qa1.a;
    sv1 requestSignals = new hw(request, (sv1) listenerExecutor, this.i);
    this.n = !(requestSignals instanceof jv1) ? new jv1<>(requestSignals) : requestSignals;
    sv1 contextSource = new n10(rootComponent.E, this.e, rootComponent.n2.V);
    if (!(contextSource instanceof jv1)) {
      contextSource = new jv1<>(contextSource);
    }
    this.o = contextSource;
    sv1 viewSignals = new c10(this.a, contextSource);
    this.p = !(viewSignals instanceof jv1) ? new jv1<>(viewSignals) : viewSignals;
    // The two counts given to pv1.a match how many entries go into the builder's a and b lists.
    // Here one entry (p) goes into a, and three (F1, G1 and n) go into b.
    rv1 signalsBuilder = pv1.a(1, 3);
    signalsBuilder.b.add(rootComponent.F1);
    signalsBuilder.b.add(rootComponent.G1);
    signalsBuilder.b.add(this.n);
    signalsBuilder.a.add(this.p);
    pv1 signalsSet = (pv1) (this.q = signalsBuilder.a());
    sv1 signals = new j30(signalsSet);
    this.r = !(signals instanceof jv1) ? new jv1<>(signals) : signals;
    xz source = (xz) (this.s = new xz(sourceHolder));
    ac0 adView = (ac0) (this.t = new ac0(configHolder));
    sv1 viewability = rv.a(rootComponent.o, source, this.e, rootComponent.d1, adView, rootComponent.n2.z);
    if (!(viewability instanceof jv1)) {
      viewability = new jv1<>(viewability);
    }
    this.u = viewability;
    // Pairs the shared viewability provider u with the executor. q00, s00 and r00 below do the
    // same, each feeding a different set.
    this.v = new p00(viewability, (sv1) listenerExecutor);
    // Two entries go into each list: H1 and v into a, and I1 and J1 into b.
    rv1 tokenBuilder = pv1.a(2, 2);
    tokenBuilder.a.add(rootComponent.H1);
    tokenBuilder.b.add(rootComponent.I1);
    tokenBuilder.b.add(rootComponent.J1);
    tokenBuilder.a.add(this.v);
    pv1 tokenSet = (pv1) (this.w = tokenBuilder.a());
    sv1 scheduledTasks = new s30(tokenSet);
    this.x = !(scheduledTasks instanceof jv1) ? new jv1<>(scheduledTasks) : scheduledTasks;
    this.y = new q00(this.u, (sv1) listenerExecutor);
    // Three entries go into a (K1, L1 and y), and two go into b (M1 and N1).
    rv1 adSignalsBuilder = pv1.a(3, 2);
    adSignalsBuilder.a.add(rootComponent.K1);
    adSignalsBuilder.a.add(rootComponent.L1);
    adSignalsBuilder.b.add(rootComponent.M1);
    adSignalsBuilder.b.add(rootComponent.N1);
    adSignalsBuilder.a.add(this.y);
    pv1 adSignalsSet = (pv1) (this.z = adSignalsBuilder.a());
    sv1 adService = new i20(adSignalsSet);
    this.A = !(adService instanceof jv1) ? new jv1<>(adService) : adService;
    sv1 loaderSet = new cw(this.m, (sv1) listenerExecutor, this.i);
    this.B = !(loaderSet instanceof jv1) ? new jv1<>(loaderSet) : loaderSet;
    sv1 nativeAd = bj0.a(rootComponent.o, rootComponent.n2.S, rootComponent.n2.T, this.s, this.e);
    if (!(nativeAd instanceof jv1)) {
      nativeAd = new jv1<>(nativeAd);
    }
    this.C = nativeAd;
    sv1 adLoader = new z00(nativeAd, (sv1) listenerExecutor);
    this.D = !(adLoader instanceof jv1) ? new jv1<>(adLoader) : adLoader;
    sv1 signalAdapter = zb0.a;
    if (!(signalAdapter instanceof jv1)) {
      signalAdapter = new jv1<>(signalAdapter);
    }
    this.E = signalAdapter;
    this.F = new yb0(signalAdapter, (sv1) listenerExecutor);
    // One entry goes into each list: F into a and S1 into b. The same shape is used for the
    // app-event and event sets below.
    rv1 adFormatBuilder = pv1.a(1, 1);
    adFormatBuilder.b.add(rootComponent.S1);
    adFormatBuilder.a.add(this.F);
    pv1 adFormatSet = (pv1) (this.G = adFormatBuilder.a());
    sv1 adFormat = new n40(adFormatSet, this.e);
    if (!(adFormat instanceof jv1)) {
      adFormat = new jv1<>(adFormat);
    }
    this.H = adFormat;
    this.I = new yz(adFormat, (sv1) listenerExecutor);
    this.J = new s00(this.u, (sv1) listenerExecutor);
    dc0 sdkState = (dc0) (this.K = new dc0(configHolder));
    sv1 adFactory = new zc0(sdkState, this.h);
    if (!(adFactory instanceof jv1)) {
      adFactory = new jv1<>(adFactory);
    }
    this.L = adFactory;
    this.M = new va0(appContext, adFactory);
    // Six entries go into a (O1, P1, D, I, J and M), and three go into b (Q1, R1 and B). When
    // adding or removing an entry, change the counts to match the adds.
    rv1 adInstanceBuilder = pv1.a(6, 3);
    adInstanceBuilder.a.add(rootComponent.O1);
    adInstanceBuilder.a.add(rootComponent.P1);
    adInstanceBuilder.b.add(rootComponent.Q1);
    adInstanceBuilder.b.add(rootComponent.R1);
    adInstanceBuilder.b.add(this.B);
    adInstanceBuilder.a.add(this.D);
    adInstanceBuilder.a.add(this.I);
    adInstanceBuilder.a.add(this.J);
    adInstanceBuilder.a.add(this.M);
    pv1 adInstanceSet = (pv1) (this.N = adInstanceBuilder.a());
    sv1 adConfig = new b30(adInstanceSet);
    this.O = !(adConfig instanceof jv1) ? new jv1<>(adConfig) : adConfig;
    sv1 device = new s70(this.e, rootComponent.d1);
    if (!(device instanceof jv1)) {
      device = new jv1<>(device);
    }
    this.P = device;
    this.Q = new n00(device, (sv1) listenerExecutor);
    rv1 appEventBuilder = pv1.a(1, 1);
    appEventBuilder.b.add(rootComponent.T1);
    appEventBuilder.a.add(this.Q);
    pv1 appEventSet = (pv1) (this.R = appEventBuilder.a());
    sv1 reporting = new r70(appEventSet);
    this.S = !(reporting instanceof jv1) ? new jv1<>(reporting) : reporting;
    sv1 adState = new b10(this.a, this.o);
    this.T = !(adState instanceof jv1) ? new jv1<>(adState) : adState;
    this.U = new r00(this.u, (sv1) listenerExecutor);
    // Six entries go into a (U1, V1, W1, a2, T and U), and three go into b (X1, Y1 and Z1).
    rv1 viewBuilder = pv1.a(6, 3);
    viewBuilder.a.add(rootComponent.U1);
    viewBuilder.a.add(rootComponent.V1);
    viewBuilder.a.add(rootComponent.W1);
    viewBuilder.b.add(rootComponent.X1);
    viewBuilder.b.add(rootComponent.Y1);
    viewBuilder.b.add(rootComponent.Z1);
    viewBuilder.a.add(rootComponent.a2);
    viewBuilder.a.add(this.T);
    viewBuilder.a.add(this.U);
    pv1 viewSet = (pv1) (this.V = viewBuilder.a());
    sv1 viewCache = new u30(viewSet);
    this.W = !(viewCache instanceof jv1) ? new jv1<>(viewCache) : viewCache;
    // Built from x, the scheduled-task provider, so it must come after x is assigned.
    sv1 session = new zz(this.x);
    if (!(session instanceof jv1)) {
      session = new jv1<>(session);
    }
    this.X = session;
    this.Y = new x00(this.a, session);
    rv1 eventBuilder = pv1.a(1, 1);
    eventBuilder.b.add(rootComponent.f2);
    eventBuilder.a.add(this.Y);
    pv1 eventSet = (pv1) (this.Z = eventBuilder.a());
    sv1 parser = new i40(eventSet);
    this.a0 = !(parser instanceof jv1) ? new jv1<>(parser) : parser;
    // A count of zero for a means only the root component's g2 entry is collected. The cache set
    // below has the same shape with h2.
    rv1 notifierBuilder = pv1.a(0, 1);
    notifierBuilder.b.add(rootComponent.g2);
    pv1 notifierSet = (pv1) (this.b0 = notifierBuilder.a());
    sv1 monitor = new e80(notifierSet);
    this.c0 = !(monitor instanceof jv1) ? new jv1<>(monitor) : monitor;
    sv1 log = new a10(this.C, (sv1) listenerExecutor);
    this.d0 = !(log instanceof jv1) ? new jv1<>(log) : log;
    // Has the opposite shape: one local entry (d0) and nothing from the root component. The
    // manager set below follows the same pattern with i0.
    rv1 logBuilder = pv1.a(1, 0);
    logBuilder.a.add(this.d0);
    pv1 logSet = (pv1) (this.e0 = logBuilder.a());
    sv1 notifier = new f50(logSet);
    this.f0 = !(notifier instanceof jv1) ? new jv1<>(notifier) : notifier;
    rv1 cacheBuilder = pv1.a(0, 1);
    cacheBuilder.b.add(rootComponent.h2);
    pv1 cacheSet = (pv1) (this.g0 = cacheBuilder.a());
    this.h0 = new u20(cacheSet);
    sv1 manager = new y00(this.C, (sv1) listenerExecutor);
    this.i0 = !(manager instanceof jv1) ? new jv1<>(manager) : manager;
    rv1 managerBuilder = pv1.a(1, 0);
    managerBuilder.a.add(this.i0);
    pv1 managerSet = (pv1) (this.j0 = managerBuilder.a());
    sv1 cacheEntry = new x20(this.h0, managerSet, (sv1) listenerExecutor);
    this.k0 = !(cacheEntry instanceof jv1) ? new jv1<>(cacheEntry) : cacheEntry;
    uz stringSource = (uz) (this.l0 = new uz(sourceHolder));
    b20 keySource = (b20) (this.m0 = new b20(this.e, stringSource));
    // The result of u00.a is stored without the jv1 check applied to most providers here. It draws
    // on r and W, so both sets must already be built.
    this.n0 = u00.a(this.s, this.e, this.r, this.W, rootComponent.i2, keySource);
    ua0 logging = (ua0) (this.o0 = new ua0(appContext));
    sv1 config = new mc0(logging, rootComponent.n2.h);
    this.p0 = !(config instanceof jv1) ? new jv1<>(config) : config;
    sv1 gatewaySignals = new gw(this.m, (sv1) listenerExecutor, this.i);
    this.q0 = !(gatewaySignals instanceof jv1) ? new jv1<>(gatewaySignals) : gatewaySignals;
    rv1 gatewayBuilder = pv1.a(0, 2);
    gatewayBuilder.b.add(rootComponent.j2);
    gatewayBuilder.b.add(this.q0);
    pv1 gatewaySet = (pv1) (this.r0 = gatewayBuilder.a());
    // Casting to Object lets the instanceof test compile against the concrete class type. The same
    // pattern is used for ff0 below.
    m70 gateway = new m70(rootComponent.E, gatewaySet, this.e);
    sv1 gatewaySingleton;
    if ((Object) gateway instanceof jv1) {
      gatewaySingleton = gateway;
    } else {
      gatewaySingleton = new jv1<>(gateway);
    }
    this.s0 = gatewaySingleton;
    // Takes sixteen inputs, including f, o0, K, O, A, m, p0 and the gateway just built, so it has
    // to follow all of them.
    sv1 state =
        new oa0(
            rootComponent.E,
            rootComponent.m0,
            this.f,
            this.o0,
            this.K,
            rootComponent.n2.z,
            this.O,
            this.A,
            this.e,
            rootComponent.n2.l,
            rootComponent.l,
            this.m,
            this.p0,
            rootComponent.n2.h,
            gatewaySingleton,
            rootComponent.d1);
    if (!(state instanceof jv1)) {
      state = new jv1<>(state);
    }
    this.t0 = state;
    this.u0 = new ra0(appContext, state);
    // Reuses the same default config given to fw earlier, together with the root component's n2.l.
    sv1 sessionToken = new wa0(rootComponent.n2.l, defaultConfig);
    if (!(sessionToken instanceof jv1)) {
      sessionToken = new jv1<>(sessionToken);
    }
    this.v0 = sessionToken;
    sv1 requestExecutor =
        new ya0(sessionToken, rootComponent.n2.d, rootComponent.E, rootComponent.n2.h);
    if (!(requestExecutor instanceof jv1)) {
      requestExecutor = new jv1<>(requestExecutor);
    }
    this.w0 = requestExecutor;
    // Combines the root's t1 with o0, the request executor w0 and u0, which wraps the state
    // provider t0.
    this.x0 = new uc0(rootComponent.t1, this.o0, requestExecutor, this.u0);
    ab0 adapter = (ab0) (this.y0 = new ab0(this.K));
    sv1 adapterSource = new ib0(adapter);
    if (!(adapterSource instanceof jv1)) {
      adapterSource = new jv1<>(adapterSource);
    }
    this.z0 = adapterSource;
    this.A0 =
        lc0.a(
            rootComponent.v,
            rootComponent.l,
            this.h,
            this.K,
            this.x0,
            rootComponent.n2.d,
            (sv1) listenerExecutor,
            adapterSource);
    // B0 starts as an empty holder so that af0, ye0, hf0, we0 and ff0 can take it before the gb0
    // provider exists, since gb0 itself needs those five.
    gv1 holder = (gv1) (this.B0 = new gv1<>());
    sv1 keyed = new af0(this.l0, holder, this.K);
    this.C0 = !(keyed instanceof jv1) ? new jv1<>(keyed) : keyed;
    sv1 stringSet = new ye0(this.l0, this.B0, this.K);
    this.D0 = !(stringSet instanceof jv1) ? new jv1<>(stringSet) : stringSet;
    sv1 mapped = new hf0(this.l0, this.B0, this.K);
    this.E0 = !(mapped instanceof jv1) ? new jv1<>(mapped) : mapped;
    sv1 wrapper = new we0(this.B0, this.K);
    this.F0 = !(wrapper instanceof jv1) ? new jv1<>(wrapper) : wrapper;
    ff0 factory = new ff0(rootComponent.o, this.K, this.A0, this.B0);
    sv1 factorySingleton;
    if ((Object) factory instanceof jv1) {
      factorySingleton = factory;
    } else {
      factorySingleton = new jv1<>(factory);
    }
    this.G0 = factorySingleton;
    bc0 adapterFactory;
    this.H0 = adapterFactory = new bc0(configHolder, rootComponent.o, rootComponent.l);
    sv1 holderDelegate =
        gb0.a(
            this.n0,
            rootComponent.n2.d,
            this.K,
            this.u0,
            this.A0,
            this.h,
            rootComponent.m0,
            this.C0,
            this.D0,
            this.E0,
            this.F0,
            factorySingleton,
            adapterFactory,
            rootComponent.n2.z,
            rootComponent.n2.l,
            rootComponent.o,
            this.z0,
            this.E);
    // This step closes the cycle by giving B0 its delegate. Any get on B0, or on a provider that
    // holds it, depends on this step having run.
    gv1.a(this.B0, !(holderDelegate instanceof jv1) ? new jv1<>(holderDelegate) : holderDelegate);
    // Combines the A and x sets, the a0 parser and two root-component providers into one shared
    // provider.
    sv1 shared = new wf0(this.A, this.x, rootComponent.m2, this.a0, rootComponent.e2);
    this.I0 = !(shared instanceof jv1) ? new jv1<>(shared) : shared;
    sv1 task = new ta0(rootComponent.E, this.e);
    if (!(task instanceof jv1)) {
      task = new jv1<>(task);
    }
    this.J0 = task;
    // Uses the session-bound executor w0 together with the ta0 task just built, so both must exist
    // first.
    sv1 schedule = new te0(rootComponent.n2.d, this.w0, task);
    this.K0 = !(schedule instanceof jv1) ? new jv1<>(schedule) : schedule;
  }

  /**
   * Accessors a through e and h each return the current value of one provider field, without
   * building anything new.
   */
  @Override
  public final c30 a() {
    return r.get();
  }

  @Override
  public final i30 b() {
    return x.get();
  }

  @Override
  public final g20 c() {
    return A.get();
  }

  @Override
  public final z20 d() {
    return O.get();
  }

  @Override
  public final p70 e() {
    return S.get();
  }

  @Override
  public final za0 h() {
    return B0.get();
  }

  /**
   * Builds a new rt0 on each call from nine provider values, one of them read from the root
   * component's e2.
   */
  @Override
  public final rt0 f() {
    return new rt0(
        A.get(),
        O.get(),
        x.get(),
        W.get(),
        L0.e2.get(),
        a0.get(),
        c0.get(),
        f0.get(),
        k0.get());
  }

  /**
   * Passes exactly the same nine values, in the same order as f, but builds a kt0 instead.
   */
  @Override
  public final kt0 g() {
    return new kt0(
        A.get(),
        O.get(),
        x.get(),
        W.get(),
        L0.e2.get(),
        a0.get(),
        c0.get(),
        f0.get(),
        k0.get());
  }
}
