/*
 * Stores and reads intake records in one SQLite table and links each record to its image and audio
 * attachment rows. Methods without a SQLiteDatabase parameter open a handle from the helper and
 * close it themselves, except updateIntakeObject(IntakeObject), which leaves its handle open.
 * Methods that take a handle leave opening, closing and transactions to the caller, which lets
 * them run inside a batch sync. Rows are soft-deleted through deleteFlag, so most reads filter on
 * deleteFlag=0. Attachments point back to a record through fatherId, which holds the record's
 * local row id, under Commons.FATHER_TYPE[7].
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.IntakeObject;

import java.util.ArrayList;
import java.util.List;

public class DBRecordQS {
    /**
     * Source of database handles for every method that does not receive one and for each
     * DBAccessory built here.
     */
    private DBHelper helper;
    /**
     * Holds the handle opened by the most recent call; each method reassigns it, so no value
     * carries over between calls.
     */
    private SQLiteDatabase db;

    public DBRecordQS(DBHelper helper) {
        this.helper = helper;
    }

    /**
     * 添加一条记录及其附件
     *
     * @param object
     */
    public void addDBIntakeQS(IntakeObject object) {
        // One transaction covers the record insert and the attachment step, and endTransaction
        // commits only if setTransactionSuccessful was reached.
        db = helper.getReadableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = addContentValues(object);
            // insert returns the new local row id, or -1 if it fails; the attachments below store
            // that value as their fatherId.
            long recordLastId = db.insert(DBHelper.TABLE_NAME_INTAKE_QS, null, values);

            // Each attachment must carry the new record id before it is saved, so this loop must
            // run before addAccessory.
            if (object != null && object.getFiles() != null && object.getFiles().size() > 0) {
                for (int i = 0; i < object.getFiles().size(); i++) {
                    DBAccessoryEntity entity = object.getFiles().get(i);
                    entity.setFatherId((int) recordLastId);
                }
            }
            DBAccessory dbAccessory = new DBAccessory(helper);
            if (object != null && object.getFiles() != null) {
                dbAccessory.addAccessory(object.getFiles());
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * 按服务器的ID批量添加数据
     *
     * @param object
     * @param db
     */
    public void batchAddRecord(IntakeObject object, SQLiteDatabase db) {
        // Upsert keyed on the server recordId together with userId and pointId, matching only rows
        // that are not soft-deleted, all on the caller's handle.
        IntakeObject obj = getRecordHCByServerRecordId(object.getRecordId(), object.getUserId(), object.getPointId(), db);
        ContentValues values = addContentValues(object);
        if (null == obj) {
            long recordLastId = db.insert(DBHelper.TABLE_NAME_INTAKE_QS, null, values);
            // On insert, attachments get the new local id as fatherId and are saved on the same
            // handle, so they join the caller's transaction.
            if (object != null && object.getFiles() != null) {
                if (object.getFiles() != null && object.getFiles().size() > 0) {
                    for (int j = 0; j < object.getFiles().size(); j++) {
                        DBAccessoryEntity entity = object.getFiles().get(j);
                        entity.setFatherId((int) recordLastId);
                    }
                }
                DBAccessory dbAccessory = new DBAccessory(helper);
                dbAccessory.addAccessory(object.getFiles(), db);
            }
        } else {
            // On a match, the row is overwritten by its local id; attachments are not re-inserted,
            // only their deleteFlag is set to 0.
            db.update(DBHelper.TABLE_NAME_INTAKE_QS, values, " id=?",
                    new String[]{String.valueOf(obj.getId())});
            if (object != null && object.getFiles() != null) {
                DBInitBasicsData.dbAccessory.updateAccessoryDeleteFlag(object.getFiles(), db, 0);
            }
        }
    }

    /**
     * Maps every stored column except id, so inserts leave id to the table and updates never
     * change a row's id; insert and update both use this one mapping.
     */
    private ContentValues addContentValues(IntakeObject object) {
        ContentValues values = new ContentValues();
        values.put("code", object.getCode());
        values.put("recordId", object.getRecordId());
        values.put("mode", object.getMode());
        values.put("modeName", object.getModeName());
        values.put("deep", object.getDeep());
        values.put("pointId", object.getPointId());
        values.put("offset", object.getOffset());
        values.put("userId", object.getUserId());
        values.put("longitude", object.getLongitude());
        values.put("latitude", object.getLatitude());
        values.put("isUpdata", object.getIsUpdata());
        values.put("recordCodeNumber", object.getRecordCodeNumber());
        values.put("saveTime", object.getSaveTime());
        values.put("updateTime", object.getUpdateTime());
        values.put("deleteFlag", object.getDeleteFlag());
        values.put("description", object.getDescription());
        return values;
    }

    /**
     * 按id获取一条历史记录
     *
     * @param id
     * @return
     */
    public IntakeObject getRecoedById(int id) {
        db = helper.getReadableDatabase();
        // With an empty column array, SQLiteDatabase.query selects every column, which
        // getDBRecordQSEntity needs; a soft-deleted id gives null.
        String[] columns = {};
        String selection = " id=?  and deleteFlag=0";
        String[] selectionArgs = {id + ""};
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor filed = db.query(DBHelper.TABLE_NAME_INTAKE_QS, columns, selection, selectionArgs, groupBy,
                having, orderBy, null);
        IntakeObject entity = null;
        if (null != filed && filed.moveToFirst()) {
            entity = getDBRecordQSEntity(filed);
        }
        if (filed != null) filed.close();
        db.close();
        return entity;
    }

    /**
     * 按id获取一条历史记录
     *
     * @param id
     * @return
     */
    public IntakeObject getRecoedById(int id, SQLiteDatabase dbi) {

        String[] columns = {};
        String selection = " id=?  and deleteFlag=0";
        String[] selectionArgs = {id + ""};
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor filed = dbi.query(DBHelper.TABLE_NAME_INTAKE_QS, columns, selection, selectionArgs, groupBy,
                having, orderBy, null);
        IntakeObject entity = null;
        if (null != filed && filed.moveToFirst()) {
            entity = getDBRecordQSEntity(filed);
        }
        if (filed != null) filed.close();

        return entity;
    }

    /**
     * Reads the row the cursor points at, so the caller must move the cursor first; the files list
     * is not filled here and needs packageDBRecordQSEntity.
     */
    private IntakeObject getDBRecordQSEntity(Cursor filed) {
        IntakeObject entity;
        entity = new IntakeObject();
        entity.setId(filed.getInt(filed.getColumnIndex("id")));
        entity.setCode(filed.getString(filed.getColumnIndex("code")));
        entity.setRecordId(filed.getInt(filed.getColumnIndex("recordId")));
        entity.setMode(filed.getString(filed.getColumnIndex("mode")));
        entity.setModeName(filed.getString(filed.getColumnIndex("modeName")));
        entity.setDeep(filed.getString(filed.getColumnIndex("deep")));
        entity.setPointId(filed.getInt(filed.getColumnIndex("pointId")));
        entity.setOffset(filed.getString(filed.getColumnIndex("offset")));
        entity.setUserId(filed.getInt(filed.getColumnIndex("userId")));
        entity.setLongitude(filed.getString(filed.getColumnIndex("longitude")));
        entity.setLatitude(filed.getString(filed.getColumnIndex("latitude")));
        entity.setIsUpdata(filed.getInt(filed.getColumnIndex("isUpdata")));
        entity.setRecordCodeNumber(filed.getInt(filed.getColumnIndex("recordCodeNumber")));
        entity.setSaveTime(filed.getString(filed.getColumnIndex("saveTime")));
        entity.setUpdateTime(filed.getString(filed.getColumnIndex("updateTime")));
        entity.setDeleteFlag(filed.getInt(filed.getColumnIndex("deleteFlag")));
        entity.setDescription(filed.getString(filed.getColumnIndex("description")));
        return entity;
    }


    /**
     * 按测点ID获取记录列表
     *
     * @param pointId
     * @return
     */
    public List<IntakeObject> getRecordQSListByUserId(int pointId) {
        db = helper.getReadableDatabase();
        String[] columns = {};
        String selection = " pointId=? and deleteFlag=0  ";
        String[] selectionArgs = {String.valueOf(pointId)};
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor filed = db.query(DBHelper.TABLE_NAME_INTAKE_QS, columns, selection, selectionArgs, groupBy,
                having, orderBy, null);
        IntakeObject entity = null;
        List<IntakeObject> entities = new ArrayList<IntakeObject>();
        if (null != filed) {
            while (filed.moveToNext()) {
                entity = getDBRecordQSEntity(filed);
                entities.add(entity);
            }
            filed.close();
        }
        db.close();
        return entities;
    }

    /**
     * 按用户ID和测点ID查询记录
     *
     * @param userId
     * @param pointId
     * @return
     */
    public List<IntakeObject> getRecordQSListByUserId(int userId, int pointId) {
        db = helper.getReadableDatabase();
        String[] columns = {};
        String selection = " userId=? and pointId=? and deleteFlag=0 ";
        String[] selectionArgs = {userId + "", pointId + ""};
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor filed = db.query(DBHelper.TABLE_NAME_INTAKE_QS, columns, selection, selectionArgs, groupBy,
                having, orderBy, null);
        IntakeObject entity = null;
        List<IntakeObject> entities = new ArrayList<IntakeObject>();
        if (null != filed) {
            while (filed.moveToNext()) {
                entity = getDBRecordQSEntity(filed);
                entities.add(entity);
            }
            filed.close();
        }
        db.close();
        return entities;
    }

    /**
     * Returns the number of rows updated, so 0 means no row had that local id. Attachment changes
     * go through updataAccessory on the same handle, inside this transaction.
     */
    public int updateIntakeObject(IntakeObject object) {
        db = helper.getReadableDatabase();
        db.beginTransaction();
        int resId = 0;
        try {
            ContentValues values = addContentValues(object);
            resId = db.update(DBHelper.TABLE_NAME_INTAKE_QS, values, " id=?", new String[]{object.getId() + ""});
            if (object != null && object.getFiles() != null) {
                DBAccessory dbAccessory = new DBAccessory(helper);
                dbAccessory.updataAccessory(object.getFiles(), db, object.getId(), Commons.FATHER_TYPE[7]);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return resId;
    }

    /**
     * 批量更新数据
     *
     * @param list
     */
    public void updateIntakeObject(List<Object> list, SQLiteDatabase db) {
        this.db = db;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof IntakeObject) {
                IntakeObject object = (IntakeObject) list.get(i);
                ContentValues values = addContentValues(object);
                db.update(DBHelper.TABLE_NAME_INTAKE_QS, values, " id=?", new String[]{String.valueOf(object.getId())});
            }
        }
    }

    /**
     * Replaces the object's files with the attachments stored on this handle before updating. The
     * record's deleteFlag is then copied to those stored attachments, so soft-deleting a record
     * also soft-deletes its stored files.
     */
    public int updateIntakeObject(IntakeObject object, SQLiteDatabase db) {
        object = packageDBRecordQSEntity(object, DBInitBasicsData.dbAccessory, db);
        ContentValues values = addContentValues(object);
        int id = db.update(DBHelper.TABLE_NAME_INTAKE_QS, values, " id=?", new String[]{String.valueOf(object.getId())});
        if (object != null && object.getFiles() != null) {
            DBInitBasicsData.dbAccessory.updateAccessoryDeleteFlag(object.getFiles(), db, object.getDeleteFlag());
        }
        return id;
    }

    /**
     * Removes the row itself rather than setting deleteFlag, and returns the number of rows
     * removed; the files must already be on the object for the attachment step to run.
     */
    public int deleteIntakeObject(IntakeObject object, SQLiteDatabase db) {
        int id = db.delete(DBHelper.TABLE_NAME_INTAKE_QS, " id=?", new String[]{String.valueOf(object.getId())});
        if (object != null && object.getFiles() != null) {
            DBInitBasicsData.dbAccessory.updateAccessoryDeleteFlag(object.getFiles(), db);
        }
        return id;
    }

    /**
     * Returns every record not soft-deleted, for all users and points, without attachments.
     */
    public List<IntakeObject> getAllMoveObject() {
        db = helper.getReadableDatabase();
        List<IntakeObject> objects = new ArrayList<>();
        String sql = "SELECT * FROM " + DBHelper.TABLE_NAME_INTAKE_QS + " where  deleteFlag=0";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                objects.add(getDBRecordQSEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return objects;
    }

    /**
     * 查询记录个数
     *
     * @param userId  用户ID
     * @param pointId 测点ID
     * @return
     */
    public int getIntakeObjectListCountByUserId(int userId, int pointId) {
        int counts = 0;
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_NAME_INTAKE_QS + " where userId=? and pointId=? and deleteFlag=0";
        String[] args = {userId + "", pointId + ""};
        Cursor cursor = db.rawQuery(sql, args);
        List<IntakeObject> objects = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            counts = cursor.getInt(0);
        }
        if (cursor != null) cursor.close();
        db.close();
        return counts;
    }

    /**
     * 查询记录个数
     *
     * @param userId 登录用户ID
     * @return
     */
    public int getIntakeObjectListCountByUserId(int userId) {
        int counts = 0;
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_NAME_INTAKE_QS + " where userId=? and deleteFlag=0" ;
        String[] args = {userId + ""};
        Cursor cursor = db.rawQuery(sql, args);
        List<IntakeObject> objects = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            counts = cursor.getInt(0);
        }
        if (cursor != null) cursor.close();
        db.close();
        return counts;
    }

    /**
     * 查询记录个数
     * @param pointId 测点ID
     * @return
     */
    public int getIntakeObjectListCountByUserId2(int pointId) {
        int counts = 0;
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_NAME_INTAKE_QS + " where pointId=? and deleteFlag=0";
        String[] args = {pointId + ""};
        Cursor cursor = db.rawQuery(sql, args);
        List<IntakeObject> objects = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            counts = cursor.getInt(0);
        }
        if (cursor != null) cursor.close();
        db.close();
        return counts;
    }

    /**
     * Queries images (ACCESSORY_TYPE[0]) and audio (ACCESSORY_TYPE[1]) by the record's local id.
     * It joins them images first and sets them on the same object, which it returns.
     */
    public IntakeObject packageDBRecordDBIntakeQS(IntakeObject intakeQS, DBAccessory
            dbAccessory) {
        List<DBAccessoryEntity> images = dbAccessory.getAccessoryByIdAndType(intakeQS.getId()
                , Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[0]);
        List<DBAccessoryEntity> audios = dbAccessory.getAccessoryByIdAndType(intakeQS.getId(), Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[1]);
        List<DBAccessoryEntity> accessoryEntities = new ArrayList<>();
        accessoryEntities.addAll(images);
        accessoryEntities.addAll(audios);
        intakeQS.setFiles(accessoryEntities);
        return intakeQS;
    }

    /**
     * 获取还有更新的记录，包含修改和删除的记录
     *
     * @param userId
     * @param pointId
     * @return
     */

    public List<IntakeObject> getNotUpdateRecordQSList(int userId, int pointId) {
        List<IntakeObject> objects = null;
        db = helper.getReadableDatabase();
        String[] columns = {};
        String selection = " userId=? and pointId=?  and deleteFlag=0 and (isUpdata=0 or isUpdata=2)";
        String[] selectionArgs = {String.valueOf(userId), String.valueOf(pointId)};
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor filed = db.query(DBHelper.TABLE_NAME_INTAKE_QS, columns, selection, selectionArgs, groupBy,
                having, orderBy, null);
        IntakeObject entity = null;
        if (null != filed) {
            objects = new ArrayList<>();
            while (filed.moveToNext()) {
                entity = getDBRecordQSEntity(filed);
                objects.add(entity);
            }
            filed.close();
        }
        db.close();
        return objects;
    }

    /**
     * Mutates and returns the same object, so callers may ignore the result. Attachments are read
     * through dbAccessory's own handle handling.
     */
    public IntakeObject packageDBRecordQSEntity(IntakeObject base
            , DBAccessory
                    dbAccessory) {
        List<DBAccessoryEntity> images = dbAccessory.getAccessoryByIdAndType(base.getId()
                , Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[0]);
        List<DBAccessoryEntity> audios = dbAccessory.getAccessoryByIdAndType(base.getId(), Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[1]);
        List<DBAccessoryEntity> accessoryEntities = new ArrayList<>();
        accessoryEntities.addAll(images);
        accessoryEntities.addAll(audios);
        base.setFiles(accessoryEntities);
        return base;
    }


    /**
     * Same assembly as the two-argument form, but both attachment queries run on the given handle,
     * so it works inside an open transaction.
     */
    public IntakeObject packageDBRecordQSEntity(IntakeObject base
            , DBAccessory
                    dbAccessory, SQLiteDatabase db) {
        List<DBAccessoryEntity> images = dbAccessory.getAccessoryByIdAndType(base.getId()
                , Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[0], db);
        List<DBAccessoryEntity> audios = dbAccessory.getAccessoryByIdAndType(base.getId(), Commons.FATHER_TYPE[7], Commons.ACCESSORY_TYPE[1], db);
        List<DBAccessoryEntity> accessoryEntities = new ArrayList<>();
        accessoryEntities.addAll(images);
        accessoryEntities.addAll(audios);
        base.setFiles(accessoryEntities);
        return base;
    }


    /**
     * 为每条记录填充附件，返回传入的列表
     *
     * @param list
     * @return
     */
    public List<IntakeObject> getRecordQSEntitiesByPointId(List<IntakeObject> list
            , DBAccessory
                    dbAccessory) {
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                packageDBRecordQSEntity
                        (list.get(i), dbAccessory);
            }
        }
        return list;
    }

    /**
     * 获取记录编号
     *
     * @param userId
     * @param pointId
     * @return
     */
    public int getRecordCodeNumber(int userId, int pointId) {
        int number = 0;
        db = helper.getReadableDatabase();
        // Soft-deleted rows still count here, so a deleted record's number stays taken; for
        // example, stored numbers 1, 2 and 5 give 5 even if 5 is deleted.
        Cursor c = db.query(DBHelper.TABLE_NAME_INTAKE_QS,
                new String[]{"recordCodeNumber"},
                " userId=? and pointId=?",
                new String[]{String.valueOf(userId), String.valueOf(pointId)}, null, null, "recordCodeNumber");
        // Rows are ordered by recordCodeNumber, so the last row holds the highest number. Returns
        // 0 when no rows match.
        if (c.moveToLast()) {
            number = c.getInt(0);
        }
        c.close();
        db.close();
        return number;
    }

    /**
     * Same highest-number lookup as getRecordCodeNumber, but across all users of the point. For
     * example, user A holding 3 and user B holding 7 at one point gives 7.
     */
    public int getRecordCodeNumber2(int pointId) {
        int number = 0;
        db = helper.getReadableDatabase();
        Cursor c = db.query(DBHelper.TABLE_NAME_INTAKE_QS,
                new String[]{"recordCodeNumber"},
                " pointId=?",
                new String[]{String.valueOf(pointId)}, null, null, "recordCodeNumber");
        if (c.moveToLast()) {
            number = c.getInt(0);
        }
        c.close();
        db.close();
        return number;
    }

    /**
     * 按服务器的ID查询数据
     *
     * @param serverId
     * @return
     */
    public IntakeObject getRecordHCByServerRecordId(int serverId, int userId, int pointId, SQLiteDatabase db) {
        // Runs on the caller's handle and gives the first non-deleted match or null. The cursor is
        // closed on both paths.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_INTAKE_QS, new String[]{},
                " recordId=? and userId=? and pointId=? and deleteFlag=0",
                new String[]{String.valueOf(serverId), String.valueOf(userId), String.valueOf(pointId)}, null, null, null);
        if (null != cursor && cursor.moveToFirst()) {
            IntakeObject entity = getDBRecordQSEntity(cursor);
            cursor.close();
            return entity;
        }
        if (cursor != null) cursor.close();
        return null;
    }

    /**
     * 按测点id和用户ID查找
     *
     * @param userId
     * @param pointId
     * @param db
     * @return
     */
    public List<IntakeObject> getRecordQSListByPointIdAndUserId(int userId, int pointId, SQLiteDatabase db) {
        // Unlike the other list queries, this one does not filter on deleteFlag, so soft-deleted
        // records are included. It returns null only if the cursor is null.
        List<IntakeObject> objects = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_INTAKE_QS, new String[]{}
                , " userId=? and pointId=?"
                , new String[]{String.valueOf(userId), String.valueOf(pointId)}, null, null, null);
        if (null != cursor) {
            objects = new ArrayList<>();
            while (cursor.moveToNext()) {
                objects.add(getDBRecordQSEntity(cursor));
            }
            cursor.close();
        }
        return objects;
    }
}
