/*
 * Holds the system message screen's state: loading flags and the message list, empty by default.
 */
package com.elrolor.parent.ui.sysmessage

import com.elrolor.base.core.BaseState
import com.elrolor.base.core.ComposeFlags
import com.elrolor.parent.di.model.SysMessageInfo

data class SysMessageState(
    val loadState: ComposeFlags = ComposeFlags(),
    val sysMessageList: List<SysMessageInfo> = emptyList()
) : BaseState()
