package app.resources2;

/**
 * Every field below is public static but not final, so none is a compile-time constant. None can
 * serve as a switch case label or an annotation element value. Each use reads the field at run
 * time rather than having the number copied into the class that uses it. Any write to a field
 * changes what every later reader sees. No field is assigned after its initializer in this class.
 * Nothing here synchronizes access, so a write made on one thread has no guarantee of being seen
 * on another.
 */
public final class ResourceIds {
	/**
	 * This and each other nested group is final and declares no constructor, so Java supplies a
	 * public no-argument one. An instance holds no state, and all use goes through the class
	 * itself. Reading a field triggers static initialization of that nested group only,
	 * independent of the others and of the enclosing class.
	 */
	public static final class AttrIds {
		public static int a = 2130772062;
		public static int b = 2130772063;
	}

	/**
	 * Only single lowercase names are used, a to z, with values rising from 2131099694 to
	 * 2131100644. All 26 are taken, so in the sequence the other groups follow, the next name
	 * would be A. The values are not contiguous. For example, k = 2131099812 jumps to l =
	 * 2131099952.
	 */
	public static final class ColorIds {
		public static int a = 2131099694;
		public static int b = 2131099742;
		public static int c = 2131099767;
		public static int d = 2131099775;
		public static int e = 2131099781;
		public static int f = 2131099783;
		public static int g = 2131099785;
		public static int h = 2131099802;
		public static int i = 2131099803;
		public static int j = 2131099806;
		public static int k = 2131099812;
		public static int l = 2131099952;
		public static int m = 2131099953;
		public static int n = 2131099970;
		public static int o = 2131099971;
		public static int p = 2131100446;
		public static int q = 2131100447;
		public static int r = 2131100570;
		public static int s = 2131100571;
		public static int t = 2131100572;
		public static int u = 2131100581;
		public static int v = 2131100582;
		public static int w = 2131100594;
		public static int x = 2131100595;
		public static int y = 2131100633;
		/**
		 * This is the highest value in ColorIds and the last single lowercase name.
		 */
		public static int z = 2131100644;
	}

	/**
	 * The value rises from a = 2131165373 to b = 2131165756. After that, b and c are consecutive.
	 */
	public static final class DimenIds {
		public static int a = 2131165373;
		public static int b = 2131165756;
		public static int c = 2131165757;
	}

