package co.vellezo.offerwall.ui.base.detail

import co.vellezo.offerwall.ui.base.BaseFragment
import unnamed.OfwDetailView

/**
 * Base for detail screens; subclasses implement the OfwDetailView view.
 */
abstract class OfwDetailFragment : BaseFragment(), OfwDetailView
