/*
 * Loads ads, placements, tags and pub app configs from the server through RxJava repositories and
 * records server-sent timestamps in preferences. Each ad list response updates the stored ad list
 * and tooltip expiry times from its headers, and isExpired compares the ad list expiry with the
 * server clock. Tag and config timestamps from headers are compared with stored values, and a
 * mismatch triggers a refetch whose result and new timestamp are saved. Results reach callers
 * through AdDataSource callbacks or, in one overload, through an Observable that emits only after
 * any needed config refresh.
 */
package co.vellezo.offerwall.data.source.remote

import android.annotation.SuppressLint
import co.vellezo.offerwall.data.AdList
import co.vellezo.offerwall.data.PubAppConfigList
import co.vellezo.offerwall.data.source.AdDataSource
import co.vellezo.offerwall.data.source.RemoteAdDataSource
import io.reactivex.Observable
import java.text.SimpleDateFormat
import unnamed.AdListRepository
import unnamed.OfferwallApiRepository
import unnamed.Logger3
import unnamed.OfferwallSdk
import unnamed.PrefsImpl
import retrofit2.Response
import unnamed.SdkCore
import unnamed.pref
import unnamed.saveTags
import unnamed.savePubAppConfigs

/**
 * Disposables returned by subscribe are not kept anywhere in this class.
 */
@SuppressLint("CheckResult")
class CSServerAdDataSource : RemoteAdDataSource {
    /**
     * Saves the tags and their lastUpdatedAt; a failed request is ignored, so the stored timestamp
     * stays as it was.
     */
    fun getTagList() {
        OfferwallApiRepository.tagList().subscribe(
                {
                    pref.saveTags(it.tags)
                    PrefsImpl.putString(PrefsImpl.PrefsKeys.TAG_LAST_UPDATED_AT, it.lastUpdatedAt)
                },
                {})

    }

    override fun fetchTagList() {
        // Tags are fetched here only when no timestamp is stored; later refreshes come from the
        // header check in the callback form of getAdList.
        if (PrefsImpl.getString(PrefsImpl.PrefsKeys.TAG_LAST_UPDATED_AT) == null) {
            getTagList()
        }
    }

    private val pref by lazy { SdkCore.getContext()!!.pref() }

    var sampleClickJson = "{\"click_key\":\"MTY2MDg4MDgxOTA2MTo-PDpTR3lRcitNNjNnZTA2U25saW5BUkRRPT06Pjw6VFhTRTc5TGNEUkV2cXJ0Z1N4eDNvbjIx\",\"uid\":\"SGyQr+M63ge06SnlinARDQ==\",\"advertising_id\":\"aaaaaaaa-bbbb-0000-cccc-dddddddddddd\",\"platform\":1,\"campaign_id\":1,\"ad_name\":\"click_key 중복 호출\",\"reward\":100,\"reward_type\":1}"

    override fun getAd(id: Int, from: String, callback: AdDataSource.GetAdCallback) {
        // A null ad is dropped without any callback; only errors reach onDataNotAvailable.
        OfferwallApiRepository.detailAd(id, from).subscribe({
            if (it != null) {
                callback.onAdLoaded(it)
            }
        },
                { callback.onDataNotAvailable(it) }
        )
    }

