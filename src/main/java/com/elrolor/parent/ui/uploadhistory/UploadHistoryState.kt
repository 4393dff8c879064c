package com.elrolor.parent.ui.uploadhistory

import com.elrolor.base.core.BaseState
import com.elrolor.base.core.ComposeFlags
import com.elrolor.parent.upload.database.BatchTaskEntity

/**
 * 描述 历史记录
 */
data class UploadHistoryState(
    val loadState: ComposeFlags = ComposeFlags(),
    val uploadRecords: List<BatchTaskEntity> = emptyList()
) : BaseState()
