/*
 * One-shot login outcomes: success, or a toast carrying its message.
 */
package com.elrolor.parent.ui.me

import com.elrolor.base.core.MviEffect

sealed class LoginEffect : MviEffect() {
    object LoginSuccess : LoginEffect()
    data class ShowToast(val message: String) : LoginEffect()
}
