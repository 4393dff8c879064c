/*
 * Holds one shop goods entry; the @i names are the keys StudentShopGoodsItemJsonAdapter uses,
 * defaults fill absent keys, and that adapter never reads or writes isLegacySource.
 */
package com.elrolor.base.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StudentShopGoodsItem(
    @Json(name = "goods_id") val goodsId: Int,
    @Json(name = "template_id") val templateId: Int,
    @Json(name = "template_code") val templateCode: String,
    val category: String = "生活特权",
    val name: String,
    val icon: String = "",
    val description: String = "",
    @Json(name = "price_minutes") val priceMinutes: Int = 0,
    @Json(name = "is_available") val isAvailable: Boolean = true,
    @Json(name = "lock_reason") val lockReason: String = "",
    val stock: Int = -1,
    @Transient val isLegacySource: Boolean = false
)
