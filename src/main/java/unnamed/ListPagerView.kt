package unnamed

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tag

/** One offerwall list page as its presenter (OfwListPagerPresenter) sees it. */
interface ListPagerView {
    var presenter: ListPagerPresenter
    fun updateAds(ads: List<Ad>?, tags: List<Tag>?)
}
