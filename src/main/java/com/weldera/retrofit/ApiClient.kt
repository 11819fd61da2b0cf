package com.weldera.retrofit

import com.weldera.utils.ConstantManager
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    // Built on the base URL that the native library has set in ConstantManager
    val client: Retrofit
        get() = Retrofit.Builder()
            .baseUrl(ConstantManager.Service.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
}
