/*
 * Shows a screen listing past upload tasks, with each entry's name, file counts, creation time and
 * task type. UploadHistoryPage reads UploadHistoryViewModel's state flow, sends a LoadIntent on
 * first composition, and gives the state's loadState to StateLayout. The body StateLayout receives
 * is a title bar with a back action over a scrolling list built from state.uploadRecords. Every
 * displayed value comes from that state, so the list changes only when the view model publishes a
 * new state.
 */
package com.elrolor.parent.ui.uploadhistory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.upload.batchutil.countCompletedFiles
import app.upload.batchutil.countTotalFiles
import com.elrolor.base.common.ui.StateLayout
import com.elrolor.base.common.ui.TitleBar
import com.elrolor.base.ext.formatTime
import com.elrolor.base.navigation.NavigationHelper
import com.elrolor.parent.R
import theme.AppColors

@Composable
fun UploadHistoryPage(
    nav: NavHostController,
    viewModel: UploadHistoryViewModel = hiltViewModel()
) {
    // The flow is collected only while the lifecycle is at least STARTED, so state emitted while
    // the page is stopped is picked up when it becomes visible again.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Load the upload history once when the page is shown
    LaunchedEffect(Unit) { viewModel.handleIntent(UploadHistoryIntent.LoadIntent) }
    // loadState is passed to StateLayout together with the page body below, and StateLayout
    // decides how the two are shown.
    StateLayout(state = state.loadState) {
        Column(
            modifier = Modifier.fillMaxSize().padding(bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back action goes through NavigationHelper with the same NavHostController that
            // was passed into this page.
            TitleBar(
                title = stringResource(R.string.upload_history),
                titleColor = Color.White,
                onBackClick = { NavigationHelper.back(nav) }
            )
            Spacer(Modifier.height(20.dp))
            // The list fills the rest of the column below the title and spacer, and the shared
            // surface background sits behind all rows.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.surface(), RoundedCornerShape(8.dp))
                    .padding(horizontal = 15.dp)
            ) {
                // Items carry no key, so rows are matched by position, and an empty uploadRecords
                // list leaves only the empty rounded background.
                items(state.uploadRecords) { entity ->
                    Column(modifier = Modifier.padding(vertical = 10.dp)) {
                        // Three children share this Box: the name and count block at the top
                        // start, the time at the bottom end, and the task type at the top end.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.White, RoundedCornerShape(8.dp))
                                .padding(horizontal = 15.dp, vertical = 10.dp)
                        ) {
                            Row(
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .align(Alignment.TopStart),
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                // The 10 dp spacer indents the name and count text from the card's
                                // inner padding.
                                Spacer(Modifier.width(10.dp))
                                Column(
                                    modifier = Modifier.wrapContentWidth(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    Text(
                                        text = entity.taskName,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Bold,
                                        color = AppColors.textPrimary()
                                    )
                                    Spacer(Modifier.height(6.dp))
                                    // The label joins countTotalFiles and countCompletedFiles into
                                    // one string, so a record with 5 files and 3 done shows 5 as
                                    // the total and 3 as uploaded.
                                    Text(
                                        text = "共" + entity.countTotalFiles() + "个 / " + entity.countCompletedFiles() + "已上传",
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Bold,
                                        color = AppColors.textPrimary().copy(alpha = 0.5f)
                                    )
                                }
                            }
                            // createdAt is formatted by the formatTime extension and placed in the
                            // card's bottom-right corner.
                            Text(
                                modifier = Modifier.align(Alignment.BottomEnd),
                                text = "上传时间：" + entity.createdAt.formatTime(),
                                fontSize = 10.sp,
                                color = AppColors.textPrimary().copy(alpha = 0.7f)
                            )
                            // Only taskType 1 maps to the short-term label, and any other value,
                            // such as 0 or 2, shows the long-term label.
                            val typeText = if (entity.taskType == 1) stringResource(R.string.short_term_task)
                            else stringResource(R.string.long_term_task)
                            Text(
                                modifier = Modifier.align(Alignment.TopEnd),
                                text = typeText,
                                fontSize = 10.sp,
                                color = AppColors.textPrimary().copy(alpha = 0.7f)
                            )
                        }
                    }
                }
            }
        }
    }
}
