/*
 * Holds integer resource ids in nested classes by resource kind, and DataBinderMapperImpl reads
 * two of the layout ids for its lookup tables. Some fields are numeric literals, while others take
 * their values from fields under com.renvator.bujuan during class initialization; both kinds sit
 * side by side in StringRes2, Layout2, Drawable2 and Id. Every field is static and non-final, so
 * none is a compile-time constant: none can be a switch case label, and any code can reassign one
 * at run time. Styleable pairs an array of attribute ids with index fields into it, and Attr
 * repeats the same three ids as separate fields.
 */
package com.renvator.module_circle;

/**
 * Resource ids of this module, grouped by resource type.
 */
public final class Resources2 {

    /**
     * Most of the literal entries form one run of consecutive numbers. stringLowerB through
     * stringLowerZ go from 2131952298 to 2131952322, and stringUpperA through stringUpperS
     * continue from 2131952323 to 2131952341. stringLowerA and stringUpperT fall outside that run.
     */
    public static final class StringRes2 {

        /**
         * A literal is a fixed number in source. It stays attached to a resource only while that
         * resource keeps this exact id, whereas the referenced fields below follow whatever the
         * referenced field holds.
         */
        public static int stringLowerA = 2131952138;
        /**
         * The fields from here to emptyText take their values from circle_ string fields under
         * com.renvator.bujuan. Their names are shortened and do not always match the referenced
         * name: emptyContentFormat comes from circle_member_empty, not from a field named like
         * itself.
         */
        public static int areaTitleAll = com.renvator.bujuan.R.string.circle_area_title_all;
        public static int areaTitleRegion = com.renvator.bujuan.R.string.circle_area_title_region;
        public static int emptyContentFormat = com.renvator.bujuan.R.string.circle_member_empty;
        /**
         * joinedTips and notJoinedTips, and the action title, content and confirm pairs, each
         * point at separate referenced fields. Changing which text one shows means editing its own
         * reference only.
         */
        public static int joinedTips = com.renvator.bujuan.R.string.circle_joined_tips;
        public static int notJoinedTips = com.renvator.bujuan.R.string.circle_not_joined_tips;
        public static int actionTitleJoined = com.renvator.bujuan.R.string.circle_action_title_joined;
        public static int actionConfirmJoined = com.renvator.bujuan.R.string.circle_action_confirm_joined;
        public static int actionTitle = com.renvator.bujuan.R.string.circle_action_title;
        public static int actionContent = com.renvator.bujuan.R.string.circle_action_content;
        public static int actionConfirm = com.renvator.bujuan.R.string.circle_action_confirm;
        public static int emptyTitle = com.renvator.bujuan.R.string.circle_empty_title;
        public static int hotCircleTips = com.renvator.bujuan.R.string.circle_hot_circle_tips;
        public static int emptyText = com.renvator.bujuan.R.string.circle_empty_text;
        /**
         * This is the start of the consecutive run. Each following letter adds one, so
         * stringLowerK is 2131952298 + 9 = 2131952307, and stringLowerZ is 2131952298 + 24 =
         * 2131952322.
         */
        public static int stringLowerB = 2131952298;
        public static int stringLowerC = 2131952299;
        public static int stringLowerD = 2131952300;
        public static int stringLowerE = 2131952301;
        public static int stringLowerF = 2131952302;
        public static int stringLowerG = 2131952303;
        public static int stringLowerH = 2131952304;
        public static int stringLowerI = 2131952305;
        public static int stringLowerJ = 2131952306;
        public static int stringLowerK = 2131952307;
        public static int stringLowerL = 2131952308;
        public static int stringLowerM = 2131952309;
        public static int stringLowerN = 2131952310;
        public static int stringLowerO = 2131952311;
        public static int stringLowerP = 2131952312;
        public static int stringLowerQ = 2131952313;
        public static int stringLowerR = 2131952314;
        public static int stringLowerS = 2131952315;
        public static int stringLowerT = 2131952316;
        public static int stringLowerU = 2131952317;
        public static int stringLowerV = 2131952318;
        public static int stringLowerW = 2131952319;
        public static int stringLowerX = 2131952320;
        public static int stringLowerY = 2131952321;
        public static int stringLowerZ = 2131952322;

