package unnamed

import com.braroto.auth.data.NBTUser

/**
 * What a sign-in screen asks of its presenter: account sign-in, social sign-in with a provider
 * token, and detaching when the screen goes away.
 */
interface SignInContract {
    fun signIn(account: String, password: String, smsAuthInfo: SmsAuthInfo?, extra: String?)

    fun signInWithSocial(
        socialAccessToken: String?,
        provider: NBTUser.Provider,
        phoneNumberEnc: String? = null,
        transactionId: String? = null,
        payload: String? = null,
        authCode: String? = null
    )

    fun detachView()
}
