/*
 * Holds a fixed table of named int constants, one per drawable name, for other code to use
 * wherever an int drawable identifier is expected. Every field is public static final with a
 * constant initializer, so the class keeps no state and runs no logic. Java copies each value into
 * any class compiled against it, so a changed value reaches those callers only after they are
 * recompiled. Names are sorted as text and the values rise with them, but with gaps, so each
 * constant must be referenced by name and never worked out from a neighbour.
 */
package zendesk.commonui;

/**
 * Being final with only a private constructor, the class serves purely as a namespace for its
 * static constants: it cannot be subclassed, and ordinary code cannot create an instance.
 */
public final class R$drawable {
    /**
     * Each field is a constant expression, so it can be used as a switch case label or an
     * annotation argument. A switch over these values needs them to be distinct, and every value
     * in this table differs from all the others, since they strictly increase from this first one,
     * 0x7f080041, to the last.
     */
    public static final int abc_ab_share_pack_mtrl_alpha
            = 0x7f080041;
    public static final int abc_action_bar_item_background_material
            = 0x7f080042;
    public static final int abc_btn_borderless_material
            = 0x7f080043;
    public static final int abc_btn_check_material
            = 0x7f080044;
    public static final int abc_btn_check_material_anim
            = 0x7f080045;
    /**
     * The numeric suffixes are part of the name and sort as text, so _000 comes before _015 and
     * gets the smaller value: 0x7f080046 here against 0x7f080047 on the next entry.
     */
    public static final int abc_btn_check_to_on_mtrl_000
            = 0x7f080046;
    public static final int abc_btn_check_to_on_mtrl_015
            = 0x7f080047;
    public static final int abc_btn_colored_material
            = 0x7f080048;
    public static final int abc_btn_default_mtrl_shape
            = 0x7f080049;
    public static final int abc_btn_radio_material
            = 0x7f08004a;
    public static final int abc_btn_radio_material_anim
            = 0x7f08004b;
    public static final int abc_btn_radio_to_on_mtrl_000
            = 0x7f08004c;
    public static final int abc_btn_radio_to_on_mtrl_015
            = 0x7f08004d;
    /**
     * As with the _000/_015 pair, the suffixes 00001 and 00012 sort as text, so this entry holds
     * 0x7f08004e and the next holds 0x7f08004f.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001
            = 0x7f08004e;
    public static final int abc_btn_switch_to_on_mtrl_00012
            = 0x7f08004f;
    public static final int abc_cab_background_internal_bg
            = 0x7f080050;
    public static final int abc_cab_background_top_material
            = 0x7f080051;
    public static final int abc_cab_background_top_mtrl_alpha
            = 0x7f080052;
    public static final int abc_control_background_material
            = 0x7f080053;
    public static final int abc_dialog_material_background
            = 0x7f080054;
    public static final int abc_edit_text_material
            = 0x7f080055;
    public static final int abc_ic_ab_back_material
            = 0x7f080056;
    public static final int abc_ic_arrow_drop_right_black_24dp
            = 0x7f080057;
    public static final int abc_ic_clear_material
            = 0x7f080058;
    public static final int abc_ic_commit_search_api_mtrl_alpha
            = 0x7f080059;
    public static final int abc_ic_go_search_api_material
            = 0x7f08005a;
    public static final int abc_ic_menu_copy_mtrl_am_alpha
            = 0x7f08005b;
    public static final int abc_ic_menu_cut_mtrl_alpha
            = 0x7f08005c;
    public static final int abc_ic_menu_overflow_material
            = 0x7f08005d;
    public static final int abc_ic_menu_paste_mtrl_am_alpha
            = 0x7f08005e;
    public static final int abc_ic_menu_selectall_mtrl_alpha
            = 0x7f08005f;
    public static final int abc_ic_menu_share_mtrl_alpha
            = 0x7f080060;
    public static final int abc_ic_search_api_material
            = 0x7f080061;
    public static final int abc_ic_voice_search_api_material
            = 0x7f080062;
    public static final int abc_item_background_holo_dark
            = 0x7f080063;
    public static final int abc_item_background_holo_light
            = 0x7f080064;
    public static final int abc_list_divider_material
            = 0x7f080065;
    public static final int abc_list_divider_mtrl_alpha
            = 0x7f080066;
    public static final int abc_list_focused_holo
            = 0x7f080067;
    public static final int abc_list_longpressed_holo
            = 0x7f080068;
    public static final int abc_list_pressed_holo_dark
            = 0x7f080069;
    public static final int abc_list_pressed_holo_light
            = 0x7f08006a;
    public static final int abc_list_selector_background_transition_holo_dark
            = 0x7f08006b;
    public static final int abc_list_selector_background_transition_holo_light
            = 0x7f08006c;
    public static final int abc_list_selector_disabled_holo_dark
            = 0x7f08006d;
    public static final int abc_list_selector_disabled_holo_light
            = 0x7f08006e;
    public static final int abc_list_selector_holo_dark
            = 0x7f08006f;
    public static final int abc_list_selector_holo_light
            = 0x7f080070;
    /**
     * The abc_ block runs contiguously from 0x7f080041 up to 0x7f08007f, so up to this point a
     * name's value is one more than the value of the entry above it; that pattern stops below.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult
            = 0x7f080071;
    public static final int abc_popup_background_mtrl_mult
            = 0x7f080072;
    public static final int abc_ratingbar_indicator_material
            = 0x7f080073;
    public static final int abc_ratingbar_material
            = 0x7f080074;
    public static final int abc_ratingbar_small_material
            = 0x7f080075;
    public static final int abc_scrubber_control_off_mtrl_alpha
            = 0x7f080076;
    public static final int abc_scrubber_control_to_pressed_mtrl_000
            = 0x7f080077;
    public static final int abc_scrubber_control_to_pressed_mtrl_005
            = 0x7f080078;
    public static final int abc_scrubber_primary_mtrl_alpha
            = 0x7f080079;
    public static final int abc_scrubber_track_mtrl_alpha
            = 0x7f08007a;
    public static final int abc_seekbar_thumb_material
            = 0x7f08007b;
    public static final int abc_seekbar_tick_mark_material
            = 0x7f08007c;
    public static final int abc_seekbar_track_material
            = 0x7f08007d;
    public static final int abc_spinner_mtrl_am_alpha
            = 0x7f08007e;
    public static final int abc_spinner_textfield_background_material
            = 0x7f08007f;
    /**
     * The values skip from 0x7f08007f straight to 0x7f080082, leaving two numbers with no field in
     * this class. Adding one to the value of abc_spinner_textfield_background_material gives a
     * number that no constant here holds.
     */
    public static final int abc_switch_thumb_material
            = 0x7f080082;
    public static final int abc_switch_track_mtrl_alpha
            = 0x7f080083;
    public static final int abc_tab_indicator_material
            = 0x7f080084;
    public static final int abc_tab_indicator_mtrl_alpha
            = 0x7f080085;
    public static final int abc_text_cursor_material
            = 0x7f080086;
    /**
     * Another gap: abc_text_cursor_material is 0x7f080086 and this entry is 0x7f08008a, so three
     * numbers in between have no name in this table.
     */
    public static final int abc_textfield_activated_mtrl_alpha
            = 0x7f08008a;
    public static final int abc_textfield_default_mtrl_alpha
            = 0x7f08008b;
    public static final int abc_textfield_search_activated_mtrl_alpha
            = 0x7f08008c;
    public static final int abc_textfield_search_default_mtrl_alpha
            = 0x7f08008d;
    public static final int abc_textfield_search_material
            = 0x7f08008e;
    public static final int abc_vector_test = 0x7f08008f;
    /**
     * The step from 0x7f08008f on the line above to 0x7f08012c is much wider than the earlier
     * ones. Groups of names sit far apart in value, so no group's range can be inferred from where
     * the previous group ends.
     */
    public static final int avd_hide_password = 0x7f08012c;
    public static final int avd_show_password = 0x7f08012d;
    /**
     * The fourteen belvedere_ entries fill 0x7f08014a through 0x7f080157 with no gaps (0x157 -
     * 0x14a + 1 = 14).
     */
    public static final int belvedere_fam_icon_add
            = 0x7f08014a;
    public static final int belvedere_fam_icon_add_file
            = 0x7f08014b;
    public static final int belvedere_fam_icon_close
            = 0x7f08014c;
    public static final int belvedere_fam_icon_send
            = 0x7f08014d;
    public static final int belvedere_ic_camera
            = 0x7f08014e;
    public static final int belvedere_ic_camera_black
            = 0x7f08014f;
    public static final int belvedere_ic_check_bg
            = 0x7f080150;
    public static final int belvedere_ic_check_circle
            = 0x7f080151;
    public static final int belvedere_ic_close
            = 0x7f080152;
    public static final int belvedere_ic_collections
            = 0x7f080153;
    public static final int belvedere_ic_file
            = 0x7f080154;
    public static final int belvedere_ic_image
            = 0x7f080155;
    public static final int belvedere_round_corner_background
            = 0x7f080156;
    public static final int belvedere_toolbar_shadow
            = 0x7f080157;
    public static final int btn_checkbox_checked_mtrl
            = 0x7f0801d8;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation
            = 0x7f0801d9;
    public static final int btn_checkbox_unchecked_mtrl
            = 0x7f0801da;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation
            = 0x7f0801db;
    /**
     * Inside this group 0x7f080255 is skipped: btn_radio_off_to_on_mtrl_animation is 0x7f080254
     * and btn_radio_on_mtrl is 0x7f080256.
     */
    public static final int btn_radio_off_mtrl
            = 0x7f080253;
    public static final int btn_radio_off_to_on_mtrl_animation
            = 0x7f080254;
    public static final int btn_radio_on_mtrl
            = 0x7f080256;
    public static final int btn_radio_on_to_off_mtrl_animation
            = 0x7f080257;
    /**
     * The five design_ entries are consecutive, 0x7f08030b to 0x7f08030f.
     */
    public static final int design_fab_background
            = 0x7f08030b;
    public static final int design_ic_visibility
            = 0x7f08030c;
    public static final int design_ic_visibility_off
            = 0x7f08030d;
    public static final int design_password_eye
            = 0x7f08030e;
    public static final int design_snackbar_background
            = 0x7f08030f;
    /**
     * The two ic_ names below are far apart in value, 0x7f080360 and 0x7f0803b7, even though they
     * are next to each other in name order.
     */
    public static final int ic_clock_black_24dp
            = 0x7f080360;
    public static final int ic_keyboard_black_24dp
            = 0x7f0803b7;
    public static final int ic_mtrl_checked_circle
            = 0x7f0803ee;
    public static final int ic_mtrl_chip_checked_black
            = 0x7f0803ef;
    public static final int ic_mtrl_chip_checked_circle
            = 0x7f0803f0;
    public static final int ic_mtrl_chip_close_circle
            = 0x7f0803f1;
    /**
     * The ten material_ entries are consecutive, 0x7f080593 through 0x7f08059c (0x59c - 0x593 + 1
     * = 10).
     */
    public static final int material_cursor_drawable
            = 0x7f080593;
    public static final int material_ic_calendar_black_24dp
            = 0x7f080594;
    public static final int material_ic_clear_black_24dp
            = 0x7f080595;
    public static final int material_ic_edit_black_24dp
            = 0x7f080596;
    public static final int material_ic_keyboard_arrow_left_black_24dp
            = 0x7f080597;
    public static final int material_ic_keyboard_arrow_next_black_24dp
            = 0x7f080598;
    public static final int material_ic_keyboard_arrow_previous_black_24dp
            = 0x7f080599;
    public static final int material_ic_keyboard_arrow_right_black_24dp
            = 0x7f08059a;
    public static final int material_ic_menu_arrow_down_black_24dp
            = 0x7f08059b;
    public static final int material_ic_menu_arrow_up_black_24dp
            = 0x7f08059c;
    public static final int mtrl_dialog_background
            = 0x7f0805b8;
    public static final int mtrl_dropdown_arrow
            = 0x7f0805b9;
    public static final int mtrl_ic_arrow_drop_down
            = 0x7f0805ba;
    public static final int mtrl_ic_arrow_drop_up
            = 0x7f0805bb;
    public static final int mtrl_ic_cancel
            = 0x7f0805bc;
    /**
     * This entry jumps from mtrl_ic_cancel's 0x7f0805bc to 0x7f0805c0, and the next entry skips
     * 0x7f0805c1 as well, so the mtrl_ block is not contiguous.
     */
    public static final int mtrl_ic_error
            = 0x7f0805c0;
    public static final int mtrl_navigation_bar_item_background
            = 0x7f0805c2;
    public static final int mtrl_popupmenu_background
            = 0x7f0805c3;
    public static final int mtrl_tabs_default_indicator
            = 0x7f0805d1;
    public static final int navigation_empty_icon
            = 0x7f0805d8;
    /**
     * The twelve entries from notification_action_background down to
     * notify_panel_notification_icon_bg fill 0x7f0805e8 through 0x7f0805f3 without gaps (0x5f3 -
     * 0x5e8 + 1 = 12). notify_ sorts after every notification_ name because 'y' comes after 'i'.
     */
    public static final int notification_action_background
            = 0x7f0805e8;
    public static final int notification_bg
            = 0x7f0805e9;
    public static final int notification_bg_low
            = 0x7f0805ea;
    public static final int notification_bg_low_normal
            = 0x7f0805eb;
    public static final int notification_bg_low_pressed
            = 0x7f0805ec;
    public static final int notification_bg_normal
            = 0x7f0805ed;
    public static final int notification_bg_normal_pressed
            = 0x7f0805ee;
    public static final int notification_icon_background
            = 0x7f0805ef;
    public static final int notification_template_icon_bg
            = 0x7f0805f0;
    public static final int notification_template_icon_low_bg
            = 0x7f0805f1;
    public static final int notification_tile_bg
            = 0x7f0805f2;
    public static final int notify_panel_notification_icon_bg
            = 0x7f0805f3;
    /**
     * The two tooltip_ entries are adjacent values, 0x7f0806b1 and 0x7f0806b2.
     */
    public static final int tooltip_frame_dark
            = 0x7f0806b1;
    public static final int tooltip_frame_light
            = 0x7f0806b2;
    /**
     * The zui_ pair holds the two highest values in the table, 0x7f0807c6 and then 0x7f0807cf,
     * still in rising order but not adjacent.
     */
    public static final int zui_background_progressbar
            = 0x7f0807c6;
    public static final int zui_ic_back
            = 0x7f0807cf;
    /**
     * The constructor has an empty body and is private, so code outside this class cannot call it.
     * Because the constants are static they never depend on an instance, and every use reads them
     * through the class name.
     */
    private R$drawable() {
    }
}