        /**
         * The upper-case run continues the lower-case one without a gap: stringLowerZ is
         * 2131952322 and stringUpperA is 2131952323.
         */
        public static int stringUpperA = 2131952323;
        public static int stringUpperB = 2131952324;
        public static int stringUpperC = 2131952325;
        public static int stringUpperD = 2131952326;
        public static int stringUpperE = 2131952327;
        public static int stringUpperF = 2131952328;
        public static int stringUpperG = 2131952329;
        public static int stringUpperH = 2131952330;
        public static int stringUpperI = 2131952331;
        public static int stringUpperJ = 2131952332;
        public static int stringUpperK = 2131952333;
        public static int stringUpperL = 2131952334;
        public static int stringUpperM = 2131952335;
        public static int stringUpperN = 2131952336;
        public static int stringUpperO = 2131952337;
        public static int stringUpperP = 2131952338;
        public static int stringUpperQ = 2131952339;
        public static int stringUpperR = 2131952340;
        public static int stringUpperS = 2131952341;
        /**
         * stringUpperT breaks the run. It is 2131952717, not the 2131952342 that stringUpperS + 1
         * would give, so no value in this class can be computed from a letter's position.
         */
        public static int stringUpperT = 2131952717;
    }

    /**
     * DataBinderMapperImpl reads layoutLowerS and layoutLowerU into both INTERNAL_LAYOUT_ID_LOOKUP
     * and InnerLayoutIdLookup. Both tables store the value as it stands when DataBinderMapperImpl
     * initializes, so assigning a new value to either field afterwards does not reach them.
     */
    public static final class Layout2 {

        /**
         * layoutUpperA through layoutUpperL run from 2131558979 to 2131558990, directly after
         * layoutLowerZ at 2131558978; layoutUpperM then jumps to 2131558995, leaving a gap of four
         * numbers.
         */
        public static int layoutUpperA = 2131558979;
        public static int layoutUpperB = 2131558980;
        public static int layoutUpperC = 2131558981;
        public static int layoutUpperD = 2131558982;
        public static int layoutUpperE = 2131558983;
        public static int layoutUpperF = 2131558984;
        public static int layoutUpperG = 2131558985;
        public static int layoutUpperH = 2131558986;
        public static int layoutUpperI = 2131558987;
        public static int layoutUpperJ = 2131558988;
        public static int layoutUpperK = 2131558989;
        public static int layoutUpperL = 2131558990;
        public static int layoutUpperM = 2131558995;

