/*
 * Renders the authorization-login screen. On first composition it sends the scanned text to
 * ActCodeViewModel as an ActCodeGetIntent, then draws the view model's state. The state's
 * loadState drives StateLayout, a non-empty actCode shows the success icon, and messages from the
 * effect stream become toasts. Back navigation goes through NavigationHelper.
 */
package com.elrolor.parent.ui.actcode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.elrolor.base.common.ui.StateLayout
import com.elrolor.base.common.ui.TitleBar
import com.elrolor.base.navigation.NavigationHelper
import com.elrolor.base.core.UiEvent
import com.elrolor.base.utils.LogUtils
import com.elrolor.base.utils.ToastUtils
import com.elrolor.parent.R

@Composable
fun ActCodePage(
    nav: NavHostController,
    scanResult: String,
    viewModel: ActCodeViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Because this is keyed on Unit, it runs once each time the page enters composition, so a
    // recomposition with a new scanResult does not send the request again.
    LaunchedEffect(Unit) {
        LogUtils.log("ActCodePage", "scanResult: $scanResult")
        viewModel.handleIntent(ActCodeIntent.ActCodeGetIntent(scanResult))
    }
    // A failed request comes back as a one-off message
    LaunchedEffect(Unit) {
        // Only ShowMessage events are acted on, and collection lasts as long as the page stays
        // composed.
        viewModel.effect.collect { if (it is UiEvent.ShowMessage) ToastUtils.show(it.message) }
    }
    // Passes showLoading = false, so StateLayout is not asked to show a loading indicator while
    // the request runs.
    StateLayout(state = state.loadState, showLoading = false, content = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TitleBar(title = stringResource(R.string.authorization_login),
                titleColor = Color.White,
                onBackClick = { NavigationHelper.back(nav) })
            Spacer(Modifier.height(100.dp))
            // 授权成功
            if (state.actCode.isNotEmpty()) {
                // The Unspecified tint keeps the image's own colours, and the null content
                // description means accessibility services do not announce the icon.
                Icon(
                    painter = painterResource(R.mipmap.icon_authorization_success),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(140.dp),
                    tint = Color.Unspecified,
                )
            }

        }
    })
}
