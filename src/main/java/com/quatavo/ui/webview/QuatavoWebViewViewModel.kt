/*
 * Supports a web view screen in three ways. It builds extra request headers (app, device, access
 * token and encrypted ids) for URLs whose host passes a configured allow list. It refreshes the
 * auth token or the user account and then runs the caller's callback. It shares a Kakao template
 * through KakaoTalk, or through a web share page in a custom tab when KakaoTalk sharing is
 * unavailable. Token refresh subscriptions are kept in one CompositeDisposable that onCleared
 * clears.
 */
package com.quatavo.ui.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quatavo.MainApplication
import com.kakao.sdk.common.util.KakaoCustomTabsClient
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.share.WebSharerClient
import com.braroto.moves.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import javax.inject.Inject
import unnamed.AccountRefresher
import unnamed.AppConfigStore2
import unnamed.AdIdHelper
import unnamed.AuthSdk
import unnamed.AuthRepository
import unnamed.CaseConverter
import unnamed.DeviceInfo
import unnamed.LogBox
import unnamed.UserStore

class QuatavoWebViewViewModel @Inject constructor(): ViewModel() {

    private val disposables = CompositeDisposable()

    fun buildHeaders(context: Context, url: String): ArrayMap<String, String>? {
        return try {
            val parsedUrl = url.toUri()
            val urlAllowList = AppConfigStore2.getCashsliderWebViewHeaderAllowedDomainList()
            var shouldAddHeaders = true

            // Headers are only attached for allowed hosts; without a usable allow list they are always attached
            urlAllowList?.let { allowedDomainString ->
                val allowedDomains = allowedDomainString.split(",")
                    .filter { it.trim().isNotBlank() }
                    .map { it.trim().toUri() }

                // A list that is empty after filtering, such as ",, ", leaves shouldAddHeaders
                // true, so it behaves like having no list at all.
                if (allowedDomains.isNotEmpty()) {
                    shouldAddHeaders = allowedDomains.any { it.host == parsedUrl.host }
                }
            }

            if (shouldAddHeaders) {
                // Encrypted ids that come back null are sent as empty strings rather than dropped,
                // so every header key is always present.
                arrayMapOf(
                    "X-NBT-PACKAGE-NAME" to "com.braroto.moves",
                    "X-NBT-APP-CODE" to AuthSdk.appCode,
                    "X-NBT-APP-VER" to "15.93.0",
                    "X-NBT-SERVICE-VER" to "5.93.0",
                    "X-NBT-OS-VER" to Build.VERSION.RELEASE,
                    "X-PLATFORM" to "android",
                    "X-NBT-DEVICE-MODEL" to DeviceInfo.getDeviceModel(),
                    "X-NBT-ACCESS-TOKEN" to UserStore.accessToken,
                    "X-NBT-DEVICE-ID-ENC" to CaseConverter.encrypt(DeviceInfo.getDeviceId(context)).orEmpty(),
                    "X-NBT-C-AD-ID-ENC" to CaseConverter.encrypt(AdIdHelper.getAdId()).orEmpty()
                )
            } else {
                null
            }
        } catch (t: Exception) {
            LogBox.error(throwable = t)
            null
        }
    }

    fun refreshToken(
        callback: () -> Unit
    ) {
        // The callback runs on the main thread after both success and failure, so the caller
        // always continues. Only the outcome differs: an error is logged.
        viewModelScope.launch {
            disposables.add(
                AuthRepository.refreshAuthToken()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        callback()
                    }, { t ->
                        LogBox.error(throwable = t)
                        callback()
                    })
            )
        }
    }

    fun refreshUser(
        callback: () -> Unit
    ) {
        viewModelScope.launch {
            // The application instance is passed rather than the screen's context, and the
            // callback runs whenever the refresher's listener fires.
            AccountRefresher.getInstance(MainApplication.getInstance()).refreshWithListener {
                callback()
            }
        }
    }

    fun shareKakao(context: Context, templateId: Long?, templateArgs: Map<String, String>?, serverCallbackArgs: Map<String, String>?, onSuccess: () -> Unit, onError: (String?) -> Unit) {
        viewModelScope.launch {
            // A template id supplied by the caller wins. Otherwise the string resource is parsed
            // as a Long, and if parsing fails the error is reported and the coroutine returns
            // before any sharing starts.
            val kakaoTemplateId = templateId ?: try {
                context.getString(R.string.kakao_share_template_id).toLong()
            } catch (e: Exception) {
                onError("INVALID_TEMPLATE_ID")
                return@launch
            }

            if (ShareClient.instance.isKakaoTalkSharingAvailable(context)) {
                ShareClient.instance.shareCustom(
                    context,
                    kakaoTemplateId,
                    templateArgs,
                    serverCallbackArgs
                ) { sharingResult, error ->
                    if (error != null) {
                        onError(error.message)
                    } else if (sharingResult != null) {
                        context.startActivity(sharingResult.intent)
                        onSuccess()
                    }
                }
            } else {
                // The fallback tries the default browser's custom tab first. If that throws
                // UnsupportedOperationException, it tries any custom-tabs browser, and if no
                // activity can handle that either, it reports NOT_AVAILABLE.
                val webSharer = WebSharerClient.instance
                val url: Uri = webSharer.makeCustomUrl(kakaoTemplateId, templateArgs, serverCallbackArgs)
                try {
                    KakaoCustomTabsClient.openWithDefault(context, url)
                    onSuccess()
                } catch (e: UnsupportedOperationException) {
                    try {
                        KakaoCustomTabsClient.open(context, url)
                        onSuccess()
                    } catch (e: ActivityNotFoundException) {
                        onError("NOT_AVAILABLE")
                    }
                }
            }
        }
    }

    public override fun onCleared() {
        super.onCleared()
        // Clearing disposes pending token refreshes, so their callbacks no longer fire after the
        // view model is cleared.
        disposables.clear()
    }
}