	/**
	 * Names follow ascending value along the sequence a–z, A–Z, a0–z0, A0–Z0, a1–z1, A1–Z1. The
	 * source instead lists them in character order, with each uppercase letter and its suffixed
	 * forms before the lowercase ones, so top-to-bottom order is not value order. Values rise
	 * strictly along the naming sequence, so none repeats within the group. For example, z =
	 * 2131231031 is followed by A = 2131231032, and Z = 2131231065 by a0 = 2131231066. The highest
	 * value is Z1 = 2131231923, so every name through the 1 suffix is taken.
	 */
	public static final class DrawableIds {
		/**
		 * A continues directly after z = 2131231031, so uppercase names carry on the value
		 * sequence after lowercase ones.
		 */
		public static int A = 2131231032;
		public static int A0 = 2131231423;
		public static int A1 = 2131231544;
		public static int B = 2131231033;
		public static int B0 = 2131231425;
		public static int B1 = 2131231545;
		public static int C = 2131231034;
		public static int C0 = 2131231426;
		public static int C1 = 2131231546;
		public static int D = 2131231035;
		public static int D0 = 2131231427;
		public static int D1 = 2131231547;
		public static int E = 2131231036;
		public static int E0 = 2131231429;
		public static int E1 = 2131231548;
		public static int F = 2131231038;
		public static int F0 = 2131231430;
		public static int F1 = 2131231602;
		public static int G = 2131231040;
		public static int G0 = 2131231431;
		public static int G1 = 2131231648;
		public static int H = 2131231041;
		public static int H0 = 2131231432;
		public static int H1 = 2131231649;
		public static int I = 2131231042;
		public static int I0 = 2131231433;
		public static int I1 = 2131231650;
		public static int J = 2131231043;
		public static int J0 = 2131231436;
		public static int J1 = 2131231651;
		public static int K = 2131231044;
		public static int K0 = 2131231437;
		public static int K1 = 2131231652;
		public static int L = 2131231045;
		public static int L0 = 2131231438;
		public static int L1 = 2131231653;
		public static int M = 2131231050;
		public static int M0 = 2131231439;
		public static int M1 = 2131231654;
		public static int N = 2131231051;
		public static int N0 = 2131231440;
		public static int N1 = 2131231655;
		public static int O = 2131231053;
		public static int O0 = 2131231441;
		public static int O1 = 2131231656;
		public static int P = 2131231054;
		public static int P0 = 2131231442;
		public static int P1 = 2131231657;
		public static int Q = 2131231055;
		public static int Q0 = 2131231443;
		public static int Q1 = 2131231658;
		public static int R = 2131231056;
		public static int R0 = 2131231446;
		public static int R1 = 2131231714;
		public static int S = 2131231057;
		public static int S0 = 2131231447;
		public static int S1 = 2131231807;
		public static int T = 2131231058;
		public static int T0 = 2131231453;
		public static int T1 = 2131231808;
		public static int U = 2131231060;
		public static int U0 = 2131231454;
		public static int U1 = 2131231885;
		public static int V = 2131231061;
		public static int V0 = 2131231455;
		public static int V1 = 2131231917;
		public static int W = 2131231062;
		public static int W0 = 2131231456;
		public static int W1 = 2131231918;
		public static int X = 2131231063;
		public static int X0 = 2131231462;
		public static int X1 = 2131231919;
		public static int Y = 2131231064;
		public static int Y0 = 2131231465;
		public static int Y1 = 2131231920;
		public static int Z = 2131231065;
		public static int Z0 = 2131231466;
		/**
		 * This is the highest value in DrawableIds and the last name in its sequence.
		 */
		public static int Z1 = 2131231923;
		/**
		 * This is the lowest value in DrawableIds. The group's values start here, 2131230941, and
		 * step up through b = 2131230995.
		 */
		public static int a = 2131230941;
		public static int a0 = 2131231066;
		public static int a1 = 2131231472;
		public static int b = 2131230995;
		public static int b0 = 2131231073;
		public static int b1 = 2131231473;
		public static int c = 2131231002;
		public static int c0 = 2131231074;
		public static int c1 = 2131231477;
		public static int d = 2131231003;
		public static int d0 = 2131231075;
		public static int d1 = 2131231483;
		public static int e = 2131231005;
		public static int e0 = 2131231076;
		public static int e1 = 2131231485;
		public static int f = 2131231006;
		public static int f0 = 2131231079;
		public static int f1 = 2131231487;
		public static int g = 2131231007;
		public static int g0 = 2131231090;
		public static int g1 = 2131231488;
		public static int h = 2131231008;
		public static int h0 = 2131231091;
		public static int h1 = 2131231494;
		public static int i = 2131231009;
		public static int i0 = 2131231101;
		public static int i1 = 2131231507;
		public static int j = 2131231010;
		public static int j0 = 2131231241;
		public static int j1 = 2131231515;
		public static int k = 2131231011;
		public static int k0 = 2131231259;
		public static int k1 = 2131231516;
		public static int l = 2131231012;
		public static int l0 = 2131231363;
		public static int l1 = 2131231518;
		public static int m = 2131231017;
		public static int m0 = 2131231364;
		public static int m1 = 2131231519;
		public static int n = 2131231018;
		public static int n0 = 2131231377;
		public static int n1 = 2131231520;
		public static int o = 2131231019;
		public static int o0 = 2131231378;
		public static int o1 = 2131231521;
		public static int p = 2131231020;
		public static int p0 = 2131231379;
		public static int p1 = 2131231522;
		public static int q = 2131231021;
		public static int q0 = 2131231384;
		public static int q1 = 2131231523;
		public static int r = 2131231022;
		public static int r0 = 2131231385;
		public static int r1 = 2131231524;
		public static int s = 2131231023;
		public static int s0 = 2131231387;
		public static int s1 = 2131231525;
		public static int t = 2131231025;
		public static int t0 = 2131231388;
		public static int t1 = 2131231526;
		public static int u = 2131231026;
		public static int u0 = 2131231389;
		public static int u1 = 2131231527;
		public static int v = 2131231027;
		public static int v0 = 2131231402;
		public static int v1 = 2131231528;
		public static int w = 2131231028;
		public static int w0 = 2131231416;
		public static int w1 = 2131231538;
		public static int x = 2131231029;
		public static int x0 = 2131231418;
		public static int x1 = 2131231541;
		public static int y = 2131231030;
		public static int y0 = 2131231420;
		public static int y1 = 2131231542;
		public static int z = 2131231031;
		public static int z0 = 2131231421;
		public static int z1 = 2131231543;
	}

