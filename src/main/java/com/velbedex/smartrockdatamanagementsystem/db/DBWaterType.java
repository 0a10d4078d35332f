/*
 * Keeps a DBHelper and an unset SQLiteDatabase field; declares no database operations.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.database.sqlite.SQLiteDatabase;

public class DBWaterType {

    private DBHelper helper;
    private SQLiteDatabase db;

    public DBWaterType(DBHelper helper) {
        this.helper = helper;
    }
}
