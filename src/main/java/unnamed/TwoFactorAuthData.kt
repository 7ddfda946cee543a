package unnamed

import com.braroto.auth.data.NBTUser
import java.io.Serializable

/**
 * What a sign-in that needs SMS authentication hands to the registration screen: the provider and
 * email tried, the server's SMS auth info and the account credentials when there were any.
 */
data class TwoFactorAuthData(
    val provider: NBTUser.Provider = NBTUser.Provider.NOTHING,
    val email: String = "",
    val smsAuthInfo: SmsAuthInfo? = null,
    val credentials: SignInCredentials? = null
) : Serializable
