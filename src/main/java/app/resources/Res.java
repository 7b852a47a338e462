/*
 * Holds integer tables in nested holder classes and performs no work of its own. Each holder other
 * than Styleable keeps its values inside its own numeric range, and those ranges never overlap, so
 * a stray value can be traced to its holder by range alone. Styleable pairs int arrays, whose
 * large entries fall in Attr's range, with small int fields that count positions 0, 1, 2 and so on
 * into each array. No field is final, so every value is read at run time, can be reassigned (or
 * overwritten element by element, for arrays) by any code, and cannot serve as a switch case
 * label. Each holder initializes on first use, and no initializer reads another field, so no call
 * order matters.
 */
package app.resources;

/**
 * Res declares no fields or methods of its own, only the nested holders, and gets Java's implicit
 * public no-argument constructor, so an instance can be created but carries no state. Reading a
 * field of one holder, such as Res.Attr, runs only that holder's static initializer; the other
 * holders stay uninitialized until they are touched themselves.
 */
public final class Res {

    /**
     * Sixteen distinct values in two runs. a through l are the twelve consecutive numbers
     * 2130771968 to 2130771979, and m through p are 2130772018 to 2130772021; the numbers between
     * the runs have no name here. Because the fields are not final, a comparison against them must
     * be written as an if/else chain rather than a switch.
     */
    public static final class Dimen {
        /**
         * Lowest value in the file outside Styleable; every other Dimen value lies between 1 and
         * 53 above it.
         */
        public static int a = 2130771968;
        public static int b = 2130771969;
        public static int c = 2130771970;
        public static int d = 2130771971;
        public static int e = 2130771972;
        public static int f = 2130771973;
        public static int g = 2130771974;
        public static int h = 2130771975;
        public static int i = 2130771976;
        public static int j = 2130771977;
        public static int k = 2130771978;
        /**
         * Closes the first consecutive run; l equals a plus 11.
         */
        public static int l = 2130771979;
        /**
         * Jumps 39 past l (2130771979 + 39 = 2130772018), so code that assumes Dimen values are
         * contiguous from a would miss m through p.
         */
        public static int m = 2130772018;
        public static int n = 2130772019;
        public static int o = 2130772020;
        public static int p = 2130772021;
    }

    /**
     * Ten distinct values from 2130837504 to 2130837536. Drawable2.a sits exactly 65536 above
     * Dimen.a (2130837504 − 2130771968), and no Drawable2 value falls inside Dimen's range.
     */
    public static final class Drawable2 {
        public static int a = 2130837504;
        public static int b = 2130837505;
        public static int c = 2130837506;
        /**
         * Jumps 18 past c (2130837506 to 2130837524); d and e are adjacent.
         */
        public static int d = 2130837524;
        public static int e = 2130837525;
        /**
         * Skips 2130837526, which no field here holds.
         */
        public static int f = 2130837527;
        /**
         * Jumps from 2130837527 to 2130837533; g through j then form the four consecutive values
         * 2130837533 to 2130837536.
         */
        public static int g = 2130837533;
        public static int h = 2130837534;
        public static int i = 2130837535;
        public static int j = 2130837536;
    }

    /**
     * Supplies the values that make up the large entries of the Styleable arrays. Read in the name
     * sequence a…z, A…Z, a0…z0, A0…Z0 and so on through Z9, then aa, ba … oa, the values rise
     * strictly at every step, from a = 2130968581 to oa = 2130970530. The fields are declared
     * alphabetically instead, so neighbours in the file are rarely neighbours in value. Some
     * numbers inside this range have no name here yet appear in Styleable arrays.
     */
    public static final class Attr {
        /**
         * Continues straight after z (2130968607): the upper-case single letters pick up where the
         * lower-case ones end.
         */
        public static int A = 2130968608;
        public static int A0 = 2130968730;
        public static int A1 = 2130968846;
        public static int A2 = 2130969070;
        public static int A3 = 2130969315;
        public static int A4 = 2130969455;
        public static int A5 = 2130969601;
        /**
         * A6 through Z6 and a7 through z7 form 52 consecutive values, 2130969984 to 2130970035.
         * With x6–z6 below and A7–K7 above, they fill 2130969981 to 2130970046 without a gap,
         * which is exactly what Styleable.Ph and Styleable.Qn list.
         */
        public static int A6 = 2130969984;
        public static int A7 = 2130970036;
        public static int A8 = 2130970245;
        public static int A9 = 2130970353;
        public static int B = 2130968609;
        public static int B0 = 2130968731;
        public static int B1 = 2130968853;
        public static int B2 = 2130969092;
        public static int B3 = 2130969316;
        public static int B4 = 2130969457;
        public static int B5 = 2130969620;
        public static int B6 = 2130969985;
        public static int B7 = 2130970037;
        public static int B8 = 2130970246;
        public static int B9 = 2130970354;
        /**
         * Skips 2130968610. That number has no field here but appears in Styleable.z1 between the
         * values of B and C.
         */
        public static int C = 2130968611;
        public static int C0 = 2130968732;
        public static int C1 = 2130968854;
        public static int C2 = 2130969093;
        public static int C3 = 2130969319;
        public static int C4 = 2130969458;
        public static int C5 = 2130969621;
        public static int C6 = 2130969986;
        public static int C7 = 2130970038;
        public static int C8 = 2130970247;
        public static int C9 = 2130970358;
        public static int D = 2130968612;
        public static int D0 = 2130968734;
        public static int D1 = 2130968855;
        public static int D2 = 2130969129;
        public static int D3 = 2130969320;
        public static int D4 = 2130969459;
        public static int D5 = 2130969624;
        /**
         * First entry of the Styleable arrays Jg, ej, Zj, fl, am, Vm, gp, bq, Wq, Rr and Xs,
         * reached for example as Jg[Kg] with Kg holding 0.
         */
        public static int D6 = 2130969987;
        public static int D7 = 2130970039;
        public static int D8 = 2130970249;
        public static int D9 = 2130970359;
        public static int E = 2130968613;
        public static int E0 = 2130968736;
        public static int E1 = 2130968856;
        public static int E2 = 2130969134;
        public static int E3 = 2130969321;
        public static int E4 = 2130969460;
        public static int E5 = 2130969648;
        public static int E6 = 2130969988;
        public static int E7 = 2130970040;
        public static int E8 = 2130970250;
        public static int E9 = 2130970360;
        public static int F = 2130968614;
        public static int F0 = 2130968739;
        public static int F1 = 2130968858;
        public static int F2 = 2130969138;
        public static int F3 = 2130969322;
        public static int F4 = 2130969461;
        public static int F5 = 2130969649;
        public static int F6 = 2130969989;
        public static int F7 = 2130970041;
        public static int F8 = 2130970251;
        public static int F9 = 2130970365;
        /**
         * Skips 2130968615, which has no field here but is the second entry of Styleable.Xt.
         */
        public static int G = 2130968616;
        public static int G0 = 2130968741;
        public static int G1 = 2130968859;
        public static int G2 = 2130969139;
        public static int G3 = 2130969323;
        public static int G4 = 2130969462;
        public static int G5 = 2130969718;
        public static int G6 = 2130969990;
        public static int G7 = 2130970042;
        public static int G8 = 2130970252;
        public static int G9 = 2130970366;
        public static int H = 2130968618;
        public static int H0 = 2130968742;
        public static int H1 = 2130968860;
        public static int H2 = 2130969141;
        public static int H3 = 2130969324;
        public static int H4 = 2130969463;
        public static int H5 = 2130969722;
        public static int H6 = 2130969991;
        public static int H7 = 2130970043;
        public static int H8 = 2130970253;
        public static int H9 = 2130970370;
        public static int I = 2130968624;
        public static int I0 = 2130968743;
        public static int I1 = 2130968861;
        public static int I2 = 2130969142;
        public static int I3 = 2130969326;
        public static int I4 = 2130969464;
        public static int I5 = 2130969723;
        public static int I6 = 2130969992;
        public static int I7 = 2130970044;
        public static int I8 = 2130970254;
        public static int I9 = 2130970373;
        public static int J = 2130968625;
        public static int J0 = 2130968744;
        public static int J1 = 2130968880;
        public static int J2 = 2130969143;
        public static int J3 = 2130969327;
        public static int J4 = 2130969465;
        public static int J5 = 2130969725;
        public static int J6 = 2130969993;
        public static int J7 = 2130970045;
        public static int J8 = 2130970255;
        public static int J9 = 2130970374;
        public static int K = 2130968626;
        public static int K0 = 2130968746;
        public static int K1 = 2130968882;
        public static int K2 = 2130969144;
        public static int K3 = 2130969328;
        public static int K4 = 2130969466;
        public static int K5 = 2130969727;
        public static int K6 = 2130969994;
        /**
         * Last entry of Styleable Ph, Qn, Jg, Zj, Rr and of the eight 46-entry arrays ej through
         * Xs; L7 then jumps 5 to 2130970051.
         */
        public static int K7 = 2130970046;
        public static int K8 = 2130970256;
        public static int K9 = 2130970375;
        public static int L = 2130968627;
        public static int L0 = 2130968747;
        public static int L1 = 2130968887;
        public static int L2 = 2130969145;
        public static int L3 = 2130969329;
        public static int L4 = 2130969467;
        public static int L5 = 2130969736;
        public static int L6 = 2130969995;
        public static int L7 = 2130970051;
        public static int L8 = 2130970257;
        public static int L9 = 2130970376;
        public static int M = 2130968633;
        public static int M0 = 2130968748;
        public static int M1 = 2130968893;
        public static int M2 = 2130969146;
        public static int M3 = 2130969334;
        public static int M4 = 2130969469;
        public static int M5 = 2130969747;
        public static int M6 = 2130969996;
        public static int M7 = 2130970056;
        public static int M8 = 2130970258;
        public static int M9 = 2130970377;
        public static int N = 2130968634;
        public static int N0 = 2130968750;
        public static int N1 = 2130968896;
        public static int N2 = 2130969147;
        public static int N3 = 2130969343;
        public static int N4 = 2130969470;
        public static int N5 = 2130969749;
        public static int N6 = 2130969997;
        public static int N7 = 2130970058;
        public static int N8 = 2130970259;
        public static int N9 = 2130970378;
        public static int O = 2130968635;
        public static int O0 = 2130968751;
        public static int O1 = 2130968899;
        public static int O2 = 2130969157;
        public static int O3 = 2130969356;
        public static int O4 = 2130969471;
        public static int O5 = 2130969751;
        public static int O6 = 2130969998;
        public static int O7 = 2130970061;
        public static int O8 = 2130970260;
        public static int O9 = 2130970379;
        /**
         * P and Q (2130968649 and 2130968650) are the first two entries of Styleable.Lb.
         */
        public static int P = 2130968649;
        public static int P0 = 2130968752;
        public static int P1 = 2130968906;
        public static int P2 = 2130969161;
        public static int P3 = 2130969358;
        public static int P4 = 2130969472;
        public static int P5 = 2130969754;
        public static int P6 = 2130969999;
        public static int P7 = 2130970062;
        public static int P8 = 2130970261;
        public static int P9 = 2130970381;
        public static int Q = 2130968650;
        public static int Q0 = 2130968753;
        public static int Q1 = 2130968907;
        public static int Q2 = 2130969162;
        public static int Q3 = 2130969368;
        public static int Q4 = 2130969473;
        public static int Q5 = 2130969755;
        public static int Q6 = 2130970000;
        public static int Q7 = 2130970084;
        public static int Q8 = 2130970262;
        public static int Q9 = 2130970382;
        public static int R = 2130968655;
        public static int R0 = 2130968782;
        public static int R1 = 2130968908;
        public static int R2 = 2130969163;
        public static int R3 = 2130969382;
        public static int R4 = 2130969474;
        public static int R5 = 2130969763;
        public static int R6 = 2130970001;
        public static int R7 = 2130970085;
        public static int R8 = 2130970265;
        /**
         * Last entry of both Styleable.a and Styleable.J, reached as a[D] (D = 28) and J[P] (P =
         * 5).
         */
        public static int R9 = 2130970384;
        public static int S = 2130968657;
        public static int S0 = 2130968784;
        public static int S1 = 2130968909;
        public static int S2 = 2130969164;
        public static int S3 = 2130969384;
        public static int S4 = 2130969476;
        public static int S5 = 2130969764;
        public static int S6 = 2130970002;
        public static int S7 = 2130970088;
        public static int S8 = 2130970266;
        public static int S9 = 2130970389;
        public static int T = 2130968658;
        public static int T0 = 2130968785;
        public static int T1 = 2130968910;
        public static int T2 = 2130969165;
        public static int T3 = 2130969385;
        public static int T4 = 2130969477;
        public static int T5 = 2130969765;
        public static int T6 = 2130970003;
        public static int T7 = 2130970091;
        public static int T8 = 2130970267;
        public static int T9 = 2130970390;
        public static int U = 2130968659;
        public static int U0 = 2130968786;
        public static int U1 = 2130968911;
        public static int U2 = 2130969181;
        public static int U3 = 2130969386;
        public static int U4 = 2130969478;
        public static int U5 = 2130969766;
        public static int U6 = 2130970004;
        public static int U7 = 2130970092;
        public static int U8 = 2130970268;
        public static int U9 = 2130970391;
        public static int V = 2130968660;
        public static int V0 = 2130968791;
        public static int V1 = 2130968912;
        public static int V2 = 2130969182;
        public static int V3 = 2130969387;
        public static int V4 = 2130969480;
        public static int V5 = 2130969767;
        public static int V6 = 2130970005;
        public static int V7 = 2130970094;
        public static int V8 = 2130970269;
        public static int V9 = 2130970394;
        public static int W = 2130968661;
        public static int W0 = 2130968793;
        public static int W1 = 2130968913;
        public static int W2 = 2130969183;
        public static int W3 = 2130969388;
        public static int W4 = 2130969481;
        public static int W5 = 2130969768;
        /**
         * Present in Styleable.Ph and Qn but left out of Jg, Zj, Rr and the eight 46-entry arrays,
         * whose entries step from V6's value straight to X6's.
         */
        public static int W6 = 2130970006;
        public static int W7 = 2130970095;
        public static int W8 = 2130970276;
        public static int W9 = 2130970395;
        /**
         * X, Y and Z (2130968664, 2130968671, 2130968672) open Styleable.a; X and Y also open
         * Styleable.J.
         */
        public static int X = 2130968664;
        public static int X0 = 2130968794;
        public static int X1 = 2130968914;
        public static int X2 = 2130969184;
        public static int X3 = 2130969391;
        public static int X4 = 2130969482;
        public static int X5 = 2130969769;
        public static int X6 = 2130970007;
        public static int X7 = 2130970096;
        public static int X8 = 2130970277;
        public static int X9 = 2130970397;
        public static int Y = 2130968671;
        public static int Y0 = 2130968795;
        public static int Y1 = 2130968916;
        public static int Y2 = 2130969185;
        public static int Y3 = 2130969402;
        public static int Y4 = 2130969487;
        public static int Y5 = 2130969770;
        public static int Y6 = 2130970008;
        public static int Y7 = 2130970097;
        public static int Y8 = 2130970278;
        public static int Y9 = 2130970405;
        /**
         * Highest single-letter value; the sequence continues at a0 = 2130968673, one above.
         */
        public static int Z = 2130968672;
        public static int Z0 = 2130968796;
        public static int Z1 = 2130968917;
        public static int Z2 = 2130969190;
        public static int Z3 = 2130969405;
        public static int Z4 = 2130969488;
        public static int Z5 = 2130969808;
        public static int Z6 = 2130970009;
        public static int Z7 = 2130970108;
        public static int Z8 = 2130970282;
        /**
         * Highest value of the digit-suffixed names; aa (2130970416) follows one above, starting
         * the letter-pair names.
         */
        public static int Z9 = 2130970415;
        /**
         * Lowest Attr value. a through r run consecutively to 2130968598; s then skips one.
         */
        public static int a = 2130968581;
        public static int a0 = 2130968673;
        public static int a1 = 2130968797;
        public static int a2 = 2130968919;
        public static int a3 = 2130969205;
        public static int a4 = 2130969406;
        public static int a5 = 2130969489;
        public static int a6 = 2130969809;
        public static int a7 = 2130970010;
        public static int a8 = 2130970115;
        public static int a9 = 2130970283;
        /**
         * Starts the final series aa, ba, ca … oa (2130970416, 2130970426, 2130970487 …,
         * 2130970530); aa is also the last entry of Styleable.xu.
         */
        public static int aa = 2130970416;
        public static int b = 2130968582;
        public static int b0 = 2130968674;
        public static int b1 = 2130968798;
        public static int b2 = 2130968920;
        public static int b3 = 2130969230;
        public static int b4 = 2130969407;
        public static int b5 = 2130969490;
        public static int b6 = 2130969810;
        public static int b7 = 2130970011;
        public static int b8 = 2130970178;
        public static int b9 = 2130970287;
        public static int ba = 2130970426;
        public static int c = 2130968583;
        public static int c0 = 2130968682;
        public static int c1 = 2130968799;
        public static int c2 = 2130968922;
        public static int c3 = 2130969231;
        public static int c4 = 2130969408;
        public static int c5 = 2130969491;
        public static int c6 = 2130969825;
        public static int c7 = 2130970012;
        public static int c8 = 2130970191;
        public static int c9 = 2130970288;
        public static int ca = 2130970487;
        public static int d = 2130968584;
        public static int d0 = 2130968688;
        public static int d1 = 2130968800;
        public static int d2 = 2130968924;
        public static int d3 = 2130969232;
        public static int d4 = 2130969416;
        public static int d5 = 2130969492;
        public static int d6 = 2130969826;
        public static int d7 = 2130970013;
        public static int d8 = 2130970192;
        public static int d9 = 2130970289;
        public static int da = 2130970496;
        public static int e = 2130968585;
        public static int e0 = 2130968692;
        public static int e1 = 2130968801;
        public static int e2 = 2130968951;
        public static int e3 = 2130969233;
        public static int e4 = 2130969420;
        public static int e5 = 2130969493;
        public static int e6 = 2130969830;
        public static int e7 = 2130970014;
        public static int e8 = 2130970193;
        public static int e9 = 2130970290;
        public static int ea = 2130970504;
        public static int f = 2130968586;
        public static int f0 = 2130968694;
        public static int f1 = 2130968802;
        public static int f2 = 2130968958;
        public static int f3 = 2130969235;
        public static int f4 = 2130969421;
        public static int f5 = 2130969494;
        public static int f6 = 2130969831;
        public static int f7 = 2130970015;
        public static int f8 = 2130970197;
        public static int f9 = 2130970291;
        public static int fa = 2130970521;
        public static int g = 2130968587;
        public static int g0 = 2130968695;
        public static int g1 = 2130968803;
        public static int g2 = 2130968959;
        public static int g3 = 2130969236;
        public static int g4 = 2130969424;
        public static int g5 = 2130969500;
        public static int g6 = 2130969855;
        public static int g7 = 2130970016;
        public static int g8 = 2130970198;
        public static int g9 = 2130970292;
        public static int ga = 2130970522;
        public static int h = 2130968588;
        public static int h0 = 2130968696;
        public static int h1 = 2130968805;
        public static int h2 = 2130968960;
        public static int h3 = 2130969237;
        public static int h4 = 2130969427;
        public static int h5 = 2130969503;
        public static int h6 = 2130969856;
        public static int h7 = 2130970017;
        public static int h8 = 2130970200;
        public static int h9 = 2130970299;
        public static int ha = 2130970523;
        public static int i = 2130968589;
        public static int i0 = 2130968699;
        public static int i1 = 2130968806;
        public static int i2 = 2130968962;
        public static int i3 = 2130969238;
        public static int i4 = 2130969429;
        public static int i5 = 2130969504;
        public static int i6 = 2130969859;
        public static int i7 = 2130970018;
        public static int i8 = 2130970202;
        public static int i9 = 2130970301;
        public static int ia = 2130970524;
        public static int j = 2130968590;
        public static int j0 = 2130968705;
        public static int j1 = 2130968807;
        public static int j2 = 2130968981;
        public static int j3 = 2130969240;
        public static int j4 = 2130969430;
        public static int j5 = 2130969519;
        public static int j6 = 2130969862;
        public static int j7 = 2130970019;
        public static int j8 = 2130970204;
        public static int j9 = 2130970302;
        public static int ja = 2130970525;
        public static int k = 2130968591;
        public static int k0 = 2130968706;
        public static int k1 = 2130968808;
        public static int k2 = 2130969007;
        public static int k3 = 2130969241;
        public static int k4 = 2130969431;
        public static int k5 = 2130969523;
        public static int k6 = 2130969863;
        /**
         * Like W6 and y7, present in Styleable.Ph and Qn but missing from Jg, Zj, Rr and the
         * 46-entry group.
         */
        public static int k7 = 2130970020;
        public static int k8 = 2130970205;
        public static int k9 = 2130970303;
        public static int ka = 2130970526;
        public static int l = 2130968592;
        public static int l0 = 2130968707;
        public static int l1 = 2130968809;
        public static int l2 = 2130969018;
        public static int l3 = 2130969242;
        public static int l4 = 2130969432;
        public static int l5 = 2130969524;
        public static int l6 = 2130969864;
        public static int l7 = 2130970021;
        public static int l8 = 2130970207;
        public static int l9 = 2130970304;
        public static int la = 2130970527;
        public static int m = 2130968593;
        public static int m0 = 2130968710;
        public static int m1 = 2130968810;
        public static int m2 = 2130969023;
        public static int m3 = 2130969246;
        public static int m4 = 2130969433;
        public static int m5 = 2130969526;
        public static int m6 = 2130969889;
        public static int m7 = 2130970022;
        public static int m8 = 2130970213;
        public static int m9 = 2130970305;
        public static int ma = 2130970528;
        public static int n = 2130968594;
        public static int n0 = 2130968711;
        public static int n1 = 2130968811;
        public static int n2 = 2130969024;
        public static int n3 = 2130969251;
        public static int n4 = 2130969436;
        public static int n5 = 2130969529;
        public static int n6 = 2130969900;
        public static int n7 = 2130970023;
        public static int n8 = 2130970214;
        public static int n9 = 2130970306;
        public static int na = 2130970529;
        public static int o = 2130968595;
        public static int o0 = 2130968713;
        public static int o1 = 2130968812;
        public static int o2 = 2130969027;
        public static int o3 = 2130969255;
        public static int o4 = 2130969437;
        public static int o5 = 2130969530;
        public static int o6 = 2130969940;
        public static int o7 = 2130970024;
        public static int o8 = 2130970216;
        public static int o9 = 2130970307;
        /**
         * Highest Attr value, and the last entry of Styleable.z1, reached as z1[W3] with W3 = 126.
         */
        public static int oa = 2130970530;
        public static int p = 2130968596;
        public static int p0 = 2130968715;
        public static int p1 = 2130968834;
        public static int p2 = 2130969030;
        public static int p3 = 2130969276;
        public static int p4 = 2130969440;
        public static int p5 = 2130969531;
        public static int p6 = 2130969941;
        public static int p7 = 2130970025;
        public static int p8 = 2130970217;
        public static int p9 = 2130970308;
        public static int q = 2130968597;
        public static int q0 = 2130968716;
        public static int q1 = 2130968835;
        public static int q2 = 2130969035;
        public static int q3 = 2130969277;
        public static int q4 = 2130969441;
        public static int q5 = 2130969532;
        public static int q6 = 2130969942;
        public static int q7 = 2130970026;
        public static int q8 = 2130970218;
        public static int q9 = 2130970309;
        public static int r = 2130968598;
        public static int r0 = 2130968717;
        public static int r1 = 2130968836;
        public static int r2 = 2130969038;
        public static int r3 = 2130969278;
        public static int r4 = 2130969442;
        public static int r5 = 2130969533;
        public static int r6 = 2130969948;
        public static int r7 = 2130970027;
        public static int r8 = 2130970224;
        public static int r9 = 2130970310;
        /**
         * Skips 2130968599, which has no name here but sits in Styleable.z1 between the values of
         * r and s.
         */
        public static int s = 2130968600;
        public static int s0 = 2130968718;
        public static int s1 = 2130968837;
        public static int s2 = 2130969040;
        public static int s3 = 2130969279;
        public static int s4 = 2130969446;
        public static int s5 = 2130969534;
        public static int s6 = 2130969949;
        public static int s7 = 2130970028;
        public static int s8 = 2130970229;
        public static int s9 = 2130970319;
        public static int t = 2130968601;
        public static int t0 = 2130968719;
        public static int t1 = 2130968838;
        public static int t2 = 2130969053;
        public static int t3 = 2130969280;
        public static int t4 = 2130969447;
        public static int t5 = 2130969535;
        public static int t6 = 2130969951;
        public static int t7 = 2130970029;
        public static int t8 = 2130970230;
        public static int t9 = 2130970320;
        public static int u = 2130968602;
        public static int u0 = 2130968720;
        public static int u1 = 2130968839;
        public static int u2 = 2130969058;
        public static int u3 = 2130969283;
        public static int u4 = 2130969448;
        public static int u5 = 2130969536;
        public static int u6 = 2130969956;
        public static int u7 = 2130970030;
        public static int u8 = 2130970233;
        public static int u9 = 2130970321;
        public static int v = 2130968603;
        public static int v0 = 2130968721;
        public static int v1 = 2130968840;
        public static int v2 = 2130969061;
        public static int v3 = 2130969285;
        public static int v4 = 2130969449;
        public static int v5 = 2130969538;
        public static int v6 = 2130969958;
        public static int v7 = 2130970031;
        public static int v8 = 2130970234;
        public static int v9 = 2130970331;
        public static int w = 2130968604;
        public static int w0 = 2130968722;
        public static int w1 = 2130968841;
        public static int w2 = 2130969062;
        public static int w3 = 2130969286;
        public static int w4 = 2130969450;
        public static int w5 = 2130969539;
        public static int w6 = 2130969959;
        public static int w7 = 2130970032;
        public static int w8 = 2130970241;
        public static int w9 = 2130970337;
        public static int x = 2130968605;
        public static int x0 = 2130968724;
        public static int x1 = 2130968842;
        public static int x2 = 2130969066;
        public static int x3 = 2130969289;
        public static int x4 = 2130969451;
        public static int x5 = 2130969542;
        /**
         * Jumps 22 past w6 (2130969959 to 2130969981) and starts the 66-value gap-free block that
         * Styleable.Ph and Qn list; Ph[Qh] with Qh holding 0 yields this value.
         */
        public static int x6 = 2130969981;
        public static int x7 = 2130970033;
        public static int x8 = 2130970242;
        public static int x9 = 2130970342;
        public static int y = 2130968606;
        public static int y0 = 2130968728;
        public static int y1 = 2130968843;
        public static int y2 = 2130969067;
        public static int y3 = 2130969290;
        public static int y4 = 2130969453;
        public static int y5 = 2130969544;
        public static int y6 = 2130969982;
        /**
         * The third value, with W6 and k7, that Jg, Zj and Rr leave out of their otherwise
         * consecutive run.
         */
        public static int y7 = 2130970034;
        public static int y8 = 2130970243;
        public static int y9 = 2130970343;
        public static int z = 2130968607;
        public static int z0 = 2130968729;
        public static int z1 = 2130968845;
        public static int z2 = 2130969069;
        public static int z3 = 2130969291;
        public static int z4 = 2130969454;
        public static int z5 = 2130969581;
        public static int z6 = 2130969983;
        public static int z7 = 2130970035;
        public static int z8 = 2130970244;
        public static int z9 = 2130970352;
    }

