package app.res;

/** Resource IDs; each field is named after the hexadecimal ID it holds. */
public final class AppResources {
  /**
   * Dimension IDs all start with 0x7f06, so each value falls between 0x7f060000 and 0x7f06ffff,
   * that is 2131099648 to 2131165183.
   */
  public static final class Dimension {
    /**
     * The name and the value encode the same number. 0x7f06005e is 0x7f060000 (2131099648) plus
     * 0x5e (94), which gives 2131099742. Changing either the number or the name alone breaks that
     * match. The hex in a name is lower case and keeps all eight digits.
     */
    public static int dimen_7f06005e = 2131099742;
    /**
     * None of these fields is final, so none is a constant expression. Callers read each value at
     * run time instead of having the number copied into their own code, and a switch cannot use
     * one as a case label.
     */
    public static int dimen_7f06007d = 2131099773;
    /**
     * Every name starts with the byte 0x7f, which keeps every value below 2^31, so each fits a
     * signed int as a positive number. A leading byte of 0x80 or more would read back as a
     * negative int.
     */
    public static int dimen_7f06008d = 2131099789;
    public static int dimen_7f060090 = 2131099792;
    public static int dimen_7f060093 = 2131099795;
    public static int dimen_7f060094 = 2131099796;
    public static int dimen_7f060095 = 2131099797;
    public static int dimen_7f060096 = 2131099798;
    public static int dimen_7f06039a = 2131100570;
    public static int dimen_7f06039b = 2131100571;
    public static int dimen_7f06039c = 2131100572;
    public static int dimen_7f0603b2 = 2131100594;
    public static int dimen_7f0603b3 = 2131100595;
    public static int dimen_7f0603d6 = 2131100630;
    public static int dimen_7f0603d9 = 2131100633;
  }

  /**
   * Drawable2 IDs all start with 0x7f08, which keeps them between 2131230720 and 2131296255. That
   * range is apart from every other nested class.
   */
  public static final class Drawable2 {
    /**
     * 0x7f080282 is 2131230720 plus 0x282 (642), which gives 2131231362.
     */
    public static int drawable_7f080282 = 2131231362;
    public static int drawable_7f0802b3 = 2131231411;
    public static int drawable_7f0802b5 = 2131231413;
    public static int drawable_7f0802d6 = 2131231446;
    public static int drawable_7f0802d7 = 2131231447;
    public static int drawable_7f08032f = 2131231535;
    public static int drawable_7f080330 = 2131231536;
    public static int drawable_7f080331 = 2131231537;
    public static int drawable_7f080333 = 2131231539;
    public static int drawable_7f080334 = 2131231540;
    public static int drawable_7f08034e = 2131231566;
    public static int drawable_7f080373 = 2131231603;
    public static int drawable_7f080374 = 2131231604;
    public static int drawable_7f080375 = 2131231605;
    public static int drawable_7f080376 = 2131231606;
    public static int drawable_7f0803dd = 2131231709;
    public static int drawable_7f0803e1 = 2131231713;
    public static int drawable_7f0803e3 = 2131231715;
    public static int drawable_7f0803e4 = 2131231716;
    public static int drawable_7f0803e6 = 2131231718;
    public static int drawable_7f0803e7 = 2131231719;
    public static int drawable_7f0803e9 = 2131231721;
    public static int drawable_7f08043e = 2131231806;
    public static int drawable_7f08045c = 2131231836;
    public static int drawable_7f080462 = 2131231842;
    public static int drawable_7f080463 = 2131231843;
    /**
     * Fields are not kept in numeric order; here entry 0x00c1 sits between 0x0463 and 0x0477. Each
     * value comes only from its own initializer, so placing a new field anywhere in the class
     * changes no existing value.
     */
    public static int drawable_7f0800c1 = 2131230913;
    public static int drawable_7f080477 = 2131231863;
    public static int drawable_7f0800c2 = 2131230914;
    public static int drawable_7f08048e = 2131231886;
    public static int drawable_7f0800c3 = 2131230915;
    public static int drawable_7f080490 = 2131231888;
    public static int drawable_7f0800c4 = 2131230916;
    public static int drawable_7f080491 = 2131231889;
    public static int drawable_7f0800c5 = 2131230917;
    public static int drawable_7f080492 = 2131231890;
    public static int drawable_7f0800c6 = 2131230918;
    public static int drawable_7f080494 = 2131231892;
    public static int drawable_7f0800c7 = 2131230919;
    public static int drawable_7f080495 = 2131231893;
    public static int drawable_7f0800cb = 2131230923;
    public static int drawable_7f080496 = 2131231894;
    public static int drawable_7f08013f = 2131231039;
    public static int drawable_7f080497 = 2131231895;
    public static int drawable_7f080184 = 2131231108;
    public static int drawable_7f080498 = 2131231896;
    public static int drawable_7f080200 = 2131231232;
    public static int drawable_7f080499 = 2131231897;
    public static int drawable_7f080202 = 2131231234;
    public static int drawable_7f08049a = 2131231898;
    public static int drawable_7f080203 = 2131231235;
    public static int drawable_7f08049b = 2131231899;
    public static int drawable_7f08020b = 2131231243;
    public static int drawable_7f08049c = 2131231900;
    public static int drawable_7f08020c = 2131231244;
    public static int drawable_7f08049d = 2131231901;
    public static int drawable_7f08020d = 2131231245;
    public static int drawable_7f08049e = 2131231902;
    public static int drawable_7f08020e = 2131231246;
    public static int drawable_7f08049f = 2131231903;
    public static int drawable_7f08020f = 2131231247;
    public static int drawable_7f0804a1 = 2131231905;
    public static int drawable_7f080210 = 2131231248;
    public static int drawable_7f0804a2 = 2131231906;
    public static int drawable_7f080211 = 2131231249;
    public static int drawable_7f0804a3 = 2131231907;
    public static int drawable_7f080212 = 2131231250;
    public static int drawable_7f0804a4 = 2131231908;
    public static int drawable_7f080213 = 2131231251;
    public static int drawable_7f0804a5 = 2131231909;
    public static int drawable_7f080216 = 2131231254;
    public static int drawable_7f0804a7 = 2131231911;
    public static int drawable_7f080217 = 2131231255;
    public static int drawable_7f0804ab = 2131231915;
    public static int drawable_7f080218 = 2131231256;
    public static int drawable_7f08027f = 2131231359;
  }

