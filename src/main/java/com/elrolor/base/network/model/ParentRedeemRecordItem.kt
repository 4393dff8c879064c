/*
 * Holds one redeem record as the server sends it, with @Json mapping snake_case keys to
 * properties. Fields without defaults must appear in the payload, while the rest fall back to
 * empty strings or 0.
 */
package com.elrolor.base.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 家长端兑换记录单条记录。
 *
 * isLegacySource 标记数据来源，不参与 JSON 序列化。
 */
@JsonClass(generateAdapter = true)
data class ParentRedeemRecordItem(
    val id: Int,
    @Json(name = "student_user_id") val studentUserId: Int,
    @Json(name = "parent_user_id") val parentUserId: Int,
    @Json(name = "goods_id") val goodsId: Int,
    @Json(name = "template_id") val templateId: Int,
    @Json(name = "template_code") val templateCode: String,
    @Json(name = "goods_name") val goodsName: String,
    @Json(name = "student_name") val studentName: String = "",
    @Json(name = "price_minutes") val priceMinutes: Int = 0,
    val status: String,
    @Json(name = "status_text") val statusText: String = "",
    val createtime: Int = 0,
    @Json(name = "createtime_text") val createtimeText: String = "",
    val updatetime: Int = 0,
    @Json(name = "updatetime_text") val updatetimeText: String = "",
    @Transient val isLegacySource: Boolean = false,
){
    companion object {
        /**
         * Returns a flagged copy and leaves the original unchanged; the JSON adapter always builds
         * records with false here.
         */
        fun markAsLegacy(item: ParentRedeemRecordItem) = item.copy(isLegacySource = true)
    }
}
