/*
 * Builds the screen for creating a task from picked videos, folders and cover images, along with
 * the picker helpers it uses. UpLoadVideoPage reads UI state from UploadVideoViewModel and turns
 * taps and picker results into UploadVideoIntent messages. It also reacts to UploadVideoEffect
 * events by showing toasts or opening the password dialog. Each of the three remember*Picker
 * functions returns a launcher lambda: it checks media permission, asks for it when missing, opens
 * the system document picker and hands the chosen Uri back through a callback. VideoTaskItem and
 * AddTaskItem draw the list rows, and CircularBackgroundText sizes a round badge from its measured
 * text.
 */
package com.elrolor.parent.ui.uploadvideo

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.elrolor.base.common.ui.TitleBar
import com.elrolor.base.common.ui.IconText
import com.elrolor.base.common.ui.StateLayout
import com.elrolor.base.common.ui.InputDialog
import com.elrolor.base.ext.debounceClick
import com.elrolor.base.navigation.NavigationHelper
import com.elrolor.base.utils.LogUtils
import com.elrolor.parent.R
import com.elrolor.parent.di.model.VideoTaskInfo
import com.elrolor.parent.component.ComponentTextField
import input.InputType
import theme.AppColors

/**
 * The route arguments seed the ViewModel once through InitDataIntent. After that, the screen
 * renders from viewModel.state, except for disciplineName, which is shown as passed, and taskName,
 * whose emptiness is handed to the name field.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UpLoadVideoPage(
    nav: NavHostController,
    taskType: Int,
    taskId: Int,
    coverImage: String,
    taskName: String,
    disciplineName: String,
    disciplineId: Int,
    viewModel: UploadVideoViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes when the screen is visible again, so it then picks up the latest state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The effect collector below captures this context for its toasts and for its string lookup
    // outside composition.
    val context = LocalContext.current
    
    // State for the password dialog and the picker sheet
    var showInputDialog by remember { mutableStateOf(false) }
    // This flag only controls whether the ModalBottomSheet further down is in composition. The add
    // row's icon sets it, and each sheet action or dismissal clears it.
    var showSheet by remember { mutableStateOf(false) }

    // skipPartiallyExpanded = false lets the sheet rest half open. confirmValueChange returns
    // true, so every drag or swipe to a new state is accepted, including hiding.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false,
        confirmValueChange = { true }
    )

    // The picker delivers null when the user backs out, so the let guard sends an intent only for
    // a real selection.
    val pickVideoLauncher = rememberVideoPicker { uri ->
        uri?.let { viewModel.handleIntent(UploadVideoIntent.UpdateVideoTaskIntent(it)) }
    }

    // Cover images go to the ViewModel as UpdateCoverIntent. This launcher is handed to
    // AddTaskItem's secondary text, not to the sheet.
    val pickCoverLauncher = rememberImagePicker { uri ->
        uri?.let { viewModel.handleIntent(UploadVideoIntent.UpdateCoverIntent(it)) }
    }

    // A folder pick yields a document tree Uri rather than a single file's Uri, and it reaches the
    // ViewModel through its own intent.
    val pickFolderLauncher = rememberFolderPicker { uri ->
        uri?.let { viewModel.handleIntent(UploadVideoIntent.UpdateVideoFolderIntent(it)) }
    }

    // Observe one-off events
    LaunchedEffect(Unit) {
        // Because the effect is keyed on Unit, this collector starts once when the page enters
        // composition and is cancelled when the page leaves it.
        viewModel.effect.collect { event ->
            when (event) {
                is UploadVideoEffect.ShowToast -> {
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                }
                is UploadVideoEffect.NavigateBackEffect -> {
                    // NavigateBackEffect does not navigate anywhere. It only opens the password
                    // dialog, whose confirm hides the dialog and sends
                    // VerifySecurityPasswordIntent with the typed text.
                    showInputDialog = true
                }
                is UploadVideoEffect.DismissEffect -> {
                    // The string is read through context.resources because this code runs in a
                    // coroutine outside composition, where stringResource cannot be called.
                    Toast.makeText(context, context.resources.getString(R.string.task_submitted), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // Initialize data
    LaunchedEffect(Unit) {
        // This runs once per entry into composition, so later changes to the route arguments do
        // not re-send InitDataIntent.
        viewModel.handleIntent(UploadVideoIntent.InitDataIntent(taskType, taskId, disciplineId, taskName))
    }

    // The password dialog and the picker sheet are declared outside StateLayout, so its handling
    // of state.loadState does not govern them.
    StateLayout(state = state.loadState, showLoading = false) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TitleBar(
                title = stringResource(R.string.create_new_task),
                titleColor = Color.White,
                onBackClick = { NavigationHelper.back(nav) },
                content = {
                    Text(
                        modifier = Modifier
                            .background(
                                Color(0xFF425AFB).copy(alpha = 0.5f),
                                shape = androidx.compose.foundation.shape.RoundedCornerShape(6.dp),
                            )
                            .padding(
                                horizontal = 13.dp,
                                vertical = 5.dp,
                            )
                            .clickable {
                                // The Save label sends RetryIntent with no arguments, so whatever
                                // gets saved comes from the ViewModel's own state.
                                viewModel.handleIntent(UploadVideoIntent.RetryIntent)
                            },
                        text = stringResource(R.string.save),
                        color = Color(0xFFFFFFFF),
                        fontSize = 14.sp,
                    )
                },
            )

            Spacer(
                modifier = Modifier.height(
                    16.dp,
                ),
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconText(
                    R.mipmap.icon_discipline,
                    disciplineName,
                    textSize = 16,
                    textColor = Color.White,
                )

                Text(
                    text = if (state.taskType == 1) {
                        stringResource(R.string.short_term_task)
                    } else {
                        stringResource(R.string.long_term_task)
                    },
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 12.sp,
                )
            }

            Spacer(
                modifier = Modifier.height(
                    12.dp,
                ),
            )

            // This white card holds the task name field and the running task count.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Color.White,
                        shape = androidx.compose.foundation.shape.RoundedCornerShape(6.dp),
                    )
                    .padding(
                        horizontal = 12.dp,
                        vertical = 12.dp,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .align(Alignment.CenterVertically),
                    ) {
                        // Each edit goes to the ViewModel as UpdateTaskNameIntent and comes back
                        // through state.taskName, so the field only ever shows what the ViewModel
                        // has stored.
                        ComponentTextField(
                            state.taskName,
                            { viewModel.handleIntent(UploadVideoIntent.UpdateTaskNameIntent(it)) },
                            InputType.TEXT,
                            stringResource(R.string.hint_task_name),
                            Int.MAX_VALUE,
                            16f,
                            14f,
                            Modifier
                                .fillMaxWidth(0.6f)
                                .height(40.dp),
                            taskName.isEmpty(),
                        )

                        Spacer(
                            modifier = Modifier.height(
                                14.dp,
                            ),
                        )

                        // The count adds the existing tasks to the rows picked on this screen: a
                        // state.taskCount of 3 with two entries in videoTaskInfo shows 5.
                        Text(
                            text = stringResource(
                                R.string.total_count_with_type,
                                state.taskCount + state.videoTaskInfo.size,
                                stringResource(R.string.small_task),
                            ),
                            modifier = Modifier
                                .border(
                                    1.dp,
                                    Color(0xFFE5E5E5),
                                    shape = androidx.compose.foundation.shape.RoundedCornerShape(6.dp),
                                )
                                .padding(
                                    4.dp,
                                ),
                            fontSize = 14.sp,
                            style = TextStyle(
                                color = Color.LightGray,
                                fontSize = 10.sp,
                            ),
                        )
                    }
                }
            }

            Spacer(
                modifier = Modifier.height(
                    16.dp,
                ),
            )

            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(
                    12.dp,
                ),
            ) {
                // No key is given, so rows are identified by list position, and inserting or
                // removing an entry re-binds every row after it.
                items(state.videoTaskInfo) { videoTaskInfo ->
                    VideoTaskItem(videoTaskInfo = videoTaskInfo)
                }

                // The add row is always the last item, so it still appears when videoTaskInfo is
                // empty.
                item {
                    // Tapping the icon box opens the video/folder sheet, while tapping the
                    // secondary text starts the cover image picker directly.
                    AddTaskItem(onClick = { showSheet = true }, onImageClick = pickCoverLauncher)
                }
            }
        }
    }

    // Password input dialog
    InputDialog(
        showDialog = showInputDialog,
        title = stringResource(R.string.label_pwd),
        hint = stringResource(R.string.password),
        maxLength = 20,
        confirmColor = Color(0xFF5BCFA1),
        onConfirm = { pwd ->
            showInputDialog = false
            viewModel.handleIntent(UploadVideoIntent.VerifySecurityPasswordIntent(pwd))
        },
        onDismissRequest = {
            showInputDialog = false
        },
    )

    // The sheet exists only while showSheet is true. Dismissing it by swipe or by an outside tap
    // runs onDismissRequest, which clears the flag.
    if (showSheet) {
        ModalBottomSheet(
            onDismissRequest = { showSheet = false },
            sheetState = sheetState,
            shape = androidx.compose.foundation.shape.RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            dragHandle = null,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.select_video),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp)
                        .debounceClick {
                            // The flag is cleared before the picker call, so the sheet leaves
                            // composition even when the picker ignores the tap because another
                            // request of its own is still open.
                            showSheet = false
                            pickVideoLauncher()
                        },
                    color = AppColors.primary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center
                )
                HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = AppColors.primary.copy(alpha = 0.5f))
                
                Text(
                    text = stringResource(R.string.select_folder),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp)
                        .debounceClick {
                            // This follows the same order as the video action: close the sheet,
                            // then start the folder picker.
                            showSheet = false
                            pickFolderLauncher()
                        },
                    color = AppColors.primary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center
                )
                HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = AppColors.primary.copy(alpha = 0.5f))
                
                Text(
                    text = stringResource(R.string.cancel),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp)
                        .debounceClick { showSheet = false },
                    color = AppColors.primary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center
                )
            }
        }
    }
}

/**
 * One row per task. A picked video (one with a uri) renders a video row with a play icon and a
 * conversion status. Any other row renders an upload icon and a file-count badge.
 */
