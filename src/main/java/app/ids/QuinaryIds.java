/*
 * Binds every ValueSource accessor to one static field of Res.Styleable, giving callers one more
 * interchangeable set alongside the other classes in this package. No method takes input, keeps
 * state or branches, so results are the same for every instance and for every call, whatever the
 * order. Replacing this instance with another ValueSource changes all returned fields together.
 */
package app.ids;

import app.resources.Res;
import sources.ValueSource;

/** Supplies one set of {@link Res.Styleable} values. */
public final class QuinaryIds implements ValueSource {
    @Override
    public int A() {
        // Np stands in the same position that Ml holds in PrimaryIds and Iq holds in SenaryIds for
        // the A accessor.
        return Res.Styleable.Np;
    }

    @Override
    public int C() {
        return Res.Styleable.xp;
    }

    @Override
    public int D() {
        return Res.Styleable.Pp;
    }

    @Override
    public int E() {
        return Res.Styleable.op;
    }

    @Override
    public int F() {
        return Res.Styleable.mp;
    }

    @Override
    public int G() {
        return Res.Styleable.Rp;
    }

    @Override
    public int H() {
        return Res.Styleable.Kp;
    }

    @Override
    public int I() {
        return Res.Styleable.Wp;
    }

    @Override
    public int K() {
        return Res.Styleable.Qp;
    }

    @Override
    public int M() {
        return Res.Styleable.Fp;
    }

    @Override
    public int N() {
        return Res.Styleable.yp;
    }

    @Override
    public int O() {
        return Res.Styleable.Sp;
    }

    @Override
    public int P() {
        return Res.Styleable.Ip;
    }

    @Override
    public int Q() {
        return Res.Styleable.Mp;
    }

    @Override
    public int R() {
        return Res.Styleable.Gp;
    }

    @Override
    public int T() {
        return Res.Styleable.hp;
    }

    @Override
    public int U() {
        return Res.Styleable.Lp;
    }

    @Override
    public int W() {
        return Res.Styleable.jp;
    }

    @Override
    public int X() {
        return Res.Styleable.Yp;
    }

    @Override
    public int Y() {
        return Res.Styleable.rp;
    }

    @Override
    public int a() {
        return Res.Styleable.Tp;
    }

    @Override
    public int a0() {
        // a0 and a are independent accessors, returning sp and Tp respectively in this class.
        return Res.Styleable.sp;
    }

    @Override
    public int b() {
        return Res.Styleable.Ep;
    }

    @Override
    public int c() {
        return Res.Styleable.Xp;
    }

    @Override
    public int c0() {
        return Res.Styleable.wp;
    }

    @Override
    public int d() {
        return Res.Styleable.Jp;
    }

    @Override
    public int d0() {
        return Res.Styleable.Up;
    }

    @Override
    public int e() {
        return Res.Styleable.Hp;
    }

    @Override
    public int f() {
        return Res.Styleable.Dp;
    }

    @Override
    public int f0() {
        return Res.Styleable.Ap;
    }

    @Override
    public int h() {
        return Res.Styleable.Op;
    }

    @Override
    public int j() {
        return Res.Styleable.np;
    }

    @Override
    public int j0() {
        return Res.Styleable.tp;
    }

    @Override
    public int k0() {
        return Res.Styleable.qp;
    }

    @Override
    public int l() {
        return Res.Styleable.zp;
    }

    @Override
    public int m() {
        return Res.Styleable.Zp;
    }

    @Override
    public int m0() {
        return Res.Styleable.pp;
    }

    @Override
    public int o() {
        return Res.Styleable.Cp;
    }

    @Override
    public int p() {
        // p is paired with aq, which breaks from the p-suffixed names the other accessors here
        // read; callers depend only on the accessor, not on the field's name.
        return Res.Styleable.aq;
    }

    @Override
    public int q() {
        return Res.Styleable.vp;
    }

    @Override
    public int r() {
        return Res.Styleable.ip;
    }

    @Override
    public int s() {
        return Res.Styleable.Bp;
    }

    @Override
    public int t() {
        return Res.Styleable.Vp;
    }

    @Override
    public int x() {
        return Res.Styleable.lp;
    }

    @Override
    public int y() {
        // y and x look alike but return different fields, kp and lp, so edits to one must not be
        // copied to the other by mistake.
        return Res.Styleable.kp;
    }

    @Override
    public int z() {
        // No value is stored in the object; each call returns the field directly.
        return Res.Styleable.up;
    }
}
