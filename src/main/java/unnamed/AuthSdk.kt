/*
 * Holds app-wide auth configuration in a singleton and starts the SDKs it depends on. initialize
 * must run first. It fills the lateinit fields and registers the event sink and listener. It
 * starts the Kakao SDK only when KAKAO is an allowed provider, and the ad tracker only when its
 * key resource is non-empty. It then begins the background advertising id lookup, whose completion
 * triggers a config refresh.
 */
package unnamed

import android.app.Application
import android.text.TextUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson
import com.kakao.ad.tracker.KakaoAdTracker
import com.kakao.sdk.common.KakaoSdk
import com.braroto.auth.R
import com.braroto.auth.data.NBTUser
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers

object AuthSdk {

    lateinit var application: Application
    lateinit var packageName: String

    var advertisingId: String = ""
    var extraInfo: String = ""

    lateinit var appVersion: String
    lateinit var serviceVersion: String
    lateinit var appCode: String
    lateinit var availableProviders : List<NBTUser.Provider>

    /**
     * Built on first use with the lenient, upper-camel-case naming setup from GsonProvider.
     */
    val gson: Gson by lazy { GsonProvider() }

    var listener: AuthListener? = null
        private set

    fun initialize(
        application: Application,
        appVersion: String,
        serviceVersion: String,
        appCode: String,
        availableProviderList: List<NBTUser.Provider>,
        eventSink: EventSink?,
        listener: AuthListener?

    ) {
        this.application = application
        this.appVersion = appVersion
        this.serviceVersion = serviceVersion
        this.appCode = appCode
        this.availableProviders = availableProviderList
        this.listener = listener

        val pkg= application.packageName
        packageName = pkg


        EventBridge.setDelegate(eventSink)

        if (availableProviderList.contains(NBTUser.Provider.KAKAO)) {
            val key= application.getString(R.string.kakao_app_key)
            KakaoSdk.init(application, key)
        }

        AppsFlyerManager.initialize(application)

        if (!TextUtils.isEmpty(application.getString(R.string.kakao_moment_app_key))) {
            KakaoAdTracker.getInstance().init(application, application.getString(R.string.kakao_moment_app_key))
        }

        // fetch advertising id
        fetchAdvertisingId()
    }

    /**
     * Runs only while advertisingId is empty. The id is read on an IO thread and retried once on
     * failure. On success it is stored through AdIdSetter, and any error is dropped. The config
     * refresh runs after both outcomes.
     */
    fun fetchAdvertisingId() {
        if (advertisingId == "") {
            Maybe.fromCallable<String> {
                queryAdvertisingId()
            }
                .retry(1)
                .subscribeOn(Schedulers.io())
                .doFinally { onFetchFinished() }
                .subscribe(AdIdSetter, IgnoreErrorHandler)
        }
    }

    /**
     * Reads application, so initialize must have run; a missing id yields an empty string, which
     * keeps later fetch calls active.
     */
    private fun queryAdvertisingId(): String {
        val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(application)
        return advertisingIdInfo?.id ?: ""
    }

    private fun onFetchFinished() {
        AppConfigStore.refreshIfStale()
    }

    /**
     * User-facing Korean messages for email problems when signing in through Kakao, Facebook or
     * anonymous email.
     */
    enum class AuthErrorMessage(val message: String) {
        KAKAO_HAS_EMAIL("카카오계정에 이메일 정보를 등록 후,\n다시 시도해주세요"),
        KAKAO_VERIFY_EMAIL("카카오계정(이메일) 인증을 하지 않으면,\n가입이 어렵습니다 인증 후 다시 시도해주세요"),
        KAKAO_EMAIL_EMPTY("카카오계정(이메일) 제공 동의를 체크하지 않으면, 가입이 어렵습니다."),
        FACEBOOK_EMAIL_FAIL("페이스북 계정 연동이 취소되었어요. 이메일 제공동의를 하지 않으셨다면, 동의 후 다시 시도해주세요."),
        FACEBOOK_HAS_EMAIL("페이스북계정에 이메일 정보를 등록 후, 다시 시도해주세요"),
        ANONYMOUS_EMAIL_FAIL("이메일 계정 정보를 확인할 수 없습니다. 확인 후 다시 시도해주세요.");
    }
}
