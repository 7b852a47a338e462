/*
 * Maps resource names to int ids, each kind in its own final nested holder: attributes, drawables,
 * mipmaps, view ids, layouts, animators, strings, styles, styleable arrays with their indices,
 * integers, and lower-case drawable, color and id holders. Most fields hold number literals; the
 * named view, layout, drawable, color and id entries instead copy fields of the application's
 * generated R class, almost all of the same name. Every field is public and non-final, so any code
 * can reassign it and later readers see the change. A class with the same simple name exists in
 * app.resource.ids, so code using both must qualify one.
 */
package application;

/**
 * Only nested holders, no instance members; ids are reached as, for example,
 * ResourceIds.ResIdsViews.title_text.
 */
public final class ResourceIds {

    /**
     * Ten attribute ids. Each one appears exactly once in ResIdsStyleables: attr3 to attr6 form
     * styleableArrayOne and the other six form styleableArrayTwo, so changing a value here without
     * the matching array entry makes the two disagree.
     */
    public static final class ResIdsAttrs {
        public static int attr1 = 2130969252;
        public static int attr2 = 2130969253;
        public static int attr3 = 2130969352;
        public static int attr4 = 2130969353;
        public static int attr5 = 2130969354;
        public static int attr6 = 2130969355;
        public static int attr7 = 2130969832;
        public static int attr8 = 2130969834;
        public static int attr9 = 2130970400;
        public static int attr10 = 2130970482;
    }

    /**
     * Thirty-three drawable ids whose field numbers do not follow value order: drawable8 to
     * drawable33 rise from 2131099742 to 2131100589, one below drawable1; drawable1 to drawable6
     * are consecutive, and drawable7 then jumps to 2131100633.
     */
    public static final class ResIdsDrawables {
        public static int drawable1 = 2131100590;
        public static int drawable2 = 2131100591;
        public static int drawable3 = 2131100592;
        public static int drawable4 = 2131100593;
        public static int drawable5 = 2131100594;
        public static int drawable6 = 2131100595;
        public static int drawable7 = 2131100633;
        public static int drawable8 = 2131099742;
        public static int drawable9 = 2131099756;
        public static int drawable10 = 2131099768;
        public static int drawable11 = 2131099770;
        public static int drawable12 = 2131099772;
        public static int drawable13 = 2131099774;
        public static int drawable14 = 2131099782;
        public static int drawable15 = 2131099785;
        public static int drawable16 = 2131099794;
        public static int drawable17 = 2131099795;
        public static int drawable18 = 2131099803;
        public static int drawable19 = 2131099804;
        public static int drawable20 = 2131099806;
        public static int drawable21 = 2131099954;
        public static int drawable22 = 2131099955;
        public static int drawable23 = 2131099956;
        public static int drawable24 = 2131099957;
        public static int drawable25 = 2131099958;
        public static int drawable26 = 2131099959;
        public static int drawable27 = 2131099960;
        public static int drawable28 = 2131099961;
        public static int drawable29 = 2131099962;
        public static int drawable30 = 2131100570;
        public static int drawable31 = 2131100571;
        public static int drawable32 = 2131100572;
        public static int drawable33 = 2131100589;
    }

    /**
     * Twenty-six mipmap ids listed in rising value order, with consecutive runs such as mipmap10
     * to mipmap19, 2131231496 to 2131231505.
     */
    public static final class ResIdsMipmaps {
        public static int mipmap1 = 2131230911;
        public static int mipmap2 = 2131230912;
        public static int mipmap3 = 2131230921;
        public static int mipmap4 = 2131231004;
        public static int mipmap5 = 2131231037;
        public static int mipmap6 = 2131231233;
        public static int mipmap7 = 2131231368;
        public static int mipmap8 = 2131231446;
        public static int mipmap9 = 2131231447;
        public static int mipmap10 = 2131231496;
        public static int mipmap11 = 2131231497;
        public static int mipmap12 = 2131231498;
        public static int mipmap13 = 2131231499;
        public static int mipmap14 = 2131231500;
        public static int mipmap15 = 2131231501;
        public static int mipmap16 = 2131231502;
        public static int mipmap17 = 2131231503;
        public static int mipmap18 = 2131231504;
        public static int mipmap19 = 2131231505;
        public static int mipmap20 = 2131231837;
        public static int mipmap21 = 2131231838;
        public static int mipmap22 = 2131231839;
        public static int mipmap23 = 2131231840;
        public static int mipmap24 = 2131231841;
        public static int mipmap25 = 2131231849;
        public static int mipmap26 = 2131231944;
    }

