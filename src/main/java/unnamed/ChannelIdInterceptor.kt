/*
 * OkHttp interceptor that copies the channel id response header into CashstagramData.
 */
package unnamed

import com.braroto.cashstagram.data.CashstagramData
import okhttp3.Interceptor
import okhttp3.Response

class ChannelIdInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        response.header("X-CASHSTAGRAM-CHANNEL-ID")?.let {
            // toInt throws if the header value is not numeric.
            CashstagramData.myChannelId = it.toInt()
        }

        return response
    }
}