    /**
     * Three values: a and b are consecutive (2131034112, 2131034113) and c is 2131034115; nothing
     * here holds 2131034114.
     */
    public static final class Animation2 {
        public static int a = 2131034112;
        public static int b = 2131034113;
        public static int c = 2131034115;
    }

    /**
     * Values rise along the name sequence a…z, A…Z, a0…z0, A0…Z0, a1…q1, from 2131099655 to
     * 2131100601, with several jumps between runs.
     */
    public static final class Color2 {
        public static int A = 2131099685;
        public static int A0 = 2131100452;
        public static int B = 2131099686;
        public static int B0 = 2131100453;
        public static int C = 2131099687;
        public static int C0 = 2131100454;
        public static int D = 2131099746;
        public static int D0 = 2131100455;
        public static int E = 2131099747;
        public static int E0 = 2131100460;
        public static int F = 2131099748;
        public static int F0 = 2131100461;
        public static int G = 2131099749;
        public static int G0 = 2131100463;
        public static int H = 2131099750;
        public static int H0 = 2131100470;
        public static int I = 2131099751;
        public static int I0 = 2131100487;
        public static int J = 2131099757;
        public static int J0 = 2131100492;
        public static int K = 2131099758;
        public static int K0 = 2131100493;
        public static int L = 2131099761;
        public static int L0 = 2131100494;
        public static int M = 2131099762;
        public static int M0 = 2131100495;
        public static int N = 2131099763;
        public static int N0 = 2131100496;
        public static int O = 2131099764;
        public static int O0 = 2131100497;
        /**
         * Jumps from O (2131099764) to 2131099891, then Q to 2131099913.
         */
        public static int P = 2131099891;
        public static int P0 = 2131100498;
        public static int Q = 2131099913;
        public static int Q0 = 2131100499;
        public static int R = 2131099914;
        public static int R0 = 2131100500;
        public static int S = 2131099919;
        public static int S0 = 2131100502;
        public static int T = 2131099920;
        public static int T0 = 2131100504;
        public static int U = 2131099921;
        public static int U0 = 2131100505;
        public static int V = 2131099922;
        public static int V0 = 2131100518;
        public static int W = 2131099923;
        public static int W0 = 2131100519;
        public static int X = 2131099924;
        public static int X0 = 2131100520;
        public static int Y = 2131099925;
        public static int Y0 = 2131100521;
        public static int Z = 2131099926;
        public static int Z0 = 2131100522;
        public static int a = 2131099655;
        public static int a0 = 2131099928;
        public static int a1 = 2131100523;
        public static int b = 2131099656;
        public static int b0 = 2131099929;
        public static int b1 = 2131100524;
        public static int c = 2131099657;
        public static int c0 = 2131099930;
        public static int c1 = 2131100525;
        public static int d = 2131099658;
        public static int d0 = 2131099931;
        public static int d1 = 2131100574;
        public static int e = 2131099659;
        public static int e0 = 2131099932;
        public static int e1 = 2131100575;
        public static int f = 2131099662;
        public static int f0 = 2131099936;
        public static int f1 = 2131100576;
        public static int g = 2131099663;
        public static int g0 = 2131099937;
        public static int g1 = 2131100577;
        public static int h = 2131099664;
        public static int h0 = 2131099946;
        public static int h1 = 2131100578;
        public static int i = 2131099665;
        public static int i0 = 2131099947;
        public static int i1 = 2131100579;
        public static int j = 2131099666;
        public static int j0 = 2131099968;
        public static int j1 = 2131100583;
        public static int k = 2131099667;
        public static int k0 = 2131099969;
        public static int k1 = 2131100584;
        public static int l = 2131099668;
        /**
         * Largest jump in Color2: 338 past k0 (2131099969 to 2131100307).
         */
        public static int l0 = 2131100307;
        public static int l1 = 2131100585;
        public static int m = 2131099669;
        public static int m0 = 2131100308;
        public static int m1 = 2131100586;
        public static int n = 2131099670;
        public static int n0 = 2131100309;
        public static int n1 = 2131100587;
        public static int o = 2131099671;
        public static int o0 = 2131100311;
        public static int o1 = 2131100588;
        public static int p = 2131099672;
        public static int p0 = 2131100312;
        public static int p1 = 2131100600;
        public static int q = 2131099673;
        public static int q0 = 2131100379;
        public static int q1 = 2131100601;
        public static int r = 2131099674;
        public static int r0 = 2131100380;
        public static int s = 2131099675;
        public static int s0 = 2131100381;
        public static int t = 2131099676;
        public static int t0 = 2131100382;
        public static int u = 2131099677;
        public static int u0 = 2131100383;
        public static int v = 2131099678;
        public static int v0 = 2131100384;
        public static int w = 2131099679;
        public static int w0 = 2131100385;
        public static int x = 2131099680;
        public static int x0 = 2131100448;
        public static int y = 2131099681;
        public static int y0 = 2131100449;
        /**
         * Skips 2131099682 and 2131099683; z sits just below A (2131099685).
         */
        public static int z = 2131099684;
        public static int z0 = 2131100450;
    }

    /**
     * Values rise along the name sequence a…z, A…Z, a0…Z0, a1…Z1, a2…Z2, a3…e3, from 2131165184 to
     * 2131165989.
     */
    public static final class Dimension {
        public static int A = 2131165210;
        public static int A0 = 2131165272;
        public static int A1 = 2131165330;
        public static int A2 = 2131165929;
        public static int B = 2131165211;
        public static int B0 = 2131165273;
        public static int B1 = 2131165370;
        public static int B2 = 2131165937;
        public static int C = 2131165212;
        public static int C0 = 2131165274;
        public static int C1 = 2131165371;
        public static int C2 = 2131165938;
        public static int D = 2131165213;
        public static int D0 = 2131165275;
        public static int D1 = 2131165372;
        public static int D2 = 2131165939;
        public static int E = 2131165214;
        public static int E0 = 2131165276;
        public static int E1 = 2131165382;
        public static int E2 = 2131165940;
        public static int F = 2131165215;
        public static int F0 = 2131165277;
        public static int F1 = 2131165383;
        public static int F2 = 2131165941;
        public static int G = 2131165216;
        public static int G0 = 2131165278;
        public static int G1 = 2131165384;
        public static int G2 = 2131165944;
        public static int H = 2131165217;
        public static int H0 = 2131165281;
        public static int H1 = 2131165385;
        public static int H2 = 2131165946;
        public static int I = 2131165218;
        public static int I0 = 2131165282;
        public static int I1 = 2131165386;
        public static int I2 = 2131165953;
        public static int J = 2131165219;
        public static int J0 = 2131165283;
        public static int J1 = 2131165387;
        public static int J2 = 2131165954;
        public static int K = 2131165220;
        public static int K0 = 2131165284;
        public static int K1 = 2131165388;
        public static int K2 = 2131165955;
        public static int L = 2131165221;
        public static int L0 = 2131165285;
        public static int L1 = 2131165389;
        public static int L2 = 2131165956;
        public static int M = 2131165222;
        public static int M0 = 2131165286;
        public static int M1 = 2131165390;
        public static int M2 = 2131165957;
        public static int N = 2131165223;
        public static int N0 = 2131165287;
        public static int N1 = 2131165391;
        public static int N2 = 2131165958;
        public static int O = 2131165224;
        public static int O0 = 2131165288;
        /**
         * Jumps 380 past N1 (2131165391 to 2131165771).
         */
        public static int O1 = 2131165771;
        public static int O2 = 2131165959;
        public static int P = 2131165225;
        public static int P0 = 2131165289;
        public static int P1 = 2131165773;
        public static int P2 = 2131165960;
        public static int Q = 2131165226;
        public static int Q0 = 2131165291;
        public static int Q1 = 2131165774;
        public static int Q2 = 2131165961;
        public static int R = 2131165227;
        public static int R0 = 2131165292;
        public static int R1 = 2131165775;
        public static int R2 = 2131165962;
        public static int S = 2131165228;
        public static int S0 = 2131165293;
        public static int S1 = 2131165776;
        public static int S2 = 2131165963;
        public static int T = 2131165229;
        public static int T0 = 2131165295;
        public static int T1 = 2131165777;
        public static int T2 = 2131165964;
        public static int U = 2131165230;
        public static int U0 = 2131165296;
        public static int U1 = 2131165778;
        public static int U2 = 2131165965;
        public static int V = 2131165231;
        public static int V0 = 2131165297;
        public static int V1 = 2131165779;
        public static int V2 = 2131165966;
        /**
         * a through V are 48 consecutive values, 2131165184 to 2131165231; W skips three to
         * 2131165235.
         */
        public static int W = 2131165235;
        public static int W0 = 2131165298;
        public static int W1 = 2131165780;
        public static int W2 = 2131165967;
        public static int X = 2131165236;
        public static int X0 = 2131165299;
        public static int X1 = 2131165781;
        public static int X2 = 2131165982;
        public static int Y = 2131165237;
        public static int Y0 = 2131165300;
        public static int Y1 = 2131165782;
        public static int Y2 = 2131165983;
        public static int Z = 2131165238;
        public static int Z0 = 2131165301;
        public static int Z1 = 2131165783;
        public static int Z2 = 2131165984;
        public static int a = 2131165184;
        public static int a0 = 2131165239;
        public static int a1 = 2131165302;
        public static int a2 = 2131165784;
        public static int a3 = 2131165985;
        public static int b = 2131165185;
        public static int b0 = 2131165240;
        public static int b1 = 2131165303;
        public static int b2 = 2131165785;
        public static int b3 = 2131165986;
        public static int c = 2131165186;
        public static int c0 = 2131165241;
        public static int c1 = 2131165304;
        public static int c2 = 2131165786;
        public static int c3 = 2131165987;
        public static int d = 2131165187;
        public static int d0 = 2131165242;
        public static int d1 = 2131165305;
        public static int d2 = 2131165787;
        public static int d3 = 2131165988;
        public static int e = 2131165188;
        public static int e0 = 2131165246;
        public static int e1 = 2131165306;
        public static int e2 = 2131165789;
        /**
         * Highest Dimension value; no f3 or later name exists.
         */
        public static int e3 = 2131165989;
        public static int f = 2131165189;
        public static int f0 = 2131165247;
        public static int f1 = 2131165307;
        public static int f2 = 2131165790;
        public static int g = 2131165190;
        public static int g0 = 2131165248;
        public static int g1 = 2131165308;
        public static int g2 = 2131165791;
        public static int h = 2131165191;
        public static int h0 = 2131165249;
        public static int h1 = 2131165310;
        public static int h2 = 2131165792;
        public static int i = 2131165192;
        public static int i0 = 2131165250;
        public static int i1 = 2131165311;
        public static int i2 = 2131165793;
        public static int j = 2131165193;
        public static int j0 = 2131165251;
        public static int j1 = 2131165312;
        public static int j2 = 2131165795;
        public static int k = 2131165194;
        public static int k0 = 2131165252;
        public static int k1 = 2131165313;
        public static int k2 = 2131165796;
        public static int l = 2131165195;
        public static int l0 = 2131165253;
        public static int l1 = 2131165315;
        public static int l2 = 2131165797;
        public static int m = 2131165196;
        public static int m0 = 2131165254;
        public static int m1 = 2131165316;
        public static int m2 = 2131165798;
        public static int n = 2131165197;
        public static int n0 = 2131165255;
        public static int n1 = 2131165317;
        public static int n2 = 2131165799;
        public static int o = 2131165198;
        public static int o0 = 2131165256;
        public static int o1 = 2131165318;
        public static int o2 = 2131165800;
        public static int p = 2131165199;
        public static int p0 = 2131165257;
        public static int p1 = 2131165319;
        public static int p2 = 2131165847;
        public static int q = 2131165200;
        public static int q0 = 2131165258;
        public static int q1 = 2131165320;
        public static int q2 = 2131165848;
        public static int r = 2131165201;
        public static int r0 = 2131165259;
        public static int r1 = 2131165321;
        public static int r2 = 2131165849;
        public static int s = 2131165202;
        public static int s0 = 2131165260;
        public static int s1 = 2131165322;
        public static int s2 = 2131165850;
        public static int t = 2131165203;
        public static int t0 = 2131165261;
        public static int t1 = 2131165323;
        public static int t2 = 2131165870;
        public static int u = 2131165204;
        public static int u0 = 2131165262;
        public static int u1 = 2131165324;
        public static int u2 = 2131165872;
        public static int v = 2131165205;
        public static int v0 = 2131165263;
        public static int v1 = 2131165325;
        public static int v2 = 2131165873;
        public static int w = 2131165206;
        public static int w0 = 2131165264;
        public static int w1 = 2131165326;
        public static int w2 = 2131165885;
        public static int x = 2131165207;
        public static int x0 = 2131165268;
        public static int x1 = 2131165327;
        public static int x2 = 2131165886;
        public static int y = 2131165208;
        public static int y0 = 2131165269;
        public static int y1 = 2131165328;
        public static int y2 = 2131165887;
        public static int z = 2131165209;
        public static int z0 = 2131165270;
        public static int z1 = 2131165329;
        public static int z2 = 2131165927;
    }

