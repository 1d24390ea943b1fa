/*
 * Checks that, after SdkCore.init, the pay database is one shared instance with one DAO, opened at
 * schema version 2 in the file pay_db with the expected payentity columns, and that
 * SdkUtils.getDatabase fails with IllegalArgumentException.
 */
package app.base

import android.app.Activity
import app.net.ssl.SdkUtils
import app.sdk.bootstrap.SdkCore
import app.sdk.core.db.dao.PayDaoImpl
import com.galravex.gamesdk.db.PayAppDataBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The pay-record database. */
@RunWith(RobolectricTestRunner::class)
class BaseDatabaseTest {
    @Test
    fun payDatabaseOpensAtSchemaTwoOnceStarted() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkCore.init(activity)
        // Clearing the static instance makes getInstance build the database now, after init,
        // instead of reusing one left by an earlier test.
        PayAppDataBase.instance = null
        val db = PayAppDataBase.getInstance()
        assertSame(db, PayAppDataBase.getInstance())
        assertSame(db.payDao(), db.payDao())
        assertTrue(db.payDao() is PayDaoImpl)

        val sql = db.openHelper.readableDatabase
        assertEquals(2, sql.version)
        assertTrue(activity.getDatabasePath("pay_db").exists())
        val columns = mutableListOf<String>()
        sql.query("PRAGMA table_info(payentity)").use { while (it.moveToNext()) columns += it.getString(1) }
        assertEquals(listOf("id", "uid", "order", "price", "props_name", "time"), columns)
        db.close()

        // SdkUtils' copy of the database has a hidden (empty) name, which Room refuses.
        val error = runCatching { SdkUtils.getDatabase() }.exceptionOrNull()
        assertTrue(error is IllegalArgumentException)
    }
}