@Composable
private fun VideoTaskItem(videoTaskInfo: VideoTaskInfo) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color.White.copy(alpha = 0.5f),
                shape = androidx.compose.foundation.shape.RoundedCornerShape(6.dp),
            )
            .padding(
                12.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(
                    68.dp,
                    47.dp,
                )
                .background(
                    color = Color(0xFFDCE5FA),
                    shape = androidx.compose.foundation.shape.RoundedCornerShape(
                        4.dp,
                    ),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The Uri is compared with Uri.EMPTY rather than with null, so a row without a picked
            // video must carry Uri.EMPTY to get the upload icon instead of the play icon.
            if (videoTaskInfo.videoUri != Uri.EMPTY) {
                Image(
                    painter = painterResource(R.mipmap.icon_play_ing),
                    contentDescription = null,
                    modifier = Modifier.size(
                        16.dp,
                    ),
                    contentScale = ContentScale.Fit,
                )
            } else {
                Image(
                    painter = painterResource(R.mipmap.icon_upload),
                    contentDescription = null,
                    modifier = Modifier.size(
                        16.dp,
                    ),
                    contentScale = ContentScale.Fit,
                )
            }
        }

        Spacer(
            modifier = Modifier.width(
                18.dp,
            ),
        )

        Column(
            modifier = Modifier,
        ) {
            Text(
                text = videoTaskInfo.videoName,
                color = AppColors.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            Spacer(
                modifier = Modifier.height(
                    4.dp,
                ),
            )

            // This is the same Uri.EMPTY test as the thumbnail above, so the icon and the status
            // line always agree on whether a row is a video row.
            if (videoTaskInfo.videoUri != Uri.EMPTY) {
                // For video rows, an uploaded video (its URL known) shows the green "converted" status.
                // One not uploaded yet shows the grey "uploading" status.
                if (videoTaskInfo.uploadedVideoUrl.isNotEmpty()) {
                    Row(
                        modifier = Modifier
                            .background(
                                Color.White,
                                shape = androidx.compose.foundation.shape.RoundedCornerShape(
                                    2.dp,
                                ),
                            )
                            .padding(
                                horizontal = 4.dp,
                                vertical = 2.dp,
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Spacer(
                            modifier = Modifier
                                .size(
                                    6.dp,
                                )
                                .background(
                                    color = Color(0xFF52C41A),
                                    shape = androidx.compose.foundation.shape.CircleShape,
                                ),
                        )

                        Spacer(
                            modifier = Modifier.width(
                                4.dp,
                            ),
                        )

                        Text(
                            text = stringResource(R.string.video_converted_once),
                            color = Color(0xFF425AFB),
                            fontSize = 10.sp,
                        )
                    }
                } else {
                    Row(
                        modifier = Modifier
                            .background(
                                Color.White,
                                shape = androidx.compose.foundation.shape.RoundedCornerShape(
                                    2.dp,
                                ),
                            )
                            .padding(
                                horizontal = 4.dp,
                                vertical = 2.dp,
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Spacer(
                            modifier = Modifier
                                .size(
                                    6.dp,
                                )
                                .background(
                                    color = Color.LightGray,
                                    shape = androidx.compose.foundation.shape.CircleShape,
                                ),
                        )

                        Spacer(
                            modifier = Modifier.width(
                                4.dp,
                            ),
                        )

                        Text(
                            text = stringResource(R.string.uploading_video),
                            color = AppColors.primary,
                            fontSize = 10.sp,
                        )
                    }
                }
            } else {
                // A non-video row shows its id, formatted into the file_tasks string, inside a
                // round badge sized to that text.
                CircularBackgroundText(
                    text = stringResource(R.string.file_tasks, videoTaskInfo.id),
                )
            }
        }
    }
}

/**
 * The row repeats VideoTaskItem's 68 x 47 dp thumbnail box and 18 dp gap, so the add row lines up
 * with the task rows above it.
 */
@Composable
private fun AddTaskItem(onClick: () -> Unit, onImageClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color.White,
                shape = androidx.compose.foundation.shape.RoundedCornerShape(6.dp),
            )
            .padding(
                12.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(
                    68.dp,
                    47.dp,
                )
                .border(
                    1.dp,
                    Color(0xFFDCE5FA),
                    shape = androidx.compose.foundation.shape.RoundedCornerShape(
                        4.dp,
                    ),
                )
                .debounceClick { onClick() },
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(R.mipmap.icon_add),
                contentDescription = null,
                modifier = Modifier.size(
                    16.dp,
                ),
                contentScale = ContentScale.Fit,
            )
        }

        Spacer(
            modifier = Modifier.width(
                18.dp,
            ),
        )

        Column(
            modifier = Modifier,
        ) {
            Text(
                text = stringResource(R.string.add_new_task),
                color = AppColors.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            Spacer(
                modifier = Modifier.height(
                    4.dp,
                ),
            )

            // The task's cover image is picked here
            Text(
                text = stringResource(R.string.select_images_or_videos),
                modifier = Modifier.debounceClick { onImageClick() },
                color = AppColors.primary,
                fontSize = 10.sp,
            )
        }
    }
}

