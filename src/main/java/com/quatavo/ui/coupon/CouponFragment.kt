/*
 * Shows the coupon list screen: CouponViewModel items are rebuilt into rows of a banner adapter,
 * whose banner tap opens the configured landing URI and whose coupon tap opens
 * CouponDetailActivity. The list is refreshed on every resume. The loading flag is forwarded to
 * the activity-scoped MainViewModel. A page view is tracked on every start.
 */
package com.quatavo.ui.coupon

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import unnamed.FragmentCouponBinding
import com.quatavo.ui.CouponDetailActivity
import com.quatavo.ui.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AnalyticsHelper
import unnamed.AppConfigStore2
import unnamed.CouponBannerAdapter
import unnamed.CouponItem
import unnamed.CouponViewModel
import unnamed.DeepLinkHandler
import unnamed.autoClearValue
import unnamed.observeWith

@AndroidEntryPoint
class CouponFragment :
    Hilt_CouponFragment() {

    /**
     * Computed once on first access, from logPage or a tap, both of which run after the fragment
     * is attached.
     */
    val pageName: String by lazy {
        AnalyticsHelper.buildScreenName(activity, this)
    }

    var binding: FragmentCouponBinding by autoClearValue()

    /**
     * Adapter
     */
    private val adapter by lazy {
        CouponBannerAdapter(
            banner = {
                val uri = AppConfigStore2.getCouponsBannerLandingUrl()
                if (!uri.isNullOrBlank()) {
                    AnalyticsHelper.trackEvent("click_banner", pageName, "uri", uri)
                    DeepLinkHandler.openUri(requireActivity(), uri.toUri())
                }
            },
            coupon = { data, position ->

                AnalyticsHelper.trackEvent(
                    "view_list", pageName,
                    "position", position, "title", data.title,
                    "coupon_id", data.id
                )

                openDetail(data.id)
            }
        )
    }

    private val couponViewModel: CouponViewModel by viewModels()

    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentCouponBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Refreshing on each resume reloads the list when the user returns from the detail
        // activity.
        couponViewModel.refresh()
    }

    override fun onStart() {
        super.onStart()

        // 로깅 수집
        logPage()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Adapter연결
        binding.recyclerView.adapter = adapter

        observeWith(couponViewModel.items, ::setItems)
        // The activity shows the spinner, so the loading state goes through the shared
        // MainViewModel.
        observeWith(couponViewModel.isLoading, mainViewModel::setLoading)

        binding.setViewModel(couponViewModel)
        // Lets the layout's expressions bound to couponViewModel observe its values and update.
        binding.lifecycleOwner = this
    }

    private fun openDetail(couponId: Long) {
        val intent = Intent(context, CouponDetailActivity::class.java)
        // SINGLE_TOP avoids stacking a second detail activity on top of one that is already on
        // top.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("coupon_id", couponId)
        startActivity(intent)
    }

    override fun logPage() {
        // A "from" extra on the hosting activity's intent is attached to the page event; without
        // it the page is tracked alone.
        activity?.intent?.getStringExtra("from")?.let {
            AnalyticsHelper.trackPage(pageName, "from", it)
        } ?: AnalyticsHelper.trackPage(pageName)
    }

    private fun setItems(items: List<CouponItem>?) {

        // Rebuilds every row on each emission. With a banner URL and 5 coupons, the rows are the
        // header spacer, the banner, the spacer and 5 coupons, 8 in all. With null or empty items,
        // only the header and the optional banner remain.
        adapter.updateItems {

            it.clearItems()

            // header공백 지정을 통해, 이미지가 상단에 붙어있는 느낌을 지움
            it.addItemAt(viewType = 0)

            // 배너 이미지가 있고 내용이 있을때
            AppConfigStore2.getCouponsBannerImageUrl()?.run {
                if (isNotBlank()) {
                    it.addItemAt(item = this, viewType = 1)
                }
            }

            items?.run {
                // 배너 이미지와 문구사이 여백 처리용
                if (isNotEmpty()) {
                    it.addItemAt(viewType = 2)
                    it.addAllItems(this, 3)
                }
            }

        }
    }


}
