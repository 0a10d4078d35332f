/*
 * Holds a DBHelper for a data-access class whose body declares only its constructor.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.database.sqlite.SQLiteDatabase;

public class DBRecordYTJU {

	private DBHelper helper;
	private SQLiteDatabase db;
	
	/**
	 * DBRecordYTJU构造函数
	 * @param helper
	 */
	public DBRecordYTJU(DBHelper helper) {
		this.helper = helper;
	}
}
