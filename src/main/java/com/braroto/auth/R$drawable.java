/*
 * Maps drawable names to int identifiers held as compile-time constants. No state changes and
 * nothing runs at startup, because every field is static final and the only constructor is
 * private. Each value follows Android's packed resource-ID layout: a top byte of 0x7f, a type byte
 * that is 0x08 for every entry here, and a 16-bit entry index in the low half. The values rise
 * strictly from one field to the next with no duplicates, but the entry indices skip many numbers,
 * so each identifier has to be read by its field name.
 */
package com.braroto.auth;

/**
 * The class is final and holds only static fields, so there is nothing to subclass or instantiate.
 * Each field is a static final int set from a literal, so Java copies its value into every class
 * that reads it at compile time. A changed number here only reaches those callers once they are
 * recompiled too.
 */
public final class R$drawable {
  /**
   * Worked decode of the first entry: 0x7f080041 splits into 0x7f, 0x08 and 0x0041, so its entry
   * index is 65. As a signed int it equals 127 × 16777216 + 8 × 65536 + 65 = 2131230785. The top
   * byte is below 0x80, so every value in the class is positive.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080041;

  public static final int abc_action_bar_item_background_material = 0x7f080042;

  public static final int abc_btn_borderless_material = 0x7f080043;

  public static final int abc_btn_check_material = 0x7f080044;

  /**
   * Neighbouring entries in this stretch differ by one in the low half, for example index 68 to
   * 69. The run from 0x41 to 0x8f therefore holds 0x8f − 0x41 + 1 = 79 consecutive constants.
   */
  public static final int abc_btn_check_material_anim = 0x7f080045;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080046;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080047;

  public static final int abc_btn_colored_material = 0x7f080048;

  public static final int abc_btn_default_mtrl_shape = 0x7f080049;

  public static final int abc_btn_radio_material = 0x7f08004a;

  public static final int abc_btn_radio_material_anim = 0x7f08004b;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08004c;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08004d;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08004e;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08004f;

  public static final int abc_cab_background_internal_bg = 0x7f080050;

  public static final int abc_cab_background_top_material = 0x7f080051;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080052;

  public static final int abc_control_background_material = 0x7f080053;

  public static final int abc_dialog_material_background = 0x7f080054;

  public static final int abc_edit_text_material = 0x7f080055;

  public static final int abc_ic_ab_back_material = 0x7f080056;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080057;

  public static final int abc_ic_clear_material = 0x7f080058;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080059;

  public static final int abc_ic_go_search_api_material = 0x7f08005a;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08005b;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08005c;

  public static final int abc_ic_menu_overflow_material = 0x7f08005d;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08005e;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08005f;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080060;

  public static final int abc_ic_search_api_material = 0x7f080061;

  public static final int abc_ic_voice_search_api_material = 0x7f080062;

  public static final int abc_item_background_holo_dark = 0x7f080063;

  public static final int abc_item_background_holo_light = 0x7f080064;

  public static final int abc_list_divider_material = 0x7f080065;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080066;

  public static final int abc_list_focused_holo = 0x7f080067;

  public static final int abc_list_longpressed_holo = 0x7f080068;

  public static final int abc_list_pressed_holo_dark = 0x7f080069;

  public static final int abc_list_pressed_holo_light = 0x7f08006a;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f08006b;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f08006c;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f08006d;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08006e;

  public static final int abc_list_selector_holo_dark = 0x7f08006f;

  public static final int abc_list_selector_holo_light = 0x7f080070;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080071;

  public static final int abc_popup_background_mtrl_mult = 0x7f080072;

  public static final int abc_ratingbar_indicator_material = 0x7f080073;

  public static final int abc_ratingbar_material = 0x7f080074;

  public static final int abc_ratingbar_small_material = 0x7f080075;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080076;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080077;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080078;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080079;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08007a;

  public static final int abc_seekbar_thumb_material = 0x7f08007b;

  public static final int abc_seekbar_tick_mark_material = 0x7f08007c;

  public static final int abc_seekbar_track_material = 0x7f08007d;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08007e;

