package com.renvator.bujuan.app;

import Hc.A_2;
import Hc.B_2;
import Hc.C_2;
import Hc.D_2;
import Hc.E_2;
import Hc.F_2;
import Hc.G_2;
import Hc.H_2;
import Hc.I_2;
import Hc.J_2;
import Hc.K_2;
import Hc.L_2;
import Hc.M_2;
import Hc.N_2;
import Hc.O_2;
import Hc.P_2;
import Hc.Q_2;
import Hc.S_2;
import Hc.T_2;
import Hc.U_2;
import Hc.V_2;
import Hc.W_2;
import Hc.X_2;
import Hc.Y_2;
import Hc.Z_2;
import Hc.a0_2;
import Hc.b0_2;
import Hc.c0_2;
import Hc.d0_2;
import Hc.i;
import Hc.j;
import Hc.k;
import Hc.l;
import Hc.m_2;
import Hc.n;
import Hc.o;
import Hc.p;
import Hc.q;
import Hc.r;
import Hc.s;
import Hc.t;
import Hc.u;
import Hc.v;
import Hc.w;
import Hc.x;
import Hc.y_2;
import Hc.z_2;

// Aggregated dependencies of the application's component tree.
@rc.a_2(
    aggregatedDeps = {
        Hc.h.class,
        Hc.f.class,
        S_2.class,
        m_2.class,
        Hc.b_2.class,
        P_2.class,
        o.class,
        I_2.class,
        M_2.class,
        Z_2.class,
        B_2.class,
        v.class,
        p.class,
        E_2.class,
        s.class,
        y_2.class,
        c0_2.class,
        K_2.class,
        Y_2.class,
        l.class,
        i.class,
        q.class,
        t.class,
        A_2.class,
        O_2.class,
        W_2.class,
        k.class,
        Hc.e.class,
        U_2.class,
        x.class,
        J_2.class,
        N_2.class,
        D_2.class,
        T_2.class,
        C_2.class,
        j.class,
        Q_2.class,
        r.class,
        Hc.a_2.class,
        Hc.d.class,
        b0_2.class,
        Hc.c.class,
        a0_2.class,
        X_2.class,
        z_2.class,
        n.class,
        L_2.class,
        d0_2.class,
        F_2.class,
        w.class,
        u.class,
        Hc.g.class,
        G_2.class,
        V_2.class,
        H_2.class,
    },

    defineComponentDeps = {
        yc.c.class,
        yc.d.class,
        yc.h.class,
        yc.m_2.class,
        yc.l.class,
        yc.a_2.class,
        yc.o.class,
        yc.i.class,
        yc.k.class,
        yc.n.class,
        yc.g.class,
        yc.j.class,
        yc.f.class,
        yc.b_2.class,
        yc.e.class,
    },

    rootDeps = pc.a_2.class
)
public final class AppDependencyGraph {}
