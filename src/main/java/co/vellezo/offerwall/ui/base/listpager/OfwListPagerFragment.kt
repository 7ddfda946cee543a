package co.vellezo.offerwall.ui.base.listpager

import co.vellezo.offerwall.ui.base.BaseFragment
import unnamed.ClearableViews

/**
 * Pager screens driven by DefaultOfwListPagerPresenter extend this and must also implement
 * ClearableViews.
 */
abstract class OfwListPagerFragment: BaseFragment(), ClearableViews {
    /** Set by OfwListActivity: true once a splash or an error dialog has been shown. */
    var isSplashShown: Boolean = false
}
