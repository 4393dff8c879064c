/*
 * A Hilt module that gives the app a single Coil ImageLoader.
 */
package image

import android.content.Context
import coil.ImageLoader
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Crossfade fades each loaded image in, and because the loader is a singleton every request shares
 * one loader and its caches.
 */
@Module
@InstallIn(SingletonComponent::class)
object ImageModule {
    /** The app's one Coil ImageLoader; SystemApplication hands it to Coil. */
    @Provides
    @Singleton
    @JvmStatic
    fun provideImageLoader(@ApplicationContext context: Context): ImageLoader =
        ImageLoader.Builder(context).crossfade(true).build()
}
