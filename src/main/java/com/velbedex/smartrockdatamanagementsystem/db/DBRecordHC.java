/*
 * Reads and writes HC records in the table named by DBHelper.TABLE_NAME_RECORD_HC, turning rows
 * into DBRecordHCEntity objects and back, and keeps each record's attached files in step through
 * DBAccessory. Methods that take no database argument open one from the helper, store it in the
 * shared db field and close it before returning. Methods that take a SQLiteDatabase use it as
 * given and never close it, so a caller can run several of them inside one transaction of its own.
 * Reads skip rows whose deleteFlag is not 0, except getRecordHCByPointIdAndUserId. Rows map to
 * entities through getDBRecordHCEntity and entities to column values through addContentValues.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordHCEntity;

import java.util.ArrayList;
import java.util.List;

public class DBRecordHC {
	private DBHelper helper;
	/**
	 * Shared by every method and overwritten on each call, so it only means something during the
	 * call that set it; the helper-based methods close it before they return.
	 */
	private SQLiteDatabase db;

	public DBRecordHC(DBHelper helper) {
		this.helper = helper;
	}

	/**
	 * DESC 增加一HC记录
	 */
	public void addRecordHC(DBRecordHCEntity record) {
		// The row insert and the accessory insert share one transaction on this connection, so on
		// an exception neither is committed.
		db = helper.getReadableDatabase();
		db.beginTransaction(); // 开启事务
		try {

			ContentValues values = addContentValues(record);
			// The row id returned here becomes the father id of every attached file, which links
			// the files to this record.
			long rowId = db.insert(DBHelper.TABLE_NAME_RECORD_HC, null, values);

			// Each file is tagged with the new row id and with FATHER_TYPE[1], the same father
			// type that packageDBRecordHCEntity later uses to find these files again.
			if (record != null && record.getFiles() != null
					&& record.getFiles().size() > 0) {
				for (int i = 0; i < record.getFiles().size(); i++) {
					record.getFiles().get(i).setFatherId((int) rowId);
					record.getFiles().get(i)
							.setFatherType(Commons.FATHER_TYPE[1]);
				}
			}
			// The accessory writer is built from the same helper, so its inserts happen while this
			// record's transaction is still open.
			DBAccessory accessory = new DBAccessory(helper);
			if (record != null && record.getFiles() != null)
				accessory.addAccessory(record.getFiles());

			// Without this mark, endTransaction rolls the work back; an exception thrown above
			// skips it and so discards the insert.
			db.setTransactionSuccessful(); // 设置事务成功
		} finally {
			db.endTransaction(); // 结束事务
		}
		// Closed only after endTransaction, because closing inside an open transaction would leave
		// it unfinished.
		db.close();

	}

	/**
	 * DESC 查询一HC记录(根据id)
	 */
	public DBRecordHCEntity getRecoedById(int id) {
		DBRecordHCEntity entity = null;
		// An empty column array makes Android select every column, which getDBRecordHCEntity needs
		// because it reads each field by column name.
		db = helper.getReadableDatabase();
		Cursor cursor = db.query(DBHelper.TABLE_NAME_RECORD_HC, new String[] {},
				"id=? and deleteFlag=0", new String[] { "" + (id) }, null,
				null, null, null);
		// Returns null both when no row has this id and when the row exists but is soft-deleted.
		if (cursor.moveToFirst()) {
			entity = getDBRecordHCEntity(cursor);
		}
		cursor.close();
		db.close();
		return entity;

	}

	/**
	 * DESC 查询一HC记录(根据id)
	 */
	public DBRecordHCEntity getRecoedById(int id, SQLiteDatabase database) {
		// Same lookup as the overload above, but on the caller's connection, which stays open so
		// the caller can keep using it or its transaction.
		DBRecordHCEntity entity = null;
		Cursor cursor = database.query(DBHelper.TABLE_NAME_RECORD_HC,
				new String[] {}, "id=? and deleteFlag=0",
				new String[] { "" + (id) }, null, null, null, null);
		if (cursor.moveToFirst()) {
			entity = getDBRecordHCEntity(cursor);
		}
		cursor.close();
		return entity;

	}

	/**
	 * DESC 根据pointId查询所有HC记录
	 *
	 * @return List<DBRecordHCEntity>
	 */
	public List<DBRecordHCEntity> getRecordHCListByUserId(int pointId) {
		// Filters only by pointId, so records from every user at that point are returned despite
		// the method name.
		db = helper.getReadableDatabase();
		Cursor cursor = db.query(
				DBHelper.TABLE_NAME_RECORD_HC,
				new String[] {},
				"pointId=?  and deleteFlag=0",
				new String[] { String.valueOf(pointId)}, null,
				null, null, null);

		List<DBRecordHCEntity> recordHCList = new ArrayList<DBRecordHCEntity>();

		// The list is never null; with no matching row it comes back empty.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				DBRecordHCEntity entity = getDBRecordHCEntity(cursor);

				recordHCList.add(entity);
			}
			cursor.close();
		}
		db.close();

		return recordHCList;
	}

	/**
	 * DESC 根据user_id查询所有HC记录
	 *
	 * @return List<DBRecordHCEntity>
	 */
	public List<DBRecordHCEntity> getRecordHCListByUserId(int user_id, int pointId) {
		db = helper.getReadableDatabase();
		Cursor cursor = db.query(
				DBHelper.TABLE_NAME_RECORD_HC,
				new String[] {},
				"userId=? and pointId=?  and deleteFlag=0",
				new String[] { String.valueOf(user_id), String.valueOf(pointId)}, null,
				null, null, null);

		List<DBRecordHCEntity> recordHCList = new ArrayList<DBRecordHCEntity>();

		if (cursor != null) {
			while (cursor.moveToNext()) {
				DBRecordHCEntity entity = getDBRecordHCEntity(cursor);

				recordHCList.add(entity);
			}
			cursor.close();
		}
		db.close();

		return recordHCList;
	}

	/**
	 * DESC 更改表资料
	 *
	 * @return
	 */
	public int updateRecordHC(DBRecordHCEntity record) {
		// The row update and the accessory update run in one transaction; an exception in either
		// leaves both uncommitted.
		db = helper.getReadableDatabase();
		db.beginTransaction();
		int updateId = 0;

		try {
			ContentValues values = addContentValues(record);

			// Matches on id alone, with no deleteFlag filter, so a soft-deleted row is still
			// updated; the returned count is 0 when no row has that id.
			updateId = db.update(DBHelper.TABLE_NAME_RECORD_HC, values, "id=?",
					new String[] { "" + record.getId() });

			// The accessory update gets this open connection so its changes fall inside the same
			// transaction.
			if (record != null && record.getFiles() != null) {
				DBAccessory dbAccessory = new DBAccessory(helper);
				dbAccessory
						.updataAccessory(record.getFiles(), db, record.getId(),
								Commons.FATHER_TYPE[1]);
			}
			db.setTransactionSuccessful(); // 设置事务成功
		} finally {
			db.endTransaction(); // 结束事务
		}
		db.close();

		return updateId;
	}

	/**
	 * DESC 更改表资料
	 *
	 * @return
	 */
	public int updateRecordHC(DBRecordHCEntity record, SQLiteDatabase database) {

		// Runs on the caller's connection and opens no transaction of its own, so atomicity is up
		// to the caller.
		int updateId = 0;
		// Replaces the entity's files with those stored for this record id, so any files the
		// caller placed on the entity are discarded before the delete flag is copied below.
		packageDBRecordHCEntity(record, DBInitBasicsData.dbAccessory, database);
		ContentValues values = addContentValues(record);

		// Returns the number of rows changed, 0 if the id is not in the table.
		updateId = database.update(DBHelper.TABLE_NAME_RECORD_HC, values, "id=?",
				new String[]{String.valueOf(record.getId())});

		// Gives each stored file the same deleteFlag as the record, so soft-deleting or restoring
		// the record does the same to its files.
		if (record != null && record.getFiles() != null) {
			DBInitBasicsData.dbAccessory
					.updateAccessoryDeleteFlag(record.getFiles(), database, record.getDeleteFlag());
		}

		return updateId;
	}

	/**
	 * delete recordhc
	 *
	 * @param record
	 * @param database
	 * @return
	 */
	public int deleteRecordHC(DBRecordHCEntity record, SQLiteDatabase database) {

		int deleteId = 0;

		// Removes the row itself instead of setting deleteFlag, and returns how many rows went, 0
		// or 1 for a unique id.
		deleteId = database.delete(DBHelper.TABLE_NAME_RECORD_HC, "id=?",
				new String[]{String.valueOf(record.getId())});

		// The file list comes from the entity as passed in; files are not reloaded from the
		// database here.
		if (record != null && record.getFiles() != null) {
			DBInitBasicsData.dbAccessory.updateAccessoryDeleteFlag(record.getFiles(), database);
		}

		return deleteId;
	}


	/**
	 * batch update hc
	 *
	 * @param objects
	 * @param database
	 */
	public void updateRecordHC(List<Object> objects, SQLiteDatabase database) {
		// Points the shared field at the caller's connection, which is not closed afterwards.
		db = database;
		for (int i = 0; i < objects.size(); i++) {
			// Items that are not DBRecordHCEntity are skipped quietly, so a mixed list updates
			// only its HC records.
			if (objects.get(i) instanceof DBRecordHCEntity) {
				DBRecordHCEntity record = (DBRecordHCEntity) objects.get(i);
				ContentValues values = addContentValues(record);

				db.update(DBHelper.TABLE_NAME_RECORD_HC, values, "id=?",
						new String[]{String.valueOf(record.getId())});
			}
		}
	}

	// 根据情况添加contentvalues
	private ContentValues addContentValues(DBRecordHCEntity record) {

		// Every column except id is written, so an update overwrites all stored fields with the
		// entity's values, nulls included; id is left to the table on insert and used only in the
		// where clause on update.
		ContentValues values = new ContentValues();
		values.put("userId", record.getUserId());
		values.put("pointId", record.getPointId());
		values.put("recordId", record.getRecordId());
		values.put("startDeep", record.getStartDeep());
		values.put("endDeep", record.getEndDeep());
		values.put("wallId", record.getWallId());
		values.put("drillId", record.getDrillId());
		values.put("poreId", record.getPoreId());
		values.put("longitude", record.getLongitude());
		values.put("latitude", record.getLatitude());
		values.put("recordCode", record.getRecordCode());
		values.put("isUpdata", record.getIsUpdata());
		values.put("wallName", record.getWallName());
		values.put("drillName", record.getDrillName());
		values.put("poreName", record.getPoreName());
		values.put("offset", record.getOffset());
		values.put("recordCodeNumber", record.getRecordCodeNumber());
		values.put("saveTime", record.getSaveTime());
		values.put("updateTime", record.getUpdateTime());
		values.put("deleteFlag", record.getDeleteFlag());
		values.put("description", record.getDescription());
		values.put("coreLength", record.getCoreLength());
		values.put("coreLengthLargerThan10cm",
				record.getCoreLengthLargerThan10cm());
		return values;

	}

	/**
	 * DESC 查询所有的记录
	 *
	 * @return
	 */
	public List<DBRecordHCEntity> getAllRecordHC() {

		db = helper.getReadableDatabase();

		List<DBRecordHCEntity> records = new ArrayList<DBRecordHCEntity>();
		// Filters only on deleteFlag, so every live record of every user and point is loaded in
		// one list.
		String sql = "SELECT * FROM " + DBHelper.TABLE_NAME_RECORD_HC + " where deleteFlag=0";
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {

				records.add(getDBRecordHCEntity(cursor));

			}
			cursor.close();
		}
		db.close();
		return records;

	}

	private DBRecordHCEntity getDBRecordHCEntity(Cursor cursor) {
		// Each column is looked up by name, so the cursor must carry all of them; callers use an
		// empty projection or select * for this reason.
		DBRecordHCEntity record = new DBRecordHCEntity();
		record.setId(cursor.getInt(cursor.getColumnIndex("id")));
		record.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
		record.setPointId(cursor.getInt(cursor.getColumnIndex("pointId")));
		record.setRecordId(cursor.getInt(cursor.getColumnIndex("recordId")));
		record.setStartDeep(cursor.getString(cursor
				.getColumnIndex("startDeep")));
		record.setEndDeep(cursor.getString(cursor.getColumnIndex("endDeep")));
		record.setWallId(cursor.getInt(cursor.getColumnIndex("wallId")));
		record.setWallName(cursor.getString(cursor.getColumnIndex("wallName")));
		record.setPoreId(cursor.getInt(cursor.getColumnIndex("poreId")));
		record.setPoreName(cursor.getString(cursor.getColumnIndex("poreName")));
		record.setDrillId(cursor.getInt(cursor.getColumnIndex("drillId")));
		record.setDrillName(cursor.getString(cursor
				.getColumnIndex("drillName")));
		record.setLongitude(cursor.getString(cursor
				.getColumnIndex("longitude")));
		record.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
		record.setRecordCode(cursor.getString(cursor
				.getColumnIndex("recordCode")));
		record.setIsUpdata(cursor.getInt(cursor
				.getColumnIndex("isUpdata")));
		record.setOffset(cursor.getString(cursor
				.getColumnIndex("offset")));
		record.setRecordCodeNumber(cursor.getInt(cursor
				.getColumnIndex("recordCodeNumber")));
		record.setSaveTime(cursor.getString(cursor
				.getColumnIndex("saveTime")));
		record.setUpdateTime(cursor.getString(cursor
				.getColumnIndex("updateTime")));
		record.setDeleteFlag(cursor.getInt(cursor
				.getColumnIndex("deleteFlag")));
		record.setDescription(cursor.getString(cursor
				.getColumnIndex("description")));
		record.setCoreLength(cursor.getString(cursor
				.getColumnIndex("coreLength")));
		record.setCoreLengthLargerThan10cm(cursor.getString(cursor
				.getColumnIndex("coreLengthLargerThan10cm")));
		return record;
	}

	/**
	 * DESC 根据userId、pointId查询HC总条数
	 *
	 * @return HC总条数
	 */
	public int getRecordHCListCountByUserId(int userId, int pointId) {
		db = helper.getReadableDatabase();
		// A count aggregate always gives exactly one row, so the result is 0 when nothing matches,
		// never an empty cursor.
		String sql = "select count(*) from " + DBHelper.TABLE_NAME_RECORD_HC + " where userId=? and pointId=?  and deleteFlag=0 ";
		String[] strArrs = new String[]{userId + "", pointId + ""};
		Cursor cursor = db.rawQuery(sql, strArrs);
		int count = 0;
		new ArrayList<DBRecordHCEntity>();
		if (cursor != null && cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}
		if (cursor != null) cursor.close();
		db.close();
		return count;
	}

	/**
	 * 根据FatherId,FatherType封装DBRecordHCEntity
	 *
	 * @param record
	 * @param dbAccessory
	 * @return
	 */
	public DBRecordHCEntity packageDBRecordHCEntity(DBRecordHCEntity record,
			DBAccessory dbAccessory) {

		// Loads two groups of files for this record, ACCESSORY_TYPE[0] then ACCESSORY_TYPE[1], and
		// joins them in that order, so files of the first type always come first in the list.
		List<DBAccessoryEntity> accessories = dbAccessory
				.getAccessoryByIdAndType(record.getId(),
						Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[0]);
		List<DBAccessoryEntity> records = dbAccessory.getAccessoryByIdAndType(
				record.getId(), Commons.FATHER_TYPE[1],
				Commons.ACCESSORY_TYPE[1]);

		// A fresh list is set on the entity, so any files it held before are replaced, not merged.
		List<DBAccessoryEntity> files = new ArrayList<DBAccessoryEntity>();
		files.addAll(accessories);
		files.addAll(records);

		record.setFiles(files);

		return record;
	}

	/**
	 * 根据FatherId,FatherType封装DBRecordHCEntity
	 *
	 * @param record
	 * @param dbAccessory
	 * @return
	 */
	public DBRecordHCEntity packageDBRecordHCEntity(DBRecordHCEntity record,
			DBAccessory dbAccessory, SQLiteDatabase db) {

		// Same joining as the overload above, but both lookups run on the given connection,
		// letting it happen inside the caller's transaction.
		List<DBAccessoryEntity> accessories = dbAccessory
				.getAccessoryByIdAndType(record.getId(),
						Commons.FATHER_TYPE[1], Commons.ACCESSORY_TYPE[0], db);
		List<DBAccessoryEntity> records = dbAccessory.getAccessoryByIdAndType(
				record.getId(), Commons.FATHER_TYPE[1],
				Commons.ACCESSORY_TYPE[1], db);

		List<DBAccessoryEntity> files = new ArrayList<DBAccessoryEntity>();
		files.addAll(accessories);
		files.addAll(records);

		record.setFiles(files);

		return record;
	}

	/**
	 * 根据条件查询，并进行封装
	 *
	 * @param user_id
	 * @param dbAccessory
	 * @return
	 */
	public List<DBRecordHCEntity> getDBRecordHCEntitiesByPointId(int user_id, int point_id,
			DBAccessory dbAccessory) {
		// First loads the live records for the user and point, then fills each one's files in
		// place; the returned list is the same list the query built.
		List<DBRecordHCEntity> result = getRecordHCListByUserId(user_id, point_id);

		if (result != null && result.size() > 0) {

			for (int i = 0; i < result.size(); i++) {
				packageDBRecordHCEntity(result.get(i), dbAccessory);
			}
		}

		return result;
	}

	/**
	 * DESC 根据userId查询HC总条数
	 *
	 * @return HC总条数
	 */
	public int getRecordHCListCountByUserId(int userId) {
		db = helper.getReadableDatabase();
		// Counts live records of this user across all points.
		String sql = "select count(*) from " + DBHelper.TABLE_NAME_RECORD_HC + " where userId=?   and deleteFlag=0 ";
		String[] strArrs = new String[]{userId + ""};
		Cursor cursor = db.rawQuery(sql, strArrs);
		int count = 0;
		if (cursor != null && cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}
		if (cursor != null) cursor.close();
		db.close();
		return count;
	}


	/**
	 * DESC 根据pointId查询HC总条数
	 *
	 * @return HC总条数
	 */
	public int getRecordHCListCountByUserId2(int pointId) {
		db = helper.getReadableDatabase();
		// Counts live records at this point across all users, unlike the two-argument version that
		// also filters by user.
		String sql = "select count(*) from " + DBHelper.TABLE_NAME_RECORD_HC + " where pointId=?   and deleteFlag=0 ";
		String[] strArrs = new String[]{pointId + ""};
		Cursor cursor = db.rawQuery(sql, strArrs);
		int count = 0;
		if (cursor != null && cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}
		if (cursor != null) cursor.close();
		db.close();
		return count;
	}


	/**
	 * 查询没有同步的桩记录
	 *
	 * @return
	 */
	public List<DBRecordHCEntity> getNotUpdateRecordHCList(int user_id, int pointId) {

		db = helper.getReadableDatabase();
		// Selects live records whose isUpdata is 0 or 2; rows with any other isUpdata value are
		// left out.
		Cursor cursor = db.query(
				DBHelper.TABLE_NAME_RECORD_HC,
				new String[] {},
				"userId=? and pointId=? and deleteFlag=0 and (isUpdata=0 or isUpdata=2)",
				new String[] { String.valueOf(user_id),String.valueOf(pointId) }, null,
				null, null, null);

		// Stays null only if the cursor is null; otherwise an empty list is returned when nothing
		// matches.
		List<DBRecordHCEntity> record = null;

		if (cursor != null) {
			record = new ArrayList<DBRecordHCEntity>();
			while (cursor.moveToNext()) {
				DBRecordHCEntity entity = getDBRecordHCEntity(cursor);
				record.add(entity);
			}
			cursor.close();
		}
		db.close();

		return record;
	}

	/**
	 * 封装HCEntity列表的附件
	 *
	 * @param point
	 * @param dbAccessory
	 * @return
	 */
	public List<DBRecordHCEntity> getRecordHCEntitiesByPointId(
			List<DBRecordHCEntity> point, DBAccessory dbAccessory) {

		// Changes the given entities in place and returns the same list; a null or empty list
		// comes back unchanged.
		if (point != null && point.size() > 0) {

			for (int i = 0; i < point.size(); i++) {
				packageDBRecordHCEntity(point.get(i), dbAccessory);
			}
		}

		return point;
	}

	/**
	 * 查询已有记录（某用户、物探点 ）中最后一条的recordCodeNumber值
	 *
	 * @param user_id
	 * @param pointId
	 * @return
	 */
	public int getRecordCodeNumber(int user_id, int pointId) {
		// Only live rows count, so numbers held by soft-deleted records are ignored when finding
		// the highest one.
		db = helper.getReadableDatabase();
		Cursor cursor = db.query(DBHelper.TABLE_NAME_RECORD_HC,
				new String[] { "recordCodeNumber" },
				"userId=? and pointId=? and deleteFlag=0",
				new String[] { String.valueOf(user_id), String.valueOf(pointId) }, null, null,
				"recordCodeNumber", null);
		int result = 0;
		// Rows are ordered by recordCodeNumber, so the last row holds the highest number.
		// The result is 0 when no row matches.
		if (cursor.moveToLast()) {
			result = cursor.getInt(0);
		}
		cursor.close();

		db.close();
		return result;

	}


	/**
	 * 查询已有记录（某物探点 ）中最后一条的recordCodeNumber值
	 *
	 * @param pointId
	 * @return
	 */
	public int getRecordCodeNumber2(int pointId) {
		db = helper.getReadableDatabase();
		// Same as getRecordCodeNumber but over all users at the point; for stored numbers 3, 1 and
		// 2 the ascending order is 1, 2, 3 and the last row gives 3.
		Cursor cursor = db.query(DBHelper.TABLE_NAME_RECORD_HC,
				new String[] { "recordCodeNumber" },
				"pointId=? and deleteFlag=0",
				new String[] { String.valueOf(pointId) }, null, null,
				"recordCodeNumber", null);
		int result = 0;
		// With no matching row the cursor is empty and the result stays 0.
		if (cursor.moveToLast()) {
			result = cursor.getInt(0);
		}
		cursor.close();

		db.close();
		return result;

	}


	/**
	 * get record min start deep
	 *
	 * @param user_id
	 * @param pointId
	 * @return
	 */
	public float getRecordMinStartDeep(int user_id, int pointId) {
		db = helper.getReadableDatabase();
		// The aggregate always returns one row; when no live row matches, min gives NULL, which
		// getFloat reads as 0, so 0 is returned either way.
		String sql = "select min(startDeep) from " + DBHelper.TABLE_NAME_RECORD_HC + " where userId=? and pointId=? and deleteFlag=0 ";
		String[] strArrs = new String[]{user_id + "", pointId + ""};
		Cursor cursor = db.rawQuery(sql, strArrs);
		float result = 0;
		if (cursor.moveToLast()) {
			result = cursor.getFloat(0);
		}
		cursor.close();

		db.close();
		return result;
	}


	/**
	 * get record max start deep
	 *
	 * @param user_id
	 * @param pointId
	 * @return
	 */
	public float getRecordMaxStartDeep(int user_id, int pointId) {
		db = helper.getReadableDatabase();
		// Highest startDeep among this user's live records at the point; the float conversion is
		// done by SQLite on the stored value.
		String sql = "select max(startDeep) from " + DBHelper.TABLE_NAME_RECORD_HC +
			" where userId=? and pointId=? and deleteFlag=0 ";
		String[] strArrs = new String[]{user_id + "", pointId + ""};
		Cursor cursor = db.rawQuery(sql, strArrs);
		float result = 0;
		if (cursor.moveToLast()) {
			result = cursor.getFloat(0);
		}
		cursor.close();

		db.close();
		return result;
	}


	/**
	 * get record max end deep
	 *
	 * @param user_id
	 * @param pointId
	 * @return
	 */
	public float getRecordMaxEndDeep(int user_id, int pointId) {
		db = helper.getReadableDatabase();
		// Highest endDeep among this user's live records at the point, 0 when none exist.
		String sql = "select max(endDeep) from " + DBHelper.TABLE_NAME_RECORD_HC +
			" where userId=? and pointId=? and deleteFlag=0 ";
		String[] strArrs = new String[]{user_id + "", pointId + ""};
		Cursor cursor = db.rawQuery(sql, strArrs);
		float result = 0;
		if (cursor.moveToLast()) {
			result = cursor.getFloat(0);
		}
		cursor.close();

		db.close();
		return result;
	}


	/**
	 * get record max end deep
	 *
	 * @param pointId
	 * @return
	 */
	public float getRecordMaxEndDeep2(int pointId) {
		db = helper.getReadableDatabase();
		// Highest endDeep over all users' live records at the point, unlike getRecordMaxEndDeep
		// which also filters by user.
		String sql = "select max(endDeep) from " + DBHelper.TABLE_NAME_RECORD_HC +
			" where pointId=? and deleteFlag=0 ";
		String[] strArrs = new String[]{pointId + ""};
		Cursor cursor = db.rawQuery(sql, strArrs);
		float result = 0;
		if (cursor.moveToLast()) {
			result = cursor.getFloat(0);
		}
		cursor.close();

		db.close();
		return result;
	}



	/**
	 * get record min end deep
	 *
	 * @param user_id
	 * @param pointId
	 * @return
	 */
	public float getRecordMinEndDeep(int user_id, int pointId) {
		db = helper.getReadableDatabase();
		// Lowest endDeep among this user's live records at the point, 0 when none exist.
		String sql = "select min(endDeep) from " + DBHelper.TABLE_NAME_RECORD_HC +
			" where userId=? and pointId=? and deleteFlag=0 ";
		String[] strArrs = new String[]{user_id + "", pointId + ""};
		Cursor cursor = db.rawQuery(sql, strArrs);
		float result = 0;
		if (cursor.moveToLast()) {
			result = cursor.getFloat(0);
		}
		cursor.close();

		db.close();
		return result;
	}

	/**
	 * get recordList
	 *
	 * @param id
	 * @param user_id
	 * @param pointId
	 * @return
	 */
	public List<DBRecordHCEntity> getRecordStartDeeps(int id, int user_id, int pointId) {
		db = helper.getReadableDatabase();
		// Excludes the row with the given id, so for id 5 the list holds every other live record
		// of that user and point.
		String sql = "select * from " + DBHelper.TABLE_NAME_RECORD_HC +
			" where id<>? and userId=? and pointId=? and deleteFlag=0 ";
		String[] strArrs = new String[]{id + "", user_id + "", pointId + ""};
		Cursor cursor = db.rawQuery(sql, strArrs);
		// Null only when the cursor is null; otherwise the list may be empty.
		List<DBRecordHCEntity> recordList = null;
		if (cursor != null) {
			recordList = new ArrayList<DBRecordHCEntity>();
			while (cursor.moveToNext()) {
				DBRecordHCEntity entity = getDBRecordHCEntity(cursor);
				recordList.add(entity);
			}
			cursor.close();
		}
		db.close();
		return recordList;
	}


	/**
	 * get recordList
	 *
	 * @param id
	 * @param pointId
	 * @return
	 */
	public List<DBRecordHCEntity> getRecordStartDeeps2(int id, int pointId) {
		db = helper.getReadableDatabase();
		// As the three-argument version, but over all users at the point, still leaving out the
		// given id.
		String sql = "select * from " + DBHelper.TABLE_NAME_RECORD_HC +
			" where id<>? and pointId=? and deleteFlag=0 ";
		String[] strArrs = new String[]{id + "", pointId + ""};
		Cursor cursor = db.rawQuery(sql, strArrs);
		List<DBRecordHCEntity> recordList = null;
		if (cursor != null) {
			recordList = new ArrayList<DBRecordHCEntity>();
			while (cursor.moveToNext()) {
				DBRecordHCEntity entity = getDBRecordHCEntity(cursor);
				recordList.add(entity);
			}
			cursor.close();
		}
		db.close();
		return recordList;
	}

	/**
	 * get recordList
	 *
	 * @param user_id
	 * @param pointId
	 * @return
	 */
	public List<DBRecordHCEntity> getRecordStartDeeps(int user_id, int pointId) {
		db = helper.getReadableDatabase();
		// Returns all of this user's live records at the point, with no row excluded.
		String sql = "select * from " + DBHelper.TABLE_NAME_RECORD_HC + " where userId=? and pointId=? and deleteFlag=0 ";
		String[] strArrs = new String[]{user_id + "", pointId + ""};
		Cursor cursor = db.rawQuery(sql, strArrs);
		List<DBRecordHCEntity> recordList = null;
		if (cursor != null) {
			recordList = new ArrayList<DBRecordHCEntity>();
			while (cursor.moveToNext()) {
				DBRecordHCEntity entity = getDBRecordHCEntity(cursor);
				recordList.add(entity);
			}
			cursor.close();
		}
		db.close();
		return recordList;
	}

	/**
	 * get recordList
	 *
	 * @param pointId
	 * @return
	 */
	public List<DBRecordHCEntity> getRecordStartDeeps2(int pointId) {
		db = helper.getReadableDatabase();
		// Returns every live record at the point across all users.
		String sql = "select * from " + DBHelper.TABLE_NAME_RECORD_HC + " where pointId=? and deleteFlag=0 ";
		String[] strArrs = new String[]{pointId + ""};
		Cursor cursor = db.rawQuery(sql, strArrs);
		List<DBRecordHCEntity> recordList = null;
		if (cursor != null) {
			recordList = new ArrayList<DBRecordHCEntity>();
			while (cursor.moveToNext()) {
				DBRecordHCEntity entity = getDBRecordHCEntity(cursor);
				recordList.add(entity);
			}
			cursor.close();
		}
		db.close();
		return recordList;
	}

	/**
	 * batch add record
	 *
	 * @param record
	 * @param db
	 */
	public void batchAddRecord(DBRecordHCEntity record, SQLiteDatabase db) {
		// Looks for a live row that already has the same recordId, userId and pointId, so calling
		// this twice with the same record updates the first row instead of inserting a second.
		DBRecordHCEntity isExistRecord = getRecordHCByServerRecordId(record.getRecordId(),
			record.getUserId(), record.getPointId(), db);
		ContentValues values = addContentValues(record);
		if (isExistRecord == null) {
			// New record: inserted on the caller's connection and its files written on that same
			// connection with this row id as father id.
			long rowId = db.insert(DBHelper.TABLE_NAME_RECORD_HC, null, values);
			if (record != null && record.getFiles() != null){
				for (int i = 0; i < record.getFiles().size(); i++) {
					record.getFiles().get(i).setFatherId((int)rowId);
				}
				DBAccessory accessory = new DBAccessory(helper);
				accessory.addAccessory(record.getFiles(), db);
			}
		} else {
			// Existing record: updated by its local id, not by recordId, so the local id stays the
			// same.
			db.update(DBHelper.TABLE_NAME_RECORD_HC, values, "id=?",
				new String[]{String.valueOf(isExistRecord.getId())});
			// On update the files are marked live again by setting their delete flag to 0.
			if (record != null && record.getFiles() != null)
				DBInitBasicsData.dbAccessory.updateAccessoryDeleteFlag(record.getFiles(), db, 0);
		}
	}

	/**
	 * get record by serverRecordId
	 * @return
	 */
	public DBRecordHCEntity getRecordHCByServerRecordId(int recordId, int userId, int pointId, SQLiteDatabase db){
		// The first live row is used if several share this recordId, userId and pointId; null when
		// none does.
		Cursor cursor = db.query(
			DBHelper.TABLE_NAME_RECORD_HC,
			new String[] {},
			"recordId=?  and userId=? and pointId=? and deleteFlag=0",
			new String[] { String.valueOf(recordId), String.valueOf(userId), String.valueOf(pointId) }, null,
			null, null, null);

		DBRecordHCEntity record = null;

		if (cursor != null && cursor.moveToFirst()) {
			record = getDBRecordHCEntity(cursor);
		}
		if (cursor != null) cursor.close();

		return record;
	}

	/**
	 * get recordHC by user id and local id
	 * @return
	 */
	public List<DBRecordHCEntity> getRecordHCByPointIdAndUserId(int pointId, int userId, SQLiteDatabase db){
		// deleteFlag is not filtered, so soft-deleted rows come back too.
		Cursor cursor = db.query(
			DBHelper.TABLE_NAME_RECORD_HC,
			new String[] {},
			"pointId=? and userId=?",
			new String[] { pointId + "", userId + "" }, null,
			null, null, null);

		// Null only when the cursor is null; otherwise soft-deleted and live rows come back
		// together in one list.
		List<DBRecordHCEntity> records = null;

		if (cursor != null) {
			records = new ArrayList<DBRecordHCEntity>();
			while (cursor.moveToNext()) {
				DBRecordHCEntity record = getDBRecordHCEntity(cursor);

				records.add(record);
			}
			cursor.close();
		}

		return records;
	}

}
