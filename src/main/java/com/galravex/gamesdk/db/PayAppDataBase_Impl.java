/*
 * Room open helper and DAO accessor for PayAppDataBase, at schema version 2 with the single table
 * payentity. createOpenHelper builds a RoomOpenHelper whose delegate creates or drops that table,
 * runs registered callbacks, and checks the table after a migration. RoomOpenHelper compares the
 * identity hash stored in room_master_table with the one passed here to catch schema mismatches.
 * The invalidation tracker watches payentity, and payDao lazily builds one shared PayDaoImpl.
 */
package com.galravex.gamesdk.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import app.sdk.core.db.dao.PayDao;
import app.sdk.core.db.dao.PayDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class PayAppDataBase_Impl extends PayAppDataBase {
    /**
     * volatile so that the unlocked read in payDao sees a fully built instance published by
     * another thread.
     */
    public volatile PayDao dao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 2 is the schema version; a file at another version goes through a migration or, with the
        // destructive fallback set by the builder, through dropAllTables then createAllTables.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every column except the autoincrement id is nullable TEXT; order is quoted
                // because it is an SQL keyword.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `payentity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` TEXT, `order` TEXT, `price` TEXT, `props_name` TEXT, `time` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the one passed to RoomOpenHelper below, or opening fails as
                // a schema mismatch.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3f8f82aafbe1998d4a393c4fc762cc8e\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `payentity`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker starts and before the
                // registered callbacks run.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // The expected schema mirrors createAllTables: six columns, with id as the only
                // primary-key column at position 1, and no foreign keys or indices.
                final HashMap<String, TableInfo.Column> _columnsPayentity = new HashMap<String, TableInfo.Column>(6);
                _columnsPayentity.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
                _columnsPayentity.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
                _columnsPayentity.put("order", new TableInfo.Column("order", "TEXT", false, 0));
                _columnsPayentity.put("price", new TableInfo.Column("price", "TEXT", false, 0));
                _columnsPayentity.put("props_name", new TableInfo.Column("props_name", "TEXT", false, 0));
                _columnsPayentity.put("time", new TableInfo.Column("time", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPayentity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPayentity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPayentity = new TableInfo("payentity", _columnsPayentity, _foreignKeysPayentity, _indicesPayentity);
                final TableInfo _existingPayentity = TableInfo.read(_db, "payentity");
                // Any difference from the table read from disk, such as a missing or retyped
                // column, aborts the open with a message that lists both schemas.
                if (! _infoPayentity.equals(_existingPayentity)) {
                    throw new IllegalStateException("Migration didn't properly handle payentity(com.galravex.gamesdk.db.entity.PayEntity).\n"
                            + " Expected:\n" + _infoPayentity + "\n"
                            + " Found:\n" + _existingPayentity);
                }
            }
        }, "3f8f82aafbe1998d4a393c4fc762cc8e");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The SQLite helper comes from the factory in the configuration, so the builder chooses
        // the implementation.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "payentity");
    }

    /**
     * Double-checked locking: once dao is set it is returned without locking; otherwise the lock
     * ensures that only one PayDaoImpl is created.
     */
    @Override
    public PayDao payDao() {
        if (dao != null) {
            return dao;
        } else {
            synchronized(this) {
                if(dao == null) {
                    dao = new PayDaoImpl(this);
                }
                return dao;
            }
        }
    }
}
