package unnamed

/** What the more (settings) tab asks of its presenter (SettingsPresenter). */
interface MorePresenter : LifecycleCallbacks {
    fun setDoNotDisturb(isMuted: Boolean, timeMillis: Long)

    /** Mutes the lock screen for one of the choices of arr_disable_lockscreen. */
    fun muteForOption(option: Int)

    fun updateMuteRemaining(option: SettingOption.SlidingSwitchOption)

    fun setVolumeFloatingEnabled(value: Boolean, option: SettingOption.SlidingSwitchOption)

    fun setVibrationFeedbackEnabled(value: Boolean, option: SettingOption.SlidingSwitchOption)

    fun setNotificationCenterEnabled(value: Boolean, option: SettingOption.SlidingSwitchOption)

    fun setShakeLauncherEnabled(value: Boolean, option: SettingOption.SlidingSwitchOption)
}
