/*
 * Holds the login button's content as a reusable composable lambda with a RowScope receiver,
 * matching the content slot of a Material3 Button, and shows the localized login label centered.
 */
package com.elrolor.parent.ui.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.elrolor.parent.R

object LoginComposables {
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.btn_text_login),
            textAlign = TextAlign.Center
        )
    }
}
