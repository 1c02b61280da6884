package data

import androidx.room.Database
import androidx.room.RoomDatabase

/** The favourites kept on the device. */
@Database(entities = [FavoriteEntity::class], version = 1, exportSchema = false)
abstract class FavoritesDatabase : RoomDatabase() {
    abstract fun favoritesDao(): FavoritesDao
}
