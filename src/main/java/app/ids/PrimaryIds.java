/*
 * Maps each ValueSource accessor to one fixed field of Res.Styleable, so code that holds a
 * ValueSource gets this set of styleable values without knowing which class supplies it. Every
 * method is a single return with no arguments, branches or instance state. The methods can
 * therefore be called in any order and any number of times, and any two instances give the same
 * answers. The sibling classes in this package implement the same accessors with other fields, so
 * swapping the instance switches the whole set at once.
 */
package app.ids;

import app.resources.Res;
import sources.ValueSource;

/** Supplies one set of {@link Res.Styleable} values. */
public final class PrimaryIds implements ValueSource {
    @Override
    public int A() {
        // The same accessor reads Hm in SecondaryIds and Cn in TertiaryIds; each class pairs a
        // given accessor with its own field, and callers rely only on that pairing, not on the
        // field names.
        return Res.Styleable.Ml;
    }

    @Override
    public int C() {
        return Res.Styleable.wl;
    }

    @Override
    public int D() {
        return Res.Styleable.Ol;
    }

    @Override
    public int E() {
        return Res.Styleable.nl;
    }

    @Override
    public int F() {
        return Res.Styleable.ll;
    }

    @Override
    public int G() {
        return Res.Styleable.Ql;
    }

    @Override
    public int H() {
        return Res.Styleable.Jl;
    }

    @Override
    public int I() {
        return Res.Styleable.Vl;
    }

    @Override
    public int K() {
        return Res.Styleable.Pl;
    }

    @Override
    public int M() {
        return Res.Styleable.El;
    }

    @Override
    public int N() {
        return Res.Styleable.xl;
    }

    @Override
    public int O() {
        return Res.Styleable.Rl;
    }

    @Override
    public int P() {
        return Res.Styleable.Hl;
    }

    @Override
    public int Q() {
        return Res.Styleable.Ll;
    }

    @Override
    public int R() {
        return Res.Styleable.Fl;
    }

    @Override
    public int T() {
        return Res.Styleable.gl;
    }

    @Override
    public int U() {
        return Res.Styleable.Kl;
    }

    @Override
    public int W() {
        return Res.Styleable.il;
    }

    @Override
    public int X() {
        return Res.Styleable.Xl;
    }

    @Override
    public int Y() {
        return Res.Styleable.ql;
    }

    @Override
    public int a() {
        return Res.Styleable.Sl;
    }

    @Override
    public int a0() {
        // a0 is an accessor separate from a: here it is paired with rl, while a returns Sl, so
        // changing one does not change the other.
        return Res.Styleable.rl;
    }

    @Override
    public int b() {
        return Res.Styleable.Dl;
    }

    @Override
    public int c() {
        return Res.Styleable.Wl;
    }

    @Override
    public int c0() {
        // As with a0, the 0-suffixed accessor has its own field (vl), distinct from the one c
        // returns (Wl).
        return Res.Styleable.vl;
    }

    @Override
    public int d() {
        return Res.Styleable.Il;
    }

    @Override
    public int d0() {
        return Res.Styleable.Tl;
    }

    @Override
    public int e() {
        return Res.Styleable.Gl;
    }

    @Override
    public int f() {
        return Res.Styleable.Cl;
    }

    @Override
    public int f0() {
        return Res.Styleable.zl;
    }

    @Override
    public int h() {
        return Res.Styleable.Nl;
    }

    @Override
    public int j() {
        return Res.Styleable.ml;
    }

    @Override
    public int j0() {
        return Res.Styleable.sl;
    }

    @Override
    public int k0() {
        return Res.Styleable.pl;
    }

    @Override
    public int l() {
        return Res.Styleable.yl;
    }

    @Override
    public int m() {
        return Res.Styleable.Yl;
    }

    @Override
    public int m0() {
        return Res.Styleable.ol;
    }

    @Override
    public int o() {
        return Res.Styleable.Bl;
    }

    @Override
    public int p() {
        return Res.Styleable.Zl;
    }

    @Override
    public int q() {
        return Res.Styleable.ul;
    }

    @Override
    public int r() {
        return Res.Styleable.hl;
    }

    @Override
    public int s() {
        return Res.Styleable.Al;
    }

    @Override
    public int t() {
        return Res.Styleable.Ul;
    }

    @Override
    public int x() {
        return Res.Styleable.kl;
    }

    @Override
    public int y() {
        return Res.Styleable.jl;
    }

    @Override
    public int z() {
        // Nothing is cached in the instance; each call returns the value straight from
        // Res.Styleable.
        return Res.Styleable.tl;
    }
}