	/**
	 * Uses the same value-ordered naming sequence, running through the 5 suffix. The last name in
	 * value order is A5 = 2131364270, just above z5 = 2131364260. For example, z4 = 2131364115 is
	 * followed by A4 = 2131364116. Gaps between neighbours vary (y5 to z5 is 10, x5 to y5 is 27),
	 * so one value cannot be worked out from the one before it.
	 */
	public static final class ViewIds {
		public static int A = 2131362038;
		public static int A0 = 2131362503;
		public static int A1 = 2131362782;
		public static int A2 = 2131363373;
		public static int A3 = 2131363895;
		public static int A4 = 2131364116;
		/**
		 * This is the highest value in ViewIds and the last name in its sequence, after z5.
		 */
		public static int A5 = 2131364270;
		public static int B = 2131362039;
		public static int B0 = 2131362569;
		public static int B1 = 2131362783;
		public static int B2 = 2131363374;
		public static int B3 = 2131363938;
		public static int B4 = 2131364119;
		public static int C = 2131362040;
		public static int C0 = 2131362604;
		public static int C1 = 2131362804;
		public static int C2 = 2131363375;
		public static int C3 = 2131363986;
		public static int C4 = 2131364121;
		public static int D = 2131362042;
		public static int D0 = 2131362636;
		public static int D1 = 2131362832;
		public static int D2 = 2131363376;
		public static int D3 = 2131364038;
		public static int D4 = 2131364122;
		public static int E = 2131362043;
		public static int E0 = 2131362670;
		public static int E1 = 2131362842;
		public static int E2 = 2131363378;
		public static int E3 = 2131364039;
		public static int E4 = 2131364124;
		public static int F = 2131362046;
		public static int F0 = 2131362673;
		public static int F1 = 2131362845;
		public static int F2 = 2131363385;
		public static int F3 = 2131364040;
		public static int F4 = 2131364125;
		public static int G = 2131362047;
		public static int G0 = 2131362675;
		public static int G1 = 2131362863;
		public static int G2 = 2131363387;
		public static int G3 = 2131364043;
		public static int G4 = 2131364127;
		public static int H = 2131362048;
		public static int H0 = 2131362681;
		public static int H1 = 2131362866;
		public static int H2 = 2131363396;
		public static int H3 = 2131364044;
		public static int H4 = 2131364128;
		public static int I = 2131362049;
		public static int I0 = 2131362683;
		public static int I1 = 2131362912;
		public static int I2 = 2131363400;
		public static int I3 = 2131364047;
		public static int I4 = 2131364130;
		public static int J = 2131362050;
		public static int J0 = 2131362689;
		public static int J1 = 2131362915;
		public static int J2 = 2131363403;
		public static int J3 = 2131364048;
		public static int J4 = 2131364131;
		public static int K = 2131362081;
		public static int K0 = 2131362690;
		public static int K1 = 2131362918;
		public static int K2 = 2131363404;
		public static int K3 = 2131364050;
		public static int K4 = 2131364133;
		public static int L = 2131362084;
		public static int L0 = 2131362693;
		public static int L1 = 2131362919;
		public static int L2 = 2131363405;
		public static int L3 = 2131364051;
		public static int L4 = 2131364134;
		public static int M = 2131362102;
		public static int M0 = 2131362695;
		public static int M1 = 2131362920;
		public static int M2 = 2131363406;
		public static int M3 = 2131364053;
		public static int M4 = 2131364135;
		public static int N = 2131362103;
		public static int N0 = 2131362698;
		public static int N1 = 2131362923;
		public static int N2 = 2131363407;
		public static int N3 = 2131364054;
		public static int N4 = 2131364136;
		public static int O = 2131362112;
		public static int O0 = 2131362699;
		public static int O1 = 2131362926;
		public static int O2 = 2131363409;
		public static int O3 = 2131364055;
		public static int O4 = 2131364140;
		public static int P = 2131362120;
		public static int P0 = 2131362700;
		public static int P1 = 2131362927;
		public static int P2 = 2131363410;
		public static int P3 = 2131364056;
		public static int P4 = 2131364141;
		public static int Q = 2131362123;
		public static int Q0 = 2131362702;
		public static int Q1 = 2131362928;
		public static int Q2 = 2131363411;
		public static int Q3 = 2131364058;
		public static int Q4 = 2131364142;
		public static int R = 2131362124;
		public static int R0 = 2131362705;
		public static int R1 = 2131362929;
		public static int R2 = 2131363414;
		public static int R3 = 2131364059;
		public static int R4 = 2131364144;
		public static int S = 2131362135;
		public static int S0 = 2131362708;
		public static int S1 = 2131362934;
		public static int S2 = 2131363415;
		public static int S3 = 2131364060;
		public static int S4 = 2131364145;
		public static int T = 2131362136;
		public static int T0 = 2131362709;
		public static int T1 = 2131362935;
		public static int T2 = 2131363418;
		public static int T3 = 2131364061;
		public static int T4 = 2131364146;
		public static int U = 2131362149;
		public static int U0 = 2131362712;
		public static int U1 = 2131362938;
		public static int U2 = 2131363419;
		public static int U3 = 2131364066;
		public static int U4 = 2131364147;
		public static int V = 2131362150;
		public static int V0 = 2131362713;
		public static int V1 = 2131362939;
		public static int V2 = 2131363420;
		public static int V3 = 2131364067;
		public static int V4 = 2131364149;
		public static int W = 2131362151;
		public static int W0 = 2131362716;
		public static int W1 = 2131362940;
		public static int W2 = 2131363421;
		public static int W3 = 2131364068;
		public static int W4 = 2131364152;
		public static int X = 2131362152;
		public static int X0 = 2131362717;
		public static int X1 = 2131362941;
		public static int X2 = 2131363424;
		public static int X3 = 2131364069;
		public static int X4 = 2131364153;
		public static int Y = 2131362153;
		public static int Y0 = 2131362719;
		public static int Y1 = 2131362942;
		public static int Y2 = 2131363453;
		public static int Y3 = 2131364071;
		public static int Y4 = 2131364154;
		public static int Z = 2131362194;
		public static int Z0 = 2131362721;
		public static int Z1 = 2131362943;
		public static int Z2 = 2131363529;
		public static int Z3 = 2131364074;
		public static int Z4 = 2131364155;
		/**
		 * This is the lowest value in ViewIds. Values climb from here through z = 2131362037 and
		 * then A = 2131362038.
		 */
		public static int a = 2131361917;
		public static int a0 = 2131362195;
		public static int a1 = 2131362722;
		public static int a2 = 2131362945;
		public static int a3 = 2131363579;
		public static int a4 = 2131364078;
		public static int a5 = 2131364156;
		public static int b = 2131361924;
		public static int b0 = 2131362230;
		public static int b1 = 2131362725;
		public static int b2 = 2131362946;
		public static int b3 = 2131363580;
		public static int b4 = 2131364079;
		public static int b5 = 2131364158;
		public static int c = 2131361925;
		public static int c0 = 2131362231;
		public static int c1 = 2131362726;
		public static int c2 = 2131362947;
		public static int c3 = 2131363590;
		public static int c4 = 2131364080;
		public static int c5 = 2131364159;
		public static int d = 2131361926;
		public static int d0 = 2131362232;
		public static int d1 = 2131362727;
		public static int d2 = 2131362950;
		public static int d3 = 2131363611;
		public static int d4 = 2131364081;
		public static int d5 = 2131364162;
		public static int e = 2131361927;
		public static int e0 = 2131362259;
		public static int e1 = 2131362728;
		public static int e2 = 2131362951;
		public static int e3 = 2131363612;
		public static int e4 = 2131364086;
		public static int e5 = 2131364165;
		public static int f = 2131362004;
		public static int f0 = 2131362282;
		public static int f1 = 2131362731;
		public static int f2 = 2131362952;
		public static int f3 = 2131363613;
		public static int f4 = 2131364087;
		public static int f5 = 2131364173;
		public static int g = 2131362008;
		public static int g0 = 2131362283;
		public static int g1 = 2131362738;
		public static int g2 = 2131362953;
		public static int g3 = 2131363623;
		public static int g4 = 2131364088;
		public static int g5 = 2131364174;
		public static int h = 2131362015;
		public static int h0 = 2131362293;
		public static int h1 = 2131362739;
		public static int h2 = 2131362955;
		public static int h3 = 2131363652;
		public static int h4 = 2131364089;
		public static int h5 = 2131364175;
		public static int i = 2131362016;
		public static int i0 = 2131362296;
		public static int i1 = 2131362740;
		public static int i2 = 2131362970;
		public static int i3 = 2131363694;
		public static int i4 = 2131364090;
		public static int i5 = 2131364177;
		public static int j = 2131362017;
		public static int j0 = 2131362297;
		public static int j1 = 2131362743;
		public static int j2 = 2131362973;
		public static int j3 = 2131363701;
		public static int j4 = 2131364091;
		public static int j5 = 2131364178;
		public static int k = 2131362018;
		public static int k0 = 2131362298;
		public static int k1 = 2131362744;
		public static int k2 = 2131362974;
		public static int k3 = 2131363703;
		public static int k4 = 2131364092;
		public static int k5 = 2131364180;
		public static int l = 2131362020;
		public static int l0 = 2131362299;
		public static int l1 = 2131362745;
		public static int l2 = 2131362975;
		public static int l3 = 2131363743;
		public static int l4 = 2131364093;
		public static int l5 = 2131364181;
		public static int m = 2131362022;
		public static int m0 = 2131362300;
		public static int m1 = 2131362746;
		public static int m2 = 2131362989;
		public static int m3 = 2131363798;
		public static int m4 = 2131364094;
		public static int m5 = 2131364182;
		public static int n = 2131362023;
		public static int n0 = 2131362301;
		public static int n1 = 2131362748;
		public static int n2 = 2131362991;
		public static int n3 = 2131363804;
		public static int n4 = 2131364095;
		public static int n5 = 2131364185;
		public static int o = 2131362025;
		public static int o0 = 2131362304;
		public static int o1 = 2131362749;
		public static int o2 = 2131362992;
		public static int o3 = 2131363808;
		public static int o4 = 2131364096;
		public static int o5 = 2131364186;
		public static int p = 2131362026;
		public static int p0 = 2131362380;
		public static int p1 = 2131362750;
		public static int p2 = 2131363041;
		public static int p3 = 2131363820;
		public static int p4 = 2131364097;
		public static int p5 = 2131364187;
		public static int q = 2131362027;
		public static int q0 = 2131362400;
		public static int q1 = 2131362753;
		public static int q2 = 2131363042;
		public static int q3 = 2131363821;
		public static int q4 = 2131364098;
		public static int q5 = 2131364188;
		public static int r = 2131362028;
		public static int r0 = 2131362402;
		public static int r1 = 2131362754;
		public static int r2 = 2131363111;
		public static int r3 = 2131363822;
		public static int r4 = 2131364099;
		public static int r5 = 2131364191;
		public static int s = 2131362029;
		public static int s0 = 2131362411;
		public static int s1 = 2131362761;
		public static int s2 = 2131363161;
		public static int s3 = 2131363843;
		public static int s4 = 2131364101;
		public static int s5 = 2131364192;
		public static int t = 2131362030;
		public static int t0 = 2131362412;
		public static int t1 = 2131362775;
		public static int t2 = 2131363164;
		public static int t3 = 2131363857;
		public static int t4 = 2131364103;
		public static int t5 = 2131364193;
		public static int u = 2131362031;
		public static int u0 = 2131362423;
		public static int u1 = 2131362776;
		public static int u2 = 2131363225;
		public static int u3 = 2131363859;
		public static int u4 = 2131364109;
		public static int u5 = 2131364194;
		public static int v = 2131362032;
		public static int v0 = 2131362432;
		public static int v1 = 2131362777;
		public static int v2 = 2131363226;
		public static int v3 = 2131363860;
		public static int v4 = 2131364110;
		public static int v5 = 2131364195;
		public static int w = 2131362033;
		public static int w0 = 2131362439;
		public static int w1 = 2131362778;
		public static int w2 = 2131363235;
		public static int w3 = 2131363874;
		public static int w4 = 2131364111;
		public static int w5 = 2131364222;
		public static int x = 2131362034;
		public static int x0 = 2131362442;
		public static int x1 = 2131362779;
		public static int x2 = 2131363236;
		public static int x3 = 2131363879;
		public static int x4 = 2131364113;
		public static int x5 = 2131364223;
		public static int y = 2131362036;
		public static int y0 = 2131362444;
		public static int y1 = 2131362780;
		public static int y2 = 2131363237;
		public static int y3 = 2131363880;
		public static int y4 = 2131364114;
		public static int y5 = 2131364250;
		public static int z = 2131362037;
		public static int z0 = 2131362445;
		public static int z1 = 2131362781;
		public static int z2 = 2131363368;
		public static int z3 = 2131363889;
		public static int z4 = 2131364115;
		public static int z5 = 2131364260;
	}

