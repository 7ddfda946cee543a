/*
 * Shows the posted notifications as a date-grouped list with a horizontal strip of app filters,
 * all driven by observable streams from NotificationViewModel. onCreateView inflates the binding,
 * subscribes each stream to a handler, attaches the two lazily built adapters and sets up the
 * header. Each handler rebuilds adapter contents from scratch. The search query holds a package
 * name chosen from the filter strip, and it drives both the header title and the close icon.
 * Public methods touch binding and requireContext, so they only work while the view exists.
 */
package com.braroto.ncenter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import unnamed.NotificationEntity
import unnamed.NotificationFragmentBinding
import com.braroto.common.widget.HeaderView
import com.braroto.moves.R
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AppFilterAdapter
import unnamed.NotificationListAdapter
import unnamed.NotificationApp
import unnamed.autoClearValue
import unnamed.elapsedDays
import unnamed.getStatusBarHeight
import unnamed.hideView
import unnamed.observeWith
import unnamed.showView

@AndroidEntryPoint
class NotificationFragment : Hilt_NotificationFragment() {
    private var binding: NotificationFragmentBinding by autoClearValue()
    private val viewModel: NotificationViewModel by viewModels()
    /**
     * Decides whether the header's close icon may show; the host changes it through setHeaderType.
     */
    private var headerType = HeaderType.FRAGMENT

    enum class HeaderType {
        ACTIVITY,
        FRAGMENT,
    }

    /**
     * ACTIVITY mode shows and enables the left icon and always disables the right one. Both modes
     * then re-check listener permission, whose result arrives in notificationListener.
     */
    fun setHeaderType(headerType: HeaderType = HeaderType.FRAGMENT) {
        this.headerType = headerType
        binding.headerView.run {
            val isActivity = headerType == HeaderType.ACTIVITY
            setVisibleLeftIcon(isActivity)
            setEnableLeft(isActivity)
            setEnableRight(isRightIconVisible && headerType == HeaderType.FRAGMENT)
        }
        viewModel.checkListenerEnabled(requireContext())
    }

    fun refreshNotifications() {
        viewModel.refreshPager()
    }

    fun clearSearch() = viewModel.clearSearchQuery()

    fun resetHeaderType() = setHeaderType()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NotificationFragmentBinding.inflate(inflater)

        observeWith(viewModel.getListenerEnabled(), ::notificationListener)
        observeWith(viewModel.getNotifications(), ::notifications)
        observeWith(viewModel.getSearchQuery(), ::packageName)
        observeWith(viewModel.getAppFilters(), ::apps)
        observeWith(viewModel.getHasNewNotification(), ::newNotification)
        // Only a refresh started by a swipe ends here with a jump to the top; other loads
        // finishing leave the scroll position alone.
        observeWith(viewModel.getLoading()) {
            if (!it && binding.swipeRefresh.isRefreshing) {
                binding.swipeRefresh.isRefreshing = false
                scrollToTop()
            }
        }
        observeWith(viewModel.getRefreshing(), ::placeholder)

        binding.swipeRefresh.setOnRefreshListener { refreshNotifications() }

        binding.recyclerViewApps.adapter = appFilterAdapter
        binding.notificationsList.adapter = appListAdapter

        // Pushes the header below the status bar by setting its top margin to the bar height.
        context?.getStatusBarHeight()?.let {
            (binding.headerView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = it
        }

        // Both icons start hidden; setHeaderType and packageName switch them later. Either icon
        // navigates back.
        binding.headerView.run {
            setTitle(getString(R.string.lockscreen_notification_center))
            setVisibleLeftIcon(false)
            setVisibleRightIcon(false)
            setRightIcon(HeaderView.IconType.CLOSE)
            setOnClickLeftListener { activity?.onBackPressed() }
            setOnClickRightListener { activity?.onBackPressed() }
            setOnClickTitleListener { scrollToTop() }
        }
        return binding.root
    }

    /**
     * Without permission, the filter strip is hidden and the permission view shown. Granting hides
     * that view and reloads, but does not show the strip again; apps does that once filters
     * arrive.
     */
    private fun notificationListener(granted: Boolean) {
        if (!granted) {
            binding.recyclerViewApps.hideView()
            binding.permissionView.showView()
        } else {
            binding.permissionView.hideView()
            viewModel.refreshList()
        }
    }

    /**
     * Lazy, so the adapter and its view-model callbacks are built when onCreateView first assigns
     * it.
     */
    private val appListAdapter by lazy {
        NotificationListAdapter(
            onRetry = viewModel.pager::load,
            onLoadAppIcon = viewModel::loadApplicationIcon,
            onDelete = viewModel::deleteNotification,
            onSearchQueryChanged = viewModel::setSearchQuery
        )
    }

