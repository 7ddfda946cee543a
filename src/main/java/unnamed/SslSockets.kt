/*
 * Sets up TLS for an OkHttp client builder using the platform's default X509 trust manager.
 * applySslSocketFactory gets that trust manager, builds a TLS SSLContext from it, wraps the
 * context's socket factory in Tls12SocketFactory, and passes both to the builder. Any exception
 * along this path leaves the builder's socket factory unchanged, and the builder is still returned
 * for chaining.
 */
package unnamed

import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

@Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
fun OkHttpClient.Builder.createSocketFactory(trustManager: X509TrustManager): SSLSocketFactory {
    val sslContext = SSLContext.getInstance("TLS")
    // A null key manager array means no client certificate is offered, and the same trust manager
    // is later handed to OkHttp.
    sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
    val sslSocketFactory = sslContext.socketFactory
    return Tls12SocketFactory(sslSocketFactory)
}

// Uses the platform's default trust store so server certificates are verified.
fun OkHttpClient.Builder.createDefaultTrustManager(): X509TrustManager {
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    factory.init(null as KeyStore?)
    // first() throws if the factory provides no X509TrustManager; applySslSocketFactory catches
    // that exception.
    return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
}

fun OkHttpClient.Builder.applySslSocketFactory(): OkHttpClient.Builder {
    try {

        val trustManager = createDefaultTrustManager()
        sslSocketFactory(createSocketFactory(trustManager), trustManager)
    } catch (e: Exception) {
        StringBuilder().append("error=").append(e.message)
    }
    return this
}
