package co.vellezo.offerwall.ui.activity

import co.vellezo.offerwall.ui.HelpWebViewActivity

/**
 * An open subclass with no body, adding nothing to HelpWebViewActivity.
 */
open class OfwSupportActivity : HelpWebViewActivity()
