package unnamed

/**
 * A failed cash-out as the withdraw screen shows it: the kind, the server's error code and
 * message, whether closing the dialog ends the screen, and whether the screen handles it with a
 * dialog of its own (lack of cash, uncertified id).
 */
data class CashOutError(
    val type: Type,
    val code: Int? = null,
    val message: String? = null,
    val finishOnClose: Boolean = false,
    val isHandled: Boolean = false
) {
    enum class Type {
        LACK_OF_CASH,
        UNCERTIFICATED_ID,
        FAILED_INVALID_BANK_ACCOUNT_INFO,
        FAILED_LACK_OF_CASH,
        FAILED_BANK_ACCOUNT_CHECK_NAME,
        OUT_OF_BANK_BUSINESS_HOUR,
        FAILED_K_BANK_CASH_OUT_MONTHLY_LIMIT,
        FAILED_K_BANK_CASH_OUT_MAX_AMOUNT_OVER,
        FAILED_CASH_OUT_MONTHLY_LIMIT,
        UNKWNON
    }
}
