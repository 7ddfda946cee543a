/*
 * Holds the state of a store screen and exposes it as LiveData for a view to observe.
 * requestLiveTiles loads the user's tiles and turns each tile URI into a category through
 * parseStoreUri, then settles which category is selected. requestStoreItems loads the items of one
 * category and groups them by brand name into a brand list and a name-to-items map. The select and
 * click methods log an analytics event, using a position looked up in those collections, and then
 * post the choice to LiveData. Rx subscriptions share one CompositeDisposable that onCleared
 * clears, and the banner delay runs as a single coroutine job.
 */
package com.quatavo.ui.store

import android.net.Uri
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AnalyticsHelper
import unnamed.AppPrefs
import unnamed.ItemModel
import unnamed.LiveTileRepository
import unnamed.Logger2
import unnamed.StoreBrand
import unnamed.StoreCategory
import unnamed.StoreRepository
import unnamed.TabInfo
import unnamed.getLogTag

class StoreViewModel @Inject constructor(
    liveTileRepositoryImpl: LiveTileRepository,
    storeRepositoryImpl: StoreRepository
) : ViewModel() {

    /**
     * Gathers every Rx subscription so onCleared can dispose them together.
     */
    private val disposables = CompositeDisposable()

    private val liveTileRepository: LiveTileRepository
    private val storeRepository: StoreRepository

    private val loading = MutableLiveData<Boolean>()
    /**
     * Sent with every analytics event; it stays null until setReferrer is called.
     */
    private var referrer: String? = null

    /**
     * Stores the timestamp of the last applied live tile response. It is used both to skip an
     * unchanged response and to tell the first load from later ones.
     */
    private val pageTitle = MutableLiveData<String>()
    private val banners = MutableLiveData<List<TabInfo>>()
    private val bannerVisible = MutableLiveData<Boolean>()
    /**
     * Pending banner delay; startBannerRolling cancels it before launching a new one.
     */
    private var job: Job? = null

    private val categories = MutableLiveData<List<StoreCategory>>()
    private val brands = MutableLiveData<List<StoreBrand>>()
    private val itemsByBrand = MutableLiveData<ArrayMap<String, ArrayList<ItemModel>?>>()

    private val selectedCategory = MutableLiveData<StoreCategory>()
    private val categorySwitched = MutableLiveData<Boolean>()
    private val selectedBanner = MutableLiveData<TabInfo>()
    private val selectedBrand = MutableLiveData<StoreBrand>()
    private val brandClick = MutableLiveData<StoreBrand>()
    private val itemClick = MutableLiveData<ItemModel>()

    private var storeId: String? = null

    init {
        liveTileRepository = liveTileRepositoryImpl
        storeRepository = storeRepositoryImpl
    }

    /**
     * Sums the rows of the brands before the one whose name matches. For example, with counts 5
     * and 1, the third brand starts at (3+2)+(1+2)=8. A name that is not in the list returns the
     * total over all brands. A list that has not loaded returns -1.
     */
    fun brandPosition(storeBrand: StoreBrand): Int {
        var index = 0
        // Each preceding brand takes up to three item rows plus two extra rows
        brands.value?.forEach {
            if (it.name == storeBrand.name) {
                return index
            }
            index += it.count.coerceAtMost(3) + 2
        } ?: return -1
        return index
    }

    /**
     * Reads the selected flag set by selectCategory or requestLiveTiles; returns -1 when no
     * category is selected or none have loaded.
     */
    fun selectedCategoryIndex(): Int {
        categories.value?.forEachIndexed { index, storeCategory ->
            if (storeCategory.selected) return index
        }
        return -1
    }

    fun getItemsForBrand(storeBrand: StoreBrand): ArrayList<ItemModel>? {
        // Throws if called before requestStoreItems has set the map; an unknown brand name returns
        // null.
        return itemsByBrand.value!![storeBrand.name]
    }

    fun onMoreCompanyClick(storeBrand: StoreBrand) {
        // Position is found by equality in brands and is -1 when the brand is absent or brands
        // have not loaded.
        val pos = (brands.value ?: arrayListOf()).indexOf(storeBrand)
        AnalyticsHelper.trackEvent(
            "more_company",
            referrer,
            "company_name",
            storeBrand.name,
            "pos",
            pos
        )
        brandClick.value = storeBrand
    }

    fun requestLiveTiles() {
        // With no stored user id, nothing is requested and loading is not touched.
        val userId = AppPrefs.getUserId() ?: return
        disposables.add(
            liveTileRepository.fetchLiveTiles(userId, "store")
                .doOnSubscribe { loading.value = true }
                .doOnTerminate { loading.value = false }
                .subscribe({
                    // Read before pageTitle is overwritten, so it is true only when an earlier
                    // response was already applied.
                    val needToSelectFirstCategory = pageTitle.value != null
                    // Nothing changed since the last response
                    if (pageTitle.value == it.timestamp) return@subscribe
                    pageTitle.value = it.timestamp
                    banners.value = it.rollingBoard

                    val categoryList = arrayListOf<StoreCategory>()
                    var selectedContained = false
                    // Tiles whose URI does not parse into a category are left out of the list.
                    it.liveTileResult.forEach { tile ->
                        parseStoreUri(tile.uri!!)?.let { storeCategory ->
                            storeCategory.selected =
                                storeCategory.id == selectedCategory.value?.id
                            // Records whether the previously selected category is still present in
                            // the new list.
                            selectedContained =
                                selectedContained || storeCategory.selected
                            categoryList.add(storeCategory)
                        }
                    }
                    categories.value = categoryList

                    // On the first load, the stored selection is reselected, or the first category
                    // if there is none. On later loads, a reselect happens only when the old
                    // selection has vanished, and then the first category is chosen. first()
                    // throws if no tile parsed.
                    if (!needToSelectFirstCategory || !selectedContained) {
                        val selectCategory = selectedCategory.value
                            ?.takeIf { !needToSelectFirstCategory }
                            ?: categories.value!!.first()
                        // Passing true marks this as an automatic switch through categorySwitched.
                        selectCategory(selectCategory, true)
                    }
                }, LiveTilesErrorHandler)
        )
    }

    fun requestStoreItems(storeCategory: StoreCategory) {
        disposables.add(
            storeRepository.fetchStoreItems(storeCategory)
                .doOnSubscribe { loading.value = true }
                .doOnTerminate { loading.value = false }
                .subscribe({ storeItems ->
                    val storeBrandList = arrayListOf<StoreBrand>()
                    val storeItemsByBrandName = arrayMapOf<String, ArrayList<ItemModel>?>()
                    // Items with a null or blank brand name are skipped. The first item of each
                    // brand creates that brand's list and its StoreBrand, using the item's image
                    // or an empty string.
                    storeItems
                        .filter { it.brandName.isNullOrBlank() == false }
                        .forEach { itemModel ->
                            val brandName = itemModel.brandName!!
                            if (storeItemsByBrandName.containsKey(brandName).not()) {
                                storeItemsByBrandName[brandName] = arrayListOf()
                                storeBrandList.add(
                                    StoreBrand(
                                        brandName,
                                        itemModel.brandImage ?: ""
                                    )
                                )
                            }
                            storeItemsByBrandName[brandName]!!.add(itemModel)
                        }
                    // Each brand's count becomes its number of items, which brandPosition later
                    // uses for row offsets.
                    storeBrandList.forEach { it.count = storeItemsByBrandName[it.name]!!.size }
                    brands.value = storeBrandList
                    itemsByBrand.value = storeItemsByBrandName
                }, StoreItemsErrorHandler)
        )
    }

    fun trackBannerClick(banner: TabInfo) {
        AnalyticsHelper.trackEvent("rolling_board", referrer, "uri", banner.uri)
        selectedBanner.value = banner
    }

    fun selectBrand(storeBrand: StoreBrand) {
        // Position is -1 when the brand is absent or brands have not loaded.
        val pos = (brands.value ?: arrayListOf()).indexOf(storeBrand)
        AnalyticsHelper.trackEvent(
            "select_company",
            referrer,
            "company_name",
            storeBrand.name,
            "pos",
            pos
        )
        selectedBrand.value = storeBrand
    }

    fun selectCategory(selectCategory: StoreCategory, isInitial: Boolean = false) {
        // Set before the null check, so a choice made before categories load is kept and later
        // matched by id in requestLiveTiles.
        selectedCategory.value = selectCategory
        val previousList = categories.value ?: return
        // Builds copies with updated flags instead of changing the old objects, so previousList
        // keeps its old flags.
        val categoryList = previousList.map {
            it.copy(selected = it.id == selectCategory.id)
        }
        categories.value = categoryList
        categorySwitched.value = isInitial

        var pos = 0
        var track: StoreCategory = selectCategory
        // Position, type and slug come from the earlier entry with the same id. If there is none,
        // pos stays 0 and the passed category's fields are logged.
        previousList.forEachIndexed { index, storeCategory ->
            if (storeCategory.id == selectCategory.id) {
                pos = index
                track = storeCategory
            }
        }

        val posTracked = track
        AnalyticsHelper.trackEvent(
            "select_category",
            referrer,
            "type",
            posTracked.type,
            "slug",
            posTracked.slug,
            "pos",
            pos
        )
    }

    fun selectItem(storeItem: ItemModel) {

        var brandPos = -1
        var itemPos = -1

        // If several brands share the name, the last match wins; brandPos stays -1 when none
        // match.
        brands.value?.forEachIndexed { index, storeBrand ->
            if (storeBrand.name == storeItem.brandName) brandPos = index
        }
        itemsByBrand.value?.get(storeItem.brandName)?.let {
            // Position within that brand's own item list, found by equality.
            itemPos = it.indexOf(storeItem)
        }

        AnalyticsHelper.trackEvent(
            "select_item",
            referrer,
            "section", brandPos,
            "pos", itemPos,
            "title", storeItem.title,
            "item_id", storeItem.id,
            "store_type", storeItem.storeType
        )
        itemClick.value = storeItem
    }

    fun startBannerRolling() {
        cancelJob()
        // After 3 seconds on the main dispatcher, bannerVisible becomes true. cancelJob or
        // clearing the view model stops it first.
        job = viewModelScope.launch(Dispatchers.Main) {
            delay(3000)
            bannerVisible.value = true
        }
    }

    /**
     * Tries the "store/" pattern first, then "stores/", and takes the first match. For example,
     * "a/store/abc/def/items?title=Foo" gives type abc, id def and slug Foo. Each segment may hold
     * only letters, digits or underscores.
     */
    fun parseStoreUri(uri: String): StoreCategory? {
        try {
            listOf(
                "store/(\\w+)/(\\w+)/items",
                "stores/(\\w+)/(\\w+)/items"
            ).forEach {
                // A match yields the whole match plus two groups, so groups has three entries.
                Regex(it).findAll(uri).map { m -> m.groupValues }.firstOrNull()?.let { groups ->
                    if (groups.size > 2) {
                        val (_, store, group) = groups
                        // A missing title query parameter leaves the slug empty.
                        val name = Uri.parse(uri).getQueryParameter("title") ?: ""
                        return StoreCategory(
                            id = group,
                            type = store,
                            slug = name,
                            selected = false
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while parsing is only logged, and the method then returns null.
            Logger2.d(TAG, "error=%s", e.message)
        }
        return null
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending fetches so their callbacks no longer update LiveData.
        disposables.clear()
    }

    /**
     * Can be called when no job exists; it also clears the reference so a later start creates a
     * fresh one.
     */
    fun cancelJob() {
        job?.cancel()
        job = null
    }

    fun getBannerVisible(): LiveData<Boolean> = bannerVisible

    fun getBanners(): LiveData<List<TabInfo>> = banners

    fun setReferrer(referrer: String?) {
        this.referrer = referrer
    }

    fun getBrands(): LiveData<List<StoreBrand>> = brands

    fun getCategories(): LiveData<List<StoreCategory>> = categories

    fun getBrandClick(): LiveData<StoreBrand> = brandClick

    fun getCategorySwitched(): LiveData<Boolean> = categorySwitched

    fun getSelectedBanner(): LiveData<TabInfo> = selectedBanner

    fun getSelectedBrand(): LiveData<StoreBrand> = selectedBrand

    fun getSelectedCategory(): LiveData<StoreCategory> = selectedCategory

    fun getLoading(): LiveData<Boolean> = loading

    fun getItemClick(): LiveData<ItemModel> = itemClick

    fun getItemsByBrand(): LiveData<ArrayMap<String, ArrayList<ItemModel>?>> = itemsByBrand

    fun getStoreId(): String? = storeId

    fun setStoreId(storeId: String?) {
        this.storeId = storeId
    }

    companion object {
        /**
         * Falls back to an empty tag when getLogTag returns null.
         */
        private val TAG = com.quatavo.ui.store.StoreViewModel::class.java.getLogTag() ?: ""

        /**
         * Errors are only logged; loading is still reset by doOnTerminate.
         */
        private val LiveTilesErrorHandler = { error: Throwable ->
            Logger2.d(TAG, "error=%s", error.message)
        }

        private val StoreItemsErrorHandler = { error: Throwable ->
            Logger2.d(TAG, "error=%s", error.message)
        }
    }
}