    private fun notifications(notifications: List<NotificationEntity>) {
        appListAdapter.updateItems { adapter ->
            adapter.clearItems()
            if (notifications.isNotEmpty()) {
                notifications.forEachIndexed { index, notification ->
                    // A date header goes before the first item and wherever the date differs from the last item
                    val needAddHeader =
                        index == 0 || when (adapter.getItemViewType(adapter.itemCount - 1)) {
                            1000, 1100 -> {
                                val lastItem = adapter.getItem(adapter.itemCount - 1) as? NotificationEntity
                                lastItem != null &&
                                    lastItem.formatPostTimeKorean() != notification.formatPostTimeKorean()
                            }

                            else -> {
                                true
                            }
                        }
                    if (needAddHeader) {
                        // The label uses elapsed days (0 gives today, 1 gives yesterday, otherwise
                        // the formatted date), but grouping compares only the formatted date.
                        val headerText = notification.postTime.elapsedDays().let { day ->
                            when (day) {
                                0L -> getString(R.string.lockscreen_notification_center_date_today)
                                1L -> getString(R.string.lockscreen_notification_center_date_yesterday)
                                else -> notification.formatPostTimeKorean()
                            }
                        }
                        adapter.addItemAt(item = headerText, viewType = 1100)
                    }
                    adapter.addItemAt(item = notification, viewType = 1000)
                }
            } else {
                // An empty result becomes a single item of type 2000.
                adapter.addItemAt(viewType = 2000)
            }
        }
        // The flag is cleared after one use, so only the first rebuild after a refresh scrolls to
        // the top.
        if (viewModel.pendingRefresh) {
            viewModel.pendingRefresh = false
            scrollToTop()
        }
    }

    /**
     * A non-blank query shows the close icon, but only in FRAGMENT mode. The title becomes the
     * app's label when one loads and falls back to the default title when it is null.
     */
    private fun packageName(sendPackage: String?) {
        val hasSendPackage = !sendPackage.isNullOrBlank()
        binding.headerView.run {
            setVisibleRightIcon(hasSendPackage && headerType == HeaderType.FRAGMENT)
            setEnableRight(isRightIconVisible && headerType == HeaderType.FRAGMENT)
        }
        if (sendPackage.isNullOrBlank()) {
            binding.headerView.setTitle(getString(R.string.lockscreen_notification_center))
        } else {
            viewModel.loadApplicationLabel(requireContext().packageManager, sendPackage) {
                binding.headerView.setTitle(it?.toString()
                    ?: getString(R.string.lockscreen_notification_center))
            }
        }
    }

    private val appFilterAdapter by lazy {
        // Clicking a filter sends its value to setSearchQuery, which in turn triggers packageName.
        AppFilterAdapter(
            onLoadAppInfo = viewModel::loadApplicationInfo,
            onClick = viewModel::setSearchQuery
        )
    }

    /**
     * True replaces both lists with placeholder items (2000 in the strip, 3000 in the list). False
     * changes nothing; the next data emission overwrites them.
     */
    private fun placeholder(show: Boolean) {
        if (show) {
            appFilterAdapter.updateItems {
                it.clearItems()
                it.addItemAt(viewType = 2000)
            }
            appListAdapter.updateItems {
                it.clearItems()
                it.addItemAt(viewType = 3000)
            }
        }
    }

    private fun apps(appFilters: List<NotificationApp>?) {
        val filters = appFilters?.filter { it.packageName.isNotBlank() }
        // The strip shows only if at least one entry has a non-blank package name. The adapter
        // still receives every entry of appFilters.
        if (appFilters == null || filters.isNullOrEmpty()) {
            binding.recyclerViewApps.hideView()
        } else {
            binding.recyclerViewApps.showView()
            binding.appBarLayout.setExpanded(true)
            appFilterAdapter.updateItems {
                it.clearItems()
                it.addAllItems(appFilters, 1000)
            }
            // With no selected package, the strip is filled but not scrolled.
            val selectedPkg = viewModel.getSearchQuery().value ?: return
            val position = appFilters.indexOfFirst { it.packageName == selectedPkg }
            if (position != -1) {
                val layoutManager = binding.recyclerViewApps.layoutManager as LinearLayoutManager
                val firstPos = layoutManager.findFirstVisibleItemPosition()
                val lastPos = layoutManager.findLastVisibleItemPosition()
                // Scrolls only when the selected chip is off screen. Example: visible range 0..4
                // and position 7 scrolls; position 3 does not.
                if (position > lastPos || firstPos > position) {
                    binding.recyclerViewApps.scrollToPosition(position)
                }
            }
        }
    }

    private fun scrollToTop() {
        // Expanding the app bar first makes the header and filter strip visible again along with
        // the first row.
        binding.appBarLayout.setExpanded(true)
        binding.notificationsList.scrollToPosition(0)
    }

    private fun newNotification(newNoti: Boolean) {
        if (newNoti) {
            // A new notification triggers the same pager refresh as a swipe.
            viewModel.refreshPager()
        }
    }
}
