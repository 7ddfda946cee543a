package unnamed

import androidx.databinding.ObservableBoolean

/**
 * The switch state of a settings row (SettingOption's attr). checked is what the switch shows;
 * confirmFirst marks rows whose switch the screen sets itself once the user has confirmed (the
 * lock screen and the volume-key rows), the others follow the tap at once.
 */
class SwitchAttr(confirmFirst: Boolean = false, checked: Boolean = false) {
    val confirmFirst = ObservableBoolean(confirmFirst)
    val checked = ObservableBoolean(checked)
    val isChecked: Boolean get() = checked.get()
}

/** Builds the switch states of the settings rows (MovesAppHelper.buildSettingsItems). */
object ToggleStateFactory {
    fun create(confirmFirst: Boolean, checked: Boolean): SwitchAttr = SwitchAttr(confirmFirst, checked)
}
