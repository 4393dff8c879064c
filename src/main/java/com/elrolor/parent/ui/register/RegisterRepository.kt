package com.elrolor.parent.ui.register

import com.elrolor.parent.network.ParentApiService

class RegisterRepository(
    private val parentApiService: ParentApiService
) {

    /**
     * Plain pass-through; arguments go in the order phone, code, password.
     */
    suspend fun register(phone: String, verifyCode: String, password: String) =
        parentApiService.register(phone, verifyCode, password)

    suspend fun sendCode(phone: String) = parentApiService.sendCode(phone)
}
