/*
 * Shows one web page inside an activity with a header bar, configured through intent extras.
 * onCreate wires callbacks on the embedded web view so page-side requests for analytics, token
 * refresh, fullscreen, header visibility, theme color and sharing act on the header, window and
 * view model. It then applies the "theme" extra to the header and loads the "url" extra with
 * headers from the view model, or finishes when that extra is blank. The session is marked active
 * in onCreate and inactive in finish. Long-pressing an image offers a save item that downloads it
 * through DownloadManager once storage permission is granted.
 */
package com.quatavo.ui.webview

import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.quatavo.MainApplication
import com.braroto.common.widget.HeaderView
import com.braroto.moves.R
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import unnamed.AdIdHelper
import unnamed.AnalyticsHelper
import unnamed.AuthRepository
import unnamed.Logger2
import unnamed.PermissionManager
import unnamed.SessionHelper
import unnamed.WebViewActivityBinding
import unnamed.WindowUtil
import unnamed.applyKeyboardInsetsAnimator
import unnamed.navigationBarHeight
import unnamed.statusBarHeight
import unnamed.hide
import androidx.core.view.isVisible
import unnamed.resetLayout
import unnamed.setFullScreen
import unnamed.setLightStatusBarForColor
import unnamed.setLightStatusBars
import unnamed.bottomPadding
import unnamed.topPadding
import unnamed.setStatusBarColor2

@AndroidEntryPoint
class QuatavoWebViewActivity : Hilt_QuatavoWebViewActivity() {
    
    /**
     * Used as the log tag and as the suffix of the "cuz_" screen-view label logged in onCreate.
     */
    private val TAG = QuatavoWebViewActivity::class.java.simpleName
    private val screenName = AnalyticsHelper.getScreenName(QuatavoWebViewActivity::class.java)

    private val viewModel: QuatavoWebViewViewModel by viewModels()
    /**
     * Created lazily on its first use in onCreate, where the intent is bound before the session is
     * marked active.
     */
    private val sessionHelper by lazy { SessionHelper() }

    private lateinit var binding: WebViewActivityBinding

    /**
     * Must be registered in onCreate, because activity result launchers cannot be registered once
     * the activity is started. Each result is handed to QuatavoWebView.onActivityResult.
     */
    lateinit var webViewAttachmentLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionHelper.bindIntent(intent)
        sessionHelper.setSessionActive(this, true)

        WindowUtil.configure(this, window)

        // Registration failures are swallowed. For example, if the application is not a
        // MainApplication, the cast throws and the activity still opens.
        try {
            (application as MainApplication).registerActivity(this)
        } catch (e: Exception) {
            // ignore
        }

