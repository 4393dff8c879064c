package com.elrolor.parent.di.model

import com.squareup.moshi.JsonClass

/**
 * 任务反馈信息响应
 * @param current_page 当前页码
 * @param data 反馈数据列表
 * @param last_page 最后一页
 * @param per_page 每页数量
 * @param total 总条数
 */
@JsonClass(generateAdapter = true)
data class TaskFeedbackInfo(
    val current_page: Int,
    val data: List<FeedbackInfo>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
)
