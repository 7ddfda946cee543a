/*
 * Shows one brand's store items in a sortable list and opens a detail screen for a tapped item.
 * onCreate takes the brand and items from the launching intent and passes them to
 * StoreItemListViewModel. It also wires a sort dropdown to that view model's sortItems. Each new
 * displayed list goes to sortedItems, which rebuilds the adapter. A tap goes through selectItem
 * and comes back as a selection that selectedItem turns into the detail activity.
 */
package com.quatavo.ui.store.list

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatavo.ui.store.detail.StoreItemDetailActivity
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AnalyticsHelper
import unnamed.StoreBrand
import unnamed.StoreItem
import unnamed.StoreItemAdapter
import unnamed.StoreItemListBinding
import unnamed.observeSkippingInitial
import unnamed.observeWith

@AndroidEntryPoint
class StoreItemListActivity : Hilt_StoreItemListActivity() {

    companion object

    private val viewModel: StoreItemListViewModel by viewModels()
    private lateinit var binding: StoreItemListBinding
    /**
     * Lazy, so the view model is first touched when onCreate assigns the adapter; each tap is
     * routed to selectItem.
     */
    private val adapter by lazy { StoreItemAdapter(onItemSelected = viewModel::selectItem) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = StoreItemListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.query = pageName

        // The options follow SortOrder declaration order, so the listener's index maps straight
        // back through values(). The last entry, DEFAULT, starts selected.
        binding.dropdownForm.list = StoreItemListViewModel.SortOrder.values().map { it.label }.toMutableList()
        binding.dropdownForm.selected = StoreItemListViewModel.SortOrder.values().lastIndex
        binding.dropdownForm.text = StoreItemListViewModel.SortOrder.values().last().label
        binding.dropdownForm.onItemSelectedListener = { index, _ ->
            viewModel.sortItems(StoreItemListViewModel.SortOrder.values()[index])
        }

        binding.itemList.adapter = adapter

        // The launching intent must carry a StoreBrand under "brand"; if that extra is missing,
        // this cast throws.
        val cluster = intent.getSerializableExtra("brand") as StoreBrand
        setTitle(cluster.name)
        binding.setViewModel(cluster)
        viewModel.brand = cluster

        viewModel.setItems(intent.getSerializableExtra("items") as ArrayList<StoreItem>)

        observeWith(viewModel.itemsLiveData, ::sortedItems)
        // A selection already held when this screen is created was opened before; skip its redelivery.
        observeSkippingInitial(viewModel.selectedItemLiveData, ::selectedItem)
    }

    override fun logPageEnter() {
        AnalyticsHelper.trackPage(
            pageName,
            "company_name", viewModel.brand?.name
        )
    }

    private fun sortedItems(items: List<StoreItem>) {
        val layoutManager = (binding.itemList.layoutManager as LinearLayoutManager)
        // Jumps back to the top so that a re-sorted list starts from its first entry.
        layoutManager.scrollToPositionWithOffset(0, 0)

        adapter.updateItems {
            it.clearItems()
            // Items are added with view type 1, followed by one trailing entry of view type 3.
            it.addAllItems(items, 1)
            it.addItemAt(viewType = 3)
        }
    }

    /**
     * Passes on to the detail screen the "extra_refer" value that this screen was opened with.
     */
    private fun selectedItem(item: StoreItem) {
        startActivity(
            Intent(this, StoreItemDetailActivity::class.java)
                .putExtra("item", item)
                .putExtra("extra_refer", intent.getStringExtra("extra_refer"))
        )
    }
}
