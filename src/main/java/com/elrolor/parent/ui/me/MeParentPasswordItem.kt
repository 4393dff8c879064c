/*
 * Renders the parent-password row of the Me list and, on tap, raises a flag that asks for the
 * password dialog. The flag is a MutableState owned by the caller. A tap passes it with true to
 * setPasswordDialogFlag, so whichever composable reads the flag shows the dialog. This item only
 * ever sets the flag to true.
 */
package com.elrolor.parent.ui.me

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.elrolor.base.ext.debounceClick
import com.elrolor.parent.R

/**
 * Me page clickable item for the parent password setting; a tap sets [passwordDialogVisible].
 */
internal class MeParentPasswordItem(
    private val passwordDialogVisible: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        MeItem(
            modifier = Modifier.debounceClick {
                // The call sits inside the click lambda, not in the composable body, so
                // recomposing the row never sets the flag again.
                showPasswordDialog(passwordDialogVisible)
            },
            title = stringResource(R.string.system_parent_password_setting),
            iconRes = R.mipmap.icon_parent_passoword,
            rightContent = {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                )
            }
        )
    }

    private fun showPasswordDialog(state: MutableState<Boolean>) {
        setPasswordDialogFlag(state, true)
    }
}
