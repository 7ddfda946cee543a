/*
 * Holds Android color resource identifiers as int constants for code in package com.braroto.common.
 * Each field maps a color name to a fixed id and does nothing else; callers pass the id wherever a
 * color resource reference is expected. The fields appear in character-code order of their names,
 * and their values rise in the same order. Because every field is a static final int set to a
 * literal, the Java compiler copies the value into any class that reads it, so a caller compiled
 * against other values keeps those values until it is recompiled. The class is final and its
 * constructor is private, so it only serves as a holder of constants.
 */
package com.braroto.common;

/**
 * The dollar sign is an ordinary identifier character in Java, so this is a top-level class
 * literally named R$color, and Java source must refer to it by that exact name, for example
 * R$color.colorPrimary. Each value is unique in this class, but the ids are not contiguous, so
 * code must not walk a numeric range to list colors or assume that id plus one is the next name.
 */
public final class R$color {
  /**
   * The run of abc_ names starts here. Its values climb by exactly one from this line down to
   * accent_material_light, which makes it one of the longer unbroken stretches in the class.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060006;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f060007;

  public static final int abc_btn_colored_borderless_text_material = 0x7f060008;

  public static final int abc_btn_colored_text_material = 0x7f060009;

  public static final int abc_color_highlight_material = 0x7f06000a;

  public static final int abc_decor_view_status_guard = 0x7f06000b;

  public static final int abc_decor_view_status_guard_light = 0x7f06000c;

  public static final int abc_hint_foreground_material_dark = 0x7f06000d;

  public static final int abc_hint_foreground_material_light = 0x7f06000e;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f06000f;

  public static final int abc_primary_text_disable_only_material_light = 0x7f060010;

  public static final int abc_primary_text_material_dark = 0x7f060011;

  public static final int abc_primary_text_material_light = 0x7f060012;

  public static final int abc_search_url_text = 0x7f060013;

  public static final int abc_search_url_text_normal = 0x7f060014;

  public static final int abc_search_url_text_pressed = 0x7f060015;

  public static final int abc_search_url_text_selected = 0x7f060016;

  public static final int abc_secondary_text_material_dark = 0x7f060017;

  public static final int abc_secondary_text_material_light = 0x7f060018;

  public static final int abc_tint_btn_checkable = 0x7f060019;

  public static final int abc_tint_default = 0x7f06001a;

  public static final int abc_tint_edittext = 0x7f06001b;

  public static final int abc_tint_seek_thumb = 0x7f06001c;

  public static final int abc_tint_spinner = 0x7f06001d;

  public static final int abc_tint_switch_track = 0x7f06001e;

  public static final int accent_material_dark = 0x7f06001f;

  public static final int accent_material_light = 0x7f060020;

  /**
   * The value jumps here from the previous field, showing that consecutive names do not always
   * have consecutive ids.
   */
  public static final int androidx_core_ripple_material_light = 0x7f06002d;

  public static final int androidx_core_secondary_text_default_material_light = 0x7f06002e;

  public static final int background_floating_material_dark = 0x7f060040;

  public static final int background_floating_material_light = 0x7f060041;

  public static final int background_material_dark = 0x7f060042;

  public static final int background_material_light = 0x7f060043;

  public static final int bright_foreground_disabled_material_dark = 0x7f060060;

  public static final int bright_foreground_disabled_material_light = 0x7f060061;

  public static final int bright_foreground_inverse_material_dark = 0x7f060062;

  public static final int bright_foreground_inverse_material_light = 0x7f060063;

  public static final int bright_foreground_material_dark = 0x7f060064;

  public static final int bright_foreground_material_light = 0x7f060065;

  public static final int button_material_dark = 0x7f060076;

  public static final int button_material_light = 0x7f060077;

  public static final int button_text = 0x7f060078;

  public static final int cardview_dark_background = 0x7f060079;

  public static final int cardview_light_background = 0x7f06007a;

  public static final int cardview_shadow_end_color = 0x7f06007b;

  public static final int cardview_shadow_start_color = 0x7f06007c;

