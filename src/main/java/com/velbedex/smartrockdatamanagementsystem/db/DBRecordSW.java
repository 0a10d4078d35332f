/*
 * Reads and writes rows of TABLE_NAME_RECORD_SW through a DBHelper, turning each row into a
 * DBRecordSWEntity by column position and each entity back into ContentValues by column name.
 * Inserts and updates carry the record's attached files along: on insert each file's fatherId is
 * set to the new row id, and packageRecordSWEntity fills an entity's files from DBAccessory using
 * two accessory types. Methods without a SQLiteDatabase parameter open a database from the helper
 * and close it before returning. Methods that take one use the caller's database and leave it
 * open, so they can run inside the caller's transaction.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordSWEntity;

import java.util.ArrayList;
import java.util.List;

public class DBRecordSW {
	private DBHelper helper;
	/**
	 * Shared state that is overwritten by every method that opens a database or is handed one, so
	 * it holds whichever database was used last rather than a per-call value.
	 */
	private SQLiteDatabase db;

	/**
	 * DBRecordSW构造函数
	 * 
	 * @param helper
	 */
	public DBRecordSW(DBHelper helper) {
		this.helper = helper;
	}

	/**
	 * 
	 * 功能：设置DBRecordSWEntity对象
	 * 
	 * @param cursor
	 * @return DBRecordSWEntity
	 */
	private DBRecordSWEntity setEntity(Cursor cursor) {
		// Reads by column index, so this depends on the table's column order: index 0 is id and
		// index 21 is levelNo. A query whose projection drops or reorders columns would misalign
		// every read after the change.
		DBRecordSWEntity recordSW = new DBRecordSWEntity();
		recordSW.setId(cursor.getInt(0));
		recordSW.setUserId(cursor.getInt(1));
		recordSW.setNativePointId(cursor.getInt(2));
		recordSW.setPointId(cursor.getInt(3));
		recordSW.setRecordId(cursor.getInt(4));
		recordSW.setRecordCode(cursor.getString(5));
		recordSW.setTypeName(cursor.getString(6));
		recordSW.setStartTime(cursor.getString(7));
		recordSW.setStableWaterLevel(cursor.getString(8));
		recordSW.setStableTime(cursor.getString(9));
		recordSW.setOffsetDistance(cursor.getString(10));
		recordSW.setLongitude(cursor.getString(11));
		recordSW.setLatitude(cursor.getString(12));
		recordSW.setStartWaterLevel(cursor.getString(13));
		recordSW.setIsUpdata(cursor.getInt(14));
		recordSW.setDescription(cursor.getString(15));
		recordSW.setSaveTime(cursor.getString(16));
		recordSW.setRecordType(cursor.getInt(17));
		recordSW.setRecordCodeNumber(cursor.getInt(18));
		recordSW.setDeleteFlag(cursor.getInt(19));
		recordSW.setUpdateTime(cursor.getString(20));
		recordSW.setLevelNo(cursor.getInt(21));
		return recordSW;
	}

	/**
	 * 
	 * 功能：添加DBRecordSWEntity对象值到ContentValues
	 * 
	 * @param recordSW
	 * @return Contentvalues
	 */
	private ContentValues addContentValues(DBRecordSWEntity recordSW) {
		// Keys are column names, so the order of puts doesn't matter here. id is left out, so
		// inserts let SQLite assign the key and updates never change it.
		ContentValues values = new ContentValues();
		values.put("userId", recordSW.getUserId());
		values.put("nativePointId", recordSW.getNativePointId());
		values.put("pointId", recordSW.getPointId());
		values.put("recordId", recordSW.getRecordId());
		values.put("recordCode", recordSW.getRecordCode());
		values.put("typeName", recordSW.getTypeName());
		values.put("startTime", recordSW.getStartTime());
		values.put("stableWaterLevel", recordSW.getStableWaterLevel());
		values.put("stableTime", recordSW.getStableTime());
		values.put("offsetDistance", recordSW.getOffsetDistance());
		values.put("longitude", recordSW.getLongitude());
		values.put("latitude", recordSW.getLatitude());
		values.put("isUpdata", recordSW.getIsUpdata());
		values.put("startWaterLevel", recordSW.getStartWaterLevel());
		values.put("description", recordSW.getDescription());
		values.put("saveTime", recordSW.getSaveTime());
		values.put("recordCodeNumber", recordSW.getRecordCodeNumber());
		values.put("recordType", recordSW.getRecordType());
		values.put("deleteFlag", recordSW.getDeleteFlag());
		values.put("updateTime", recordSW.getUpdateTime());
		values.put("levelNo", recordSW.getLevelNo());
		return values;
	}

	/**
	 * 
	 * 功能：向TABLE_NAME_RECORD_SW表插入一条数据
	 * 
	 * @param recordSW
	 */
	public void addrecordsw(DBRecordSWEntity recordSW) {
		db = helper.getReadableDatabase();
		db.beginTransaction();
		try {
			ContentValues values = addContentValues(recordSW);
			// insert returns the new row id, or -1 on failure. The value is narrowed to int and
			// written into each file so that the accessory rows point at this record.
			long id = db.insert(DBHelper.TABLE_NAME_RECORD_SW, null, values);
			if (recordSW != null && recordSW.getFiles().size() > 0) {
				for (int i = 0; i < recordSW.getFiles().size(); i++) {
					recordSW.getFiles().get(i).setFatherId((int) id);
				}
			}
			// setTransactionSuccessful is reached only if both the insert and addAccessory return
			// without throwing; otherwise endTransaction in the finally block rolls the insert
			// back.
			new DBAccessory(helper).addAccessory(recordSW.getFiles());
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		// Closing comes after endTransaction, so the transaction is finished before the connection
		// is released.
		db.close();
	}

	/**
	 * Matches the local primary key id, not the recordId column. The empty column array makes the
	 * query select every column, which setEntity needs. Returns null when no row matches.
	 */
	public DBRecordSWEntity getRecordSWByRecordId(String id) {
		db = helper.getReadableDatabase();
		Cursor cursor = db.query(DBHelper.TABLE_NAME_RECORD_SW, new String[] {},
				"id=?", new String[] { id }, null, null, null, null);
		DBRecordSWEntity entity = null;
		if (cursor.moveToFirst()) {
			entity = setEntity(cursor);
		}
		cursor.close();
		db.close();
		return entity;
	}

	/**
	 * Same lookup on the caller's database, which is left open for further work.
	 */
	public DBRecordSWEntity getRecordSWByRecordId(String id, SQLiteDatabase db2) {
		Cursor cursor = db2.query(DBHelper.TABLE_NAME_RECORD_SW, new String[] {},
				"id=?", new String[] { id }, null, null, null, null);
		DBRecordSWEntity entity = null;
		if (cursor.moveToFirst()) {
			entity = setEntity(cursor);
		}
		cursor.close();

		return entity;
	}

	/**
	 * Loads the record's files first so the same flag can be pushed to them. The update then
	 * writes the whole entity back, so every column takes the entity's current values, not just
	 * deleteFlag. Returns the number of rows changed, which is 0 if the id is absent.
	 */
	public int updateRecordSWDeleteFlag(DBRecordSWEntity entity,
			SQLiteDatabase db2, int flag) {
		packageRecordSWEntity(entity, DBInitBasicsData.dbAccessory, db2);
		entity.setDeleteFlag(flag);
		int result = 0;
		ContentValues values = addContentValues(entity);
		result = db2.update(DBHelper.TABLE_NAME_RECORD_SW, values, "id=?",
				new String[] { String.valueOf(entity.getId()) });
		DBInitBasicsData.dbAccessory.updateAccessoryDeleteFlag(
				entity.getFiles(), db2, flag);
		return result;
	}

	/**
	 * Unlike the three-argument overload, this removes the row with delete rather than setting
	 * deleteFlag. It then passes the loaded files to the two-argument updateAccessoryDeleteFlag
	 * and returns the count of rows deleted.
	 */
	public int updateRecordSWDeleteFlag(DBRecordSWEntity entity,
			SQLiteDatabase db2) {
		packageRecordSWEntity(entity, DBInitBasicsData.dbAccessory, db2);
		int result = 0;
		result = db2.delete(DBHelper.TABLE_NAME_RECORD_SW, "id=?",
				new String[] { String.valueOf(entity.getId()) });
		DBInitBasicsData.dbAccessory.updateAccessoryDeleteFlag(
				entity.getFiles(), db2);
		return result;
	}

	/**
	 * Filters on the pointId column, not nativePointId, and skips rows whose deleteFlag is
	 * nonzero. When nothing matches, the result is an empty list rather than null.
	 */
	public List<DBRecordSWEntity> getRecordSWByPointId(String userId,
			String pointId) {
		db = helper.getReadableDatabase();
		Cursor cursor = db.query(DBHelper.TABLE_NAME_RECORD_SW, new String[] {},
				"userId=? and pointId=? and deleteFlag=0", new String[] {
						userId, pointId }, null, null, null, null);
		List<DBRecordSWEntity> recordList = null;
		if (cursor != null) {
			recordList = new ArrayList<DBRecordSWEntity>();
			while (cursor.moveToNext()) {
				DBRecordSWEntity recordSW = setEntity(cursor);
				recordList.add(recordSW);
			}
			cursor.close();
		}
		db.close();
		return recordList;
	}
	
	/**
	 * @param userId
	 * @param pointId
	 * @return
	 */
	public List<DBRecordSWEntity> getNotUpdateRecordSWList(int userId, int pointId) {
		// Returns live rows matched on nativePointId whose isUpdata is 0 or 2; rows with any other
		// isUpdata value are excluded.
		db = helper.getReadableDatabase();
		Cursor cursor = db.query(DBHelper.TABLE_NAME_RECORD_SW, new String[] {},
				"userId=? and nativePointId=? and deleteFlag=0 and (isUpdata=0 or isUpdata=2)", 
						new String[] {String.valueOf(userId), String.valueOf(pointId)},
						null, null, null, null);
		List<DBRecordSWEntity> recordList = null;
		if (cursor != null) {
			recordList = new ArrayList<DBRecordSWEntity>();
			while (cursor.moveToNext()) {
				DBRecordSWEntity recordSW = setEntity(cursor);
				recordList.add(recordSW);
			}
			cursor.close();
		}
		db.close();
		return recordList;
	}

	/**
	 * Filters by nativePointId alone, so rows from every userId are returned.
	 */
	public List<DBRecordSWEntity> getRecordSWByPointIdAndUserId(
			String id) {
		db = helper.getReadableDatabase();
		Cursor cursor = db.query(DBHelper.TABLE_NAME_RECORD_SW,
				new String[] {}, "nativePointId=? and deleteFlag=0",
				new String[] { id}, null, null, null, null);
		List<DBRecordSWEntity> recordList = null;
		if (cursor != null) {
			recordList = new ArrayList<DBRecordSWEntity>();
			while (cursor.moveToNext()) {
				DBRecordSWEntity record = setEntity(cursor);
				recordList.add(record);
			}
			cursor.close();
		}
		db.close();
		return recordList;
	}

	public List<DBRecordSWEntity> getRecordSWByPointIdAndUserId(
			String id, String userId) {
		// Adds a userId condition to the nativePointId filter; the same query runs in the next
		// overload on a caller-supplied database.
		db = helper.getReadableDatabase();
		Cursor cursor = db.query(DBHelper.TABLE_NAME_RECORD_SW,
				new String[] {}, "nativePointId=? and userId =? and deleteFlag=0",
				new String[] { id, userId }, null, null, null, null);
		List<DBRecordSWEntity> recordList = null;
		if (cursor != null) {
			recordList = new ArrayList<DBRecordSWEntity>();
			while (cursor.moveToNext()) {
				DBRecordSWEntity record = setEntity(cursor);
				recordList.add(record);
			}
			cursor.close();
		}
		db.close();
		return recordList;
	}
	
	public List<DBRecordSWEntity> getRecordSWByPointIdAndUserId(
			String id, String userId, SQLiteDatabase db2) {
		Cursor cursor = db2.query(DBHelper.TABLE_NAME_RECORD_SW,
				new String[] {}, "nativePointId=? and userId =? and deleteFlag=0",
				new String[] { id, userId }, null, null, null, null);
		List<DBRecordSWEntity> recordList = null;
		if (cursor != null) {
			recordList = new ArrayList<DBRecordSWEntity>();
			while (cursor.moveToNext()) {
				DBRecordSWEntity record = setEntity(cursor);
				recordList.add(record);
			}
			cursor.close();
		}
		return recordList;
	}
	
	
	/**
	 * Same filter as the overload above but without the deleteFlag condition, so rows marked
	 * deleted are returned too.
	 */
	public List<DBRecordSWEntity> getRecordSWByPointIdAndUserId2(
			String id, String userId, SQLiteDatabase db2) {
		Cursor cursor = db2.query(DBHelper.TABLE_NAME_RECORD_SW,
				new String[] {}, "nativePointId=? and userId =?",
				new String[] { id, userId }, null, null, null, null);
		List<DBRecordSWEntity> recordList = null;
		if (cursor != null) {
			recordList = new ArrayList<DBRecordSWEntity>();
			while (cursor.moveToNext()) {
				DBRecordSWEntity record = setEntity(cursor);
				recordList.add(record);
			}
			cursor.close();
		}
		return recordList;
	}
	/**
	 * 
	 * 功能：根据ID更新DBRecordSWEntity对象
	 * 
	 * @param recordSW
	 */
	public void updateRecordSW(DBRecordSWEntity recordSW) {
		// Rewrites every column of the row with this id. The files then go to updataAccessory with
		// the record id and Commons.FATHER_TYPE[3] on the same db, inside the transaction, so a
		// throw from either step rolls back the row update.
		db = helper.getReadableDatabase();
		db.beginTransaction();
		try {
			ContentValues values = addContentValues(recordSW);
			db.update(DBHelper.TABLE_NAME_RECORD_SW, values, "id=?",
					new String[] { String.valueOf(recordSW.getId()) });
			new DBAccessory(helper).updataAccessory(recordSW.getFiles(), db,
					recordSW.getId(), Commons.FATHER_TYPE[3]);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		db.close();
	}

	/**
	 * Fetches this record's files of ACCESSORY_TYPE[0], then those of ACCESSORY_TYPE[1], both
	 * under FATHER_TYPE[3]. It replaces the entity's file list with their concatenation in that
	 * order; the entity is changed in place and also returned.
	 */
	public DBRecordSWEntity packageRecordSWEntity(DBRecordSWEntity recordSW,
			DBAccessory accessory, SQLiteDatabase db2) {
		List<DBAccessoryEntity> list = accessory.getAccessoryByIdAndType(
				recordSW.getId(), Commons.FATHER_TYPE[3],
				Commons.ACCESSORY_TYPE[0], db2);
		List<DBAccessoryEntity> list2 = accessory.getAccessoryByIdAndType(
				recordSW.getId(), Commons.FATHER_TYPE[3],
				Commons.ACCESSORY_TYPE[1], db2);
		List<DBAccessoryEntity> list3 = new ArrayList<DBAccessoryEntity>();
		list3.addAll(list);
		list3.addAll(list2);
		recordSW.setFiles(list3);
		return recordSW;
	}

	/**
	 * Same as the overload above, but no database is passed, so DBAccessory's three-argument
	 * lookup obtains its own.
	 */
	public DBRecordSWEntity packageRecordSWEntity(DBRecordSWEntity recordSW,
			DBAccessory accessory) {
		List<DBAccessoryEntity> list = accessory.getAccessoryByIdAndType(
				recordSW.getId(), Commons.FATHER_TYPE[3],
				Commons.ACCESSORY_TYPE[0]);
		List<DBAccessoryEntity> list2 = accessory.getAccessoryByIdAndType(
				recordSW.getId(), Commons.FATHER_TYPE[3],
				Commons.ACCESSORY_TYPE[1]);
		List<DBAccessoryEntity> list3 = new ArrayList<DBAccessoryEntity>();
		list3.addAll(list);
		list3.addAll(list2);
		recordSW.setFiles(list3);
		return recordSW;
	}

	public List<DBRecordSWEntity> getRecordSWEntitiesByPointId(
			List<DBRecordSWEntity> recordSWList, DBAccessory accessory) {
		// Fills the files of each entity in place; a null or empty list is returned unchanged.
		if (recordSWList != null && recordSWList.size() > 0) {
			for (int i = 0; i < recordSWList.size(); i++) {
				packageRecordSWEntity(recordSWList.get(i), accessory);
			}
		}
		return recordSWList;
	}

	public void updateRecordSWListServerId(
			List<DBRecordSWEntity> recordSWList,
			SQLiteDatabase db2) {
		// The db field now points at the caller's database. Each row is updated by its id with the
		// entity's full column set.
		db = db2;
		// A null list throws here. Without a surrounding transaction from the caller, a failure
		// partway leaves the earlier rows already updated.
		for (int i = 0; i < recordSWList.size(); i++) {
			ContentValues values = addContentValues(recordSWList
					.get(i));
			db.update(
					DBHelper.TABLE_NAME_RECORD_SW,
					values,
					"id=?",
					new String[] { String.valueOf(recordSWList
							.get(i).getId()) });
		}
	}

	public void updateRecordSWServerId(
			DBRecordSWEntity recordSW, SQLiteDatabase db2) {
		// Writes all columns of one entity to its row on the caller's database.
		db = db2;
		ContentValues values = addContentValues(recordSW);
		db.update(DBHelper.TABLE_NAME_RECORD_SW, values, "id=?",
				new String[] { String.valueOf(recordSW.getId()) });
	}

	/**
	 * 功能：获取TABLE_NAME_RECORD_SW表中某个用户在某个本地点下所有未删除记录的数量
	 * 
	 * @param userId
	 * @param pointId
	 * @return
	 * int
	 */
	public int getRecordCodeNumber(int userId, int pointId) {
		// count(recordCodeNumber) counts only rows whose recordCodeNumber is not NULL. For
		// example, three live rows of which one has a NULL recordCodeNumber yield 2.
		db = helper.getReadableDatabase();
		Cursor cursor = db
				.query(DBHelper.TABLE_NAME_RECORD_SW,
						new String[] { "count(recordCodeNumber)" },
						"userId=? and nativePointId=? and deleteFlag=0",
						new String[] { String.valueOf(userId),
								String.valueOf(pointId) }, null, null, null,
						null);
		int result = 0;
		if (cursor.moveToFirst()) {
			result = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return result;
	}

	/**
	 * 
	 * 功能：根据id获取TABLE_NAME_RECORD_SW表中某个点所有未删除记录的数量
	 * 
	 * @param pointId：本地点的id
	 * @return int
	 */
	public int getRecordCodeNumber2(int pointId) {
		// Same count as getRecordCodeNumber, but for one nativePointId across all users.
		db = helper.getReadableDatabase();
		Cursor cursor = db
				.query(DBHelper.TABLE_NAME_RECORD_SW,
						new String[] { "count(recordCodeNumber)" },
						"nativePointId=? and deleteFlag=0",
						new String[] { String.valueOf(pointId) }, null, null,
						null, null);
		int result = 0;
		if (cursor.moveToFirst()) {
			result = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return result;
	}

	public int getRecordSWListCountByUserId(int userId) {
		int result = 0;
		db = helper.getReadableDatabase();
		// count(*) counts every matching row, whatever the column values are.
		String sql = "select count(*) from " + DBHelper.TABLE_NAME_RECORD_SW
				+ " where userId=? and deleteFlag=0";
		String[] selectionArgs = { userId + "" };
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		List<DBRecordSWEntity> recordList = new ArrayList<DBRecordSWEntity>();
		if (cursor != null && cursor.moveToFirst()) {
			result = cursor.getInt(0);
		}
		if (cursor != null) cursor.close();
		db.close();
		return result;
	}

	public int getRecordSWListCountByUserId2(int userId) {
		int result = 0;
		db = helper.getReadableDatabase();
		// The argument is bound to pointId, not userId, so this counts the live rows at that
		// pointId value.
		String sql = "select count(*) from " + DBHelper.TABLE_NAME_RECORD_SW
				+ " where pointId=? and deleteFlag=0";
		String[] selectionArgs = { userId + "" };
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		List<DBRecordSWEntity> recordList = new ArrayList<DBRecordSWEntity>();
		if (cursor != null && cursor.moveToFirst()) {
			result = cursor.getInt(0);
		}
		if (cursor != null) cursor.close();
		db.close();
		return result;
	}

	public int getRecordSWListCountByUserId(int userId, int pointId) {
		int result = 0;
		db = helper.getReadableDatabase();
		String sql = "select count(*) from " + DBHelper.TABLE_NAME_RECORD_SW
				+ " where userId=? and nativePointId=? and deleteFlag=0";
		String[] selectionArgs = { userId + "", pointId + "" };
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		List<DBRecordSWEntity> recordList = new ArrayList<DBRecordSWEntity>();
		if (cursor != null && cursor.moveToFirst()) {
			result = cursor.getInt(0);
		}
		if (cursor != null) cursor.close();
		db.close();
		return result;
	}

	public DBRecordSWEntity getRecordSWByServerRecordId(int recordId,
			int userId, int pointId, SQLiteDatabase db) {

		// Matches on recordId together with userId and pointId, skipping deleted rows. If several
		// rows match, the loop keeps the last one read; it returns null when none match.
		Cursor cursor = db.query(DBHelper.TABLE_NAME_RECORD_SW, new String[] {},
				"recordId=? and userId=? and pointId=? and deleteFlag=0",
				new String[] { String.valueOf(recordId), String.valueOf(userId),
						String.valueOf(pointId) }, null, null, null, null);
		DBRecordSWEntity recordSW = null;
		if (cursor != null) {
			while (cursor.moveToNext()) {
				recordSW = setEntity(cursor);
			}
			cursor.close();
		}
		return recordSW;
	}

	/**
	 * 
	 * 功能：按服务器记录ID插入一条记录，已存在则更新<br>
	 * 
	 * @param recordSW
	 * @param db2
	 */
	public void batchAddRecordSW(DBRecordSWEntity recordSW,
			SQLiteDatabase db2) {
		// Upsert keyed on recordId, userId and pointId rather than the local id. A miss inserts
		// the row and links the files to the new id. A hit overwrites that stored row and resets
		// the files' deleteFlag to 0, without inserting or relinking them.
		DBRecordSWEntity record = getRecordSWByServerRecordId(
				recordSW.getRecordId(), recordSW.getUserId(),
				recordSW.getPointId(), db2);
		ContentValues values = addContentValues(recordSW);
		if (record == null) {
			long id = db2.insert(DBHelper.TABLE_NAME_RECORD_SW, null, values);
			if (recordSW != null && recordSW.getFiles() != null) {
				if (recordSW.getFiles().size() > 0) {
					for (int i = 0; i < recordSW.getFiles().size(); i++) {
						recordSW.getFiles().get(i).setFatherId((int) id);
					}
				}
				new DBAccessory(helper).addAccessory(
						recordSW.getFiles(), db2);
			}

		} else {
			// Uses the stored row's id, because the incoming entity's id is not part of the values
			// and may differ.
			db2.update(DBHelper.TABLE_NAME_RECORD_SW, values, "id=?",
					new String[] { String.valueOf(record.getId()) });
			if (recordSW != null && recordSW.getFiles() != null) {
				DBInitBasicsData.dbAccessory.updateAccessoryDeleteFlag(
						recordSW.getFiles(), db2, 0);
			}
		}
	}

	public double getRecordSWMaxDeep() {
		db = helper.getReadableDatabase();
		// No WHERE clause, so rows with deleteFlag set are included. On an empty table max yields
		// NULL and 0.0 is returned.
		Cursor cursor = db.query(DBHelper.TABLE_NAME_RECORD_SW,
				new String[] {"max(stableWaterLevel)"}, null,
				null, null, null, null, null);
		double waterLevel = 0.0d;
		if(cursor.moveToFirst()){
			String level = cursor.getString(0);
			if(level != null){
				// The value is read as a string and parsed, so a non-numeric stored value makes
				// Double.valueOf throw NumberFormatException.
				waterLevel = Double.valueOf(level);
			}
		}
		cursor.close();
		db.close();
		return waterLevel;
	}

}
