package app.account.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<in T : Any> {
    /**
     * Insert new record for any object of type [T]
     *
     * @return newly inserted id (rowid)
     */
    @Insert
    suspend fun insert(item: T): Long

    /**
     * Update record for any object of type [T],
     * replacing it on conflict.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateOrReplace(item: T): Int

    /**
     * Unlike updateOrReplace, a conflict aborts; both return the number of rows changed.
     */
    @Update
    suspend fun update(item: T): Int

    @Delete
    suspend fun delete(item: T): Int
}
