package com.elrolor.parent.ui.sysmessage

import androidx.lifecycle.viewModelScope
import com.elrolor.base.core.ActionCollector
import com.elrolor.base.core.BaseViewModel
import com.elrolor.base.core.BatchUploadModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SysMessageViewModel(private val sysMessageRepository: SysMessageRepository) : BaseViewModel<SysMessageState, SysMessageEvent>(SysMessageState()) {

    override fun f(event: SysMessageEvent) {
        handleIntent(event)
    }

    /**
     * The intent is not read, so every event reloads the message list.
     */
    fun handleIntent(intent: SysMessageEvent) {
        loadSysMessages()
    }

    fun loadSysMessages() {
        viewModelScope.launch(Dispatchers.IO) {
            ActionCollector.g(this@SysMessageViewModel) {
                f("getSysMessageList")
                j {
                    sysMessageRepository.getSysMessageList()
                }
                g {
                    // Only the load flags change here, so the current message list stays on
                    // screen.
                    state.value.copy(loadState = state.value.loadState.copy(it))
                }
                i {
                    k { state ->
                        // Keep the current list when the response is null or empty
                        state.copy(sysMessageList = if (it.isNullOrEmpty()) state.sysMessageList else it)
                    }
                }
                h {
                    j(BatchUploadModule.SubmitIntent(it.a()))
                }
            }
        }
    }
}
