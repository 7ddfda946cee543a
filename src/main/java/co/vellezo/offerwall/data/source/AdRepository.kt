/*
 * Combines a local store and a remote source of ads and placements. Lists come from the local
 * store unless it is empty or marked dirty; otherwise they are fetched remotely, saved locally and
 * then read back from the local store. Single ads always go to the remote source. After each
 * successful remote ad list load, per reward type totals are written to Prefs as a JSON string,
 * and getTotalValidRewards turns that string back into a map, reloading first when it is missing
 * or the tooltip expiry has passed.
 */
package co.vellezo.offerwall.data.source

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Placement
import co.vellezo.offerwall.data.RewardType
import co.vellezo.offerwall.data.Tab
import org.json.JSONObject
import unnamed.Logger
import unnamed.OfferwallSdk
import unnamed.Prefs
import unnamed.RewardRepository

class AdRepository(
    var localDataSource: LocalAdDataSource,
    var remoteDataSource: RemoteAdDataSource
) : AdDataSource {

    /**
     * Reads true while the flag is set or the remote source reports expiry, so setting it to false
     * cannot hide an expired remote cache.
     */
    var cacheIsDirty = false
        get() = field || remoteDataSource.isExpired()
    /**
     * Starts true, so the first getPlacementList call goes to the remote source.
     */
    var placementCacheIsDirty = true

    /**
     * Marking both caches dirty makes the next list requests go to the remote source even if the
     * local store were refilled.
     */
    fun clearAll() {
        localDataSource.clear()
        cacheIsDirty = true
        placementCacheIsDirty = true
    }

    /**
     * There is no local lookup; each call goes through to the remote source.
     */
    override fun getAd(id: Int, from: String, callback: AdDataSource.GetAdCallback) {
        getAdFromRemoteDataSource(id, from, callback)
    }

    override fun getAdList(from: String, callback: AdDataSource.LoadAdListCallback) {
        if (localDataSource.isEmpty() || cacheIsDirty) {
            getAdListFromRemoteDataSouce(from, callback)
        } else {
            localDataSource.getAdList(from, callback)
        }
    }

    fun getAdListFromRemoteDataSouce(from: String, callback: AdDataSource.LoadAdListCallback) {
        remoteDataSource.getAdList(from, object : AdDataSource.LoadAdListCallback {
            override fun onAdListLoaded(adList: List<Ad>, tabs: List<Tab>) {
                // Cleared before saving; the getter can still report dirty while the remote source
                // is expired.
                cacheIsDirty = false
                localDataSource.saveTabList(tabs)
                // The totals below read the saved list back through getAdListWithSync, so they
                // must be computed after this save.
                localDataSource.saveAdList(adList)
                try {
                    // Sum of accumulable rewards of still claimable ads per reward type, stored as JSON
                    val totalValidRewards = localDataSource.getAdListWithSync()
                        .asSequence()
                        .filter { !it.isCompleted()
                                && (it.adStatus == Ad.AdStatus.NONE || it.adStatus == Ad.AdStatus.NORMAL)
                                && it.isCallToActionEnabled() }
                        .groupBy { it.rewardTypeId }
                        .mapNotNull {
                            // Groups whose reward type id has no match in RewardRepository are
                            // dropped instead of failing.
                            val rewardType = RewardRepository.findById(it.key) ?: return@mapNotNull null
                            // Example: two claimable ads of one reward type with accumulable
                            // rewards 10 and 5 give that type's JSON key the value 15; groupBy
                            // never yields an empty group, so reduce has at least one element.
                            rewardType.toJsonString() to it.value.asSequence()
                                .map { it.getAccumulableReward() }
                                .reduce { a, b -> a + b }
                        }
                        .toMap()
                        .let { JSONObject(it).toString() }
                    Prefs.set(Prefs.Companion.PrefsKeys.TOTAL_VALID_REWARDS, totalValidRewards)
                } catch (ex: Exception) {
                    // A failure here is only logged, and the caller still receives the list below.
                    Logger.e(ex.message)
                }
                // The caller gets the list as read from the local store after saving, not the raw
                // remote list.
                localDataSource.getAdList(from, callback)
            }

            override fun onDataNotAvailable(throwable: Throwable) {
                // On failure nothing is saved and the dirty flag keeps its value.
                callback.onDataNotAvailable(throwable)
            }
        })
    }

    override fun getCachedAdList(tabSlug: String, callback: AdDataSource.LoadAdListCallback2) {
        localDataSource.getCachedAdList(tabSlug, callback)
    }

    override fun getPlacementList(callback: AdDataSource.LoadPlacementListCallback) {
        if (localDataSource.isPlacementEmpty() || placementCacheIsDirty) {
            getPlacementListFromRemote(callback)
        } else {
            localDataSource.getPlacementList(callback)
        }
    }

    fun getTotalValidRewards(callBack: ((Map<RewardType, Int>) -> Unit)) {
        // Cached totals are used until the tooltip expiry time has passed
        if (Prefs.getString(Prefs.Companion.PrefsKeys.TOTAL_VALID_REWARDS) != null
            && Prefs.getLong(Prefs.Companion.PrefsKeys.TOOL_TIP_EXPIRED_AT, 0L) >= OfferwallSdk.currentServerTimeMillis()
            ) {
            callBack(getTotalValidRewardsImpl())
        } else {
            // The stored totals are reset before the reload, so the callback afterwards sees only
            // what the reload writes.
            Prefs.set(Prefs.Companion.PrefsKeys.TOTAL_VALID_REWARDS, null)
            getAdListFromRemoteDataSouce("tooltip", object : AdDataSource.LoadAdListCallback {
                override fun onAdListLoaded(adList: List<Ad>, tabs: List<Tab>) {
                    callBack(getTotalValidRewardsImpl())
                }

                // The callback runs on failure too, with whatever can be parsed from Prefs,
                // possibly an empty map.
                override fun onDataNotAvailable(throwable: Throwable) {
                    callBack(getTotalValidRewardsImpl())
                }
            })
        }
    }

    /**
     * Keys that RewardType.fromJson cannot map are skipped; a missing or malformed string is
     * logged and leaves the map empty or holding only the entries parsed before the error.
     */
    fun getTotalValidRewardsImpl(): Map<RewardType, Int> {
        return mutableMapOf<RewardType, Int>().also { map ->
            try {
                JSONObject(Prefs.getString(Prefs.Companion.PrefsKeys.TOTAL_VALID_REWARDS)!!).let { json ->
                    val keys = json.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val rewardType = RewardType.fromJson(key) ?: continue
                        map[rewardType] = json.getInt(key)
                    }
                }
            } catch (ex: java.lang.Exception) {
                Logger.e(ex.message)
            }
        }
    }

    /**
     * Wraps the caller's callback and forwards both outcomes unchanged.
     */
    private fun getAdFromRemoteDataSource(id: Int, from: String, callback: AdDataSource.GetAdCallback) {
        remoteDataSource.getAd(id, from, object : AdDataSource.GetAdCallback {
            override fun onDataNotAvailable(throwable: Throwable) {
                callback.onDataNotAvailable(throwable)
            }

            override fun onAdLoaded(ad: Ad?) {
                callback.onAdLoaded(ad)
            }
        })
    }

    private fun getPlacementListFromRemote(callback: AdDataSource.LoadPlacementListCallback) {
        remoteDataSource.getPlacementList(object : AdDataSource.LoadPlacementListCallback {
            override fun onDataNotAvailable(throwable: Throwable) {
                callback.onDataNotAvailable(throwable)
            }

            override fun onPlacementListLoaded(placementList: List<Placement>) {
                // Same order as the ad list path: clear the flag, save, then answer from the local
                // store.
                placementCacheIsDirty = false
                localDataSource.savePlacementList(placementList)
                localDataSource.getPlacementList(callback)
            }
        })
    }
}
