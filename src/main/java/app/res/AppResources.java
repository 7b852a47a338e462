/*
 * Collects integer resource IDs into static nested holder classes, one or two per kind of
 * resource: dimensions, drawables, view IDs, layouts and strings. Each field gets its value once,
 * when its own nested class is first initialized, either from a decimal literal or from a field of
 * R, sometimes one with a different name. There are no methods, instances or shared state beyond
 * the fields, so callers just read paths such as AppResources.Id.title_text. No field is final, so
 * none is a constant expression, and an assignment anywhere changes what every later reader of
 * that field sees.
 */
package app.res;

/** Resource IDs; each field is named after the hexadecimal ID it holds. */
public final class AppResources {
  /**
   * Holds fifteen fields, all literal numbers and none read from R, so these values stay as
   * written here regardless of any other class. The names share the prefix 7f06 and differ only in
   * their last four hex digits. 0x7f060000 is 2131099648, so each value is that base plus a small
   * entry number, and all of them stay well under Integer.MAX_VALUE, 2147483647, so they are
   * positive ints.
   */
  public static final class Dimension {
    /**
     * Worked check of the name-to-value rule: 0x7f06005e is 0x7f060000 plus 0x5e, that is
     * 2131099648 plus 94, which gives the 2131099742 assigned here. Redoing this sum is a quick
     * way to confirm that an edited line still matches its name, because nothing in the code
     * enforces the match.
     */
    public static int dimen_7f06005e = 2131099742;
    public static int dimen_7f06007d = 2131099773;
    public static int dimen_7f06008d = 2131099789;
    public static int dimen_7f060090 = 2131099792;
    /**
     * The four fields with suffixes 0x93 to 0x96 hold the consecutive values 2131099795 to
     * 2131099798, in step with the suffixes. A gap in the values without a matching gap in the
     * names would mean that name and value no longer agree.
     */
    public static int dimen_7f060093 = 2131099795;
    public static int dimen_7f060094 = 2131099796;
    public static int dimen_7f060095 = 2131099797;
    public static int dimen_7f060096 = 2131099798;
    /**
     * The jump in suffix from 0x96 to 0x39a shows up as a jump of 772 in value: 0x39a is 922, and
     * 2131099648 plus 922 is 2131100570, which is 772 above the 2131099798 held by the field
     * before it.
     */
    public static int dimen_7f06039a = 2131100570;
    public static int dimen_7f06039b = 2131100571;
    public static int dimen_7f06039c = 2131100572;
    /**
     * 0x3b2 is 946, so this field holds 2131099648 plus 946, or 2131100594. The next field, with
     * suffix 0x3b3, is exactly one higher.
     */
    public static int dimen_7f0603b2 = 2131100594;
    public static int dimen_7f0603b3 = 2131100595;
    /**
     * The last two dimension suffixes are 0x3d6, which is 982, and 0x3d9, which is 985. Their
     * values, 2131100630 and 2131100633, therefore differ by three, just as the suffixes do.
     */
    public static int dimen_7f0603d6 = 2131100630;
    public static int dimen_7f0603d9 = 2131100633;
  }

  /**
   * Mixes literal drawable IDs, whose names start with 7f08, with three fields read from
   * R.drawable. A drawable may be listed here or in the Drawable class further down, so a search
   * for a drawable ID has to look in both. The literals are not in numeric order. Static
   * initializers run in textual order, but no initializer here reads another field of this class,
   * so reordering the lines leaves every value the same.
   */
  public static final class Drawable2 {
    /**
     * 0x7f080000 is 2131230720; adding the suffix 0x282, which is 642, gives 2131231362. The last
     * field of the class works the same way: 0x27f is 639, so drawable_7f08027f holds 2131231359,
     * slightly below this first field.
     */
    public static int drawable_7f080282 = 2131231362;
    /**
     * First of three fields named after their R.drawable source rather than after a hex ID. Their
     * values are whatever the R fields hold when Drawable2 is initialized, not numbers written in
     * this file, so these three track R while their literal neighbours stay fixed.
     */
    public static int ic_auth_failure = com.renvator.bujuan.R.drawable.ic_auth_failure;
    public static int ic_auth_ongoing = com.renvator.bujuan.R.drawable.ic_auth_ongoing;
    public static int ic_auth_unverified = com.renvator.bujuan.R.drawable.ic_auth_unverified;
    /**
     * Literal values resume after the three R-backed fields. 0x2b3 is 691, so 2131230720 plus 691
     * gives 2131231411. The next field, with suffix 0x2b5, is two higher at 2131231413.
     */
    public static int drawable_7f0802b3 = 2131231411;
    public static int drawable_7f0802b5 = 2131231413;
    public static int drawable_7f0802d6 = 2131231446;
    public static int drawable_7f0802d7 = 2131231447;
    /**
     * 0x32f is 815, giving 2131231535. The following fields at 0x330 and 0x331 are one and two
     * higher. The jump to 0x333 skips 0x332, and the values skip 2131231538 to match.
     */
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
    /**
     * 0x3dd is 989, so this value is 2131231709. The run that follows climbs by small steps
     * through 0x3e1, 0x3e3, 0x3e4, 0x3e6, 0x3e7 and 0x3e9, with values 2131231713 to 2131231721
     * that keep the same gaps.
     */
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
     * From here the fields alternate between two ascending runs, one starting at 7f0800c1 and the
     * other at 7f080477, so neighbouring fields are not neighbouring IDs. 0xc1 is 193, giving
     * 2131230913, while the next field's 0x477 is 1143, giving 2131231863.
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
    /**
     * 0xcb is 203, so 2131230923 sits ten above the 7f0800c1 field. After this the low run jumps
     * to 7f08013f, 7f080184 and then into the 7f0802xx range as the alternation continues.
     */
    public static int drawable_7f0800cb = 2131230923;
    public static int drawable_7f080496 = 2131231894;
    public static int drawable_7f08013f = 2131231039;
    public static int drawable_7f080497 = 2131231895;
    public static int drawable_7f080184 = 2131231108;
    public static int drawable_7f080498 = 2131231896;
    public static int drawable_7f080200 = 2131231232;
    public static int drawable_7f080499 = 2131231897;
    public static int drawable_7f080202 = 2131231234;
    /**
     * Sample from the high run: 0x49a is 1178, and 2131230720 plus 1178 is 2131231898. The low-run
     * neighbours on either side hold values in the 2131231234 to 2131231235 range, which shows how
     * far apart adjacent fields can be.
     */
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
    /**
     * Closes the class out of order: the suffix 0x27f is below the 0x282 of the very first field.
     * Any lookup that assumes sorted fields or sorted values would go wrong here, while direct
     * reads by name are unaffected.
     */
    public static int drawable_7f08027f = 2131231359;
  }

  /**
   * View IDs. The first part holds literal fields named after hex IDs with the prefix 7f0a. The
   * second part holds fields read from R.id, some under a name that differs from the R field they
   * read. Several R.id fields are read by two or three Java fields, so one view can be reached
   * under several names here. Because none of these fields is final, none can serve as a case
   * label in a switch statement, and callers have to compare IDs with equality tests instead.
   */
  public static final class Id {
    /**
     * 0x7f0a0000 is 2131361792, and 0x128 is 296, so this field holds 2131362088. The same base
     * gives the value of any literal in Id whose name and value agree, so a changed number can be
     * checked against its name this way.
     */
    public static int id_7f0a0128 = 2131362088;

    /**
     * The literal fields cycle through several interleaved ascending runs, so consecutive fields
     * are far apart in value. 0x2b0 is 688, giving 2131362480, while the field before held
     * 2131362088.
     */
    public static int id_7f0a02b0 = 2131362480;

    public static int id_7f0a0333 = 2131362611;

    public static int id_7f0a0436 = 2131362870;

    public static int id_7f0a05d3 = 2131363283;

    public static int id_7f0a0622 = 2131363362;

    public static int id_7f0a0797 = 2131363735;

    public static int id_7f0a080b = 2131363851;

    public static int id_7f0a08a5 = 2131364005;

    /**
     * This field continues the first run, two entries after 7f0a0128: 0x12a is 298, so its value
     * 2131362090 is two above the first field of the class. Each pass through the cycle adds one
     * entry to every run.
     */
    public static int id_7f0a012a = 2131362090;

    public static int id_7f0a02b9 = 2131362489;

    public static int id_7f0a0334 = 2131362612;

    public static int id_7f0a043f = 2131362879;

    public static int id_7f0a05d4 = 2131363284;

    public static int id_7f0a0623 = 2131363363;

    public static int id_7f0a0799 = 2131363737;

    public static int id_7f0a080f = 2131363855;

    public static int id_7f0a08a6 = 2131364006;

    /**
     * The first run steps from 0x12a to 0x133, which is 307, so the value jumps by nine to
     * 2131362099. Gaps in the suffix carry over one-for-one into gaps in the value.
     */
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
     * The lowest suffix so far appears mid-class: 0x25 is 37, so the value is 2131361829, below
     * every value listed before it. From here each pass of the cycle spans ten fields instead of
     * nine, so the spacing between neighbouring values shifts.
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

    /**
     * 0x4b is 75, giving 2131361867. This extra lowest run keeps climbing on each pass, through
     * 0x62, 0x64, 0x66 and on toward 0x104.
     */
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

    /**
     * Highest literal suffix in Id: 0x9c1 is 2497, so 2131361792 plus 2497 gives 2131364289. After
     * this field the cycles drop back to nine fields each, because the run that held the highest
     * suffixes has ended.
     */
    public static int id_7f0a09c1 = 2131364289;

    /**
     * 0x104 is 260, giving 2131362052. The lowest run has climbed into the range where the
     * original first run began, below 7f0a0128.
     */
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