  /**
   * Each name spells out its own value, and Java forbids two fields with the same name in one
   * class. So while that naming holds, no two fields here share a value. Each nested class has its
   * own second byte, so no value can appear in two classes either.
   */
  public static final class Id {
    /**
     * Id values start with 0x7f0a, so they run from 2131361792 to 2131427327. 0x7f0a0128 is
     * 2131361792 plus 0x128 (296), which gives 2131362088.
     */
    public static int id_7f0a0128 = 2131362088;

    public static int id_7f0a02b0 = 2131362480;

    public static int id_7f0a0333 = 2131362611;

    public static int id_7f0a0436 = 2131362870;

    public static int id_7f0a05d3 = 2131363283;

    public static int id_7f0a0622 = 2131363362;

    public static int id_7f0a0797 = 2131363735;

    public static int id_7f0a080b = 2131363851;

    public static int id_7f0a08a5 = 2131364005;

    public static int id_7f0a012a = 2131362090;

    public static int id_7f0a02b9 = 2131362489;

    public static int id_7f0a0334 = 2131362612;

    public static int id_7f0a043f = 2131362879;

    public static int id_7f0a05d4 = 2131363284;

    public static int id_7f0a0623 = 2131363363;

    public static int id_7f0a0799 = 2131363737;

    public static int id_7f0a080f = 2131363855;

    public static int id_7f0a08a6 = 2131364006;

    public static int id_7f0a0133 = 2131362099;

    public static int id_7f0a02c7 = 2131362503;

    public static int id_7f0a0335 = 2131362613;

    public static int id_7f0a044c = 2131362892;

    public static int id_7f0a05d5 = 2131363285;

    public static int id_7f0a0624 = 2131363364;

    public static int id_7f0a07a0 = 2131363744;

    public static int id_7f0a0812 = 2131363858;

    public static int id_7f0a08a7 = 2131364007;

    public static int id_7f0a0144 = 2131362116;

    public static int id_7f0a02c8 = 2131362504;

    public static int id_7f0a033a = 2131362618;

    public static int id_7f0a044d = 2131362893;

    public static int id_7f0a05d6 = 2131363286;

    public static int id_7f0a0625 = 2131363365;

    public static int id_7f0a07a1 = 2131363745;

    public static int id_7f0a081a = 2131363866;

    public static int id_7f0a08a9 = 2131364009;

    public static int id_7f0a0150 = 2131362128;

    public static int id_7f0a02cc = 2131362508;

    public static int id_7f0a033b = 2131362619;

    public static int id_7f0a0452 = 2131362898;

    public static int id_7f0a05d7 = 2131363287;

    public static int id_7f0a0643 = 2131363395;

    public static int id_7f0a07a5 = 2131363749;

    public static int id_7f0a081b = 2131363867;

    public static int id_7f0a08aa = 2131364010;

    public static int id_7f0a0153 = 2131362131;

    public static int id_7f0a02cf = 2131362511;

    public static int id_7f0a033c = 2131362620;

    public static int id_7f0a0453 = 2131362899;

    public static int id_7f0a05d8 = 2131363288;

    public static int id_7f0a0668 = 2131363432;

    public static int id_7f0a07a7 = 2131363751;

    public static int id_7f0a081e = 2131363870;

    public static int id_7f0a08ab = 2131364011;

    public static int id_7f0a0156 = 2131362134;

    public static int id_7f0a02d1 = 2131362513;

    public static int id_7f0a033e = 2131362622;

    public static int id_7f0a0454 = 2131362900;

    public static int id_7f0a05d9 = 2131363289;

    public static int id_7f0a066b = 2131363435;

    public static int id_7f0a07a8 = 2131363752;

    public static int id_7f0a0821 = 2131363873;

    public static int id_7f0a08ac = 2131364012;

    public static int id_7f0a0157 = 2131362135;

    public static int id_7f0a02d4 = 2131362516;

    public static int id_7f0a0340 = 2131362624;

