/*
 * OkHttp interceptor that adds access token, package, app code, channel, device model, version and
 * OS headers to every request before it proceeds.
 */
package unnamed

import android.os.Build
import com.braroto.cashstagram.data.CashstagramData
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // The channel id sent here is the one ChannelIdInterceptor last stored from a response.
        // addHeader appends, so a header already present on the request is sent twice.
        val newRequest = request.newBuilder()
            .addHeader("X-NBT-ACCESS-TOKEN", UserStore.accessToken)
            .addHeader("X-NBT-PACKAGE-NAME", AuthSdk.application.packageName)
            .addHeader("X-NBT-APP-CODE", AuthSdk.appCode)
            .addHeader("X-CASHSTAGRAM-CHANNEL-ID", CashstagramData.myChannelId.toString())
            .addHeader("X-NBT-DEVICE-MODEL-ENC", GramRepository.deviceSlug)
            .addHeader("X-NBT-APP-VER", "15.93.0")
            .addHeader("X-NBT-SERVICE-VER", "5.93.0")
            .addHeader("X-NBT-OS-VER", Build.VERSION.RELEASE)
            .method(request.method, request.body)
            .build()

        return chain.proceed(newRequest)
    }
}
