/*
 * Loads system messages through the repository and puts the result into SysMessageState. When the
 * request fails, it sends a ShowMessage effect instead of changing the state.
 */
package com.elrolor.parent.ui.sysmessage

import androidx.lifecycle.viewModelScope
import com.elrolor.base.core.executeRequest
import com.elrolor.base.core.BaseViewModel
import com.elrolor.base.core.UiEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class SysMessageViewModel @Inject constructor(private val sysMessageRepository: SysMessageRepository) : BaseViewModel<SysMessageState, SysMessageEvent, UiEvent>(SysMessageState()) {

    /**
     * Every intent, whatever its type, starts a fresh load.
     */
    override fun handleIntent(intent: SysMessageEvent) {
        loadSysMessages()
    }

    fun loadSysMessages() {
        // The whole request is launched on the IO dispatcher, while TaskViewModel uses
        // viewModelScope's default dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            executeRequest(this@SysMessageViewModel) {
                tag("getSysMessageList")
                request {
                    sysMessageRepository.fetchSystemMessages()
                }
                onLoading {
                    state.value.copy(loadState = state.value.loadState.copy(isLoading = it))
                }
                onSuccess {
                    updateState { state ->
                        // Keep the current list when the response is null or empty
                        state.copy(sysMessageList = if (it.isNullOrEmpty()) state.sysMessageList else it)
                    }
                }
                onError {
                    // An error leaves the message list as it was; only a one-off message carrying
                    // the error text reaches the UI.
                    sendEffect(UiEvent.ShowMessage(it.message))
                }
            }
        }
    }
}
