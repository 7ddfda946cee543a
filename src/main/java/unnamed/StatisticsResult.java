package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The step-up statistics boards (GET_STATISTICS_DATA, body[0]): today's totals over all users, and
 * this week's and this month's averages against the previous period.
 */
public class StatisticsResult {
    @SerializedName("base_date")
    private String baseDate;
    @SerializedName("today")
    private TodayStatistics todayStatistics;
    @SerializedName("weekly")
    private PeriodStatistics weeklyStatistics;
    @SerializedName("monthly")
    private PeriodStatistics monthlyStatistics;

    /** The day the boards were computed for, as the server formats it. */
    public String getBaseDate() {
        return baseDate;
    }

    public TodayStatistics getTodayStatistics() {
        return todayStatistics;
    }

    public PeriodStatistics getWeeklyStatistics() {
        return weeklyStatistics;
    }

    public PeriodStatistics getMonthlyStatistics() {
        return monthlyStatistics;
    }

    /** Today's steps of all users together and the number of users walking today. */
    public static class TodayStatistics {
        @SerializedName("step_count")
        private long stepCount;
        @SerializedName("user_count")
        private long userCount;

        public long getStepCount() {
            return stepCount;
        }

        public long getUserCount() {
            return userCount;
        }
    }

    /** The user's average steps a day and goal achievements in a period, with the previous period's. */
    public static class PeriodStatistics {
        @SerializedName("step_count_average")
        private long stepCountAverage;
        @SerializedName("prev_step_count_average")
        private long prevStepCountAverage;
        @SerializedName("achievement_count")
        private long achievementCount;
        @SerializedName("prev_achievement_count")
        private long prevAchievementCount;

        public long getStepCountAverage() {
            return stepCountAverage;
        }

        public long getPrevStepCountAverage() {
            return prevStepCountAverage;
        }

        public long getAchievementCount() {
            return achievementCount;
        }

        public long getPrevAchievementCount() {
            return prevAchievementCount;
        }
    }
}
