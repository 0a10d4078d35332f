/*
 * Stores attachment records in the SQLite table DBHelper.TABLE_NAME_ACCESSOTY, mapping each
 * DBAccessoryEntity to and from rows with addContentValues and setEntity. It inserts, rewrites by
 * id, soft-deletes through deleteFlag, hard-deletes, queries by id, accessoryId or parent keys,
 * and counts rows with deleteFlag 0. updataAccessory syncs a parent's stored attachments with a
 * new list: it splits the list by type, loads the old rows, inserts unsaved entries and removes
 * rows and files no longer listed. Methods without a database parameter open one from the helper;
 * deleteDBAccessoryEntity and one query read the shared db field, which earlier calls must set.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 附件数据库操作类
 */

public class DBAccessory {
	/**
	 * Supplies databases to the methods that take no SQLiteDatabase argument.
	 */
	private DBHelper helper;
	/**
	 * Shared handle reassigned by many methods; deleteDBAccessoryEntity and the three-argument
	 * query use whatever it holds last, so one of the opening or db-taking methods must run first.
	 */
	private SQLiteDatabase db;

	public DBAccessory(DBHelper helper) {
		this.helper = helper;
	}

	//键值赋值
	private ContentValues addContentValues(DBAccessoryEntity accessory){
		ContentValues values = new ContentValues();
		values.put("fatherType", accessory.getFatherType());
		values.put("fatherId", accessory.getFatherId());
		values.put("accessoryId", accessory.getAccessoryId());
		values.put("storePath", accessory.getStorePath());
		values.put("thumbnailPath", accessory.getThumbnailPath());
		values.put("type", accessory.getType());
		values.put("name", accessory.getName());
		values.put("photographerType",accessory.getPhotographerType());
		values.put("createTime",accessory.getCreateTime());
		values.put("isUpdata", accessory.getIsUpdata());
		values.put("isSave",accessory.getIsSave());
		values.put("userId", accessory.getUserId());
		values.put("deleteFlag", accessory.getDeleteFlag());//0未删除1删除
		values.put("point", accessory.getPoint());
		values.put("appRid", accessory.getAppRid());
		return values;
	}

	//赋值
	private DBAccessoryEntity setEntity(Cursor cursor){
		DBAccessoryEntity accessory = new DBAccessoryEntity();
		accessory.setId(cursor.getInt(cursor.getColumnIndex("id")));
		accessory.setFatherType(cursor.getInt(cursor.getColumnIndex("fatherType")));
		accessory.setFatherId(cursor.getInt(cursor.getColumnIndex("fatherId")));
		accessory.setAccessoryId(cursor.getInt(cursor.getColumnIndex("accessoryId")));
		accessory.setStorePath(cursor.getString(cursor.getColumnIndex("storePath")));
		accessory.setThumbnailPath(cursor.getString(cursor.getColumnIndex("thumbnailPath")));
		accessory.setType(cursor.getInt(cursor.getColumnIndex("type")));
		accessory.setName(cursor.getString(cursor.getColumnIndex("name")));
		accessory.setPhotographerType(cursor.getInt(cursor.getColumnIndex("photographerType")));
		accessory.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
		accessory.setIsUpdata(cursor.getInt(cursor.getColumnIndex("isUpdata")));
		accessory.setIsSave(cursor.getInt(cursor.getColumnIndex("isSave")));
		accessory.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
		accessory.setDeleteFlag(cursor.getInt(cursor.getColumnIndex("deleteFlag")));
		accessory.setPoint(cursor.getInt(cursor.getColumnIndex("point")));
		accessory.setAppRid(cursor.getInt(cursor.getColumnIndex("appRid")));
		return accessory;
	}

