/*
 * Checks that seeding basic data at application start is not repeated: it counts the seeded rows
 * in two tables, runs initDB and initData again, and expects both counts unchanged.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DBInitBasicsDataTest {

    /**
     * Counts rows through the helper's readable database; the table name is concatenated, and here
     * only DBHelper constants are passed, while try-with-resources closes the cursor.
     */
    private static int count(String table) {
        SQLiteDatabase db = DBInitBasicsData.helper.getReadableDatabase();
        try (Cursor c = db.rawQuery("select count(*) from " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void startSeedsBasicDataOnce() {
        // the application's start has run initDB and initData
        int spinners = count(DBHelper.TABLE_NAME_SPINNERLASSIFY);
        int codes = count(DBHelper.TABLE_NAME_RECORD_CODE);
        // Both counts must be positive first, otherwise equal counts would also pass if nothing
        // had been seeded.
        assertTrue(spinners > 0);
        assertTrue(codes > 0);
        Context context = RuntimeEnvironment.getApplication();
        DBInitBasicsData.initDB(context);
        DBInitBasicsData.initData(context);
        assertEquals(spinners, count(DBHelper.TABLE_NAME_SPINNERLASSIFY));
        assertEquals(codes, count(DBHelper.TABLE_NAME_RECORD_CODE));
    }
}
