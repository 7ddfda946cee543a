/*
 * Maps drawable names to the int IDs that the Android resource system uses to look them up, as a
 * flat set of constants with no behavior. Callers pass these values to resource APIs that take a
 * drawable ID, and the class never reads or changes them itself. Every value shares the 0x7f08
 * high half, and the fields are sorted by name with their IDs rising in the same order. Because
 * each field is a compile-time constant, Java copies its value into every class that reads it when
 * that class is compiled, so a changed ID only takes effect in callers that are recompiled.
 */
package zendesk.messaging;

/**
 * Declaring the class final and keeping its only constructor private means it can be neither
 * subclassed nor instantiated. It exists only to hold static constants, and since each field is
 * static final, no ID can change at run time.
 */
public final class R$drawable {
    /**
     * Each value follows the Android resource ID layout. The top byte 0x7f marks the application
     * package, the next byte 0x08 is the resource type shared by every field here, and the low 16
     * bits are the entry index, which is 0x0041 in this case. An ID only has meaning against the
     * resource table it was built with, so passing it to another package's resources could resolve
     * to an unrelated entry or to none.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080041;
    public static final int abc_action_bar_item_background_material = 0x7f080042;
    public static final int abc_btn_borderless_material = 0x7f080043;
    public static final int abc_btn_check_material = 0x7f080044;
    public static final int abc_btn_check_material_anim = 0x7f080045;
    /**
     * Names that end in numbers, such as _000 and _015, are separate entries with their own IDs.
     * They happen to be consecutive here, but that is not a rule, so code should name each
     * constant instead of adding one to another.
     */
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
    /**
     * The index jumps from 0x7f08007f on the line above to 0x7f080082, and no field here holds
     * 0x7f080080 or 0x7f080081. Stepping through IDs by arithmetic would therefore reach values
     * this class gives no name to.
     */
    public static final int abc_switch_thumb_material = 0x7f080082;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080083;
    public static final int abc_tab_indicator_material = 0x7f080084;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080085;
    public static final int abc_text_cursor_material = 0x7f080086;
    /**
     * A second gap follows, because 0x7f080087 through 0x7f080089 are skipped after
     * abc_text_cursor_material. Neither ordering nor adjacency in this file implies that the index
     * values are adjacent.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f08008a;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f08008b;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08008c;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08008d;
    public static final int abc_textfield_search_material = 0x7f08008e;
    public static final int abc_vector_test = 0x7f08008f;
    /**
     * The index leaps from 0x7f08008f to 0x7f08012c here. Names still ascend alphabetically and
     * IDs still rise, so both sort orders hold across the gap.
     */
    public static final int avd_hide_password = 0x7f08012c;
    public static final int avd_show_password = 0x7f08012d;
    /**
     * The fourteen belvedere_ entries run without a gap, from 0x7f08014a through 0x7f080157. For
     * example, 0x157 minus 0x14a is 13, which plus one gives the fourteen declared fields.
     */
    public static final int belvedere_fam_icon_add = 0x7f08014a;
    public static final int belvedere_fam_icon_add_file = 0x7f08014b;
    public static final int belvedere_fam_icon_close = 0x7f08014c;
    public static final int belvedere_fam_icon_send = 0x7f08014d;
    public static final int belvedere_ic_camera = 0x7f08014e;
    public static final int belvedere_ic_camera_black = 0x7f08014f;
    public static final int belvedere_ic_check_bg = 0x7f080150;
    public static final int belvedere_ic_check_circle = 0x7f080151;
    public static final int belvedere_ic_close = 0x7f080152;
    public static final int belvedere_ic_collections = 0x7f080153;
    public static final int belvedere_ic_file = 0x7f080154;
    public static final int belvedere_ic_image = 0x7f080155;
    public static final int belvedere_round_corner_background = 0x7f080156;
    public static final int belvedere_toolbar_shadow = 0x7f080157;
    public static final int btn_checkbox_checked_mtrl = 0x7f0801d8;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0801d9;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0801da;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801db;
    /**
     * 0x7f080255 is skipped between btn_radio_off_to_on_mtrl_animation and btn_radio_on_mtrl. The
     * pairs of matching names below it are therefore not one index apart.
     */
    public static final int btn_radio_off_mtrl = 0x7f080253;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080254;
    public static final int btn_radio_on_mtrl = 0x7f080256;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080257;
    public static final int design_fab_background = 0x7f08030b;
    public static final int design_ic_visibility = 0x7f08030c;
    public static final int design_ic_visibility_off = 0x7f08030d;
    public static final int design_password_eye = 0x7f08030e;
    public static final int design_snackbar_background = 0x7f08030f;
    public static final int ic_clock_black_24dp = 0x7f080360;
    public static final int ic_keyboard_black_24dp = 0x7f0803b7;
    public static final int ic_mtrl_checked_circle = 0x7f0803ee;
    public static final int ic_mtrl_chip_checked_black = 0x7f0803ef;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0803f0;
    public static final int ic_mtrl_chip_close_circle = 0x7f0803f1;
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
    public static final int mtrl_dialog_background = 0x7f0805b8;
    public static final int mtrl_dropdown_arrow = 0x7f0805b9;
    public static final int mtrl_ic_arrow_drop_down = 0x7f0805ba;
    public static final int mtrl_ic_arrow_drop_up = 0x7f0805bb;
    public static final int mtrl_ic_cancel = 0x7f0805bc;
    /**
     * 0x7f0805bd through 0x7f0805bf are skipped before this entry, and 0x7f0805c1 is skipped after
     * it. Any code that maps between these IDs by offset would be off by those gaps.
     */
    public static final int mtrl_ic_error = 0x7f0805c0;
    public static final int mtrl_navigation_bar_item_background = 0x7f0805c2;
    public static final int mtrl_popupmenu_background = 0x7f0805c3;
    public static final int mtrl_tabs_default_indicator = 0x7f0805d1;
    public static final int navigation_empty_icon = 0x7f0805d8;
    /**
     * The twelve notification_ and notify_ entries are contiguous from 0x7f0805e8 through
     * 0x7f0805f3. For example, 0x5f3 minus 0x5e8 is 11, which plus one gives the twelve fields on
     * the following lines.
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
     * The two tooltip_frame_ IDs differ only in their last digit, 0x7f0806b1 and 0x7f0806b2. Each
     * must still be referenced by its own name.
     */
    public static final int tooltip_frame_dark = 0x7f0806b1;
    public static final int tooltip_frame_light = 0x7f0806b2;
    /**
     * The zui_ entries form the last and largest-numbered block. They run contiguously for 31 IDs,
     * from 0x7f0807b9 through 0x7f0807d7, since 0x7d7 minus 0x7b9 is 0x1e, or 30, plus one.
     */
    public static final int zui_avatar_bot_default = 0x7f0807b9;
    public static final int zui_avd_typing_indicator = 0x7f0807ba;
    public static final int zui_background_agent_cell = 0x7f0807bb;
    public static final int zui_background_attachments_indicator_counter = 0x7f0807bc;
    public static final int zui_background_cell_errored = 0x7f0807bd;
    public static final int zui_background_cell_file = 0x7f0807be;
    public static final int zui_background_cell_options_content = 0x7f0807bf;
    public static final int zui_background_cell_options_footer = 0x7f0807c0;
    public static final int zui_background_composer_disabled = 0x7f0807c1;
    public static final int zui_background_composer_inactive = 0x7f0807c2;
    public static final int zui_background_composer_pressed = 0x7f0807c3;
    public static final int zui_background_composer_selected = 0x7f0807c4;
    public static final int zui_background_end_user_cell = 0x7f0807c5;
    public static final int zui_background_progressbar = 0x7f0807c6;
    public static final int zui_background_response_option = 0x7f0807c7;
    public static final int zui_background_response_option_selected = 0x7f0807c8;
    public static final int zui_background_supplementary_label = 0x7f0807c9;
    /**
     * All of these constants share the same int type as every other resource ID. The compiler
     * cannot stop a drawable ID from being passed where a different resource type is expected, so
     * the caller must pick the right class.
     */
    public static final int zui_background_typing_indicator_dot = 0x7f0807ca;
    public static final int zui_cell_option_background = 0x7f0807cb;
    public static final int zui_composer = 0x7f0807cc;
    public static final int zui_ic_article = 0x7f0807cd;
    public static final int zui_ic_attach_file = 0x7f0807ce;
    public static final int zui_ic_back = 0x7f0807cf;
    public static final int zui_ic_default_avatar_16 = 0x7f0807d0;
    public static final int zui_ic_insert_drive_file = 0x7f0807d1;
    public static final int zui_ic_send = 0x7f0807d2;
    public static final int zui_ic_status_fail = 0x7f0807d3;
    public static final int zui_ic_status_pending = 0x7f0807d4;
    public static final int zui_ic_status_sent = 0x7f0807d5;
    public static final int zui_shadow_toolbar = 0x7f0807d6;
    /**
     * This holds the highest value in the class. A new field added after it in sorted order would
     * need a larger ID to keep the rising order that every field above follows.
     */
    public static final int zui_view_stacked_response_options_divider = 0x7f0807d7;

    /**
     * The empty private constructor only replaces the default public one, which keeps outside code
     * from writing new R$drawable(). Nothing in the class calls it, and since every field is
     * static, no instance would ever be needed.
     */
    private R$drawable() {
    }
}
