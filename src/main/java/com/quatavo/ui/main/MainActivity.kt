/*
 * Hosts the app's four-tab main screen. A pager's selection handler swaps one cached fragment per
 * tab into the container, while deep links, push extras and view-model LiveData decide which tab
 * and which dialogs appear. onCreate builds the layout and pager first, because the link and push
 * handlers it calls next select tabs through binding; it then starts services, asks for
 * permissions and loads data. Observers run the startup dialogs in order: popup notices one by
 * one, then the temporary-password dialog, then a micro interaction. Each dialog or fragment shown
 * is kept in a field so onDestroy can dismiss it.
 */
package com.quatavo.ui.main

import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import androidx.fragment.app.Fragment
import com.byappsoft.sap.launcher.Sap_act_main_launcher
import com.byappsoft.sap.utils.Sap_Func
import com.quatavo.MainApplication
import com.quatavo.ui.coupon.CouponFragment
import com.quatavo.ui.menu.MenuFragment
import com.quatavo.ui.more.MoreFragment
import com.quatavo.ui.store.StoreFragment
import com.quatavo.ui.store.StoreViewModel
import com.quatavo.ui.webview.QuatavoWebViewActivity
import com.quatavo.ui.widget.MicroInteractionFragment
import com.quatavo.ui.widget.NbtNoticeWebViewDialog
import com.quatavo.ui.widget.UpdateTempPasswordDialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.moves.R
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.Calendar
import java.util.Date
import unnamed.FragmentBindingBase
import unnamed.ActivityUtil
import unnamed.AppInitializer
import unnamed.AppPrefs
import unnamed.DeepLinkHandler
import unnamed.DeepLinkLogger
import unnamed.DeepLinkManager
import unnamed.DialogStyle
import unnamed.DisplayUtils
import unnamed.CryptoUtils
import unnamed.AnalyticsHelper
import unnamed.ListUtil
import unnamed.LiveDataUtil
import unnamed.Logger2
import unnamed.MicroInteraction
import unnamed.PermissionManager
import unnamed.NoticePopup
import unnamed.PerformRequest
import unnamed.PushInitializer
import unnamed.PushMessage
import unnamed.VellezoOfferwall
import unnamed.WebPageUrls
import unnamed.setFullScreen
import unnamed.setLightStatusBars
import unnamed.UserInfo
import unnamed.ViewUtil

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Set at the start of onCreate and read with !! afterwards, so no method that touches it may
     * run before onCreate.
     */
    private var binding: FragmentBindingBase? = null
    /**
     * Kept only so onDestroy can dismiss the dialog built by showAppUpdateDialog.
     */
    private var appUpdateDialog: NbtDialog? = null

    /**
     * Non-null while a popup notice is on screen; showPopupNotices does nothing while it is set,
     * and the dialog's dismiss action clears it.
     */
    private var popupNoticeDialog: NbtNoticeWebViewDialog? = null

    private var tempPasswordFragment: UpdateTempPasswordDialogFragment? = null
    /**
     * Separate from the loading dialog driven by showProgressDialog/hideProgressDialog; this one
     * only tracks the flexible-update progress.
     */
    private var updateProgressDialog: ProgressDialog? = null

    /**
     * Holds the most recently shown micro interaction, so onDestroy can dismiss it.
     */
    private var microInteractionFragment: MicroInteractionFragment? = null

    /**
     * Both view models are scoped to this activity; handleDeepLink drives storeViewModel directly
     * when a link points into the store.
     */
    private val mainViewModel: MainViewModel by viewModels()
    private val storeViewModel: StoreViewModel by viewModels()

    /**
     * Created on first use; its only use here is the clear() in onDestroy.
     */
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Maps a pager position to its fragment so each tab is built once and reused on later
     * selections.
     */
    private val fragmentCache: ArrayMap<Int, Fragment> = arrayMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null instead of savedInstanceState stops the framework from restoring earlier
        // fragments, so setupPager always builds the tabs afresh.
        super.onCreate(null)
        binding = FragmentBindingBase.inflate(layoutInflater)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API 30 on, the root gets bottom padding equal to the navigation-bar height, so
            // content of the full-screen layout is not drawn under that bar.
            ViewUtil.setBottomPadding(binding!!.root, DisplayUtils.getNavigationBarHeight(this).toInt())
        }
        setContentView(binding!!.root)
        setFullScreen(true)
        setLightStatusBars(true)
        setActionBarHidden()
        // Must come before the deep link and push handling below, because those select tabs
        // through binding.pager.
        setupPager()
        setSwipeBackEnabled(false)

        if (intent != null) {
            if (isLockScreenLaunch()) {
                showOverLockScreen()
            }

            intent.data?.let { data ->
                // 딥링크 처리
                Logger2.debug(TAG, "uri data : %s", data.toString())
                // A deep link with no signed-in user starts this package's launcher activity and
                // finishes; the return skips analytics, services and every observer.
                if (AppPrefs.getUserId() == null) {
                    try {
                        startActivity(packageManager.getLaunchIntentForPackage("com.braroto.moves"))
                    } catch (e: Exception) {
                        Logger2.error(TAG, "error=%s", e.message)
                    }
                    finish()
                    return
                }
                // The Boolean result is ignored here; a link that parses and isn't custom may also
                // finish the activity from inside handleDeepLink.
                handleDeepLink(intent)
            }

            // GCM 처리
            handleGcmIntent()
        }

        AnalyticsHelper.startSession(this)
        MainApplication.getInstance().onMainActivityCreated(this)

        initServices()

        // mainViewModel.loadData runs from the permission callback, and also at once when
        // requestPermissionsWithCallback returns true.
        val runnable = Runnable { mainViewModel.loadData(this) }
        if (requestPermissionsWithCallback(object : PermissionManager.PermissionCallback {
                override fun onResult(permissionStatus: Map<String, Int>) {
                    runnable.run()
                }
            })
        ) {
            runnable.run()
        }

        binding!!.setViewModel(mainViewModel)
        binding!!.setLifecycleOwner(this)

        // Drives the general loading dialog; update progress has its own observer below.
        LiveDataUtil.observe(this, mainViewModel.getLoading()) { show: Boolean ->
            if (show) {
                showProgressDialog()
            } else {
                hideProgressDialog()
            }
        }

        // Startup dialogs are nested callbacks: notices first, then the temporary-password dialog,
        // then the micro interaction request, each starting only when the one before finishes.
        LiveDataUtil.observe(this, mainViewModel.getPopupNotices()) { popupNotices: List<NoticePopup> ->
            if (ActivityUtil.isAlive(this)) {
                showPopupNotices(popupNotices) {
                    showTempPasswordDialog {
                        mainViewModel.showMicroInteraction(this)
                    }
                }
            }
        }

        // A false value dismisses and drops updateProgressDialog, so the next true builds a new
        // one.
        LiveDataUtil.observe(this, mainViewModel.getFlexibleUpdateShown()) { show: Boolean ->
            if (show) {
                showUpdateProgress()
            } else {
                dismissProgressDialog()
            }
        }

        LiveDataUtil.observe(this, mainViewModel.getMicroInteraction()) { microInteraction: MicroInteraction ->
            showMicroInteraction(microInteraction)
        }

        // Only a true value asks for notification permission; see
        // reconsiderNotificationPermission.
        LiveDataUtil.observe(this, mainViewModel.getNoticeVisible()) { show: Boolean ->
            reconsiderNotificationPermission(show)
        }

        Sap_Func.setNotiBarLockScreen(this, false)
        Sap_act_main_launcher.initsapStart(this, getString(R.string.huvle_agent_key), false, true)
    }

    /**
     * singleTask: a link sent to the running main screen (a push, createLinkIntent) arrives here;
     * the screen stays under what the link opens, and a push's command runs as at a start.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // keepOpen = true means the running screen is not finished after the tab is chosen.
        handleDeepLink(intent, keepOpen = true)
        // Passes the new intent explicitly; the default argument would read the activity's intent.
        handleGcmIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded untouched; mainViewModel decides what each request code means.
        mainViewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Teardown is wrapped so one failing dismiss does not skip super.onDestroy; the catch
        // means later steps are skipped after a failure, though.
        try {
            disposables.clear()

            appUpdateDialog?.dismiss()
            appUpdateDialog = null

            dismissProgressDialog()

            popupNoticeDialog?.dismiss()
            popupNoticeDialog = null

            tempPasswordFragment?.dismissAllowingStateLoss()
            tempPasswordFragment = null

            dismissMicroInteraction()

            // Only cached Menu fragments have banner ads to release; other tab types are skipped
            // by the filter.
            for (fragment in fragmentCache.values.filterIsInstance(MenuFragment::class.java)) {
                fragment.destroyBannerAd()
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back always closes the screen: tab fragments are swapped with replace and commitNow
        // without a back stack, so there is nothing to pop.
        finish()
    }

    override fun finish() {
        super.finish()
        // Applies for every finish, including those from handleDeepLink, the update dialog and
        // onBackPressed.
        overridePendingTransition(R.anim.activity_keep_stay, R.anim.activity_out_right)
    }

    private fun setActionBarHidden() {
        supportActionBar?.apply {
            hide()
        }
    }

    private fun isLockScreenLaunch(): Boolean {
        // Either the "from" extra or a "from" query parameter on the data URI equal to
        // "lockscreen" counts.
        return intent?.getStringExtra("from") == "lockscreen" || intent?.data?.getQueryParameter("from") == "lockscreen"
    }

    /**
     * Returns true only for a link that DeepLinkManager parses and whose scheme isn't "custom";
     * custom links are still logged but pick no tab. Any exception is logged and reported, and the
     * result stays false.
     */
    private fun handleDeepLink(intent: Intent?, keepOpen: Boolean = false): Boolean {
        var res = false

        if (intent == null) {
            return res
        }
        try {
            val rawData = intent.data
            if (rawData == null) return res
            val uri = when (rawData.scheme) {
                // 카카오 스킴으로 딥링크를 전달받을 때
                getString(R.string.kakao_scheme) -> rawData.getQueryParameter("deeplink")?.let { Uri.parse(it) } ?: rawData
                else -> rawData
            }

            val deepLink = DeepLinkManager.getInstance().parse(uri) ?: return res
            // Links carrying from_tile_view=true are not logged.
            if (!deepLink.getBooleanQueryParameter("from_tile_view", false)) {
                val bundle = Bundle()
                deepLink.getQueryParameter("from")?.also { bundle.putString("from", it) }

                DeepLinkLogger.log(this, deepLink, pageName, bundle)
            }

            val isCustom = deepLink.scheme == "custom"

            if (!isCustom) {

                // Unless the link carries parent=true, or a CustomURI store route sets it below, or
                // it came to the running screen, the activity finishes once the tab is chosen.
                var finishFlag = keepOpen || deepLink.getBooleanQueryParameter("parent", false)
                // For a perform link the route comes from its "uri" parameter; otherwise it is
                // host plus path, e.g. host "store", path "/12" gives "store/12".
                var route = when (deepLink.host.equals(other = "perform", ignoreCase = true)) {
                    true -> DeepLinkManager.getInstance().getPath(deepLink.getQueryParameter("uri"))
                    else -> "${deepLink.host}${deepLink.path}"
                }

                // Prefix checks run in order, so "stores" and "storefront" both fall into the
                // store branch. A route of "menu" matches none of them and leaves the tab
                // unchanged.
                if (route.startsWith(prefix = "home")) {
                    selectTab(tab = "menu")
                } else if (route.startsWith(prefix = "stores") || route.startsWith(prefix = "store") || route.startsWith(prefix = "content")) {
                    // If parseStoreUri gives null, no category or referrer is set, but the store
                    // tab is still chosen.
                    val store = storeViewModel.parseStoreUri(route)
                    if (store != null) {
                        storeViewModel.selectCategory(store, true)
                        deepLink.getQueryParameter("refer")?.also { refer ->
                            if (!refer.isNullOrBlank()) {
                                storeViewModel.setReferrer(refer)
                            }
                        }
                    }
                    selectTab(tab = "store")
                } else if (route.startsWith(prefix = "coupon")) {
                    selectTab(tab = "coupon")
                } else if (route.startsWith(prefix = "more")) {
                    selectTab(tab = "setting")
                }

                // A link to a screen or page of its own (csld://more/company, csld://contents/...,
                // a perform link's web page or screen, ...) is opened by DeepLinkHandler; bare tab
                // links stay on the tab chosen above (store categories open nothing there).
                if (route.trimEnd('/') !in tabRoutes) {
                    DeepLinkHandler.openUri(this, deepLink)
                }

                if (deepLink.host.equals(other = "perform", ignoreCase = true)) {
                    // A missing action_type or a non-numeric one throws here, which the outer
                    // catch turns into a false result; the route is read again because
                    // DeepLinkManager resolves the same "uri".
                    val actionType = PerformRequest.PerformType.valueOf(deepLink.getQueryParameter("action_type")!!.toInt())
                    route = DeepLinkManager.getInstance().getPath(deepLink.getQueryParameter("uri"))

                    if (actionType != null) {
                        when (actionType) {
                            // Repeats the tab choice for CustomURI actions; only the store route
                            // here also keeps the screen open by setting finishFlag.
                            PerformRequest.PerformType.CustomURI -> {
                                if (route.startsWith(prefix = "home")) {
                                    selectTab(tab = "menu")
                                } else if (route.startsWith(prefix = "stores") || route.startsWith(prefix = "store") || route.startsWith(prefix = "content")) {
                                    val store = storeViewModel.parseStoreUri(route)
                                    if (store != null) {
                                        storeViewModel.selectCategory(store, true)
                                        deepLink.getQueryParameter("refer")?.also { refer ->
                                            if (!refer.isNullOrBlank()) {
                                                storeViewModel.setReferrer(refer)
                                            }
                                        }
                                    }
                                    selectTab(tab = "store")
                                    finishFlag = true
                                } else if (route.startsWith(prefix = "coupon")) {
                                    selectTab(tab = "coupon")
                                } else if (route.startsWith(prefix = "more")) {
                                    selectTab(tab = "setting")
                                }
                            }

                            else -> {}
                        }
                    }
                }

                // Example: a cold-start "coupon" link without parent=true selects the coupon tab
                // and then finishes, while one with parent=true stays.
                if (!finishFlag) {
                    finish()
                }

                res = true
            }

        } catch (e: Exception) {
            Logger2.error(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return res
    }

    /**
     * Runs on a plain background thread so file listing and deletes stay off the main thread. It
     * deletes regular files directly in parentPath whose last-modified time is over 14 days old;
     * subfolders are neither deleted nor entered. A file changed 20 days ago goes, one changed 10
     * days ago stays.
     */
    private fun clearImageCacheAsync(parentPath: String) {
        // 14일보다 오래된 캐시 파일 삭제
        Thread {
            val dir = File(parentPath)
            if (dir.exists()) {
                val names = dir.list()
                if (!names.isNullOrEmpty()) {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DATE, -14)
                    val weekBefore = calendar.time
                    for (name in names) {
                        val file = File("$parentPath/$name")
                        val last = Date(file.lastModified())
                        if (last.before(weekBefore) && !file.isDirectory) {
                            file.delete()
                        }
                    }
                }
            }
        }.start()
    }

    /**
     * Public entry for notice actions. GoToPaidCouponBox switches tabs, the board and notice
     * actions open the web view, and a null or other action does nothing.
     */
    fun openArticleAction(type: NoticePopup.Action?, id: String) {

        val loginId = AppPrefs.getUserId()

        when (type) {

            NoticePopup.Action.GoToPaidCouponBox -> {
                selectTab(tab = "coupon")
            }

            NoticePopup.Action.GoToEventBoard -> {
                // The board URL carries the user id, a CryptoUtils hash of that id, and the
                // article id as query parameters.
                val url = WebPageUrls.getEventBoardUrl() + "?nickname=${loginId}&key=${CryptoUtils.hashKey(loginId)}&article_id=${id}"
                val intent = Intent(this, QuatavoWebViewActivity::class.java)
                intent.putExtra("url", url)
                startActivity(intent)
            }

            NoticePopup.Action.GoToNotice -> {
                // The web view gets the notice page plus a jQuery-style script that clicks the
                // first link inside the element with id article_<id>.
                val script = "javascript:$('#article_${id} a:first').click()"
                val url = WebPageUrls.getNoticeUrl()
                val intent = Intent(this, QuatavoWebViewActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("js", script)
                startActivity(intent)
            }

            else -> {

            }
        }
    }

    private fun initServices() {
        AppInitializer.getInstance().init(this)

        VellezoOfferwall.initOfferwall(this)
        PushInitializer.init(this, "")

        // Only the disk cache folder under cacheDir is pruned, and the pruning runs
        // asynchronously, so initServices returns before it finishes.
        clearImageCacheAsync(File(cacheDir, "image_manager_disk_cache").path)
    }

    /**
     * The default is read at call time, so onCreate uses the launch intent and onNewIntent passes
     * the new one.
     */
    private fun handleGcmIntent(intent: Intent = this.intent) {
        try {
            // An intent relaunched from recents carries the old extras again; skipping it keeps a
            // past push command from running a second time.
            if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0) {
                Logger2.debug(TAG, "GCM FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY flag : %s ", intent.flags)
            } else {
                val gcmKey: String? = intent.getStringExtra("key")
                val gcmCmd: String? = intent.getStringExtra("cmd")
                val gcmType: String? = intent.getStringExtra("type")
                Logger2.debug(TAG, "GCM gcmKey : %s gcmCmd : %s gcmType : %s", gcmKey, gcmCmd, gcmType)

                // Nothing runs without a "cmd" extra; with one, the push is tracked before the
                // command is matched, even when no command matches.
                gcmCmd?.also { cmd ->
                    AnalyticsHelper.trackEvent("push", pageName, "key", gcmKey, "type", gcmType, "cmd", gcmCmd)

                    when {
                        cmd == PushMessage.Command.POPUP_NOTICE.value -> {
                            val title = intent.getStringExtra("title")
                            val message = intent.getStringExtra("message")
                            // Both title and message must be non-empty; the attributes go to
                            // handler as message what = 1.
                            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
                                val attr = Attributes(titleText = title, bodyText = message)
                                handler.obtainMessage(1, attr).also { msg -> handler.sendMessage(msg) }
                            }
                        }

                        cmd == PushMessage.Command.POPUP_APP_UPDATE.value -> {
                            // is_must defaults to false, giving a two-button, cancelable dialog.
                            showAppUpdateDialog(intent.getBooleanExtra("is_must", false))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "error=%s", e.message)
        }
    }

    /**
     * Safe to call with no dialog: it dismisses only a showing dialog and always drops the
     * reference.
     */
    private fun dismissProgressDialog() {
        try {
            if (updateProgressDialog != null && updateProgressDialog!!.isShowing) {
                updateProgressDialog?.dismiss()
            }
            updateProgressDialog = null
        } catch (e: Exception) {
            Logger2.error(TAG, "error=%s", e)
        }
    }

    private fun dismissMicroInteraction() {
        microInteractionFragment?.dismissAllowingStateLoss()
        microInteractionFragment = null
    }

    /**
     * Returns early when the platform has no notification permission to ask for or it is already
     * granted. immediate stops the retry from recursing more than once.
     */
    private fun requestNotificationPermission(immediate: Boolean = false) {
        val manager = PermissionManager
        val notiPermission = manager.notificationPermission ?: return
        if (manager.isPermissionGranted(this, notiPermission)) {
            return
        }

        // The status before the request is kept so the callback can tell whether the request
        // changed it.
        val initPermissionStatus = manager.getPermissionResult(notiPermission)
        manager.requestPermission(this, notiPermission, object : PermissionManager.PermissionCallback {
            override fun onResult(permissionStatus: Map<String, Int>) {
                val status = permissionStatus[notiPermission]
                if (status == PackageManager.PERMISSION_GRANTED) {
                    return
                }

                // Asks a second time only on the first attempt, when the result equals -2 and
                // differs from the earlier status.
                if (!immediate && status != null && status == -2 && initPermissionStatus != status) {
                    requestNotificationPermission(true)
                }
            }
        })

        // Called right after the request is sent, whatever the user later answers.
        mainViewModel.hideForDays(30)
    }

    private fun selectTab(tab: String) {
        // Unknown names fall back to position 0, the same as "menu"; "setting" maps to the More
        // tab at 3.
        val page = when (tab) {
            "menu" -> 0
            "store" -> 1
            "coupon" -> 2
            "setting" -> 3
            else -> 0
        }
        binding!!.pager.currentItem = page
    }

    private fun setupPager() {
        // Position 3 and any higher value become a More fragment; commitNow swaps it in at once,
        // so the fragment is attached before the handler returns.
        binding!!.pager.pageSelectedUnit = { position: Int ->
            if (!fragmentCache.containsKey(position)) {
                fragmentCache.put(
                    position, when (position) {
                        0 -> MenuFragment()
                        1 -> StoreFragment()
                        2 -> CouponFragment()
                        else -> MoreFragment()
                    }
                )
            }
            val fragment = fragmentCache.get(position)!!
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.anim.nav_default_enter_anim,
                R.anim.nav_default_exit_anim,
                R.anim.nav_default_pop_enter_anim,
                R.anim.nav_default_pop_exit_anim
            )
                .replace(R.id.fragment_container, fragment)
                .commitNow()
        }
        // Starts on the menu tab; a deep link handled later in onCreate may switch it.
        selectTab(tab = "menu")
    }

    private fun showUpdateProgress() {
        try {
            // The dialog is built once and reused; a call while it is showing returns without
            // showing it again.
            if (updateProgressDialog == null) {
                updateProgressDialog = ProgressDialog(this, R.style.Theme_InAppUpdate_Dialog)
            } else if (updateProgressDialog!!.isShowing) {
                return
            }

            updateProgressDialog?.setMessage("\ucd5c\uc2e0 \ubc84\uc804 \uc571 \ub2e4\uc6b4\ub85c\ub4dc \uc911\uc785\ub2c8\ub2e4..")
            updateProgressDialog?.show()
        } catch (e: Exception) {
            Logger2.error(TAG, "error=%s", e)
        }
    }

    private fun showMicroInteraction(microInteraction: MicroInteraction) {
        try {
            // A new fragment is built on every call; the exposure callback reports through
            // mainViewModel, and confirming re-runs the popup check.
            MicroInteractionFragment.newInstance(
                microInteractionId = microInteraction.id,
                lottie = microInteraction.lottie,
                url = microInteraction.landingUrl,
                frameType = microInteraction.frameType,
                callback = {
                    mainViewModel.recordMicroInteractionExposure(it)
                },
                onConfirm = {
                    mainViewModel.retryPopupCheck(this)
                },
                onDismiss = {
                },
            ).also { fragment ->
                fragment.show(supportFragmentManager, "micro_interaction")
                microInteractionFragment = fragment
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Without overlay permission it returns at once and g is never called, so the later startup
     * dialogs do not appear.
     */
    private fun showPopupNotices(f: List<NoticePopup>, g: () -> Unit) {
        if (!PermissionManager.canDrawOverlays(this)) {
            return
        }
        try {
            if (f.isNotEmpty()) {
                // A call while a notice is showing does nothing, and g is not called from it.
                if (popupNoticeDialog == null) {
                    val popupNotice = f.first()
                    val noticeName = popupNotice.getName()
                    if (!noticeName.isNullOrBlank()) {
                        // A notice whose name contains newUserDayKey is for new users only.
                        val recentNewUser = Regex(".*" + newUserDayKey + ".*").matches(noticeName)
                        if (recentNewUser) {
                            val now = System.currentTimeMillis() / 1000
                            // The expiry is in seconds, so now is divided down from milliseconds;
                            // with no user the default 0 makes the difference negative and the
                            // notice is skipped. Example: an expiry 1000 s ago gives -1000, skip.
                            if ((AppPrefs.getUser()?.newUserExpireTime ?: 0L) - now < 0) {
                                showPopupNotices(ListUtil.tail(f), g)
                                return
                            }
                        }
                    }
                    try {
                        NbtNoticeWebViewDialog.createDialog(popupNotice).also { dialog ->
                            dialog.setDismissAction {
                                // The field is cleared before the next call, or that call would
                                // see a dialog still open and stop.
                                popupNoticeDialog = null
                                if (f.isNotEmpty()) {
                                    // Each dismissal re-enters with the rest of the list from
                                    // ListUtil.tail; when that list is empty the else branch below
                                    // runs g.
                                    showPopupNotices(ListUtil.tail(f), g)
                                } else {
                                    g()
                                }
                            }
                            dialog.show(supportFragmentManager, "popup_notice")
                            popupNoticeDialog = dialog
                        }
                    } catch (e: Exception) {
                        // If the dialog can't be built, the chain stops here and g is not called.
                        Logger2.error(TAG, "error=%s", e.message)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            } else {
                g()
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "error=%s", e.message)
        }
    }

    private fun showTempPasswordDialog(qf: () -> Unit) {
        try {
            val tempPassword = intent.getStringExtra("temp_password")
            // Shown only when the temp_password_used extra is true and a non-blank temp_password
            // is present; otherwise, or on error, qf runs at once so the chain continues.
            if (intent.getBooleanExtra("temp_password_used", false) && !tempPassword.isNullOrBlank()) {
                UpdateTempPasswordDialogFragment.newInstance(tempPassword, qf).also { fragment ->
                    fragment.show(supportFragmentManager, "update_temp_password")
                    tempPasswordFragment = fragment
                }
            } else {
                qf.invoke()
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "error=%s", e.message)
            qf.invoke()
        }
    }

    private fun showAppUpdateDialog(isMust: Boolean) {
        try {
            // A required update gets a single button and cannot be cancelled; otherwise a cancel
            // button is offered.
            val attr = Attributes(
                buttonType = if (isMust) DialogStyle.ONE else DialogStyle.TWO,
                titleTextRes = R.string.dialog_update_title,
                bodyTextRes = R.string.dialog_update_message,
                secondaryButtonTextRes = R.string.btn_cancel,
                primaryButtonTextRes = R.string.btn_ok,
            )
            val dialog = NbtDialog.newInstance(attr)
            dialog.setCancelable(!isMust)
            dialog.setPositiveAction {
                // Opens the store URL from resources with NO_HISTORY and NEW_DOCUMENT, then closes
                // this screen.
                Intent(Intent.ACTION_VIEW, Uri.parse(dialog.getString(R.string.market_url))).also { intent ->
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    dialog.startActivity(intent)
                    finish()
                }
            }
            // Stored before show so onDestroy can dismiss it even if show throws.
            appUpdateDialog = dialog
            dialog.show(supportFragmentManager, "app_update")
        } catch (e: Exception) {
            Logger2.error(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun reconsiderNotificationPermission(reconsider: Boolean) {
        // A false value does nothing, so hiding the notice never withdraws a permission request.
        if (reconsider) {
            requestNotificationPermission()
        }
    }

    companion object {

        /**
         * Reads the same string resource that onCreate passes to initsapStart.
         */
        val agentKey: String by lazy { MainApplication.getInstance().getString(R.string.huvle_agent_key) }
        val TAG = Logger2.makeTag(MainActivity::class.java)
        /**
         * Matched as a substring of popup notice names in showPopupNotices.
         */
        const val newUserDayKey = "newUser_N_day"

        /** Links that only pick a tab of this screen. */
        private val tabRoutes = setOf("home", "menu", "store", "stores", "coupon", "coupons", "more")
    }
}
