/*
 * Thin layer over the parent API service: registration and code sending pass their arguments
 * straight through and return whatever the service call returns.
 */
package com.elrolor.parent.ui.register

import com.elrolor.parent.network.ParentApiService
import javax.inject.Inject

class RegisterRepository @Inject constructor(
    private val parentApiService: ParentApiService
) {

    suspend fun register(phone: String, verifyCode: String, password: String) =
        parentApiService.register(phone, verifyCode, password)

    suspend fun sendCode(phone: String) = parentApiService.sendVerificationCode(phone)
}
