package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An item of the point store (MainApiService store items / detail): what it is, its brand, price
 * in points and store type (9000/9006 cash out, 9001 lotto, 9002 mobile top-up, 9007 withdrawal),
 * its state, and the options of its detail page.
 */
class ItemModel(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("brand")
    val brand: String? = null,
    @SerializedName("brand_name")
    val brandName: String? = null,
    @SerializedName("brand_image")
    val brandImage: String? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("price")
    val price: Int = 0,
    @SerializedName("quantity")
    val quantity: Int = 1,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("store_type")
    val storeType: Int = 0,
    @SerializedName("terms_type")
    val termsType: Int = 0,
    @SerializedName("item_type")
    val itemType: Int = 0,
    @SerializedName("is_sold_out")
    val isSoldOut: Boolean = false,
    @SerializedName("is_hidden")
    val isHidden: Boolean = false,
    @SerializedName("is_combo")
    private val combo: Boolean = false,
    @SerializedName("detail")
    private val detail: Detail? = null,
    @SerializedName("max_count")
    private val maxCount: Int = 0,
    @SerializedName("price_on_sale")
    private val priceOnSale: Int = 0,
    @SerializedName("validity")
    private val validity: String? = null
) : Serializable {

    /** One choice on the item's detail page. */
    class Option(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("price")
        val price: Int = 0
    ) : Serializable

    /** The item's detail page: its options. */
    class Detail(
        @SerializedName("items")
        private val items: List<Option>? = null
    ) : Serializable {
        fun items(): List<Option>? = items
    }

    /** The item id (the same as [id]). */
    val itemId: Int
        get() = id

    val isCashOut: Boolean
        get() = storeType == STORE_CASH_OUT || storeType == STORE_CASH_OUT_SPECIAL

    val isLotto: Boolean
        get() = storeType == STORE_LOTTO

    val isTelecom: Boolean
        get() = storeType == STORE_TELECOM

    val isWithdraw: Boolean
        get() = storeType == STORE_WITHDRAW

    fun id(): Int = id

    fun itemId(): Int = id

    fun name(): String? = name

    fun price(): Int = price

    fun storeType(): Int = storeType

    /** The store type, as the purchase screen names it. */
    fun type(): Int = storeType

    /** The most points a combo payment may use for this item. */
    fun maxCount(): Int = maxCount

    /** The price of a combo payment (points plus card). */
    fun priceOnSale(): Int = priceOnSale

    /** How long the coupon bought is valid, as the store words it. */
    fun validity(): String? = validity

    fun category(): String? = category

    fun isCombo(): Boolean = combo

    /** A mobile top-up is sent to the user's phone number. */
    fun needsPhone(): Boolean = isTelecom

    fun detail(): Detail? = detail

    companion object {
        const val STORE_CASH_OUT = 9000
        const val STORE_LOTTO = 9001
        const val STORE_TELECOM = 9002
        const val STORE_CASH_OUT_SPECIAL = 9006
        const val STORE_WITHDRAW = 9007
    }
}
