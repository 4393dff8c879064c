package com.elrolor.parent.ui.me

import com.elrolor.parent.network.ParentApiService

class MeRepository(val parentApiService: ParentApiService) {

    suspend fun fetchUserInfo() = parentApiService.getUserInfo()

    suspend fun fetchSysOfflineTime() = parentApiService.getSystemOfflineTime()

    /**
     * Minutes go to the service as a decimal string, e.g. 30 becomes "30"; negative values pass
     * through unchecked.
     */
    suspend fun updateWechatStartTime(minutes: Int) = parentApiService.setWechatStartTime(value = "$minutes")

    suspend fun updateRewardRatioTime(minutes: Int) = parentApiService.setRewardRatioTime(minutes = "$minutes")

    suspend fun updateParentRewardRatioTime(minutes: Int) = parentApiService.setParentRewardRatioTime(minutes = "$minutes")

    suspend fun updateSecurityPassword(password: String) = parentApiService.setSecurityPassword(password = password)

    suspend fun logOut() = parentApiService.loginOut()
}
