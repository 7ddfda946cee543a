/*
 * Maps animation names to fixed int identifiers, held as static final fields on a class that
 * cannot be instantiated or extended. Most fields are initialised inline and so act as
 * compile-time constants, while the activity_ group is declared blank and filled in by the static
 * initializer. Values ascend in step with the alphabetical order of the names, and no two fields
 * share a value, so an identifier can be compared by plain equality.
 */
package com.braroto.common;

/**
 * Final with a private constructor, so the type serves only as a namespace for its static fields.
 */
public final class R$anim {
    /**
     * The abc_ entries take twelve consecutive values, 2130771968 through 2130771979, one per name
     * in declaration order.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * Blank final: Java requires exactly one assignment before class initialisation ends, which
     * the static block supplies; not being set by a constant expression, it is read at run time by
     * other classes instead of being embedded as a number, and it cannot be used as a switch case
     * label.
     */
    public static final int activity_back_in_left;
    public static final int activity_back_out_left;
    public static final int activity_in_alpha;
    public static final int activity_in_bottom;
    public static final int activity_in_right;
    public static final int activity_in_zoom;
    public static final int activity_keep_stay;
    public static final int activity_out_alpha;
    public static final int activity_out_bottom;
    public static final int activity_out_right;
    public static final int activity_out_zoom;
    public static final int activity_slide_in_left;
    public static final int activity_slide_out_left;
    /**
     * Checkbox and radio entries run 2130772013 to 2130772024, twelve consecutive values.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130772013;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130772014;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130772015;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772016;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772017;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772018;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772019;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772020;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772021;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772022;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772023;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772024;
    /**
     * Values resume at 2130772028 rather than 2130772025, so identifiers stay ordered but are not
     * contiguous across name groups.
     */
    public static final int design_bottom_sheet_slide_in = 2130772028;
    public static final int design_bottom_sheet_slide_out = 2130772029;
    public static final int design_snackbar_in = 2130772030;
    public static final int design_snackbar_out = 2130772031;
    public static final int fragment_fast_out_extra_slow_in = 2130772038;
    public static final int linear_indeterminate_line1_head_interpolator = 2130772041;
    public static final int linear_indeterminate_line1_tail_interpolator = 2130772042;
    public static final int linear_indeterminate_line2_head_interpolator = 2130772043;
    public static final int linear_indeterminate_line2_tail_interpolator = 2130772044;
    public static final int m3_bottom_sheet_slide_in = 2130772045;
    public static final int m3_bottom_sheet_slide_out = 2130772046;
    public static final int m3_motion_fade_enter = 2130772047;
    public static final int m3_motion_fade_exit = 2130772048;
    public static final int m3_side_sheet_slide_in = 2130772049;
    public static final int m3_side_sheet_slide_out = 2130772050;
    public static final int mtrl_bottom_sheet_slide_in = 2130772053;
    public static final int mtrl_bottom_sheet_slide_out = 2130772054;
    public static final int mtrl_card_lowers_interpolator = 2130772055;

    static {
        // Assigns the activity_ fields in declaration order; their values, 2130771980 to
        // 2130771994, fall between the abc_ and btn_ groups where the names sort, and no field in
        // this class uses 2130771982 or 2130771983.
        activity_back_in_left = 2130771980;
        activity_back_out_left = 2130771981;
        activity_in_alpha = 2130771984;
        activity_in_bottom = 2130771985;
        activity_in_right = 2130771986;
        activity_in_zoom = 2130771987;
        activity_keep_stay = 2130771988;
        activity_out_alpha = 2130771989;
        activity_out_bottom = 2130771990;
        activity_out_right = 2130771991;
        activity_out_zoom = 2130771992;
        activity_slide_in_left = 2130771993;
        activity_slide_out_left = 2130771994;
    }

    /**
     * Private, so no instance can be created from outside; every member is static.
     */
    private R$anim() {
    }
}