	/**
	 * 增加岩土附件表数据
	 *
	 * @param accessory
	 */
	public void addDBAccessoryEntity(DBAccessoryEntity accessory) {
		// Entries with a null or empty storePath are skipped silently and keep their id; the
		// handle opened here is stored in db and not closed.
		if (accessory != null && accessory.getStorePath() != null && accessory.getStorePath().length() > 0) {
			db = helper.getReadableDatabase();
			ContentValues values = addContentValues(accessory);
			// insert returns the new row id, or -1 on failure, and that value is written back to
			// the entity.
			accessory.setId((int) db.insert(DBHelper.TABLE_NAME_ACCESSOTY, null, values));
		}
	}

	/**
	 * 增加岩土附件表数据
	 *
	 * @param accessory
	 * @param db
	 */
	public void addDBAccessoryEntity(DBAccessoryEntity accessory, SQLiteDatabase db) {
		// Same as the one-argument form but writes through the caller's database and leaves the db
		// field untouched.
		if (accessory != null && accessory.getStorePath() != null && accessory.getStorePath().length() > 0) {
			ContentValues values = addContentValues(accessory);
			accessory.setId((int) db.insert(DBHelper.TABLE_NAME_ACCESSOTY, null, values));
		}
	}

	/**
	 * 增加岩土附件表数据
	 *
	 * @param entities
	 */
	public void addAccessory(List<DBAccessoryEntity> entities) {
		if (entities!=null && entities.size()>0) {
			for (int i = 0; i < entities.size(); i++) {
				addDBAccessoryEntity(entities.get(i));
			}
		}
	}

	/**
	 * 增加图像附件表数据
	 *
	 * @param entities
	 * @param db
	 */
	public void addAccessory(List<DBAccessoryEntity> entities, SQLiteDatabase db) {
		if (entities!=null && entities.size()>0) {
			for (int i = 0; i < entities.size(); i++) {
				addDBAccessoryEntity(entities.get(i), db);
			}
		}
	}

	/**
	 * 更新岩土附件表数据（通过父id和父类型）
	 * @param entities
	 */
	public void updataAccessory(List<DBAccessoryEntity> entities, SQLiteDatabase db, int id, int type) {
		// Sets the shared handle so deletions during the comparison go through the caller's
		// database, though inserting a new entry reopens db from the helper.
		this.db = db;
		List<DBAccessoryEntity> entitiesMP3 = new ArrayList<>();
		List<DBAccessoryEntity> entitiesMP4 = new ArrayList<>();
		if (entities!=null&&entities.size()>0) {
			for (int i = 0; i < entities.size(); i++) {
				DBAccessoryEntity entity = entities.get(i);
				// Type 1 and type 2 entries are synced separately; entries of any other type are
				// left out and never inserted.
				if (entity.getType() == 1) {
					entitiesMP3.add(entity);
				} else if (entity.getType() == 2) {
					entitiesMP4.add(entity);
				}
			}
		}
		// Loads the stored rows of each type for this parent id and parent type; ACCESSORY_TYPE
		// holds 1 and 2, matching the split above.
		List<DBAccessoryEntity> entitiesMP3_OLD = getAccessoryByIdAndType1(id, type, Commons.ACCESSORY_TYPE[0], db);
		List<DBAccessoryEntity> entitiesMP4_OLD = getAccessoryByIdAndType1(id, type, Commons.ACCESSORY_TYPE[1], db);
		comparisonDBAccessoryEntity(entitiesMP3_OLD, entitiesMP3);
		comparisonDBAccessoryEntity(entitiesMP4_OLD, entitiesMP4);
	}

