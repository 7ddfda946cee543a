package unnamed

import com.braroto.auth.data.NBTUser

/** The screen after a temporary password was sent (FindPasswordActivity), as UserPresenter drives it. */
interface FindPasswordView : PageView<UserCallback> {
    var presenter: UserCallback

    fun bindUser(user: NBTUser)

    /** "Send the temporary password again" was tapped. */
    fun onResendPasswordSuccess(user: NBTUser)

    fun onSignInClicked()
}
