/*
 * Shows one web page full-screen: onCreate builds a WebView with JavaScript and DOM storage on and
 * loads the "url" extra, and back steps through the page history before closing the activity.
 */
package co.vellezo.offerwall.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * The offerwall's help / contact page: a web view on the "url" extra, titled by the "title" extra.
 */
open class HelpWebViewActivity : AppCompatActivity() {
    protected lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps followed links inside this view instead of handing them to
        // another app.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // A missing extra leaves the default title, or a blank page for a missing url.
        intent.getStringExtra("title")?.let { title = it }
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
