/*
 * Renders the system-message page. The page composable reads the view model's state flow, sends
 * one intent when it first enters composition, and passes the load status to StateLayout. Inside
 * StateLayout, a title bar with back navigation sits above either a rounded card listing each
 * message or an empty placeholder. A private row composable draws each message's title, body and
 * creation time.
 */
package com.elrolor.parent.ui.sysmessage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController

import com.elrolor.base.common.ui.StateLayout
import com.elrolor.base.common.ui.TitleBar
import com.elrolor.base.navigation.NavigationHelper
import com.elrolor.parent.R
import com.elrolor.parent.di.model.SysMessageInfo

import theme.AppColors

@Composable
fun SysMessagePage(
    nav: NavHostController,
    viewModel: SysMessageViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
    // updates made in the background appear once the page is visible again.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Keying on Unit runs this once per entry into composition, not on recomposition, so the Empty
    // intent is not resent by state changes.
    LaunchedEffect(Unit) {
        viewModel.handleIntent(SysMessageEvent.Empty)
    }

    // The title bar sits inside StateLayout's content, so whether it shows outside the loaded
    // state depends on StateLayout.
    StateLayout(state = state.loadState) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题栏
            TitleBar(
                title = stringResource(R.string.system_message),
                titleColor = Color.White,
                onBackClick = {
                    NavigationHelper.back(nav)
                }
            )

            Spacer(modifier = Modifier.height(20.dp))

            // An empty list shows EmptyLayout, so a bare padded card is never drawn.
            if (state.sysMessageList.isNotEmpty()) {
                // Background comes before padding, so the 16dp inset lies inside the rounded card,
                // and wrapContentSize lets the card shrink to its rows.
                LazyColumn(
                    modifier = Modifier
                        .wrapContentSize()
                        .background(
                            AppColors.cardColor(),
                            RoundedCornerShape(8.dp)
                        )
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Rows have no key, so Compose matches them by position when the list changes.
                    items(state.sysMessageList) { item ->
                        SysMessageItem(item)
                    }
                }
            } else {
                // 无数据
                com.elrolor.base.common.ui.EmptyLayout()
            }


        }
    }

}


@Composable
private fun SysMessageItem(info: SysMessageInfo) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(horizontal = 15.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = info.title,
            color = AppColors.textColor(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.align(alignment = Alignment.Start)
        )
        Spacer(modifier = Modifier.height(5.dp))
        // Emphasis steps down across the three lines: title at full alpha, body at 0.8, time at
        // 0.5.
        Text(
            text = info.content,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            color = AppColors.textColor().copy(alpha = 0.8f),
            fontSize = 14.sp
        )

        Spacer(modifier = Modifier.height(5.dp))
        // With fillMaxWidth the Alignment.End modifier has no visible effect; TextAlign.End is
        // what right-aligns the timestamp.
        Text(
            text = info.createtime_text,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.End),
            textAlign = TextAlign.End,
            color = AppColors.textColor().copy(alpha = 0.5f),
            fontSize = 12.sp
        )
    }
}