    /**
     * Header handling below runs for any response, successful or not, before the response is
     * emitted.
     */
    fun getAdList(from: String): Observable<Response<AdList>> =
            Observable.create<Response<AdList>> { emitter ->
                Logger3.d("Load AdList Start")
                AdListRepository.getAdList(from)
                        .subscribe(
                                { response: Response<AdList> ->
                                    response.headers()["X-Expired-At"]?.apply {
                                        // The Z pattern expects an RFC 822 offset such as +0900,
                                        // and the result is stored as epoch milliseconds; a header
                                        // that fails to parse throws inside this consumer, and
                                        // RxJava passes that to the error consumer below, which
                                        // fails the emitter.
                                        val expiredAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(this).time
                                        PrefsImpl.putLong(PrefsImpl.PrefsKeys.AD_LIST_EXPIRED_AT, expiredAt)
                                    }
                                    response.headers()["X-Tooltip-Expired-At"]?.apply {
                                        val expiredAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(this).time
                                        PrefsImpl.putLong(PrefsImpl.PrefsKeys.TOOL_TIP_EXPIRED_AT, expiredAt)
                                    }
                                    val saved = PrefsImpl.getString(PrefsImpl.PrefsKeys.CONFIG_LAST_UPDATED_AT)
                                    val last = response.headers()["X-Config-Last-Updated-At"]

                                    Logger3.d("last_config_updated_at= saved: %s, new: %s", saved, last)

                                    // A missing header differs from a stored value, and a missing
                                    // stored value differs from a present header, so either case
                                    // refetches configs; only when both are null is the refetch
                                    // skipped.
                                    if (saved != last) {

                                        OfferwallApiRepository.pubAppConfigs()
                                                .subscribe(
                                                        { configs: PubAppConfigList ->
                                                            pref.savePubAppConfigs(configs.configs)
                                                            PrefsImpl.putString(PrefsImpl.PrefsKeys.CONFIG_LAST_UPDATED_AT, configs.lastUpdatedAt)
                                                            // The response is emitted only after the new configs
                                                            // and their timestamp are saved, so subscribers see
                                                            // the fresh configs.
                                                            emitter.onNext(response)
                                                        },
                                                        { emitter.tryOnError(it) }
                                                )
                                    } else
                                        emitter.onNext(response)
                                },
                                { emitter.tryOnError(it) }
                        )
            }

    override fun getAdList(from: String, callback: AdDataSource.LoadAdListCallback) {
        AdListRepository.getAdList(from)
                .subscribe(
                        { response: Response<AdList> ->
                            response.headers()["X-Expired-At"]?.apply {
                                val expiredAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(this).time
                                PrefsImpl.putLong(PrefsImpl.PrefsKeys.AD_LIST_EXPIRED_AT, expiredAt)
                            }
                            response.headers()["X-Tooltip-Expired-At"]?.apply {
                                val expiredAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(this).time
                                PrefsImpl.putLong(PrefsImpl.PrefsKeys.TOOL_TIP_EXPIRED_AT, expiredAt)
                            }
                            // The tag refresh runs in the background and is not awaited before the
                            // callback below.
                            if (PrefsImpl.getString(PrefsImpl.PrefsKeys.TAG_LAST_UPDATED_AT) != response.headers()["X-Tag-Last-Updated-At"]) {
                                getTagList()
                            }

                            if (response.isSuccessful()) {
                                response.body()?.also {
                                    callback.onAdListLoaded(it.ads, it.tabs)
                                }
                            } else {
                                // Non-2xx responses are reported with a bare Throwable carrying no
                                // status; a 2xx response with a null body calls nothing.
                                callback.onDataNotAvailable(Throwable())
                            }
                        },
                        { callback.onDataNotAvailable(it) }
                )
    }

    override fun getCachedAdList(tabSlug: String, callback: AdDataSource.LoadAdListCallback2) {
    }

    override fun getPlacementList(callback: AdDataSource.LoadPlacementListCallback) {
        OfferwallApiRepository.placementList()
                .subscribe(
                        {
                            if (it.isSuccessful()) {
                                it.body()?.also { all ->
                                    callback.onPlacementListLoaded(all.placements)
                                }
                            } else {
                                // Same contract as the ad list: a bare Throwable on a non-2xx
                                // status, no callback on a null body.
                                callback.onDataNotAvailable(Throwable())
                            }
                        },
                        { callback.onDataNotAvailable(it) }
                )
    }

    /**
     * With no stored expiry the default of 0 makes any positive server time count as expired.
     */
    override fun isExpired(): Boolean =
            OfferwallSdk.currentServerTimeMillis() > PrefsImpl.getLong(PrefsImpl.PrefsKeys.AD_LIST_EXPIRED_AT, 0L)
}
