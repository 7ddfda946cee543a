/*
 * Withdrawal error states: two CLEAR entries and five ERROR entries.
 */
package unnamed

enum class WithdrawError {
    CLEAR_ALL_ERROR,

    CLEAR_WITHDRAW_CASH_ERROR,

    ERROR_WRONG_CASH_OUT_UNIT,

    ERROR_EXCEEDING_OF_LIMIT,

    ERROR_INVALID_BANK_NAME,

    ERROR_INVALID_ACCOUNT_NAME,

    ERROR_INVALID_ACCOUNT_NUMBER;
}
