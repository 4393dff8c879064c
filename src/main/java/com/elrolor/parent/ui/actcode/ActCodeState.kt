/*
 * Immutable state for the activation-code screen: load flags, the scanned value, and the text
 * shown once the code is accepted.
 */
package com.elrolor.parent.ui.actcode

import com.elrolor.base.core.BaseState
import com.elrolor.base.core.ComposeFlags

data class ActCodeState(
    val loadState: ComposeFlags = ComposeFlags(),
    val result: String = "",
    val actCode: String = ""
) : BaseState() {
    /**
     * Written out by hand so every constructor field appears in the output.
     */
    override fun toString(): String {
        return "ActCodeState(loadState=$loadState, result=$result, actCode=$actCode)"
    }
}