        /**
         * layoutLowerA stands apart at 2131558535. layoutLowerB through layoutLowerZ run
         * consecutively from 2131558954 to 2131558978, that is 2131558954 + 24 for the last
         * letter.
         */
        public static int layoutLowerA = 2131558535;
        public static int layoutLowerB = 2131558954;
        public static int layoutLowerC = 2131558955;
        public static int layoutLowerD = 2131558956;
        public static int layoutLowerE = 2131558957;
        public static int layoutLowerF = 2131558958;
        public static int layoutLowerG = 2131558959;
        public static int layoutLowerH = 2131558960;
        public static int layoutLowerI = 2131558961;
        public static int layoutLowerJ = 2131558962;
        public static int layoutLowerK = 2131558963;
        public static int layoutLowerL = 2131558964;
        public static int layoutLowerM = 2131558965;
        public static int layoutLowerN = 2131558966;
        public static int layoutLowerO = 2131558967;
        public static int layoutLowerP = 2131558968;
        public static int layoutLowerQ = 2131558969;
        public static int layoutLowerR = 2131558970;
        // module_circle_item_alphabetical_circle
        public static int layoutLowerS = 2131558971;
        /**
         * layoutLowerT sits between the two bound layouts but has no entry in
         * DataBinderMapperImpl's tables, so getDataBinder returns null for it and getLayoutId has
         * no tag that leads to it.
         */
        public static int layoutLowerT = 2131558972;
        // module_circle_item_char_header
        public static int layoutLowerU = 2131558973;
        public static int layoutLowerV = 2131558974;
        public static int layoutLowerW = 2131558975;
        public static int layoutLowerX = 2131558976;
        public static int layoutLowerY = 2131558977;
        public static int layoutLowerZ = 2131558978;
        /**
         * From here to the end of Layout2, each value comes from the layout field under
         * com.renvator.bujuan whose name is the snake-case form of this field's name; for example,
         * moduleCircleItemHotBanner takes module_circle_item_hot_banner. These fields are in name
         * order by character code, so moduleCircleFragHot precedes moduleCircleFragmentAll.
         */
        public static int moduleCircleAllToolbarCondition = com.renvator.bujuan.R.layout.module_circle_all_toolbar_condition;
        public static int moduleCircleDialogBottomAction = com.renvator.bujuan.R.layout.module_circle_dialog_bottom_action;
        public static int moduleCircleDialogBottomTips = com.renvator.bujuan.R.layout.module_circle_dialog_bottom_tips;
        public static int moduleCircleDialogBroadcast = com.renvator.bujuan.R.layout.module_circle_dialog_broadcast;
        public static int moduleCircleDialogCommonTips = com.renvator.bujuan.R.layout.module_circle_dialog_common_tips;
        public static int moduleCircleFragHot = com.renvator.bujuan.R.layout.module_circle_frag_hot;
        public static int moduleCircleFragMainHot = com.renvator.bujuan.R.layout.module_circle_frag_main_hot;
        public static int moduleCircleFragMainPosts = com.renvator.bujuan.R.layout.module_circle_frag_main_posts;
        public static int moduleCircleFragmentAll = com.renvator.bujuan.R.layout.module_circle_fragment_all;
        public static int moduleCircleFragmentMain = com.renvator.bujuan.R.layout.module_circle_fragment_main;
        public static int moduleCircleFragmentUser = com.renvator.bujuan.R.layout.module_circle_fragment_user;
        public static int moduleCircleIndexFragment = com.renvator.bujuan.R.layout.module_circle_index_fragment;
        public static int moduleCircleInfoFragment = com.renvator.bujuan.R.layout.module_circle_info_fragment;
        public static int moduleCircleItemFlow = com.renvator.bujuan.R.layout.module_circle_item_flow;
        public static int moduleCircleItemHotBanner = com.renvator.bujuan.R.layout.module_circle_item_hot_banner;
        public static int moduleCircleItemHotCircle = com.renvator.bujuan.R.layout.module_circle_item_hot_circle;
        public static int moduleCircleItemHotFooter = com.renvator.bujuan.R.layout.module_circle_item_hot_footer;
        public static int moduleCircleItemMine = com.renvator.bujuan.R.layout.module_circle_item_mine;
        public static int moduleCircleItemRegion = com.renvator.bujuan.R.layout.module_circle_item_region;
        public static int moduleCircleItemSort = com.renvator.bujuan.R.layout.module_circle_item_sort;
        public static int moduleCircleItemUserCircle = com.renvator.bujuan.R.layout.module_circle_item_user_circle;
        public static int moduleCircleItemUserCircleFollow = com.renvator.bujuan.R.layout.module_circle_item_user_circle_follow;
    }

    /**
     * Holds a single literal style id and no referenced field.
     */
    public static final class Style {

        public static int styleA = 2132018385;
    }


    /**
     * Holds a single literal color id; unlike StringRes2 or Layout2, nothing here comes from
     * com.renvator.bujuan.
     */
    public static final class Color2 {

        public static int colorA = 2131100445;
    }

    /**
     * styleableA lists three attribute ids, and styleableB, styleableC and styleableD are
     * positions in it, 0 to 2. The array holds the same numbers as attrA, attrB and attrC in that
     * order, so styleableA[styleableC] is styleableA[1], which equals attrB, 2130969410.
     */
    public static final class Styleable {

        /**
         * Reordering or inserting entries changes which attribute each index field selects, so the
         * index fields must be updated along with the array.
         */
        public static int[] styleableA = {
                2130968700, 2130969410, 2130969518
        };
        /**
         * Each index must stay within 0 to styleableA.length - 1, which is 0 to 2 for three
         * entries; 3 or more throws ArrayIndexOutOfBoundsException on access.
         */
        public static int styleableB = 0;
        public static int styleableC = 1;
        public static int styleableD = 2;
    }

    /**
     * These are the same three ids as styleableA, held as separate fields. The array was built
     * from literals rather than from these fields, so assigning a new value here leaves the array
     * unchanged, and the reverse is also true.
     */
    public static final class Attr {

