/*
 * Renders the task-upload row of the Me list and moves to the upload history page when it is
 * tapped. The caller supplies the NavHostController. The click handler passes it, with a fixed
 * route string, to NavigationHelper.navigateSingleTop. The trailing arrow is decorative and has no
 * content description.
 */
package com.elrolor.parent.ui.me

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController

import com.elrolor.base.ext.debounceClick
import com.elrolor.base.navigation.NavigationHelper
import com.elrolor.parent.R

/**
 * Me page clickable item that navigates to the task-upload history page.
 */
internal class MeUploadHistoryItem(
    private val controller: NavHostController,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        MeItem(
            modifier = Modifier.debounceClick {
                navigateToUploadHistory(controller)
            },
            title = stringResource(R.string.task_upload_status),
            iconRes = R.mipmap.icon_job_upload,
            rightContent = {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                )
            }
        )
    }

    private fun navigateToUploadHistory(controller: NavHostController) {
        // The literal route has to name a destination in the controller's graph. Renaming either
        // side alone leaves this tap without a target.
        NavigationHelper.navigateSingleTop(controller, "/uploadhistory")
    }
}
