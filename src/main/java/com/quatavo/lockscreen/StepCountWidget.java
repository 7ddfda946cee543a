/*
 * Drives a lock-screen widget that shows today's step count against the goal, or in its place one
 * of several mate messages picked by a priority chain. The constructor inflates the layout and
 * takes the first StepTracker snapshot into bindSteps, which looks up every child view and picks a
 * StepCountMode. It also keeps a subscription whose later snapshots run the lighter
 * onStepDataChanged on the main thread. Most messages are limited to once per day by dates or
 * flags in StepUpPreferences, written as soon as they are shown. A click opens an activity chosen
 * by the mode, returns to the walking view and logs an analytics event.
 */
package com.quatavo.lockscreen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.braroto.quatavo.lockscreen.widget.DateTimeWidget;
import com.braroto.lockscreen.ui.NbtLockScreenWidget;
import com.braroto.moves.R;
import com.braroto.moves.db.WalkActivityManager;
import com.braroto.moves.ui.CircleProgressView;
import com.braroto.moves.ui.mate.SelectMateActivity;
import com.braroto.moves.ui.statistics.MovesActivity;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AdIdManager;
import unnamed.AnalyticsHelper;
import unnamed.AppConfigStore2;
import unnamed.AssetReader;
import unnamed.DateFormatter;
import unnamed.Logger2;
import unnamed.PermissionManager;
import unnamed.StepProfileManager;
import unnamed.StepTracker;
import unnamed.StepTracker.StepSnapshot;
import unnamed.StepUpPreferences;

public class StepCountWidget extends NbtLockScreenWidget {

    public static final String TAG = Logger2.getTag(StepCountWidget.class);

    /**
     * Null until bindSteps first sets it. The click listener is only attached after bindSteps, so
     * a click always sees a mode that has been set.
     */
    @Nullable
    public StepCountMode currentMode;
    /**
     * These view fields are assigned in bindSteps; the show methods and onStepDataChanged
     * dereference them, so they rely on bindSteps having run first.
     */
    public View walkingLayout;
    public View mateMessageLayout;
    public TextView messageText;
    public TextView achievementTitleText;
    public View targetSuccessLayout;
    public View continuityAchievementLayout;
    public TextView stepCountsText;
    public CircleProgressView circleProgress;
    /**
     * Only this long-lived subscription is kept and disposed on detach; the one-shot firstOrError
     * subscriptions are not stored.
     */
    public Disposable subscription;
    /**
     * Bound once, so each bindClickListener call installs the same listener instance.
     */
    public OnClickListener clickListener = this::onWidgetClicked;

    public StepCountWidget(Context context, LockScreenActivity activity) {
        super(context, activity);
        // Inflating before subscribing ensures the children exist when bindSteps looks them up.
        inflate(context, R.layout.view_step_count_widget, this);
        // firstOrError takes one snapshot for the full bind and click setup; if the subject ends
        // without a value, the error goes to logFirstError.
        StepTracker.stepStateSubject
                .firstOrError()
                .subscribe(this::onStepsUpdated, StepCountWidget::logFirstError);
        // StepTracker 데이터 갱신 감지
        subscription = StepTracker.stepStateSubject
                .subscribe(this::onStepDataChanged, StepCountWidget::logSubscribeError);
    }

    /**
     * Logs only the error message; nothing is retried, so a failed stream leaves the widget as it
     * was.
     */
    public static void logFirstError(Throwable t) throws Exception {
        Logger2.logError(TAG, t.getMessage());
    }

    public static void logSubscribeError(Throwable t) throws Exception {
        Logger2.logError(TAG, t.getMessage());
    }

    public static void logScreenError(Throwable t) throws Exception {
        Logger2.logError(TAG, t.getMessage());
    }

