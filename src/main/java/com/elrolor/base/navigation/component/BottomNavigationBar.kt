/*
 * Draws a Material 3 navigation bar with one item per TabData. The item whose index equals
 * selectedIndex is marked selected and shows its selectedIconRes. A click only reports its index,
 * so the caller must update selectedIndex and do the navigation.
 */
package com.elrolor.base.navigation.component

import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elrolor.base.navigation.model.TabData

/** The bottom tab bar: one item per tab, the selected one with its selected icon. */
@Composable
fun BottomNavigationBar(
    tabs: List<TabData>,
    selectedIndex: Int,
    onTabClick: (Int) -> Unit,
    containerColor: Color,
    contentColor: Color,
    indicatorColor: Color
) {
    NavigationBar(containerColor = containerColor, contentColor = contentColor) {
        // An index outside tabs selects no item, and clicking the selected item still calls
        // onTabClick.
        tabs.forEachIndexed { index, tab ->
            val selected = index == selectedIndex
            // Icons keep their drawables' own colours. Selected labels take contentColor and the
            // others are gray. The indicator is indicatorColor at 15% alpha.
            NavigationBarItem(
                selected = selected,
                onClick = { onTabClick(index) },
                icon = {
                    Icon(
                        painter = painterResource(if (selected) tab.selectedIconRes else tab.iconRes),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                },
                label = { Text(stringResource(tab.titleRes)) },
                colors = NavigationBarItemDefaults.colors(
                    selectedTextColor = contentColor,
                    unselectedTextColor = Color.Gray,
                    indicatorColor = indicatorColor.copy(alpha = 0.15f)
                )
            )
        }
    }
}
