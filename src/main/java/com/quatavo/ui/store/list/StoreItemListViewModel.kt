/*
 * Keeps a brand's items in the order they were received, plus a separate displayed list. sortItems
 * rebuilds the displayed list by price or restores the received order. Each sort and each
 * selection is logged with the query the screen set, and a selection is published through
 * selectedItemLiveData.
 */
package com.quatavo.ui.store.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quatavo.ui.store.purchase.PurchaseViewModel
import javax.inject.Inject
import unnamed.AnalyticsHelper
import unnamed.StoreBrand
import unnamed.StoreItem
import unnamed.getLogTag

class StoreItemListViewModel @Inject constructor() : ViewModel() {
    companion object {
        val TAG = PurchaseViewModel::class.java.getLogTag() ?: ""
    }

    /**
     * The activity maps dropdown positions to values(), so reordering these entries changes which
     * sort each option applies.
     */
    enum class SortOrder(val label: String) {
        LOW("가격 낮은순"), HIGH("가격 높은순"), DEFAULT("인기순")
    }

    var query: String? = null
    var brand: StoreBrand? = null
    val allItems = MutableLiveData<List<StoreItem>>()
    val sortOrder = MutableLiveData<SortOrder>()
    val displayedItems = MutableLiveData<List<StoreItem>>()
    val selectedItem = MutableLiveData<StoreItem>()

    val itemsLiveData: LiveData<List<StoreItem>>
        get() = displayedItems

    val selectedItemLiveData: LiveData<StoreItem>
        get() = selectedItem

    fun setItems(items: ArrayList<StoreItem>) {
        allItems.value = items
        displayedItems.value = ArrayList(items)
    }

    fun sortItems(sort: SortOrder) {
        AnalyticsHelper.trackEvent(
            "sort",
            query,
            "sort", sort.label
        )

        sortOrder.value = sort

        allItems.value?.let { items ->
            displayedItems.value = when (sort) {
                // For prices 300, 100, 200, HIGH gives 300, 200, 100, LOW gives 100, 200, 300, and
                // DEFAULT restores 300, 100, 200. These sorts are stable, so equal prices keep
                // their received order.
                SortOrder.HIGH -> items.sortedByDescending { it.price }
                SortOrder.LOW -> items.sortedBy { it.price }
                SortOrder.DEFAULT -> ArrayList(items)
            }
        }
    }

    fun selectItem(storeItem: StoreItem) {
        // This is the item's position in the shown order, or -1 when no list is set or the item is
        // not in it.
        val index = displayedItems.value?.indexOf(storeItem) ?: -1
        AnalyticsHelper.trackEvent(
            "select_item",
            query,
            "pos", index,
            "sort", sortOrder.value?.label,
            "title", storeItem.title,
            "item_id", storeItem.itemId,
            "store_type", storeItem.storeType
        )

        selectedItem.value = storeItem
    }
}
