/*
 * Shows a white "save" label. A click sends UploadVideoIntent.RetryIntent to the view model's
 * handleIntent and carries no data of its own, so the view model's handling of that intent decides
 * what happens.
 */
package com.elrolor.parent.ui.uploadvideo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.elrolor.base.ext.debounceClick
import com.elrolor.parent.R

internal class SaveButtonContent(
    private val viewModel: UploadVideoViewModel
) {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(id = R.string.save),
            modifier = Modifier.debounceClick {
                viewModel.handleIntent(UploadVideoIntent.RetryIntent)
            },
            color = Color.White,
            fontSize = 14.sp
        )
    }
}
