package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The store's payment settings (/api/v2/stores/payment/infos): the methods of a combo payment (points plus card),
 * the payment apps the card page may open, the URL prefixes it hands to other apps, and whether the user has agreed
 * to give the seller their data (StoreItemDetailViewModel knows it as ItemInfo).
 */
class PaymentInfo : Serializable {
    @JvmField
    @SerializedName("payment_methods")
    var paymentMethods: List<PaymentMethod>? = null

    @JvmField
    @SerializedName("packages")
    var packages: List<PackageInfo> = emptyList()

    @JvmField
    @SerializedName("url_prefixes")
    var urlPrefixes: List<UrlPrefix> = emptyList()

    @JvmField
    @SerializedName("is_providable")
    var privacyAgreed: Boolean = false

    class PaymentMethod : Serializable {
        @JvmField @SerializedName("id") var id: Int = 0
        @JvmField @SerializedName("code") var code: String? = null
        @JvmField @SerializedName("type") var type: String? = null
        @JvmField @SerializedName("name") var name: String? = null
    }

    class PackageInfo : Serializable {
        @JvmField @SerializedName("scheme") var scheme: String? = null
        @JvmField @SerializedName("package_name") var packageName: String? = null
    }

    class UrlPrefix : Serializable {
        @JvmField @SerializedName("prefix") var prefix: String = ""
    }
}

/** The same settings as StoreRepository.getItemInfo gives them to the item detail screen. */
typealias ItemInfo = PaymentInfo
