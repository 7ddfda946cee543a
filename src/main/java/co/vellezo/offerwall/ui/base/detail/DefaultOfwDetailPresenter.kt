/*
 * Runs the detail screen for one ad: it loads the ad through AdRepository, binds it to the view,
 * and sends participation requests through OfferwallApiRepository. The fields loadFailed,
 * initialized and currentAd are shared by start, loadAd and participate, and decide whether a
 * start binds, reloads or does nothing. Between start and stop, a local "postback_complete"
 * broadcast triggers a reload. Participation subscriptions are collected so that destroy can
 * dispose them.
 */
package co.vellezo.offerwall.ui.base.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.source.AdDataSource
import co.vellezo.offerwall.data.source.AdRepository
import co.vellezo.offerwall.data.source.local.InstallPackages
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException
import unnamed.OfferwallApiRepository
import unnamed.OfwDetailView
import unnamed.Logger3
import unnamed.OfwDetailPresenter
import unnamed.SdkCore
import unnamed.UrlHelper
import java.io.IOException

internal class DefaultOfwDetailPresenter(
    private val adId: Int,
    private val initialAd: Ad?,
    private val adRepository: AdRepository,
    private val view: OfwDetailView,
    private val context: Context
) : OfwDetailPresenter {

    /**
     * Set to true by a non-HTTP load error or by any participation error, and cleared by a
     * successful load or participation. While it is true, start performs no load at all.
     */
    private var loadFailed: Boolean = false

    /**
     * The first start binds or fetches the ad with source "ad_list". Every later start reloads it
     * with "refresh".
     */
    private var initialized = false

    private var currentAd: Ad? = null

    private val disposables = CompositeDisposable()

    /**
     * Only receives broadcasts while registered, which is from start until stop. Each broadcast
     * reloads the ad with source "refresh".
     */
    private val broadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            loadAd("refresh")
        }
    }

    init {
        view.setPresenter(this)
        if (initialAd != null) currentAd = initialAd
    }

    override fun start() {
        if (!loadFailed) {
            if (!initialized) {
                val ad = currentAd
                // If a pre-supplied ad exists, it is bound without a network call. Otherwise the
                // ad is fetched, tagged with the source "ad_list".
                if (ad == null) loadAd("ad_list") else view.bindAd(ad)
                initialized = true
            } else loadAd("refresh")
        }
        // Registration happens on every start, even when loadFailed suppressed the load, and stop
        // undoes it.
        LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, IntentFilter("postback_complete"))
        SdkCore.trackInstalledPackages()
    }

    /**
     * The loading indicator is switched on before the request, and both callback paths switch it
     * off. The from tag is passed through to the repository unchanged.
     */
    override fun loadAd(from: String) {
        view.setLoading(true)
        adRepository.getAd(adId, from, object: AdDataSource.GetAdCallback {
            override fun onAdLoaded(ad: Ad?) {
                view.setLoading(false)
                if (!view.isActive()) return
                if (ad != null) {
                    // A returned ad whose id differs from adId is treated like a network error. A
                    // null ad only hides the loading indicator.
                    if (ad.id == adId) {
                        loadFailed = false
                        view.clearNetworkError()
                        currentAd = ad
                        view.bindAd(ad)
                    } else {
                        view.showNetworkError()
                    }
                }
            }

            override fun onDataNotAvailable(error: Throwable) {
                Logger3.error("@#@# error=%s", error.localizedMessage)
                if (!view.isActive()) return
                view.setLoading(false)
                // The server's error body is parsed as VellezoError and shown. If the body cannot
                // be read, no error is displayed.
                if (error is HttpException) {
                    val r = error.response()
                    val builder = GsonBuilder()
                    val gson = builder.create()

                    try {
                        val json = r?.errorBody()?.string()
                        val offerwallError = gson.fromJson(json, VellezoError::class.java)

                        view.showError(offerwallError)
                    } catch (e: IOException) {
                    } catch (e: JsonParseException) {}
                } else {
                    // For non-HTTP failures, setting loadFailed makes later starts skip loading
                    // until a load succeeds.
                    loadFailed = true
                    view.showNetworkError()
                }

                // Every failure is reported to the host callbacks, including HTTP errors whose
                // body could not be parsed.
                SdkCore.callbacks?.onException(error)
            }
        })
    }

    /**
     * The guards run in a fixed order: missing ad, time cap exceeded, already completed, then
     * cost-per-install app already installed. Each guard returns before any API call is made.
     */
    override fun participate() {
        val ad = currentAd
        if (ad == null) {
            SdkCore.callbacks?.onVellezoError(VellezoError(304,
                "\ud574\ub2f9 \uad11\uace0\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."))
            return
        }

        if (ad.adStatus == Ad.AdStatus.EXCEED_TIME_CAP) {
            view.showResultDialog(OfwDetailView.DetailStatusCode.EXCEED_TIME_CAP)
            return
        }

        if (ad.isCompleted()) {
            SdkCore.callbacks?.onVellezoError(VellezoError(309,
                "\uc774\ubbf8 \ucc38\uc5ec\ud55c \uc774\ubca4\ud2b8 \uc785\ub2c8\ub2e4."))
            view.showResultDialog(OfwDetailView.DetailStatusCode.ALREADY_DONE)
            return
        }

        // Cost-per-install ads are expected to carry a package name, which the non-null assertion
        // requires.
        if (ad.isCostPerInstall && SdkCore.isPackageInstalled(ad.packageName!!)) {
            SdkCore.callbacks?.onVellezoError(VellezoError(310,
                "\uc571\uc774 \uc774\ubbf8 \uc124\uce58\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4."))
            view.showResultDialog(OfwDetailView.DetailStatusCode.ALREADY_INSTALLED)
            return
        }

        val d = OfferwallApiRepository.participate(adId)
            .subscribe({
                loadFailed = false
                // For cost-per-install ads, the ad id, package name and returned click key are
                // stored locally.
                if (ad.isCostPerInstall) InstallPackages.insertPackageInfo(context, ad.id, ad.packageName, it.clickKey)
                val delayTime = it.completeDelayTime
                if (delayTime != null) {
                    // completeDelayTime is in seconds. For example, a value of 5 posts reportClick
                    // after 5 × 1000 = 5000 ms.
                    Handler().postDelayed({
                        SdkCore.reportClick(it.clickKey)
                    }, delayTime * 1000L)
                }
                val landingUrl = UrlHelper.resolve(it.landingUrl)
                // Play Store links are opened only if the Play Store is installed. Otherwise a
                // dialog is shown, and neither onStart nor openUrl runs.
                if (landingUrl.startsWith("market://")) {
                    if (!SdkCore.isPlayStoreInstalled()) {
                        view.showResultDialog(OfwDetailView.DetailStatusCode.NOT_FOUND_PLAYSTORE)
                        return@subscribe
                    }
                }
                SdkCore.callbacks?.onStart()
                view.openUrl(landingUrl)
            }, { e ->
                Logger3.error("@#@# error=%s", e.localizedMessage)
                loadFailed = true
                var error = VellezoError()
                if (e is HttpException) {
                    val errorBody = e.response()
                    // Integer division selects every 4xx status: for example, 404 / 100 = 4.
                    // Statuses 5xx and non-HTTP errors fall through to onException and a reload.
                    if (e.code() / 100 == 4) {
                        val gson = GsonBuilder().create()
                        try {
                            // After a successful parse, the ad is reloaded, and a server-supplied
                            // dialog takes priority over the generic error. If parsing throws,
                            // error keeps its default value and is still shown.
                            error = gson.fromJson(errorBody?.errorBody()!!.string(), VellezoError::class.java)

                            loadAd("refresh")

                            if (error.dialog != null) {
                                view.showCustomDialog(error.dialog!!)
                                return@subscribe
                            }
                        } catch (e: IOException) {
                        } catch (e: JsonParseException) {}

                        view.showError(error)
                        SdkCore.callbacks?.onVellezoError(VellezoError(error.code, error.message))
                        return@subscribe
                    }
                }
                SdkCore.callbacks?.onException(e)
                loadAd("refresh")
            }, {
            })

        // Kept so that destroy can dispose a participation still in flight.
        disposables.add(d)
    }

    override fun stop() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
    }

    override fun destroy() {
        disposables.clear()
    }
}