/**
 * Draws text centred in a circle whose diameter comes from the text's own measured box, so short
 * and long labels both fit.
 */
@Composable
fun CircularBackgroundText(
    text: String,
    backgroundColor: Color = AppColors.primary.copy(alpha = 0.5f),
    textColor: Color = Color.White,
) {
    // The measurer is remembered across recompositions, so measuring below does not create a new
    // one each frame.
    val textMeasurer = rememberTextMeasurer()
    val textLayoutResult =
        remember(text) {
            // The measured style must match the 12 sp bold Text drawn below; otherwise the circle
            // would be sized for different glyphs.
            textMeasurer.measure(
                text = text,
                style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold),
            )
        }

    val boxSize =
        with(LocalDensity.current) {
            // The larger side sets the diameter. At density 2, a 40 x 16 px layout gives 40 px,
            // which is 20 dp, and adding 30 dp makes a 50 dp box.
            val maxDimension = maxOf(textLayoutResult.size.width, textLayoutResult.size.height)
            // The 6 dp padding below is taken from this diameter, so in that example 38 dp are
            // left for the 20 dp of text.
            maxDimension.toDp() + 30.dp
        }

    Box(
        modifier =
            Modifier
                .size(boxSize)
                .background(backgroundColor, CircleShape)
                .padding(6.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

// Media read permissions are only checked from Android 13 (API 33) on.
fun hasMediaPermission(context: Context): Boolean {
    // Both the image and the video read permissions must be granted; holding only one of them
    // counts as missing.
    if (Build.VERSION.SDK_INT >= 33) {
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_VIDEO") == PackageManager.PERMISSION_GRANTED
    }
    return true
}

/**
 * Returns the single permission the pickers request when hasMediaPermission reports access as
 * missing. On API 33 and above, that is the image permission.
 */
fun mediaPermission(): String {
    if (Build.VERSION.SDK_INT >= 33) {
        return "android.permission.READ_MEDIA_IMAGES"
    }
    return "android.permission.READ_EXTERNAL_STORAGE"
}

/**
 * Returns a launcher lambda that is kept across recompositions. The caller invokes it to start an
 * image pick, and the selection arrives later through onPick.
 */
@Composable
fun rememberImagePicker(onPick: (Uri?) -> Unit): () -> Unit {
    val context = LocalContext.current
    // isLaunching blocks repeat taps. Both result callbacks clear it, so a cancelled pick or a
    // denied permission re-enables the launcher.
    var isLaunching by remember { mutableStateOf(false) }

    // OpenDocument lets the user choose from any document provider, filtered by the MIME types
    // passed to launch.
    val documentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        isLaunching = false
        if (uri != null) {
            try {
                // A persistable grant keeps read access to the Uri after the app restarts.
                // Providers that do not offer one make this call throw SecurityException.
                context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } catch (e: Exception) {
                // A failed grant is only logged, and onPick still receives the Uri, which stays
                // readable under the temporary grant the picker gave.
                LogUtils.error("UpLoadVideoPage", "Failed to take persistable uri permission", e)
            }
        }
        // onPick is called for null too, which is how a caller learns that the pick was cancelled.
        onPick(uri)
    }

    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        isLaunching = false
        if (granted) {
            // When permission is granted, the picker opens straight away. When it is denied,
            // nothing opens and onPick is never called.
            documentLauncher.launch(arrayOf("image/*"))
        }
    }

    // Ignores taps while a picker or permission request is already open
    return remember {
        {
            // The lambda is created once but reads isLaunching through its state delegate, so
            // every call sees the current value.
            if (!isLaunching) {
                isLaunching = true
                // If permission is already held, which is always the case below API 33, the picker
                // opens directly. Otherwise the permission request comes first, and the flow
                // continues in permissionLauncher's callback.
                if (hasMediaPermission(context)) {
                    documentLauncher.launch(arrayOf("image/*"))
                } else {
                    permissionLauncher.launch(mediaPermission())
                }
            }
        }
    }
}