    /**
     * Last literal in Id: 0x8a4 is 2212, giving 2131364004. Every field after this reads R.id
     * instead of holding a number.
     */
    public static int id_7f0a08a4 = 2131364004;
      /**
       * Start of the R-backed view IDs. Each field gets the int held by the named R.id field when
       * Id is initialized. That happens the first time any Id field is read, so a single read of
       * any one field evaluates all of these R reads along with the literals above. Reading Id
       * does not by itself initialize the other nested classes.
       */
      public static int sex_layout = com.renvator.bujuan.R.id.sex_layout;
      public static int button_view = com.renvator.bujuan.R.id.button_view;
      public static int submit_text = com.renvator.bujuan.R.id.submit_text;
      public static int shape_layout = com.renvator.bujuan.R.id.shape_layout;
      /**
       * K3 reads the same R.id.shape_layout as shape_layout, so the two start with one value and
       * code using either name refers to the same view. Pointing one of these fields at another R
       * field would not change the other.
       */
      public static int K3 = com.renvator.bujuan.R.id.shape_layout;
      public static int empty_layout = com.renvator.bujuan.R.id.empty_layout;
      /**
       * N0 reads R.id.back_icon, and so do back_icon and m further down. All three names are set
       * from one R field during the same initialization, so they begin equal.
       */
      public static int N0 = com.renvator.bujuan.R.id.back_icon;
      /**
       * P2, S4, V2 and V7 are aliases: they read R.id.tab_indicator, R.id.divider,
       * R.id.content_layout and R.id.hint_text. Those same R fields are also read by the fields
       * tab_indicator, divider, content_layout and hint_text further down, so each pair holds one
       * value. Only an assignment to one field at run time could make a pair differ.
       */
      public static int P2 = com.renvator.bujuan.R.id.tab_indicator;
      public static int S4 = com.renvator.bujuan.R.id.divider;
      public static int V2 = com.renvator.bujuan.R.id.content_layout;
      public static int V7 = com.renvator.bujuan.R.id.hint_text;
      public static int get_code_text = com.renvator.bujuan.R.id.get_code_text;
      /**
       * a2 reads R.id.clear_icon, the same field that clear_icon reads below, so both are set from
       * one source. This is not the same as clearConfirmIcon or clearNewIcon, which read R fields
       * of their own.
       */
      public static int a2 = com.renvator.bujuan.R.id.clear_icon;
      public static int account_item = com.renvator.bujuan.R.id.account_item;
      public static int actionButton = com.renvator.bujuan.R.id.actionButton;
      public static int actionText = com.renvator.bujuan.R.id.actionText;
      public static int tv_logout = com.renvator.bujuan.R.id.tv_logout;
      public static int action_button = com.renvator.bujuan.R.id.action_button;
      public static int action_text = com.renvator.bujuan.R.id.action_text;
      public static int addImage = com.renvator.bujuan.R.id.addImage;
      public static int address_text = com.renvator.bujuan.R.id.address_text;
      public static int ageText = com.renvator.bujuan.R.id.ageText;
      public static int agreementCheckBox = com.renvator.bujuan.R.id.agreementCheckBox;
      public static int anonymity_arrow_one = com.renvator.bujuan.R.id.anonymity_arrow_one;
      public static int anonymity_arrow_two = com.renvator.bujuan.R.id.anonymity_arrow_two;
      public static int anonymity_item_one = com.renvator.bujuan.R.id.anonymity_item_one;
      public static int anonymity_item_two = com.renvator.bujuan.R.id.anonymity_item_two;
      public static int anonymity_value_one = com.renvator.bujuan.R.id.anonymity_value_one;
      public static int anonymity_value_three = com.renvator.bujuan.R.id.anonymity_value_three;
      public static int anonymity_value_two = com.renvator.bujuan.R.id.anonymity_value_two;
      public static int appBarLayout = com.renvator.bujuan.R.id.appBarLayout;
      public static int app_bar = com.renvator.bujuan.R.id.app_bar;
      public static int app_bar_layout = com.renvator.bujuan.R.id.app_bar_layout;
      public static int arrowIcon = com.renvator.bujuan.R.id.arrowIcon;
      public static int arrowImage = com.renvator.bujuan.R.id.arrowImage;
      public static int avatar = com.renvator.bujuan.R.id.avatar;
      public static int avatar_badge = com.renvator.bujuan.R.id.avatar_badge;
      public static int avatar_image = com.renvator.bujuan.R.id.avatar_image;
      public static int avatar_one = com.renvator.bujuan.R.id.avatar_one;
      public static int avatar_three = com.renvator.bujuan.R.id.avatar_three;
      public static int avatar_two = com.renvator.bujuan.R.id.avatar_two;
      /**
       * backIcon, backImage and back_icon read three separate R.id fields, so callers that mix
       * these names are addressing different views, even though N0 and m alias only back_icon.
       */
      public static int backIcon = com.renvator.bujuan.R.id.backIcon;
      public static int backImage = com.renvator.bujuan.R.id.backImage;
      public static int backImageContainer = com.renvator.bujuan.R.id.backImageContainer;
      public static int backImageView = com.renvator.bujuan.R.id.backImageView;
      /**
       * Third name for R.id.back_icon, after N0 above and m below. All three take their value from
       * one R field, so they move together whenever that field's value differs, without any edit
       * here.
       */
      public static int back_icon = com.renvator.bujuan.R.id.back_icon;
      public static int back_image = com.renvator.bujuan.R.id.back_image;
      public static int badge = com.renvator.bujuan.R.id.badge;
      public static int badgeOne = com.renvator.bujuan.R.id.badgeOne;
      public static int badgeTwo = com.renvator.bujuan.R.id.badgeTwo;
      public static int banner_image = com.renvator.bujuan.R.id.banner_image;
      public static int birthday_first_image = com.renvator.bujuan.R.id.birthday_first_image;
      public static int birthday_first_layout = com.renvator.bujuan.R.id.birthday_first_layout;
      public static int birthday_first_shape_layout = com.renvator.bujuan.R.id.birthday_first_shape_layout;
      public static int birthday_first_text = com.renvator.bujuan.R.id.birthday_first_text;
      public static int birthday_second_image = com.renvator.bujuan.R.id.birthday_second_image;
      public static int birthday_second_layout = com.renvator.bujuan.R.id.birthday_second_layout;
      public static int birthday_second_shape_layout = com.renvator.bujuan.R.id.birthday_second_shape_layout;
      public static int birthday_second_text = com.renvator.bujuan.R.id.birthday_second_text;
      public static int birthday_switch = com.renvator.bujuan.R.id.birthday_switch;
      public static int birthday_third_image = com.renvator.bujuan.R.id.birthday_third_image;
      public static int block_item = com.renvator.bujuan.R.id.block_item;
      public static int block_message = com.renvator.bujuan.R.id.block_message;
      public static int block_title = com.renvator.bujuan.R.id.block_title;
      public static int bottom_divider = com.renvator.bujuan.R.id.bottom_divider;
      public static int buttonView = com.renvator.bujuan.R.id.buttonView;
      public static int button_bind = com.renvator.bujuan.R.id.button_bind;
      public static int cancelButton = com.renvator.bujuan.R.id.cancelButton;
      public static int cancel_text = com.renvator.bujuan.R.id.cancel_text;
      public static int child_region_layout = com.renvator.bujuan.R.id.child_region_layout;
      public static int child_text = com.renvator.bujuan.R.id.child_text;
      public static int circle_and_group_component = com.renvator.bujuan.R.id.circle_and_group_component;
      public static int circle_avatar_image = com.renvator.bujuan.R.id.circle_avatar_image;
      public static int circle_badge_image = com.renvator.bujuan.R.id.circle_badge_image;
      public static int circle_icon_image = com.renvator.bujuan.R.id.circle_icon_image;
      public static int circle_list = com.renvator.bujuan.R.id.circle_list;
      public static int circle_name_text = com.renvator.bujuan.R.id.circle_name_text;
      public static int circle_photo_image = com.renvator.bujuan.R.id.circle_photo_image;
      public static int circle_thumbnail_image = com.renvator.bujuan.R.id.circle_thumbnail_image;
      public static int circle_title_text = com.renvator.bujuan.R.id.circle_title_text;
      public static int clearConfirmIcon = com.renvator.bujuan.R.id.clearConfirmIcon;
      public static int clearNewIcon = com.renvator.bujuan.R.id.clearNewIcon;
      public static int clear_icon = com.renvator.bujuan.R.id.clear_icon;
      public static int collapsing_toolbar = com.renvator.bujuan.R.id.collapsing_toolbar;
      /**
       * commonBtn, commonBtnView, commonBtnViewL, commonButton, common_button and common_buttons
       * each read an R.id field of their own name. Despite the similar names they are six distinct
       * IDs, so swapping one for another in a caller changes which view it refers to.
       */
      public static int commonBtn = com.renvator.bujuan.R.id.commonBtn;
      public static int commonBtnView = com.renvator.bujuan.R.id.commonBtnView;
      public static int commonBtnViewL = com.renvator.bujuan.R.id.commonBtnViewL;
      public static int commonButton = com.renvator.bujuan.R.id.commonButton;
      public static int common_button = com.renvator.bujuan.R.id.common_button;
      public static int common_buttons = com.renvator.bujuan.R.id.common_buttons;
      public static int common_recyclerview = com.renvator.bujuan.R.id.common_recyclerview;
      public static int company_text = com.renvator.bujuan.R.id.company_text;
      public static int confirmEyeIcon = com.renvator.bujuan.R.id.confirmEyeIcon;
      public static int confirmPasswordEdit = com.renvator.bujuan.R.id.confirmPasswordEdit;
      public static int confirmPasswordRow = com.renvator.bujuan.R.id.confirmPasswordRow;
      public static int contact_text = com.renvator.bujuan.R.id.contact_text;
      public static int container_layout = com.renvator.bujuan.R.id.container_layout;
      public static int contentLayout = com.renvator.bujuan.R.id.contentLayout;
      public static int contentRow = com.renvator.bujuan.R.id.contentRow;
      public static int contentScroll = com.renvator.bujuan.R.id.contentScroll;
      public static int content_container = com.renvator.bujuan.R.id.content_container;
      public static int content_layout = com.renvator.bujuan.R.id.content_layout;
      public static int content_text = com.renvator.bujuan.R.id.content_text;
      public static int count_text = com.renvator.bujuan.R.id.count_text;
      public static int coverAvatar = com.renvator.bujuan.R.id.coverAvatar;
      public static int coverImage = com.renvator.bujuan.R.id.coverImage;
      public static int cover_image = com.renvator.bujuan.R.id.cover_image;
      public static int crown_icon = com.renvator.bujuan.R.id.crown_icon;
      /**
       * search_edit reads R.id.search_edit, while searchEditText at the end of the class reads
       * R.id.searchEditText. Despite the similar names these come from separate R fields and need
       * not be equal. The same holds for search_input and searchTitle.
       */
      public static int search_edit = com.renvator.bujuan.R.id.search_edit;
      public static int data_item = com.renvator.bujuan.R.id.data_item;
      public static int dateLabel = com.renvator.bujuan.R.id.dateLabel;
      public static int del_title = com.renvator.bujuan.R.id.del_title;
      public static int deleteImage = com.renvator.bujuan.R.id.deleteImage;
      public static int description_edit = com.renvator.bujuan.R.id.description_edit;
      public static int description_first_text = com.renvator.bujuan.R.id.description_first_text;
      public static int description_second_text = com.renvator.bujuan.R.id.description_second_text;
      public static int description_text = com.renvator.bujuan.R.id.description_text;
      public static int display_method_component = com.renvator.bujuan.R.id.display_method_component;
      public static int display_time_recycler = com.renvator.bujuan.R.id.display_time_recycler;
      /**
       * Shares R.id.divider with S4 above. divider1, divider2, bottom_divider and relation_divider
       * read other R fields and are distinct IDs.
       */
      public static int divider = com.renvator.bujuan.R.id.divider;
      public static int divider1 = com.renvator.bujuan.R.id.divider1;
      public static int divider2 = com.renvator.bujuan.R.id.divider2;
      public static int page_indicator = com.renvator.bujuan.R.id.page_indicator;
      public static int editIcon = com.renvator.bujuan.R.id.editIcon;
      public static int editText2 = com.renvator.bujuan.R.id.editText2;
      public static int edit_title_layout = com.renvator.bujuan.R.id.edit_title_layout;
      public static int eighth_icon = com.renvator.bujuan.R.id.eighth_icon;
      public static int email_text = com.renvator.bujuan.R.id.email_text;
      public static int empty_image = com.renvator.bujuan.R.id.empty_image;
      public static int empty_text = com.renvator.bujuan.R.id.empty_text;
      public static int endTimeText = com.renvator.bujuan.R.id.endTimeText;
      public static int entry_five = com.renvator.bujuan.R.id.entry_five;
      public static int entry_four = com.renvator.bujuan.R.id.entry_four;
      public static int entry_one = com.renvator.bujuan.R.id.entry_one;
      public static int entry_three = com.renvator.bujuan.R.id.entry_three;
      public static int entry_two = com.renvator.bujuan.R.id.entry_two;
      public static int establishment_edit_text = com.renvator.bujuan.R.id.establishment_edit_text;
      public static int establishment_label = com.renvator.bujuan.R.id.establishment_label;
      public static int establishment_layout = com.renvator.bujuan.R.id.establishment_layout;
      public static int establishment_value = com.renvator.bujuan.R.id.establishment_value;
      public static int faceImage = com.renvator.bujuan.R.id.faceImage;
      public static int faceImageContainer = com.renvator.bujuan.R.id.faceImageContainer;
      public static int feedback_type_icon = com.renvator.bujuan.R.id.feedback_type_icon;
      public static int feedback_type_label = com.renvator.bujuan.R.id.feedback_type_label;
      /**
       * The Java name and the R name differ here: fifthItemLayout holds R.id.layout_feedback, so a
       * search for layout_feedback will not find callers that use this field. The other
       * ...ItemLayout fields follow the same pattern, mapping first, second, third, fourth, sixth
       * and seventh to account_security, privacy_setting, notify_setting, clear_cache,
       * privacy_policy and about, each with a layout_ prefix in R.
       */
      public static int fifthItemLayout = com.renvator.bujuan.R.id.layout_feedback;
      public static int fifthRowLayout = com.renvator.bujuan.R.id.fifthRowLayout;
      public static int fifth_icon = com.renvator.bujuan.R.id.fifth_icon;
      public static int firstEditText = com.renvator.bujuan.R.id.firstEditText;
      /**
       * firstItemLayout reads R.id.layout_account_security rather than an R field of its own name.
       * Renaming either side means editing this field, and firstRowLayout on the next field reads
       * a different R field.
       */
      public static int firstItemLayout = com.renvator.bujuan.R.id.layout_account_security;
      public static int firstRowLayout = com.renvator.bujuan.R.id.firstRowLayout;
      public static int firstTextView = com.renvator.bujuan.R.id.firstTextView;
      public static int first_icon = com.renvator.bujuan.R.id.first_icon;
      public static int first_label = com.renvator.bujuan.R.id.first_label;
      public static int followButton = com.renvator.bujuan.R.id.followButton;
      public static int followerCountText = com.renvator.bujuan.R.id.followerCountText;
      public static int footer = com.renvator.bujuan.R.id.footer;
      public static int footer_image = com.renvator.bujuan.R.id.footer_image;
      public static int footer_layout = com.renvator.bujuan.R.id.footer_layout;
      public static int footer_text = com.renvator.bujuan.R.id.footer_text;
      public static int formCard = com.renvator.bujuan.R.id.formCard;
      public static int fourthEditText = com.renvator.bujuan.R.id.fourthEditText;
      /**
       * fourthItemLayout reads R.id.layout_clear_cache, and fourthRowLayout reads
       * R.id.fourthRowLayout. The item and row fields with the same ordinal are separate IDs.
       */
      public static int fourthItemLayout = com.renvator.bujuan.R.id.layout_clear_cache;
      public static int fourthRowLayout = com.renvator.bujuan.R.id.fourthRowLayout;
      public static int fourth_icon = com.renvator.bujuan.R.id.fourth_icon;
      public static int frame = com.renvator.bujuan.R.id.frame;
      public static int frameLayout = com.renvator.bujuan.R.id.frameLayout;
      public static int frame_container = com.renvator.bujuan.R.id.frame_container;
      public static int frontImage = com.renvator.bujuan.R.id.frontImage;
      public static int frontImageContainer = com.renvator.bujuan.R.id.frontImageContainer;
      public static int more_icon = com.renvator.bujuan.R.id.more_icon;
      public static int sex_switch = com.renvator.bujuan.R.id.sex_switch;
      public static int genderText = com.renvator.bujuan.R.id.genderText;
      public static int headerText = com.renvator.bujuan.R.id.headerText;
      public static int header_component_layout = com.renvator.bujuan.R.id.header_component_layout;
      public static int header_layout = com.renvator.bujuan.R.id.header_layout;
      public static int header_title_layout = com.renvator.bujuan.R.id.header_title_layout;
      public static int hintText = com.renvator.bujuan.R.id.hintText;
      public static int hint_text = com.renvator.bujuan.R.id.hint_text;
      /**
       * i8 reads R.id.title_layout, the field that title_layout further down also reads, so both
       * are set from one source. titleLayout and title_icon read different R fields.
       */
      public static int i8 = com.renvator.bujuan.R.id.title_layout;
      public static int icon1 = com.renvator.bujuan.R.id.icon1;
      public static int icon2 = com.renvator.bujuan.R.id.icon2;
      public static int icon3 = com.renvator.bujuan.R.id.icon3;
      public static int icon4 = com.renvator.bujuan.R.id.icon4;
      public static int icon5 = com.renvator.bujuan.R.id.icon5;
      public static int iconArrow = com.renvator.bujuan.R.id.iconArrow;
      public static int iconFirst = com.renvator.bujuan.R.id.iconFirst;
      public static int iconFive = com.renvator.bujuan.R.id.iconFive;
      public static int iconFour = com.renvator.bujuan.R.id.iconFour;
      public static int iconFourth = com.renvator.bujuan.R.id.iconFourth;
      public static int iconOne = com.renvator.bujuan.R.id.iconOne;
      public static int iconSecond = com.renvator.bujuan.R.id.iconSecond;
      public static int iconSix = com.renvator.bujuan.R.id.iconSix;
      public static int iconThird = com.renvator.bujuan.R.id.iconThird;
      public static int iconThree = com.renvator.bujuan.R.id.iconThree;
      public static int iconTwo = com.renvator.bujuan.R.id.iconTwo;
      public static int icon_image = com.renvator.bujuan.R.id.icon_image;
      public static int icon_image1 = com.renvator.bujuan.R.id.icon_image1;
      public static int icon_image10 = com.renvator.bujuan.R.id.icon_image10;
      public static int icon_image2 = com.renvator.bujuan.R.id.icon_image2;
      public static int icon_image3 = com.renvator.bujuan.R.id.icon_image3;
      public static int icon_image4 = com.renvator.bujuan.R.id.icon_image4;
      public static int icon_image5 = com.renvator.bujuan.R.id.icon_image5;
      public static int icon_image6 = com.renvator.bujuan.R.id.icon_image6;
      public static int icon_image7 = com.renvator.bujuan.R.id.icon_image7;
      public static int icon_image8 = com.renvator.bujuan.R.id.icon_image8;
      public static int icon_image9 = com.renvator.bujuan.R.id.icon_image9;
      public static int icon_primary = com.renvator.bujuan.R.id.icon_primary;
      public static int idLabel = com.renvator.bujuan.R.id.idLabel;
      public static int idNumberEditText = com.renvator.bujuan.R.id.idNumberEditText;
      public static int idRow = com.renvator.bujuan.R.id.idRow;
      public static int identity_first_image = com.renvator.bujuan.R.id.identity_first_image;
      public static int identity_first_layout = com.renvator.bujuan.R.id.identity_first_layout;
      public static int identity_second_image = com.renvator.bujuan.R.id.identity_second_image;
      public static int identity_second_layout = com.renvator.bujuan.R.id.identity_second_layout;
      public static int identity_tool_bar = com.renvator.bujuan.R.id.identity_tool_bar;
      public static int imageFour = com.renvator.bujuan.R.id.imageFour;
      public static int imageOne = com.renvator.bujuan.R.id.imageOne;
      public static int imageThree = com.renvator.bujuan.R.id.imageThree;
      public static int imageTwo = com.renvator.bujuan.R.id.imageTwo;
      public static int imageView = com.renvator.bujuan.R.id.imageView;
      public static int imageView2 = com.renvator.bujuan.R.id.imageView2;
      public static int image_view = com.renvator.bujuan.R.id.image_view;
      public static int indicator = com.renvator.bujuan.R.id.indicator;
      public static int industry_input = com.renvator.bujuan.R.id.industry_input;
      public static int industry_text = com.renvator.bujuan.R.id.industry_text;
      public static int infoLayout = com.renvator.bujuan.R.id.infoLayout;
      public static int info_environment_component = com.renvator.bujuan.R.id.info_environment_component;
      public static int info_introduction_component = com.renvator.bujuan.R.id.info_introduction_component;
      public static int info_layout = com.renvator.bujuan.R.id.info_layout;
      public static int info_loading = com.renvator.bujuan.R.id.info_loading;
      public static int info_scroll_view = com.renvator.bujuan.R.id.info_scroll_view;
      public static int inputEditText = com.renvator.bujuan.R.id.inputEditText;
      public static int inputField = com.renvator.bujuan.R.id.inputField;
      public static int intro_second_text = com.renvator.bujuan.R.id.intro_second_text;
      public static int intro_third_text = com.renvator.bujuan.R.id.intro_third_text;
      public static int introduction_container = com.renvator.bujuan.R.id.introduction_container;
      public static int introduction_flexbox = com.renvator.bujuan.R.id.introduction_flexbox;
      public static int introduction_loading = com.renvator.bujuan.R.id.introduction_loading;
      public static int introduction_recycler = com.renvator.bujuan.R.id.introduction_recycler;
      public static int introduction_text = com.renvator.bujuan.R.id.introduction_text;
      public static int itemFive = com.renvator.bujuan.R.id.itemFive;
      public static int itemFour = com.renvator.bujuan.R.id.itemFour;
      public static int itemOne = com.renvator.bujuan.R.id.itemOne;
      public static int itemSix = com.renvator.bujuan.R.id.itemSix;
      public static int itemThree = com.renvator.bujuan.R.id.itemThree;
      public static int itemTwo = com.renvator.bujuan.R.id.itemTwo;
      public static int item_email = com.renvator.bujuan.R.id.item_email;
      public static int item_four = com.renvator.bujuan.R.id.item_four;
      public static int item_image = com.renvator.bujuan.R.id.item_image;
      public static int item_layout_five = com.renvator.bujuan.R.id.item_layout_five;
      public static int item_layout_four = com.renvator.bujuan.R.id.item_layout_four;
      public static int item_layout_one = com.renvator.bujuan.R.id.item_layout_one;
      public static int item_layout_seven = com.renvator.bujuan.R.id.item_layout_seven;
      public static int item_layout_six = com.renvator.bujuan.R.id.item_layout_six;
      public static int item_layout_three = com.renvator.bujuan.R.id.item_layout_three;
      public static int item_layout_two = com.renvator.bujuan.R.id.item_layout_two;
      public static int item_one = com.renvator.bujuan.R.id.item_one;
      public static int item_password = com.renvator.bujuan.R.id.item_password;
      public static int item_phone = com.renvator.bujuan.R.id.item_phone;
      public static int item_qq = com.renvator.bujuan.R.id.item_qq;
      public static int item_text = com.renvator.bujuan.R.id.item_text;
      public static int item_three = com.renvator.bujuan.R.id.item_three;
      public static int item_two = com.renvator.bujuan.R.id.item_two;
      public static int item_wechat = com.renvator.bujuan.R.id.item_wechat;
      public static int phone_edit = com.renvator.bujuan.R.id.phone_edit;
      public static int phone_layout = com.renvator.bujuan.R.id.phone_layout;
      public static int tip_text = com.renvator.bujuan.R.id.tip_text;
      public static int code_edit = com.renvator.bujuan.R.id.code_edit;
      public static int label1 = com.renvator.bujuan.R.id.label1;
      public static int label2 = com.renvator.bujuan.R.id.label2;
      public static int label3 = com.renvator.bujuan.R.id.label3;
      public static int label4 = com.renvator.bujuan.R.id.label4;
      public static int label5 = com.renvator.bujuan.R.id.label5;
      public static int label6 = com.renvator.bujuan.R.id.label6;
      public static int label7 = com.renvator.bujuan.R.id.label7;
      public static int labelPassword = com.renvator.bujuan.R.id.labelPassword;
      public static int labelText = com.renvator.bujuan.R.id.labelText;
      public static int label_one = com.renvator.bujuan.R.id.label_one;
      public static int label_two = com.renvator.bujuan.R.id.label_two;
      public static int leftImage = com.renvator.bujuan.R.id.leftImage;
      public static int listContainer = com.renvator.bujuan.R.id.listContainer;
      public static int list_view = com.renvator.bujuan.R.id.list_view;
      public static int loading_view = com.renvator.bujuan.R.id.loading_view;
      public static int logoImage = com.renvator.bujuan.R.id.logoImage;
      public static int logout_cancel = com.renvator.bujuan.R.id.logout_cancel;
      /**
       * m is the third name set from R.id.back_icon, alongside N0 and back_icon. magic_indicator
       * on the next field reads R.id.magic_indicator, which is a different R field from the one
       * magicIndicator reads at the end of the class.
       */
      public static int m = com.renvator.bujuan.R.id.back_icon;
      public static int magic_indicator = com.renvator.bujuan.R.id.magic_indicator;
      public static int mailbox_text = com.renvator.bujuan.R.id.mailbox_text;
      public static int majorText = com.renvator.bujuan.R.id.majorText;
      public static int materialList = com.renvator.bujuan.R.id.materialList;
      public static int material_image = com.renvator.bujuan.R.id.material_image;
      public static int material_title_text = com.renvator.bujuan.R.id.material_title_text;
      public static int methodList = com.renvator.bujuan.R.id.methodList;
      public static int moreIcon = com.renvator.bujuan.R.id.moreIcon;
      /**
       * n reads R.id.title_text, which title_text also reads. titleText reads a separate R field,
       * so the snake_case and camelCase names are not interchangeable.
       */
      public static int n = com.renvator.bujuan.R.id.title_text;
      public static int code_layout = com.renvator.bujuan.R.id.code_layout;
      public static int nameEditText = com.renvator.bujuan.R.id.nameEditText;
      public static int nameLabel = com.renvator.bujuan.R.id.nameLabel;
      public static int nameRow = com.renvator.bujuan.R.id.nameRow;
      public static int name_input = com.renvator.bujuan.R.id.name_input;
      public static int name_text = com.renvator.bujuan.R.id.name_text;
      public static int nature_text = com.renvator.bujuan.R.id.nature_text;
      public static int newEyeIcon = com.renvator.bujuan.R.id.newEyeIcon;
      public static int newPasswordEdit = com.renvator.bujuan.R.id.newPasswordEdit;
      public static int newPasswordRow = com.renvator.bujuan.R.id.newPasswordRow;
      public static int nicknameText = com.renvator.bujuan.R.id.nicknameText;
      public static int nickname_text = com.renvator.bujuan.R.id.nickname_text;
      public static int notify_item = com.renvator.bujuan.R.id.notify_item;
      public static int right_icon = com.renvator.bujuan.R.id.right_icon;
      public static int online_switch = com.renvator.bujuan.R.id.online_switch;
      public static int optionLayout = com.renvator.bujuan.R.id.optionLayout;
      public static int options_recycler_view = com.renvator.bujuan.R.id.options_recycler_view;
      public static int name_layout = com.renvator.bujuan.R.id.name_layout;
      /**
       * p8 reads R.id.view_pager, shared with view_pager. viewPager at the end of the class and
       * preview_view_pager each read their own R fields, so three distinct pager IDs and one alias
       * live in this class.
       */
      public static int p8 = com.renvator.bujuan.R.id.view_pager;
      public static int passwordToolBar = com.renvator.bujuan.R.id.passwordToolBar;
      public static int password_content_layout = com.renvator.bujuan.R.id.password_content_layout;
      public static int password_input = com.renvator.bujuan.R.id.password_input;
      public static int philosophy_edit_first = com.renvator.bujuan.R.id.philosophy_edit_first;
      public static int philosophy_edit_second = com.renvator.bujuan.R.id.philosophy_edit_second;
      public static int philosophy_label_first = com.renvator.bujuan.R.id.philosophy_label_first;
      public static int philosophy_label_second = com.renvator.bujuan.R.id.philosophy_label_second;
      public static int philosophy_label_third = com.renvator.bujuan.R.id.philosophy_label_third;
      public static int philosophy_relative_layout = com.renvator.bujuan.R.id.philosophy_relative_layout;
      public static int philosophy_shape_text = com.renvator.bujuan.R.id.philosophy_shape_text;
      public static int philosophy_title_layout = com.renvator.bujuan.R.id.philosophy_title_layout;
      public static int phoneLabel = com.renvator.bujuan.R.id.phoneLabel;
      public static int phoneRow = com.renvator.bujuan.R.id.phoneRow;
      public static int phoneText = com.renvator.bujuan.R.id.phoneText;
      public static int phone_content_layout = com.renvator.bujuan.R.id.phone_content_layout;
      public static int phone_input = com.renvator.bujuan.R.id.phone_input;
      public static int phone_label = com.renvator.bujuan.R.id.phone_label;
      public static int phone_text = com.renvator.bujuan.R.id.phone_text;
      public static int photo_image = com.renvator.bujuan.R.id.photo_image;
      public static int pop_input_edit_text = com.renvator.bujuan.R.id.pop_input_edit_text;
      public static int pop_message_text = com.renvator.bujuan.R.id.pop_message_text;
      public static int pop_text = com.renvator.bujuan.R.id.pop_text;
      public static int pop_title_text = com.renvator.bujuan.R.id.pop_title_text;
      public static int preview_app_bar = com.renvator.bujuan.R.id.preview_app_bar;
      public static int preview_background_image = com.renvator.bujuan.R.id.preview_background_image;
      public static int preview_content_frame = com.renvator.bujuan.R.id.preview_content_frame;
      public static int preview_cover_image = com.renvator.bujuan.R.id.preview_cover_image;
      public static int preview_floating_image = com.renvator.bujuan.R.id.preview_floating_image;
      public static int preview_header_component = com.renvator.bujuan.R.id.preview_header_component;
      public static int preview_indicator = com.renvator.bujuan.R.id.preview_indicator;
      public static int preview_loading = com.renvator.bujuan.R.id.preview_loading;
      public static int preview_radius_image_first = com.renvator.bujuan.R.id.preview_radius_image_first;
      public static int preview_radius_image_second = com.renvator.bujuan.R.id.preview_radius_image_second;
      public static int preview_radius_image_third = com.renvator.bujuan.R.id.preview_radius_image_third;
      public static int preview_refresh_layout = com.renvator.bujuan.R.id.preview_refresh_layout;
      public static int preview_title_layout = com.renvator.bujuan.R.id.preview_title_layout;
      public static int preview_view_pager = com.renvator.bujuan.R.id.preview_view_pager;
      public static int primaryText = com.renvator.bujuan.R.id.primaryText;
      public static int privacy_title_text = com.renvator.bujuan.R.id.privacy_title_text;
      public static int publish_state_component = com.renvator.bujuan.R.id.publish_state_component;
      public static int radiusImageView = com.renvator.bujuan.R.id.radiusImageView;
      public static int read_receipt_switch = com.renvator.bujuan.R.id.read_receipt_switch;
      public static int recommend_switch = com.renvator.bujuan.R.id.recommend_switch;
      public static int recyclerList = com.renvator.bujuan.R.id.recyclerList;
      public static int recyclerView = com.renvator.bujuan.R.id.recyclerView;
      public static int recycler_layout = com.renvator.bujuan.R.id.recycler_layout;
      public static int recyclers = com.renvator.bujuan.R.id.recyclers;
      public static int refreshList = com.renvator.bujuan.R.id.refreshList;
      public static int refresh_layout = com.renvator.bujuan.R.id.refresh_layout;
      public static int refresh_list = com.renvator.bujuan.R.id.refresh_list;
      public static int region_arrow_image = com.renvator.bujuan.R.id.region_arrow_image;
      public static int region_first_icon = com.renvator.bujuan.R.id.region_first_icon;
      public static int region_flexbox = com.renvator.bujuan.R.id.region_flexbox;
      public static int region_layout = com.renvator.bujuan.R.id.region_layout;
      public static int region_primary_text = com.renvator.bujuan.R.id.region_primary_text;
      public static int region_second_icon = com.renvator.bujuan.R.id.region_second_icon;
      public static int region_secondary_text = com.renvator.bujuan.R.id.region_secondary_text;
      public static int region_text = com.renvator.bujuan.R.id.region_text;
      public static int relation_divider = com.renvator.bujuan.R.id.relation_divider;
      public static int relation_first_text = com.renvator.bujuan.R.id.relation_first_text;
      public static int relation_second_text = com.renvator.bujuan.R.id.relation_second_text;
      public static int relations_list = com.renvator.bujuan.R.id.relations_list;
      /**
       * fragmentContainer reads R.id.fragment_container. The Java name is camelCase while the R
       * name is snake_case, so both spellings have to be searched when tracing uses of this view.
       */
      public static int fragmentContainer = com.renvator.bujuan.R.id.fragment_container;
      public static int relativeLayout = com.renvator.bujuan.R.id.relativeLayout;
      public static int relativeLayout2 = com.renvator.bujuan.R.id.relativeLayout2;
      public static int relativeLayout2222 = com.renvator.bujuan.R.id.relativeLayout2222;
      public static int relativeLayout34444 = com.renvator.bujuan.R.id.relativeLayout34444;
      public static int relativeLayout4 = com.renvator.bujuan.R.id.relativeLayout4;
      public static int relativeLayout5 = com.renvator.bujuan.R.id.relativeLayout5;
      public static int relativeLayout6 = com.renvator.bujuan.R.id.relativeLayout6;
      public static int remark_text = com.renvator.bujuan.R.id.remark_text;
      public static int rightImage = com.renvator.bujuan.R.id.rightImage;
      public static int row1 = com.renvator.bujuan.R.id.row1;
      public static int row2 = com.renvator.bujuan.R.id.row2;
      public static int row3 = com.renvator.bujuan.R.id.row3;
      public static int row4 = com.renvator.bujuan.R.id.row4;
      public static int row5 = com.renvator.bujuan.R.id.row5;
      public static int row_layout1 = com.renvator.bujuan.R.id.row_layout1;
      public static int row_layout2 = com.renvator.bujuan.R.id.row_layout2;
      public static int row_layout3 = com.renvator.bujuan.R.id.row_layout3;
      public static int row_layout4 = com.renvator.bujuan.R.id.row_layout4;
      public static int row_layout5 = com.renvator.bujuan.R.id.row_layout5;
      public static int row_layout6 = com.renvator.bujuan.R.id.row_layout6;
      public static int row_layout7 = com.renvator.bujuan.R.id.row_layout7;
      public static int row_layout8 = com.renvator.bujuan.R.id.row_layout8;
      public static int row_layout9 = com.renvator.bujuan.R.id.row_layout9;
      public static int ruleText = com.renvator.bujuan.R.id.ruleText;
      public static int rule_list = com.renvator.bujuan.R.id.rule_list;
      /**
       * s7 reads R.id.empty_text, the same field empty_text reads, so the two begin equal.
       * empty_image and empty_layout are separate IDs.
       */
      public static int s7 = com.renvator.bujuan.R.id.empty_text;
      public static int save_button = com.renvator.bujuan.R.id.save_button;
      public static int scale_text = com.renvator.bujuan.R.id.scale_text;
      public static int schoolText = com.renvator.bujuan.R.id.schoolText;
      public static int school_first_text = com.renvator.bujuan.R.id.school_first_text;
      public static int school_icon_image = com.renvator.bujuan.R.id.school_icon_image;
      public static int school_info_divider = com.renvator.bujuan.R.id.school_info_divider;
      public static int school_info_fifth_image = com.renvator.bujuan.R.id.school_info_fifth_image;
      public static int school_info_fifth_layout = com.renvator.bujuan.R.id.school_info_fifth_layout;
      public static int school_info_fifth_text = com.renvator.bujuan.R.id.school_info_fifth_text;
      public static int school_info_first_image = com.renvator.bujuan.R.id.school_info_first_image;
      public static int school_info_first_layout = com.renvator.bujuan.R.id.school_info_first_layout;
      public static int school_info_first_text = com.renvator.bujuan.R.id.school_info_first_text;
      public static int school_info_fourth_image = com.renvator.bujuan.R.id.school_info_fourth_image;
      public static int school_info_fourth_layout = com.renvator.bujuan.R.id.school_info_fourth_layout;
      public static int school_info_fourth_text = com.renvator.bujuan.R.id.school_info_fourth_text;
      public static int school_info_second_image = com.renvator.bujuan.R.id.school_info_second_image;
      public static int school_info_second_layout = com.renvator.bujuan.R.id.school_info_second_layout;
      public static int school_info_second_text = com.renvator.bujuan.R.id.school_info_second_text;
      public static int school_info_seventh_text = com.renvator.bujuan.R.id.school_info_seventh_text;
      public static int school_info_shape_layout = com.renvator.bujuan.R.id.school_info_shape_layout;
      public static int school_info_shape_text = com.renvator.bujuan.R.id.school_info_shape_text;
      public static int school_info_sixth_image = com.renvator.bujuan.R.id.school_info_sixth_image;
      public static int school_info_sixth_text = com.renvator.bujuan.R.id.school_info_sixth_text;
      public static int school_info_switch = com.renvator.bujuan.R.id.school_info_switch;
      public static int school_info_third_image = com.renvator.bujuan.R.id.school_info_third_image;
      public static int school_info_third_layout = com.renvator.bujuan.R.id.school_info_third_layout;
      public static int school_info_third_text = com.renvator.bujuan.R.id.school_info_third_text;
      public static int school_list = com.renvator.bujuan.R.id.school_list;
      public static int school_list_shape_text = com.renvator.bujuan.R.id.school_list_shape_text;
      public static int school_list_text = com.renvator.bujuan.R.id.school_list_text;
      public static int school_list_tool_bar = com.renvator.bujuan.R.id.school_list_tool_bar;
      public static int school_second_text = com.renvator.bujuan.R.id.school_second_text;
      public static int school_thumbnail_image = com.renvator.bujuan.R.id.school_thumbnail_image;
      public static int school_title_text = com.renvator.bujuan.R.id.school_title_text;
      public static int scroll_view = com.renvator.bujuan.R.id.scroll_view;
      public static int searchContainer = com.renvator.bujuan.R.id.searchContainer;
      public static int searchTitle = com.renvator.bujuan.R.id.searchTitle;
      public static int search_bar = com.renvator.bujuan.R.id.search_bar;
      public static int search_input = com.renvator.bujuan.R.id.search_input;
      public static int search_switch = com.renvator.bujuan.R.id.search_switch;
      public static int secondEditText = com.renvator.bujuan.R.id.secondEditText;
      /**
       * secondItemLayout holds R.id.layout_privacy_setting, following the same renaming as the
       * other ...ItemLayout fields.
       */
      public static int secondItemLayout = com.renvator.bujuan.R.id.layout_privacy_setting;
      public static int secondTextView = com.renvator.bujuan.R.id.secondTextView;
      public static int second_avatar_image = com.renvator.bujuan.R.id.second_avatar_image;
      public static int second_button = com.renvator.bujuan.R.id.second_button;
      public static int second_icon = com.renvator.bujuan.R.id.second_icon;
      public static int second_label = com.renvator.bujuan.R.id.second_label;
      public static int secondaryText = com.renvator.bujuan.R.id.secondaryText;
      public static int sectionFive = com.renvator.bujuan.R.id.sectionFive;
      public static int sectionFour = com.renvator.bujuan.R.id.sectionFour;
      public static int sectionOne = com.renvator.bujuan.R.id.sectionOne;
      public static int sectionSeven = com.renvator.bujuan.R.id.sectionSeven;
      public static int sectionSix = com.renvator.bujuan.R.id.sectionSix;
      public static int sectionThree = com.renvator.bujuan.R.id.sectionThree;
      public static int sectionTwo = com.renvator.bujuan.R.id.sectionTwo;
      public static int section_layout = com.renvator.bujuan.R.id.section_layout;
      public static int separator_bottom = com.renvator.bujuan.R.id.separator_bottom;
      public static int separator_top = com.renvator.bujuan.R.id.separator_top;
      /**
       * seventhItemLayout holds R.id.layout_about. Nothing in the code ties the ordinal in the
       * Java name to the R name, so the mapping has to be read field by field.
       */
      public static int seventhItemLayout = com.renvator.bujuan.R.id.layout_about;
      public static int seventh_icon = com.renvator.bujuan.R.id.seventh_icon;
      public static int shapeEditText = com.renvator.bujuan.R.id.shapeEditText;
      public static int shapeLayout = com.renvator.bujuan.R.id.shapeLayout;
      public static int shapeLinearLayout = com.renvator.bujuan.R.id.shapeLinearLayout;
      public static int shapeRelativeLayout = com.renvator.bujuan.R.id.shapeRelativeLayout;
      public static int shapeTextView = com.renvator.bujuan.R.id.shapeTextView;
      public static int signatureText = com.renvator.bujuan.R.id.signatureText;
      /**
       * sixthItemLayout holds R.id.layout_privacy_policy, and thirdItemLayout further down holds
       * R.id.layout_notify_setting. Both follow the same renaming rule as the fields above.
       */
      public static int sixthItemLayout = com.renvator.bujuan.R.id.layout_privacy_policy;
      public static int sixth_icon = com.renvator.bujuan.R.id.sixth_icon;
      public static int startTimeText = com.renvator.bujuan.R.id.startTimeText;
      public static int state_back_view = com.renvator.bujuan.R.id.state_back_view;
      public static int statusLabel = com.renvator.bujuan.R.id.statusLabel;
      public static int statusText = com.renvator.bujuan.R.id.statusText;
      public static int status_text = com.renvator.bujuan.R.id.status_text;
      public static int submitButton = com.renvator.bujuan.R.id.submitButton;
      public static int submitLayout = com.renvator.bujuan.R.id.submitLayout;
      public static int subtitle = com.renvator.bujuan.R.id.subtitle;
      public static int subtitleText = com.renvator.bujuan.R.id.subtitleText;
      public static int subtitle_text = com.renvator.bujuan.R.id.subtitle_text;
      public static int switchCompat = com.renvator.bujuan.R.id.switchCompat;
      public static int switchCompat2 = com.renvator.bujuan.R.id.switchCompat2;
      public static int switchCompat3 = com.renvator.bujuan.R.id.switchCompat3;
      public static int switchCompat4 = com.renvator.bujuan.R.id.switchCompat4;
      public static int switchCompat5 = com.renvator.bujuan.R.id.switchCompat5;
      public static int switchCompat6 = com.renvator.bujuan.R.id.switchCompat6;
      public static int switch_toggle = com.renvator.bujuan.R.id.switch_toggle;
      public static int tab_indicator = com.renvator.bujuan.R.id.tab_indicator;
      public static int tagLayout = com.renvator.bujuan.R.id.tagLayout;
      public static int tag_first_icon = com.renvator.bujuan.R.id.tag_first_icon;
      public static int tag_label_view = com.renvator.bujuan.R.id.tag_label_view;
      public static int tag_leading_icon = com.renvator.bujuan.R.id.tag_leading_icon;
      public static int tag_second_icon = com.renvator.bujuan.R.id.tag_second_icon;
      public static int tag_text = com.renvator.bujuan.R.id.tag_text;
      public static int tag_trailing_icon = com.renvator.bujuan.R.id.tag_trailing_icon;
      public static int teaching_first_edit = com.renvator.bujuan.R.id.teaching_first_edit;
      public static int teaching_hint = com.renvator.bujuan.R.id.teaching_hint;
      public static int teaching_label = com.renvator.bujuan.R.id.teaching_label;
      public static int teaching_second_edit = com.renvator.bujuan.R.id.teaching_second_edit;
      public static int teaching_value = com.renvator.bujuan.R.id.teaching_value;
      public static int textEight = com.renvator.bujuan.R.id.textEight;
      public static int textFive = com.renvator.bujuan.R.id.textFive;
      public static int textFour = com.renvator.bujuan.R.id.textFour;
      public static int textOne = com.renvator.bujuan.R.id.textOne;
      public static int textSeven = com.renvator.bujuan.R.id.textSeven;
      public static int textSix = com.renvator.bujuan.R.id.textSix;
      public static int textThree = com.renvator.bujuan.R.id.textThree;
      public static int textTwo = com.renvator.bujuan.R.id.textTwo;
      public static int textView = com.renvator.bujuan.R.id.textView;
      public static int textView2 = com.renvator.bujuan.R.id.textView2;
      public static int textView3 = com.renvator.bujuan.R.id.textView3;
      public static int textView4 = com.renvator.bujuan.R.id.textView4;
      public static int textView5 = com.renvator.bujuan.R.id.textView5;
      public static int textView6 = com.renvator.bujuan.R.id.textView6;
      public static int textView7 = com.renvator.bujuan.R.id.textView7;
      public static int text_label1 = com.renvator.bujuan.R.id.text_label1;
      public static int text_label2 = com.renvator.bujuan.R.id.text_label2;
      public static int text_label3 = com.renvator.bujuan.R.id.text_label3;
      public static int text_label4 = com.renvator.bujuan.R.id.text_label4;
      public static int text_label5 = com.renvator.bujuan.R.id.text_label5;
      public static int text_label6 = com.renvator.bujuan.R.id.text_label6;
      public static int text_label7 = com.renvator.bujuan.R.id.text_label7;
      public static int text_label8 = com.renvator.bujuan.R.id.text_label8;
      public static int text_label9 = com.renvator.bujuan.R.id.text_label9;
      public static int text_value1 = com.renvator.bujuan.R.id.text_value1;
      public static int text_value3 = com.renvator.bujuan.R.id.text_value3;
      public static int thirdEditText = com.renvator.bujuan.R.id.thirdEditText;
      public static int thirdItemLayout = com.renvator.bujuan.R.id.layout_notify_setting;
      public static int thirdRowLayout = com.renvator.bujuan.R.id.thirdRowLayout;
      public static int thirdTextView = com.renvator.bujuan.R.id.thirdTextView;
      public static int third_icon = com.renvator.bujuan.R.id.third_icon;
      public static int third_label = com.renvator.bujuan.R.id.third_label;
      public static int thumbnail = com.renvator.bujuan.R.id.thumbnail;
      public static int tile_icon_image = com.renvator.bujuan.R.id.tile_icon_image;
      public static int tile_label_text = com.renvator.bujuan.R.id.tile_label_text;
      public static int tile_overlay_view = com.renvator.bujuan.R.id.tile_overlay_view;
      public static int tipText = com.renvator.bujuan.R.id.tipText;
      public static int tip_message = com.renvator.bujuan.R.id.tip_message;
      public static int tip_title = com.renvator.bujuan.R.id.tip_title;
      public static int titleContainer = com.renvator.bujuan.R.id.titleContainer;
      public static int titleLayout = com.renvator.bujuan.R.id.titleLayout;
      public static int titleText = com.renvator.bujuan.R.id.titleText;
      public static int title_icon = com.renvator.bujuan.R.id.title_icon;
      public static int title_layout = com.renvator.bujuan.R.id.title_layout;
      public static int title_text = com.renvator.bujuan.R.id.title_text;
      /**
       * toolBar, tool_bar and toolbar read three different R.id fields, so their values need not
       * match. x5 below is the alias that shares tool_bar's value.
       */
      public static int toolBar = com.renvator.bujuan.R.id.toolBar;
      public static int tool_bar = com.renvator.bujuan.R.id.tool_bar;
      public static int toolbar = com.renvator.bujuan.R.id.toolbar;
      public static int toolbarAvatar = com.renvator.bujuan.R.id.toolbarAvatar;
      public static int typing_switch = com.renvator.bujuan.R.id.typing_switch;
      public static int unregister_tool_bar = com.renvator.bujuan.R.id.unregister_tool_bar;
      public static int uploadContainer = com.renvator.bujuan.R.id.uploadContainer;
      public static int userEditTitleLayout = com.renvator.bujuan.R.id.userEditTitleLayout;
      public static int valueEmail = com.renvator.bujuan.R.id.valueEmail;
      public static int valuePhone = com.renvator.bujuan.R.id.valuePhone;
      public static int valueWechat = com.renvator.bujuan.R.id.valueWechat;
      public static int value_password = com.renvator.bujuan.R.id.value_password;
      public static int value_text = com.renvator.bujuan.R.id.value_text;
      public static int verification_tool_bar = com.renvator.bujuan.R.id.verification_tool_bar;
      public static int versionText = com.renvator.bujuan.R.id.versionText;
      public static int view = com.renvator.bujuan.R.id.view;
      public static int view2 = com.renvator.bujuan.R.id.view2;
      public static int view3 = com.renvator.bujuan.R.id.view3;
      public static int view4 = com.renvator.bujuan.R.id.view4;
      public static int view5 = com.renvator.bujuan.R.id.view5;
      public static int view6 = com.renvator.bujuan.R.id.view6;
      public static int view_pager = com.renvator.bujuan.R.id.view_pager;
      public static int visibility_icon = com.renvator.bujuan.R.id.visibility_icon;
      public static int visibility_item = com.renvator.bujuan.R.id.visibility_item;
      public static int search_icon = com.renvator.bujuan.R.id.search_icon;
      /**
       * x5 reads R.id.tool_bar, as tool_bar does, and is the last alias in this class.
       */
      public static int x5 = com.renvator.bujuan.R.id.tool_bar;
    /**
     * The last eleven fields follow the same rule as the rest of the R-backed block, each reading
     * the R.id field of its own name. magicIndicator and viewPager here are distinct from
     * magic_indicator and view_pager above.
     */
    public static int layout_certificate = com.renvator.bujuan.R.id.layout_certificate;
    public static int iv_certificate = com.renvator.bujuan.R.id.iv_certificate;
    public static int tv_certificate_name = com.renvator.bujuan.R.id.tv_certificate_name;
    public static int iv_selected = com.renvator.bujuan.R.id.iv_selected;
    public static int tv_content = com.renvator.bujuan.R.id.tv_content;
    public static int rv_display_method = com.renvator.bujuan.R.id.rv_display_method;
    public static int iv_display_preview = com.renvator.bujuan.R.id.iv_display_preview;
    public static int magicIndicator = com.renvator.bujuan.R.id.magicIndicator;
    public static int viewPager = com.renvator.bujuan.R.id.viewPager;
    public static int tabContainer = com.renvator.bujuan.R.id.tabContainer;
    public static int searchEditText = com.renvator.bujuan.R.id.searchEditText;
  }

