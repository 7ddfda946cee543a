/*
 * Holds one step achievement record and converts it to and from a storage row. Each of the four
 * nested enums carries an int code. toContentValues writes those codes under the field names, and
 * fromCursor reads them back through each enum's fromValue, so an unknown stored code comes back
 * as NONE rather than failing. The @Column since values tie each column to the module version in
 * @ModuleInfo: createdAt, reward, rewardStatus, rewardType and steps since 1, achievementType
 * since 2, and shareStatus since 3. createdAt is the primary column, so two achievements with the
 * same millisecond timestamp share one primary value.
 */
package com.braroto.moves.db;

import android.content.ContentValues;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.repository.Column;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ContentValuesMapper;
import unnamed.CursorWrapper;
import unnamed.Logger2;
import unnamed.ModuleInfo;

/**
 * The version here equals the highest since value among the columns below, which belongs to
 * shareStatus.
 */
@ModuleInfo(name = "step_achievement", version = 3)
public class StepAchievement implements ContentValuesMapper<StepAchievement> {
    /**
     * Every log call in this class goes out under this tag.
     */
    public static final String TAG = Logger2.makeTag(StepAchievement.class);
    public static String TABLE_NAME = "step_achievement";

    /**
     * Stored as its int code from getValue, with the column added in version 2. A stored code that
     * matches no AchievementType is read back as NONE.
     */
    @Column(since = 2, type = Column.Type.INTEGER)
    private com.braroto.moves.db.StepAchievement.AchievementType achievementType;

    /**
     * Holds milliseconds since the epoch: toString wraps it in a Date, and WalkActivityManager
     * compares it with Date.getTime() values and orders achievements by it.
     */
    @Column(primary = true, since = 1, type = Column.Type.INTEGER)
    private long createdAt;

    /**
     * Free text stored as given. It is null until set, and fromCursor copies whatever string the
     * row holds.
     */
    @Column(since = 1, type = Column.Type.TEXT)
    private String reward;

    /**
     * NORMAL here is the code that getUnrewardedAchievements and getUnrewardedAchievementsBetween
     * select on.
     */
    @Column(since = 1, type = Column.Type.INTEGER)
    private com.braroto.moves.db.StepAchievement.RewardStatus rewardStatus;

    @Column(since = 1, type = Column.Type.INTEGER)
    private com.braroto.moves.db.StepAchievement.RewardType rewardType;

    /**
     * The field is a long, but fromCursor reads the column with getInt, so only the int range
     * comes back from a row.
     */
    @Column(since = 1, type = Column.Type.INTEGER)
    private long steps;

    /**
     * These codes are what the rewardStatus column stores, so changing a number changes the
     * meaning of rows already saved.
     */
    public static enum RewardStatus {
        NONE(0),
        NORMAL(1),
        USED(2),
        EXPIRED(3),
        ERROR(4);

        // Falls back to NONE for unknown values
        public static com.braroto.moves.db.StepAchievement.RewardStatus fromValue(int value) {
            // The result starts at NONE, so a code with no match returns NONE. The loop does not
            // break, so if two constants ever shared a code the later one would win. For example,
            // 3 gives EXPIRED and -1 gives NONE.
            com.braroto.moves.db.StepAchievement.RewardStatus rewardStatus = NONE;
            for (com.braroto.moves.db.StepAchievement.RewardStatus candidate : values()) {
                if (candidate.getValue() == value) {
                    rewardStatus = candidate;
                }
            }
            return rewardStatus;
        }

        public int getValue() {
            return this.value;
        }
        /**
         * The value field is public and not final, so getValue returns whatever it currently
         * holds.
         */
        public int value;
        private RewardStatus(int value) {
            this.value = value;
        }
    }

    /**
     * Only two codes exist, so any stored rewardType other than 1 decodes as NONE.
     */
    public static enum RewardType {
        NONE(0),
        CASH(1);

        /**
         * The same scan as RewardStatus.fromValue: 1 gives CASH, and 0 or any unknown code gives
         * NONE.
         */
        public static com.braroto.moves.db.StepAchievement.RewardType fromValue(int value) {
            com.braroto.moves.db.StepAchievement.RewardType rewardType = NONE;
            for (com.braroto.moves.db.StepAchievement.RewardType candidate : values()) {
                if (candidate.getValue() == value) {
                    rewardType = candidate;
                }
            }
            return rewardType;
        }

        public int getValue() {
            return this.value;
        }
        public int value;
        private RewardType(int value) {
            this.value = value;
        }
    }

    /**
     * These codes are stored in the achievementType column. WalkActivityManager filters
     * achievements by these constants when it checks yesterday and counts streaks.
     */
    public static enum AchievementType {
        NONE(0),
        NORMAL(1),
        SHARE(2),
        /**
         * TUTORIAL can still be decoded from stored rows. WalkActivityManager drops it along with
         * SHARE when counting streaks.
         */
        @Deprecated
        TUTORIAL(3);

        /**
         * The search starts at NONE. A stored 3 still gives TUTORIAL, so callers can filter it
         * out, while 7 gives NONE.
         */
        public static com.braroto.moves.db.StepAchievement.AchievementType fromValue(int value) {
            com.braroto.moves.db.StepAchievement.AchievementType achievementType = NONE;
            for (com.braroto.moves.db.StepAchievement.AchievementType candidate : values()) {
                if (candidate.getValue() == value) {
                    achievementType = candidate;
                }
            }
            return achievementType;
        }

        public int getValue() {
            return this.value;
        }
        public int value;
        private AchievementType(int value) {
            this.value = value;
        }
    }

    /**
     * These codes are stored in the shareStatus column, which was added in module version 3.
     */
    public static enum ShareStatus {
        NONE(0),
        SHAREABLE(1),
        UNSHAREABLE(2),
        SHARED(3);