    /**
     * View ids in two parts: forty literals, then forty entries copying the generated R id field
     * of the same name.
     */
    public static final class ResIdsViews {
        /**
         * view1 to view14 hold the higher literals, rising from 2131363619 to 2131364250.
         */
        public static int view1 = 2131363619;
        public static int view2 = 2131363620;
        public static int view3 = 2131363693;
        public static int view4 = 2131363777;
        public static int view5 = 2131363862;
        public static int view6 = 2131363864;
        public static int view7 = 2131363868;
        public static int view8 = 2131363891;
        public static int view9 = 2131363893;
        public static int view10 = 2131363962;
        public static int view11 = 2131363972;
        public static int view12 = 2131364014;
        public static int view13 = 2131364100;
        public static int view14 = 2131364250;
        /**
         * From here to view40 the literals restart lower, rising from 2131361891 to 2131363402, so
         * field number does not track value.
         */
        public static int view15 = 2131361891;
        public static int view16 = 2131362044;
        public static int view17 = 2131362091;
        public static int view18 = 2131362127;
        public static int view19 = 2131362135;
        public static int view20 = 2131362288;
        public static int view21 = 2131362386;
        public static int view22 = 2131362423;
        public static int view23 = 2131362449;
        public static int view24 = 2131362450;
        public static int view25 = 2131362451;
        public static int view26 = 2131362452;
        public static int view27 = 2131362567;
        public static int view28 = 2131362837;
        public static int view29 = 2131362850;
        public static int view30 = 2131362861;
        public static int view31 = 2131362889;
        public static int view32 = 2131362986;
        public static int view33 = 2131362987;
        public static int view34 = 2131363085;
        public static int view35 = 2131363087;
        public static int view36 = 2131363088;
        public static int view37 = 2131363213;
        public static int view38 = 2131363230;
        public static int view39 = 2131363269;
        public static int view40 = 2131363402;
        /**
         * The named entries run in alphabetical order, and their values come from resource
         * generation rather than from this file.
         */
        public static int bottom_navigation = com.renvator.bujuan.R.id.bottom_navigation;
        public static int btn_view = com.renvator.bujuan.R.id.btn_view;
        public static int child_content_layout = com.renvator.bujuan.R.id.child_content_layout;
        public static int child_image = com.renvator.bujuan.R.id.child_image;
        public static int child_title_text = com.renvator.bujuan.R.id.child_title_text;
        public static int common_btn = com.renvator.bujuan.R.id.common_btn;
        public static int common_guide_top = com.renvator.bujuan.R.id.common_guide_top;
        public static int content_layout = com.renvator.bujuan.R.id.content_layout;
        public static int count_text = com.renvator.bujuan.R.id.count_text;
        public static int desc_text = com.renvator.bujuan.R.id.desc_text;
        public static int first_recycler_view = com.renvator.bujuan.R.id.first_recycler_view;
        public static int flex_layout = com.renvator.bujuan.R.id.flex_layout;
        public static int footer_text = com.renvator.bujuan.R.id.footer_text;
        public static int group_content_layout = com.renvator.bujuan.R.id.group_content_layout;
        public static int guide_frame_layout = com.renvator.bujuan.R.id.guide_frame_layout;
        public static int guide_top = com.renvator.bujuan.R.id.guide_top;
        /**
         * Holds the same R field as id.fragment_container further down, so both names yield one
         * view id.
         */
        public static int home_frame_layout = com.renvator.bujuan.R.id.home_frame_layout;
        public static int home_image_view = com.renvator.bujuan.R.id.home_image_view;
        public static int identity_tag = com.renvator.bujuan.R.id.identity_tag;
        public static int indicator = com.renvator.bujuan.R.id.indicator;
        public static int input_edit_text = com.renvator.bujuan.R.id.input_edit_text;
        public static int input_text = com.renvator.bujuan.R.id.input_text;
        public static int magic_indicator = com.renvator.bujuan.R.id.magic_indicator;
        public static int name_text = com.renvator.bujuan.R.id.name_text;
        public static int nav_icon = com.renvator.bujuan.R.id.nav_icon;
        public static int nav_subtitle_text = com.renvator.bujuan.R.id.nav_subtitle_text;
        public static int nav_title_text = com.renvator.bujuan.R.id.nav_title_text;
        public static int page_image = com.renvator.bujuan.R.id.page_image;
        public static int page_title_text = com.renvator.bujuan.R.id.page_title_text;
        public static int recycler_view = com.renvator.bujuan.R.id.recycler_view;
        public static int second_indicator = com.renvator.bujuan.R.id.second_indicator;
        public static int shape_layout = com.renvator.bujuan.R.id.shape_layout;
        public static int shape_view = com.renvator.bujuan.R.id.shape_view;
        public static int state_tag = com.renvator.bujuan.R.id.state_tag;
        public static int subtitle_text = com.renvator.bujuan.R.id.subtitle_text;
        public static int title_text = com.renvator.bujuan.R.id.title_text;
        public static int tool_bar = com.renvator.bujuan.R.id.tool_bar;
        public static int top_subtitle_text = com.renvator.bujuan.R.id.top_subtitle_text;
        public static int top_title_text = com.renvator.bujuan.R.id.top_title_text;
        public static int view_pager = com.renvator.bujuan.R.id.view_pager;
    }