  /**
   * Layout IDs: literals named with the prefix 7f0d, followed by fields read from R.layout. The
   * Layout class further down also carries layout IDs, so a layout can be found in either class.
   * 0x7f0d0000 is 2131558400, and each literal adds its four-hex-digit suffix to that base.
   */
  public static final class Layout2 {
    /**
     * 0x63 is 99, so 2131558400 plus 99 is 2131558499. The next field, 7f0d01a6, is 422 above the
     * base at 2131558822. The literal fields here alternate between a low run and a high run.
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

    /**
     * The high run jumps from 0x1ed to 0x27a, which is 634, so the value becomes 2131559034. The
     * low run beside it continues at 0x8c, giving 2131558540.
     */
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
     * A third run starts here with the smallest suffix so far, 0x2c or 44, giving 2131558444. From
     * here the fields rotate through three runs until the high run ends at 7f0d02e2, after which
     * they go back to alternating between two.
     */
    public static int layout_7f0d002c = 2131558444;

    public static int layout_7f0d0091 = 2131558545;

    public static int layout_7f0d028d = 2131559053;

    public static int layout_7f0d002d = 2131558445;

    public static int layout_7f0d0092 = 2131558546;

    public static int layout_7f0d02a2 = 2131559074;

    public static int layout_7f0d0030 = 2131558448;