    public static int id_7f0a0456 = 2131362902;

    public static int id_7f0a05da = 2131363290;

    public static int id_7f0a066c = 2131363436;

    public static int id_7f0a07a9 = 2131363753;

    public static int id_7f0a0823 = 2131363875;

    public static int id_7f0a08ae = 2131364014;

    public static int id_7f0a0158 = 2131362136;

    public static int id_7f0a02d5 = 2131362517;

    public static int id_7f0a0341 = 2131362625;

    public static int id_7f0a0458 = 2131362904;

    public static int id_7f0a05df = 2131363295;

    public static int id_7f0a066d = 2131363437;

    public static int id_7f0a07aa = 2131363754;

    public static int id_7f0a082c = 2131363884;

    public static int id_7f0a08af = 2131364015;

    public static int id_7f0a015c = 2131362140;

    public static int id_7f0a02d6 = 2131362518;

    public static int id_7f0a0342 = 2131362626;

    public static int id_7f0a0472 = 2131362930;

    public static int id_7f0a05e1 = 2131363297;

    public static int id_7f0a0676 = 2131363446;

    public static int id_7f0a07ab = 2131363755;

    public static int id_7f0a082e = 2131363886;

    public static int id_7f0a08b0 = 2131364016;

    public static int id_7f0a0165 = 2131362149;

    public static int id_7f0a02d7 = 2131362519;

    public static int id_7f0a0343 = 2131362627;

    public static int id_7f0a0473 = 2131362931;

    public static int id_7f0a05e2 = 2131363298;

    public static int id_7f0a0677 = 2131363447;

    public static int id_7f0a07ac = 2131363756;

    public static int id_7f0a0832 = 2131363890;

    public static int id_7f0a08b2 = 2131364018;

    public static int id_7f0a017e = 2131362174;

    public static int id_7f0a02d8 = 2131362520;

    public static int id_7f0a0344 = 2131362628;

    public static int id_7f0a0485 = 2131362949;

    public static int id_7f0a05e3 = 2131363299;

    public static int id_7f0a0679 = 2131363449;

    public static int id_7f0a07ad = 2131363757;

    public static int id_7f0a0834 = 2131363892;

    public static int id_7f0a08b3 = 2131364019;

    public static int id_7f0a019b = 2131362203;

    public static int id_7f0a02db = 2131362523;

    public static int id_7f0a0345 = 2131362629;

    public static int id_7f0a0491 = 2131362961;

    public static int id_7f0a05e4 = 2131363300;

    public static int id_7f0a069e = 2131363486;

    public static int id_7f0a07af = 2131363759;

    public static int id_7f0a0835 = 2131363893;

    public static int id_7f0a08b4 = 2131364020;

    public static int id_7f0a01a0 = 2131362208;

    public static int id_7f0a02dc = 2131362524;

    public static int id_7f0a0346 = 2131362630;

    public static int id_7f0a0496 = 2131362966;

    public static int id_7f0a05e5 = 2131363301;

    public static int id_7f0a069f = 2131363487;

    public static int id_7f0a07b1 = 2131363761;

    public static int id_7f0a0836 = 2131363894;

    public static int id_7f0a08b6 = 2131364022;

    public static int id_7f0a01aa = 2131362218;

    public static int id_7f0a02dd = 2131362525;

    public static int id_7f0a0352 = 2131362642;

    public static int id_7f0a049d = 2131362973;

    public static int id_7f0a05e6 = 2131363302;

    public static int id_7f0a06a0 = 2131363488;

    public static int id_7f0a07b2 = 2131363762;

    public static int id_7f0a0838 = 2131363896;

    public static int id_7f0a08b7 = 2131364023;

    public static int id_7f0a01b5 = 2131362229;

    public static int id_7f0a02df = 2131362527;

    public static int id_7f0a0353 = 2131362643;

    public static int id_7f0a04a9 = 2131362985;

    public static int id_7f0a05e7 = 2131363303;

    public static int id_7f0a06bd = 2131363517;

    public static int id_7f0a07b6 = 2131363766;

    public static int id_7f0a083a = 2131363898;

    public static int id_7f0a08b8 = 2131364024;

    public static int id_7f0a01db = 2131362267;

    public static int id_7f0a02e0 = 2131362528;

    public static int id_7f0a0354 = 2131362644;

    public static int id_7f0a04ad = 2131362989;

    public static int id_7f0a05eb = 2131363307;

    public static int id_7f0a06c9 = 2131363529;

    public static int id_7f0a07b7 = 2131363767;

    public static int id_7f0a083f = 2131363903;

    public static int id_7f0a08b9 = 2131364025;

    public static int id_7f0a01dc = 2131362268;

    public static int id_7f0a02e2 = 2131362530;

    public static int id_7f0a035e = 2131362654;

    public static int id_7f0a04ae = 2131362990;

    public static int id_7f0a05ed = 2131363309;

    public static int id_7f0a06f7 = 2131363575;

    public static int id_7f0a07b8 = 2131363768;

    public static int id_7f0a0842 = 2131363906;

    public static int id_7f0a08c2 = 2131364034;

    public static int id_7f0a01dd = 2131362269;

