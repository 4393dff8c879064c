/*
 * Lists the user actions the register screen sends to its view model: edits that carry the new
 * phone, code, password or agreement value, plus requests to send a code, submit the form or clear
 * error state.
 */
package com.elrolor.parent.ui.register

import com.elrolor.base.core.CoreBase

sealed class RegisterIntent : CoreBase() {

    // 更新手机号
    data class UpdatePhone(val phone: String) : RegisterIntent()

    // 更新验证码
    data class UpdateVerifyCode(val code: String) : RegisterIntent()

    // 更新密码
    data class UpdatePassword(val password: String) : RegisterIntent()

    // 切换协议同意状态
    data class ToggleProtocolAgreement(val isAgreed: Boolean) : RegisterIntent()

    // 发送验证码
    object SendVerificationCode : RegisterIntent()

    // 提交注册
    object SubmitRegister : RegisterIntent()

    // 清除错误
    object ClearError : RegisterIntent()
}
