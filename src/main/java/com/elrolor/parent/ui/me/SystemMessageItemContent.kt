/*
 * Renders the system message row of the Me list as a callable object that holds the
 * NavHostController. Clicking the row navigates to the system message route, and an arrow icon on
 * the right marks the row as leading somewhere.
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
import com.elrolor.base.navigation.NavigationHelper
import com.elrolor.base.ext.debounceClick
import com.elrolor.parent.R

class SystemMessageItemContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope
    ) {
        // The click modifier goes to MeItem as its modifier argument, and the title and icon come
        // from app resources.
        MeItem(
            Modifier.debounceClick {
                // This route string has to name a destination in the graph that navController
                // owns.
                NavigationHelper.navigateSingleTop(
                    navController,
                    "/sysmessage"
                )
            },
            title = stringResource(R.string.system_message),
            iconRes = R.mipmap.icon_system_message,
            rightContent = { Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) }
        )
    }

}
