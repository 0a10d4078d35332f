/*
 * Maps UnTitrationEntity objects to rows of DBHelper.TABLE_UNTIRTATION and back. addContentValues
 * builds the column values for every insert and update, and setEntity rebuilds an entity from a
 * cursor row for every read. Overloads without a database argument open one from the helper; the
 * lookups and counts among them close it afterward, while overloads that take a SQLiteDatabase
 * leave the caller's database open. Rows are grouped by appWaterCheckId and type, and updataEntity
 * syncs one group against an incoming list by inserting, rewriting by id and deleting. The shared
 * db field links these calls, so methods that write through it depend on which call assigned it
 * last.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.entity.UnTitrationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 非兑试验登记表
 */

public class DBUnTitration {
    /**
     * Most methods reassign this field. deleteEntity and getDeleteEntityByIdAndType1 use whatever
     * database was stored here last; getDeleteEntityByIdAndType1 needs another call to set it
     * first, while deleteEntity opens one from the helper when none is open.
     */
    private SQLiteDatabase db;
    private DBHelper helper;

    public DBUnTitration(DBHelper helper) {
        this.helper = helper;
    }

    /**
     * Uses the helper's database and leaves it open. The row id returned by insert is written back
     * into the entity, so the id is -1 when the insert fails, and the cast assumes ids fit in an
     * int.
     */
    public void addEntity(UnTitrationEntity entity) {
        db = helper.getReadableDatabase();
        ContentValues values = addContentValues(entity);
        entity.setId((int) db.insert(DBHelper.TABLE_UNTIRTATION, null, values));
    }

    /**
     * Inserts on the caller's database without touching the field or the entity's id, so the
     * caller gets no id for the new row.
     */
    public void addEntity(UnTitrationEntity entity, SQLiteDatabase db) {
        ContentValues values = addContentValues(entity);
        db.insert(DBHelper.TABLE_UNTIRTATION, null, values);
    }

    /**
     * Writes 22 columns but neither id nor appId. An insert therefore takes its id from the table,
     * and an update by id leaves id and appId as stored.
     */
    private ContentValues addContentValues(UnTitrationEntity entity) {
        ContentValues values = new ContentValues();
        values.put("waterCheckId", entity.getWaterCheckId());
        values.put("appWaterCheckId", entity.getAppWaterCheckId());
        values.put("type", entity.getType());
        values.put("qytj", entity.getQytj());
        values.put("jzqxjja", entity.getJzqxjja());
        values.put("jzqxjjb1", entity.getJzqxjjb1());
        values.put("jzqxjjb2", entity.getJzqxjjb2());
        values.put("dcrycz1", entity.getDcrycz1());
        values.put("dcrycz2", entity.getDcrycz2());
        values.put("kbz", entity.getKbz());
        values.put("jsgs", entity.getJsgs());
        values.put("pjlzhl", entity.getPjlzhl());
        values.put("syyj", entity.getSyyj());
        values.put("yqbh", entity.getYqbh());
        values.put("projectId", entity.getProjectId());
        values.put("recordId", entity.getRecordId());
        values.put("userId", entity.getUserId());
        values.put("createTime", entity.getCreateTime());
        values.put("updateTime", entity.getUpdateTime());
        values.put("deleteFlag", entity.getDeleteFlag());
        values.put("isUpdate", entity.getIsUpdate());
        values.put("webId",entity.getWebId());
        return values;
    }
    /**
     * A null or empty list does nothing. Each element goes through the single-entity insert, so
     * each one receives its new row id.
     */
    public void addEntity(List<UnTitrationEntity> unTitrationEntities) {
        if (unTitrationEntities != null && unTitrationEntities.size() > 0) {
            for (int i = 0; i < unTitrationEntities.size(); i++) {
                addEntity(unTitrationEntities.get(i));
            }
        }
    }

    /**
     * Runs the same loop on the caller's database, so the entities' ids are not filled in.
     */
    public void addEntity(List<UnTitrationEntity> unTitrationEntities, SQLiteDatabase db) {
        if (unTitrationEntities != null && unTitrationEntities.size() > 0) {
            for (int i = 0; i < unTitrationEntities.size(); i++) {
                addEntity(unTitrationEntities.get(i), db);
            }
        }
    }

