/*
 * Stores and reads granule test records in the TABLE_GRANULE SQLite table. It turns GranuleEntity
 * objects into rows and back, and also writes their attached files through DBAccessory. Methods
 * that take no SQLiteDatabase open one from the helper; most of them close it again, except
 * updateEntity(GranuleEntity). Methods that take a database use the caller's handle and leave
 * opening, closing and transactions to the caller. The db field is shared by all of these methods,
 * so deleteEntity and comparisonEntity act on whatever handle an earlier call stored there.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import com.velbedex.smartrockdatamanagementsystem.common.Commons;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.entity.GranuleEntity;

import java.util.ArrayList;
import java.util.List;

public class DBGranule {

    /**
     * Gives access to the database; the methods that take no database argument open theirs through
     * it.
     */
    private DBHelper helper;
    /**
     * The last handle that a method opened or was given. deleteEntity, comparisonEntity and
     * getdeleteEntityByIdAndType1 read it without setting it, so a call that stores an open handle
     * must come before them.
     */
    private SQLiteDatabase db;
    public DBGranule (DBHelper helper){
        this.helper=helper;
    }

    /**
     * Inserts one record and its files in a single transaction on its own handle. If anything
     * throws before setTransactionSuccessful, endTransaction rolls back both the row and the
     * files.
     */
    public void addEntity(GranuleEntity item){
        db = helper.getReadableDatabase();
        db.beginTransaction();
        try{
            ContentValues values = addContentValues(item);
            // insert returns the new row id, or -1 if the insert fails. That value is cast to int
            // and becomes both the entity id and the parent id of each attached file.
            int pkId =(int) db.insert(DBHelper.TABLE_GRANULE, null, values);
            item.setId(pkId);
            // Each file is linked to its parent row before DBAccessory saves it, so the files are
            // stored pointing at the new primary key.
            if (item!=null&&item.getFiles()!=null&&item.getFiles().size()>0){
                for (int i=0;i<item.getFiles().size();i++){
                    item.getFiles().get(i).setFatherId(pkId);
                }
            }
            // DBAccessory gets the helper, not this transaction's handle, so whether its writes
            // join this transaction depends on how it obtains its database.
            DBAccessory dbAccessory=new DBAccessory(helper);
            if (item!=null&& item.getFiles()!=null){//保存附件
                dbAccessory.addAccessory(item.getFiles());
            }
            db.setTransactionSuccessful();
        }finally {
            db.endTransaction();
        }
        // Closing happens only after the finally block has ended the transaction. If an exception
        // is thrown, this line is skipped.
        db.close();
    }

    /**
     * Inserts a row using the caller's handle. It does not set the generated id on the entity and
     * does not save any files.
     */
    public void addEntity(GranuleEntity item,SQLiteDatabase db){
        ContentValues values = addContentValues(item);
        db.insert(DBHelper.TABLE_GRANULE, null, values);
    }

    /**
     * Builds the column map shared by every insert and update. Note that it changes the entity,
     * because checkId is set to 0 before it is read, and appId is not written even though
     * setEntity reads it.
     */
    private ContentValues addContentValues(GranuleEntity item) {
        item.setCheckId(0L);
        ContentValues values = new ContentValues();
        values.put("checkId", item.getCheckId());
        values.put("checkCode", item.getCheckCode());
        values.put("appCheckId", item.getAppCheckId());
        values.put("type", item.getType());
        values.put("jlr", item.getJlr());
        values.put("syrq", item.getSyrq());
        values.put("syhj", item.getSyhj());
        values.put("yqbh", item.getYqbh());
        values.put("yqsyqzt", item.getYqsyqzt());
        values.put("yqsyhzt", item.getYqsyhzt());
        values.put("fxtz", item.getFxtz());
        values.put("sh", item.getSh());
        values.put("zl1", item.getZl1());
        values.put("zl2", item.getZl2());
        values.put("zl3", item.getZl3());
        values.put("zl4", item.getZl4());
        values.put("zl5", item.getZl5());
        values.put("zl6", item.getZl6());
        values.put("zl7", item.getZl7());
        values.put("zl8", item.getZl8());
        values.put("zl9", item.getZl9());
        values.put("zl10", item.getZl10());
        values.put("zl11", item.getZl11());
        values.put("zl12", item.getZl12());
        values.put("sybh", item.getSybh());
        values.put("zkh", item.getZkh());
        values.put("qysd", item.getQysd());
        values.put("syr", item.getSyr());
        values.put("syyj", item.getSyyj());
        values.put("jlrName", item.getJlrName());
        values.put("jdrName", item.getJdrName());
        values.put("jdr", item.getJdr());
        values.put("checkStatus", item.getCheckStatus());
        values.put("checkReason", item.getCheckReason());
        values.put("snwd", item.getSnwd());
        values.put("snsd", item.getSnsd());
        values.put("projectId", item.getProjectId());
        values.put("recordId", item.getRecordId());
        values.put("userId", item.getUserId());
        values.put("createTime", item.getCreateTime());
        values.put("updateTime", item.getUpdateTime());
        values.put("deleteFlag", item.getDeleteFlag());
        values.put("isUpdate", item.getIsUpdate());
        values.put("webId", item.getWebId());
        values.put("qysdjs", item.getQysdjs());
        values.put("klxz", item.getKlxz());
        return values;
    }

    /**
     * Each element goes through the single-record addEntity, so each one gets its own transaction
     * and opens and closes the database. A null or empty list does nothing.
     */
    public void addEntity(List<GranuleEntity>item){
        if (item!=null&&item.size()>0){
            for (int i=0;i<item.size();i++){
                addEntity(item.get(i));
            }
        }
    }

    /**
     * Inserts each element using the caller's handle. As with the single-record form, ids are not
     * written back and files are not saved. A null or empty list does nothing.
     */
    public void addEntity(List<GranuleEntity>item,SQLiteDatabase db){
        if (item!=null&&item.size()>0){
            for (int i=0;i<item.size();i++){
                addEntity(item.get(i),db);
            }
        }
    }

    /**
     * Syncs stored rows with the given list. It loads the current rows for the two keys, then
     * comparisonEntity inserts, keeps or deletes rows against that snapshot. Storing db first is
     * required, because comparisonEntity writes through the field.
     */
    public void updateEntity(List<GranuleEntity>item,SQLiteDatabase db,int projectId,int userId){
        this.db=db;
        // The userId argument is bound to the type column in this query, not to userId.
        List<GranuleEntity> granuleEntities=getEntityByIdAndType1(projectId, userId,db);
        comparisonEntity(granuleEntities,item);
    }

    /**
     * Applies the single-record flag update to each element. A null or empty list is skipped.
     */
    public void updateEntityDeleteFlag(List<GranuleEntity>item,SQLiteDatabase db,int projectId){
        if (item!=null&&item.size()>0){
            for (int i=0;i<item.size();i++){
                updateEntityDeleteFlag(item.get(i),db,projectId);
            }
        }
    }

    /**
     * Rewrites every mapped column of the row whose id matches. The value passed as projectId is
     * the one stored into deleteFlag.
     */
    public void updateEntityDeleteFlag(GranuleEntity item,SQLiteDatabase db,int projectId){
        item.setDeleteFlag(projectId);
        ContentValues values = addContentValues(item);
        db.update(DBHelper.TABLE_GRANULE, values, "id=?", new String[]{String.valueOf(item.getId())});
    }


    /**
     * Looks up a record by its string id on a handle it opens and closes. Returns null when no row
     * matches.
     */
    public GranuleEntity getEntityById(String id){
        db = helper.getReadableDatabase();
        // An empty column array makes the query select all columns, which setEntity relies on.
        Cursor cursor = db.query(DBHelper.TABLE_GRANULE, new String[]{},"id=? ",new String[]{id},null, null, null, null);
         GranuleEntity entity=null;
        if (cursor.moveToFirst()){
            entity=setEntity(cursor);
        }
        cursor.close();
        db.close();
        return entity;
    }

    /**
     * Does the same lookup as above, but on the caller's handle, which it leaves open.
     */
    public GranuleEntity getEntityById(int id,SQLiteDatabase db){
        Cursor cursor = db.query(DBHelper.TABLE_GRANULE, new String[]{},"id=? ",new String[]{String.valueOf(id)},null, null, null, null);
        GranuleEntity entity=null;
        if (cursor.moveToFirst()){
            entity=setEntity(cursor);
        }
        cursor.close();
        return entity;
    }

    /**
     * Compares the new list against the stored rows. Entries with id 0 are inserted with their
     * files. Entries with a nonzero id are only matched, not rewritten. Stored rows that no entry
     * matches are deleted. For example, stored ids {3,5,7} and new ids {0,5} give one insert, keep
     * 5, and delete 3 and 7.
     */
    private void comparisonEntity(List<GranuleEntity> entitiesOld,List<GranuleEntity> entitiesNew){
        List<GranuleEntity> entitiesNew1=new ArrayList<>();
        if (entitiesNew!=null&&entitiesNew.size()>0){
            for (int i=0;i<entitiesNew.size();i++){
                // An id of 0 marks an entity that has never been stored; any other id refers to an
                // existing row.
                if (entitiesNew.get(i).getId()!=0){
                    entitiesNew1.add(entitiesNew.get(i));
                }else {
                    GranuleEntity item = entitiesNew.get(i);
                    int pkId = (int) db.insert(DBHelper.TABLE_GRANULE, null, addContentValues(item));
                    item.setId(pkId);
                    if (item.getFiles() != null) {
                        for (int j = 0; j < item.getFiles().size(); j++) {
                            item.getFiles().get(j).setFatherId(pkId);
                        }
                        // Files are written only for newly inserted entities; files of kept
                        // entities are left alone here.
                        new DBAccessory(helper).addAccessory(item.getFiles());
                    }
                }
            }
        }
        // Gathers the stored rows that match a kept id. The nested loop is O(old × new), which is
        // fine for short lists.
        List<GranuleEntity> removeEntity=new ArrayList<>();
        if (entitiesOld!=null&&entitiesOld.size()>0){
            for (int i=0;i<entitiesOld.size();i++){
                GranuleEntity entity=entitiesOld.get(i);
                for (int j=0;j<entitiesNew1.size();j++){
                    if (entity.getId()==entitiesNew1.get(j).getId()){
                        removeEntity.add(entity);
                    }
                }
            }
        }
        if (removeEntity.size()>0){
            // removeAll uses GranuleEntity.equals, not the id comparison above. The removed
            // objects are the same instances taken from entitiesOld, so they match at least by
            // identity.
            entitiesOld.removeAll(removeEntity);
        }
        // Whatever stays in entitiesOld had no matching id in the new list, so those rows are
        // deleted.
        if (entitiesOld!=null&&entitiesOld.size()>0){
            System.out.println("entitiesOld.size()>0");
            for (int i=0;i<entitiesOld.size();i++){
                deleteEntity(entitiesOld.get(i).getId());
            }
        }
    }
    /**
     * Deletes by primary key through the shared db field, which must already hold an open handle.
     * A missing id deletes nothing.
     */
    public void deleteEntity(int id) {
        db.delete(DBHelper.TABLE_GRANULE, "id=?", new String[]{String.valueOf(id)});
    }

    /**
     * Deletes each entity's row by id through the shared handle. The list must not be null.
     */
    public void deleteList(List<GranuleEntity> entities) {
        for (int i=0;i<entities.size();i++){
            deleteEntity(entities.get(i).getId());
        }
    }

    /**
     * Opens a handle, runs the query that matches on both the appWaterCheckId and type columns,
     * closes the handle, and returns the list.
     */
    public List<GranuleEntity> getEntityByIdAndType(int projectId,int userId){
        db = helper.getReadableDatabase();
        List<GranuleEntity> list=getEntityByIdAndType1(projectId,userId,db);
        db.close();
        return list;
    }

    /**
     * Returns every row for the user, including flagged and already uploaded ones. The list is
     * empty when nothing matches, and null only if the cursor is null.
     */
    public List<GranuleEntity> getEntityListByUserId(int userId){
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_GRANULE, new String[]{},"userId=?",new String[]{String.valueOf(userId)},null, null, null, null);
        List<GranuleEntity> list =null;
        if (cursor!=null){
            list=new ArrayList<>();
            while (cursor.moveToNext()){
                list.add(setEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    /**
     * Returns only this user's rows that have isUpdate=0 and deleteFlag=0, the same filter that
     * getEntityCountByUserId counts.
     */
    public List<GranuleEntity> getEntityListByUserId2(int userId){
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_GRANULE, new String[]{},"userId=? and isUpdate=0 and deleteFlag=0",new String[]{String.valueOf(userId)},null, null, null, null);
        List<GranuleEntity> list =null;
        if (cursor!=null){
            list=new ArrayList<>();
            while (cursor.moveToNext()){
                list.add(setEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    /**
     * Filters by user and checkStatus. Unlike the matching count method, it does not exclude rows
     * whose deleteFlag is set.
     */
    public List<GranuleEntity> getEntityListByUserIdAndCheckStatus(int userId,int checkStatus){
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_GRANULE, new String[]{},"userId=? and checkStatus=? ",new String[]{String.valueOf(userId),String.valueOf(checkStatus)},null, null, null, null);
        List<GranuleEntity> list =null;
        if (cursor!=null){
            list=new ArrayList<>();
            while (cursor.moveToNext()){
                list.add(setEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    /**
     * Opens a handle, runs the query that matches only on appWaterCheckId, closes the handle, and
     * returns the list.
     */
    public List<GranuleEntity> getEntityByIdAndType(int projectId){

        db = helper.getReadableDatabase();
        List<GranuleEntity> list=getEntityByIdAndType1(projectId,db);
        db.close();
        return list;
    }

    /**
     * Public entry point on the caller's handle for the two-key query; the handle stays open.
     */
    public List<GranuleEntity> getEntityByIdAndType(int projectId,int userId,SQLiteDatabase db){
        return getEntityByIdAndType1(projectId,userId,db);
    }

    /**
     * Builds one entity for each row whose appWaterCheckId matches projectId, reading through
     * setEntity.
     */
    private List<GranuleEntity> getEntityByIdAndType1(int projectId,SQLiteDatabase db){
        Cursor cursor = db.query(DBHelper.TABLE_GRANULE, new String[]{},"appWaterCheckId=? ",new String[]{String.valueOf(projectId)},null, null, null, null);
        List<GranuleEntity> list =null;
        if (cursor!=null){
            list=new ArrayList<>();
            while (cursor.moveToNext()){
                list.add(setEntity(cursor));
            }
            cursor.close();
        }
        return list;
    }
    private List<GranuleEntity> getEntityByIdAndType1(int projectId,int userId,SQLiteDatabase db){
        // The first parameter is bound to appWaterCheckId and the second to type.
        Cursor cursor = db.query(DBHelper.TABLE_GRANULE, new String[]{},"appWaterCheckId=? and type=? ",new String[]{String.valueOf(projectId),String.valueOf(userId)},null, null, null, null);
        List<GranuleEntity> list =null;
        if (cursor!=null){
            list=new ArrayList<>();
            while (cursor.moveToNext()){
                list.add(setEntity(cursor));
            }
            cursor.close();
        }
        return list;
    }



    /**
     * Runs the same two-column filter as above, but on the shared db field, so a handle must
     * already be stored there.
     */
    private List<GranuleEntity> getdeleteEntityByIdAndType1(int appWaterCheckId,int type){
        Cursor cursor = db.query(DBHelper.TABLE_GRANULE, new String[]{},"appWaterCheckId=? and type=?",new String[]{String.valueOf(appWaterCheckId),String.valueOf(type)},null, null, null, null);
        List<GranuleEntity> list =null;
        if (cursor!=null){
            list=new ArrayList<>();
            while (cursor.moveToNext()){
                list.add(setEntity(cursor));
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Returns the rows for the user and project that are not flagged as deleted, through rawQuery
     * with bound parameters.
     */
    public List<GranuleEntity> getEntityByUserIdAndProjectId(int userId,int projectId){
        String sql="select * from "+DBHelper.TABLE_GRANULE+" where userId=? and projectId=? and deleteFlag=0";
        db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{userId+"",projectId+""});
        List<GranuleEntity> list = null;
        if (cursor != null) {
            list=new ArrayList<>();
            while (cursor.moveToNext()) {
                list.add(setEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return list ;
    }

    /**
     * Rewrites the row and, when files are present, brings its files in line through DBAccessory,
     * all in one transaction.
     */
    public int updateEntity(GranuleEntity item){
        db=helper.getReadableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = addContentValues(item);
            // The row is matched by the entity's id. If no row has that id, nothing changes and no
            // error is raised.
            db.update(DBHelper.TABLE_GRANULE, values, "id=?", new String[]{String.valueOf(item.getId())});
            if (item!=null&& item.getFiles()!=null){
                DBAccessory dbAccessory=new DBAccessory(helper);
                // DBAccessory receives this transaction's handle, the parent row id and a type
                // value from Commons.Test_TYPE, so its file changes commit or roll back together
                // with the row update.
                dbAccessory.updataAccessory(item.getFiles(), db, item.getId(), Commons.Test_TYPE[7]);

            }
            db.setTransactionSuccessful();
        }finally {
            db.endTransaction();
        }

        // Always returns 0, whatever number of rows the update changed.
        return 0;
    }

    /**
     * Rewrites the row on the caller's handle and returns the number of rows changed: 1 if the id
     * exists, 0 if not.
     */
    public int updateEntity(GranuleEntity item,SQLiteDatabase db){
        this.db=db;
        ContentValues values = addContentValues(item);
        int update = db.update(DBHelper.TABLE_GRANULE, values, "id=?", new String[]{String.valueOf(item.getId())});
        return update;
    }


    /**
     * Rewrites each element's row by id on the caller's handle. The list must not be null.
     */
    public void updateEntityListServerId(List<GranuleEntity> item,SQLiteDatabase db){
        this.db=db;
        for (int i=0;i<item.size();i++){
            ContentValues values = addContentValues(item.get(i));
            db.update(DBHelper.TABLE_GRANULE, values, "id=?", new String[]{String.valueOf(item.get(i).getId())});
        }
    }

    /**
     * Single-record form of the method above; it rewrites every mapped column of the matching row.
     */
    public void updateEntityServerId(GranuleEntity item,SQLiteDatabase db){
        this.db=db;
            ContentValues values = addContentValues(item);
            db.update(DBHelper.TABLE_GRANULE, values, "id=?", new String[]{String.valueOf(item.getId())});
    }

    /**
     * Counts this user's rows with isUpdate=0 and deleteFlag=0. The result is read from column 0
     * of the single count(*) row, and it is 0 if the cursor is empty.
     */
    public int getEntityCountByUserId(int userId){
        String sql="select count(*) from "+DBHelper.TABLE_GRANULE+" where userId=? and isUpdate=0 and deleteFlag=0";
        db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{userId+""});
        int count=0;
        if (cursor!=null&&cursor.moveToFirst()){
            count=cursor.getInt(0);
        }
        if (cursor!=null) cursor.close();
        db.close();
        return count;
    }
    /**
     * Counts rows for the user and checkStatus while excluding rows whose deleteFlag is set.
     */
    public int getEntityCountByUserIdAndCheckStatus(int userId,int checkStatus){
        String sql="select count(*) from "+DBHelper.TABLE_GRANULE+" where userId=? and checkStatus=? and deleteFlag=0";
        db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{userId+"",checkStatus+""});
        int count=0;
        if (cursor!=null&&cursor.moveToFirst()){
            count=cursor.getInt(0);
        }
        if (cursor!=null) cursor.close();
        db.close();
        return count;
    }

    /**
     * Returns a count, not an entity: the number of non-deleted rows for this user and project.
     */
    public int getEntityById(int userId,int projectId){
        String sql="select count(*) from "+DBHelper.TABLE_GRANULE+" where userId=? and projectId=? and deleteFlag=0";
        db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{userId+"",projectId+""});
        int count=0;
        if (cursor!=null&&cursor.moveToFirst()){
            count=cursor.getInt(0);
        }
        if (cursor!=null) cursor.close();
        db.close();
        return count;
    }

    /**
     * Maps the cursor's current row to a new entity. Every named column must be in the result set,
     * because getColumnIndex returns -1 for a missing name and the typed getter then fails.
     */
    private GranuleEntity setEntity(Cursor cursor){
        GranuleEntity items = new GranuleEntity();
        items.setId(cursor.getInt(cursor.getColumnIndex("id")));
        items.setCheckId(cursor.getLong(cursor.getColumnIndex("checkId")));
        items.setCheckCode(cursor.getString(cursor.getColumnIndex("checkCode")));
        items.setAppCheckId(cursor.getLong(cursor.getColumnIndex("appCheckId")));
        items.setType(cursor.getInt(cursor.getColumnIndex("type")));
        items.setJlr(cursor.getLong(cursor.getColumnIndex("jlr")));
        items.setSyrq(cursor.getString(cursor.getColumnIndex("syrq")));
        items.setSyhj(cursor.getString(cursor.getColumnIndex("syhj")));
        items.setYqbh(cursor.getString(cursor.getColumnIndex("yqbh")));
        items.setYqsyqzt(cursor.getInt(cursor.getColumnIndex("yqsyqzt")));
        items.setYqsyhzt(cursor.getInt(cursor.getColumnIndex("yqsyhzt")));
        items.setFxtz(cursor.getString(cursor.getColumnIndex("fxtz")));
        items.setSh(cursor.getString(cursor.getColumnIndex("sh")));
        items.setZl1(cursor.getString(cursor.getColumnIndex("zl1")));
        items.setZl2(cursor.getString(cursor.getColumnIndex("zl2")));
        items.setZl3(cursor.getString(cursor.getColumnIndex("zl3")));
        items.setZl4(cursor.getString(cursor.getColumnIndex("zl4")));
        items.setZl5(cursor.getString(cursor.getColumnIndex("zl5")));
        items.setZl6(cursor.getString(cursor.getColumnIndex("zl6")));
        items.setZl7(cursor.getString(cursor.getColumnIndex("zl7")));
        items.setZl8(cursor.getString(cursor.getColumnIndex("zl8")));
        items.setZl9(cursor.getString(cursor.getColumnIndex("zl9")));
        items.setZl10(cursor.getString(cursor.getColumnIndex("zl10")));
        items.setZl11(cursor.getString(cursor.getColumnIndex("zl11")));
        items.setZl12(cursor.getString(cursor.getColumnIndex("zl12")));
        items.setSybh(cursor.getString(cursor.getColumnIndex("sybh")));
        items.setZkh(cursor.getString(cursor.getColumnIndex("zkh")));
        items.setQysd(cursor.getString(cursor.getColumnIndex("qysd")));
        items.setSyr(cursor.getString(cursor.getColumnIndex("syr")));
        items.setSyyj(cursor.getString(cursor.getColumnIndex("syyj")));
        items.setJlrName(cursor.getString(cursor.getColumnIndex("jlrName")));
        items.setJdrName(cursor.getString(cursor.getColumnIndex("jdrName")));
        items.setJdr(cursor.getLong(cursor.getColumnIndex("jdr")));
        items.setCheckStatus(cursor.getInt(cursor.getColumnIndex("checkStatus")));
        items.setCheckReason(cursor.getString(cursor.getColumnIndex("checkReason")));
        items.setSnwd(cursor.getString(cursor.getColumnIndex("snwd")));
        items.setSnsd(cursor.getString(cursor.getColumnIndex("snsd")));
        items.setProjectId(cursor.getInt(cursor.getColumnIndex("projectId")));
        items.setRecordId(cursor.getInt(cursor.getColumnIndex("recordId")));
        items.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        items.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
        items.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
        items.setDeleteFlag(cursor.getInt(cursor.getColumnIndex("deleteFlag")));
        items.setIsUpdate(cursor.getInt(cursor.getColumnIndex("isUpdate")));
        items.setWebId(cursor.getLong(cursor.getColumnIndex("webId")));
        // appId is read here, but addContentValues does not write it, so its value comes from
        // however the column was filled elsewhere.
        items.setAppId(cursor.getLong(cursor.getColumnIndex("appId")));
        items.setQysdjs(cursor.getString(cursor.getColumnIndex("qysdjs")));
        items.setKlxz(cursor.getString(cursor.getColumnIndex("klxz")));
        return items;
    }
}
