/*
 * Keeps an in-memory map of named config values in front of AuthPreference storage. getString
 * serves from the map and falls back to the stored preference. loadFromAsset clears the map, runs
 * the bundled JSON through the single-purpose function objects, and always ends by calling
 * fetchRemote, whose result replaces the whole map via storeConfigs.
 */
package unnamed

import android.text.TextUtils
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.json.JSONArray

object AppConfigStore {

    private val configCache = HashMap<String, AuthAppConfig>()
    private var remoteSubscription: Disposable? = null

    fun getString(key: String, defaultValue: String = ""): String {
        val cachedValue = configCache[key]?.value
        if (cachedValue != null) {
            return cachedValue
        }

        val dbValue = AuthPreference(key, defaultValue).getPreference(key)
        if (!TextUtils.isEmpty(dbValue)) {
            // Only non-empty values are cached, so a key whose stored value is empty is read from
            // preferences again on every call.
            configCache[key] = AuthAppConfig(key, dbValue)
        }
        return dbValue
    }

    fun loadFromAsset() {
        synchronized(configCache) {
            configCache.clear()
            // With no scheduler set, the chain runs on the calling thread while the lock is held.
            // A failed asset read or JSON parse goes to ReloadOnErrorConsumer, so fetchRemote runs
            // on success or failure.
            Observable.create<JSONArray> {
                it.onNext(
                    JSONArray(AssetReader.readAssetText(AuthSdk.application, "appconfig/app_configs.json")))
                it.onComplete()
            }
                .map(JsonArrayParser)
                .flatMap(ListToObservable)
                .filter(HasNameAndValueFilter)
                .map(ToNameValuePair)
                .filter(HasNonEmptyValueFilter)
                .map(PairToConfigEntry)
                .subscribe(ConfigEntryConsumer, ReloadOnErrorConsumer, ::onAssetLoaded)
        }
    }

    fun storeConfigs(configs: List<JsonObject>) {
        synchronized(configCache) {
            configCache.clear()
            for (config in configs) {
                // Each object needs both name and value members. If a name repeats, its last value
                // wins.
                configCache[config.get("name").asString] = AuthAppConfig(
                    config.get("name").asString,
                    config.get("value").toJsonString()
                )
            }
        }
    }

    // Reloads the configs once the last update is more than six hours old and no refresh token is stored.
    fun refreshIfStale() {
        // 3600_000 * 6 is 21,600,000 ms, which is six hours.
        if (System.currentTimeMillis() < UserStore.appconfigLastUpdateTime + 3600_000 * 6) return
        if (TextUtils.isEmpty(UserStore.refreshToken)) {
            loadFromAsset()
        }
    }

    fun fetchRemote() {
        // The time is stamped before the request, so even a failed fetch restarts the six-hour
        // window.
        UserStore.appconfigLastUpdateTime = System.currentTimeMillis()
        // Disposing the earlier subscription keeps an older fetch from delivering after this one
        // starts.
        remoteSubscription?.dispose()
        remoteSubscription = AuthRepository.fetchAppConfig()
            .filter(StatusOkFilter)
            .map(BodyExtractor)
            .map(JsonArrayToList)
            .subscribe(ConfigListConsumer, IgnoreErrorConsumer, ::onRemoteFetched)
    }

    private fun onAssetLoaded() {
        fetchRemote()
    }

    private fun onRemoteFetched() {

    }
}
