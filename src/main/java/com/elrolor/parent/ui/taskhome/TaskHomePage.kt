/*
 * Renders the task home screen from TaskHomeViewModel's state and reacts to its one-off effect
 * events. On entry it sends InitIntent, then shows the short-term and long-term subject lists as
 * fixed grids; tapping a subject navigates to a task route. The update dialog's confirm action
 * sends DownloadApkIntent, and the download dialog shows progress. When an InstallApkEvent arrives
 * without install permission, the screen stores the path, opens settings, rechecks the permission
 * on return and lets the permission-keyed effect finish the install.
 */
package com.elrolor.parent.ui.taskhome

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.elrolor.base.common.ui.DownLoadDialog
import com.elrolor.base.common.ui.StateLayout
import com.elrolor.base.common.ui.TitleBar
import com.elrolor.base.common.ui.UpdateVersionDialog
import com.elrolor.base.ext.debounceClick
import com.elrolor.base.navigation.NavigationHelper
import com.elrolor.base.network.model.Subject
import com.elrolor.base.utils.ApkUtils
import com.elrolor.base.utils.LogUtils
import com.elrolor.base.utils.ToastUtils
import com.elrolor.parent.R
import image.CommonCoilImage
import theme.AppColors
import java.io.File

@Composable
fun TaskHomePage(
    nav: NavHostController,
    viewModel: TaskHomeViewModel = hiltViewModel()
) {
    // Collected in a lifecycle-aware way, so each new state recomposes the screen, and the
    // permission effect reads whatever apkFilePath is current when it runs.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // 管理权限状态
    val hasInstallPermission = remember {
        // This is computed once when the screen enters composition and is not rechecked on resume.
        // After that, only the settings launcher callback refreshes it.
        mutableStateOf(context.packageManager.canRequestPackageInstalls())
    }

    // 跳转到设置页面申请安装权限的回调，返回后刷新权限状态
    val settingLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        // Writing a value that differs from the old one restarts the permission-keyed
        // LaunchedEffect. If the user comes back still without permission, the value stays false
        // and nothing reruns.
        hasInstallPermission.value = context.packageManager.canRequestPackageInstalls()
    }

    // 安装APK的回调
    val installLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        // 对返回结果不作处理
    }

    // Keyed on the permission flag, so this runs on first composition and again each time the flag
    // changes, such as when it turns true after returning from settings. It installs from
    // state.apkFilePath, which is set only by UpdateApkFilePathIntent before the permission
    // request, so there is nothing to install until then.
    LaunchedEffect(hasInstallPermission.value) {
        // Both checks are needed. On first composition with permission already granted but no
        // stored path, the empty-path check stops an install of a nonexistent file.
        if (hasInstallPermission.value && state.apkFilePath.isNotEmpty()){//获得权限后再次尝试安装
            LogUtils.log("检查权限", "hasInstallPermission:${hasInstallPermission.value}")
            // 安装APK文件
            ApkUtils.installApk(
                context, File(state.apkFilePath), installLauncher
            )
        }
    }

    // Keyed on Unit, so InitIntent is sent each time this screen enters composition, including
    // when the user navigates back to it, and not on later recompositions.
    LaunchedEffect(Unit) {
        viewModel.handleIntent(TaskHomeIntent.InitIntent)
    }

    // 订阅事件Flow
    LaunchedEffect(Unit) {
        // This collection suspends for as long as the screen stays in composition, so events are
        // handled only while it is shown.
        viewModel.effect.collect { event ->
            when (event) {
                is TaskEvent.ToastEvent -> {
                    ToastUtils.show(event.msg)
                }
                is TaskEvent.InstallApkEvent -> {
                    // 安装APK文件
                    val apkFilePath = event.apkFilePath
                    // This reads the MutableState object itself rather than a captured Boolean, so
                    // it sees the permission as it is when the event arrives, not as it was at the
                    // first composition.
                    if (hasInstallPermission.value) {
                        // This direct path installs by path string, while the post-settings path
                        // at the permission effect builds a File from state.apkFilePath. Both hand
                        // installLauncher to ApkUtils.
                        ApkUtils.installApkFromPath(
                            context, apkFilePath, installLauncher
                        )
                    } else {
                        // 更新APK文件路径
                        viewModel.handleIntent(TaskHomeIntent.UpdateApkFilePathIntent(apkFilePath))
                        // 申请权限
                        ApkUtils.requestInstallPermission(context, settingLauncher)
                    }
                }
            }
        }
    }

    // The content is drawn inside StateLayout using the view model's load state, with
    // pull-to-refresh turned off. The dialogs below sit outside it, so they can appear whatever
    // the load state is.
    StateLayout(
        state = state.loadState,
        enableRefresh = false,
    ) {
        // 内容区域
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题
            TitleBar(
                title = stringResource(R.string.select_task),
                titleColor = Color.White,
                showBack = false
            )

            // This fixed gap separates the title bar from the scrollable sections.
            Spacer(modifier = Modifier.height(30.dp))

            // 二级标题和内容容器（可滚动）
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 短期专项任务
                if (state.shortDisciplines.isNotEmpty()) {
                    // The route is "/task/<type>/<encoded name>/<id>", with type 1 for short-term
                    // subjects. For example, name "Math A" with id 5 gives "/task/1/Math%20A/5".
                    // Encoding keeps a name that contains "/" from splitting into extra route
                    // segments.
                    TaskSection(title = stringResource(R.string.short_term_task),
                        disciplines = state.shortDisciplines,
                        onDisciplineClick = {
                            // 使用NavigationHelper进行导航
                            val route = "/task/1/${Uri.encode(it.name)}/${it.id}"

                            NavigationHelper.navigateSingleTop(
                                navController = nav, route = route
                            )
                        })

                }
                // This gap is always added, even when the short-term section is hidden because its
                // list is empty.
                Spacer(modifier = Modifier.height(16.dp))
                // 长期专项任务
                if (state.longDisciplines.isNotEmpty()) {
                    // This uses the same route shape as the short-term section, but with type 2.
                    TaskSection(title = stringResource(R.string.long_term_task),
                        disciplines = state.longDisciplines,
                        onDisciplineClick = {
                            // 使用NavigationHelper进行导航
                            val route = "/task/2/${Uri.encode(it.name)}/${it.id}"

                            NavigationHelper.navigateSingleTop(
                                navController = nav, route = route
                            )
                        })
                }
            }
        }
    }

    // 更新版本弹窗
    UpdateVersionDialog(
        show = state.showUpdateVersionDialog,
        message = state.versionInfo?.content,
    ) {
        // 开始下载APK
        viewModel.handleIntent(TaskHomeIntent.DownloadApkIntent)
    }

    // 下载弹窗
    DownLoadDialog(
        show = state.showDownloadDialog, progress = state.downloadProgress
    )
}

