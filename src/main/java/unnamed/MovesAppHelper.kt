/*
 * Holds app-wide helpers for the step app. These include starting or stopping the lock screen
 * service from sign-in state and a device setting, and handing out fixed permission and widget
 * lists. They also build the flat settings list with its toggle and link rows, map deep links to
 * activities, and assemble sign-up and join intents. createJoinIntent reuses createRegisterExtras,
 * and runStopTask fetches the step profile before starting services. All state is either app
 * preferences and singletons read on each call, or two lists fixed when the object is first used.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.quatavo.MainApplication
import com.quatavo.lockscreen.StepCountWidget
import com.quatavo.ui.IntroContentFragment
import com.quatavo.ui.main.MainActivity
import com.quatavo.ui.register.birthday.BirthdayFragment
import com.quatavo.ui.register.gender.GenderFragment
import com.quatavo.ui.register.location.LocationFragment
import com.quatavo.ui.register.marriage.MaritalStatusFragment
import com.quatavo.ui.register.recommend.RecommendCodeFragment
import com.braroto.auth.data.NBTUser
import com.braroto.auth.integration.AuthRegisterActivity
import com.braroto.auth.ui.intro.JoinIntroActivity
import com.braroto.common.util.dialog.Attributes
import com.braroto.lockscreen.ui.NbtLockScreenWidget
import com.braroto.moves.R
import com.braroto.moves.db.WalkActivityManager
import com.braroto.moves.ui.StepCountQuickWidget
import com.braroto.moves.ui.StepUpWalkthroughsActivity
import com.braroto.moves.ui.UserProfileSettingActivity
import com.braroto.moves.ui.mate.SelectMateActivity
import com.braroto.moves.ui.statistics.MovesActivity
import unnamed.SettingOption.AccountSectionOption
import unnamed.SettingOption.MoreOptionVersion
import unnamed.SettingOption.SectionOption
import java.util.concurrent.TimeUnit

object MovesAppHelper {

    /**
     * Runs on the calling thread; runStopTaskAsync is the variant that moves it off the caller.
     */
    fun runStopTask() {
        StepProfileManager.getInstance(MainApplication.getInstance()).fetchProfile()

        startLockScreenService()
    }

    fun runStopTaskAsync() {
        // Each call spawns a new unpooled thread and gives the caller no completion signal or
        // result.
        Thread { runStopTask() }.start()
    }

    /**
     * Starts the lock screen service for a signed-in user when it is allowed,
     * otherwise stops it.
     */
    fun refreshLockScreenService() {
        // A missing user id stops the service whatever the lock screen setting says; that setting
        // is only read for a signed-in user.
        if (AppPrefs.getUserId() != null) {
            if (DeviceIdProvider.isLockScreenEnabled(MainApplication.getInstance())) {
                startLockScreenService()
            } else {
                stopLockScreenService()
            }
        } else {
            stopLockScreenService()
        }
    }

    fun enableLockScreenFeatures(isTW: Boolean) {
        // The flag is a constant true, so every call enables both the cash button preference and
        // AdIdManager.
        val cashButtonOn = true
        AppPrefs.setCashButtonEnabled(cashButtonOn)

        AdIdManager.setEnabled(cashButtonOn)

        // Runs after setEnabled, so the refresh happens once the new enabled state is set.
        AdIdManager.refresh()
    }

    // Computed once; the same array is handed out on every call.
    private val REQUIRED_PERMISSIONS: Array<String> =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Android 10 (Q), the list has two entries. From Q on, ACTIVITY_RECOGNITION sits
            // between them, since step counting needs it at runtime there.
            arrayOf<String>(
                DeviceIdProvider.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        } else {
            arrayOf<String>(
                DeviceIdProvider.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACTIVITY_RECOGNITION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }

    /**
     * Returns the shared array instance, so a caller that writes into it changes what every later
     * caller receives.
     */
    fun getRequiredPermissions(): Array<String> {
        return REQUIRED_PERMISSIONS
    }

    /**
     * Fixed two-entry list in display order, built once with the object.
     */
    private val LOCK_SCREEN_WIDGET_CLASSES: List<Class<out NbtLockScreenWidget>> =
        listOf<Class<out NbtLockScreenWidget>>(
            StepCountWidget::class.java
            , StepCountQuickWidget::class.java
        )

    fun getLockScreenWidgetClasses(): List<Class<out NbtLockScreenWidget>> {
        return LOCK_SCREEN_WIDGET_CLASSES
    }

    /**
     * Returns section headers and rows in one flat list, in add order, not build order. Each
     * header's number is reused as the second argument of its rows: 0 account, 1 settings, 2
     * benefits, 3 help. Rows built with a toggle state pass 1 as the first argument, link rows
     * pass 2. resourceProvider is used only to format the suspension time.
     */
    fun buildSettingsItems(
        enableLockScreen: Boolean,
        enableShake: Boolean,
        enableNotificationCenter: Boolean,
        enableVibration: Boolean,
        enableVolume: Boolean,
        resourceProvider: StringResolver
    ): ArrayList<SettingOption> =
        ArrayList<SettingOption>().apply {
            add(
                AccountSectionOption(
                    0,
                    "내 가입 정보"
                )
            )
            // The account info row belongs to section 0, like the header above.
            add(SettingOption.createAccountInfo(0))
            add(
                SettingOption.createOption(
                    2,
                    0,
                    "계정관리",
                    "csld://more/manage_account"
                )
            )

            // Built here, but it is only added to the list further down, after every row in it
            // exists.
            val sectionLockScreen = SectionOption(
                1,
                "설정"
            )

            val ts = ToggleStateFactory
            // The second argument is the current setting passed in by the caller. The first is
            // true here and for the volume row, and false for vibration, shake and notification
            // center.
            var toggleState = ts.create(true, enableLockScreen)
            val remainSuspendedLockScreenTimeStr: String
            // The suspension deadline is compared in epoch milliseconds. A deadline at or before
            // now skips the countdown text.
            if (System.currentTimeMillis() < AppPrefs.getSuspendLockscreenUntil()) {
                val remainingTime =
                    AppPrefs.getSuspendLockscreenUntil() - System.currentTimeMillis()
                // toHours truncates, so 5,430,000 ms remaining gives 1 hour.
                val hours = TimeUnit.MILLISECONDS.toHours(remainingTime).toInt()
                // Subtracting the whole hours first keeps minutes in 0–59. In the example above,
                // 5,430,000 − 3,600,000 = 1,830,000 ms, which is 30 minutes.
                val mins =
                    TimeUnit.MILLISECONDS.toMinutes(remainingTime - TimeUnit.HOURS.toMillis(
                        hours.toLong()
                    )).toInt()
                remainSuspendedLockScreenTimeStr =
                    resourceProvider.formatRemainingTime(hours, mins)
            } else {
                remainSuspendedLockScreenTimeStr = ""
            }
            // Only this row receives the remaining-time text as an extra argument.
            val lockScreenHeadline = SettingOption.createOption(
                1,
                1,
                "첫화면에서 앱 실행",
                "pref://enable_lockscreen",
                toggleState,
                remainSuspendedLockScreenTimeStr
            )

            // Reassigning toggleState does not touch rows already built; each row keeps the object
            // it was created with.
            toggleState = ts.create(false, enableVibration)
            val lockScreenUnlockAniWithVibration = SettingOption.createOption(
                1,
                1,
                "잠금해제 시 진동",
                "pref://enable_vibration_feedback",
                toggleState
            )

            toggleState = ts.create(true, enableVolume)
            val volumeLauncher = SettingOption.createOption(
                1,
                1,
                "볼륨키로 첫화면 탐색",
                "pref://enable_volume_floating",
                toggleState
            )

            val lockScreenNavigate = SettingOption.createOption(
                2,
                1,
                "키/몸무게 설정",
                "csld://more/user_profile_setting"
            )

            val lockScreenUnlockAnimationVideo = SettingOption.createOption(
                2,
                1,
                "영상 재생 설정",
                "csld://more/lockscreen_animation_settings"
            )

            val lockScreenUnlockAnimationNoti = SettingOption.createOption(
                2,
                1,
                "알림 설정",
                "csld://more/noti_alarm"
            )

            toggleState = ts.create(false, enableShake)
            // Always built, but only added when the config flag below allows it.
            val lockScreenShaking = SettingOption.createOption(
                1,
                1,
                "첫화면에서 흔들어서 QR체크인 실행",
                "pref://enable_shake_launcher",
                toggleState
            )

            toggleState = ts.create(false, enableNotificationCenter)
            val lockScreenNotiCenter = SettingOption.createOption(
                1,
                1,
                "알림 센터 사용",
                "pref://enable_notification_center",
                toggleState
            )

            add(sectionLockScreen)
            add(lockScreenHeadline)
            // The shake and notification center rows depend on AppConfigStore2 flags checked each
            // time the list is built. The rows around them are added unconditionally.
            if (AppConfigStore2.isLockscreenShakeLauncherEnabled()) {
                add(lockScreenShaking)
            }
            add(lockScreenUnlockAniWithVibration)
            add(volumeLauncher)
            if (AppConfigStore2.isLockscreenNotificationCenterEnabled()) {
                add(lockScreenNotiCenter)
            }
            // The three link rows always come last in section 1, after every toggle row.
            add(lockScreenNavigate)
            add(lockScreenUnlockAnimationVideo)
            add(lockScreenUnlockAnimationNoti)

            val sectionHelp = SectionOption(
                2,
                "혜택"
            )
            // Section 2 holds only the two link rows below.
            add(sectionHelp)

            add(
                SettingOption.createOption(
                    2,
                    2,
                    "캐시쿠폰 등록",
                    "csld://more/reward_coupon"
                )
            )
            add(
                SettingOption.createOption(
                    2,
                    2,
                    "친구초대",
                    "csld://more/invite_friends"
                )
            )

            val sectionNotification = SectionOption(
                3,
                "도움"
            )
            // Section 3 holds the notice, version, help, guide and legal rows added at the end.
            add(sectionNotification)

            val notice = SettingOption.createOption(
                2,
                3,
                "공지사항",
                "csld://more/notice"
            )

            // The version shown comes from this literal string, so a version bump means editing it
            // here.
            val moreOptionVersion =
                MoreOptionVersion.create(AppVersion("5.93.0"))

            val faq =
                SettingOption.createOption(2, 3, "FAQ", "csld://more/faq")

            val help = SettingOption.createOption(
                2,
                3,
                "문의하기",
                "csld://more/contact"
            )

            // action_type 1 rows carry a percent-encoded web address in the uri parameter. The
            // bookmark row instead passes action_type 2 with an in-app path.
            val spotGuide = SettingOption.createOption(
                2,
                3,
                "스텝업 이용설명서",
                "csld://perform?action_type=1&uri=https%3A%2F%2Fevent.example%2Fevent_board%2F1001404"
            )

            val cashExchange = SettingOption.createOption(
                2,
                3,
                "현금교환 신청안내",
                "csld://perform?action_type=1&uri=https%3A%2F%2Fevent.example%2Fevent_board%2F1001479")

            val bookmark: SettingOption = SettingOption.createOption(
                2,
                3,
                "북마크 목록",
                "csld://perform?action_type=2&uri=home/bookmark_list")

            val agreement =
                SettingOption.createOption(2, 3, "서비스 이용약관", "csld://more/agreement")
            // The title text embeds HTML bold markup rather than plain text.
            val privacy = SettingOption.createOption(
                2,
                3,
                "<b>개인정보 처리방침</b>",
                "csld://more/privacy_policy"
            )
            val company = SettingOption.createOption(
                2,
                3,
                "회사소개 및 제휴문의",
                "csld://more/company"
            )

            // The display order of section 3 is set by these adds, not by the order the rows were
            // built above.
            add(notice)
            add(moreOptionVersion)
            add(faq)
            add(help)
            add(spotGuide)
            add(cashExchange)
            add(bookmark)
            add(agreement)
            add(privacy)
            add(company)
        }

    fun startLockScreenService() {
        // Both refreshLockScreenService and runStopTask reach the application through this call.
        MainApplication.getInstance().startServices()
    }

    fun stopLockScreenService() {
        // Stopping delegates to the application's refreshData; the signed-out and
        // lock-screen-disabled paths both end here.
        MainApplication.getInstance().refreshData()
    }

    fun createRegisterIntent(context: Context): Intent {
        // The sign-up configuration comes entirely from createRegisterExtras, the same bundle the
        // join intent reuses.
        val result = Intent(context, AuthRegisterActivity::class.java)
        result.putExtras(createRegisterExtras())
        return result
    }

    fun clearDatabase(context: Context) {
        // Works on the WalkActivityManager instance for the given context.
        WalkActivityManager.getInstance(context).fixWalkActivities()
    }

    /**
     * Maps "more" and "step_up" deep links to their activity, falling back to [intent].
     * The returned intent carries [uri] as its data.
     */
    fun resolveDeepLinkIntent(intent: Intent?, uri: Uri): Intent? {
        // Host and first path segment are matched case-insensitively, and the scheme and any later
        // segments are ignored. For example, host STEP_UP with first segment Statistics opens
        // MovesActivity with page 1.
        val host = uri.host
        val pathSegments = uri.pathSegments
        var resolvedIntent: Intent? = null
        // A URI without a host or path segments never matches and falls back to the caller's
        // intent.
        if (host != null && !pathSegments.isEmpty()) {
            val firstSegment = pathSegments[0]
            // Under "more", only user_profile_setting is mapped; every other segment falls back.
            if (host.equals("more", ignoreCase = true)) {
                if (firstSegment.equals("user_profile_setting", ignoreCase = true)) {
                    resolvedIntent = Intent(
                        MainApplication.getInstance(),
                        UserProfileSettingActivity::class.java
                    )
                }
            } else if (host.equals("step_up", ignoreCase = true)) {
                if (firstSegment.equals("today", ignoreCase = true)) {
                    resolvedIntent = Intent(MainApplication.getInstance(), MovesActivity::class.java)
                    // today opens page 0 and statistics opens page 1 of the same activity.
                    resolvedIntent.putExtra(
                        "extra_page_number",
                        0
                    )
                } else if (firstSegment.equals("statistics", ignoreCase = true)) {
                    resolvedIntent = Intent(MainApplication.getInstance(), MovesActivity::class.java)
                    resolvedIntent.putExtra(
                        "extra_page_number",
                        1
                    )
                } else if (firstSegment.equals("mate_infomation", ignoreCase = true)
                    || firstSegment.equals("select_mate", ignoreCase = true)
                ) {
                    // Two segment names lead to the same mate selection screen.
                    resolvedIntent =
                        Intent(MainApplication.getInstance(), SelectMateActivity::class.java)
                } else if (firstSegment.equals("walkthroughs", ignoreCase = true)) {
                    resolvedIntent =
                        Intent(MainApplication.getInstance(), StepUpWalkthroughsActivity::class.java)
                } else if (firstSegment.equals("user_profile_setting", ignoreCase = true)) {
                    resolvedIntent = Intent(
                        MainApplication.getInstance(),
                        UserProfileSettingActivity::class.java
                    )
                }
            }
        }

        (resolvedIntent ?: intent)?.let { it.data = uri
            // The data and package are also set on the caller's fallback intent, mutating the
            // object that was passed in.
            it.setPackage("com.braroto.moves")
        }
        // Returns null only when nothing matched and the incoming intent was null.
        return resolvedIntent ?: intent
    }

    /**
     * Configures sign-up mode with five extra fragments shown in the listed order after the base
     * steps, and MainActivity as the activity to launch afterwards. The three progress positions
     * (1, 4, 7) pair by index with three labels and three coin animations. The dialog attributes
     * configure the screen shown on back press.
     */
    fun createRegisterExtras(): Bundle {
        val fragmentClassNameComplete = MainActivity::class.java.canonicalName
        return AuthRegisterActivity.createExtras(
            mode = AuthRegisterActivity.Mode.SIGN_UP,
            additionalFragments = arrayListOf(
                GenderFragment::class.java.name,
                MaritalStatusFragment::class.java.name,
                BirthdayFragment::class.java.name,
                LocationFragment::class.java.name,
                RecommendCodeFragment::class.java.name
            ),
            launcherActivity = fragmentClassNameComplete,
            progressHintsPosition = arrayListOf<Int>(1, 4, 7),
            progressHintsLabel = arrayListOf<String>("100캐시", "100캐시", "100캐시"),
            progressHintsLottie = arrayListOf<Int>(R.raw.join_process_coin_animation_step_01, R.raw.join_process_coin_animation_step_02, R.raw.join_process_coin_animation_step_03),
            backPressedDialogAttributes = Attributes(
                buttonType = DialogStyle.TWO_HIGHLIGHTED,
                icon = R.drawable.img_backreward_68_x_68,
                titleTextRes = R.string.additional_info_back_dialog_title,
                bodyTextRes = R.string.additional_info_back_dialog_subtitle,
                secondaryButtonTextRes = R.string.additional_info_back_dialog_negative,
                primaryButtonTextRes = R.string.additional_info_back_dialog_positive
            )
        )
    }

    fun createJoinIntent(activity: Activity): Intent {
        val result = Intent(activity, JoinIntroActivity::class.java)
        // The intro content fragment is passed by class name string, not as a class object.
        result.putExtra("extra_content_fragment_class_name", IntroContentFragment::class.java.canonicalName)
        // ArrayList is Serializable, so this resolves to the Serializable overload of putExtra,
        // and the receiver has to read it back that way.
        result.putExtra(
            "enabled_provider_array_list", arrayListOf(
                NBTUser.Provider.FACEBOOK,
                NBTUser.Provider.GOOGLE,
                NBTUser.Provider.KAKAO
            ))
        // putExtras copies every key from the register bundle into this intent. Any key it shares
        // with the extras above would replace them, while the two extras below are put last.
        result.putExtras(createRegisterExtras())
        result.putExtra("activity_transition_style", 4)
        result.putExtra("extra_phone_number_collection_notice", false)
        return result
    }
}
