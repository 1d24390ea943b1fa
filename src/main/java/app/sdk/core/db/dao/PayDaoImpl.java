package app.sdk.core.db.dao;

import android.arch.persistence.room.RoomDatabase;

/**
 * Room implementation of PayDao, bound to the database that created it.
 */
public class PayDaoImpl implements PayDao {
    private final RoomDatabase __db;

    public PayDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }
}
