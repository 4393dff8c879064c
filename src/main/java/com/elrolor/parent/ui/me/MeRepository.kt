/*
 * Exposes the Me screen's network calls as one-line suspend delegations to ParentApiService, each
 * returning whatever the service call returns.
 */
package com.elrolor.parent.ui.me

import com.elrolor.parent.network.ParentApiService
import javax.inject.Inject

class MeRepository @Inject constructor(val parentApiService: ParentApiService) {

    suspend fun fetchUserInfo() = parentApiService.getUserInfo()

    suspend fun fetchSysOfflineTime() = parentApiService.getSystemOfflineTime()

    /**
     * The three update methods send minutes as a decimal string, so 30 is sent as "30".
     */
    suspend fun updateWechatStartTime(minutes: Int) = parentApiService.setWechatStartTime(time = "$minutes")

    suspend fun updateRewardRatioTime(minutes: Int) = parentApiService.setRewardRatioTime(ratio = "$minutes")

    suspend fun updateParentRewardRatioTime(minutes: Int) = parentApiService.setParentRewardRatioTime(ratio = "$minutes")

    suspend fun updateSecurityPassword(password: String) = parentApiService.setSecurityPassword(password = password)

    suspend fun logOut() = parentApiService.loginOut()
}
