/*
 * Describes a video task that needs only an id; every other field has a default: empty Uri and
 * strings, zeros, and 1 for actionType and mediaType. Moshi adapter generation is requested.
 */
package com.elrolor.base.network.model

import android.net.Uri
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoTaskInfo(
    val id: Int,
    val videoUri: Uri = Uri.EMPTY,
    val videoName: String = "",
    val videoSize: Long = 0L,
    val uploadedVideoUrl: String = "",
    val duration: Long = 0L,
    val actionType: Int = 1,
    val mediaType: Int = 1,
    val appIntervalMinutes: Int = 0,
    val appRewardMinutes: Int = 0,
    val appPunishMinutes: Int = 0,
    val studyVerifyTemplateId: Long = 0L
)
