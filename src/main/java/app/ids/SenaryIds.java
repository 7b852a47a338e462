/*
 * Connects every ValueSource accessor to one Res.Styleable field, providing another set that can
 * be swapped in wherever a ValueSource is expected. There is no state, input or branching: each
 * method is a single return. Any call order works, and all instances behave the same.
 */
package app.ids;

import app.resources.Res;
import sources.ValueSource;

/** Supplies one set of {@link Res.Styleable} values. */
public final class SenaryIds implements ValueSource {
    @Override
    public int A() {
        // Iq is this set's counterpart for A, matching Np in QuinaryIds and Go in QuaternaryIds.
        return Res.Styleable.Iq;
    }

    @Override
    public int C() {
        return Res.Styleable.sq;
    }

    @Override
    public int D() {
        return Res.Styleable.Kq;
    }

    @Override
    public int E() {
        return Res.Styleable.jq;
    }

    @Override
    public int F() {
        return Res.Styleable.hq;
    }

    @Override
    public int G() {
        return Res.Styleable.Mq;
    }

    @Override
    public int H() {
        return Res.Styleable.Fq;
    }

    @Override
    public int I() {
        return Res.Styleable.Rq;
    }

    @Override
    public int K() {
        return Res.Styleable.Lq;
    }

    @Override
    public int M() {
        return Res.Styleable.Aq;
    }

    @Override
    public int N() {
        return Res.Styleable.tq;
    }

    @Override
    public int O() {
        return Res.Styleable.Nq;
    }

    @Override
    public int P() {
        return Res.Styleable.Dq;
    }

    @Override
    public int Q() {
        return Res.Styleable.Hq;
    }

    @Override
    public int R() {
        return Res.Styleable.Bq;
    }

    @Override
    public int T() {
        return Res.Styleable.cq;
    }

    @Override
    public int U() {
        return Res.Styleable.Gq;
    }

    @Override
    public int W() {
        return Res.Styleable.eq;
    }

    @Override
    public int X() {
        return Res.Styleable.Tq;
    }

    @Override
    public int Y() {
        return Res.Styleable.mq;
    }

    @Override
    public int a() {
        return Res.Styleable.Oq;
    }

    @Override
    public int a0() {
        // a0 and a are separate accessors; here they read nq and Oq.
        return Res.Styleable.nq;
    }

    @Override
    public int b() {
        return Res.Styleable.zq;
    }

    @Override
    public int c() {
        return Res.Styleable.Sq;
    }

    @Override
    public int c0() {
        return Res.Styleable.rq;
    }

    @Override
    public int d() {
        return Res.Styleable.Eq;
    }

    @Override
    public int d0() {
        // d0 reads Pq, distinct from Eq returned by d.
        return Res.Styleable.Pq;
    }

    @Override
    public int e() {
        return Res.Styleable.Cq;
    }

    @Override
    public int f() {
        return Res.Styleable.yq;
    }

    @Override
    public int f0() {
        return Res.Styleable.vq;
    }

    @Override
    public int h() {
        return Res.Styleable.Jq;
    }

    @Override
    public int j() {
        return Res.Styleable.iq;
    }

    @Override
    public int j0() {
        return Res.Styleable.oq;
    }

    @Override
    public int k0() {
        return Res.Styleable.lq;
    }

    @Override
    public int l() {
        return Res.Styleable.uq;
    }

    @Override
    public int m() {
        return Res.Styleable.Uq;
    }

    @Override
    public int m0() {
        return Res.Styleable.kq;
    }

    @Override
    public int o() {
        return Res.Styleable.xq;
    }

    @Override
    public int p() {
        // p reads Vq, one of the q-suffixed fields that every accessor in this class draws on.
        return Res.Styleable.Vq;
    }

    @Override
    public int q() {
        return Res.Styleable.qq;
    }

    @Override
    public int r() {
        return Res.Styleable.dq;
    }

    @Override
    public int s() {
        return Res.Styleable.wq;
    }

    @Override
    public int t() {
        return Res.Styleable.Qq;
    }

    @Override
    public int x() {
        return Res.Styleable.gq;
    }

    @Override
    public int y() {
        return Res.Styleable.fq;
    }

    @Override
    public int z() {
        // Each call reads the static field afresh; no copy is kept in the instance.
        return Res.Styleable.pq;
    }
}