  /**
   * The names are sorted by raw character codes, not case-insensitively. That places colorPrimary
   * before color_black_100 because uppercase P sorts before the underscore. Keep this order when
   * adding a field, or the link between name order and value order seen throughout the class is
   * lost.
   */
  public static final int colorPrimary = 0x7f0600a9;

  public static final int colorPrimaryDark = 0x7f0600aa;

  public static final int colorPrimaryLight = 0x7f0600ab;

  public static final int colorSecondary = 0x7f0600ac;

  public static final int colorSecondaryDark = 0x7f0600ad;

  public static final int colorSecondaryLight = 0x7f0600ae;

  /**
   * The color_black_100 entries with suffixes each have their own id. A suffix such as alpha_50 is
   * part of the name only, and no value here is derived from it, so to change a color's appearance
   * you change the resource the id points to, not this number.
   */
  public static final int color_black_100 = 0x7f0600af;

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

  public static final int color_gray_100 = 0x7f0600ba;

  public static final int color_gray_200 = 0x7f0600bb;

  public static final int color_gray_300 = 0x7f0600bc;

  public static final int color_gray_400 = 0x7f0600bd;

  /**
   * The numbers in these names sort as text, not as numbers, so color_gray_50 falls between
   * color_gray_400 and color_gray_500 and takes the id between theirs. Searching by name order
   * rather than by intuitive number order finds the right field.
   */
  public static final int color_gray_50 = 0x7f0600be;

  public static final int color_gray_500 = 0x7f0600bf;

  public static final int color_gray_600 = 0x7f0600c0;

  public static final int color_gray_700 = 0x7f0600c1;

  public static final int color_gray_900 = 0x7f0600c2;

  public static final int color_gray_900_alpha_50 = 0x7f0600c3;

  /**
   * The id skips forward again between color_gray_900_alpha_50 and color_red_100, and again before
   * color_white_100. Only the names shown here have ids in this class.
   */
  public static final int color_red_100 = 0x7f0600c7;

  public static final int color_white_100 = 0x7f0600cb;

  public static final int color_white_100_alpha_24 = 0x7f0600cc;

  public static final int color_white_100_alpha_50 = 0x7f0600cd;

  public static final int color_white_100_alpha_80 = 0x7f0600ce;

  public static final int color_yellow_100 = 0x7f0600cf;

  public static final int color_yellow_200 = 0x7f0600d0;

  public static final int color_yellow_300 = 0x7f0600d1;

  public static final int color_yellow_400 = 0x7f0600d2;

  /**
   * As with the grays, color_yellow_50 sorts as text between color_yellow_400 and
   * color_yellow_500, and its id follows that position.
   */
  public static final int color_yellow_50 = 0x7f0600d3;

  public static final int color_yellow_500 = 0x7f0600d4;

  public static final int color_yellow_600 = 0x7f0600d5;

  /**
   * The value jumps well ahead of color_yellow_600, and the design_ names then run with ids that
   * rise by one each through design_snackbar_background_color.
   */
  public static final int design_bottom_navigation_shadow_color = 0x7f0600fa;

  public static final int design_box_stroke_color = 0x7f0600fb;

  /**
   * Each design_dark_default_color_ name has a plain design_default_color_ counterpart further
   * down with the same suffix. The two are separate fields with separate ids, so changing one does
   * not change the other.
   */
  public static final int design_dark_default_color_background = 0x7f0600fc;

  public static final int design_dark_default_color_error = 0x7f0600fd;

  public static final int design_dark_default_color_on_background = 0x7f0600fe;

  public static final int design_dark_default_color_on_error = 0x7f0600ff;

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

  public static final int dim_foreground_disabled_material_dark = 0x7f060120;

  public static final int dim_foreground_disabled_material_light = 0x7f060121;

  public static final int dim_foreground_material_dark = 0x7f060122;

  public static final int dim_foreground_material_light = 0x7f060123;

  public static final int dropdown_popup_text = 0x7f060125;

  public static final int error_color_material_dark = 0x7f06012c;

  public static final int error_color_material_light = 0x7f06012d;

  public static final int foreground_material_dark = 0x7f060135;

  public static final int foreground_material_light = 0x7f060136;

  public static final int form_text = 0x7f060137;

  public static final int highlighted_text_material_dark = 0x7f06015a;

