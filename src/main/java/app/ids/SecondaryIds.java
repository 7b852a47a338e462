/*
 * Routes each ValueSource accessor to a single static field of Res.Styleable, so code typed
 * against ValueSource can receive this set in place of any sibling class. All methods are plain
 * returns with no parameters, branches or fields of their own, so they can be called in any order,
 * repeatedly, and every instance answers identically.
 */
package app.ids;

import app.resources.Res;
import sources.ValueSource;

/** Supplies one set of {@link Res.Styleable} values. */
public final class SecondaryIds implements ValueSource {
    @Override
    public int A() {
        // Hm fills the slot that Ml fills in PrimaryIds and Cn fills in TertiaryIds; the accessor
        // name is what ties the sets together.
        return Res.Styleable.Hm;
    }

    @Override
    public int C() {
        return Res.Styleable.rm;
    }

    @Override
    public int D() {
        return Res.Styleable.Jm;
    }

    @Override
    public int E() {
        return Res.Styleable.im;
    }

    @Override
    public int F() {
        return Res.Styleable.gm;
    }

    @Override
    public int G() {
        return Res.Styleable.Lm;
    }

    @Override
    public int H() {
        return Res.Styleable.Em;
    }

    @Override
    public int I() {
        return Res.Styleable.Qm;
    }

    @Override
    public int K() {
        return Res.Styleable.Km;
    }

    @Override
    public int M() {
        return Res.Styleable.zm;
    }

    @Override
    public int N() {
        return Res.Styleable.sm;
    }

    @Override
    public int O() {
        return Res.Styleable.Mm;
    }

    @Override
    public int P() {
        return Res.Styleable.Cm;
    }

    @Override
    public int Q() {
        return Res.Styleable.Gm;
    }

    @Override
    public int R() {
        return Res.Styleable.Am;
    }

    @Override
    public int T() {
        return Res.Styleable.bm;
    }

    @Override
    public int U() {
        return Res.Styleable.Fm;
    }

    @Override
    public int W() {
        return Res.Styleable.dm;
    }

    @Override
    public int X() {
        return Res.Styleable.Sm;
    }

    @Override
    public int Y() {
        return Res.Styleable.lm;
    }

    @Override
    public int a() {
        return Res.Styleable.Nm;
    }

    @Override
    public int a0() {
        // a0 has its own field, mm, separate from Nm returned by a.
        return Res.Styleable.mm;
    }

    @Override
    public int b() {
        return Res.Styleable.ym;
    }

    @Override
    public int c() {
        return Res.Styleable.Rm;
    }

    @Override
    public int c0() {
        return Res.Styleable.qm;
    }

    @Override
    public int d() {
        return Res.Styleable.Dm;
    }

    @Override
    public int d0() {
        // d0 returns Om while d returns Dm; the 0-suffixed accessors are never aliases of the
        // plain ones in this class.
        return Res.Styleable.Om;
    }

    @Override
    public int e() {
        return Res.Styleable.Bm;
    }

    @Override
    public int f() {
        return Res.Styleable.xm;
    }

    @Override
    public int f0() {
        return Res.Styleable.um;
    }

    @Override
    public int h() {
        return Res.Styleable.Im;
    }

    @Override
    public int j() {
        return Res.Styleable.hm;
    }

    @Override
    public int j0() {
        return Res.Styleable.nm;
    }

    @Override
    public int k0() {
        return Res.Styleable.km;
    }

    @Override
    public int l() {
        return Res.Styleable.tm;
    }

    @Override
    public int m() {
        return Res.Styleable.Tm;
    }

    @Override
    public int m0() {
        return Res.Styleable.jm;
    }

    @Override
    public int o() {
        return Res.Styleable.wm;
    }

    @Override
    public int p() {
        // p returns Um, staying within this class's m-suffixed fields like every other accessor
        // here.
        return Res.Styleable.Um;
    }

    @Override
    public int q() {
        return Res.Styleable.pm;
    }

    @Override
    public int r() {
        return Res.Styleable.cm;
    }

    @Override
    public int s() {
        return Res.Styleable.vm;
    }

    @Override
    public int t() {
        return Res.Styleable.Pm;
    }

    @Override
    public int x() {
        return Res.Styleable.fm;
    }

    @Override
    public int y() {
        return Res.Styleable.em;
    }

    @Override
    public int z() {
        // The instance caches nothing; every call goes straight to Res.Styleable.
        return Res.Styleable.om;
    }
}
