/*
 * Maps names to fixed int resource identifiers, one static final field per entry, following the
 * Android resource ID layout where the high byte is the package byte, the next byte is the type
 * byte and the low 16 bits are the entry index. Every value here starts with 0x7f06, so all
 * entries share package 0x7f and type 0x06 and differ only in their entry index. Nothing runs
 * beyond class loading; code reads a field and hands the int to the platform's resource lookups.
 * Names are sorted in ASCII order, and going down the list each value is larger than the one
 * before it.
 */
package com.braroto.auth;

/**
 * Declared final, with the only constructor private, so the class can be neither subclassed nor
 * instantiated and serves purely as a holder of constants. The dollar sign is an ordinary Java
 * identifier character, so code names the fields as R$color.field_name. Each field is a static
 * final int with a constant initializer, so javac copies its value into every class that reads it.
 * Changing a number here without recompiling those readers therefore leaves them holding the old
 * value.
 */
public final class R$color {
    /**
     * Worked example of the ID layout: 0x7f060006 splits into package 0x7f, type 0x06 and entry
     * 0x0006. In decimal it is 2130706432 + 393216 + 6 = 2131099654, which is the form it takes
     * when an int is printed in logs. The lowest entry index in this class is 6, not 0. Code must
     * not assume the first field sits at index zero.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060006;
    /**
     * The _dark and _light variants of a name sit next to each other with IDs one apart, here 0x06
     * and 0x07. The reason is that "_dark" sorts before "_light" in ASCII ('d' 0x64 before 'l'
     * 0x6c). The same pairing, dark first, repeats for every dark/light pair in the file.
     */
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060007;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060008;
    public static final int abc_btn_colored_text_material = 0x7f060009;
    public static final int abc_color_highlight_material = 0x7f06000a;
    public static final int abc_decor_view_status_guard = 0x7f06000b;
    public static final int abc_decor_view_status_guard_light = 0x7f06000c;
    public static final int abc_hint_foreground_material_dark = 0x7f06000d;
    public static final int abc_hint_foreground_material_light = 0x7f06000e;
    /**
     * These two names extend abc_primary_text_ with disable_only, which sorts before material
     * because 'd' precedes 'm'. They therefore take 0x0f and 0x10, ahead of
     * abc_primary_text_material_dark at 0x11.
     */
    public static final int abc_primary_text_disable_only_material_dark = 0x7f06000f;
    public static final int abc_primary_text_disable_only_material_light = 0x7f060010;
    public static final int abc_primary_text_material_dark = 0x7f060011;
    public static final int abc_primary_text_material_light = 0x7f060012;
    /**
     * The bare name abc_search_url_text takes 0x13, the lowest index of its group. A string that
     * is a prefix of another always sorts first, so the _normal, _pressed and _selected variants
     * follow at 0x14, 0x15 and 0x16.
     */
    public static final int abc_search_url_text = 0x7f060013;
    public static final int abc_search_url_text_normal = 0x7f060014;
    public static final int abc_search_url_text_pressed = 0x7f060015;
    public static final int abc_search_url_text_selected = 0x7f060016;
    public static final int abc_secondary_text_material_dark = 0x7f060017;
    public static final int abc_secondary_text_material_light = 0x7f060018;
    /**
     * The abc_tint_ names run consecutively from 0x19 to 0x1e. They are ordered btn, default,
     * edittext, seek, spinner, switch by plain letter comparison, so inserting a name in the
     * middle would shift the index of every later entry if IDs were regenerated.
     */
    public static final int abc_tint_btn_checkable = 0x7f060019;
    public static final int abc_tint_default = 0x7f06001a;
    public static final int abc_tint_edittext = 0x7f06001b;
    public static final int abc_tint_seek_thumb = 0x7f06001c;
    public static final int abc_tint_spinner = 0x7f06001d;
    public static final int abc_tint_switch_track = 0x7f06001e;
    /**
     * Lines up to here run without a break from 0x06 to 0x20. After accent_material_light at
     * 0x7f060020, the next field jumps to 0x7f06002d. The twelve indices 0x21 through 0x2c have no
     * field in this class, so the values are not a dense range.
     */
    public static final int accent_material_dark = 0x7f06001f;
    public static final int accent_material_light = 0x7f060020;
    /**
     * The value 0x7f06002d is 2131099693 in decimal. The two androidx_core_ names sort after
     * accent_ because 'n' (0x6e) follows 'c' (0x63) at the second letter, and they hold the
     * consecutive indices 0x2d and 0x2e.
     */
    public static final int androidx_core_ripple_material_light = 0x7f06002d;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f06002e;
    /**
     * Another jump: from 0x2e to 0x40, leaving 0x2f through 0x3f without a field. The four
     * background_ names then fill 0x40 to 0x43. Within them, background_floating_ precedes
     * background_material_ because 'f' sorts before 'm'.
     */
    public static final int background_floating_material_dark = 0x7f060040;
    public static final int background_floating_material_light = 0x7f060041;
    public static final int background_material_dark = 0x7f060042;
    public static final int background_material_light = 0x7f060043;
    /**
     * After background_material_light at 0x43, the next index is 0x60, so the 28 values 0x44
     * through 0x5f are unused here. The six bright_foreground_ names occupy 0x60 to 0x65, with
     * disabled, then inverse, then the plain form, each as a dark/light pair.
     */
    public static final int bright_foreground_disabled_material_dark = 0x7f060060;
    public static final int bright_foreground_disabled_material_light = 0x7f060061;
    public static final int bright_foreground_inverse_material_dark = 0x7f060062;
    public static final int bright_foreground_inverse_material_light = 0x7f060063;
    public static final int bright_foreground_material_dark = 0x7f060064;
    public static final int bright_foreground_material_light = 0x7f060065;
    /**
     * The browser_actions_ names fill 0x66 through 0x69 with no gaps. Code that needs one of them
     * must use the field, never arithmetic on a neighbour's value, because the order depends only
     * on spelling.
     */
    public static final int browser_actions_bg_grey = 0x7f060066;
    public static final int browser_actions_divider_color = 0x7f060067;
    public static final int browser_actions_text_color = 0x7f060068;
    public static final int browser_actions_title_color = 0x7f060069;
    /**
     * btn_login_2_after_find_result is 0x6c, which leaves 0x6a and 0x6b without a field.
     * btn_text_man_woman_selection is 0x6f, leaving 0x6d and 0x6e empty. The following
     * btn_tint_item_account_result is 0x70.
     */
    public static final int btn_login_2_after_find_result = 0x7f06006c;
    public static final int btn_text_man_woman_selection = 0x7f06006f;
    public static final int btn_tint_item_account_result = 0x7f060070;
    /**
     * The button_ names come after every btn_ name because, at the second letter, 't' (0x74) sorts
     * before 'u' (0x75). The six button_ fields are consecutive from 0x73 to 0x78, leaving 0x71
     * and 0x72 unused.
     */
    public static final int button_background_color = 0x7f060073;
    public static final int button_background_disabled_color = 0x7f060074;
    public static final int button_background_normal_color = 0x7f060075;
    public static final int button_material_dark = 0x7f060076;
    public static final int button_material_light = 0x7f060077;
    public static final int button_text = 0x7f060078;
    /**
     * The four cardview_ names run from 0x79 to 0x7c. Within them, dark_background comes first and
     * the shadow_ pair ends with start after end, since 'e' precedes 's'.
     */
    public static final int cardview_dark_background = 0x7f060079;
    public static final int cardview_light_background = 0x7f06007a;
    public static final int cardview_shadow_end_color = 0x7f06007b;
    public static final int cardview_shadow_start_color = 0x7f06007c;
    /**
     * colorAccent is 0x7d, and the next field, colorControlHighlight, jumps to 0xa8. The 42
     * indices 0x7e through 0xa7 have no field here. Because these are compile-time constants, they
     * can serve directly as case labels in a switch on an int ID.
     */
    public static final int colorAccent = 0x7f06007d;
    public static final int colorControlHighlight = 0x7f0600a8;
    /**
     * colorPrimary precedes colorPrimaryDark and colorPrimaryLight because it is their prefix.
     * Dark then precedes Light. The same shape repeats for colorSecondary at 0xac through
     * colorSecondaryLight at 0xae.
     */
    public static final int colorPrimary = 0x7f0600a9;
    public static final int colorPrimaryDark = 0x7f0600aa;
    public static final int colorPrimaryLight = 0x7f0600ab;
    public static final int colorSecondary = 0x7f0600ac;
    public static final int colorSecondaryDark = 0x7f0600ad;
    public static final int colorSecondaryLight = 0x7f0600ae;
    /**
     * The camel-case names all come before the color_ names. Uppercase letters (0x41 to 0x5a) sort
     * below the underscore (0x5f), so colorSecondaryLight at 0xae is followed directly by
     * color_black_100 at 0xaf.
     */
    public static final int color_black_100 = 0x7f0600af;
    /**
     * The alpha suffixes 10 through 80 all have two digits, so their string order matches numeric
     * order. The indices run 0xb0 to 0xb8 in step with the percentages.
     */
    public static final int color_black_100_alpha_10 = 0x7f0600b0;
    public static final int color_black_100_alpha_14 = 0x7f0600b1;
    public static final int color_black_100_alpha_20 = 0x7f0600b2;
    public static final int color_black_100_alpha_24 = 0x7f0600b3;
    public static final int color_black_100_alpha_40 = 0x7f0600b4;
    public static final int color_black_100_alpha_50 = 0x7f0600b5;
    public static final int color_black_100_alpha_60 = 0x7f0600b6;
    public static final int color_black_100_alpha_70 = 0x7f0600b7;
    public static final int color_black_100_alpha_80 = 0x7f0600b8;
    public static final int color_blue_100 = 0x7f0600b9;
    /**
     * Among the color_gray_ shades, string order breaks numeric order. color_gray_50 (0xbe) sorts
     * after color_gray_400 (0xbd) and before color_gray_500 (0xbf), because '5' follows '4' while
     * "50" is compared character by character. Do not assume the index grows with the shade
     * number.
     */
    public static final int color_gray_100 = 0x7f0600ba;
    public static final int color_gray_200 = 0x7f0600bb;
    public static final int color_gray_300 = 0x7f0600bc;
    public static final int color_gray_400 = 0x7f0600bd;
    public static final int color_gray_50 = 0x7f0600be;
    public static final int color_gray_500 = 0x7f0600bf;
    public static final int color_gray_600 = 0x7f0600c0;
    public static final int color_gray_700 = 0x7f0600c1;
    /**
     * color_gray_900 at 0xc2 and color_gray_900_alpha_50 at 0xc3 close the gray run. The next
     * field, color_red_100, skips to 0xc7, leaving 0xc4 through 0xc6 without a field.
     */
    public static final int color_gray_900 = 0x7f0600c2;
    public static final int color_gray_900_alpha_50 = 0x7f0600c3;
    public static final int color_red_100 = 0x7f0600c7;
    /**
     * color_white_100 is 0xcb, three indices past color_red_100, so 0xc8 to 0xca are unused here.
     * Its three alpha variants follow at 0xcc to 0xce in numeric order, since every suffix has two
     * digits.
     */
    public static final int color_white_100 = 0x7f0600cb;
    public static final int color_white_100_alpha_24 = 0x7f0600cc;
    public static final int color_white_100_alpha_50 = 0x7f0600cd;
    public static final int color_white_100_alpha_80 = 0x7f0600ce;
    /**
     * The yellow shades repeat the gray pattern. color_yellow_50 lands at 0xd3, after
     * color_yellow_400 at 0xd2 and before color_yellow_500 at 0xd4, purely by character
     * comparison.
     */
    public static final int color_yellow_100 = 0x7f0600cf;
    public static final int color_yellow_200 = 0x7f0600d0;
    public static final int color_yellow_300 = 0x7f0600d1;
    public static final int color_yellow_400 = 0x7f0600d2;
    public static final int color_yellow_50 = 0x7f0600d3;
    public static final int color_yellow_500 = 0x7f0600d4;
    public static final int color_yellow_600 = 0x7f0600d5;
    /**
     * The com_facebook_ names sort after every color_ name because "com" beats "col" at the third
     * letter ('m' 0x6d after 'l' 0x6c). These sixteen fields are consecutive from 0xd6 to 0xe5
     * with no gap.
     */
    public static final int com_facebook_blue = 0x7f0600d6;
    /**
     * Within the button_background_color names, the bare name precedes its _disabled and _pressed
     * extensions. The button_send_ pair follows, because 'b' in background sorts before 's' in
     * send.
     */
    public static final int com_facebook_button_background_color = 0x7f0600d7;
    public static final int com_facebook_button_background_color_disabled = 0x7f0600d8;
    public static final int com_facebook_button_background_color_pressed = 0x7f0600d9;
    public static final int com_facebook_button_send_background_color = 0x7f0600da;
    public static final int com_facebook_button_send_background_color_pressed = 0x7f0600db;
    public static final int com_facebook_button_text_color = 0x7f0600dc;
    public static final int com_facebook_device_auth_text = 0x7f0600dd;
    public static final int com_facebook_likeboxcountview_border_color = 0x7f0600de;
    public static final int com_facebook_likeboxcountview_text_color = 0x7f0600df;
    public static final int com_facebook_likeview_text_color = 0x7f0600e0;
    public static final int com_facebook_messenger_blue = 0x7f0600e1;
    public static final int com_facebook_primary_button_disabled_text_color = 0x7f0600e2;
    public static final int com_facebook_primary_button_pressed_text_color = 0x7f0600e3;
    public static final int com_facebook_primary_button_text_color = 0x7f0600e4;
    public static final int com_facebook_send_button_text_color = 0x7f0600e5;
    /**
     * com_smart_login_code takes 0xe6. It sorts after com_facebook_ because 's' follows 'f', and
     * it is the last name that starts with com_ followed by an underscore.
     */
    public static final int com_smart_login_code = 0x7f0600e6;
    /**
     * The common_google_ names follow every com_ name. At the fourth character, '_' (0x5f) sorts
     * before 'm' (0x6d). The eleven fields fill 0xe7 to 0xf1, with the _dark state variants before
     * the _light ones and the bare name ahead of its suffixed forms.
     */
    public static final int common_google_signin_btn_text_dark = 0x7f0600e7;
    public static final int common_google_signin_btn_text_dark_default = 0x7f0600e8;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f0600e9;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0600ea;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f0600eb;
    public static final int common_google_signin_btn_text_light = 0x7f0600ec;
    public static final int common_google_signin_btn_text_light_default = 0x7f0600ed;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f0600ee;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0600ef;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f0600f0;
    public static final int common_google_signin_btn_tint = 0x7f0600f1;
    /**
     * After 0xf1 the index jumps to 0xfa, leaving 0xf2 through 0xf9 unused.
     * design_bottom_navigation_shadow_color opens the design_ run, which continues without a gap
     * up to 0x11f.
     */
    public static final int design_bottom_navigation_shadow_color = 0x7f0600fa;
    public static final int design_box_stroke_color = 0x7f0600fb;
    /**
     * design_dark_default_ names come before design_default_ names because 'a' sorts before 'e' at
     * the eighth character. Each set lists background, error, the on_ forms, then primary,
     * secondary and surface in letter order.
     */
    public static final int design_dark_default_color_background = 0x7f0600fc;
    public static final int design_dark_default_color_error = 0x7f0600fd;
    public static final int design_dark_default_color_on_background = 0x7f0600fe;
    public static final int design_dark_default_color_on_error = 0x7f0600ff;
    /**
     * The entry index passes from 0x00ff to 0x0100 between the previous field and this one. The
     * package and type bytes stay 0x7f and 0x06, since the entry field is 16 bits wide and can
     * reach 0xffff.
     */
    public static final int design_dark_default_color_on_primary = 0x7f060100;
    public static final int design_dark_default_color_on_secondary = 0x7f060101;
    public static final int design_dark_default_color_on_surface = 0x7f060102;
    public static final int design_dark_default_color_primary = 0x7f060103;
    public static final int design_dark_default_color_primary_dark = 0x7f060104;
    public static final int design_dark_default_color_primary_variant = 0x7f060105;
    public static final int design_dark_default_color_secondary = 0x7f060106;
    public static final int design_dark_default_color_secondary_variant = 0x7f060107;
    public static final int design_dark_default_color_surface = 0x7f060108;
    public static final int design_default_color_background = 0x7f060109;
    public static final int design_default_color_error = 0x7f06010a;
    public static final int design_default_color_on_background = 0x7f06010b;
    public static final int design_default_color_on_error = 0x7f06010c;
    public static final int design_default_color_on_primary = 0x7f06010d;
    public static final int design_default_color_on_secondary = 0x7f06010e;
    public static final int design_default_color_on_surface = 0x7f06010f;
    public static final int design_default_color_primary = 0x7f060110;
    public static final int design_default_color_primary_dark = 0x7f060111;
    public static final int design_default_color_primary_variant = 0x7f060112;
    public static final int design_default_color_secondary = 0x7f060113;
    public static final int design_default_color_secondary_variant = 0x7f060114;
    public static final int design_default_color_surface = 0x7f060115;
    /**
     * design_error at 0x116 sorts after every design_default_ name because 'e' follows 'd'. The
     * design_fab_ names, ordered shadow then stroke, follow from 0x117.
     */
    public static final int design_error = 0x7f060116;
    public static final int design_fab_shadow_end_color = 0x7f060117;
    public static final int design_fab_shadow_mid_color = 0x7f060118;
    public static final int design_fab_shadow_start_color = 0x7f060119;
    public static final int design_fab_stroke_end_inner_color = 0x7f06011a;
    public static final int design_fab_stroke_end_outer_color = 0x7f06011b;
    public static final int design_fab_stroke_top_inner_color = 0x7f06011c;
    public static final int design_fab_stroke_top_outer_color = 0x7f06011d;
    public static final int design_icon_tint = 0x7f06011e;
    public static final int design_snackbar_background_color = 0x7f06011f;
    /**
     * The dim_foreground_ names take 0x120 to 0x123. The disabled pair precedes the plain pair
     * because "disabled" sorts before "material".
     */
    public static final int dim_foreground_disabled_material_dark = 0x7f060120;
    public static final int dim_foreground_disabled_material_light = 0x7f060121;
    public static final int dim_foreground_material_dark = 0x7f060122;
    public static final int dim_foreground_material_light = 0x7f060123;
    /**
     * dropdown_popup_text is 0x125, so index 0x124 has no field here. The six
     * edit_text_background_ names that follow are consecutive from 0x126 to 0x12b.
     */
    public static final int dropdown_popup_text = 0x7f060125;
    public static final int edit_text_background_disabled_solid_color = 0x7f060126;
    public static final int edit_text_background_focused_stroke_color = 0x7f060127;
    public static final int edit_text_background_pressed_stroke_color = 0x7f060128;
    public static final int edit_text_background_selected_stroke_color = 0x7f060129;
    public static final int edit_text_background_solid_color = 0x7f06012a;
    public static final int edit_text_background_stroke_color = 0x7f06012b;
    /**
     * The error_color_material_ pair takes 0x12c and 0x12d. find_password_tab_text_color then
     * jumps to 0x132, leaving 0x12e through 0x131 unused.
     */
    public static final int error_color_material_dark = 0x7f06012c;
    public static final int error_color_material_light = 0x7f06012d;
    public static final int find_password_tab_text_color = 0x7f060132;
    /**
     * The foreground_material_ pair sits at 0x135 and 0x136, and form_text at 0x137. The indices
     * 0x133 and 0x134 have no field.
     */
    public static final int foreground_material_dark = 0x7f060135;
    public static final int foreground_material_light = 0x7f060136;
    public static final int form_text = 0x7f060137;
    /**
     * The highlighted_text_material_ pair jumps to 0x15a, skipping the 34 indices 0x138 through
     * 0x159. The dark/light pair stays adjacent, one apart.
     */
    public static final int highlighted_text_material_dark = 0x7f06015a;
    public static final int highlighted_text_material_light = 0x7f06015b;
    /**
     * The m3_ run starts at 0x161, after a gap of five indices (0x15c to 0x160). It continues
     * without a break to 0x2af at m3_tonal_button_ripple_color_selector: 335 names on 335
     * consecutive indices.
     */
    public static final int m3_appbar_overlay_color = 0x7f060161;
    public static final int m3_assist_chip_icon_tint_color = 0x7f060162;
    public static final int m3_assist_chip_stroke_color = 0x7f060163;
    public static final int m3_button_background_color_selector = 0x7f060164;
    public static final int m3_button_foreground_color_selector = 0x7f060165;
    public static final int m3_button_outline_color_selector = 0x7f060166;
    public static final int m3_button_ripple_color = 0x7f060167;
    public static final int m3_button_ripple_color_selector = 0x7f060168;
    public static final int m3_calendar_item_disabled_text = 0x7f060169;
    public static final int m3_calendar_item_stroke_color = 0x7f06016a;
    public static final int m3_card_foreground_color = 0x7f06016b;
    public static final int m3_card_ripple_color = 0x7f06016c;
    public static final int m3_card_stroke_color = 0x7f06016d;
    public static final int m3_checkbox_button_icon_tint = 0x7f06016e;
    public static final int m3_checkbox_button_tint = 0x7f06016f;
    public static final int m3_chip_assist_text_color = 0x7f060170;
    public static final int m3_chip_background_color = 0x7f060171;
    public static final int m3_chip_ripple_color = 0x7f060172;
    public static final int m3_chip_stroke_color = 0x7f060173;
    public static final int m3_chip_text_color = 0x7f060174;
    /**
     * m3_dark_ names sort before m3_default_ names because 'a' follows 'd' and precedes 'e'. The
     * m3_dynamic_ names come after both, because 'y' sorts after 'e'.
     */
    public static final int m3_dark_default_color_primary_text = 0x7f060175;
    public static final int m3_dark_default_color_secondary_text = 0x7f060176;
    public static final int m3_dark_highlighted_text = 0x7f060177;
    public static final int m3_dark_hint_foreground = 0x7f060178;
    public static final int m3_dark_primary_text_disable_only = 0x7f060179;
    public static final int m3_default_color_primary_text = 0x7f06017a;
    public static final int m3_default_color_secondary_text = 0x7f06017b;
    public static final int m3_dynamic_dark_default_color_primary_text = 0x7f06017c;
    public static final int m3_dynamic_dark_default_color_secondary_text = 0x7f06017d;
    public static final int m3_dynamic_dark_highlighted_text = 0x7f06017e;
    public static final int m3_dynamic_dark_hint_foreground = 0x7f06017f;
    public static final int m3_dynamic_dark_primary_text_disable_only = 0x7f060180;
    public static final int m3_dynamic_default_color_primary_text = 0x7f060181;
    public static final int m3_dynamic_default_color_secondary_text = 0x7f060182;
    public static final int m3_dynamic_highlighted_text = 0x7f060183;
    public static final int m3_dynamic_hint_foreground = 0x7f060184;
    public static final int m3_dynamic_primary_text_disable_only = 0x7f060185;
    public static final int m3_efab_ripple_color_selector = 0x7f060186;
    public static final int m3_elevated_chip_background_color = 0x7f060187;
    public static final int m3_fab_efab_background_color_selector = 0x7f060188;
    public static final int m3_fab_efab_foreground_color_selector = 0x7f060189;
    public static final int m3_fab_ripple_color_selector = 0x7f06018a;
    public static final int m3_filled_icon_button_container_color_selector = 0x7f06018b;
    public static final int m3_highlighted_text = 0x7f06018c;
    public static final int m3_hint_foreground = 0x7f06018d;
    public static final int m3_icon_button_icon_color_selector = 0x7f06018e;
    public static final int m3_navigation_bar_item_with_indicator_icon_tint = 0x7f06018f;
    public static final int m3_navigation_bar_item_with_indicator_label_tint = 0x7f060190;
    public static final int m3_navigation_bar_ripple_color_selector = 0x7f060191;
    public static final int m3_navigation_item_background_color = 0x7f060192;
    public static final int m3_navigation_item_icon_tint = 0x7f060193;
    public static final int m3_navigation_item_ripple_color = 0x7f060194;
    public static final int m3_navigation_item_text_color = 0x7f060195;
    public static final int m3_popupmenu_overlay_color = 0x7f060196;
    public static final int m3_primary_text_disable_only = 0x7f060197;
    public static final int m3_radiobutton_button_tint = 0x7f060198;
    public static final int m3_radiobutton_ripple_tint = 0x7f060199;
    /**
     * Each palette below uses thirteen tone names in string order: 0, 10, 100, 20, 30, 40, 50, 60,
     * 70, 80, 90, 95, 99. The tone-100 entry therefore sits between tone 10 and tone 20, not at
     * the end of the set.
     */
    public static final int m3_ref_palette_black = 0x7f06019a;
    public static final int m3_ref_palette_dynamic_neutral0 = 0x7f06019b;
    public static final int m3_ref_palette_dynamic_neutral10 = 0x7f06019c;
    /**
     * Worked example of that order: m3_ref_palette_dynamic_neutral100 is 0x7f06019d. That falls
     * right after neutral10 at 0x19c and before neutral20 at 0x19e.
     */
    public static final int m3_ref_palette_dynamic_neutral100 = 0x7f06019d;
    public static final int m3_ref_palette_dynamic_neutral20 = 0x7f06019e;
    public static final int m3_ref_palette_dynamic_neutral30 = 0x7f06019f;
    public static final int m3_ref_palette_dynamic_neutral40 = 0x7f0601a0;
    public static final int m3_ref_palette_dynamic_neutral50 = 0x7f0601a1;
    public static final int m3_ref_palette_dynamic_neutral60 = 0x7f0601a2;
    public static final int m3_ref_palette_dynamic_neutral70 = 0x7f0601a3;
    public static final int m3_ref_palette_dynamic_neutral80 = 0x7f0601a4;
    public static final int m3_ref_palette_dynamic_neutral90 = 0x7f0601a5;
    public static final int m3_ref_palette_dynamic_neutral95 = 0x7f0601a6;
    public static final int m3_ref_palette_dynamic_neutral99 = 0x7f0601a7;
    /**
     * The neutral_variant set follows neutral99 because digits (0x30 to 0x39) sort below the
     * underscore (0x5f). Every bare neutralN name therefore precedes every neutral_variantN name.
     */
    public static final int m3_ref_palette_dynamic_neutral_variant0 = 0x7f0601a8;
    public static final int m3_ref_palette_dynamic_neutral_variant10 = 0x7f0601a9;
    public static final int m3_ref_palette_dynamic_neutral_variant100 = 0x7f0601aa;
    public static final int m3_ref_palette_dynamic_neutral_variant20 = 0x7f0601ab;
    public static final int m3_ref_palette_dynamic_neutral_variant30 = 0x7f0601ac;
    public static final int m3_ref_palette_dynamic_neutral_variant40 = 0x7f0601ad;
    public static final int m3_ref_palette_dynamic_neutral_variant50 = 0x7f0601ae;
    public static final int m3_ref_palette_dynamic_neutral_variant60 = 0x7f0601af;
    public static final int m3_ref_palette_dynamic_neutral_variant70 = 0x7f0601b0;
    public static final int m3_ref_palette_dynamic_neutral_variant80 = 0x7f0601b1;
    public static final int m3_ref_palette_dynamic_neutral_variant90 = 0x7f0601b2;
    public static final int m3_ref_palette_dynamic_neutral_variant95 = 0x7f0601b3;
    public static final int m3_ref_palette_dynamic_neutral_variant99 = 0x7f0601b4;
    public static final int m3_ref_palette_dynamic_primary0 = 0x7f0601b5;
    public static final int m3_ref_palette_dynamic_primary10 = 0x7f0601b6;
    public static final int m3_ref_palette_dynamic_primary100 = 0x7f0601b7;
    public static final int m3_ref_palette_dynamic_primary20 = 0x7f0601b8;
    public static final int m3_ref_palette_dynamic_primary30 = 0x7f0601b9;
    public static final int m3_ref_palette_dynamic_primary40 = 0x7f0601ba;
    public static final int m3_ref_palette_dynamic_primary50 = 0x7f0601bb;
    public static final int m3_ref_palette_dynamic_primary60 = 0x7f0601bc;
    public static final int m3_ref_palette_dynamic_primary70 = 0x7f0601bd;
    public static final int m3_ref_palette_dynamic_primary80 = 0x7f0601be;
    public static final int m3_ref_palette_dynamic_primary90 = 0x7f0601bf;
    public static final int m3_ref_palette_dynamic_primary95 = 0x7f0601c0;
    public static final int m3_ref_palette_dynamic_primary99 = 0x7f0601c1;
    public static final int m3_ref_palette_dynamic_secondary0 = 0x7f0601c2;
    public static final int m3_ref_palette_dynamic_secondary10 = 0x7f0601c3;
    public static final int m3_ref_palette_dynamic_secondary100 = 0x7f0601c4;
    public static final int m3_ref_palette_dynamic_secondary20 = 0x7f0601c5;
    public static final int m3_ref_palette_dynamic_secondary30 = 0x7f0601c6;
    public static final int m3_ref_palette_dynamic_secondary40 = 0x7f0601c7;
    public static final int m3_ref_palette_dynamic_secondary50 = 0x7f0601c8;
    public static final int m3_ref_palette_dynamic_secondary60 = 0x7f0601c9;
    public static final int m3_ref_palette_dynamic_secondary70 = 0x7f0601ca;
    public static final int m3_ref_palette_dynamic_secondary80 = 0x7f0601cb;
    public static final int m3_ref_palette_dynamic_secondary90 = 0x7f0601cc;
    public static final int m3_ref_palette_dynamic_secondary95 = 0x7f0601cd;
    public static final int m3_ref_palette_dynamic_secondary99 = 0x7f0601ce;
    public static final int m3_ref_palette_dynamic_tertiary0 = 0x7f0601cf;
    public static final int m3_ref_palette_dynamic_tertiary10 = 0x7f0601d0;
    public static final int m3_ref_palette_dynamic_tertiary100 = 0x7f0601d1;
    public static final int m3_ref_palette_dynamic_tertiary20 = 0x7f0601d2;
    public static final int m3_ref_palette_dynamic_tertiary30 = 0x7f0601d3;
    public static final int m3_ref_palette_dynamic_tertiary40 = 0x7f0601d4;
    public static final int m3_ref_palette_dynamic_tertiary50 = 0x7f0601d5;
    public static final int m3_ref_palette_dynamic_tertiary60 = 0x7f0601d6;
    public static final int m3_ref_palette_dynamic_tertiary70 = 0x7f0601d7;
    public static final int m3_ref_palette_dynamic_tertiary80 = 0x7f0601d8;
    public static final int m3_ref_palette_dynamic_tertiary90 = 0x7f0601d9;
    public static final int m3_ref_palette_dynamic_tertiary95 = 0x7f0601da;
    public static final int m3_ref_palette_dynamic_tertiary99 = 0x7f0601db;
    /**
     * The non-dynamic palettes follow all dynamic ones because 'd' sorts before 'e', 'n', 'p', 's'
     * and 't'. The error palette, which has no dynamic counterpart in this list, comes first of
     * these at 0x1dc.
     */
    public static final int m3_ref_palette_error0 = 0x7f0601dc;
    public static final int m3_ref_palette_error10 = 0x7f0601dd;
    public static final int m3_ref_palette_error100 = 0x7f0601de;
    public static final int m3_ref_palette_error20 = 0x7f0601df;
    public static final int m3_ref_palette_error30 = 0x7f0601e0;
    public static final int m3_ref_palette_error40 = 0x7f0601e1;
    public static final int m3_ref_palette_error50 = 0x7f0601e2;
    public static final int m3_ref_palette_error60 = 0x7f0601e3;
    public static final int m3_ref_palette_error70 = 0x7f0601e4;
    public static final int m3_ref_palette_error80 = 0x7f0601e5;
    public static final int m3_ref_palette_error90 = 0x7f0601e6;
    public static final int m3_ref_palette_error95 = 0x7f0601e7;
    public static final int m3_ref_palette_error99 = 0x7f0601e8;
    public static final int m3_ref_palette_neutral0 = 0x7f0601e9;
    public static final int m3_ref_palette_neutral10 = 0x7f0601ea;
    public static final int m3_ref_palette_neutral100 = 0x7f0601eb;
    public static final int m3_ref_palette_neutral20 = 0x7f0601ec;
    public static final int m3_ref_palette_neutral30 = 0x7f0601ed;
    public static final int m3_ref_palette_neutral40 = 0x7f0601ee;
    public static final int m3_ref_palette_neutral50 = 0x7f0601ef;
    public static final int m3_ref_palette_neutral60 = 0x7f0601f0;
    public static final int m3_ref_palette_neutral70 = 0x7f0601f1;
    public static final int m3_ref_palette_neutral80 = 0x7f0601f2;
    public static final int m3_ref_palette_neutral90 = 0x7f0601f3;
    public static final int m3_ref_palette_neutral95 = 0x7f0601f4;
    public static final int m3_ref_palette_neutral99 = 0x7f0601f5;
    public static final int m3_ref_palette_neutral_variant0 = 0x7f0601f6;
    public static final int m3_ref_palette_neutral_variant10 = 0x7f0601f7;
    public static final int m3_ref_palette_neutral_variant100 = 0x7f0601f8;
    public static final int m3_ref_palette_neutral_variant20 = 0x7f0601f9;
    public static final int m3_ref_palette_neutral_variant30 = 0x7f0601fa;
    public static final int m3_ref_palette_neutral_variant40 = 0x7f0601fb;
    public static final int m3_ref_palette_neutral_variant50 = 0x7f0601fc;
    public static final int m3_ref_palette_neutral_variant60 = 0x7f0601fd;
    public static final int m3_ref_palette_neutral_variant70 = 0x7f0601fe;
    public static final int m3_ref_palette_neutral_variant80 = 0x7f0601ff;
    public static final int m3_ref_palette_neutral_variant90 = 0x7f060200;
    public static final int m3_ref_palette_neutral_variant95 = 0x7f060201;
    public static final int m3_ref_palette_neutral_variant99 = 0x7f060202;
    public static final int m3_ref_palette_primary0 = 0x7f060203;
    public static final int m3_ref_palette_primary10 = 0x7f060204;
    public static final int m3_ref_palette_primary100 = 0x7f060205;
    public static final int m3_ref_palette_primary20 = 0x7f060206;
    public static final int m3_ref_palette_primary30 = 0x7f060207;
    public static final int m3_ref_palette_primary40 = 0x7f060208;
    public static final int m3_ref_palette_primary50 = 0x7f060209;
    public static final int m3_ref_palette_primary60 = 0x7f06020a;
    public static final int m3_ref_palette_primary70 = 0x7f06020b;
    public static final int m3_ref_palette_primary80 = 0x7f06020c;
    public static final int m3_ref_palette_primary90 = 0x7f06020d;
    public static final int m3_ref_palette_primary95 = 0x7f06020e;
    public static final int m3_ref_palette_primary99 = 0x7f06020f;
    public static final int m3_ref_palette_secondary0 = 0x7f060210;
    public static final int m3_ref_palette_secondary10 = 0x7f060211;
    public static final int m3_ref_palette_secondary100 = 0x7f060212;
    public static final int m3_ref_palette_secondary20 = 0x7f060213;
    public static final int m3_ref_palette_secondary30 = 0x7f060214;
    public static final int m3_ref_palette_secondary40 = 0x7f060215;
    public static final int m3_ref_palette_secondary50 = 0x7f060216;
    public static final int m3_ref_palette_secondary60 = 0x7f060217;
    public static final int m3_ref_palette_secondary70 = 0x7f060218;
    public static final int m3_ref_palette_secondary80 = 0x7f060219;
    public static final int m3_ref_palette_secondary90 = 0x7f06021a;
    public static final int m3_ref_palette_secondary95 = 0x7f06021b;
    public static final int m3_ref_palette_secondary99 = 0x7f06021c;
    public static final int m3_ref_palette_tertiary0 = 0x7f06021d;
    public static final int m3_ref_palette_tertiary10 = 0x7f06021e;
    public static final int m3_ref_palette_tertiary100 = 0x7f06021f;
    public static final int m3_ref_palette_tertiary20 = 0x7f060220;
    public static final int m3_ref_palette_tertiary30 = 0x7f060221;
    public static final int m3_ref_palette_tertiary40 = 0x7f060222;
    public static final int m3_ref_palette_tertiary50 = 0x7f060223;
    public static final int m3_ref_palette_tertiary60 = 0x7f060224;
    public static final int m3_ref_palette_tertiary70 = 0x7f060225;
    public static final int m3_ref_palette_tertiary80 = 0x7f060226;
    public static final int m3_ref_palette_tertiary90 = 0x7f060227;
    public static final int m3_ref_palette_tertiary95 = 0x7f060228;
    public static final int m3_ref_palette_tertiary99 = 0x7f060229;
    /**
     * m3_ref_palette_white at 0x22a closes the palette run that opened with m3_ref_palette_black
     * at 0x19a. Between them lie twelve thirteen-tone sets, and 1 + 156 + 1 = 158 matches 0x22a −
     * 0x19a + 1.
     */
    public static final int m3_ref_palette_white = 0x7f06022a;
    public static final int m3_selection_control_ripple_color_selector = 0x7f06022b;
    public static final int m3_simple_item_ripple_color = 0x7f06022c;
    public static final int m3_slider_active_track_color = 0x7f06022d;
    public static final int m3_slider_halo_color = 0x7f06022e;
    public static final int m3_slider_inactive_track_color = 0x7f06022f;
    public static final int m3_slider_thumb_color = 0x7f060230;
    public static final int m3_switch_thumb_tint = 0x7f060231;
    public static final int m3_switch_track_tint = 0x7f060232;
    /**
     * The m3_sys_color_ sets come in the order dark, dynamic_dark, dynamic_light, light. Each name
     * sorts by the word after the prefix, and each set lists background, error, inverse_, on_,
     * outline, primary, secondary, surface and tertiary names alphabetically.
     */
    public static final int m3_sys_color_dark_background = 0x7f060233;
    public static final int m3_sys_color_dark_error = 0x7f060234;
    public static final int m3_sys_color_dark_error_container = 0x7f060235;
    public static final int m3_sys_color_dark_inverse_on_surface = 0x7f060236;
    public static final int m3_sys_color_dark_inverse_primary = 0x7f060237;
    public static final int m3_sys_color_dark_inverse_surface = 0x7f060238;
    public static final int m3_sys_color_dark_on_background = 0x7f060239;
    public static final int m3_sys_color_dark_on_error = 0x7f06023a;
    public static final int m3_sys_color_dark_on_error_container = 0x7f06023b;
    public static final int m3_sys_color_dark_on_primary = 0x7f06023c;
    public static final int m3_sys_color_dark_on_primary_container = 0x7f06023d;
    public static final int m3_sys_color_dark_on_secondary = 0x7f06023e;
    public static final int m3_sys_color_dark_on_secondary_container = 0x7f06023f;
    public static final int m3_sys_color_dark_on_surface = 0x7f060240;
    public static final int m3_sys_color_dark_on_surface_variant = 0x7f060241;
    public static final int m3_sys_color_dark_on_tertiary = 0x7f060242;
    public static final int m3_sys_color_dark_on_tertiary_container = 0x7f060243;
    public static final int m3_sys_color_dark_outline = 0x7f060244;
    public static final int m3_sys_color_dark_outline_variant = 0x7f060245;
    public static final int m3_sys_color_dark_primary = 0x7f060246;
    public static final int m3_sys_color_dark_primary_container = 0x7f060247;
    public static final int m3_sys_color_dark_secondary = 0x7f060248;
    public static final int m3_sys_color_dark_secondary_container = 0x7f060249;
    public static final int m3_sys_color_dark_surface = 0x7f06024a;
    public static final int m3_sys_color_dark_surface_variant = 0x7f06024b;
    public static final int m3_sys_color_dark_tertiary = 0x7f06024c;
    public static final int m3_sys_color_dark_tertiary_container = 0x7f06024d;
    /**
     * The dynamic_dark set has 23 names against 27 in the plain dark set, because it has no error,
     * on_error or error_container names. The dynamic_light set at 0x265 has the same 23-name
     * shape.
     */
    public static final int m3_sys_color_dynamic_dark_background = 0x7f06024e;
    public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7f06024f;
    public static final int m3_sys_color_dynamic_dark_inverse_primary = 0x7f060250;
    public static final int m3_sys_color_dynamic_dark_inverse_surface = 0x7f060251;
    public static final int m3_sys_color_dynamic_dark_on_background = 0x7f060252;
    public static final int m3_sys_color_dynamic_dark_on_primary = 0x7f060253;
    public static final int m3_sys_color_dynamic_dark_on_primary_container = 0x7f060254;
    public static final int m3_sys_color_dynamic_dark_on_secondary = 0x7f060255;
    public static final int m3_sys_color_dynamic_dark_on_secondary_container = 0x7f060256;
    public static final int m3_sys_color_dynamic_dark_on_surface = 0x7f060257;
    public static final int m3_sys_color_dynamic_dark_on_surface_variant = 0x7f060258;
    public static final int m3_sys_color_dynamic_dark_on_tertiary = 0x7f060259;
    public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7f06025a;
    public static final int m3_sys_color_dynamic_dark_outline = 0x7f06025b;
    public static final int m3_sys_color_dynamic_dark_outline_variant = 0x7f06025c;
    public static final int m3_sys_color_dynamic_dark_primary = 0x7f06025d;
    public static final int m3_sys_color_dynamic_dark_primary_container = 0x7f06025e;
    public static final int m3_sys_color_dynamic_dark_secondary = 0x7f06025f;
    public static final int m3_sys_color_dynamic_dark_secondary_container = 0x7f060260;
    public static final int m3_sys_color_dynamic_dark_surface = 0x7f060261;
    public static final int m3_sys_color_dynamic_dark_surface_variant = 0x7f060262;
    public static final int m3_sys_color_dynamic_dark_tertiary = 0x7f060263;
    public static final int m3_sys_color_dynamic_dark_tertiary_container = 0x7f060264;
    public static final int m3_sys_color_dynamic_light_background = 0x7f060265;
    public static final int m3_sys_color_dynamic_light_inverse_on_surface = 0x7f060266;
    public static final int m3_sys_color_dynamic_light_inverse_primary = 0x7f060267;
    public static final int m3_sys_color_dynamic_light_inverse_surface = 0x7f060268;
    public static final int m3_sys_color_dynamic_light_on_background = 0x7f060269;
    public static final int m3_sys_color_dynamic_light_on_primary = 0x7f06026a;
    public static final int m3_sys_color_dynamic_light_on_primary_container = 0x7f06026b;
    public static final int m3_sys_color_dynamic_light_on_secondary = 0x7f06026c;
    public static final int m3_sys_color_dynamic_light_on_secondary_container = 0x7f06026d;
    public static final int m3_sys_color_dynamic_light_on_surface = 0x7f06026e;
    public static final int m3_sys_color_dynamic_light_on_surface_variant = 0x7f06026f;
    public static final int m3_sys_color_dynamic_light_on_tertiary = 0x7f060270;
    public static final int m3_sys_color_dynamic_light_on_tertiary_container = 0x7f060271;
    public static final int m3_sys_color_dynamic_light_outline = 0x7f060272;
    public static final int m3_sys_color_dynamic_light_outline_variant = 0x7f060273;
    public static final int m3_sys_color_dynamic_light_primary = 0x7f060274;
    public static final int m3_sys_color_dynamic_light_primary_container = 0x7f060275;
    public static final int m3_sys_color_dynamic_light_secondary = 0x7f060276;
    public static final int m3_sys_color_dynamic_light_secondary_container = 0x7f060277;
    public static final int m3_sys_color_dynamic_light_surface = 0x7f060278;
    public static final int m3_sys_color_dynamic_light_surface_variant = 0x7f060279;
    public static final int m3_sys_color_dynamic_light_tertiary = 0x7f06027a;
    public static final int m3_sys_color_dynamic_light_tertiary_container = 0x7f06027b;
    /**
     * The plain light set runs from 0x27c to 0x296. It mirrors the dark set at 0x233 to 0x24d name
     * for name, so corresponding fields differ by exactly 0x49 (for example, background 0x27c
     * against 0x233).
     */
    public static final int m3_sys_color_light_background = 0x7f06027c;
    public static final int m3_sys_color_light_error = 0x7f06027d;
    public static final int m3_sys_color_light_error_container = 0x7f06027e;
    public static final int m3_sys_color_light_inverse_on_surface = 0x7f06027f;
    public static final int m3_sys_color_light_inverse_primary = 0x7f060280;
    public static final int m3_sys_color_light_inverse_surface = 0x7f060281;
    public static final int m3_sys_color_light_on_background = 0x7f060282;
    public static final int m3_sys_color_light_on_error = 0x7f060283;
    public static final int m3_sys_color_light_on_error_container = 0x7f060284;
    public static final int m3_sys_color_light_on_primary = 0x7f060285;
    public static final int m3_sys_color_light_on_primary_container = 0x7f060286;
    public static final int m3_sys_color_light_on_secondary = 0x7f060287;
    public static final int m3_sys_color_light_on_secondary_container = 0x7f060288;
    public static final int m3_sys_color_light_on_surface = 0x7f060289;
    public static final int m3_sys_color_light_on_surface_variant = 0x7f06028a;
    public static final int m3_sys_color_light_on_tertiary = 0x7f06028b;
    public static final int m3_sys_color_light_on_tertiary_container = 0x7f06028c;
    public static final int m3_sys_color_light_outline = 0x7f06028d;
    public static final int m3_sys_color_light_outline_variant = 0x7f06028e;
    public static final int m3_sys_color_light_primary = 0x7f06028f;
    public static final int m3_sys_color_light_primary_container = 0x7f060290;
    public static final int m3_sys_color_light_secondary = 0x7f060291;
    public static final int m3_sys_color_light_secondary_container = 0x7f060292;
    public static final int m3_sys_color_light_surface = 0x7f060293;
    public static final int m3_sys_color_light_surface_variant = 0x7f060294;
    public static final int m3_sys_color_light_tertiary = 0x7f060295;
    public static final int m3_sys_color_light_tertiary_container = 0x7f060296;
    /**
     * The m3_tabs_ names pair each base name with a _secondary variant directly after it, since a
     * prefix sorts before its extensions. This holds for icon_color, ripple_color and text_color.
     */
    public static final int m3_tabs_icon_color = 0x7f060297;
    public static final int m3_tabs_icon_color_secondary = 0x7f060298;
    public static final int m3_tabs_ripple_color = 0x7f060299;
    public static final int m3_tabs_ripple_color_secondary = 0x7f06029a;
    public static final int m3_tabs_text_color = 0x7f06029b;
    public static final int m3_tabs_text_color_secondary = 0x7f06029c;
    public static final int m3_text_button_background_color_selector = 0x7f06029d;
    public static final int m3_text_button_foreground_color_selector = 0x7f06029e;
    public static final int m3_text_button_ripple_color_selector = 0x7f06029f;
    public static final int m3_textfield_filled_background_color = 0x7f0602a0;
    public static final int m3_textfield_indicator_text_color = 0x7f0602a1;
    public static final int m3_textfield_input_text_color = 0x7f0602a2;
    public static final int m3_textfield_label_color = 0x7f0602a3;
    public static final int m3_textfield_stroke_color = 0x7f0602a4;
    /**
     * The m3_timepicker_ names sort by element: button, clock, display, then
     * secondary_text_button. Their IDs run consecutively from 0x2a5 to 0x2ae.
     */
    public static final int m3_timepicker_button_background_color = 0x7f0602a5;
    public static final int m3_timepicker_button_ripple_color = 0x7f0602a6;
    public static final int m3_timepicker_button_text_color = 0x7f0602a7;
    public static final int m3_timepicker_clock_text_color = 0x7f0602a8;
    public static final int m3_timepicker_display_background_color = 0x7f0602a9;
    public static final int m3_timepicker_display_ripple_color = 0x7f0602aa;
    public static final int m3_timepicker_display_stroke_color = 0x7f0602ab;
    public static final int m3_timepicker_display_text_color = 0x7f0602ac;
    public static final int m3_timepicker_secondary_text_button_ripple_color = 0x7f0602ad;
    public static final int m3_timepicker_secondary_text_button_text_color = 0x7f0602ae;
    public static final int m3_tonal_button_ripple_color_selector = 0x7f0602af;
    /**
     * The material_ run begins at 0x2b0, directly after m3_tonal_button_ripple_color_selector at
     * 0x2af. "m3" sorts before "ma" because '3' (0x33) is below 'a' (0x61).
     */
    public static final int material_blue_grey_800 = 0x7f0602b0;
    public static final int material_blue_grey_900 = 0x7f0602b1;
    public static final int material_blue_grey_950 = 0x7f0602b2;
    public static final int material_cursor_color = 0x7f0602b3;
    public static final int material_deep_teal_200 = 0x7f0602b4;
    public static final int material_deep_teal_500 = 0x7f0602b5;
    public static final int material_divider_color = 0x7f0602b6;
    /**
     * The material_dynamic_ palettes use the same thirteen-tone string order as the
     * m3_ref_palette_dynamic_ ones, with tone 100 between tones 10 and 20. Unlike those, they have
     * no black or white entry.
     */
    public static final int material_dynamic_neutral0 = 0x7f0602b7;
    public static final int material_dynamic_neutral10 = 0x7f0602b8;
    public static final int material_dynamic_neutral100 = 0x7f0602b9;
    public static final int material_dynamic_neutral20 = 0x7f0602ba;
    public static final int material_dynamic_neutral30 = 0x7f0602bb;
    public static final int material_dynamic_neutral40 = 0x7f0602bc;
    public static final int material_dynamic_neutral50 = 0x7f0602bd;
    public static final int material_dynamic_neutral60 = 0x7f0602be;
    public static final int material_dynamic_neutral70 = 0x7f0602bf;
    public static final int material_dynamic_neutral80 = 0x7f0602c0;
    public static final int material_dynamic_neutral90 = 0x7f0602c1;
    public static final int material_dynamic_neutral95 = 0x7f0602c2;
    public static final int material_dynamic_neutral99 = 0x7f0602c3;
    public static final int material_dynamic_neutral_variant0 = 0x7f0602c4;
    public static final int material_dynamic_neutral_variant10 = 0x7f0602c5;
    public static final int material_dynamic_neutral_variant100 = 0x7f0602c6;
    public static final int material_dynamic_neutral_variant20 = 0x7f0602c7;
    public static final int material_dynamic_neutral_variant30 = 0x7f0602c8;
    public static final int material_dynamic_neutral_variant40 = 0x7f0602c9;
    public static final int material_dynamic_neutral_variant50 = 0x7f0602ca;
    public static final int material_dynamic_neutral_variant60 = 0x7f0602cb;
    public static final int material_dynamic_neutral_variant70 = 0x7f0602cc;
    public static final int material_dynamic_neutral_variant80 = 0x7f0602cd;
    public static final int material_dynamic_neutral_variant90 = 0x7f0602ce;
    public static final int material_dynamic_neutral_variant95 = 0x7f0602cf;
    public static final int material_dynamic_neutral_variant99 = 0x7f0602d0;
    public static final int material_dynamic_primary0 = 0x7f0602d1;
    public static final int material_dynamic_primary10 = 0x7f0602d2;
    public static final int material_dynamic_primary100 = 0x7f0602d3;
    public static final int material_dynamic_primary20 = 0x7f0602d4;
    public static final int material_dynamic_primary30 = 0x7f0602d5;
    public static final int material_dynamic_primary40 = 0x7f0602d6;
    public static final int material_dynamic_primary50 = 0x7f0602d7;
    public static final int material_dynamic_primary60 = 0x7f0602d8;
    public static final int material_dynamic_primary70 = 0x7f0602d9;
    public static final int material_dynamic_primary80 = 0x7f0602da;
    public static final int material_dynamic_primary90 = 0x7f0602db;
    public static final int material_dynamic_primary95 = 0x7f0602dc;
    public static final int material_dynamic_primary99 = 0x7f0602dd;
    public static final int material_dynamic_secondary0 = 0x7f0602de;
    public static final int material_dynamic_secondary10 = 0x7f0602df;
    public static final int material_dynamic_secondary100 = 0x7f0602e0;
    public static final int material_dynamic_secondary20 = 0x7f0602e1;
    public static final int material_dynamic_secondary30 = 0x7f0602e2;
    public static final int material_dynamic_secondary40 = 0x7f0602e3;
    public static final int material_dynamic_secondary50 = 0x7f0602e4;
    public static final int material_dynamic_secondary60 = 0x7f0602e5;
    public static final int material_dynamic_secondary70 = 0x7f0602e6;
    public static final int material_dynamic_secondary80 = 0x7f0602e7;
    public static final int material_dynamic_secondary90 = 0x7f0602e8;
    public static final int material_dynamic_secondary95 = 0x7f0602e9;
    public static final int material_dynamic_secondary99 = 0x7f0602ea;
    public static final int material_dynamic_tertiary0 = 0x7f0602eb;
    public static final int material_dynamic_tertiary10 = 0x7f0602ec;
    public static final int material_dynamic_tertiary100 = 0x7f0602ed;
    public static final int material_dynamic_tertiary20 = 0x7f0602ee;
    public static final int material_dynamic_tertiary30 = 0x7f0602ef;
    public static final int material_dynamic_tertiary40 = 0x7f0602f0;
    public static final int material_dynamic_tertiary50 = 0x7f0602f1;
    public static final int material_dynamic_tertiary60 = 0x7f0602f2;
    public static final int material_dynamic_tertiary70 = 0x7f0602f3;
    public static final int material_dynamic_tertiary80 = 0x7f0602f4;
    public static final int material_dynamic_tertiary90 = 0x7f0602f5;
    public static final int material_dynamic_tertiary95 = 0x7f0602f6;
    public static final int material_dynamic_tertiary99 = 0x7f0602f7;
    /**
     * The material_grey_ shades are compared as strings, so material_grey_50 (0x2fa) sits between
     * material_grey_300 and material_grey_600. material_grey_850 falls between 800 and 900.
     */
    public static final int material_grey_100 = 0x7f0602f8;
    public static final int material_grey_300 = 0x7f0602f9;
    public static final int material_grey_50 = 0x7f0602fa;
    public static final int material_grey_600 = 0x7f0602fb;
    public static final int material_grey_800 = 0x7f0602fc;
    public static final int material_grey_850 = 0x7f0602fd;
    public static final int material_grey_900 = 0x7f0602fe;
    /**
     * The material_harmonized_color_ names come in the order error, error_container, on_error,
     * on_error_container. A bare name precedes its _container form, and "error" sorts before
     * "on_".
     */
    public static final int material_harmonized_color_error = 0x7f0602ff;
    public static final int material_harmonized_color_error_container = 0x7f060300;
    public static final int material_harmonized_color_on_error = 0x7f060301;
    public static final int material_harmonized_color_on_error_container = 0x7f060302;
    public static final int material_on_background_disabled = 0x7f060303;
    public static final int material_on_background_emphasis_high_type = 0x7f060304;
    public static final int material_on_background_emphasis_medium = 0x7f060305;
    public static final int material_on_primary_disabled = 0x7f060306;
    public static final int material_on_primary_emphasis_high_type = 0x7f060307;
    public static final int material_on_primary_emphasis_medium = 0x7f060308;
    public static final int material_on_surface_disabled = 0x7f060309;
    public static final int material_on_surface_emphasis_high_type = 0x7f06030a;
    public static final int material_on_surface_emphasis_medium = 0x7f06030b;
    public static final int material_on_surface_stroke = 0x7f06030c;
    /**
     * The 26 material_personalized_color_ names fill 0x30d to 0x326 without a gap. The slider and
     * timepicker names then continue the run to 0x331.
     */
    public static final int material_personalized_color_background = 0x7f06030d;
    public static final int material_personalized_color_error = 0x7f06030e;
    public static final int material_personalized_color_error_container = 0x7f06030f;
    public static final int material_personalized_color_on_background = 0x7f060310;
    public static final int material_personalized_color_on_error = 0x7f060311;
    public static final int material_personalized_color_on_error_container = 0x7f060312;
    public static final int material_personalized_color_on_primary = 0x7f060313;
    public static final int material_personalized_color_on_primary_container = 0x7f060314;
    public static final int material_personalized_color_on_secondary = 0x7f060315;
    public static final int material_personalized_color_on_secondary_container = 0x7f060316;
    public static final int material_personalized_color_on_surface = 0x7f060317;
    public static final int material_personalized_color_on_surface_inverse = 0x7f060318;
    public static final int material_personalized_color_on_surface_variant = 0x7f060319;
    public static final int material_personalized_color_on_tertiary = 0x7f06031a;
    public static final int material_personalized_color_on_tertiary_container = 0x7f06031b;
    public static final int material_personalized_color_primary = 0x7f06031c;
    public static final int material_personalized_color_primary_container = 0x7f06031d;
    public static final int material_personalized_color_primary_inverse = 0x7f06031e;
    public static final int material_personalized_color_secondary = 0x7f06031f;
    public static final int material_personalized_color_secondary_container = 0x7f060320;
    public static final int material_personalized_color_surface = 0x7f060321;
    public static final int material_personalized_color_surface_inverse = 0x7f060322;
    public static final int material_personalized_color_surface_outline = 0x7f060323;
    public static final int material_personalized_color_surface_variant = 0x7f060324;
    public static final int material_personalized_color_tertiary = 0x7f060325;
    public static final int material_personalized_color_tertiary_container = 0x7f060326;
    public static final int material_slider_active_tick_marks_color = 0x7f060327;
    public static final int material_slider_active_track_color = 0x7f060328;
    public static final int material_slider_halo_color = 0x7f060329;
    public static final int material_slider_inactive_tick_marks_color = 0x7f06032a;
    public static final int material_slider_inactive_track_color = 0x7f06032b;
    public static final int material_slider_thumb_color = 0x7f06032c;
    public static final int material_timepicker_button_background = 0x7f06032d;
    public static final int material_timepicker_button_stroke = 0x7f06032e;
    public static final int material_timepicker_clock_text_color = 0x7f06032f;
    public static final int material_timepicker_clockface = 0x7f060330;
    public static final int material_timepicker_modebutton_tint = 0x7f060331;
    /**
     * The mtrl_ run spans 0x332 to 0x368, which is 55 names on 55 consecutive indices. As
     * elsewhere, the position of each name follows only from its spelling relative to its
     * neighbours.
     */
    public static final int mtrl_btn_bg_color_selector = 0x7f060332;
    public static final int mtrl_btn_ripple_color = 0x7f060333;
    public static final int mtrl_btn_stroke_color_selector = 0x7f060334;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060335;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f060336;
    public static final int mtrl_btn_text_color_disabled = 0x7f060337;
    public static final int mtrl_btn_text_color_selector = 0x7f060338;
    public static final int mtrl_btn_transparent_bg_color = 0x7f060339;
    public static final int mtrl_calendar_item_stroke_color = 0x7f06033a;
    public static final int mtrl_calendar_selected_range = 0x7f06033b;
    public static final int mtrl_card_view_foreground = 0x7f06033c;
    public static final int mtrl_card_view_ripple = 0x7f06033d;
    public static final int mtrl_chip_background_color = 0x7f06033e;
    public static final int mtrl_chip_close_icon_tint = 0x7f06033f;
    public static final int mtrl_chip_surface_color = 0x7f060340;
    public static final int mtrl_chip_text_color = 0x7f060341;
    public static final int mtrl_choice_chip_background_color = 0x7f060342;
    public static final int mtrl_choice_chip_ripple_color = 0x7f060343;
    public static final int mtrl_choice_chip_text_color = 0x7f060344;
    public static final int mtrl_error = 0x7f060345;
    public static final int mtrl_fab_bg_color_selector = 0x7f060346;
    public static final int mtrl_fab_icon_text_color_selector = 0x7f060347;
    public static final int mtrl_fab_ripple_color = 0x7f060348;
    public static final int mtrl_filled_background_color = 0x7f060349;
    public static final int mtrl_filled_icon_tint = 0x7f06034a;
    public static final int mtrl_filled_stroke_color = 0x7f06034b;
    public static final int mtrl_indicator_text_color = 0x7f06034c;
    public static final int mtrl_navigation_bar_colored_item_tint = 0x7f06034d;
    public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f06034e;
    public static final int mtrl_navigation_bar_item_tint = 0x7f06034f;
    public static final int mtrl_navigation_bar_ripple_color = 0x7f060350;
    public static final int mtrl_navigation_item_background_color = 0x7f060351;
    public static final int mtrl_navigation_item_icon_tint = 0x7f060352;
    public static final int mtrl_navigation_item_text_color = 0x7f060353;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060354;
    public static final int mtrl_on_surface_ripple_color = 0x7f060355;
    public static final int mtrl_outlined_icon_tint = 0x7f060356;
    public static final int mtrl_outlined_stroke_color = 0x7f060357;
    public static final int mtrl_popupmenu_overlay_color = 0x7f060358;
    public static final int mtrl_scrim_color = 0x7f060359;
    public static final int mtrl_switch_thumb_icon_tint = 0x7f06035a;
    public static final int mtrl_switch_thumb_tint = 0x7f06035b;
    public static final int mtrl_switch_track_decoration_tint = 0x7f06035c;
    public static final int mtrl_switch_track_tint = 0x7f06035d;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f06035e;
    public static final int mtrl_tabs_icon_color_selector = 0x7f06035f;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060360;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060361;
    public static final int mtrl_tabs_ripple_color = 0x7f060362;
    public static final int mtrl_text_btn_text_color_selector = 0x7f060363;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f060364;
    public static final int mtrl_textinput_disabled_color = 0x7f060365;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060366;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060367;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060368;
    /**
     * The nbt_ names take 0x369 to 0x379 with no gap. Like the other shade names, they are ordered
     * as strings, so nbt_gray50 lands after nbt_gray400, and the yellow names run 10, 100, 90.
     */
    public static final int nbt_black100 = 0x7f060369;
    public static final int nbt_blue100 = 0x7f06036a;
    public static final int nbt_gray100 = 0x7f06036b;
    public static final int nbt_gray200 = 0x7f06036c;
    public static final int nbt_gray300 = 0x7f06036d;
    public static final int nbt_gray400 = 0x7f06036e;
    public static final int nbt_gray50 = 0x7f06036f;
    public static final int nbt_gray500 = 0x7f060370;
    public static final int nbt_gray600 = 0x7f060371;
    public static final int nbt_gray700 = 0x7f060372;
    public static final int nbt_gray900 = 0x7f060373;
    public static final int nbt_orange100 = 0x7f060374;
    public static final int nbt_red100 = 0x7f060375;
    public static final int nbt_white100 = 0x7f060376;
    public static final int nbt_yellow10 = 0x7f060377;
    public static final int nbt_yellow100 = 0x7f060378;
    public static final int nbt_yellow90 = 0x7f060379;
    /**
     * The notification_ names jump to 0x387, skipping the thirteen indices 0x37a through 0x386.
     * The three fields that follow are consecutive.
     */
    public static final int notification_action_color_filter = 0x7f060387;
    public static final int notification_icon_bg_color = 0x7f060388;
    public static final int notification_material_background_media_default_color = 0x7f060389;
    /**
     * The primary_ run starts at 0x38e after four unused indices (0x38a to 0x38d).
     * primary_dark_material_ sorts before primary_material_, and both sort before primary_text_,
     * by letter comparison.
     */
    public static final int primary_dark_material_dark = 0x7f06038e;
    public static final int primary_dark_material_light = 0x7f06038f;
    public static final int primary_material_dark = 0x7f060390;
    public static final int primary_material_light = 0x7f060391;
    public static final int primary_text_default_material_dark = 0x7f060392;
    public static final int primary_text_default_material_light = 0x7f060393;
    public static final int primary_text_disabled_material_dark = 0x7f060394;
    public static final int primary_text_disabled_material_light = 0x7f060395;
    /**
     * radio_color and radio_text take 0x396 and 0x397. The ripple_material_ pair then jumps to
     * 0x39b, leaving 0x398 through 0x39a unused.
     */
    public static final int radio_color = 0x7f060396;
    public static final int radio_text = 0x7f060397;
    public static final int ripple_material_dark = 0x7f06039b;
    public static final int ripple_material_light = 0x7f06039c;
    /**
     * The secondary_text_ names sit at 0x3b6, after 25 unused indices (0x39d to 0x3b5). The
     * default pair precedes the disabled pair because "def" sorts before "dis".
     */
    public static final int secondary_text_default_material_dark = 0x7f0603b6;
    public static final int secondary_text_default_material_light = 0x7f0603b7;
    public static final int secondary_text_disabled_material_dark = 0x7f0603b8;
    public static final int secondary_text_disabled_material_light = 0x7f0603b9;
    /**
     * The switch_thumb_ names start at 0x3ca, after sixteen unused indices (0x3ba to 0x3c9). Each
     * of disabled, plain and normal forms a dark/light pair, and the six fields run consecutively
     * to 0x3cf.
     */
    public static final int switch_thumb_disabled_material_dark = 0x7f0603ca;
    public static final int switch_thumb_disabled_material_light = 0x7f0603cb;
    public static final int switch_thumb_material_dark = 0x7f0603cc;
    public static final int switch_thumb_material_light = 0x7f0603cd;
    public static final int switch_thumb_normal_material_dark = 0x7f0603ce;
    public static final int switch_thumb_normal_material_light = 0x7f0603cf;
    /**
     * text_color and text_list_color take 0x3dc and 0x3dd, after twelve unused indices (0x3d0 to
     * 0x3db). The bare text_color comes first because '_' follows "text" earlier than "_list"
     * would.
     */
    public static final int text_color = 0x7f0603dc;
    public static final int text_list_color = 0x7f0603dd;
    /**
     * The tooltip_background_ pair holds the two highest values in the class, 0x3e2 and 0x3e3. The
     * latter is 2130706432 + 393216 + 995 = 2131100643 in decimal.
     */
    public static final int tooltip_background_dark = 0x7f0603e2;
    public static final int tooltip_background_light = 0x7f0603e3;

    /**
     * The private, empty constructor is the class's only constructor. Java therefore adds no
     * public default one, and `new R$color()` fails to compile outside this class.
     */
    private R$color() {
    }
}