    public static int layout_7f0d0096 = 2131558550;

    /**
     * 0x2dc is 732, giving 2131559132. The high run then climbs one step at a time to 0x2e2,
     * 2131559138, the highest literal layout value in the class.
     */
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

    /**
     * Last literal layout: 0x1a5 is 421, giving 2131558821. This sits just below layout_7f0d01a6,
     * the second field of the class, so the two runs meet here.
     */
    public static int layout_7f0d01a5 = 2131558821;
      /**
       * From here every field reads R.layout. Many Java names match their R name, but some
       * camelCase ones, such as activityAddOperatorInfo, read a snake_case R field, here
       * activity_add_operator_info. A text search by the R name will miss callers that use the
       * Java name.
       */
      public static int activity_modify_user_sex = com.renvator.bujuan.R.layout.activity_modify_user_sex;
      public static int activity_my_collection_page = com.renvator.bujuan.R.layout.activity_my_collection_page;
      public static int activity_my_like_page = com.renvator.bujuan.R.layout.activity_my_like_page;
      public static int activity_original_phone_verifaction = com.renvator.bujuan.R.layout.activity_original_phone_verifaction;
      public static int activity_other_people_homepage = com.renvator.bujuan.R.layout.activity_other_people_homepage;
      /**
       * The camelCase fields down to activityUserUnregisterAccount each read the snake_case form
       * of their own name, so a caller's name and the R name differ in spelling only.
       */
      public static int activityAddOperatorInfo = com.renvator.bujuan.R.layout.activity_add_operator_info;
      public static int activityAddSchoolEnvironment = com.renvator.bujuan.R.layout.activity_add_school_environment;
      public static int activityAppFeedbackInfo = com.renvator.bujuan.R.layout.activity_app_feedback_info;
      public static int activityAppNotifySetting = com.renvator.bujuan.R.layout.activity_app_notify_setting;
      public static int activityAppeaChanging = com.renvator.bujuan.R.layout.activity_appea_changing;
      public static int activityEducationCertificationInfo = com.renvator.bujuan.R.layout.activity_education_certification_info;
      public static int activityEducationExperienceAuth = com.renvator.bujuan.R.layout.activity_education_experience_auth;
      public static int activityEducationMaterialAuth = com.renvator.bujuan.R.layout.activity_education_material_auth;
      public static int activityUserSelectedRegion = com.renvator.bujuan.R.layout.activity_user_selected_region;
      public static int activityUserSetting = com.renvator.bujuan.R.layout.activity_user_setting;
      public static int activityUserUnregisterAccount = com.renvator.bujuan.R.layout.activity_user_unregister_account;
      public static int activity_enterprise_user_info = com.renvator.bujuan.R.layout.activity_enterprise_user_info;
      public static int activity_modify_anonymity_avatar = com.renvator.bujuan.R.layout.activity_modify_anonymity_avatar;
      public static int activity_modify_anonymity_info = com.renvator.bujuan.R.layout.activity_modify_anonymity_info;
      public static int activity_modify_enterprise_info = com.renvator.bujuan.R.layout.activity_modify_enterprise_info;
      public static int activity_password_verification = com.renvator.bujuan.R.layout.activity_password_verification;
      public static int activity_phone_identity_verification = com.renvator.bujuan.R.layout.activity_phone_identity_verification;
      public static int activity_prefilled_result = com.renvator.bujuan.R.layout.activity_prefilled_result;
      public static int activity_privacy_setting = com.renvator.bujuan.R.layout.activity_privacy_setting;
      public static int activity_private_message_rule = com.renvator.bujuan.R.layout.activity_private_message_rule;
      public static int activity_real_name_auth_result = com.renvator.bujuan.R.layout.activity_real_name_auth_result;
      public static int activity_unregister = com.renvator.bujuan.R.layout.activity_unregister;
      public static int activity_user_chenhao_manager = com.renvator.bujuan.R.layout.activity_user_chenhao_manager;
      public static int activity_user_edit_user_name = com.renvator.bujuan.R.layout.activity_user_edit_user_name;
      public static int activity_user_follow_content = com.renvator.bujuan.R.layout.activity_user_follow_content;
      /**
       * addUserChildFile reads R.layout.add_user_child_file, and item_user_child_file further down
       * reads a different R field. The two names refer to distinct layouts.
       */
      public static int addUserChildFile = com.renvator.bujuan.R.layout.add_user_child_file;
      /**
       * enterpriseDisplayMethod reads R.layout.enterprise_display_method, while
       * enterprise_display_time_method on the next field reads a separate R field. The word time
       * is the only thing that tells them apart.
       */
      public static int enterpriseDisplayMethod = com.renvator.bujuan.R.layout.enterprise_display_method;
      public static int enterprise_display_time_method = com.renvator.bujuan.R.layout.enterprise_display_time_method;
      public static int enterprise_profile_introduction_component = com.renvator.bujuan.R.layout.enterprise_profile_introduction_component;
      public static int enterprise_profile_introduction_content = com.renvator.bujuan.R.layout.enterprise_profile_introduction_content;
      public static int footer_school_introduction = com.renvator.bujuan.R.layout.footer_school_introduction;
      public static int fragment_educationl_philosophy = com.renvator.bujuan.R.layout.fragment_educationl_philosophy;
      public static int fragment_empty_placeholder = com.renvator.bujuan.R.layout.fragment_empty_placeholder;
      public static int fragment_enterprise_introduction_preview = com.renvator.bujuan.R.layout.fragment_enterprise_introduction_preview;
      public static int fragment_enterprise_profile_info_list = com.renvator.bujuan.R.layout.fragment_enterprise_profile_info_list;
      public static int item_child = com.renvator.bujuan.R.layout.item_child;
      public static int item_custom_user_tag = com.renvator.bujuan.R.layout.item_custom_user_tag;
      public static int item_education_material = com.renvator.bujuan.R.layout.item_education_material;
      public static int item_enteripse_display_list_type = com.renvator.bujuan.R.layout.item_enteripse_display_list_type;
      public static int item_entrprise_introduction_text_content = com.renvator.bujuan.R.layout.item_entrprise_introduction_text_content;
      public static int item_modify_anonymity_content = com.renvator.bujuan.R.layout.item_modify_anonymity_content;
      public static int item_private_message_list_type = com.renvator.bujuan.R.layout.item_private_message_list_type;
      public static int item_region_tag = com.renvator.bujuan.R.layout.item_region_tag;
      public static int item_relation = com.renvator.bujuan.R.layout.item_relation;
      public static int item_school_introduction_content_list = com.renvator.bujuan.R.layout.item_school_introduction_content_list;
      public static int item_search_school_content = com.renvator.bujuan.R.layout.item_search_school_content;
      public static int item_user_chenhao = com.renvator.bujuan.R.layout.item_user_chenhao;
      public static int item_user_child_file = com.renvator.bujuan.R.layout.item_user_child_file;
      public static int item_user_circle_and_group_component = com.renvator.bujuan.R.layout.item_user_circle_and_group_component;
      public static int item_user_circle_list_content_style1 = com.renvator.bujuan.R.layout.item_user_circle_list_content_style1;
      public static int item_user_circle_list_content_style2 = com.renvator.bujuan.R.layout.item_user_circle_list_content_style2;
      public static int item_user_feedback_list_type = com.renvator.bujuan.R.layout.item_user_feedback_list_type;
      public static int item_user_quick_entry_tile = com.renvator.bujuan.R.layout.item_user_quick_entry_tile;
      public static int item_user_quick_entry_tile_single = com.renvator.bujuan.R.layout.item_user_quick_entry_tile_single;
      public static int item_user_region_type = com.renvator.bujuan.R.layout.item_user_region_type;
      public static int item_user_shool_content = com.renvator.bujuan.R.layout.item_user_shool_content;
      public static int item_user_tag = com.renvator.bujuan.R.layout.item_user_tag;
      public static int options_selected_recyclerview = com.renvator.bujuan.R.layout.options_selected_recyclerview;
      public static int pop_add_child_name = com.renvator.bujuan.R.layout.pop_add_child_name;
      public static int pop_change_phone_tip = com.renvator.bujuan.R.layout.pop_change_phone_tip;
      public static int pop_del_school_environment = com.renvator.bujuan.R.layout.pop_del_school_environment;
      public static int pop_modify_school_environment = com.renvator.bujuan.R.layout.pop_modify_school_environment;
      public static int pop_relations = com.renvator.bujuan.R.layout.pop_relations;
      public static int pop_user_block_page = com.renvator.bujuan.R.layout.pop_user_block_page;
      public static int profile_school_environment_list = com.renvator.bujuan.R.layout.profile_school_environment_list;
      /**
       * userPopCertificationListType and the three userProfile fields below read the snake_case R
       * fields user_pop_certification_list_type, user_profile_header_component,
       * user_profile_header_titlelayout and user_profile_school_component.
       */
      public static int userPopCertificationListType = com.renvator.bujuan.R.layout.user_pop_certification_list_type;
      public static int userProfileHeaderComponent = com.renvator.bujuan.R.layout.user_profile_header_component;
      public static int userProfileHeaderTitlelayout = com.renvator.bujuan.R.layout.user_profile_header_titlelayout;
      public static int userProfileSchoolComponent = com.renvator.bujuan.R.layout.user_profile_school_component;
      /**
       * user_dialog_search_post reads R.layout.user_dialog_search_post.
       * Layout.userSearchPostDialog reads R.layout.user_search_post_dialog, a different R field,
       * so the two are not aliases even though their words overlap.
       */
      public static int user_dialog_search_post = com.renvator.bujuan.R.layout.user_dialog_search_post;
      public static int user_edit_title_layout = com.renvator.bujuan.R.layout.user_edit_title_layout;
      public static int user_logout_pop = com.renvator.bujuan.R.layout.user_logout_pop;
    /**
     * The last two fields of Layout2 read R.layout fields of their own names,
     * item_education_certificate and item_option_select, like most of the R-backed block above.
     */
    public static int item_education_certificate = com.renvator.bujuan.R.layout.item_education_certificate;
    public static int item_option_select = com.renvator.bujuan.R.layout.item_option_select;
  }