        public static int attrA = 2130968700;
        public static int attrB = 2130969410;
        public static int attrC = 2130969518;
    }

    /**
     * circleIndexTabIcon takes its value from the ic_circle_tab_add drawable under
     * com.renvator.bujuan, so searching for its own name there finds nothing; every other field in
     * this class is a literal.
     */
    public static final class Drawable2 {

        public static int circleIndexTabIcon = com.renvator.bujuan.R.drawable.ic_circle_tab_add;
        /**
         * drawableLowerA to drawableLowerD are consecutive, 2131231013 to 2131231016.
         * drawableLowerE to drawableLowerJ have gaps between them, except drawableLowerF and
         * drawableLowerG, which differ by one.
         */
        public static int drawableLowerA = 2131231013;
        public static int drawableLowerB = 2131231014;
        public static int drawableLowerC = 2131231015;
        public static int drawableLowerD = 2131231016;
        public static int drawableLowerE = 2131231109;
        public static int drawableLowerF = 2131231409;
        public static int drawableLowerG = 2131231410;
        public static int drawableLowerH = 2131231457;
        public static int drawableLowerI = 2131231482;
        public static int drawableLowerJ = 2131231486;
        /**
         * drawableLowerK starts a run of one-step increments that goes through drawableLowerZ,
         * 2131231609 to 2131231624, and on through the upper-case fields.
         */
        public static int drawableLowerK = 2131231609;
        public static int drawableLowerL = 2131231610;
        public static int drawableLowerM = 2131231611;
        public static int drawableLowerN = 2131231612;
        public static int drawableLowerO = 2131231613;
        public static int drawableLowerP = 2131231614;
        public static int drawableLowerQ = 2131231615;
        public static int drawableLowerR = 2131231616;
        public static int drawableLowerS = 2131231617;
        public static int drawableLowerT = 2131231618;
        public static int drawableLowerU = 2131231619;
        public static int drawableLowerV = 2131231620;
        public static int drawableLowerW = 2131231621;
        public static int drawableLowerX = 2131231622;
        public static int drawableLowerY = 2131231623;
        public static int drawableLowerZ = 2131231624;

        /**
         * drawableUpperA continues directly after drawableLowerZ. drawableUpperW, the last field,
         * is 2131231625 + 22 = 2131231647.
         */
        public static int drawableUpperA = 2131231625;
        public static int drawableUpperB = 2131231626;
        public static int drawableUpperC = 2131231627;
        public static int drawableUpperD = 2131231628;
        public static int drawableUpperE = 2131231629;
        public static int drawableUpperF = 2131231630;
        public static int drawableUpperG = 2131231631;
        public static int drawableUpperH = 2131231632;
        public static int drawableUpperI = 2131231633;
        public static int drawableUpperJ = 2131231634;
        public static int drawableUpperK = 2131231635;
        public static int drawableUpperL = 2131231636;
        public static int drawableUpperM = 2131231637;
        public static int drawableUpperN = 2131231638;
        public static int drawableUpperO = 2131231639;
        public static int drawableUpperP = 2131231640;
        public static int drawableUpperQ = 2131231641;
        public static int drawableUpperR = 2131231642;
        public static int drawableUpperS = 2131231643;
        public static int drawableUpperT = 2131231644;
        public static int drawableUpperU = 2131231645;
        public static int drawableUpperV = 2131231646;
        public static int drawableUpperW = 2131231647;
    }

    /**
     * The literal fields come in groups per letter. Each lower-case letter has a base field plus 0
     * and 1 suffixes. Upper-case letters A to G have all three, while H to Z have only the base
     * and the 0 suffix. The named fields after idUpperZ0 take their values from id fields of the
     * identical name under com.renvator.bujuan.
     */
    public static final class Id {
        /**
         * This is the only referenced field placed before the literals. It is camel-cased from
         * collapse_animator, unlike the named ids at the end, which keep their names unchanged.
         */
        public static int collapseAnimator = com.renvator.bujuan.R.id.collapse_animator;

