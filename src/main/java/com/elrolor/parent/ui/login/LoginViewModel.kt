/*
 * Keeps the login form's phone, password and agreement flag in LoginState and turns LoginAction
 * intents into state changes or a login request. login sends the phone and password through
 * LoginRepository via executeRequest. On success it stores the token and user info and emits
 * LoginSuccess; on error it emits a toast effect.
 */
package com.elrolor.parent.ui.login

import androidx.lifecycle.viewModelScope
import com.elrolor.base.core.BaseViewModel
import com.elrolor.base.core.ErrorMessage
import com.elrolor.base.core.executeRequest
import com.elrolor.base.network.interceptors.TokenManager
import com.elrolor.base.utils.AppHelper
import com.elrolor.parent.di.model.UserResponse
import com.elrolor.parent.ui.me.LoginEffect
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginRepository: LoginRepository,
    private val tokenManager: TokenManager
) : BaseViewModel<LoginState, LoginAction, LoginEffect>(LoginState()) {
    /**
     * LoginSubmit carries no values, so login reads the phone and password already held in state.
     */
    override fun handleIntent(intent: LoginAction) {
        when (intent) {
            is LoginAction.UpdatePhone -> onPhoneChanged(intent.phone)
            is LoginAction.UpdatePassword -> onPasswordChanged(intent.password)
            is LoginAction.ToggleProtocolAgreement -> onAgreedChanged(intent.isAgreed)
            is LoginAction.LoginSubmit -> login()
        }
    }

    fun onPhoneChanged(phone: String) {
        // Each with* helper copies the state with one field changed and keeps the rest.
        updateState { withPhone(phone, it) }
    }

    fun onPasswordChanged(password: String) {
        updateState { withPassword(password, it) }
    }

    fun onAgreedChanged(agreed: Boolean) {
        updateState { withAgreed(agreed, it) }
    }

    fun login() {
        // Snapshot of the state taken before the request starts.
        val frozenState = state.value.copy()
        viewModelScope.launch {
            executeRequest(this@LoginViewModel) {
                tag("login")
                request {
                    // Uses the snapshot, so edits made during the request do not change the
                    // credentials sent.
                    loginRepository.login(frozenState.phone, frozenState.password)
                }
                onLoading { withLoadingState(it) }
                onSuccess { onLoginSuccess(it) }
                onError { onLoginFailure(it) }
            }
        }
    }

    private fun withPhone(phone: String, state: LoginState): LoginState = state.copy(phone = phone)

    private fun withPassword(password: String, state: LoginState): LoginState =
        state.copy(password = password)

    private fun withAgreed(agreed: Boolean, state: LoginState): LoginState =
        state.copy(isAgreedProtocol = agreed)

    /**
     * A null user sends no effect, so the screen gets neither success nor a toast. The token and
     * login flag are stored before LoginSuccess, so code reacting to it can read them.
     */
    private fun onLoginSuccess(user: UserResponse?) {
        if (user != null) {
            tokenManager.saveToken(user.userinfo.token)
            AppHelper.putBoolean("isLogin", true)
            AppHelper.putObject("userInfo", user.userinfo)
            sendEffect(LoginEffect.LoginSuccess)
        }

    }

    /**
     * Copies state.value as it is now, changing only loadState.isLoading.
     */
    private fun withLoadingState(it: Boolean): LoginState {
        return state.value.copy(
            loadState = state.value.loadState.copy(isLoading = it)
        )
    }

    private fun onLoginFailure(it: ErrorMessage) {
        sendEffect(LoginEffect.ShowToast(it.message))

    }
}