  /**
   * String IDs: literal fields named with the prefix 7f13, mixed with five fields read from
   * R.string. Each of those five uses a camelCase Java name for a snake_case R field, and two of
   * them also change the words. 0x7f130000 is 2131951616, the base for every literal here.
   */
  public static final class Text {
    /**
     * 0x4b6 is 1206, so 2131951616 plus 1206 gives 2131952822.
     */
    public static int text_7f1304b6 = 2131952822;

    /**
     * passwordRequired reads R.string.password_required. Sitting between literals changes nothing,
     * because no initializer in Text depends on another field.
     */
    public static int passwordRequired = com.renvator.bujuan.R.string.password_required;

    /**
     * 0x51e is 1310, giving 2131952926. The literals climb from here through 0x569 before dropping
     * back.
     */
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

    /**
     * The suffix drops here from 0x569 to 0x141. 0x141 is 321, so the value falls to 2131951937,
     * below the 2131953001 just before it. The literals form two ascending runs, not one sorted
     * list.
     */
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

    /**
     * 0x20b is 523, giving 2131952139. The second run then jumps to 0x23f, 0x240 and 0x243, values
     * 2131952191, 2131952192 and 2131952195.
     */
    public static int text_7f13020b = 2131952139;

    public static int text_7f13023f = 2131952191;

