/*
 * Stores and reads titration rows in one SQLite table through a DBHelper, copying each
 * TitrationEntity field to the column of the same name in addContentValues and back in setEntity.
 * Most operations come in two overloads: one opens a connection from the helper itself, the other
 * works on a connection the caller passes in and never closes it. The db field is shared state:
 * each helper-opened method and several passed-in methods overwrite it, and deleteTitrationEntity
 * and getdeleteTitrationEntityByIdAndType1 run on whatever it holds. updataTitrationEntity syncs
 * one appWaterCheckId and type by reading the old rows, then inserting, rewriting and deleting
 * through comparisonTitrationEntity.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.entity.TitrationEntity;

import java.util.ArrayList;
import java.util.List;

public class DBTitration {
    /**
     * Supplies connections to the overloads that take no SQLiteDatabase argument.
     */
    private DBHelper helper;
    /**
     * Last connection any method stored; it may be the caller's, the helper's, or one already
     * closed by a lookup method.
     */
    private SQLiteDatabase db;
    /**
     * Only stores the helper; no connection is opened until a method needs one.
     */
    public DBTitration(DBHelper helper){
        this.helper=helper;
    }


    /**添加到数据库**/
    public void addDBTitrationEntity(TitrationEntity entity){
        // The connection is stored in the field and not closed here, unlike the lookup methods, so
        // later calls can keep using it.
        db = helper.getReadableDatabase();

        ContentValues values=addContentValues(entity);

        // insert returns the new row id, or -1 on failure, and that value is written back into the
        // entity. An insert that fails therefore leaves the entity with id -1.
        entity.setId((int) db.insert(DBHelper.TABLE_TITRATION, null, values));

    }
    /**添加到数据库**/
    public void addDBTitrationEntity(TitrationEntity entity,SQLiteDatabase db){
        ContentValues values=addContentValues(entity);
        // Unlike the helper-opened overload, the returned row id is dropped, so the entity keeps
        // its old id.
        db.insert(DBHelper.TABLE_TITRATION, null, values);
    }

    /**
     * Puts every stored column except id and appId: leaving out id lets the same values serve
     * inserts and updates keyed by "id=?", and appId is read back in setEntity but never written
     * here.
     */
    private ContentValues addContentValues( TitrationEntity entity) {
        ContentValues values=new ContentValues();
        values.put("waterCheckId",entity.getWaterCheckId());
        values.put("appWaterCheckId",entity.getAppWaterCheckId());
        values.put("type",entity.getType());
        values.put("qytj1",entity.getQytj1());
        values.put("qytj2",entity.getQytj2());
        values.put("sjndmc",entity.getSjndmc());
        values.put("sjnd",entity.getSjnd());
        values.put("cd1",entity.getCd1());
        values.put("cd2",entity.getCd2());
        values.put("zd1",entity.getZd1());
        values.put("zd2",entity.getZd2());
        values.put("kbz1",entity.getKbz1());
        values.put("kbz2",entity.getKbz2());
        values.put("xhl1",entity.getXhl1());
        values.put("xhl2",entity.getXhl2());
        values.put("jsxs",entity.getJsxs());
        values.put("lzhl1",entity.getLzhl1());
        values.put("lzhl2",entity.getLzhl2());
        values.put("pjlzhl",entity.getPjlzhl());
        values.put("syyj1",entity.getSyyj1());
        values.put("syyj2",entity.getSyyj2());
        values.put("yqbh",entity.getYqbh());
        values.put("projectId",entity.getProjectId());
        values.put("recordId",entity.getRecordId());
        values.put("userId",entity.getUserId());
        values.put("createTime",entity.getCreateTime());
        values.put("updateTime",entity.getUpdateTime());
        values.put("deleteFlag",entity.getDeleteFlag());
        values.put("isUpdate",entity.getIsUpdate());
        values.put("webId",entity.getWebId());
        return values;
    }

    /**添加到数据库**/
    public void addTitrationEntity(List<TitrationEntity> list){
        // A null or empty list inserts nothing; each element goes through the helper overload, so
        // each gets its new row id and reopens the field's connection.
        if(list!=null&&list.size()>0){
            for(int i=0;i<list.size();i++){
                addDBTitrationEntity(list.get(i));
            }
        }

    }
    /**添加到数据库**/
    public void addTitrationEntity(List<TitrationEntity> list,SQLiteDatabase db){
        // Same as the list overload above, but all inserts share the passed connection and the
        // entities' ids are not updated.
        if(list!=null&&list.size()>0){
            for(int i=0;i<list.size();i++){
                addDBTitrationEntity(list.get(i),db);
            }
        }

    }

    /**更改数据库**/
    public void updataTitrationEntity(List<TitrationEntity> entity,SQLiteDatabase db,int appWaterCheckId,int type){
        // Set before comparing so the rewrites and deletes in comparisonTitrationEntity use the
        // caller's connection.
        this.db=db;
        // Old rows are read before any write, so rows inserted in this sync never appear in the
        // delete candidates.
        List<TitrationEntity>  entitiesOld=getTitrationEntityByIdAndType1(appWaterCheckId,type,db);
        comparisonTitrationEntity(entitiesOld,entity);
    }

    /**更改数据库 DeleteFlag**/
    public void updateTitrationEntityDeleteFlag(List<TitrationEntity> list , SQLiteDatabase db, int deleteFlag){
        // A null or empty list changes nothing.
        if(list!=null&&list.size()>0){
            for(int i=0;i<list.size();i++){
                updateDBTitrationEntityDeleteFlag(list.get(i),db,deleteFlag);
            }
        }
    }

    public void updateDBTitrationEntityDeleteFlag(TitrationEntity entity, SQLiteDatabase db, int deleteFlag){
        // The flag is set on the entity first, and the update then rewrites every column from the
        // entity, not only deleteFlag.
        entity.setDeleteFlag(deleteFlag);
        ContentValues values=addContentValues(entity);
        db.update(DBHelper.TABLE_TITRATION, values, "id=?", new String[]{String.valueOf(entity.getId())});
    }

    /**根据id得到TitrationEntity**/
    public TitrationEntity getTitrationEntityById(String id){

        TitrationEntity entity=null;

        // Overwrites the field with a fresh helper connection; closing it below leaves the field
        // holding a closed connection.
        db = helper.getReadableDatabase();

        // An empty column array selects all columns, which setEntity needs since it reads each
        // column by name; when no row has this id the method returns null.
        Cursor cursor=db.query(DBHelper.TABLE_TITRATION,new String[]{}, "id=? ",new String[]{id}, null, null,null,null);

        if(cursor.moveToFirst())
            entity=setEntity(cursor);
        cursor.close();

        db.close();

        return entity;
    }


    /**根据id得到TitrationEntity**/
    public TitrationEntity getTitrationEntityById(String id,SQLiteDatabase db){

        TitrationEntity entity=null;
        // Same lookup on the caller's connection, which is left open and not stored in the field.
        Cursor cursor= db.query(DBHelper.TABLE_TITRATION,new String[]{}, "id=? ",new String[]{id}, null, null,null,null);

        if(cursor.moveToFirst())
            entity=setEntity(cursor);
        cursor.close();

        return entity;
    }

    /**比较本地原有数据与新数据**/
    private void comparisonTitrationEntity(List<TitrationEntity>  entitiesOld,List<TitrationEntity> entitiesNew){

        // Rule: an entry with id 0 has no row yet and is inserted. An entry with a non-zero id
        // rewrites the old row with that id. Every old row whose id matches no new entry is
        // deleted. Example: old ids {3,5,7} and new ids {0,5} insert one row, update 5, and
        // delete 3 and 7.
        List<TitrationEntity>  entitiesNewServerId=new ArrayList<TitrationEntity> ();

        if(entitiesNew!=null&&entitiesNew.size()>0){

            for(int i=0;i<entitiesNew.size();i++){

                // Passes the field as the connection, so the update runs on whatever the field
                // holds at this point.
                if(entitiesNew.get(i).getId()!=0){
                    entitiesNewServerId.add(entitiesNew.get(i));
                    updateTitrationEntityServerId(entitiesNew.get(i),db);
                }else{
                    // The helper overload replaces the field with the helper's connection, so any
                    // later update or delete in this sync runs on that connection instead of the
                    // caller's.
                    addDBTitrationEntity(entitiesNew.get(i));
                }
            }
        }
        // Collects old entries whose id also appears among the kept new ids; a duplicate id in the
        // new list adds the same old entry twice, which removeAll still handles.
        List<TitrationEntity> entityDiff=new ArrayList<TitrationEntity>();
        if(entitiesOld!=null&&entitiesOld.size()>0){
            for(int j=0;j<entitiesOld.size();j++){
                    TitrationEntity entityOld=entitiesOld.get(j);
                    for(int i=0;i<entitiesNewServerId.size();i++){
                        if(entityOld.getId()==entitiesNewServerId.get(i).getId()){//id相同的剔除
                            entityDiff.add(entityOld);
                        }
                    }
                }

            if(entityDiff.size()>0){
                // entityDiff holds objects taken from entitiesOld itself, so removeAll finds them
                // by equals and leaves only the rows to delete.
                entitiesOld.removeAll(entityDiff);
            }


            if(entitiesOld!=null&&entitiesOld.size()>0){//不相同的，删除
                System.out.println("entitiesOld.size()>0");
                for(int j=0;j<entitiesOld.size();j++){
                    deleteTitrationEntity(entitiesOld.get(j).getId());
                }
            }

        }

    }

    /**根据id删除TitrationEntity**/
    public void deleteTitrationEntity(int id){
        // Deletes through the db field, so inside updataTitrationEntity it runs on the caller's
        // connection. With no field yet, or one a lookup has closed, it opens one from the helper.
        if(db==null||!db.isOpen()) db=helper.getReadableDatabase();
        db.delete(DBHelper.TABLE_TITRATION, "id=?", new String[]{String.valueOf(id)});
    }

    /**根据id删除列表中的TitrationEntity**/
    public void deleteList(List<TitrationEntity> list ){
        // The list must not be null; each delete goes through the field connection as
        // deleteTitrationEntity chooses it.
        for(int i=0;i<list.size();i++){
            deleteTitrationEntity(list.get(i).getId());
        }
    }

    /**根据appWaterCheckId和type得到对应的TitrationEntity**/
    public List<TitrationEntity> getTitrationEntityByIdAndType(int appWaterCheckId,int type){

        // Opens a helper connection into the field, reads, then closes it, so the field ends
        // holding a closed connection.
        db = helper.getReadableDatabase();

        List<TitrationEntity>  entities=getTitrationEntityByIdAndType1(appWaterCheckId,type,db);

        db.close();

        return entities;
    }
    /**根据appWaterCheckId得到对应的TitrationEntity**/
    public List<TitrationEntity> getTitrationEntityByIdAndType(int appWaterCheckId){

        db = helper.getReadableDatabase();

        List<TitrationEntity> entities = getTitrationEntityByIdAndType1( appWaterCheckId,db);

        db.close();

        return entities;

    }
    /**
     * Runs on the caller's connection without storing it or closing it.
     */
    public List<TitrationEntity> getTitrationEntityByIdAndType(int appWaterCheckId,int type,SQLiteDatabase db){


        return getTitrationEntityByIdAndType1(appWaterCheckId,type,db);
    }

    private List<TitrationEntity> getTitrationEntityByIdAndType1(int appWaterCheckId,SQLiteDatabase db) {

        List<TitrationEntity> entities= null;
        TitrationEntity entity=null;

        // Matches on appWaterCheckId alone, so rows of every type are returned.
        Cursor cursor=db.query(DBHelper.TABLE_TITRATION,new String[]{}, "appWaterCheckId=? ",new String[]{String.valueOf(appWaterCheckId)}, null, null,null,null);
        if(cursor!=null){
            // With no matching row the result is an empty list, not null.
            entities=new ArrayList<TitrationEntity>();
            while(cursor.moveToNext()) {
                entity=setEntity(cursor);
                entities.add(entity);
            }
            cursor.close();
        }
        return entities;
    }
    private List<TitrationEntity> getTitrationEntityByIdAndType1(int appWaterCheckId,int type,SQLiteDatabase db){

        List<TitrationEntity>  entities= null;
        TitrationEntity entity=null;

        // Same as the overload above, narrowed by type; both values are bound as strings.
        Cursor cursor=db.query(DBHelper.TABLE_TITRATION,new String[]{}, "appWaterCheckId=? and type=? ",new String[]{String.valueOf(appWaterCheckId), String.valueOf(type)}, null, null,null,null);


        if(cursor!=null){
            entities=new ArrayList<TitrationEntity>();
            while(cursor.moveToNext()) {
                entity=setEntity(cursor);
                entities.add(entity);
            }
            cursor.close();
        }
        return entities;
    }
    /**根据appWaterCheckId和type得到对应的TitrationEntity**/
    private List<TitrationEntity> getdeleteTitrationEntityByIdAndType1(int appWaterCheckId, int type) {

        List<TitrationEntity>  entities= null;
        TitrationEntity entity=null;

        // Queries through the field, so it needs a method that set an open connection to run
        // first.
        Cursor cursor=db.query(DBHelper.TABLE_TITRATION,new String[]{}, "appWaterCheckId=? and type=?",new String[]{String.valueOf(appWaterCheckId),String.valueOf(type)}, null, null,null,null);
        if(cursor!=null){
            entities=new ArrayList<TitrationEntity>();
            while(cursor.moveToNext()) {
                entity=setEntity(cursor);
                entities.add(entity);
            }
            cursor.close();
        }



        return entities;
    }


    public void updateTitrationEntityListServerId(List<TitrationEntity> list,SQLiteDatabase db) {
        this.db=db;
        // Sets the field, then rewrites each row by id; a null list throws, an empty one does
        // nothing, and an id with no row updates nothing.
        for(int i=0;i<list.size();i++){
            ContentValues values=addContentValues(list.get(i));
            db.update(DBHelper.TABLE_TITRATION, values, "id=?", new String[]{String.valueOf(list.get(i).getId())});
        }
    }

    /**根据id更新TitrationEntity**/
    public void updateTitrationEntityServerId(TitrationEntity entity,SQLiteDatabase db){


        this.db=db;

        ContentValues values=addContentValues(entity);

        // Rewrites all columns but id; if no row has the entity's id the update changes nothing
        // and no row is added.
        db.update(DBHelper.TABLE_TITRATION, values, "id=?", new String[]{String.valueOf(entity.getId())});
    }

    /**
     * Takes a userId despite the name and returns a count rather than an entity, using its own
     * helper connection, which it closes.
     */
    public int getTitrationEntityById(int userId) {


        db = helper.getReadableDatabase();


        //查询这个用户下未删除的总条数
        String sql2 = "select count(*) from " + DBHelper.TABLE_TITRATION + " where userId=? and deleteFlag=0";
        String[] selectionArgs={userId+""};
        Cursor cursor = db.rawQuery(sql2, selectionArgs);
        int counts = 0;
        // count(*) always yields one row; counts stays 0 only if the cursor is null or empty.
        if (cursor != null && cursor.moveToFirst()) {
            counts = cursor.getInt(0);
        }
        if (cursor != null) cursor.close();

        db.close();
        return counts;
    }
    /**根据userId和appWaterCheckId得到未删除的总条数**/
    public int getTitrationEntityById(int userId,int appWaterCheckId){

        db = helper.getReadableDatabase();

        String sql2 = "select count(*) from " + DBHelper.TABLE_TITRATION + " where userId=? and appWaterCheckId=? and deleteFlag=0";
        // Both values are bound as strings; with no matching undeleted row the count is 0.
        String[] selectionArgs={userId+"",""+appWaterCheckId};
        Cursor cursor = db.rawQuery(sql2, selectionArgs);
        int counts = 0;
        if (cursor != null && cursor.moveToFirst()) {
            counts = cursor.getInt(0);
        }
        if (cursor != null) cursor.close();

        db.close();
        return counts;

    }

    /**
     * Builds an entity from the cursor's current row, so the caller must have moved the cursor
     * onto a row first.
     */
    private TitrationEntity setEntity(Cursor cursor){

        TitrationEntity entity=new TitrationEntity();

        // getColumnIndex returns -1 for a column the query did not select, which makes the read
        // throw, so every column named here must be present.
        entity.setId(cursor.getInt(cursor.getColumnIndex("id")));
        entity.setWaterCheckId(cursor.getLong(cursor.getColumnIndex("waterCheckId")));
        entity.setAppWaterCheckId(cursor.getLong(cursor.getColumnIndex("appWaterCheckId")));
        entity.setType(cursor.getInt(cursor.getColumnIndex("type")));
        entity.setQytj1(cursor.getString(cursor.getColumnIndex("qytj1")));
        entity.setQytj2(cursor.getString(cursor.getColumnIndex("qytj2")));
        entity.setSjnd(cursor.getString(cursor.getColumnIndex("sjnd")));
        entity.setCd1(cursor.getString(cursor.getColumnIndex("cd1")));
        entity.setCd2(cursor.getString(cursor.getColumnIndex("cd2")));
        entity.setZd1(cursor.getString(cursor.getColumnIndex("zd1")));
        entity.setZd2(cursor.getString(cursor.getColumnIndex("zd2")));
        entity.setKbz1(cursor.getString(cursor.getColumnIndex("kbz1")));
        entity.setKbz2(cursor.getString(cursor.getColumnIndex("kbz2")));

        entity.setXhl1(cursor.getString(cursor.getColumnIndex("xhl1")));
        entity.setXhl2(cursor.getString(cursor.getColumnIndex("xhl2")));

        entity.setJsxs(cursor.getString(cursor.getColumnIndex("jsxs")));

        entity.setLzhl1(cursor.getString(cursor.getColumnIndex("lzhl1")));
        entity.setLzhl2(cursor.getString(cursor.getColumnIndex("lzhl2")));
        entity.setPjlzhl(cursor.getString(cursor.getColumnIndex("pjlzhl")));



        entity.setSyyj1(cursor.getString(cursor.getColumnIndex("syyj1")));
        entity.setSyyj2(cursor.getString(cursor.getColumnIndex("syyj2")));
        entity.setYqbh(cursor.getString(cursor.getColumnIndex("yqbh")));

        entity.setProjectId(cursor.getInt(cursor.getColumnIndex("projectId")));
        entity.setRecordId(cursor.getInt(cursor.getColumnIndex("recordId")));
        entity.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        entity.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
        entity.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
        entity.setDeleteFlag(cursor.getInt(cursor.getColumnIndex("deleteFlag")));
        entity.setIsUpdate(cursor.getInt(cursor.getColumnIndex("isUpdate")));
        entity.setWebId(cursor.getLong(cursor.getColumnIndex("webId")));

        // appId is read here although addContentValues never writes it, so its value comes only
        // from what is already stored in the table.
        entity.setAppId(cursor.getLong(cursor.getColumnIndex("appId")));
        entity.setSjndmc(cursor.getString(cursor.getColumnIndex("sjndmc")));

        return entity;
    }
}
