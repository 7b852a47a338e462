/*
 * Assigns each ValueSource accessor a fixed static field of Res.Styleable, so this class can
 * replace any sibling set for code that depends only on ValueSource. Every method just returns its
 * field, with no arguments, state or conditions, so call order and repetition do not matter, and
 * all instances are equivalent.
 */
package app.ids;

import app.resources.Res;
import sources.ValueSource;

/** Supplies one set of {@link Res.Styleable} values. */
public final class TertiaryIds implements ValueSource {
    @Override
    public int A() {
        // Cn occupies the A slot that Hm occupies in SecondaryIds and Go in QuaternaryIds.
        return Res.Styleable.Cn;
    }

    @Override
    public int C() {
        return Res.Styleable.mn;
    }

    @Override
    public int D() {
        return Res.Styleable.En;
    }

    @Override
    public int E() {
        return Res.Styleable.dn;
    }

    @Override
    public int F() {
        return Res.Styleable.bn;
    }

    @Override
    public int G() {
        return Res.Styleable.Gn;
    }

    @Override
    public int H() {
        return Res.Styleable.zn;
    }

    @Override
    public int I() {
        return Res.Styleable.Ln;
    }

    @Override
    public int K() {
        return Res.Styleable.Fn;
    }

    @Override
    public int M() {
        return Res.Styleable.un;
    }

    @Override
    public int N() {
        return Res.Styleable.nn;
    }

    @Override
    public int O() {
        return Res.Styleable.Hn;
    }

    @Override
    public int P() {
        return Res.Styleable.xn;
    }

    @Override
    public int Q() {
        return Res.Styleable.Bn;
    }

    @Override
    public int R() {
        return Res.Styleable.vn;
    }

    @Override
    public int T() {
        // T reads Wm, one of the m-suffixed fields this class uses alongside mostly n-suffixed
        // ones, as do W, r and y.
        return Res.Styleable.Wm;
    }

    @Override
    public int U() {
        return Res.Styleable.An;
    }

    @Override
    public int W() {
        return Res.Styleable.Ym;
    }

    @Override
    public int X() {
        return Res.Styleable.Nn;
    }

    @Override
    public int Y() {
        return Res.Styleable.gn;
    }

    @Override
    public int a() {
        return Res.Styleable.In;
    }

    @Override
    public int a0() {
        // a0 is independent of a, returning hn here while a returns In.
        return Res.Styleable.hn;
    }

    @Override
    public int b() {
        return Res.Styleable.tn;
    }

    @Override
    public int c() {
        return Res.Styleable.Mn;
    }

    @Override
    public int c0() {
        return Res.Styleable.ln;
    }

    @Override
    public int d() {
        return Res.Styleable.yn;
    }

    @Override
    public int d0() {
        return Res.Styleable.Jn;
    }

    @Override
    public int e() {
        return Res.Styleable.wn;
    }

    @Override
    public int f() {
        return Res.Styleable.sn;
    }

    @Override
    public int f0() {
        return Res.Styleable.pn;
    }

    @Override
    public int h() {
        return Res.Styleable.Dn;
    }

    @Override
    public int j() {
        return Res.Styleable.cn;
    }

    @Override
    public int j0() {
        return Res.Styleable.in;
    }

    @Override
    public int k0() {
        return Res.Styleable.fn;
    }

    @Override
    public int l() {
        return Res.Styleable.on;
    }

    @Override
    public int m() {
        return Res.Styleable.On;
    }

    @Override
    public int m0() {
        return Res.Styleable.en;
    }

    @Override
    public int o() {
        return Res.Styleable.rn;
    }

    @Override
    public int p() {
        return Res.Styleable.Pn;
    }

    @Override
    public int q() {
        return Res.Styleable.kn;
    }

    @Override
    public int r() {
        return Res.Styleable.Xm;
    }

    @Override
    public int s() {
        return Res.Styleable.qn;
    }

    @Override
    public int t() {
        return Res.Styleable.Kn;
    }

    @Override
    public int x() {
        return Res.Styleable.an;
    }

    @Override
    public int y() {
        // y returns Zm and x returns an; similar accessor names do not imply related fields.
        return Res.Styleable.Zm;
    }

    @Override
    public int z() {
        // The field is returned directly on each call; the instance stores nothing.
        return Res.Styleable.jn;
    }
}
