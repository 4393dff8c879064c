/*
 * Draws the welcome screen: a full-screen background image with two buttons near the bottom, one
 * leading to the login route and one to the register route. The composable sets the status bar
 * color through a system UI controller. Each button's navigation goes through a small top-level
 * helper that calls navigateSingleTop on the passed NavHostController.
 */
package app.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.elrolor.base.ext.debounceClick
import com.elrolor.base.navigation.NavigationHelper
import com.elrolor.parent.R
import theme.AppColors

@Composable
fun WelcomePage(nav: NavHostController) {
    val systemUiController = rememberSystemUiController()
    // SideEffect runs after every successful composition, so the status bar color is reapplied on
    // each recomposition, not just once.
    SideEffect {
        applyStatusBarColor(systemUiController)
    }

    // Children are drawn in declaration order, so the image declared first sits behind the button
    // row.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {

        // 页面背景
        Image(
            painter = painterResource(id = R.mipmap.icon_welcome_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillWidth
        )

        // 底部按钮
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 100.dp)
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Absolute.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each button takes weight .5f of the width left after the 10dp spacer. On a
            // 360dp-wide screen that is 360 − 2×16 padding − 10 = 318dp, so each button gets
            // 159dp.
            Text(
                text = "已有帐号",
                modifier = Modifier
                    .weight(.5f)
                    .background(Color.White, RoundedCornerShape(4.dp))
                    .padding(vertical = 7.dp)
                    .debounceClick {
                        // Tapping the white button opens the login route.
                        navigateToLogin(nav)
                    },
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = AppColors.textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = "新用户注册",
                modifier = Modifier
                    .weight(.5f)
                    .background(AppColors.buttonColor, RoundedCornerShape(4.dp))
                    .padding(vertical = 7.dp)
                    .debounceClick {
                        // Tapping the button-colored one opens the register route.
                        navigateToRegister(nav)
                    },
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
        }
    }
}

fun applyStatusBarColor(systemUiController: SystemUiController) {
    // darkIcons = false requests light status bar icons over this color.
    systemUiController.setStatusBarColor(
        color = Color(0xFF002043),
        darkIcons = false
    )
}

fun navigateToLogin(nav: NavHostController) {
    // with(NavigationHelper) brings NavigationHelper's members into scope for the
    // navigateSingleTop call on nav.
    with(NavigationHelper) {
        nav.navigateSingleTop("/login")
    }
}

fun navigateToRegister(nav: NavHostController) {
    // Same pattern as navigateToLogin, differing only in the route string.
    with(NavigationHelper) {
        nav.navigateSingleTop("/register")
    }
}
