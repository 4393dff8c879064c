/*
 * Turns an activation-code intent into a network request and folds the outcome into ActCodeState.
 * The scanned string is stored in result before the request starts. While loading, loadState is
 * toggled, and a non-null response sets actCode to a localized success text. A failure is sent as
 * a one-off message effect and is not stored in state.
 */
package com.elrolor.parent.ui.actcode

import android.content.Context
import com.elrolor.base.core.BaseViewModel
import com.elrolor.base.core.ErrorMessage
import com.elrolor.base.core.RequestBuilder
import com.elrolor.base.core.UiEvent
import com.elrolor.base.core.request
import com.elrolor.parent.R
import com.elrolor.parent.di.model.ActResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class ActCodeViewModel @Inject constructor(@ApplicationContext private val context: Context, private val actCodeRepository: ActCodeRepository) : BaseViewModel<ActCodeState, ActCodeIntent, UiEvent>(ActCodeState()) {
    /**
     * The when is the function's expression body, so it must cover every ActCodeIntent; a new
     * intent type needs a branch here.
     */
    override fun handleIntent(intent: ActCodeIntent) = when (intent) {
            is ActCodeIntent.ActCodeGetIntent -> {
                loadActCode(intent.scanResult)
            }
    }

    private fun loadActCode(uuid: String) {
        // Recording the scanned value first keeps it in result even if the request later fails.
        updateState { withResult(uuid, it) }
        request { requestActCode(uuid, this) }
    }

    private fun requestActCode(uuid: String, request: RequestBuilder<ActResponse>) = with(request) {
        tag("getActCode")
        request { actCodeRepository.fetchActCode(uuid) }
        // withLoading builds from state.value at callback time, so only the loading flag changes
        // on the state current then.
        onLoading { loading -> withLoading(loading) }
        onSuccess { onActCodeLoaded(it) }
        onError { onActCodeError(it) }
    }


    private fun withResult(result: String, state: ActCodeState): ActCodeState {
        return state.copy(result = result)
    }

    private fun withLoading(loading: Boolean): ActCodeState {
        val uiState = state.value
        return uiState.copy(loadState = uiState.loadState.copy(isLoading = loading))
    }

    /**
     * A null response is ignored, with no state change and no message.
     */
    private fun onActCodeLoaded(response: ActResponse?) {
        response?.let {
            updateState { withSuccessMessage(it) }
        }
    }

    private fun withSuccessMessage(state: ActCodeState): ActCodeState {
        val success = context.getString(R.string.authorization_success)
        return state.copy(actCode = success)
    }

    /**
     * Errors go out as a ShowMessage effect and leave result and actCode as they were.
     */
    private fun onActCodeError(error: ErrorMessage) {
        sendEffect(UiEvent.ShowMessage(error.message))
    }
}
