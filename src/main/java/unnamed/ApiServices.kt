package unnamed

import com.braroto.quatavo.util.GsonUtils

/**
 * A Retrofit service of this server (ApiRepository's MainApiService, WebApiService, ...). It uses AuthRepository's
 * client, so calls carry and renew the same access token, and RxErrorCallAdapterFactory, so failures arrive as
 * RetrofitException (a 401 makes ApiRepository refresh the token and retry).
 */
fun <T> ApiServer.getServiceApi(service: Class<T>): T {
    return retrofit2.Retrofit.Builder()
        .baseUrl("$baseUrl/")
        .client(AuthRepository.buildHttpClient())
        .addConverterFactory(GsonConverterFactory.create(GsonUtils.gson))
        .addCallAdapterFactory(RxErrorCallAdapterFactory.create())
        .build()
        .create(service)
}