    public static int id_7f0a02e3 = 2131362531;

    public static int id_7f0a0360 = 2131362656;

    public static int id_7f0a04af = 2131362991;

    public static int id_7f0a05ee = 2131363310;

    public static int id_7f0a06fa = 2131363578;

    public static int id_7f0a07b9 = 2131363769;

    public static int id_7f0a0845 = 2131363909;

    public static int id_7f0a08c4 = 2131364036;

    public static int id_7f0a01de = 2131362270;

    public static int id_7f0a02e4 = 2131362532;

    public static int id_7f0a0361 = 2131362657;

    public static int id_7f0a04b0 = 2131362992;

    public static int id_7f0a05ef = 2131363311;

    public static int id_7f0a06ff = 2131363583;

    public static int id_7f0a07ba = 2131363770;

    public static int id_7f0a0846 = 2131363910;

    public static int id_7f0a08c5 = 2131364037;

    public static int id_7f0a01df = 2131362271;

    public static int id_7f0a02ef = 2131362543;

    public static int id_7f0a0366 = 2131362662;

    public static int id_7f0a050b = 2131363083;

    public static int id_7f0a05f0 = 2131363312;

    public static int id_7f0a0707 = 2131363591;

    public static int id_7f0a07be = 2131363774;

    public static int id_7f0a0856 = 2131363926;

    public static int id_7f0a08c9 = 2131364041;

    public static int id_7f0a01e0 = 2131362272;

    public static int id_7f0a02f3 = 2131362547;

    public static int id_7f0a036d = 2131362669;

    public static int id_7f0a050c = 2131363084;

    public static int id_7f0a05f6 = 2131363318;

    public static int id_7f0a0708 = 2131363592;

    public static int id_7f0a07bf = 2131363775;

    public static int id_7f0a085c = 2131363932;

    public static int id_7f0a08de = 2131364062;

    public static int id_7f0a01e1 = 2131362273;

    public static int id_7f0a02f4 = 2131362548;

    public static int id_7f0a0377 = 2131362679;

    public static int id_7f0a0519 = 2131363097;

    public static int id_7f0a05f7 = 2131363319;

    public static int id_7f0a0709 = 2131363593;

    public static int id_7f0a07c0 = 2131363776;

    public static int id_7f0a085f = 2131363935;

    public static int id_7f0a08f5 = 2131364085;

    public static int id_7f0a01e2 = 2131362274;

    public static int id_7f0a02f7 = 2131362551;

    public static int id_7f0a0383 = 2131362691;

    public static int id_7f0a0539 = 2131363129;

    public static int id_7f0a05f8 = 2131363320;

    public static int id_7f0a070a = 2131363594;

    public static int id_7f0a07c2 = 2131363778;

    public static int id_7f0a0864 = 2131363940;

    public static int id_7f0a0937 = 2131364151;

    public static int id_7f0a01e3 = 2131362275;

    public static int id_7f0a02f9 = 2131362553;

    public static int id_7f0a0384 = 2131362692;

    public static int id_7f0a0542 = 2131363138;

    public static int id_7f0a05f9 = 2131363321;

    public static int id_7f0a070b = 2131363595;

    public static int id_7f0a07c3 = 2131363779;

    public static int id_7f0a0865 = 2131363941;

    public static int id_7f0a0954 = 2131364180;

    public static int id_7f0a01e4 = 2131362276;

    public static int id_7f0a02fb = 2131362555;

    public static int id_7f0a038d = 2131362701;

    public static int id_7f0a0544 = 2131363140;

    public static int id_7f0a05fe = 2131363326;

    public static int id_7f0a070d = 2131363597;

    public static int id_7f0a07c4 = 2131363780;

    public static int id_7f0a0866 = 2131363942;

    public static int id_7f0a0958 = 2131364184;

    /**
     * This is the lowest entry in the class, and its name keeps the leading zeros. 0x0025 (37)
     * added to 2131361792 gives 2131361829.
     */
    public static int id_7f0a0025 = 2131361829;

    public static int id_7f0a01e5 = 2131362277;

    public static int id_7f0a02fc = 2131362556;

    public static int id_7f0a0393 = 2131362707;

    public static int id_7f0a0552 = 2131363154;

    public static int id_7f0a0601 = 2131363329;

    public static int id_7f0a070e = 2131363598;

    public static int id_7f0a07c5 = 2131363781;

    public static int id_7f0a0867 = 2131363943;

    public static int id_7f0a0970 = 2131364208;

    public static int id_7f0a004b = 2131361867;

    public static int id_7f0a01e6 = 2131362278;

    public static int id_7f0a02fe = 2131362558;

    public static int id_7f0a03b5 = 2131362741;

    public static int id_7f0a0596 = 2131363222;

    public static int id_7f0a0602 = 2131363330;

    public static int id_7f0a070f = 2131363599;

    public static int id_7f0a07d3 = 2131363795;

    public static int id_7f0a0868 = 2131363944;

    public static int id_7f0a0971 = 2131364209;

    public static int id_7f0a0062 = 2131361890;

    public static int id_7f0a01e7 = 2131362279;

    public static int id_7f0a02ff = 2131362559;

    public static int id_7f0a03b6 = 2131362742;

