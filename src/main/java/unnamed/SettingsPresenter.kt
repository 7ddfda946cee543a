/*
 * Backs the settings screen: onStart builds the option list from the mute state and four feature
 * flags, then loads the user and the latest version, each result shown on the view and each
 * subscription added to disposables. Mute choices turn into an end time that setDoNotDisturb
 * writes to both AppPrefs and AdIdManager, and updateMuteRemaining later reads that time back to
 * label the switch. The switch setters persist a flag to AdIdPrefs and then mirror it into the
 * option's observable checked state.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Calendar
import java.util.concurrent.TimeUnit

class SettingsPresenter(
    view: MoreView,
    private val appDimensionHelper: MovesAppHelper,
    private val resourceProvider: StringResolver
) : BasePresenter(view), MorePresenter {
    override val view: MoreView = view

    /**
     * The reboot flag is stored as the inverse of isMuted, and the same end time goes to both
     * stores so they agree.
     */
    override fun setDoNotDisturb(isMuted: Boolean, timeMillis: Long) {
        AppPrefs.setSuspendLockscreenUntil(timeMillis)
        AdIdManager.setSuspendLockscreenUntil(timeMillis)
        AppPrefs.setSuspendLockscreenUntilReboot(!isMuted)
        AdIdManager.setSuspendLockscreenUntilReboot(!isMuted)
        MovesAppHelper.enableLockScreenFeatures(isMuted)
    }

    /**
     * Options 0 to 2 mute for 2, 4 or 8 hours from now, 3 until the next midnight, and 4 unmutes
     * with an end time of 0; any other value changes nothing.
     */
    override fun muteForOption(option: Int) {
        when (option) {
            0 -> setDoNotDisturb(true, System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2))
            1 -> setDoNotDisturb(true, System.currentTimeMillis() + TimeUnit.HOURS.toMillis(4))
            2 -> setDoNotDisturb(true, System.currentTimeMillis() + TimeUnit.HOURS.toMillis(8))
            3 -> {
                // Milliseconds are not cleared: at 22:15:30.250 this yields 00:00:00.250 of the
                // next day.
                val midnight = Calendar.getInstance()
                midnight.add(Calendar.DAY_OF_YEAR, 1) // Add one day...
                midnight[Calendar.HOUR_OF_DAY] = 0
                midnight[Calendar.MINUTE] = 0
                midnight[Calendar.SECOND] = 0

                setDoNotDisturb(true, midnight.timeInMillis)
            }
            4 -> setDoNotDisturb(false, 0)
        }
    }

    /**
     * True only when the stored end time has passed, the lock screen is not suspended and the cash
     * button is enabled.
     */
    val isMuted: Boolean
        get() = System.currentTimeMillis() > AppPrefs.getSuspendLockscreenUntil() && !AppPrefs.isLockscreenSuspended() && AppPrefs.isCashButtonEnabled()

    override fun onStart() {
        super.onStart()
        loadOptions()
    }

    private fun loadOptions() {
        val items = appDimensionHelper.buildSettingsItems(isMuted, isFeatureFour, isFeatureThree, isFeatureTwo, isFeatureOne, resourceProvider)
        view.showOptions(items, AppConfigStore2.getImageMoreTop() ?: "")
        loadUserAccount()
        loadAppVersion()
    }

    private fun loadUserAccount() {
        UserStore.loadUser().subscribe({ nbtUser ->
            Logger2.d(tag, "user=%s", nbtUser)
            view.showUser(nbtUser)
        }) { error ->
            Logger2.d(tag, "error=%s", error.message)
            FirebaseCrashlytics.getInstance().recordException(error)
        }.also { disposables.add(it) }
    }

    private fun loadAppVersion() {
        ApiRepository.fetchLatestVersion()
            .subscribe({ versionInfo ->
                val version = versionInfo.validVersion ?: return@subscribe
                Logger2.info(tag, "version=%s", version)
                val latestVersion = AppVersion(version)
                val oldestVersion = AppVersion("5.93.0")
                // The shown version never falls below 5.93.0 by AppVersion's ordering: a server
                // value of 5.80.1 is shown as 5.93.0.
                val realVersion = latestVersion.takeIf { it >= oldestVersion } ?: oldestVersion
                view.showVersion(realVersion)
            }) { error ->
                Logger2.d(tag, "error=%s", error.message)
                FirebaseCrashlytics.getInstance().recordException(error)
            }.also { disposables.add(it) }
    }

    override fun setVolumeFloatingEnabled(value: Boolean, option: SettingOption.SlidingSwitchOption) {
        AdIdPrefs.setOptionOneEnabled(value)
        option.attr.checked.set(value)
    }

    override fun setVibrationFeedbackEnabled(value: Boolean, option: SettingOption.SlidingSwitchOption) {
        AdIdPrefs.setOptionTwoEnabled(value)
        option.attr.checked.set(value)
    }

    override fun updateMuteRemaining(option: SettingOption.SlidingSwitchOption) {
        if (System.currentTimeMillis() < AppPrefs.getSuspendLockscreenUntil()) {
            // Display the remaining mute time
            val remaining = AppPrefs.getSuspendLockscreenUntil() - System.currentTimeMillis()
            val hours = TimeUnit.MILLISECONDS.toHours(remaining).toInt()
            // Minutes are what is left after whole hours, and seconds are dropped: 2 h 35 min 20 s
            // remaining gives 2 and 35.
            val minutes = TimeUnit.MILLISECONDS.toMinutes(remaining - TimeUnit.HOURS.toMillis(hours.toLong())).toInt()
            val activeText = resourceProvider.formatRemainingTime(hours, minutes)
            option.subtitle.set(activeText)
        } else {
            // When the end time has passed or is 0, the subtitle is cleared.
            option.subtitle.set("")
        }
    }

    override fun setNotificationCenterEnabled(value: Boolean, option: SettingOption.SlidingSwitchOption) {
        AdIdPrefs.setOptionThreeEnabled(value)
        option.attr.checked.set(value)
    }

    override fun setShakeLauncherEnabled(value: Boolean, option: SettingOption.SlidingSwitchOption) {
        AdIdPrefs.setOptionFourEnabled(value)
        option.attr.checked.set(value)
    }

    val isFeatureOne: Boolean
        get() = AdIdPrefs.isFeatureOneEnabled()
    val isFeatureTwo: Boolean
        get() = AdIdPrefs.isFeatureTwoEnabled()

    val isFeatureThree: Boolean
        get() = AdIdPrefs.isFeatureThreeEnabled()

    val isFeatureFour: Boolean
        get() = AdIdPrefs.isFeatureFourEnabled()
}
