/*
 * Abstract SSL socket factory whose companion lazily builds the platform's default X509 trust
 * manager, initialised with a null key store so the system default trust store is used. The
 * companion also holds an OkHttpClient.Builder extension that returns the same builder.
 */
package unnamed

import java.security.KeyStore
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

abstract class SystemTrustSocketFactory(

) : SSLSocketFactory() {

    companion object {
        private val trustManager by lazy {
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply {
                    init(null as KeyStore?)
                }.trustManagers.first { it is X509TrustManager } as X509TrustManager
        }

        fun OkHttpClient.Builder.applyTo(): OkHttpClient.Builder {
            return this
        }
    }
}
