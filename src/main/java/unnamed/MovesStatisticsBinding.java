/*
 * Binds the statistics screen layout to view references. A static table gives each view id a slot
 * number, and the public constructor has mapBindings fill a 107-slot array from the inflated tree.
 * The array constructor then casts each slot and passes it on to MovesActivityBinding, keeping
 * only the root layout itself. The layout has no variables or observable fields, so the only state
 * is the dirty flag: construction sets it through invalidateAll, executeBindings clears it and
 * hasPendingBindings reports it, each under the instance lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.braroto.common.widget.ClipPathConstraintLayout;
import com.braroto.moves.R;
import com.braroto.moves.ui.statistics.MovesTooltipView;
import com.braroto.moves.ui.statistics.StatisticsSummaryView;
import com.braroto.moves.ui.statistics.StatisticsTabIndicatorView;
import com.braroto.moves.ui.statistics.StepCountChartView;
import com.braroto.moves.ui.statistics.StepProgressView;

/**
 * Adds no view fields of its own; the view references live in MovesActivityBinding and are handed
 * over through its constructor.
 */
public class MovesStatisticsBinding extends MovesActivityBinding  {

    /**
     * Null because no included layouts are mapped; it is passed to mapBindings alongside the id
     * table.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the array built by mapBindings. Slots run from 1
     * to 106; slot 0 has no id entry and is read as the root layout in the constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class is initialized; SparseIntArray keys on the int id without
        // boxing.
        sViewsWithIds = new SparseIntArray();
        // Each slot number must be unique and below the 107 passed to mapBindings; a new view
        // would take the next number, 107, and the count would have to rise to 108 with it.
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.header_logo_container, 3);
        sViewsWithIds.put(R.id.header_cash_container, 4);
        sViewsWithIds.put(R.id.header_cash_icon, 5);
        sViewsWithIds.put(R.id.user_current_reward, 6);
        sViewsWithIds.put(R.id.achievement_container, 7);
        sViewsWithIds.put(R.id.guideline_achievement_start, 8);
        sViewsWithIds.put(R.id.guideline_achievement_end, 9);
        sViewsWithIds.put(R.id.achievement_message_1, 10);
        sViewsWithIds.put(R.id.achievement_message_2, 11);
        sViewsWithIds.put(R.id.achievement_congratulatory_message_gap, 12);
        sViewsWithIds.put(R.id.achievement_message_icon, 13);
        sViewsWithIds.put(R.id.achievement_reward_caption, 14);
        sViewsWithIds.put(R.id.achievement_reward_caption_icon, 15);
        sViewsWithIds.put(R.id.shoes, 16);
        sViewsWithIds.put(R.id.shoes_icon, 17);
        sViewsWithIds.put(R.id.shoes_label, 18);
        sViewsWithIds.put(R.id.step_progress_view, 19);
        sViewsWithIds.put(R.id.invite_container, 20);
        sViewsWithIds.put(R.id.invite_icon, 21);
        sViewsWithIds.put(R.id.invite_reward_message, 22);
        sViewsWithIds.put(R.id.invite_arrow, 23);
        sViewsWithIds.put(R.id.statistics_container, 24);
        sViewsWithIds.put(R.id.guideline_statistics_start, 25);
        sViewsWithIds.put(R.id.guideline_statistics_end, 26);
        sViewsWithIds.put(R.id.statistics_headline, 27);
        sViewsWithIds.put(R.id.statistics_tab_indicator_view, 28);
        sViewsWithIds.put(R.id.step_count_chart_view, 29);
        sViewsWithIds.put(R.id.statistics_summary_view, 30);
        sViewsWithIds.put(R.id.statistics_board_container, 31);
        sViewsWithIds.put(R.id.guideline_statistics_board_start, 32);
        sViewsWithIds.put(R.id.guideline_statistics_board_end, 33);
        sViewsWithIds.put(R.id.daily_statistics_board_container, 34);
        sViewsWithIds.put(R.id.today_board_step_count_container, 35);
        sViewsWithIds.put(R.id.today_board_step_count_icon, 36);
        sViewsWithIds.put(R.id.today_board_step_count_label, 37);
        sViewsWithIds.put(R.id.today_board_step_count, 38);
        sViewsWithIds.put(R.id.today_board_step_count_unit, 39);
        sViewsWithIds.put(R.id.today_board_user_count_container, 40);
        sViewsWithIds.put(R.id.today_board_user_count_icon, 41);
        sViewsWithIds.put(R.id.today_board_user_count_label, 42);
        sViewsWithIds.put(R.id.today_board_user_count, 43);
        sViewsWithIds.put(R.id.today_board_user_count_unit, 44);
        sViewsWithIds.put(R.id.daily_statistics_empty_container, 45);
        sViewsWithIds.put(R.id.daily_board_empty_icon, 46);
        sViewsWithIds.put(R.id.daily_board_empty_description, 47);
        sViewsWithIds.put(R.id.weekly_statistics_board_container, 48);
        sViewsWithIds.put(R.id.weekly_board_step_count_average_container, 49);
        sViewsWithIds.put(R.id.weekly_board_step_count_average_icon, 50);
        sViewsWithIds.put(R.id.weekly_board_step_count_average_label, 51);
        sViewsWithIds.put(R.id.weekly_board_step_count_average_info, 52);
        sViewsWithIds.put(R.id.weekly_board_step_count_average, 53);
        sViewsWithIds.put(R.id.weekly_board_step_count_average_unit, 54);
        sViewsWithIds.put(R.id.weekly_board_step_count_average_comparison_label, 55);
        sViewsWithIds.put(R.id.weekly_board_step_count_average_comparison, 56);
        sViewsWithIds.put(R.id.weekly_board_step_count_average_comparison_unit, 57);
        sViewsWithIds.put(R.id.weekly_board_achievement_count_container, 58);
        sViewsWithIds.put(R.id.weekly_board_achievement_count_icon, 59);
        sViewsWithIds.put(R.id.weekly_board_achievement_count_label, 60);
        sViewsWithIds.put(R.id.weekly_board_achievement_count, 61);
        sViewsWithIds.put(R.id.weekly_board_achievement_count_unit, 62);
        sViewsWithIds.put(R.id.weekly_board_achievement_count_comparison_label, 63);
        sViewsWithIds.put(R.id.weekly_board_achievement_count_comparison, 64);
        sViewsWithIds.put(R.id.weekly_board_achievement_count_comparison_unit, 65);
        sViewsWithIds.put(R.id.weekly_statistics_empty_container, 66);
        sViewsWithIds.put(R.id.weekly_board_empty_icon, 67);
        sViewsWithIds.put(R.id.weekly_board_empty_description, 68);
        sViewsWithIds.put(R.id.monthly_statistics_board_container, 69);
        sViewsWithIds.put(R.id.monthly_board_step_count_average_container, 70);
        sViewsWithIds.put(R.id.monthly_board_step_count_average_icon, 71);
        sViewsWithIds.put(R.id.monthly_board_step_count_average_label, 72);
        sViewsWithIds.put(R.id.monthly_board_step_count_average_info, 73);
        sViewsWithIds.put(R.id.monthly_board_step_count_average, 74);
        sViewsWithIds.put(R.id.monthly_board_step_count_average_unit, 75);
        sViewsWithIds.put(R.id.monthly_board_step_count_average_comparison_label, 76);
        sViewsWithIds.put(R.id.monthly_board_step_count_average_comparison, 77);
        sViewsWithIds.put(R.id.monthly_board_step_count_average_comparison_unit, 78);
        sViewsWithIds.put(R.id.monthly_board_achievement_count_container, 79);
        sViewsWithIds.put(R.id.monthly_board_achievement_count_icon, 80);
        sViewsWithIds.put(R.id.monthly_board_achievement_count_label, 81);
        sViewsWithIds.put(R.id.monthly_board_achievement_count, 82);
        sViewsWithIds.put(R.id.monthly_board_achievement_count_unit, 83);
        sViewsWithIds.put(R.id.monthly_board_achievement_count_comparison_label, 84);
        sViewsWithIds.put(R.id.monthly_board_achievement_count_comparison, 85);
        sViewsWithIds.put(R.id.monthly_board_achievement_count_comparison_unit, 86);
        sViewsWithIds.put(R.id.monthly_statistics_empty_container, 87);
        sViewsWithIds.put(R.id.monthly_board_empty_icon, 88);
        sViewsWithIds.put(R.id.monthly_board_empty_description, 89);
        sViewsWithIds.put(R.id.bottom_container, 90);
        sViewsWithIds.put(R.id.guideline_bottom_container_top, 91);
        // The type cast applied to a slot in the constructor must match the view declared in the
        // layout; slot 92 is cast to Group, slot 93 to ClipPathConstraintLayout.
        sViewsWithIds.put(R.id.group_earned_reward, 92);
        sViewsWithIds.put(R.id.earned_reward_container, 93);
        sViewsWithIds.put(R.id.earned_reward_icon, 94);
        sViewsWithIds.put(R.id.earned_reward, 95);
        sViewsWithIds.put(R.id.earned_reward_tooltip, 96);
        sViewsWithIds.put(R.id.group_achievement_reward, 97);
        sViewsWithIds.put(R.id.achievement_reward_container, 98);
        sViewsWithIds.put(R.id.achievement_reward_icon, 99);
        sViewsWithIds.put(R.id.achievement_reward, 100);
        sViewsWithIds.put(R.id.achievement_reward_tooltip, 101);
        sViewsWithIds.put(R.id.group_achievement_reward_complete, 102);
        sViewsWithIds.put(R.id.achievement_reward_complete_container, 103);
        sViewsWithIds.put(R.id.achievement_reward_complete_icon, 104);
        sViewsWithIds.put(R.id.achievement_reward_complete, 105);
        sViewsWithIds.put(R.id.achievement_reward_complete_tooltip, 106);
    }

    /**
     * Nonzero means bindings are pending. The initial -1 is overwritten with 1 by invalidateAll
     * during construction, and executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;
    /**
     * The layout's root view, taken from slot 0 of the bindings array and held here rather than in
     * the parent.
     */
    @NonNull
    public final ConstraintLayout mRootLayout;

