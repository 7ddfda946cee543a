/*
 * Rebuilds every outgoing request with fixed package and version headers, plus the app code,
 * referrer and access token, keeps its method and body, and sends the copy on.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response

class MovesHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // addHeader appends rather than replaces, so a header already on the request would appear
        // twice.
        val customRequest = request.newBuilder()
            .addHeader("nbt-package-name", "com.braroto.moves")
            .addHeader("nbt-app-code", AppCodeProvider.getNbtAppCode())
            .addHeader("referrer_code", AppPrefs.getMyReferrer() ?: "")
            .addHeader("app_ver", "15.93.0")
            .addHeader("accessToken", UserStore.accessToken)
            .addHeader("X-APP-VER", "15.93.0")
            .method(request.method, request.body)
            .build()

        return chain.proceed(customRequest)
    }
}
