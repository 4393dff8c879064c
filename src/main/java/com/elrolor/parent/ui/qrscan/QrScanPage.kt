package com.elrolor.parent.ui.qrscan

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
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
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.common.util.concurrent.ListenableFuture
import com.elrolor.base.R as CommonR
import com.elrolor.base.ext.debounceClick
import com.elrolor.base.navigation.NavigationHelper
import com.elrolor.base.utils.ToastUtils
import com.elrolor.parent.R
import com.elrolor.parent.component.QrScanLightBand
import app.media.scan.QrCodeAnalyzer
import java.util.concurrent.Executor

@Composable
fun QrScanPage(controller: NavHostController) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered so the provider future is requested once for this composition rather than on
    // every recomposition.
    val cameraProviderFuture = remember {
        ProcessCameraProvider.getInstance(context)
    }

    // Seeded from the current grant so an already-allowed camera shows the preview on the first
    // frame, before the request below returns.
    val hasCameraPermission = remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED
        )
    }

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { granted -> updateCameraPermission(hasCameraPermission, granted) }
    )

    // A constant key makes this run once when the page enters composition; it asks even if
    // permission is already held, and the launcher result overwrites the state either way.
    LaunchedEffect(true) {
        launcher.launch(android.Manifest.permission.CAMERA)
    }

    val systemUiController = rememberSystemUiController()
    // SideEffect runs after every successful recomposition, so the status bar setting is reapplied
    // each time.
    SideEffect {
        makeStatusBarTransparent(systemUiController)
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        if (checkCameraPermission(hasCameraPermission)) {
            // The factory runs only when the view is first created, so camera binding happens once
            // per time the preview enters composition, not on recomposition.
            AndroidView(factory = { ctx ->
                createPreviewView(cameraProviderFuture, lifecycleOwner, controller, ctx)
            })
        }

        QrScanLightBand(
            modifier = Modifier.padding(top = 100.dp),
            width = 300.dp,
            height = 3.dp,
            durationMillis = 3500
        )

        Icon(
            painter = painterResource(CommonR.drawable.icon_back_white),
            contentDescription = null,
            modifier = Modifier.run {
                padding(start = 16.dp, top = 40.dp)
                    .debounceClick(
                        onClick = {
                            navigateBack(controller)
                        }
                    )
            },
            tint = Color.Unspecified
        )

        Text(
            text = stringResource(R.string.qr_scan),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 40.dp),
            color = Color.White,
            fontSize = 16.sp,
        )
    }
}

private fun checkCameraPermission(hasCameraPermission: MutableState<Boolean>) = hasCameraPermission.value

/**
 * Writing the state recomposes the page, adding or removing the preview according to the user's
 * answer.
 */
private fun updateCameraPermission(hasCameraPermission: MutableState<Boolean>, granted: Boolean) {
    hasCameraPermission.value = granted
}

/**
 *  状态栏透明
 */
private fun makeStatusBarTransparent(systemUiController: SystemUiController) {
    // Light icons are requested so they stay visible over the camera image.
    systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = false)
}

private fun navigateBack(controller: NavHostController) {
    NavigationHelper.back(controller)
}

private fun createPreviewView(
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    lifecycleOwner: LifecycleOwner,
    controller: NavHostController,
    ctx: Context,
): PreviewView {
    val previewView = PreviewView(ctx)
    // The main executor makes analyzer callbacks run on the UI thread, which lets handleScanResult
    // call navigation directly.
    val executor: Executor = ContextCompat.getMainExecutor(ctx)

    val preview = Preview.Builder().build()
    val cameraSelector = CameraSelector.Builder().requireLensFacing(
        CameraSelector.LENS_FACING_BACK
    ).build()
    preview.setSurfaceProvider(previewView.surfaceProvider)

    // With KEEP_ONLY_LATEST, frames that arrive while the analyzer is busy are dropped and only
    // the newest waits.
    val imageAnalysis = ImageAnalysis.Builder()
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        .build()

    imageAnalysis.setAnalyzer(executor, QrCodeAnalyzer { result ->
        handleScanResult(controller, result)
    })

    try {
        // get() blocks until the provider is ready; if it or binding throws, the trace is printed
        // and the unbound view is still returned, so the preview stays blank.
        val cameraProvider = cameraProviderFuture.get()
        // Binding to the lifecycle owner lets CameraX start and stop the camera with the page's
        // lifecycle.
        cameraProvider.bindToLifecycle(
            lifecycleOwner, cameraSelector, preview, imageAnalysis
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return previewView
}

internal fun handleScanResult(
    controller: NavHostController,
    result: String?,
) {
    // A null result does nothing, so frames without a code leave the page as it is.
    result?.let {
        if (it.startsWith("student://")) {
            val actCode = it.replace("student://", "")
            NavigationHelper.navigateSingleTop(
                controller,
                "/actcode/$actCode",
                "/qrscan",
                true
            )
        } else {
            ToastUtils.show("不支持的二维码内容")
            NavigationHelper.back(controller)
        }
    }
}