  public static final int abc_spinner_textfield_background_material = 0x7f08007f;

  public static final int abc_star_black_48dp = 0x7f080080;

  public static final int abc_star_half_black_48dp = 0x7f080081;

  public static final int abc_switch_thumb_material = 0x7f080082;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080083;

  public static final int abc_tab_indicator_material = 0x7f080084;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080085;

  public static final int abc_text_cursor_material = 0x7f080086;

  public static final int abc_text_select_handle_left_mtrl = 0x7f080087;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f080088;

  public static final int abc_text_select_handle_right_mtrl = 0x7f080089;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08008a;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f08008b;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08008c;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08008d;

  public static final int abc_textfield_search_material = 0x7f08008e;

  public static final int abc_vector_test = 0x7f08008f;

  /**
   * The index jumps here from 0x08f (143) to 0x12c (300), so indices are not dense. An identifier
   * cannot be derived by adding an offset to another one; it has to be taken from its named field.
   */
  public static final int avd_hide_password = 0x7f08012c;

  public static final int avd_show_password = 0x7f08012d;

  public static final int background_round_2_gray_200 = 0x7f08013e;

  public static final int background_round_2_gray_50 = 0x7f08013f;

  /**
   * After 0x13f (319) comes 0x141 (321), leaving 320 unassigned. Entries that sit next to each
   * other need not differ by one.
   */
  public static final int background_round_gray_100 = 0x7f080141;

  public static final int background_round_gray_900 = 0x7f080142;

  public static final int background_round_yello_300 = 0x7f080143;

  /**
   * 0x15c (348) follows 0x143 (323), with 24 indices between them unused by any field of this
   * class.
   */
  public static final int bg_bottom_sheet_dialog_fragment = 0x7f08015c;

  public static final int bg_btn_man_woman_selection = 0x7f08015d;

  public static final int bg_gray_50_rounded_4_blue_100 = 0x7f080164;

  public static final int bg_gray_50_rounded_4_gray_300 = 0x7f080165;

  public static final int bg_round_gray50 = 0x7f080184;

  public static final int bg_rounded_4_gray_50 = 0x7f080185;

  public static final int bg_user_account_info = 0x7f080192;

  public static final int bg_white_rounded_2_blue_100 = 0x7f080193;

  public static final int bg_white_rounded_2_gray_200 = 0x7f080194;

  /**
   * Indices 0x1cf through 0x1d6 (463 to 470) are eight consecutive values, one for each of the
   * next eight fields.
   */
  public static final int btn_check = 0x7f0801cf;

  public static final int btn_check_18 = 0x7f0801d0;

  public static final int btn_check_disabled_18_x_18 = 0x7f0801d1;

  public static final int btn_check_off = 0x7f0801d2;

  public static final int btn_check_off_18_x_18 = 0x7f0801d3;

  public static final int btn_check_on = 0x7f0801d4;

  public static final int btn_check_on_18_x_18 = 0x7f0801d5;

  public static final int btn_check_on_d = 0x7f0801d6;

  /**
   * After 0x1d6 (470) the index resumes at 0x1d8 (472), so 471 belongs to no field here. The four
   * values from 472 to 475 are then contiguous.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0801d8;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0801d9;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0801da;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801db;

  /**
   * Index 0x23b is 571, a jump of 96 from 0x1db (475) on the previous field.
   */
  public static final int btn_main_search = 0x7f08023b;

  public static final int btn_radio_off_mtrl = 0x7f080253;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080254;

  /**
   * 0x254 (596) is followed by 0x256 (598), skipping 597. The values still increase strictly
   * across this skip, as they do everywhere else in the list.
   */
  public static final int btn_radio_on_mtrl = 0x7f080256;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080257;

  public static final int btn_radiobtn = 0x7f080258;

  public static final int btn_radiobtn_off = 0x7f080259;

  public static final int btn_radiobtn_on = 0x7f08025a;

  public static final int btn_radiobtn_on_d = 0x7f08025b;

  /**
   * 0x290 and 0x291 (656 and 657) sit 53 values above 0x25b (603).
   */
  public static final int btn_title_close = 0x7f080290;

