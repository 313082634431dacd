/*
 * Builds one Room database file, drama.db, from the App instance on the first call to database(),
 * and allows its queries to run on the main thread.
 */
package com.garrilix.mvvm.room.manager

import androidx.room.Room
import com.garrilix.common.app.App
import com.garrilix.mvvm.room.DramaDatabase

/**
 * Opens the app's database once.
 */
class DatabaseManager private constructor() {
    companion object {
        private val database: DramaDatabase by lazy {
            Room.databaseBuilder(App.instance, DramaDatabase::class.java, "drama.db")
                .allowMainThreadQueries()
                .build()
        }

        fun database(): DramaDatabase = database
    }
}
