/*
 * Holds the Me screen's state in an immutable data class, covering load flags, fetched user info,
 * time and ratio values, task counts and the WeChat time picker.
 */
package com.elrolor.parent.ui.me

import com.elrolor.base.core.BaseState
import com.elrolor.base.core.ComposeFlags
import com.elrolor.parent.di.model.UserInfoData

/**
 * Defaults give an empty start: no user info, zeros, rewardRatio 1 and the picker hidden with no
 * options.
 */
data class MeUiState(
    val loadState: ComposeFlags = ComposeFlags(),
    val userInfo: UserInfoData? = null,
    val sysOfflineTime: Int = 0,
    val weChatTime: Int = 0,
    val shortTaskCount: Int = 0,
    val longTaskCount: Int = 0,
    val rewardRatio: Int = 1,
    val parentTaskRewardRatio: Int = 0,
    val showWeChatTimeSelect: Boolean = false,
    val weChatTimeOptions: List<Long> = emptyList()
) : BaseState()
