/*
 * Provides the app's single Preferences DataStore to Hilt, backed by a "settings" file in the
 * app's private files directory.
 */
package di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The singleton scope matters because DataStore forbids two active instances on the same file in
 * one process, so every injection must share this one.
 */
@Module
@InstallIn(SingletonComponent::class)
object DataStoreModule {

    /** The one "settings" store: dark mode, push token, registration status. */
    @Provides
    @Singleton
    fun provideDataStore(@ApplicationContext context: Context): DataStore<Preferences> =
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("settings") }
}
