package unnamed

import com.braroto.quatavo.util.GsonUtils
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * A Retrofit service of this server (ApiRepository's MainApiService, WebApiService, ...). It uses AuthRepository's
 * client, so calls carry and renew the same access token, with the app's NetworkErrorInterceptor, so a server's
 * error answer arrives as NetworkException with its status and code (a 401 makes ApiRepository refresh the token
 * and retry; the screens read the codes).
 */
fun <T> ApiServer.getServiceApi(service: Class<T>): T {
    return retrofit2.Retrofit.Builder()
        .baseUrl("$baseUrl/")
        .client(AuthRepository.buildHttpClient().newBuilder().addInterceptor(NetworkErrorInterceptor()).build())
        .addConverterFactory(GsonConverterFactory.create(GsonUtils.gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(service)
}
