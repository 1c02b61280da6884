/*
 * Room queries on the favorites table: page and count return Flows that emit again when the table
 * changes, while the others are one-shot suspend calls.
 */
package data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoritesDao {
    @Query("SELECT EXISTS(SELECT 1 FROM favorites WHERE id = :id)")
    suspend fun isFavorite(id: String): Boolean

    /** Hearting an already stored wallpaper again replaces its row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: FavoriteEntity)

    @Query("DELETE FROM favorites WHERE id = :id")
    suspend fun delete(id: String)

    /**
     * The id tie-breaker keeps the order stable when two rows share an addedAt, so consecutive
     * pages neither skip nor repeat rows.
     */
    @Query("SELECT * FROM favorites ORDER BY addedAt DESC, id LIMIT :limit OFFSET :offset")
    fun page(limit: Int, offset: Int): Flow<List<FavoriteEntity>>

    @Query("SELECT COUNT(*) FROM favorites")
    fun count(): Flow<Int>

    @Query("SELECT * FROM favorites ORDER BY addedAt")
    suspend fun all(): List<FavoriteEntity>
}