    /**
     * Layout ids: eighteen literals in rising order, then eighteen entries copying same-named
     * generated R layout fields.
     */
    public static final class ResIdsLayouts {
        public static int layout1 = 2131558487;
        public static int layout2 = 2131558488;
        public static int layout3 = 2131558508;
        public static int layout4 = 2131558534;
        public static int layout5 = 2131558589;
        public static int layout6 = 2131558596;
        public static int layout7 = 2131558754;
        public static int layout8 = 2131558755;
        public static int layout9 = 2131558756;
        public static int layout10 = 2131558757;
        public static int layout11 = 2131558784;
        public static int layout12 = 2131558840;
        public static int layout13 = 2131558841;
        public static int layout14 = 2131558842;
        public static int layout15 = 2131558843;
        public static int layout16 = 2131558844;
        public static int layout17 = 2131558882;
        public static int layout18 = 2131559052;
        public static int activity_guide = com.renvator.bujuan.R.layout.activity_guide;
        public static int activity_home = com.renvator.bujuan.R.layout.activity_home;
        public static int activity_no_tab_only_indicator_example_layout = com.renvator.bujuan.R.layout.activity_no_tab_only_indicator_example_layout;
        public static int activity_splash = com.renvator.bujuan.R.layout.activity_splash;
        public static int bottom_navigation_item = com.renvator.bujuan.R.layout.bottom_navigation_item;
        /**
         * Shares its name with ResIdsViews.common_guide_top, but this one is taken from the layout
         * kind, so it names a layout resource rather than a view id and the two are not
         * interchangeable.
         */
        public static int common_guide_top = com.renvator.bujuan.R.layout.common_guide_top;
        public static int fragment_guide_four = com.renvator.bujuan.R.layout.fragment_guide_four;
        public static int fragment_guide_one = com.renvator.bujuan.R.layout.fragment_guide_one;
        public static int fragment_guide_three = com.renvator.bujuan.R.layout.fragment_guide_three;
        public static int fragment_guide_two = com.renvator.bujuan.R.layout.fragment_guide_two;
        public static int guide_add_child_info = com.renvator.bujuan.R.layout.guide_add_child_info;
        public static int item_guide_child = com.renvator.bujuan.R.layout.item_guide_child;
        public static int item_guide_identity = com.renvator.bujuan.R.layout.item_guide_identity;
        public static int item_guide_page = com.renvator.bujuan.R.layout.item_guide_page;
        public static int item_guide_state = com.renvator.bujuan.R.layout.item_guide_state;
        public static int item_guide_tag = com.renvator.bujuan.R.layout.item_guide_tag;
        public static int item_tag_group = com.renvator.bujuan.R.layout.item_tag_group;
        public static int pop_state_child_study = com.renvator.bujuan.R.layout.pop_state_child_study;
    }

    /**
     * Two consecutive animator ids.
     */
    public static final class ResIdsAnimators {
        public static int animator1 = 2131755009;
        public static int animator2 = 2131755010;
    }

