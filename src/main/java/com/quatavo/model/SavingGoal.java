/*
 * A Gson-mapped value holder for one saving goal: display texts, a reward amount, a goal amount
 * and a best flag. Its fields are package-private and are exposed through getters only.
 */
package com.quatavo.model;

import com.google.gson.annotations.SerializedName;

public class SavingGoal {

    @SerializedName("saving_goal_text") String savingGoalText;

    @SerializedName("best_flag") boolean bestFlag;

    @SerializedName("reward_percent_text") String rewardPercentText;

    @SerializedName("reward") int reward;

    @SerializedName("saving_goal") int savingGoal;

    @Deprecated
    public SavingGoal() {
    }

    public String getRewardPercentText() {
        return rewardPercentText;
    }

    public int getReward() {
        return reward;
    }

    public int getSavingGoal() {
        return savingGoal;
    }

    public String getSavingGoalText() {
        return savingGoalText;
    }

    public boolean getBestFlag() {
        return bestFlag;
    }

}
