/*
 * Requests an activation code for a device identifier by passing it straight to
 * ParentApiService.getActCode and returns the wrapped response unchanged.
 */
package com.elrolor.parent.ui.actcode

import com.elrolor.base.network.model.BaseResponse
import com.elrolor.parent.di.model.ActResponse
import com.elrolor.parent.network.ParentApiService
import javax.inject.Inject

class ActCodeRepository @Inject constructor(
    private val parentApiService: ParentApiService
) {
    suspend fun fetchActCode(uuid: String): BaseResponse<ActResponse> = parentApiService.getActCode(uuid)

}
