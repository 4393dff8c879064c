/*
 * Actions the upload video screen can send: setting task details, changing the task name, picking
 * a video folder, a single video or a cover by URI, checking a security password, and retrying.
 */
package com.elrolor.parent.ui.uploadvideo

import android.net.Uri
import com.elrolor.base.core.CoreBase

/**
 * 描述 上传视频的意图
 */
sealed class UploadVideoIntent : CoreBase() {
    //设置任务标题、类型、ID数据
    data class InitDataIntent(val taskType: Int, val taskId: Int, val subjectId: Int, val taskName: String) :
        UploadVideoIntent()

    //上传任务名称
    data class UpdateTaskNameIntent(val taskName: String) : UploadVideoIntent()

    //上传视频文件夹信息
    data class UpdateVideoFolderIntent(val folderUri: Uri) : UploadVideoIntent()

    //上传视频项目信息
    data class UpdateVideoTaskIntent(val uri: Uri) : UploadVideoIntent()

    //上传任务封面
    data class UpdateCoverIntent(val uri: Uri) : UploadVideoIntent()
    //验证安全密码
    data class VerifySecurityPasswordIntent(val password: String) : UploadVideoIntent()

    /**
     * Carries no data, so one shared object serves every retry request.
     */
    object RetryIntent : UploadVideoIntent()
}
