/*
 * Singleton that builds Retrofit services for the API and upload hosts and caches them. Each
 * service getter returns its cached instance, or builds one against the current base URL and
 * stores it. Setting a base URL clears that cache, so the next access rebuilds. Every Retrofit
 * gets its own OkHttpClient with the channel-id, header and error interceptors, RxJava2 call
 * adapters and Gson conversion.
 */
package unnamed

import com.braroto.quatavo.util.GsonUtils
import com.braroto.cashstagram.network.service.ApiService
import com.braroto.cashstagram.network.service.UploadService
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object GramApiClient {
    /**
     * A stored preference wins, and the literal host is used only when ServerUrlPrefs returns
     * null.
     */
    var apiBaseUrl = ServerUrlPrefs.getApiBaseUrl() ?: "https://api.service.example"
        set(value) {
            field = value
            // Clearing the cached service makes the next apiService read rebuild it against the
            // new URL.
            cachedApiService = null
        }

    var uploadBaseUrl = ServerUrlPrefs.getUploadBaseUrl() ?: "https://upload.service.example"
        set(value) {
            field = value
            cachedUploadService = null
        }

    private var cachedApiService: ApiService? = null
    val apiService: ApiService
        get() {
            return cachedApiService ?: createRetrofit(apiBaseUrl)
                .create(ApiService::class.java).also {
                    cachedApiService = it
                }
        }

    private var cachedUploadService: UploadService? = null
    val uploadService: UploadService
        get() {
            // Uploads use a 60-second timeout instead of the default 30.
            return cachedUploadService ?: createRetrofit(uploadBaseUrl, 60)
                .create(UploadService::class.java).also {
                    cachedUploadService = it
                }
        }

    /**
     * ChannelIdInterceptor is the outermost interceptor, so when ErrorInterceptor throws, that
     * response's channel id header is never stored.
     */
    fun createHttpClient(timeOutSeconds: Long): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .readTimeout(timeOutSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeOutSeconds, TimeUnit.SECONDS)
            .connectTimeout(timeOutSeconds, TimeUnit.SECONDS)
            .addInterceptor(ChannelIdInterceptor())
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(ErrorInterceptor())
        // HttpClientBuilderConfig receives the builder last, after the interceptors have been
        // added.
        HttpClientBuilderConfig.configure(builder)
        return builder.build()
    }

    fun createRetrofit(baseUrl: String, timeOutSeconds: Long = 30): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(createHttpClient(timeOutSeconds))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonUtils.gson))
            .build()
    }
}
