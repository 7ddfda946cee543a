package unnamed

/**
 * Finding a forgotten account id or resetting its password by email: what the screen asks of the
 * presenter, and what the presenter shows on the screen.
 */
interface AccountRecoveryContract {
    val view: ViewActions

    fun findAccountId(email: String)

    fun requestPasswordReset(email: String)

    /** The screen is closed: a request still running no longer reaches it. */
    fun dispose()

    interface ViewActions : DialogShower {
        /** The id found for the email; empty when the server gave none. */
        fun showText(nickname: String)

        /** No account was found. */
        fun showEmpty()

        /** The temporary password was sent. */
        fun onBack()

        /** A request ended: the loading dialog goes away. */
        fun hide()
    }
}
