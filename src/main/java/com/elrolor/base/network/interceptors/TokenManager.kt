package com.elrolor.base.network.interceptors

import com.elrolor.base.utils.AppHelper

/** Keeps the login token, in the stored preferences so that it outlives the process. */
class TokenManager {
    fun saveToken(token: String) = AppHelper.putString(KEY, token)

    fun getToken(): String? = AppHelper.getString(KEY)

    private companion object {
        const val KEY = "token"
    }
}