    public static int id_7f0a059e = 2131363230;

    public static int id_7f0a0603 = 2131363331;

    public static int id_7f0a0710 = 2131363600;

    public static int id_7f0a07dc = 2131363804;

    public static int id_7f0a0869 = 2131363945;

    public static int id_7f0a0972 = 2131364210;

    public static int id_7f0a0064 = 2131361892;

    public static int id_7f0a01eb = 2131362283;

    public static int id_7f0a0300 = 2131362560;

    public static int id_7f0a03c0 = 2131362752;

    public static int id_7f0a05a3 = 2131363235;

    public static int id_7f0a0604 = 2131363332;

    public static int id_7f0a0711 = 2131363601;

    public static int id_7f0a07de = 2131363806;

    public static int id_7f0a086a = 2131363946;

    public static int id_7f0a0973 = 2131364211;

    public static int id_7f0a0066 = 2131361894;

    public static int id_7f0a01ed = 2131362285;

    public static int id_7f0a0301 = 2131362561;

    public static int id_7f0a03e9 = 2131362793;

    public static int id_7f0a05ac = 2131363244;

    public static int id_7f0a0605 = 2131363333;

    public static int id_7f0a0713 = 2131363603;

    public static int id_7f0a07df = 2131363807;

    public static int id_7f0a086b = 2131363947;

    public static int id_7f0a0974 = 2131364212;

    public static int id_7f0a0079 = 2131361913;

    public static int id_7f0a01ef = 2131362287;

    public static int id_7f0a0302 = 2131362562;

    public static int id_7f0a03ec = 2131362796;

    public static int id_7f0a05b4 = 2131363252;

    public static int id_7f0a0607 = 2131363335;

    public static int id_7f0a0714 = 2131363604;

    public static int id_7f0a07e0 = 2131363808;

    public static int id_7f0a086c = 2131363948;

    public static int id_7f0a0975 = 2131364213;

    public static int id_7f0a007b = 2131361915;

    public static int id_7f0a01f0 = 2131362288;

    public static int id_7f0a0303 = 2131362563;

    public static int id_7f0a03f0 = 2131362800;

    public static int id_7f0a05b5 = 2131363253;

    public static int id_7f0a0608 = 2131363336;

    public static int id_7f0a0715 = 2131363605;

    public static int id_7f0a07e3 = 2131363811;

    public static int id_7f0a086e = 2131363950;

    public static int id_7f0a0976 = 2131364214;

    public static int id_7f0a00a0 = 2131361952;

    public static int id_7f0a01f1 = 2131362289;

    public static int id_7f0a0304 = 2131362564;

    public static int id_7f0a03f8 = 2131362808;

    public static int id_7f0a05b6 = 2131363254;

    public static int id_7f0a060d = 2131363341;

    public static int id_7f0a0718 = 2131363608;

    public static int id_7f0a07e6 = 2131363814;

    public static int id_7f0a086f = 2131363951;

    public static int id_7f0a0977 = 2131364215;

    public static int id_7f0a00a1 = 2131361953;

    public static int id_7f0a01f4 = 2131362292;

    public static int id_7f0a030a = 2131362570;

    public static int id_7f0a03fb = 2131362811;

    public static int id_7f0a05b7 = 2131363255;

    public static int id_7f0a060e = 2131363342;

    public static int id_7f0a071f = 2131363615;

    public static int id_7f0a07e7 = 2131363815;

    public static int id_7f0a0870 = 2131363952;

    public static int id_7f0a0978 = 2131364216;

    public static int id_7f0a00a4 = 2131361956;

    public static int id_7f0a01f6 = 2131362294;

    public static int id_7f0a030c = 2131362572;

    public static int id_7f0a03ff = 2131362815;

    public static int id_7f0a05b8 = 2131363256;

    public static int id_7f0a060f = 2131363343;

    public static int id_7f0a0723 = 2131363619;

    public static int id_7f0a07e9 = 2131363817;

    public static int id_7f0a0875 = 2131363957;

    public static int id_7f0a0987 = 2131364231;

    public static int id_7f0a00cb = 2131361995;

    public static int id_7f0a01fe = 2131362302;

    public static int id_7f0a0314 = 2131362580;

    public static int id_7f0a0405 = 2131362821;

    public static int id_7f0a05b9 = 2131363257;

    public static int id_7f0a0610 = 2131363344;

    public static int id_7f0a072a = 2131363626;

    public static int id_7f0a07ea = 2131363818;

    public static int id_7f0a087a = 2131363962;

    public static int id_7f0a0989 = 2131364233;

    public static int id_7f0a00cc = 2131361996;

    public static int id_7f0a01ff = 2131362303;

    public static int id_7f0a0316 = 2131362582;

    public static int id_7f0a0407 = 2131362823;

    public static int id_7f0a05bb = 2131363259;

    public static int id_7f0a0611 = 2131363345;

    public static int id_7f0a075b = 2131363675;

    public static int id_7f0a07eb = 2131363819;

    public static int id_7f0a087b = 2131363963;

    public static int id_7f0a098a = 2131364234;

    public static int id_7f0a00d0 = 2131362000;

    public static int id_7f0a024f = 2131362383;

