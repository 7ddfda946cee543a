/*
 * Holds a user's account data as read from JSON by Gson, with the wire keys fixed by
 * @SerializedName, and derives display strings from it. The provider field picks the branch in the
 * masking and label methods. createAt feeds every date label, and currentSave feeds the balance
 * text. The class is Serializable, so a whole instance can be stored or passed as one object.
 */
package com.braroto.auth.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import unnamed.NumberFormatter

/**
 * As a data class, equals, hashCode and copy cover only these constructor properties, never
 * displayName or isEmailAuth.
 */
data class NBTUser constructor(
    @SerializedName("email")
    var email: String?,
    @SerializedName("current_save")
    val currentSave: Int,
    @SerializedName("created_at")
    val createAt: Date,
    @SerializedName("is_auth")
    var isAuth: Boolean? = false,
    @SerializedName("is_certified")
    val isCertificated: Boolean? = false,
    @SerializedName("provider")
    var provider: Provider = Provider.NOTHING,
    @SerializedName("nickname")
    var nickname: String? = null
) : Serializable {
    enum class Provider(var stringName: String) {
        @SerializedName("kakao")
        KAKAO("kakao"),

        @SerializedName("google")
        GOOGLE("google"),

        @SerializedName("email")
        EMAIL("email"),

        @SerializedName("quatavo")
        QUATAVO("quatavo"),

        @SerializedName("facebook")
        FACEBOOK("facebook"),

        @SerializedName("nothing")
        NOTHING("nothing");

        companion object {
            /**
             * Lists the five real providers and leaves out NOTHING.
             */
            val ALL = listOf(KAKAO, GOOGLE, EMAIL, QUATAVO, FACEBOOK)
        }
    }

    /**
     * EMAIL, QUATAVO and NOTHING count as non-social.
     */
    fun isSocialProvider() = provider == NBTUser.Provider.KAKAO || provider == NBTUser.Provider.GOOGLE || provider == NBTUser.Provider.FACEBOOK

    @Keep
    constructor() : this("", -1, Date())

    /**
     * Nothing in this class assigns it, so its value comes only from deserialization or stays
     * null.
     */
    @SerializedName("display_name")
    var displayName: String? = null
        private set

    @SerializedName("email_auth")
    var isEmailAuth: Boolean = false
        private set

    /**
     * Uses the default locale and time zone. It builds a new formatter on each call rather than
     * sharing one.
     */
    fun formatCreatedAt() = SimpleDateFormat("yyyy.MM.dd").format(createAt)

    fun getMaskedDisplayName() = when (provider) {
        Provider.QUATAVO -> nickname?.let { it.take(3) + "*****" }.orEmpty()
        Provider.NOTHING -> "Nothing"
        else -> {
            // An email without '@' (or an empty one, as from a social sign-up that gave none)
            // keeps only its masked start, so "abcdef" becomes "abc*****".
            email?.split("@")?.run { first().take(3) + "*****" + getOrNull(1)?.let { "@$it" }.orEmpty() }.orEmpty()
        }
    }

    /**
     * Each branch puts the same dotted date, then a space, then a fixed label. NOTHING falls to
     * else.
     */
    fun getProviderLabel() =
        when (provider) {
            Provider.KAKAO -> SimpleDateFormat("yyyy.MM.dd").format(createAt) + " " +"카카오 간편가입"
            Provider.GOOGLE -> SimpleDateFormat("yyyy.MM.dd").format(createAt) + " " + "구글 간편가입"
            Provider.FACEBOOK -> SimpleDateFormat("yyyy.MM.dd").format(createAt) + " " + "페이스북 간편가입"
            Provider.EMAIL -> SimpleDateFormat("yyyy.MM.dd").format(createAt) + " " + "이메일 가입"
            Provider.QUATAVO -> SimpleDateFormat("yyyy.MM.dd").format(createAt) + " " + "캐시슬라이드 가입"
            else -> SimpleDateFormat("yyyy.MM.dd").format(createAt) + " " + "알수 없음"
        }

    fun getCacheDescription(): String {
        // Appends a fixed suffix to currentSave as NumberFormatter renders it.
        return NumberFormatter.format(currentSave) + "캐시 보유"
    }
}
