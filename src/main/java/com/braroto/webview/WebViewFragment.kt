/*
 * Hosts a custom web view that loads the lockscreen URL from the config store and sits below the
 * status bar. It connects the web view's callbacks for analytics, token and user refresh,
 * fullscreen, theme color and sharing to the view model and helpers. The cleanup block passed to
 * autoCleared cancels the animator and destroys the web view. onPause pauses the web view, and
 * reloadPage resumes it.
 */
package com.braroto.webview

import android.animation.Animator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quatavo.databinding.WebViewFragmentBinding
import com.quatavo.ui.webview.QuatavoWebViewViewModel
import unnamed.AnalyticsHelper
import unnamed.AppConfigStore2
import unnamed.autoCleared
import unnamed.statusBarHeight
import unnamed.setLightStatusBarForColor
import unnamed.setStatusBarColor2

class WebViewFragment : Hilt_WebViewFragment() {
    private var binding by autoCleared<WebViewFragmentBinding> {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        webView.destroyWebView()
    }
    private var animator: Animator? = null
    private var backHandled = false

    val viewModel by viewModels<QuatavoWebViewViewModel>()

    /**
     * Returns true when the web view has a back target and has navigated back or closed. Otherwise
     * it resets backHandled and returns false, so the host handles the back press.
     */
    fun goBack(): Boolean {
        if(backHandled.not() && binding.webView.hasBackTarget()) {
            binding.webView.goBackOrClose()
            return true
        } else {
            backHandled = false
            return false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WebViewFragmentBinding.inflate(inflater).apply {
            context?.let {
                // The top margin matches the status bar height so the page starts below it. This
                // step is skipped when there is no context.
                val statusBarHeight = it.statusBarHeight
                (webView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = statusBarHeight
                    webView.layoutParams = this
                }
            }

            webView.run {
                // Without a category the event is tracked as a page view
                trackEvent = { pageName, category, objs ->
                    if(category.isNullOrBlank()) AnalyticsHelper.trackPage(pageName, *objs) else AnalyticsHelper.trackEvent(category, pageName, *objs)
                }
                refreshToken = viewModel::refreshToken
                refreshUser = viewModel::refreshUser
                // This forwards to the fullscreen lambda, which is assigned just below and is read
                // only when the page calls it.
                onFullscreen = { fullscreen?.invoke(it) }
                fullscreen = {
                    (binding.webView.layoutParams as ViewGroup.MarginLayoutParams).run {
                        // Entering fullscreen sets the margin to 0. Leaving it restores the status
                        // bar height, or 0 without a context.
                        topMargin = if(it) 0 else {
                            context?.statusBarHeight ?: 0
                        }
                        binding.webView.layoutParams = this
                    }
                }
                themeColor = {
                    val color = try {
                        // A null or unparseable string is caught and falls back to white. For
                        // example, "#FF0000" yields red.
                        Color.parseColor(it!!)
                    } catch (e: Exception) {
                        Color.WHITE
                    }

                    requireActivity().run {
                        setStatusBarColor2(color)
                        // Chooses light or dark status bar icons so they contrast with the same
                        // color.
                        setLightStatusBarForColor(color)
                    }
                }
                shareKakao = { templateId, templateArgs, errorArgs, onSuccess, onError ->
                    viewModel.shareKakao(requireActivity(), templateId, templateArgs, errorArgs, onSuccess, onError)
                }
            }
        }

        val url = AppConfigStore2.getLockscreenWebViewUrl()
        // Throws if the config store returns no URL.
        binding.webView.loadUrl(url!!)

        return binding.root
    }

    override fun onPause() {
        // Pauses the web view before the fragment's own pause handling runs.
        binding.webView.pauseWebView()
        super.onPause()
    }

    fun reloadPage() {
        // Only resumes the paused web view; no URL is loaded again here.
        binding.webView.resumeWebView()
    }
}
