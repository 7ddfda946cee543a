package unnamed

import java.io.Serializable

/**
 * One privacy term a purchase asks the user to agree to (PrivacyTermsAgreementView shows its title; its id opens the
 * term's page csld://more/privacy_option/{id}).
 */
data class PrivacyOption(val id: String?, val title: String?) : Serializable

/** The same term as the purchase view model names it. */
typealias TermsItem = PrivacyOption