        /**
         * Unknown codes fall back to NONE. For example, 3 gives SHARED and 5 gives NONE.
         */
        public static com.braroto.moves.db.StepAchievement.ShareStatus fromValue(int value) {
            com.braroto.moves.db.StepAchievement.ShareStatus shareStatus = NONE;
            for (com.braroto.moves.db.StepAchievement.ShareStatus candidate : values()) {
                if (candidate.getValue() == value) {
                    shareStatus = candidate;
                }
            }
            return shareStatus;
        }

        public int getValue() {
            return this.value;
        }
        public int value;
        private ShareStatus(int value) {
            this.value = value;
        }
    }

    /**
     * This field is declared after the enums but is still a persisted column, written and read
     * like the others.
     */
    @Column(since = 3, type = Column.Type.INTEGER)
    private com.braroto.moves.db.StepAchievement.ShareStatus shareStatus;

    public long getSteps() {
        return steps;
    }

    public void setSteps(long steps) {
        this.steps = steps;
    }

    /**
     * Sets every enum field to NONE, so toContentValues can read their codes without a null.
     * createdAt and steps stay 0 and reward stays null until fromCursor or the setters fill them.
     */
    @Deprecated
    public StepAchievement() {
        rewardStatus = RewardStatus.NONE;
        rewardType = RewardType.NONE;
        achievementType = AchievementType.NONE;
        shareStatus = ShareStatus.NONE;
    }

    public AchievementType getAchievementType() {
        return achievementType;
    }

    /**
     * A new achievement starts with reward status NORMAL, which is the status WalkActivityManager
     * queries as unrewarded. The int steps widens into the long field.
     */
    public StepAchievement(long createdAt, int steps) {
        // NORMAL reward status together with NORMAL achievement type marks a fresh, countable,
        // unrewarded entry. The reward and share fields start at NONE.
        this.rewardStatus = RewardStatus.NORMAL;
        this.achievementType = AchievementType.NORMAL;
        this.rewardType = RewardType.NONE;
        this.shareStatus = ShareStatus.NONE;
        // The timestamp goes in through the setter, the same path fromCursor uses.
        setCreatedAt(createdAt);
        setSteps(steps);
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public void setAchievementType(AchievementType achievementType) {
        this.achievementType = achievementType;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setRewardStatus(RewardStatus rewardStatus) {
        this.rewardStatus = rewardStatus;
    }

    public void setRewardType(RewardType rewardType) {
        this.rewardType = rewardType;
    }

    public String getReward() {
        return this.reward;
    }

    public RewardStatus getRewardStatus() {
        return this.rewardStatus;
    }

    public RewardType getRewardType() {
        return this.rewardType;
    }

    /**
     * Builds a one-line summary. If String.format throws, the error is logged and an empty string
     * is returned.
     */
    public String toString() {
        String fallback = "";
        // A new SimpleDateFormat is built on each call and uses the device's default time zone. In
        // a UTC zone, createdAt 0 prints as 1970-01-01.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(getCreatedAt()));
        try {
            // The enums print their constant names, and a null reward prints as "null".
            return String.format("[%s] Target Step : %d , Reward Type : %s, Reward Name : %s, Reward Status : %s, Share Status : %s)", new Object[]{date, Long.valueOf(getSteps()), getRewardType(), getReward(), getRewardStatus(), getShareStatus()});
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            return fallback;
        }
    }

    /**
     * Fills this receiver from the current cursor row and returns it, with no new object created.
     */
    @Override
    public StepAchievement fromCursor(CursorWrapper cursorWrapper) {
        // The four enum codes are read before any setter runs. If one of those reads throws, no
        // field changes. A later failure leaves the fields set so far, and the object is still
        // returned after logging and reporting to Crashlytics.
        try {
            int rewardTypeValue = cursorWrapper.getInt("rewardType");
            int rewardStatusValue = cursorWrapper.getInt("rewardStatus");
            int achievementTypeValue = cursorWrapper.getInt("achievementType");
            int shareStatusValue = cursorWrapper.getInt("shareStatus");
            setCreatedAt(cursorWrapper.getLong("createdAt"));
            // The int read from the row widens into the long steps field.
            setSteps(cursorWrapper.getInt("steps"));
            setRewardType(RewardType.fromValue(rewardTypeValue));
            setReward(cursorWrapper.getString("reward"));
            setRewardStatus(RewardStatus.fromValue(rewardStatusValue));
            setAchievementType(AchievementType.fromValue(achievementTypeValue));
            setShareStatus(ShareStatus.fromValue(shareStatusValue));
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Returns this object even after a caught error, so callers get a partly filled or
        // unchanged object, never null.
        return this;
    }

    public void setShareStatus(ShareStatus shareStatus) {
        this.shareStatus = shareStatus;
    }

    public ShareStatus getShareStatus() {
        return this.shareStatus;
    }

    /**
     * Writes seven keys named after the fields, with enum fields stored as their int codes. If one
     * put throws, the keys already written are returned along with the logged and reported error.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues(5);
        try {
            contentValues.put("createdAt", Long.valueOf(this.createdAt));
            contentValues.put("steps", Long.valueOf(this.steps));
            contentValues.put("rewardType", Integer.valueOf(this.rewardType.getValue()));
            // A null reward is stored as a null value under the reward key.
            contentValues.put("reward", this.reward);
            contentValues.put("rewardStatus", Integer.valueOf(this.rewardStatus.getValue()));
            contentValues.put("achievementType", Integer.valueOf(this.achievementType.getValue()));
            contentValues.put("shareStatus", Integer.valueOf(this.shareStatus.getValue()));
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return contentValues;
    }
}
