/*
 * Maps four boolean-setting names to unique int identifiers; is_tablet is assigned in the static
 * block rather than inline, so it is not a compile-time constant.
 */
package com.braroto.common;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int is_tablet;
    public static final int mtrl_btn_textappearance_all_caps = 2131034119;

    static {
        is_tablet = 2131034118;
    }

    private R$bool() {
    }
}
