/*
 * Supplies Room with this database's open helper, its invalidation tracker and its one DAO.
 * createOpenHelper gives RoomOpenHelper a delegate at schema version 1, which creates the drama
 * table and Room's master table holding IDENTITY_HASH, and wraps it in the SQLite helper factory
 * from the configuration. The DAO is built on first request under a lock and then shared, and
 * clearAllTables empties the table through it.
 */
package com.garrilix.mvvm.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import unnamed.DramaDao;
import unnamed.DramaDataSource;

/**
 * Room's implementation of DramaDatabase, in the form its code generator writes (Room finds it by
 * the name DramaDatabase_Impl): the drama table's schema and its DAO.
 */
public final class DramaDatabase_Impl extends DramaDatabase {
    /**
     * Passed to RoomOpenHelper as both hash arguments and written into the master table when the
     * tables are first created.
     */
    private static final String IDENTITY_HASH = "drama-history-1";
    /**
     * Volatile so the double-checked lock in dramaDao() never hands out a reference to a DAO that
     * is only partly built.
     */
    private volatile DramaDao dramaDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // dramaId is the primary key, so each drama has at most one row, while dramaData
                // may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `drama` (`time` INTEGER NOT NULL, "
                        + "`dramaId` INTEGER NOT NULL, `dramaData` TEXT, PRIMARY KEY(`dramaId`))");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `drama`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Table-change tracking is started again on every open of the database.
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Always reports the schema as valid, so no column check can fail an open.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(callback).build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only the drama table is tracked; the two empty maps mean there are no shadow tables and
        // no views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "drama");
    }

    @Override
    public void clearAllTables() {
        // Deletes the rows through the DAO, which dramaDao() creates first if it has not been
        // built yet.
        dramaDao().deleteAll();
    }

    @Override
    public DramaDataSource dramaDao() {
        // The outer check skips the lock once the DAO exists, and the inner check stops two
        // threads that both saw null from each building one.
        if (dramaDao == null) {
            synchronized (this) {
                if (dramaDao == null) {
                    dramaDao = new DramaDao(this);
                }
            }
        }
        return dramaDao;
    }
}
