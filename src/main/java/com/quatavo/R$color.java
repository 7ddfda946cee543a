/*
 * Maps each color resource name to the int ID that the Android resource system uses to look that
 * color up; the class holds nothing but 1169 public static final int fields and a private
 * constructor. Each value is a handle, not an ARGB color, so callers pass it to a platform lookup
 * such as Resources.getColor, getColorStateList or ContextCompat.getColor to get the real color.
 * There is no mutable state, no method and no required call order. Values rise by exactly one per
 * field in declaration order, from 0x7f060000 for the first field to 0x7f060490 for the last, so
 * no two fields share an ID.
 */
package com.quatavo;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor
 * instantiated, and fields are read statically, as in R$color.WHITE. Because every field is a
 * static final int set from a literal, Java treats it as a compile-time constant and writes the
 * number straight into each class that uses it. A changed value therefore reaches only callers
 * that are recompiled. If a value here stops matching the ID in the app's packaged resource table,
 * lookups fail with Resources.NotFoundException or return a different color.
 */
public final class R$color {
    /**
     * Each ID splits into three parts: package byte id >>> 24, type byte (id >>> 16) & 0xFF, and
     * entry index id & 0xFFFF. For this first field, 0x7f060000 gives package 0x7f (127), type
     * 0x06 and entry 0. Every field in this table shares the 0x7f06 prefix, so only the low 16
     * bits tell them apart.
     */
    public static final int BLACK=0x7f060000;
    /**
     * GRAY_3 (0x7f060001, entry 1) and gray_3 (0x7f06014f, entry 335) are different fields with
     * different IDs, because Java identifiers are case-sensitive. Code that swaps one for the
     * other compiles without complaint but reads a different resource.
     */
    public static final int GRAY_3=0x7f060001;
    public static final int LIGHT_GRAY=0x7f060002;
    /**
     * Entry 3. The upper-case names come first, before every lower-case name, because capital
     * letters sort ahead of lower-case letters by character code.
     */
    public static final int RENEW_YLW_2=0x7f060003;
    /**
     * WHITE (0x7f060004), white (0x7f060423), white100 (0x7f060424), tt_white (0x7f06041c),
     * zs_color_white (0x7f06044a) and zui_color_white_100 (0x7f06047d) are six separate IDs.
     * Nothing in this class ties them together, so changing the color behind one leaves the others
     * as they are.
     */
    public static final int WHITE=0x7f060004;
    /**
     * YELLOW_1 is entry 5 (0x7f060005) and is the last upper-case field. The lower-case yellow_1
     * further down is a distinct ID, 0x7f06042c (entry 1068).
     */
    public static final int YELLOW_1=0x7f060005;
    /**
     * The abc_ fields run without a gap from entry 6 (0x7f060006) to entry 30
     * (abc_tint_switch_track, 0x7f06001e), which makes 25 IDs. Paired names ending in _dark and
     * _light are separate IDs, and this class does not choose between them; the caller or a theme
     * picks one.
     */
    public static final int abc_background_cache_hint_selector_material_dark=0x7f060006;
    public static final int abc_background_cache_hint_selector_material_light=0x7f060007;
    /**
     * abc_btn_colored_borderless_text_material (0x7f060008) and abc_btn_colored_text_material
     * (0x7f060009) differ only by the word borderless in their names, yet they sit on consecutive
     * but distinct entries, 8 and 9.
     */
    public static final int abc_btn_colored_borderless_text_material=0x7f060008;
    public static final int abc_btn_colored_text_material=0x7f060009;
    public static final int abc_color_highlight_material=0x7f06000a;
    public static final int abc_decor_view_status_guard=0x7f06000b;
    public static final int abc_decor_view_status_guard_light=0x7f06000c;
    public static final int abc_hint_foreground_material_dark=0x7f06000d;
    public static final int abc_hint_foreground_material_light=0x7f06000e;
    public static final int abc_primary_text_disable_only_material_dark=0x7f06000f;
    public static final int abc_primary_text_disable_only_material_light=0x7f060010;
    public static final int abc_primary_text_material_dark=0x7f060011;
    public static final int abc_primary_text_material_light=0x7f060012;
    /**
     * The four abc_search_url_text fields take entries 0x13 to 0x16 (19 to 22). The plain name
     * without a suffix is its own ID and is not derived from the _normal, _pressed or _selected
     * entries.
     */
    public static final int abc_search_url_text=0x7f060013;
    public static final int abc_search_url_text_normal=0x7f060014;
    public static final int abc_search_url_text_pressed=0x7f060015;
    public static final int abc_search_url_text_selected=0x7f060016;
    public static final int abc_secondary_text_material_dark=0x7f060017;
    public static final int abc_secondary_text_material_light=0x7f060018;
    /**
     * The abc_tint_ IDs are entries 25 through 30 (0x19 to 0x1e). A lookup resolves only the exact
     * ID it is given, so passing abc_tint_default where abc_tint_edittext was meant still succeeds
     * but returns a different resource.
     */
    public static final int abc_tint_btn_checkable=0x7f060019;
    public static final int abc_tint_default=0x7f06001a;
    public static final int abc_tint_edittext=0x7f06001b;
    public static final int abc_tint_seek_thumb=0x7f06001c;
    public static final int abc_tint_spinner=0x7f06001d;
    public static final int abc_tint_switch_track=0x7f06001e;
    /**
     * accent_material_dark (0x1f, entry 31) and accent_material_light (0x20, entry 32) are
     * neighbors. The 0x1f to 0x20 step shows the entry counting straight across a low-nibble
     * boundary with no gap.
     */
    public static final int accent_material_dark=0x7f06001f;
    public static final int accent_material_light=0x7f060020;
    /**
     * The four vellezo_ fields take entries 33 to 36 (0x21 to 0x24). Callers depend only on a
     * field's value and never on where it appears in this list, so moving a declaration changes
     * nothing as long as its literal stays the same.
     */
    public static final int vellezo_secondary_button_color=0x7f060021;
    public static final int vellezo_selector_base_button_text=0x7f060022;
    public static final int vellezo_selector_tab_item_text=0x7f060023;
    public static final int vellezo_selector_tag_button_text=0x7f060024;
    /**
     * The al_exo_ group covers entries 37 to 44 (0x25 to 0x2c), eight IDs. Similar names under the
     * bare exo_ prefix further down are separate IDs; for example,
     * al_exo_edit_mode_background_color is 0x28 while exo_edit_mode_background_color is 0x12e.
     */
    public static final int al_exo_black_opacity_60=0x7f060025;
    public static final int al_exo_black_opacity_70=0x7f060026;
    public static final int al_exo_bottom_bar_background=0x7f060027;
    public static final int al_exo_edit_mode_background_color=0x7f060028;
    public static final int al_exo_error_message_background_color=0x7f060029;
    public static final int al_exo_styled_error_message_background=0x7f06002a;
    public static final int al_exo_white=0x7f06002b;
    public static final int al_exo_white_opacity_70=0x7f06002c;
    /**
     * The two androidx_core_ fields are entries 45 and 46 (0x2d, 0x2e). They are distinct from
     * ripple_material_light (0x39c) and secondary_text_default_material_light (0x3b7), even though
     * those names overlap with theirs.
     */
    public static final int androidx_core_ripple_material_light=0x7f06002d;
    public static final int androidx_core_secondary_text_default_material_light=0x7f06002e;
    /**
     * The applovin_sdk_ fields run from entry 47 (0x2f) to entry 63 (0x3f), 17 IDs in all. Their
     * names mix camelCase and snake_case, and each must be written exactly as declared, letter
     * case included, for the reference to compile.
     */
    public static final int applovin_sdk_adBadgeTextColor=0x7f06002f;
    public static final int applovin_sdk_adControlbutton_brightBlueColor=0x7f060030;
    public static final int applovin_sdk_brand_color=0x7f060031;
    public static final int applovin_sdk_brand_color_dark=0x7f060032;
    public static final int applovin_sdk_checkmarkColor=0x7f060033;
    public static final int applovin_sdk_ctaButtonColor=0x7f060034;
    /**
     * applovin_sdk_ctaButtonColor (0x34) and applovin_sdk_ctaButtonPressedColor (0x35) are
     * separate IDs. The pressed variant is not computed from the base; it is a lookup of its own.
     */
    public static final int applovin_sdk_ctaButtonPressedColor=0x7f060035;
    public static final int applovin_sdk_disclosureButtonColor=0x7f060036;
    public static final int applovin_sdk_greenColor=0x7f060037;
    public static final int applovin_sdk_listViewBackground=0x7f060038;
    public static final int applovin_sdk_listViewSectionTextColor=0x7f060039;
    public static final int applovin_sdk_starColor=0x7f06003a;
    /**
     * The three applovin_sdk_text fields take entries 59, 60 and 61 (0x3b to 0x3d). In this group,
     * only textColorPrimary has both a plain form and a Dark form.
     */
    public static final int applovin_sdk_textColorPrimary=0x7f06003b;
    public static final int applovin_sdk_textColorPrimaryDark=0x7f06003c;
    public static final int applovin_sdk_textColorSecondaryDark=0x7f06003d;
    public static final int applovin_sdk_warningColor=0x7f06003e;
    public static final int applovin_sdk_xmarkColor=0x7f06003f;
    /**
     * background_floating_material_dark and _light, then background_material_dark and _light, take
     * entries 64 to 67 (0x40 to 0x43). Each dark/light pair sits on consecutive entries.
     */
    public static final int background_floating_material_dark=0x7f060040;
    public static final int background_floating_material_light=0x7f060041;
    public static final int background_material_dark=0x7f060042;
    public static final int background_material_light=0x7f060043;
    /**
     * base_button_color is entry 68 (0x44) and base_tab_color is entry 69 (0x45).
     * default_base_button_text_color (0x7f0600f7) is a separate ID even though its name contains
     * base_button.
     */
    public static final int base_button_color=0x7f060044;
    public static final int base_tab_color=0x7f060045;
    /**
     * The seven belvedere_ fields take entries 70 to 76 (0x46 to 0x4c). Each one is looked up on
     * its own; none of them refers to another inside this class.
     */
    public static final int belvedere_bottom_sheet_action_color=0x7f060046;
    public static final int belvedere_bottom_sheet_background=0x7f060047;
    public static final int belvedere_bottom_sheet_text_color=0x7f060048;
    public static final int belvedere_floating_action_menu_icon_color=0x7f060049;
    public static final int belvedere_floating_action_menu_item_background=0x7f06004a;
    public static final int belvedere_floating_action_menu_item_icon_color=0x7f06004b;
    public static final int belvedere_image_stream_status_bar_color=0x7f06004c;
    /**
     * bg_chip_cashstagram (0x4d) and text_chip_cashstagram (0x7f0603db) have matching name endings
     * but are 910 entries apart (0x3db - 0x4d = 0x38e = 910). Their position in this list says
     * nothing about how they are used.
     */
    public static final int bg_chip_cashstagram=0x7f06004d;
    /**
     * The lower-case black is entry 78 (0x4e), while BLACK is entry 0. Other black-named fields
     * (black_1, tt_black, zs_color_black, color_black_100 and more) each have their own IDs.
     */
    public static final int black=0x7f06004e;
    /**
     * Digits in names such as black100, black10020 and black1005 are only part of the identifier.
     * Nothing in this class reads or computes from them; black100 is just 0x4f, and black10020 is
     * the next entry, 0x50.
     */
    public static final int black100=0x7f06004f;
    public static final int black10020=0x7f060050;
    public static final int black1005=0x7f060051;
    public static final int black10070=0x7f060052;
    public static final int black10080=0x7f060053;
    /**
     * black_1, black_2, black_2_opt_70 and black_3 take entries 84 to 87 (0x54 to 0x57).
     * black_2_opt_70 sorts between black_2 and black_3 because its extra characters follow the
     * shared black_2 prefix.
     */
    public static final int black_1=0x7f060054;
    public static final int black_2=0x7f060055;
    public static final int black_2_opt_70=0x7f060056;
    public static final int black_3=0x7f060057;
    /**
     * black_alpha_15 and black_alpha_25 (0x58, 0x59) come before black_opt_40, black_opt_50 and
     * black_opt_80 (0x5a to 0x5c). Each is a separate resource and does not scale any other entry.
     */
    public static final int black_alpha_15=0x7f060058;
    public static final int black_alpha_25=0x7f060059;
    public static final int black_opt_40=0x7f06005a;
    public static final int black_opt_50=0x7f06005b;
    public static final int black_opt_80=0x7f06005c;
    /**
     * blue100 (0x5d), blue10095_new (0x5e) and blue100_new (0x5f) are three IDs. The longer name
     * blue10095_new falls between the other two only because the character 9 sorts before the
     * character _.
     */
    public static final int blue100=0x7f06005d;
    public static final int blue10095_new=0x7f06005e;
    public static final int blue100_new=0x7f06005f;
    /**
     * The six bright_foreground_ fields take entries 96 to 101 (0x60 to 0x65), as three dark/light
     * pairs: disabled, inverse and plain.
     */
    public static final int bright_foreground_disabled_material_dark=0x7f060060;
    public static final int bright_foreground_disabled_material_light=0x7f060061;
    public static final int bright_foreground_inverse_material_dark=0x7f060062;
    public static final int bright_foreground_inverse_material_light=0x7f060063;
    public static final int bright_foreground_material_dark=0x7f060064;
    public static final int bright_foreground_material_light=0x7f060065;
    /**
     * The four browser_actions_ fields take entries 102 to 105 (0x66 to 0x69).
     */
    public static final int browser_actions_bg_grey=0x7f060066;
    public static final int browser_actions_divider_color=0x7f060067;
    public static final int browser_actions_text_color=0x7f060068;
    public static final int browser_actions_title_color=0x7f060069;
    /**
     * The btn_ fields take entries 106 to 114 (0x6a to 0x72). Each button-related name maps to one
     * ID and none is an alias of another, so btn_general_color and button_background_color (0x73)
     * resolve on their own.
     */
    public static final int btn_general_color=0x7f06006a;
    public static final int btn_general_gray=0x7f06006b;
    public static final int btn_login_2_after_find_result=0x7f06006c;
    public static final int btn_post_edit=0x7f06006d;
    public static final int btn_text_color_puzzle_main=0x7f06006e;
    public static final int btn_text_man_woman_selection=0x7f06006f;
    public static final int btn_tint_item_account_result=0x7f060070;
    public static final int btn_video_tap=0x7f060071;
    public static final int btn_wallet_text_color=0x7f060072;
    /**
     * button_background_color (0x73), button_background_disabled_color (0x74) and
     * button_background_normal_color (0x75) are independent IDs. The disabled and normal variants
     * are not derived from the base entry here.
     */
    public static final int button_background_color=0x7f060073;
    public static final int button_background_disabled_color=0x7f060074;
    public static final int button_background_normal_color=0x7f060075;
    public static final int button_material_dark=0x7f060076;
    public static final int button_material_light=0x7f060077;
    public static final int button_text=0x7f060078;
    /**
     * The four cardview_ fields take entries 121 to 124 (0x79 to 0x7c). The two shadow fields are
     * separate lookups, one for the start and one for the end.
     */
    public static final int cardview_dark_background=0x7f060079;
    public static final int cardview_light_background=0x7f06007a;
    public static final int cardview_shadow_end_color=0x7f06007b;
    public static final int cardview_shadow_start_color=0x7f06007c;
    /**
     * colorAccent is entry 125 (0x7d). It is a different ID from zui_color_accent (0x7f060469) and
     * accent_material_dark/_light (0x1f/0x20).
     */
    public static final int colorAccent=0x7f06007d;
    /**
     * The colorVellezo fields run without a gap from entry 126 (0x7e) to entry 167 (0xa7), 42 IDs.
     * colorVellezoButtonDisable (0x7f) and colorVellezoButtonDisabled (0x81) differ by one letter
     * and are separate resources, with colorVellezoButtonDisableText (0x80) between them.
     */
    public static final int colorVellezoBackground=0x7f06007e;
    public static final int colorVellezoButtonDisable=0x7f06007f;
    public static final int colorVellezoButtonDisableText=0x7f060080;
    public static final int colorVellezoButtonDisabled=0x7f060081;
    public static final int colorVellezoButtonEnable=0x7f060082;
    public static final int colorVellezoButtonEnableText=0x7f060083;
    public static final int colorVellezoDetailPageSubtileColor=0x7f060084;
    public static final int colorVellezoDialogCancelButton=0x7f060085;
    public static final int colorVellezoDialogCancelButtonText=0x7f060086;
    public static final int colorVellezoDialogDescriptionText=0x7f060087;
    public static final int colorVellezoDialogSubmitButton=0x7f060088;
    public static final int colorVellezoDialogSubmitButtonText=0x7f060089;
    /**
     * colorVellezoError is entry 138 (0x8a). Besides it, the table holds many other error-named
     * IDs, such as design_error (0x116), mtrl_error (0x345) and zui_error_text_color (0x482), and
     * none stands in for another.
     */
    public static final int colorVellezoError=0x7f06008a;
    public static final int colorVellezoHighLightText=0x7f06008b;
    public static final int colorVellezoListBackgroundColor=0x7f06008c;
    public static final int colorVellezoListPageSubtileColor=0x7f06008d;
    public static final int colorVellezoListPageTotalReward=0x7f06008e;
    public static final int colorVellezoOfwListItemBackgroundColor=0x7f06008f;
    public static final int colorVellezoOfwListItemTextColor=0x7f060090;
    public static final int colorVellezoOnBackground=0x7f060091;
    public static final int colorVellezoOnPrimary=0x7f060092;
    public static final int colorVellezoOnSecondary=0x7f060093;
    public static final int colorVellezoOnSurface=0x7f060094;
    public static final int colorVellezoOrderSelectedColor=0x7f060095;
    public static final int colorVellezoPrimary=0x7f060096;
    public static final int colorVellezoPrimaryVariant=0x7f060097;
    /**
     * The three progress fields follow character order, not numeric order:
     * colorVellezoProgress_100 is 0x98, _20 is 0x99 and _50 is 0x9a. Code that treats a larger
     * suffix as a larger ID would get _100 wrong.
     */
    public static final int colorVellezoProgress_100=0x7f060098;
    public static final int colorVellezoProgress_20=0x7f060099;
    public static final int colorVellezoProgress_50=0x7f06009a;
    public static final int colorVellezoSecondary=0x7f06009b;
    public static final int colorVellezoSecondaryVariant=0x7f06009c;
    public static final int colorVellezoSupportActionbarBackground=0x7f06009d;
    public static final int colorVellezoSupportActionbarTitle=0x7f06009e;
    public static final int colorVellezoSurface=0x7f06009f;
    public static final int colorVellezoTabButtonDisabledTextColor=0x7f0600a0;
    public static final int colorVellezoTabButtonEnabledTextColor=0x7f0600a1;
    /**
     * colorVellezoTabSelectedColor (0xa2) and colorVellezoOrderSelectedColor (0x95) are separate
     * IDs, 13 entries apart (0xa2 - 0x95 = 13).
     */
    public static final int colorVellezoTabSelectedColor=0x7f0600a2;
    public static final int colorVellezoTagButtonBorderEnabledColor=0x7f0600a3;
    public static final int colorVellezoTagButtonDisabledColor=0x7f0600a4;
    public static final int colorVellezoTagButtonDisabledTextColor=0x7f0600a5;
    public static final int colorVellezoTagButtonEnabledColor=0x7f0600a6;
    public static final int colorVellezoTagButtonEnabledTextColor=0x7f0600a7;
    /**
     * colorControlHighlight starts the group of plain color names at entry 168 (0xa8). It comes
     * after all colorVellezo names because the character C sorts before the character o at that
     * position in the name.
     */
    public static final int colorControlHighlight=0x7f0600a8;
    /**
     * colorPrimary, colorPrimaryDark and colorPrimaryLight take entries 169 to 171 (0xa9 to 0xab),
     * and the three colorSecondary fields follow at 0xac to 0xae. Each of these six is its own
     * lookup.
     */
    public static final int colorPrimary=0x7f0600a9;
    public static final int colorPrimaryDark=0x7f0600aa;
    public static final int colorPrimaryLight=0x7f0600ab;
    public static final int colorSecondary=0x7f0600ac;
    public static final int colorSecondaryDark=0x7f0600ad;
    public static final int colorSecondaryLight=0x7f0600ae;
    /**
     * color_black_100 is 0xaf, and its nine alpha-suffixed siblings run from 0xb0 to 0xb8. The
     * numbers after alpha_ are part of the names only; each field still holds a plain resource ID.
     */
    public static final int color_black_100=0x7f0600af;
    public static final int color_black_100_alpha_10=0x7f0600b0;
    public static final int color_black_100_alpha_14=0x7f0600b1;
    public static final int color_black_100_alpha_20=0x7f0600b2;
    public static final int color_black_100_alpha_24=0x7f0600b3;
    public static final int color_black_100_alpha_40=0x7f0600b4;
    public static final int color_black_100_alpha_50=0x7f0600b5;
    public static final int color_black_100_alpha_60=0x7f0600b6;
    public static final int color_black_100_alpha_70=0x7f0600b7;
    public static final int color_black_100_alpha_80=0x7f0600b8;
    /**
     * The color_gray_ IDs run from 0xba to 0xc3. color_gray_50 (0xbe) comes after color_gray_400
     * (0xbd) because the character 5 sorts after 4, so the IDs do not follow the numeric suffixes.
     */
    public static final int color_blue_100=0x7f0600b9;
    public static final int color_gray_100=0x7f0600ba;
    public static final int color_gray_200=0x7f0600bb;
    public static final int color_gray_300=0x7f0600bc;
    public static final int color_gray_400=0x7f0600bd;
    public static final int color_gray_50=0x7f0600be;
    public static final int color_gray_500=0x7f0600bf;
    public static final int color_gray_600=0x7f0600c0;
    public static final int color_gray_700=0x7f0600c1;
    public static final int color_gray_900=0x7f0600c2;
    public static final int color_gray_900_alpha_50=0x7f0600c3;
    /**
     * color_notification_divider_tint (0xc4) and color_notification_tint (0xc5) are separate.
     * notification_icon_bg_color (0x388) is unrelated to both despite the overlap in naming.
     */
    public static final int color_notification_divider_tint=0x7f0600c4;
    public static final int color_notification_tint=0x7f0600c5;
    public static final int color_orange_100=0x7f0600c6;
    public static final int color_red_100=0x7f0600c7;
    /**
     * The three color_stepup_statistics_comparison_ fields take entries 200 to 202 (0xc8 to 0xca).
     * Choosing among minus, none and plus is left to the caller; this class only supplies the
     * three IDs.
     */
    public static final int color_stepup_statistics_comparison_minus=0x7f0600c8;
    public static final int color_stepup_statistics_comparison_none=0x7f0600c9;
    public static final int color_stepup_statistics_comparison_plus=0x7f0600ca;
    /**
     * color_white_100 (0xcb) is followed by three alpha-suffixed variants at 0xcc to 0xce, and
     * these are again separate resources.
     */
    public static final int color_white_100=0x7f0600cb;
    public static final int color_white_100_alpha_24=0x7f0600cc;
    public static final int color_white_100_alpha_50=0x7f0600cd;
    public static final int color_white_100_alpha_80=0x7f0600ce;
    /**
     * The color_yellow_ fields take 0xcf to 0xd5. color_yellow_50 (0xd3) follows color_yellow_400
     * (0xd2) and precedes color_yellow_500 (0xd4), so lookups cannot step through them by suffix.
     */
    public static final int color_yellow_100=0x7f0600cf;
    public static final int color_yellow_200=0x7f0600d0;
    public static final int color_yellow_300=0x7f0600d1;
    public static final int color_yellow_400=0x7f0600d2;
    public static final int color_yellow_50=0x7f0600d3;
    public static final int color_yellow_500=0x7f0600d4;
    public static final int color_yellow_600=0x7f0600d5;
    /**
     * The com_facebook_ fields run from entry 214 (0xd6) to entry 229 (0xe5), 16 IDs. Pressed and
     * disabled variants, such as com_facebook_button_background_color_pressed at 0xd9, are
     * separate entries and are not computed from the base color.
     */
    public static final int com_facebook_blue=0x7f0600d6;
    public static final int com_facebook_button_background_color=0x7f0600d7;
    public static final int com_facebook_button_background_color_disabled=0x7f0600d8;
    public static final int com_facebook_button_background_color_pressed=0x7f0600d9;
    public static final int com_facebook_button_send_background_color=0x7f0600da;
    public static final int com_facebook_button_send_background_color_pressed=0x7f0600db;
    public static final int com_facebook_button_text_color=0x7f0600dc;
    public static final int com_facebook_device_auth_text=0x7f0600dd;
    public static final int com_facebook_likeboxcountview_border_color=0x7f0600de;
    public static final int com_facebook_likeboxcountview_text_color=0x7f0600df;
    public static final int com_facebook_likeview_text_color=0x7f0600e0;
    public static final int com_facebook_messenger_blue=0x7f0600e1;
    public static final int com_facebook_primary_button_disabled_text_color=0x7f0600e2;
    public static final int com_facebook_primary_button_pressed_text_color=0x7f0600e3;
    public static final int com_facebook_primary_button_text_color=0x7f0600e4;
    public static final int com_facebook_send_button_text_color=0x7f0600e5;
    /**
     * com_smart_login_code is entry 230 (0xe6). Nothing else in this class shares its prefix.
     */
    public static final int com_smart_login_code=0x7f0600e6;
    /**
     * The common_google_signin_btn_ fields take 0xe7 to 0xf1, 11 IDs. Each of
     * common_google_signin_btn_text_dark and _light is followed by _default, _disabled, _focused
     * and _pressed variants, each a separate ID.
     */
    public static final int common_google_signin_btn_text_dark=0x7f0600e7;
    public static final int common_google_signin_btn_text_dark_default=0x7f0600e8;
    public static final int common_google_signin_btn_text_dark_disabled=0x7f0600e9;
    public static final int common_google_signin_btn_text_dark_focused=0x7f0600ea;
    public static final int common_google_signin_btn_text_dark_pressed=0x7f0600eb;
    public static final int common_google_signin_btn_text_light=0x7f0600ec;
    public static final int common_google_signin_btn_text_light_default=0x7f0600ed;
    public static final int common_google_signin_btn_text_light_disabled=0x7f0600ee;
    public static final int common_google_signin_btn_text_light_focused=0x7f0600ef;
    public static final int common_google_signin_btn_text_light_pressed=0x7f0600f0;
    public static final int common_google_signin_btn_tint=0x7f0600f1;
    /**
     * common_webview_loading_bg (0xf2) and common_webview_navigator_icon_bg (0xf3) are
     * consecutive, independent entries.
     */
    public static final int common_webview_loading_bg=0x7f0600f2;
    public static final int common_webview_navigator_icon_bg=0x7f0600f3;
    /**
     * The field d8d8d8 is an identifier like any other. Its value is the resource ID 0x7f0600f4
     * (entry 244), so the int itself cannot be drawn with as a color; resolve it through the
     * platform first.
     */
    public static final int d8d8d8=0x7f0600f4;
    public static final int dark_sky_blue=0x7f0600f5;
    public static final int dark_text=0x7f0600f6;
    /**
     * default_base_button_text_color, default_color and default_high_light_color take entries 247
     * to 249 (0xf7 to 0xf9).
     */
    public static final int default_base_button_text_color=0x7f0600f7;
    public static final int default_color=0x7f0600f8;
    public static final int default_high_light_color=0x7f0600f9;
    /**
     * The design_ fields run from 0xfa to 0x11f. Within this run the ID climbs from 0x7f0600ff
     * (design_dark_default_color_on_error) to 0x7f060100 (design_dark_default_color_on_primary);
     * the carry stays inside the low 16 bits, so the type byte stays 0x06 and the entry goes from
     * 255 to 256.
     */
    public static final int design_bottom_navigation_shadow_color=0x7f0600fa;
    public static final int design_box_stroke_color=0x7f0600fb;
    /**
     * The design_dark_default_color_ fields take 0xfc to 0x108, 13 IDs. Each one has a counterpart
     * in the design_default_color_ group at 0x109 to 0x115, but the two sets are independent IDs
     * with no offset relation enforced here.
     */
    public static final int design_dark_default_color_background=0x7f0600fc;
    public static final int design_dark_default_color_error=0x7f0600fd;
    public static final int design_dark_default_color_on_background=0x7f0600fe;
    public static final int design_dark_default_color_on_error=0x7f0600ff;
    public static final int design_dark_default_color_on_primary=0x7f060100;
    public static final int design_dark_default_color_on_secondary=0x7f060101;
    public static final int design_dark_default_color_on_surface=0x7f060102;
    public static final int design_dark_default_color_primary=0x7f060103;
    public static final int design_dark_default_color_primary_dark=0x7f060104;
    public static final int design_dark_default_color_primary_variant=0x7f060105;
    public static final int design_dark_default_color_secondary=0x7f060106;
    public static final int design_dark_default_color_secondary_variant=0x7f060107;
    public static final int design_dark_default_color_surface=0x7f060108;
    /**
     * The light-side design_default_color_ group also has 13 IDs: 0x115 - 0x109 = 12, plus one.
     */
    public static final int design_default_color_background=0x7f060109;
    public static final int design_default_color_error=0x7f06010a;
    public static final int design_default_color_on_background=0x7f06010b;
    public static final int design_default_color_on_error=0x7f06010c;
    public static final int design_default_color_on_primary=0x7f06010d;
    public static final int design_default_color_on_secondary=0x7f06010e;
    public static final int design_default_color_on_surface=0x7f06010f;
    public static final int design_default_color_primary=0x7f060110;
    public static final int design_default_color_primary_dark=0x7f060111;
    public static final int design_default_color_primary_variant=0x7f060112;
    public static final int design_default_color_secondary=0x7f060113;
    public static final int design_default_color_secondary_variant=0x7f060114;
    public static final int design_default_color_surface=0x7f060115;
    /**
     * design_error is entry 278 (0x116). The seven design_fab_ fields after it take 0x117 to
     * 0x11d, and each shadow or stroke stop is its own ID.
     */
    public static final int design_error=0x7f060116;
    public static final int design_fab_shadow_end_color=0x7f060117;
    public static final int design_fab_shadow_mid_color=0x7f060118;
    public static final int design_fab_shadow_start_color=0x7f060119;
    public static final int design_fab_stroke_end_inner_color=0x7f06011a;
    public static final int design_fab_stroke_end_outer_color=0x7f06011b;
    public static final int design_fab_stroke_top_inner_color=0x7f06011c;
    public static final int design_fab_stroke_top_outer_color=0x7f06011d;
    /**
     * design_icon_tint (0x11e) and design_snackbar_background_color (0x11f) close the design_
     * group. The next entry, 0x120, begins the dim_foreground_ set.
     */
    public static final int design_icon_tint=0x7f06011e;
    public static final int design_snackbar_background_color=0x7f06011f;
    /**
     * The four dim_foreground_ fields take entries 288 to 291 (0x120 to 0x123), as two dark/light
     * pairs.
     */
    public static final int dim_foreground_disabled_material_dark=0x7f060120;
    public static final int dim_foreground_disabled_material_light=0x7f060121;
    public static final int dim_foreground_material_dark=0x7f060122;
    public static final int dim_foreground_material_light=0x7f060123;
    /**
     * drawer_background (0x124) and dropdown_popup_text (0x125) are unrelated consecutive entries.
     * Nothing links IDs that happen to be adjacent.
     */
    public static final int drawer_background=0x7f060124;
    public static final int dropdown_popup_text=0x7f060125;
    /**
     * The six edit_text_background_ fields take 0x126 to 0x12b. Focused, pressed and selected
     * strokes each get their own ID, so a state-dependent lookup has to name the exact field.
     */
    public static final int edit_text_background_disabled_solid_color=0x7f060126;
    public static final int edit_text_background_focused_stroke_color=0x7f060127;
    public static final int edit_text_background_pressed_stroke_color=0x7f060128;
    public static final int edit_text_background_selected_stroke_color=0x7f060129;
    public static final int edit_text_background_solid_color=0x7f06012a;
    public static final int edit_text_background_stroke_color=0x7f06012b;
    /**
     * error_color_material_dark and _light take 0x12c and 0x12d. They are separate from
     * design_error, mtrl_error and colorVellezoError.
     */
    public static final int error_color_material_dark=0x7f06012c;
    public static final int error_color_material_light=0x7f06012d;
    /**
     * exo_edit_mode_background_color (0x12e) and exo_error_message_background_color (0x12f) are
     * distinct from the similarly named al_exo_ fields at 0x28 and 0x29.
     */
    public static final int exo_edit_mode_background_color=0x7f06012e;
    public static final int exo_error_message_background_color=0x7f06012f;
    /**
     * fafafa is a plain identifier holding ID 0x7f060130 (entry 304). Like d8d8d8, it must be
     * resolved before use as a color.
     */
    public static final int fafafa=0x7f060130;
    public static final int filter_color=0x7f060131;
    public static final int find_password_tab_text_color=0x7f060132;
    /**
     * font_black (0x133) and font_black_40 (0x134) are two separate resources. The _40 suffix does
     * not make the second one depend on the first.
     */
    public static final int font_black=0x7f060133;
    public static final int font_black_40=0x7f060134;
    public static final int foreground_material_dark=0x7f060135;
    public static final int foreground_material_light=0x7f060136;
    public static final int form_text=0x7f060137;
    /**
     * The gray fields without an underscore run from gray010 (0x138) to gray900_new (0x14b).
     * gray050 (0x139) and gray50 (0x142) are different IDs because leading zeros are part of an
     * identifier.
     */
    public static final int gray010=0x7f060138;
    public static final int gray050=0x7f060139;
    /**
     * Each _new variant, such as gray050_new (0x13a), sits just after its base name and is a
     * separate lookup, never a replacement for the base.
     */
    public static final int gray050_new=0x7f06013a;
    public static final int gray100=0x7f06013b;
    public static final int gray200=0x7f06013c;
    public static final int gray200_new=0x7f06013d;
    public static final int gray300=0x7f06013e;
    public static final int gray300_new=0x7f06013f;
    public static final int gray400=0x7f060140;
    public static final int gray400_new=0x7f060141;
    public static final int gray50=0x7f060142;
    public static final int gray500=0x7f060143;
    public static final int gray500_new=0x7f060144;
    public static final int gray600=0x7f060145;
    public static final int gray600_new=0x7f060146;
    public static final int gray700=0x7f060147;
    public static final int gray800=0x7f060148;
    public static final int gray900=0x7f060149;
    /**
     * gray90050 (0x14a) is a single identifier and does not combine gray900 (0x149) with anything.
     * It falls between gray900 and gray900_new only because of character order.
     */
    public static final int gray90050=0x7f06014a;
    public static final int gray900_new=0x7f06014b;
    /**
     * gray_1 through gray_6 take 0x14c to 0x151, with gray_1_opt_20 at 0x14d. There is no gray_5
     * field, so a loop over gray_1..gray_6 by name would find no field for 5.
     */
    public static final int gray_1=0x7f06014c;
    public static final int gray_1_opt_20=0x7f06014d;
    public static final int gray_2=0x7f06014e;
    public static final int gray_3=0x7f06014f;
    public static final int gray_4=0x7f060150;
    public static final int gray_6=0x7f060151;
    /**
     * gray_dark, gray_extra_dark, gray_light, gray_list_bg, gray_medium and gray_stroke take 0x152
     * to 0x157, one ID each.
     */
    public static final int gray_dark=0x7f060152;
    public static final int gray_extra_dark=0x7f060153;
    public static final int gray_light=0x7f060154;
    public static final int gray_list_bg=0x7f060155;
    public static final int gray_medium=0x7f060156;
    public static final int gray_stroke=0x7f060157;
    public static final int green=0x7f060158;
    /**
     * grey_700 (0x159), spelled with an e, differs from gray700 (0x147) and color_gray_700 (0xc1).
     * Each of the three resolves on its own.
     */
    public static final int grey_700=0x7f060159;
    public static final int highlighted_text_material_dark=0x7f06015a;
    public static final int highlighted_text_material_light=0x7f06015b;
    /**
     * light (0x15c) and light_gray (0x15d) differ from LIGHT_GRAY (0x7f060002) only in name case
     * for the second pair, yet they are 347 entries apart.
     */
    public static final int light=0x7f06015c;
    public static final int light_gray=0x7f06015d;
    /**
     * linecolor (0x15e) and tlinecolor (0x3e1) are separate IDs. The extra leading letter makes a
     * completely different field.
     */
    public static final int linecolor=0x7f06015e;
    /**
     * lockscreen_animation_bg (0x15f) and lockscreen_autoview_animation_bg (0x160) are
     * consecutive, independent IDs.
     */
    public static final int lockscreen_animation_bg=0x7f06015f;
    public static final int lockscreen_autoview_animation_bg=0x7f060160;
    /**
     * The m3_ group is the largest block, running from 0x161 to 0x2af: 0x2af - 0x161 = 334, plus
     * one, gives 335 IDs. Their names follow one shared pattern, but each ID is fetched on its
     * own.
     */
    public static final int m3_appbar_overlay_color=0x7f060161;
    public static final int m3_assist_chip_icon_tint_color=0x7f060162;
    public static final int m3_assist_chip_stroke_color=0x7f060163;
    public static final int m3_button_background_color_selector=0x7f060164;
    public static final int m3_button_foreground_color_selector=0x7f060165;
    public static final int m3_button_outline_color_selector=0x7f060166;
    public static final int m3_button_ripple_color=0x7f060167;
    public static final int m3_button_ripple_color_selector=0x7f060168;
    /**
     * m3_calendar_item_disabled_text (0x169) and m3_calendar_item_stroke_color (0x16a) are
     * distinct from mtrl_calendar_item_stroke_color (0x33a), even though the stroke names match
     * after the prefix.
     */
    public static final int m3_calendar_item_disabled_text=0x7f060169;
    public static final int m3_calendar_item_stroke_color=0x7f06016a;
    public static final int m3_card_foreground_color=0x7f06016b;
    public static final int m3_card_ripple_color=0x7f06016c;
    public static final int m3_card_stroke_color=0x7f06016d;
    public static final int m3_checkbox_button_icon_tint=0x7f06016e;
    public static final int m3_checkbox_button_tint=0x7f06016f;
    public static final int m3_chip_assist_text_color=0x7f060170;
    public static final int m3_chip_background_color=0x7f060171;
    public static final int m3_chip_ripple_color=0x7f060172;
    public static final int m3_chip_stroke_color=0x7f060173;
    public static final int m3_chip_text_color=0x7f060174;
    /**
     * The five m3_dark_ text fields take 0x175 to 0x179. The matching non-dark names start at
     * m3_default_color_primary_text (0x17a), so they are not paired by a fixed offset.
     */
    public static final int m3_dark_default_color_primary_text=0x7f060175;
    public static final int m3_dark_default_color_secondary_text=0x7f060176;
    public static final int m3_dark_highlighted_text=0x7f060177;
    public static final int m3_dark_hint_foreground=0x7f060178;
    public static final int m3_dark_primary_text_disable_only=0x7f060179;
    public static final int m3_default_color_primary_text=0x7f06017a;
    public static final int m3_default_color_secondary_text=0x7f06017b;
    /**
     * The m3_dynamic_ text fields take 0x17c to 0x185, ten IDs split into five dark and five
     * plain. They are separate from the non-dynamic set at 0x175 to 0x17b.
     */
    public static final int m3_dynamic_dark_default_color_primary_text=0x7f06017c;
    public static final int m3_dynamic_dark_default_color_secondary_text=0x7f06017d;
    public static final int m3_dynamic_dark_highlighted_text=0x7f06017e;
    public static final int m3_dynamic_dark_hint_foreground=0x7f06017f;
    public static final int m3_dynamic_dark_primary_text_disable_only=0x7f060180;
    public static final int m3_dynamic_default_color_primary_text=0x7f060181;
    public static final int m3_dynamic_default_color_secondary_text=0x7f060182;
    public static final int m3_dynamic_highlighted_text=0x7f060183;
    public static final int m3_dynamic_hint_foreground=0x7f060184;
    public static final int m3_dynamic_primary_text_disable_only=0x7f060185;
    public static final int m3_efab_ripple_color_selector=0x7f060186;
    public static final int m3_elevated_chip_background_color=0x7f060187;
    public static final int m3_fab_efab_background_color_selector=0x7f060188;
    public static final int m3_fab_efab_foreground_color_selector=0x7f060189;
    public static final int m3_fab_ripple_color_selector=0x7f06018a;
    public static final int m3_filled_icon_button_container_color_selector=0x7f06018b;
    public static final int m3_highlighted_text=0x7f06018c;
    public static final int m3_hint_foreground=0x7f06018d;
    public static final int m3_icon_button_icon_color_selector=0x7f06018e;
    /**
     * m3_navigation_bar_ and m3_navigation_item_ fields take 0x18f to 0x195. Icon tint, label
     * tint, ripple and background each have a separate ID.
     */
    public static final int m3_navigation_bar_item_with_indicator_icon_tint=0x7f06018f;
    public static final int m3_navigation_bar_item_with_indicator_label_tint=0x7f060190;
    public static final int m3_navigation_bar_ripple_color_selector=0x7f060191;
    public static final int m3_navigation_item_background_color=0x7f060192;
    public static final int m3_navigation_item_icon_tint=0x7f060193;
    public static final int m3_navigation_item_ripple_color=0x7f060194;
    public static final int m3_navigation_item_text_color=0x7f060195;
    public static final int m3_popupmenu_overlay_color=0x7f060196;
    public static final int m3_primary_text_disable_only=0x7f060197;
    public static final int m3_radiobutton_button_tint=0x7f060198;
    public static final int m3_radiobutton_ripple_tint=0x7f060199;
    /**
     * m3_ref_palette_black is 0x19a. Each tonal family after it has 13 steps in character order 0,
     * 10, 100, 20, ... , 99; for example, dynamic_neutral0 is 0x19b and dynamic_neutral99 is
     * 0x1a7, a span of 12 plus one.
     */
    public static final int m3_ref_palette_black=0x7f06019a;
    public static final int m3_ref_palette_dynamic_neutral0=0x7f06019b;
    public static final int m3_ref_palette_dynamic_neutral10=0x7f06019c;
    public static final int m3_ref_palette_dynamic_neutral100=0x7f06019d;
    public static final int m3_ref_palette_dynamic_neutral20=0x7f06019e;
    public static final int m3_ref_palette_dynamic_neutral30=0x7f06019f;
    public static final int m3_ref_palette_dynamic_neutral40=0x7f0601a0;
    public static final int m3_ref_palette_dynamic_neutral50=0x7f0601a1;
    public static final int m3_ref_palette_dynamic_neutral60=0x7f0601a2;
    public static final int m3_ref_palette_dynamic_neutral70=0x7f0601a3;
    public static final int m3_ref_palette_dynamic_neutral80=0x7f0601a4;
    public static final int m3_ref_palette_dynamic_neutral90=0x7f0601a5;
    public static final int m3_ref_palette_dynamic_neutral95=0x7f0601a6;
    public static final int m3_ref_palette_dynamic_neutral99=0x7f0601a7;
    /**
     * The dynamic_neutral_variant family takes 0x1a8 to 0x1b4, again 13 IDs. Its step 100 (0x1aa)
     * sits third, so tone order and ID order differ.
     */
    public static final int m3_ref_palette_dynamic_neutral_variant0=0x7f0601a8;
    public static final int m3_ref_palette_dynamic_neutral_variant10=0x7f0601a9;
    public static final int m3_ref_palette_dynamic_neutral_variant100=0x7f0601aa;
    public static final int m3_ref_palette_dynamic_neutral_variant20=0x7f0601ab;
    public static final int m3_ref_palette_dynamic_neutral_variant30=0x7f0601ac;
    public static final int m3_ref_palette_dynamic_neutral_variant40=0x7f0601ad;
    public static final int m3_ref_palette_dynamic_neutral_variant50=0x7f0601ae;
    public static final int m3_ref_palette_dynamic_neutral_variant60=0x7f0601af;
    public static final int m3_ref_palette_dynamic_neutral_variant70=0x7f0601b0;
    public static final int m3_ref_palette_dynamic_neutral_variant80=0x7f0601b1;
    public static final int m3_ref_palette_dynamic_neutral_variant90=0x7f0601b2;
    public static final int m3_ref_palette_dynamic_neutral_variant95=0x7f0601b3;
    public static final int m3_ref_palette_dynamic_neutral_variant99=0x7f0601b4;
    /**
     * The dynamic_primary family takes 0x1b5 to 0x1c1. To get tone 50, a caller must name
     * m3_ref_palette_dynamic_primary50 (0x1bb); adding an offset to primary0 only works because of
     * the exact layout in this table.
     */
    public static final int m3_ref_palette_dynamic_primary0=0x7f0601b5;
    public static final int m3_ref_palette_dynamic_primary10=0x7f0601b6;
    public static final int m3_ref_palette_dynamic_primary100=0x7f0601b7;
    public static final int m3_ref_palette_dynamic_primary20=0x7f0601b8;
    public static final int m3_ref_palette_dynamic_primary30=0x7f0601b9;
    public static final int m3_ref_palette_dynamic_primary40=0x7f0601ba;
    public static final int m3_ref_palette_dynamic_primary50=0x7f0601bb;
    public static final int m3_ref_palette_dynamic_primary60=0x7f0601bc;
    public static final int m3_ref_palette_dynamic_primary70=0x7f0601bd;
    public static final int m3_ref_palette_dynamic_primary80=0x7f0601be;
    public static final int m3_ref_palette_dynamic_primary90=0x7f0601bf;
    public static final int m3_ref_palette_dynamic_primary95=0x7f0601c0;
    public static final int m3_ref_palette_dynamic_primary99=0x7f0601c1;
    public static final int m3_ref_palette_dynamic_secondary0=0x7f0601c2;
    public static final int m3_ref_palette_dynamic_secondary10=0x7f0601c3;
    public static final int m3_ref_palette_dynamic_secondary100=0x7f0601c4;
    public static final int m3_ref_palette_dynamic_secondary20=0x7f0601c5;
    public static final int m3_ref_palette_dynamic_secondary30=0x7f0601c6;
    public static final int m3_ref_palette_dynamic_secondary40=0x7f0601c7;
    public static final int m3_ref_palette_dynamic_secondary50=0x7f0601c8;
    public static final int m3_ref_palette_dynamic_secondary60=0x7f0601c9;
    public static final int m3_ref_palette_dynamic_secondary70=0x7f0601ca;
    public static final int m3_ref_palette_dynamic_secondary80=0x7f0601cb;
    public static final int m3_ref_palette_dynamic_secondary90=0x7f0601cc;
    public static final int m3_ref_palette_dynamic_secondary95=0x7f0601cd;
    public static final int m3_ref_palette_dynamic_secondary99=0x7f0601ce;
    public static final int m3_ref_palette_dynamic_tertiary0=0x7f0601cf;
    public static final int m3_ref_palette_dynamic_tertiary10=0x7f0601d0;
    public static final int m3_ref_palette_dynamic_tertiary100=0x7f0601d1;
    public static final int m3_ref_palette_dynamic_tertiary20=0x7f0601d2;
    public static final int m3_ref_palette_dynamic_tertiary30=0x7f0601d3;
    public static final int m3_ref_palette_dynamic_tertiary40=0x7f0601d4;
    public static final int m3_ref_palette_dynamic_tertiary50=0x7f0601d5;
    public static final int m3_ref_palette_dynamic_tertiary60=0x7f0601d6;
    public static final int m3_ref_palette_dynamic_tertiary70=0x7f0601d7;
    public static final int m3_ref_palette_dynamic_tertiary80=0x7f0601d8;
    public static final int m3_ref_palette_dynamic_tertiary90=0x7f0601d9;
    public static final int m3_ref_palette_dynamic_tertiary95=0x7f0601da;
    public static final int m3_ref_palette_dynamic_tertiary99=0x7f0601db;
    /**
     * The m3_ref_palette_error family (0x1dc to 0x1e8) has no dynamic_ counterpart in this table,
     * unlike neutral, neutral_variant, primary, secondary and tertiary.
     */
    public static final int m3_ref_palette_error0=0x7f0601dc;
    public static final int m3_ref_palette_error10=0x7f0601dd;
    public static final int m3_ref_palette_error100=0x7f0601de;
    public static final int m3_ref_palette_error20=0x7f0601df;
    public static final int m3_ref_palette_error30=0x7f0601e0;
    public static final int m3_ref_palette_error40=0x7f0601e1;
    public static final int m3_ref_palette_error50=0x7f0601e2;
    public static final int m3_ref_palette_error60=0x7f0601e3;
    public static final int m3_ref_palette_error70=0x7f0601e4;
    public static final int m3_ref_palette_error80=0x7f0601e5;
    public static final int m3_ref_palette_error90=0x7f0601e6;
    public static final int m3_ref_palette_error95=0x7f0601e7;
    public static final int m3_ref_palette_error99=0x7f0601e8;
    /**
     * The static palette families run from neutral0 (0x1e9) to tertiary99 (0x229): six families of
     * 13, which is 78 IDs counting error. Check: 0x229 - 0x1dc = 77, plus one = 78.
     */
    public static final int m3_ref_palette_neutral0=0x7f0601e9;
    public static final int m3_ref_palette_neutral10=0x7f0601ea;
    public static final int m3_ref_palette_neutral100=0x7f0601eb;
    public static final int m3_ref_palette_neutral20=0x7f0601ec;
    public static final int m3_ref_palette_neutral30=0x7f0601ed;
    public static final int m3_ref_palette_neutral40=0x7f0601ee;
    public static final int m3_ref_palette_neutral50=0x7f0601ef;
    public static final int m3_ref_palette_neutral60=0x7f0601f0;
    public static final int m3_ref_palette_neutral70=0x7f0601f1;
    public static final int m3_ref_palette_neutral80=0x7f0601f2;
    public static final int m3_ref_palette_neutral90=0x7f0601f3;
    public static final int m3_ref_palette_neutral95=0x7f0601f4;
    public static final int m3_ref_palette_neutral99=0x7f0601f5;
    public static final int m3_ref_palette_neutral_variant0=0x7f0601f6;
    public static final int m3_ref_palette_neutral_variant10=0x7f0601f7;
    public static final int m3_ref_palette_neutral_variant100=0x7f0601f8;
    public static final int m3_ref_palette_neutral_variant20=0x7f0601f9;
    public static final int m3_ref_palette_neutral_variant30=0x7f0601fa;
    public static final int m3_ref_palette_neutral_variant40=0x7f0601fb;
    public static final int m3_ref_palette_neutral_variant50=0x7f0601fc;
    public static final int m3_ref_palette_neutral_variant60=0x7f0601fd;
    public static final int m3_ref_palette_neutral_variant70=0x7f0601fe;
    public static final int m3_ref_palette_neutral_variant80=0x7f0601ff;
    public static final int m3_ref_palette_neutral_variant90=0x7f060200;
    public static final int m3_ref_palette_neutral_variant95=0x7f060201;
    public static final int m3_ref_palette_neutral_variant99=0x7f060202;
    public static final int m3_ref_palette_primary0=0x7f060203;
    public static final int m3_ref_palette_primary10=0x7f060204;
    public static final int m3_ref_palette_primary100=0x7f060205;
    public static final int m3_ref_palette_primary20=0x7f060206;
    public static final int m3_ref_palette_primary30=0x7f060207;
    public static final int m3_ref_palette_primary40=0x7f060208;
    public static final int m3_ref_palette_primary50=0x7f060209;
    public static final int m3_ref_palette_primary60=0x7f06020a;
    public static final int m3_ref_palette_primary70=0x7f06020b;
    public static final int m3_ref_palette_primary80=0x7f06020c;
    public static final int m3_ref_palette_primary90=0x7f06020d;
    public static final int m3_ref_palette_primary95=0x7f06020e;
    public static final int m3_ref_palette_primary99=0x7f06020f;
    public static final int m3_ref_palette_secondary0=0x7f060210;
    public static final int m3_ref_palette_secondary10=0x7f060211;
    public static final int m3_ref_palette_secondary100=0x7f060212;
    public static final int m3_ref_palette_secondary20=0x7f060213;
    public static final int m3_ref_palette_secondary30=0x7f060214;
    public static final int m3_ref_palette_secondary40=0x7f060215;
    public static final int m3_ref_palette_secondary50=0x7f060216;
    public static final int m3_ref_palette_secondary60=0x7f060217;
    public static final int m3_ref_palette_secondary70=0x7f060218;
    public static final int m3_ref_palette_secondary80=0x7f060219;
    public static final int m3_ref_palette_secondary90=0x7f06021a;
    public static final int m3_ref_palette_secondary95=0x7f06021b;
    public static final int m3_ref_palette_secondary99=0x7f06021c;
    public static final int m3_ref_palette_tertiary0=0x7f06021d;
    public static final int m3_ref_palette_tertiary10=0x7f06021e;
    public static final int m3_ref_palette_tertiary100=0x7f06021f;
    public static final int m3_ref_palette_tertiary20=0x7f060220;
    public static final int m3_ref_palette_tertiary30=0x7f060221;
    public static final int m3_ref_palette_tertiary40=0x7f060222;
    public static final int m3_ref_palette_tertiary50=0x7f060223;
    public static final int m3_ref_palette_tertiary60=0x7f060224;
    public static final int m3_ref_palette_tertiary70=0x7f060225;
    public static final int m3_ref_palette_tertiary80=0x7f060226;
    public static final int m3_ref_palette_tertiary90=0x7f060227;
    public static final int m3_ref_palette_tertiary95=0x7f060228;
    public static final int m3_ref_palette_tertiary99=0x7f060229;
    /**
     * m3_ref_palette_white (0x22a) closes the palette run, mirroring m3_ref_palette_black at
     * 0x19a.
     */
    public static final int m3_ref_palette_white=0x7f06022a;
    public static final int m3_selection_control_ripple_color_selector=0x7f06022b;
    public static final int m3_simple_item_ripple_color=0x7f06022c;
    public static final int m3_slider_active_track_color=0x7f06022d;
    public static final int m3_slider_halo_color=0x7f06022e;
    public static final int m3_slider_inactive_track_color=0x7f06022f;
    public static final int m3_slider_thumb_color=0x7f060230;
    public static final int m3_switch_thumb_tint=0x7f060231;
    public static final int m3_switch_track_tint=0x7f060232;
    /**
     * The m3_sys_color_dark_ set has 27 IDs (0x233 to 0x24d), including four error-related
     * entries.
     */
    public static final int m3_sys_color_dark_background=0x7f060233;
    public static final int m3_sys_color_dark_error=0x7f060234;
    public static final int m3_sys_color_dark_error_container=0x7f060235;
    public static final int m3_sys_color_dark_inverse_on_surface=0x7f060236;
    public static final int m3_sys_color_dark_inverse_primary=0x7f060237;
    public static final int m3_sys_color_dark_inverse_surface=0x7f060238;
    public static final int m3_sys_color_dark_on_background=0x7f060239;
    public static final int m3_sys_color_dark_on_error=0x7f06023a;
    public static final int m3_sys_color_dark_on_error_container=0x7f06023b;
    public static final int m3_sys_color_dark_on_primary=0x7f06023c;
    public static final int m3_sys_color_dark_on_primary_container=0x7f06023d;
    public static final int m3_sys_color_dark_on_secondary=0x7f06023e;
    public static final int m3_sys_color_dark_on_secondary_container=0x7f06023f;
    public static final int m3_sys_color_dark_on_surface=0x7f060240;
    public static final int m3_sys_color_dark_on_surface_variant=0x7f060241;
    public static final int m3_sys_color_dark_on_tertiary=0x7f060242;
    public static final int m3_sys_color_dark_on_tertiary_container=0x7f060243;
    public static final int m3_sys_color_dark_outline=0x7f060244;
    public static final int m3_sys_color_dark_outline_variant=0x7f060245;
    public static final int m3_sys_color_dark_primary=0x7f060246;
    public static final int m3_sys_color_dark_primary_container=0x7f060247;
    public static final int m3_sys_color_dark_secondary=0x7f060248;
    public static final int m3_sys_color_dark_secondary_container=0x7f060249;
    public static final int m3_sys_color_dark_surface=0x7f06024a;
    public static final int m3_sys_color_dark_surface_variant=0x7f06024b;
    public static final int m3_sys_color_dark_tertiary=0x7f06024c;
    public static final int m3_sys_color_dark_tertiary_container=0x7f06024d;
    /**
     * The m3_sys_color_dynamic_dark_ set has 23 IDs (0x24e to 0x264); 0x264 - 0x24e = 22, plus
     * one. It has no error, on_error or error_container fields, so those roles need the
     * non-dynamic IDs.
     */
    public static final int m3_sys_color_dynamic_dark_background=0x7f06024e;
    public static final int m3_sys_color_dynamic_dark_inverse_on_surface=0x7f06024f;
    public static final int m3_sys_color_dynamic_dark_inverse_primary=0x7f060250;
    public static final int m3_sys_color_dynamic_dark_inverse_surface=0x7f060251;
    public static final int m3_sys_color_dynamic_dark_on_background=0x7f060252;
    public static final int m3_sys_color_dynamic_dark_on_primary=0x7f060253;
    public static final int m3_sys_color_dynamic_dark_on_primary_container=0x7f060254;
    public static final int m3_sys_color_dynamic_dark_on_secondary=0x7f060255;
    public static final int m3_sys_color_dynamic_dark_on_secondary_container=0x7f060256;
    public static final int m3_sys_color_dynamic_dark_on_surface=0x7f060257;
    public static final int m3_sys_color_dynamic_dark_on_surface_variant=0x7f060258;
    public static final int m3_sys_color_dynamic_dark_on_tertiary=0x7f060259;
    public static final int m3_sys_color_dynamic_dark_on_tertiary_container=0x7f06025a;
    public static final int m3_sys_color_dynamic_dark_outline=0x7f06025b;
    public static final int m3_sys_color_dynamic_dark_outline_variant=0x7f06025c;
    public static final int m3_sys_color_dynamic_dark_primary=0x7f06025d;
    public static final int m3_sys_color_dynamic_dark_primary_container=0x7f06025e;
    public static final int m3_sys_color_dynamic_dark_secondary=0x7f06025f;
    public static final int m3_sys_color_dynamic_dark_secondary_container=0x7f060260;
    public static final int m3_sys_color_dynamic_dark_surface=0x7f060261;
    public static final int m3_sys_color_dynamic_dark_surface_variant=0x7f060262;
    public static final int m3_sys_color_dynamic_dark_tertiary=0x7f060263;
    public static final int m3_sys_color_dynamic_dark_tertiary_container=0x7f060264;
    /**
     * m3_sys_color_dynamic_light_ mirrors the dynamic dark set with 23 IDs, 0x265 to 0x27b, again
     * without error entries.
     */
    public static final int m3_sys_color_dynamic_light_background=0x7f060265;
    public static final int m3_sys_color_dynamic_light_inverse_on_surface=0x7f060266;
    public static final int m3_sys_color_dynamic_light_inverse_primary=0x7f060267;
    public static final int m3_sys_color_dynamic_light_inverse_surface=0x7f060268;
    public static final int m3_sys_color_dynamic_light_on_background=0x7f060269;
    public static final int m3_sys_color_dynamic_light_on_primary=0x7f06026a;
    public static final int m3_sys_color_dynamic_light_on_primary_container=0x7f06026b;
    public static final int m3_sys_color_dynamic_light_on_secondary=0x7f06026c;
    public static final int m3_sys_color_dynamic_light_on_secondary_container=0x7f06026d;
    public static final int m3_sys_color_dynamic_light_on_surface=0x7f06026e;
    public static final int m3_sys_color_dynamic_light_on_surface_variant=0x7f06026f;
    public static final int m3_sys_color_dynamic_light_on_tertiary=0x7f060270;
    public static final int m3_sys_color_dynamic_light_on_tertiary_container=0x7f060271;
    public static final int m3_sys_color_dynamic_light_outline=0x7f060272;
    public static final int m3_sys_color_dynamic_light_outline_variant=0x7f060273;
    public static final int m3_sys_color_dynamic_light_primary=0x7f060274;
    public static final int m3_sys_color_dynamic_light_primary_container=0x7f060275;
    public static final int m3_sys_color_dynamic_light_secondary=0x7f060276;
    public static final int m3_sys_color_dynamic_light_secondary_container=0x7f060277;
    public static final int m3_sys_color_dynamic_light_surface=0x7f060278;
    public static final int m3_sys_color_dynamic_light_surface_variant=0x7f060279;
    public static final int m3_sys_color_dynamic_light_tertiary=0x7f06027a;
    public static final int m3_sys_color_dynamic_light_tertiary_container=0x7f06027b;
    /**
     * m3_sys_color_light_ has 27 IDs (0x27c to 0x296), the same roles as the dark set at 0x233.
     * Its IDs are 0x49 (73) entries higher, but nothing in the code relies on that gap.
     */
    public static final int m3_sys_color_light_background=0x7f06027c;
    public static final int m3_sys_color_light_error=0x7f06027d;
    public static final int m3_sys_color_light_error_container=0x7f06027e;
    public static final int m3_sys_color_light_inverse_on_surface=0x7f06027f;
    public static final int m3_sys_color_light_inverse_primary=0x7f060280;
    public static final int m3_sys_color_light_inverse_surface=0x7f060281;
    public static final int m3_sys_color_light_on_background=0x7f060282;
    public static final int m3_sys_color_light_on_error=0x7f060283;
    public static final int m3_sys_color_light_on_error_container=0x7f060284;
    public static final int m3_sys_color_light_on_primary=0x7f060285;
    public static final int m3_sys_color_light_on_primary_container=0x7f060286;
    public static final int m3_sys_color_light_on_secondary=0x7f060287;
    public static final int m3_sys_color_light_on_secondary_container=0x7f060288;
    public static final int m3_sys_color_light_on_surface=0x7f060289;
    public static final int m3_sys_color_light_on_surface_variant=0x7f06028a;
    public static final int m3_sys_color_light_on_tertiary=0x7f06028b;
    public static final int m3_sys_color_light_on_tertiary_container=0x7f06028c;
    public static final int m3_sys_color_light_outline=0x7f06028d;
    public static final int m3_sys_color_light_outline_variant=0x7f06028e;
    public static final int m3_sys_color_light_primary=0x7f06028f;
    public static final int m3_sys_color_light_primary_container=0x7f060290;
    public static final int m3_sys_color_light_secondary=0x7f060291;
    public static final int m3_sys_color_light_secondary_container=0x7f060292;
    public static final int m3_sys_color_light_surface=0x7f060293;
    public static final int m3_sys_color_light_surface_variant=0x7f060294;
    public static final int m3_sys_color_light_tertiary=0x7f060295;
    public static final int m3_sys_color_light_tertiary_container=0x7f060296;
    /**
     * The six m3_tabs_ fields take 0x297 to 0x29c, as icon, ripple and text, each with a
     * _secondary variant on the next entry.
     */
    public static final int m3_tabs_icon_color=0x7f060297;
    public static final int m3_tabs_icon_color_secondary=0x7f060298;
    public static final int m3_tabs_ripple_color=0x7f060299;
    public static final int m3_tabs_ripple_color_secondary=0x7f06029a;
    public static final int m3_tabs_text_color=0x7f06029b;
    public static final int m3_tabs_text_color_secondary=0x7f06029c;
    public static final int m3_text_button_background_color_selector=0x7f06029d;
    public static final int m3_text_button_foreground_color_selector=0x7f06029e;
    public static final int m3_text_button_ripple_color_selector=0x7f06029f;
    /**
     * The m3_textfield_ fields (0x2a0 to 0x2a4) and the m3_timepicker_ fields (0x2a5 to 0x2ae) are
     * all separate IDs. m3_tonal_button_ripple_color_selector at 0x2af is the last m3_ entry.
     */
    public static final int m3_textfield_filled_background_color=0x7f0602a0;
    public static final int m3_textfield_indicator_text_color=0x7f0602a1;
    public static final int m3_textfield_input_text_color=0x7f0602a2;
    public static final int m3_textfield_label_color=0x7f0602a3;
    public static final int m3_textfield_stroke_color=0x7f0602a4;
    public static final int m3_timepicker_button_background_color=0x7f0602a5;
    public static final int m3_timepicker_button_ripple_color=0x7f0602a6;
    public static final int m3_timepicker_button_text_color=0x7f0602a7;
    public static final int m3_timepicker_clock_text_color=0x7f0602a8;
    public static final int m3_timepicker_display_background_color=0x7f0602a9;
    public static final int m3_timepicker_display_ripple_color=0x7f0602aa;
    public static final int m3_timepicker_display_stroke_color=0x7f0602ab;
    public static final int m3_timepicker_display_text_color=0x7f0602ac;
    public static final int m3_timepicker_secondary_text_button_ripple_color=0x7f0602ad;
    public static final int m3_timepicker_secondary_text_button_text_color=0x7f0602ae;
    public static final int m3_tonal_button_ripple_color_selector=0x7f0602af;
    /**
     * The material_ block runs from 0x2b0 to 0x331. It is kept apart from the m3_ block because
     * every name starting with material sorts after every name starting with m3_.
     */
    public static final int material_blue_grey_800=0x7f0602b0;
    public static final int material_blue_grey_900=0x7f0602b1;
    public static final int material_blue_grey_950=0x7f0602b2;
    public static final int material_cursor_color=0x7f0602b3;
    public static final int material_deep_teal_200=0x7f0602b4;
    public static final int material_deep_teal_500=0x7f0602b5;
    public static final int material_divider_color=0x7f0602b6;
    /**
     * The material_dynamic_ families take 0x2b7 to 0x2f7. That is five families of 13 steps, 65
     * IDs: 0x2f7 - 0x2b7 = 64, plus one.
     */
    public static final int material_dynamic_neutral0=0x7f0602b7;
    public static final int material_dynamic_neutral10=0x7f0602b8;
    public static final int material_dynamic_neutral100=0x7f0602b9;
    public static final int material_dynamic_neutral20=0x7f0602ba;
    public static final int material_dynamic_neutral30=0x7f0602bb;
    public static final int material_dynamic_neutral40=0x7f0602bc;
    public static final int material_dynamic_neutral50=0x7f0602bd;
    public static final int material_dynamic_neutral60=0x7f0602be;
    public static final int material_dynamic_neutral70=0x7f0602bf;
    public static final int material_dynamic_neutral80=0x7f0602c0;
    public static final int material_dynamic_neutral90=0x7f0602c1;
    public static final int material_dynamic_neutral95=0x7f0602c2;
    public static final int material_dynamic_neutral99=0x7f0602c3;
    public static final int material_dynamic_neutral_variant0=0x7f0602c4;
    public static final int material_dynamic_neutral_variant10=0x7f0602c5;
    public static final int material_dynamic_neutral_variant100=0x7f0602c6;
    public static final int material_dynamic_neutral_variant20=0x7f0602c7;
    public static final int material_dynamic_neutral_variant30=0x7f0602c8;
    public static final int material_dynamic_neutral_variant40=0x7f0602c9;
    public static final int material_dynamic_neutral_variant50=0x7f0602ca;
    public static final int material_dynamic_neutral_variant60=0x7f0602cb;
    public static final int material_dynamic_neutral_variant70=0x7f0602cc;
    public static final int material_dynamic_neutral_variant80=0x7f0602cd;
    public static final int material_dynamic_neutral_variant90=0x7f0602ce;
    public static final int material_dynamic_neutral_variant95=0x7f0602cf;
    public static final int material_dynamic_neutral_variant99=0x7f0602d0;
    public static final int material_dynamic_primary0=0x7f0602d1;
    public static final int material_dynamic_primary10=0x7f0602d2;
    public static final int material_dynamic_primary100=0x7f0602d3;
    public static final int material_dynamic_primary20=0x7f0602d4;
    public static final int material_dynamic_primary30=0x7f0602d5;
    public static final int material_dynamic_primary40=0x7f0602d6;
    public static final int material_dynamic_primary50=0x7f0602d7;
    public static final int material_dynamic_primary60=0x7f0602d8;
    public static final int material_dynamic_primary70=0x7f0602d9;
    public static final int material_dynamic_primary80=0x7f0602da;
    public static final int material_dynamic_primary90=0x7f0602db;
    public static final int material_dynamic_primary95=0x7f0602dc;
    public static final int material_dynamic_primary99=0x7f0602dd;
    public static final int material_dynamic_secondary0=0x7f0602de;
    public static final int material_dynamic_secondary10=0x7f0602df;
    public static final int material_dynamic_secondary100=0x7f0602e0;
    public static final int material_dynamic_secondary20=0x7f0602e1;
    public static final int material_dynamic_secondary30=0x7f0602e2;
    public static final int material_dynamic_secondary40=0x7f0602e3;
    public static final int material_dynamic_secondary50=0x7f0602e4;
    public static final int material_dynamic_secondary60=0x7f0602e5;
    public static final int material_dynamic_secondary70=0x7f0602e6;
    public static final int material_dynamic_secondary80=0x7f0602e7;
    public static final int material_dynamic_secondary90=0x7f0602e8;
    public static final int material_dynamic_secondary95=0x7f0602e9;
    public static final int material_dynamic_secondary99=0x7f0602ea;
    public static final int material_dynamic_tertiary0=0x7f0602eb;
    public static final int material_dynamic_tertiary10=0x7f0602ec;
    public static final int material_dynamic_tertiary100=0x7f0602ed;
    public static final int material_dynamic_tertiary20=0x7f0602ee;
    public static final int material_dynamic_tertiary30=0x7f0602ef;
    public static final int material_dynamic_tertiary40=0x7f0602f0;
    public static final int material_dynamic_tertiary50=0x7f0602f1;
    public static final int material_dynamic_tertiary60=0x7f0602f2;
    public static final int material_dynamic_tertiary70=0x7f0602f3;
    public static final int material_dynamic_tertiary80=0x7f0602f4;
    public static final int material_dynamic_tertiary90=0x7f0602f5;
    public static final int material_dynamic_tertiary95=0x7f0602f6;
    public static final int material_dynamic_tertiary99=0x7f0602f7;
    /**
     * The seven material_grey_ fields take 0x2f8 to 0x2fe. material_grey_50 (0x2fa) falls between
     * _300 and _600 because of character order.
     */
    public static final int material_grey_100=0x7f0602f8;
    public static final int material_grey_300=0x7f0602f9;
    public static final int material_grey_50=0x7f0602fa;
    public static final int material_grey_600=0x7f0602fb;
    public static final int material_grey_800=0x7f0602fc;
    public static final int material_grey_850=0x7f0602fd;
    public static final int material_grey_900=0x7f0602fe;
    /**
     * The four material_harmonized_color_ error fields take 0x2ff to 0x302, distinct from every
     * other error-named ID.
     */
    public static final int material_harmonized_color_error=0x7f0602ff;
    public static final int material_harmonized_color_error_container=0x7f060300;
    public static final int material_harmonized_color_on_error=0x7f060301;
    public static final int material_harmonized_color_on_error_container=0x7f060302;
    /**
     * The nine material_on_ fields (0x303 to 0x30b) come in three groups of three, for background,
     * primary and surface. material_on_surface_stroke at 0x30c is a tenth, separate entry.
     */
    public static final int material_on_background_disabled=0x7f060303;
    public static final int material_on_background_emphasis_high_type=0x7f060304;
    public static final int material_on_background_emphasis_medium=0x7f060305;
    public static final int material_on_primary_disabled=0x7f060306;
    public static final int material_on_primary_emphasis_high_type=0x7f060307;
    public static final int material_on_primary_emphasis_medium=0x7f060308;
    public static final int material_on_surface_disabled=0x7f060309;
    public static final int material_on_surface_emphasis_high_type=0x7f06030a;
    public static final int material_on_surface_emphasis_medium=0x7f06030b;
    public static final int material_on_surface_stroke=0x7f06030c;
    /**
     * The material_personalized_color_ fields take 0x30d to 0x326, 26 IDs. Inverse and outline
     * variants are separate entries, not derived from the base role.
     */
    public static final int material_personalized_color_background=0x7f06030d;
    public static final int material_personalized_color_error=0x7f06030e;
    public static final int material_personalized_color_error_container=0x7f06030f;
    public static final int material_personalized_color_on_background=0x7f060310;
    public static final int material_personalized_color_on_error=0x7f060311;
    public static final int material_personalized_color_on_error_container=0x7f060312;
    public static final int material_personalized_color_on_primary=0x7f060313;
    public static final int material_personalized_color_on_primary_container=0x7f060314;
    public static final int material_personalized_color_on_secondary=0x7f060315;
    public static final int material_personalized_color_on_secondary_container=0x7f060316;
    public static final int material_personalized_color_on_surface=0x7f060317;
    public static final int material_personalized_color_on_surface_inverse=0x7f060318;
    public static final int material_personalized_color_on_surface_variant=0x7f060319;
    public static final int material_personalized_color_on_tertiary=0x7f06031a;
    public static final int material_personalized_color_on_tertiary_container=0x7f06031b;
    public static final int material_personalized_color_primary=0x7f06031c;
    public static final int material_personalized_color_primary_container=0x7f06031d;
    public static final int material_personalized_color_primary_inverse=0x7f06031e;
    public static final int material_personalized_color_secondary=0x7f06031f;
    public static final int material_personalized_color_secondary_container=0x7f060320;
    public static final int material_personalized_color_surface=0x7f060321;
    public static final int material_personalized_color_surface_inverse=0x7f060322;
    public static final int material_personalized_color_surface_outline=0x7f060323;
    public static final int material_personalized_color_surface_variant=0x7f060324;
    public static final int material_personalized_color_tertiary=0x7f060325;
    public static final int material_personalized_color_tertiary_container=0x7f060326;
    /**
     * The six material_slider_ fields take 0x327 to 0x32c. Active and inactive tick marks and
     * tracks each have their own ID.
     */
    public static final int material_slider_active_tick_marks_color=0x7f060327;
    public static final int material_slider_active_track_color=0x7f060328;
    public static final int material_slider_halo_color=0x7f060329;
    public static final int material_slider_inactive_tick_marks_color=0x7f06032a;
    public static final int material_slider_inactive_track_color=0x7f06032b;
    public static final int material_slider_thumb_color=0x7f06032c;
    /**
     * The five material_timepicker_ fields take 0x32d to 0x331 and are independent of the
     * m3_timepicker_ fields at 0x2a5 to 0x2ae.
     */
    public static final int material_timepicker_button_background=0x7f06032d;
    public static final int material_timepicker_button_stroke=0x7f06032e;
    public static final int material_timepicker_clock_text_color=0x7f06032f;
    public static final int material_timepicker_clockface=0x7f060330;
    public static final int material_timepicker_modebutton_tint=0x7f060331;
    /**
     * The mtrl_ block runs from 0x332 to 0x368, 55 IDs. Many names end in _selector, but this
     * class stores only the ID; whether a state list or a single color comes back depends on the
     * resource the ID names.
     */
    public static final int mtrl_btn_bg_color_selector=0x7f060332;
    public static final int mtrl_btn_ripple_color=0x7f060333;
    public static final int mtrl_btn_stroke_color_selector=0x7f060334;
    public static final int mtrl_btn_text_btn_bg_color_selector=0x7f060335;
    public static final int mtrl_btn_text_btn_ripple_color=0x7f060336;
    public static final int mtrl_btn_text_color_disabled=0x7f060337;
    public static final int mtrl_btn_text_color_selector=0x7f060338;
    public static final int mtrl_btn_transparent_bg_color=0x7f060339;
    public static final int mtrl_calendar_item_stroke_color=0x7f06033a;
    public static final int mtrl_calendar_selected_range=0x7f06033b;
    public static final int mtrl_card_view_foreground=0x7f06033c;
    public static final int mtrl_card_view_ripple=0x7f06033d;
    public static final int mtrl_chip_background_color=0x7f06033e;
    public static final int mtrl_chip_close_icon_tint=0x7f06033f;
    public static final int mtrl_chip_surface_color=0x7f060340;
    public static final int mtrl_chip_text_color=0x7f060341;
    public static final int mtrl_choice_chip_background_color=0x7f060342;
    public static final int mtrl_choice_chip_ripple_color=0x7f060343;
    public static final int mtrl_choice_chip_text_color=0x7f060344;
    /**
     * mtrl_error is 0x345. A lookup gets this entry only by naming this exact field, not
     * error_color_material_light or design_error.
     */
    public static final int mtrl_error=0x7f060345;
    public static final int mtrl_fab_bg_color_selector=0x7f060346;
    public static final int mtrl_fab_icon_text_color_selector=0x7f060347;
    public static final int mtrl_fab_ripple_color=0x7f060348;
    public static final int mtrl_filled_background_color=0x7f060349;
    public static final int mtrl_filled_icon_tint=0x7f06034a;
    public static final int mtrl_filled_stroke_color=0x7f06034b;
    public static final int mtrl_indicator_text_color=0x7f06034c;
    /**
     * The mtrl_navigation_bar_ fields (0x34d to 0x350) and the mtrl_navigation_item_ fields (0x351
     * to 0x353) are separate sets. Colored and plain variants each have their own ID.
     */
    public static final int mtrl_navigation_bar_colored_item_tint=0x7f06034d;
    public static final int mtrl_navigation_bar_colored_ripple_color=0x7f06034e;
    public static final int mtrl_navigation_bar_item_tint=0x7f06034f;
    public static final int mtrl_navigation_bar_ripple_color=0x7f060350;
    public static final int mtrl_navigation_item_background_color=0x7f060351;
    public static final int mtrl_navigation_item_icon_tint=0x7f060352;
    public static final int mtrl_navigation_item_text_color=0x7f060353;
    public static final int mtrl_on_primary_text_btn_text_color_selector=0x7f060354;
    public static final int mtrl_on_surface_ripple_color=0x7f060355;
    public static final int mtrl_outlined_icon_tint=0x7f060356;
    public static final int mtrl_outlined_stroke_color=0x7f060357;
    public static final int mtrl_popupmenu_overlay_color=0x7f060358;
    public static final int mtrl_scrim_color=0x7f060359;
    public static final int mtrl_switch_thumb_icon_tint=0x7f06035a;
    public static final int mtrl_switch_thumb_tint=0x7f06035b;
    public static final int mtrl_switch_track_decoration_tint=0x7f06035c;
    public static final int mtrl_switch_track_tint=0x7f06035d;
    public static final int mtrl_tabs_colored_ripple_color=0x7f06035e;
    public static final int mtrl_tabs_icon_color_selector=0x7f06035f;
    public static final int mtrl_tabs_icon_color_selector_colored=0x7f060360;
    public static final int mtrl_tabs_legacy_text_color_selector=0x7f060361;
    public static final int mtrl_tabs_ripple_color=0x7f060362;
    public static final int mtrl_text_btn_text_color_selector=0x7f060363;
    /**
     * The five mtrl_textinput_ fields take 0x364 to 0x368. mtrl_textinput_hovered_box_stroke_color
     * (0x368) is the last mtrl_ entry.
     */
    public static final int mtrl_textinput_default_box_stroke_color=0x7f060364;
    public static final int mtrl_textinput_disabled_color=0x7f060365;
    public static final int mtrl_textinput_filled_box_default_background_color=0x7f060366;
    public static final int mtrl_textinput_focused_box_stroke_color=0x7f060367;
    public static final int mtrl_textinput_hovered_box_stroke_color=0x7f060368;
    /**
     * The nbt_ group takes 0x369 to 0x379, 17 IDs. Its names resemble unprefixed ones (nbt_gray100
     * against gray100 at 0x13b), but the values are different.
     */
    public static final int nbt_black100=0x7f060369;
    public static final int nbt_blue100=0x7f06036a;
    public static final int nbt_gray100=0x7f06036b;
    public static final int nbt_gray200=0x7f06036c;
    public static final int nbt_gray300=0x7f06036d;
    public static final int nbt_gray400=0x7f06036e;
    public static final int nbt_gray50=0x7f06036f;
    public static final int nbt_gray500=0x7f060370;
    public static final int nbt_gray600=0x7f060371;
    public static final int nbt_gray700=0x7f060372;
    public static final int nbt_gray900=0x7f060373;
    public static final int nbt_orange100=0x7f060374;
    public static final int nbt_red100=0x7f060375;
    public static final int nbt_white100=0x7f060376;
    /**
     * nbt_yellow10 (0x377), nbt_yellow100 (0x378) and nbt_yellow90 (0x379) show character order
     * again: 10 and 100 come before 90.
     */
    public static final int nbt_yellow10=0x7f060377;
    public static final int nbt_yellow100=0x7f060378;
    public static final int nbt_yellow90=0x7f060379;
    /**
     * The noti_ group takes 0x37a to 0x386, 13 IDs. The seven noti_skin_ entries sit at 0x37d to
     * 0x383, and choosing among them is up to the caller.
     */
    public static final int noti_background_black=0x7f06037a;
    public static final int noti_background_white=0x7f06037b;
    public static final int noti_search_text=0x7f06037c;
    public static final int noti_skin_black=0x7f06037d;
    public static final int noti_skin_fall=0x7f06037e;
    public static final int noti_skin_over=0x7f06037f;
    public static final int noti_skin_spring=0x7f060380;
    public static final int noti_skin_summer=0x7f060381;
    public static final int noti_skin_white=0x7f060382;
    public static final int noti_skin_winter=0x7f060383;
    /**
     * noti_title_black, noti_title_season and noti_title_white take 0x384 to 0x386. A
     * season-specific title is a single ID here, unlike the per-season noti_skin_ entries above.
     */
    public static final int noti_title_black=0x7f060384;
    public static final int noti_title_season=0x7f060385;
    public static final int noti_title_white=0x7f060386;
    /**
     * The three notification_ fields take 0x387 to 0x389 and are separate from
     * color_notification_tint (0xc5).
     */
    public static final int notification_action_color_filter=0x7f060387;
    public static final int notification_icon_bg_color=0x7f060388;
    public static final int notification_material_background_media_default_color=0x7f060389;
    /**
     * orange100 (0x38a) and orange_1 (0x38b) are separate, as are color_orange_100 (0xc6) and
     * nbt_orange100 (0x374).
     */
    public static final int orange100=0x7f06038a;
    public static final int orange_1=0x7f06038b;
    /**
     * popliencolor is 0x38c, and preference_fallback_accent_color follows at 0x38d. Each is a
     * single stand-alone lookup.
     */
    public static final int popliencolor=0x7f06038c;
    public static final int preference_fallback_accent_color=0x7f06038d;
    /**
     * The eight primary_ material fields take 0x38e to 0x395, as four dark/light pairs. In each
     * pair the _dark ID is one below the _light ID.
     */
    public static final int primary_dark_material_dark=0x7f06038e;
    public static final int primary_dark_material_light=0x7f06038f;
    public static final int primary_material_dark=0x7f060390;
    public static final int primary_material_light=0x7f060391;
    public static final int primary_text_default_material_dark=0x7f060392;
    public static final int primary_text_default_material_light=0x7f060393;
    public static final int primary_text_disabled_material_dark=0x7f060394;
    public static final int primary_text_disabled_material_light=0x7f060395;
    /**
     * radio_color (0x396) and radio_text (0x397) are consecutive and independent.
     */
    public static final int radio_color=0x7f060396;
    public static final int radio_text=0x7f060397;
    /**
     * red100 (0x398) and red_100 (0x399) differ only by an underscore but sit on adjacent,
     * distinct entries. A reference to the wrong one still compiles and resolves.
     */
    public static final int red100=0x7f060398;
    public static final int red_100=0x7f060399;
    /**
     * res_sap_text_color (0x39a) sorts away from the sap_ block at 0x39d because of its res_
     * prefix, so it is not part of that run.
     */
    public static final int res_sap_text_color=0x7f06039a;
    /**
     * ripple_material_dark (0x39b) and ripple_material_light (0x39c) are separate from
     * androidx_core_ripple_material_light (0x2d).
     */
    public static final int ripple_material_dark=0x7f06039b;
    public static final int ripple_material_light=0x7f06039c;
    /**
     * The sap_ fields take 0x39d to 0x3b1, 21 IDs. Normal and _sel variants, such as
     * sap_web_menu_bg_color (0x3aa) and sap_web_menu_bg_sel_color (0x3ab), are separate entries.
     */
    public static final int sap_common_dialog_txt=0x7f06039d;
    public static final int sap_my_common_color=0x7f06039e;
    public static final int sap_web_common_color=0x7f06039f;
    public static final int sap_web_common_dev_line=0x7f0603a0;
    public static final int sap_web_common_line_color=0x7f0603a1;
    public static final int sap_web_common_start_color=0x7f0603a2;
    public static final int sap_web_common_text_sub2_color=0x7f0603a3;
    public static final int sap_web_common_text_sub_color=0x7f0603a4;
    public static final int sap_web_common_text_title_color=0x7f0603a5;
    public static final int sap_web_history_bg_color=0x7f0603a6;
    public static final int sap_web_history_tab_txt_color=0x7f0603a7;
    public static final int sap_web_incognito_common_color=0x7f0603a8;
    public static final int sap_web_incognito_common_sel_color=0x7f0603a9;
    public static final int sap_web_menu_bg_color=0x7f0603aa;
    public static final int sap_web_menu_bg_sel_color=0x7f0603ab;
    public static final int sap_web_menu_txt_color=0x7f0603ac;
    public static final int sap_web_more_icon_sel_txt=0x7f0603ad;
    public static final int sap_web_more_icon_txt=0x7f0603ae;
    public static final int sap_web_more_normal_line=0x7f0603af;
    public static final int sap_web_pageinfo_default_top=0x7f0603b0;
    public static final int sap_web_popup_txt_color=0x7f0603b1;
    /**
     * schedule_item_selectable_bg_color is 0x3b2. The scroll_off and scroll_on pair follows at
     * 0x3b3 and 0x3b4, so choosing between off and on is left to the caller.
     */
    public static final int schedule_item_selectable_bg_color=0x7f0603b2;
    public static final int scroll_off=0x7f0603b3;
    public static final int scroll_on=0x7f0603b4;
    public static final int search_line=0x7f0603b5;
    /**
     * The four secondary_text_ fields take 0x3b6 to 0x3b9, as default and disabled, each with dark
     * and light.
     */
    public static final int secondary_text_default_material_dark=0x7f0603b6;
    public static final int secondary_text_default_material_light=0x7f0603b7;
    public static final int secondary_text_disabled_material_dark=0x7f0603b8;
    public static final int secondary_text_disabled_material_light=0x7f0603b9;
    public static final int selector_mate_selected_text_color=0x7f0603ba;
    /**
     * The six share_ fields take 0x3bb to 0x3c0. Label, background, main, number, point and sub
     * each resolve to their own resource.
     */
    public static final int share_label=0x7f0603bb;
    public static final int share_text_background=0x7f0603bc;
    public static final int share_text_main=0x7f0603bd;
    public static final int share_text_number=0x7f0603be;
    public static final int share_text_point=0x7f0603bf;
    public static final int share_text_sub=0x7f0603c0;
    /**
     * skeleton_mask (0x3c1) and skeleton_shimmer (0x3c2) are consecutive IDs with nothing linking
     * them in this class.
     */
    public static final int skeleton_mask=0x7f0603c1;
    public static final int skeleton_shimmer=0x7f0603c2;
    public static final int stepup_line_guide=0x7f0603c3;
    public static final int store_tab_text_selector=0x7f0603c4;
    /**
     * stories_category_end_color (0x3c5) sorts before stories_category_start_color (0x3c6), so end
     * comes first by ID even though start comes first in meaning.
     */
    public static final int stories_category_end_color=0x7f0603c5;
    public static final int stories_category_start_color=0x7f0603c6;
    public static final int stories_tool_tip=0x7f0603c7;
    public static final int story_full_vertical_ui_background=0x7f0603c8;
    public static final int story_place_holder_color=0x7f0603c9;
    /**
     * The six switch_thumb_ material fields take 0x3ca to 0x3cf. switch_thumb_tint_live_alarm
     * (0x3d0) and switch_track_tint_live_alarm (0x3d1) follow as a separate pair.
     */
    public static final int switch_thumb_disabled_material_dark=0x7f0603ca;
    public static final int switch_thumb_disabled_material_light=0x7f0603cb;
    public static final int switch_thumb_material_dark=0x7f0603cc;
    public static final int switch_thumb_material_light=0x7f0603cd;
    public static final int switch_thumb_normal_material_dark=0x7f0603ce;
    public static final int switch_thumb_normal_material_light=0x7f0603cf;
    public static final int switch_thumb_tint_live_alarm=0x7f0603d0;
    public static final int switch_track_tint_live_alarm=0x7f0603d1;
    /**
     * The tab_ fields take 0x3d2 to 0x3d9, eight IDs. They are unrelated to m3_tabs_ and
     * mtrl_tabs_ despite the shared word.
     */
    public static final int tab_bookmark_add_title=0x7f0603d2;
    public static final int tab_bookmark_icon_name=0x7f0603d3;
    public static final int tab_bookmark_sub_title=0x7f0603d4;
    public static final int tab_bookmark_title=0x7f0603d5;
    public static final int tab_content=0x7f0603d6;
    public static final int tab_search_setting_sub_title=0x7f0603d7;
    public static final int tab_search_setting_title=0x7f0603d8;
    public static final int tab_subtitle_line=0x7f0603d9;
    /**
     * tag_color is 0x3da and stands apart from the colorVellezoTagButton fields at 0xa3 to 0xa7.
     */
    public static final int tag_color=0x7f0603da;
    public static final int text_chip_cashstagram=0x7f0603db;
    /**
     * text_color, text_list_color, text_main and text_sub take 0x3dc to 0x3df. text_main and
     * text_sub are separate from share_text_main (0x3bd) and share_text_sub (0x3c0).
     */
    public static final int text_color=0x7f0603dc;
    public static final int text_list_color=0x7f0603dd;
    public static final int text_main=0x7f0603de;
    public static final int text_sub=0x7f0603df;
    public static final int time_deal_purchase_button=0x7f0603e0;
    public static final int tlinecolor=0x7f0603e1;
    /**
     * tooltip_background_dark (0x3e2) and tooltip_background_light (0x3e3) are consecutive;
     * picking one by theme is the caller's job.
     */
    public static final int tooltip_background_dark=0x7f0603e2;
    public static final int tooltip_background_light=0x7f0603e3;
    /**
     * transparent (0x3e4), transparent_background (0x3e5), tt_transparent (0x413),
     * tt_video_transparent (0x41b), zs_color_transparent (0x449) and zui_color_transparent (0x47c)
     * are six different IDs, and none is an alias of another.
     */
    public static final int transparent=0x7f0603e4;
    public static final int transparent_background=0x7f0603e5;
    /**
     * The tt_ group runs from 0x3e6 to 0x41c, 55 IDs: 0x41c - 0x3e6 = 54, plus one. Its names are
     * used exactly as declared.
     */
    public static final int tt_black=0x7f0603e6;
    public static final int tt_cancle_bg=0x7f0603e7;
    public static final int tt_divider=0x7f0603e8;
    public static final int tt_download_app_name=0x7f0603e9;
    public static final int tt_download_bar_background=0x7f0603ea;
    public static final int tt_download_bar_background_new=0x7f0603eb;
    public static final int tt_download_text_background=0x7f0603ec;
    public static final int tt_draw_btn_back=0x7f0603ed;
    public static final int tt_full_interaction_bar_background=0x7f0603ee;
    public static final int tt_full_interaction_dialog_background=0x7f0603ef;
    public static final int tt_full_screen_skip_bg=0x7f0603f0;
    public static final int tt_full_status_bar_color=0x7f0603f1;
    public static final int tt_header_font=0x7f0603f2;
    public static final int tt_heise3=0x7f0603f3;
    public static final int tt_listview=0x7f0603f4;
    /**
     * tt_listview (0x3f4) and tt_listview_press (0x3f5) are separate; the press state is its own
     * lookup, not a tint of the base.
     */
    public static final int tt_listview_press=0x7f0603f5;
    public static final int tt_rating_comment=0x7f0603f6;
    public static final int tt_rating_comment_vertical=0x7f0603f7;
    public static final int tt_rating_star=0x7f0603f8;
    public static final int tt_skip_red=0x7f0603f9;
    /**
     * Each tt_ss field and its _press or _selected partner sit on consecutive entries, for example
     * 0x3fa and 0x3fb. Each is a separate resource.
     */
    public static final int tt_ssxinbaise4=0x7f0603fa;
    public static final int tt_ssxinbaise4_press=0x7f0603fb;
    public static final int tt_ssxinheihui3=0x7f0603fc;
    public static final int tt_ssxinhongse1=0x7f0603fd;
    public static final int tt_ssxinmian1=0x7f0603fe;
    public static final int tt_ssxinmian11=0x7f0603ff;
    public static final int tt_ssxinmian15=0x7f060400;
    public static final int tt_ssxinmian6=0x7f060401;
    public static final int tt_ssxinmian7=0x7f060402;
    public static final int tt_ssxinmian8=0x7f060403;
    public static final int tt_ssxinxian11=0x7f060404;
    public static final int tt_ssxinxian11_selected=0x7f060405;
    public static final int tt_ssxinxian3=0x7f060406;
    public static final int tt_ssxinxian3_press=0x7f060407;
    public static final int tt_ssxinzi12=0x7f060408;
    public static final int tt_ssxinzi15=0x7f060409;
    public static final int tt_ssxinzi4=0x7f06040a;
    public static final int tt_ssxinzi9=0x7f06040b;
    public static final int tt_text_black=0x7f06040c;
    public static final int tt_text_font=0x7f06040d;
    /**
     * The four tt_titlebar_background_ fields take 0x40e to 0x410, and the tt_trans_ pair follows
     * at 0x411 and 0x412.
     */
    public static final int tt_titlebar_background_dark=0x7f06040e;
    public static final int tt_titlebar_background_ffffff=0x7f06040f;
    public static final int tt_titlebar_background_light=0x7f060410;
    public static final int tt_trans_black=0x7f060411;
    public static final int tt_trans_half_black=0x7f060412;
    public static final int tt_transparent=0x7f060413;
    /**
     * The tt_video_ fields take 0x414 to 0x41b, eight IDs. tt_video_player_text (0x414) and
     * tt_video_player_text_withoutnight (0x415) are separate entries.
     */
    public static final int tt_video_player_text=0x7f060414;
    public static final int tt_video_player_text_withoutnight=0x7f060415;
    public static final int tt_video_playerbg_color=0x7f060416;
    public static final int tt_video_shadow_color=0x7f060417;
    public static final int tt_video_shaoow_color_fullscreen=0x7f060418;
    public static final int tt_video_time_color=0x7f060419;
    public static final int tt_video_traffic_tip_background_color=0x7f06041a;
    public static final int tt_video_transparent=0x7f06041b;
    public static final int tt_white=0x7f06041c;
    /**
     * The six v7_ fields take 0x41d to 0x422. v7_gray04, v7_gray06 and v7_gray10 are names only,
     * and nothing here computes anything from their digits.
     */
    public static final int v7_btn_dialog=0x7f06041d;
    public static final int v7_common_input=0x7f06041e;
    public static final int v7_company_email=0x7f06041f;
    public static final int v7_gray04=0x7f060420;
    public static final int v7_gray06=0x7f060421;
    public static final int v7_gray10=0x7f060422;
    /**
     * white (0x423), white100 (0x424), white10050 (0x425) and white10085 (0x426) are four IDs.
     * white10050 is one identifier, not white100 combined with a number.
     */
    public static final int white=0x7f060423;
    public static final int white100=0x7f060424;
    public static final int white10050=0x7f060425;
    public static final int white10085=0x7f060426;
    /**
     * The yellow fields take 0x427 to 0x42b. yellowA200 (0x42b) sorts after yellow400 because the
     * character A comes after the digits.
     */
    public static final int yellow100=0x7f060427;
    public static final int yellow200=0x7f060428;
    public static final int yellow300=0x7f060429;
    public static final int yellow400=0x7f06042a;
    public static final int yellowA200=0x7f06042b;
    /**
     * yellow_1 through yellow_4 take 0x42c to 0x42f. yellow_1 is distinct from YELLOW_1
     * (0x7f060005), 1063 entries lower.
     */
    public static final int yellow_1=0x7f06042c;
    public static final int yellow_2=0x7f06042d;
    public static final int yellow_3=0x7f06042e;
    public static final int yellow_4=0x7f06042f;
    /**
     * This field and the next, at 0x430 and 0x431, are stand-alone background IDs with no group
     * around them.
     */
    public static final int youtube_background_color=0x7f060430;
    public static final int zendesk_background_color=0x7f060431;
    /**
     * The zs_ group takes 0x432 to 0x461, 48 IDs: 0x461 - 0x432 = 47, plus one.
     */
    public static final int zs_article_attachment_list_divider_color=0x7f060432;
    public static final int zs_article_attachment_row_background_color=0x7f060433;
    public static final int zs_avatar_text_color=0x7f060434;
    /**
     * The nineteen zs_avatar_view_color_ fields run from _01 at 0x435 to _19 at 0x447 (0x447 -
     * 0x435 = 18). Picking the nth color by adding n - 1 to the _01 ID works only because of this
     * exact layout; naming each field keeps the choice independent of layout.
     */
    public static final int zs_avatar_view_color_01=0x7f060435;
    public static final int zs_avatar_view_color_02=0x7f060436;
    public static final int zs_avatar_view_color_03=0x7f060437;
    public static final int zs_avatar_view_color_04=0x7f060438;
    public static final int zs_avatar_view_color_05=0x7f060439;
    public static final int zs_avatar_view_color_06=0x7f06043a;
    public static final int zs_avatar_view_color_07=0x7f06043b;
    public static final int zs_avatar_view_color_08=0x7f06043c;
    public static final int zs_avatar_view_color_09=0x7f06043d;
    public static final int zs_avatar_view_color_10=0x7f06043e;
    public static final int zs_avatar_view_color_11=0x7f06043f;
    public static final int zs_avatar_view_color_12=0x7f060440;
    public static final int zs_avatar_view_color_13=0x7f060441;
    public static final int zs_avatar_view_color_14=0x7f060442;
    public static final int zs_avatar_view_color_15=0x7f060443;
    public static final int zs_avatar_view_color_16=0x7f060444;
    public static final int zs_avatar_view_color_17=0x7f060445;
    public static final int zs_avatar_view_color_18=0x7f060446;
    public static final int zs_avatar_view_color_19=0x7f060447;
    /**
     * zs_color_black, zs_color_transparent and zs_color_white take 0x448 to 0x44a and are separate
     * from BLACK, black, transparent and white elsewhere in the table.
     */
    public static final int zs_color_black=0x7f060448;
    public static final int zs_color_transparent=0x7f060449;
    public static final int zs_color_white=0x7f06044a;
    public static final int zs_fallback_text_color=0x7f06044b;
    /**
     * The zs_help_ fields take 0x44c to 0x450. The two voting entries, button border and prompt
     * text, are separate lookups.
     */
    public static final int zs_help_divider_color=0x7f06044c;
    public static final int zs_help_text_color_primary=0x7f06044d;
    public static final int zs_help_text_color_secondary=0x7f06044e;
    public static final int zs_help_voting_button_border=0x7f06044f;
    public static final int zs_help_voting_prompt_text=0x7f060450;
    /**
     * The zs_request_ fields take 0x451 to 0x461, 17 IDs. Error variants such as
     * zs_request_user_background_color_error (0x460) sit right after their base name and are
     * separate resources.
     */
    public static final int zs_request_agent_background_color=0x7f060451;
    public static final int zs_request_attachment_indicator_color_inactive=0x7f060452;
    public static final int zs_request_cell_label_color=0x7f060453;
    public static final int zs_request_cell_label_color_error=0x7f060454;
    public static final int zs_request_fallback_color_primary=0x7f060455;
    public static final int zs_request_input_hint_color=0x7f060456;
    public static final int zs_request_list_dark_text_color=0x7f060457;
    public static final int zs_request_list_default_item_background=0x7f060458;
    public static final int zs_request_list_empty_background=0x7f060459;
    public static final int zs_request_list_light_text_color=0x7f06045a;
    public static final int zs_request_list_text_color=0x7f06045b;
    public static final int zs_request_list_white=0x7f06045c;
    public static final int zs_request_message_composer_send_btn_color_inactive=0x7f06045d;
    public static final int zs_request_toolbar_progress_bar_background_color=0x7f06045e;
    public static final int zs_request_user_background_color=0x7f06045f;
    public static final int zs_request_user_background_color_error=0x7f060460;
    public static final int zs_request_user_background_image_color_error=0x7f060461;
    /**
     * The zui_ group takes 0x462 to 0x490, 47 IDs: 0x490 - 0x462 = 46, plus one. It closes the
     * table.
     */
    public static final int zui_action_option_background_color=0x7f060462;
    public static final int zui_action_option_text_color=0x7f060463;
    public static final int zui_attachment_indicator_color_inactive=0x7f060464;
    public static final int zui_avatar_view_text_color=0x7f060465;
    public static final int zui_banner_lost_connection_background_color=0x7f060466;
    public static final int zui_banner_lost_connection_text_color=0x7f060467;
    public static final int zui_cell_pending_indicator_color=0x7f060468;
    public static final int zui_color_accent=0x7f060469;
    /**
     * The nine zui_color_black_ fields take 0x46a to 0x472. zui_color_black_100 (0x46b) comes
     * second because 100 sorts after 07 and before 12.
     */
    public static final int zui_color_black_07=0x7f06046a;
    public static final int zui_color_black_100=0x7f06046b;
    public static final int zui_color_black_12=0x7f06046c;
    public static final int zui_color_black_13=0x7f06046d;
    public static final int zui_color_black_34=0x7f06046e;
    public static final int zui_color_black_38=0x7f06046f;
    public static final int zui_color_black_54=0x7f060470;
    public static final int zui_color_black_60=0x7f060471;
    public static final int zui_color_black_87=0x7f060472;
    public static final int zui_color_disabled=0x7f060473;
    public static final int zui_color_grey_400=0x7f060474;
    public static final int zui_color_light_grey=0x7f060475;
    public static final int zui_color_platinum=0x7f060476;
    /**
     * zui_color_primary (0x477) and zui_color_primary_dark (0x478) are separate from colorPrimary
     * (0xa9) and colorPrimaryDark (0xaa).
     */
    public static final int zui_color_primary=0x7f060477;
    public static final int zui_color_primary_dark=0x7f060478;
    public static final int zui_color_red_300=0x7f060479;
    public static final int zui_color_red_600=0x7f06047a;
    public static final int zui_color_surface_disabled=0x7f06047b;
    public static final int zui_color_transparent=0x7f06047c;
    public static final int zui_color_white_100=0x7f06047d;
    public static final int zui_color_white_60=0x7f06047e;
    public static final int zui_color_white_80=0x7f06047f;
    public static final int zui_divider_color=0x7f060480;
    public static final int zui_error_background_color=0x7f060481;
    public static final int zui_error_text_color=0x7f060482;
    public static final int zui_icon_background_color=0x7f060483;
    /**
     * zui_input_box_hint_color (0x484) and its _disabled and _enabled variants (0x485, 0x486) are
     * three separate IDs; nothing picks one from the enabled state.
     */
    public static final int zui_input_box_hint_color=0x7f060484;
    public static final int zui_input_box_hint_color_disabled=0x7f060485;
    public static final int zui_input_box_hint_color_enabled=0x7f060486;
    public static final int zui_input_box_send_btn_color_inactive=0x7f060487;
    public static final int zui_notification_indicator_color=0x7f060488;
    public static final int zui_progress_toolbar_background_color=0x7f060489;
    public static final int zui_response_bubble_color=0x7f06048a;
    public static final int zui_text_color_dark_primary=0x7f06048b;
    public static final int zui_text_color_dark_secondary=0x7f06048c;
    public static final int zui_text_color_light_primary=0x7f06048d;
    public static final int zui_text_color_light_primary_dark=0x7f06048e;
    public static final int zui_text_color_light_white=0x7f06048f;
    /**
     * The last field is entry 0x490, which is 1168, so entries 0 to 1168 make 1169 fields in
     * total. In decimal the ID is 0x7f000000 (2130706432) + 0x060490 (394384) = 2131100816, the
     * number a log prints. Every ID lies between 0x7f060000 (2131099648) and this value, so all of
     * them are positive and none is zero.
     */
    public static final int zui_window_background_color=0x7f060490;

    /**
     * Being private, the constructor can be called only from inside this class, and this class
     * never calls it, so R$color has no instances and all access goes through its static fields.
     */
    private R$color() {
    }
}
