package unnamed

/** What the withdraw screen asks of its presenter (WithdrawPresenterImpl). */
interface WithdrawPresenter {
    /** Loads the withdraw reasons. */
    fun loadItems()

    /** Withdraws the account with the password and the chosen reason. */
    fun submitPayment(password: String, message: String, checkboxValue: Int)

    fun dispose()
}
