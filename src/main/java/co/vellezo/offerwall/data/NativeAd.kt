/*
 * Copies an Ad into a display model and turns ".webp" in image paths into ".jpg"; construction
 * throws if title or subtitle2 is null.
 */
package co.vellezo.offerwall.data

class NativeAd(ad: Ad) {
    var id: Int = ad.id
    var inventory: String? = null
    var title: String = ad.title!!
    var subtitle: String = ad.subtitle2!!
    var thumbImage: String? = ad.thumbImage?.replace(".webp", ".jpg")
    var iconImage: String? = ad.iconImage?.replace(".webp", ".jpg")
    var reward: Int = ad.reward
}
