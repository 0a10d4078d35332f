/*
 * Reads and writes rows of the DBHelper.TABLE_NAME_RECORD_QT table, mapping them to
 * DBRecordQTEntity and keeping each record's picture and sound accessory rows in step with it
 * through DBAccessory. All writes go through addContentValues and all reads go through setEntity,
 * so those two mappings define the column layout every other method relies on. Methods without a
 * SQLiteDatabase parameter open a connection from the helper and close it before returning.
 * Overloads that take a database use the caller's connection and leave it open, so they can run
 * inside a transaction the caller controls. Deletion is mostly a deleteFlag change (0 normal, 1
 * deleted), and most queries filter on deleteFlag=0.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordQTEntity;

import java.util.ArrayList;
import java.util.List;

public class DBRecordQT {

    /**
     * Source of connections for the methods that open and close their own database.
     */
    private DBHelper helper;
    /**
     * Holds the most recently used connection; each method that uses it reassigns it first, so it
     * carries no state from one call to the next.
     */
    private SQLiteDatabase db;
    
    public DBRecordQT(DBHelper helper) {
        this.helper = helper;
    }

    /**
     * 功能描述 将记录实体组装成 ContentValues（不含 id）
     */
    private ContentValues addContentValues(DBRecordQTEntity entity) {
        ContentValues values = new ContentValues();
        values.put("userId", entity.getUserId());
        values.put("nativePointId", entity.getNativePointId());
        values.put("pointId", entity.getPointId());
        values.put("recordId", entity.getRecordId());
        values.put("deepStart", entity.getDeepStart());
        values.put("deepEnd", entity.getDeepEnd());
        values.put("qualityLevel", entity.getQualityLevel());
        values.put("qygjff", entity.getQygjff());
        values.put("experimentContent", entity.getExperimentContent());
        values.put("recordCode", entity.getRecordCode());
        values.put("offsetDistance", entity.getOffsetDistance());
        values.put("longitude", entity.getLongitude());
        values.put("latitude", entity.getLatitude());
        values.put("description", entity.getDescription());
        values.put("isUpdate", entity.getIsUpdate());
        values.put("saveTime", entity.getSaveTime());
        values.put("recordType", entity.getRecordType());
        values.put("recordCodeNumber", entity.getRecordCodeNumber());
        values.put("deleteFlag", entity.getDeleteFlag());
        values.put("updateTime", entity.getUpdateTime());
        
        return values;
    }

    /**
     * 功能描述 将游标转换成实体类
     */
    private DBRecordQTEntity setEntity(Cursor cursor ) {
        DBRecordQTEntity entity = new DBRecordQTEntity();
        entity.setId(cursor.getInt(0));
        entity.setUserId(cursor.getInt(1));
        entity.setNativePointId(cursor.getInt(2));
        entity.setPointId(cursor.getInt(3));
        entity.setRecordId(cursor.getInt(4));
        entity.setDeepStart(cursor.getString(5));
        entity.setDeepEnd(cursor.getString(6));
        entity.setQualityLevel(cursor.getString(7));
        entity.setQygjff(cursor.getString(8));
        entity.setExperimentContent(cursor.getString(9));
        entity.setRecordCode(cursor.getString(10));
        entity.setOffsetDistance(cursor.getString(11));
        entity.setLongitude(cursor.getString(12));
        entity.setLatitude(cursor.getString(13));
        entity.setDescription(cursor.getString(14));
        entity.setIsUpdate(cursor.getInt(15));
        entity.setSaveTime(cursor.getString(16));
        entity.setRecordType(cursor.getInt(17));
        entity.setRecordCodeNumber(cursor.getInt(18));
        entity.setDeleteFlag(cursor.getInt(19));
        entity.setUpdateTime(cursor.getString(20));
        return entity;
    }
    /**
     * 功能描述 添加记录数据及其附件
     *
     */
    public void addRecordQT(DBRecordQTEntity entity) {
        db = helper.getReadableDatabase();
        db.beginTransaction();  //开始事务
        try {
            ContentValues values = addContentValues(entity );
            long id = db.insert(DBHelper.TABLE_NAME_RECORD_QT, null, values);
            
            // The guards in the loop condition make it run zero times for a null entity or a null
            // or empty file list.
            for (int i = 0; entity != null && entity.getFiles() != null && entity.getFiles().size() > 0 && i <entity.getFiles().size(); i++) {
                entity.getFiles().get(i).setFatherId((int) id);
            }
            DBAccessory dbAccessory = new DBAccessory(helper);
            dbAccessory.addAccessory(entity.getFiles());
            
            // Marking success as the last step in try means any exception before it makes
            // endTransaction roll back both the record insert and the accessory inserts.
            db.setTransactionSuccessful();  //设置事务标志为成功，当结束事务时就会提交事务
        } finally {
            db.endTransaction(); //结束事务
        }
        db.close();   // 释放数据库资源
    }

    /**
     * 功能描述 修改记录数据及其附件
     *
     */
    public void updateRecordQT(DBRecordQTEntity entity) {
        // Updates the row matched by the entity's local id, then hands the same open db to
        // updataAccessory so accessory changes join this transaction; FATHER_TYPE[6] is the owner
        // type used for this table throughout the class.
        db = helper.getReadableDatabase();
        db.beginTransaction();  //开始事务
        try {
            ContentValues values = addContentValues(entity );
            db.update(DBHelper.TABLE_NAME_RECORD_QT, values, "id=?", new String[]{ String.valueOf( entity.getId() ) }  );
            
            DBAccessory dbAccessory = new DBAccessory(helper);
            dbAccessory.updataAccessory(entity.getFiles(), db , entity.getId(), Commons.FATHER_TYPE[6]);
            
            db.setTransactionSuccessful();  //设置事务标志为成功，当结束事务时就会提交事务
        } finally {
            db.endTransaction(); //结束事务
        }
        db.close();   // 释放数据库资源
    }
    
    /**
     * 功能描述 根据本地id获取记录
     *
     * @return 找不到时返回 null
     */
    public DBRecordQTEntity getRecordQTByRecordId(String recordId , SQLiteDatabase db ) {
        Cursor cursor = db.query(DBHelper.TABLE_NAME_RECORD_QT,
                new String[]{},
                "id=?", new String[]{recordId}, null, null, null, null );
        DBRecordQTEntity entity = null;
        if (cursor.moveToFirst()) {
            entity = setEntity(cursor );
        }
        cursor.close();
        return entity;
    }
    
    /**
     * 功能描述 根据本地id获取记录
     *
     * @return 找不到时返回 null
     */
    public DBRecordQTEntity getRecordQTByRecordId(String recordId) {
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_RECORD_QT,
                new String[]{},
                "id=?", new String[]{recordId}, null, null, null,null );
        DBRecordQTEntity entity = null;
        if (cursor.moveToFirst()) {
            entity = setEntity(cursor );
        }
        cursor.close();
        db.close();   // 释放数据库资源
        return entity;
    }
    
    /**
     * 功能描述 根据记录id 更新记录及其附件的删除状态
     *
     * @param deleteFlag 0:正常 1：删除
     */
    public int updateRecordQTDeleteFlag(DBRecordQTEntity entity,SQLiteDatabase db ,  int deleteFlag) {
        packageRecordQTEntity(entity, DBInitBasicsData.dbAccessory,  db  );
        entity.setDeleteFlag(deleteFlag);
        ContentValues values = addContentValues(entity);
        int id = db.update(DBHelper.TABLE_NAME_RECORD_QT, values, "id=?", new String[]{String.valueOf(entity.getId())});
        DBInitBasicsData.dbAccessory.updateAccessoryDeleteFlag(entity.getFiles(), db, deleteFlag);
        return id;
    }
    
    
    /**
     * 功能描述 彻底删除
     *
     * @param db 数据库
     */
    public int updateRecordQTDeleteFlag(DBRecordQTEntity entity,SQLiteDatabase db ) {
        packageRecordQTEntity(entity, DBInitBasicsData.dbAccessory,  db  );
        int id =  db.delete(DBHelper.TABLE_NAME_RECORD_QT, "id=?", new String[]{String.valueOf(entity.getId())});
        DBInitBasicsData.dbAccessory.updateAccessoryDeleteFlag(entity.getFiles(), db);
        return id;
    }
    
    
    /**
     * 功能描述 根据 nativePointId 获取未删除的记录数据集合
     *
     */
    public List<DBRecordQTEntity> getRecordQTListByPointIdAndUserId(int nativePointId  ) {
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_RECORD_QT,
                new String[]{},
                "nativePointId=? and deleteFlag=0", new String[]{String.valueOf(nativePointId) },
                null, null, null,null );
        List<DBRecordQTEntity>  list =null;
        if (cursor != null) {
            list = new ArrayList<>();
            // A fresh cursor sits before the first row, so moveToNext visits each row exactly
            // once.
            while(cursor.moveToNext()){
                list.add(setEntity(cursor));
            }
            cursor.close();
        }
        db.close();   // 释放数据库资源
        return list;
    }
    
    /**
     * 功能描述 根据 nativePointId 以及 userId 获取未删除的记录数据集合
     *
     */
    public List<DBRecordQTEntity> getRecordQTListByPointIdAndUserId(int nativePointId  , int userId ) {
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_RECORD_QT,
                new String[]{},
                "nativePointId=? and userId=? and deleteFlag=0", new String[]{String.valueOf(nativePointId),String.valueOf(userId)},
                null, null, null,null );
        List<DBRecordQTEntity>  list =null;
        if (cursor != null) {
            list = new ArrayList<>();
            while(cursor.moveToNext()){
                list.add(setEntity(cursor));
            }
            cursor.close();
        }
        db.close();   // 释放数据库资源
        return list;
    }
    /**
     * 功能描述 根据 nativePointId 以及 userId 获取未删除的记录数据集合
     *
     */
    public List<DBRecordQTEntity> getRecordQTListByPointIdAndUserId(int nativePointId  , int userId ,SQLiteDatabase db) {
        Cursor cursor = db.query(DBHelper.TABLE_NAME_RECORD_QT,
                new String[]{},
                "nativePointId=? and userId=? and deleteFlag=0", new String[]{String.valueOf(nativePointId),String.valueOf(userId)},
                null, null, null,null );
        List<DBRecordQTEntity>  list =null;
        if (cursor != null) {
            list = new ArrayList<>();
            while(cursor.moveToNext()){
                list.add(setEntity(cursor));
            }
            cursor.close();
        }
        return list;
    }
    /**
     * 功能描述 根据 nativePointId 以及 userId 获取记录数据集合（包含已删除的）
     *
     */
    public List<DBRecordQTEntity> getRecordQTListByPointIdAndUserId2(int nativePointId  , int userId ,SQLiteDatabase db) {
        Cursor cursor = db.query(DBHelper.TABLE_NAME_RECORD_QT,
                new String[]{},
                "nativePointId=? and userId=?", new String[]{String.valueOf(nativePointId),String.valueOf(userId)},
                null, null, null,null );
        List<DBRecordQTEntity>  list =null;
        if (cursor != null) {
            list = new ArrayList<>();
            while(cursor.moveToNext()){
                list.add(setEntity(cursor));
            }
            cursor.close();
        }
        return list;
    }
    /**
     * 功能描述 根据 nativePointId 以及 userId 获取未上传的记录数据集合
     *
     */
    public List<DBRecordQTEntity> getNotUpdateRecordQTList(int userId, int nativePointId  ) {
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_RECORD_QT,
                new String[]{},
                "nativePointId=? and userId=? and (isUpdate=0 or isUpdate=2) and deleteFlag=0", new String[]{String.valueOf(nativePointId),String.valueOf(userId)},
                null, null, null,null );
        List<DBRecordQTEntity>  list =null;
        if (cursor != null) {
            list = new ArrayList<>();
            while(cursor.moveToNext()){
                list.add(setEntity(cursor));
            }
            cursor.close();
        }
        db.close();   // 释放数据库资源
        return list;
    }
    
    /**
     * 功能描述 根据 userId 与测点获取最后一条记录
     * @param userId 用户编号
     * @param nativePointId 测点ID
     *
     */
    public DBRecordQTEntity getRecordQTAttribute(int userId, int nativePointId  ) {
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_RECORD_QT,
                new String[]{},
                "userId=? and nativePointId=?", new String[]{ String.valueOf( userId),String.valueOf(nativePointId)}, null, null, null, null );
        DBRecordQTEntity entity = null;
        if (cursor != null && cursor.getCount()> 0) {
            entity = new DBRecordQTEntity();
            if (cursor.moveToLast()) {
                entity = setEntity(cursor );
            }
        }
        if (cursor != null) cursor.close();
        db.close();   // 释放数据库资源
        return entity;
    }
    
    /**
     * 功能描述 以id查询整个附件集合
     */
    public DBRecordQTEntity packageRecordQTEntity(DBRecordQTEntity entity, DBAccessory dbAccessory  ) {
        List<DBAccessoryEntity> pictureList = dbAccessory.getAccessoryByIdAndType(entity.getId() , Commons.FATHER_TYPE[6], Commons.ACCESSORY_TYPE[0] );
        List<DBAccessoryEntity> soundList = dbAccessory.getAccessoryByIdAndType(entity.getId() , Commons.FATHER_TYPE[6], Commons.ACCESSORY_TYPE[1] );
        List<DBAccessoryEntity> allList = new ArrayList<>();
        allList.addAll(pictureList);
        allList.addAll(soundList);
        entity.setFiles(allList);
        return entity;
    }
    /**
     * Same as the overload above, but the accessory queries run on the caller's connection.
     */
    public DBRecordQTEntity packageRecordQTEntity(DBRecordQTEntity entity, DBAccessory dbAccessory ,  SQLiteDatabase db ) {
        List<DBAccessoryEntity> pictureList = dbAccessory.getAccessoryByIdAndType(entity.getId() , Commons.FATHER_TYPE[6], Commons.ACCESSORY_TYPE[0],db  );
        List<DBAccessoryEntity> soundList = dbAccessory.getAccessoryByIdAndType(entity.getId() , Commons.FATHER_TYPE[6], Commons.ACCESSORY_TYPE[1] ,db);
        List<DBAccessoryEntity> allList = new ArrayList<>();
        allList.addAll(pictureList);
        allList.addAll(soundList);
        entity.setFiles(allList);
        return entity;
    }

    /**
     * 功能描述 为记录集合中的每条记录组装附件
     *
     * @return list
     */
    public List<DBRecordQTEntity> getRecordQTEntitiesByPointId(List<DBRecordQTEntity> pointList, DBAccessory dbAccessory) {
        if (pointList != null && pointList.size() > 0) {
            for (int i = 0; i < pointList.size(); i++) {
                packageRecordQTEntity(pointList.get(i), dbAccessory );
            }
        }
        return pointList;
    }

    /**
     * 功能描述 批量更新记录（含服务器id）
     *
     */
    public void updateRecordQTListServerId( List<DBRecordQTEntity> entities , SQLiteDatabase db) {
        this.db = db;
        for (int i = 0; i < entities.size(); i++) {
            ContentValues values = addContentValues(entities.get(i) );
            db.update(DBHelper.TABLE_NAME_RECORD_QT, values, "id=?", new String[]{ String.valueOf( entities.get(i).getId() ) }  );
        }

    }
    /**
     * 功能描述 更新记录（含服务器id）
     *
     */
    public void updateRecordQTServerId( DBRecordQTEntity entity , SQLiteDatabase db) {
        this.db = db;
        ContentValues values = addContentValues(entity );
        db.update(DBHelper.TABLE_NAME_RECORD_QT, values, "id=?", new String[]{ String.valueOf( entity.getId() ) }  );
    }
    
    /**
     * 功能描述 获取录制的编码（未删除记录的数量）
     *
     * @return 返回值
     */
    public int getRecordCodeNumber(int userId, int nativePointId) {
        db = helper.getReadableDatabase();
        int id = 0;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_RECORD_QT, new String[]{"count(recordCodeNumber)"}, "userId=? and nativePointId=? and deleteFlag=0",
                new String[]{String.valueOf(userId) ,String.valueOf(nativePointId) }, null, null, null, null );
        if (cursor.moveToLast()) {
            id = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return id;
    }
    
    /**
     * 功能描述 获取录制的编码（未删除记录的数量）
     *
     * @return 返回值
     */
    public int getRecordCodeNumber2( int nativePointId) {
        db = helper.getReadableDatabase();
        int id = 0;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_RECORD_QT, new String[]{"count(recordCodeNumber)"}, " nativePointId=? and deleteFlag=0",
                new String[]{String.valueOf(nativePointId) }, null, null, null, null );
        if (cursor.moveToLast()) {
            id = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return id;
    }
    
    
    /**
     * 功能描述 获取测点下未删除记录的数量
     *
     * @return 数量
     */
    public int getRecordQTObjectListCountByUserId(int nativePointId ) {
        int count = 0;
        db = helper.getReadableDatabase();
        String sqlCount = "select count(*) from "+DBHelper.TABLE_NAME_RECORD_QT + " where nativePointId=? and deleteFlag=0";
        String[] selectionArgsCount = {nativePointId+""  };
        Cursor cursorCount = db.rawQuery(sqlCount, selectionArgsCount);

        List<DBRecordQTEntity> list = new ArrayList<>();
        if (cursorCount != null  && cursorCount.moveToFirst() )  {
            count = cursorCount.getInt( 0 );
        }
        if (cursorCount != null) cursorCount.close();
        db.close();
        return count;
    }
    
    
    /**
     * 功能描述 获取用户在测点下未删除记录的数量
     *
     * @return 数量
     */
    public int getRecordQTObjectListCountByUserId(int userId , int nativePointId ) {
        int count = 0;
        db = helper.getReadableDatabase();
        String sqlCount = "select count(*) from "+DBHelper.TABLE_NAME_RECORD_QT + " where userId=? and nativePointId=? and deleteFlag=0";
        String[] selectionArgsCount = {userId+"" , nativePointId+""  };
        Cursor cursorCount = db.rawQuery(sqlCount, selectionArgsCount);

        List<DBRecordQTEntity> list = new ArrayList<>();
        if (cursorCount != null  && cursorCount.moveToFirst() )  {
            count = cursorCount.getInt( 0 );
        }
        if (cursorCount != null) cursorCount.close();
        db.close();
        return count;
    }
    
    
    /**
     * 功能描述 返回一个模型（服务器ID相等）
     *
     * @return 返回值
     */
    public DBRecordQTEntity getRecordQTByServerRecordId(int serverId, int userId ,int pointId, SQLiteDatabase db) {
        Cursor cursor = db.query(DBHelper.TABLE_NAME_RECORD_QT, new String[]{},
                "recordId=? and userId=? and pointId=? and deleteFlag=0",
                new String[]{String.valueOf(serverId) ,String.valueOf(userId) , String.valueOf(pointId)}, null, null, null, null );
        DBRecordQTEntity entity = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                entity = setEntity(cursor);
            }
            cursor.close();
        }
        return entity;
    }


    /**
     * 功能描述 按服务器id插入或更新一条记录及其附件
     *
     */
    public void batchAddRecordQT(DBRecordQTEntity entity, SQLiteDatabase db) {
        long id = 0;

        DBRecordQTEntity object = getRecordQTByServerRecordId( entity.getRecordId(), entity.getUserId(),entity.getPointId(), db);

        ContentValues values = addContentValues(entity );

        // Insert path: the new local id becomes fatherId for each file before the files are added
        // on the same db.
        if (object == null ) {
            id = db.insert(DBHelper.TABLE_NAME_RECORD_QT, null, values);
            if (entity != null && entity.getFiles() != null ) {
                if (entity.getFiles().size()>0) {
                    for (int i = 0; i < entity.getFiles().size(); i++) {
                        entity.getFiles().get(i).setFatherId( (int) id);
                    }
                }
                DBAccessory dbAccessory = new DBAccessory(helper);
                dbAccessory.addAccessory(entity.getFiles() , db);
            }
        } else {
            // Update path: the existing row is overwritten by its own local id (object.getId(),
            // not the incoming entity's id). Files are not re-inserted or re-parented; only their
            // deleteFlag is set back to 0.
            db.update(DBHelper.TABLE_NAME_RECORD_QT, values, "id=?", new String[]{ String.valueOf( object.getId() ) }  );
            if (entity != null && entity.getFiles() != null ) {
                DBInitBasicsData.dbAccessory.updateAccessoryDeleteFlag(entity.getFiles(),db,0);
            }
        }


    }


}
