/*
 * Hands RegisterUseCase to Hilt, wired to the registration endpoint and the shared preferences
 * store.
 */
package di

import app.register.RegisterUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import data.DataManager
import r1.RegisterApi

/**
 * The provider is unscoped, so each injection gets a new RegisterUseCase.
 */
@Module
@InstallIn(SingletonComponent::class)
object RegisterModule {

    /** RegisterUseCase's constructor has no @Inject: it is built here. */
    @Provides
    fun provideRegisterUseCase(api: RegisterApi, preferences: DataManager): RegisterUseCase = RegisterUseCase(api, preferences)
}
