/*
 * Models the rows of a settings list as a sealed set of nine option types, each reporting its own
 * viewType constant from 1 to 9 with no two alike. The companion factories turn plain arguments
 * into these rows, choosing the switch or button type from an integer code. Values that may change
 * later, such as a subtitle, user or latest version, are wrapped in data-binding observables.
 */
package unnamed

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.braroto.auth.data.NBTUser

sealed class SettingOption {
    /**
     * Both createOption defaults are evaluated per call: attr gets a fresh SwitchAttr, and
     * titleColor is parsed from the hex string each time it is omitted.
     */
    companion object SettingOptionFactory {
        // option: 1 = sliding switch, 2 = next button, 3 = text switch
        fun createOption(
            option: Int,
            section: Int,
            title: String,
            uri: String,
            attr: SwitchAttr = SwitchAttr(),
            subtitle: String? = null,
            titleColor: Int = Color.parseColor("#4d4d4d")
        ): SettingOption =
            when (option) {
                2 -> NextButtonOption(
                    section,
                    title,
                    subtitle,
                    uri,
                    titleColor
                )
                // Goes through the nested factory, so a null subtitle becomes an empty string
                // inside an ObservableField; the other two cases keep the nullable subtitle as is.
                1 -> SlidingSwitchOption.create(
                    section,
                    title,
                    subtitle,
                    uri,
                    attr,
                    titleColor
                )
                3 -> TextSwitchOption(
                    section,
                    title,
                    subtitle,
                    uri,
                    attr,
                    titleColor
                )
                else -> {
                    // Any other code, such as 0 or 4, fails with no message.
                    throw IllegalArgumentException()
                }
            }

        /**
         * With no user, the ObservableField starts out holding null and can be filled later.
         */
        fun createAccountInfo(
            section: Int,
            user: NBTUser? = null
        ): SettingOption =
            AccountInfoDescOption(section, ObservableField(user))

        fun createFooter(@LayoutRes resId: Int): SettingOption =
            MoreOptionFooter(resId)
    }

    /**
     * Fixed per subclass; createOption's codes 1, 2 and 3 map to viewType 3, 4 and 5.
     */
    abstract val viewType: Int

    data class AccountSectionOption(val optSection: Int, val title: String) : SettingOption() {
        override val viewType: Int = 8
    }

    data class SectionOption(val optSection: Int, val title: String) : SettingOption() {
        override val viewType: Int = 2
    }

    /**
     * Not a data class, so two SpacerOption instances are equal only if they are the same object.
     */
    class SpacerOption : SettingOption() {
        companion object {}
        override val viewType: Int = 9
    }

    /**
     * The private _uri still takes part in the generated equals, hashCode, copy and toString;
     * callers read it through uri.
     */
    data class SlidingSwitchOption(
        val optSection: Int,
        val title: String,
        val subtitle: ObservableField<String>,
        private val _uri: String,
        val attr: SwitchAttr,
        @ColorInt val titleColor: Int
    ) : SettingOption() {
        companion object SlidingSwitchOptionFactory {
            fun create(
                optSection: Int,
                title: String,
                subtitle: String?,
                _uri: String,
                attr: SwitchAttr,
                @ColorInt titleColor: Int
            ): SlidingSwitchOption {
                return SlidingSwitchOption(
                    optSection,
                    title,
                    ObservableField(subtitle ?: ""),
                    _uri,
                    attr,
                    titleColor
                )
            }
        }

        val uri: String
            get() = _uri
        override val viewType: Int = 3
    }

    data class NextButtonOption(
        val optSection: Int,
        val title: String,
        val subtitle: String?,
        private val _uri: String,
        @ColorInt val titleColor: Int
    ) : SettingOption() {
        val uri: String
            get() = _uri
        override val viewType: Int = 4
    }

    data class TextSwitchOption(
        val optSection: Int,
        val title: String,
        val subtitle: String?,
        private val _uri: String,
        val attr: SwitchAttr,
        @ColorInt val titleColor: Int
    ) : SettingOption() {
        val uri: String
            get() = _uri
        override val viewType: Int = 5
    }

    data class AccountInfoDescOption(val optSection: Int, val user: ObservableField<NBTUser>) : SettingOption() {
        override val viewType: Int = 6
    }

    data class MoreOptionFooter(@LayoutRes val resId: Int) : SettingOption() {
        override val viewType: Int = 7
    }

    data class MoreOptionVersion(
        val currentVer: AppVersion,
        val latestVer: ObservableField<AppVersion>,
        val needToUpdate: ObservableBoolean
    ) : SettingOption() {
        companion object MoreOptionVersionFactory {
            /**
             * needToUpdate is set once from currentVer < latestVersion at creation, and setting
             * latestVer afterwards does not change it here.
             */
            fun create(currentVer: AppVersion, latestVersion: AppVersion? = null): MoreOptionVersion {
                return MoreOptionVersion(
                    currentVer,
                    ObservableField(latestVersion),
                    ObservableBoolean(currentVer < latestVersion)
                )
            }
        }

        override val viewType: Int = 1
    }

}
