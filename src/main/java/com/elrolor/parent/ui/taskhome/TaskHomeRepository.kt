/*
 * Thin data layer for the task home screen that passes version checks and discipline lookups to
 * ParentApiService and leaves the results unchanged.
 */
package com.elrolor.parent.ui.taskhome

import com.elrolor.parent.network.ParentApiService
import javax.inject.Inject

class TaskHomeRepository @Inject constructor(
    private val parentApiService: ParentApiService
) {

    suspend fun getVersionInfo(versionName: String) = parentApiService.checkVersion(version = versionName)

    suspend fun getDisciplines() = parentApiService.getDisciplines()

}