    /** Creates an instance of {@code MovesStatisticsBinding} bound to the given root view. */
    public MovesStatisticsBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull
                    View root) {
        // mapBindings walks the view tree under root once and returns an array of 107 slots
        // indexed through sViewsWithIds; with sIncludes null, no included bindings are collected.
        // The array goes to the three-argument constructor and is not kept.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 107, sIncludes, sViewsWithIds));
    }

    /**
     * Expects the array produced by mapBindings with the same id table, so that each index holds
     * the view that the casts below assume.
     */
    public MovesStatisticsBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Arguments follow the order of the parent constructor's parameters, not slot order, and
        // the literal 0 is the local field count. A cast that disagrees with the inflated view's
        // class throws ClassCastException here. Swapping two slots of the same type still
        // compiles: passing bindings[38] where bindings[43] is expected wires two TextViews the
        // wrong way round without any error.
        super(bindingComponent, root, 0, (View) bindings[12], (ConstraintLayout) bindings[7],
                (TextView) bindings[10], (TextView) bindings[11], (LottieAnimationView) bindings[13],
                (TextView) bindings[100], (TextView) bindings[14], (View) bindings[15], (TextView) bindings[105],
                (ClipPathConstraintLayout) bindings[103], (View) bindings[104], (MovesTooltipView) bindings[106],
                (ClipPathConstraintLayout) bindings[98], (View) bindings[99], (MovesTooltipView) bindings[101],
                (ConstraintLayout) bindings[90], (TextView) bindings[47], (View) bindings[46],
                (ConstraintLayout) bindings[34], (ConstraintLayout) bindings[45], (TextView) bindings[95],
                (ClipPathConstraintLayout) bindings[93], (View) bindings[94], (MovesTooltipView) bindings[96],
                (Group) bindings[97], (Group) bindings[102], (Group) bindings[92], (Guideline) bindings[9],
                (Guideline) bindings[8], (Guideline) bindings[91], (Guideline) bindings[33],
                (Guideline) bindings[32], (Guideline) bindings[26], (Guideline) bindings[25],
                (ConstraintLayout) bindings[2], (ClipPathConstraintLayout) bindings[4], (ImageView) bindings[5],
                (ConstraintLayout) bindings[3], (View) bindings[23], (ClipPathConstraintLayout) bindings[20],
                (View) bindings[21], (TextView) bindings[22], (TextView) bindings[82], (TextView) bindings[85],
                (TextView) bindings[84], (TextView) bindings[86], (ConstraintLayout) bindings[79],
                (View) bindings[80], (TextView) bindings[81], (TextView) bindings[83], (TextView) bindings[89],
                (View) bindings[88], (TextView) bindings[74], (TextView) bindings[77], (TextView) bindings[76],
                (TextView) bindings[78], (ConstraintLayout) bindings[70], (View) bindings[71],
                (View) bindings[73], (TextView) bindings[72], (TextView) bindings[75],
                (ConstraintLayout) bindings[69], (ConstraintLayout) bindings[87], (NestedScrollView) bindings[1],
                (ClipPathConstraintLayout) bindings[16], (View) bindings[17], (TextView) bindings[18],
                (ConstraintLayout) bindings[31], (ConstraintLayout) bindings[24], (TextView) bindings[27],
                (StatisticsSummaryView) bindings[30], (StatisticsTabIndicatorView) bindings[28],
                (StepCountChartView) bindings[29], (StepProgressView) bindings[19], (TextView) bindings[38],
                (ConstraintLayout) bindings[35], (View) bindings[36], (TextView) bindings[37],
                (TextView) bindings[39], (TextView) bindings[43], (ConstraintLayout) bindings[40],
                (View) bindings[41], (TextView) bindings[42], (TextView) bindings[44], (TextView) bindings[6],
                (TextView) bindings[61], (TextView) bindings[64], (TextView) bindings[63],
                (TextView) bindings[65], (ConstraintLayout) bindings[58], (View) bindings[59],
                (TextView) bindings[60], (TextView) bindings[62], (TextView) bindings[68], (View) bindings[67],
                (TextView) bindings[53], (TextView) bindings[56], (TextView) bindings[55],
                (TextView) bindings[57], (ConstraintLayout) bindings[49], (View) bindings[50],
                (View) bindings[52], (TextView) bindings[51], (TextView) bindings[54],
                (ConstraintLayout) bindings[48], (ConstraintLayout) bindings[66]);
        // Slot 0 has no entry in sViewsWithIds; it holds the layout root, cast to
        // ConstraintLayout.
        mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag on the root layout; setRootTag then attaches this binding to root.
        mRootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so hasPendingBindings returns true until
        // the first executeBindings.
        invalidateAll();
    }
    /**
     * With no variables or expressions there is nothing to push into views, so it only clears the
     * dirty flag under the instance lock. A concurrent invalidateAll that lands before the clear
     * is wiped, while one that lands after it stays visible.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Reads the flag under the same lock used by executeBindings and invalidateAll; any nonzero
     * value, including the initial -1, counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * The layout declares no variables: every id and value is accepted, nothing is stored, and the
     * method reports true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
    /**
     * Sets the flag to 1 under the lock, then calls requestRebind after releasing it; a later
     * executeBindings clears the flag back to 0.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    /**
     * No observable fields are registered (the local field count is 0), so no field change ever
     * triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
