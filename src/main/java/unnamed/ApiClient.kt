/*
 * Builds Retrofit services on one shared OkHttp client whose interceptors run in order: a
 * debug-only logger; RequestHeaderInterceptor, which waits for SdkCore.params and adds query
 * parameters and install-time headers to GET requests; and ServerTimeInterceptor, which stores the
 * server-device clock gap and sends any reward_types list to RewardRepository before rebuilding
 * the response from its buffered body.
 */
package unnamed

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import unnamed.GsonConverterFactory
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

object ApiClient {
    /**
     * Applied separately to connect, write and read, so each phase may take up to 10 seconds.
     */
    const val timeoutSeconds = 10L
    const val defaultHost = ""

    /**
     * Created on first access and shared by every service; the BASIC logger is added only if
     * OfferwallSdk.isDebug is true at that moment.
     */
    val httpClient = run {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC

        val httpClient = OkHttpClient().newBuilder()
        if (OfferwallSdk.isDebug) {
            httpClient.addInterceptor(logging)
        }
        httpClient.addInterceptor(RequestHeaderInterceptor())
            .addInterceptor(ServerTimeInterceptor())
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)

        httpClient.build()
    }

    fun <T> createService(service: Class<T>, url: String): T {
        val baseUrl = url

        // Maps snake_case JSON keys to camelCase fields (first_name to firstName), writes nulls,
        // and reads dates as yyyy-MM-dd HH:mm:ss.
        val gson = GsonBuilder()
            .enableComplexMapKeySerialization()
            .serializeNulls()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setPrettyPrinting()
            .create()

        val retrofit = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(baseUrl)
            .client(httpClient)
            .build()

        return retrofit.create(service)
    }

    class RequestHeaderInterceptor : Interceptor {
        // params の準備待ち（最大100回）
        fun waitForParamsLoaded() {
            var cnt = 0
            // Post-increment allows at most 100 sleeps of 10 ms, about one second, and blocks the
            // OkHttp thread meanwhile; the request proceeds even if params never become ready.
            while (!SdkCore.params.isReady() && (cnt++) < 100) {
                Thread.sleep(10)
            }
        }

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val builder = request.newBuilder()
            val url = request.url

            waitForParamsLoaded()

            // Only GET is rewritten; any other method yields null here and falls back to the
            // original request, though it still waited above.
            val newRequest = when (request.method) {
                "GET" -> {
                    var newUrl = url.newBuilder()
                    SdkCore.params.toQueryMap()
                        .forEach { newUrl = newUrl.addQueryParameter(it.key, it.value) }
                    // Null-valued click-tracker entries are skipped, and addQueryParameter
                    // appends, so a key already in the URL would appear twice.
                    SdkCore.clickTracker.toQueryMap()
                        .forEach { (key, value) ->
                            value?.run { newUrl = newUrl.addQueryParameter(key, this) }
                        }

                    val newBuilder = builder.url(newUrl.build())
                        .addHeader("Accept", "application/json")

                    val firstInstallTime = Prefs.getString(Prefs.Companion.PrefKey.FIRST_INSTALL_TIME) ?: ""
                    val lastUpdateTime = Prefs.getString(Prefs.Companion.PrefKey.LAST_UPDATE_TIME) ?: ""
                    val firstLaunchTime = Prefs.getString(Prefs.Companion.PrefKey.FIRST_LAUNCH_TIME) ?: ""
                    newBuilder
                        .addHeader("X-First-Install-Time", firstInstallTime)
                        .addHeader("X-Last-Update-Time", lastUpdateTime)
                        .addHeader("X-First-Launch-Time", firstLaunchTime)

                    newBuilder.build()
                }
                else -> null
            } ?: request

            return chain.proceed(newRequest)
        }
    }

    class ServerTimeInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val response = chain.proceed(chain.request())
            try {
                // Stores server time minus device time in ms, e.g. server 1,005,000 and device
                // 1,000,000 give 5000; an unparsable header leaves the stored gap as it was.
                response.headers["X-Server-Time"]?.let { strTime ->
                    val date = try {
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(strTime).time
                    } catch (e: Exception) {
                        return@let
                    }
                    PrefsImpl.putLong(PrefsImpl.PrefKey.SERVER_TIME_GAP, date - System.currentTimeMillis())
                }
            } catch (e: Exception) {
            }
            // body は一度しか読めないため文字列で保持し、レスポンスを作り直す
            val json = response.body?.string() ?: ""
            try {
                // An empty or non-object body throws here and is ignored.
                val jsonObject = JSONObject(json)
                if (jsonObject.has("reward_types")) {
                    val rewardTypes = jsonObject.optString("reward_types", "[]")
                    RewardRepository.updateFromJson(rewardTypes)
                }
            } catch (e: Exception) {
            }

            // A null original body comes back as an empty body without a content type.
            return response.newBuilder()
                .body(ResponseBody.create(response.body?.contentType(), json))
                .build()
        }
    }
}
