package unnamed

import android.content.Context
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale

/**
 * A popup notice of the main screen (PopupApiService): a web page shown in a dialog during its
 * period, with the buttons its display type names. The user may hide it for a day or for good
 * ([Store]).
 */
class NoticePopup(
    @SerializedName("id")
    private val id: Int = 0,
    @SerializedName("name")
    private val name: String? = null,
    @SerializedName("url")
    private val url: String? = null,
    @SerializedName("display_type")
    private var displayType: Int = 0,
    @SerializedName("cancelable")
    private val cancelable: Boolean = true,
    @SerializedName("start_at")
    private val startAt: String? = null,
    @SerializedName("end_at")
    private val endAt: String? = null
) : Comparable<NoticePopup> {

    /** The buttons of the dialog; the server and the page name them by index. */
    enum class DisplayType {
        None, DoNotShowOneDay, DoNotShow, AggreeDisagree
    }

    /** What a notice page's link asks the main screen to open. */
    enum class Action {
        GoToEventBoard, GoToNotice, GoToPaidCouponBox, GoToOfferwall
    }

    fun id(): Int = id

    fun getName(): String? = name

    fun url(): String? = url

    fun isCancelable(): Boolean = cancelable

    fun displayType(): DisplayType = DisplayType.values().getOrElse(displayType) { DisplayType.None }

    fun setDisplayType(type: DisplayType) {
        displayType = type.ordinal
    }

    fun startTime(): Long = parse(startAt) ?: Long.MIN_VALUE

    fun endTime(): Long = parse(endAt) ?: Long.MAX_VALUE

    /** Has a page to show and its period has not ended. */
    fun isValid(): Boolean = !url.isNullOrBlank() && System.currentTimeMillis() < endTime()

    /** The user hid it and the day they hid it through has not passed. */
    fun isDismissed(): Boolean = Store.instance().isHidden(id)

    /** Earlier start first, then lower id. */
    override fun compareTo(other: NoticePopup): Int =
        compareValuesBy(this, other, { it.startTime() }, { it.id })

    override fun toString(): String = "NoticePopup(id=$id, name=$name, displayType=${displayType()})"

    /** The notices hidden until a later day, per notice id (SharedPreferences "popup_notice"). */
    class Store private constructor() {
        private fun prefs() = AppContextHolder.context?.applicationContext
            ?.getSharedPreferences("popup_notice", Context.MODE_PRIVATE)

        fun saveDoNotShowUntil(id: Int, until: Date) {
            prefs()?.edit()?.putLong(key(id), until.time)?.apply()
        }

        fun clearDoNotShow(id: Int) {
            prefs()?.edit()?.remove(key(id))?.apply()
        }

        fun getDoNotShowUntil(id: Int): Long = prefs()?.getLong(key(id), 0L) ?: 0L

        /**
         * Hidden through the calendar day of the time it was hidden until: "not today" saves now
         * (NbtNoticeWebViewDialog.getDoNotShowUntil, setDoNotShow(1)) and keeps the notice away until
         * midnight.
         */
        fun isHidden(id: Int): Boolean {
            val until = getDoNotShowUntil(id)
            return until > 0L && day(System.currentTimeMillis()) <= day(until)
        }

        private fun day(time: Long): Int = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(time)).toInt()

        private fun key(id: Int) = "do_not_show_until_$id"

        companion object {
            private val INSTANCE = Store()

            @JvmStatic
            fun instance(): Store = INSTANCE
        }
    }

    /** The notices hidden now. */
    class HiddenNotices private constructor() {
        fun contains(notice: NoticePopup): Boolean = Store.instance().isHidden(notice.id())

        companion object {
            private val INSTANCE = HiddenNotices()

            @JvmStatic
            fun getInstance(): HiddenNotices = INSTANCE
        }
    }

    /** Whether a notice is in its display period. */
    class Checker private constructor() {
        fun isActive(notice: NoticePopup): Boolean {
            val now = System.currentTimeMillis()
            return now >= notice.startTime() && now < notice.endTime()
        }

        companion object {
            private val INSTANCE = Checker()

            @JvmStatic
            fun getInstance(): Checker = INSTANCE
        }
    }

    private companion object {
        fun parse(time: String?): Long? = try {
            if (time.isNullOrBlank()) null else Instant.parse(time).toEpochMilli()
        } catch (e: Exception) {
            null
        }
    }
}