@Composable
fun rememberVideoPicker(onPick: (Uri?) -> Unit): () -> Unit {
    val context = LocalContext.current
    var isLaunching by remember { mutableStateOf(false) }

    val documentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        isLaunching = false
        if (uri != null) {
            try {
                // The grant here persists read access to the chosen video, so the ViewModel can
                // reopen it after a restart when the provider allows it.
                context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } catch (e: Exception) {
                LogUtils.error("UpLoadVideoPage", "Failed to take persistable uri permission", e)
            }
        }
        onPick(uri)
    }

    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        isLaunching = false
        if (granted) {
            // Once the permission is granted, the video picker opens without a second tap.
            documentLauncher.launch(arrayOf("video/*"))
        }
    }

    // Ignores taps while a picker or permission request is already open
    return remember {
        {
            if (!isLaunching) {
                isLaunching = true
                if (hasMediaPermission(context)) {
                    documentLauncher.launch(arrayOf("video/*"))
                } else {
                    permissionLauncher.launch(mediaPermission())
                }
            }
        }
    }
}

/**
 * Picks a directory instead of a file. The returned tree Uri covers the folder's documents and
 * receives the same persistable read grant as the single-file pickers.
 */
@Composable
fun rememberFolderPicker(onPick: (Uri?) -> Unit): () -> Unit {
    val context = LocalContext.current
    var isLaunching by remember { mutableStateOf(false) }

    // OpenDocumentTree takes no MIME filter, and launch(null) starts the picker without a
    // preselected directory.
    val treeLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        isLaunching = false
        if (uri != null) {
            try {
                // Only read access is persisted for the tree, so writing into the folder through
                // this Uri is not covered by the grant.
                context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } catch (e: Exception) {
                LogUtils.error("UpLoadVideoPage", "Failed to take persistable uri permission", e)
            }
        }
        onPick(uri)
    }

    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        isLaunching = false
        if (granted) {
            // Once the permission is granted, the flow continues into the folder picker without a
            // second tap.
            treeLauncher.launch(null)
        }
    }

    // Ignores taps while a picker or permission request is already open
    return remember {
        {
            if (!isLaunching) {
                isLaunching = true
                // Folder picks go through the same media permission check as the image and video
                // pickers.
                if (hasMediaPermission(context)) {
                    treeLauncher.launch(null)
                } else {
                    permissionLauncher.launch(mediaPermission())
                }
            }
        }
    }
}
