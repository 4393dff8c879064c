package com.elrolor.parent.ui.taskhome

import com.elrolor.parent.network.ParentApiService

class TaskHomeRepository(
    private val parentApiService: ParentApiService
) {

    suspend fun getVersionInfo(versionName: String) = parentApiService.getVersionInfo(versionCode = versionName)

    suspend fun getDisciplines() = parentApiService.getDisciplines()

}
