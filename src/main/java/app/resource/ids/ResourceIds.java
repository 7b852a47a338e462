/*
 * Holds resource ids as public static int fields, grouped into final nested classes by kind:
 * dimensions, a layout, a style, strings and a colour. The fields are not final, so they are not
 * constant expressions; each read fetches the field's current value, and none can serve as a
 * switch case label.
 */
package app.resource.ids;

public final class ResourceIds {

    public static final class DimenIds {
        public static int dimenOne = 2131099933;
        public static int dimenTwo = 2131099934;
        public static int dimenThree = 2131099935;
    }

    public static final class LayoutIds {
        public static int layoutMain = 2131362261;
    }

    public static final class StyleIds {
        public static int styleMain = 2131558471;
    }

    public static final class StringIds {
        public static int stringOne = 2131952163;
        public static int stringTwo = 2131952164;
        public static int stringThree = 2131952165;
        public static int stringFour = 2131952166;
        public static int stringFive = 2131952167;
        public static int stringSix = 2131952169;
        public static int stringSeven = 2131952800;
        public static int stringEight = 2131952801;
    }

    public static final class ColorIds {
        public static int colorMain = 2132017437;
    }
}
