package appcheck.interop;

/** Resource ids; each field is named after the hex value of its resource id. */
public final class R {

  public static final class AttrIds {

    public static int attr7f04073a = 2130970426;
    public static int attr7f04003a = 2130968634;
    public static int attr7f0400a4 = 2130968740;
    public static int attr7f0400ee = 2130968814;
    public static int attr7f040136 = 2130968886;
    public static int attr7f04015c = 2130968924;
    public static int attr7f04028e = 2130969230;
    public static int attr7f040290 = 2130969232;
    public static int attr7f040291 = 2130969233;
    public static int attr7f040293 = 2130969235;
    public static int attr7f040294 = 2130969236;
    public static int attr7f040295 = 2130969237;
    public static int attr7f040296 = 2130969238;
    public static int attr7f040298 = 2130969240;
    public static int attr7f040299 = 2130969241;
    public static int attr7f04029a = 2130969242;
    public static int attr7f0402f4 = 2130969332;
    public static int attr7f0402f5 = 2130969333;
    public static int attr7f040348 = 2130969416;
    public static int attr7f040355 = 2130969429;
    public static int attr7f040356 = 2130969430;
    public static int attr7f040357 = 2130969431;
    public static int attr7f040388 = 2130969480;
    public static int attr7f040395 = 2130969493;
    public static int attr7f040396 = 2130969494;
    public static int attr7f040553 = 2130969939;
    public static int attr7f040658 = 2130970200;
  }

  public static final class ColorIds {

    public static int color7f0600a7 = 2131099815;
    public static int color7f0600a8 = 2131099816;
    public static int color7f0600a9 = 2131099817;
    public static int color7f0600aa = 2131099818;
    public static int color7f0600ab = 2131099819;
    public static int color7f0600ac = 2131099820;
    public static int color7f0600ad = 2131099821;
    public static int color7f0600ae = 2131099822;
    public static int color7f0600af = 2131099823;
    public static int color7f0600b0 = 2131099824;
    public static int color7f0600b1 = 2131099825;
    public static int color7f060358 = 2131100504;
    public static int color7f060359 = 2131100505;
    public static int color7f06039f = 2131100575;
    public static int color7f0603a1 = 2131100577;
  }

  public static final class DimenIds {

    public static int dimen7f070058 = 2131165272;
    public static int dimen7f070059 = 2131165273;
    public static int dimen7f07005a = 2131165274;
    public static int dimen7f07005b = 2131165275;
    public static int dimen7f07005c = 2131165276;
    public static int dimen7f07005d = 2131165277;
    public static int dimen7f07005e = 2131165278;
    public static int dimen7f070301 = 2131165953;
    public static int dimen7f070302 = 2131165954;
    public static int dimen7f070303 = 2131165955;
    public static int dimen7f070304 = 2131165956;
    public static int dimen7f070305 = 2131165957;
    public static int dimen7f070306 = 2131165958;
    public static int dimen7f070307 = 2131165959;
    public static int dimen7f070308 = 2131165960;
    public static int dimen7f070309 = 2131165961;
    public static int dimen7f07030a = 2131165962;
    public static int dimen7f07030b = 2131165963;
    public static int dimen7f07030c = 2131165964;
    public static int dimen7f07030d = 2131165965;
    public static int dimen7f07030e = 2131165966;
    public static int dimen7f07030f = 2131165967;
  }

  public static final class DrawableIds {

    public static int drawable7f0803d6 = 2131231702;
    public static int drawable7f0803d7 = 2131231703;
    public static int drawable7f0803d8 = 2131231704;
    public static int drawable7f0803da = 2131231706;
    public static int drawable7f0803db = 2131231707;
    public static int drawable7f0803dc = 2131231708;
    public static int drawable7f0803de = 2131231710;
    public static int drawable7f08018d = 2131231117;
    public static int drawable7f08018e = 2131231118;
    public static int drawable7f08018f = 2131231119;
    public static int drawable7f080190 = 2131231120;
    public static int drawable7f080191 = 2131231121;
    public static int drawable7f080192 = 2131231122;
    public static int drawable7f080193 = 2131231123;
    public static int drawable7f080194 = 2131231124;
    public static int drawable7f080195 = 2131231125;
    public static int drawable7f080196 = 2131231126;
    public static int drawable7f080197 = 2131231127;
    public static int drawable7f080198 = 2131231128;
    public static int drawable7f080199 = 2131231129;
    public static int drawable7f08019a = 2131231130;
    public static int drawable7f08019b = 2131231131;
    public static int drawable7f08019c = 2131231132;
    public static int drawable7f08019d = 2131231133;
    public static int drawable7f08019e = 2131231134;
    public static int drawable7f08019f = 2131231135;
    public static int drawable7f080280 = 2131231360;
    public static int drawable7f080281 = 2131231361;
    public static int drawable7f0803d1 = 2131231697;
    public static int drawable7f0803d2 = 2131231698;
    public static int drawable7f0803d3 = 2131231699;
    public static int drawable7f0803d4 = 2131231700;
    public static int drawable7f0803d5 = 2131231701;
  }

