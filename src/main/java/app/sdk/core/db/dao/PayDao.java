package app.sdk.core.db.dao;

import android.arch.persistence.room.Dao;

/**
 * DAO of the payentity table; no queries are called on it yet.
 */
@Dao
public interface PayDao {
}
