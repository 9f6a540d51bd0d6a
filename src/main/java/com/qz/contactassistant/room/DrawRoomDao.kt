/*
 * Room access to the DrawRoomBean table: inserts, updates and deletes matched by primary key,
 * deletes by path, and reads of all rows or rows filtered by upload status.
 */
package com.qz.contactassistant.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.albevex.jmcomic.room.DrawRoomBean

@Dao
interface DrawRoomDao {
    @Insert
    fun insert(vararg beans: DrawRoomBean): List<Long>

    @Delete
    fun delete(bean: DrawRoomBean): Int

    @Update
    fun update(bean: DrawRoomBean): Int

    @Query("DELETE FROM DrawRoomBean WHERE path = :path")
    fun deleteByPath(path : String) : Int

    @Query("DELETE FROM DrawRoomBean")
    fun deleteAll()

    @Query("SELECT * FROM DrawRoomBean")
    fun queryAll() : List<DrawRoomBean>

    @Insert(onConflict = OnConflictStrategy.FAIL)
    fun insertAll(beans: List<DrawRoomBean>)

    /**
     * Writes every column of each matched bean, not only the upload status.
     */
    @Update(onConflict = OnConflictStrategy.FAIL)
    fun updateUploadStatus(beans: List<DrawRoomBean>)

    /**
     * Room binds the Boolean as 1 or 0.
     */
    @Query("SELECT * FROM DrawRoomBean WHERE upload_status = :status")
    fun getItemsByStatus(status: Boolean):List<DrawRoomBean>


}