    /**
     * Points the field at the caller's database and loads the stored rows for this appWaterCheckId
     * and type on it. It then hands both lists to comparisonEntity, which writes and deletes
     * through the field.
     */
    public void updataEntity(List<UnTitrationEntity> unTitrationEntities, SQLiteDatabase db
            , int APPWATERCHECKID, int type) {
        this.db = db;
        List<UnTitrationEntity> entitiesOld = getEntityByIdAndType1(APPWATERCHECKID, type, db);
        comparisonEntity(entitiesOld, unTitrationEntities);
    }

    public void updateEntityDeleteFlag(List<UnTitrationEntity> unTitrationEntities
            , SQLiteDatabase db, int deleteFlag) {
        if (unTitrationEntities != null && unTitrationEntities.size() > 0) {
            for (int i = 0; i < unTitrationEntities.size(); i++) {
                updateEntityDeleteFlag(unTitrationEntities.get(i), db, deleteFlag);
            }
        }
    }

    /**
     * Sets deleteFlag on the passed entity itself, so the caller sees the change. It then rewrites
     * every column of the row whose id matches, not only deleteFlag.
     */
    public void updateEntityDeleteFlag(UnTitrationEntity unTitrationEntity, SQLiteDatabase db
            , int deleteFlag) {
        unTitrationEntity.setDeleteFlag(deleteFlag);
        ContentValues values = addContentValues(unTitrationEntity);

        db.update(DBHelper.TABLE_UNTIRTATION, values, "id=?", new String[]{
                String.valueOf(unTitrationEntity.getId())
        });
    }

    /**
     * Returns the first row whose id equals the string, or null when none matches. It closes the
     * helper's database afterward, which makes a later deleteEntity reopen one.
     */
    public UnTitrationEntity getEntityById(String entityId) {
        UnTitrationEntity entity = null;
        db = helper.getReadableDatabase();
        // setEntity finds each column by name, including appId, so this query has to return all of
        // them.
        Cursor cursor = db.query(DBHelper.TABLE_UNTIRTATION, new String[]{}, "id=? ",
                new String[]{entityId}, null, null, null, null);
        if (cursor.moveToFirst()) {
            entity = setEntity(cursor);
        }
        cursor.close();
        db.close();
        return entity;
    }

    /**
     * Does the same lookup on the caller's database, which stays open.
     */
    public UnTitrationEntity getEntityById(String entityId, SQLiteDatabase db) {
        UnTitrationEntity entity = null;
        Cursor cursor = db.query(DBHelper.TABLE_UNTIRTATION, new String[]{}, "id=? ",
                new String[]{entityId}, null, null, null, null);
        if (cursor.moveToFirst()) {
            entity = setEntity(cursor);
        }
        cursor.close();
        return entity;
    }


    //    新数据（id为0）添加到数据库中，旧数据中不在新数据里的则删除
    private void comparisonEntity(List<UnTitrationEntity> entitiesOld, List<UnTitrationEntity> entitiesNew) {
        // Incoming entities with id 0 are inserted; the rest rewrite the stored row with their id.
        // Example: stored ids 3, 5, 7 and incoming ids 0, 5 give one insert, update 5 and delete 3
        // and 7. A null or empty incoming list deletes every stored row.
        List<UnTitrationEntity> entityOlds = null;
        // entityOlds ends up holding only the incoming entities that already have an id. It stays
        // null when the incoming list is null or empty.
        if (entitiesNew != null && entitiesNew.size() > 0) {
            entityOlds = new ArrayList<>();
            for (int i = 0; i < entitiesNew.size(); i++) {
                if (entitiesNew.get(i).getId() != 0) {
                    entityOlds.add(entitiesNew.get(i));
                    // Passes the field db. The addEntity call in the other branch reassigns that
                    // field to the helper's database, so after an insert the later updates and
                    // deletes run there.
                    updateEntityServerId(entitiesNew.get(i), db);
                } else {
                    addEntity(entitiesNew.get(i));
                }
            }
        }
        // Collects the stored rows whose id matches an incoming id. These are elements of
        // entitiesOld itself, so removeAll takes them out, and what stays in entitiesOld is the
        // set of rows to delete.
        List<UnTitrationEntity> deleteEntitys = new ArrayList<>();
        if (entitiesOld != null && entitiesOld.size() > 0) {
            for (int i = 0; i < entitiesOld.size(); i++) {
                UnTitrationEntity entityOld = entitiesOld.get(i);
                if (entityOlds != null && entityOlds.size() > 0) {
                    for (int j = 0; j < entityOlds.size(); j++) {
                        if (entityOld.getId() == entityOlds.get(j).getId()) {
                            deleteEntitys.add(entityOld);
                        }
                    }
                }
            }
        }
        if (deleteEntitys.size() > 0) {
            entitiesOld.removeAll(deleteEntitys);
        }
        // Deletes go through deleteEntity one id at a time, on the field db.
        if (entitiesOld != null && entitiesOld.size() > 0) {
            System.out.println("entitiesOld.size()>0");
            for (int i = 0; i < entitiesOld.size(); i++) {
                deleteEntity(entitiesOld.get(i).getId());
            }
        }
    }