    public static int id_7f0a0317 = 2131362583;

    public static int id_7f0a0412 = 2131362834;

    public static int id_7f0a05bc = 2131363260;

    public static int id_7f0a0612 = 2131363346;

    public static int id_7f0a075c = 2131363676;

    public static int id_7f0a07f3 = 2131363827;

    public static int id_7f0a087e = 2131363966;

    public static int id_7f0a098b = 2131364235;

    public static int id_7f0a00d1 = 2131362001;

    public static int id_7f0a0250 = 2131362384;

    public static int id_7f0a0318 = 2131362584;

    public static int id_7f0a0413 = 2131362835;

    public static int id_7f0a05bd = 2131363261;

    public static int id_7f0a0613 = 2131363347;

    public static int id_7f0a075d = 2131363677;

    public static int id_7f0a07f4 = 2131363828;

    public static int id_7f0a087f = 2131363967;

    public static int id_7f0a098c = 2131364236;

    public static int id_7f0a00d9 = 2131362009;

    public static int id_7f0a0252 = 2131362386;

    public static int id_7f0a031d = 2131362589;

    public static int id_7f0a0418 = 2131362840;

    public static int id_7f0a05be = 2131363262;

    public static int id_7f0a0614 = 2131363348;

    public static int id_7f0a075e = 2131363678;

    public static int id_7f0a07f9 = 2131363833;

    public static int id_7f0a0884 = 2131363972;

    public static int id_7f0a098f = 2131364239;

    public static int id_7f0a00dc = 2131362012;

    public static int id_7f0a0255 = 2131362389;

    public static int id_7f0a0322 = 2131362594;

    public static int id_7f0a0419 = 2131362841;

    public static int id_7f0a05c0 = 2131363264;

    public static int id_7f0a0615 = 2131363349;

    public static int id_7f0a075f = 2131363679;

    public static int id_7f0a07fa = 2131363834;

    public static int id_7f0a088b = 2131363979;

    public static int id_7f0a0991 = 2131364241;

    public static int id_7f0a00dd = 2131362013;

    public static int id_7f0a0256 = 2131362390;

    public static int id_7f0a0323 = 2131362595;

    public static int id_7f0a041b = 2131362843;

    public static int id_7f0a05c1 = 2131363265;

    public static int id_7f0a0616 = 2131363350;

    public static int id_7f0a0760 = 2131363680;

    public static int id_7f0a07fb = 2131363835;

    public static int id_7f0a088c = 2131363980;

    public static int id_7f0a0993 = 2131364243;

    public static int id_7f0a00f3 = 2131362035;

    public static int id_7f0a0257 = 2131362391;

    public static int id_7f0a0324 = 2131362596;

    public static int id_7f0a041c = 2131362844;

    public static int id_7f0a05c2 = 2131363266;

    public static int id_7f0a0617 = 2131363351;

    public static int id_7f0a0761 = 2131363681;

    public static int id_7f0a07fc = 2131363836;

    public static int id_7f0a088d = 2131363981;

    public static int id_7f0a09c1 = 2131364289;

    public static int id_7f0a0104 = 2131362052;

    public static int id_7f0a0258 = 2131362392;

    public static int id_7f0a0325 = 2131362597;

    public static int id_7f0a041e = 2131362846;

    public static int id_7f0a05c3 = 2131363267;

    public static int id_7f0a0618 = 2131363352;

    public static int id_7f0a0762 = 2131363682;

    public static int id_7f0a0800 = 2131363840;

    public static int id_7f0a0892 = 2131363986;

    public static int id_7f0a0105 = 2131362053;

    public static int id_7f0a025f = 2131362399;

    public static int id_7f0a0326 = 2131362598;

    public static int id_7f0a041f = 2131362847;

    public static int id_7f0a05c4 = 2131363268;

    public static int id_7f0a0619 = 2131363353;

    public static int id_7f0a0765 = 2131363685;

    public static int id_7f0a0801 = 2131363841;

    public static int id_7f0a0893 = 2131363987;

    public static int id_7f0a0106 = 2131362054;

    public static int id_7f0a0269 = 2131362409;

    public static int id_7f0a0328 = 2131362600;

    public static int id_7f0a0426 = 2131362854;

    public static int id_7f0a05ca = 2131363274;

    public static int id_7f0a061a = 2131363354;

    public static int id_7f0a0766 = 2131363686;

    public static int id_7f0a0802 = 2131363842;

    public static int id_7f0a0896 = 2131363990;

    public static int id_7f0a0114 = 2131362068;

    public static int id_7f0a026f = 2131362415;

    public static int id_7f0a0329 = 2131362601;

    public static int id_7f0a0428 = 2131362856;

    public static int id_7f0a05cc = 2131363276;

    public static int id_7f0a061b = 2131363355;

    public static int id_7f0a076c = 2131363692;

    public static int id_7f0a0804 = 2131363844;

    public static int id_7f0a089f = 2131363999;

    public static int id_7f0a011c = 2131362076;

    public static int id_7f0a0298 = 2131362456;

    public static int id_7f0a032a = 2131362602;

    public static int id_7f0a042b = 2131362859;

    public static int id_7f0a05cd = 2131363277;

