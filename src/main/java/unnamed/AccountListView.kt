package unnamed

import com.braroto.auth.data.NBTUser

/** The find-account form (FindAccountActivity), as AccountFindPresenter drives it. */
interface AccountListView : PageView<AccountFindPresenter> {
    var presenter: AccountFindPresenter

    /** The accounts found for the entered details. */
    fun showAccounts(users: List<NBTUser>)

    /** The form was submitted with these details. */
    fun showSignInRedirect(email: String, phoneNumber: String, birthYear: String, sex: Int)

    /** Runs [callback] once the phone-number collection notice is agreed (or not needed). */
    fun checkPhoneNumberNotice(callback: () -> Unit)
}
