package unnamed

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** Common settings of the auth clients (timeouts) applied before build(). */
object OkHttpClientConfigurer {
    fun configure(builder: OkHttpClient.Builder): OkHttpClient.Builder =
        builder.connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
}
