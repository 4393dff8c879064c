/*
 * Holds one cloud storage usage record read from JSON. Every field defaults to zero or false, so
 * keys missing from the input keep those values.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CloudStorageUsageItem(
    @JvmField val used: Long = 0,
    /** 总配额 */
    @JvmField val limit: Long = 0,
    /** 剩余空间 */
    @JvmField val remaining: Long = 0,
    /** 已使用空间（字节） */
    @JvmField val used_bytes: Long = 0,
    /** 预留空间（字节） */
    @JvmField val reserved_bytes: Long = 0,
    /** 配额（字节） */
    @JvmField val quota_bytes: Long = 0,
    /** 是否超限 */
    @JvmField val is_over_limit: Boolean = false,
    /** 超出量 */
    @JvmField val over_by: Long = 0
)
