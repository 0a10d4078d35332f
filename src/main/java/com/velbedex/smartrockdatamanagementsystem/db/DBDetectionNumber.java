/*
 * Reads and writes rows of the detection-number table as DetectionNumberEntity objects, with two
 * private mappers: addContentValues turns an entity into column values for inserts and updates,
 * and getDetectionNumberEntity turns a cursor row back into an entity. Methods without a database
 * parameter open a connection from the helper and store it in the shared db field. Overloads that
 * take an SQLiteDatabase run on the caller's connection and do not close it, so the caller owns
 * that connection and any surrounding transaction. Reads skip rows whose deleteFlag is not 0,
 * except the isUpdate=0 listing and the record-code lookup.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.entity.DetectionNumberEntity;

import java.util.ArrayList;
import java.util.List;

public class DBDetectionNumber {

    /**
     * helper supplies connections; db holds whichever connection the latest call opened or
     * received and is overwritten by most methods, so calls on one instance must not overlap.
     */
    private DBHelper helper;
    private SQLiteDatabase db;

    public DBDetectionNumber(DBHelper helper) {
        this.helper = helper;
    }

    /**
     * 新增岩体结构条目
     *
     * @param detectionNumberEntity
     */
    public void addDBDetectionNumber(DetectionNumberEntity detectionNumberEntity) {
        // Inserts inside a transaction: if addContentValues or insert throws,
        // setTransactionSuccessful is skipped and endTransaction in finally rolls back. insert
        // returns -1 on failure instead of throwing, so the entity then gets id -1; on success the
        // new row id is cast to int and stored so later updates by id reach this row.
        db = helper.getReadableDatabase();
        db.beginTransaction();  //手动设置开始事务
        try {
            ContentValues contentValues = addContentValues(detectionNumberEntity);
            long id = db.insert(DBHelper.TABLE_DETECTIONNUMBER, null, contentValues);
            //插入后获取表中新记录的主键id，并保存到实体中
            detectionNumberEntity.setId((int) id);
            db.setTransactionSuccessful();  //设置事务处理成功，不设置会自动回滚不提交
        } finally {
            db.endTransaction();        //处理完成
        }
        db.close();
    }

    /**
     * Maps every persisted field except id to its column, so an update rewrites all of them,
     * including deleteFlag and isUpdate, from the entity's current values; id is assigned by
     * SQLite on insert and only used in the where clause on update.
     */
    private ContentValues addContentValues(DetectionNumberEntity detectionNumberEntity) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("detectionNumber", detectionNumberEntity.getDetectionNumber());
        contentValues.put("projectCode", detectionNumberEntity.getProjectCode());
        contentValues.put("projectName", detectionNumberEntity.getProjectName());
        contentValues.put("sampleInspectionDate", detectionNumberEntity.getSampleInspectionDate());
        contentValues.put("requestedCompletionDate", detectionNumberEntity.getRequestedCompletionDate());
        contentValues.put("projectId", detectionNumberEntity.getProjectId());
        contentValues.put("recordId", detectionNumberEntity.getRecordId());
        contentValues.put("userId", detectionNumberEntity.getUserId());
        contentValues.put("createTime", detectionNumberEntity.getCreateTime());
        contentValues.put("updateTime", detectionNumberEntity.getUpdateTime());
        contentValues.put("deleteFlag", detectionNumberEntity.getDeleteFlag());
        contentValues.put("isUpdate", detectionNumberEntity.getIsUpdate());
        contentValues.put("webId", detectionNumberEntity.getWebId());
        contentValues.put("appId", detectionNumberEntity.getAppId());
        return contentValues;
    }

    /**
     * Returns the row with this id only if its deleteFlag is 0, else null. An empty projection
     * array makes the query select every column, which getDetectionNumberEntity needs because it
     * looks each column up by name.
     */
    public DetectionNumberEntity getRecoedById(int id) {
        db = helper.getReadableDatabase();
        DetectionNumberEntity detectionNumberEntity = null;
        Cursor cursor = db.query(DBHelper.TABLE_DETECTIONNUMBER, new String[]{}, "id=? and deleteFlag=0", new String[]{id + ""}, null, null, null, null);
        //游标移至首位之后再获取数据
        if (cursor.moveToFirst()) {
            //保存岩体结构信息
            detectionNumberEntity = getDetectionNumberEntity(cursor);
        }
        cursor.close();
        db.close();
        return detectionNumberEntity;
    }

    /**
     * Uses the caller's connection and leaves it open.
     */
    public DetectionNumberEntity getRecoedById(int id, SQLiteDatabase db) {
        // Same lookup as the other overload but on the caller's connection; the cursor is closed
        // here, the connection is not.
        this.db = db;
        DetectionNumberEntity detectionNumberEntity = null;
        Cursor cursor = db.query(DBHelper.TABLE_DETECTIONNUMBER, new String[]{}, "id=? and deleteFlag=0", new String[]{id + ""}, null, null, null, null);
        //游标移至首位之后再获取数据
        if (cursor.moveToFirst()) {
            //保存岩体结构信息
            detectionNumberEntity = getDetectionNumberEntity(cursor);
        }
        cursor.close();
        return detectionNumberEntity;
    }

    /**
     * Builds an entity from the cursor's current row by column name; getColumnIndex returns -1 for
     * a missing column and the getter then throws, so the cursor must include every column read
     * here. webId and appId are read as long, the other numeric fields as int.
     */
    private DetectionNumberEntity getDetectionNumberEntity(Cursor cursor) {
        DetectionNumberEntity detectionNumberEntity;
        detectionNumberEntity = new DetectionNumberEntity();
        detectionNumberEntity.setId(cursor.getInt(cursor.getColumnIndex("id")));
        detectionNumberEntity.setDetectionNumber(cursor.getString(cursor.getColumnIndex("detectionNumber")));
        detectionNumberEntity.setProjectCode(cursor.getString(cursor.getColumnIndex("projectCode")));
        detectionNumberEntity.setProjectName(cursor.getString(cursor.getColumnIndex("projectName")));
        detectionNumberEntity.setSampleInspectionDate(cursor.getString(cursor.getColumnIndex("sampleInspectionDate")));
        detectionNumberEntity.setRequestedCompletionDate(cursor.getString(cursor.getColumnIndex("requestedCompletionDate")));
        detectionNumberEntity.setProjectId(cursor.getInt(cursor.getColumnIndex("projectId")));
        detectionNumberEntity.setRecordId(cursor.getInt(cursor.getColumnIndex("recordId")));
        detectionNumberEntity.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        detectionNumberEntity.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
        detectionNumberEntity.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
        detectionNumberEntity.setDeleteFlag(cursor.getInt(cursor.getColumnIndex("deleteFlag")));
        detectionNumberEntity.setIsUpdate(cursor.getInt(cursor.getColumnIndex("isUpdate")));
        detectionNumberEntity.setWebId(cursor.getLong(cursor.getColumnIndex("webId")));
        detectionNumberEntity.setAppId(cursor.getLong(cursor.getColumnIndex("appId")));
        return detectionNumberEntity;
    }

    /**
     * 根据用户编号和项目编号，查询数据库满足条件的岩体结构信息表
     *
     * @param userId
     * @param projectId
     * @return
     */
    public List<DetectionNumberEntity> getDetectionNumberEntityListByUserId(int userId, int projectId) {
        // Lists the non-deleted rows of one user and project in the order SQLite returns them, as
        // there is no ORDER BY; the result is an empty list, not null, when nothing matches.
        db = helper.getReadableDatabase();
        DetectionNumberEntity detectionNumberEntity;
        Cursor cursor = db.query(DBHelper.TABLE_DETECTIONNUMBER, new String[]{},
                "userId=? and projectId=? and deleteFlag=0", new String[]{userId + "", projectId + ""}, null, null, null, null);
        List<DetectionNumberEntity> detectionNumberEntityArrayList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                detectionNumberEntity = getDetectionNumberEntity(cursor);
                detectionNumberEntityArrayList.add(detectionNumberEntity);
            }
            cursor.close();
        }
        db.close();
        return detectionNumberEntityArrayList;
    }

    /**
     * 根据岩体结构实体，更新数据库岩体结构信息表
     *
     * @param detectionNumberEntity 岩体结构实体
     * @return
     */
    public int updateDetectionNumberEntity(DetectionNumberEntity detectionNumberEntity) {
        // Overwrites every mapped column of the row whose id equals the entity's id and returns
        // the rows changed: 1 on a match, 0 when no row has that id, e.g. an entity whose insert
        // left id -1. The transaction commits only if update returns without throwing.
        db = helper.getReadableDatabase();
        db.beginTransaction();
        int rows = 0;
        try {
            ContentValues contentValues = addContentValues(detectionNumberEntity);
            rows = db.update(DBHelper.TABLE_DETECTIONNUMBER, contentValues, "id=?",
                    new String[]{detectionNumberEntity.getId() + ""});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return rows;
    }

    /**
     * 更新岩体结构中的记录信息
     *
     * @param updateRecordEntities
     * @param db
     */
    public void updateDetectionNumberEntity(List<DetectionNumberEntity> updateRecordEntities, SQLiteDatabase db) {
        // Updates each entity by id on the caller's connection without a transaction of its own,
        // so a caller's transaction covers the whole batch; a null or empty list does nothing and
        // row counts are not reported.
        this.db = db;
        if (updateRecordEntities != null && updateRecordEntities.size() > 0) {
            //遍历岩体结构中的记录信息
            for (int i = 0; i < updateRecordEntities.size(); i++) {
                //更新岩体结构中的记录信息
                if (updateRecordEntities.get(i) instanceof DetectionNumberEntity) {
                    DetectionNumberEntity updateRecordEntity = updateRecordEntities.get(i);
                    ContentValues contentValues = addContentValues(updateRecordEntity);
                    db.update(DBHelper.TABLE_DETECTIONNUMBER, contentValues, "id=?",
                            new String[]{String.valueOf(updateRecordEntity.getId())});
                }
            }
        }
    }

    /**
     * Single-entity update on the caller's connection; connection, transaction and the db field
     * are all left untouched.
     */
    public int updateDetectionNumberEntity(DetectionNumberEntity detectionNumberEntity, SQLiteDatabase database) {
        ContentValues contentValues = addContentValues(detectionNumberEntity);
        int rows = database.update(DBHelper.TABLE_DETECTIONNUMBER, contentValues, "id=?",
                new String[]{detectionNumberEntity.getId() + ""});
        return rows;
    }

    /**
     * 查询所有岩体结构实体
     *
     * @return
     */
    public List<DetectionNumberEntity> getAllSptObject() {
        // Returns every non-deleted row across all users and projects; SELECT * supplies all the
        // columns the mapper reads.
        db = helper.getReadableDatabase();
        List<DetectionNumberEntity> sptObjectList = new ArrayList<>();
        String sql = "SELECT * FROM " + DBHelper.TABLE_DETECTIONNUMBER + " where deleteFlag=0";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DetectionNumberEntity detectionNumberEntity = getDetectionNumberEntity(cursor);
                sptObjectList.add(detectionNumberEntity);
            }
            cursor.close();
        }
        db.close();
        return sptObjectList;
    }

    /**
     * 查询满足条件的岩体结构总数量
     *
     * @param userId
     * @param projectId
     * @return
     */
    public int getDetectionNumberEntityListCountByUserId(int userId, int projectId) {
        // count(*) always yields one row, so column 0 holds the number of non-deleted rows for
        // this user and project; count stays 0 only if the cursor is null or empty.
        int count = 0;
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_DETECTIONNUMBER + " where userId=? and projectId=? and deleteFlag=0";//查询总条数
        String[] selectionArgs = new String[]{userId + "", projectId + ""};//查询语句占位符
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        List<DetectionNumberEntity> sptObjectList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        if (cursor != null) cursor.close();
        db.close();
        return count;
    }

    public int getDetectionNumberEntityCountByUserId(int userId) {
        int count = 0;
        // Same count as the method above, taken across all of the user's projects.
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_DETECTIONNUMBER + " where userId=? and deleteFlag=0";//查询总条数
        String[] selectionArgs = new String[]{userId + ""};//查询语句占位符
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        if (cursor != null) cursor.close();
        db.close();
        return count;
    }

    /**
     * 根据用户编号和项目编号，查询数据库尚未上传网络数据库的岩体结构信息
     *
     * @param userId
     * @param projectId
     * @return
     */
    public List<DetectionNumberEntity> getNotUpdateDetectionNumberEntityList(int userId, int projectId) {
        // Collects this user's and project's rows with isUpdate=0; unlike the other list queries
        // it does not test deleteFlag, so rows marked deleted that still have isUpdate 0 are
        // included. The result is null only if the cursor is null, otherwise a possibly empty
        // list.
        List<DetectionNumberEntity> recordEntityList = null;
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_DETECTIONNUMBER, new String[]{},
                "userId=? and projectId=? and isUpdate=0",
                new String[]{String.valueOf(userId), String.valueOf(projectId)}, null, null, null, null);
        if (cursor != null) {
            recordEntityList = new ArrayList<>();
            while (cursor.moveToNext()) {
                DetectionNumberEntity detectionNumberEntity = getDetectionNumberEntity(cursor);
                recordEntityList.add(detectionNumberEntity);
            }
            cursor.close();
        }
        db.close();
        return recordEntityList;
    }

    /**
     * 逐个封装岩体结构列表中的实体
     *
     * @param detectionNumberEntitys 原始岩体结构列表
     * @return
     */
    public List<DetectionNumberEntity> getDetectionNumberEntitysByProjectId(List<DetectionNumberEntity> detectionNumberEntitys, DBAccessory dbAccessory) {
        //循环执行封装岩体结构过程
        if (detectionNumberEntitys != null && detectionNumberEntitys.size() > 0) {
            // Each element goes through packageDBDetectionNumberEntity, whose result is ignored;
            // since that method returns its argument unchanged, the same list object and entities
            // come back, and a null list comes back as null.
            for (int i = 0; i < detectionNumberEntitys.size(); i++) {
                packageDBDetectionNumberEntity(detectionNumberEntitys.get(i), dbAccessory);
            }
        }
        return detectionNumberEntitys;
    }

    public int getRecordCodeNumber(int userId, int pointId) {
        // Reads recordCodeNumber from the last row the cursor holds for this user and point; with
        // no ORDER BY, last follows SQLite's returned order. Returns 0 when no row matches, and
        // deleteFlag is not tested.
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_DETECTIONNUMBER, new String[]{"recordCodeNumber"}, "userId=? and pointId=?",
                new String[]{String.valueOf(userId), String.valueOf(pointId)}, null, null, null, null);
        int recordCodeNumber = 0;
        if (cursor.moveToLast()) {                                               //将游标移动到最新条目
            recordCodeNumber = cursor.getInt(0);                        //获取最新条目的编码
        }
        db.close();
        return recordCodeNumber;
    }

    /**
     * 封装岩体结构实体，当前直接返回原实体
     *
     * @param detectionNumberEntity 待封装岩体结构实体
     * @return
     */
    public DetectionNumberEntity packageDBDetectionNumberEntity(DetectionNumberEntity detectionNumberEntity, DBAccessory dbAccessory) {
        // Returns the given entity unchanged; dbAccessory is not read.
        return detectionNumberEntity;
    }

    public DetectionNumberEntity packageDBRecordBGEntity(DetectionNumberEntity detectionNumberEntity, DBAccessory dbAccessory,
                                                         SQLiteDatabase db) {
        // Returns the given entity unchanged; neither dbAccessory nor db is read.
        return detectionNumberEntity;
    }

    public DetectionNumberEntity packageDBRecordDBDetectionNumber(DetectionNumberEntity detectionNumberEntity, DBAccessory dbAccessory) {
        // Returns the given entity unchanged; dbAccessory is not read.
        return detectionNumberEntity;
    }
}
