/*
 * Immutable snapshot of the registration form; every default describes an empty, unagreed, idle
 * form.
 */
package com.elrolor.parent.ui.register

import com.elrolor.base.core.BaseState
import com.elrolor.base.core.ComposeFlags

/**
 * Updates are made through copy(), since every field is a val.
 */
data class RegisterState(
    val phone: String = "",
    val verifyCode: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    val isAgreedProtocol: Boolean = false,
    val loadState: ComposeFlags = ComposeFlags(),
    val startCountDown:Boolean = false
) : BaseState()
