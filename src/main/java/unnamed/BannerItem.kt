package unnamed

/** The rolling banner row of a stream. */
class BannerItem(val banners: List<Banner>) : ViewTypeItem(ItemViewType.BANNER_VIEW) {
    override fun equals(other: Any?): Boolean = other is BannerItem && other.banners == banners
    override fun hashCode(): Int = banners.hashCode()
}
