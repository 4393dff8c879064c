/*
 * Holds one feedback entry on a task as read from JSON; the eight task and review properties with
 * defaults may be absent from the input, while every other property must be present.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonClass

/**
 * FeedbackInfoJsonAdapter calls this constructor by name and also looks up its defaults
 * constructor by exact parameter type order, so adding, removing or reordering parameters needs
 * matching edits there.
 */
@JsonClass(generateAdapter = true)
data class FeedbackInfo(
    val createtime: Int,  // 创建时间
    val deadline_time: Int,  // 完成截至时间
    val feedback_text: String, // 家长反馈文本
    val id: Int,  // 家长反馈ID
    val status: Int,  // 反馈状态
    val status_txt: String, // 反馈状态文本
    val student_name: String,   // 用户名(学生姓名)
    val task_id: Int,  // 任务ID
    val task_title: String? = null, // 任务标题
    val task_type: Int = 0, // 任务类型
    val task_video: String? = "", // 任务视频
    val task_cover: String? = "", // 任务视频封面
    val task_media_url: String = "", // 任务媒体地址
    val task_media_type: Int = 0, // 任务媒体类型
    val task_media_cover_url: String = "", // 任务媒体封面图
    val reject_reason: String? = "",   // 审核不通过原因
    val thumb_count: Int,  // 赞次数
    val updatetime: Int,  // 更新时间
    val media_list: List<MediaInfo>, // 媒体列表
)
