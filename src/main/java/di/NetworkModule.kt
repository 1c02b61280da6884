package di

import app.data.WallpaperApi
import com.evmelin.wallpaper.walls.and.paper.core.utils.getMoshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * Where the wallpapers web API answers: the stand-in server on this machine
     * (`stubs/host/wallpaper-server`), or the URL given as `-Dwallpaper.server=...`.
     */
    fun baseUrl(): String = System.getProperty("wallpaper.server", "http://127.0.0.1:8089/")

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        // The setting is read on every call: the client is built at the application's start (the
        // token registration), which may come before the setting points at the server.
        .addInterceptor { chain ->
            val base = baseUrl().toHttpUrl()
            val url = chain.request().url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }
        .build()

    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl())
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(getMoshi()))
        .build()

    @Provides
    @Singleton
    fun provideWallpaperApi(retrofit: Retrofit): WallpaperApi = retrofit.create(WallpaperApi::class.java)
}