    /**
     * Matches the exact class, so a subclass of DateTimeWidget would not be found; the first match
     * wins and nothing happens when there is none. Used to hide the clock while a message fills
     * the screen and to show it again in walking view.
     */
    private void setDateTimeWidgetVisibility(int visibility){
        DateTimeWidget dateTimeWidget = null;
        for(NbtLockScreenWidget widget : activity.getWidgetList()){
            if(widget.getClass().equals(DateTimeWidget.class)){
                dateTimeWidget = (DateTimeWidget)widget;
                break;
            }
        }

        if(dateTimeWidget!=null){
            dateTimeWidget.setVisibility(visibility);
        }
    }

    @Override
    public boolean shouldCloseLockScreen() {
        // The widget never closes the lock screen itself; a click hands the launch to
        // activity.launchIntent instead.
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public FrameLayout.LayoutParams getWidgetParams() {
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT;
        return params;
    }

    /**
     * logClick has its own event only for some modes; MESSAGE and the deprecated values fall
     * through to the generic event.
     */
    public enum StepCountMode {
        WALKING,
        SUCCESS,
        MESSAGE,
        @Deprecated
        WELCOME_MESSAGE,
        @Deprecated
        SETTING_INFO_MESSAGE,
        TODAY_REPORT,
        WEEKLY_REPORT,
        CONTINUITY_ACHIEVEMENT,
        FIRST_1000_STEPS_MESSAGE,
        ACHIEVE_TARGET_N_STEP_MESSAGE,
        UNDER_1000_STEPS_TARGET_MESSAGE,

        /** 전날 목표 미달성 */
        YESTERDAY_FAIL_MESSAGE
    }

    public void bindClickListener() {
        setOnClickListener(clickListener);
    }

    /**
     * The full bind runs before the click listener is attached, so a click never sees views or a
     * mode that are not set yet.
     */
    public void onStepsUpdated(StepSnapshot snapshot) {
        bindSteps(snapshot);
        bindClickListener();
    }

    /**
     * Any exception is logged and swallowed, so a failed launch leaves the widget in its current
     * mode.
     */
    private void onWidgetClicked(View view) {
        try {
            StepCountMode mode = getCurrentMode();
            Class activityClazz = getTargetActivity(mode);
            Intent intent = new Intent(getContext(), activityClazz);
            // Today's report opens page 1; the weekly report opens page 1 and also selects tab 1.
            // Other modes send no extras.
            if(mode==StepCountMode.TODAY_REPORT ){
                intent.putExtra("extra_page_number", 1);
            }else if(mode==StepCountMode.WEEKLY_REPORT ){
                intent.putExtra("extra_page_number", 1);
                intent.putExtra("statistics_page_tab_number", 1);
            }
            activity.launchIntent(intent, true);
            // Returning to walking view after launching means one tap uses up the message; it also
            // shows the clock again and resets the mode.
            showWalking();
            // The mode was read before showWalking, so the event records the mode the user tapped
            // rather than WALKING.
            logClick(mode, "lock_screen_view", activityClazz.getName());
        } catch (Exception e){
            Logger2.logError(TAG, "error=%s", e.getMessage());
        }

    }

    /**
     * Only the yesterday-fail message leads to SelectMateActivity; every other mode, null
     * included, leads to MovesActivity.
     */
    public final Class getTargetActivity(StepCountMode mode){
        Class activityClazz;
        if (mode == StepCountMode.YESTERDAY_FAIL_MESSAGE) {
            activityClazz = SelectMateActivity.class;
        } else {
            activityClazz = MovesActivity.class;
        }

        return activityClazz;
    }

    @SuppressLint("DefaultLocale")
    public void bindSteps(StepSnapshot snapshot) {
        StepTracker tracker = StepTracker.getInstance(getContext());
        int steps = snapshot.steps;
        int target = tracker.getGoalSteps();

        // Groups digits in threes with the default locale's separator, e.g. 12345 becomes 12,345.
        NumberFormat nf = new DecimalFormat("###,###,###");

        walkingLayout = (View) findViewById(R.id.walking);

        // Without ACTIVITY_RECOGNITION the walking layout shows an error background and text and
        // hides the ring and count. The method still goes on to set every view and choose a mode.
        if(!PermissionManager.INSTANCE.isPermissionGranted(getContext(),Manifest.permission.ACTIVITY_RECOGNITION)){
            ImageView backgroundImageView = walkingLayout.findViewById(R.id.background);
            backgroundImageView.setImageResource(R.drawable.btn_locker_moves_notibarcircle_error);
            TextView errorTextView = walkingLayout.findViewById(R.id.error_message);
            errorTextView.setVisibility(VISIBLE);
            errorTextView.setText(HtmlCompat.fromHtml(getResources().getString(R.string.widget_get_step_failed), HtmlCompat.FROM_HTML_MODE_LEGACY));
            walkingLayout.findViewById(R.id.circle_progress_locker_view).setVisibility(GONE);
            walkingLayout.findViewById(R.id.step_counts).setVisibility(GONE);
        }

        // 걸음수 텍스트 초기화
        stepCountsText = (TextView) findViewById(R.id.step_counts);
        stepCountsText.setTypeface(AssetReader.numberTypeface); // 걸음수 폰트설정
        stepCountsText.setText(nf.format(steps));

        // 환형 그래프 초기화
        circleProgress = (CircleProgressView)findViewById(R.id.circle_progress_locker_view);
        circleProgress.setMaxValue(target);
        circleProgress.setValue(steps);

        mateMessageLayout = (View) findViewById(R.id.mate_message_layout);
        messageText = (TextView) findViewById(R.id.message_text_view);
        ImageView mateMessageIcon = (ImageView) findViewById(R.id.message_icon_image_view);

        // Messages use the mate's default face and the success layout uses the smiling one.
        mateMessageIcon.setImageResource(mateIconRes(false));

        targetSuccessLayout = (View) findViewById(R.id.target_success_layout);
        TextView successStepCounts = (TextView) findViewById(R.id.success_step_counts_text_view);
        // Same goal value as target; it also feeds the remaining-steps message in branch 8.
        int tempTarget = StepTracker.getInstance(getContext()).getGoalSteps();
        successStepCounts.setText(nf.format(tempTarget));
        successStepCounts.setTypeface(AssetReader.textTypeface); // 걸음수 폰트설정
        ImageView rewardImageView = (ImageView) findViewById(R.id.success_icons_image_view);
        rewardImageView.setImageResource(mateIconRes(true));

        continuityAchievementLayout = (View) findViewById(R.id.continuity_achievement_layout);
        achievementTitleText = (TextView) findViewById(R.id.achievement_title_text_view);

        TextView stepsTextView = (TextView)findViewById(R.id.steps_text_view);
        stepsTextView.setTypeface(AssetReader.textTypeface); // 걸음수 폰트설정

        TextView successStepPointTextView = (TextView)findViewById(R.id.target_success_point_text_view);
        successStepPointTextView.setTypeface(AssetReader.textTypeface); // 걸음수 폰트설정

        TextView cashTextView = (TextView)findViewById(R.id.cash_text_view);
        cashTextView.setTypeface(AssetReader.textTypeface); // 폰트설정

        /* 1. 전날 목표 미달성 */
        setCurrentMode(StepCountMode.MESSAGE);
        // The mode is first set to MESSAGE and each branch below overwrites it, so the first true
        // condition decides the mode. Order matters: for example, a reached goal shows success
        // before any streak, milestone or report message. Each branch records its own shown date
        // or flag right away so it is not repeated; branch 5 relies instead on the cursor that
        // checkAchieveNStepTarget moves.
        if(AppConfigStore2.isShowYesterdayNotAchievementEnabled() && shouldShowYesterdayFail(steps)){
            String message = "앗~! 어제 목표달성에 실패했네요. 목표걸음을 조정해보세요.";
            showMessage(message);
            // Storing today's date makes shouldShowYesterdayFail return false for the rest of
            // today.
            StepUpPreferences.setNotAchievementYesterdayMessageLatestDate(new Date());
            setCurrentMode(StepCountMode.YESTERDAY_FAIL_MESSAGE);
        }
        /* 2. 오늘 목표 달성했을때 */
        else if(isTargetSuccessToday()){
            showSuccess();
            StepUpPreferences.setSuccessWidgetShowDate(new Date());
            setCurrentMode(StepCountMode.SUCCESS);
        }
        /* 3. n일 연속 달성메시지 */
        else if (AppConfigStore2.isShowContinuityAchievementMessageEnabled() && isContinuityAchievement()) {
            showContinuityAchievement();
            StepUpPreferences.setContinuityAchievementMateMessageLatestDate(new Date());
            setCurrentMode(StepCountMode.CONTINUITY_ACHIEVEMENT);
        }
        /* 4. 첫 1000걸음 돌파 메시지 */
        else if (isFirst1000Steps(steps)) {
            String message = "첫 1000걸음 돌파를 축하해요!\n적립된 캐시 보러가기 〉";
            showMessage(message);
            // A persistent flag, not a date: isFirst1000Steps returns false once it is set, so
            // this class shows the message at most once.
            StepUpPreferences.setStepCount1000OverMessageWidgetShownFlag(true);
            setCurrentMode(StepCountMode.FIRST_1000_STEPS_MESSAGE);
        }
        /* 5. N걸음 돌파 메시지 */
        else if(checkAchieveNStepTarget(steps)){
            // Shows the cheer section at the cursor that checkAchieveNStepTarget just advanced.
            // Example: sections [2000, 4000, 6000], cursor 0, 4200 steps moves the cursor to 1 and
            // prints 4,000.
            String message = String.format("%s 걸음을 돌파 했어요! 그뤠잇!\n적립된 캐시 보러가기 〉",nf.format(StepProfileManager.getInstance(getContext()).getMate().getCheerSectionList().get(StepUpPreferences.getCheerSectionListCursor())));
            showMessage(message);
            setCurrentMode(StepCountMode.ACHIEVE_TARGET_N_STEP_MESSAGE);
        }
        /* 6. 걸음 리포트 메시지 */
        else if(AppConfigStore2.isShowTodayReportEnabled() && isTodayReportTime()){
            String message = "오늘 하루 어땠나요?\n오늘 통계를 확인하며 마무리하세요.";
            showMessage(message);
            StepUpPreferences.setTodayReportMateMessageLatestDate(new Date());
            setCurrentMode(StepCountMode.TODAY_REPORT);
        }
        /* 7. 일주일 돌아보기 메시지 */
        else if(AppConfigStore2.isShowWeeklyReportEnabled() && isWeeklyReportTime()){
            String message = "이번주 걷기 활동은 어땠을까요?\n주간 통계 보러가기 〉";
            showMessage(message);
            StepUpPreferences.setWeeklyReportMateMessageLatestDate(new Date());
            setCurrentMode(StepCountMode.WEEKLY_REPORT);
        }
        /* 8. 1000걸음 이내로 목표 달성 */
        else if((isUnder1000StepsTarget(steps))){
            // Remaining = goal − steps, e.g. goal 6000 and 5300 steps gives 700. Locale.US keeps
            // %d in ASCII digits.
            String message = String.format(Locale.US, "오늘 목표 달성까지 %d걸음이 남았어요. 화이팅!",tempTarget-steps);
            showMessage(message);
            StepUpPreferences.setCheerupMessageWidgetShowDate(new Date());
            setCurrentMode(StepCountMode.UNDER_1000_STEPS_TARGET_MESSAGE);
        } else {
            // No message applies: the count and ring are set again and the mode becomes WALKING.
            stepCountsText.setText(nf.format(steps));
            // 환형 그래프 초기화
            circleProgress.setMaxValue(target);
            circleProgress.setValue(steps);
            setCurrentMode(StepCountMode.WALKING);
        }
        // Any message or success mode hides the clock; in walking mode its visibility is left
        // unchanged here.
        if(getCurrentMode() != StepCountMode.WALKING){
            setDateTimeWidgetVisibility(GONE);
        }
    }

    /**
     * A stored date on the same day as the epoch is taken as "never shown" and qualifies at any
     * hour. Otherwise the message needs a date other than today and an hour of 8 or later; e.g.
     * last shown yesterday gives false at 07:30 and true at 08:00. A candidate then also needs
     * past activity records, hasStoredData() false, and today's steps below the goal.
     */
    public final boolean shouldShowYesterdayFail(int steps){
        boolean result = false;
        /**
         * 목표 미달성 조건<br/>
         * 1. 잠금화면 메시지 하루 한번씩만 보여주기<br/>
         * 2. 8시 이후에만 보여주기<br/>
         * 3. 한번도 보여준 적이 없으면 바로 보여주기
         */

        //디폴트날짜와 같으면 한번도 메시지를 보여주지 않은 상태
        boolean isDefaultDateNotChanged = DateFormatter.isSameDay(StepUpPreferences.getNotAchievementYesterdayMessageLatestDate(),new Date
                (0));
        // 1. 오늘 이미 보여줬는지
        boolean isDuplicated = !isDefaultDateNotChanged && DateFormatter.isSameDay
                (StepUpPreferences.getNotAchievementYesterdayMessageLatestDate(),new Date());
        // 2. 8시 이후인지
        boolean isEarlierTime = false;
        // The hour is only checked when there is an earlier date that is not today; in every other
        // case isEarlierTime stays false.
        if(!isDefaultDateNotChanged && !isDuplicated){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            isEarlierTime = calendar.get(Calendar.HOUR_OF_DAY) >= 8;
        }

        if(isDefaultDateNotChanged || (!isDuplicated && isEarlierTime)
                ){
            result = true;
        }

        if (result) {
            result = !hasNoStepRecords() && !StepTracker.getInstance(getContext()).hasStoredData()
                    && steps < StepTracker.getInstance(getContext()).getGoalSteps();
        }

        return result;
    }

    /**
     * Zero past activities means there is no history, and the yesterday-fail message then stays
     * hidden.
     */
    public final boolean hasNoStepRecords() {
        return WalkActivityManager.getInstance(getContext()).getPastActivityCount() == 0;
    }

    private void onStepDataOnMainThread(StepSnapshot snapshot) {
        onStepDataChanged(snapshot);
    };

    /**
     * Snapshots may arrive off the main thread, so they are reposted to it with View.post before
     * any view is touched. Only the success and streak messages are checked here. In the else
     * branch the count and ring change but currentMode does not, so a message chosen by bindSteps
     * keeps its mode.
     */
    public void onStepDataChanged(StepSnapshot snapshot) {
        // 스레드 검사
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The same snapshot is handed on, so the values shown are those from the original
            // emission.
            post(() -> onStepDataOnMainThread(snapshot));
            return;
        }

        Logger2.logInfo(TAG);
        if(isTargetSuccessToday()){
            showSuccess();
            StepUpPreferences.setSuccessWidgetShowDate(new Date());
        }
        else if (isContinuityAchievement()) {
            showContinuityAchievement();
            StepUpPreferences.setContinuityAchievementMateMessageLatestDate(new Date());
        } else {
            NumberFormat nf = new DecimalFormat("###,###,###");
            // Same grouping pattern as bindSteps.
            stepCountsText.setText(nf.format(snapshot.steps));
            circleProgress.setValue(snapshot.steps);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            // Disposing stops updates from reaching a detached view; an exception is logged so
            // that super.onDetachedFromWindow still runs.
            if(subscription != null) {
                subscription.dispose();
            }
        } catch (Exception e){
            Logger2.logError(TAG, "error=%s", e.getMessage());
        }

        super.onDetachedFromWindow();
    }

