package co.vellezo.offerwall.ui.base.list

import co.vellezo.offerwall.ui.base.BaseFragment
import unnamed.ListPagerView

/**
 * Base for list screens; subclasses implement the ListPagerView callbacks.
 */
abstract class OfwListFragment : BaseFragment(), ListPagerView
