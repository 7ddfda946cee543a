/*
 * Describes one media attachment read by Gson, whose SerializedName annotations map JSON keys and
 * string values onto the fields and enum constants. The class and its nested enums are
 * Java-Serializable. Thumbnail URLs are derived from the main url, and equality and hashing
 * compare all eight fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Attachment(

    @SerializedName("id")
    val id: Int,

    @SerializedName("type")
    val type: MediaType2,

    @SerializedName("width")
    val width: Int,

    @SerializedName("height")
    val height: Int,

    @SerializedName("url")
    val url: String,

    @SerializedName("order")
    var order: Int,

    @SerializedName("status")
    val status: AttachmentStatus,

    @SerializedName("description")
    val description: String
) : Serializable {

    /**
     * Swaps the text after the last dot: .../a.png becomes .../a_thumb.webp, while a url with no
     * dot keeps all its text, giving abc_thumb.webp.
     */
    val webpThumbnailUrl: String
        get() {
            return url.substringBeforeLast(".") + "_thumb.webp"
        }

    /**
     * Same rule as webpThumbnailUrl, with a .jpg suffix.
     */
    val jpgThumbnailUrl: String
        get() {
            return url.substringBeforeLast(".") + "_thumb.jpg"
        }

    /**
     * Gson matches the lower-case JSON value through SerializedName; the type property holds the
     * same text.
     */
    enum class MediaType2(val type: String) : Serializable {
        @SerializedName("unknown")
        UNKNOWN("unknown"),
        /**
         * 画像
         */
        @SerializedName("image")
        IMAGE("image"),
        /**
         * 動画
         */
        @SerializedName("video")
        VIDEO("video");
    }

    enum class ModelInfo(val type: String) : Serializable {
        @SerializedName("unknown")
        UNKNOWN("normal"),
        /**
         * 通常
         */
        @SerializedName("normal")
        NORMAL("normal"),
        /**
         * 投票
         */
        @SerializedName("vote")
        VOTE("vote"),
        /**
         * サムネイル
         */
        @SerializedName("thumbnail")
        THUMBNAIL("thumbnail"),
        /**
         * チャンネル説明文
         */
        @SerializedName("channel_profile")
        CHANNEL_PROFILE("channel_profile"),
        /**
         * チャンネル背景
         */
        @SerializedName("channel_background")
        CHANNEL_BACKGROUND("channel_background");
    }

    /**
     * 表示対象
     */
    enum class AttachmentTarget(val type: String) : Serializable {
        @SerializedName("unknown")
        UNKNOWN("unknown"),
        /**
         * 投稿
         */
        @SerializedName("post")
        POST("post"),
        /**
         * チャンネル説明
         */
        @SerializedName("channel_profile")
        CHANNEL_PROFILE("channel_profile"),
        /**
         * チャンネル背景
         */
        @SerializedName("channel_background")
        CHANNEL_BACKGROUND("channel_background");
    }

    /**
     * JSON carries the status as the strings "0" to "3", which Gson maps through SerializedName;
     * the private Int mirrors the same number.
     */
    enum class AttachmentStatus(private val type: Int) : Serializable {
        @SerializedName("0")
        UNKNOWN(0),
        /**
         * 正常
         */
        @SerializedName("1")
        NORMAL(1),
        /**
         * 削除済み
         */
        @SerializedName("2")
        REMOVED(2),
        /**
         * 画像マッピング前
         */
        @SerializedName("3")
        UNMAPPED(3);
    }

    /**
     * Compares all eight fields, including the mutable order, so changing order changes equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Attachment) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (url != other.url) return false
        if (order != other.order) return false
        if (status != other.status) return false
        if (description != other.description) return false

        return true
    }

    /**
     * Folds the same fields as equals with the usual multiplier of 31; since order is a var,
     * changing it after the object is stored as a hash set element or map key changes its hash.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + type.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + url.hashCode()
        result = 31 * result + order
        result = 31 * result + status.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }


    override fun toString(): String {
        return "Attachment(id=$id, type=$type, width=$width, height=$height, url=$url, order=$order, status=$status, description=$description)"
    }

    companion object
}
