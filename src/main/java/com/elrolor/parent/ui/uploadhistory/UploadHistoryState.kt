package com.elrolor.parent.ui.uploadhistory

import com.elrolor.base.core.BaseState
import com.elrolor.base.core.ComposeFlags

/**
 * 描述 历史记录
 */
data class UploadHistoryState(
    val loadState: ComposeFlags = ComposeFlags(),
    val uploadRecords: List<RecordInfo> = emptyList()
) : BaseState()
