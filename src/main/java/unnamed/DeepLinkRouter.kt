/*
 * Maps a Uri to an Intent. Vellezo offerwall paths open the offerwall detail or list screens.
 * Vellezo inappbrowser links open a support screen or a web view. Any other scheme becomes an
 * ACTION_VIEW intent whose query values can be overridden and whose package can be pinned from
 * SdkCore.sessionState.schemePackages.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import co.vellezo.offerwall.ui.activity.OfwDetailActivity
import co.vellezo.offerwall.ui.activity.OfwListActivity
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * Routes "vellezo" URIs to in-app screens and returns null for unmatched ones; any other scheme
 * becomes an ACTION_VIEW intent.
 */
class DeepLinkRouter {
    companion object {
        /**
         * With no match this returns an empty list, so indexing it at 1 would throw.
         */
        fun findGroups(input: String, regex: String): List<String> {
            val matcher = Pattern.compile(regex).matcher(input)
            val groups = ArrayList<String>()
            // Only the first match is used; group 0 (the whole match) comes first.
            if (matcher.find()) {
                for (i in 0..matcher.groupCount()) {
                    groups.add(matcher.group(i))
                }
            }
            return groups
        }

        @JvmStatic
        fun toIntent(context: Context, uri: Uri): Intent? {
            // No title bar is given, so the web-view branch puts a null title.
            return buildIntent(context, uri, null)
        }

        fun buildIntent(context: Context, uri: Uri, titleBar: String?, extraParams: Map<String, String>? = null): Intent? {
            Logger3.debug("uri=%s", uri)

            // Scheme and host compare case-insensitively. An vellezo URI with another host or an
            // unmatched path falls through to null.
            if ("vellezo".equals(uri.scheme, true)) {
                if ("offerwall".equals(uri.host, true)) {

                    // This test runs before the list test, and only when a word character follows
                    // "/ads/". "/ads/" alone fails here but matches the list pattern below.
                    if (uri.path!!.contains(Regex("/ads/(\\w+)"))) {
                        // Index 1 is the first capture group, e.g. "/ads/123" gives ["/ads/123",
                        // "123"] and then 123. Non-digit word characters such as "abc" give null.
                        val adUnitId = findGroups(uri.path!!, "/ads/(\\w+)")[1].toIntOrNull() ?: return null
                        return Intent(context, OfwDetailActivity::class.java).apply {
                            putExtra("AD_ID", adUnitId)
                        }
                    } else if (uri.path!!.contains(Regex("/ads?(\\w+)"))) {
                        return Intent(context, OfwListActivity::class.java).apply {
                            putExtra("EXTRA_TAB_SLUG", uri.getQueryParameter("tab_slug") ?: "all")
                            putExtra("EXTRA_TAG_SLUG", uri.getQueryParameter("tag_slug") ?: "all")
                            putExtra("IS_SPLASH_SHOWN", true)
                            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }
                    }
                } else if ("inappbrowser".equals(uri.host, true)) {
                    val url = UrlHelper.resolve(uri.getQueryParameter("url") ?: "")
                    val title = uri.getQueryParameter("title")
                    // substringBefore returns the whole contactUrl when "/help_requests" is
                    // absent. In that case the whole URL must be a prefix. The support screen gets
                    // the query's title, while the web view gets the titleBar argument.
                    return if (url.startsWith(SdkCore.urlInfo.contactUrl.substringBefore("/help_requests"))) {
                        Intent(context, SdkCore.supportActivityClass).apply {
                            putExtra("url", url)
                            putExtra("title", title)
                        }
                    } else {
                        Intent(context, SdkCore.webViewActivityClass).apply {
                            putExtra("url", url)
                            putExtra("title", titleBar)
                        }
                    }
                }
            } else {
                val uriBuilder = uri.buildUpon()

                // Only keys already in the URI are rewritten, in their original order. For
                // example, "?a=1&b=2" with {b=9, c=3} becomes "?a=1&b=9", and c is not added. A
                // repeated key keeps just one value.
                if (extraParams != null) {
                    uriBuilder.clearQuery()

                    val queryNames = uri.queryParameterNames

                    for (key in queryNames) {
                        if (extraParams.containsKey(key)) {
                            uriBuilder.appendQueryParameter(key, extraParams[key])
                        } else {
                            uriBuilder.appendQueryParameter(key, uri.getQueryParameter(key))
                        }
                    }
                }

                return Intent(Intent.ACTION_VIEW, uriBuilder.build()).apply {
                    // The scheme comparison is exact and case-sensitive. If several entries match,
                    // the last one sets the package.
                    SdkCore.sessionState.schemePackages?.forEach { (schema, pkg) ->
                        if (uri.scheme == schema)
                            setPackage(pkg)
                    }
                }
            }

            // This is reached for vellezo URIs whose host is neither offerwall nor inappbrowser,
            // or whose offerwall path matches neither pattern.
            return null
        }
    }
}