  public static final class IdIds {

    public static int id7f0a0044 = 2131361860;
    public static int id7f0a0763 = 2131363683;
    public static int id7f0a0045 = 2131361861;
    public static int id7f0a0768 = 2131363688;
    public static int id7f0a0046 = 2131361862;
    public static int id7f0a077a = 2131363706;
    public static int id7f0a0047 = 2131361863;
    public static int id7f0a09b1 = 2131364273;
    public static int id7f0a0048 = 2131361864;
    public static int id7f0a0049 = 2131361865;
    public static int id7f0a004a = 2131361866;
    public static int id7f0a0056 = 2131361878;
    public static int id7f0a0058 = 2131361880;
    public static int id7f0a0059 = 2131361881;
    public static int id7f0a005f = 2131361887;
    public static int id7f0a0060 = 2131361888;
    public static int id7f0a0068 = 2131361896;
    public static int id7f0a0069 = 2131361897;
    public static int id7f0a0082 = 2131361922;
    public static int id7f0a009a = 2131361946;
    public static int id7f0a00b5 = 2131361973;
    public static int id7f0a00b7 = 2131361975;
    public static int id7f0a012c = 2131362092;
    public static int id7f0a0197 = 2131362199;
    public static int id7f0a01ac = 2131362220;
    public static int id7f0a01d7 = 2131362263;
    public static int id7f0a0276 = 2131362422;
    public static int id7f0a02af = 2131362479;
    public static int id7f0a02b2 = 2131362482;
    public static int id7f0a02b3 = 2131362483;
    public static int id7f0a002a = 2131361834;
    public static int id7f0a035d = 2131362653;
    public static int id7f0a002b = 2131361835;
    public static int id7f0a0365 = 2131362661;
    public static int id7f0a002c = 2131361836;
    public static int id7f0a03e3 = 2131362787;
    public static int id7f0a002d = 2131361837;
    public static int id7f0a03e8 = 2131362792;
    public static int id7f0a002e = 2131361838;
    public static int id7f0a03ea = 2131362794;
    public static int id7f0a002f = 2131361839;
    public static int id7f0a03eb = 2131362795;
    public static int id7f0a0030 = 2131361840;
    public static int id7f0a0521 = 2131363105;
    public static int id7f0a0031 = 2131361841;
    public static int id7f0a0522 = 2131363106;
    public static int id7f0a0032 = 2131361842;
    public static int id7f0a0524 = 2131363108;
    public static int id7f0a0033 = 2131361843;
    public static int id7f0a0525 = 2131363109;
    public static int id7f0a0034 = 2131361844;
    public static int id7f0a0526 = 2131363110;
    public static int id7f0a0035 = 2131361845;
    public static int id7f0a05af = 2131363247;
    public static int id7f0a0036 = 2131361846;
    public static int id7f0a05b1 = 2131363249;
    public static int id7f0a0037 = 2131361847;
    public static int id7f0a05b2 = 2131363250;
    public static int id7f0a0038 = 2131361848;
    public static int id7f0a06e9 = 2131363561;
    public static int id7f0a0039 = 2131361849;
    public static int id7f0a06ea = 2131363562;
    public static int id7f0a003a = 2131361850;
    public static int id7f0a072b = 2131363627;
    public static int id7f0a003b = 2131361851;
    public static int id7f0a072c = 2131363628;
    public static int id7f0a003c = 2131361852;
    public static int id7f0a072d = 2131363629;
    public static int id7f0a003d = 2131361853;
    public static int id7f0a072e = 2131363630;
    public static int id7f0a003e = 2131361854;
    public static int id7f0a0734 = 2131363636;
    public static int id7f0a003f = 2131361855;
    public static int id7f0a0737 = 2131363639;
    public static int id7f0a0040 = 2131361856;
    public static int id7f0a0738 = 2131363640;
    public static int id7f0a0041 = 2131361857;
    public static int id7f0a0739 = 2131363641;
    public static int id7f0a0042 = 2131361858;
    public static int id7f0a0744 = 2131363652;
    public static int id7f0a0043 = 2131361859;
    public static int id7f0a0745 = 2131363653;
  }

  public static final class IntegerIds {

    public static int integer7f0b000b = 2131427339;
    public static int integer7f0b0042 = 2131427394;
  }

  public static final class LayoutIds {

    public static int layout7f0d0127 = 2131558695;
    public static int layout7f0d0274 = 2131559028;
    public static int layout7f0d0275 = 2131559029;
    public static int layout7f0d0276 = 2131559030;
    public static int layout7f0d0277 = 2131559031;
    public static int layout7f0d0278 = 2131559032;
    public static int layout7f0d0279 = 2131559033;
  }