	/**
	 * 通过父id更新岩土附件表数据
	 * @param entities
	 * @param db
	 * @param id
	 */
	public void updataAccessory(List<DBAccessoryEntity> entities, SQLiteDatabase db, int id) {
		this.db = db;
		List<DBAccessoryEntity> entitiesMP3 = new ArrayList<>();
		List<DBAccessoryEntity> entitiesMP4 = new ArrayList<>();
		if (entities!=null&&entities.size()>0) {
			for (int i = 0; i < entities.size(); i++) {
				DBAccessoryEntity entity = entities.get(i);
				if (entity.getType() == 1) {
					entitiesMP3.add(entity);
				} else if (entity.getType() == 2) {
					entitiesMP4.add(entity);
				}
			}
		}
		// Unlike the four-argument form, these queries match the parent id under any parent type.
		List<DBAccessoryEntity> entitiesMP3_OLD = getAccessoryByIdAndType1(id, Commons.ACCESSORY_TYPE[0], db);
		List<DBAccessoryEntity> entitiesMP4_OLD = getAccessoryByIdAndType1(id, Commons.ACCESSORY_TYPE[1], db);
		comparisonDBAccessoryEntity(entitiesMP3_OLD, entitiesMP3);
		comparisonDBAccessoryEntity(entitiesMP4_OLD, entitiesMP4);
	}

	/**
	 * 更新岩土附件表数据
	 * @param accessoryEntity
	 * @param db
	 */
	public void updateAccessoryDeleteFlag(List<DBAccessoryEntity> accessoryEntity, SQLiteDatabase db, int deleteFlag) {
		// Soft delete: each entry's row is rewritten with the given deleteFlag instead of being
		// removed.
		if (accessoryEntity!=null && accessoryEntity.size()>0)
			for (int i=0; i<accessoryEntity.size(); i++) {
				updateDBAccessoryDeleteFlag(accessoryEntity.get(i), db, deleteFlag);
			}
	}


	/**
	 * 更新岩土附件表数据
	 *
	 * @param accessoryEntity
	 * @param db
	 */
	public void updateAccessoryDeleteFlag(List<DBAccessoryEntity> accessoryEntity, SQLiteDatabase db) {
		// Despite the name, this form removes each row outright, through the two-argument
		// updateDBAccessoryDeleteFlag.
		if (accessoryEntity!=null && accessoryEntity.size()>0) {
			for (int i = 0; i < accessoryEntity.size(); i++) {
				updateDBAccessoryDeleteFlag(accessoryEntity.get(i), db);
			}
		}
	}

	/**
	 * 更新岩土附件表数据
	 * @param accessoryEntity
	 * @param db
	 */
	public void updateDBAccessoryDeleteFlag(DBAccessoryEntity accessoryEntity, SQLiteDatabase db, int deleteFlag) {
		if (accessoryEntity != null && accessoryEntity.getStorePath() != null && accessoryEntity.getStorePath().length() > 0) {
			// The flag is set on the caller's entity too, and the whole row is rewritten by id.
			accessoryEntity.setDeleteFlag(deleteFlag);
			ContentValues values = addContentValues(accessoryEntity);
			db.update(DBHelper.TABLE_NAME_ACCESSOTY, values, "id=?", new String[]{String.valueOf(accessoryEntity.getId())});
		}
	}

	/**
	 * 删除岩土附件表数据
	 *
	 * @param accessoryEntity
	 * @param db
	 */
	public void updateDBAccessoryDeleteFlag(DBAccessoryEntity accessoryEntity, SQLiteDatabase db) {
		if (accessoryEntity != null && accessoryEntity.getStorePath() != null && accessoryEntity.getStorePath().length() > 0) {
			// Entries without a storePath are not deleted even when their id exists in the table.
			db.delete(DBHelper.TABLE_NAME_ACCESSOTY, "id=?", new String[]{String.valueOf(accessoryEntity.getId())});
		}
	}

	/**
	 * 根据ID查询
	 *
	 * @param id
	 * @return
	 */
	public DBAccessoryEntity getAccessoryById(String id) {
		// Opens and closes its own database, and returns the first matching row, or null when none
		// matches.
		db = helper.getReadableDatabase();
		Cursor cursor = db.query(DBHelper.TABLE_NAME_ACCESSOTY, new String[]{},
				"id=? ", new String[]{id}, null, null, null, null);
		DBAccessoryEntity accessory = null;
		if (cursor.moveToFirst()) {
			accessory = setEntity(cursor);
		}
		cursor.close();
		db.close();
		return accessory;
	}

