/*
 * Lets each request proceed, then reads any Date header on the response and passes its epoch
 * milliseconds to AdIdManager.setServerTime, returning the response unchanged.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Syncs the local clock with the server's "Date" response header.
 */
class DateSyncInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        response.headers["Date"]?.let {
            try {
                val date = DateFormatter.parseDateHeader(it)
                AdIdManager.setServerTime(date.time)
            } catch (e: Exception) {
                Logger.d("EndPoint", "error=%s", e.message)
            }
        }
        return response
    }
}
