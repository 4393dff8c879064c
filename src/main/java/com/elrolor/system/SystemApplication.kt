package com.elrolor.system

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.elrolor.base.utils.AppHelper
import com.elrolor.base.utils.ToastUtils
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * The app's Application (Hilt long form: it extends its generated base). WorkManager builds the
 * workers through Hilt's factory, and Coil uses the graph's ImageLoader.
 */
@HiltAndroidApp(android.app.Application::class)
class SystemApplication : Hilt_SystemApplication(), Configuration.Provider, ImageLoaderFactory {
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override fun onCreate() {
        AppHelper.init(this)
        ToastUtils.init(this)
        super.onCreate()
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun newImageLoader(): ImageLoader =
        (generatedComponent() as `SystemApplication_HiltComponents$SingletonC`).imageLoader
}
