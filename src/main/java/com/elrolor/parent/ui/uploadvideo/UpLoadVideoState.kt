/*
 * Holds the upload video screen's state: the selected video entries, loading flags, an upload
 * success flag, and task details such as title, type, subject, ID, cover and video count.
 */
package com.elrolor.parent.ui.uploadvideo

import com.elrolor.base.core.BaseState
import com.elrolor.base.core.ComposeFlags
import com.elrolor.parent.di.model.VideoTaskInfo

data class UpLoadVideoState(
    val videoTaskInfo: List<VideoTaskInfo> = emptyList(),
    val loadState: ComposeFlags = ComposeFlags(),
    val uploadSuccess: Boolean = false,
    //任务标题
    val taskName: String = "",
    //任务类型
    val taskType: Int = 0,
    //任务代号
    val subjectId: Int = 0,
    //任务ID
    val taskId: Int = 0,
    //视频封面
    val uploadCover: String = "",
    //视频数量
    val taskCount: Int = 0
) : BaseState()