	/**
	 * 根据附件ID查询
	 *
	 * @param accessoryId
	 * @param db
	 * @return
	 */
	public DBAccessoryEntity getAccessoryByaccessoryId(String accessoryId, SQLiteDatabase db) {
		// When several rows share an accessoryId only the first is returned; the caller's database
		// stays open.
		Cursor cursor = db.query(DBHelper.TABLE_NAME_ACCESSOTY, new String[]{},
				"accessoryId=? ", new String[]{accessoryId}, null, null, null, null);
		DBAccessoryEntity accessory = null;
		if (cursor.moveToFirst()) {
			accessory = setEntity(cursor);
		}
		cursor.close();
		return accessory;
	}

	/**
	 * 根据ID查询
	 *
	 * @param id
	 * @param db
	 * @return
	 */
	public DBAccessoryEntity getAccessoryById(String id, SQLiteDatabase db) {
		Cursor cursor = db.query(DBHelper.TABLE_NAME_ACCESSOTY, new String[]{},
				"id=? ", new String[]{id}, null, null, null, null);
		DBAccessoryEntity accessory = null;
		if (cursor.moveToFirst()) {
			accessory = setEntity(cursor);
		}
		cursor.close();
		return accessory;
	}

	/**
	 * 将数据与最新的数据进行比较，新增无ID的附件，删除已不存在的附件及其文件
	 * @param entitiesOld
	 * @param entitiesNew
	 */
	private void comparisonDBAccessoryEntity(List<DBAccessoryEntity> entitiesOld, List<DBAccessoryEntity> entitiesNew){
		// Example: stored ids 5, 7, 9 against a new list holding id 7 and one entry with id 0
		// inserts the id-0 entry, keeps 7, and deletes the files and rows for 5 and 9. A listed
		// entry with a nonzero id that is not stored is neither inserted nor updated.
		List<DBAccessoryEntity> entitiesNewNew = new ArrayList<>();
		if (entitiesNew!=null&&entitiesNew.size()>0) {
			for (int j = 0; j < entitiesNew.size(); j++) {
				if (entitiesNew.get(j).getId()!=0) {
					entitiesNewNew.add(entitiesNew.get(j));
				} else {
					addDBAccessoryEntity(entitiesNew.get(j));
				}
			}
		}
		List<DBAccessoryEntity> deleteEntities = new ArrayList<>();
		DBAccessoryEntity entityOld;
		if (entitiesOld != null && entitiesOld.size()>0) {
			for (int i = 0; i < entitiesOld.size(); i++) {
				entityOld = entitiesOld.get(i);
				for (int j = 0; j < entitiesNewNew.size(); j++) {
					// Old rows whose id appears among the kept entries are collected so they
					// survive.
					if (entityOld.getId() == entitiesNewNew.get(j).getId()) {
						deleteEntities.add(entityOld);
					}
				}
			}
		}
		// deleteEntities holds the same objects taken from entitiesOld, and is non-empty only when
		// entitiesOld is non-null.
		if (deleteEntities.size()>0) {
			entitiesOld.removeAll(deleteEntities);
		}
		if (entitiesOld!=null && entitiesOld.size()>0) {
			for (int i = 0; i < entitiesOld.size(); i++) {
				// Each leftover old entry's store path goes to FileUtils.deleteFile, then the loop
				// below deletes its row.
				FileUtils.deleteFile(entitiesOld.get(i).getStorePath());
			}
		}
		if (entitiesOld!=null && entitiesOld.size()>0) {
			System.out.println("entitiesOld.size()>0");
			for (int i = 0; i < entitiesOld.size(); i++) {
				deleteDBAccessoryEntity(entitiesOld.get(i).getId());
			}
		}
	}

