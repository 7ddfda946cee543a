/*
 * Event kinds, each with a start key. CPI and CPA also carry an end key, left at 0 for the rest.
 */
package unnamed;

public enum EventKey {
    CPC(1),
    CPM(4),
    CPI(6, 7),
    CPA(8, 9),
    CPE(1),
    PARAMS_CPV(21),
    CONTENT(22),
    PARAMS_INFO(23),
    CPI_TO_PLAY_VIDEO(26),
    VIDEO_CONTENT(27),
    VIDEO_PREROLL_AD_TEST(127),
    ONLY_VIEW(7000),
    ONLY_CLICK(7001),
    TOUCH(8888),
    SHOWING(9999);

    private int startKey;
    private int endKey;

    EventKey(int startKey, int endKey) {
        this.startKey = startKey;
        this.endKey = endKey;
    }

    /**
     * CPC and CPE share start key 1, so getStartKey cannot tell them apart.
     */
    EventKey(int startKey) {
        this.startKey = startKey;
    }

    public int getStartKey() {
        return startKey;
    }

}
