/*
 * Holds one shop goods entry; the @i names are the keys StudentShopGoodsItemJsonAdapter uses,
 * defaults fill absent keys, and that adapter never reads or writes isLegacySource.
 */
package com.elrolor.base.network.model

import jl.i
import jl.m_2

@m_2(generateAdapter = true)
data class StudentShopGoodsItem(
    @i(name = "goods_id") val goodsId: Int,
    @i(name = "template_id") val templateId: Int,
    @i(name = "template_code") val templateCode: String,
    val category: String = "生活特权",
    val name: String,
    val icon: String = "",
    val description: String = "",
    @i(name = "price_minutes") val priceMinutes: Int = 0,
    @i(name = "is_available") val isAvailable: Boolean = true,
    @i(name = "lock_reason") val lockReason: String = "",
    val stock: Int = -1,
    @Transient val isLegacySource: Boolean = false
)
