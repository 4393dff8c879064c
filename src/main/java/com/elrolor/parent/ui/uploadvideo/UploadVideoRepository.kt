/*
 * Forwards security password verification to ParentApiService, giving the view model a single
 * injected data source.
 */
package com.elrolor.parent.ui.uploadvideo

import com.elrolor.parent.network.ParentApiService
import javax.inject.Inject

class UploadVideoRepository @Inject constructor(private val parentApiService: ParentApiService) {
    suspend fun verifyPassword(password: String) = parentApiService.verifySecurityPassword(password)
}
