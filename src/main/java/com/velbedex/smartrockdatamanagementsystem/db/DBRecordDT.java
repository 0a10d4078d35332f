/*
 * Stores and loads the records of the DBHelper.TABLE_NAME_MOVE_DT table as MoveObject instances,
 * and links each record to accessory rows through DBAccessory using Commons.FATHER_TYPE[4] as the
 * parent type. Values go to the table through addContentValues and come back through
 * getDBRecordDTEntity, so any new column has to be added to both. Methods without an
 * SQLiteDatabase parameter open a database from helper and close it themselves. Methods taking dtb
 * use the caller's database and never close it, which leaves transactions and closing to the
 * caller. Most reads skip rows whose deleteFlag is not 0, but several pointId-only and unfiltered
 * queries include them.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.MoveObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 测斜记录表操作
 */

public class DBRecordDT {

    /**
     * Reassigned by each method that uses it before any use, so it carries nothing from one call
     * to the next.
     */
    private SQLiteDatabase db;
    /**
     * Source of connections for the self-opening methods, and also handed to the DBAccessory
     * instances created here.
     */
    private DBHelper helper;

    /**
     * Only keeps the helper; no database is opened until a method runs.
     */
    public DBRecordDT(DBHelper helper) {
        this.helper = helper;
    }


    /**
     * 增加一个对象
     *
     * @param dbRecordDT
     */
    public void addDBMoveDT(MoveObject dbRecordDT) {
        DBAccessory dbAccessoryDT;

        // The main-table insert runs inside a transaction, so if anything throws before
        // setTransactionSuccessful, endTransaction rolls that insert back.
        db = helper.getReadableDatabase();
        //开启事务
        db.beginTransaction();
        try {
            //把数据赋值
            ContentValues dtValues = addContentValues(dbRecordDT);
            //返回的id
            Long rowId = db.insert(DBHelper.TABLE_NAME_MOVE_DT, null, dtValues);
            //因为是一对多所以得替child的父亲id赋值
            if (dbRecordDT != null && dbRecordDT.getFiles() != null && dbRecordDT.getFiles().size() > 0) {
                // This loop has to sit between the insert and addAccessory, because the parent id
                // exists only after the insert. For example, a new row id 17 gives every file
                // fatherId 17.
                for (int i = 0; i < dbRecordDT.getFiles().size(); i++) {
                    dbRecordDT.getFiles().get(i).setFatherId(rowId.intValue());
                }
            }
            dbAccessoryDT = new DBAccessory(helper);
            //插入附件
            if (dbRecordDT != null && dbRecordDT.getFiles() != null) {
                dbAccessoryDT.addAccessory(dbRecordDT.getFiles());
            }

            // Marking success here is what makes endTransaction commit instead of roll back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        db.close();
    }

    /**
     * 增加数据赋值
     *
     * @param dbRecordDT
     * @return
     */
    private ContentValues addContentValues(MoveObject dbRecordDT) {
        // Maps every column except id, so inserts get a generated id and updates never change it.
        // dbRecordDT must not be null, because the first getter would throw.
        ContentValues dtValues = new ContentValues();
        dtValues.put("userId", dbRecordDT.getUserId());
        dtValues.put("pointId", dbRecordDT.getPointId());
        dtValues.put("recordId", dbRecordDT.getRecordId());
        dtValues.put("startDeep", dbRecordDT.getStartDeep());
        dtValues.put("endDeep", dbRecordDT.getEndDeep());
        dtValues.put("type", dbRecordDT.getType());
        dtValues.put("typeName", dbRecordDT.getTypeName());
        dtValues.put("longitude", dbRecordDT.getLongitude());
        dtValues.put("latitude", dbRecordDT.getLatitude());
        dtValues.put("code", dbRecordDT.getCode());
        dtValues.put("isUpdata", dbRecordDT.getIsUpdata());
        dtValues.put("offset", dbRecordDT.getOffset());
        dtValues.put("length", dbRecordDT.getLength());
        dtValues.put("number", dbRecordDT.getNumber());
        dtValues.put("recordCodeNumber", dbRecordDT.getRecordCodeNumber());
        dtValues.put("saveTime", dbRecordDT.getSaveTime());
        dtValues.put("updateTime", dbRecordDT.getUpdateTime());
        dtValues.put("deleteFlag", dbRecordDT.getDeleteFlag());
        dtValues.put("description", dbRecordDT.getDescription());
        return dtValues;
    }

    /**
     * 通过唯一标志id查询一个sqlite对象
     *
     * @param recordId (记录id)
     */
    public MoveObject getRecoedById(int recordId) {
        MoveObject dbRecordDT = null;
        // An empty column array makes the query select all columns, which getDBRecordDTEntity
        // needs. The result is null when no row has this id or the row is soft-deleted.
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_MOVE_DT, new String[]{},
                "id=? and deleteFlag=0", new String[]{recordId + ""},
                null, null, null, null);
        if (cursor.moveToFirst()) {
            dbRecordDT = getDBRecordDTEntity(cursor);
        }
        cursor.close();
        db.close();
        return dbRecordDT;

    }