    /**
     * Twenty-two string ids in rising order; string2 to string16 are consecutive, 2131952142 to
     * 2131952156, as are string17 to string20, 2131952170 to 2131952173.
     */
    public static final class ResIdsStrings {
        public static int string1 = 2131951947;
        public static int string2 = 2131952142;
        public static int string3 = 2131952143;
        public static int string4 = 2131952144;
        public static int string5 = 2131952145;
        public static int string6 = 2131952146;
        public static int string7 = 2131952147;
        public static int string8 = 2131952148;
        public static int string9 = 2131952149;
        public static int string10 = 2131952150;
        public static int string11 = 2131952151;
        public static int string12 = 2131952152;
        public static int string13 = 2131952153;
        public static int string14 = 2131952154;
        public static int string15 = 2131952155;
        public static int string16 = 2131952156;
        public static int string17 = 2131952170;
        public static int string18 = 2131952171;
        public static int string19 = 2131952172;
        public static int string20 = 2131952173;
        public static int string21 = 2131952686;
        public static int string22 = 2131952950;
    }

    public static final class ResIdsStyles {
        public static int style1 = 2132017654;
    }

    /**
     * Styleable arrays with index fields. An index is a position inside an array, not an attribute
     * id; the values 0 to 3 fit styleableArrayOne's four entries and 0 to 5 fit
     * styleableArrayTwo's six.
     */
    public static final class ResIdsStyleables {
        /**
         * The same four values as attr3 to attr6, in the same rising order; reordering entries
         * here shifts which attribute each index reaches.
         */
        public static int[] styleableArrayOne = {2130969352, 2130969353, 2130969354, 2130969355};
        /**
         * Positions 0 to 3: styleableArrayOne[styleableIndex3], index 2, is 2130969354, the value
         * of attr5.
         */
        public static int styleableIndex1 = 0;
        public static int styleableIndex2 = 1;
        public static int styleableIndex3 = 2;
        public static int styleableIndex4 = 3;
        /**
         * Numbering restarts at 0 and runs to 5, lining up with styleableArrayTwo:
         * styleableArrayTwo[styleableIndex9], index 4, is 2130970400, the value of attr9.
         */
        public static int styleableIndex5 = 0;
        public static int styleableIndex6 = 1;
        public static int styleableIndex7 = 2;
        public static int styleableIndex8 = 3;
        public static int styleableIndex9 = 4;
        public static int styleableIndex10 = 5;
        /**
         * Holds attr1, attr2 and attr7 to attr10 in rising order; like styleableArrayOne it is a
         * non-final array, so both the reference and its elements can be changed by any code.
         */
        public static int[] styleableArrayTwo = {2130969252, 2130969253, 2130969832, 2130969834, 2130970400, 2130970482};
    }

    /**
     * Two consecutive integer resource ids.
     */
    public static final class ResIdsIntegers {
        public static int integer1 = 2132148224;
        public static int integer2 = 2132148225;
    }

    /** The home shell's tab icons, tab colours and page container (navigation.BottomNavigationHelper). */
    public static final class drawable {
        /**
         * Each tab icon comes as a plain and a _selected drawable, copied from the generated R
         * drawable fields of the same names.
         */
        public static int ic_tab_square = com.renvator.bujuan.R.drawable.ic_tab_square;
        public static int ic_tab_square_selected = com.renvator.bujuan.R.drawable.ic_tab_square_selected;
        public static int ic_tab_message = com.renvator.bujuan.R.drawable.ic_tab_message;
        public static int ic_tab_message_selected = com.renvator.bujuan.R.drawable.ic_tab_message_selected;
        public static int ic_tab_user = com.renvator.bujuan.R.drawable.ic_tab_user;
        public static int ic_tab_user_selected = com.renvator.bujuan.R.drawable.ic_tab_user_selected;
    }

    /**
     * Tab text colours in a normal and a selected variant, copied from same-named generated R
     * color fields.
     */
    public static final class color {
        public static int tab_text_normal = com.renvator.bujuan.R.color.tab_text_normal;
        public static int tab_text_selected = com.renvator.bujuan.R.color.tab_text_selected;
    }

    /**
     * fragment_container has no R field of its own name; it aliases home_frame_layout, so a lookup
     * by it finds a view only where a layout declares the home_frame_layout id.
     */
    public static final class id {
        public static int fragment_container = com.renvator.bujuan.R.id.home_frame_layout;
    }
}