	/**
	 * Uses the same value-ordered naming sequence, ending at j1 = 2131559140; no name from k1
	 * onward exists. For example, z0 = 2131558837 is followed by A0 = 2131558838. The lowest value
	 * is a = 2131558458.
	 */
	public static final class LayoutIds {
		public static int A = 2131558697;
		public static int A0 = 2131558838;
		public static int B = 2131558698;
		public static int B0 = 2131558839;
		public static int C = 2131558701;
		public static int C0 = 2131558846;
		public static int D = 2131558720;
		public static int D0 = 2131558847;
		public static int E = 2131558740;
		public static int E0 = 2131558850;
		public static int F = 2131558741;
		public static int F0 = 2131558851;
		public static int G = 2131558742;
		public static int G0 = 2131558852;
		public static int H = 2131558743;
		public static int H0 = 2131558853;
		public static int I = 2131558751;
		public static int I0 = 2131558854;
		public static int J = 2131558752;
		public static int J0 = 2131558856;
		public static int K = 2131558753;
		public static int K0 = 2131558857;
		public static int L = 2131558759;
		public static int L0 = 2131558858;
		public static int M = 2131558760;
		public static int M0 = 2131558859;
		public static int N = 2131558761;
		public static int N0 = 2131558860;
		public static int O = 2131558763;
		public static int O0 = 2131558862;
		public static int P = 2131558765;
		public static int P0 = 2131558863;
		public static int Q = 2131558766;
		public static int Q0 = 2131558870;
		public static int R = 2131558771;
		public static int R0 = 2131558871;
		public static int S = 2131558772;
		public static int S0 = 2131558875;
		public static int T = 2131558773;
		public static int T0 = 2131558876;
		public static int U = 2131558774;
		public static int U0 = 2131558877;
		public static int V = 2131558776;
		public static int V0 = 2131558879;
		public static int W = 2131558799;
		public static int W0 = 2131558880;
		public static int X = 2131558800;
		public static int X0 = 2131558897;
		public static int Y = 2131558801;
		public static int Y0 = 2131558905;
		public static int Z = 2131558802;
		public static int Z0 = 2131558907;
		/**
		 * This is the lowest value in LayoutIds. From z = 2131558696 on, neighbouring names in the
		 * sequence are mostly one apart.
		 */
		public static int a = 2131558458;
		public static int a0 = 2131558803;
		public static int a1 = 2131558918;
		public static int b = 2131558462;
		public static int b0 = 2131558804;
		public static int b1 = 2131558992;
		public static int c = 2131558463;
		public static int c0 = 2131558805;
		public static int c1 = 2131558993;
		public static int d = 2131558464;
		public static int d0 = 2131558806;
		public static int d1 = 2131558994;
		public static int e = 2131558477;
		public static int e0 = 2131558807;
		public static int e1 = 2131559049;
		public static int f = 2131558478;
		public static int f0 = 2131558808;
		public static int f1 = 2131559055;
		public static int g = 2131558479;
		public static int g0 = 2131558809;
		public static int g1 = 2131559056;
		public static int h = 2131558480;
		public static int h0 = 2131558810;
		public static int h1 = 2131559057;
		public static int i = 2131558481;
		public static int i0 = 2131558811;
		public static int i1 = 2131559120;
		public static int j = 2131558482;
		public static int j0 = 2131558812;
		/**
		 * This is the highest value in LayoutIds; the naming sequence stops here.
		 */
		public static int j1 = 2131559140;
		public static int k = 2131558483;
		public static int k0 = 2131558813;
		public static int l = 2131558484;
		public static int l0 = 2131558814;
		public static int m = 2131558485;
		public static int m0 = 2131558815;
		public static int n = 2131558486;
		public static int n0 = 2131558816;
		public static int o = 2131558489;
		public static int o0 = 2131558820;
		public static int p = 2131558491;
		public static int p0 = 2131558827;
		public static int q = 2131558492;
		public static int q0 = 2131558828;
		public static int r = 2131558505;
		public static int r0 = 2131558829;
		public static int s = 2131558507;
		public static int s0 = 2131558830;
		public static int t = 2131558513;
		public static int t0 = 2131558831;
		public static int u = 2131558521;
		public static int u0 = 2131558832;
		public static int v = 2131558522;
		public static int v0 = 2131558833;
		public static int w = 2131558529;
		public static int w0 = 2131558834;
		public static int x = 2131558531;
		public static int x0 = 2131558835;
		public static int y = 2131558532;
		public static int y0 = 2131558836;
		public static int z = 2131558696;
		public static int z0 = 2131558837;
	}

