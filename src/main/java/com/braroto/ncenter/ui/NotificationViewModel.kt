/*
 * Holds the notification screen's state as LiveData and fills it from the repository in pages of
 * PAGE_SIZE. Setting, clearing or refreshing the search query resets a pager built around
 * loadNotifications. That method replaces the list and rebuilds the app filter list when
 * pager.enabled is true; otherwise it appends the page. It then hands the page's last post time
 * back to the pager. The search query also decides how deletion works and what the
 * new-notification check compares, and the PackageManager helpers look up icons and labels off the
 * main thread and answer through callbacks.
 */
package com.braroto.ncenter.ui

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import unnamed.NotificationApp
import unnamed.NotificationEntity
import unnamed.NotificationCenterRepository
import unnamed.PagingState
import com.braroto.ncenter.service.NotificationListenerService
import unnamed.debounced
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Receives its repository from Hilt. Each coroutine runs in viewModelScope, so it is cancelled
 * when the ViewModel is cleared.
 */
@Suppress("DEPRECATION")
@HiltViewModel
class NotificationViewModel @Inject constructor(
    private val repository: NotificationCenterRepository
) : ViewModel() {

    private val loading = MutableLiveData<Boolean>()
    fun getLoading(): LiveData<Boolean> = loading
    fun setLoading(value: Boolean) {
        loading.value = value
    }

    fun showLoading() {
        loading.value = true
    }

    fun hideLoading() {
        loading.value = false
    }

    private val refreshing = MutableLiveData<Boolean>()
    fun getRefreshing(): LiveData<Boolean> = debounced(refreshing)
    fun setRefreshing(value: Boolean) {
        refreshing.value = value
    }

    private val notifications = MutableLiveData<List<NotificationEntity>>()
    fun getNotifications(): LiveData<List<NotificationEntity>> = notifications

    private val appFilters = MutableLiveData<List<NotificationApp>>()
    fun getAppFilters(): LiveData<List<NotificationApp>> = appFilters

    // Método para cargar las notificaciones
    fun loadNotifications(lastPostTime: Long?) {
        viewModelScope.launch {
            showLoading()
            // A blank query counts as no filter, so "  " loads every app.
            val appFilter = searchQuery.value?.takeIf { it.isNotBlank() }
            val notificationList = repository.fetchNotifications(appFilter, PAGE_SIZE, lastPostTime)
            // When pager.enabled is false the page is appended to the current list; otherwise it
            // replaces the list and the app filters are rebuilt.
            if (!pager.enabled) {
                notifications.value = notifications.value!! + notificationList
            } else {
                notifications.value = notificationList
                val packages = withContext(Dispatchers.IO) {
                    val string = searchQuery.value
                    // Each package is flagged when it equals the current query. An entry with an
                    // empty name is put first and flagged only when the query is null or blank, so
                    // exactly one entry is selected whenever the query matches a package or is
                    // empty.
                    repository.fetchAppPackages().map { NotificationApp(it, it == string) }
                        .let { listOf(NotificationApp("", string.isNullOrBlank())) + it }
                }
                appFilters.value = packages
                // Refreshing is cleared only on this branch, since refreshList turns it on only
                // before a full reload.
                setRefreshing(false)
            }
            // Passes the oldest post time shown and true when the page came back short, for
            // example 12 items against 20.
            pager.update(notificationList.lastOrNull()?.postTime, notificationList.size < PAGE_SIZE)
            hideLoading()
        }
    }

    private val listenerEnabled = MutableLiveData<Boolean>()
    fun getListenerEnabled(): LiveData<Boolean> = listenerEnabled

    fun checkListenerEnabled(context: Context) {
        // Any exception, including a missing setting that leaves the string null, yields false.
        val enabled = runCatching {
            val cn = ComponentName(context, NotificationListenerService::class.java)
            Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
                .contains(cn.flattenToString())
        }.getOrDefault(false)
        listenerEnabled.value = enabled
    }

    /**
     * Lazy, so the pager is created on first access. It is given null as its starting key and
     * loadNotifications as the loader.
     */
    val pager: PagingState<Long?> by lazy { PagingState<Long?>(null, ::loadNotifications) }
    fun invalidatePager() {
        pager.reset()
    }

    private val searchQuery = MutableLiveData<String?>()
    fun getSearchQuery(): LiveData<String?> = searchQuery

    var pendingRefresh = false

    fun refreshList() {
        // With nothing loaded, a full reload with the refresh indicator is needed. Otherwise only
        // the head of the list is compared.
        if (this.notifications.value.isNullOrEmpty()) {
            setRefreshing(true)
            refreshPager()
        } else {
            checkNewNotifications()
        }
    }

    /**
     * searchQuery starts with a null value, so this call matches it and returns without triggering
     * a load.
     */
    init {
        setSearchQuery(null)
    }

    fun setSearchQuery(query: String?) {
        // Setting the same query again does nothing, so the list is not reloaded twice.
        if (searchQuery.value == query) return
        searchQuery.value = query
        refreshPager()
    }

    fun refreshPager() {
        pendingRefresh = true
        pager.refresh()
    }

    fun clearSearchQuery(): Boolean {
        // The return value tells whether a non-blank filter was active. A blank but non-null query
        // is reset to null without a reload.
        val hasFilter = !searchQuery.value.isNullOrBlank()
        searchQuery.value = null
        if (hasFilter) refreshPager()
        return hasFilter
    }

    fun deleteNotification(notification: NotificationEntity) {
        viewModelScope.launch {
            val filter = searchQuery.value
            // Without a filter the notification is deleted; with a filter it is dismissed instead.
            // In both cases it is then removed from the shown list by id.
            if (filter.isNullOrBlank()) {
                repository.deleteNotification(notification)
            } else {
                repository.dismissNotification(notification)
            }
            notifications.value = notifications.value?.filter { it.id != notification.id }
        }
    }

    private val hasNewNotification = MutableLiveData<Boolean>()
    fun getHasNewNotification(): LiveData<Boolean> = hasNewNotification
    fun checkNewNotifications() {
        viewModelScope.launch {
            val filter = searchQuery.value
            // Fetches the single newest notification posted before now and compares its post time
            // with the head of the list. -1 stands in when either is empty, so two empty results
            // give false.
            val newId = repository.fetchNotifications(filter, 1, System.currentTimeMillis())
                .firstOrNull()?.postTime ?: -1L
            val oldId = notifications.value?.firstOrNull()?.postTime ?: -1L
            hasNewNotification.value = newId != oldId
        }
    }

    fun loadApplicationLabel(
        packageManager: PackageManager,
        packageName: String,
        callback: (label: CharSequence?) -> Unit
    ) {
        // Blank package names return at once and the callback is never invoked.
        if (packageName.isBlank()) return
        viewModelScope.launch {
            try {
                // The lookup runs on the IO dispatcher and the callback runs back in
                // viewModelScope. Any exception, such as an unknown package, reports null.
                val label = withContext(Dispatchers.IO) {
                    val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
                    packageManager.getApplicationLabel(applicationInfo)
                }
                callback(label)
            } catch (e: Exception) {
                callback(null)
            }
        }
    }

    fun loadApplicationInfo(
        packageManager: PackageManager,
        packageName: String,
        callback: (appIcon: Drawable?, title: CharSequence?) -> Unit
    ) {
        if (packageName.isBlank()) return
        viewModelScope.launch {
            try {
                // If either the icon or the label lookup fails, both values are reported as null.
                val (appIcon, title) = withContext(Dispatchers.IO) {
                    val appIcon = packageManager.getApplicationIcon(packageName)
                    val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
                    val title = packageManager.getApplicationLabel(applicationInfo)

                    appIcon to title
                }
                callback(appIcon, title)
            } catch (e: Exception) {
                callback(null, null)
            }
        }
    }

    fun loadApplicationIcon(
        packageManager: PackageManager,
        packageName: String,
        callback: (appIcon: Drawable?) -> Unit
    ) {
        if (packageName.isBlank()) return
        viewModelScope.launch {
            try {
                // Only the icon is fetched, so a failure to find the package reports null.
                val appIcon = withContext(Dispatchers.IO) {
                    packageManager.getApplicationIcon(packageName)
                }
                callback(appIcon)
            } catch (e: Exception) {
                callback(null)
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