        /**
         * Taken in the order base series, 0 series, then 1 series, each running a to z and then A
         * to Z, every literal id is larger than the one before. idUpperZ is 2131362714 and
         * idLowerA0 is 2131362718; idUpperZ0 is 2131363431 and idLowerA1 is 2131363457. The steps
         * between letters vary, so no id follows from its letter.
         */
        public static int idLowerA  = 2131361867;
        public static int idLowerA0 = 2131362718;
        public static int idLowerA1 = 2131363457;
        public static int idLowerB  = 2131361900;
        public static int idLowerB0 = 2131362721;
        public static int idLowerB1 = 2131363517;
        public static int idLowerC  = 2131361902;
        public static int idLowerC0 = 2131362760;
        public static int idLowerC1 = 2131363536;
        public static int idLowerD  = 2131361916;
        public static int idLowerD0 = 2131362766;
        public static int idLowerD1 = 2131363615;
        public static int idLowerE  = 2131361919;
        public static int idLowerE0 = 2131362790;
        public static int idLowerE1   = 2131363623;
        public static int idLowerF  = 2131361964;
        public static int idLowerF0 = 2131362793;
        public static int idLowerF1 = 2131363643;
        public static int idLowerG  = 2131361969;
        public static int idLowerG0 = 2131362911;
        public static int idLowerG1 = 2131363644;
        public static int idLowerH  = 2131361970;
        public static int idLowerH0 = 2131362913;
        public static int idLowerH1 = 2131363652;
        public static int idLowerI  = 2131361995;
        public static int idLowerI0 = 2131362914;
        public static int idLowerI1 = 2131363688;
        public static int idLowerJ  = 2131361997;
        public static int idLowerJ0 = 2131362917;
        public static int idLowerJ1 = 2131363702;
        public static int idLowerK  = 2131361998;
        public static int idLowerK0 = 2131362921;
        public static int idLowerK1 = 2131363735;
        public static int idLowerL  = 2131362058;
        public static int idLowerL0 = 2131362922;
        public static int idLowerL1 = 2131363786;
        public static int idLowerM  = 2131362061;
        public static int idLowerM0 = 2131362925;
        public static int idLowerM1 = 2131363791;
        public static int idLowerN  = 2131362082;
        public static int idLowerN0 = 2131362930;
        public static int idLowerN1 = 2131364042;
        public static int idLowerO  = 2131362099;
        public static int idLowerO0 = 2131362932;
        public static int idLowerO1 = 2131364073;
        public static int idLowerP  = 2131362100;
        public static int idLowerP0 = 2131362933;
        public static int idLowerP1 = 2131364083;
        public static int idLowerQ  = 2131362101;
        public static int idLowerQ0 = 2131362937;
        public static int idLowerQ1 = 2131364104;
        public static int idLowerR  = 2131362112;
        public static int idLowerR0 = 2131362944;
        public static int idLowerR1 = 2131364105;
        public static int idLowerS  = 2131362118;
        public static int idLowerS0 = 2131362948;
        public static int idLowerS1 = 2131364106;
        public static int idLowerT  = 2131362119;
        public static int idLowerT0 = 2131362954;
        public static int idLowerT1 = 2131364107;
        public static int idLowerU  = 2131362131;
        public static int idLowerU0 = 2131362973;
        public static int idLowerU1 = 2131364117;
        public static int idLowerV  = 2131362137;
        public static int idLowerV0 = 2131362989;
        public static int idLowerV1 = 2131364118;
        public static int idLowerW  = 2131362139;
        public static int idLowerW0 = 2131363047;
        public static int idLowerW1 = 2131364120;
        public static int idLowerX  = 2131362142;
        public static int idLowerX0 = 2131363055;
        public static int idLowerX1 = 2131364122;
        public static int idLowerY  = 2131362145;
        public static int idLowerY0 = 2131363083;
        public static int idLowerY1 = 2131364123;
        public static int idLowerZ  = 2131362149;
        public static int idLowerZ0 = 2131363101;
        public static int idLowerZ1 = 2131364126;

