/*
 * NumberPicker shows a scrolling wheel of numbers and passes a choice to onSelected only when the
 * confirm button is tapped. It builds a list of Long values from items, or from 1..max, clamps the
 * incoming value into that list's range, and keeps the current choice in its own state. It owns
 * the LazyListState and hands it to PickerColumn. PickerColumn works out which row sits under the
 * centre band from the scroll position, and each time scrolling stops it sends that index back to
 * update the choice.
 */
package com.elrolor.parent.component

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elrolor.base.ext.debounceClick
import com.elrolor.parent.R
import theme.AppColors

/**
 * 数字选择弹窗组件
 * 
 * 提供数字滚轮选择功能，在用户确认时回调选中的数值。
 * 
 * @param value 当前选中的数值
 * @param onSelected 数值选择回调函数，在用户确认选择时调用
 * @param modifier 修饰符
 * @param max 数字的最大值，默认为30
 * @param items 可选的数字列表，如果提供则优先使用
 * @param selectedColor 选中状态的颜色，默认为主题文字颜色
 * @param unselectedColor 未选中状态的颜色，默认为主题文字颜色的半透明版本
 * 
 */
@Composable
fun NumberPicker(
    value: Long,
    onSelected: (Long) -> Unit,
    modifier: Modifier = Modifier,
    max: Int = 30,
    items: List<Long>? = null,
    selectedColor: Color = MaterialTheme.colorScheme.onSurface,
    unselectedColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
    ) {
    // 处理数字数据，如果提供了items则使用，否则自动生成从1到max的数字列表
    val list = remember(items, max) { items ?: (1..max).map { it.toLong() } }
    // 处理初始值，确保在有效范围内
    val initial = remember(list, value) {
        // The bounds are the list's first and last entries, so with the default 1..30 a value of
        // 45 becomes 30 and 0 becomes 1; an empty list falls back to 1.
        if (list.isEmpty()) 1L else value.coerceIn(list.first(), list.last())
    }
    
    // 选中值状态管理
    val selectedValue = remember { mutableStateOf(initial) }

    // 滚动状态管理，基于选中值的索引
    val index = remember(list, selectedValue.value) {
        val i = list.indexOf(selectedValue.value)
        // A choice that is not in the list starts the wheel at the first value.
        if (i == -1) 0 else i
    }
    // The index is read only when the list state is first created. Two blank rows come first and
    // the box shows five rows, so a first visible index of i puts value i in the centre.
    val scrollState = rememberLazyListState(initialFirstVisibleItemIndex = index)

    Column(modifier = modifier
        .fillMaxWidth()
        .padding(bottom = 20.dp)) {
        // 滚轮数字选择器列
        PickerColumn(
            items = list.map { it.toString() },
            state = scrollState,
            onSelected = { idx -> if (idx < list.size) selectedValue.value = list[idx] },
            selectedColor = selectedColor,
            unselectedColor = unselectedColor,
        )
        Spacer(modifier = Modifier.height(20.dp))
        // 确认按钮，应用选中的数字
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(R.string.confirm),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = AppColors.primary(),
                        shape = RoundedCornerShape(6.dp)
                    )
                    .padding(vertical = 8.dp)
                    .debounceClick {
                        // Sends the choice recorded when scrolling last stopped, not the live
                        // scroll position.
                        onSelected(selectedValue.value)
                    },
                color = Color.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * 数字选择列组件
 * 
 * 提供垂直滚动的数字选择列表，支持缩放、渐变透明度效果。
 * 中心项目会突出显示，两侧项目会逐渐缩小和变透明。
 * 
 * @param items 数字字符串列表
 * @param state 列表滚动状态
 * @param onSelected 数字选择回调函数
 * @param modifier 修饰符
 * @param selectedColor 选中状态的颜色
 * @param unselectedColor 未选中状态的颜色
 * 
 */
@Composable
fun PickerColumn(
    items: List<String>,
    state: LazyListState,
    onSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    selectedColor: Color = Color.Red,
    unselectedColor: Color = Color.Red.copy(alpha = 0.6f),
) {
    // The row height matches the 40dp highlight band, so the 200dp box holds five rows: two above
    // the centre row and two below it.
    val itemHeightDp = 40.dp
    val density = LocalDensity.current
    val itemHeight = remember { with(density) { itemHeightDp.toPx() } }
    // 根据滚动位置计算处于中间的数字索引
    val centerIndex = remember(items) {
        // derivedStateOf makes readers recompose only when the computed index changes, not on
        // every scrolled pixel.
        derivedStateOf {
            // The offset lies within the first visible row, so the division normally adds 0. For
            // example, index 3 with a 30px offset and 105px rows gives 3.
            val scroll = state.firstVisibleItemIndex +
                     (state.firstVisibleItemScrollOffset / itemHeight).toInt()
                if (items.isEmpty()) 0 else scroll.coerceIn(0, items.size - 1)
        }
    }

    // Restarts whenever scrolling starts or stops, and also on first composition, which reports
    // the starting centre row.
    LaunchedEffect(state.isScrollInProgress) {
        if (!state.isScrollInProgress && centerIndex.value in items.indices) {
            onSelected(centerIndex.value)
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(200.dp)
    ) {
        // Snapping leaves a whole row at the top after a fling, which keeps a full row under the
        // centre band.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = state,
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = rememberSnapFlingBehavior(state)
        ) {
            // 上下各两个占位项，使首尾数字也能滚动到中间
            items(2) { PickerTopPadding(itemHeightDp)(this, it) }

            items(items.size) {
                // Each row gets the State itself, so it restyles as the centre moves without the
                // list being rebuilt.
                PickerItem(centerIndex, items, selectedColor, unselectedColor, itemHeightDp)(this, it)
            }

            items(2) { PickerBottomPadding(itemHeightDp)(this, it) }
        }

        // 中间高亮背景层
        val currentTheme = AppColors.primary()
        // Drawn after the list, so it sits on top; the half-transparent fill lets the centred
        // number show through.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(horizontal = 20.dp)
                .align(Alignment.Center)
                .background(currentTheme.copy(alpha = 0.5f), RoundedCornerShape(10.dp))
        )
    }
}