    public static int id_7f0a061c = 2131363356;

    public static int id_7f0a0771 = 2131363697;

    public static int id_7f0a0805 = 2131363845;

    public static int id_7f0a08a1 = 2131364001;

    public static int id_7f0a011d = 2131362077;

    public static int id_7f0a029a = 2131362458;

    public static int id_7f0a032b = 2131362603;

    public static int id_7f0a042e = 2131362862;

    public static int id_7f0a05ce = 2131363278;

    public static int id_7f0a061d = 2131363357;

    public static int id_7f0a0775 = 2131363701;

    public static int id_7f0a0807 = 2131363847;

    public static int id_7f0a08a2 = 2131364002;

    public static int id_7f0a0126 = 2131362086;

    public static int id_7f0a029b = 2131362459;

    public static int id_7f0a032c = 2131362604;

    public static int id_7f0a0431 = 2131362865;

    public static int id_7f0a05d1 = 2131363281;

    public static int id_7f0a061e = 2131363358;

    public static int id_7f0a0776 = 2131363702;

    public static int id_7f0a0809 = 2131363849;

    public static int id_7f0a08a3 = 2131364003;

    public static int id_7f0a0127 = 2131362087;

    public static int id_7f0a029c = 2131362460;

    public static int id_7f0a0332 = 2131362610;

    public static int id_7f0a0433 = 2131362867;

    public static int id_7f0a05d2 = 2131363282;

    public static int id_7f0a061f = 2131363359;

    public static int id_7f0a0786 = 2131363718;

    public static int id_7f0a080a = 2131363850;

    public static int id_7f0a08a4 = 2131364004;
  }

  /**
   * Layout2 IDs all start with 0x7f0d, so each value lies between 2131558400 and 2131623935.
   */
  public static final class Layout2 {
    /**
     * 0x7f0d0063 is 2131558400 plus 0x63 (99), which gives 2131558499.
     */
    public static int layout_7f0d0063 = 2131558499;

    public static int layout_7f0d01a6 = 2131558822;

    public static int layout_7f0d0064 = 2131558500;

    public static int layout_7f0d01a7 = 2131558823;

    public static int layout_7f0d0065 = 2131558501;

    public static int layout_7f0d01a8 = 2131558824;

    public static int layout_7f0d0066 = 2131558502;

    public static int layout_7f0d01c7 = 2131558855;

    public static int layout_7f0d0067 = 2131558503;

    public static int layout_7f0d01cd = 2131558861;

    public static int layout_7f0d006a = 2131558506;

    public static int layout_7f0d01d8 = 2131558872;

    public static int layout_7f0d0070 = 2131558512;

    public static int layout_7f0d01d9 = 2131558873;

    public static int layout_7f0d0072 = 2131558514;

    public static int layout_7f0d01da = 2131558874;

    public static int layout_7f0d0074 = 2131558516;

    public static int layout_7f0d01de = 2131558878;

    public static int layout_7f0d0075 = 2131558517;

    public static int layout_7f0d01e3 = 2131558883;

    public static int layout_7f0d0077 = 2131558519;

    public static int layout_7f0d01e4 = 2131558884;

    public static int layout_7f0d0078 = 2131558520;

    public static int layout_7f0d01e5 = 2131558885;

    public static int layout_7f0d007b = 2131558523;

    public static int layout_7f0d01e6 = 2131558886;

    public static int layout_7f0d007d = 2131558525;

    public static int layout_7f0d01e7 = 2131558887;

    public static int layout_7f0d007e = 2131558526;

    public static int layout_7f0d01e8 = 2131558888;

    public static int layout_7f0d007f = 2131558527;

    public static int layout_7f0d01e9 = 2131558889;

    public static int layout_7f0d0080 = 2131558528;

    public static int layout_7f0d01ea = 2131558890;

    public static int layout_7f0d0082 = 2131558530;

    public static int layout_7f0d01eb = 2131558891;

    public static int layout_7f0d0089 = 2131558537;

    public static int layout_7f0d01ec = 2131558892;

    public static int layout_7f0d008a = 2131558538;

    public static int layout_7f0d01ed = 2131558893;

    public static int layout_7f0d008b = 2131558539;

    public static int layout_7f0d027a = 2131559034;

    public static int layout_7f0d008c = 2131558540;

    public static int layout_7f0d0283 = 2131559043;

    public static int layout_7f0d008d = 2131558541;

    public static int layout_7f0d0285 = 2131559045;

    public static int layout_7f0d008e = 2131558542;

    public static int layout_7f0d0286 = 2131559046;

    public static int layout_7f0d008f = 2131558543;

    public static int layout_7f0d028a = 2131559050;

    public static int layout_7f0d0090 = 2131558544;

    public static int layout_7f0d028b = 2131559051;

    /**
     * Entries are interleaved rather than sorted. 0x7f0d002c is 2131558400 plus 0x2c (44), which
     * gives 2131558444.
     */
    public static int layout_7f0d002c = 2131558444;

    public static int layout_7f0d0091 = 2131558545;

    public static int layout_7f0d028d = 2131559053;

    public static int layout_7f0d002d = 2131558445;

    public static int layout_7f0d0092 = 2131558546;

