/*
 * Room storage for drawing records, each holding a path and an upload flag. get builds draw.db
 * once on the application context and is synchronized, so concurrent first calls share one
 * instance.
 */
package com.albevex.jmcomic.room

import android.content.Context
import androidx.room.ColumnInfo
import androidx.room.Database
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Room
import androidx.room.RoomDatabase
import com.qz.contactassistant.room.DrawRoomDao

/**
 * An id of 0 lets Room assign the key on insert; inserting an id that already exists fails, as
 * AppTest shows.
 */
@Entity
data class DrawRoomBean(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var path: String = "",
    @ColumnInfo(name = "upload_status") var uploadStatus: Boolean = false,
)

@Database(entities = [DrawRoomBean::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun drawRoomDao(): DrawRoomDao

    companion object {
        private var instance: AppDatabase? = null

        // The app's one database.
        @Synchronized
        fun get(context: Context) = instance
            ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "draw.db").build().also { instance = it }
    }
}
