/*
 * Stores and reads remark rows in the remarks table and links each one to its attachment rows
 * through DBAccessory, using FATHER_TYPE[8] as the owning type and the remark's row id as
 * fatherId. Rows are soft-deleted through deleteFlag. Most reads keep only rows with deleteFlag=0,
 * but the code-number lookups and the point/user list that takes a database also return deleted
 * rows. Methods without a SQLiteDatabase parameter open a connection from the helper into the
 * shared db field, and most of them close it before returning. Methods that take a database use
 * the caller's and never close it, which leaves transaction control with the caller.
 * getDBRecordBZEntity maps each cursor row, and addContentValues builds the column set for both
 * inserts and updates.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RemarksObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 备注数据操作类
 */
public class DBRecordBZ {
    /**
     * Each method that opens a connection reassigns this before using it, and so does the list
     * form of updateRemarksObject; no method reads it without assigning it first.
     */
    private SQLiteDatabase db;
    private DBHelper helper;

    /**
     * The helper supplies the connections for the methods that open their own, and it is also
     * handed to each DBAccessory created here.
     */
    public DBRecordBZ(DBHelper helper) {
        this.helper = helper;
    }

    /**
     * 添加数据
     */
    public void addDBRemarksBZ(RemarksObject entity) {
        // The insert and its transaction run on this connection, which is closed only after the
        // transaction has ended.
        db = helper.getReadableDatabase();
        //开启事务
        db.beginTransaction();
        // If anything in the try throws, setTransactionSuccessful is skipped and endTransaction
        // rolls back the remark insert.
        try {

            // entity must not be null here, because addContentValues reads its fields before the
            // null checks below. id is not among the values, so the table assigns the new row's
            // id.
            ContentValues values = addContentValues(entity);
            long rowId = db.insert(DBHelper.TABLE_NAME_REMARKS_BZ, null, values);
            if (entity != null && entity.getFiles() != null && entity.getFiles().size() > 0) {
                for (int i = 0; i < entity.getFiles().size(); i++) {
                    // Each attachment gets the new remark's row id, cast to int, as its fatherId
                    // before it is saved; this is how attachment rows point back to their remark.
                    entity.getFiles().get(i).setFatherId((int) rowId);
                }
            }
            // The attachments are added through a separate DBAccessory built on the same helper.
            DBAccessory dbAccessory = new DBAccessory(helper);
            if (entity != null && entity.getFiles() != null) {
                dbAccessory.addAccessory(entity.getFiles());
            }
            //设置事务标志为成功，当结束事务时就会提交事务
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }
        // The connection is closed only after endTransaction has committed or rolled back.
        db.close();
    }

    /**
     * 根据ID获取单个备注信息
     */
    public RemarksObject getRecoedById(int id) {
        db = helper.getReadableDatabase();
        // An empty column array selects every column, which getDBRecordBZEntity needs. Rows whose
        // deleteFlag is not 0 are skipped, so a soft-deleted id returns null.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_REMARKS_BZ, new String[]{}, "id=? and deleteFlag=0", new String[]{id + ""}, null, null, null, null);
        RemarksObject entity = null;
        if (cursor.moveToFirst()) {
            entity = getDBRecordBZEntity(cursor);
        }
        cursor.close();
        db.close();
        return entity;
    }

    /**
     * Does the same lookup on the caller's database and leaves that database open.
     */
    public RemarksObject getRecoedById(int id, SQLiteDatabase db) {
        Cursor cursor = db.query(DBHelper.TABLE_NAME_REMARKS_BZ, new String[]{}, "id=? and deleteFlag=0", new String[]{id + ""}, null, null, null, null);
        RemarksObject entity = null;
        if (cursor.moveToFirst()) {
            entity = getDBRecordBZEntity(cursor);
        }
        cursor.close();
        return entity;
    }

