/*
 * Passes phone and password straight to the API service's suspend login call, with no mapping or
 * caching in between.
 */
package com.elrolor.parent.ui.login

import com.elrolor.parent.network.ParentApiService
import javax.inject.Inject

class LoginRepository @Inject constructor(private val parentApiService: ParentApiService) {
    suspend fun login(phone: String, password: String) = parentApiService.login(phone, password)
}
