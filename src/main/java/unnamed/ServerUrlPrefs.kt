package unnamed

/**
 * Base URLs of the cashstagram servers that override ApiClient2's own hosts: the setting server_base_url
 * (ServerSettings) when it is set, else null so that ApiClient2 keeps its hosts.
 */
object ServerUrlPrefs {
    @JvmStatic
    fun getApiBaseUrl(): String? = ServerSettings.getBaseUrl()?.let { "$it/" }

    @JvmStatic
    fun getUploadBaseUrl(): String? = ServerSettings.getBaseUrl()?.let { "$it/" }
}
