package app.config2;

public final class R {

    public static final class attr {
        public static int a = 2130968634;
        public static int b = 2130969181;
        public static int c = 2130969182;
        public static int d = 2130969183;
        public static int e = 2130969184;
        public static int f = 2130969185;
        public static int g = 2130969230;
        public static int h = 2130969232;
        public static int i = 2130969233;
        public static int j = 2130969235;
        public static int k = 2130969236;
        public static int l = 2130969237;
        public static int m = 2130969238;
        public static int n = 2130969240;
        public static int o = 2130969241;
        public static int p = 2130969242;
        public static int q = 2130969427;
        public static int r = 2130969870;
        public static int s = 2130969889;
        public static int t = 2130970094;
        public static int u = 2130970178;
        public static int v = 2130970426;
    }

    public static final class bool {
        public static int a = 2131100504;
        public static int b = 2131100505;
        public static int c = 2131100575;
        public static int d = 2131100577;
    }

    public static final class dimen {
        public static int A = 2131165966;
        public static int B = 2131165967;
        public static int a = 2131165272;
        public static int b = 2131165273;
        public static int c = 2131165274;
        public static int d = 2131165275;
        public static int e = 2131165276;
        public static int f = 2131165277;
        public static int g = 2131165278;
        public static int h = 2131165370;
        public static int i = 2131165371;
        public static int j = 2131165372;
        public static int k = 2131165389;
        public static int l = 2131165390;
        public static int m = 2131165391;
        public static int n = 2131165953;
        public static int o = 2131165954;
        public static int p = 2131165955;
        public static int q = 2131165956;
        public static int r = 2131165957;
        public static int s = 2131165958;
        public static int t = 2131165959;
        public static int u = 2131165960;
        public static int v = 2131165961;
        public static int w = 2131165962;
        public static int x = 2131165963;
        public static int y = 2131165964;
        public static int z = 2131165965;
    }

    public static final class drawable {
        public static int a = 2131231697;
        public static int b = 2131231698;
        public static int c = 2131231699;
        public static int d = 2131231700;
        public static int e = 2131231701;
        public static int f = 2131231702;
        public static int g = 2131231703;
        public static int h = 2131231704;
        public static int i = 2131231706;
        public static int j = 2131231707;
        public static int k = 2131231708;
        public static int l = 2131231710;
    }

    public static final class id {
        public static int A = 2131361860;
        public static int B = 2131361861;
        public static int C = 2131361862;
        public static int D = 2131361863;
        public static int E = 2131361864;
        public static int F = 2131361865;
        public static int G = 2131361866;
        public static int H = 2131361878;
        public static int I = 2131361880;
        public static int J = 2131361881;
        public static int K = 2131361887;
        public static int L = 2131361888;
        public static int M = 2131361922;
        public static int N = 2131361973;
        public static int O = 2131362092;
        public static int P = 2131362220;
        public static int Q = 2131362422;
        public static int R = 2131362479;
        public static int S = 2131362482;
        public static int T = 2131362653;
        public static int U = 2131362661;
        public static int V = 2131362671;
        public static int W = 2131362794;
        public static int X = 2131362795;
        public static int Y = 2131363106;
        public static int Z = 2131363108;
        public static int a = 2131361834;
        public static int a0 = 2131363109;
        public static int b = 2131361835;
        public static int b0 = 2131363110;
        public static int c = 2131361836;
        public static int c0 = 2131363249;
        public static int d = 2131361837;
        public static int d0 = 2131363250;
        public static int e = 2131361838;
        public static int e0 = 2131363627;
        public static int f = 2131361839;
        public static int f0 = 2131363628;
        public static int g = 2131361840;
        public static int g0 = 2131363629;
        public static int h = 2131361841;
        public static int h0 = 2131363630;
        public static int i = 2131361842;
        public static int i0 = 2131363636;
        public static int j = 2131361843;
        public static int j0 = 2131363639;
        public static int k = 2131361844;
        public static int k0 = 2131363640;
        public static int l = 2131361845;
        public static int l0 = 2131363641;
        public static int m = 2131361846;
        public static int m0 = 2131363652;
        public static int n = 2131361847;
        public static int n0 = 2131363653;
        public static int o = 2131361848;
        public static int o0 = 2131363683;
        public static int p = 2131361849;
        public static int p0 = 2131363688;
        public static int q = 2131361850;
        public static int r = 2131361851;
        public static int s = 2131361852;
        public static int t = 2131361853;
        public static int u = 2131361854;
        public static int v = 2131361855;
        public static int w = 2131361856;
        public static int x = 2131361857;
        public static int y = 2131361858;
        public static int z = 2131361859;
    }

    public static final class layout {
        public static int a = 2131427394;
    }

    public static final class mipmap {
        public static int a = 2131558695;
        public static int b = 2131559028;
        public static int c = 2131559029;
        public static int d = 2131559030;
        public static int e = 2131559031;
        public static int f = 2131559032;
        public static int g = 2131559033;
    }

    public static final class string {
        public static int a = 2131952954;
    }

    public static final class style {
        public static int a = 2132017707;
        public static int b = 2132017708;
        public static int c = 2132017709;
        public static int d = 2132017710;
        public static int e = 2132017711;
        public static int f = 2132018075;
        public static int g = 2132018076;
    }

    public static final class styleable {
        public static int B = 0;
        public static int C = 1;
        public static int D = 2;
        public static int E = 3;
        public static int F = 4;
        public static int G = 5;
        public static int H = 6;
        public static int I = 7;
        public static int J = 8;
        public static int K = 9;
        public static int L = 10;
        public static int M = 11;
        public static int O = 0;
        public static int P = 1;
        public static int R = 0;
        public static int S = 1;
        public static int T = 2;
        public static int U = 3;
        public static int V = 4;
        public static int W = 5;
        public static int X = 6;
        public static int Y = 7;
        public static int Z = 8;
        public static int a0 = 9;
        public static int b = 0;
        public static int b0 = 10;
        public static int c = 1;
        public static int c0 = 11;
        public static int d = 2;
        public static int e = 3;
        public static int f = 4;
        public static int h = 0;
        public static int i = 1;
        public static int j = 2;
        public static int k = 3;
        public static int l = 4;
        public static int m = 5;
        public static int n = 6;
        public static int o = 7;
        public static int q = 0;
        public static int r = 1;
        public static int s = 2;
        public static int t = 3;
        public static int u = 4;
        public static int v = 5;
        public static int w = 6;
        public static int x = 7;
        public static int y = 8;
        public static int z = 9;
        public static int[] a = {16843173, 16843551, 16844359, 2130968634, 2130969417};
        public static int[] g = {2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239};
        public static int[] p = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969230, 2130969240, 2130969241, 2130969242, 2130970426};
        public static int[] A = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] N = {16843173, 16844052};
        public static int[] Q = {16842948, 16842987, 16842993, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969427, 2130969889, 2130970094, 2130970178};
    }
}
