/*
 * Pairs each withdrawal kind with a string key and a deep link.
 */
package unnamed

enum class WithdrawType(val from: String, val ladingUrl: String) {
    NORMAL("cash_out", "csld://withdraw/7387?store_type=9007"),
    PROMOTION("promotion_cash_out", "csld://vellezo_offerwall")
}
