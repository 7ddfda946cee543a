/*
 * Presenter contract for the account-lookup result page. It has callbacks for a changed user and
 * for a login with a provider, id and token.
 */
package unnamed

import com.braroto.auth.data.NBTUser

interface FindAccountResultPresenter : PagePresenter {
    fun onUserChanged(nbtUser: NBTUser)

    fun onLogin(
        provider: NBTUser.Provider,
        id: String,
        token: String,
        nbtUser: NBTUser
    )
}
