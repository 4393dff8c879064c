/*
 * Defines the one-time effects the register view model sends out: a toast carrying its message
 * text, plus signals to go home, go back or close the register page.
 */
package com.elrolor.parent.ui.register

import com.elrolor.base.core.MviEffect

sealed class RegisterEffect : MviEffect() {
    // 显示 Toast
    data class ShowToast(val message: String) : RegisterEffect()

    // 跳转到首页（注册成功后）
    object NavigateHome : RegisterEffect()

    // 关闭当前页（返回）
    object NavigateBack : RegisterEffect()

    object CloseRegisterPage : RegisterEffect()
}
