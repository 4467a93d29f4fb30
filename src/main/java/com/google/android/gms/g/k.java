/*
 * Applies one fixed round of bitwise AND, OR, XOR and NOT steps to integer words stored as fields
 * of the object handed to the constructor, reading and overwriting them in place. The round runs
 * as one straight line with no loops or branches. Many fields act first as inputs, then as
 * scratch, then as outputs, so the order of the statements alone defines the result. k keeps only
 * the reference, so each call starts from the words the previous call left behind. Any other
 * holder of the same object sees the changes too, and two calls in a row differ from one.
 */
package com.google.android.gms.g;

/**
 * Has no state of its own besides the reference in a. Two k instances built on the same object
 * step the same words, and a call through either changes what the other sees next.
 */
final class k implements h {
  /**
   * Set once in the constructor and final, so the target object never changes for an instance;
   * every statement in a reads and writes through this reference.
   */
  final f a;

  /**
   * Stores st as given, with no null check. A null st fails only when a is first called, with a
   * NullPointerException on the first field access.
   */
  k(f st) {
    a = st;
  }

  // Mixes the state words held in the shared object; the byte arrays are not read.
  @Override
  public final void a(byte[] input, byte[] output) {
    
    // The fields are integral, since ~ is applied to them. In four bits, with aR=1100 and aN=1010
    // the XOR gives 0110; clearing the bits of br=0011 leaves 0100, and C is XORed in next.
    this.a.aN = (this.a.aR ^ this.a.aN);
    this.a.aN = (this.a.aN & ~this.a.br);
    // o, am, bu, bs, bb, k, x, bl and al are only read in this method and never assigned, so they
    // act as fixed inputs for the whole call.
    this.a.aN = (this.a.C ^ this.a.aN);
    // ao folds in the aN just built, is masked by bt and XORed with cv. The result then updates U,
    // which most of the opening part of the round keys on.
    this.a.ao = (this.a.aN ^ this.a.ao);
    this.a.ao = (this.a.bt & ~this.a.ao);
    this.a.ao = (this.a.cv ^ this.a.ao);
    // U now carries its first update of this call. It is read with this value until it is
    // overwritten as M & ~U further down.
    this.a.U = (this.a.ao ^ this.a.U);
    // ao, C and aR split U by ci: ao keeps bits set only in U, C bits set in both, and aR bits set
    // only in ci, since ci & ~C equals ci & ~U. With U=1100 and ci=1010 that gives ao=0100,
    // C=1000, aR=0010.
    this.a.ao = (this.a.U & ~this.a.ci);
    // cv, bt and aN are overwritten here without reading their earlier values. The values computed
    // for them above survive only through ao, which already read them.
    this.a.cv = (this.a.M & this.a.ao);
    this.a.bt = (this.a.M & ~this.a.U);
    this.a.aN = (this.a.M & this.a.U);
    this.a.C = (this.a.U & this.a.ci);
    this.a.aR = (this.a.ci & ~this.a.C);
    this.a.bB = (this.a.C ^ this.a.bB);
    this.a.aN = (this.a.C ^ this.a.aN);
    // H holds ay & aN untouched for a long stretch and is combined with the rewritten U only much
    // later. A write to H in between would change that later result.
    this.a.H = (this.a.ay & this.a.aN);
    // aN is likewise held as aN | ay until it is XORed with the rewritten U after E is updated.
    // Together with aQ and av it then feeds the update of aj.
    this.a.aN = (this.a.aN | this.a.ay);
    this.a.cD = (this.a.M & this.a.C);
    this.a.cD = (this.a.U ^ this.a.cD);
    this.a.cD = (this.a.cD | this.a.ay);
    this.a.cr = (this.a.C ^ this.a.cr);
    this.a.aw = (this.a.ay & this.a.cr);
    this.a.aw = (this.a.bB ^ this.a.aw);
    this.a.aH = (this.a.cr | this.a.ay);
    this.a.aH = (this.a.bB ^ this.a.aH);
    // ag gathers ((U ^ ag) & ay) ^ cr and is then masked by E. E is replaced only later, so every
    // read of E before that point sees the value from before the call.
    this.a.ag = (this.a.U ^ this.a.ag);
    this.a.ag = (this.a.ay & this.a.ag);
    this.a.ag = (this.a.cr ^ this.a.ag);
    this.a.ag = this.a.ag & ~this.a.E;
    // cr is reused as scratch several times: here U | ci, then cleared of ci to give U & ~ci, and
    // later U ^ ci. Each use reads the cr in force at that moment.
    this.a.cr = (this.a.U | this.a.ci);
    this.a.bB = (this.a.M & ~this.a.cr);
    this.a.bB = (this.a.ci ^ this.a.bB);
    this.a.bB = (this.a.ay & this.a.bB);
    this.a.cF = (this.a.M & this.a.cr);
    this.a.cF = (this.a.aR ^ this.a.cF);
    this.a.aQ = (this.a.ay | this.a.cF);
    this.a.aQ = (this.a.bp ^ this.a.aQ);
    this.a.bB = (this.a.cF ^ this.a.bB);
    this.a.bB = this.a.bB & ~this.a.E;
    // cF must take M & cr before cr is cleared of ci on the next line. Swapping the two lines
    // would use U & ~ci instead of U | ci.
    this.a.cF = (this.a.M & this.a.cr);
    this.a.cr = this.a.cr & ~this.a.ci;
    this.a.cF = (this.a.cr ^ this.a.cF);
    this.a.cF = (this.a.ay | this.a.cF);
    this.a.bp = (this.a.M & ~this.a.cr);
    this.a.bp = (this.a.ao ^ this.a.bp);
    this.a.bp = this.a.bp & ~this.a.ay;
    // aV = ci & ~U, the part of ci outside U. It is folded into g here and into bt and cr later.
    this.a.aV = this.a.ci & ~this.a.U;
    this.a.g = (this.a.aV ^ this.a.g);
    this.a.av = this.a.g & ~this.a.ay;
    this.a.av = (this.a.bt ^ this.a.av);
    this.a.av = (this.a.E | this.a.av);
    this.a.av = (this.a.aQ ^ this.a.av);
    this.a.aQ = this.a.g & ~this.a.ay;
    this.a.aQ = (this.a.U ^ this.a.aQ);
    this.a.aQ = (this.a.E | this.a.aQ);
    this.a.bt = (this.a.M & this.a.aV);
    this.a.bt = (this.a.cr ^ this.a.bt);
    this.a.bp = (this.a.bt ^ this.a.bp);
    this.a.bp = (this.a.E | this.a.bp);
    // cr is reset to U ^ ci. With U=1100 and ci=1010 that is 0110, and M & ~cr below then keeps
    // only the bits of M where U and ci agree.
    this.a.cr = (this.a.U ^ this.a.ci);
    this.a.cv = (this.a.cr ^ this.a.cv);
    this.a.cD = (this.a.cv ^ this.a.cD);
    this.a.ag = (this.a.cD ^ this.a.ag);
    this.a.cD = (this.a.M & ~this.a.cr);
    this.a.cD = (this.a.aR ^ this.a.cD);
    this.a.cF = (this.a.cD ^ this.a.cF);
    this.a.bp = (this.a.cF ^ this.a.bp);
    this.a.cF = (this.a.M & ~this.a.cr);
    this.a.cF = (this.a.ao ^ this.a.cF);
    this.a.cF = (this.a.ay & this.a.cF);
    this.a.cF = (this.a.g ^ this.a.cF);
    this.a.cF = this.a.cF & ~this.a.E;
    this.a.cF = (this.a.aw ^ this.a.cF);
    // ac is read as a mask here and in the next steps but is updated only after the aj block, so
    // these reads see the incoming ac.
    this.a.cF = this.a.ac & ~this.a.cF;
    this.a.aw = (this.a.M & this.a.cr);
    this.a.aw = (this.a.ao ^ this.a.aw);
    this.a.aw = this.a.aw & ~this.a.ay;
    this.a.aw = (this.a.C ^ this.a.aw);
    this.a.aw = this.a.aw & ~this.a.E;
    this.a.aw = (this.a.aH ^ this.a.aw);
    this.a.aw = (this.a.aw & this.a.ac);
    this.a.aw = (this.a.bp ^ this.a.aw);
    // bz takes its first update from the combined aw term. The new bz then gates bN, aa, X, ai,
    // by, bU, an and bQ, each through an AND, OR or AND-NOT with bz.
    this.a.bz = (this.a.aw ^ this.a.bz);
    this.a.bN = (this.a.bN & this.a.bz);
    // bN is computed from the aa present at entry. aa is overwritten right after, so these two
    // lines cannot swap.
    this.a.bN = (this.a.aa ^ this.a.bN);
    this.a.aa = (this.a.bz & this.a.bw);
    this.a.aa = (this.a.aM ^ this.a.aa);
    this.a.X = (this.a.bz & this.a.X);
    this.a.X = (this.a.i ^ this.a.X);
    this.a.X = (this.a.cf & this.a.X);
    this.a.ai = (this.a.bz | this.a.ai);
    this.a.ai = (this.a.bw ^ this.a.ai);
    this.a.X = (this.a.ai ^ this.a.X);
    // X ends with the entry value of M XORed in. M is rewritten only later, as scratch, after j is
    // updated.
    this.a.X = (this.a.X ^ this.a.M);
    // From X and am the next lines form a two-word split: ai = X & am, i = X & ~am, aH = am & ~X,
    // aw = X ^ am, bp = X | am. bw = am & ~ai works out to the same bits as aH.
    this.a.ai = (this.a.X & this.a.am);
    this.a.bw = (this.a.am & ~this.a.ai);
    this.a.i = (this.a.X & ~this.a.am);
    this.a.aM = (this.a.o & this.a.X);
    this.a.aw = (this.a.X ^ this.a.am);
    this.a.bp = (this.a.am | this.a.X);
    this.a.aH = (this.a.am & ~this.a.X);
    this.a.by = (this.a.bz & ~this.a.by);
    this.a.by = (this.a.d ^ this.a.by);
    this.a.by = (this.a.cf & ~this.a.by);
    this.a.by = (this.a.bN ^ this.a.by);
    // y gets its update here, and the following lines combine it with aI and S to build by, d, ao,
    // g and cD. bN stores ~y; for a Java int or long, ~5 is -6.
    this.a.y = (this.a.by ^ this.a.y);
    this.a.by = (this.a.y | this.a.aI);
    this.a.by = (this.a.aI ^ this.a.by);
    this.a.by = this.a.by & ~this.a.S;
    this.a.bN = ~this.a.y;
    this.a.d = (this.a.aI & ~this.a.y);
    this.a.d = (this.a.S | this.a.d);
    this.a.ao = (this.a.aI ^ this.a.y);
    this.a.g = (this.a.ao & this.a.S);
    this.a.cD = (this.a.y | this.a.aI);
    this.a.bU = (this.a.bU & this.a.bz);
    this.a.bU = (this.a.cm ^ this.a.bU);
    this.a.bU = (this.a.cf & ~this.a.bU);
    this.a.an = (this.a.bz & ~this.a.an);
    this.a.an = (this.a.r ^ this.a.an);
    this.a.bU = (this.a.an ^ this.a.bU);
    this.a.aP = (this.a.bU ^ this.a.aP);
    // bU and an both take aP & ~bs here, so they start with equal values.
    this.a.bU = (this.a.aP & ~this.a.bs);
    this.a.an = (this.a.aP & ~this.a.bs);
    this.a.bQ = (this.a.bQ & this.a.bz);
    this.a.bQ = (this.a.cj ^ this.a.bQ);
    this.a.bQ = (this.a.cf & ~this.a.bQ);
    this.a.bQ =( this.a.aa ^ this.a.bQ);
    // Q is updated from bQ; then bQ is rebuilt as bu & ~Q and aa holds ~Q. The Q read in the A
    // block below is this updated value until Q itself is rewritten there.
    this.a.Q = (this.a.bQ ^ this.a.Q);
    this.a.bQ = (this.a.bu & ~this.a.Q);
    this.a.aa = ~this.a.Q;
    this.a.cj = (this.a.M & ~this.a.cr);
    this.a.cj = (this.a.ci ^ this.a.cj);
    this.a.cj = (this.a.cj | this.a.ay);
    this.a.cj = (this.a.bt ^ this.a.cj);
    this.a.bB = (this.a.cj ^ this.a.bB);
    this.a.cF = (this.a.bB ^ this.a.cF);
    // br takes its update from the cF chain. The new br then gates a long run of words below,
    // among them cB, cx, aS, bM, bI, aO, W, aK, cA, s, cb, ck, t, cg and aJ, through OR, AND,
    // AND-NOT or XOR.
    this.a.br = (this.a.cF ^ this.a.br);
    this.a.cB = this.a.cB & ~this.a.br;
    this.a.cB = (this.a.cx ^ this.a.cB);
    // cx is overwritten here after its entry value was read into cB just above. It then collects
    // br, aK, bv, aT, a and aF, and later receives cb and U.
    this.a.cx = (this.a.br | this.a.aK);
    this.a.cx = (this.a.bv ^ this.a.cx);
    this.a.cx = this.a.aT & ~this.a.cx;
    this.a.cx = (this.a.a ^ this.a.cx);
    this.a.cx = (this.a.cx | this.a.aF);
    this.a.aS = (this.a.aS & ~this.a.br);
    this.a.aS = (this.a.bI ^ this.a.aS);
    this.a.aS = this.a.aT & ~this.a.aS;
    this.a.bM = (this.a.br & ~this.a.bM);
    this.a.bM = (this.a.ch ^ this.a.bM);
    this.a.bI = (this.a.aK & ~this.a.br);
    this.a.bI = (this.a.ch ^ this.a.bI);
    this.a.aO = (this.a.br | this.a.aO);
    this.a.aO = (this.a.cy ^ this.a.aO);
    this.a.aO = this.a.aT & ~this.a.aO;
    this.a.aO = (this.a.bM ^ this.a.aO);
    this.a.W = (this.a.br | this.a.W);
    this.a.W = (this.a.R ^ this.a.W);
    this.a.W = (this.a.W & this.a.aT);
    this.a.W = (this.a.bI ^ this.a.W);
    this.a.W = (this.a.W | this.a.aF);
    this.a.W = (this.a.aO ^ this.a.W);
    // bC is updated from the W chain. It is then ANDed with X, ai, bp, am, aH and i to build the
    // words that w masks later.
    this.a.bC = (this.a.W ^ this.a.bC);
    this.a.W = (this.a.bC & ~this.a.X);
    this.a.W = (this.a.aH ^ this.a.W);
    this.a.W = (this.a.o & this.a.W);
    this.a.aO = (this.a.bC & ~this.a.X);
    this.a.aO = (this.a.X ^ this.a.aO);
    this.a.W = (this.a.aO ^ this.a.W);
    this.a.bI = (this.a.bC & this.a.ai);
    this.a.bI = (this.a.aw ^ this.a.bI);
    this.a.aM = (this.a.bI ^ this.a.aM);
    this.a.R = (this.a.bC & ~this.a.ai);
    this.a.bM = (this.a.R & ~this.a.o);
    this.a.bM = (this.a.bI ^ this.a.bM);
    this.a.R = (this.a.o | this.a.R);
    this.a.R = (this.a.aO ^ this.a.R);
    this.a.aO = (this.a.bC & ~this.a.bp);
    this.a.aO = (this.a.bp ^ this.a.aO);
    this.a.aO = (this.a.aO | this.a.o);
    this.a.bI = (this.a.bC & this.a.bp);
    this.a.bI = (this.a.i ^ this.a.bI);
    this.a.cy = (this.a.bC & this.a.X);
    this.a.cy = (this.a.aw ^ this.a.cy);
    this.a.aw = (this.a.bC & ~this.a.am);
    this.a.aw = (this.a.am ^ this.a.aw);
    this.a.ch = (this.a.bC & ~this.a.am);
    this.a.ch = this.a.ch & ~this.a.o;
    this.a.ch = (this.a.aw ^ this.a.ch);
    this.a.aw = (this.a.bC & this.a.ai);
    this.a.a = (this.a.bC & this.a.aH);
    this.a.a = (this.a.am ^ this.a.a);
    this.a.bv = (this.a.bC & ~this.a.ai);
    this.a.bv = (this.a.aH ^ this.a.bv);
    this.a.cF = (this.a.bC & this.a.i);
    this.a.bB = (this.a.bC & this.a.am);
    this.a.bB = (this.a.i ^ this.a.bB);
    this.a.bB = this.a.bB & ~this.a.o;
    this.a.bB = (this.a.cy ^ this.a.bB);
    this.a.cy = (this.a.X ^ this.a.bC);
    this.a.cy = (this.a.cy ^ this.a.o);
    this.a.bw = (this.a.bw ^ this.a.bC);
    this.a.bw = (this.a.o & ~this.a.bw);
    this.a.bw = (this.a.aw ^ this.a.bw);
    this.a.bp = (this.a.bC & ~this.a.bp);
    this.a.bp = (this.a.o | this.a.bp);
    this.a.bp = (this.a.a ^ this.a.bp);
    this.a.ai = (this.a.bC & this.a.ai);
    this.a.ai = (this.a.am ^ this.a.ai);
    this.a.ai = (this.a.o & this.a.ai);
    this.a.ai = (this.a.aw ^ this.a.ai);
    // aK ^= br reads the aK from entry, since the earlier uses of aK only read it. The result goes
    // into aS before aK is reused as scratch.
    this.a.aK = (this.a.aK ^ this.a.br);
    this.a.aS = (this.a.aK ^ this.a.aS);
    this.a.aK = (this.a.br | this.a.cz);
    this.a.aK = (this.a.s ^ this.a.aK);
    this.a.bL = (this.a.aK ^ this.a.bL);
    this.a.bL = this.a.bL & ~this.a.aF;
    this.a.aK = (this.a.cA & ~this.a.br);
    this.a.aK = (this.a.cC ^ this.a.aK);
    // ci is updated here; until now it was read with its entry value. aK then holds ~ci.
    this.a.ci = (this.a.aK ^ this.a.ci);
    this.a.aK = ~this.a.ci;
    this.a.s = (this.a.aJ & this.a.br);
    this.a.s = (this.a.af ^ this.a.s);
    this.a.I = (this.a.s ^ this.a.I);
    this.a.s = (this.a.I & ~this.a.bu);
    this.a.a = (this.a.bu & ~this.a.I);
    this.a.i = (this.a.I & this.a.bu);
    this.a.cj = (this.a.bu & ~this.a.i);
    this.a.bt = (this.a.I ^ this.a.bu);
    this.a.r = (this.a.bt & this.a.Q);
    this.a.cm = ~this.a.I;
    this.a.aR = (this.a.I | this.a.bu);
    this.a.cv = (this.a.aR & ~this.a.bu);
    this.a.cb = (this.a.br | this.a.cb);
    this.a.cb = (this.a.bk ^ this.a.cb);
    this.a.cb = (this.a.cb & this.a.aT);
    this.a.cA = (this.a.br & ~this.a.cA);
    this.a.cA = (this.a.cC ^ this.a.cA);
    // be is updated from cA, and cA and cC are then rebuilt from be with bs and aP.
    this.a.be = (this.a.cA ^ this.a.be);
    this.a.cA = (this.a.be & this.a.bs);
    this.a.cC = (this.a.be & ~this.a.aP);
    this.a.ck = (this.a.br | this.a.ck);
    this.a.ck = (this.a.cg ^ this.a.ck);
    this.a.bO = (this.a.ck ^ this.a.bO);
    this.a.bL = (this.a.bO ^ this.a.bL);
    // u is updated from the bL chain, which holds the br-gated ck term joined with bO. u later
    // pairs with m and bK.
    this.a.u = (this.a.bL ^ this.a.u);
    this.a.t = (this.a.t & this.a.br);
    this.a.t = (this.a.cz ^ this.a.t);
    this.a.t = this.a.aT & ~this.a.t;
    this.a.t = (this.a.cB ^ this.a.t);
    this.a.t = this.a.t & ~this.a.aF;
    this.a.t = (this.a.aS ^ this.a.t);
    // bF is updated from the t chain, and t is reused at once for bF & y.
    this.a.bF = (this.a.t ^ this.a.bF);
    this.a.t = (this.a.bF & this.a.y);
    this.a.cg = this.a.cg & ~this.a.br;
    this.a.cg = (this.a.as ^ this.a.cg);
    this.a.cb = (this.a.cg ^ this.a.cb);
    this.a.cx = (this.a.cb ^ this.a.cx);
    // cx takes the U updated at the start of this call, since U is rewritten only after this step.
    // S and the complement as are then built from cx.
    this.a.cx = (this.a.cx ^ this.a.U);
    this.a.cb = (this.a.cx | this.a.S);
    this.a.cg = (this.a.cx & this.a.S);
    this.a.as = ~this.a.cx;
    this.a.aJ = (this.a.br | this.a.aJ);
    this.a.aJ = (this.a.af ^ this.a.aJ);
    this.a.bT = (this.a.aJ ^ this.a.bT);
    this.a.aJ = ~this.a.bT;
    this.a.cr = (this.a.M & this.a.cr);
    this.a.cr = (this.a.aV ^ this.a.cr);
    this.a.cr = (this.a.ay & this.a.cr);
    // U is overwritten with M & ~U, then C ^ that. The result feeds cr, H and later aN; the
    // earlier updated U is not read again after this point.
    this.a.U = (this.a.M & ~this.a.U);
    this.a.U = (this.a.C ^ this.a.U);
    this.a.cr = (this.a.U ^ this.a.cr);
    this.a.cr = (this.a.E | this.a.cr);
    // H still holds ay & aN from the start of the round. XORing in the rewritten U completes that
    // term before cr uses it.
    this.a.H = (this.a.U ^ this.a.H);
    this.a.cr = (this.a.H ^ this.a.cr);
    this.a.cr = this.a.ac & ~this.a.cr;
    this.a.cr = (this.a.ag ^ this.a.cr);
    // j is updated from cr, and the next steps rebuild cr, ag, H, C, bD, bo, M, ay and bX from j
    // with aL, bl and bi.
    this.a.j = (this.a.cr ^ this.a.j);
    this.a.cr = (this.a.j | this.a.aL);
    this.a.ag = (this.a.bl | this.a.cr);
    this.a.ag = (this.a.j ^ this.a.ag);
    this.a.H = (this.a.cr & this.a.bi);
    this.a.cr = (this.a.bi & ~this.a.cr);
    this.a.cr = (this.a.ag ^ this.a.cr);
    // ag = aL & ~j, so C = aL & ~ag equals aL & j. With aL=0110 and j=0011 that gives ag=0100 and
    // C=0010.
    this.a.ag = this.a.aL & ~this.a.j;
    this.a.C = this.a.aL & ~this.a.ag;
    this.a.bD = (this.a.ag ^ this.a.bD);
    this.a.bD = this.a.bD & ~this.a.bi;
    this.a.bD = (this.a.cc ^ this.a.bD);
    this.a.bo = (this.a.ag ^ this.a.bo);
    // M is reused here as j & ~aL. From now on M no longer holds the value that was XORed into X
    // and U.
    this.a.M = this.a.j & ~this.a.aL;
    this.a.ay = this.a.bi & ~this.a.M;
    this.a.ay = (this.a.bo ^ this.a.ay);
    this.a.J = (this.a.ay ^ this.a.J);
    this.a.bX = (this.a.M ^ this.a.bX);
    this.a.bX = this.a.bi & ~this.a.bX;
    this.a.bX = (this.a.C ^ this.a.bX);
    this.a.bX = this.a.bE & ~this.a.bX;
    this.a.C = (this.a.aL | this.a.M);
    this.a.ay = (this.a.j ^ this.a.aL);
    this.a.bo = this.a.ay & ~this.a.bl;
    this.a.bo = (this.a.ay ^ this.a.bo);
    this.a.bo = this.a.bo & this.a.bi;
    this.a.bo = (this.a.cc ^ this.a.bo);
    this.a.bo = this.a.bE & ~this.a.bo;
    this.a.bo = (this.a.cr ^ this.a.bo);
    this.a.bo = (this.a.al | this.a.bo);
    this.a.bf = (this.a.ay ^ this.a.bf);
    this.a.cr = this.a.bf & ~this.a.bi;
    this.a.cr = (this.a.bf ^ this.a.cr);
    this.a.cc = (this.a.bf & this.a.bi);
    this.a.bf = this.a.bi & ~this.a.bf;
    this.a.bf = (this.a.ag ^ this.a.bf);
    this.a.ag = (this.a.bl | this.a.ay);
    this.a.ag = (this.a.M ^ this.a.ag);
    this.a.ag = this.a.bi & ~this.a.ag;
    this.a.M = (this.a.ay ^ this.a.bl);
    this.a.H = (this.a.M ^ this.a.H);
    this.a.bX = (this.a.H ^ this.a.bX);
    this.a.bo = (this.a.bX ^ this.a.bo);
    // A is updated from the bo chain. The block that follows combines A with bF, I, bu, aR, cj, s
    // and Q to build the words that e masks later.
    this.a.A = (this.a.bo ^ this.a.A);
    this.a.bo = (this.a.bF & ~this.a.A);
    this.a.H = (this.a.A & this.a.aR);
    this.a.M = (this.a.A & this.a.s);
    this.a.M = (this.a.cv ^ this.a.M);
    this.a.aV = (this.a.A & this.a.I);
    this.a.aV = (this.a.bt ^ this.a.aV);
    this.a.aV = (this.a.aV & this.a.Q);
    this.a.af = (this.a.A ^ this.a.bF);
    this.a.aS = (this.a.A & this.a.bu);
    this.a.aS = (this.a.I ^ this.a.aS);
    this.a.cB = (this.a.aS & ~this.a.Q);
    this.a.cz = (this.a.A & ~this.a.I);
    this.a.cz = (this.a.s ^ this.a.cz);
    this.a.cz = this.a.cz & ~this.a.Q;
    this.a.cv = (this.a.A & ~this.a.cv);
    this.a.cv = (this.a.a ^ this.a.cv);
    this.a.cv = this.a.cv & ~this.a.Q;
    this.a.s = (this.a.A & ~this.a.i);
    this.a.s = (this.a.aR ^ this.a.s);
    this.a.bL = (this.a.A & this.a.bu);
    this.a.cB = (this.a.bL ^ this.a.cB);
    this.a.bL = (this.a.A & ~this.a.cj);
    this.a.bL = (this.a.bt ^ this.a.bL);
    this.a.bO = (this.a.Q | this.a.bL);
    this.a.ck = (this.a.A & ~this.a.I);
    this.a.ck = (this.a.bu ^ this.a.ck);
    // bk and ck take the same value, Q | ck, here. They diverge afterwards, bk through H and ck
    // through aS.
    this.a.bk = (this.a.Q | this.a.ck);
    this.a.ck = (this.a.Q | this.a.ck);
    this.a.a = (this.a.A & this.a.a);
    this.a.a = (this.a.Q | this.a.a);
    // ct = A & bF, so at = bF & ~ct equals bF & ~A. aX = (A | bF) & ~bF equals A & ~bF, the same
    // value bJ receives, so bR and bY both start as bb & bJ.
    this.a.ct = (this.a.A & this.a.bF);
    this.a.at = (this.a.bF & ~this.a.ct);
    this.a.ba = (this.a.bb & this.a.ct);
    this.a.bx = (this.a.A | this.a.bF);
    this.a.aX = (this.a.bx & ~this.a.bF);
    this.a.bJ = (this.a.A & ~this.a.bF);
    this.a.bR = (this.a.bb & this.a.bJ);
    this.a.bY = (this.a.bb & this.a.bJ);
    this.a.ca = (this.a.A & ~this.a.cj);
    this.a.ca = (this.a.aR ^ this.a.ca);
    this.a.a = (this.a.ca ^ this.a.a);
    this.a.bO = (this.a.ca ^ this.a.bO);
    this.a.ca = (this.a.A & ~this.a.aR);
    this.a.ca = (this.a.aR ^ this.a.ca);
    this.a.ca = (this.a.Q | this.a.ca);
    this.a.ca = (this.a.H ^ this.a.ca);
    this.a.H = (this.a.A & ~this.a.cj);
    this.a.au = (this.a.Q | this.a.H);
    this.a.au = (this.a.bL ^ this.a.au);
    this.a.bk = (this.a.H ^ this.a.bk);
    this.a.H = (this.a.A & ~this.a.bt);
    this.a.bL = (this.a.H & ~this.a.Q);
    this.a.bL = (this.a.s ^ this.a.bL);
    this.a.r = (this.a.H ^ this.a.r);
    this.a.H = (this.a.A & ~this.a.bu);
    this.a.H = (this.a.bu ^ this.a.H);
    this.a.H = this.a.H & ~this.a.Q;
    this.a.H = (this.a.aS ^ this.a.H);
    this.a.aS = (this.a.A & ~this.a.I);
    this.a.aS = (this.a.bt ^ this.a.aS);
    this.a.ck = (this.a.aS ^ this.a.ck);
    // Q is overwritten here, after all the reads above that needed the updated Q. Later code sees
    // aS & ~Q combined with M instead.
    this.a.Q = (this.a.aS & ~this.a.Q);
    this.a.Q = (this.a.M ^ this.a.Q);
    this.a.cv = (this.a.aS ^ this.a.cv);
    this.a.aR = (this.a.A & this.a.aR);
    this.a.aR = (this.a.i ^ this.a.aR);
    this.a.bQ = (this.a.aR ^ this.a.bQ);
    this.a.aR = (this.a.j & ~this.a.bl);
    this.a.i = (this.a.aR & this.a.bi);
    this.a.i = (this.a.bE & this.a.i);
    this.a.i = (this.a.cr ^ this.a.i);
    this.a.i = (this.a.al | this.a.i);
    this.a.cr = (this.a.j & this.a.aL);
    this.a.K = (this.a.cr ^ this.a.K);
    this.a.K = this.a.K & this.a.bi;
    this.a.cr = (this.a.j & ~this.a.bl);
    this.a.cr = (this.a.ay ^ this.a.cr);
    this.a.ag = (this.a.cr ^ this.a.ag);
    this.a.ag = (this.a.bE & ~this.a.ag);
    this.a.ag = (this.a.bf ^ this.a.ag);
    this.a.ag = (this.a.al & this.a.ag);
    this.a.ag = (this.a.bX ^ this.a.ag);
    // E is updated here. Every earlier read of E in this call saw the entry value; every later
    // one, including the masks in the w and ac blocks, sees this new value.
    this.a.E = (this.a.ag ^ this.a.E);
    this.a.ag = (this.a.S ^ this.a.E);
    this.a.bX = (this.a.S & this.a.E);
    this.a.bf = (this.a.S & ~this.a.E);
    this.a.cr = (this.a.E | this.a.bf);
    this.a.cr = this.a.cr & ~this.a.cx;
    // ay = E & ~S, so aS = E & ~ay equals E & S, the same bits as bX. With E=1100 and S=1010,
    // ay=0100 and aS=1000.
    this.a.ay = (this.a.E & ~this.a.S);
    this.a.aS = (this.a.E & ~this.a.ay);
    this.a.M = (this.a.aS & ~this.a.cx);
    this.a.bt = (this.a.cx | this.a.aS);
    this.a.s = (this.a.S | this.a.E);
    this.a.bh = ~this.a.E;
    this.a.ar = (this.a.bl | this.a.j);
    this.a.ar = (this.a.C ^ this.a.ar);
    this.a.C = (this.a.bi | this.a.ar);
    this.a.C = (this.a.aR ^ this.a.C);
    this.a.C = (this.a.bE & this.a.C);
    this.a.C = (this.a.bD ^ this.a.C);
    this.a.i = (this.a.C ^ this.a.i);
    // O is updated, and i keeps ~O. O then serves as an OR or AND-NOT mask on many of the c and bT
    // terms below.
    this.a.O = (this.a.i ^ this.a.O);
    this.a.i = ~this.a.O;
    this.a.K = (this.a.ar ^ this.a.K);
    this.a.K = (this.a.bE & this.a.K);
    this.a.cc = (this.a.ar ^ this.a.cc);
    this.a.K = (this.a.cc ^ this.a.K);
    this.a.K = this.a.K & ~this.a.al;
    this.a.K = (this.a.J ^ this.a.K);
    // m is updated from the K chain. K, J, cc, ar, C, aR and the complement bD are then rebuilt
    // from m, u and bs.
    this.a.m = (this.a.K ^ this.a.m);
    this.a.K = (this.a.u & ~this.a.m);
    this.a.J = this.a.K & ~this.a.bs;
    this.a.cc = (this.a.m ^ this.a.u);
    this.a.ar = (this.a.m & ~this.a.u);
    this.a.C = (this.a.ar | this.a.u);
    this.a.bD = ~this.a.m;
    this.a.aR = (this.a.u & this.a.m);
    // aN is completed here from the aN | ay held since the start and the rewritten U; aQ is
    // completed from its E-masked value. Both feed aj.
    this.a.aN = (this.a.U ^ this.a.aN);
    this.a.aQ = (this.a.aN ^ this.a.aQ);
    this.a.aQ = (this.a.ac & this.a.aQ);
    this.a.aQ = (this.a.av ^ this.a.aQ);
    // aj is updated and then gates most of the words below. aQ, av, aN, U, aU, aq, n, bV, bS, bG,
    // aD, b, N, bZ, bg, aY, cB and cp are each combined with it.
    this.a.aj = (this.a.aQ ^ this.a.aj);
    this.a.aQ = this.a.aj & ~this.a.aW;
    this.a.aQ = (this.a.bG ^ this.a.aQ);
    this.a.av = this.a.aj & ~this.a.N;
    this.a.av = (this.a.b ^ this.a.av);
    this.a.av = this.a.av & ~this.a.p;
    this.a.av = (this.a.aD ^ this.a.av);
    this.a.aN = this.a.aj & ~this.a.N;
    this.a.aN = (this.a.N ^ this.a.aN);
    this.a.aN = (this.a.F | this.a.aN);
    this.a.U = (this.a.aj & this.a.bG);
    this.a.U = (this.a.N ^ this.a.U);
    this.a.aU = (this.a.aj & this.a.cp);
    this.a.aU = (this.a.bZ ^ this.a.aU);
    this.a.bj = (this.a.aU ^ this.a.bj);
    this.a.aU = this.a.aj & ~this.a.bG;
    this.a.aU = (this.a.b ^ this.a.aU);
    this.a.aq = (this.a.aj & this.a.cp);
    this.a.aN = (this.a.aq ^ this.a.aN);
    this.a.aN = (this.a.x & this.a.aN);
    this.a.aq = this.a.aj & ~this.a.cE;
    this.a.aq = (this.a.p | this.a.aq);
    this.a.aq = (this.a.U ^ this.a.aq);
    this.a.U = this.a.aj & ~this.a.aW;
    this.a.U = (this.a.bZ ^ this.a.U);
    this.a.n = (this.a.aj & this.a.cp);
    this.a.n = (this.a.aW ^ this.a.n);
    this.a.n = (this.a.F | this.a.n);
    this.a.bV = this.a.aj & ~this.a.bV;
    this.a.bV = (this.a.bA ^ this.a.bV);
    // cd is updated from bV. The next block mixes cd with aI, y and S into bV, bA, bH, bm, by, aB,
    // bc, bW, aC, cD, ah, q, d and g; several of these are overwritten a few lines later.
    this.a.cd = (this.a.bV ^ this.a.cd);
    this.a.bV = (this.a.cd & this.a.aI);
    this.a.bV = this.a.bV & ~this.a.y;
    this.a.bV = (this.a.aI ^ this.a.bV);
    this.a.g = (this.a.bV ^ this.a.g);
    this.a.bA = (this.a.aI & ~this.a.cd);
    this.a.bA = this.a.bA & ~this.a.y;
    this.a.bA = (this.a.aI ^ this.a.bA);
    this.a.bH = (this.a.cd & ~this.a.aI);
    this.a.bm = (this.a.bH & ~this.a.y);
    this.a.bm = (this.a.bH ^ this.a.bm);
    this.a.by = (this.a.bm ^ this.a.by);
    this.a.bm = (this.a.y | this.a.bH);
    this.a.bm = (this.a.aI ^ this.a.bm);
    this.a.bH = (this.a.y | this.a.bH);
    this.a.aB = (this.a.cd | this.a.aI);
    this.a.aB = (this.a.aB ^ this.a.y);
    this.a.aB = (this.a.aB & this.a.S);
    this.a.bc = (this.a.cd & ~this.a.y);
    this.a.bc = (this.a.aI ^ this.a.bc);
    this.a.bW = (this.a.S | this.a.bc);
    this.a.bW = (this.a.bV ^ this.a.bW);
    this.a.bV = (this.a.bc & ~this.a.S);
    this.a.bV = (this.a.aI ^ this.a.bV);
    this.a.aB = (this.a.bc ^ this.a.aB);
    this.a.bc = ~this.a.cd;
    this.a.aC = (this.a.cd ^ this.a.aI);
    this.a.cD = (this.a.aC ^ this.a.cD);
    this.a.ah = (this.a.S | this.a.cD);
    this.a.ah = (this.a.bH ^ this.a.ah);
    this.a.cD = this.a.cD & ~this.a.S;
    this.a.bH = (this.a.y | this.a.aC);
    this.a.bH = (this.a.cd ^ this.a.bH);
    this.a.q = (this.a.S | this.a.bH);
    this.a.q = (this.a.aI ^ this.a.q);
    this.a.bH = (this.a.S | this.a.bH);
    this.a.bH = (this.a.bm ^ this.a.bH);
    this.a.bm = (this.a.y | this.a.aC);
    this.a.bm = (this.a.aI ^ this.a.bm);
    // aI is overwritten only after every use of its earlier value in this block. Moving this line
    // up would change bm, d, cD and the other words that still read aI.
    this.a.aI = (this.a.bm & ~this.a.S);
    this.a.aI = (this.a.bm ^ this.a.aI);
    this.a.bm = (this.a.aC ^ this.a.y);
    this.a.d = (this.a.bm ^ this.a.d);
    this.a.bm = (this.a.aC & ~this.a.y);
    this.a.bm = (this.a.cd ^ this.a.bm);
    this.a.cD = (this.a.bm ^ this.a.cD);
    this.a.aC = (this.a.aC & this.a.S);
    this.a.aC = (this.a.ao ^ this.a.aC);
    this.a.cd = (this.a.cd & ~this.a.S);
    this.a.cd = (this.a.bA ^ this.a.cd);
    this.a.bS = (this.a.aj & ~this.a.bS);
    this.a.bS = (this.a.cq ^ this.a.bS);
    // c is updated from bS. It then gates the words built from bF, y, bT, bb, k and O, and later
    // serves as scratch again.
    this.a.c = (this.a.bS ^ this.a.c);
    this.a.bS = (this.a.bb & this.a.c);
    this.a.bS = (this.a.af ^ this.a.bS);
    this.a.cq = (this.a.bF & this.a.c);
    this.a.aX = (this.a.c | this.a.aX);
    this.a.aX = (this.a.bo ^ this.a.aX);
    this.a.bA = (this.a.c & ~this.a.y);
    this.a.ao = (this.a.bA ^ this.a.bF);
    this.a.bm = (this.a.bF & this.a.bA);
    this.a.bm = (this.a.bA ^ this.a.bm);
    this.a.bm = this.a.bm & this.a.bT;
    this.a.bA = (this.a.bx & ~this.a.c);
    this.a.bA = (this.a.bJ ^ this.a.bA);
    this.a.ax = (this.a.c | this.a.at);
    this.a.ax = this.a.k & ~this.a.ax;
    this.a.ct = (this.a.ct ^ this.a.c);
    this.a.ba = (this.a.ct ^ this.a.ba);
    this.a.ba = this.a.k & ~this.a.ba;
    this.a.ba = (this.a.bS ^ this.a.ba);
    this.a.bS = (this.a.c | this.a.bx);
    this.a.bS = (this.a.bx ^ this.a.bS);
    this.a.bR = (this.a.bS ^ this.a.bR);
    this.a.bR = (this.a.k & this.a.bR);
    this.a.ct = (this.a.c | this.a.y);
    this.a.cn = (this.a.bF & ~this.a.ct);
    this.a.cn = (this.a.ct ^ this.a.cn);
    this.a.cn = (this.a.bT | this.a.cn);
    this.a.bm = (this.a.ct ^ this.a.bm);
    this.a.bq = (this.a.bF & this.a.ct);
    this.a.aZ = (this.a.bT | this.a.ct);
    this.a.z = (this.a.bF & this.a.ct);
    this.a.z = (this.a.y ^ this.a.z);
    this.a.cn = (this.a.z ^ this.a.cn);
    this.a.cn = this.a.cn & ~this.a.O;
    this.a.ct = this.a.ct & ~this.a.y;
    this.a.z = (this.a.bo & ~this.a.c);
    this.a.z = (this.a.af ^ this.a.z);
    this.a.bP = (this.a.bb & ~this.a.z);
    this.a.az = (this.a.bb & this.a.z);
    // bd stores ~c. With c=-1 it is 0, and with c=5 it is -6.
    this.a.bd = ~this.a.c;
    this.a.cG = (this.a.c | this.a.bx);
    this.a.cG = (this.a.at ^ this.a.cG);
    this.a.cG = (this.a.bb & this.a.cG);
    this.a.cG = (this.a.aX ^ this.a.cG);
    this.a.aX = (this.a.c | this.a.bF);
    this.a.aX = (this.a.bx ^ this.a.aX);
    this.a.co = (this.a.bb & ~this.a.aX);
    this.a.ak = (this.a.y & ~this.a.c);
    this.a.cH = (this.a.bF & this.a.ak);
    this.a.cH = this.a.cH & ~this.a.bT;
    this.a.cI = (this.a.bT | this.a.ak);
    this.a.cI = (this.a.ao ^ this.a.cI);
    this.a.ao = (this.a.bF & this.a.ak);
    this.a.ak = (this.a.ak & this.a.bT);
    this.a.cJ = (this.a.bJ & ~this.a.c);
    this.a.cJ = (this.a.k & ~this.a.cJ);
    // cK = c ^ y is shared by cL, cM, ao and bP below. It is taken before y is reused as scratch.
    this.a.cK = (this.a.c ^ this.a.y);
    this.a.cL = this.a.cK & ~this.a.bT;
    this.a.cM = (this.a.bF & ~this.a.cK);
    this.a.cM = (this.a.y ^ this.a.cM);
    this.a.ak = (this.a.cM ^ this.a.ak);
    this.a.ak = (this.a.O | this.a.ak);
    this.a.ak = (this.a.bm ^ this.a.ak);
    this.a.ao = (this.a.cK ^ this.a.ao);
    this.a.cL = (this.a.ao ^ this.a.cL);
    this.a.cL = this.a.cL & ~this.a.O;
    this.a.ao = (this.a.bx & ~this.a.c);
    this.a.ao = (this.a.af ^ this.a.ao);
    this.a.ao = (this.a.bb & this.a.ao);
    this.a.ao = (this.a.z ^ this.a.ao);
    this.a.ax = (this.a.ao ^ this.a.ax);
    this.a.ax = (this.a.I | this.a.ax);
    this.a.af = this.a.af & ~this.a.c;
    this.a.az = (this.a.af ^ this.a.az);
    this.a.at = (this.a.c | this.a.at);
    this.a.at = (this.a.bF ^ this.a.at);
    this.a.ao = (this.a.at | this.a.bb);
    this.a.ao = (this.a.z ^ this.a.ao);
    this.a.cJ = (this.a.ao ^ this.a.cJ);
    this.a.ax = (this.a.cJ ^ this.a.ax);
    this.a.T = (this.a.ax ^ this.a.T);
    this.a.bP = (this.a.at ^ this.a.bP);
    this.a.bx = (this.a.bx & ~this.a.c);
    this.a.bx = (this.a.bF ^ this.a.bx);
    this.a.co = (this.a.bx ^ this.a.co);
    this.a.bx = (this.a.bx & ~this.a.bb);
    this.a.bx = (this.a.aX ^ this.a.bx);
    this.a.bR = (this.a.bx ^ this.a.bR);
    this.a.bR = (this.a.I | this.a.bR);
    this.a.bx = (this.a.c & this.a.y);
    this.a.aX = (this.a.bT | this.a.bx);
    this.a.aX = (this.a.t ^ this.a.aX);
    this.a.aX = (this.a.O | this.a.aX);
    this.a.bq = (this.a.bx ^ this.a.bq);
    this.a.t = (this.a.bF & this.a.bx);
    this.a.at = (this.a.O | this.a.t);
    this.a.aX = (this.a.t ^ this.a.aX);
    this.a.t = (this.a.bF & ~this.a.bx);
    this.a.t = (this.a.c ^ this.a.t);
    this.a.t = this.a.t & ~this.a.bT;
    this.a.t = (this.a.bq ^ this.a.t);
    this.a.bq = (this.a.bF & ~this.a.bx);
    this.a.bq = (this.a.bT | this.a.bq);
    this.a.bq = (this.a.cK ^ this.a.bq);
    this.a.at = (this.a.bq ^ this.a.at);
    this.a.cq = (this.a.bx ^ this.a.cq);
    this.a.bq = (this.a.bF & ~this.a.bx);
    this.a.bq = (this.a.y ^ this.a.bq);
    this.a.cH = (this.a.bq ^ this.a.cH);
    this.a.cH = this.a.cH & ~this.a.O;
    this.a.cH = (this.a.cI ^ this.a.cH);
    this.a.bx = (this.a.y & ~this.a.bx);
    this.a.bx = (this.a.bF & ~this.a.bx);
    this.a.bx = (this.a.ct ^ this.a.bx);
    this.a.bx = (this.a.bT & ~this.a.bx);
    this.a.ct = (this.a.bF & this.a.c);
    this.a.ct = (this.a.c ^ this.a.ct);
    this.a.ct = (this.a.ct & ~this.a.bT);
    this.a.ct = (this.a.cq ^ this.a.ct);
    this.a.cq = (this.a.bF & ~this.a.c);
    this.a.cq = (this.a.bF ^ this.a.cq);
    // y is reused as scratch here. From this point it no longer holds the y updated earlier; it
    // carries the k-gated term folded into bR together with N.
    this.a.y = (this.a.cq & ~this.a.bb);
    this.a.y = (this.a.bS ^ this.a.y);
    this.a.y = (this.a.k & ~this.a.y);
    this.a.y = (this.a.cG ^ this.a.y);
    this.a.bR = (this.a.y ^ this.a.bR);
    this.a.bR =(this.a.bR ^ this.a.N);
    this.a.cq = (this.a.bb & this.a.cq);
    this.a.cq = (this.a.bA ^ this.a.cq);
    this.a.cq = (this.a.k & this.a.cq);
    this.a.cq = (this.a.co ^ this.a.cq);
    this.a.cq = this.a.cq & ~this.a.I;
    this.a.cq = (this.a.ba ^ this.a.cq);
    // ae is updated and then complemented, so it ends as ~(cq ^ ae). With cq=3 and ae=5 the XOR is
    // 6 and ae ends as -7.
    this.a.ae = (this.a.cq ^ this.a.ae);
    this.a.ae = ~this.a.ae;
    this.a.bo = (this.a.bo & ~this.a.c);
    this.a.bo = (this.a.A ^ this.a.bo);
    this.a.bY = (this.a.bo ^ this.a.bY);
    this.a.bY = (this.a.k & ~this.a.bY);
    this.a.bY = (this.a.bP ^ this.a.bY);
    this.a.bP = (this.a.bF & this.a.c);
    this.a.bP = (this.a.cK ^ this.a.bP);
    this.a.bx = (this.a.bP ^ this.a.bx);
    this.a.cn = (this.a.bx ^ this.a.cn);
    this.a.aZ = (this.a.bP ^ this.a.aZ);
    this.a.aZ = this.a.aZ & ~this.a.O;
    this.a.aZ = (this.a.ct ^ this.a.aZ);
    this.a.bT = (this.a.bP & ~this.a.bT);
    this.a.bT = (this.a.cM ^ this.a.bT);
    this.a.bT = (this.a.O | this.a.bT);
    this.a.bT = (this.a.t ^ this.a.bT);
    // c is rebuilt from bJ and its own updated value, then XORed into bE. After that, c is reused
    // for aU & ~p.
    this.a.c = (this.a.bJ ^ this.a.c);
    this.a.c = (this.a.bb & ~this.a.c);
    this.a.c = (this.a.af ^ this.a.c);
    this.a.c = (this.a.k & this.a.c);
    this.a.c = (this.a.az ^ this.a.c);
    this.a.c = (this.a.I | this.a.c);
    this.a.c = (this.a.bY ^ this.a.c);
    // bE is updated only here. Its earlier reads as a mask for bX, bo, i, ag, C and K all saw the
    // entry value.
    this.a.bE = (this.a.c ^ this.a.bE);
    this.a.bG = (this.a.aj & ~this.a.bG);
    this.a.aD = (this.a.aj & ~this.a.aD);
    this.a.aD = (this.a.h ^ this.a.aD);
    this.a.aD = (this.a.F | this.a.aD);
    this.a.aD = (this.a.aU ^ this.a.aD);
    this.a.aD = (this.a.x & ~this.a.aD);
    this.a.aU = (this.a.aj & ~this.a.h);
    this.a.c = (this.a.aU & ~this.a.p);
    this.a.c = (this.a.aj ^ this.a.c);
    this.a.n = (this.a.c ^ this.a.n);
    this.a.n = (this.a.x & ~this.a.n);
    this.a.aU = (this.a.p | this.a.aU);
    this.a.b = (this.a.aj & this.a.b);
    this.a.b = (this.a.N ^ this.a.b);
    this.a.b = (this.a.b & this.a.p);
    this.a.N = (this.a.aj & ~this.a.bZ);
    this.a.N = (this.a.h ^ this.a.N);
    this.a.N = (this.a.p | this.a.N);
    this.a.N = (this.a.aQ ^ this.a.N);
    this.a.N = (this.a.F | this.a.N);
    this.a.N = (this.a.aq ^ this.a.N);
    this.a.aD = (this.a.N ^ this.a.aD);
    // Y is updated from the aD and N chains, and aD then keeps ~Y. Y is reused as scratch later in
    // the ac block.
    this.a.Y = (this.a.aD ^ this.a.Y);
    this.a.aD = ~this.a.Y;
    this.a.bZ = (this.a.bZ ^ this.a.aj);
    this.a.aU = (this.a.bZ ^ this.a.aU);
    this.a.bg = (this.a.aj & ~this.a.bg);
    this.a.bg = (this.a.aA ^ this.a.bg);
    // w is updated from bg. The next lines mask the bC-derived words by w and by the new E, then
    // update ad, D, bi and Z.
    this.a.w = (this.a.bg ^ this.a.w);
    this.a.cF = (this.a.w & ~this.a.cF);
    this.a.cF = (this.a.bM ^ this.a.cF);
    this.a.aM = (this.a.w & ~this.a.aM);
    this.a.aM = (this.a.aO ^ this.a.aM);
    this.a.aM = (this.a.E & this.a.aM);
    this.a.W = (this.a.w & this.a.W);
    this.a.W = (this.a.bw ^ this.a.W);
    this.a.aM = (this.a.W ^ this.a.aM);
    // ad is XORed with its new term and then complemented. Since ~(x ^ y) equals ~x ^ y, the
    // result depends only on which term pairs with ad, not on where the complement falls; the same
    // holds for Z below.
    this.a.ad = (this.a.aM ^ this.a.ad);
    this.a.ad = ~this.a.ad;
    this.a.bv = (this.a.w & this.a.bv);
    this.a.bv = (this.a.bp ^ this.a.bv);
    this.a.aH = (this.a.w & this.a.aH);
    this.a.aH = (this.a.R ^ this.a.aH);
    this.a.aH = (this.a.E & ~this.a.aH);
    this.a.aH = (this.a.cF ^ this.a.aH);
    this.a.D = (this.a.aH ^ this.a.D);
    this.a.ch = (this.a.w & ~this.a.ch);
    this.a.ch = (this.a.cy ^ this.a.ch);
    this.a.aw = (this.a.w & ~this.a.aw);
    this.a.aw = (this.a.ai ^ this.a.aw);
    this.a.aw = (this.a.aw & this.a.E);
    this.a.aw = (this.a.ch ^ this.a.aw);
    this.a.bi = (this.a.aw ^ this.a.bi);
    this.a.bI = (this.a.w & this.a.bI);
    this.a.bI = (this.a.bB ^ this.a.bI);
    this.a.bI = (this.a.E & ~this.a.bI);
    this.a.bI = (this.a.bv ^ this.a.bI);
    this.a.Z = (this.a.bI ^ this.a.Z);
    this.a.Z = ~this.a.Z;
    this.a.aY = (this.a.aj & this.a.aY);
    this.a.aY = (this.a.B ^ this.a.aY);
    // e is updated from aY. The new e gates ca, r, bk, bO, aV, bL, cz and cB, which then update h,
    // cf, V and v.
    this.a.e = (this.a.aY ^ this.a.e);
    this.a.ca = (this.a.e & ~this.a.ca);
    this.a.ca = (this.a.au ^ this.a.ca);
    this.a.r = (this.a.e & this.a.r);
    this.a.r = (this.a.Q ^ this.a.r);
    this.a.r = (this.a.Y | this.a.r);
    this.a.bk = (this.a.e & ~this.a.bk);
    this.a.bk = (this.a.bQ ^ this.a.bk);
    this.a.bk = this.a.bk & ~this.a.Y;
    this.a.bO = (this.a.e & ~this.a.bO);
    this.a.bO = (this.a.cv ^ this.a.bO);
    this.a.r = (this.a.bO ^ this.a.r);
    // h = ~(r ^ h). With r=3 and h=5 the XOR is 6 and the stored h is -7.
    this.a.h = (this.a.r ^ this.a.h);
    this.a.h = ~this.a.h;
    this.a.aV = (this.a.e & ~this.a.aV);
    this.a.aV = (this.a.H ^ this.a.aV);
    this.a.bL = (this.a.e & this.a.bL);
    this.a.bL = (this.a.cj ^ this.a.bL);
    this.a.bL = (this.a.Y | this.a.bL);
    this.a.bL = (this.a.ca ^ this.a.bL);
    this.a.cf = (this.a.bL ^ this.a.cf);
    this.a.cf = ~this.a.cf;
    this.a.cz = (this.a.e & ~this.a.cz);
    this.a.cz = (this.a.a ^ this.a.cz);
    this.a.bk = (this.a.cz ^ this.a.bk);
    this.a.V = (this.a.bk ^ this.a.V);
    this.a.cB = (this.a.e & this.a.cB);
    this.a.cB = (this.a.ck ^ this.a.cB);
    this.a.cB = (this.a.Y | this.a.cB);
    this.a.cB = (this.a.aV ^ this.a.cB);
    this.a.v = (this.a.cB ^ this.a.v);
    this.a.cB = (this.a.aj & ~this.a.aW);
    this.a.cB = (this.a.aW ^ this.a.cB);
    this.a.cu = (this.a.cB ^ this.a.cu);
    this.a.cu = (this.a.cu & ~this.a.F);
    this.a.cu = (this.a.av ^ this.a.cu);
    this.a.cu = (this.a.x & ~this.a.cu);
    this.a.b = (this.a.cB ^ this.a.b);
    this.a.b = (this.a.F | this.a.b);
    this.a.b = (this.a.bj ^ this.a.b);
    this.a.cu = (this.a.b ^ this.a.cu);
    // ac is updated here, after all earlier reads used its entry value. The next block then
    // combines the new ac with S, E, ay, bf, ag, cx and ci.
    this.a.ac = (this.a.cu ^ this.a.ac);
    this.a.cu = (this.a.S ^ this.a.ac);
    this.a.b = (this.a.ac | this.a.s);
    this.a.b = (this.a.ag ^ this.a.b);
    this.a.b = (this.a.cx | this.a.b);
    this.a.bj = (this.a.ac | this.a.E);
    this.a.bj = (this.a.ag ^ this.a.bj);
    this.a.M = (this.a.bj ^ this.a.M);
    this.a.bj = (this.a.ay & ~this.a.ac);
    this.a.cr = (this.a.bj ^ this.a.cr);
    this.a.cr = (this.a.ci | this.a.cr);
    this.a.av = (this.a.ac | this.a.ay);
    this.a.av = (this.a.E ^ this.a.av);
    this.a.aW = (this.a.ag & ~this.a.ac);
    this.a.s = (this.a.ac | this.a.s);
    this.a.s = (this.a.S ^ this.a.s);
    this.a.aV = (this.a.cx | this.a.s);
    this.a.cb = (this.a.s ^ this.a.cb);
    this.a.cb = (this.a.ci | this.a.cb);
    this.a.Y = (this.a.bX & ~this.a.ac);
    this.a.Y = (this.a.Y & ~this.a.cx);
    this.a.Y = (this.a.ci | this.a.Y);
    this.a.ck = (this.a.ac | this.a.E);
    this.a.ck = (this.a.aS ^ this.a.ck);
    this.a.aS = (this.a.ay & ~this.a.ac);
    this.a.aS = (this.a.ay ^ this.a.aS);
    this.a.aS = (this.a.cx | this.a.aS);
    this.a.bk = (this.a.E & ~this.a.ac);
    this.a.aS = (this.a.bk ^ this.a.aS);
    // bk = (ac | E) ^ E reduces to ac & ~E. With ac=1100 and E=1010, ac | E is 1110 and the XOR
    // leaves 0100.
    this.a.bk = (this.a.ac | this.a.E);
    this.a.bk = (this.a.E ^ this.a.bk);
    this.a.bk = this.a.bk & ~this.a.cx;
    this.a.bk = (this.a.aW ^ this.a.bk);
    this.a.aW = (this.a.bf & ~this.a.ac);
    this.a.aW = (this.a.bf ^ this.a.aW);
    this.a.cz = (this.a.cx | this.a.aW);
    this.a.cz = (this.a.cu ^ this.a.cz);
    this.a.cu = (this.a.S & ~this.a.ac);
    this.a.cu = (this.a.E ^ this.a.cu);
    this.a.b = (this.a.cu ^ this.a.b);
    this.a.Y = (this.a.b ^ this.a.Y);
    this.a.cu = (this.a.cx & this.a.cu);
    this.a.cu = (this.a.bj ^ this.a.cu);
    this.a.cb = (this.a.cu ^ this.a.cb);
    this.a.cb = this.a.cb & ~this.a.X;
    // S is reused as scratch from here, after all reads of its earlier value. It ends this block
    // as ~ac.
    this.a.S = (this.a.ac | this.a.S);
    this.a.S = (this.a.ay ^ this.a.S);
    this.a.aV = (this.a.S ^ this.a.aV);
    this.a.S = (this.a.ac | this.a.ay);
    this.a.S = this.a.S & ~this.a.cx;
    this.a.S = (this.a.s ^ this.a.S);
    this.a.S = (this.a.ci | this.a.S);
    this.a.S = (this.a.bk ^ this.a.S);
    this.a.cb = (this.a.S ^ this.a.cb);
    // cb is XORed with the updated aj and then complemented, so this word also depends on the aj
    // update from earlier in the call.
    this.a.cb =(this.a.cb ^ this.a.aj);
    this.a.cb =~this.a.cb;
    this.a.S = ~this.a.ac;
    this.a.bk = (this.a.ay & ~this.a.ac);
    this.a.bk = (this.a.bX ^ this.a.bk);
    this.a.bX = (this.a.cx | this.a.bk);
    this.a.bX = (this.a.aW ^ this.a.bX);
    this.a.bX = this.a.bX & ~this.a.ci;
    this.a.bX = (this.a.M ^ this.a.bX);
    this.a.bk = this.a.bk & ~this.a.cx;
    this.a.bk = (this.a.ck ^ this.a.bk);
    this.a.bk = this.a.bk & ~this.a.ci;
    this.a.bk = (this.a.cz ^ this.a.bk);
    this.a.cz = (this.a.bf & ~this.a.ac);
    this.a.cz = (this.a.ag ^ this.a.cz);
    this.a.cg = (this.a.cz ^ this.a.cg);
    this.a.cg = (this.a.ci | this.a.cg);
    this.a.cg = (this.a.aS ^ this.a.cg);
    this.a.cg = (this.a.X | this.a.cg);
    this.a.cg = (this.a.bX ^ this.a.cg);
    // j gets its second update of the call here, from cg. Its first update drove the aL, bl and bi
    // block above.
    this.a.j = (this.a.cg ^ this.a.j);
    this.a.cx = this.a.cz & ~this.a.cx;
    this.a.cx = (this.a.av ^ this.a.cx);
    this.a.cr = (this.a.cx ^ this.a.cr);
    this.a.cr = this.a.cr & ~this.a.X;
    this.a.cr = (this.a.bk ^ this.a.cr);
    // br also gets a second update, from cr, after serving as the mask for the long run of words
    // built from it.
    this.a.br = (this.a.cr ^ this.a.br);
    this.a.ay = (this.a.ac | this.a.ay);
    this.a.ay = (this.a.bf ^ this.a.ay);
    this.a.bt = (this.a.ay ^ this.a.bt);
    this.a.bt = this.a.bt & ~this.a.ci;
    this.a.bt = (this.a.aV ^ this.a.bt);
    this.a.bt = (this.a.X | this.a.bt);
    this.a.bt = (this.a.Y ^ this.a.bt);
    // bz receives its second update, also complemented: bz = ~(bt ^ bz).
    this.a.bz = (this.a.bt ^ this.a.bz);
    this.a.bz = ~this.a.bz;
    this.a.cB = (this.a.p | this.a.cB);
    this.a.cB = this.a.cB & ~this.a.F;
    this.a.cB = (this.a.aU ^ this.a.cB);
    this.a.n = (this.a.cB ^ this.a.n);
    // G is updated from n. The words L, aL, aF, bH, P, ap, aG and aX are then updated from terms
    // masked by G; aF, bH and aX are complemented afterwards.
    this.a.G = (this.a.n ^ this.a.G);
    this.a.cL = (this.a.G | this.a.cL);
    this.a.cL = (this.a.bT ^ this.a.cL);
    this.a.L = (this.a.cL ^ this.a.L);
    this.a.bH = (this.a.G & ~this.a.bH);
    this.a.bH = (this.a.g ^ this.a.bH);
    this.a.bH = (this.a.ci & ~this.a.bH);
    this.a.bW = (this.a.G & this.a.bW);
    this.a.bW = (this.a.aB ^ this.a.bW);
    this.a.bW = this.a.bW & ~this.a.ci;
    this.a.cd = (this.a.G & this.a.cd);
    this.a.cd = (this.a.ci | this.a.cd);
    this.a.aZ = (this.a.aZ | this.a.G);
    this.a.aZ = (this.a.cn ^ this.a.aZ);
    this.a.aL = (this.a.aZ ^ this.a.aL);
    this.a.aI = (this.a.G & ~this.a.aI);
    this.a.aI = (this.a.d ^ this.a.aI);
    this.a.bW = (this.a.aI ^ this.a.bW);
    this.a.aF = (this.a.bW ^ this.a.aF);
    this.a.aF = ~this.a.aF;
    this.a.bH = (this.a.aI ^ this.a.bH);
    this.a.bH = (this.a.bH ^ this.a.F);
    this.a.bH = ~this.a.bH;
    this.a.ah = (this.a.G & this.a.ah);
    this.a.ah = (this.a.cD ^ this.a.ah);
    this.a.cd = (this.a.ah ^ this.a.cd);
    this.a.P = (this.a.cd ^ this.a.P);
    this.a.ak = this.a.ak & ~this.a.G;
    this.a.ak = (this.a.cH ^ this.a.ak);
    this.a.ap = (this.a.ak ^ this.a.ap);
    this.a.q = (this.a.G & ~this.a.q);
    this.a.q = (this.a.by ^ this.a.q);
    // ci is replaced with q & ~ci, reading the ci updated earlier. It is then combined with bV
    // before updating aG.
    this.a.ci = (this.a.q & ~this.a.ci);
    this.a.bV = (this.a.G & ~this.a.bV);
    this.a.bV = (this.a.aC ^ this.a.bV);
    this.a.ci = (this.a.bV ^ this.a.ci);
    this.a.aG = (this.a.ci ^ this.a.aG);
    this.a.aX = (this.a.aX & ~this.a.G);
    this.a.aX = (this.a.at ^ this.a.aX);
    this.a.aX = (this.a.aX ^ this.a.p);
    this.a.aX = ~this.a.aX;
    // cp is folded with aj and cE. cE, F and cp then form the F term, whose value reaches bK
    // through aN.
    this.a.cp = (this.a.aj & this.a.cp);
    this.a.cp = (this.a.cE ^ this.a.cp);
    this.a.cE = (this.a.cp & ~this.a.p);
    this.a.cE = (this.a.bG ^ this.a.cE);
    this.a.F = (this.a.cE & ~this.a.F);
    this.a.cp = (this.a.p | this.a.cp);
    this.a.cp = (this.a.U ^ this.a.cp);
    this.a.F = (this.a.cp ^ this.a.F);
    this.a.aN = (this.a.F ^ this.a.aN);
    // bK is updated here and is the main selector to the end, combined with be, aP, bs, u, m, C,
    // cc and K.
    this.a.bK = (this.a.aN ^ this.a.bK);
    this.a.aN = (this.a.be & ~this.a.bK);
    this.a.aR = (this.a.aR & ~this.a.bK);
    this.a.aR = (this.a.u ^ this.a.aR);
    this.a.aR = (this.a.aR & this.a.bs);
    this.a.F = (this.a.aP & this.a.bK);
    this.a.cp = this.a.F & ~this.a.bs;
    this.a.cp = (this.a.be & this.a.cp);
    this.a.cp = this.a.bC & ~this.a.cp;
    this.a.U = (this.a.C & ~this.a.bK);
    this.a.U = (this.a.u ^ this.a.U);
    // p = bs | bK, cE = p & ~be, then p gains be. With bs=1000, bK=0010 and be=0110: p=1010,
    // cE=1000, and p ends as 1110.
    this.a.p = (this.a.bs | this.a.bK);
    this.a.cE = this.a.p & ~this.a.be;
    this.a.p = (this.a.p | this.a.be);
    this.a.bG = (this.a.u & ~this.a.bK);
    this.a.bG = (this.a.ar ^ this.a.bG);
    this.a.bG = (this.a.bs & ~this.a.bG);
    this.a.aj = (this.a.m & ~this.a.bK);
    this.a.aj = (this.a.u ^ this.a.aj);
    this.a.aj = (this.a.bs | this.a.aj);
    this.a.aj = (this.a.cc ^ this.a.aj);
    this.a.aj = (this.a.e & ~this.a.aj);
    this.a.at = (this.a.bK | this.a.u);
    this.a.at = (this.a.cc ^ this.a.at);
    this.a.ci = (this.a.at & ~this.a.bs);
    this.a.ci = (this.a.U ^ this.a.ci);
    this.a.aR = (this.a.at ^ this.a.aR);
    this.a.aj =( this.a.aR ^ this.a.aj);
    this.a.aR = (this.a.aP & ~this.a.bK);
    this.a.at = (this.a.aR & ~this.a.bs);
    this.a.at = (this.a.F ^ this.a.at);
    this.a.aN = (this.a.at ^ this.a.aN);
    this.a.at = (this.a.be & this.a.aR);
    this.a.U = (this.a.aR & ~this.a.bs);
    this.a.cC = (this.a.U ^ this.a.cC);
    this.a.cC = (this.a.bC & this.a.cC);
    this.a.cC = (this.a.cE ^ this.a.cC);
    this.a.cC = this.a.cC & ~this.a.am;
    // aR ends as (aP & ~bK) ^ bs ^ be.
    this.a.aR = (this.a.aR ^ this.a.bs);
    this.a.aR = (this.a.aR ^ this.a.be);
    this.a.cE = (this.a.bK | this.a.cc);
    this.a.cE = (this.a.u ^ this.a.cE);
    this.a.U = (this.a.bK | this.a.u);
    this.a.U = (this.a.K ^ this.a.U);
    this.a.U = this.a.U & ~this.a.bs;
    this.a.bV = (this.a.bK | this.a.m);
    this.a.bV = (this.a.u ^ this.a.bV);
    this.a.bV = (this.a.bs & ~this.a.bV);
    this.a.bV = (this.a.cc ^ this.a.bV);
    this.a.bV = (this.a.e & this.a.bV);
    this.a.aC = (this.a.bK & ~this.a.bs);
    this.a.aC = (this.a.F ^ this.a.aC);
    this.a.K = (this.a.K & ~this.a.bK);
    this.a.K = (this.a.bs | this.a.K);
    this.a.K = (this.a.cE ^ this.a.K);
    this.a.bV = (this.a.K ^ this.a.bV);
    this.a.cc = (this.a.bK | this.a.cc);
    this.a.cc = (this.a.m ^ this.a.cc);
    this.a.U = (this.a.cc ^ this.a.U);
    this.a.U = (this.a.e & this.a.U);
    this.a.U = (this.a.ci ^ this.a.U);
    // ci and U are each built from U and bu with aj, and they update l and aT. U is read by both
    // before it is overwritten.
    this.a.ci = (this.a.U & this.a.bu);
    this.a.ci = (this.a.aj ^ this.a.ci);
    this.a.l = (this.a.ci ^ this.a.l);
    this.a.U = (this.a.bu | this.a.U);
    this.a.U = (this.a.aj ^ this.a.U);
    this.a.aT = (this.a.U ^ this.a.aT);
    this.a.bG = (this.a.cc ^ this.a.bG);
    this.a.bG = (this.a.e & ~this.a.bG);
    // The last two writes leave cc = bs | bK and U = ~bK in the shared object once the call
    // returns.
    this.a.cc = (this.a.bs | this.a.bK);
    this.a.U = ~this.a.bK;
  }
}