    /**
     * Runs on the field db, so inside updataEntity on the caller's database. With no field yet, or
     * one a lookup has closed, it opens one from the helper.
     */
    public void deleteEntity(int Id) {
        if (db == null || !db.isOpen()) db = helper.getReadableDatabase();
        db.delete(DBHelper.TABLE_UNTIRTATION, "id=?", new String[]{String.valueOf(Id)});
    }

    /**
     * Deletes each entity's row by id through deleteEntity, so it shares the field db. The list
     * must not be null.
     */
    public void deleteList(List<UnTitrationEntity> unTitrationEntities) {
        for (int i = 0; i < unTitrationEntities.size(); i++) {
            deleteEntity(unTitrationEntities.get(i).getId());
        }
    }

    /**
     * Opens the helper's database for the appWaterCheckId and type lookup and closes it before
     * returning the list.
     */
    public List<UnTitrationEntity> getEntityIdAndType(int Id, int type) {
        List<UnTitrationEntity> entity = null;
        db = helper.getReadableDatabase();
        entity = getEntityByIdAndType1(Id, type, db);
        db.close();
        return entity;
    }

    /**
     * Matches appWaterCheckId only, so rows of every type come back.
     */
    public List<UnTitrationEntity> getEntityIdAndType(int Id) {
        List<UnTitrationEntity> entity = null;
        db = helper.getReadableDatabase();
        entity = getEntityByIdAndType1(Id, db);
        db.close();
        return entity;
    }

    /**
     * 根据appWaterCheckId和type来查询数据
     */
    public List<UnTitrationEntity> getEntityByIdAndType(int Id, int type, SQLiteDatabase db) {
        return getEntityByIdAndType1(Id, type, db);
    }

    /**
     * Returns an empty list, not null, when nothing matches; the result is null only if the query
     * yields no cursor. The caller's database stays open.
     */
    private List<UnTitrationEntity> getEntityByIdAndType1(int Id, int type, SQLiteDatabase db) {
        List<UnTitrationEntity> entitys = null;
        Cursor cursor = db.query(DBHelper.TABLE_UNTIRTATION, new String[]{}, "appWaterCheckId=? and type=? ",
                new String[]{String.valueOf(Id), String.valueOf(type)}, null, null, null, null);
        if (cursor != null) {
            entitys = new ArrayList<>();
            while (cursor.moveToNext()) {
                UnTitrationEntity entity = setEntity(cursor);
                entitys.add(entity);
            }
            cursor.close();
        }
        return entitys;
    }

    private List<UnTitrationEntity> getEntityByIdAndType1(int Id, SQLiteDatabase db) {
        List<UnTitrationEntity> entitys = null;
        Cursor cursor = db.query(DBHelper.TABLE_UNTIRTATION, new String[]{}, "appWaterCheckId=? ",
                new String[]{String.valueOf(Id)}, null, null, null, null);
        if (cursor != null) {
            entitys = new ArrayList<>();
            while (cursor.moveToNext()) {
                UnTitrationEntity entity = setEntity(cursor);
                entitys.add(entity);
            }
            cursor.close();
        }
        return entitys;
    }

    /**
     * Runs on the field db and matches appWaterCheckId against the projectId argument.
     */
    private List<UnTitrationEntity> getDeleteEntityByIdAndType1(int projectId, int type) {
        List<UnTitrationEntity> entitys = null;
        Cursor cursor = db.query(DBHelper.TABLE_UNTIRTATION, new String[]{}, "appWaterCheckId=? and type=?",
                new String[]{String.valueOf(projectId), String.valueOf(type)}, null, null, null, null);
        if (cursor != null) {
            entitys = new ArrayList<>();
            while (cursor.moveToNext()) {
                UnTitrationEntity entity = setEntity(cursor);
                entitys.add(entity);
            }
            cursor.close();
        }
        return entitys;
    }

