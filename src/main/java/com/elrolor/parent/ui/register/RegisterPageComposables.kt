/*
 * Holds a reusable composable lambda that can serve as a row's content and shows the localized
 * register label with centered text; it is kept as a value rather than a function.
 */
package com.elrolor.parent.ui.register

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.elrolor.parent.R

object RegisterPageComposables {

    val buttonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.btn_text_register),
            textAlign = TextAlign.Center
        )
    }
}
