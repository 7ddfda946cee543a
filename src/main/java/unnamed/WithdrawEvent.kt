/*
 * Holds a withdrawal's amount, promotion and bank account details as an immutable value.
 */
package unnamed

data class WithdrawEvent(
	val amount: Int,
	val promotion: Int,
	val bankAccountName: String,
	val bankAccountNumber: String,
	val bankName: String,
)