    public static int text_7f130240 = 2131952192;

    public static int text_7f130243 = 2131952195;

    /**
     * 0x432 is 1074, giving 2131952690. This is the first value in the 0x4xx range of the second
     * run, which ends at 7f1304a4.
     */
    public static int text_7f130432 = 2131952690;

    public static int text_7f130435 = 2131952693;

    public static int text_7f13043f = 2131952703;

    public static int text_7f13044c = 2131952716;

    public static int text_7f13044e = 2131952718;

    public static int text_7f130451 = 2131952721;

    /**
     * The last literal string: 0x4a4 is 1188, giving 2131952804. That is 18 below the first field
     * of the class at 0x4b6, so the two runs do not overlap.
     */
    public static int text_7f1304a4 = 2131952804;
    /**
     * agreementText and agreementLinkText read R.string.real_name_agreement_text and
     * R.string.real_name_agreement_link. Callers and R use different words for the same string, so
     * a rename has to touch both names.
     */
    public static int agreementText = com.renvator.bujuan.R.string.real_name_agreement_text;
    public static int agreementLinkText = com.renvator.bujuan.R.string.real_name_agreement_link;
    /**
     * nameFormatError and parentAuthSubtitle on the next field differ from their R fields,
     * name_format_error and parent_auth_subtitle, only in letter case and underscores.
     */
    public static int nameFormatError = com.renvator.bujuan.R.string.name_format_error;
    public static int parentAuthSubtitle = com.renvator.bujuan.R.string.parent_auth_subtitle;
  }
  /**
   * Second layout holder: every field reads R.layout and none holds a literal. The Java names used
   * here do not appear in Layout2, so each layout ID is referenced from one of the two classes.
   */
  public static final class Layout {
    /**
     * Each field down to fragment_user reads the R.layout field of its own name. Layout is
     * initialized separately from Layout2, so reading one class does not set up the other.
     */
    public static int acitivity_app_about = com.renvator.bujuan.R.layout.acitivity_app_about;
    public static int activity_account_security = com.renvator.bujuan.R.layout.activity_account_security;
    public static int activity_modify_identity_verifaction = com.renvator.bujuan.R.layout.activity_modify_identity_verifaction;
    public static int activity_modify_school_info = com.renvator.bujuan.R.layout.activity_modify_school_info;
    public static int activity_modify_school_list = com.renvator.bujuan.R.layout.activity_modify_school_list;
    public static int activity_modify_user_birthday = com.renvator.bujuan.R.layout.activity_modify_user_birthday;
    public static int activity_modify_user_description = com.renvator.bujuan.R.layout.activity_modify_user_description;
    public static int activity_real_name_authentication = com.renvator.bujuan.R.layout.activity_real_name_authentication;
    public static int activity_school_introduction_info = com.renvator.bujuan.R.layout.activity_school_introduction_info;
    public static int activity_seacher_school_list = com.renvator.bujuan.R.layout.activity_seacher_school_list;
    public static int activity_set_passwrod = com.renvator.bujuan.R.layout.activity_set_passwrod;
    public static int activity_user_info_edit_main_page = com.renvator.bujuan.R.layout.activity_user_info_edit_main_page;
    public static int activity_user_modify_region = com.renvator.bujuan.R.layout.activity_user_modify_region;
    public static int activity_user_selected_child_region = com.renvator.bujuan.R.layout.activity_user_selected_child_region;
    public static int fragment_establishment_time = com.renvator.bujuan.R.layout.fragment_establishment_time;
    public static int fragment_nature_education_content = com.renvator.bujuan.R.layout.fragment_nature_education_content;
    public static int fragment_region_list = com.renvator.bujuan.R.layout.fragment_region_list;
    public static int fragment_teaching_staff = com.renvator.bujuan.R.layout.fragment_teaching_staff;
    public static int fragment_user = com.renvator.bujuan.R.layout.fragment_user;
    /**
     * component_enterprise_establishment_time and fragment_establishment_time above read two
     * different R.layout fields, so they are separate layouts despite the shared words.
     */
    public static int component_enterprise_establishment_time = com.renvator.bujuan.R.layout.component_enterprise_establishment_time;
    /**
     * userSearchPostDialog reads R.layout.user_search_post_dialog. It is not the same field as
     * Layout2.user_dialog_search_post.
     */
    public static int userSearchPostDialog = com.renvator.bujuan.R.layout.user_search_post_dialog;
  }
  /**
   * Second drawable holder, with three fields that each read the R.drawable field of the same
   * name. Drawable2 above carries the other drawable IDs, so a caller may need to reference either
   * class.
   */
  public static final class Drawable {
    /**
     * The first read of any field here initializes Drawable alone, and all three R reads run
     * together at that point. Neither the outer AppResources class nor Drawable2 is initialized as
     * a side effect, since each nested class is initialized on its own first use.
     */
    public static int picture_select_cert = com.renvator.bujuan.R.drawable.picture_select_cert;
    public static int picture_select_gra = com.renvator.bujuan.R.drawable.picture_select_gra;
    public static int picture_select_student = com.renvator.bujuan.R.drawable.picture_select_student;
  }
}