    /**
     * Reads the current cursor row by column name, so the cursor must contain every column named
     * here. Attachments are not loaded; the files list keeps whatever a new RemarksObject holds.
     */
    private RemarksObject getDBRecordBZEntity(Cursor cursor) {
        RemarksObject entity = new RemarksObject();
        entity.setId(cursor.getInt(cursor.getColumnIndex("id")));
        entity.setCode(cursor.getString(cursor.getColumnIndex("code")));
        entity.setRecordId(cursor.getInt(cursor.getColumnIndex("recordId")));
        entity.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        entity.setPointId(cursor.getInt(cursor.getColumnIndex("pointId")));


        entity.setOffset(cursor.getString(cursor.getColumnIndex("offset")));
        entity.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));

        entity.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
        entity.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
        entity.setIsUpdata(cursor.getInt(cursor.getColumnIndex("isUpdata")));
        entity.setRecordCodeNumber(cursor.getInt(cursor.getColumnIndex("recordCodeNumber")));

        entity.setSaveTime(cursor.getString(cursor.getColumnIndex("saveTime")));
        entity.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
        entity.setDeleteFlag(cursor.getInt(cursor.getColumnIndex("deleteFlag")));
        return entity;
    }



    /**
     * 根据点ID获取备注列表
     */
    public List<RemarksObject> getRemarksBZListByUserId(int pointId) {
        db = helper.getReadableDatabase();
        // Filters on pointId alone, whatever the method name says. An empty list is returned when
        // nothing matches.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_REMARKS_BZ, new String[]{}, "pointId=? and deleteFlag=0", new String[]{String.valueOf(pointId)}, null, null, null, null);
        List<RemarksObject> list = new ArrayList<RemarksObject>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                RemarksObject entity = getDBRecordBZEntity(cursor);
                list.add(entity);
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    public List<RemarksObject> getRemarksBZListByUserId(int userId, int pointId) {
        // Matches both userId and pointId, among rows that are not soft-deleted.
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_REMARKS_BZ, new String[]{}, "userId=? and pointId=? and deleteFlag=0", new String[]{userId + "", pointId + ""}, null, null, null, null);
        List<RemarksObject> list = new ArrayList<RemarksObject>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                RemarksObject entity = getDBRecordBZEntity(cursor);
                list.add(entity);
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    /**
     * 修改
     *
     * @param entity
     * @return
     */
    public int updateRemarksObject(RemarksObject entity) {
        // The row update and the attachment update share one transaction on this connection.
        db = helper.getReadableDatabase();
        int count = 0;
        //开启事务
        db.beginTransaction();
        try {

            // Every column except id is overwritten from the entity, so unset fields are written
            // as they are. count is the number of rows matched by id, and it is 0 when the id does
            // not exist.
            ContentValues values = addContentValues(entity);
            // 需要修改的列
            count = db.update(DBHelper.TABLE_NAME_REMARKS_BZ, values, "id=?", new String[]{entity.getId() + ""});
            // The attachment update is handed this same database together with the remark's id and
            // FATHER_TYPE[8].
            if (entity != null && entity.getFiles() != null) {
                DBAccessory dbAccessory = new DBAccessory(helper);
                dbAccessory.updataAccessory(entity.getFiles(), db, entity.getId(), Commons.FATHER_TYPE[8]);

            }
            //设置事务标志为成功，当结束事务时就会提交事务
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // The connection is not closed here, unlike in addDBRemarksBZ.
        return count;
    }

    /**
     * Batch form on the caller's database. Elements that are not RemarksObject are skipped, each
     * remark's row is rewritten by its id, and attachments are not touched.
     */
    public void updateRemarksObject(List<Object> objects, SQLiteDatabase db) {
        this.db = db;
        for (int i = 0; i < objects.size(); i++) {
            if (objects.get(i) instanceof RemarksObject) {
                RemarksObject remarksObject = (RemarksObject) objects.get(i);
                ContentValues values = addContentValues(remarksObject);
                db.update(DBHelper.TABLE_NAME_REMARKS_BZ, values, "id=?", new String[]{String.valueOf(remarksObject.getId())});
            }
        }
    }

    /**
     * Reloads the remark's attachments from the database, replacing the entity's file list, and
     * then writes the row. Those attachments then get the remark's deleteFlag, so a soft-delete or
     * restore of the remark carries over to its files.
     */
    public int updateRemarksObject(RemarksObject entity, SQLiteDatabase db) {
        packageDBRecordBZEntity(entity, DBInitBasicsData.dbAccessory, db);
        ContentValues values = addContentValues(entity);
        int count = db.update(DBHelper.TABLE_NAME_REMARKS_BZ, values, "id=?", new String[]{String.valueOf(entity.getId())});
        if (entity != null && entity.getFiles() != null) {
            DBInitBasicsData.dbAccessory.updateAccessoryDeleteFlag(entity.getFiles(), db, entity.getDeleteFlag());
        }
        return count;
    }

    /**
     * Removes the row outright instead of setting deleteFlag. entity must not be null, since its
     * id is read first. Its attachments are then passed to the two-argument delete-flag update.
     */
    public int deleteRemarksObject(RemarksObject entity, SQLiteDatabase db) {
        int count = db.delete(DBHelper.TABLE_NAME_REMARKS_BZ, "id=?", new String[]{String.valueOf(entity.getId())});
        if (entity != null && entity.getFiles() != null) {
            DBInitBasicsData.dbAccessory.updateAccessoryDeleteFlag(entity.getFiles(), db);
        }
        return count;
    }


    /**
     * 封装一个方法：通过一个ContentValues对象封装数据
     */
    private ContentValues addContentValues(RemarksObject entity) {
        // id is never put, so an insert gets a table-assigned id and an update keeps the row's id.
        // Attachments are saved separately and are not part of these values.
        ContentValues values = new ContentValues();
        values.put("code", entity.getCode());

        values.put("offset", entity.getOffset());
        values.put("userId", entity.getUserId());
        values.put("recordId", entity.getRecordId());
        values.put("pointId", entity.getPointId());
        values.put("isUpdata", entity.getIsUpdata());
        values.put("longitude", entity.getLongitude());
        values.put("latitude", entity.getLatitude());
        values.put("description", entity.getDescription());
        values.put("recordCodeNumber", entity.getRecordCodeNumber());
        values.put("saveTime", entity.getSaveTime());
        values.put("updateTime", entity.getUpdateTime());
        values.put("deleteFlag", entity.getDeleteFlag());
        return values;
    }

    public List<RemarksObject> getAllRemarksObject() {
        db = helper.getReadableDatabase();
        List<RemarksObject> list = new ArrayList<RemarksObject>();
        // Returns every remark that is not soft-deleted, across all users and points.
        String sql = "SELECT * FROM " + DBHelper.TABLE_NAME_REMARKS_BZ + " where deleteFlag=0 ";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                RemarksObject entity = getDBRecordBZEntity(cursor);
                list.add(entity);
            }
            cursor.close();
        }
        db.close();
        return list;
    }


    public int getRemarksObjectListCountByUserId(int userId, int pointId) {
        db = helper.getReadableDatabase();
        // count(*) yields a single row, so count stays 0 only if the cursor has no row.
        // Soft-deleted rows are not counted.
        String sql = "select count(*) from " + DBHelper.TABLE_NAME_REMARKS_BZ + " where userId=? and pointId=?  and deleteFlag=0 ";
        String obj[] = new String[]{userId + "", pointId + ""};
        Cursor cursor = db.rawQuery(sql, obj);
        List<RemarksObject> list = new ArrayList<RemarksObject>();
        int count = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        db.close();
        return count;

    }

    public int getRemarksObjectListCountByUserId(int userId) {
        db = helper.getReadableDatabase();
        // Counts the user's live remarks across all points.
        String sql = "select count(*) from " + DBHelper.TABLE_NAME_REMARKS_BZ + " where userId=?  and deleteFlag=0 ";
        String obj[] = new String[]{userId + ""};
        Cursor cursor = db.rawQuery(sql, obj);
        List<RemarksObject> list = new ArrayList<RemarksObject>();
        int count = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        db.close();
        return count;

    }

    public int getRemarksObjectListCountByUserId2(int pointId) {
        db = helper.getReadableDatabase();
        // Counts the live remarks at this point for every user.
        String sql = "select count(*) from " + DBHelper.TABLE_NAME_REMARKS_BZ + " where pointId=?  and deleteFlag=0 ";
        String obj[] = new String[]{pointId + ""};
        Cursor cursor = db.rawQuery(sql, obj);
        List<RemarksObject> list = new ArrayList<RemarksObject>();
        int count = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        db.close();
        return count;

    }

    /**
     * 设置其附件
     *
     * @param entity
     * @param dbAccessory
     * @return
     */
    public RemarksObject packageDBRecordDBRemarksBZ(RemarksObject entity, DBAccessory dbAccessory) {
        // Loads the remark's FATHER_TYPE[8] attachments of ACCESSORY_TYPE[0] first and then those
        // of ACCESSORY_TYPE[1], and joins them in that order. Other accessory types are left out.
        // The joined list replaces the entity's files, and the same entity is returned.
        List<DBAccessoryEntity> imgAccessoryEntities = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[8], Commons.ACCESSORY_TYPE[0]);
        List<DBAccessoryEntity> audioAccessoryEntities = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[8], Commons.ACCESSORY_TYPE[1]);
        List<DBAccessoryEntity> dbAccessoryTList = new ArrayList<>();
        dbAccessoryTList.addAll(imgAccessoryEntities);
        dbAccessoryTList.addAll(audioAccessoryEntities);
        entity.setFiles(dbAccessoryTList);
        return entity;
    }

    /**
     * 根据用户ID和点ID查询所有未上传的数据
     *
     * @param userId
     * @param pointId
     * @return
     */
    public List<RemarksObject> getNotUpdateRecordBZList(int userId, int pointId) {
        db = helper.getReadableDatabase();
        // Returns only non-deleted rows whose isUpdata is 0 or 2. The list is empty rather than
        // null when nothing matches, unless the cursor itself is null.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_REMARKS_BZ, new String[]{}, "userId=? and pointId=?  and deleteFlag=0 and (isUpdata=0 or isUpdata=2)", new String[]{String.valueOf(userId), String.valueOf(pointId)}, null, null, null, null);
        List<RemarksObject> list = null;
        if (cursor != null) {
            list = new ArrayList<RemarksObject>();
            while (cursor.moveToNext()) {
                RemarksObject entity = getDBRecordBZEntity(cursor);
                list.add(entity);
            }
            cursor.close();

        }
        db.close();
        return list;
    }

    /**
     * 封装多媒体附件
     *
     * @param entity
     * @param dbAccessory
     * @return
     */
    public RemarksObject packageDBRecordBZEntity(RemarksObject entity, DBAccessory dbAccessory) {
        // Runs the same two accessory queries as packageDBRecordDBRemarksBZ and joins them in the
        // same order.
        List<DBAccessoryEntity> imgAccessoryEntities = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[8], Commons.ACCESSORY_TYPE[0]);
        List<DBAccessoryEntity> audioAccessoryEntities = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[8], Commons.ACCESSORY_TYPE[1]);
        List<DBAccessoryEntity> dbAccessoryTList = new ArrayList<>();
        dbAccessoryTList.addAll(imgAccessoryEntities);
        dbAccessoryTList.addAll(audioAccessoryEntities);
        entity.setFiles(dbAccessoryTList);
        return entity;
    }


    public RemarksObject packageDBRecordBZEntity(RemarksObject entity, DBAccessory dbAccessory, SQLiteDatabase db) {
        // Passes the caller's database to both accessory queries, so the load can run while the
        // caller's transaction is open.
        List<DBAccessoryEntity> imgAccessoryEntities = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[8], Commons.ACCESSORY_TYPE[0], db);
        List<DBAccessoryEntity> audioAccessoryEntities = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[8], Commons.ACCESSORY_TYPE[1], db);
        List<DBAccessoryEntity> dbAccessoryTList = new ArrayList<>();
        dbAccessoryTList.addAll(imgAccessoryEntities);
        dbAccessoryTList.addAll(audioAccessoryEntities);
        entity.setFiles(dbAccessoryTList);
        return entity;
    }

    /**
     * 封装多媒体附件
     */
    public List<RemarksObject> getRecordBZEntitiesByPointId(List<RemarksObject> entitiesByPointIdList, DBAccessory dbAccessory) {
        // Fills each remark's files in place, with one pair of accessory queries per remark. A
        // null or empty list is returned unchanged.
        if (entitiesByPointIdList != null && entitiesByPointIdList.size() > 0) {
            for (int i = 0; i < entitiesByPointIdList.size(); i++) {
                RemarksObject entity = entitiesByPointIdList.get(i);
                packageDBRecordBZEntity(entity, dbAccessory);
            }
        }
        return entitiesByPointIdList;
    }


    public int getRecordCodeNumber(int userId, int pointId) {
        db = helper.getReadableDatabase();
        // Soft-deleted rows are included. The value comes from the last row in recordCodeNumber
        // order, the highest, and it is 0 when the user has no rows at this point.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_REMARKS_BZ, new String[]{"recordCodeNumber"}, "userId=? and pointId=?", new String[]{String.valueOf(userId), String.valueOf(pointId)}, null, null, "recordCodeNumber", null);
        int number = 0;
        // ORDER BY recordCodeNumber sorts ascending, so moveToLast lands on the maximum. For
        // example, stored numbers 3, 7 and 1 are read as 1, 3, 7, and 7 is returned.
        if (cursor.moveToLast()) {
            number = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return number;
    }

    public int getRecordCodeNumber2(int pointId) {
        db = helper.getReadableDatabase();
        // Finds the same maximum as getRecordCodeNumber, but over every user's rows at this point,
        // soft-deleted ones included. The result is 0 when there are no rows.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_REMARKS_BZ, new String[]{"recordCodeNumber"}, "pointId=?", new String[]{String.valueOf(pointId)}, null, null, "recordCodeNumber", null);
        int number = 0;
        if (cursor.moveToLast()) {
            number = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return number;
    }

    public void batchAddRecord(RemarksObject entity, SQLiteDatabase db) {
        // Works as an upsert keyed on the server recordId together with userId and pointId. A live
        // local row with that key is overwritten; otherwise a new row is inserted. For example,
        // recordId 42 for user 5 at point 9 that matches local row 17 rewrites row 17 and adds no
        // new row.
        RemarksObject dbRecordBZEntity = getRecordDTByServerRecordId(entity.getRecordId(), entity.getUserId(), entity.getPointId(), db);
        ContentValues values = addContentValues(entity);
        if (dbRecordBZEntity == null) {
            // For a new row, the attachments get its row id as fatherId and are added on the
            // caller's database.
            long rowId = db.insert(DBHelper.TABLE_NAME_REMARKS_BZ, null, values);
            if (entity != null && entity.getFiles() != null) {
                if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    for (int i = 0; i < entity.getFiles().size(); i++) {
                        entity.getFiles().get(i).setFatherId((int) rowId);
                    }
                }
                DBAccessory dbAccessory = new DBAccessory(helper);
                dbAccessory.addAccessory(entity.getFiles(), db);
            }

        } else {
            // The existing row is rewritten by its own local id; entity.getId() plays no part in
            // the match.
            db.update(DBHelper.TABLE_NAME_REMARKS_BZ, values, "id=?",
                    new String[]{String.valueOf(dbRecordBZEntity.getId())});
            if (entity != null && entity.getFiles() != null) {
                // On the update path, the attachments passed in with the entity are set to
                // deleteFlag 0.
                DBInitBasicsData.dbAccessory.updateAccessoryDeleteFlag(entity.getFiles(), db, 0);
            }
        }
    }

    /**
     * 根据  服务器返回接ID查询
     *
     * @param recordId
     * @return
     */
    public RemarksObject getRecordDTByServerRecordId(int recordId, int userId, int pointId, SQLiteDatabase db) {
        RemarksObject entity = null;
        // Only the first live row that matches all three values is used; the result is null when
        // there is none.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_REMARKS_BZ, new String[]{}, "recordId=? and userId=? and pointId=?  and deleteFlag=0",
                new String[]{String.valueOf(recordId), String.valueOf(userId), String.valueOf(pointId)}, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            entity = getDBRecordBZEntity(cursor);
        }
        if (cursor != null) cursor.close();
        return entity;
    }



    /**
     * 根据该图根id,获取所有记录
     *
     * @param userId
     * @param pointId
     * @param db
     * @return
     */
    public List<RemarksObject> getRecordBZListByPointIdAndUserId(int userId, int pointId, SQLiteDatabase db) {
        // No deleteFlag filter is applied, so soft-deleted remarks are included, unlike in
        // getRemarksBZListByUserId. The caller's database stays open.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_REMARKS_BZ, new String[]{}, "userId=? and pointId=?", new String[]{String.valueOf(userId), String.valueOf(pointId)}, null, null, null, null);
        List<RemarksObject> allList = null;
        if (cursor != null) {
            allList = new ArrayList<>();
            while (cursor.moveToNext()) {
                RemarksObject entity = getDBRecordBZEntity(cursor);
                allList.add(entity);
            }
            cursor.close();
        }
        return allList;
    }


}
