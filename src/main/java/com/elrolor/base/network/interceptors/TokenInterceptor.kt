package com.elrolor.base.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

/** Sends the stored login token with every request, in the "token" header. */
class TokenInterceptor @Inject constructor(private val tokenManager: TokenManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = tokenManager.getToken()
        val request = if (token.isNullOrEmpty()) chain.request()
        else chain.request().newBuilder().header("token", token).build()
        return chain.proceed(request)
    }
}
