/*
 * Holds int constants that identify boolean settings by name; the fields are ids, not the true or
 * false values themselves.
 */
package com.braroto.auth;

public final class R$bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
        public static final int abc_config_actionMenuItemAllCaps = 2131034113;
        /**
         * The count skips one value after the line above, going from 2131034113 to 2131034115.
         */
        public static final int enable_system_alarm_service_default = 2131034115;
        public static final int enable_system_foreground_service_default = 2131034116;
        public static final int enable_system_job_service_default = 2131034117;
        public static final int is_tablet = 2131034118;
        public static final int mtrl_btn_textappearance_all_caps = 2131034119;
        public static final int workmanager_test_configuration = 2131034120;

        private R$bool() {
        }
    }
