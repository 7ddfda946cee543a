package unnamed

/**
 * Base URLs of the cashstagram servers that override GramApiClient's own hosts: the setting server_base_url
 * (ServerSettings) when it is set, else null so that GramApiClient keeps its hosts.
 */
object ServerUrlPrefs {
    @JvmStatic
    fun getApiBaseUrl(): String? = ServerSettings.getBaseUrl()?.let { "$it/" }

    @JvmStatic
    fun getUploadBaseUrl(): String? = ServerSettings.getBaseUrl()?.let { "$it/" }
}
