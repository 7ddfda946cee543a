package unnamed

import android.graphics.drawable.Drawable

import co.vellezo.offerwall.ui.DefaultPrepareView
import co.vellezo.offerwall.ui.PrepareView

/**
 * Every property has a default, so a new instance works unconfigured; being open, subclasses may
 * override these values.
 */
open class OfferwallOptions {
    var buttonText: String = "바로적립받기"
        get() {
            // Reads the SDK's optional provider before handing out the text
            SdkCore.instance?.optionalProvider
            return field
        }

    var headerText: String = "이용문의"

    var subtitle: String = ""
    var closeOnReward: Boolean = false

    /**
     * Stores a class rather than an instance; the bound admits only PrepareView subtypes.
     */
    var prepareViewClass: Class<out PrepareView> = DefaultPrepareView::class.java

    var iconType: DisplayMode = DisplayMode.Icon
    var icon: Drawable? = null

    var showBadge: Boolean = false
    var title: String? = null
    var showIcon: Boolean = false

    var loggingEnabled: Boolean = false
    var extraParams: Map<String, String>? = null
    var listType: ViewMode = ViewMode.Feed

    /** Shown over the prepare view instead of its composed title when set. */
    var prepareTitle: String? = null
    var prepareDrawable: Drawable? = null
    /** When true the pager shows no total of the rewards still to be had. */
    var isTotalRewardHidden: Boolean = false
    /** Deep-link scheme to the package that must open it (e.g. "kakaotalk" to its app). */
    var schemePackages: Map<String, String>? = null
}