    /**
     * Rewrites every column that addContentValues builds for each row, by id. It leaves the field
     * pointing at the caller's database, and the list must not be null.
     */
    public void updateEntityListServerId(List<UnTitrationEntity> unTitrationEntities, SQLiteDatabase db) {
        this.db = db;
        for (int i = 0; i < unTitrationEntities.size(); i++) {
            UnTitrationEntity unTitrationEntity = unTitrationEntities.get(i);
            ContentValues values = addContentValues(unTitrationEntity);
            db.update(DBHelper.TABLE_UNTIRTATION, values, "id=?", new String[]{
                    String.valueOf(unTitrationEntities.get(i).getId())
            });
        }

    }

    /**
     * Writes the whole column set from addContentValues to the row with the entity's id, so webId
     * and every other field change together. An id with no stored row updates nothing.
     */
    public void updateEntityServerId(UnTitrationEntity unTitrationEntity,  SQLiteDatabase db){
        this.db = db;

        ContentValues values = addContentValues(unTitrationEntity);
        db.update(DBHelper.TABLE_UNTIRTATION, values, "id=?", new String[]{
                String.valueOf(unTitrationEntity.getId())
        });

    }

    /**
     * Unlike the String overload, this one counts rather than looks up. It returns the number of
     * the user's rows with deleteFlag 0, or 0 when there are none, and closes the helper's
     * database.
     */
    public int getEntityById(int userId) {
        int countNumber = 0;
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_UNTIRTATION + " where userId=? and deleteFlag=0";
        String[] args = {"" + userId};
        Cursor cursor = db.rawQuery(sql, args);
        if (cursor != null && cursor.moveToFirst()) {
            countNumber = cursor.getInt(0);
        }
        if (cursor != null) cursor.close();
        db.close();
        return countNumber;
    }

    /**
     * Adds appWaterCheckId to the filter, taking it from the argument named projectId. For
     * example, user 4 and 9 counts that user's undeleted rows whose appWaterCheckId is 9.
     */
    public int getEntityById(int userId, int projectId) {
        int countNumber = 0;
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_UNTIRTATION
                + " where userId=? and appWaterCheckId=? and deleteFlag=0";
        String[] args = {"" + userId, "" + projectId};
        Cursor cursor = db.rawQuery(sql, args);
        if (cursor != null && cursor.moveToFirst()) {
            countNumber = cursor.getInt(0);
        }
        if (cursor != null) cursor.close();
        db.close();
        return countNumber;
    }

    /**
     * Reads each column by name, so column order in the result does not matter. appId is read even
     * though addContentValues never writes it.
     */
    private UnTitrationEntity setEntity(Cursor cursor) {
        UnTitrationEntity entity = new UnTitrationEntity();
        entity.setId(cursor.getInt(cursor.getColumnIndex("id")));
        entity.setWaterCheckId(cursor.getLong(cursor.getColumnIndex("waterCheckId")));
        entity.setAppWaterCheckId(cursor.getLong(cursor.getColumnIndex("appWaterCheckId")));
        entity.setType(cursor.getInt(cursor.getColumnIndex("type")));
        entity.setQytj(cursor.getString(cursor.getColumnIndex("qytj")));
        entity.setJzqxjja(cursor.getString(cursor.getColumnIndex("jzqxjja")));
        entity.setJzqxjjb1(cursor.getString(cursor.getColumnIndex("jzqxjjb1")));
        entity.setJzqxjjb2(cursor.getString(cursor.getColumnIndex("jzqxjjb2")));
        entity.setDcrycz1(cursor.getString(cursor.getColumnIndex("dcrycz1")));
        entity.setDcrycz2(cursor.getString(cursor.getColumnIndex("dcrycz2")));
        entity.setKbz(cursor.getString(cursor.getColumnIndex("kbz")));
        entity.setJsgs(cursor.getString(cursor.getColumnIndex("jsgs")));
        entity.setPjlzhl(cursor.getString(cursor.getColumnIndex("pjlzhl")));
        entity.setSyyj(cursor.getString(cursor.getColumnIndex("syyj")));
        entity.setYqbh(cursor.getString(cursor.getColumnIndex("yqbh")));
        entity.setProjectId(cursor.getInt(cursor.getColumnIndex("projectId")));
        entity.setRecordId(cursor.getInt(cursor.getColumnIndex("recordId")));
        entity.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        entity.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
        entity.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
        entity.setDeleteFlag(cursor.getInt(cursor.getColumnIndex("deleteFlag")));
        entity.setIsUpdate(cursor.getInt(cursor.getColumnIndex("isUpdate")));
        entity.setWebId(cursor.getLong(cursor.getColumnIndex("webId")));
        entity.setAppId(cursor.getLong(cursor.getColumnIndex("appId")));
        return entity;
    }
}
