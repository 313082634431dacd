package com.garrilix.common.network

import com.zzxy.httplibrary.HttpUtils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ApiService
import unnamed.ForceCacheInterceptor
import java.util.concurrent.TimeUnit

/**
 * The HTTP client of the app's server: Retrofit over OkHttp, rebuilt when the base URL changes.
 */
class NetworkClient {

    companion object {
        private var builtFor: String? = null
        private var service: ApiService? = null

        @JvmStatic
        val api: ApiService
            @Synchronized get() {
                val baseUrl = HttpUtils.getBaseUrl()
                if (service == null || builtFor != baseUrl) {
                    val client = OkHttpClient.Builder()
                        .addInterceptor(ForceCacheInterceptor())
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .build()
                    service = Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(ApiService::class.java)
                    builtFor = baseUrl
                }
                return service!!
            }
    }
}
