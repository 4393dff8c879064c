/*
 * Renders the task-completion block of the Me list: an icon title, then a row with the short-term
 * and long-term task counts, then a faint divider. Both counts are read from the shared MeUiState
 * through getUiState on each composition, so a new state value redraws the numbers; the class
 * keeps no state of its own. Each label joins the localized prefix, the raw count and the unit
 * string with no separators, so a shortTaskCount of 3 gives the prefix, then 3, then the unit.
 */
package com.elrolor.parent.ui.me

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elrolor.base.common.ui.IconText
import com.elrolor.parent.R
import theme.AppColors

/**
 * Me page task completion status item.
 *
 * Shows the short-term and long-term task counts.
 */
internal class MeTaskStatusItem(
    private val uiState: State<MeUiState>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val colors = AppColors
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The Column has no padding of its own, so this 12dp gap and the 16dp gap before the
            // divider set the block's vertical spacing.
            Spacer(modifier = Modifier.height(12.dp))
            // Title with icon
            IconText(
                R.mipmap.icon_job_complete,
                stringResource(R.string.task_completion_status),
                textColor = colors.textColor()
            )
            // Both texts use weight(1f), so they split the width left after the 5dp spacer
            // equally. That leaves SpaceBetween no free space to spread, and a long label wraps
            // inside its own half instead of pushing the other one.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Short-term task count
                Text(
                    text = stringResource(R.string.short_term_task) + getUiState(uiState).shortTaskCount + stringResource(R.string.task_unit),
                    modifier = Modifier.weight(1f),
                    color = colors.textColor().copy(alpha = 0.4f),
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.width(5.dp))
                // Long-term task count
                Text(
                    text = stringResource(R.string.long_term_task) + getUiState(uiState).longTaskCount + stringResource(R.string.task_unit),
                    modifier = Modifier.weight(1f),
                    color = colors.textColor().copy(alpha = 0.4f),
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center,
                )
            }
            // The divider below uses black at 5% alpha rather than a theme color, so it does not
            // follow changes to the text color.
            Spacer(modifier = Modifier.height(16.dp))
            HorizontalDivider(
                thickness = 1.dp,
                color = Color.Black.copy(alpha = 0.05f),
            )
        }
    }
}