  public static final int btn_top_back = 0x7f080291;

  /**
   * 0x2b6 to 0x2bf (694 to 703) are ten consecutive indices, one per field through
   * button_secondary_full_width_left.
   */
  public static final int button_check = 0x7f0802b6;

  public static final int button_circle = 0x7f0802b7;

  public static final int button_default = 0x7f0802b8;

  public static final int button_facebook = 0x7f0802b9;

  public static final int button_primary = 0x7f0802ba;

  public static final int button_primary_full_width = 0x7f0802bb;

  public static final int button_radio = 0x7f0802bc;

  public static final int button_secondary = 0x7f0802bd;

  public static final int button_secondary_full_width = 0x7f0802be;

  public static final int button_secondary_full_width_left = 0x7f0802bf;

  /**
   * 0x2c5 (709) lies six above 0x2bf (703), so five indices in between are unassigned here.
   */
  public static final int check_blue_selector = 0x7f0802c5;

  /**
   * The 23 constants starting here run without a break from 0x2d0 (720) to 0x2e6 (742). 742 − 720
   * + 1 = 23, which matches the field count.
   */
  public static final int com_facebook_auth_dialog_background = 0x7f0802d0;

  public static final int com_facebook_auth_dialog_cancel_background = 0x7f0802d1;

  public static final int com_facebook_auth_dialog_header_background = 0x7f0802d2;

  public static final int com_facebook_button_background = 0x7f0802d3;

  public static final int com_facebook_button_icon = 0x7f0802d4;

  public static final int com_facebook_button_like_background = 0x7f0802d5;

  public static final int com_facebook_button_like_icon_selected = 0x7f0802d6;

  public static final int com_facebook_button_send_background = 0x7f0802d7;

  public static final int com_facebook_button_send_icon_blue = 0x7f0802d8;

  public static final int com_facebook_button_send_icon_white = 0x7f0802d9;

  public static final int com_facebook_close = 0x7f0802da;

  public static final int com_facebook_favicon_blue = 0x7f0802db;

  public static final int com_facebook_profile_picture_blank_portrait = 0x7f0802dc;

  public static final int com_facebook_profile_picture_blank_square = 0x7f0802dd;

  public static final int com_facebook_send_button_icon = 0x7f0802de;

  public static final int com_facebook_tooltip_black_background = 0x7f0802df;

  public static final int com_facebook_tooltip_black_bottomnub = 0x7f0802e0;

  public static final int com_facebook_tooltip_black_topnub = 0x7f0802e1;

  public static final int com_facebook_tooltip_black_xout = 0x7f0802e2;

  public static final int com_facebook_tooltip_blue_background = 0x7f0802e3;

  public static final int com_facebook_tooltip_blue_bottomnub = 0x7f0802e4;

  public static final int com_facebook_tooltip_blue_topnub = 0x7f0802e5;

  public static final int com_facebook_tooltip_blue_xout = 0x7f0802e6;

  /**
   * Nineteen consecutive indices follow, 0x2e9 (745) through 0x2fb (763), after a skip of two
   * values, 743 and 744.
   */
  public static final int common_full_open_on_phone = 0x7f0802e9;

  public static final int common_google_signin_btn_icon_dark = 0x7f0802ea;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f0802eb;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f0802ec;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0802ed;

  public static final int common_google_signin_btn_icon_disabled = 0x7f0802ee;

  public static final int common_google_signin_btn_icon_light = 0x7f0802ef;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f0802f0;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f0802f1;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0802f2;

  public static final int common_google_signin_btn_text_dark = 0x7f0802f3;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f0802f4;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f0802f5;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0802f6;

  public static final int common_google_signin_btn_text_disabled = 0x7f0802f7;

  public static final int common_google_signin_btn_text_light = 0x7f0802f8;

  public static final int common_google_signin_btn_text_light_focused = 0x7f0802f9;

  public static final int common_google_signin_btn_text_light_normal = 0x7f0802fa;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f0802fb;