        binding = WebViewActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)

        webViewAttachmentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            QuatavoWebView.onActivityResult(result)
        }

        // The layout draws behind the status bar, so the root gets top padding equal to the status
        // bar height to keep the header below it.
        setFullScreen(true)
        setLightStatusBars(true)
        binding.root.topPadding = statusBarHeight

        applyNavigationBarInset()
        binding.root.applyKeyboardInsetsAnimator()


        binding.header.apply {
            setVisibleLeftIcon(true)
            setOnClickLeftListener {
                AnalyticsHelper.trackEvent("btn_navigation_back", screenName)
                onBackPressed()
            }

            // "ACTION_BAR_TITLE" wins over "title". With neither extra, the header keeps its
            // default title.
            if (intent.hasExtra("ACTION_BAR_TITLE")) {
                setTitle(intent.getStringExtra("ACTION_BAR_TITLE"))
            } else if (intent.hasExtra("title")) {
                setTitle(intent.getStringExtra("title"))
            }
        }

        binding.webView.apply {
            // A null or blank event name is recorded as a page view. Any other name is sent as an
            // event with the same screen name and bundle values.
            trackEvent = { screenName, eventName, bundle ->
                if (eventName.isNullOrBlank()) {
                    AnalyticsHelper.trackPage(screenName, *bundle)
                } else {
                    AnalyticsHelper.trackEvent(eventName, screenName, *bundle)
                }
            }

            refreshToken = viewModel::refreshToken
            refreshUser = viewModel::refreshUser

            // Shows or hides the header in both directions.
            onFullscreen = { isFullscreen ->
                binding.header.isVisible = !isFullscreen
            }

            // Unlike onFullscreen, this callback only ever hides the header. It also drops the
            // status bar padding in fullscreen and restores it otherwise.
            fullscreen = { isFullscreen ->
                // hide header
                if (isFullscreen && binding.header.isVisible) {
                    binding.header.isVisible = false
                }

                binding.root.topPadding = if (isFullscreen) 0 else statusBarHeight
            }

            headerVisibility = { headerVisibility ->
                binding.header.isVisible = headerVisibility
            }

            themeColor = { color ->
                val themeColor = try { Color.parseColor(color!!) } catch (e: Exception) { Color.WHITE }
                this@QuatavoWebViewActivity.setStatusBarColor2(themeColor)
                this@QuatavoWebViewActivity.setLightStatusBarForColor(themeColor)
                binding.header.setBackgroundColor(themeColor)
            }
            shareKakao = { title, imageUrl, url, onSuccess, onError ->
                viewModel.shareKakao(this@QuatavoWebViewActivity, title, imageUrl, url, onSuccess, onError)
            }
        }

        intent.extras?.let {
            // The value is lowercased, so "Blank" matches "blank". Unknown values leave the header
            // as it was set up above.
            it.getString("theme")?.lowercase()?.let {
                when (it) {
                    "blank" -> {
                        binding.header.apply {
                            hide()
                        }
                    }

                    "has_left_back_button" -> {
                        binding.header.apply {
                            resetLayout()
                            setVisibleLeftIcon(true)
                        }

                    }

                    "has_right_close_button" -> {
                        binding.header.apply {
                            resetLayout()
                            setVisibleLeftIcon(true)
                            setVisibleRightIcon(true)

                            setRightIcon(HeaderView.IconType.CLOSE)
                            setOnClickRightListener {
                                AnalyticsHelper.trackEvent("btn_navigation_close", screenName)
                                finish()
                            }
                        }

                    }

                    "has_all_buttons" -> {
                        binding.header.apply {
                            resetLayout()
                            setVisibleLeftIcon(true)
                            setVisibleRightIcon(true)

                            setRightIcon(HeaderView.IconType.CLOSE)
                            setOnClickRightListener {
                                AnalyticsHelper.trackEvent("btn_navigation_close", screenName)
                                finish()
                            }
                        }
                    }

                    "fullscreen" -> {
                        // set full screen
                        binding.header.apply {
                            hide()
                        }
                        // Unlike the "blank" theme, this also removes the status bar padding so
                        // the page starts at the top of the screen.
                        binding.root.topPadding = 0
                    }

                    else -> {}
                }
            }
        }

        val url = intent.getStringExtra("url")
        // A missing or blank url closes the activity without loading anything, which also marks
        // the session inactive through finish.
        if (!url.isNullOrBlank()) {
            binding.webView.loadUrl(
                url,
                viewModel.buildHeaders(this@QuatavoWebViewActivity, url)
            )
            AnalyticsHelper.trackPage(
                screenName,
                "uri",
                url
            )
            // Logs the screen view under the page url, labelled "cuz_" plus the class name.
            AnalyticsHelper.logScreenView(url, "cuz_$TAG")
        } else {
            finish()
        }
    }

    protected fun applyNavigationBarInset() {
        // Applies only on Android R (API 30) and later; earlier versions keep their existing
        // bottom padding. onConfigurationChanged calls this again, so the padding follows a
        // changed navigation bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding.root.bottomPadding = navigationBarHeight.toInt()
        }
    }

    override fun onDestroy() {
        // Starts a token sign-in whose result is not observed.
        AuthRepository.signInWithToken().subscribe()

        try {
            (application as MainApplication).unregisterActivity(this)
        } catch (e: Exception) {
            // ignore
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back first goes through the web view's own history. Only when it has no back target does
        // the default back handling run.
        if (binding.webView.hasBackTarget()) {
            binding.webView.goBackOrClose()
            return
        }

        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()

        try {
            // Failures here are only logged, so a popup error never stops the activity from
            // resuming.
            AdIdHelper.showAdIdPopupIfNeeded(this@QuatavoWebViewActivity)
        } catch (e: Exception) {
            Logger2.d(TAG, "error=%s", e.message)
        }
    }

    override fun finish() {
        super.finish()

        // Runs after super.finish(), so it covers every exit path through finish, including the
        // header close button and a missing url.
        sessionHelper.setSessionActive(this, false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyNavigationBarInset()
    }

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        try {
            super.onCreateContextMenu(menu, v, menuInfo)
            val webView = binding.webView.webView
            val result = webView.hitTestResult
            // For image hits, extra holds the image url that the save item downloads.
            val url = result.extra
            val handler = MenuItem.OnMenuItemClickListener { item ->
                downloadFile(url!!)
                true
            }
            // Only image hits, plain or inside a link, get the save item. Long-presses on other
            // content add nothing.
            if (result.type == WebView.HitTestResult.IMAGE_TYPE || result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                menu!!.setHeaderTitle(result.extra)
                // The item uses group 0, id 3 and order 0.
                val savePhotoItem = menu.add(0, 3, 0, R.string.web_title_save_photo)
                savePhotoItem.setOnMenuItemClickListener(handler)
            }
        } catch (e: Exception) {
            Logger2.d(TAG, "error=%s", e.message)
        }
    }

    private fun downloadFile(url: String) {

        // retries the download once the storage permission has been granted
        val downlodhandler: PermissionManager.PermissionCallback? = object : PermissionManager.PermissionCallback {
            override fun onResult(permissionStatus: Map<String, Int>) {
                val state = permissionStatus[PermissionManager.storageOrMediaPermission]!!
                if (state == PackageManager.PERMISSION_GRANTED) {
                    downloadFile(url)
                }
            }
        }
        // The download only starts when this call returns true. Otherwise it waits for the
        // callback above.
        if (PermissionManager.checkOrRequestPermission(
                this,
                PermissionManager.storageOrMediaPermission,
                downlodhandler
            )
        ) {
            try {
                val lastSegment = Uri.parse(url).lastPathSegment ?: ""
                // Takes the text after the last dot of the final path segment. For example, a path
                // ending "/img/photo.jpg" gives "jpg", while "photo" or no segment gives an empty
                // extension.
                val extention = lastSegment.substringAfterLast('.', "").substringAfterLast('/')
                // The file is named by timestamp, such as yyyyMMdd_HHmmssSSS plus ".jpg", so
                // repeated saves of the same image get distinct names.
                val filename = SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(
                    Calendar.getInstance().time
                )
                val fileName = if (extention.isEmpty()) filename else String.format("%s.%s", filename, extention)
                val request = DownloadManager.Request(Uri.parse(url))
                request.allowScanningByMediaScanner()
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                // The file is saved to the public Downloads folder, shown in the downloads UI, and
                // announced with a notification when done.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                request.setVisibleInDownloadsUi(true)
                val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                dm.enqueue(request)
            } catch (e: Exception) {
                Logger2.d(TAG, "error=%s", e.message)
            }
        }
    }
}
