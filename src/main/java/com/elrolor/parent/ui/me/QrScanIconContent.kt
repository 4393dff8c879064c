/*
 * Wraps a scan icon in an object that implements @Composable () -> Unit, so it fits any composable
 * slot while carrying the NavHostController it needs. Clicking the icon navigates to the QR scan
 * route.
 */
package com.elrolor.parent.ui.me

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.elrolor.base.navigation.NavigationHelper
import com.elrolor.base.ext.debounceClick
import com.elrolor.parent.R

/**
 * 扫码图标，点击跳转扫码页
 */
class QrScanIconContent(private val navController: NavHostController) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Color.Unspecified keeps the mipmap's own colors instead of tinting the icon.
        Icon(
            painterResource(R.mipmap.icon_scan),
            contentDescription = null,
            modifier = Modifier
                .size(22.dp).debounceClick {
                    NavigationHelper.navigateSingleTop(
                        navController,
                        "/qrscan"
                    )
                },
            tint = Color.Unspecified
        )
    }
}
