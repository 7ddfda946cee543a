/*
 * Contract a login screen implements so sign-in logic can show progress, messages and dialogs,
 * dismiss them, start a social sign-in, deliver its result and finish authentication.
 */
package unnamed

import com.braroto.auth.data.NBTUser
import com.braroto.auth.data.SocialSignIn

public interface AuthLoginView : DialogShower {

    public fun dismissDialog()

    public fun finishAuth()

    public fun showInfoDialog(message: String)

    public fun showMessage(message: String)

    public fun showProgress()

    public fun startSocialSignIn(smsAuthInfo: SmsAuthInfo, authSource: AuthSource, provider: NBTUser.Provider)

    public fun onSocialSignInResult(signIn: SocialSignIn)
}
