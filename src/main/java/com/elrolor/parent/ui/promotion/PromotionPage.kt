/*
 * Builds the promotion tab's screen as a composable lambda: a title bar above a white rounded card
 * that holds a picture and a block of text. The single PromotionPage is created on the first read
 * of instance, and getPromotionPage hands back the content lambda, which must be invoked from a
 * composition. The page keeps no state and reads only resources.
 */
package com.elrolor.parent.ui.promotion

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elrolor.base.common.ui.TitleBar
import com.elrolor.parent.R
import theme.AppColors

/** The promotion tab (R.string.hire): the promotion picture and text. */
class PromotionPage {
    /**
     * Each call returns a new lambda with no parameters. Everything it shows comes from string and
     * image resources.
     */
    fun getPromotionPage(): @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            TitleBar(title = stringResource(R.string.hire), titleColor = Color.White, showBack = false)
            Spacer(modifier = Modifier.height(20.dp))
            // Padding before fillMaxWidth insets the card 15dp from each side. The 24dp padding
            // after background spaces the content inside the white area.
            Column(
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(8.dp))
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Image(painter = painterResource(R.mipmap.icon_promotion), contentDescription = null, modifier = Modifier.size(120.dp))
                Text(text = stringResource(R.string.promotion_content), color = AppColors.textColor, fontSize = 14.sp)
            }
        }
    }

    companion object {
        /**
         * lazy creates the instance once, on first access, and synchronizes that creation by
         * default.
         */
        val instance by lazy { PromotionPage() }
    }
}
