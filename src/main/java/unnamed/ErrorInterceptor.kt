/*
 * OkHttp interceptor that throws NetworkExceptions for error responses and gives empty 204 replies
 * a body.
 */
package unnamed

import com.braroto.cashstagram.network.NetworkException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // Any response that fromResponse maps to an exception is thrown here, before the 204
        // rewrite.
        NetworkException.fromResponse(response)?.let {
            throw it
        }

        // An empty 204 response is turned into a 200 with an empty JSON object
        if (response.code == 204 && (response.body?.contentLength() ?: -1) <= 0) {
            // A null body, or an unknown length of -1, also passes the <= 0 test.
            return response.newBuilder()
                .code(200)
                .body("{}".toResponseBody("text/plain".toMediaType()))
                .build()
        }

        return response
    }
}