    public static int layout_7f0d02a2 = 2131559074;

    public static int layout_7f0d0030 = 2131558448;

    public static int layout_7f0d0096 = 2131558550;

    public static int layout_7f0d02dc = 2131559132;

    public static int layout_7f0d0031 = 2131558449;

    public static int layout_7f0d0141 = 2131558721;

    public static int layout_7f0d02dd = 2131559133;

    public static int layout_7f0d0033 = 2131558451;

    public static int layout_7f0d0142 = 2131558722;

    public static int layout_7f0d02de = 2131559134;

    public static int layout_7f0d0034 = 2131558452;

    public static int layout_7f0d0143 = 2131558723;

    public static int layout_7f0d02df = 2131559135;

    public static int layout_7f0d0035 = 2131558453;

    public static int layout_7f0d0144 = 2131558724;

    public static int layout_7f0d02e0 = 2131559136;

    public static int layout_7f0d0037 = 2131558455;

    public static int layout_7f0d0151 = 2131558737;

    public static int layout_7f0d02e1 = 2131559137;

    public static int layout_7f0d0038 = 2131558456;

    public static int layout_7f0d0159 = 2131558745;

    public static int layout_7f0d02e2 = 2131559138;

    public static int layout_7f0d003b = 2131558459;

    public static int layout_7f0d015a = 2131558746;

    public static int layout_7f0d003c = 2131558460;

    public static int layout_7f0d015b = 2131558747;

    public static int layout_7f0d003d = 2131558461;

    public static int layout_7f0d015c = 2131558748;

    public static int layout_7f0d0041 = 2131558465;

    public static int layout_7f0d015d = 2131558749;

    public static int layout_7f0d0042 = 2131558466;

    public static int layout_7f0d016a = 2131558762;

    public static int layout_7f0d0043 = 2131558467;

    public static int layout_7f0d0171 = 2131558769;

    public static int layout_7f0d0044 = 2131558468;

    public static int layout_7f0d0179 = 2131558777;

    public static int layout_7f0d0045 = 2131558469;

    public static int layout_7f0d017a = 2131558778;

    public static int layout_7f0d0046 = 2131558470;

    public static int layout_7f0d017b = 2131558779;

    public static int layout_7f0d0048 = 2131558472;

    public static int layout_7f0d017c = 2131558780;

    public static int layout_7f0d0049 = 2131558473;

    public static int layout_7f0d017d = 2131558781;

    public static int layout_7f0d004a = 2131558474;

    public static int layout_7f0d017e = 2131558782;

    public static int layout_7f0d005e = 2131558494;

    public static int layout_7f0d018b = 2131558795;

    public static int layout_7f0d005f = 2131558495;

    public static int layout_7f0d018c = 2131558796;

    public static int layout_7f0d0060 = 2131558496;

    public static int layout_7f0d018d = 2131558797;

    public static int layout_7f0d0061 = 2131558497;

    public static int layout_7f0d01a1 = 2131558817;

    public static int layout_7f0d0062 = 2131558498;

    public static int layout_7f0d01a5 = 2131558821;
  }

  /**
   * Text IDs all start with 0x7f13, so each value lies between 2131951616 and 2132017151.
   */
  public static final class Text {
    /**
     * 0x7f1304b6 is 2131951616 plus 0x4b6 (1206), which gives 2131952822.
     */
    public static int text_7f1304b6 = 2131952822;

    public static int text_7f13051e = 2131952926;

    public static int text_7f130524 = 2131952932;

    public static int text_7f130549 = 2131952969;

    public static int text_7f13055f = 2131952991;

    public static int text_7f130561 = 2131952993;

    public static int text_7f130562 = 2131952994;

    public static int text_7f130564 = 2131952996;

    public static int text_7f130565 = 2131952997;

    public static int text_7f130566 = 2131952998;

    public static int text_7f130568 = 2131953000;

    public static int text_7f130569 = 2131953001;

    public static int text_7f130141 = 2131951937;

    public static int text_7f130142 = 2131951938;

    public static int text_7f130143 = 2131951939;

    public static int text_7f13014d = 2131951949;

    public static int text_7f13014e = 2131951950;

    public static int text_7f13016f = 2131951983;

    public static int text_7f130170 = 2131951984;

    public static int text_7f13017d = 2131951997;

    public static int text_7f130187 = 2131952007;

    public static int text_7f13018b = 2131952011;

    public static int text_7f13018c = 2131952012;

    public static int text_7f13018e = 2131952014;

    public static int text_7f13018f = 2131952015;

    public static int text_7f130190 = 2131952016;

    public static int text_7f1301c1 = 2131952065;

    public static int text_7f13020b = 2131952139;

    public static int text_7f13023f = 2131952191;

    public static int text_7f130240 = 2131952192;

    public static int text_7f130243 = 2131952195;

    public static int text_7f130432 = 2131952690;

    public static int text_7f130435 = 2131952693;

    public static int text_7f13043f = 2131952703;

    public static int text_7f13044c = 2131952716;

    public static int text_7f13044e = 2131952718;

    public static int text_7f130451 = 2131952721;

    public static int text_7f1304a4 = 2131952804;
  }
}