	/**
	 * 删除图像附件表数据
	 *
	 * @param id
	 */
	public void deleteDBAccessoryEntity(int id) {
		// Runs on the shared db field and neither opens nor closes it, so a database must already
		// be set there.
		db.delete(DBHelper.TABLE_NAME_ACCESSOTY, "id=?", new String[]{String.valueOf(id)});
	}

	/**
	 * 删除列表内各附件的数据
	 */
	public void deleteList(List<DBAccessoryEntity> mList) {
		// A null list throws here; like deleteDBAccessoryEntity it uses the shared db field.
		for (int i = 0; i<mList.size(); i++) {
			deleteDBAccessoryEntity(mList.get(i).getId());
		}
	}


	/**
	 * 根据父ID父类型，查找子附件类型
	 *
	 * @param fatherId
	 * @param fatherType
	 * @param accessoryType
	 * @return
	 */
	public List<DBAccessoryEntity> getAccessoryByIdAndType(int fatherId, int fatherType, int accessoryType) {
		// Stores the opened database in the field because the three-argument query reads it from
		// there, then closes it after the list is built.
		db = helper.getReadableDatabase();
		List<DBAccessoryEntity> entities = getAccessoryByIdAndType1(fatherId, fatherType, accessoryType);
		db.close();
		return entities;
	}

	/**
	 * 根据父ID父类型，查找子附件类型
	 *
	 * @param fatherId
	 * @param fatherType
	 * @param accessoryType
	 * @param db
	 * @return
	 */
	public List<DBAccessoryEntity> getAccessoryByIdAndType(int fatherId, int fatherType, int accessoryType, SQLiteDatabase db) {
		return getAccessoryByIdAndType1(fatherId, fatherType, accessoryType, db);
	}


	/**
	 * 根据父ID，查找子附件类型
	 *
	 * @param fatherId
	 * @param accessoryType
	 * @param db
	 * @return
	 */
	private List<DBAccessoryEntity> getAccessoryByIdAndType1(int fatherId, int accessoryType, SQLiteDatabase db) {
		Cursor cursor = db.query(DBHelper.TABLE_NAME_ACCESSOTY, new String[]{},
				"fatherId=? and type=? ", new String[]{String.valueOf(fatherId), String.valueOf(accessoryType)},
				null, null, null, null);
		// The list is null only when the cursor is null; a query with no rows gives an empty list.
		List<DBAccessoryEntity> list = null;
		if (cursor != null) {
			list = new ArrayList<>();
			while (cursor.moveToNext()) {
				list.add(setEntity(cursor));
			}
			cursor.close();
		}
		return list;
	}


	/**
	 * 根据父ID父类型，查找子附件类型
	 *
	 * @param fatherId
	 * @param fatherType
	 * @param accessoryType
	 * @param db
	 * @return
	 */
	private List<DBAccessoryEntity> getAccessoryByIdAndType1(int fatherId, int fatherType, int accessoryType, SQLiteDatabase db) {
		// Filters on parent id, parent type and attachment type together, using the caller's
		// database.
		Cursor cursor = db.query(DBHelper.TABLE_NAME_ACCESSOTY, new String[]{},
				"fatherId=? and fatherType=? and type=? ",
				new String[]{String.valueOf(fatherId), String.valueOf(fatherType), String.valueOf(accessoryType)},
				null, null, null, null);
		List<DBAccessoryEntity> list = null;
		if (cursor != null) {
			list = new ArrayList<>();
			while (cursor.moveToNext()) {
				list.add(setEntity(cursor));
			}
			cursor.close();
		}
		return list;
	}


