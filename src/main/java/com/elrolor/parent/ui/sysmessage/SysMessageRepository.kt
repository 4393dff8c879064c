/*
 * Thin repository that forwards the system-message request straight to the injected API service,
 * adding no mapping.
 */
package com.elrolor.parent.ui.sysmessage

import com.elrolor.parent.network.ParentApiService
import javax.inject.Inject

class SysMessageRepository @Inject constructor(
    private val apiService: ParentApiService
) {
    /**
     * 获取系统消息列表
     */
    suspend fun fetchSystemMessages() = apiService.getSystemMessages()
}
