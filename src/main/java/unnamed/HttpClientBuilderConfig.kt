package unnamed

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/** Last step of building the cashstagram OkHttp clients: request lines and codes go to the log. */
object HttpClientBuilderConfig {
    fun configure(builder: OkHttpClient.Builder) {
        builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
    }
}
