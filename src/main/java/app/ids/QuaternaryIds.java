/*
 * Supplies a fixed set of Res.Styleable fields through ValueSource, ExtendedValueSource and
 * ExtraValueSource at once, so one instance can be handed to code expecting any of the three. Each
 * method only returns one static field, with no state, arguments or branches. Calls can come in
 * any order and repeat freely. Besides the accessors shared with the ValueSource-only classes, it
 * also overrides accessors those classes do not, such as B, J, L, S, V, Z, b0, e0, g, g0, h0, i,
 * i0, k, l0, n, n0, u, v and w.
 */
package app.ids;

import app.resources.Res;
import sources.ExtendedValueSource;
import sources.ExtraValueSource;
import sources.ValueSource;

/** Supplies one set of {@link Res.Styleable} values, including the extended and extra ones. */
public final class QuaternaryIds implements ValueSource, ExtendedValueSource, ExtraValueSource {
    @Override
    public int A() {
        // Go is this class's counterpart of the fields that A returns in the sibling classes, such
        // as Ml in PrimaryIds and Hm in SecondaryIds.
        return Res.Styleable.Go;
    }

    @Override
    public int B() {
        // B is overridden here but not in the classes that implement only ValueSource; removing it
        // while keeping the interfaces declared may leave an abstract method unimplemented and
        // break compilation.
        return Res.Styleable.Tn;
    }

    @Override
    public int C() {
        return Res.Styleable.oo;
    }

    @Override
    public int D() {
        return Res.Styleable.Io;
    }

    @Override
    public int E() {
        return Res.Styleable.fo;
    }

    @Override
    public int F() {
        return Res.Styleable.co;
    }

    @Override
    public int G() {
        return Res.Styleable.Ko;
    }

    @Override
    public int H() {
        return Res.Styleable.Co;
    }

    @Override
    public int I() {
        return Res.Styleable.Po;
    }

    @Override
    public int J() {
        // J is likewise overridden only in this class among the ones in this package.
        return Res.Styleable.Xo;
    }

    @Override
    public int K() {
        return Res.Styleable.Jo;
    }

    @Override
    public int L() {
        return Res.Styleable.Rn;
    }

    @Override
    public int M() {
        return Res.Styleable.xo;
    }

    @Override
    public int N() {
        return Res.Styleable.po;
    }

    @Override
    public int O() {
        return Res.Styleable.Lo;
    }

    @Override
    public int P() {
        return Res.Styleable.Ao;
    }

    @Override
    public int Q() {
        return Res.Styleable.Eo;
    }

    @Override
    public int R() {
        return Res.Styleable.yo;
    }

    @Override
    public int S() {
        return Res.Styleable.Vo;
    }

    @Override
    public int T() {
        return Res.Styleable.Xn;
    }

    @Override
    public int U() {
        return Res.Styleable.Do;
    }

    @Override
    public int V() {
        return Res.Styleable.To;
    }

    @Override
    public int W() {
        return Res.Styleable.Zn;
    }

    @Override
    public int X() {
        return Res.Styleable.Ro;
    }

    @Override
    public int Y() {
        return Res.Styleable.io;
    }

    @Override
    public int Z() {
        return Res.Styleable.Yo;
    }

    @Override
    public int a() {
        return Res.Styleable.Mo;
    }

    @Override
    public int a0() {
        return Res.Styleable.jo;
    }

    @Override
    public int b() {
        return Res.Styleable.wo;
    }

    @Override
    public int b0() {
        // b0 is an accessor distinct from b; it returns ro, while b returns wo.
        return Res.Styleable.ro;
    }

    @Override
    public int c() {
        return Res.Styleable.Qo;
    }

    @Override
    public int c0() {
        return Res.Styleable.no;
    }

    @Override
    public int d() {
        return Res.Styleable.Bo;
    }

    @Override
    public int d0() {
        return Res.Styleable.No;
    }

    @Override
    public int e() {
        return Res.Styleable.zo;
    }

    @Override
    public int e0() {
        // e0 is paired with Wn, one of several accessors in this class that read a field with an n
        // suffix rather than an o suffix, along with B, L, T, W, n0, r, u and w.
        return Res.Styleable.Wn;
    }

    @Override
    public int f() {
        return Res.Styleable.vo;
    }

    @Override
    public int f0() {
        return Res.Styleable.so;
    }

    @Override
    public int g() {
        // g returns cp; it is one of the accessors that read a p-suffixed field, with g0, i0, l0,
        // m and p.
        return Res.Styleable.cp;
    }

    @Override
    public int g0() {
        return Res.Styleable.dp;
    }

    @Override
    public int h() {
        return Res.Styleable.Ho;
    }

    @Override
    public int h0() {
        return Res.Styleable.So;
    }

    @Override
    public int i() {
        return Res.Styleable.Zo;
    }

    @Override
    public int i0() {
        return Res.Styleable.bp;
    }

    @Override
    public int j() {
        return Res.Styleable.eo;
    }

    @Override
    public int j0() {
        return Res.Styleable.ko;
    }

    @Override
    public int k() {
        return Res.Styleable.Fo;
    }

    @Override
    public int k0() {
        return Res.Styleable.ho;
    }

    @Override
    public int l() {
        return Res.Styleable.qo;
    }

    @Override
    public int l0() {
        return Res.Styleable.ap;
    }

    @Override
    public int m() {
        return Res.Styleable.ep;
    }

    @Override
    public int m0() {
        return Res.Styleable.go;
    }

    @Override
    public int n() {
        return Res.Styleable.Uo;
    }

    @Override
    public int n0() {
        // n0 is separate from n; here it returns Un, while n returns Uo.
        return Res.Styleable.Un;
    }

    @Override
    public int o() {
        return Res.Styleable.uo;
    }

    @Override
    public int p() {
        return Res.Styleable.fp;
    }

    @Override
    public int q() {
        return Res.Styleable.mo;
    }

    @Override
    public int r() {
        return Res.Styleable.Yn;
    }

    @Override
    public int s() {
        return Res.Styleable.to;
    }

    @Override
    public int t() {
        return Res.Styleable.Oo;
    }

    @Override
    public int u() {
        return Res.Styleable.Vn;
    }

    @Override
    public int v() {
        return Res.Styleable.Wo;
    }

    @Override
    public int w() {
        return Res.Styleable.Sn;
    }

    @Override
    public int x() {
        return Res.Styleable.bo;
    }

    @Override
    public int y() {
        return Res.Styleable.ao;
    }

    @Override
    public int z() {
        // The value is read from Res.Styleable on every call; the instance holds no copy.
        return Res.Styleable.lo;
    }
}
