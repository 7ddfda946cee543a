/*
 * Holds three fixed sets of server endpoints and chooses the default among them. When
 * ServerSettings supplies a base URL, every endpoint becomes that base and the contact page
 * becomes a path under it. Otherwise the production set is used.
 */
package unnamed

interface ServerUrls {
    data class UrlInfo(val logicUrl: String, val logicListUrl: String, val postbackUrl: String, val contactUrl: String, val pointsUrl: String)

    companion object {
        val DEV = UrlInfo(
                "https://api-ao-dev.vellezo.co",
                "https://api-ao-list-dev.vellezo.co",
                "https://postback-ao-dev.vellezo.co",
                "https://ao-dev.vellezo.co/help_requests/new?headless=true",
                "https://api-points-dev.vellezo.co"
                )
        val STG = UrlInfo(
                "https://api-ao-stg.vellezo.co",
                "https://api-ao-list-stg.vellezo.co",
                "https://postback-ao-stg.vellezo.co",
                "https://ao-stg.vellezo.co/help_requests/new?headless=true",
                "https://api-points-stg.vellezo.co"
                )
        val PROD = UrlInfo(
                "https://api-ao.vellezo.co",
                "https://api-ao-list.vellezo.co",
                "https://postback-ao.vellezo.co",
                "https://ao.vellezo.co/help_requests/new?headless=true",
                "https://api-points.vellezo.co"
                )
        /**
         * A getter that always returns PROD.
         */
        val production get() = PROD

        /**
         * The set SdkCore starts with: PROD, or every URL on the server that the setting server_base_url names.
         */
        fun defaultUrlInfo(): UrlInfo = ServerSettings.getBaseUrl()?.let {
            // For a base b, the logic, list, postback and points URLs are all b, and the contact
            // URL is b followed by the help request path.
            UrlInfo(it, it, it, "$it/help_requests/new?headless=true", it)
        } ?: production
    }
}