    /* 화면 상태 변경 시 걸음수 갱신 */
    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // When AdIdManager reports availability, the latest snapshot is taken once and run through
        // onStepDataChanged, not the full bindSteps chain.
        if(AdIdManager.isAvailable()){
            StepTracker.stepStateSubject
                    .firstOrError()
                    .subscribe(this::onStepDataChanged, StepCountWidget::logScreenError);
        }
    }

    /**
     * Scans the sections after the stored cursor and moves the cursor to each index whose value
     * the steps reach, so it ends on the highest such index. The cursor is saved even when the
     * result is then forced to false, so those sections are not offered again. Example: [2000,
     * 4000, 6000], cursor 0, goal 6000, 7000 steps moves the cursor to 2 and returns false.
     */
    public final boolean checkAchieveNStepTarget(int steps){
        boolean result = false;

        List<Integer> cheerList = StepProfileManager.getInstance(getContext()).getMate().getCheerSectionList();
        int sizeList = cheerList.size();

        // When the cursor is already at the last index there is nothing left to reach.
        if(StepUpPreferences.getCheerSectionListCursor()+1<sizeList){

            for (int i = StepUpPreferences.getCheerSectionListCursor()+1; i < sizeList; i++) {
                if(steps>= cheerList.get(i)){
                    StepUpPreferences.setCheerSectionListCursor(i);
                    result = true;
                }
            }
            // 돌파메시지와 목표달성메시지가 겹치지 않도록 방어
            if(result && steps>= StepTracker.getInstance(getContext()).getGoalSteps()){
                result = false;
            }
        }

        return result;
    }

    /**
     * True only when 1 to 1000 steps remain and the message was not shown today. With goal 6000:
     * 5000 steps leaves 1000 (true), 4999 leaves 1001 (false), 6000 leaves 0 (false).
     */
    public boolean isUnder1000StepsTarget( int steps){
        boolean result;
        int todayStepTarget = StepTracker.getInstance(getContext()).getGoalSteps();
        int compareResult = todayStepTarget - steps;
        boolean isAlreadyShowedUnder1000StepsTargetMessage = DateFormatter.isSameDay
                (StepUpPreferences.getCheerupMessageWidgetShowDate(), new Date());
        result = !isAlreadyShowedUnder1000StepsTargetMessage && compareResult <= 1000 && compareResult > 0 ? true : false;
        return result;
    }
    /**
     * Has a side effect: reaching the goal sets the shown flag, so the first-1000 message is
     * suppressed for good. Example: goal 800 and 900 steps sets the flag and returns false.
     */
    public boolean isFirst1000Steps( int steps){
        boolean result = false;
        int todayStepTarget = StepTracker.getInstance(getContext()).getGoalSteps();
        if(steps >= todayStepTarget){
            // 목표걸음 달성했는데 1000걸음 메시지가 표시되는걸 피해야함
            StepUpPreferences.setStepCount1000OverMessageWidgetShownFlag(true);
        }
        else {
            result = !StepUpPreferences.isStepCount1000OverMessageWidgetShownFlag() && steps >= 1000 ? true : false;
        }
        return result;
    }

    /**
     * Hides the other three layouts but leaves the mode and the clock to the caller.
     */
    public void showMessage(String message){
        walkingLayout.setVisibility(View.GONE);
        targetSuccessLayout.setVisibility(View.GONE);
        continuityAchievementLayout.setVisibility(GONE);

        mateMessageLayout.setVisibility(View.VISIBLE);
        messageText.setText(message);
    }

    /**
     * The only show method that brings back the clock; it also resets the mode, which the click
     * handler relies on.
     */
    public void showWalking(){
        walkingLayout.setVisibility(View.VISIBLE);
        mateMessageLayout.setVisibility(View.GONE);
        targetSuccessLayout.setVisibility(View.GONE);
        continuityAchievementLayout.setVisibility(GONE);

        setDateTimeWidgetVisibility(VISIBLE);
        setCurrentMode(StepCountMode.WALKING);
    }

    /**
     * Unlike showWalking, the clock's visibility is not changed here.
     */
    public void showSuccess(){
        Logger2.logInfo(TAG);
        walkingLayout.setVisibility(View.GONE);
        mateMessageLayout.setVisibility(View.GONE);
        continuityAchievementLayout.setVisibility(GONE);

        targetSuccessLayout.setVisibility(View.VISIBLE);

        setCurrentMode(StepCountMode.SUCCESS);
    }

    /**
     * blockingGet waits on the calling thread until achievementStateSubject has a value. Its steps
     * value is used as the streak length; true when the streak is above 1, the goal is reached and
     * this message was not shown today.
     */
    public boolean isContinuityAchievement() {
        StepTracker.AchievementState achievementState = StepTracker.achievementStateSubject.firstElement().blockingGet();
        int steps = achievementState.steps;
        boolean result = false;
        Date latestMessageTime = StepUpPreferences.getContinuityAchievementMateMessageLatestDate();
        if(!DateFormatter.isSameDay(latestMessageTime, new Date()) /*오늘은 아직 띄운 적 없음*/
           && steps> 1 /*n일 연속 달성*/
           && achievementState.goalReached /*오늘 목표도 달성함*/) {
            result = true;
        }

        return result;
    }

    /**
     * The counterpart of isContinuityAchievement: a streak of 1 or less. For a reached goal the
     * two checks never both pass, as the streak cannot be both above 1 and at most 1.
     */
    public boolean isTargetSuccessToday() {
        StepTracker.AchievementState achievementState = StepTracker.achievementStateSubject.firstElement().blockingGet();
        int steps = achievementState.steps;
        boolean result = false;
        Date latestMessageTime = StepUpPreferences.getSuccessWidgetShowDate();
        if(!DateFormatter.isSameDay(latestMessageTime, new Date()) /*오늘은 아직 띄운 적 없음*/
           && steps<= 1 /*1일 연속 달성*/
           && achievementState.goalReached /*오늘 목표도 달성함*/) {
            result = true;
        }

        return result;
    }

    /**
     * isToday is true when the stored date is not today. Requires a day other than Sunday and an
     * hour of 22 or later, so the daily and weekly reports never compete on the same evening.
     */
    public boolean isTodayReportTime() {
        Calendar calendar = Calendar.getInstance();
        // 일요일에는 오늘의 통계메시지는 뜨지 않음
        boolean isNotSundayToday = calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? false : true;
        Date latestMessageTime = StepUpPreferences.getTodayReportMateMessageLatestDate();
        boolean isToday = !DateFormatter.isSameDay(latestMessageTime, new Date());
        boolean isEvening = calendar.get(Calendar.HOUR_OF_DAY) >= 22;


        return isNotSundayToday && isToday && isEvening;
    }
    /**
     * Sunday only, from 22:00, once per day by the stored date.
     */
    public boolean isWeeklyReportTime() {
        Calendar calendar = Calendar.getInstance();
        boolean isSunday = calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? true : false;
        Date latestMessageTime = StepUpPreferences.getWeeklyReportMateMessageLatestDate();
        boolean isToday = !DateFormatter.isSameDay(latestMessageTime, new Date());
        boolean isEvening = calendar.get(Calendar.HOUR_OF_DAY) >= 22;


        return isSunday && isToday && isEvening;
    }

    public StepCountMode getCurrentMode() {
        return currentMode;
    }

    public void setCurrentMode(StepCountMode currentMode) {
        this.currentMode = currentMode;
    }

    /**
     * Reads the streak again from the subject and fills it into the title; e.g. a streak of 3
     * fills %d with 3, in ASCII digits by Locale.US.
     */
    public void showContinuityAchievement() {
        Logger2.logInfo(TAG);
        mateMessageLayout.setVisibility(View.GONE);
        targetSuccessLayout.setVisibility(View.GONE);

        walkingLayout.setVisibility(View.GONE);
        continuityAchievementLayout.setVisibility(View.VISIBLE);

        final int steps = StepTracker.achievementStateSubject.firstElement().blockingGet().steps;

        String messageStr = String.format(Locale.US,"%d일 연속 목표달성!", steps);
        achievementTitleText.setText(messageStr);
        setCurrentMode(StepCountMode.CONTINUITY_ACHIEVEMENT);
    }

    /**
     * Each mode has its own event name; MESSAGE, the deprecated values and null fall to the
     * generic event.
     */
    public void logClick(StepCountMode mode, String entryPoint, String nextActivityClassName){

        if(mode==StepCountMode.WALKING){
            AnalyticsHelper.trackEvent("btn_widget_walking", entryPoint, "next_activity", nextActivityClassName);
        }
        else if(mode==StepCountMode.SUCCESS){
            AnalyticsHelper.trackEvent("btn_widget_success", entryPoint, "next_activity", nextActivityClassName);
        }
        else if(mode==StepCountMode.CONTINUITY_ACHIEVEMENT){
            AnalyticsHelper.trackEvent("btn_widget_continuity_achievement", entryPoint, "next_activity", nextActivityClassName);
        }
        else if(mode==StepCountMode.TODAY_REPORT){
            AnalyticsHelper.trackEvent("btn_widget_today_report_message", entryPoint, "next_activity", nextActivityClassName);
        }
        else if(mode==StepCountMode.WEEKLY_REPORT){
            AnalyticsHelper.trackEvent("btn_widget_weekly_report_message", entryPoint, "next_activity", nextActivityClassName);
        }
        else if(mode==StepCountMode.FIRST_1000_STEPS_MESSAGE){
            AnalyticsHelper.trackEvent("btn_widget_first_1000_steps_message", entryPoint, "next_activity", nextActivityClassName);
        }
        else if(mode==StepCountMode.ACHIEVE_TARGET_N_STEP_MESSAGE){
            List<Integer> cheerList = StepProfileManager.getInstance(getContext()).getMate().getCheerSectionList();
            // Adds the cheer section value at the current cursor, the one the tapped milestone
            // message showed.
            AnalyticsHelper.trackEvent("btn_widget_achieve_target_n_step_message", entryPoint, "next_activity", nextActivityClassName, "section", cheerList.get(StepUpPreferences.getCheerSectionListCursor()));
        }
        else if(mode==StepCountMode.UNDER_1000_STEPS_TARGET_MESSAGE){
            AnalyticsHelper.trackEvent("btn_widget_under_1000_steps_target_message", entryPoint, "next_activity", nextActivityClassName);
        }
        else if(mode==StepCountMode.YESTERDAY_FAIL_MESSAGE){
            AnalyticsHelper.trackEvent("btn_widget_yesterday_fail_message", entryPoint, "next_activity", nextActivityClassName);
        }
        else{
            AnalyticsHelper.trackEvent("btn_widget_message", entryPoint, "next_activity", nextActivityClassName);
        }

    }

    /**
     * The mate's small icon: smiling for a reached goal, else the default face
     * (img_moves_mate_<name>_small_default/_smile, by the mate's name; the cat when unknown).
     */
    private int mateIconRes(boolean smile) {
        // A failed profile or mate lookup is swallowed and leaves the name as cat.
        String suffix = smile ? "_small_smile" : "_small_default";
        String name = "cat";
        try {
            String mateName = StepProfileManager.getInstance(getContext()).getMate().getMateName();
            if (mateName != null && !mateName.isEmpty()) {
                // Lower-casing with Locale.US keeps the resource name the same on every device
                // locale.
                name = mateName.toLowerCase(java.util.Locale.US);
            }
        } catch (Exception ignored) {
        }
        // getIdentifier returns 0 when no drawable has the name; the fallback is then the
        // default-face cat, even when a smile was asked for.
        int res = getResources().getIdentifier("img_moves_mate_" + name + suffix, "drawable", getContext().getPackageName());
        return res != 0 ? res : R.drawable.img_moves_mate_cat_small_default;
    }
}
