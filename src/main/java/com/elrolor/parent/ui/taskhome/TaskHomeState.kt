/*
 * Immutable task home UI state that the view model replaces with copies: loading flags, short and
 * long subject lists, dialog flags, download progress from 0 to 1, version info and APK path.
 */
package com.elrolor.parent.ui.taskhome

import com.elrolor.base.core.BaseState
import com.elrolor.base.core.ComposeFlags
import com.elrolor.base.network.model.Subject
import com.elrolor.base.network.model.VersionInfo

data class TaskHomeState(
    val loadState: ComposeFlags = ComposeFlags(),
    val shortDisciplines: List<Subject> = listOf(),
    val longDisciplines: List<Subject> = listOf(),
    val showUpdateVersionDialog: Boolean = false,
    val showDownloadDialog: Boolean = false,
    val downloadProgress: Float = 0F,
    val versionInfo: VersionInfo? = null,
    val apkFilePath: String = "",
) : BaseState()