  /**
   * 0x30b to 0x30f is 779 to 783, five fields in a row. The index then skips to 0x312 (786).
   */
  public static final int design_fab_background = 0x7f08030b;

  public static final int design_ic_visibility = 0x7f08030c;

  public static final int design_ic_visibility_off = 0x7f08030d;

  public static final int design_password_eye = 0x7f08030e;

  public static final int design_snackbar_background = 0x7f08030f;

  public static final int dropdown_form = 0x7f080312;

  public static final int edit_text_background = 0x7f080313;

  public static final int edit_text_large_background = 0x7f080314;

  /**
   * 0x334 is 820, 32 above 0x314 (788) on the previous field.
   */
  public static final int find_password_tab_color = 0x7f080334;

  public static final int googleg_disabled_color_18 = 0x7f08033a;

  public static final int googleg_standard_color_18 = 0x7f08033b;

  public static final int gradient_date_wheel_divider = 0x7f08033c;

  public static final int gradient_on_auth_register_progress_bar = 0x7f08033d;

  public static final int gray_bottom_corner_bg = 0x7f08033f;

  /**
   * 0x351 (849) comes 18 after 0x33f (831), the value just above it.
   */
  public static final int ic_arrow_back_black_24 = 0x7f080351;

  public static final int ic_cash_14_yellow = 0x7f08035a;

  public static final int ic_cash_18_new_coin = 0x7f08035b;

  public static final int ic_clear_black_24 = 0x7f08035f;

  public static final int ic_clock_black_24dp = 0x7f080360;

  public static final int ic_dot = 0x7f080376;

  public static final int ic_down_gray = 0x7f080378;

  public static final int ic_general_cash_18 = 0x7f080386;

  public static final int ic_general_caution_14 = 0x7f08038a;

  public static final int ic_general_check_blue_100 = 0x7f08038f;

  public static final int ic_general_check_gray_500 = 0x7f080390;

  public static final int ic_general_check_orange_100 = 0x7f080391;

  public static final int ic_general_info_14 = 0x7f080395;

  public static final int ic_general_rounddelete_24_gray = 0x7f080398;

  public static final int ic_general_visibility_off = 0x7f08039a;

  public static final int ic_general_visibility_on = 0x7f08039b;

  public static final int ic_home_faq = 0x7f0803af;

  public static final int ic_join_facebook_white = 0x7f0803b4;

  public static final int ic_join_google = 0x7f0803b5;

  public static final int ic_join_kakao = 0x7f0803b6;

  public static final int ic_keyboard_black_24dp = 0x7f0803b7;

  public static final int ic_link_gray = 0x7f0803c2;

  /**
   * The values keep rising here even though the names are not in alphabetical order: 0x3dc (988)
   * precedes 0x3dd (989). Searching by name order alone can therefore miss an entry.
   */
  public static final int ic_login_quatavo = 0x7f0803dc;

  public static final int ic_login_facebook = 0x7f0803dd;

  public static final int ic_login_google = 0x7f0803de;

  public static final int ic_login_kakao = 0x7f0803df;

  public static final int ic_m3_chip_check = 0x7f0803e1;

  public static final int ic_m3_chip_checked_circle = 0x7f0803e2;

  public static final int ic_m3_chip_close = 0x7f0803e3;

  public static final int ic_menu_gray = 0x7f0803e9;

  public static final int ic_mtrl_checked_circle = 0x7f0803ee;

  public static final int ic_mtrl_chip_checked_black = 0x7f0803ef;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0803f0;

  public static final int ic_mtrl_chip_close_circle = 0x7f0803f1;

  /**
   * 0x402, 0x406, 0x40b, 0x40f and 0x412 (1026, 1030, 1035, 1039 and 1042) are spaced unevenly,
   * another place where the step between neighbours cannot be predicted.
   */
  public static final int ic_new_facebook = 0x7f080402;

  public static final int ic_new_google = 0x7f080406;

  public static final int ic_new_kakao = 0x7f08040b;

  public static final int ic_new_mail = 0x7f08040f;

  public static final int ic_new_userid = 0x7f080412;

  public static final int ic_search_black_24 = 0x7f08042d;

