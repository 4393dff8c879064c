/*
 * Turns each one-shot RegisterEffect from the register view model into a UI action. NavigateHome
 * goes back through the given controller and ShowToast shows its message. NavigateBack and
 * CloseRegisterPage only print a line to standard output.
 */
package com.elrolor.parent.ui.register

import androidx.navigation.NavHostController
import com.elrolor.base.navigation.NavigationHelper
import com.elrolor.base.utils.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class RegisterEventCollector (
    private val nav : NavHostController,
): FlowCollector<RegisterEffect> {
    override suspend fun emit(effect: RegisterEffect) {
        when (effect) {
            is RegisterEffect.NavigateHome -> {
                NavigationHelper.back(nav)
            }
            is RegisterEffect.NavigateBack -> {
                // 显示隐私政策
                println("Show privacy policy")
            }
            is RegisterEffect.CloseRegisterPage -> {
                // 显示用户协议
                println("Show user agreement")
            }
            is RegisterEffect.ShowToast -> {
                ToastUtils.show(effect.message)
            }

        }
    }

}
