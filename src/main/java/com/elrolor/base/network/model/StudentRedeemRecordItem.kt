package com.elrolor.base.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A student's redeemed goods, as StudentRedeemRecordItemJsonAdapter reads it. */
@JsonClass(generateAdapter = true)
data class StudentRedeemRecordItem(
    val id: Int,
    @Json(name = "goods_id") val goodsId: Int,
    @Json(name = "template_id") val templateId: Int,
    @Json(name = "template_code") val templateCode: String,
    @Json(name = "goods_name") val goodsName: String,
    @Json(name = "price_minutes") val priceMinutes: Int = 0,
    val status: String,
    @Json(name = "status_text") val statusText: String = "",
    val createtime: Int = 0,
    @Json(name = "createtime_text") val createtimeText: String = "",
    val updatetime: Int = 0,
    @Json(name = "updatetime_text") val updatetimeText: String = "",
)
