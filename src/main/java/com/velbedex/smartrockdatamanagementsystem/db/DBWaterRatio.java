/*
 * Reads and writes water-ratio test records in the DBHelper.TABLE_WATERRATIO SQLite table, turning
 * each WaterRatioEntity into a row through addContentValues and each row back into an entity
 * through setEntity. Several methods open a handle from the helper for one call and close it
 * afterwards, while the overloads that take an SQLiteDatabase work on the caller's handle and
 * leave it open. Saving a single entity writes its row inside a transaction, then stamps the new
 * row id on its attached files as fatherId and stores them through DBAccessory. updateEntity with
 * a list makes the stored rows for one appWaterCheckId and type match that list. The db field is
 * shared state: deleteEntity and the list sync act on whichever handle an earlier call last
 * assigned to it.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.entity.WaterRatioEntity;

import java.util.ArrayList;
import java.util.List;

public class DBWaterRatio {
    /**
     * Source of database handles for every method that does not receive one from its caller.
     */
    private DBHelper helper;
    /**
     * Last handle used by this object; deleteEntity, deleteList, comparisonEntity and
     * getdeleteEntityByIdAndType1 read it without setting it, so a prior call must have assigned
     * it.
     */
    private SQLiteDatabase db;

    public DBWaterRatio(DBHelper helper) {
        this.helper = helper;
    }

    /**
     * Inserts one record, gives it its new row id, links its files to that id and saves them, then
     * closes the handle.
     */
    public void addEntity(WaterRatioEntity waterRatioEntity) {
        db = helper.getReadableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = addContentValues(waterRatioEntity);
            //id主键自增长获取自增长后的id
            int testId = (int) db.insert(DBHelper.TABLE_WATERRATIO, null, values);
            // SQLiteDatabase.insert returns the new row id as a long, or -1 when the insert fails,
            // and the cast keeps that value as the entity's id.
            waterRatioEntity.setId(testId);
            // Each attached file takes the new row id as fatherId before it is saved, which is
            // what ties the accessory rows to this record.
            if (waterRatioEntity!=null&&waterRatioEntity.getFiles()!=null&&waterRatioEntity.getFiles().size()>0){
                for (int i=0;i<waterRatioEntity.getFiles().size();i++){
                    waterRatioEntity.getFiles().get(i).setFatherId(testId);
                }
            }
            DBAccessory dbAccessory=new DBAccessory(helper);
            // A null file list skips the accessory save; an empty list is still passed to
            // addAccessory.
            if (waterRatioEntity!=null&&waterRatioEntity.getFiles()!=null){
                dbAccessory.addAccessory(waterRatioEntity.getFiles());
            }
            //设置事务成功，没成功之前，数据库中都不会真正插入数据
            db.setTransactionSuccessful();
        } finally {
            //结束事务，没有成功就会回滚
            db.endTransaction();
        }
        // Closing happens after endTransaction, so the transaction has ended, committed or rolled
        // back, before the handle is released.
        db.close();
    }

    /**
     * Inserts on the caller's handle with no transaction of its own; the new row id is not copied
     * back to the entity and attached files are not stored.
     */
    public void addEntity(WaterRatioEntity waterRatioEntity, SQLiteDatabase db) {
        ContentValues values = addContentValues(waterRatioEntity);
        db.insert(DBHelper.TABLE_WATERRATIO, null, values);
    }

    /**
     * Builds the column map shared by every insert and update here, so a column added to the table
     * must be added both here and in setEntity.
     */
    private ContentValues addContentValues(WaterRatioEntity waterRatioEntity) {
        // Each write resets checkId to 0 on the entity itself as well as in the row, whatever
        // value it held before.
        waterRatioEntity.setCheckId(0L);
        ContentValues values = new ContentValues();
        values.put("checkId", waterRatioEntity.getCheckId());
        values.put("appCheckId", waterRatioEntity.getAppCheckId());
        values.put("jlr", waterRatioEntity.getJlr());
        values.put("syrq", waterRatioEntity.getSyrq());
        values.put("yqbh", waterRatioEntity.getYqbh());
        values.put("yqsyqzt", waterRatioEntity.getYqsyqzt());
        values.put("yqsyhzt", waterRatioEntity.getYqsyhzt());
        values.put("hxwd", waterRatioEntity.getHxwd());
        values.put("syr", waterRatioEntity.getSyr());
        values.put("jlrName", waterRatioEntity.getJlrName());
        values.put("companyId", waterRatioEntity.getCompanyId());
        values.put("hj", waterRatioEntity.getHj());
        values.put("sybh", waterRatioEntity.getSybh());
        values.put("hh1", waterRatioEntity.getHh1());
        values.put("hh2", waterRatioEntity.getHh2());
        values.put("stzl1", waterRatioEntity.getStzl1());
        values.put("stzl2", waterRatioEntity.getStzl2());
        values.put("gtzl1", waterRatioEntity.getGtzl1());
        values.put("gtzl2", waterRatioEntity.getGtzl2());
        values.put("hsl1", waterRatioEntity.getHsl1());
        values.put("hsl2", waterRatioEntity.getHsl2());
        values.put("pjhsl", waterRatioEntity.getPjhsl());
        values.put("bz1", waterRatioEntity.getBz1());
        values.put("bz2", waterRatioEntity.getBz2());
        values.put("bznr",waterRatioEntity.getBznr());
        values.put("jdrName",waterRatioEntity.getJdrName());
        values.put("jdr", waterRatioEntity.getJdr());
        values.put("checkStatus", waterRatioEntity.getCheckStatus());
        values.put("checkReason", waterRatioEntity.getCheckReason());
        values.put("snwd", waterRatioEntity.getSnwd());
        values.put("snsd", waterRatioEntity.getSnsd());
        values.put("projectId", waterRatioEntity.getProjectId());
        values.put("recordId", waterRatioEntity.getRecordId());
        values.put("userId", waterRatioEntity.getUserId());
        values.put("createTime", waterRatioEntity.getCreateTime());
        values.put("updateTime", waterRatioEntity.getUpdateTime());
        values.put("deleteFlag", waterRatioEntity.getDeleteFlag());
        values.put("isUpdate", waterRatioEntity.getIsUpdate());
        values.put("webId", waterRatioEntity.getWebId());
        values.put("type",waterRatioEntity.getType());
        return values;
    }

    /**
     * Saves each entry through the single-entity addEntity, so each record gets its own
     * transaction and opens and closes its own handle; a null or empty list does nothing.
     */
    public void addEntity(List<WaterRatioEntity> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                addEntity(list.get(i));
            }
        }
    }

    /**
     * Inserts each entry on the caller's handle; a null or empty list does nothing.
     */
    public void addEntity(List<WaterRatioEntity> list, SQLiteDatabase db) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                addEntity(list.get(i), db);
            }
        }
    }

    /**
     * Reads the stored rows for this appWaterCheckId and type, then syncs them to the given list;
     * the handle is stored in the db field first because comparisonEntity and deleteEntity write
     * through that field.
     */
    public void updateEntity(List<WaterRatioEntity> list, SQLiteDatabase db,int appWaterCheckId, int type) {
        this.db=db;
        List<WaterRatioEntity> entitiesOld = getEntityByIdAndType1(appWaterCheckId,type,db);
        comparisonEntity(entitiesOld, list);
    }

    /**
     * Applies the same deleteFlag to each entry and rewrites its row; a null or empty list does
     * nothing.
     */
    public void updateEntityDeleteFlag(List<WaterRatioEntity> list, SQLiteDatabase db, int deleteFlag) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                updateEntityDeleteFlag(list.get(i), db, deleteFlag);
            }
        }
    }

    /**
     * The flag is set on the entity before the column map is built, so the whole row, not just
     * deleteFlag, is rewritten from the entity's current values.
     */
    public void updateEntityDeleteFlag(WaterRatioEntity waterRatioEntity, SQLiteDatabase db, int deleteFlag) {
        waterRatioEntity.setDeleteFlag(deleteFlag);
        ContentValues values = addContentValues(waterRatioEntity);
        db.update(DBHelper.TABLE_WATERRATIO, values, "id=?", new String[]{String.valueOf(waterRatioEntity.getId())});
    }

    /**
     * Returns the row whose id equals the given string, or null when none matches, and closes the
     * handle it opened.
     */
    public com.velbedex.smartrockdatamanagementsystem.entity.WaterRatioEntity getEntityById(String id) {
        db=helper.getReadableDatabase();
        // An empty column array makes the query select every column, which setEntity needs.
        Cursor cursor =  db.query(DBHelper.TABLE_WATERRATIO,new String[]{},"id=? ",new String[]{id},null,null,null,null);
        com.velbedex.smartrockdatamanagementsystem.entity.WaterRatioEntity  entity= null;
        if(cursor.moveToFirst()){
            entity=setEntity(cursor);
        }
        cursor.close();
        db.close();
        return entity;
    }

    /**
     * Same lookup on the caller's handle; the cursor is closed on both branches and the handle is
     * left open.
     */
    public com.velbedex.smartrockdatamanagementsystem.entity.WaterRatioEntity getEntityById(int id, SQLiteDatabase db) {
        Cursor cursor=db.query(DBHelper.TABLE_WATERRATIO,new String[]{},"id=? ",new String[]{String.valueOf(id)},null,null,null,null);
        if (cursor.moveToFirst()){
            WaterRatioEntity entity=setEntity(cursor);
            cursor.close();
            return  entity;
        }else {
            cursor.close();
            return null;
        }
    }

    /**
     * Syncs stored rows to a new list: entries with id 0 are inserted, entries with a nonzero id
     * are kept, and stored rows whose id is absent from the new list are deleted. Example: stored
     * ids 3, 5 and 7 with new entries having ids 5 and 0 give one insert, row 5 kept, and rows 3
     * and 7 deleted.
     */
    private void comparisonEntity(List<WaterRatioEntity> entitiesOld, List<WaterRatioEntity> entitiesNew) {
        List<WaterRatioEntity> list = new ArrayList();
//        Id不为0的说明是原来的，0是app端新增的
        if (entitiesNew != null && entitiesNew.size() > 0) {
            for (int i = 0; i < entitiesNew.size(); i++) {
                if(entitiesNew.get(i).getId()!=0){
                    list.add(entitiesNew.get(i));
                }else{
                    // Inserted on the database passed to updateEntity, which stays open for the
                    // deletes below.
                    WaterRatioEntity entity = entitiesNew.get(i);
                    // Unlike addEntity, this insert runs on the shared handle with no transaction
                    // of its own.
                    int testId = (int) db.insert(DBHelper.TABLE_WATERRATIO, null, addContentValues(entity));
                    entity.setId(testId);
                    // Only a non-null file list is linked to the new row id and saved through a
                    // separate DBAccessory built from the helper.
                    if (entity.getFiles() != null) {
                        for (int j = 0; j < entity.getFiles().size(); j++) {
                            entity.getFiles().get(j).setFatherId(testId);
                        }
                        new DBAccessory(helper).addAccessory(entity.getFiles());
                    }
                }
            }
        }
//        把原有id对应的放到list2中
        List<WaterRatioEntity> list2 = new ArrayList();
        if (entitiesOld != null && entitiesOld.size() > 0) {
            for (WaterRatioEntity entity : entitiesOld) {
                for (int i = 0; i < list.size(); i++) {
                    // list2 collects the stored entities themselves, not the new ones, so the
                    // removeAll below drops exactly the stored rows that are still present in the
                    // new list.
                    if (entity.getId() == list.get(i).getId()) {
//                        在集合中找到该对象
                        list2.add(entity);
                    }
                }
            }
        }
//        所有数据与老数据id相同的，移除
        if (list2.size() > 0) {
            entitiesOld.removeAll(list2);
        }
//        剩余老数据的id做删除
        if (entitiesOld != null && entitiesOld.size() > 0) {
            System.out.println("entitiesOld.size()>0");
            for (int i = 0; i < entitiesOld.size(); i++) {
                deleteEntity(entitiesOld.get(i).getId());
            }
        }

    }

    /**
     * Deletes by id through the db field; the call fails unless an earlier call has set that
     * field.
     */
    public void deleteEntity(int Id) {
        db.delete(DBHelper.TABLE_WATERRATIO, "id=?", new String[]{String.valueOf(Id)});
    }

    /**
     * Deletes each entity's row by id through the shared handle; the list must not be null.
     */
    public void deleteList(List<WaterRatioEntity> entities) {
        for (int i = 0; i < entities.size(); i++) {
            deleteEntity(entities.get(i).getId());
        }
    }

    /**
     * Returns rows matching both appWaterCheckId and type on a freshly opened handle, closed
     * before returning.
     */
    public List<WaterRatioEntity> getEntityByIdAndType(int appWaterCheckId, int type) {
        db = helper.getReadableDatabase();
        List<WaterRatioEntity> entities = getEntityByIdAndType1(appWaterCheckId, type,db);
        db.close();
        return entities;
    }

    /**
     * Same as above but filters on appWaterCheckId only, so rows of every type are returned.
     */
    public List<WaterRatioEntity> getEntityByIdAndType(int appWaterCheckId) {
        db = helper.getReadableDatabase();
        List<WaterRatioEntity> entities = getEntityByIdAndType1(appWaterCheckId,db);
        db.close();
        return entities;
    }

    /**
     * Variant for a caller that already holds a handle; nothing is closed here.
     */
    public List<WaterRatioEntity> getEntityByIdAndType(int appWaterCheckId, int type, SQLiteDatabase db) {
        return getEntityByIdAndType1(appWaterCheckId, type, db);
    }

    /**
     * Collects every row with this appWaterCheckId; the result is empty, not null, when nothing
     * matches, since the list is made whenever a cursor exists.
     */
    private List<WaterRatioEntity> getEntityByIdAndType1(int appWaterCheckId,SQLiteDatabase db) {
        Cursor cursor = db.query(DBHelper.TABLE_WATERRATIO, new String[]{}, "appWaterCheckId=? ", new String[]{String.valueOf(appWaterCheckId)}, null, null, null, null);
        List<WaterRatioEntity> list = null;
        if (cursor != null) {
            list = new ArrayList<WaterRatioEntity>();
            while (cursor.moveToNext()) {
                list.add(setEntity(cursor));
            }
            cursor.close();
        }
        return list;
    }


    /**
     * Collects rows that match both appWaterCheckId and type; this is the lookup updateEntity
     * syncs against.
     */
    private List<WaterRatioEntity> getEntityByIdAndType1(int appWaterCheckId, int type, SQLiteDatabase db) {
        Cursor cursor = db.query(DBHelper.TABLE_WATERRATIO, new String[]{}, "appWaterCheckId=? and type=? ", new String[]{String.valueOf(appWaterCheckId), String.valueOf(type)}, null, null, null, null);
        List<WaterRatioEntity> list = null;
        if (cursor != null) {
            list = new ArrayList<WaterRatioEntity>();
            while (cursor.moveToNext()) {
                list.add(setEntity(cursor));
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Same query as the one above, but through the db field instead of a handle parameter, so the
     * field must already be set.
     */
    private List<WaterRatioEntity> getdeleteEntityByIdAndType1(int appWaterCheckId, int type) {
        Cursor cursor = db.query(DBHelper.TABLE_WATERRATIO, new String[]{}, "appWaterCheckId=? and type=?", new String[]{String.valueOf(appWaterCheckId), String.valueOf(type)}, null, null, null, null);
        List<WaterRatioEntity> list = null;
        if (cursor != null) {
            list = new ArrayList<WaterRatioEntity>();
            while (cursor.moveToNext()) {
                list.add(setEntity(cursor));
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Returns the user's rows that are neither flagged deleted nor flagged isUpdate; the list is
     * created before the query, so it is never null.
     */
    public List<WaterRatioEntity> getEntityListByUserId2(int userId) {
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_WATERRATIO, new String[]{}, "userId=? and deleteFlag=0 and isUpdate=0", new String[]{userId + ""}, null, null, null, null);
        List<WaterRatioEntity> list = new ArrayList<WaterRatioEntity>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(setEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    /**
     * Counts the same rows that getEntityListByUserId2 returns, so the two results should agree
     * for the same user.
     */
    public int getEntityCountByUserId(int userId) {
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_WATERRATIO + " where userId=? and isUpdate=0 and deleteFlag=0";
        String[] selectionArgs = new String[]{userId + ""};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        int count = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // A count(*) query yields one row, and 0 stays the result only when the cursor is
                // null or has no row.
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        db.close();
        return count;
    }

    /**
     * Unlike the user-only lookups, this one ignores isUpdate and filters just on user, project
     * and deleteFlag 0.
     */
    public List<WaterRatioEntity> getEntityByUserIdAndProjectId(int userId, int projectId) {
        db = helper.getReadableDatabase();
        String sql = "select * from " + DBHelper.TABLE_WATERRATIO + " where userId=? and projectId=? and deleteFlag=0";
        String[] selectionArgs = new String[]{userId + "", projectId + ""};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        List<WaterRatioEntity> list = null;
        if (cursor != null) {
            list = new ArrayList<WaterRatioEntity>();
            while (cursor.moveToNext()) {
                list.add(setEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    /**
     * Rewrites the row with the entity's id inside a transaction, then updates its files through
     * DBAccessory with the row id and Commons.Test_TYPE[1]; it returns 0 whatever the update did.
     */
    public int updateEntity(WaterRatioEntity entity) {
        db = helper.getReadableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = addContentValues(entity);
//          UPDATE table_name SET field1=new-value1, field2=new-value2[WHERE Clause]
            db.update(DBHelper.TABLE_WATERRATIO, values, "id=?", new String[]{String.valueOf(entity.getId())});

            if (entity != null && entity.getFiles() != null) {
                DBAccessory dbAccessory = new DBAccessory(helper);
                dbAccessory.updataAccessory(entity.getFiles(), db, entity.getId(), Commons.Test_TYPE[1]);
            }
            //设置事务成功
            db.setTransactionSuccessful();
        } finally {
            //事务提交或者事务回滚
            db.endTransaction();
        }
        return 0;
    }

    /**
     * Returns the number of rows the update changed, which is 0 when no row has the entity's id;
     * the handle is kept in db for later deleteEntity calls.
     */
    public int updateEntity(WaterRatioEntity entity, SQLiteDatabase db) {
        this.db = db;
        ContentValues values = addContentValues(entity);
//        UPDATE table_name SET field1=new-value1, field2=new-value2[WHERE Clause]
        int i = db.update(DBHelper.TABLE_WATERRATIO, values, "id=?", new String[]{String.valueOf(entity.getId())});
        return i;
    }

    /**
     * Rewrites each entity's full row by id on the caller's handle; the list must not be null.
     */
    public void updateEntityListServerId(List<WaterRatioEntity> list, SQLiteDatabase db) {
        this.db = db;
        for (int i = 0; i < list.size(); i++) {
            ContentValues values = addContentValues(list.get(i));
//        UPDATE table_name SET field1=new-value1, field2=new-value2[WHERE Clause]
            db.update(DBHelper.TABLE_WATERRATIO, values, "id=?", new String[]{String.valueOf(list.get(i).getId())});
        }
    }

    /**
     * Single-entity form of the list update above, also storing the handle in the db field.
     */
    public void updateEntityServerId(WaterRatioEntity waterRatioEntity, SQLiteDatabase db) {
        this.db = db;
        ContentValues values = addContentValues(waterRatioEntity);
//        UPDATE table_name SET field1=new-value1, field2=new-value2[WHERE Clause]
        db.update(DBHelper.TABLE_WATERRATIO, values, "id=?", new String[]{String.valueOf(waterRatioEntity.getId())});
    }

    /**
     * Despite the name, counts the user's rows that are not deleted, including rows with isUpdate
     * set, unlike getEntityCountByUserId.
     */
    public int getEntityById(int userId) {
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_WATERRATIO + " where userId=? and deleteFlag=0";
        String[] selectionArgs = new String[]{userId + ""};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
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
     * Counts the user's undeleted rows in one project, the count that matches the list from
     * getEntityByUserIdAndProjectId.
     */
    public int getEntityById(int userId, int projectId) {
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_WATERRATIO + " where userId=? and projectId=? and deleteFlag=0";
        String[] selectionArgs = new String[]{userId + "", projectId + ""};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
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
     * Maps the cursor's current row to a new entity; the id comes from the table's row id assigned
     * at insert, not from addContentValues.
     */
    private WaterRatioEntity setEntity(Cursor cursor) {
        WaterRatioEntity waterRatioEntity = new WaterRatioEntity();
        waterRatioEntity.setId(cursor.getInt(cursor.getColumnIndex("id")));
        waterRatioEntity.setCheckId(cursor.getLong(cursor.getColumnIndex("checkId")));
        waterRatioEntity.setAppCheckId(cursor.getLong(cursor.getColumnIndex("appCheckId")));
        waterRatioEntity.setJlr(cursor.getLong(cursor.getColumnIndex("jlr")));
        waterRatioEntity.setSyrq(cursor.getString(cursor.getColumnIndex("syrq")));
        waterRatioEntity.setHj(cursor.getString(cursor.getColumnIndex("hj")));
        waterRatioEntity.setYqbh(cursor.getString(cursor.getColumnIndex("yqbh")));
        waterRatioEntity.setYqsyqzt(cursor.getInt(cursor.getColumnIndex("yqsyqzt")));
        waterRatioEntity.setYqsyhzt(cursor.getInt(cursor.getColumnIndex("yqsyhzt")));
        waterRatioEntity.setHxwd(cursor.getString(cursor.getColumnIndex("hxwd")));
        waterRatioEntity.setSyr(cursor.getString(cursor.getColumnIndex("syr")));
        waterRatioEntity.setJlrName(cursor.getString(cursor.getColumnIndex("jlrName")));
        waterRatioEntity.setCompanyId(cursor.getLong(cursor.getColumnIndex("companyId")));
        waterRatioEntity.setSybh(cursor.getString(cursor.getColumnIndex("sybh")));
        waterRatioEntity.setHh1(cursor.getString(cursor.getColumnIndex("hh1")));
        waterRatioEntity.setHh2(cursor.getString(cursor.getColumnIndex("hh2")));
        waterRatioEntity.setStzl1(cursor.getString(cursor.getColumnIndex("stzl1")));
        waterRatioEntity.setStzl2(cursor.getString(cursor.getColumnIndex("stzl2")));
        waterRatioEntity.setGtzl1(cursor.getString(cursor.getColumnIndex("gtzl1")));
        waterRatioEntity.setGtzl2(cursor.getString(cursor.getColumnIndex("gtzl2")));
        waterRatioEntity.setHsl1(cursor.getString(cursor.getColumnIndex("hsl1")));
        waterRatioEntity.setHsl2(cursor.getString(cursor.getColumnIndex("hsl2")));
        waterRatioEntity.setPjhsl(cursor.getString(cursor.getColumnIndex("pjhsl")));
        waterRatioEntity.setBz1(cursor.getString(cursor.getColumnIndex("bz1")));
        waterRatioEntity.setBz2(cursor.getString(cursor.getColumnIndex("bz2")));
        waterRatioEntity.setBznr(cursor.getString(cursor.getColumnIndex("bznr")));
        waterRatioEntity.setJdrName(cursor.getString(cursor.getColumnIndex("jdrName")));
        waterRatioEntity.setJdr(cursor.getLong(cursor.getColumnIndex("jdr")));
        waterRatioEntity.setCheckStatus(cursor.getInt(cursor.getColumnIndex("checkStatus")));
        waterRatioEntity.setCheckReason(cursor.getString(cursor.getColumnIndex("checkReason")));
        waterRatioEntity.setSnwd(cursor.getString(cursor.getColumnIndex("snwd")));
        waterRatioEntity.setSnsd(cursor.getString(cursor.getColumnIndex("snsd")));
        waterRatioEntity.setProjectId(cursor.getInt(cursor.getColumnIndex("projectId")));
        waterRatioEntity.setRecordId(cursor.getInt(cursor.getColumnIndex("recordId")));
        waterRatioEntity.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        waterRatioEntity.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
        waterRatioEntity.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
        waterRatioEntity.setDeleteFlag(cursor.getInt(cursor.getColumnIndex("deleteFlag")));
        waterRatioEntity.setIsUpdate(cursor.getInt(cursor.getColumnIndex("isUpdate")));
        waterRatioEntity.setWebId(cursor.getLong(cursor.getColumnIndex("webId")));
        waterRatioEntity.setAppId(cursor.getLong(cursor.getColumnIndex("appId")));
        waterRatioEntity.setType(cursor.getInt(cursor.getColumnIndex("type")));
        return waterRatioEntity;
    }
}
