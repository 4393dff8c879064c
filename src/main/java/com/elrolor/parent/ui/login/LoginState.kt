/*
 * Login form state holding the entered phone and password, the protocol agreement flag and load
 * flags; by default both fields are empty and agreement is false.
 */
package com.elrolor.parent.ui.login

import com.elrolor.base.core.BaseState
import com.elrolor.base.core.ComposeFlags

data class LoginState(
    val phone: String = "",
    val password: String = "",
    val isAgreedProtocol: Boolean = false,
    val loadState: ComposeFlags = ComposeFlags()
) : BaseState() {

    override fun toString(): String {
        return "LoginState(phone=$phone, password=$password, isAgreedProtocol=$isAgreedProtocol, loadState=$loadState)"
    }
}
