/*
 * Holds answer totals, an accuracy percentage, today's counts and minutes, and bank sizes for one
 * child user ID, each read from the key named in its @i. Every property has a default, so an
 * object missing any key still builds: counts become 0, accuracy becomes 0.0 and richReady becomes
 * false.
 */
package com.elrolor.parent.ui.quizboard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * bankCount, bankItemCount and lastAnsweredAt default to null instead of zero or empty. An absent
 * value therefore stays distinguishable from a real 0.
 */
@JsonClass(generateAdapter = true)
data class QuizBoardSummary(
    /** 使用 @i 把 JSON 字段映射到稳定的 Kotlin 属性名。 */
    @Json(name = "child_user_id")
    val childUserId: Long = 0,
    /** 使用 @i 把 JSON 字段映射到稳定的 Kotlin 属性名。 */
    @Json(name = "answered_total")
    val answeredTotal: Int = 0,
    /** 使用 @i 把 JSON 字段映射到稳定的 Kotlin 属性名。 */
    @Json(name = "correct_total")
    val correctTotal: Int = 0,
    /** 使用 @i 把 JSON 字段映射到稳定的 Kotlin 属性名。 */
    @Json(name = "wrong_total")
    val wrongTotal: Int = 0,
    /** 使用 @i 把 JSON 字段映射到稳定的 Kotlin 属性名。 */
    @Json(name = "accuracy_percent")
    val accuracyPercent: Double = 0.0,
    /** 使用 @i 把 JSON 字段映射到稳定的 Kotlin 属性名。 */
    @Json(name = "answered_today")
    val answeredToday: Int = 0,
    /** 使用 @i 把 JSON 字段映射到稳定的 Kotlin 属性名。 */
    @Json(name = "correct_today")
    val correctToday: Int = 0,
    /** 使用 @i 把 JSON 字段映射到稳定的 Kotlin 属性名。 */
    @Json(name = "wrong_today")
    val wrongToday: Int = 0,
    /** 使用 @i 把 JSON 字段映射到稳定的 Kotlin 属性名。 */
    @Json(name = "rounds_today")
    val roundsToday: Int = 0,
    /** 使用 @i 把 JSON 字段映射到稳定的 Kotlin 属性名。 */
    @Json(name = "used_minutes_today")
    val usedMinutesToday: Int = 0,
    /** 使用 @i 把 JSON 字段映射到稳定的 Kotlin 属性名。 */
    @Json(name = "bank_count")
    val bankCount: Int? = null,
    /** 使用 @i 把 JSON 字段映射到稳定的 Kotlin 属性名。 */
    @Json(name = "bank_item_count")
    val bankItemCount: Int? = null,
    /** 使用 @i 把 JSON 字段映射到稳定的 Kotlin 属性名。 */
    @Json(name = "last_answered_at")
    val lastAnsweredAt: String? = null,
    /** 使用 @i 把 JSON 字段映射到稳定的 Kotlin 属性名。 */
    @Json(name = "rich_ready")
    val richReady: Boolean = false,
)