  public static final int highlighted_text_material_light = 0x7f06015b;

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
   * The numbered palette names sort as text, so each series runs 0, 10, 100, 20 and so on up to
   * 99, with 100 placed right after 10. A numbered step such as 40 is found after 30, not after
   * 100, and its id follows that same position.
   */
  public static final int m3_ref_palette_black = 0x7f06019a;

  public static final int m3_ref_palette_dynamic_neutral0 = 0x7f06019b;

  public static final int m3_ref_palette_dynamic_neutral10 = 0x7f06019c;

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
   * The error, neutral, neutral_variant, primary, secondary and tertiary palette series each
   * repeat the same thirteen-step textual order, 0, 10, 100, 20 through 99, with ids rising by one
   * across all of them.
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
   * The m3_sys_color_ names come in dark, dynamic_dark, dynamic_light and light groups in that
   * alphabetical order. The dynamic groups list no error, on_error or error_container entries, so
   * a lookup built by swapping the group word into a name has no field to resolve for those three
   * in the dynamic groups.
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

  public static final int material_blue_grey_800 = 0x7f0602b0;

  public static final int material_blue_grey_900 = 0x7f0602b1;

  public static final int material_blue_grey_950 = 0x7f0602b2;

  public static final int material_cursor_color = 0x7f0602b3;

  public static final int material_deep_teal_200 = 0x7f0602b4;

  public static final int material_deep_teal_500 = 0x7f0602b5;

  public static final int material_divider_color = 0x7f0602b6;

  /**
   * The material_dynamic_ series repeats the textual step order used by the palette names above,
   * 0, 10, 100, 20 through 99, for neutral, neutral_variant, primary, secondary and tertiary.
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
   * material_grey_ names follow the same text ordering, so material_grey_50 sits after
   * material_grey_300 and before material_grey_600.
   */
  public static final int material_grey_100 = 0x7f0602f8;

  public static final int material_grey_300 = 0x7f0602f9;

  public static final int material_grey_50 = 0x7f0602fa;

  public static final int material_grey_600 = 0x7f0602fb;

  public static final int material_grey_800 = 0x7f0602fc;

  public static final int material_grey_850 = 0x7f0602fd;

  public static final int material_grey_900 = 0x7f0602fe;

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
   * The id jumps forward here after mtrl_textinput_hovered_box_stroke_color, and the remaining
   * fields keep rising with gaps between groups.
   */
  public static final int notification_action_color_filter = 0x7f060387;

  public static final int notification_icon_bg_color = 0x7f060388;

  public static final int primary_dark_material_dark = 0x7f06038e;

  public static final int primary_dark_material_light = 0x7f06038f;

  public static final int primary_material_dark = 0x7f060390;

  public static final int primary_material_light = 0x7f060391;

  public static final int primary_text_default_material_dark = 0x7f060392;

  public static final int primary_text_default_material_light = 0x7f060393;

  public static final int primary_text_disabled_material_dark = 0x7f060394;

  public static final int primary_text_disabled_material_light = 0x7f060395;

  public static final int radio_text = 0x7f060397;

  public static final int ripple_material_dark = 0x7f06039b;

  public static final int ripple_material_light = 0x7f06039c;

  public static final int secondary_text_default_material_dark = 0x7f0603b6;

  public static final int secondary_text_default_material_light = 0x7f0603b7;

  public static final int secondary_text_disabled_material_dark = 0x7f0603b8;

  public static final int secondary_text_disabled_material_light = 0x7f0603b9;

  public static final int switch_thumb_disabled_material_dark = 0x7f0603ca;

  public static final int switch_thumb_disabled_material_light = 0x7f0603cb;

  public static final int switch_thumb_material_dark = 0x7f0603cc;

  public static final int switch_thumb_material_light = 0x7f0603cd;

  public static final int switch_thumb_normal_material_dark = 0x7f0603ce;

  public static final int switch_thumb_normal_material_light = 0x7f0603cf;

  public static final int tooltip_background_dark = 0x7f0603e2;

  public static final int tooltip_background_light = 0x7f0603e3;

  /**
   * The private constructor stops any instance from being made outside this class, and no code
   * here creates one, so the fields are reached only through the class name.
   */
  private R$color() {}
}