  public static final int ic_share_kakao = 0x7f080433;

  /**
   * 0x492 is 1170, a jump of 95 from 0x433 (1075).
   */
  public static final int icon_close_gray = 0x7f080492;

  /**
   * 0x4aa is 1194. The three values after it, 0x4c2 to 0x4c4 (1218 to 1220), are consecutive.
   */
  public static final int img_backreward_68_x_68 = 0x7f0804aa;

  public static final int img_dropdown = 0x7f0804c2;

  public static final int img_dropdown_down = 0x7f0804c3;

  public static final int img_dropdown_up = 0x7f0804c4;

  public static final int img_general_kakaoemailcheck = 0x7f0804cb;

  public static final int img_join_circle_popup = 0x7f0804d9;

  public static final int img_login = 0x7f0804e5;

  public static final int img_noaccount = 0x7f080504;

  public static final int img_phone_68_x_68 = 0x7f08050e;

  public static final int img_signin = 0x7f08054a;

  public static final int img_tooltip = 0x7f08056c;

  public static final int img_warning_68_x_68 = 0x7f080573;

  public static final int img_welcome_68_x_68 = 0x7f080574;

  public static final int img_withdrawal = 0x7f080575;

  /**
   * 0x578 to 0x57a (1400 to 1402) follow 0x575 (1397), with two indices skipped.
   */
  public static final int input_form = 0x7f080578;

  public static final int input_form_selector_delete = 0x7f080579;

  public static final int input_form_selector_password = 0x7f08057a;

  /**
   * The eleven values 0x587 through 0x591 (1415 to 1425) are contiguous, one per field.
   */
  public static final int m3_appbar_background = 0x7f080587;

  public static final int m3_avd_hide_password = 0x7f080588;

  public static final int m3_avd_show_password = 0x7f080589;

  public static final int m3_password_eye = 0x7f08058a;

  public static final int m3_popupmenu_background_overlay = 0x7f08058b;

  public static final int m3_radiobutton_ripple = 0x7f08058c;

  public static final int m3_selection_control_ripple = 0x7f08058d;

  public static final int m3_tabs_background = 0x7f08058e;

  public static final int m3_tabs_line_indicator = 0x7f08058f;

  public static final int m3_tabs_rounded_line_indicator = 0x7f080590;

  public static final int m3_tabs_transparent_background = 0x7f080591;

  /**
   * 0x593 to 0x59c (1427 to 1436) are ten contiguous indices, after a one-value skip at 1426.
   */
  public static final int material_cursor_drawable = 0x7f080593;

  public static final int material_ic_calendar_black_24dp = 0x7f080594;

  public static final int material_ic_clear_black_24dp = 0x7f080595;

  public static final int material_ic_edit_black_24dp = 0x7f080596;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080597;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080598;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080599;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08059a;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08059b;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08059c;

  /**
   * The run from 0x5a4 to 0x5d1 (1444 to 1489) is unbroken. 1489 − 1444 + 1 = 46 fields without a
   * gap.
   */
  public static final int messenger_bubble_large_blue = 0x7f0805a4;

  public static final int messenger_bubble_large_white = 0x7f0805a5;

  public static final int messenger_bubble_small_blue = 0x7f0805a6;

  public static final int messenger_bubble_small_white = 0x7f0805a7;

  public static final int messenger_button_blue_bg_round = 0x7f0805a8;

  public static final int messenger_button_blue_bg_selector = 0x7f0805a9;

  public static final int messenger_button_send_round_shadow = 0x7f0805aa;

  public static final int messenger_button_white_bg_round = 0x7f0805ab;

  public static final int messenger_button_white_bg_selector = 0x7f0805ac;

  public static final int mtrl_bottomsheet_drag_handle = 0x7f0805ad;

  public static final int mtrl_checkbox_button = 0x7f0805ae;

  public static final int mtrl_checkbox_button_checked_unchecked = 0x7f0805af;

  public static final int mtrl_checkbox_button_icon = 0x7f0805b0;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f0805b1;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f0805b2;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f0805b3;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f0805b4;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f0805b5;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f0805b6;