    public MoveObject getRecoedById(int recordId, SQLiteDatabase dtb) {
        MoveObject dbRecordDT = null;
        // Same lookup as the one-argument version, but it uses the caller's database and leaves it
        // open, so it can run inside the caller's transaction.
        db = dtb;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_MOVE_DT, new String[]{},
                "id=? and deleteFlag=0", new String[]{recordId + ""},
                null, null, null, null);
        if (cursor.moveToFirst()) {
            dbRecordDT = getDBRecordDTEntity(cursor);
        }
        cursor.close();
        return dbRecordDT;

    }



    /**
     * 根据UserId和pointId查询出记录列表
     *
     * @param id
     */
    public List<MoveObject> getRecordDTListByUserId(int id, int pointId) {
        // Returns only rows with deleteFlag 0 for this user and point. The list is empty, never
        // null, when nothing matches.
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_MOVE_DT, new String[]{},
                "userId=? and pointId=? and deleteFlag=0", new String[]{id + "", pointId + ""},
                null, null, null, null);
        List<MoveObject> dbRecordDTList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                dbRecordDTList.add(getDBRecordDTEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return dbRecordDTList;
    }

    public List<MoveObject> getRecordDTListByUserId(int id) {
        // Filters on userId alone and keeps soft-deleted rows, so its size can exceed
        // getMoveObjectListCountByUserId(int), which excludes them.
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_MOVE_DT, new String[]{},
                "userId=?",  new String[]{String.valueOf(id)},
                null, null, null, null);
        List<MoveObject> dbRecordDTList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                dbRecordDTList.add(getDBRecordDTEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return dbRecordDTList;
    }
    public List<MoveObject> getRecordDTListByUserId2(int id) {
        // The filter is pointId alone, whatever the argument is called, and soft-deleted rows are
        // included.
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_MOVE_DT, new String[]{},
                "pointId=?",  new String[]{String.valueOf(id)},
                null, null, null, null);
        List<MoveObject> dbRecordDTList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                dbRecordDTList.add(getDBRecordDTEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return dbRecordDTList;
    }

    /**
     * 更新一个记录
     *
     * @param dbRecordDT
     * @return
     */
    public int updateMoveObject(MoveObject dbRecordDT) {
        // Updates the main row by id and then the accessories in one transaction. The return value
        // is the number of rows changed: 1 when the id exists, 0 when it does not.
        db = helper.getReadableDatabase();
        int result = 0;
        db.beginTransaction();
        try {
            ContentValues dtValues = addContentValues(dbRecordDT);
            result = db.update(DBHelper.TABLE_NAME_MOVE_DT, dtValues, "id=?", new String[]{dbRecordDT.getId() + ""});
            if (dbRecordDT != null && dbRecordDT.getFiles() != null) {
                DBAccessory dbAccessory = new DBAccessory(helper);
                // Passing db lets the accessory update take part in the same transaction as the
                // main-row update.
                dbAccessory.updataAccessory(dbRecordDT.getFiles(), db, dbRecordDT.getId(), Commons.FATHER_TYPE[4]);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return result;
    }

    public int updateMoveObject(MoveObject dbRecordDT, SQLiteDatabase dtb) {
        int result = 0;
        // Reloads the files from the accessory table through dtb, replacing any files the caller
        // set. The deleteFlag step below therefore acts on the stored accessories.
        dbRecordDT = packageDBRecordDTEntity(dbRecordDT, DBInitBasicsData.dbAccessory, dtb);
        ContentValues dtValues = addContentValues(dbRecordDT);
        result = dtb.update(DBHelper.TABLE_NAME_MOVE_DT, dtValues, "id=?", new String[]{dbRecordDT.getId() + ""});
        // After the reload the file list is always a non-null list, so this branch runs whenever
        // the record itself is non-null. The record's own deleteFlag, for example 1, is passed to
        // updateAccessoryDeleteFlag.
        if (dbRecordDT != null && dbRecordDT.getFiles() != null) {
            DBInitBasicsData.dbAccessory.updateAccessoryDeleteFlag(dbRecordDT.getFiles(),dtb,dbRecordDT.getDeleteFlag());
        }
        return result;
    }

    public int deleteMoveObject(MoveObject dbRecordDT, SQLiteDatabase dtb) {
        // Removes the row physically instead of setting deleteFlag. The accessory call uses the
        // files on the object as passed; they are not reloaded.
        int result = dtb.delete(DBHelper.TABLE_NAME_MOVE_DT, "id=?", new String[]{String.valueOf(dbRecordDT.getId())});
        if (dbRecordDT != null && dbRecordDT.getFiles() != null) {
            DBInitBasicsData.dbAccessory.updateAccessoryDeleteFlag(dbRecordDT.getFiles(),dtb);
        }
        return result;
    }

    /**
     * 批量更新
     *
     * @param list
     */
    public void updateMoveObject(List<Object> list, SQLiteDatabase dtb) {
        // Entries that are not MoveObject are skipped, and update results are ignored. No
        // transaction or accessory change happens here; both are left to the caller.
        db = dtb;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof MoveObject) {
                MoveObject dbRecordDT = (MoveObject) list.get(i);
                ContentValues dtValues = addContentValues(dbRecordDT);
                db.update(DBHelper.TABLE_NAME_MOVE_DT, dtValues, "id=?", new String[]{dbRecordDT.getId() + ""});
            }
        }
    }


    /**
     * 查询所有 test
     * @return
     */
    public List<MoveObject> getAllMoveObject() {
        db = helper.getReadableDatabase();
        List<MoveObject> dbRecordDTList = new ArrayList<>();
        // Returns every non-deleted row across all users and points.
        String sql = "SELECT * FROM " + DBHelper.TABLE_NAME_MOVE_DT+" where deleteFlag=0";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                dbRecordDTList.add(getDBRecordDTEntity(cursor));

            }
            cursor.close();
        }
        db.close();
        return dbRecordDTList;
    }

    /**
     * sqlite对象赋值
     *
     * @param cursor
     * @return
     */
    private MoveObject getDBRecordDTEntity(Cursor cursor) {
        // Reads the cursor's current row. Every listed column must be in the projection, or
        // getColumnIndex gives -1 and the read fails. Files are not loaded; the package methods
        // add them.
        MoveObject dbRecordDT = new MoveObject();
        dbRecordDT.setId(cursor.getInt(cursor.getColumnIndex("id")));
        dbRecordDT.setCode(cursor.getString(cursor.getColumnIndex("code")));
        dbRecordDT.setRecordId(cursor.getInt(cursor.getColumnIndex("recordId")));
        dbRecordDT.setType(cursor.getString(cursor.getColumnIndex("type")));
        dbRecordDT.setTypeName(cursor.getString(cursor.getColumnIndex("typeName")));
        dbRecordDT.setLength(cursor.getString(cursor.getColumnIndex("length")));
        dbRecordDT.setStartDeep(cursor.getString(cursor.getColumnIndex("startDeep")));
        dbRecordDT.setEndDeep(cursor.getString(cursor.getColumnIndex("endDeep")));
        dbRecordDT.setNumber(cursor.getString(cursor.getColumnIndex("number")));
        dbRecordDT.setPointId(cursor.getInt(cursor.getColumnIndex("pointId")));
        dbRecordDT.setOffset(cursor.getString(cursor.getColumnIndex("offset")));
        dbRecordDT.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        dbRecordDT.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
        dbRecordDT.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
        dbRecordDT.setIsUpdata(cursor.getInt(cursor.getColumnIndex("isUpdata")));
        dbRecordDT.setRecordCodeNumber(cursor.getInt(cursor.getColumnIndex("recordCodeNumber")));
        dbRecordDT.setSaveTime(cursor.getString(cursor.getColumnIndex("saveTime")));
        dbRecordDT.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
        dbRecordDT.setDeleteFlag(cursor.getInt(cursor.getColumnIndex("deleteFlag")));
        dbRecordDT.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        return dbRecordDT;
    }


    /**
     * 获取主表数量
     *
     * @return
     */
    public int getMoveObjectListCountByUserId(int id, int pointId) {
        int count = 0;
        db = helper.getReadableDatabase();
        // count(*) always yields one row, so count stays 0 only when the cursor is empty.
        String sql = "select count(*) from " + DBHelper.TABLE_NAME_MOVE_DT + " where userId=? and pointId=? and deleteFlag=0";
        String[] args = {id +"", pointId + ""};
        Cursor cursor = db.rawQuery(sql, args);
        List<MoveObject> dbRecordDTList = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        db.close();
        return count;
    }
    public int getMoveObjectListCountByUserId(int id) {
        int count = 0;
        db = helper.getReadableDatabase();
        // Counts by user alone and excludes soft-deleted rows, unlike the unfiltered list query
        // for the same user.
        String sql = "select count(*) from " + DBHelper.TABLE_NAME_MOVE_DT + " where userId=? and deleteFlag=0";
        String[] args = {id + ""};
        Cursor cursor = db.rawQuery(sql, args);
        List<MoveObject> dbRecordDTList = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        db.close();
        return count;
    }
    public int getMoveObjectListCountByUserId2(int id) {
        int count = 0;
        db = helper.getReadableDatabase();
        // Counts by point alone and excludes soft-deleted rows, while getRecordDTListByUserId2
        // includes them.
        String sql = "select count(*) from " + DBHelper.TABLE_NAME_MOVE_DT + " where pointId=? and deleteFlag=0";
        String[] args = {id + ""};
        Cursor cursor = db.rawQuery(sql, args);
        List<MoveObject> dbRecordDTList = new ArrayList<>();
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
     * 为一个基本信息的设置附件的数据
     *
     * @param dbRecordDT
     * @param dbAccessory
     * @return
     */
    public MoveObject packageDBRecordDBMoveDT(MoveObject dbRecordDT, DBAccessory dbAccessory) {
        // Collects accessories of type Commons.ACCESSORY_TYPE[0] first, then type [1], and
        // replaces the record's files with that list. addAll throws if either query returns null.
        // The record is changed in place and also returned.
        List<DBAccessoryEntity> dbAccessoryEntities1 = dbAccessory.getAccessoryByIdAndType(dbRecordDT.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[0]);
        List<DBAccessoryEntity> dbAccessoryEntities2 = dbAccessory.getAccessoryByIdAndType(dbRecordDT.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[1]);
        List<DBAccessoryEntity> dbAccessoryEntities = new ArrayList<>();
        dbAccessoryEntities.addAll(dbAccessoryEntities1);
        dbAccessoryEntities.addAll(dbAccessoryEntities2);
        dbRecordDT.setFiles(dbAccessoryEntities);
        return dbRecordDT;
    }


    /**
     * 获取未上传的数据
     *
     * @return
     */
    public List<MoveObject> getNotUpdateRecordDTList(int id, int pointId) {
        db = helper.getReadableDatabase();

        // Selects non-deleted rows whose isUpdata is 0 or 2, so rows with any other isUpdata value
        // are left out.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_MOVE_DT, new String[]{},
                "userId=? and pointId=? and deleteFlag=0 and (isUpdata=0 or isUpdata=2)", new String[]{String.valueOf(id),String.valueOf(pointId)},
                null, null, null, null);
        List<MoveObject> dbRecordDTList = null;
        if (cursor != null) {
            dbRecordDTList = new ArrayList<>();
            while (cursor.moveToNext()) {
                dbRecordDTList.add(getDBRecordDTEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return dbRecordDTList;
    }

    /**
     * 根据爆区和用户key获取记录表子表
     *
     * @param userId
     * @param pointId
     * @return
     */
    public List<MoveObject> getMoveObjectByPointIdAndUserId(int userId, int pointId, SQLiteDatabase dtb) {
        // Uses the caller's database and, unlike most reads, includes soft-deleted rows.
        Cursor cursor = dtb.query(DBHelper.TABLE_NAME_MOVE_DT, new String[]{},
                "pointId=? and userId=?", new String[]{pointId + "", userId + ""},
                null, null, null, null);
        List<MoveObject> dbRecordDTList = null;
        if (cursor != null) {
            dbRecordDTList = new ArrayList<>();
            while (cursor.moveToNext()) {
                dbRecordDTList.add(getDBRecordDTEntity(cursor));
            }
            cursor.close();
        }
        return dbRecordDTList;
    }


    /**
     * 为一个测斜记录设置附件的数据
     *
     * @param dbRecordDT
     * @param dbAccessory
     * @return
     */
    public MoveObject packageDBRecordDTEntity(MoveObject dbRecordDT, DBAccessory dbAccessory) {
        // Same result as packageDBRecordDBMoveDT: type [0] accessories first, then type [1],
        // stored on the record and returned.
        List<DBAccessoryEntity> dbAccessoryEntities1 = dbAccessory.getAccessoryByIdAndType(dbRecordDT.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[0]);
        List<DBAccessoryEntity> dbAccessoryEntities2 = dbAccessory.getAccessoryByIdAndType(dbRecordDT.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[1]);
        List<DBAccessoryEntity> dbAccessoryEntities = new ArrayList<>();
        dbAccessoryEntities.addAll(dbAccessoryEntities1);
        dbAccessoryEntities.addAll(dbAccessoryEntities2);
        dbRecordDT.setFiles(dbAccessoryEntities);
        return dbRecordDT;
    }

    public MoveObject packageDBRecordDTEntity(MoveObject dbRecordDT, DBAccessory dbAccessory, SQLiteDatabase dtb) {
        // Same merge as the two-argument version, but the accessory reads go through dtb, so they
        // can see uncommitted rows in the caller's transaction.
        List<DBAccessoryEntity> dbAccessoryEntities1 = dbAccessory.getAccessoryByIdAndType(dbRecordDT.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[0], dtb);
        List<DBAccessoryEntity> dbAccessoryEntities2 = dbAccessory.getAccessoryByIdAndType(dbRecordDT.getId(), Commons.FATHER_TYPE[4], Commons.ACCESSORY_TYPE[1], dtb);
        List<DBAccessoryEntity> dbAccessoryEntities = new ArrayList<>();
        dbAccessoryEntities.addAll(dbAccessoryEntities1);
        dbAccessoryEntities.addAll(dbAccessoryEntities2);
        dbRecordDT.setFiles(dbAccessoryEntities);
        return dbRecordDT;
    }

    /**
     * 获取所有子表和附件的集合
     *
     * @param dbRecordDTList
     * @return
     */
    public List<MoveObject> getRecordDTEntitiesByPointId(List<MoveObject> dbRecordDTList, DBAccessory dbAccessory) {
        // Fills each record's files in place and returns the same list reference. A null or empty
        // list comes back unchanged.
        List<MoveObject> dbRecordDTList1 = dbRecordDTList;
        if (dbRecordDTList1 != null && dbRecordDTList1.size() > 0) {
            for (int i = 0; i < dbRecordDTList1.size(); i++) {
                packageDBRecordDTEntity(dbRecordDTList1.get(i), dbAccessory);
            }
        }
        return dbRecordDTList1;
    }

    /**
     * 根据code找到最大值
     *
     * @param userId
     * @param pointId
     * @return
     */
    public int getRecordCodeNumber(int userId, int pointId) {
        // Opens its own database and queries only the recordCodeNumber column, in ascending order.
        db = helper.getReadableDatabase();
        int recordCodeNumber = 0;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_MOVE_DT, new String[]{"recordCodeNumber"},
                "userId=? and pointId=?", new String[]{String.valueOf(userId), String.valueOf(pointId)},
                null, null, "recordCodeNumber", null);
        // Reads the last row the query returns. Rows are ordered by recordCodeNumber, so this is
        // the maximum. Soft-deleted rows take part, and no rows gives 0.
        if (cursor.moveToLast()) {
            recordCodeNumber = cursor.getInt(0);

        }
        cursor.close();
        db.close();
        return recordCodeNumber;
    }
    public int getRecordCodeNumber2(int pointId) {
        // Same maximum lookup, keyed by point alone, with soft-deleted rows included.
        db = helper.getReadableDatabase();
        int recordCodeNumber = 0;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_MOVE_DT, new String[]{"recordCodeNumber"},
                "pointId=?", new String[]{String.valueOf(pointId)},
                null, null, "recordCodeNumber", null);
        if (cursor.moveToLast()) {
            recordCodeNumber = cursor.getInt(0);

        }
        cursor.close();
        db.close();
        return recordCodeNumber;
    }

    /**
     * 根据用户Id和点Id找到最大的终止深度
     *
     * @param userId
     * @param pointId
     * @return endDeep
     */
    public float getRecordMaxEndDeep(int userId, int pointId) {
        db = helper.getReadableDatabase();
        float endDeep = 0;
        // The max aggregate always returns one row. With no matching rows its value is NULL, and
        // getFloat turns that into 0. For example, rows with endDeep 3.5 and 12 give 12.
        String sql = "select max(endDeep) from " + DBHelper.TABLE_NAME_MOVE_DT + " where userId=? and pointId=? and deleteFlag=0 ";
        String[] args = {userId + "", pointId + ""};
        Cursor cursor = db.rawQuery(sql, args);
        if (cursor.moveToLast()) {
            endDeep = cursor.getFloat(0);
        }
        cursor.close();
        db.close();
        return endDeep;
    }

    public float getRecordMaxEndDeep2(int pointId) {
        db = helper.getReadableDatabase();
        float endDeep = 0;
        // Same maximum as getRecordMaxEndDeep, but across all users at the point.
        String sql = "select max(endDeep) from " + DBHelper.TABLE_NAME_MOVE_DT + " where pointId=? and deleteFlag=0 ";
        String[] args = {pointId + ""};
        Cursor cursor = db.rawQuery(sql, args);
        if (cursor.moveToLast()) {
            endDeep = cursor.getFloat(0);
        }
        cursor.close();
        db.close();
        return endDeep;
    }


    /**
     * 根据爆破点找出各点的List
     *
     * @param id
     * @param userId
     * @param pointId
     * @return List<MoveObject>
     */
    public List<MoveObject> getRecordStartDeeps(int id, int userId, int pointId) {
        db = helper.getReadableDatabase();
        // Returns the other non-deleted records of this user and point, leaving out the row whose
        // id is given.
        String sql = "select * from " + DBHelper.TABLE_NAME_MOVE_DT + " where id<>? and userId=? and pointId=? and deleteFlag=0 ";
        String[] args = {id + "", userId + "", pointId + ""};
        Cursor cursor = db.rawQuery(sql, args);
        List<MoveObject> dbRecordDTList = null;
        if (cursor != null) {
            dbRecordDTList = new ArrayList<>();
            while (cursor.moveToNext()) {
                dbRecordDTList.add(getDBRecordDTEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return dbRecordDTList;
    }
    public List<MoveObject> getRecordStartDeeps(int userId, int pointId) {
        db = helper.getReadableDatabase();
        // Same query as the three-argument version, but without excluding any id.
        String sql = "select * from " + DBHelper.TABLE_NAME_MOVE_DT + " where userId=? and pointId=? and deleteFlag=0 ";
        String[] args = {userId + "", pointId + ""};
        Cursor cursor = db.rawQuery(sql, args);
        List<MoveObject> dbRecordDTList = null;
        if (cursor != null) {
            dbRecordDTList = new ArrayList<>();
            while (cursor.moveToNext()) {
                dbRecordDTList.add(getDBRecordDTEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return dbRecordDTList;
    }
    public List<MoveObject> getRecordStartDeeps2(int pointId) {
        db = helper.getReadableDatabase();
        // Returns non-deleted rows for the point across all users.
        String sql = "select * from " + DBHelper.TABLE_NAME_MOVE_DT + " where pointId=? and deleteFlag=0 ";
        String[] args = {pointId + ""};
        Cursor cursor = db.rawQuery(sql, args);
        List<MoveObject> dbRecordDTList = null;
        if (cursor != null) {
            dbRecordDTList = new ArrayList<>();
            while (cursor.moveToNext()) {
                dbRecordDTList.add(getDBRecordDTEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return dbRecordDTList;
    }



    /**
     * 批量插入记录
     */
    public void batchAddRecord(MoveObject dbRecordDT, SQLiteDatabase dtb) {
        // Uses the server recordId together with userId and pointId to decide whether to insert or
        // update. A match that is soft-deleted is not found, so a new row is inserted instead.
        MoveObject dbRecordDT2 = getRecordDTByServerRecordId(dbRecordDT.getRecordId(), dbRecordDT.getUserId(), dbRecordDT.getPointId(), dtb);
        if (dbRecordDT2 == null) {

            //把数据赋值
            ContentValues dtValues = addContentValues(dbRecordDT);
            //返回的id
            Long rowId = dtb.insert(DBHelper.TABLE_NAME_MOVE_DT, null, dtValues);
            //因为是一对多所以得替child的父亲id赋值
            if (dbRecordDT != null) {

                // As in addDBMoveDT, the new row id becomes each file's fatherId before the files
                // are inserted.
                if (dbRecordDT.getFiles() != null && dbRecordDT.getFiles().size() > 0) {
                    for (int i = 0; i < dbRecordDT.getFiles().size(); i++) {
                        dbRecordDT.getFiles().get(i).setFatherId(rowId.intValue());
                    }
                }
                DBAccessory dbAccessoryDT = new DBAccessory(helper);
                // Inserts the accessories through dtb, so they share the caller's transaction with
                // the main insert.
                dbAccessoryDT.addAccessory(dbRecordDT.getFiles(),dtb);

            }

        } else {
            //更新
            ContentValues dtValues = addContentValues(dbRecordDT);
            // Updates the existing local row by its own id, taken from dbRecordDT2, because the
            // incoming object's id may differ from the local one.
            dtb.update(DBHelper.TABLE_NAME_MOVE_DT, dtValues, "id=?", new String[]{dbRecordDT2.getId() + ""});

            if (dbRecordDT != null && dbRecordDT.getFiles() != null) {
                // Passes deleteFlag 0 for the incoming files, whatever deleteFlag they carry.
                DBInitBasicsData.dbAccessory.updateAccessoryDeleteFlag(dbRecordDT.getFiles(),dtb,0);
            }
        }
    }
    public MoveObject getRecordDTByServerRecordId(int recordId,int userId,int pointId,SQLiteDatabase dtb) {
        MoveObject dbRecordDT = null;
        // Only the first matching row is returned, and null is returned when none matches. The
        // caller's database stays open.
        Cursor cursor = dtb.query(DBHelper.TABLE_NAME_MOVE_DT, new String[]{},
                "recordId=? and userId=? and pointId=? and deleteFlag=0", new String[]{String.valueOf(recordId),String.valueOf(userId),String.valueOf(pointId)},
                null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            dbRecordDT = getDBRecordDTEntity(cursor);
        }
        if (cursor != null) cursor.close();
        return dbRecordDT;
    }
}
