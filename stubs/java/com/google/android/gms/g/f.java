// Stand-in for the gms internals: the shared state that k, n, o and t step in place. It holds
// exactly the integral fields those four read and write (195, collected from their a.XX accesses).
package com.google.android.gms.g;

final class f {
    int A, a, B, b, C, c, D, d, E, e, F, f;
    int G, g, H, h, I, i, J, j, K, k, L, l;
    int M, m, N, n, O, o, P, p, Q, q, R, r;
    int S, s, T, t, U, u, V, v, W, w, X, x;
    int Y, y, Z, z, aA, aa, aB, ab, aC, ac, aD, ad;
    int aE, ae, aF, af, aG, ag, aH, ah, aI, ai, aJ, aj;
    int aK, ak, aL, al, aM, am, aN, an, aO, ao, aP, ap;
    int aQ, aq, aR, ar, aS, as, aT, at, aU, au, aV, av;
    int aW, aw, aX, ax, aY, ay, aZ, az, bA, ba, bB, bb;
    int bC, bc, bD, bd, bE, be, bF, bf, bG, bg, bH, bh;
    int bI, bi, bJ, bj, bK, bk, bL, bl, bM, bm, bN, bn;
    int bO, bo, bP, bp, bQ, bq, bR, br, bS, bs, bT, bt;
    int bU, bu, bV, bv, bW, bw, bX, bx, bY, by, bZ, bz;
    int cA, ca, cB, cb, cC, cc, cD, cd, cE, ce, cF, cf;
    int cG, cg, cH, ch, cI, ci, cJ, cj, cK, ck, cL, cl;
    int cM, cm, cn, co, cp, cq, cr, cs, ct, cu, cv, cw;
    int cx, cy, cz;
}