/**
 * 任务区域组件
 */
@Composable
fun TaskSection(
    title: String, disciplines: List<Subject>, onDisciplineClick: (Subject) -> Unit
) {
    // This outer row has only one child, so SpaceBetween leaves the icon and title group at the
    // start edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and title are grouped at their natural width so they stay together on the left.
        Row(
            modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // 标题图标
            Icon(
                painter = painterResource(id = R.mipmap.icon_task_label),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.Unspecified
            )

            // This sets a fixed 7dp gap between the label icon and the title text.
            Spacer(modifier = Modifier.width(7.dp))

            // 任务区域标题
            Text(
                text = title,
                color = Color.White,
                fontSize = 12.sp,
            )
        }
    }

    // 学科矩阵
    Spacer(modifier = Modifier.height(12.dp))
    // The full list is passed on unchanged. DisciplineGrid decides how many of the subjects are
    // actually drawn.
    DisciplineGrid(
        disciplines = disciplines,
        onDisciplineClick = onDisciplineClick
    )
}

/**
 * 学科矩阵组件
 * 两行，每行6个元素
 */
@Composable
fun DisciplineGrid(
    disciplines: List<Subject>,
    onDisciplineClick: (Subject) -> Unit
) {
    // The grid is a white rounded card. Each row below is spaced 12dp apart, and that gap applies
    // even to a row that holds only empty cells.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 22.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 两行，每行6个
        repeat(2) { rowIndex ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The flat index is row times 6 plus column, so row 1, column 2 maps to index 8.
                // Indices only go up to 11, which means at most 12 subjects are drawn; with 14
                // subjects, the last two are not shown.
                repeat(6) { colIndex ->
                    val index = rowIndex * 6 + colIndex
                    // Every one of the 12 cells takes weight 1, so each is a sixth of the row
                    // whether it holds a subject or not. With 3 subjects, row 0 has 3 items and 3
                    // empty boxes, and row 1 is entirely empty.
                    if (index < disciplines.size) {
                        // The subject is looked up only after the bounds check above, so a short
                        // list cannot cause an index error.
                        val discipline = disciplines[index]
                        DisciplineItem(
                            discipline = discipline,
                            modifier = Modifier.weight(1f).debounceClick {
                                onDisciplineClick(discipline)
                            }
                        )
                    } else {
                        // 空位，占位保持布局对齐
                        Box(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * 学科项组件
 * 显示icon和文字
 */
@Composable
fun DisciplineItem(
    discipline: Subject,
    modifier: Modifier = Modifier
) {
    // The caller's modifier, which carries the cell weight and the click handler, comes first.
    // wrapContentWidth is then applied inside that cell, so the icon and name sit centered within
    // it.
    Column(
        modifier = modifier.wrapContentWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 学科图标
        CommonCoilImage(
            model = discipline.image,
            contentDescription = null,
            modifier = Modifier.size(36.dp)
        )

        // 学科名称
        Text(
            text = discipline.name, color = AppColors.textColor, fontSize = 10.sp
        )
    }
}
