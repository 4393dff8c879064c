/*
 * Hilt modules that build the network stack once per app. They provide a Moshi, a TokenManager, an
 * OkHttp client that passes every call through TokenInterceptor, and a Retrofit built over that
 * client and Moshi.
 */
package network

import com.elrolor.base.network.interceptors.TokenInterceptor
import com.elrolor.base.network.interceptors.TokenManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object MoshiModule {
    /** Models with a *JsonAdapter are read through it; the few without one, by reflection. */
    @Provides
    @Singleton
    @JvmStatic
    fun provideMoshi(): Moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
}

@Module
@InstallIn(SingletonComponent::class)
object TokenManagerModule {
    /**
     * The app gets one TokenManager, so every class that injects it gets the same instance.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideTokenManager() = TokenManager()
}

@Module
@InstallIn(SingletonComponent::class)
object OkHttpModule {
    /**
     * Connections time out after 30 s and reads after 60 s, while the write timeout keeps OkHttp's
     * default.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideOkHttpClient(tokenInterceptor: TokenInterceptor): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(tokenInterceptor)
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()
}

@Module
@InstallIn(SingletonComponent::class)
object RetrofitModule {
    /** The backend's address: the system property api.base.url (a run points it at its server). */
    val baseUrl: String get() = System.getProperty("api.base.url", "http://localhost:8080/")

    /**
     * baseUrl is read once, when the singleton Retrofit is first built, so changing the property
     * later has no effect. Retrofit requires this URL to end in a slash.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideRetrofit(client: OkHttpClient, moshi: Moshi): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
}