	/**
	 * 根据父ID父类型，查找子附件类型
	 *
	 * @param fatherId
	 * @param fatherType
	 * @param accessoryType
	 * @return
	 */
	private List<DBAccessoryEntity> getAccessoryByIdAndType1(int fatherId, int fatherType, int accessoryType) {
		// Same query as above but on the shared db field, which must be set before the call.
		Cursor cursor = db.query(DBHelper.TABLE_NAME_ACCESSOTY, new String[]{},
				"fatherId=? and fatherType=? and type=? ",
				new String[]{String.valueOf(fatherId), String.valueOf(fatherType), String.valueOf(accessoryType)},
				null, null, null, null);
		List<DBAccessoryEntity> list = null;
		if (cursor != null) {
			list = new ArrayList<>();
			while (cursor.moveToNext()) {
				list.add(setEntity(cursor));
			}
			cursor.close();
		}
		return list;
	}


	/**
	 * 按ID更新列表中每条附件数据
	 * @param entities
	 * @param db
	 */
	public void updateAccessoryListServerId(List<DBAccessoryEntity> entities, SQLiteDatabase db) {
		this.db = db;
		// A null list throws; each entity's row is rewritten in full by its id.
		for (int i=0; i<entities.size(); i++) {
			ContentValues values = addContentValues(entities.get(i));
			db.update(DBHelper.TABLE_NAME_ACCESSOTY, values, "id=?", new String[]{String.valueOf(entities.get(i).getId())});
		}
	}

	/**
	 * 按ID更新一条附件数据
	 * @param entity
	 * @param db
	 */
	public void updateAccessoryServerId(DBAccessoryEntity entity, SQLiteDatabase db) {
		// Also stores the caller's database in the shared field before rewriting the row.
		this.db = db;
		ContentValues values = addContentValues(entity);
		db.update(DBHelper.TABLE_NAME_ACCESSOTY, values, "id=?", new String[]{String.valueOf(entity.getId())});
	}

	/**
	 * Counts this user's attachments with deleteFlag 0; count(*) yields one row, and 0 is returned
	 * if the cursor is null or has no row.
	 */
	public int getAccessoryById(int userId) {
		db = helper.getReadableDatabase();
		String sql = "select count(*) from " + DBHelper.TABLE_NAME_ACCESSOTY + " where userId=? and deleteFlag=0";
		String[] args = {userId+""};
		Cursor cursor = db.rawQuery(sql, args);
		List<Integer> alist = new ArrayList<Integer>();
		if (cursor != null && cursor.moveToFirst()) {
			alist.add(cursor.getInt(0));
		}
		if (cursor != null) cursor.close();
		db.close();
		return alist.size() > 0 ? alist.get(0) : 0;
	}

	/**
	 * Same count, filtered on point instead of userId.
	 */
	public int getAccessoryById2(int point) {
		db = helper.getReadableDatabase();
		String sql = "select count(*) from " + DBHelper.TABLE_NAME_ACCESSOTY + " where point=? and deleteFlag=0";
		String[] args = {point+""};
		Cursor cursor = db.rawQuery(sql, args);
		List<Integer> alist = new ArrayList<Integer>();
		if (cursor != null && cursor.moveToFirst()) {
			alist.add(cursor.getInt(0));
		}
		if (cursor != null) cursor.close();
		db.close();
		return alist.size() > 0 ? alist.get(0) : 0;
	}

	/**
	 * Same count, requiring both userId and point to match.
	 */
	public int getAccessoryById(int userId, int point) {
		db = helper.getReadableDatabase();
		String sql = "select count(*) from " + DBHelper.TABLE_NAME_ACCESSOTY + " where userId=? and point=? and deleteFlag=0";
		String[] args = {userId+"", point+""};
		Cursor cursor = db.rawQuery(sql, args);
		List<Integer> alist = new ArrayList<Integer>();
		if (cursor != null && cursor.moveToFirst()) {
			alist.add(cursor.getInt(0));
		}
		if (cursor != null) cursor.close();
		db.close();
		return alist.size() > 0 ? alist.get(0) : 0;
	}

}