  public static final class StringIds {

    public static int string7f130194 = 2131952020;
    public static int string7f130195 = 2131952021;
    public static int string7f130196 = 2131952022;
    public static int string7f130197 = 2131952023;
    public static int string7f130198 = 2131952024;
    public static int string7f130199 = 2131952025;
    public static int string7f13019a = 2131952026;
    public static int string7f13019b = 2131952027;
    public static int string7f13019c = 2131952028;
    public static int string7f13019d = 2131952029;
    public static int string7f13019e = 2131952030;
    public static int string7f13019f = 2131952031;
    public static int string7f1301a0 = 2131952032;
    public static int string7f1301a1 = 2131952033;
    public static int string7f1301a2 = 2131952034;
    public static int string7f1301a3 = 2131952035;
    public static int string7f1301a4 = 2131952036;
    public static int string7f1301a5 = 2131952037;
    public static int string7f13053a = 2131952954;
  }

  public static final class StyleIds {

    public static int style7f14022b = 2132017707;
    public static int style7f14022c = 2132017708;
    public static int style7f14022d = 2132017709;
    public static int style7f14022e = 2132017710;
    public static int style7f14022f = 2132017711;
    public static int style7f14039b = 2132018075;
    public static int style7f14039c = 2132018076;
    public static int style7f1404c5 = 2132018373;
  }

  /** Attribute arrays, named after their last entry, and the indices into them. */
  public static final class StyleableIds {

    public static int[] styleable7f040349 = {16843173, 16843551, 16844359, 2130968634, 2130969417};
    public static int styleable7f040349Index0;
    public static int styleable7f040349Index1 = 1;
    public static int styleable7f040349Index2 = 2;
    public static int styleable7f040349Index3 = 3;
    public static int styleable7f040349Index4 = 4;

    public static int[] styleable7f040658 = {2130969416, 2130970200};
    public static int styleable7f040658Index0;
    public static int styleable7f040658Index1 = 1;

    public static int[] styleable7f040396 = {16842931, 2130969429, 2130969430, 2130969431, 2130969480, 2130969493, 2130969494};
    public static int styleable7f040396Index0;
    public static int styleable7f040396Index1 = 1;
    public static int styleable7f040396Index2 = 2;
    public static int styleable7f040396Index3 = 3;
    public static int styleable7f040396Index4 = 4;
    public static int styleable7f040396Index5 = 5;
    public static int styleable7f040396Index6 = 6;

    public static int[] styleable7f040297 = {2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238,
        2130969239};
    public static int styleable7f040297Index0;
    public static int styleable7f040297Index1 = 1;
    public static int styleable7f040297Index2 = 2;
    public static int styleable7f040297Index3 = 3;
    public static int styleable7f040297Index4 = 4;
    public static int styleable7f040297Index5 = 5;
    public static int styleable7f040297Index6 = 6;
    public static int styleable7f040297Index7 = 7;

    public static int[] styleable7f04073a = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969230, 2130969240, 2130969241,
        2130969242, 2130970426};
    public static int styleable7f04073aIndex0;
    public static int styleable7f04073aIndex1 = 1;
    public static int styleable7f04073aIndex2 = 2;
    public static int styleable7f04073aIndex3 = 3;
    public static int styleable7f04073aIndex4 = 4;
    public static int styleable7f04073aIndex5 = 5;
    public static int styleable7f04073aIndex6 = 6;
    public static int styleable7f04073aIndex7 = 7;
    public static int styleable7f04073aIndex8 = 8;
    public static int styleable7f04073aIndex9 = 9;

    public static int[] styleable01010513 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
        16844048, 16844049, 16844050, 16844051};
    public static int styleable01010513Index0;
    public static int styleable01010513Index1 = 1;
    public static int styleable01010513Index2 = 2;
    public static int styleable01010513Index3 = 3;
    public static int styleable01010513Index4 = 4;
    public static int styleable01010513Index5 = 5;
    public static int styleable01010513Index6 = 6;
    public static int styleable01010513Index7 = 7;
    public static int styleable01010513Index8 = 8;
    public static int styleable01010513Index9 = 9;
    public static int styleable01010513Index10 = 10;
    public static int styleable01010513Index11 = 11;

    public static int[] styleable01010514 = {16843173, 16844052};
    public static int styleable01010514Index0;
    public static int styleable01010514Index1 = 1;

    public static int[] styleable7f0402f5 = {2130968814, 2130969332, 2130969333};
    public static int styleable7f0402f5Index0;
    public static int styleable7f0402f5Index1 = 1;
    public static int styleable7f0402f5Index2 = 2;

    public static int[] styleable7f040553 = {2130968740, 2130968886, 2130969939};
    public static int styleable7f040553Index0;
    public static int styleable7f040553Index1 = 1;
    public static int styleable7f040553Index2 = 2;
  }
}
