/*
 * Gathers animation identifiers as public static final int constants, so other code can name an
 * animation by a field instead of a raw number. The class has no state and no behaviour of its
 * own, and it is only reached through its static fields. The values rise in field order, so each
 * name maps to a distinct number, and callers should compare or pass these values but never do
 * arithmetic on them.
 */
package com.braroto.auth;

public final class R$anim {
        /**
         * Each field is a compile-time constant, so Java copies its value into any class that
         * reads it; a changed number here only reaches those readers once they are recompiled too.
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
        public static final int activity_back_in_left = 2130771980;
        public static final int activity_back_out_left = 2130771981;
        /**
         * The numbering skips between some neighbours, from 2130771981 on the line above to
         * 2130771984 here, so the values are not a dense range and one field's value cannot be
         * derived by adding an offset to another's.
         */
        public static final int activity_in_alpha = 2130771984;
        public static final int activity_in_bottom = 2130771985;
        public static final int activity_in_right = 2130771986;
        public static final int activity_in_zoom = 2130771987;
        public static final int activity_keep_stay = 2130771988;
        public static final int activity_out_alpha = 2130771989;
        public static final int activity_out_bottom = 2130771990;
        public static final int activity_out_right = 2130771991;
        public static final int activity_out_zoom = 2130771992;
        public static final int activity_slide_in_left = 2130771993;
        public static final int activity_slide_out_left = 2130771994;
        /**
         * A larger jump occurs here, from 2130771994 to 2130772013, which again shows that field
         * order gives a rising sequence but not consecutive numbers.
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
        public static final int cycle_7 = 2130772027;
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
        public static final int shake = 2130772062;

        /**
         * With the constructor private and the class final, no instance or subclass can exist, so
         * the static fields are the only way to use this class.
         */
        private R$anim() {
        }
    }
