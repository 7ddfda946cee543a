/*
 * Runs the store screen, linking a shared StoreViewModel to the category, banner, brand and item
 * lists. Taps in each adapter go back to the view model through method references. They return as
 * observed events, which the fragment turns into activity launches, deep links or scrolls. Banner
 * auto-rolling is started and cancelled from page-scroll state and from resume and pause. The last
 * app bar offset is kept so that header parallax and the collapse animation on brand selection
 * start from the current position.
 */
package com.quatavo.ui.store

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.collection.ArrayMap
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.quatavo.ui.BaseFragment
import com.quatavo.ui.CashOutActivity
import com.quatavo.ui.main.MainViewModel
import com.quatavo.ui.store.detail.StoreItemDetailActivity
import com.quatavo.ui.store.list.StoreItemListActivity
import com.quatavo.ui.withdraw.WithdrawActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.abs
import unnamed.AnalyticsHelper
import unnamed.BannerAdapter
import unnamed.BrandListAdapter
import unnamed.CategoryAdapter
import unnamed.DeepLinkHandler
import unnamed.ItemModel
import unnamed.Logger2
import unnamed.StoreBrand
import unnamed.StoreCategory
import unnamed.StoreFragmentBinding
import unnamed.StoreItemAdapter
import unnamed.TabInfo
import unnamed.autoClearValue
import unnamed.dp
import unnamed.getStatusBarHeight
import unnamed.observeSkippingInitial
import unnamed.observeWith
import unnamed.scrollToOffset
import unnamed.setVisible
import unnamed.smoothScrollToPositionWithSnap
import unnamed.topPadding

@AndroidEntryPoint
class StoreFragment : Hilt_StoreFragment() {
    private var binding by autoClearValue<StoreFragmentBinding>()
    private var categoryAdapter by autoClearValue<CategoryAdapter>()
    private var bannerAdapter by autoClearValue<BannerAdapter>()
    private var brandAdapter by autoClearValue<BrandListAdapter>()
    private var storeItemAdapter by autoClearValue<StoreItemAdapter>()
    /**
     * Both view models are scoped to the activity, so this fragment shares state with the activity
     * and its other fragments.
     */
    private val storeViewModel by activityViewModels<StoreViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Computed once on first access and also passed to the view model as the referrer.
     */
    val pageName: String by lazy {
        AnalyticsHelper.buildScreenName(activity, this)
    }

    /**
     * Latest AppBarLayout offset: 0 when fully expanded and negative as it collapses.
     */
    private var verticalOffset = 0
    /**
     * Brand order used to lay out the item list, so the brands stream must have emitted before
     * items arrive.
     */
    private var brands: List<StoreBrand>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StoreFragmentBinding.inflate(inflater)

        // Status bar height is added to the header's inflated padding; a fresh binding each time
        // keeps it from stacking.
        binding.header.topPadding = binding.header.topPadding + getStatusBarHeight(requireContext())

        // Banner and indicator move at half the scroll speed of the app bar
        binding.appBar.addOnOffsetChangedListener { _, offset ->
            this@StoreFragment.verticalOffset = offset
            // Shifting the container down by the full scroll keeps it fixed on screen. At offset
            // -100 the container moves +100 and the pager -50, so the pager's net shift is +50,
            // half the app bar's motion.
            binding.bannerContainer.translationY = abs(offset).toFloat()
            binding.bannerPager.translationY = offset.times(0.5f)
            binding.bannerIndicator.translationY = offset.times(0.5f)
        }

        categoryAdapter = CategoryAdapter(storeViewModel::selectCategory)
        binding.recyclerViewCategory.adapter = categoryAdapter

        bannerAdapter = BannerAdapter(storeViewModel::trackBannerClick)
        binding.bannerPager.adapter = bannerAdapter

