package com.elrolor.parent.ui.taskhome

import com.elrolor.base.core.BaseState
import com.elrolor.base.core.ComposeFlags
import com.elrolor.base.network.model.DisciplineInfo
import com.elrolor.base.network.model.VersionInfo

data class TaskHomeState(
    val loadState: ComposeFlags = ComposeFlags(),
    val shortDisciplines: List<DisciplineInfo> = listOf(),
    val longDisciplines: List<DisciplineInfo> = listOf(),
    val showUpdateVersionDialog: Boolean = false,
    val showDownloadDialog: Boolean = false,
    val downloadProgress: Float = 0F,
    val versionInfo: VersionInfo? = null,
    val apkFilePath: String = "",
) : BaseState()