	/**
	 * From c = 2131952342 through u4 = 2131952620, the values are consecutive with no gap. That
	 * run covers 279 names, and 2131952620 − 2131952342 + 1 = 279. Only a = 2131952140 and b =
	 * 2131952297 lie below the run. Only v4, w4, x4, y4, z4 and A4 lie above it, with gaps between
	 * some of them. The highest is A4 = 2131953005. Names follow the same value-ordered sequence
	 * as the other groups, here reaching A4.
	 */
	public static final class StringIds {
		public static int A = 2131952366;
		public static int A0 = 2131952418;
		public static int A1 = 2131952470;
		public static int A2 = 2131952522;
		public static int A3 = 2131952574;
		/**
		 * This is the highest value in StringIds and the last name in its sequence.
		 */
		public static int A4 = 2131953005;
		public static int B = 2131952367;
		public static int B0 = 2131952419;
		public static int B1 = 2131952471;
		public static int B2 = 2131952523;
		public static int B3 = 2131952575;
		public static int C = 2131952368;
		public static int C0 = 2131952420;
		public static int C1 = 2131952472;
		public static int C2 = 2131952524;
		public static int C3 = 2131952576;
		public static int D = 2131952369;
		public static int D0 = 2131952421;
		public static int D1 = 2131952473;
		public static int D2 = 2131952525;
		public static int D3 = 2131952577;
		public static int E = 2131952370;
		public static int E0 = 2131952422;
		public static int E1 = 2131952474;
		public static int E2 = 2131952526;
		public static int E3 = 2131952578;
		public static int F = 2131952371;
		public static int F0 = 2131952423;
		public static int F1 = 2131952475;
		public static int F2 = 2131952527;
		public static int F3 = 2131952579;
		public static int G = 2131952372;
		public static int G0 = 2131952424;
		public static int G1 = 2131952476;
		public static int G2 = 2131952528;
		public static int G3 = 2131952580;
		public static int H = 2131952373;
		public static int H0 = 2131952425;
		public static int H1 = 2131952477;
		public static int H2 = 2131952529;
		public static int H3 = 2131952581;
		public static int I = 2131952374;
		public static int I0 = 2131952426;
		public static int I1 = 2131952478;
		public static int I2 = 2131952530;
		public static int I3 = 2131952582;
		public static int J = 2131952375;
		public static int J0 = 2131952427;
		public static int J1 = 2131952479;
		public static int J2 = 2131952531;
		public static int J3 = 2131952583;
		public static int K = 2131952376;
		public static int K0 = 2131952428;
		public static int K1 = 2131952480;
		public static int K2 = 2131952532;
		public static int K3 = 2131952584;
		public static int L = 2131952377;
		public static int L0 = 2131952429;
		public static int L1 = 2131952481;
		public static int L2 = 2131952533;
		public static int L3 = 2131952585;
		public static int M = 2131952378;
		public static int M0 = 2131952430;
		public static int M1 = 2131952482;
		public static int M2 = 2131952534;
		public static int M3 = 2131952586;
		public static int N = 2131952379;
		public static int N0 = 2131952431;
		public static int N1 = 2131952483;
		public static int N2 = 2131952535;
		public static int N3 = 2131952587;
		public static int O = 2131952380;
		public static int O0 = 2131952432;
		public static int O1 = 2131952484;
		public static int O2 = 2131952536;
		public static int O3 = 2131952588;
		public static int P = 2131952381;
		public static int P0 = 2131952433;
		public static int P1 = 2131952485;
		public static int P2 = 2131952537;
		public static int P3 = 2131952589;
		public static int Q = 2131952382;
		public static int Q0 = 2131952434;
		public static int Q1 = 2131952486;
		public static int Q2 = 2131952538;
		public static int Q3 = 2131952590;
		public static int R = 2131952383;
		public static int R0 = 2131952435;
		public static int R1 = 2131952487;
		public static int R2 = 2131952539;
		public static int R3 = 2131952591;
		public static int S = 2131952384;
		public static int S0 = 2131952436;
		public static int S1 = 2131952488;
		public static int S2 = 2131952540;
		public static int S3 = 2131952592;
		public static int T = 2131952385;
		public static int T0 = 2131952437;
		public static int T1 = 2131952489;
		public static int T2 = 2131952541;
		public static int T3 = 2131952593;
		public static int U = 2131952386;
		public static int U0 = 2131952438;
		public static int U1 = 2131952490;
		public static int U2 = 2131952542;
		public static int U3 = 2131952594;
		public static int V = 2131952387;
		public static int V0 = 2131952439;
		public static int V1 = 2131952491;
		public static int V2 = 2131952543;
		public static int V3 = 2131952595;
		public static int W = 2131952388;
		public static int W0 = 2131952440;
		public static int W1 = 2131952492;
		public static int W2 = 2131952544;
		public static int W3 = 2131952596;
		public static int X = 2131952389;
		public static int X0 = 2131952441;
		public static int X1 = 2131952493;
		public static int X2 = 2131952545;
		public static int X3 = 2131952597;
		public static int Y = 2131952390;
		public static int Y0 = 2131952442;
		public static int Y1 = 2131952494;
		public static int Y2 = 2131952546;
		public static int Y3 = 2131952598;
		public static int Z = 2131952391;
		public static int Z0 = 2131952443;
		public static int Z1 = 2131952495;
		public static int Z2 = 2131952547;
		public static int Z3 = 2131952599;
		public static int a = 2131952140;
		public static int a0 = 2131952392;
		public static int a1 = 2131952444;
		public static int a2 = 2131952496;
		public static int a3 = 2131952548;
		public static int a4 = 2131952600;
		public static int b = 2131952297;
		public static int b0 = 2131952393;
		public static int b1 = 2131952445;
		public static int b2 = 2131952497;
		public static int b3 = 2131952549;
		public static int b4 = 2131952601;
		/**
		 * The unbroken run of consecutive values starts here and lasts until u4.
		 */
		public static int c = 2131952342;
		public static int c0 = 2131952394;
		public static int c1 = 2131952446;
		public static int c2 = 2131952498;
		public static int c3 = 2131952550;
		public static int c4 = 2131952602;
		public static int d = 2131952343;
		public static int d0 = 2131952395;
		public static int d1 = 2131952447;
		public static int d2 = 2131952499;
		public static int d3 = 2131952551;
		public static int d4 = 2131952603;
		public static int e = 2131952344;
		public static int e0 = 2131952396;
		public static int e1 = 2131952448;
		public static int e2 = 2131952500;
		public static int e3 = 2131952552;
		public static int e4 = 2131952604;
		public static int f = 2131952345;
		public static int f0 = 2131952397;
		public static int f1 = 2131952449;
		public static int f2 = 2131952501;
		public static int f3 = 2131952553;
		public static int f4 = 2131952605;
		public static int g = 2131952346;
		public static int g0 = 2131952398;
		public static int g1 = 2131952450;
		public static int g2 = 2131952502;
		public static int g3 = 2131952554;
		public static int g4 = 2131952606;
		public static int h = 2131952347;
		public static int h0 = 2131952399;
		public static int h1 = 2131952451;
		public static int h2 = 2131952503;
		public static int h3 = 2131952555;
		public static int h4 = 2131952607;
		public static int i = 2131952348;
		public static int i0 = 2131952400;
		public static int i1 = 2131952452;
		public static int i2 = 2131952504;
		public static int i3 = 2131952556;
		public static int i4 = 2131952608;
		public static int j = 2131952349;
		public static int j0 = 2131952401;
		public static int j1 = 2131952453;
		public static int j2 = 2131952505;
		public static int j3 = 2131952557;
		public static int j4 = 2131952609;
		public static int k = 2131952350;
		public static int k0 = 2131952402;
		public static int k1 = 2131952454;
		public static int k2 = 2131952506;
		public static int k3 = 2131952558;
		public static int k4 = 2131952610;
		public static int l = 2131952351;
		public static int l0 = 2131952403;
		public static int l1 = 2131952455;
		public static int l2 = 2131952507;
		public static int l3 = 2131952559;
		public static int l4 = 2131952611;
		public static int m = 2131952352;
		public static int m0 = 2131952404;
		public static int m1 = 2131952456;
		public static int m2 = 2131952508;
		public static int m3 = 2131952560;
		public static int m4 = 2131952612;
		public static int n = 2131952353;
		public static int n0 = 2131952405;
		public static int n1 = 2131952457;
		public static int n2 = 2131952509;
		public static int n3 = 2131952561;
		public static int n4 = 2131952613;
		public static int o = 2131952354;
		public static int o0 = 2131952406;
		public static int o1 = 2131952458;
		public static int o2 = 2131952510;
		public static int o3 = 2131952562;
		public static int o4 = 2131952614;
		public static int p = 2131952355;
		public static int p0 = 2131952407;
		public static int p1 = 2131952459;
		public static int p2 = 2131952511;
		public static int p3 = 2131952563;
		public static int p4 = 2131952615;
		public static int q = 2131952356;
		public static int q0 = 2131952408;
		public static int q1 = 2131952460;
		public static int q2 = 2131952512;
		public static int q3 = 2131952564;
		public static int q4 = 2131952616;
		public static int r = 2131952357;
		public static int r0 = 2131952409;
		public static int r1 = 2131952461;
		public static int r2 = 2131952513;
		public static int r3 = 2131952565;
		public static int r4 = 2131952617;
		public static int s = 2131952358;
		public static int s0 = 2131952410;
		public static int s1 = 2131952462;
		public static int s2 = 2131952514;
		public static int s3 = 2131952566;
		public static int s4 = 2131952618;
		public static int t = 2131952359;
		public static int t0 = 2131952411;
		public static int t1 = 2131952463;
		public static int t2 = 2131952515;
		public static int t3 = 2131952567;
		public static int t4 = 2131952619;
		public static int u = 2131952360;
		public static int u0 = 2131952412;
		public static int u1 = 2131952464;
		public static int u2 = 2131952516;
		public static int u3 = 2131952568;
		public static int u4 = 2131952620;
		public static int v = 2131952361;
		public static int v0 = 2131952413;
		public static int v1 = 2131952465;
		public static int v2 = 2131952517;
		public static int v3 = 2131952569;
		/**
		 * The consecutive run ends before this name. The value jumps from u4 = 2131952620 to
		 * 2131952805, a gap of 185.
		 */
		public static int v4 = 2131952805;
		public static int w = 2131952362;
		public static int w0 = 2131952414;
		public static int w1 = 2131952466;
		public static int w2 = 2131952518;
		public static int w3 = 2131952570;
		public static int w4 = 2131952806;
		public static int x = 2131952363;
		public static int x0 = 2131952415;
		public static int x1 = 2131952467;
		public static int x2 = 2131952519;
		public static int x3 = 2131952571;
		public static int x4 = 2131952807;
		public static int y = 2131952364;
		public static int y0 = 2131952416;
		public static int y1 = 2131952468;
		public static int y2 = 2131952520;
		public static int y3 = 2131952572;
		public static int y4 = 2131952930;
		public static int z = 2131952365;
		public static int z0 = 2131952417;
		public static int z1 = 2131952469;
		public static int z2 = 2131952521;
		public static int z3 = 2131952573;
		public static int z4 = 2131953004;
	}

	/**
	 * Values rise from a to e, and b and c are consecutive (2132017450, 2132017451). The value of
	 * e, 2132017446 + 100 = 2132017546, is the largest in the whole of ResourceIds.
	 */
	public static final class StyleIds {
		public static int a = 2132017446;
		public static int b = 2132017450;
		public static int c = 2132017451;
		public static int d = 2132017490;
		public static int e = 2132017546;
	}
}