        binding.bannerPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Dragging or settling stops auto-rolling; it resumes only once idle and only
                    // when there is more than one banner.
                    if (state == ViewPager2.SCROLL_STATE_IDLE && bannerAdapter.superItemCount > 1) {
                        storeViewModel.startBannerRolling()
                    } else {
                        storeViewModel.cancelJob()
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The remainder maps any pager position into the real banner count; for
                    // example position 7 with 3 banners shows "2/3".
                    binding.bannerCount.text =
                        "${position.rem(bannerAdapter.superItemCount) + 1}/${bannerAdapter.superItemCount}"
                }
            })

        brandAdapter = BrandListAdapter(storeViewModel::selectBrand)
        binding.recyclerViewBrand.adapter = brandAdapter

        storeItemAdapter = StoreItemAdapter(storeViewModel::onMoreCompanyClick, storeViewModel::selectItem)
        binding.recyclerView.adapter = storeItemAdapter

        observeSkippingInitial(storeViewModel.getLoading(), mainViewModel::setLoading)
        observeWith(storeViewModel.getCategories(), ::categories)
        observeWith(storeViewModel.getBanners(), ::banners)
        observeSkippingInitial(storeViewModel.getBannerVisible(), ::bannerRolling)
        observeWith(storeViewModel.getBrands(), ::brands)
        observeSkippingInitial(storeViewModel.getSelectedCategory(), ::selectedCategory)
        observeSkippingInitial(storeViewModel.getSelectedBanner(), ::selectedBanner)
        observeSkippingInitial(storeViewModel.getSelectedBrand(), ::selectedBrand)
        observeSkippingInitial(storeViewModel.getBrandClick(), ::moreBrand)
        observeWith(storeViewModel.getItemsByBrand(), ::storeItems)
        observeSkippingInitial(storeViewModel.getItemClick(), ::selectedItem)
        observeSkippingInitial(storeViewModel.getCategorySwitched(), ::scrollCategory)

        // Set before loads start, so item and brand screens opened later can carry this screen as
        // their source.
        storeViewModel.setReferrer(pageName)

        // Restores the horizontal position of the already selected category when the view is
        // recreated.
        scrollCategory(true)

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so that rolling runs only while the fragment is in the foreground.
        storeViewModel.cancelJob()
    }

    override fun onResume() {
        super.onResume()
        if (bannerAdapter.superItemCount > 1) {
            storeViewModel.startBannerRolling()
        }
    }

    override fun onStart() {
        super.onStart()
        logPage()
    }

    override fun onStartLoad() {
        super.onStartLoad()
        // Live tiles are requested here rather than in onCreateView, leaving the load timing to
        // BaseFragment.
        storeViewModel.requestLiveTiles()
    }

    private fun selectedCategory(category: StoreCategory) {
        storeViewModel.requestStoreItems(category)

        val behavior = (binding.appBar.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior
        // An offset of 0 fully expands the app bar, so the banners show again for the new
        // category.
        behavior.setTopAndBottomOffset(0)
    }

    private fun selectedItem(item: ItemModel) {
        // Sold-out or hidden items ignore taps; cash-out is checked before withdraw when both
        // flags are set.
        if (item.isSoldOut || item.isHidden) {
            return
        }

        if (item.isCashOut) {
            startActivity(
                Intent(requireContext(), CashOutActivity::class.java)
                    .putExtra(CashOutActivity.EXTRA_STORE_ITEM_ID, item.itemId)
                    .putExtra(CashOutActivity.EXTRA_STORE_TYPE, item.storeType)
            )
        } else if (item.isWithdraw) {
            startActivity(
                Intent(requireContext(), WithdrawActivity::class.java)
                    .putExtra("item_id", item.itemId)
            )
        } else {
            startActivity(
                Intent(requireContext(), StoreItemDetailActivity::class.java)
                    .putExtra("item", item)
                    .putExtra("extra_refer", storeViewModel.getStoreId())
            )
        }
    }

    private fun storeItems(itemsByBrand: ArrayMap<String, ArrayList<ItemModel>?>) {
        // Both lists are reset to the start so that the rebuilt content is not shown at a stale
        // position.
        binding.recyclerViewBrand.scrollToOffset(0, 0)
        binding.recyclerView.scrollToOffset(0, 0)

        // Up to three items per brand, brands separated from each other
        storeItemAdapter.updateItems { adapter ->
            adapter.clearItems()

            // View types are 0 brand header, 1 item, 2 separator and 3 footer. Brands A (5 items)
            // and B (2) give A, 3 items, separator, B, 2 items, footer: 8 rows. With no brands
            // cached, only the footer is added.
            brands?.forEachIndexed { index, brand ->
                if (index != 0) {
                    adapter.addItemAt(viewType = 2)
                }

                // Every cached brand name must have a non-null list in the map, or this line
                // throws.
                val itemList = itemsByBrand[brand.name]!!
                adapter.addItemAt(item = brand, viewType = 0)
                adapter.addAllItems(
                    itemList.subList(0, minOf(itemList.size, 3)),
                    1
                )
            }

            adapter.addItemAt(viewType = 3)
        }
    }

    private fun banners(list: List<TabInfo>) {
        bannerAdapter.updateItems {
            it.clearItems()

            if (list.isNotEmpty()) {
                it.addAllItems(list, 0)
            }
        }

        // The container hides when there are no banners, and the indicator needs at least two.
        binding.bannerContainer.setVisible(bannerAdapter.itemCount > 0)
        binding.bannerIndicator.setVisible(bannerAdapter.itemCount > 1)

        // The counter is refreshed from the current pager position, because onPageSelected may not
        // fire when only the data changes.
        if (bannerAdapter.superItemCount > 1) {
            binding.bannerCount.text =
                "${binding.bannerPager.currentItem.rem(bannerAdapter.superItemCount) + 1}/${bannerAdapter.superItemCount}"

            storeViewModel.startBannerRolling()
        }
    }

    private fun brands(brandList: List<StoreBrand>) {
        // Cached for storeItems, which lays out items in this brand order.
        this.brands = brandList

        brandAdapter.updateItems {
            it.clearItems()
            it.addAllItems(brandList)
        }
    }

    private fun moreBrand(brand: StoreBrand) {
        startActivity(
            Intent(requireContext(), StoreItemListActivity::class.java)
                .putExtra("brand", brand)
                .putExtra("items", storeViewModel.getItemsForBrand(brand))
                .putExtra("extra_refer", storeViewModel.getStoreId())
        )
    }

    private fun bannerRolling(rolling: Boolean) {
        // Each emission advances the pager by exactly one page.
        binding.bannerPager.currentItem = binding.bannerPager.currentItem + 1
    }

    private fun categories(list: List<StoreCategory>) {
        categoryAdapter.updateItems {
            it.clearItems()
            it.addAllItems(list)
        }
    }

    private fun scrollCategory(scroll: Boolean) {
        if (scroll) {
            val position = storeViewModel.selectedCategoryIndex()
            if (position >= 0) {
                // Posted so that the scroll runs after the RecyclerView has laid out its items;
                // the 24dp offset leaves the selected chip inset from the edge.
                binding.recyclerViewCategory.post {
                    binding.recyclerViewCategory.scrollToOffset(position, dp(24))
                }
            }
        }
    }

    private fun selectedBanner(banner: TabInfo) {
        // Any failure to parse or open the banner URL is logged and reported to Crashlytics
        // instead of crashing the screen.
        try {
            val uri = Uri.parse(banner.url)
            DeepLinkHandler.openUriFrom(requireActivity(), uri, pageName)
        } catch (e: Exception) {
            Logger2.d(BaseFragment.TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun logPage() {
        super.logPage()
        activity?.also {
            // This local shadows the lazy pageName property and is rebuilt on every page log.
            val pageName = AnalyticsHelper.buildScreenName(it, this)
            val from = it.intent.getStringExtra("from")
            // A missing or blank "from" extra is tracked without the source parameter.
            if (from.isNullOrBlank()) {
                AnalyticsHelper.trackPage(pageName)
                return
            } else {
                AnalyticsHelper.trackPage(
                    pageName,
                    "from",
                    from
                )
                return
            }
        }
    }

    private fun selectedBrand(brand: StoreBrand) {
        // A negative position means the brand is not in the item list, and then nothing scrolls or
        // animates.
        val position = storeViewModel.brandPosition(brand)
        if (position >= 0) {
            binding.recyclerView.smoothScrollToPositionWithSnap(position)
            val behavior = (binding.appBar.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior
            // Animates from the current collapse amount to the full range, which collapses the app
            // bar. Offset -120 with a range of 400 animates offsets from -120 to -400.
            val animator = ValueAnimator.ofInt(
                abs(verticalOffset),
                binding.appBar.totalScrollRange
            )
            animator.addUpdateListener { valueAnimator ->
                behavior.setTopAndBottomOffset(-(valueAnimator.animatedValue as Int))
                // The layout request makes each offset step from the animator show on screen.
                binding.appBar.requestLayout()
            }
            animator.duration = 200
            animator.interpolator = DecelerateInterpolator()
            animator.start()
        }
    }
}
