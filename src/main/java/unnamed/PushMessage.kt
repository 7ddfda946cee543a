package unnamed

import org.json.JSONArray
import org.json.JSONObject

/**
 * A push message (NbtGcmListenerService): its key and type, the command ("cmd") of its action, the
 * notification to show (NotificationData) and the action's own values ("data", "title", "message",
 * "is_must").
 */
class PushMessage(
    val key: String?,
    val type: String?,
    val command: PopupType,
    val notificationData: NotificationData?,
    val action: JSONObject?
) {
    /** A push message's "cmd": what the app does when it is opened from the message. */
    enum class Command(val value: String) {
        /** Shows the message's title and text in a dialog. */
        POPUP_NOTICE("popup_notice"),

        /** Asks the user to update the app ("is_must": the update cannot be skipped). */
        POPUP_APP_UPDATE("popup_app_update")
    }

    /** Every "cmd" a push message can carry: the popups, and the commands run in the background. */
    enum class PopupType(val value: String) {
        POPUP_NOTICE("popup_notice"),
        POPUP_APP_UPDATE("popup_app_update"),
        CHECK_PACKAGE("check_package"),
        CLEAR_SECURE_CODE("clear_secure_code"),
        FLUSH_ADS("flush_ads"),
        HARD_PURGE_ADS("hard_purge_ads"),
        PURGE_AD("purge_ad"),
        SOFT_PURGE_ADS("soft_purge_ads"),
        RELOAD_AD_COMPLETE("reload_ad_complete"),
        UPDATE_CONFIG("update_config"),
        UNKNOWN("");

        companion object {
            @JvmStatic
            fun fromValue(value: String?): PopupType = values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }

    fun getPopupType(): PopupType = command

    /** The action's "data" array (package checks, ad ids, config entries), or null. */
    fun getData(): JSONArray? = action?.optJSONArray("data")

    /** The entries of "data" as the given type, e.g. the ad ids of a purge. */
    fun <T> getValues(cls: Class<T>): List<T> {
        val data = getData() ?: return emptyList()
        return (0 until data.length()).mapNotNull { i -> data.opt(i)?.let { if (cls.isInstance(it)) cls.cast(it) else null } }
    }

    fun getTitle(): String? = action?.optString("title")

    fun getMessage(): String? = action?.optString("message")

    fun isMust(): Boolean = action?.optBoolean("is_must") ?: false

    class Builder(private val key: String?, private val type: String?, private val cmd: String?) {
        private var notificationData: NotificationData? = null
        private var action: JSONObject? = null

        fun setNotificationInfo(notificationData: NotificationData?): Builder = apply { this.notificationData = notificationData }

        fun setAction(action: JSONObject?): Builder = apply { this.action = action }

        fun build(): PushMessage = PushMessage(key, type, PopupType.fromValue(cmd), notificationData, action)
    }
}
