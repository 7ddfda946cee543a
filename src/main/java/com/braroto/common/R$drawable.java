/*
 * Maps drawable names to int identifiers held as static final fields of a final class with a
 * private constructor. Almost all fields are initialised inline, sorted by name with strictly
 * ascending values; the last five are blank finals set in the static initializer, and their values
 * slot into the same ascending sequence at the place their names would sort to. Every value in the
 * class is distinct, so an identifier found here names exactly one field. Inline fields are
 * compile-time constants that other classes embed when built, while the five static-block fields
 * are read when accessed.
 */
package com.braroto.common;

/**
 * Declares 223 int fields in total, 218 with inline values and 5 assigned in the static block, and
 * no members besides the private constructor.
 */
public final class R$drawable {
    /**
     * The abc_ entries occupy 79 consecutive values, 2131230785 through 2131230863, one step per
     * line down to abc_vector_test.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230785;
    public static final int abc_action_bar_item_background_material = 2131230786;
    public static final int abc_btn_borderless_material = 2131230787;
    public static final int abc_btn_check_material = 2131230788;
    public static final int abc_btn_check_material_anim = 2131230789;
    /**
     * Frame-numbered names sort as text, so the _000 variant gets 2131230790 and the _015 variant
     * the next value, 2131230791.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230790;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230791;
    public static final int abc_btn_colored_material = 2131230792;
    public static final int abc_btn_default_mtrl_shape = 2131230793;
    public static final int abc_btn_radio_material = 2131230794;
    public static final int abc_btn_radio_material_anim = 2131230795;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230796;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230797;
    /**
     * The suffixes _00001 and _00012 also compare character by character, giving 2131230798 and
     * 2131230799.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230798;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230799;
    public static final int abc_cab_background_internal_bg = 2131230800;
    public static final int abc_cab_background_top_material = 2131230801;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230802;
    public static final int abc_control_background_material = 2131230803;
    public static final int abc_dialog_material_background = 2131230804;
    public static final int abc_edit_text_material = 2131230805;
    public static final int abc_ic_ab_back_material = 2131230806;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230807;
    public static final int abc_ic_clear_material = 2131230808;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230809;
    public static final int abc_ic_go_search_api_material = 2131230810;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230811;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230812;
    public static final int abc_ic_menu_overflow_material = 2131230813;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230814;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230815;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230816;
    public static final int abc_ic_search_api_material = 2131230817;
    public static final int abc_ic_voice_search_api_material = 2131230818;
    public static final int abc_item_background_holo_dark = 2131230819;
    public static final int abc_item_background_holo_light = 2131230820;
    public static final int abc_list_divider_material = 2131230821;
    public static final int abc_list_divider_mtrl_alpha = 2131230822;
    public static final int abc_list_focused_holo = 2131230823;
    public static final int abc_list_longpressed_holo = 2131230824;
    public static final int abc_list_pressed_holo_dark = 2131230825;
    public static final int abc_list_pressed_holo_light = 2131230826;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230827;
    public static final int abc_list_selector_background_transition_holo_light = 2131230828;
    public static final int abc_list_selector_disabled_holo_dark = 2131230829;
    public static final int abc_list_selector_disabled_holo_light = 2131230830;
    public static final int abc_list_selector_holo_dark = 2131230831;
    public static final int abc_list_selector_holo_light = 2131230832;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230833;
    public static final int abc_popup_background_mtrl_mult = 2131230834;
    public static final int abc_ratingbar_indicator_material = 2131230835;
    public static final int abc_ratingbar_material = 2131230836;
    public static final int abc_ratingbar_small_material = 2131230837;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230838;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230839;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230840;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230841;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230842;
    public static final int abc_seekbar_thumb_material = 2131230843;
    public static final int abc_seekbar_tick_mark_material = 2131230844;
    public static final int abc_seekbar_track_material = 2131230845;
    public static final int abc_spinner_mtrl_am_alpha = 2131230846;
    public static final int abc_spinner_textfield_background_material = 2131230847;
    public static final int abc_star_black_48dp = 2131230848;
    public static final int abc_star_half_black_48dp = 2131230849;
    public static final int abc_switch_thumb_material = 2131230850;
    public static final int abc_switch_track_mtrl_alpha = 2131230851;
    public static final int abc_tab_indicator_material = 2131230852;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230853;
    public static final int abc_text_cursor_material = 2131230854;
    public static final int abc_text_select_handle_left_mtrl = 2131230855;
    public static final int abc_text_select_handle_middle_mtrl = 2131230856;
    public static final int abc_text_select_handle_right_mtrl = 2131230857;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230858;
    public static final int abc_textfield_default_mtrl_alpha = 2131230859;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230860;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230861;
    public static final int abc_textfield_search_material = 2131230862;
    public static final int abc_vector_test = 2131230863;
    /**
     * After the abc_ run ends at 2131230863 the next value is 2131231020, so neighbouring fields
     * can differ by far more than one; only ascending order holds across the whole list.
     */
    public static final int avd_hide_password = 2131231020;
    public static final int avd_show_password = 2131231021;
    /**
     * The five background_round_ names take 2131231038, 2131231039, then 2131231041 to 2131231043;
     * no field here holds 2131231040.
     */
    public static final int background_round_2_gray_200 = 2131231038;
    public static final int background_round_2_gray_50 = 2131231039;
    public static final int background_round_gray_100 = 2131231041;
    public static final int background_round_gray_900 = 2131231042;
    public static final int background_round_yello_300 = 2131231043;
    public static final int btn_check = 2131231183;
    /**
     * btn_check_18 sorts before btn_check_disabled_18_x_18 because the character 1 precedes d, so
     * it takes 2131231184 and the disabled variant 2131231185.
     */
    public static final int btn_check_18 = 2131231184;
    public static final int btn_check_disabled_18_x_18 = 2131231185;
    public static final int btn_check_off = 2131231186;
    public static final int btn_check_off_18_x_18 = 2131231187;
    public static final int btn_check_on = 2131231188;
    public static final int btn_check_on_18_x_18 = 2131231189;
    public static final int btn_check_on_d = 2131231190;
    /**
     * The btn_checkbox_ values 2131231192 to 2131231195 are consecutive; the static-block field
     * btn_main_search, 2131231291, falls after them and before btn_radio_off_mtrl at 2131231315,
     * matching alphabetical order.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231192;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231193;
    public static final int btn_checkbox_unchecked_mtrl = 2131231194;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231195;
    /**
     * btn_radio_off_mtrl is 2131231315, the off-to-on animation 2131231316 and btn_radio_on_mtrl
     * 2131231318; no field in this class holds 2131231317.
     */
    public static final int btn_radio_off_mtrl = 2131231315;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231316;
    public static final int btn_radio_on_mtrl = 2131231318;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231319;
    /**
     * The btn_radiobtn_ group runs 2131231320 to 2131231323; btn_top_back, set later to
     * 2131231377, lies between it and button_primary at 2131231418 since btn_t sorts after btn_r
     * and before bu.
     */
    public static final int btn_radiobtn = 2131231320;
    public static final int btn_radiobtn_off = 2131231321;
    public static final int btn_radiobtn_on = 2131231322;
    public static final int btn_radiobtn_on_d = 2131231323;
    /**
     * Six button_ entries take consecutive values 2131231418 through 2131231423.
     */
    public static final int button_primary = 2131231418;
    public static final int button_primary_full_width = 2131231419;
    public static final int button_radio = 2131231420;
    public static final int button_secondary = 2131231421;
    public static final int button_secondary_full_width = 2131231422;
    public static final int button_secondary_full_width_left = 2131231423;
    /**
     * The design_ entries run 2131231499 to 2131231503, and dropdown_form follows at 2131231506.
     */
    public static final int design_fab_background = 2131231499;
    public static final int design_ic_visibility = 2131231500;
    public static final int design_ic_visibility_off = 2131231501;
    public static final int design_password_eye = 2131231502;
    public static final int design_snackbar_background = 2131231503;
    public static final int dropdown_form = 2131231506;
    public static final int gradient_date_wheel_divider = 2131231548;
    /**
     * Icon entries are sparse: ic_arrow_back_black_24 is 2131231569 and ic_clear_black_24 is
     * 2131231583, a gap of 14.
     */
    public static final int ic_arrow_back_black_24 = 2131231569;
    public static final int ic_clear_black_24 = 2131231583;
    public static final int ic_clock_black_24dp = 2131231584;
    public static final int ic_down_gray = 2131231608;
    public static final int ic_general_rounddelete_24_gray = 2131231640;
    public static final int ic_general_visibility_off = 2131231642;
    public static final int ic_general_visibility_on = 2131231643;
    /**
     * ic_home_faq from the static block, 2131231663, sits between ic_general_visibility_on at
     * 2131231643 and this field at 2131231671, and ic_menu_gray, 2131231721, lies between
     * ic_m3_chip_close at 2131231715 and ic_mtrl_checked_circle at 2131231726.
     */
    public static final int ic_keyboard_black_24dp = 2131231671;
    public static final int ic_m3_chip_check = 2131231713;
    public static final int ic_m3_chip_checked_circle = 2131231714;
    public static final int ic_m3_chip_close = 2131231715;
    public static final int ic_mtrl_checked_circle = 2131231726;
    public static final int ic_mtrl_chip_checked_black = 2131231727;
    public static final int ic_mtrl_chip_checked_circle = 2131231728;
    public static final int ic_mtrl_chip_close_circle = 2131231729;
    /**
     * icon_close_gray, 2131231890, falls between this field at 2131231789 and img_dropdown at
     * 2131231938, since an underscore sorts before o and c sorts before m.
     */
    public static final int ic_search_black_24 = 2131231789;
    /**
     * The img_dropdown entries take three consecutive values, 2131231938 to 2131231940.
     */
    public static final int img_dropdown = 2131231938;
    public static final int img_dropdown_down = 2131231939;
    public static final int img_dropdown_up = 2131231940;
    /**
     * input_form and its two selector variants take 2131232120 to 2131232122.
     */
    public static final int input_form = 2131232120;
    public static final int input_form_selector_delete = 2131232121;
    public static final int input_form_selector_password = 2131232122;
    /**
     * The m3_ entries run 2131232135 to 2131232145 without a break, eleven values for eleven
     * names.
     */
    public static final int m3_appbar_background = 2131232135;
    public static final int m3_avd_hide_password = 2131232136;
    public static final int m3_avd_show_password = 2131232137;
    public static final int m3_password_eye = 2131232138;
    public static final int m3_popupmenu_background_overlay = 2131232139;
    public static final int m3_radiobutton_ripple = 2131232140;
    public static final int m3_selection_control_ripple = 2131232141;
    public static final int m3_tabs_background = 2131232142;
    public static final int m3_tabs_line_indicator = 2131232143;
    public static final int m3_tabs_rounded_line_indicator = 2131232144;
    public static final int m3_tabs_transparent_background = 2131232145;
    /**
     * The material_ entries start at 2131232147; the arrow icons keep name order, so left precedes
     * next, previous and right at 2131232151 to 2131232154.
     */
    public static final int material_cursor_drawable = 2131232147;
    public static final int material_ic_calendar_black_24dp = 2131232148;
    public static final int material_ic_clear_black_24dp = 2131232149;
    public static final int material_ic_edit_black_24dp = 2131232150;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232151;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232152;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232153;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232154;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131232155;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131232156;
    /**
     * The mtrl_ entries form an unbroken run from 2131232173 to 2131232209, one value per line for
     * 37 names.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131232173;
    /**
     * A name sorts before any longer name it prefixes, so mtrl_checkbox_button is 2131232174 and
     * mtrl_checkbox_button_checked_unchecked is 2131232175.
     */
    public static final int mtrl_checkbox_button = 2131232174;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131232175;
    public static final int mtrl_checkbox_button_icon = 2131232176;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131232177;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131232178;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131232179;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232180;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131232181;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131232182;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131232183;
    public static final int mtrl_dialog_background = 2131232184;
    public static final int mtrl_dropdown_arrow = 2131232185;
    public static final int mtrl_ic_arrow_drop_down = 2131232186;
    public static final int mtrl_ic_arrow_drop_up = 2131232187;
    public static final int mtrl_ic_cancel = 2131232188;
    public static final int mtrl_ic_check_mark = 2131232189;
    public static final int mtrl_ic_checkbox_checked = 2131232190;
    public static final int mtrl_ic_checkbox_unchecked = 2131232191;
    public static final int mtrl_ic_error = 2131232192;
    public static final int mtrl_ic_indeterminate = 2131232193;
    public static final int mtrl_navigation_bar_item_background = 2131232194;
    public static final int mtrl_popupmenu_background = 2131232195;
    public static final int mtrl_popupmenu_background_overlay = 2131232196;
    /**
     * The ten mtrl_switch_thumb names cover 2131232197 to 2131232206 in plain name order.
     */
    public static final int mtrl_switch_thumb = 2131232197;
    public static final int mtrl_switch_thumb_checked = 2131232198;
    public static final int mtrl_switch_thumb_checked_pressed = 2131232199;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131232200;
    public static final int mtrl_switch_thumb_pressed = 2131232201;
    public static final int mtrl_switch_thumb_pressed_checked = 2131232202;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131232203;
    public static final int mtrl_switch_thumb_unchecked = 2131232204;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131232205;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131232206;
    public static final int mtrl_switch_track = 2131232207;
    public static final int mtrl_switch_track_decoration = 2131232208;
    public static final int mtrl_tabs_default_indicator = 2131232209;
    public static final int navigation_empty_icon = 2131232216;
    /**
     * The notification_ entries run 2131232232 to 2131232242, and
     * notify_panel_notification_icon_bg takes the next value, 2131232243, since i precedes y after
     * the shared prefix notif.
     */
    public static final int notification_action_background = 2131232232;
    public static final int notification_bg = 2131232233;
    public static final int notification_bg_low = 2131232234;
    public static final int notification_bg_low_normal = 2131232235;
    public static final int notification_bg_low_pressed = 2131232236;
    public static final int notification_bg_normal = 2131232237;
    public static final int notification_bg_normal_pressed = 2131232238;
    public static final int notification_icon_background = 2131232239;
    public static final int notification_template_icon_bg = 2131232240;
    public static final int notification_template_icon_low_bg = 2131232241;
    public static final int notification_tile_bg = 2131232242;
    public static final int notify_panel_notification_icon_bg = 2131232243;
    /**
     * The last inline values are sparse: scrollbar is 2131232375, selector_transparent 2131232393,
     * and tooltip_frame_light is the largest in the class at 2131232434.
     */
    public static final int scrollbar = 2131232375;
    public static final int selector_transparent = 2131232393;
    public static final int selector_white_100 = 2131232396;
    public static final int test_level_drawable = 2131232431;
    public static final int tooltip_frame_dark = 2131232433;
    public static final int tooltip_frame_light = 2131232434;
    /**
     * Blank finals: each must get exactly one assignment in the static block before the class
     * finishes initialising, cannot serve as a switch case label, and is read by other classes at
     * run time instead of being embedded as a constant.
     */
    public static final int btn_main_search;
    public static final int btn_top_back;
    public static final int ic_home_faq;
    public static final int ic_menu_gray;
    public static final int icon_close_gray;

    static {
        // These values do not follow the declaration position of the fields but do fit the overall
        // name ordering, and each differs from every inline value.
        btn_main_search = 2131231291;
        btn_top_back = 2131231377;
        ic_home_faq = 2131231663;
        ic_menu_gray = 2131231721;
        icon_close_gray = 2131231890;
    }

    /**
     * Private constructor keeps the class uninstantiable; all access goes through the static
     * fields.
     */
    private R$drawable() {
    }
}
