package co.vellezo.offerwall.ui.base.detail

import co.vellezo.offerwall.ui.base.BaseFragment
import unnamed.DetailStatus

/**
 * Base for detail screens; subclasses implement the DetailStatus view.
 */
abstract class OfwDetailFragment : BaseFragment(), DetailStatus