    /**
     * Values rise along the name sequence a…z, A…Z, a0…z0, A0…U0, from 2131230831 to 2131231862.
     */
    public static final class Icon {
        public static int A = 2131230859;
        public static int A0 = 2131231240;
        public static int B = 2131230860;
        public static int B0 = 2131231459;
        public static int C = 2131230861;
        public static int C0 = 2131231460;
        public static int D = 2131230862;
        public static int D0 = 2131231461;
        public static int E = 2131230863;
        public static int E0 = 2131231695;
        public static int F = 2131230864;
        public static int F0 = 2131231696;
        public static int G = 2131230865;
        public static int G0 = 2131231697;
        public static int H = 2131230866;
        public static int H0 = 2131231698;
        public static int I = 2131230867;
        public static int I0 = 2131231699;
        public static int J = 2131230868;
        public static int J0 = 2131231700;
        public static int K = 2131230869;
        public static int K0 = 2131231701;
        public static int L = 2131230870;
        public static int L0 = 2131231702;
        public static int M = 2131230871;
        public static int M0 = 2131231703;
        public static int N = 2131230872;
        public static int N0 = 2131231704;
        public static int O = 2131230873;
        public static int O0 = 2131231706;
        public static int P = 2131230874;
        public static int P0 = 2131231707;
        public static int Q = 2131230875;
        public static int Q0 = 2131231708;
        public static int R = 2131230876;
        public static int R0 = 2131231710;
        public static int S = 2131230877;
        /**
         * Jumps 121 past R0 (2131231710 to 2131231831); T0 and U0 follow at 2131231861 and
         * 2131231862.
         */
        public static int S0 = 2131231831;
        public static int T = 2131230878;
        public static int T0 = 2131231861;
        public static int U = 2131230879;
        public static int U0 = 2131231862;
        public static int V = 2131230880;
        public static int W = 2131230881;
        public static int X = 2131230882;
        public static int Y = 2131230883;
        public static int Z = 2131230884;
        public static int a = 2131230831;
        public static int a0 = 2131230885;
        public static int b = 2131230832;
        public static int b0 = 2131230886;
        public static int c = 2131230833;
        public static int c0 = 2131230887;
        public static int d = 2131230834;
        public static int d0 = 2131230888;
        /**
         * Skips 2131230835; j likewise skips 2131230841.
         */
        public static int e = 2131230836;
        public static int e0 = 2131230889;
        public static int f = 2131230837;
        public static int f0 = 2131230890;
        public static int g = 2131230838;
        public static int g0 = 2131230891;
        public static int h = 2131230839;
        public static int h0 = 2131230892;
        public static int i = 2131230840;
        public static int i0 = 2131230893;
        public static int j = 2131230842;
        public static int j0 = 2131230896;
        public static int k = 2131230843;
        public static int k0 = 2131230897;
        public static int l = 2131230844;
        public static int l0 = 2131230898;
        public static int m = 2131230845;
        public static int m0 = 2131230899;
        public static int n = 2131230846;
        public static int n0 = 2131230900;
        public static int o = 2131230847;
        public static int o0 = 2131230904;
        public static int p = 2131230848;
        public static int p0 = 2131230905;
        public static int q = 2131230849;
        public static int q0 = 2131230906;
        public static int r = 2131230850;
        public static int r0 = 2131230907;
        public static int s = 2131230851;
        public static int s0 = 2131230908;
        public static int t = 2131230852;
        public static int t0 = 2131230909;
        public static int u = 2131230853;
        /**
         * Jumps 27 past t0 (2131230909 to 2131230936).
         */
        public static int u0 = 2131230936;
        public static int v = 2131230854;
        public static int v0 = 2131230937;
        public static int w = 2131230855;
        /**
         * Jumps 299 past v0 (2131230937 to 2131231236); w0 through A0 are consecutive.
         */
        public static int w0 = 2131231236;
        public static int x = 2131230856;
        public static int x0 = 2131231237;
        public static int y = 2131230857;
        public static int y0 = 2131231238;
        public static int z = 2131230858;
        public static int z0 = 2131231239;
    }

    /**
     * Values rise along the name sequence a…z, A…Z, a0…Z0, a1…Z1, a2…u2, from 2131361871 to
     * 2131364281.
     */
    public static final class Id {
        public static int A = 2131361976;
        public static int A0 = 2131363040;
        public static int A1 = 2131363548;
        public static int B = 2131361977;
        public static int B0 = 2131363045;
        public static int B1 = 2131363549;
        public static int C = 2131361979;
        public static int C0 = 2131363067;
        public static int C1 = 2131363552;
        public static int D = 2131361980;
        public static int D0 = 2131363068;
        public static int D1 = 2131363553;
        public static int E = 2131361981;
        public static int E0 = 2131363081;
        public static int E1 = 2131363554;
        /**
         * Jumps 70 past E (2131361981 to 2131362051).
         */
        public static int F = 2131362051;
        public static int F0 = 2131363095;
        public static int F1 = 2131363562;
        public static int G = 2131362070;
        public static int G0 = 2131363105;
        public static int G1 = 2131363564;
        public static int H = 2131362080;
        public static int H0 = 2131363106;
        public static int H1 = 2131363582;
        public static int I = 2131362084;
        public static int I0 = 2131363108;
        public static int I1 = 2131363584;
        public static int J = 2131362092;
        public static int J0 = 2131363109;
        public static int J1 = 2131363585;
        public static int K = 2131362149;
        public static int K0 = 2131363110;
        public static int K1 = 2131363589;
        public static int L = 2131362154;
        public static int L0 = 2131363132;
        public static int L1 = 2131363621;
        public static int M = 2131362156;
        public static int M0 = 2131363135;
        public static int M1 = 2131363639;
        public static int N = 2131362165;
        public static int N0 = 2131363137;
        public static int N1 = 2131363640;
        public static int O = 2131362190;
        public static int O0 = 2131363139;
        public static int O1 = 2131363641;
        public static int P = 2131362191;
        public static int P0 = 2131363140;
        public static int P1 = 2131363652;
        public static int Q = 2131362206;
        public static int Q0 = 2131363141;
        public static int Q1 = 2131363653;
        public static int R = 2131362207;
        public static int R0 = 2131363143;
        public static int R1 = 2131363656;
        public static int S = 2131362213;
        public static int S0 = 2131363158;
        public static int S1 = 2131363657;
        public static int T = 2131362214;
        public static int T0 = 2131363194;
        public static int T1 = 2131363667;
        public static int U = 2131362215;
        public static int U0 = 2131363195;
        public static int U1 = 2131363668;
        public static int V = 2131362216;
        public static int V0 = 2131363219;
        public static int V1 = 2131363669;
        public static int W = 2131362217;
        public static int W0 = 2131363220;
        public static int W1 = 2131363683;
        public static int X = 2131362255;
        public static int X0 = 2131363227;
        public static int X1 = 2131363688;
        public static int Y = 2131362263;
        public static int Y0 = 2131363247;
        public static int Y1 = 2131363689;
        public static int Z = 2131362264;
        public static int Z0 = 2131363248;
        public static int Z1 = 2131363699;
        /**
         * a through t are twenty consecutive values, 2131361871 to 2131361890.
         */
        public static int a = 2131361871;
        public static int a0 = 2131362358;
        public static int a1 = 2131363249;
        public static int a2 = 2131363706;
        public static int b = 2131361872;
        public static int b0 = 2131362359;
        public static int b1 = 2131363250;
        public static int b2 = 2131363708;
        public static int c = 2131361873;
        public static int c0 = 2131362363;
        public static int c1 = 2131363251;
        public static int c2 = 2131363709;
        public static int d = 2131361874;
        public static int d0 = 2131362369;
        public static int d1 = 2131363426;
        public static int d2 = 2131363710;
        public static int e = 2131361875;
        public static int e0 = 2131362379;
        public static int e1 = 2131363438;
        public static int e2 = 2131363711;
        public static int f = 2131361876;
        public static int f0 = 2131362422;
        public static int f1 = 2131363440;
        public static int f2 = 2131363712;
        public static int g = 2131361877;
        public static int g0 = 2131362433;
        public static int g1 = 2131363441;
        public static int g2 = 2131363713;
        public static int h = 2131361878;
        public static int h0 = 2131362446;
        public static int h1 = 2131363443;
        public static int h2 = 2131363722;
        public static int i = 2131361879;
        public static int i0 = 2131362467;
        public static int i1 = 2131363445;
        public static int i2 = 2131363726;
        public static int j = 2131361880;
        public static int j0 = 2131362470;
        public static int j1 = 2131363451;
        public static int j2 = 2131363728;
        public static int k = 2131361881;
        public static int k0 = 2131362479;
        public static int k1 = 2131363452;
        public static int k2 = 2131363730;
        public static int l = 2131361882;
        public static int l0 = 2131362482;
        public static int l1 = 2131363455;
        public static int l2 = 2131363731;
        public static int m = 2131361883;
        public static int m0 = 2131362488;
        public static int m1 = 2131363456;
        public static int m2 = 2131363732;
        public static int n = 2131361884;
        public static int n0 = 2131362653;
        public static int n1 = 2131363458;
        /**
         * Jumps 469 past m2 (2131363732 to 2131364201).
         */
        public static int n2 = 2131364201;
        public static int o = 2131361885;
        public static int o0 = 2131362661;
        public static int o1 = 2131363459;
        public static int o2 = 2131364202;
        public static int p = 2131361886;
        public static int p0 = 2131362671;
        public static int p1 = 2131363460;
        public static int p2 = 2131364203;
        public static int q = 2131361887;
        public static int q0 = 2131362768;
        public static int q1 = 2131363461;
        public static int q2 = 2131364224;
        public static int r = 2131361888;
        public static int r0 = 2131362787;
        public static int r1 = 2131363462;
        public static int r2 = 2131364248;
        public static int s = 2131361889;
        public static int s0 = 2131362788;
        public static int s1 = 2131363476;
        public static int s2 = 2131364258;
        public static int t = 2131361890;
        public static int t0 = 2131362793;
        public static int t1 = 2131363482;
        public static int t2 = 2131364280;
        public static int u = 2131361898;
        public static int u0 = 2131362794;
        public static int u1 = 2131363483;
        public static int u2 = 2131364281;
        public static int v = 2131361900;
        public static int v0 = 2131362795;
        public static int v1 = 2131363520;
        public static int w = 2131361922;
        public static int w0 = 2131362799;
        public static int w1 = 2131363531;
        public static int x = 2131361946;
        public static int x0 = 2131362801;
        public static int x1 = 2131363532;
        public static int y = 2131361973;
        public static int y0 = 2131362802;
        public static int y1 = 2131363541;
        public static int z = 2131361975;
        public static int z0 = 2131362995;
        public static int z1 = 2131363547;
    }

    /**
     * Fifteen ascending values from 2131427328 to 2131427394, consecutive only in short stretches.
     */
    public static final class Layout2 {
        public static int a = 2131427328;
        public static int b = 2131427329;
        /**
         * Skips 2131427330; d through h then run consecutively to 2131427336.
         */
        public static int c = 2131427331;
        public static int d = 2131427332;
        public static int e = 2131427333;
        public static int f = 2131427334;
        public static int g = 2131427335;
        public static int h = 2131427336;
        public static int i = 2131427340;
        /**
         * Jumps 31 past i (2131427340 to 2131427371).
         */
        public static int j = 2131427371;
        public static int k = 2131427372;
        public static int l = 2131427378;
        public static int m = 2131427387;
        public static int n = 2131427393;
        public static int o = 2131427394;
    }

    /**
     * Four consecutive values, 2131492878 to 2131492881.
     */
    public static final class Menu {
        public static int a = 2131492878;
        public static int b = 2131492879;
        public static int c = 2131492880;
        public static int d = 2131492881;
    }

    /**
     * Values rise along a…z, A…Z, a0, from 2131558416 to 2131559116; a through B are 28
     * consecutive values.
     */
    public static final class Mipmap {
        public static int A = 2131558442;
        public static int B = 2131558443;
        /**
         * Jumps 260 past B (2131558443 to 2131558703); C through O are consecutive.
         */
        public static int C = 2131558703;
        public static int D = 2131558704;
        public static int E = 2131558705;
        public static int F = 2131558706;
        public static int G = 2131558707;
        public static int H = 2131558708;
        public static int I = 2131558709;
        public static int J = 2131558710;
        public static int K = 2131558711;
        public static int L = 2131558712;
        public static int M = 2131558713;
        public static int N = 2131558714;
        public static int O = 2131558715;
        /**
         * Jumps 298 past O (2131558715 to 2131559013).
         */
        public static int P = 2131559013;
        public static int Q = 2131559014;
        public static int R = 2131559028;
        public static int S = 2131559029;
        public static int T = 2131559030;
        public static int U = 2131559031;
        public static int V = 2131559032;
        public static int W = 2131559033;
        public static int X = 2131559107;
        public static int Y = 2131559108;
        public static int Z = 2131559109;
        public static int a = 2131558416;
        public static int a0 = 2131559116;
        public static int b = 2131558417;
        public static int c = 2131558418;
        public static int d = 2131558419;
        public static int e = 2131558420;
        public static int f = 2131558421;
        public static int g = 2131558422;
        public static int h = 2131558423;
        public static int i = 2131558424;
        public static int j = 2131558425;
        public static int k = 2131558426;
        public static int l = 2131558427;
        public static int m = 2131558428;
        public static int n = 2131558429;
        public static int o = 2131558430;
        public static int p = 2131558431;
        public static int q = 2131558432;
        public static int r = 2131558433;
        public static int s = 2131558434;
        public static int t = 2131558435;
        public static int u = 2131558436;
        public static int v = 2131558437;
        public static int w = 2131558438;
        public static int x = 2131558439;
        public static int y = 2131558440;
        public static int z = 2131558441;
    }

    /**
     * a through z are 26 consecutive values, 2131951910 to 2131951935. A through P rise from there
     * in uneven jumps up to 2131952954.
     */
    public static final class Theme {
        /**
         * Follows z by one; B already jumps 12 further.
         */
        public static int A = 2131951936;
        public static int B = 2131951948;
        public static int C = 2131951985;
        public static int D = 2131952008;
        public static int E = 2131952010;
        public static int F = 2131952133;
        public static int G = 2131952134;
        public static int H = 2131952162;
        public static int I = 2131952634;
        public static int J = 2131952696;
        public static int K = 2131952697;
        public static int L = 2131952698;
        public static int M = 2131952699;
        public static int N = 2131952700;
        public static int O = 2131952824;
        public static int P = 2131952954;
        public static int a = 2131951910;
        public static int b = 2131951911;
        public static int c = 2131951912;
        public static int d = 2131951913;
        public static int e = 2131951914;
        public static int f = 2131951915;
        public static int g = 2131951916;
        public static int h = 2131951917;
        public static int i = 2131951918;
        public static int j = 2131951919;
        public static int k = 2131951920;
        public static int l = 2131951921;
        public static int m = 2131951922;
        public static int n = 2131951923;
        public static int o = 2131951924;
        public static int p = 2131951925;
        public static int q = 2131951926;
        public static int r = 2131951927;
        public static int s = 2131951928;
        public static int t = 2131951929;
        public static int u = 2131951930;
        public static int v = 2131951931;
        public static int w = 2131951932;
        public static int x = 2131951933;
        public static int y = 2131951934;
        public static int z = 2131951935;
    }

