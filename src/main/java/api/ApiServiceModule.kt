/*
 * Gives Hilt's singleton component one ParentApiService, so every injection point shares the same
 * client.
 */
package api

import com.elrolor.parent.network.ParentApiService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ApiServiceModule {
    /**
     * Hilt fills the parameter from its Retrofit binding, and create builds the service from the
     * interface's annotated methods.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideParentApiService(retrofit: Retrofit): ParentApiService = retrofit.create(ParentApiService::class.java)
}
