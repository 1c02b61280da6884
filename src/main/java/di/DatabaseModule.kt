/*
 * Provides the Room favourites database and its DAO to Hilt.
 */
package di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import data.FavoritesDao
import data.FavoritesDatabase
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    /**
     * A singleton, so every DAO shares one open database on favorites.db instead of each caller
     * opening its own.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): FavoritesDatabase =
        Room.databaseBuilder(context, FavoritesDatabase::class.java, "favorites.db").build()

    /**
     * This provider is unscoped, but every call returns the DAO of the same singleton database.
     */
    @Provides
    fun provideFavoritesDao(database: FavoritesDatabase): FavoritesDao = database.favoritesDao()
}