    /**
     * Values span 2132017154 (a) to 2132018373 (B8). Unlike every other holder, the name sequence
     * here does not track value order: n lies below m, E0 below D0, and p5 209 below o5. A name's
     * value therefore cannot be inferred from its neighbours.
     */
    public static final class Style {
        public static int A = 2132017186;
        public static int A0 = 2132017234;
        public static int A1 = 2132017340;
        public static int A2 = 2132017392;
        public static int A3 = 2132017663;
        public static int A4 = 2132017715;
        public static int A5 = 2132017789;
        public static int A6 = 2132018015;
        public static int A7 = 2132018069;
        public static int A8 = 2132018368;
        public static int B = 2132017187;
        public static int B0 = 2132017235;
        public static int B1 = 2132017341;
        public static int B2 = 2132017393;
        public static int B3 = 2132017664;
        public static int B4 = 2132017716;
        public static int B5 = 2132017790;
        public static int B6 = 2132018016;
        public static int B7 = 2132018070;
        /**
         * Highest Style value.
         */
        public static int B8 = 2132018373;
        public static int C = 2132017188;
        public static int C0 = 2132017236;
        public static int C1 = 2132017342;
        public static int C2 = 2132017394;
        public static int C3 = 2132017665;
        public static int C4 = 2132017717;
        public static int C5 = 2132017793;
        public static int C6 = 2132018017;
        public static int C7 = 2132018072;
        public static int D = 2132017189;
        /**
         * Holds 2132017240, above E0 (2132017237), though D0 comes before E0 in the name sequence.
         */
        public static int D0 = 2132017240;
        public static int D1 = 2132017343;
        public static int D2 = 2132017395;
        public static int D3 = 2132017666;
        public static int D4 = 2132017720;
        public static int D5 = 2132017794;
        public static int D6 = 2132018018;
        public static int D7 = 2132018073;
        public static int E = 2132017190;
        public static int E0 = 2132017237;
        public static int E1 = 2132017344;
        public static int E2 = 2132017396;
        public static int E3 = 2132017667;
        public static int E4 = 2132017722;
        public static int E5 = 2132017795;
        public static int E6 = 2132018021;
        public static int E7 = 2132018074;
        public static int F = 2132017191;
        public static int F0 = 2132017238;
        public static int F1 = 2132017345;
        public static int F2 = 2132017398;
        public static int F3 = 2132017668;
        public static int F4 = 2132017760;
        public static int F5 = 2132017798;
        public static int F6 = 2132018022;
        public static int F7 = 2132018075;
        public static int G = 2132017192;
        public static int G0 = 2132017239;
        public static int G1 = 2132017346;
        public static int G2 = 2132017399;
        public static int G3 = 2132017669;
        public static int G4 = 2132017761;
        public static int G5 = 2132017796;
        public static int G6 = 2132018023;
        public static int G7 = 2132018076;
        public static int H = 2132017193;
        public static int H0 = 2132017249;
        public static int H1 = 2132017347;
        public static int H2 = 2132017400;
        public static int H3 = 2132017670;
        public static int H4 = 2132017762;
        public static int H5 = 2132017797;
        public static int H6 = 2132018024;
        public static int H7 = 2132018077;
        public static int I = 2132017194;
        public static int I0 = 2132017250;
        public static int I1 = 2132017348;
        public static int I2 = 2132017401;
        public static int I3 = 2132017671;
        public static int I4 = 2132017763;
        public static int I5 = 2132017799;
        public static int I6 = 2132018025;
        public static int I7 = 2132018078;
        public static int J = 2132017195;
        public static int J0 = 2132017251;
        public static int J1 = 2132017349;
        public static int J2 = 2132017424;
        public static int J3 = 2132017672;
        public static int J4 = 2132017764;
        public static int J5 = 2132017800;
        public static int J6 = 2132018026;
        public static int J7 = 2132018079;
        public static int K = 2132017196;
        public static int K0 = 2132017252;
        public static int K1 = 2132017350;
        public static int K2 = 2132017433;
        public static int K3 = 2132017673;
        public static int K4 = 2132017765;
        public static int K5 = 2132017801;
        public static int K6 = 2132018027;
        public static int K7 = 2132018080;
        public static int L = 2132017197;
        public static int L0 = 2132017257;
        public static int L1 = 2132017351;
        public static int L2 = 2132017434;
        public static int L3 = 2132017674;
        public static int L4 = 2132017766;
        public static int L5 = 2132017802;
        public static int L6 = 2132018028;
        public static int L7 = 2132018081;
        public static int M = 2132017198;
        public static int M0 = 2132017253;
        public static int M1 = 2132017352;
        public static int M2 = 2132017442;
        public static int M3 = 2132017675;
        public static int M4 = 2132017767;
        public static int M5 = 2132017803;
        public static int M6 = 2132018029;
        public static int M7 = 2132018082;
        public static int N = 2132017199;
        public static int N0 = 2132017255;
        public static int N1 = 2132017353;
        public static int N2 = 2132017443;
        public static int N3 = 2132017676;
        public static int N4 = 2132017768;
        public static int N5 = 2132017804;
        public static int N6 = 2132018030;
        public static int N7 = 2132018083;
        public static int O = 2132017200;
        public static int O0 = 2132017256;
        public static int O1 = 2132017354;
        public static int O2 = 2132017444;
        public static int O3 = 2132017677;
        public static int O4 = 2132017769;
        public static int O5 = 2132017805;
        public static int O6 = 2132018031;
        public static int O7 = 2132018084;
        public static int P = 2132017201;
        public static int P0 = 2132017258;
        public static int P1 = 2132017360;
        public static int P2 = 2132017532;
        public static int P3 = 2132017678;
        public static int P4 = 2132017770;
        public static int P5 = 2132017806;
        public static int P6 = 2132018032;
        public static int P7 = 2132018085;
        public static int Q = 2132017202;
        public static int Q0 = 2132017259;
        public static int Q1 = 2132017361;
        public static int Q2 = 2132017533;
        public static int Q3 = 2132017679;
        public static int Q4 = 2132017771;
        public static int Q5 = 2132017836;
        public static int Q6 = 2132018033;
        public static int Q7 = 2132018087;
        public static int R = 2132017203;
        public static int R0 = 2132017260;
        public static int R1 = 2132017355;
        public static int R2 = 2132017534;
        public static int R3 = 2132017680;
        public static int R4 = 2132017772;
        public static int R5 = 2132017837;
        public static int R6 = 2132018034;
        public static int R7 = 2132018260;
        public static int S = 2132017204;
        public static int S0 = 2132017261;
        public static int S1 = 2132017356;
        public static int S2 = 2132017535;
        public static int S3 = 2132017681;
        public static int S4 = 2132017773;
        public static int S5 = 2132017838;
        public static int S6 = 2132018035;
        public static int S7 = 2132018261;
        public static int T = 2132017205;
        public static int T0 = 2132017262;
        public static int T1 = 2132017357;
        public static int T2 = 2132017536;
        public static int T3 = 2132017682;
        public static int T4 = 2132017776;
        public static int T5 = 2132017839;
        public static int T6 = 2132018036;
        public static int T7 = 2132018263;
        public static int U = 2132017206;
        public static int U0 = 2132017267;
        public static int U1 = 2132017358;
        public static int U2 = 2132017537;
        public static int U3 = 2132017683;
        public static int U4 = 2132017777;
        public static int U5 = 2132017856;
        public static int U6 = 2132018037;
        public static int U7 = 2132018264;
        public static int V = 2132017207;
        public static int V0 = 2132017263;
        public static int V1 = 2132017359;
        public static int V2 = 2132017538;
        public static int V3 = 2132017684;
        public static int V4 = 2132017778;
        public static int V5 = 2132017864;
        public static int V6 = 2132018038;
        public static int V7 = 2132018267;
        public static int W = 2132017208;
        public static int W0 = 2132017265;
        public static int W1 = 2132017362;
        public static int W2 = 2132017539;
        public static int W3 = 2132017685;
        /**
         * Holds 2132017884, above W5 (2132017857), although the 4-suffixed names run otherwise
         * below the 5-suffixed ones.
         */
        public static int W4 = 2132017884;
        public static int W5 = 2132017857;
        public static int W6 = 2132018039;
        public static int W7 = 2132018268;
        public static int X = 2132017209;
        public static int X0 = 2132017266;
        public static int X1 = 2132017363;
        public static int X2 = 2132017540;
        public static int X3 = 2132017686;
        public static int X4 = 2132017885;
        public static int X5 = 2132017862;
        public static int X6 = 2132018040;
        public static int X7 = 2132018269;
        public static int Y = 2132017210;
        public static int Y0 = 2132017306;
        public static int Y1 = 2132017364;
        public static int Y2 = 2132017541;
        public static int Y3 = 2132017687;
        public static int Y4 = 2132017886;
        public static int Y5 = 2132017865;
        public static int Y6 = 2132018041;
        public static int Y7 = 2132018270;
        public static int Z = 2132017211;
        public static int Z0 = 2132017307;
        public static int Z1 = 2132017365;
        public static int Z2 = 2132017542;
        public static int Z3 = 2132017688;
        public static int Z4 = 2132017887;
        public static int Z5 = 2132017866;
        public static int Z6 = 2132018042;
        public static int Z7 = 2132018271;
        public static int a = 2132017154;
        public static int a0 = 2132017212;
        public static int a1 = 2132017294;
        public static int a2 = 2132017366;
        public static int a3 = 2132017543;
        public static int a4 = 2132017689;
        public static int a5 = 2132017890;
        public static int a6 = 2132017867;
        public static int a7 = 2132018043;
        public static int a8 = 2132018272;
        public static int b = 2132017155;
        public static int b0 = 2132017213;
        public static int b1 = 2132017295;
        public static int b2 = 2132017367;
        public static int b3 = 2132017544;
        public static int b4 = 2132017690;
        public static int b5 = 2132017891;
        public static int b6 = 2132017868;
        public static int b7 = 2132018044;
        public static int b8 = 2132018273;
        public static int c = 2132017156;
        public static int c0 = 2132017214;
        public static int c1 = 2132017296;
        public static int c2 = 2132017368;
        public static int c3 = 2132017545;
        public static int c4 = 2132017691;
        public static int c5 = 2132017892;
        public static int c6 = 2132017869;
        public static int c7 = 2132018045;
        public static int c8 = 2132018275;
        public static int d = 2132017157;
        public static int d0 = 2132017215;
        public static int d1 = 2132017298;
        public static int d2 = 2132017369;
        public static int d3 = 2132017580;
        public static int d4 = 2132017692;
        public static int d5 = 2132017955;
        public static int d6 = 2132017870;
        public static int d7 = 2132018046;
        public static int d8 = 2132018276;
        public static int e = 2132017158;
        public static int e0 = 2132017216;
        public static int e1 = 2132017299;
        public static int e2 = 2132017370;
        public static int e3 = 2132017581;
        public static int e4 = 2132017693;
        public static int e5 = 2132017956;
        public static int e6 = 2132017878;
        public static int e7 = 2132018047;
        public static int e8 = 2132018278;
        public static int f = 2132017159;
        public static int f0 = 2132017217;
        public static int f1 = 2132017300;
        public static int f2 = 2132017371;
        public static int f3 = 2132017582;
        public static int f4 = 2132017694;
        public static int f5 = 2132017967;
        public static int f6 = 2132017871;
        public static int f7 = 2132018048;
        public static int f8 = 2132018279;
        public static int g = 2132017163;
        public static int g0 = 2132017218;
        public static int g1 = 2132017301;
        public static int g2 = 2132017372;
        public static int g3 = 2132017583;
        public static int g4 = 2132017695;
        public static int g5 = 2132017968;
        public static int g6 = 2132017876;
        public static int g7 = 2132018049;
        public static int g8 = 2132018280;
        public static int h = 2132017164;
        public static int h0 = 2132017224;
        public static int h1 = 2132017318;
        public static int h2 = 2132017373;
        public static int h3 = 2132017584;
        public static int h4 = 2132017696;
        public static int h5 = 2132017970;
        public static int h6 = 2132017879;
        public static int h7 = 2132018050;
        public static int h8 = 2132018286;
        public static int i = 2132017165;
        public static int i0 = 2132017225;
        public static int i1 = 2132017310;
        public static int i2 = 2132017374;
        public static int i3 = 2132017585;
        public static int i4 = 2132017697;
        public static int i5 = 2132017971;
        public static int i6 = 2132017880;
        public static int i7 = 2132018051;
        public static int i8 = 2132018282;
        public static int j = 2132017166;
        public static int j0 = 2132017226;
        public static int j1 = 2132017311;
        public static int j2 = 2132017375;
        public static int j3 = 2132017586;
        public static int j4 = 2132017698;
        public static int j5 = 2132017973;
        public static int j6 = 2132017881;
        public static int j7 = 2132018052;
        public static int j8 = 2132018283;
        public static int k = 2132017167;
        public static int k0 = 2132017269;
        public static int k1 = 2132017312;
        public static int k2 = 2132017376;
        public static int k3 = 2132017587;
        public static int k4 = 2132017699;
        public static int k5 = 2132017984;
        public static int k6 = 2132017882;
        public static int k7 = 2132018053;
        public static int k8 = 2132018284;
        public static int l = 2132017168;
        public static int l0 = 2132017270;
        public static int l1 = 2132017313;
        public static int l2 = 2132017377;
        public static int l3 = 2132017588;
        public static int l4 = 2132017700;
        public static int l5 = 2132017985;
        public static int l6 = 2132018002;
        public static int l7 = 2132018054;
        public static int l8 = 2132018285;
        /**
         * Holds 2132017170, one above n (2132017169); the single letters are not in value order
         * here.
         */
        public static int m = 2132017170;
        public static int m0 = 2132017271;
        public static int m1 = 2132017322;
        public static int m2 = 2132017378;
        public static int m3 = 2132017594;
        public static int m4 = 2132017701;
        public static int m5 = 2132017986;
        public static int m6 = 2132018003;
        public static int m7 = 2132018055;
        public static int m8 = 2132018297;
        public static int n = 2132017169;
        public static int n0 = 2132017272;
        public static int n1 = 2132017323;
        public static int n2 = 2132017379;
        public static int n3 = 2132017589;
        public static int n4 = 2132017702;
        public static int n5 = 2132017987;
        public static int n6 = 2132018004;
        public static int n7 = 2132018056;
        public static int n8 = 2132018331;
        public static int o = 2132017174;
        public static int o0 = 2132017273;
        public static int o1 = 2132017324;
        public static int o2 = 2132017380;
        public static int o3 = 2132017590;
        public static int o4 = 2132017703;
        public static int o5 = 2132017988;
        public static int o6 = 2132018005;
        public static int o7 = 2132018057;
        public static int o8 = 2132018339;
        public static int p = 2132017175;
        public static int p0 = 2132017274;
        public static int p1 = 2132017325;
        public static int p2 = 2132017381;
        public static int p3 = 2132017591;
        public static int p4 = 2132017704;
        /**
         * Holds 2132017779, 209 below o5 (2132017988); the 5-suffixed series drops back at this
         * point.
         */
        public static int p5 = 2132017779;
        public static int p6 = 2132018006;
        public static int p7 = 2132018058;
        public static int p8 = 2132018340;
        public static int q = 2132017176;
        public static int q0 = 2132017275;
        public static int q1 = 2132017330;
        public static int q2 = 2132017382;
        public static int q3 = 2132017592;
        public static int q4 = 2132017705;
        public static int q5 = 2132017780;
        public static int q6 = 2132018007;
        public static int q7 = 2132018059;
        public static int q8 = 2132018342;
        public static int r = 2132017177;
        public static int r0 = 2132017281;
        public static int r1 = 2132017331;
        public static int r2 = 2132017383;
        public static int r3 = 2132017593;
        public static int r4 = 2132017706;
        public static int r5 = 2132017781;
        public static int r6 = 2132018008;
        public static int r7 = 2132018060;
        public static int r8 = 2132018343;
        public static int s = 2132017178;
        public static int s0 = 2132017282;
        public static int s1 = 2132017332;
        public static int s2 = 2132017384;
        public static int s3 = 2132017595;
        public static int s4 = 2132017707;
        public static int s5 = 2132017782;
        public static int s6 = 2132018009;
        public static int s7 = 2132018061;
        public static int s8 = 2132018345;
        public static int t = 2132017179;
        public static int t0 = 2132017227;
        public static int t1 = 2132017333;
        public static int t2 = 2132017385;
        public static int t3 = 2132017596;
        public static int t4 = 2132017708;
        public static int t5 = 2132017783;
        public static int t6 = 2132018010;
        public static int t7 = 2132018062;
        public static int t8 = 2132018346;
        public static int u = 2132017180;
        public static int u0 = 2132017228;
        public static int u1 = 2132017334;
        public static int u2 = 2132017386;
        public static int u3 = 2132017651;
        public static int u4 = 2132017709;
        public static int u5 = 2132017786;
        public static int u6 = 2132018011;
        public static int u7 = 2132018063;
        public static int u8 = 2132018347;
        public static int v = 2132017181;
        public static int v0 = 2132017229;
        public static int v1 = 2132017339;
        public static int v2 = 2132017387;
        public static int v3 = 2132017652;
        public static int v4 = 2132017710;
        public static int v5 = 2132017784;
        public static int v6 = 2132018012;
        public static int v7 = 2132018064;
        public static int v8 = 2132018348;
        public static int w = 2132017182;
        public static int w0 = 2132017233;
        public static int w1 = 2132017335;
        public static int w2 = 2132017388;
        public static int w3 = 2132017659;
        public static int w4 = 2132017711;
        public static int w5 = 2132017785;
        public static int w6 = 2132018013;
        public static int w7 = 2132018065;
        public static int w8 = 2132018349;
        public static int x = 2132017183;
        public static int x0 = 2132017230;
        public static int x1 = 2132017336;
        public static int x2 = 2132017389;
        public static int x3 = 2132017660;
        public static int x4 = 2132017712;
        public static int x5 = 2132017787;
        public static int x6 = 2132018019;
        public static int x7 = 2132018066;
        public static int x8 = 2132018350;
        public static int y = 2132017184;
        public static int y0 = 2132017231;
        public static int y1 = 2132017337;
        public static int y2 = 2132017390;
        public static int y3 = 2132017661;
        public static int y4 = 2132017713;
        public static int y5 = 2132017788;
        public static int y6 = 2132018020;
        public static int y7 = 2132018067;
        public static int y8 = 2132018353;
        public static int z = 2132017185;
        public static int z0 = 2132017232;
        public static int z1 = 2132017338;
        public static int z2 = 2132017391;
        public static int z3 = 2132017662;
        public static int z4 = 2132017714;
        public static int z5 = 2132017791;
        public static int z6 = 2132018014;
        public static int z7 = 2132018068;
        public static int z8 = 2132018354;
    }

