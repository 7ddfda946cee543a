/*
 * Keeps the signed-in user's profile, tokens and app flags as properties, each delegated to an
 * AuthPreference with its own key and default value. setUser copies a fetched NBTUser into these
 * properties and getUser rebuilds one from them. loadUser returns that rebuilt copy when createdAt
 * holds a positive value and otherwise signs in with the token. clear resets only the two tokens
 * and leaves the profile fields in place.
 */
package unnamed

import com.braroto.auth.data.NBTUser
import io.reactivex.Observable
import java.util.Date

object UserStore {
    private const val userKey = "NBT_USER"
    private const val accessTokenKey = "NBT_ACCESS_TOKEN"
    private const val refreshTokenKey = "NBT_REFRESH_TOKEN"
    private const val nicknameKey = "NBT_NICKNAME"
    private const val emailKey = "NBT_EMAIL"
    private const val emailAuthKey = "NBT_EMAIL_AUTH"
    private const val displayNameKey = "NBT_DISPLAY_NAME"
    private const val socialUserKey = "NBT_SOCIAL_USER"
    private const val appconfigLastUpdateTimeKey = "NBT_APPCONFIG_LAST_UPDATE_TIME"
    private const val isInitializedKey = "NBT_IS_INITIALIZED"
    private const val checkSleepingUserRequestCountKey = "NBT_CHECK_SLEEPING_USER_REQUEST_COUNT"
    private const val checkSleepingUserRequestLastTimeKey = "NBT_CHECK_SLEEPING_USER_REQUEST_LAST_TIME"
    private const val referrerKey = "NBT_REFERRER"
    private const val allowMultiAccountKey = "NBT_ALLOW_MULTI_ACCOUNT"
    private const val devAuthUrlKey = "NBT_DEV_AUTH_URL"
    private const val devCsldUrlKey = "NBT_DEV_CSLD_URL"
    private const val devPhoneNumberKey = "NBT_DEV_PHONE_NUMBER"
    private const val csldOperationModeKey = "NBT_CSLD_OPERATION_MODE"
    private const val devServerUrlKey = "NBT_DEV_SERVER_URL"
    private const val userCreatedAtKey = "NBT_USER_CREATED_AT"
    private const val userCurrentSaveKey = "NBT_USER_CURRENT_SAVE"

    var accessToken by AuthPreference(accessTokenKey, "")
    var refreshToken by AuthPreference(refreshTokenKey, "")
    var nickname by AuthPreference(nicknameKey, "")
    var email by AuthPreference(emailKey, "")
    var emailAuth by AuthPreference(emailAuthKey, false)
    var displayName by AuthPreference(displayNameKey, "")
    var provider by AuthPreference(socialUserKey, NBTUser.Provider.NOTHING)
    /**
     * The -1 default means no user has been saved; loadUser treats only values above zero as a
     * cached user, so both -1 and 0 lead to a token sign-in.
     */
    var createdAt by AuthPreference(userCreatedAtKey, -1L)
    var currentSave by AuthPreference(userCurrentSaveKey, 0)
    var appconfigLastUpdateTime by AuthPreference(appconfigLastUpdateTimeKey, 0L)
    var isInitialized by AuthPreference(isInitializedKey, false)
    var checkSleepingUserRequestCount by AuthPreference(checkSleepingUserRequestCountKey, 0) // 휴면/탈퇴 상태 확인 요청횟수
    var checkSleepingUserRequestLastTime by AuthPreference(checkSleepingUserRequestLastTimeKey, 0L) // 마지막으로 사용자 휴면/탈퇴 상태를 요청한 시간
    var referrer by AuthPreference(referrerKey, "")
    var allowMultiAccount by AuthPreference(allowMultiAccountKey, false)
    var devAuthUrl by AuthPreference(devAuthUrlKey, "")
    var devCsldUrl by AuthPreference(devCsldUrlKey, "")
    var devPhoneNumber by AuthPreference(devPhoneNumberKey, "")
    var devServerUrl by AuthPreference(devServerUrlKey, "")
    var isCertificated by AuthPreference("NBT_USER_IS_CERTIFICATED", false) // 본인인증 회원 여부
    var phoneNumberCollectionAgree by AuthPreference("NBT_PHONE_NUMBER_COLLECTION_AGREE", false) // 전화번호 수집 동의 여부

    /**
     * A null nickname, email or display name is saved as an empty string, and a null certification
     * as false. createdAt keeps createAt.time as a Long, which getUser wraps back into a Date.
     */
    fun setUser(user: NBTUser) {
        nickname = user.nickname ?: ""
        email = user.email ?: ""
        emailAuth = user.isEmailAuth
        displayName = user.displayName ?: ""
        provider = user.provider
        createdAt = user.createAt.time
        currentSave = user.currentSave
        isCertificated = user.isCertificated ?: false
    }

    fun isSocialLogin(): Boolean {
        // Social means any provider other than EMAIL, QUATAVO or NOTHING. This uses identity
        // comparison and the non-short-circuit and, so all three checks always run.
        return this.provider !== NBTUser.Provider.EMAIL && (this.provider !== NBTUser.Provider.QUATAVO) && (this.provider !== NBTUser.Provider.NOTHING)
    }

    /**
     * For any positive createdAt this emits the cached user at once without calling
     * AuthRepository; with the -1 default it defers to signInWithToken.
     */
    fun loadUser(): Observable<NBTUser> {
        return if (createdAt > 0) Observable.just(getUser())
        else AuthRepository.signInWithToken()
    }

    /**
     * Builds the user from stored properties only. The fourth argument is fixed to false, and
     * emailAuth and displayName are not passed in.
     */
    fun getUser(): NBTUser = NBTUser(
        email,
        currentSave,
        Date(createdAt),
        false,
        isCertificated,
        provider,
        nickname
    )

    /**
     * Passes the stored nickname through the encrypt extension; if no nickname was saved, this is
     * the empty string default.
     */
    fun getMaskedNickname(): String {
        return nickname.encrypt()
    }

    /** The name shown to the user: the nickname. */
    fun getDisplayName2(): String = nickname

    /**
     * 저장된 토큰을 비운다.
     */
    fun clear() {
        // Only the tokens are reset. createdAt and the profile fields remain, so loadUser can
        // still return the cached user afterwards.
        accessToken = ""
        refreshToken = ""
    }
}
