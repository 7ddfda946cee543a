package co.vellezo.offerwall.ui.base.listpager

import co.vellezo.offerwall.ui.base.BaseFragment
import unnamed.OfwListPagerView

/**
 * Pager screens driven by DefaultOfwListPagerPresenter extend this and must also implement
 * OfwListPagerView.
 */
abstract class OfwListPagerFragment: BaseFragment(), OfwListPagerView {
    /** Set by OfwListActivity: true once a splash or an error dialog has been shown. */
    var isSplashShown: Boolean = false
}