        /**
         * Each upper-case series continues its lower-case series: idUpperA, at 2131362154, is
         * above idLowerZ, at 2131362149, and idUpperA0 and idUpperA1 likewise sit just above
         * idLowerZ0 and idLowerZ1.
         */
        public static int idUpperA = 2131362154;
        public static int idUpperA0 = 2131363102;
        public static int idUpperA1 = 2131364132;
        public static int idUpperB = 2131362164;
        public static int idUpperB0 = 2131363113;
        public static int idUpperB1 = 2131364137;
        public static int idUpperC = 2131362174;
        public static int idUpperC0 = 2131363114;
        public static int idUpperC1 = 2131364143;
        public static int idUpperD = 2131362182;
        public static int idUpperD0 = 2131363115;
        public static int idUpperD1 = 2131364164;
        public static int idUpperE = 2131362212;
        public static int idUpperE0 = 2131363116;
        public static int idUpperE1   = 2131364221;
        public static int idUpperF = 2131362230;
        public static int idUpperF0 = 2131363117;
        public static int idUpperF1 = 2131364246;
        public static int idUpperG = 2131362233;
        public static int idUpperG0 = 2131363131;
        public static int idUpperG1 = 2131364247;
        /**
         * From H onward, upper-case letters have no 1-suffixed field, so code naming idUpperH1 or
         * any later such field will not compile.
         */
        public static int idUpperH = 2131362254;
        public static int idUpperH0 = 2131363138;
        public static int idUpperI = 2131362260;
        public static int idUpperI0 = 2131363157;
        public static int idUpperJ = 2131362370;
        public static int idUpperJ0 = 2131363158;
        public static int idUpperK = 2131362395;
        public static int idUpperK0 = 2131363212;
        public static int idUpperL = 2131362418;
        public static int idUpperL0 = 2131363234;
        public static int idUpperM = 2131362443;
        public static int idUpperM0 = 2131363235;
        public static int idUpperN = 2131362454;
        public static int idUpperN0 = 2131363238;
        public static int idUpperO = 2131362479;
        public static int idUpperO0 = 2131363239;
        public static int idUpperP = 2131362484;
        public static int idUpperP0 = 2131363242;
        public static int idUpperQ = 2131362503;
        public static int idUpperQ0 = 2131363383;
        public static int idUpperR = 2131362522;
        public static int idUpperR0 = 2131363385;
        public static int idUpperS = 2131362526;
        public static int idUpperS0 = 2131363395;
        public static int idUpperT = 2131362538;
        public static int idUpperT0 = 2131363408;
        public static int idUpperU = 2131362608;
        public static int idUpperU0 = 2131363413;
        public static int idUpperV = 2131362651;
        public static int idUpperV0 = 2131363416;
        public static int idUpperW = 2131362672;
        public static int idUpperW0 = 2131363417;
        public static int idUpperX = 2131362697;
        public static int idUpperX0 = 2131363422;
        public static int idUpperY = 2131362703;
        public static int idUpperY0 = 2131363423;
        public static int idUpperZ = 2131362714;
        public static int idUpperZ0 = 2131363431;
        /**
         * From here to the end, each field takes its value from the com.renvator.bujuan id field
         * with the identical name. A rename there breaks compilation here until this reference is
         * renamed too.
         */
        public static int actionConfirmText = com.renvator.bujuan.R.id.actionConfirmText;
        public static int actionContainer = com.renvator.bujuan.R.id.actionContainer;
        public static int actionTitleText = com.renvator.bujuan.R.id.actionTitleText;
        public static int alphabeticalView = com.renvator.bujuan.R.id.alphabeticalView;
        public static int appBarLayout = com.renvator.bujuan.R.id.appBarLayout;
        public static int avatar = com.renvator.bujuan.R.id.avatar;
        public static int avatarImage = com.renvator.bujuan.R.id.avatarImage;
        public static int bannerImage = com.renvator.bujuan.R.id.bannerImage;
        public static int card = com.renvator.bujuan.R.id.card;
        public static int collapsingToolbar = com.renvator.bujuan.R.id.collapsingToolbar;
        public static int composeView = com.renvator.bujuan.R.id.composeView;
        public static int conditionFirstText = com.renvator.bujuan.R.id.conditionFirstText;
        public static int conditionSecondText = com.renvator.bujuan.R.id.conditionSecondText;
        public static int conditionThirdText = com.renvator.bujuan.R.id.conditionThirdText;
        public static int constraintLayout = com.renvator.bujuan.R.id.constraintLayout;
        public static int container = com.renvator.bujuan.R.id.container;
        public static int contentLayout = com.renvator.bujuan.R.id.contentLayout;
        public static int count = com.renvator.bujuan.R.id.count;
        public static int counterText = com.renvator.bujuan.R.id.counterText;
        public static int cover = com.renvator.bujuan.R.id.cover;
        public static int dialogPrimaryText = com.renvator.bujuan.R.id.dialogPrimaryText;
        public static int dialogSecondaryText = com.renvator.bujuan.R.id.dialogSecondaryText;
        public static int divider = com.renvator.bujuan.R.id.divider;
        public static int extraRecyclerView = com.renvator.bujuan.R.id.extraRecyclerView;
        public static int filterView = com.renvator.bujuan.R.id.filterView;
        public static int followButton = com.renvator.bujuan.R.id.followButton;
        public static int footerText = com.renvator.bujuan.R.id.footerText;
        public static int hotLoadingView = com.renvator.bujuan.R.id.hotLoadingView;
        public static int hotText = com.renvator.bujuan.R.id.hotText;
        public static int icon = com.renvator.bujuan.R.id.icon;
        public static int image = com.renvator.bujuan.R.id.image;
        public static int imageView = com.renvator.bujuan.R.id.imageView;
        public static int indicator = com.renvator.bujuan.R.id.indicator;
        public static int inputEditText = com.renvator.bujuan.R.id.inputEditText;
        public static int inputLoadingView = com.renvator.bujuan.R.id.inputLoadingView;
        public static int label = com.renvator.bujuan.R.id.label;
        public static int loadingView = com.renvator.bujuan.R.id.loadingView;
        public static int magicIndicator = com.renvator.bujuan.R.id.magicIndicator;
        public static int mainLoadingView = com.renvator.bujuan.R.id.mainLoadingView;
        public static int mainRecyclerView = com.renvator.bujuan.R.id.mainRecyclerView;
        public static int moreImage = com.renvator.bujuan.R.id.moreImage;
        public static int name = com.renvator.bujuan.R.id.name;
        public static int placeholderView = com.renvator.bujuan.R.id.placeholderView;
        public static int publishStateComponent = com.renvator.bujuan.R.id.publishStateComponent;
        public static int recyclerView = com.renvator.bujuan.R.id.recyclerView;
        public static int refreshHeader = com.renvator.bujuan.R.id.refreshHeader;
        public static int regionPicker = com.renvator.bujuan.R.id.regionPicker;
        public static int scrollView = com.renvator.bujuan.R.id.scrollView;
        public static int secondComposeView = com.renvator.bujuan.R.id.secondComposeView;
        public static int secondaryRecyclerView = com.renvator.bujuan.R.id.secondaryRecyclerView;
        public static int shapeLinearLayout = com.renvator.bujuan.R.id.shapeLinearLayout;
        public static int shapeTextView = com.renvator.bujuan.R.id.shapeTextView;
        public static int sortIcon = com.renvator.bujuan.R.id.sortIcon;
        public static int sortName = com.renvator.bujuan.R.id.sortName;
        public static int subtitle = com.renvator.bujuan.R.id.subtitle;
        public static int subtitleText = com.renvator.bujuan.R.id.subtitleText;
        public static int subtitleView = com.renvator.bujuan.R.id.subtitleView;
        public static int tabLayout = com.renvator.bujuan.R.id.tabLayout;
        /**
         * This field named tag is a view id. It is unrelated to the string tags, such as
         * "layout/module_circle_item_char_header_0", that DataBinderMapperImpl compares in
         * getDataBinder.
         */
        public static int tag = com.renvator.bujuan.R.id.tag;
        public static int tipsActionText = com.renvator.bujuan.R.id.tipsActionText;
        public static int tipsFirstButton = com.renvator.bujuan.R.id.tipsFirstButton;
        public static int tipsSecondButton = com.renvator.bujuan.R.id.tipsSecondButton;
        public static int tipsTitleText = com.renvator.bujuan.R.id.tipsTitleText;
        public static int titleText = com.renvator.bujuan.R.id.titleText;
        public static int titleView = com.renvator.bujuan.R.id.titleView;
        public static int toolbarCondition = com.renvator.bujuan.R.id.toolbarCondition;
        /**
         * The named ids are in name order by character code, which is why secondComposeView comes
         * before secondaryRecyclerView; keeping that order makes a missing or duplicate entry easy
         * to spot.
         */
        public static int viewPager = com.renvator.bujuan.R.id.viewPager;
    }
}
