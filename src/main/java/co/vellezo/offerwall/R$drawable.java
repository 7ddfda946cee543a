/*
 * Maps drawable names to fixed int identifiers so that other code can refer to a drawable by
 * constant instead of by string. Every member is a public static final int set from a literal, so
 * javac copies each value into any class that reads it. A class compiled against an older copy
 * keeps the old numbers until it is recompiled too. The class holds no state and has no methods;
 * the private constructor leaves the constants as the only usable part.
 */
package co.vellezo.offerwall;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated, so the only way to use it is static access such as R$drawable.circle. All fields
 * are compile-time constants, so they may also appear as case labels in a switch over an int
 * identifier.
 */
public final class R$drawable {
    /**
     * The values rise from top to bottom, starting here at 2131230785 and ending at 2131232434 for
     * tooltip_frame_light. All of them are positive and below Integer.MAX_VALUE (2147483647), so
     * comparing or storing them as int never overflows.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230785;
    public static final int abc_action_bar_item_background_material = 2131230786;
    public static final int abc_btn_borderless_material = 2131230787;
    public static final int abc_btn_check_material = 2131230788;
    /**
     * The numbering is not contiguous. abc_btn_check_material is 2131230788 and the next field is
     * 2131230790, so 2131230789 is absent. Code must never derive one identifier by adding to or
     * subtracting from another; always name the constant directly.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230790;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230791;
    public static final int abc_btn_colored_material = 2131230792;
    public static final int abc_btn_default_mtrl_shape = 2131230793;
    public static final int abc_btn_radio_material = 2131230794;
    /**
     * The same gap appears here: 2131230794 is followed by 2131230796. Pairs with _000 and _015
     * suffixes are unrelated constants, and no field in this class ties one to the other.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230796;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230797;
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
    /**
     * The value jumps from 2131230847 on the previous line to 2131230850, skipping two numbers.
     * Any table or array indexed by subtracting the first identifier would have holes at such
     * points and would break if the numbering moved.
     */
    public static final int abc_switch_thumb_material = 2131230850;
    public static final int abc_switch_track_mtrl_alpha = 2131230851;
    public static final int abc_tab_indicator_material = 2131230852;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230853;
    public static final int abc_text_cursor_material = 2131230854;
    /**
     * Here the value jumps from 2131230854 to 2131230858, so three numbers in between are not
     * declared in this class.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230858;
    public static final int abc_textfield_default_mtrl_alpha = 2131230859;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230860;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230861;
    public static final int abc_textfield_search_material = 2131230862;
    public static final int abc_vector_test = 2131230863;
    /**
     * The vellezo_ofw_ and vellezo_tag_ constants come in threes: a base name plus _disable and
     * _enable variants. Each is a separate int, and nothing in this class links them. Code that
     * picks a drawable by enabled state must choose among the three names itself.
     */
    public static final int vellezo_ofw_default_base_button = 2131230877;
    public static final int vellezo_ofw_default_base_button_disable = 2131230878;
    public static final int vellezo_ofw_default_base_button_enable = 2131230879;
    public static final int vellezo_ofw_list_call_to_action_button = 2131230880;
    public static final int vellezo_ofw_list_call_to_action_button_disable = 2131230881;
    public static final int vellezo_ofw_list_call_to_action_button_enable = 2131230882;
    public static final int vellezo_tag_button = 2131230883;
    public static final int vellezo_tag_button_disable = 2131230884;
    public static final int vellezo_tag_button_enable = 2131230885;
    /**
     * A larger gap opens here, from 2131230885 to 2131231020, and the following lines keep
     * skipping values. Lookup by identifier therefore needs a map or switch keyed on these
     * constants, not a dense array.
     */
    public static final int avd_hide_password = 2131231020;
    public static final int avd_show_password = 2131231021;
    public static final int bottom_button = 2131231130;
    public static final int btn_back = 2131231177;
    public static final int btn_back_white = 2131231178;
    public static final int btn_retry = 2131231328;
    public static final int btn_tagmore_close_x_40 = 2131231374;
    public static final int btn_tagmore_open_x_40 = 2131231375;
    public static final int check_box = 2131231430;
    public static final int circle = 2131231432;
    public static final int circle_alpha = 2131231433;
    public static final int circle_frame = 2131231434;
    public static final int circle_shape = 2131231436;
    public static final int circular_progress_bar = 2131231437;
    /**
     * The three default_loading_indicator constants hold consecutive values, 2131231492 to
     * 2131231494. That adjacency comes only from how the values were assigned. Code that cycles
     * through the frames should keep its own ordered list of the named constants rather than
     * counting upward from _01.
     */
    public static final int default_loading_indicator_01 = 2131231492;
    public static final int default_loading_indicator_02 = 2131231493;
    public static final int default_loading_indicator_03 = 2131231494;
    public static final int design_fab_background = 2131231499;
    public static final int design_ic_visibility = 2131231500;
    public static final int design_ic_visibility_off = 2131231501;
    public static final int design_password_eye = 2131231502;
    public static final int design_snackbar_background = 2131231503;
    /**
     * Constants prefixed ic_ appear in alphabetical order of name, as do all fields in this class.
     * Their values still skip freely, for example 2131231580 to 2131231582 and 2131231612 to
     * 2131231662.
     */
    public static final int ic_cash_yellow = 2131231580;
    public static final int ic_change_coupon = 2131231582;
    public static final int ic_coupon_check = 2131231602;
    public static final int ic_dropdown = 2131231609;
    public static final int ic_empty_checkbox = 2131231611;
    public static final int ic_empty_checkbox_on = 2131231612;
    public static final int ic_home = 2131231662;
    public static final int ic_home_faq = 2131231663;
    public static final int ic_home_information = 2131231664;
    public static final int ic_home_next = 2131231665;
    public static final int ic_info = 2131231666;
    public static final int ic_information = 2131231667;
    public static final int ic_mtrl_chip_checked_black = 2131231727;
    public static final int ic_mtrl_chip_checked_circle = 2131231728;
    public static final int ic_mtrl_chip_close_circle = 2131231729;
    public static final int ic_offerwall_new = 2131231768;
    public static final int ic_question = 2131231782;
    public static final int ico_info_arrow = 2131231880;
    public static final int ico_move_to_top = 2131231881;
    public static final int img_coupon_effect = 2131231927;
    public static final int img_coupon_selected = 2131231928;
    /**
     * The four img_offerwall_loading constants run 2131232008 through 2131232011, and
     * img_offerwall_refresh directly follows at 2131232012. A loop counting past the last frame
     * would therefore land on the refresh drawable instead of failing, which is another reason to
     * list frames by name.
     */
    public static final int img_offerwall_loading_01 = 2131232008;
    public static final int img_offerwall_loading_02 = 2131232009;
    public static final int img_offerwall_loading_03 = 2131232010;
    public static final int img_offerwall_loading_04 = 2131232011;
    public static final int img_offerwall_refresh = 2131232012;
    public static final int loading_indicator = 2131232134;
    public static final int mtrl_tabs_default_indicator = 2131232209;
    public static final int navigation_empty_icon = 2131232216;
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
     * The field named path is an ordinary drawable identifier like the others. It has no link to
     * java.nio or file paths in this class.
     */
    public static final int path = 2131232265;
    public static final int product_detail = 2131232285;
    /**
     * The renew_call_to_action_button group repeats the base, _disable and _enable triple seen
     * earlier with its own three separate values. Switching among the three in code requires
     * naming each one.
     */
    public static final int renew_call_to_action_button = 2131232296;
    public static final int renew_call_to_action_button_disable = 2131232297;
    public static final int renew_call_to_action_button_enable = 2131232298;
    public static final int renew_desc_background = 2131232299;
    public static final int renew_ic_back = 2131232300;
    public static final int renew_ic_common_ico_select = 2131232301;
    public static final int renew_ic_common_ico_time = 2131232302;
    public static final int renew_ic_help_request = 2131232303;
    /**
     * Like every field here, this identifier is only an int. Which image it resolves to is decided
     * wherever the int is turned into a drawable, not in this class.
     */
    public static final int renew_ic_kakaot_ofw_btn_top = 2131232304;
    public static final int renew_ic_new_mark = 2131232305;
    public static final int renew_ofw_btn_top = 2131232307;
    public static final int renew_ofw_fixed_bottom_gradient = 2131232308;
    public static final int rounded_button = 2131232366;
    public static final int rounded_button_dark = 2131232367;
    public static final int rounded_input = 2131232368;
    public static final int rounded_input_full = 2131232369;
    public static final int rounded_right_button = 2131232371;
    public static final int rounded_view = 2131232372;
    public static final int selected_card = 2131232387;
    public static final int selected_rounded_view = 2131232388;
    /**
     * The tag_base_button triple follows the same base, _disable and _enable pattern with
     * consecutive values 2131232426 to 2131232428. Code should still name each one rather than add
     * 1 or 2 to the base.
     */
    public static final int tag_base_button = 2131232426;
    public static final int tag_base_button_disable = 2131232427;
    public static final int tag_base_button_enable = 2131232428;
    public static final int tag_button_left = 2131232429;
    public static final int temp_thumb = 2131232430;
    /**
     * The two tooltip_frame constants close the list. Any new drawable constant must be a literal
     * int in a public static final field so that callers can inline it. Its name must also differ
     * from every existing one, since two fields with the same name would not compile.
     */
    public static final int tooltip_frame_dark = 2131232433;
    public static final int tooltip_frame_light = 2131232434;

    /**
     * Private and empty, this constructor blocks creating instances from outside the class.
     * Because no other constructor exists, the compiler does not add a public default one.
     */
    private R$drawable() {
    }
}
