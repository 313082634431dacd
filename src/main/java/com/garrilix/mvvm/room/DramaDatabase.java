package com.garrilix.mvvm.room;

import androidx.room.RoomDatabase;

import unnamed.DramaDataSource;

/**
 * The app's database: the drama watch history.
 */
public abstract class DramaDatabase extends RoomDatabase {
    /**
     * Room supplies the implementation; one database returns the same DAO on every call.
     */
    public abstract DramaDataSource dramaDao();
}
