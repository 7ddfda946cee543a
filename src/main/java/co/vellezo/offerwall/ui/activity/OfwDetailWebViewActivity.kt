package co.vellezo.offerwall.ui.activity

import co.vellezo.offerwall.ui.HelpWebViewActivity

/**
 * An ad's detail page or an in-app browser page that the offerwall opens by URL ("url" and
 * "title" extras, see DeepLinkRouter).
 */
open class OfwDetailWebViewActivity : HelpWebViewActivity()