  public static final int mtrl_checkbox_button_unchecked_checked = 0x7f0805b7;

  public static final int mtrl_dialog_background = 0x7f0805b8;

  public static final int mtrl_dropdown_arrow = 0x7f0805b9;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0805ba;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0805bb;

  public static final int mtrl_ic_cancel = 0x7f0805bc;

  public static final int mtrl_ic_check_mark = 0x7f0805bd;

  public static final int mtrl_ic_checkbox_checked = 0x7f0805be;

  public static final int mtrl_ic_checkbox_unchecked = 0x7f0805bf;

  public static final int mtrl_ic_error = 0x7f0805c0;

  public static final int mtrl_ic_indeterminate = 0x7f0805c1;

  public static final int mtrl_navigation_bar_item_background = 0x7f0805c2;

  public static final int mtrl_popupmenu_background = 0x7f0805c3;

  public static final int mtrl_popupmenu_background_overlay = 0x7f0805c4;

  public static final int mtrl_switch_thumb = 0x7f0805c5;

  public static final int mtrl_switch_thumb_checked = 0x7f0805c6;

  public static final int mtrl_switch_thumb_checked_pressed = 0x7f0805c7;

  public static final int mtrl_switch_thumb_checked_unchecked = 0x7f0805c8;

  public static final int mtrl_switch_thumb_pressed = 0x7f0805c9;

  public static final int mtrl_switch_thumb_pressed_checked = 0x7f0805ca;

  public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f0805cb;

  public static final int mtrl_switch_thumb_unchecked = 0x7f0805cc;

  public static final int mtrl_switch_thumb_unchecked_checked = 0x7f0805cd;

  public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f0805ce;

  public static final int mtrl_switch_track = 0x7f0805cf;

  public static final int mtrl_switch_track_decoration = 0x7f0805d0;

  public static final int mtrl_tabs_default_indicator = 0x7f0805d1;

  public static final int navigation_empty_icon = 0x7f0805d8;

  /**
   * 0x5e8 to 0x5f3 (1512 to 1523) are twelve consecutive values, one for each field through
   * notify_panel_notification_icon_bg.
   */
  public static final int notification_action_background = 0x7f0805e8;

  public static final int notification_bg = 0x7f0805e9;

  public static final int notification_bg_low = 0x7f0805ea;

  public static final int notification_bg_low_normal = 0x7f0805eb;

  public static final int notification_bg_low_pressed = 0x7f0805ec;

  public static final int notification_bg_normal = 0x7f0805ed;

  public static final int notification_bg_normal_pressed = 0x7f0805ee;

  public static final int notification_icon_background = 0x7f0805ef;

  public static final int notification_template_icon_bg = 0x7f0805f0;

  public static final int notification_template_icon_low_bg = 0x7f0805f1;

  public static final int notification_tile_bg = 0x7f0805f2;

  public static final int notify_panel_notification_icon_bg = 0x7f0805f3;

  /**
   * 0x677 is 1655, which leaves 131 indices unused after 0x5f3 (1523).
   */
  public static final int scrollbar = 0x7f080677;

  public static final int selection_band_overlay = 0x7f080685;

  public static final int selector_transparent = 0x7f080689;

  public static final int selector_white_100 = 0x7f08068c;

  /**
   * 0x6af is 1711, and the two fields after it take 0x6b1 and 0x6b2 (1713 and 1714), so 1712 is
   * unassigned.
   */
  public static final int test_level_drawable = 0x7f0806af;

  public static final int tooltip_frame_dark = 0x7f0806b1;

  public static final int tooltip_frame_light = 0x7f0806b2;

  /**
   * This is the last and largest value. 0x790 is index 1936, 222 above 0x6b2 (1714), and as a
   * signed int it equals 2130706432 + 524288 + 1936 = 2131232656.
   */
  public static final int white_top_corner_bg = 0x7f080790;

  /**
   * The constructor is private and empty, so no instance can be created outside the class. The
   * static fields need no object to be read.
   */
  private R$drawable() {
  }
}
