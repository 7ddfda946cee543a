/*
 * Turns error responses into exceptions: when NetworkException.fromResponse yields one for a
 * response, it is thrown instead of returned.
 */
package unnamed

import com.braroto.cashstagram.network.NetworkException
import okhttp3.Interceptor
import okhttp3.Response

class NetworkErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // A null result lets the response pass through untouched.
        NetworkException.fromResponse(response)?.let {
            throw it
        }

        return response
    }
}
