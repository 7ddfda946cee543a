package unnamed

/**
 * The privacy terms that buying a store item needs, by the item's store type: a cash-out or withdrawal (bank
 * account) and items sent to a phone or drawn on a number (telecom, lotto) hand the user's data to a third party;
 * an item of another type needs them only when it names a terms type. getTermsName joins the ids the way the
 * server's "terms_name" parameter and the analytics take them.
 */
object TermsHelper {
    private val COLLECT = PrivacyOption("collect", "개인정보 수집 및 이용 동의")
    private val THIRD_PARTY = PrivacyOption("third_party", "개인정보 제3자 제공 동의")

    @JvmStatic
    fun getTerms(storeType: Int?, termsType: Int?): List<TermsItem> = when (storeType) {
        ItemModel.STORE_CASH_OUT, ItemModel.STORE_CASH_OUT_SPECIAL, ItemModel.STORE_WITHDRAW -> listOf(COLLECT, THIRD_PARTY)
        ItemModel.STORE_LOTTO, ItemModel.STORE_TELECOM -> listOf(THIRD_PARTY)
        else -> if (termsType != null && termsType != 0) listOf(THIRD_PARTY) else emptyList()
    }

    /** The ids joined by commas, or null when there are none. */
    @JvmStatic
    fun getTermsName(terms: List<TermsItem>?): String? =
        terms?.mapNotNull { it.id }?.takeIf { it.isNotEmpty() }?.joinToString(",")

    @JvmStatic
    fun titles(terms: List<TermsItem>?): String? = getTermsName(terms)
}
