package unnamed;

/**
 * The kind of a lock-screen ad, from the ad_type number the ad server sends (Ad.classForType picks
 * the model class from it). The numbers follow Ad's own groupings (normalizeAdType,
 * getRewardTypeEnum) and EventKey's keys (CPC 1, CPI 6/7, CPA 8/9, PARAMS_CPV 21, CONTENT 22,
 * PARAMS_INFO 23, CPI_TO_PLAY_VIDEO 26, VIDEO_CONTENT 27); a number listed nowhere is UNKNOWN.
 */
public enum AdCategory {
    UNKNOWN(-1),
    CPC(1),
    LOWER_CPC(3),
    CPI_START(6),
    CPI_TSTORE(7, 12),
    CPA_START(8, 17),
    CPA_STS(9, 14),
    LIKE(15),
    CPA_CONDITION(18, 20, 32),
    CPC_CONDITION(19),
    PARAMS_CPV(21),
    INFORMATION(22),
    PARAMS_INFO(23),
    SEQUENCE(24),
    VERTICAL_VIDEO(25),
    VIDEO_SHOWING_GUARANTEE(26, 127),
    VIDEO_CONTENT(27),
    FACEBOOK_AUDIENCE_NETWORK(29),
    WEBVIEW_RENDER(30),
    AD_NETWORK_ADMOB_NATIVE(31),
    RENDER_CONTENT(33, 38),
    WEBVIEW_YOUTUBE(34, 39),
    CPE(35),
    AD_NETWORK(40, 2001);

    private final int[] values;

    AdCategory(int... values) {
        this.values = values;
    }

    /** The main ad_type number of this kind. */
    public int getValue() {
        return values[0];
    }

    public static AdCategory fromValue(int value) {
        for (AdCategory category : values()) {
            for (int v : category.values) {
                if (v == value) {
                    return category;
                }
            }
        }
        return UNKNOWN;
    }
}