    /**
     * Two kinds of member: int arrays, each listing its entries in strictly ascending order, and
     * small int fields from 0 to 126. Read the names in the sequence a…z, A…Z, a0…Z0 through Z9,
     * then aa…za, Aa…Za, ab…. Every array is then followed by int fields counting 0 up to its
     * length minus one: array a (29 entries) is followed by b = 0 through D = 28. Fields with no
     * initializer hold Java's default 0 and start such a run. An index at or past an array's
     * length throws ArrayIndexOutOfBoundsException.
     */
    public static final class Styleable {
        public static int A = 25;
        public static int A0 = 8;
        /**
         * Holds 0 by default. It starts the longest run: B1 through Z1 hold 1 to 25, a2 through Z2
         * hold 26 to 77, and a3 through W3 hold 78 to 126, 127 positions in all, matching z1. So
         * z1[A1] is 16842839 and z1[W3] is 2130970530.
         */
        public static int A1;
        public static int A2 = 52;
        public static int A3 = 104;
        public static int A4 = 6;
        public static int A5 = 17;
        public static int A6 = 18;
        public static int A7 = 31;
        public static int A8 = 83;
        public static int A9 = 19;
        public static int Aa = 71;
        public static int Ad = 2;
        public static int Ae = 10;
        public static int Af = 28;
        public static int Ag = 18;
        public static int Ah = 42;
        public static int Ai = 36;
        public static int Aj = 21;
        public static int Ak = 26;
        public static int Al = 20;
        public static int Am = 25;
        public static int An = 30;
        public static int Ao = 34;
        public static int Ap = 19;
        public static int Aq = 24;
        public static int Ar = 29;
        public static int As = 34;
        public static int At = 27;
        public static int Au = 2;
        public static int Av = 7;
        public static int Aw = 42;
        public static int Ax = 17;
        public static int B = 26;
        public static int B1 = 1;
        public static int B2 = 53;
        public static int B3 = 105;
        public static int B4 = 7;
        public static int B5 = 18;
        public static int B6 = 19;
        public static int B7 = 32;
        public static int B8 = 84;
        public static int B9 = 20;
        public static int Ba = 72;
        /**
         * Holds 0 by default. With Cb = 1 it covers Ab: Ab[Bb] is 2130969416 (Attr.d4) and Ab[Cb]
         * is 2130970200 (Attr.h8).
         */
        public static int Bb;
        /**
         * Holds 0 by default. Cc through Kc continue 1 to 9, covering Ac's ten entries; Ac[Kc] =
         * Ac[9] = 2130970426, which is Attr.ba.
         */
        public static int Bc;
        public static int Bd = 3;
        public static int Be = 11;
        public static int Bf = 29;
        public static int Bg = 19;
        public static int Bh = 43;
        public static int Bi = 37;
        public static int Bj = 22;
        public static int Bk = 27;
        public static int Bl = 21;
        public static int Bm = 26;
        public static int Bn = 31;
        public static int Bo = 35;
        public static int Bp = 20;
        public static int Bq = 25;
        public static int Br = 30;
        public static int Bs = 35;
        public static int Bt = 28;
        public static int Bu = 3;
        public static int Bv = 8;
        public static int Bw = 43;
        public static int Bx = 18;
        public static int C = 27;
        /**
         * Holds 0 by default. D0, E0 and F0 continue 1 to 3 over B0, so B0[F0] is 2130970198
         * (Attr.g8).
         */
        public static int C0;
        public static int C1 = 2;
        public static int C2 = 54;
        public static int C3 = 106;
        public static int C4 = 8;
        public static int C5 = 19;
        public static int C6 = 20;
        public static int C7 = 33;
        public static int C8 = 85;
        public static int C9 = 21;
        public static int Ca = 73;
        public static int Cb = 1;
        public static int Cc = 1;
        public static int Cd = 4;
        public static int Ce = 12;
        public static int Cf = 30;
        public static int Cg = 20;
        public static int Ch = 44;
        public static int Ci = 38;
        public static int Cj = 23;
        public static int Ck = 28;
        public static int Cl = 22;
        public static int Cm = 27;
        public static int Cn = 32;
        public static int Co = 36;
        public static int Cp = 21;
        public static int Cq = 26;
        public static int Cr = 31;
        public static int Cs = 36;
        public static int Ct = 29;
        public static int Cu = 4;
        public static int Cv = 9;
        public static int Cw = 44;
        public static int Cx = 19;
        public static int D = 28;
        public static int D0 = 1;
        public static int D1 = 3;
        public static int D2 = 55;
        public static int D3 = 107;
        public static int D4 = 9;
        public static int D5 = 20;
        public static int D6 = 21;
        public static int D7 = 34;
        public static int D8 = 86;
        public static int D9 = 22;
        public static int Da = 74;
        public static int Dc = 2;
        public static int Dd = 5;
        public static int De = 13;
        public static int Df = 31;
        public static int Dg = 21;
        public static int Dh = 45;
        public static int Di = 39;
        public static int Dj = 24;
        public static int Dk = 29;
        public static int Dl = 23;
        public static int Dm = 28;
        public static int Dn = 33;
        public static int Do = 37;
        public static int Dp = 22;
        public static int Dq = 27;
        public static int Dr = 32;
        public static int Ds = 37;
        public static int Dt = 30;
        public static int Du = 5;
        public static int Dv = 10;
        public static int Dw = 45;
        public static int Dx = 20;
        public static int E0 = 2;
        public static int E1 = 4;
        public static int E2 = 56;
        public static int E3 = 108;
        public static int E4 = 10;
        public static int E5 = 21;
        public static int E6 = 22;
        public static int E7 = 35;
        public static int E8 = 87;
        public static int E9 = 23;
        public static int Ea = 75;
        /**
         * Holds 0 by default. Fb through Kb continue 1 to 6 over Db; Db[Kb] = 2130969494, Attr.f5.
         */
        public static int Eb;
        public static int Ec = 3;
        public static int Ed = 6;
        public static int Ee = 14;
        public static int Ef = 32;
        public static int Eg = 22;
        public static int Eh = 46;
        public static int Ei = 40;
        public static int Ej = 25;
        public static int Ek = 30;
        public static int El = 24;
        public static int Em = 29;
        public static int En = 34;
        public static int Eo = 38;
        public static int Ep = 23;
        public static int Eq = 28;
        public static int Er = 33;
        public static int Es = 38;
        public static int Et = 31;
        public static int Eu = 6;
        public static int Ev = 11;
        public static int Ew = 46;
        public static int Ex = 21;
        /**
         * Holds 0 by default; it is the only position into the one-entry array E, so E[F] is
         * 16842931.
         */
        public static int F;
        public static int F0 = 3;
        public static int F1 = 5;
        public static int F2 = 57;
        public static int F3 = 109;
        public static int F4 = 11;
        public static int F5 = 22;
        public static int F6 = 23;
        public static int F7 = 36;
        public static int F8 = 88;
        public static int F9 = 24;
        public static int Fa = 76;
        public static int Fb = 1;
        public static int Fc = 4;
        public static int Fd = 7;
        public static int Fe = 15;
        public static int Ff = 33;
        public static int Fg = 23;
        public static int Fh = 47;
        public static int Fi = 41;
        public static int Fj = 26;
        public static int Fk = 31;
        public static int Fl = 25;
        public static int Fm = 30;
        public static int Fn = 35;
        public static int Fo = 39;
        public static int Fp = 24;
        public static int Fq = 29;
        public static int Fr = 34;
        public static int Fs = 39;
        public static int Ft = 32;
        public static int Fu = 7;
        public static int Fv = 12;
        public static int Fw = 47;
        public static int Fx = 22;
        public static int G1 = 6;
        public static int G2 = 58;
        public static int G3 = 110;
        public static int G4 = 12;
        public static int G5 = 23;
        public static int G7 = 37;
        public static int G8 = 89;
        public static int G9 = 25;
        public static int Ga = 77;
        public static int Gb = 2;
        public static int Gc = 5;
        public static int Gd = 8;
        public static int Ge = 16;
        public static int Gf = 34;
        public static int Gg = 24;
        public static int Gh = 48;
        public static int Gi = 42;
        public static int Gj = 27;
        public static int Gk = 32;
        public static int Gl = 26;
        public static int Gm = 31;
        public static int Gn = 36;
        public static int Go = 40;
        public static int Gp = 25;
        public static int Gq = 30;
        public static int Gr = 35;
        public static int Gs = 40;
        public static int Gt = 33;
        public static int Gu = 8;
        public static int Gv = 13;
        public static int Gw = 48;
        public static int Gx = 23;
        /**
         * Holds 0 by default, the only position into the one-entry array G; G[H] is 16843071.
         */
        public static int H;
        /**
         * Holds 0 by default. With I0 = 1 and J0 = 2 it covers G0; G0[H0] is 2130969502, a number
         * Attr has no field for.
         */
        public static int H0;
        public static int H1 = 7;
        public static int H2 = 59;
        public static int H3 = 111;
        public static int H4 = 13;
        public static int H5 = 24;
        /**
         * Holds 0 by default. With I6 = 1 it covers G6; G6[I6] is 2130969433, Attr.m4.
         */
        public static int H6;
        public static int H7 = 38;
        public static int H8 = 90;
        public static int H9 = 26;
        public static int Ha = 78;
        public static int Hb = 3;
        public static int Hc = 6;
        public static int Hd = 9;
        public static int He = 17;
        public static int Hg = 25;
        public static int Hh = 49;
        public static int Hi = 43;
        public static int Hj = 28;
        public static int Hk = 33;
        public static int Hl = 27;
        public static int Hm = 32;
        public static int Hn = 37;
        public static int Ho = 41;
        public static int Hp = 26;
        public static int Hq = 31;
        public static int Hr = 36;
        public static int Hs = 41;
        public static int Ht = 34;
        public static int Hu = 9;
        public static int Hv = 14;
        public static int Hw = 49;
        public static int Hx = 24;
        public static int I0 = 1;
        public static int I1 = 8;
        public static int I2 = 60;
        public static int I3 = 112;
        public static int I4 = 14;
        public static int I5 = 25;
        public static int I6 = 1;
        public static int I7 = 39;
        public static int I8 = 91;
        public static int I9 = 27;
        public static int Ia = 79;
        public static int Ib = 4;
        public static int Ic = 7;
        public static int Id = 10;
        public static int Ie = 18;
        /**
         * Holds 0 by default. Jf = 1 and Kf = 2 complete the positions of Hf; Hf[Kf] is
         * 2130969747, Attr.M5.
         */
        public static int If;
        public static int Ig = 26;
        public static int Ih = 50;
        public static int Ii = 44;
        public static int Ij = 29;
        public static int Ik = 34;
        public static int Il = 28;
        public static int Im = 33;
        public static int In = 38;
        public static int Io = 42;
        public static int Ip = 27;
        public static int Iq = 32;
        public static int Ir = 37;
        public static int Is = 42;
        public static int It = 35;
        public static int Iu = 10;
        public static int Iv = 15;
        public static int Iw = 50;
        public static int Ix = 25;
        public static int J0 = 2;
        public static int J1 = 9;
        public static int J2 = 61;
        public static int J3 = 113;
        public static int J4 = 15;
        public static int J5 = 26;
        public static int J7 = 40;
        public static int J8 = 92;
        public static int J9 = 28;
        public static int Ja = 80;
        public static int Jb = 5;
        public static int Jc = 8;
        public static int Jd = 11;
        public static int Je = 19;
        public static int Jf = 1;
        public static int Jh = 51;
        public static int Ji = 45;
        public static int Jj = 30;
        public static int Jk = 35;
        public static int Jl = 29;
        public static int Jm = 34;
        public static int Jn = 39;
        public static int Jo = 43;
        public static int Jp = 28;
        public static int Jq = 33;
        public static int Jr = 38;
        public static int Js = 43;
        public static int Jt = 36;
        public static int Ju = 11;
        public static int Jw = 51;
        public static int Jx = 26;
        /**
         * Holds 0 by default. L through P continue 1 to 5 over J's six entries; J[M] = J[2] =
         * 2130968841, Attr.w1.
         */
        public static int K;
        public static int K1 = 10;
        public static int K2 = 62;
        public static int K3 = 114;
        public static int K4 = 16;
        public static int K5 = 27;
        /**
         * Holds 0 by default. L6 through O6 continue 1 to 4 over J6; J6[N6] = 2130968634 (Attr.N),
         * while J6[O6] = 2130969417 has no Attr field.
         */
        public static int K6;
        public static int K7 = 41;
        public static int K8 = 93;
        public static int K9 = 29;
        public static int Ka = 81;
        public static int Kb = 6;
        public static int Kc = 9;
        public static int Kd = 12;
        public static int Ke = 20;
        public static int Kf = 2;
        /**
         * Holds 0 by default. Lg through Zg continue to 15, ah through zh hold 16 to 41, and Ah
         * through Oh hold 42 to 56: the 57 positions of Jg. Jg[Oh] = 2130970046, Attr.K7.
         */
        public static int Kg;
        public static int Kh = 52;
        public static int Ki = 46;
        public static int Kj = 31;
        public static int Kk = 36;
        public static int Kl = 30;
        public static int Km = 35;
        public static int Kn = 40;
        public static int Ko = 44;
        public static int Kp = 29;
        public static int Kq = 34;
        public static int Kr = 39;
        public static int Ks = 44;
        public static int Kt = 37;
        public static int Ku = 12;
        /**
         * Holds 0 by default. Lv through Zv continue to 15, aw through zw hold 16 to 41, Aw
         * through Zw 42 to 67, and ax through dx 68 to 71: the 72 positions of Jv. Jv[dx] is
         * 2130970223.
         */
        public static int Kv;
        public static int Kw = 52;
        public static int Kx = 27;
        public static int L = 1;
        /**
         * Holds 0 by default. M0, N0 and O0 continue 1 to 3 over K0; K0[O0] = 2130970366, Attr.G9.
         */
        public static int L0;
        public static int L1 = 11;
        public static int L2 = 63;
        public static int L3 = 115;
        public static int L4 = 17;
        public static int L5 = 28;
        public static int L6 = 1;
        public static int L7 = 42;
        public static int L8 = 94;
        public static int L9 = 30;
        public static int La = 82;
        public static int Ld = 13;
        public static int Le = 21;
        public static int Lg = 1;
        public static int Lh = 53;
        public static int Li = 47;
        public static int Lj = 32;
        public static int Lk = 37;
        public static int Ll = 31;
        public static int Lm = 36;
        public static int Ln = 41;
        public static int Lo = 45;
        public static int Lp = 30;
        public static int Lq = 35;
        public static int Lr = 40;
        public static int Ls = 45;
        public static int Lt = 38;
        public static int Lu = 13;
        public static int Lv = 1;
        public static int Lw = 53;
        public static int Lx = 28;
        public static int M = 2;
        public static int M0 = 1;
        public static int M1 = 12;
        public static int M2 = 64;
        public static int M3 = 116;
        public static int M4 = 18;
        public static int M5 = 29;
        public static int M6 = 2;
        public static int M7 = 43;
        public static int M8 = 95;
        public static int M9 = 31;
        public static int Ma = 83;
        /**
         * Holds 0 by default. Nb through Tb continue 1 to 7 over Lb; Lb[Tb] = 2130970343, Attr.y9.
         */
        public static int Mb;
        /**
         * Holds 0 by default. Nc = 1 and Oc = 2 cover Lc; Lc[Oc] is 2130969246, Attr.m3.
         */
        public static int Mc;
        public static int Md = 14;
        public static int Me = 22;
        /**
         * Holds 0 by default, the only position into Lf; Lf[Mf] is 2130970191, Attr.c8.
         */
        public static int Mf;
        public static int Mg = 2;
        public static int Mh = 54;
        public static int Mi = 48;
        public static int Mj = 33;
        public static int Mk = 38;
        public static int Ml = 32;
        public static int Mm = 37;
        public static int Mn = 42;
        public static int Mo = 46;
        public static int Mp = 31;
        public static int Mq = 36;
        public static int Mr = 41;
        public static int Ms = 46;
        public static int Mt = 39;
        public static int Mv = 2;
        public static int Mw = 54;
        public static int Mx = 29;
        public static int N = 3;
        public static int N0 = 2;
        public static int N1 = 13;
        public static int N2 = 65;
        public static int N3 = 117;
        public static int N4 = 19;
        public static int N5 = 30;
        public static int N6 = 3;
        public static int N7 = 44;
        public static int N8 = 96;
        public static int N9 = 32;
        public static int Na = 84;
        public static int Nb = 1;
        public static int Nc = 1;
        public static int Nd = 15;
        public static int Ng = 3;
        public static int Nh = 55;
        public static int Ni = 49;
        public static int Nj = 34;
        public static int Nk = 39;
        public static int Nl = 33;
        public static int Nm = 38;
        public static int Nn = 43;
        public static int No = 47;
        public static int Np = 32;
        public static int Nq = 37;
        public static int Nr = 42;
        public static int Ns = 47;
        public static int Nt = 40;
        /**
         * Holds 0 by default. Ou = 1 and Pu = 2 cover Mu; Mu[Pu] is 16843087.
         */
        public static int Nu;
        public static int Nv = 3;
        public static int Nw = 55;
        public static int O = 4;
        public static int O0 = 3;
        public static int O1 = 14;
        public static int O2 = 66;
        public static int O3 = 118;
        public static int O4 = 20;
        public static int O5 = 31;
        public static int O6 = 4;
        public static int O7 = 45;
        public static int O8 = 97;
        public static int O9 = 33;
        public static int Oa = 85;
        public static int Ob = 2;
        public static int Oc = 2;
        public static int Od = 16;
        /**
         * Holds 0 by default. Pe through We continue 1 to 8 over Ne; Ne[We] = 2130970207, Attr.l8.
         */
        public static int Oe;
        /**
         * Holds 0 by default. With Pf = 1 it covers Nf: Nf[Of] is 2130969749 (Attr.N5) and Nf[Pf]
         * is 2130969755 (Attr.Q5).
         */
        public static int Of;
        public static int Og = 4;
        public static int Oh = 56;
        public static int Oi = 50;
        public static int Oj = 35;
        public static int Ok = 40;
        public static int Ol = 34;
        public static int Om = 39;
        public static int On = 44;
        public static int Oo = 48;
        public static int Op = 33;
        public static int Oq = 38;
        public static int Or = 43;
        public static int Os = 48;
        public static int Ot = 41;
        public static int Ou = 1;
        public static int Ov = 4;
        public static int Ow = 56;
        /**
         * Holds 0 by default. Px through Sx continue 1 to 4 over Nx; Nx[Sx] = 2130970342, Attr.x9.
         */
        public static int Ox;
        public static int P = 5;
        public static int P1 = 15;
        public static int P2 = 67;
        public static int P3 = 119;
        public static int P4 = 21;
        public static int P5 = 32;
        public static int P7 = 46;
        public static int P8 = 98;
        public static int P9 = 34;
        public static int Pa = 86;
        public static int Pb = 3;
        public static int Pd = 17;
        public static int Pe = 1;
        public static int Pf = 1;
        public static int Pg = 5;
        public static int Pi = 51;
        public static int Pj = 36;
        public static int Pk = 41;
        public static int Pl = 35;
        public static int Pm = 40;
        public static int Pn = 45;
        public static int Po = 49;
        public static int Pp = 34;
        public static int Pq = 39;
        public static int Pr = 44;
        public static int Ps = 49;
        public static int Pt = 42;
        public static int Pu = 2;
        public static int Pv = 5;
        public static int Pw = 57;
        public static int Px = 1;
        /**
         * Holds 0 by default. R0, S0 and T0 continue 1 to 3 over P0; P0[T0] = 2130970360, Attr.E9.
         */
        public static int Q0;
        public static int Q1 = 16;
        public static int Q2 = 68;
        public static int Q3 = 120;
        public static int Q4 = 22;
        public static int Q5 = 33;
        /**
         * Holds 0 by default. R6, S6 and T6 continue 1 to 3 over P6; P6[T6] = 2130968744
         * (Attr.J0), while P6[R6] = 2130968733 has no Attr field.
         */
        public static int Q6;
        public static int Q7 = 47;
        public static int Q8 = 99;
        public static int Q9 = 35;
        public static int Qa = 87;
        public static int Qb = 4;
        /**
         * Holds 0 by default. Rc through Zc continue to 9, and ad = 10 and bd = 11 finish Pc's
         * twelve positions; Pc[bd] is 16844051.
         */
        public static int Qc;
        public static int Qd = 18;
        public static int Qe = 2;
        public static int Qg = 6;
        /**
         * Holds 0 by default. Rh through Zh continue to 9, ai through zi hold 10 to 35, Ai through
         * Zi 36 to 61, and aj through dj 62 to 65: the 66 positions of Ph. Ph[Qh] is 2130969981
         * (Attr.x6) and Ph[dj] is 2130970046 (Attr.K7).
         */
        public static int Qh;
        public static int Qi = 52;
        public static int Qj = 37;
        public static int Qk = 42;
        public static int Ql = 36;
        public static int Qm = 41;
        public static int Qo = 50;
        public static int Qp = 35;
        public static int Qq = 40;
        public static int Qr = 45;
        public static int Qs = 50;
        public static int Qt = 43;
        public static int Qv = 6;
        public static int Qw = 58;
        public static int Qx = 2;
        /**
         * Holds 0 by default. With S = 1 it covers Q: Q[R] is 2130969138 (Attr.F2) and Q[S] is
         * 2130969356 (Attr.O3).
         */
        public static int R;
        public static int R0 = 1;
        public static int R1 = 17;
        public static int R2 = 69;
        public static int R3 = 121;
        public static int R4 = 23;
        public static int R5 = 34;
        public static int R6 = 1;
        public static int R7 = 48;
        public static int R8 = 100;
        public static int R9 = 36;
        public static int Ra = 88;
        public static int Rb = 5;
        public static int Rc = 1;
        public static int Rd = 19;
        public static int Re = 3;
        /**
         * Holds 0 by default. Sf through Zf continue to 8, and ag, bg and cg hold 9 to 11 over Qf;
         * Qf[cg] = 2130970178, Attr.b8.
         */
        public static int Rf;
        public static int Rg = 7;
        public static int Rh = 1;
        public static int Ri = 53;
        public static int Rj = 38;
        public static int Rk = 43;
        public static int Rl = 37;
        public static int Rm = 42;
        /**
         * Holds 0 by default. Sn through Zn continue to 8, the lower-case o-suffixed names hold 9
         * to 33, Ao through Zo 34 to 59, and ap through fp 60 to 65: the 66 positions of Qn.
         */
        public static int Rn;
        public static int Ro = 51;
        public static int Rp = 36;
        public static int Rq = 41;
        public static int Rs = 51;
        public static int Rt = 44;
        /**
         * Holds 0 by default. Su through Zu continue to 8, and av through rv hold 9 to 26 over
         * Qu's 27 entries; Qu[rv] = 2130970269, Attr.V8.
         */
        public static int Ru;
        public static int Rv = 7;
        public static int Rw = 59;
        public static int Rx = 3;
        public static int S = 1;
        public static int S0 = 2;
        public static int S1 = 18;
        public static int S2 = 70;
        public static int S3 = 122;
        public static int S5 = 35;
        public static int S6 = 2;
        public static int S7 = 49;
        public static int S8 = 101;
        public static int S9 = 37;
        public static int Sa = 89;
        public static int Sb = 6;
        public static int Sc = 2;
        public static int Sd = 20;
        public static int Se = 4;
        public static int Sf = 1;
        public static int Sg = 8;
        public static int Sh = 2;
        public static int Si = 54;
        public static int Sj = 39;
        public static int Sk = 44;
        public static int Sl = 38;
        public static int Sm = 43;
        public static int Sn = 1;
        public static int So = 52;
        public static int Sp = 37;
        public static int Sq = 42;
        /**
         * Holds 0 by default. Tr through Zr continue to 7, as through zs hold 8 to 33, and As
         * through Ws 34 to 56: the 57 positions of Rr, ending at Rr[Ws] = 2130970046.
         */
        public static int Sr;
        public static int Ss = 52;
        public static int St = 45;
        public static int Su = 1;
        public static int Sv = 8;
        public static int Sw = 60;
        public static int Sx = 4;
        public static int T0 = 3;
        public static int T1 = 19;
        public static int T2 = 71;
        public static int T3 = 123;
        /**
         * Holds 0 by default, the only position into S4; S4[T4] is 2130968633, Attr.M.
         */
        public static int T4;
        public static int T5 = 36;
        public static int T6 = 3;
        public static int T7 = 50;
        public static int T8 = 102;
        public static int T9 = 38;
        public static int Ta = 90;
        public static int Tb = 7;
        public static int Tc = 3;
        public static int Td = 21;
        public static int Te = 5;
        public static int Tf = 2;
        public static int Tg = 9;
        public static int Th = 3;
        public static int Ti = 55;
        public static int Tj = 40;
        public static int Tk = 45;
        public static int Tl = 39;
        public static int Tm = 44;
        public static int Tn = 2;
        public static int To = 53;
        public static int Tp = 38;
        public static int Tq = 43;
        public static int Tr = 1;
        public static int Ts = 53;
        public static int Tu = 2;
        public static int Tv = 9;
        public static int Tw = 61;
        /**
         * Holds 0 by default. V through Z continue 1 to 5, then a0 = 6 and b0 = 7 finish T's eight
         * positions; T[b0] = 2130970084, Attr.Q7.
         */
        public static int U;
        public static int U1 = 20;
        public static int U2 = 72;
        public static int U3 = 124;
        public static int U5 = 37;
        public static int U7 = 51;
        public static int U8 = 103;
        public static int U9 = 39;
        public static int Ua = 91;
        public static int Uc = 4;
        public static int Ue = 6;
        public static int Uf = 3;
        public static int Ug = 10;
        public static int Uh = 4;
        public static int Ui = 56;
        public static int Uj = 41;
        public static int Uk = 46;
        public static int Ul = 40;
        public static int Um = 45;
        public static int Un = 3;
        public static int Uo = 54;
        public static int Up = 39;
        public static int Uq = 44;
        public static int Ur = 2;
        public static int Us = 54;
        /**
         * Holds 0 by default. Vt = 1 and Wt = 2 cover Tt; Tt[Wt] is 2130970093, which Attr has no
         * field for.
         */
        public static int Ut;
        public static int Uu = 3;
        public static int Uv = 10;
        public static int Uw = 62;
        /**
         * Holds 0 by default. Vx = 1 and Wx = 2 cover Tx; Tx[Wx] is 2130968674, Attr.b0.
         */
        public static int Ux;
        public static int V = 1;
        /**
         * Holds 0 by default. W0 through Z0 continue 1 to 4, then a1 = 5 and b1 = 6 cover U0;
         * U0[b1] is 16843667.
         */
        public static int V0;
        public static int V1 = 21;
        public static int V2 = 73;
        public static int V3 = 125;
        /**
         * Holds 0 by default. W4 through Z4 continue 1 to 4, and a5 through h5 hold 5 to 12 over
         * U4; U4[h5] = 2130968919, Attr.a2.
         */
        public static int V4;
        public static int V5 = 38;
        /**
         * Holds 0 by default. W6 through Z6 continue to 4, a7 through z7 hold 5 to 30, A7 through
         * Z7 31 to 56, a8 through z8 57 to 82, A8 through Z8 83 to 108, and a9 through f9 109 to
         * 114: the 115 positions of U6.
         */
        public static int V6;
        public static int V7 = 52;
        public static int V8 = 104;
        public static int V9 = 40;
        public static int Va = 92;
        /**
         * Holds 0 by default. Wb through Zb continue 1 to 4, and ac through lc hold 5 to 16 over
         * Ub; Ub[lc] = 2130970487, Attr.ca.
         */
        public static int Vb;
        public static int Vc = 5;
        /**
         * Holds 0 by default. Wd through Zd continue 1 to 4, and ae through he hold 5 to 12 over
         * Ud; Ud[he] = 2130970205, Attr.k8.
         */
        public static int Vd;
        public static int Ve = 7;
        public static int Vf = 4;
        public static int Vg = 11;
        public static int Vh = 5;
        public static int Vi = 57;
        public static int Vj = 42;
        public static int Vk = 47;
        public static int Vl = 41;
        public static int Vn = 4;
        public static int Vo = 55;
        public static int Vp = 40;
        public static int Vq = 45;
        public static int Vr = 3;
        public static int Vs = 55;
        public static int Vt = 1;
        public static int Vu = 4;
        public static int Vv = 11;
        public static int Vw = 63;
        public static int Vx = 1;
        public static int W = 2;
        public static int W0 = 1;
        public static int W1 = 22;
        public static int W2 = 74;
        public static int W3 = 126;
        public static int W4 = 1;
        public static int W5 = 39;
        public static int W6 = 1;
        public static int W7 = 53;
        public static int W8 = 105;
        public static int W9 = 41;
        public static int Wa = 93;
        public static int Wb = 1;
        public static int Wc = 6;
        public static int Wd = 1;
        public static int We = 8;
        public static int Wf = 5;
        public static int Wg = 12;
        public static int Wh = 6;
        public static int Wi = 58;
        public static int Wj = 43;
        public static int Wk = 48;
        public static int Wl = 42;
        /**
         * Holds 0 by default. Xm, Ym and Zm continue 1 to 3, the lower-case n-suffixed names hold
         * 4 to 29, and An through Pn 30 to 45: the 46 positions of Vm.
         */
        public static int Wm;
        public static int Wn = 5;
        public static int Wo = 56;
        public static int Wp = 41;
        public static int Wr = 4;
        public static int Ws = 56;
        public static int Wt = 2;
        public static int Wu = 5;
        public static int Wv = 12;
        public static int Ww = 64;
        public static int Wx = 2;
        public static int X = 3;
        public static int X0 = 2;
        public static int X1 = 23;
        public static int X2 = 75;
        public static int X4 = 2;
        public static int X5 = 40;
        public static int X6 = 2;
        public static int X7 = 54;
        public static int X8 = 106;
        public static int X9 = 42;
        public static int Xa = 94;
        public static int Xb = 2;
        public static int Xc = 7;
        public static int Xd = 2;
        public static int Xf = 6;
        public static int Xg = 13;
        public static int Xh = 7;
        public static int Xi = 59;
        public static int Xj = 44;
        public static int Xk = 49;
        public static int Xl = 43;
        public static int Xm = 1;
        public static int Xn = 6;
        public static int Xo = 57;
        public static int Xp = 42;
        /**
         * Holds 0 by default. Yq = 1 and Zq = 2 follow, the lower-case r-suffixed names hold 3 to
         * 28, and Ar through Qr 29 to 45, covering Wq.
         */
        public static int Xq;
        public static int Xr = 5;
        public static int Xu = 6;
        public static int Xv = 13;
        public static int Xw = 65;
        public static int Y = 4;
        public static int Y0 = 3;
        public static int Y1 = 24;
        public static int Y2 = 76;
        /**
         * Holds 0 by default. Z3 = 1, then a4 through o4 hold 2 to 16 over X3's 17 entries; X3[Z3]
         * is 2130968673 (Attr.a0), and X3[o4] is 2130969881, which Attr has no field for.
         */
        public static int Y3;
        public static int Y4 = 3;
        public static int Y5 = 41;
        public static int Y6 = 3;
        public static int Y7 = 55;
        public static int Y8 = 107;
        public static int Y9 = 43;
        public static int Ya = 95;
        public static int Yb = 3;
        public static int Yc = 8;
        public static int Yd = 3;
        /**
         * Holds 0 by default. Ze = 1, the lower-case f-suffixed names (with ifIndex as 10) hold 2
         * to 27, and Af through Gf 28 to 34, covering Xe. Xe[ifIndex] is 2130969382 (Attr.R3), and
         * Xe[Gf] is 2130970399.
         */
        public static int Ye;
        public static int Yf = 7;
        public static int Yg = 14;
        public static int Yh = 8;
        public static int Yi = 60;
        public static int Yj = 45;
        public static int Yk = 50;
        public static int Yl = 44;
        public static int Ym = 2;
        public static int Yn = 7;
        public static int Yo = 58;
        public static int Yp = 43;
        public static int Yq = 1;
        public static int Yr = 6;
        /**
         * Holds 0 by default. Zs = 1 follows, the lower-case t-suffixed names hold 2 to 26, and At
         * through St 27 to 45, covering Xs.
         */
        public static int Ys;
        /**
         * Holds 0 by default. Zt = 1, then au through hu hold 2 to 9 over Xt; Xt[Zt] is 2130968615
         * and Xt[hu] is 2130969978, neither of which Attr names.
         */
        public static int Yt;
        public static int Yu = 7;
        public static int Yv = 14;
        public static int Yw = 66;
        /**
         * Holds 0 by default. Zx = 1 and ay = 2 cover Xx, so Xx[ay] is 16842995.
         */
        public static int Yx;
        public static int Z = 5;
        public static int Z0 = 4;
        public static int Z1 = 25;
        public static int Z2 = 77;
        public static int Z3 = 1;
        public static int Z4 = 4;
        public static int Z6 = 4;
        public static int Z7 = 56;
        public static int Z8 = 108;
        public static int Z9 = 44;
        public static int Za = 96;
        public static int Zb = 4;
        public static int Zc = 9;
        public static int Zd = 4;
        public static int Ze = 1;
        public static int Zf = 8;
        public static int Zg = 15;
        public static int Zh = 9;
        public static int Zi = 61;
        public static int Zk = 51;
        public static int Zl = 45;
        public static int Zm = 3;
        public static int Zn = 8;
        public static int Zo = 59;
        public static int Zp = 44;
        public static int Zq = 2;
        public static int Zr = 7;
        public static int Zs = 1;
        public static int Zt = 1;
        public static int Zu = 8;
        public static int Zv = 15;
        public static int Zw = 67;
        public static int Zx = 1;
        public static int a0 = 6;
        public static int a1 = 5;
        public static int a2 = 26;
        public static int a3 = 78;
        public static int a4 = 2;
        public static int a5 = 5;
        /**
         * Holds 0 by default. b6 through g6 continue 1 to 6 over Z5; Z5[g6] = 2130970088, Attr.S7.
         */
        public static int a6;
        public static int a7 = 5;
        public static int a8 = 57;
        public static int a9 = 109;
        public static int aa = 45;
        public static int ab = 97;
        public static int ac = 5;
        public static int ad = 10;
        public static int ae = 5;
        public static int af = 2;
        public static int ag = 9;
        public static int ah = 16;
        public static int ai = 10;
        public static int aj = 62;
        /**
         * Holds 0 by default. bk through zk continue to 25, Ak through Zk hold 26 to 51, and al
         * through el 52 to 56: the 57 positions of Zj.
         */
        public static int ak;
        public static int al = 52;
        public static int an = 4;
        public static int ao = 9;
        public static int ap = 60;
        public static int aq = 45;
        public static int ar = 3;
        public static int as = 8;
        public static int at = 2;
        public static int au = 2;
        public static int av = 9;
        public static int aw = 16;
        public static int ax = 68;
        public static int ay = 2;
        /**
         * Holds 0 by default and opens the run for array a. c through z hold 1 to 24 and A through
         * D 25 to 28. So a[c] is 2130968671 (Attr.Y) and a[D] is 2130970384 (Attr.R9).
         */
        public static int b;
        public static int b0 = 7;
        public static int b1 = 6;
        public static int b2 = 27;
        public static int b3 = 79;
        public static int b4 = 3;
        public static int b5 = 6;
        public static int b6 = 1;
        public static int b7 = 6;
        public static int b8 = 58;
        public static int b9 = 110;
        public static int ba = 46;
        public static int bb = 98;
        public static int bc = 6;
        public static int bd = 11;
        public static int be = 6;
        public static int bf = 3;
        public static int bg = 10;
        public static int bh = 17;
        public static int bi = 11;
        public static int bj = 63;
        public static int bk = 1;
        public static int bl = 53;
        /**
         * Holds 0 by default. cm through zm continue 1 to 24, and Am through Um hold 25 to 45,
         * covering am.
         */
        public static int bm;
        public static int bn = 5;
        public static int bo = 10;
        public static int bp = 61;
        public static int br = 4;
        public static int bs = 9;
        public static int bt = 3;
        public static int bu = 3;
        public static int bv = 10;
        public static int bw = 17;
        public static int bx = 69;
        public static int c = 1;
        public static int c2 = 28;
        public static int c3 = 80;
        public static int c4 = 4;
        public static int c5 = 7;
        public static int c6 = 2;
        public static int c7 = 7;
        public static int c8 = 59;
        public static int c9 = 111;
        public static int ca = 47;
        public static int cb = 99;
        public static int cc = 7;
        public static int ce = 7;
        public static int cf = 4;
        public static int cg = 11;
        public static int ch = 18;
        public static int ci = 12;
        public static int cj = 64;
        public static int ck = 2;
        public static int cl = 54;
        public static int cm = 1;
        public static int cn = 6;
        public static int co = 11;
        public static int cp = 62;
        /**
         * Holds 0 by default. dq through zq continue 1 to 23, and Aq through Vq hold 24 to 45,
         * covering bq.
         */
        public static int cq;
        public static int cr = 5;
        public static int cs = 10;
        public static int ct = 4;
        public static int cu = 4;
        public static int cv = 11;
        public static int cw = 18;
        public static int cx = 70;
        public static int d = 2;
        /**
         * Holds 0 by default. e0 through i0 continue 1 to 5 over c0; c0[i0] is 16843533.
         */
        public static int d0;
        /**
         * Holds 0 by default. e1 through y1 continue 1 to 21 over c1's 22 entries; c1[y1] is
         * 2130970332.
         */
        public static int d1;
        public static int d2 = 29;
        public static int d3 = 81;
        public static int d4 = 5;
        public static int d5 = 8;
        public static int d6 = 3;
        public static int d7 = 8;
        public static int d8 = 60;
        public static int d9 = 112;
        public static int da = 48;
        public static int db = 100;
        public static int dc = 8;
        /**
         * Holds 0 by default. With ed = 1 it covers cd: cd[dd] is 16843173 and cd[ed] is 16844052.
         */
        public static int dd;
        public static int de = 8;
        public static int df = 5;
        public static int dh = 19;
        public static int di = 13;
        public static int dj = 65;
        public static int dk = 3;
        public static int dl = 55;
        public static int dm = 2;
        public static int dn = 7;
        public static int dp = 63;
        public static int dq = 1;
        public static int dr = 6;
        public static int ds = 11;
        public static int dt = 5;
        public static int du = 5;
        public static int dv = 12;
        public static int dw = 19;
        public static int dx = 71;
        public static int e = 3;
        public static int e0 = 1;
        public static int e1 = 1;
        public static int e2 = 30;
        public static int e3 = 82;
        public static int e4 = 6;
        public static int e5 = 9;
        public static int e6 = 4;
        public static int e7 = 9;
        public static int e8 = 61;
        public static int e9 = 113;
        public static int ea = 49;
        public static int eb = 101;
        public static int ec = 9;
        public static int ed = 1;
        public static int ee = 9;
        public static int ef = 6;
        /**
         * Holds 0 by default, the only position into dg; dg[eg] is 2130969358, Attr.P3.
         */
        public static int eg;
        public static int eh = 20;
        public static int ei = 14;
        public static int ek = 4;
        public static int el = 56;
        public static int em = 3;
        public static int en = 8;
        public static int eo = 12;
        public static int ep = 64;
        public static int eq = 2;
        public static int er = 7;
        public static int es = 12;
        public static int et = 6;
        public static int eu = 6;
        public static int ev = 13;
        public static int ew = 20;
        public static int f = 4;
        public static int f0 = 2;
        public static int f1 = 2;
        public static int f2 = 31;
        public static int f3 = 83;
        public static int f4 = 7;
        public static int f5 = 10;
        public static int f6 = 5;
        public static int f7 = 10;
        public static int f8 = 62;
        public static int f9 = 114;
        public static int fa = 50;
        public static int fb = 102;
        public static int fc = 10;
        public static int fe = 10;
        public static int ff = 7;
        public static int fh = 21;
        public static int fi = 15;
        /**
         * Holds 0 by default. gj through zj continue 1 to 20, and Aj through Yj hold 21 to 45,
         * covering ej and ending at ej[Yj] = 2130970046.
         */
        public static int fj;
        public static int fk = 5;
        public static int fm = 4;
        public static int fn = 9;
        public static int fo = 13;
        public static int fp = 65;
        public static int fq = 3;
        public static int fr = 8;
        public static int fs = 13;
        public static int ft = 7;
        public static int fu = 7;
        public static int fv = 14;
        public static int fw = 21;
        /**
         * Holds 0 by default. gx = 1 and hx = 2 cover ex; ex[hx] is 2130969093, Attr.C2.
         */
        public static int fx;
        public static int g = 5;
        public static int g0 = 3;
        public static int g1 = 3;
        public static int g2 = 32;
        public static int g3 = 84;
        public static int g4 = 8;
        public static int g5 = 11;
        public static int g6 = 6;
        public static int g7 = 11;
        public static int g8 = 63;
        public static int ga = 51;
        public static int gb = 103;
        public static int gc = 11;
        /**
         * Holds 0 by default. hd through od continue 1 to 8 over fd; fd[od] = 2130970056, Attr.M7.
         */
        public static int gd;
        public static int ge = 11;
        public static int gf = 8;
        /**
         * Holds 0 by default, the only position into fg; fg[gg] is 2130968695, Attr.g0.
         */
        public static int gg;
        public static int gh = 22;
        public static int gi = 16;
        public static int gj = 1;
        public static int gk = 6;
        /**
         * Holds 0 by default. hl through zl continue 1 to 19, and Al through Zl hold 20 to 45,
         * covering fl.
         */
        public static int gl;
        public static int gm = 5;
        public static int gn = 10;
        public static int go = 14;
        public static int gq = 4;
        public static int gr = 9;
        public static int gs = 14;
        public static int gt = 8;
        public static int gu = 8;
        public static int gv = 15;
        public static int gw = 22;
        public static int gx = 1;
        public static int h = 6;
        public static int h0 = 4;
        public static int h1 = 4;
        public static int h2 = 33;
        public static int h3 = 85;
        public static int h4 = 9;
        public static int h5 = 12;
        public static int h7 = 12;
        public static int h8 = 64;
        /**
         * Holds 0 by default. i9 through z9 continue to 18, A9 through Z9 hold 19 to 44, aa
         * through za 45 to 70, Aa through Za 71 to 96, and ab through zb 97 to 122: the 123
         * positions of g9.
         */
        public static int h9;
        public static int ha = 52;
        public static int hb = 104;
        public static int hc = 12;
        public static int hd = 1;
        public static int he = 12;
        public static int hf = 9;
        public static int hh = 23;
        public static int hi = 17;
        public static int hj = 2;
        public static int hk = 7;
        public static int hl = 1;
        public static int hm = 6;
        public static int hn = 11;
        public static int ho = 15;
        /**
         * Holds 0 by default. ip through zp continue 1 to 18, Ap through Zp hold 19 to 44, and aq
         * is 45, covering gp.
         */
        public static int hp;
        public static int hq = 5;
        public static int hr = 10;
        public static int hs = 15;
        public static int ht = 9;
        public static int hu = 9;
        public static int hv = 16;
        public static int hw = 23;
        public static int hx = 2;
        public static int i = 7;
        public static int i0 = 5;
        public static int i1 = 5;
        public static int i2 = 34;
        public static int i3 = 86;
        public static int i4 = 10;
        /**
         * Holds 0 by default. j6 through z6 continue 1 to 17, and A6 through F6 hold 18 to 23 over
         * h6; h6[F6] = 2130970389, Attr.S9.
         */
        public static int i6;
        public static int i7 = 13;
        public static int i8 = 65;
        public static int i9 = 1;
        public static int ia = 53;
        public static int ib = 105;
        public static int ic = 13;
        public static int id = 2;
        /**
         * Position 10 within the Xe run that starts at Ye, between hf = 9 and jf = 11.
         */
        public static int ifIndex = 10;
        /**
         * Holds 0 by default. jg through zg continue 1 to 17, and Ag through Ig hold 18 to 26 over
         * hg; hg[Ig] = 2130970504, Attr.ea.
         */
        public static int ig;
        public static int ih = 24;
        public static int ii = 18;
        public static int ij = 3;
        public static int ik = 8;
        public static int il = 2;
        public static int im = 7;
        public static int in = 12;
        public static int io = 16;
        public static int ip = 1;
        public static int iq = 6;
        public static int ir = 11;
        public static int is = 16;
        public static int iv = 17;
        public static int iw = 24;
        public static int j = 8;
        public static int j1 = 6;
        public static int j2 = 35;
        public static int j3 = 87;
        public static int j4 = 11;
        /**
         * Holds 0 by default. k5 through z5 continue 1 to 16, and A5 through Y5 hold 17 to 41 over
         * i5; i5[Y5] = 2130970337, Attr.w9.
         */
        public static int j5;
        public static int j6 = 1;
        public static int j7 = 14;
        public static int j8 = 66;
        public static int j9 = 2;
        public static int ja = 54;
        public static int jb = 106;
        public static int jc = 14;
        public static int jd = 3;
        /**
         * Holds 0 by default. ke through oe continue 1 to 5 over ie; ie[oe] is 16843232.
         */
        public static int je;
        public static int jf = 11;
        public static int jg = 1;
        public static int jh = 25;
        public static int ji = 19;
        public static int jj = 4;
        public static int jk = 9;
        public static int jl = 3;
        public static int jm = 8;
        public static int jn = 13;
        public static int jo = 17;
        public static int jp = 2;
        public static int jq = 7;
        public static int jr = 12;
        public static int js = 17;
        public static int jt = 10;
        /**
         * Holds 0 by default. ku through nu continue 1 to 4 over iu; iu[nu] = 2130969809, Attr.a6.
         */
        public static int ju;
        public static int jv = 18;
        public static int jw = 25;
        /**
         * Holds 0 by default. kx through zx continue 1 to 16, and Ax through Mx hold 17 to 29 over
         * ix; ix[Mx] = 2130970382, Attr.Q9.
         */
        public static int jx;
        public static int k = 9;
        /**
         * Holds 0 by default. With l0 = 1 it covers j0; j0[l0] is 16843161.
         */
        public static int k0;
        public static int k1 = 7;
        public static int k2 = 36;
        public static int k3 = 88;
        public static int k4 = 12;
        public static int k5 = 1;
        public static int k6 = 2;
        public static int k7 = 15;
        public static int k8 = 67;
        public static int k9 = 3;
        public static int ka = 55;
        public static int kb = 107;
        public static int kc = 15;
        public static int kd = 4;
        public static int ke = 1;
        public static int kf = 12;
        public static int kg = 2;
        public static int kh = 26;
        public static int ki = 20;
        public static int kj = 5;
        public static int kk = 10;
        public static int kl = 4;
        public static int km = 9;
        public static int kn = 14;
        public static int ko = 18;
        public static int kp = 3;
        public static int kq = 8;
        public static int kr = 13;
        public static int ks = 18;
        public static int kt = 11;
        public static int ku = 1;
        public static int kv = 19;
        public static int kw = 26;
        public static int kx = 1;
        public static int l = 10;
        public static int l0 = 1;
        public static int l1 = 8;
        public static int l2 = 37;
        public static int l3 = 89;
        public static int l4 = 13;
        public static int l5 = 2;
        public static int l6 = 3;
        public static int l7 = 16;
        public static int l8 = 68;
        public static int l9 = 4;
        public static int la = 56;
        public static int lb = 108;
        public static int lc = 16;
        public static int ld = 5;
        public static int le = 2;
        public static int lf = 13;
        public static int lg = 3;
        public static int lh = 27;
        public static int li = 21;
        public static int lj = 6;
        public static int lk = 11;
        public static int ll = 5;
        public static int lm = 10;
        public static int ln = 15;
        public static int lo = 19;
        public static int lp = 4;
        public static int lq = 9;
        public static int lr = 14;
        public static int ls = 19;
        public static int lt = 12;
        public static int lu = 2;
        public static int lv = 20;
        public static int lw = 27;
        public static int lx = 2;
        public static int m = 11;
        public static int m1 = 9;
        public static int m2 = 38;
        public static int m3 = 90;
        public static int m4 = 14;
        public static int m5 = 3;
        public static int m6 = 4;
        public static int m7 = 17;
        public static int m8 = 69;
        public static int m9 = 5;
        public static int ma = 57;
        public static int mb = 109;
        public static int md = 6;
        public static int me = 3;
        public static int mf = 14;
        public static int mg = 4;
        public static int mh = 28;
        public static int mi = 22;
        public static int mj = 7;
        public static int mk = 12;
        public static int ml = 6;
        public static int mm = 11;
        public static int mn = 16;
        public static int mo = 20;
        public static int mp = 5;
        public static int mq = 10;
        public static int mr = 15;
        public static int ms = 20;
        public static int mt = 13;
        public static int mu = 3;
        public static int mv = 21;
        public static int mw = 28;
        public static int mx = 3;
        public static int n = 12;
        /**
         * Holds 0 by default. o0, p0 and q0 continue 1 to 3 over m0; m0[q0] is 16843851.
         */
        public static int n0;
        public static int n1 = 10;
        public static int n2 = 39;
        public static int n3 = 91;
        public static int n4 = 15;
        public static int n5 = 4;
        public static int n6 = 5;
        public static int n7 = 18;
        public static int n8 = 70;
        public static int n9 = 6;
        public static int na = 58;
        public static int nb = 110;
        /**
         * Holds 0 by default, the only position into mc; mc[nc] is 2130968688, Attr.d0.
         */
        public static int nc;
        public static int nd = 7;
        public static int ne = 4;
        public static int nf = 15;
        public static int ng = 5;
        public static int nh = 29;
        public static int ni = 23;
        public static int nj = 8;
        public static int nk = 13;
        public static int nl = 7;
        public static int nm = 12;
        public static int nn = 17;
        public static int no = 21;
        public static int np = 6;
        public static int nq = 11;
        public static int nr = 16;
        public static int ns = 21;
        public static int nt = 14;
        public static int nu = 4;
        public static int nv = 22;
        public static int nw = 29;
        public static int nx = 4;
        public static int o = 13;
        public static int o0 = 1;
        public static int o1 = 11;
        public static int o2 = 40;
        public static int o3 = 92;
        public static int o4 = 16;
        public static int o5 = 5;
        public static int o6 = 6;
        public static int o7 = 19;
        public static int o8 = 71;
        public static int o9 = 7;
        public static int oa = 59;
        public static int ob = 111;
        public static int od = 8;
        public static int oe = 5;
        public static int of = 16;
        public static int og = 6;
        public static int oh = 30;
        public static int oi = 24;
        public static int oj = 9;
        public static int ok = 14;
        public static int ol = 8;
        public static int om = 13;
        public static int on = 18;
        public static int oo = 22;
        public static int op = 7;
        public static int oq = 12;
        public static int or = 17;
        public static int os = 22;
        public static int ot = 15;
        public static int ov = 23;
        public static int ow = 30;
        public static int ox = 5;
        public static int p = 14;
        public static int p0 = 2;
        public static int p1 = 12;
        public static int p2 = 41;
        public static int p3 = 93;
        public static int p5 = 6;
        public static int p6 = 7;
        public static int p7 = 20;
        public static int p8 = 72;
        public static int p9 = 8;
        public static int pa = 60;
        public static int pb = 112;
        /**
         * Holds 0 by default. With qc = 1 it covers oc: oc[pc] is 2130969402 (Attr.Y3) and oc[qc]
         * is 2130969524 (Attr.l5).
         */
        public static int pc;
        public static int pf = 17;
        public static int pg = 7;
        public static int ph = 31;
        public static int pi = 25;
        public static int pj = 10;
        public static int pk = 15;
        public static int pl = 9;
        public static int pm = 14;
        public static int pn = 19;
        public static int po = 23;
        public static int pp = 8;
        public static int pq = 13;
        public static int pr = 18;
        public static int ps = 23;
        public static int pt = 16;
        /**
         * Holds 0 by default. qu through uu continue 1 to 5 over ou; ou[uu] is 16843533, the same
         * value c0[i0] yields.
         */
        public static int pu;
        public static int pv = 24;
        public static int pw = 31;
        public static int px = 6;
        public static int q = 15;
        public static int q0 = 3;
        public static int q1 = 13;
        public static int q2 = 42;
        public static int q3 = 94;
        /**
         * Holds 0 by default. r4 = 1 and s4 = 2 cover p4; p4[s4] is 2130969385, Attr.T3.
         */
        public static int q4;
        public static int q5 = 7;
        public static int q6 = 8;
        public static int q7 = 21;
        public static int q8 = 73;
        public static int q9 = 9;
        public static int qa = 61;
        public static int qb = 113;
        public static int qc = 1;
        /**
         * Holds 0 by default. rd, sd and td continue 1 to 3 over pd; pd[td] is 16843137.
         */
        public static int qd;
        /**
         * Holds 0 by default. re through ze continue 1 to 9, and Ae through Me hold 10 to 22 over
         * pe; pe[Me] = 2130970397, Attr.X9.
         */
        public static int qe;
        public static int qf = 18;
        public static int qg = 8;
        public static int qh = 32;
        public static int qi = 26;
        public static int qj = 11;
        public static int qk = 16;
        public static int ql = 10;
        public static int qm = 15;
        public static int qn = 20;
        public static int qo = 24;
        public static int qp = 9;
        public static int qq = 14;
        public static int qr = 19;
        public static int qs = 24;
        public static int qt = 17;
        public static int qu = 1;
        public static int qv = 25;
        public static int qw = 32;
        public static int qx = 7;
        public static int r = 16;
        public static int r1 = 14;
        public static int r2 = 43;
        public static int r3 = 95;
        public static int r4 = 1;
        public static int r5 = 8;
        public static int r6 = 9;
        public static int r7 = 22;
        public static int r8 = 74;
        public static int r9 = 10;
        public static int ra = 62;
        public static int rb = 114;
        public static int rd = 1;
        public static int re = 1;
        public static int rf = 19;
        public static int rg = 9;
        public static int rh = 33;
        public static int ri = 27;
        public static int rj = 12;
        public static int rk = 17;
        public static int rl = 11;
        public static int rm = 16;
        public static int rn = 21;
        public static int ro = 25;
        public static int rp = 10;
        public static int rq = 15;
        public static int rr = 20;
        public static int rs = 25;
        public static int rt = 18;
        public static int ru = 2;
        public static int rv = 26;
        public static int rw = 33;
        public static int rx = 8;
        public static int s = 17;
        /**
         * Holds 0 by default. t0 through z0 continue 1 to 7, and A0 = 8 finishes r0; r0[A0] is
         * 2130970201, which Attr has no field for.
         */
        public static int s0;
        public static int s1 = 15;
        public static int s2 = 44;
        public static int s3 = 96;
        public static int s4 = 2;
        public static int s5 = 9;
        public static int s6 = 10;
        public static int s7 = 23;
        public static int s8 = 75;
        public static int s9 = 11;
        public static int sa = 63;
        public static int sb = 115;
        /**
         * Holds 0 by default. tc through zc continue 1 to 7 over rc; rc[zc] is 2130969239.
         */
        public static int sc;
        public static int sd = 2;
        public static int se = 2;
        public static int sf = 20;
        public static int sg = 10;
        public static int sh = 34;
        public static int si = 28;
        public static int sj = 13;
        public static int sk = 18;
        public static int sl = 12;
        public static int sm = 17;
        public static int sn = 22;
        public static int so = 26;
        public static int sp = 11;
        public static int sq = 16;
        public static int sr = 21;
        public static int ss = 26;
        public static int st = 19;
        public static int su = 3;
        public static int sw = 34;
        public static int sx = 9;
        public static int t = 18;
        public static int t0 = 1;
        public static int t1 = 16;
        public static int t2 = 45;
        public static int t3 = 97;
        public static int t5 = 10;
        public static int t6 = 11;
        public static int t7 = 24;
        public static int t8 = 76;
        public static int t9 = 12;
        public static int ta = 64;
        public static int tb = 116;
        public static int tc = 1;
        public static int td = 3;
        public static int te = 3;
        public static int tf = 21;
        public static int tg = 11;
        public static int th = 35;
        public static int ti = 29;
        public static int tj = 14;
        public static int tk = 19;
        public static int tl = 13;
        public static int tm = 18;
        public static int tn = 23;
        public static int to = 27;
        public static int tp = 12;
        public static int tq = 17;
        public static int tr = 22;
        public static int ts = 27;
        public static int tt = 20;
        public static int tu = 4;
        /**
         * Holds 0 by default. uv through zv continue 1 to 6, and Av through Iv hold 7 to 15 over
         * sv; sv[Iv] is 2130970332.
         */
        public static int tv;
        public static int tw = 35;
        public static int tx = 10;
        public static int u = 19;
        public static int u0 = 2;
        public static int u1 = 17;
        public static int u2 = 46;
        public static int u3 = 98;
        /**
         * Holds 0 by default. v4 through z4 continue 1 to 5, and A4 through R4 hold 6 to 23 over
         * t4; t4[R4] is 2130970049.
         */
        public static int u4;
        public static int u5 = 11;
        public static int u6 = 12;
        public static int u7 = 25;
        public static int u8 = 77;
        public static int u9 = 13;
        public static int ua = 65;
        public static int ub = 117;
        public static int uc = 2;
        public static int ue = 4;
        public static int uf = 22;
        public static int ug = 12;
        public static int uh = 36;
        public static int ui = 30;
        public static int uj = 15;
        public static int uk = 20;
        public static int ul = 14;
        public static int um = 19;
        public static int un = 24;
        public static int uo = 28;
        public static int up = 13;
        public static int uq = 18;
        public static int ur = 23;
        public static int us = 28;
        public static int ut = 21;
        public static int uu = 5;
        public static int uv = 1;
        public static int uw = 36;
        public static int ux = 11;
        public static int v = 20;
        public static int v0 = 3;
        public static int v1 = 18;
        public static int v2 = 47;
        public static int v3 = 99;
        public static int v4 = 1;
        public static int v5 = 12;
        public static int v6 = 13;
        public static int v7 = 26;
        public static int v8 = 78;
        public static int v9 = 14;
        public static int va = 66;
        public static int vb = 118;
        public static int vc = 3;
        /**
         * Holds 0 by default. With wd = 1 it covers ud; ud[wd] is 16843437.
         */
        public static int vd;
        public static int ve = 5;
        public static int vf = 23;
        public static int vg = 13;
        public static int vh = 37;
        public static int vi = 31;
        public static int vj = 16;
        public static int vk = 21;
        public static int vl = 15;
        public static int vm = 20;
        public static int vn = 25;
        public static int vo = 29;
        public static int vp = 14;
        public static int vq = 19;
        public static int vr = 24;
        public static int vs = 29;
        public static int vt = 22;
        public static int vv = 2;
        public static int vw = 37;
        public static int vx = 12;
        public static int w = 21;
        public static int w0 = 4;
        public static int w1 = 19;
        public static int w2 = 48;
        public static int w3 = 100;
        public static int w4 = 2;
        public static int w5 = 13;
        public static int w6 = 14;
        public static int w7 = 27;
        public static int w8 = 79;
        public static int w9 = 15;
        public static int wa = 67;
        public static int wb = 119;
        public static int wc = 4;
        public static int wd = 1;
        public static int we = 6;
        public static int wf = 24;
        public static int wg = 14;
        public static int wh = 38;
        public static int wi = 32;
        public static int wj = 17;
        public static int wk = 22;
        public static int wl = 16;
        public static int wm = 21;
        public static int wn = 26;
        public static int wo = 30;
        public static int wp = 15;
        public static int wq = 20;
        public static int wr = 25;
        public static int ws = 30;
        public static int wt = 23;
        /**
         * Holds 0 by default, the only position into vu; vu[wu] is 16843161.
         */
        public static int wu;
        public static int wv = 3;
        public static int ww = 38;
        public static int wx = 13;
        public static int x = 22;
        public static int x0 = 5;
        public static int x1 = 20;
        public static int x2 = 49;
        public static int x3 = 101;
        public static int x4 = 3;
        public static int x5 = 14;
        public static int x6 = 15;
        public static int x7 = 28;
        public static int x8 = 80;
        public static int x9 = 16;
        public static int xa = 68;
        public static int xb = 120;
        public static int xc = 5;
        public static int xe = 7;
        public static int xf = 25;
        public static int xg = 15;
        public static int xh = 39;
        public static int xi = 33;
        public static int xj = 18;
        public static int xk = 23;
        public static int xl = 17;
        public static int xm = 22;
        public static int xn = 27;
        public static int xo = 31;
        public static int xp = 16;
        public static int xq = 21;
        public static int xr = 26;
        public static int xs = 31;
        public static int xt = 24;
        public static int xv = 4;
        public static int xw = 39;
        public static int xx = 14;
        public static int y = 23;
        public static int y0 = 6;
        public static int y1 = 21;
        public static int y2 = 50;
        public static int y3 = 102;
        public static int y4 = 4;
        public static int y5 = 15;
        public static int y6 = 16;
        public static int y7 = 29;
        public static int y8 = 81;
        public static int y9 = 17;
        public static int ya = 69;
        public static int yb = 121;
        public static int yc = 6;
        /**
         * Holds 0 by default. zd = 1, then Ad through Td hold 2 to 21 over xd; xd[Td] is
         * 2130970388.
         */
        public static int yd;
        public static int ye = 8;
        public static int yf = 26;
        public static int yg = 16;
        public static int yh = 40;
        public static int yi = 34;
        public static int yj = 19;
        public static int yk = 24;
        public static int yl = 18;
        public static int ym = 23;
        public static int yn = 28;
        public static int yo = 32;
        public static int yp = 17;
        public static int yq = 22;
        public static int yr = 27;
        public static int ys = 32;
        public static int yt = 25;
        /**
         * Holds 0 by default. zu = 1, then Au through Lu hold 2 to 13 over xu; xu[Lu] =
         * 2130970416, Attr.aa.
         */
        public static int yu;
        public static int yv = 5;
        public static int yw = 40;
        public static int yx = 15;
        public static int z = 24;
        public static int z0 = 7;
        public static int z2 = 51;
        public static int z3 = 103;
        public static int z4 = 5;
        public static int z5 = 16;
        public static int z6 = 17;
        public static int z7 = 30;
        public static int z8 = 82;
        public static int z9 = 18;
        public static int za = 70;
        public static int zb = 122;
        public static int zc = 7;
        public static int zd = 1;
        public static int ze = 9;
        public static int zf = 27;
        public static int zg = 17;
        public static int zh = 41;
        public static int zi = 35;
        public static int zj = 20;
        public static int zk = 25;
        public static int zl = 19;
        public static int zm = 24;
        public static int zn = 29;
        public static int zo = 33;
        public static int zp = 18;
        public static int zq = 23;
        public static int zr = 28;
        public static int zs = 33;
        public static int zt = 26;
        public static int zu = 1;
        public static int zv = 6;
        public static int zw = 41;
        public static int zx = 16;
        /**
         * Like every array here, entries either lie between 16842752 and 16844359 or fall within
         * Attr's range, and the smaller values come first. This one has 29 entries, all in Attr's
         * range. It opens with the values of X, Y and Z and shares the run Q1–V1 (2130968907 to
         * 2130968912) with ix. Being a separate mutable array, writing one of its elements changes
         * it for every reader.
         */
        public static int[] a = {2130968664, 2130968671, 2130968672, 2130968907, 2130968908, 2130968909, 2130968910,
                2130968911, 2130968912, 2130968981, 2130969027, 2130969030, 2130969070, 2130969277, 2130969285,
                2130969315, 2130969316, 2130969320, 2130969343, 2130969391, 2130969542, 2130969725, 2130969809,
                2130969830, 2130969831, 2130970214, 2130970218, 2130970370, 2130970384};
        /**
         * One entry; the same value opens pd, Db and Xe, but each of those is a separate array
         * object.
         */
        public static int[] E = {16842931};
        /**
         * One entry; the same value opens U4 and appears in U6, g9 and Jv.
         */
        public static int[] G = {16843071};
        /**
         * Empty, so any index throws, and no index fields follow it in the name sequence; the next
         * name, J, is itself an array.
         */
        public static int[] I = new int[0];
        /**
         * Six entries; five are also in a, while 2130968841 (Attr.w1) is not.
         */
        public static int[] J = {2130968664, 2130968671, 2130968841, 2130969277, 2130970218, 2130970384};
        /**
         * Two entries, the values of Attr.F2 and Attr.O3.
         */
        public static int[] Q = {2130969138, 2130969356};
        /**
         * Eight entries: one value below 16844360, then the Attr values E0, F0, o5, p5, G5, P7 and
         * Q7.
         */
        public static int[] T = {16842994, 2130968736, 2130968739, 2130969530, 2130969531, 2130969718, 2130970062,
                2130970084};
        /**
         * Same six values as ou, but the two initializers create two distinct arrays, so writing
         * an element of one leaves the other unchanged.
         */
        public static int[] c0 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        /**
         * Two small values; the second also opens m0 and is vu's only entry.
         */
        public static int[] j0 = {16842960, 16843161};
        /**
         * Four small values, opening with the one that ends j0.
         */
        public static int[] m0 = {16843161, 16843849, 16843850, 16843851};
        /**
         * Nine entries: three small values, then A2, G2, the run 2130969519–2130969521 (only the
         * first of which is an Attr field, j5), and 2130970201.
         */
        public static int[] r0 = {16842964, 16843919, 16844096, 2130969070, 2130969139, 2130969519, 2130969520,
                2130969521, 2130970201};
        /**
         * Four entries, the values of Attr d8, e8, f8 and g8.
         */
        public static int[] B0 = {2130970192, 2130970193, 2130970197, 2130970198};
        /**
         * Three consecutive values, 2130969502 to 2130969504; Attr names only the last two (h5,
         * i5).
         */
        public static int[] G0 = {2130969502, 2130969503, 2130969504};
        /**
         * One small value, then the Attr values a8, F9 and G9.
         */
        public static int[] K0 = {16843033, 2130970115, 2130970365, 2130970366};
        /**
         * One small value, then the consecutive Attr values C9, D9 and E9.
         */
        public static int[] P0 = {16843074, 2130970358, 2130970359, 2130970360};
        /**
         * Seven entries, all below 16843668; none falls in Attr's range.
         */
        public static int[] U0 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        /**
         * 22 entries: one small value, then Attr S through W and eight values from 2130969049 to
         * 2130969057 (skipping 2130969053), none of which Attr names.
         */
        public static int[] c1 = {16842804, 2130968657, 2130968658, 2130968659, 2130968660, 2130968661, 2130969049,
                2130969050, 2130969051, 2130969052, 2130969054, 2130969055, 2130969056, 2130969057, 2130969077,
                2130969190, 2130969231, 2130969241, 2130969421, 2130969523, 2130970276, 2130970332};
        /**
         * 127 entries, the longest array here: two small values, then 125 from Attr's range. It
         * covers Attr a through z plus 2130968599 and 2130968610, which have no Attr field, and
         * ends with the consecutive ga–oa values.
         */
        public static int[] z1 = {16842839, 16842926, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585,
                2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593,
                2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
                2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
                2130968611, 2130968612, 2130968613, 2130968618, 2130968624, 2130968625, 2130968626, 2130968627,
                2130968655, 2130968706, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968741,
                2130968742, 2130968782, 2130968793, 2130968854, 2130968855, 2130968856, 2130968858, 2130968859,
                2130968860, 2130968861, 2130968880, 2130968882, 2130968893, 2130968922, 2130969018, 2130969023,
                2130969024, 2130969035, 2130969040, 2130969061, 2130969062, 2130969066, 2130969067, 2130969069,
                2130969315, 2130969334, 2130969526, 2130969527, 2130969528, 2130969529, 2130969532, 2130969533,
                2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969763,
                2130969764, 2130969765, 2130969808, 2130969810, 2130969859, 2130969862, 2130969863, 2130969864,
                2130969951, 2130969956, 2130969958, 2130969959, 2130970096, 2130970097, 2130970233, 2130970299,
                2130970301, 2130970302, 2130970303, 2130970305, 2130970306, 2130970307, 2130970308, 2130970319,
                2130970320, 2130970390, 2130970391, 2130970394, 2130970395, 2130970496, 2130970521, 2130970522,
                2130970523, 2130970524, 2130970525, 2130970526, 2130970527, 2130970528, 2130970529, 2130970530};
        /**
         * Seventeen entries, all in Attr's range. It starts with 2130968622 and contains
         * 2130969157–2130969163, of which Attr names O2, P2, Q2 and R2 but not 2130969158 to
         * 2130969160.
         */
        public static int[] X3 = {2130968622, 2130968673, 2130969070, 2130969157, 2130969158, 2130969159, 2130969160,
                2130969161, 2130969162, 2130969163, 2130969286, 2130969650, 2130969724, 2130969750, 2130969752,
                2130969753, 2130969881};
        /**
         * One small value, then 2130968897 (no Attr field) and Attr.T3.
         */
        public static int[] p4 = {16843072, 2130968897, 2130969385};
        /**
         * 24 entries: three small values, then 21 from Attr's range.
         */
        public static int[] t4 = {16843039, 16843040, 16843840, 2130968673, 2130968690, 2130968691, 2130968692,
                2130968693, 2130968694, 2130968696, 2130968697, 2130968698, 2130968699, 2130969254, 2130969571,
                2130969572, 2130969573, 2130969750, 2130969752, 2130969753, 2130969756, 2130969970, 2130969978,
                2130970049};
        /**
         * One entry, the value of Attr.M.
         */
        public static int[] S4 = {2130968633};
        /**
         * Thirteen entries: two small values, then Attr K0, L0, M0, N0, O0, P0, W1, X1, Y1, Z1 and
         * a2.
         */
        public static int[] U4 = {16843071, 16843072, 2130968746, 2130968747, 2130968748, 2130968750, 2130968751,
                2130968752, 2130968913, 2130968914, 2130968916, 2130968917, 2130968919};
        /**
         * 42 entries: seven small values, then 35 from Attr's range.
         */
        public static int[] i5 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968785,
                2130968786, 2130968790, 2130968791, 2130968794, 2130968795, 2130968796, 2130968798, 2130968799,
                2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968809, 2130968810, 2130968811,
                2130968813, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840,
                2130969094, 2130969283, 2130969321, 2130969326, 2130969900, 2130969970, 2130969978, 2130970058,
                2130970321, 2130970337};
        /**
         * Seven entries, all in Attr's range, ending with Attr.S7.
         */
        public static int[] Z5 = {2130968784, 2130968805, 2130968806, 2130968807, 2130969963, 2130970085, 2130970088};
        /**
         * 24 entries, all in Attr's range, ending at Attr.S9.
         */
        public static int[] h6 = {2130968845, 2130968846, 2130968847, 2130968920, 2130969141, 2130969142, 2130969143,
                2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969156, 2130969244, 2130969627,
                2130969940, 2130969942, 2130970202, 2130970370, 2130970372, 2130970373, 2130970380, 2130970383,
                2130970389};
        /**
         * Two consecutive values, those of Attr l4 and m4.
         */
        public static int[] G6 = {2130969432, 2130969433};
        /**
         * Three small values, then Attr.N and 2130969417; the first value also opens cd.
         */
        public static int[] J6 = {16843173, 16843551, 16844359, 2130968634, 2130969417};
        /**
         * One small value, then 2130968733 (no Attr field) and the consecutive Attr values I0 and
         * J0.
         */
        public static int[] P6 = {16843015, 2130968733, 2130968743, 2130968744};
        /**
         * 115 entries: 25 small values, then 90 from Attr's range. It shares long stretches with
         * g9, such as 2130969208 to 2130969226.
         */
        public static int[] U6 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996,
                16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
                16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968685, 2130968686,
                2130968687, 2130968777, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968899,
                2130968902, 2130968903, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213,
                2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969222,
                2130969223, 2130969224, 2130969225, 2130969226, 2130969273, 2130969425, 2130969434, 2130969435,
                2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443,
                2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451,
                2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459,
                2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467,
                2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475,
                2130969476, 2130969477, 2130969478, 2130969479, 2130969481, 2130969482, 2130969486, 2130969487,
                2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969495, 2130969500, 2130969508};
        /**
         * 123 entries: 29 small values, then 94 from Attr's range, ending at 2130970421.
         */
        public static int[] g9 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
                16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
                16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
                16843840, 2130968638, 2130968641, 2130968685, 2130968686, 2130968687, 2130968777, 2130968898,
                2130968902, 2130968903, 2130969016, 2130969048, 2130969208, 2130969209, 2130969210, 2130969211,
                2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219,
                2130969220, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969273, 2130969434,
                2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442,
                2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450,
                2130969451, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459,
                2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467,
                2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969476,
                2130969477, 2130969478, 2130969479, 2130969481, 2130969482, 2130969486, 2130969487, 2130969488,
                2130969489, 2130969490, 2130969491, 2130969492, 2130969495, 2130969508, 2130969712, 2130969713,
                2130969771, 2130969780, 2130969801, 2130969854, 2130970190, 2130970419, 2130970421};
        /**
         * Two entries, the values of Attr d4 and h8.
         */
        public static int[] Ab = {2130969416, 2130970200};
        /**
         * One small value (the same as E's), then six Attr values from 2130969429 to 2130969494.
         */
        public static int[] Db = {16842931, 2130969429, 2130969430, 2130969431, 2130969480, 2130969493, 2130969494};
        /**
         * Eight entries, all Attr values: P, Q, c0, B1, t2, n3, W7 and y9.
         */
        public static int[] Lb = {2130968649, 2130968650, 2130968682, 2130968853, 2130969053, 2130969251, 2130970095,
                2130970343};
        /**
         * Seventeen entries: one small value, which also opens Jv, then sixteen from Attr's range
         * ending at Attr.ca.
         */
        public static int[] Ub = {16842766, 2130968673, 2130968674, 2130968705, 2130969070, 2130969094, 2130969164,
                2130969165, 2130969283, 2130969319, 2130969624, 2130969826, 2130969900, 2130969970, 2130969978,
                2130970058, 2130970487};
        /**
         * One entry, the value of Attr.d0.
         */
        public static int[] mc = {2130968688};
        /**
         * Two entries, the values of Attr Y3 and l5.
         */
        public static int[] oc = {2130969402, 2130969524};
        /**
         * The eight consecutive values 2130969232 to 2130969239; Attr names six of them (d3 to i3)
         * but not 2130969234 or 2130969239.
         */
        public static int[] rc = {2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238,
                2130969239};
        /**
         * Ten entries: five small values, then Attr a3, j3, k3, l3 and ba.
         */
        public static int[] Ac = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969230, 2130969240, 2130969241,
                2130969242, 2130970426};
        /**
         * Two small values, then Attr.m3.
         */
        public static int[] Lc = {16843017, 16843264, 2130969246};
        /**
         * Twelve small values; none falls in Attr's range.
         */
        public static int[] Pc = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051};
        /**
         * Two small values; the first also opens J6.
         */
        public static int[] cd = {16843173, 16844052};
        /**
         * Nine entries: five small values, then Attr p2, r2, E5 and M7.
         */
        public static int[] fd = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969030, 2130969038, 2130969648,
                2130970056};
        /**
         * Four small values, opening with E's single entry.
         */
        public static int[] pd = {16842931, 16842996, 16842997, 16843137};
        /**
         * Two consecutive small values, 16843436 and 16843437.
         */
        public static int[] ud = {16843436, 16843437};
        /**
         * 22 entries: six small values, then sixteen from Attr's range.
         */
        public static int[] xd = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968673, 2130968674,
                2130968951, 2130969070, 2130969320, 2130969322, 2130969323, 2130969324, 2130969327, 2130969328,
                2130969900, 2130969970, 2130969978, 2130970204, 2130970205, 2130970388};
        /**
         * Thirteen entries: one small value, then twelve from Attr's range ending at Attr.k8.
         */
        public static int[] Ud = {16843237, 2130968749, 2130968785, 2130968787, 2130968788, 2130968789, 2130968790,
                2130969900, 2130969970, 2130969978, 2130970194, 2130970204, 2130970205};
        /**
         * Six small values; the first five it shares with pe, but pe lacks 16843232.
         */
        public static int[] ie = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        /**
         * 23 entries: thirteen small values, then ten from Attr's range ending at Attr.X9.
         */
        public static int[] pe = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130968594, 2130968614, 2130968616, 2130968635,
                2130968906, 2130969327, 2130969328, 2130969736, 2130970051, 2130970397};
        /**
         * Nine entries: seven small values, then Attr c6 and l8.
         */
        public static int[] Ne = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969825,
                2130970207};
        /**
         * 35 entries: four small values, then 31 from Attr's range.
         */
        public static int[] Xe = {16842931, 16842964, 16842973, 16843039, 2130968709, 2130969036, 2130969037,
                2130969059, 2130969070, 2130969276, 2130969382, 2130969384, 2130969386, 2130969387, 2130969388,
                2130969389, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400,
                2130969401, 2130969405, 2130969408, 2130969409, 2130969649, 2130969970, 2130969978, 2130970208,
                2130970209, 2130970210, 2130970211, 2130970399};
        /**
         * Two small values, then Attr.M5.
         */
        public static int[] Hf = {16843126, 16843465, 2130969747};
        /**
         * One entry, the value of Attr.c8.
         */
        public static int[] Lf = {2130970191};
        /**
         * Two entries, the values of Attr N5 and Q5.
         */
        public static int[] Nf = {2130969749, 2130969755};
        /**
         * Twelve entries: three small values, then nine from Attr's range ending at Attr.b8.
         */
        public static int[] Qf = {16842948, 16842987, 16842993, 2130969181, 2130969182, 2130969183, 2130969184,
                2130969185, 2130969427, 2130969889, 2130970094, 2130970178};
        /**
         * One entry, the value of Attr.P3.
         */
        public static int[] dg = {2130969358};
        /**
         * One entry, the value of Attr.g0.
         */
        public static int[] fg = {2130968695};
        /**
         * 27 entries: seven small values, then twenty from Attr's range ending at Attr.ea.
         */
        public static int[] hg = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968639,
                2130968640, 2130968656, 2130968834, 2130968896, 2130969007, 2130969255, 2130969276, 2130969284,
                2130969329, 2130969424, 2130969855, 2130969856, 2130969948, 2130969949, 2130969950, 2130970213,
                2130970224, 2130970488, 2130970504};
        /**
         * 57 entries covering every value from 2130969987 to 2130970046 except those of Attr W6,
         * k7 and y7. Zj and Rr hold the same values in separate arrays.
         */
        public static int[] Jg = {2130969987, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993,
                2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999, 2130970000, 2130970001,
                2130970002, 2130970003, 2130970004, 2130970005, 2130970007, 2130970008, 2130970009, 2130970010,
                2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018,
                2130970019, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027,
                2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970033, 2130970035, 2130970036,
                2130970037, 2130970038, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043, 2130970044,
                2130970045, 2130970046};
        /**
         * 66 entries: every value from 2130969981 to 2130970046 with no gap. Qn holds the same
         * values in a separate array.
         */
        public static int[] Ph = {2130969981, 2130969982, 2130969983, 2130969984, 2130969985, 2130969986, 2130969987,
                2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993, 2130969994, 2130969995,
                2130969996, 2130969997, 2130969998, 2130969999, 2130970000, 2130970001, 2130970002, 2130970003,
                2130970004, 2130970005, 2130970006, 2130970007, 2130970008, 2130970009, 2130970010, 2130970011,
                2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018, 2130970019,
                2130970020, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027,
                2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970033, 2130970034, 2130970035,
                2130970036, 2130970037, 2130970038, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043,
                2130970044, 2130970045, 2130970046};
        /**
         * 46 entries: the values 2130969987 to 2130970032 except Attr W6 and k7, then the values
         * of Attr J7 and K7. fl, am, Vm, gp, bq, Wq and Xs repeat this list, each as its own
         * array.
         */
        public static int[] ej = {2130969987, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993,
                2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999, 2130970000, 2130970001,
                2130970002, 2130970003, 2130970004, 2130970005, 2130970007, 2130970008, 2130970009, 2130970010,
                2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018,
                2130970019, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027,
                2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970045, 2130970046};
        /**
         * Same 57 values as Jg and Rr, held in a separate array.
         */
        public static int[] Zj = {2130969987, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993,
                2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999, 2130970000, 2130970001,
                2130970002, 2130970003, 2130970004, 2130970005, 2130970007, 2130970008, 2130970009, 2130970010,
                2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018,
                2130970019, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027,
                2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970033, 2130970035, 2130970036,
                2130970037, 2130970038, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043, 2130970044,
                2130970045, 2130970046};
        /**
         * Same 46 values as ej, held in a separate array.
         */
        public static int[] fl = {2130969987, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993,
                2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999, 2130970000, 2130970001,
                2130970002, 2130970003, 2130970004, 2130970005, 2130970007, 2130970008, 2130970009, 2130970010,
                2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018,
                2130970019, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027,
                2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970045, 2130970046};
        /**
         * Same 46 values as ej, held in a separate array.
         */
        public static int[] am = {2130969987, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993,
                2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999, 2130970000, 2130970001,
                2130970002, 2130970003, 2130970004, 2130970005, 2130970007, 2130970008, 2130970009, 2130970010,
                2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018,
                2130970019, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027,
                2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970045, 2130970046};
        /**
         * Same 46 values as ej, held in a separate array.
         */
        public static int[] Vm = {2130969987, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993,
                2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999, 2130970000, 2130970001,
                2130970002, 2130970003, 2130970004, 2130970005, 2130970007, 2130970008, 2130970009, 2130970010,
                2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018,
                2130970019, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027,
                2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970045, 2130970046};
        /**
         * Same 66 gap-free values as Ph, held in a separate array.
         */
        public static int[] Qn = {2130969981, 2130969982, 2130969983, 2130969984, 2130969985, 2130969986, 2130969987,
                2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993, 2130969994, 2130969995,
                2130969996, 2130969997, 2130969998, 2130969999, 2130970000, 2130970001, 2130970002, 2130970003,
                2130970004, 2130970005, 2130970006, 2130970007, 2130970008, 2130970009, 2130970010, 2130970011,
                2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018, 2130970019,
                2130970020, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027,
                2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970033, 2130970034, 2130970035,
                2130970036, 2130970037, 2130970038, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043,
                2130970044, 2130970045, 2130970046};
        /**
         * Same 46 values as ej, held in a separate array.
         */
        public static int[] gp = {2130969987, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993,
                2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999, 2130970000, 2130970001,
                2130970002, 2130970003, 2130970004, 2130970005, 2130970007, 2130970008, 2130970009, 2130970010,
                2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018,
                2130970019, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027,
                2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970045, 2130970046};
        /**
         * Same 46 values as ej, held in a separate array.
         */
        public static int[] bq = {2130969987, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993,
                2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999, 2130970000, 2130970001,
                2130970002, 2130970003, 2130970004, 2130970005, 2130970007, 2130970008, 2130970009, 2130970010,
                2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018,
                2130970019, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027,
                2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970045, 2130970046};
        /**
         * Same 46 values as ej, held in a separate array.
         */
        public static int[] Wq = {2130969987, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993,
                2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999, 2130970000, 2130970001,
                2130970002, 2130970003, 2130970004, 2130970005, 2130970007, 2130970008, 2130970009, 2130970010,
                2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018,
                2130970019, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027,
                2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970045, 2130970046};
        /**
         * Same 57 values as Jg and Zj, held in a separate array.
         */
        public static int[] Rr = {2130969987, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993,
                2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999, 2130970000, 2130970001,
                2130970002, 2130970003, 2130970004, 2130970005, 2130970007, 2130970008, 2130970009, 2130970010,
                2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018,
                2130970019, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027,
                2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970033, 2130970035, 2130970036,
                2130970037, 2130970038, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043, 2130970044,
                2130970045, 2130970046};
        /**
         * Same 46 values as ej, held in a separate array.
         */
        public static int[] Xs = {2130969987, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993,
                2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999, 2130970000, 2130970001,
                2130970002, 2130970003, 2130970004, 2130970005, 2130970007, 2130970008, 2130970009, 2130970010,
                2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018,
                2130970019, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027,
                2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970045, 2130970046};
        /**
         * Three consecutive values: those of Attr T7 and U7, then 2130970093, which Attr has no
         * field for.
         */
        public static int[] Tt = {2130970091, 2130970092, 2130970093};
        /**
         * Ten entries: one small value, then Attr-range values including 2130968615, 2130968643
         * and 2130968670, which have no Attr field, and the values of Attr a0, b0, A2 and B5.
         */
        public static int[] Xt = {16843039, 2130968615, 2130968643, 2130968670, 2130968673, 2130968674, 2130969070,
                2130969620, 2130969970, 2130969978};
        /**
         * Four small values, then Attr.a6.
         */
        public static int[] iu = {16842930, 16843126, 16843131, 16843362, 2130969809};
        /**
         * Same six values as c0, as a distinct array.
         */
        public static int[] ou = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        /**
         * One entry, the value that ends j0 and opens m0.
         */
        public static int[] vu = {16843161};
        /**
         * Fourteen entries: three small values, then Attr O7, Z7, s8, t8, v8, z9, A9, B9, Y9, Z9
         * and aa.
         */
        public static int[] xu = {16843044, 16843045, 16843074, 2130970061, 2130970108, 2130970229, 2130970230,
                2130970234, 2130970352, 2130970353, 2130970354, 2130970405, 2130970415, 2130970416};
        /**
         * Three small values; none falls in Attr's range.
         */
        public static int[] Mu = {16842754, 16842994, 16843087};
        /**
         * 27 entries from 2130970241 (Attr.w8) to 2130970269 (Attr.V8), leaving out only
         * 2130970263 and 2130970266 from that span.
         */
        public static int[] Qu = {2130970241, 2130970242, 2130970243, 2130970244, 2130970245, 2130970246, 2130970247,
                2130970248, 2130970249, 2130970250, 2130970251, 2130970252, 2130970253, 2130970254, 2130970255,
                2130970256, 2130970257, 2130970258, 2130970259, 2130970260, 2130970261, 2130970262, 2130970264,
                2130970265, 2130970267, 2130970268, 2130970269};
        /**
         * Sixteen entries: twelve small values, then Attr c3, k3, W8 and 2130970332.
         */
        public static int[] sv = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130969231, 2130969241, 2130970276, 2130970332};
        /**
         * 72 entries: seven small values, then 65 from Attr's range.
         */
        public static int[] Jv = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968715,
                2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723,
                2130968724, 2130968725, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963,
                2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091,
                2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969134, 2130969135,
                2130969140, 2130969278, 2130969279, 2130969280, 2130969281, 2130969289, 2130969290, 2130969291,
                2130969292, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969784, 2130969785,
                2130969786, 2130969822, 2130969823, 2130969824, 2130969970, 2130969978, 2130970182, 2130970183,
                2130970184, 2130970185, 2130970186, 2130970187, 2130970188, 2130970221, 2130970222, 2130970223};
        /**
         * One small value (the same one that opens U0, c1 and i5), then Attr B2 and C2.
         */
        public static int[] ex = {16842804, 2130969092, 2130969093};
        /**
         * 30 entries: two small values, then 28 from Attr's range, including Attr Q1 through V1,
         * also found in a.
         */
        public static int[] ix = {16842927, 16843072, 2130968734, 2130968842, 2130968843, 2130968907, 2130968908,
                2130968909, 2130968910, 2130968911, 2130968912, 2130969542, 2130969544, 2130969621, 2130969649,
                2130969722, 2130969723, 2130969809, 2130970214, 2130970216, 2130970217, 2130970370, 2130970374,
                2130970375, 2130970376, 2130970377, 2130970378, 2130970379, 2130970381, 2130970382};
        /**
         * Opens with 16842752, the lowest small value in any array here, then one more small value
         * and Attr O5, P5 and x9.
         */
        public static int[] Nx = {16842752, 16842970, 2130969751, 2130969754, 2130970342};
        /**
         * One small value, then Attr a0 and b0.
         */
        public static int[] Tx = {16842964, 2130968673, 2130968674};
        /**
         * Three small values; the last two, 16842994 and 16842995, are consecutive.
         */
        public static int[] Xx = {16842960, 16842994, 16842995};
    }
}
