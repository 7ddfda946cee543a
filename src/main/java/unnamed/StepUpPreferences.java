/*
 * Static getters and setters over the preference store from getPrefs, each tied to one key
 * constant. Dates are saved as epoch milliseconds through putLong and rebuilt with new Date, so a
 * date that was never saved comes back as the epoch, time 0. The daily auto-accumulate reward is
 * the only value with logic. Reading it resets it to 0 once its stored update time falls on an
 * earlier local day, and setting it restamps the update time.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public class StepUpPreferences extends AppPrefs {
    public static Date getMateUpdateLastDate() {
        // A getTime() of 0 means the value was never saved, or was saved as the epoch.
        return new Date(getPrefs().getLong(KEY_MATE_UPDATE_USER_LAST_DATE, 0));
    }

    public static Date getNotAchievementYesterdayMessageLatestDate() {
        return new Date(getPrefs().getLong(KEY_NOT_ACHIEVEMENT_MESSAGE_LATEST_DATE, 0));
    }

    public static Date getTodayReportMateMessageLatestDate() {
        return new Date(getPrefs().getLong(KEY_TODAY_REPORT_MATE_MESSAGE_LATEST_DATE, 0));
    }

    public static Date getContinuityAchievementMateMessageLatestDate() {
        return new Date(getPrefs().getLong(KEY_CONTINUITY_ACHIEVEMENT_MESSAGE_LATEST_DATE, 0));
    }

    public static Date getWeeklyReportMateMessageLatestDate() {
        return new Date(getPrefs().getLong(KEY_WEEKLY_REPORT_MESSAGE_LATEST_DATE, 0));
    }

    public static Date getCheerupMessageWidgetShowDate() {
        return new Date(getPrefs().getLong(KEY_CHEERUP_MESSAGE_WIDGET_SHOW_DATE, 0));
    }

    public static Date getSuccessWidgetShowDate() {
        return new Date(getPrefs().getLong(KEY_SUCCESS_WIDGET_SHOW_DATE, 0));
    }

    public static Date getAutoAccumulateRewardUpdateTime() {
        return new Date(getPrefs().getLong(KEY_AUTO_ACCUMULATE_REWARD_UPDATE_TIME, 0));
    }

    /**
     * Returns the stored count only when its last update fell on today in the device's time zone;
     * otherwise it resets the count and returns 0.
     */
    public static int getAutoAccumulateRewardToday() {
        PreferenceStore prefs = getPrefs();
        Date updateTime = getAutoAccumulateRewardUpdateTime();
        Date today = new Date();

        // Both times are cut to local midnight with the same Calendar; setTime replaces the
        // earlier moment, and the four set calls clear the time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(updateTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long updateDate = calendar.getTimeInMillis();
        calendar.setTime(today);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long todayDate = calendar.getTimeInMillis();

        // Example: last update yesterday at 23:50 and now 00:10 give different midnights, so the
        // count resets. An unset update time is the epoch, whose midnight is not today's, so the
        // first read also resets.
        if (updateDate != todayDate) {
            // setAutoAccumulateReward also stamps the update time with now, so later reads on the
            // same day skip this branch and return the stored 0.
            setAutoAccumulateReward(0);
            return 0;
        }

        return prefs.getInt(KEY_AUTO_ACCUMULATE_REWARD_TODAY, 0);
    }

    public static int getWeight() {
        return getPrefs().getInt(KEY_WEIGHT, 0);
    }

    public static int getHeight() {
        return getPrefs().getInt(KEY_HEIGHT, 0);
    }

    /**
     * Returns 6 until setCurrentMateId stores a value.
     */
    public static int getCurrentMateId() {
        return getPrefs().getInt(KEY_MATE_CURRENT_ID, 6);
    }

    public static long getStartSuccessDate() {
        return getPrefs().getLong(KEY_START_SUCCESS_DATE, 0);
    }

    public static long getLastStepupEventLogSendTime() {
        return getPrefs().getLong(KEY_LAST_SEND_STEPUP_EVENT, 0);
    }

    public static long getNextStepupEventLogSendTime() {
        return getPrefs().getLong(KEY_NEXT_SEND_STEPUP_EVENT, 0);
    }

    public static boolean isStepCount1000OverMessageWidgetShownFlag() {
        return getPrefs().getBoolean(KEY_STEP_COUNT_1000_OVER_MESSAGE_WIDGET_SHOWN, false);
    }

    /**
     * Returns -1 until a cursor is saved, which tells unset apart from a saved 0.
     */
    public static int getCheerSectionListCursor() {
        return getPrefs().getInt(KEY_CHEER_SECTION_LIST_CURSOR, -1);
    }

    public static void setShowOneMoreIcon(boolean showOneMoreIcon) {
        getPrefs().putBoolean(KEY_SHOW_ONE_MORE_ICON, showOneMoreIcon);
    }

    public static int getStepUpShareCount() {
        return getPrefs().getInt(KEY_STEPUP_SHARE_COUNT, 0);
    }

    public static Date getStepUpLastCompleteRating() {
        return new Date(getPrefs().getLong(KEY_STEPUP_LAST_COMPLETE_RATING, 0L));
    }

    public static Date getStepUpLastShownRating() {
        return new Date(getPrefs().getLong(KEY_STEPUP_LAST_SHOWN_RATING, 0L));
    }

    public static void setMateUpdateLastDate(Date mateUpdateLastDate) {
        // A null Date throws NullPointerException at getTime before anything is written; the same
        // holds for every Date setter here.
        getPrefs().putLong(KEY_MATE_UPDATE_USER_LAST_DATE, mateUpdateLastDate.getTime());
    }

    public static void setMateList(String mateList) {
        // The list is stored as the given string, with no parsing or checks.
        getPrefs().putString(KEY_MATE_LIST, mateList);
    }

    public static void setCurrentMateId(int currentMateId) {
        getPrefs().putInt(KEY_MATE_CURRENT_ID, currentMateId);
    }

    public static void setNotAchievementYesterdayMessageLatestDate(Date notAchievementYesterdayMessageLatestDate) {
        getPrefs().putLong(KEY_NOT_ACHIEVEMENT_MESSAGE_LATEST_DATE, notAchievementYesterdayMessageLatestDate.getTime());
    }

    public static void setTodayReportMateMessageLatestDate(Date todayReportMateMessageLatestDate) {
        getPrefs().putLong(KEY_TODAY_REPORT_MATE_MESSAGE_LATEST_DATE, todayReportMateMessageLatestDate.getTime());
    }

    public static void setContinuityAchievementMateMessageLatestDate(Date continuityAchievementMateMessageLatestDate) {
        getPrefs().putLong(KEY_CONTINUITY_ACHIEVEMENT_MESSAGE_LATEST_DATE, continuityAchievementMateMessageLatestDate.getTime());
    }

    public static void setWeeklyReportMateMessageLatestDate(Date weeklyReportMateMessageLatestDate) {
        getPrefs().putLong(KEY_WEEKLY_REPORT_MESSAGE_LATEST_DATE, weeklyReportMateMessageLatestDate.getTime());
    }

    public static void setCheerupMessageWidgetShowDate(Date cheerupMessageWidgetShowDate) {
        getPrefs().putLong(KEY_CHEERUP_MESSAGE_WIDGET_SHOW_DATE, cheerupMessageWidgetShowDate.getTime());
    }

    public static void setSuccessWidgetShowDate(Date successWidgetShowDate) {
        getPrefs().putLong(KEY_SUCCESS_WIDGET_SHOW_DATE, successWidgetShowDate.getTime());
    }

    public static void setStepUpSharedDate(Date stepUpSharedDate) {
        // Read back by getStepUpSharedDate, which returns the epoch if nothing was saved.
        getPrefs().putLong(KEY_STEP_UP_SHARED_DATE, stepUpSharedDate.getTime());
    }

    public static Date getStepUpSharedDate() {
        return new Date(getPrefs().getLong(KEY_STEP_UP_SHARED_DATE, 0L));
    }

    public static void setAutoAccumulateRewardUpdateTime(Date autoAccumulateRewardUpdateTime) {
        getPrefs().putLong(KEY_AUTO_ACCUMULATE_REWARD_UPDATE_TIME, autoAccumulateRewardUpdateTime.getTime());
    }

    /**
     * Writes the count, then stamps now as the update time; getAutoAccumulateRewardToday relies on
     * this stamp to keep the count for the rest of the day.
     */
    public static void setAutoAccumulateReward(int autoAccumulateReward) {
        getPrefs().putInt(KEY_AUTO_ACCUMULATE_REWARD_TODAY, autoAccumulateReward);
        setAutoAccumulateRewardUpdateTime(new Date());
    }

    public static void setWeight(int weight) {
        getPrefs().putInt(KEY_WEIGHT, weight);
    }

    public static void setHeight(int height) {
        getPrefs().putInt(KEY_HEIGHT, height);
    }

    public static void setStartSuccessDate(long startSuccessDate) {
        getPrefs().putLong(KEY_START_SUCCESS_DATE, startSuccessDate);
    }

    public static void setLastStepupEventLogSendTime(long lastSendTime) {
        getPrefs().putLong(KEY_LAST_SEND_STEPUP_EVENT, lastSendTime);
    }

    public static void setNextStepupEventLogSendTime(long nextSendTime) {
        getPrefs().putLong(KEY_NEXT_SEND_STEPUP_EVENT, nextSendTime);
    }

    public static void setStepCount1000OverMessageWidgetShownFlag(boolean stepCount1000OverMessageWidgetShownFlag) {
        getPrefs().putBoolean(KEY_STEP_COUNT_1000_OVER_MESSAGE_WIDGET_SHOWN, stepCount1000OverMessageWidgetShownFlag);
    }

    public static void setCheerSectionListCursor(int cheerSectionListCursor) {
        getPrefs().putInt(KEY_CHEER_SECTION_LIST_CURSOR, cheerSectionListCursor);
    }

    /**
     * Uses a different key from setCheerSectionListCursor, so the notification cursor and the list
     * cursor change independently.
     */
    public static void setCheerSectionListCursorInNotification(int cheerSectionListCursor) {
        getPrefs().putInt(KEY_CHEER_SECTION_LIST_CURSOR_IN_NOTIFICATION, cheerSectionListCursor);
    }

    /** Set when an achievement was shared through a channel that reports completion. */
    public static void setStepUpShared(boolean shared) {
        getPrefs().putBoolean(KEY_STEP_UP_SHARED, shared);
    }

    public static boolean isStepUpShared() {
        return getPrefs().getBoolean(KEY_STEP_UP_SHARED, false);
    }

    /**
     * Overwrites the count; to increment it, a caller reads getStepUpShareCount, adds 1 and passes
     * the result.
     */
    public static void setStepUpShareCount(int count) {
        getPrefs().putInt(KEY_STEPUP_SHARE_COUNT, count);
    }

    public static void setStepUpLastShownRating(Date date) {
        getPrefs().putLong(KEY_STEPUP_LAST_SHOWN_RATING, date.getTime());
    }

    public static boolean isUseStepUpNotification() {
        return getPrefs().getBoolean(KEY_USE_STEP_UP_NOTIFICATION, false);
    }

    public static void setUseStepUpNotification(boolean useStepUpNotification) {
        getPrefs().putBoolean(KEY_USE_STEP_UP_NOTIFICATION, useStepUpNotification);
    }

    public static void setStepUpWalkthroughsShownFlag(boolean shown) {
        getPrefs().putBoolean(KEY_STEP_UP_WALKTROUGHS_SHOWN, shown);
    }

    public static void setUserStatisticsDataJsonString(String userStatisticsDataJsonString) {
        // The JSON text is stored unparsed; its expire time is kept under a separate key written
        // by setUserStatisticsDataExpireTime.
        getPrefs().putString(KEY_USER_STATISTICS_DATA_JSON, userStatisticsDataJsonString);
    }

    public static void setUserStatisticsDataExpireTime(Date userStatisticsDataExpireTime) {
        getPrefs().putLong(KEY_USER_STATISTICS_DATA_EXPIRE_TIME, userStatisticsDataExpireTime.getTime());
    }

    /**
     * Stored values live under these exact strings, so changing any of them, spelling included,
     * leaves data saved under the old string unread. All of them share the csld_ prefix.
     */
    private static final String KEY_STEP_UP_WALKTROUGHS_SHOWN = "csld_step_up_walktroughs_shown_flag";
    private static final String KEY_SHOW_ONE_MORE_ICON = "csld_show_one_more_icon";
    private static final String KEY_USE_STEP_UP_NOTIFICATION = "csld_use_step_up_notification";
    private static final String KEY_CHEER_SECTION_LIST_CURSOR_IN_NOTIFICATION = "csld_cheer_section_list_cursor_in_notification";
    private static final String KEY_MATE_UPDATE_USER_LAST_DATE = "csld_mate_update_last_date";
    private static final String KEY_USER_STATISTICS_DATA_JSON = "csld_user_statistics_data_json_string";
    private static final String KEY_USER_STATISTICS_DATA_EXPIRE_TIME = "csld_user_statistics_data_expire_time";
    private static final String KEY_MATE_LIST = "csld_mate_list";
    private static final String KEY_MATE_CURRENT_ID = "csld_current_mate_id";
    private static final String KEY_NOT_ACHIEVEMENT_MESSAGE_LATEST_DATE = "csld_not_achievement_yesterday_message_latest_date";
    private static final String KEY_TODAY_REPORT_MATE_MESSAGE_LATEST_DATE = "csld_today_report_mate_message_latest_date";
    private static final String KEY_CONTINUITY_ACHIEVEMENT_MESSAGE_LATEST_DATE = "csld_continuity_acheivement_mate_message_latest_date";
    private static final String KEY_WEEKLY_REPORT_MESSAGE_LATEST_DATE = "csld_weekly_report_mate_message_latest_date";
    private static final String KEY_CHEERUP_MESSAGE_WIDGET_SHOW_DATE = "csld_cheerup_message_widget_show_date";
    private static final String KEY_SUCCESS_WIDGET_SHOW_DATE = "csld_success_widget_show_date";
    private static final String KEY_AUTO_ACCUMULATE_REWARD_UPDATE_TIME = "csld_auto_accumulate_reward_update_time";
    private static final String KEY_AUTO_ACCUMULATE_REWARD_TODAY = "csld_auto_accumulate_reward";
    private static final String KEY_WEIGHT = "csld_weight";
    private static final String KEY_HEIGHT = "csld_height";
    private static final String KEY_START_SUCCESS_DATE = "csld_start_success_date";
    private static final String KEY_LAST_SEND_STEPUP_EVENT = "csld_last_stepup_event_log_send_time";
    private static final String KEY_NEXT_SEND_STEPUP_EVENT = "csld_next_stepup_event_log_send_time";
    private static final String KEY_STEP_UP_SHARED = "csld_step_up_shared";
    private static final String KEY_STEP_COUNT_1000_OVER_MESSAGE_WIDGET_SHOWN = "csld_step_count_1000_over_message_widget_shown_flag";
    private static final String KEY_CHEER_SECTION_LIST_CURSOR = "csld_cheer_section_list_cursor";
    private static final String KEY_STEPUP_SHARE_COUNT = "csld_get_step_up_share_count";
    private static final String KEY_STEPUP_LAST_COMPLETE_RATING = "csld_step_up_last_complete_rating";
    private static final String KEY_STEPUP_LAST_SHOWN_RATING = "csld_step_up_last_shown_rating";
    private static final String KEY_STEP_UP_SHARED_DATE = "csld_step_up_shared_date";
}
