/*
 * Drives the register screen. Field-edit intents copy their value into the state. Sending a code
 * checks the phone, calls the repository, and on success sets the countdown flag and shows a
 * toast. Submitting checks every field in a fixed order, stops at the first failure with a toast,
 * then calls register and, on success, shows a toast and sends a navigate-home effect. All
 * feedback goes out through sendEffect, not through state.
 */
package com.elrolor.parent.ui.register

import android.content.Context
import com.elrolor.base.core.BaseViewModel
import com.elrolor.base.core.request
import com.elrolor.base.utils.LogUtils
import com.elrolor.parent.R
import app.media.scan.InputTransformations
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class RegisterViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val registerRepository: RegisterRepository
) : BaseViewModel<RegisterState, RegisterIntent, RegisterEffect>(
    initialState = RegisterState()
) {

    /**
     * Every intent maps to exactly one handler, so the when needs no else branch.
     */
    override fun handleIntent(intent: RegisterIntent) {
        when (intent) {
            is RegisterIntent.UpdatePhone -> updatePhone(intent.phone)
            is RegisterIntent.UpdateVerifyCode -> updateVerifyCode(intent.code)
            is RegisterIntent.UpdatePassword -> updatePassword(intent.password)
            is RegisterIntent.ToggleProtocolAgreement -> updateAgreement(intent.isAgreed)
            is RegisterIntent.SendVerificationCode -> sendVerificationCode()
            is RegisterIntent.SubmitRegister -> submitRegister()
            is RegisterIntent.ClearError -> clearError()
        }
    }

    // 更新手机号
    private fun updatePhone(phone: String) {
        updateState { it.copy(phone = phone) }
    }

    // 更新验证码
    fun updateVerifyCode(code: String) {
        updateState { it.copy(verifyCode = code) }
    }

    // 更新密码
    private fun updatePassword(password: String) {
        updateState { it.copy(password = password) }
    }

    // 更新协议同意状态
    private fun updateAgreement(isAgreed: Boolean) {
        updateState { it.copy(isAgreedProtocol = isAgreed) }
    }

    // 发送验证码
    fun sendVerificationCode() {
        // The phone is read from the current state at call time, so an UpdatePhone must have
        // arrived first.
        val phone = state.value.phone
        // 验证手机号
        if (!InputTransformations.isValidPhone(phone)) {
            sendEffect(RegisterEffect.ShowToast(context.getString(R.string.input_phone_tips)))
            return
        }

        // 发送验证码
        request {
            tag("send_verification_code")
            request {
                registerRepository.sendCode(phone)
            }
            // Builds a state copy whose loadState has isLoading set to the flag, and returns it
            // from the lambda.
            onLoading { flag ->
                state.value.copy(
                    loadState = state.value.loadState.copy(isLoading = flag)
                )
            }
            onSuccess {
                // 调用倒计时
                updateState {
                    it.copy(
                        startCountDown = true
                    )
                }
                sendEffect(RegisterEffect.ShowToast(context.getString(R.string.verification_code_sent_success)))
            }
            onError { error ->
                LogUtils.d("验证码", "发送验证码失败：${error.message}")
                // The server's error message is shown to the user as it is.
                sendEffect(RegisterEffect.ShowToast(error.message))
            }
        }
    }

    // 提交注册
    fun submitRegister() {
        // This snapshot is taken before validation; validateForm reads state.value again, and the
        // request body uses this same snapshot.
        val currentState = state.value
        // 验证表单
        if (!validateForm()) return

        request {
            tag("register")
            request {
                registerRepository.register(
                    currentState.phone,
                    currentState.verifyCode,
                    currentState.password
                )
            }
            onLoading { flag ->
                state.value.copy(
                    loadState = state.value.loadState.copy(isLoading = flag)
                )
            }
            onSuccess {
                // 注册成功
                sendEffect(RegisterEffect.ShowToast(context.getString(R.string.register_success)))
                sendEffect(RegisterEffect.NavigateHome)
            }
            onError { error ->
                sendEffect(RegisterEffect.ShowToast(error.message))
            }
        }

    }

    // 验证表单
    fun validateForm(): Boolean {
        // Checks run in the order phone, code, password, agreement; only the first failing check
        // sends a toast.
        val state = state.value
        // 验证手机号
        if (!InputTransformations.isValidPhone(state.phone)) {
            sendEffect(
                RegisterEffect.ShowToast(
                    context.getString(R.string.input_phone_tips)
                )
            )
            return false
        }

        // 检查验证码
        if (state.verifyCode.length != 4) {
            sendEffect(
                RegisterEffect.ShowToast(
                    context.getString(R.string.input_verification_code_tips)
                )
            )
            return false
        }

        // 检查密码
        if (!InputTransformations.isValidPassword(state.password)) {
            sendEffect(
                RegisterEffect.ShowToast(
                    context.getString(R.string.password_limit_tips, 6, 16)
                )
            )
            return false
        }

        // 检查协议同意
        if (!state.isAgreedProtocol) {
            sendEffect(
                RegisterEffect.ShowToast(
                    context.getString(R.string.agree_agreement_tips)
                )
            )
            return false
        }
        return true
    }

    /**
     * Despite its name, this only sets startCountDown back to false; other fields are left as they
     * are.
     */
    fun clearError() {
        updateState {
            it.copy(
                startCountDown = false
            )
        }
    }
}
