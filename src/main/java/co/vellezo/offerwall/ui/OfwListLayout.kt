/*
 * Holds a shared AtomicInteger id counter that starts at 1 and exposes the pager fragment class
 * configured in SdkCore.
 */
package co.vellezo.offerwall.ui

import android.widget.FrameLayout
import co.vellezo.offerwall.ui.base.listpager.OfwListPagerFragment
import unnamed.SdkCore
import java.util.concurrent.atomic.AtomicInteger

class OfwListLayout protected constructor() : FrameLayout(null) {

    var fragmentClass: Class<out OfwListPagerFragment?>? = null
        get() = SdkCore.pagerFragmentClass

    companion object {

        @JvmField
        val idGenerator: AtomicInteger =
            AtomicInteger(1)
    }
}
