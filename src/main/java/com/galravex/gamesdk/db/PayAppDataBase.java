/*
 * Room database for pay records, built lazily as a single shared instance from the SDK context
 * under the file name pay_db. Main-thread queries are allowed, and a version change with no
 * migration drops the tables and their rows.
 */
package com.galravex.gamesdk.db;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import app.sdk.core.db.dao.PayDao;
import app.sdk.bootstrap.SdkCore;

public abstract class PayAppDataBase extends RoomDatabase {

    public abstract PayDao payDao();

    public static PayAppDataBase instance;

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized PayAppDataBase getInstance() {
        if (instance == null) {
            instance = Room.databaseBuilder(SdkCore.getContext(), PayAppDataBase.class, "pay_db")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }

    @Override
    public void clearAllTables() {

    }
}
