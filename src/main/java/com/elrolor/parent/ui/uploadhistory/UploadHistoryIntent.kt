package com.elrolor.parent.ui.uploadhistory

import com.elrolor.base.core.CoreBase

/**
 * 描述 上传历史记录的意图
 */
sealed class UploadHistoryIntent: CoreBase() {
    //加载任务
    object LoadIntent: UploadHistoryIntent()
}
