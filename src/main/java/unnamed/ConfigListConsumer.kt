/*
 * Replaces the cached configs with a fetched list, then calls AuthRepository.updateBaseUrls.
 */
package unnamed

import com.google.gson.JsonObject

object ConfigListConsumer : (List<JsonObject>) -> Unit by { configs ->
    AppConfigStore.storeConfigs(configs)
    AuthRepository.updateBaseUrls()
}
