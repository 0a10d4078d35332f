/*
 * Stores rock sample records in a local SQLite table and reads them back as RockSampleEntity
 * objects. Writes go through addContentValues, which turns an entity into column values, and reads
 * go through setEntity, which turns a cursor row back into an entity. Newly inserted rows also
 * pass their attached files to DBAccessory, with the new row id as each file's fatherId. The db
 * field is shared state: methods that open their own connection store it there, as do several
 * methods that receive one, and deleteEntity, deleteList, comparisonEntity and
 * getdeleteEntityByIdAndType1 use whatever connection it holds at that moment. The list form of
 * updateEntity syncs the stored rows for one appCheckId and type against an incoming list,
 * inserting new entries and deleting rows that are missing from it.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import com.velbedex.smartrockdatamanagementsystem.common.Commons;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSampleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes rows of TABLE_ROCKSAMPLE. Methods without a SQLiteDatabase parameter open a
 * connection from the helper and close it before returning. Methods that take one leave it to the
 * caller. Rows are soft-deleted through deleteFlag,
 * and most list and count queries return only deleteFlag=0.
 */
public class DBRockSample {

    /**
     * Source of every connection this class opens itself; it is also handed to each DBAccessory
     * created here.
     */
    private DBHelper helper;
    /**
     * Last connection used, shared across calls; deleteEntity and comparisonEntity work on it, so
     * a method that sets it to an open connection must run first.
     */
    private SQLiteDatabase db;

    public DBRockSample(DBHelper helper) {
        this.helper = helper;
    }

    /**
     * Inserts one entity and its files in a single transaction on a connection it opens, then
     * closes that connection.
     */
    public void addEntity(RockSampleEntity rockSampleEntity) {
        db = helper.getReadableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = addContentValues(rockSampleEntity);
            // SQLiteDatabase.insert returns the new row id, or -1 on error, and that value becomes
            // both the entity id and every file's fatherId.
            int fatherId = (int) db.insert(DBHelper.TABLE_ROCKSAMPLE, null, cv);
            rockSampleEntity.setId(fatherId);
            // The fatherId must be set on every file before addAccessory runs, so the accessory
            // rows point at the sample just inserted.
            if (rockSampleEntity != null && rockSampleEntity.getFiles() != null && rockSampleEntity.getFiles().size() > 0) {
                for (int i = 0; i < rockSampleEntity.getFiles().size(); i++) {
                    rockSampleEntity.getFiles().get(i).setFatherId(fatherId);
                }
            }
            DBAccessory dbAccessory = new DBAccessory(helper);
            if (rockSampleEntity != null && rockSampleEntity.getFiles() != null) {
                dbAccessory.addAccessory(rockSampleEntity.getFiles());
            }
            // Marking success before endTransaction is what commits the work; if an exception
            // skips this line, endTransaction rolls the insert back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Writes only the row: files are not stored, and the new id is not copied back to the entity.
     * The passed connection stays open for the caller.
     */
    public void addEntity(RockSampleEntity rockSampleEntity, SQLiteDatabase db) {
        ContentValues cv = addContentValues(rockSampleEntity);
        db.insert(DBHelper.TABLE_ROCKSAMPLE, null, cv);
    }

    /**
     * Builds the column values shared by every insert and update here; id and appId are never put
     * in, so inserts leave id to the table and updates keep the stored one.
     */
    private ContentValues addContentValues(RockSampleEntity rockSampleEntity) {
        // Side effect on the caller's object: every write through this helper resets checkId to 0
        // on the entity as well as in the row.
        rockSampleEntity.setCheckId((long)0);
        ContentValues cv = new ContentValues();
        cv.put("checkId", rockSampleEntity.getCheckId());
        cv.put("checkCode", rockSampleEntity.getCheckCode());
        cv.put("appCheckId", rockSampleEntity.getAppCheckId());
        cv.put("jlr",rockSampleEntity.getJlr());
        cv.put("syrq", rockSampleEntity.getSyrq());
        cv.put("yqbh", rockSampleEntity.getYqbh());
        cv.put("yqmc", rockSampleEntity.getYqmc());
        cv.put("ys", rockSampleEntity.getYs());
        cv.put("gg", rockSampleEntity.getGg());
        cv.put("cjb", rockSampleEntity.getCjb());
        cv.put("syhj", rockSampleEntity.getSyhj());
        cv.put("mcdj", rockSampleEntity.getMcdj());
        cv.put("syyl", rockSampleEntity.getSyyl());
        cv.put("gjkyqd", rockSampleEntity.getGjkyqd());
        cv.put("syyl2", rockSampleEntity.getSyyl2());
        cv.put("gjkyqd2", rockSampleEntity.getGjkyqd2());
        cv.put("syyl3", rockSampleEntity.getSyyl3());
        cv.put("gjkyqd3", rockSampleEntity.getGjkyqd3());
        cv.put("gjkyqdpjz", rockSampleEntity.getGjkyqdpjz());
        cv.put("sm", rockSampleEntity.getSm());
        cv.put("syr", rockSampleEntity.getSyr());
        cv.put("jdr", rockSampleEntity.getJdr());
        cv.put("checkStatus", rockSampleEntity.getCheckStatus());
        cv.put("checkReason", rockSampleEntity.getCheckReason());
        cv.put("sybh", rockSampleEntity.getSybh());
        cv.put("zkh", rockSampleEntity.getZkh());
        cv.put("qysd", rockSampleEntity.getQysd());
        cv.put("yplb", rockSampleEntity.getYplb());
        cv.put("syyj", rockSampleEntity.getSyyj());
        cv.put("jlrName", rockSampleEntity.getJlrName());
        cv.put("jdrName", rockSampleEntity.getJdrName());
        cv.put("kyzt", rockSampleEntity.getKyzt());
        cv.put("kyzt2", rockSampleEntity.getKyzt2());
        cv.put("kyzt3", rockSampleEntity.getKyzt3());
        cv.put("type", rockSampleEntity.getType());
        cv.put("snwd", rockSampleEntity.getSnwd());
        cv.put("snsd", rockSampleEntity.getSnsd());
        cv.put("projectId", rockSampleEntity.getProjectId());
        cv.put("recordId", rockSampleEntity.getRecordId());
        cv.put("userId", rockSampleEntity.getUserId());
        cv.put("createTime", rockSampleEntity.getCreateTime());
        cv.put("updateTime", rockSampleEntity.getUpdateTime());
        cv.put("deleteFlag", rockSampleEntity.getDeleteFlag());
        cv.put("isUpdate", rockSampleEntity.getIsUpdate());
        cv.put("webId", rockSampleEntity.getWebId());
        cv.put("qysdjs",rockSampleEntity.getQysdjs());
        cv.put("kypjzlx",rockSampleEntity.getKypjzlx());
        return cv;
    }

    /**
     * Each element goes through the single-entity addEntity, so each one gets its own connection
     * and transaction; a failure partway leaves the earlier elements committed.
     */
    public void addEntity(List<RockSampleEntity> rockSampleEntities) {
        if (rockSampleEntities != null && rockSampleEntities.size() > 0) {
            for (int i = 0; i < rockSampleEntities.size(); i++) {
                addEntity(rockSampleEntities.get(i));
            }
        }
    }

    /**
     * No transaction is started here; grouping and commit belong to the caller who owns db, and
     * files are not stored.
     */
    public void addEntity(List<RockSampleEntity> rockSampleEntities, SQLiteDatabase db) {
        if (rockSampleEntities != null && rockSampleEntities.size() > 0) {
            for (int i = 0; i < rockSampleEntities.size(); i++) {
                addEntity(rockSampleEntities.get(i),db);
            }
        }
    }


    /**
     * Loads the stored rows for appCheckId=id and the given type, including soft-deleted ones,
     * then lets comparisonEntity insert and delete rows until the table matches the incoming list.
     * The db field is set first because comparisonEntity and deleteEntity read it rather than a
     * parameter.
     */
    public void updateEntity(List<RockSampleEntity> rockSampleEntities, SQLiteDatabase db,int id,int type) {
        this.db = db;
        List<RockSampleEntity> entitiesOld = getEntityByIdAndType1(id,type, db);
        comparisonEntity(entitiesOld, rockSampleEntities);

    }

    /**
     * Applies the same deleteFlag to each element; an empty or null list writes nothing.
     */
    public void updateEntityDeleteFlag(List<RockSampleEntity> rockSampleEntities, SQLiteDatabase db, int deleteFlag) {
        if (rockSampleEntities != null && rockSampleEntities.size() > 0) {
            for (int i = 0; i < rockSampleEntities.size(); i++) {
                updateEntityDeleteFlag(rockSampleEntities.get(i), db, deleteFlag);
            }
        }
    }

    /**
     * Sets the flag on the entity itself, then rewrites every column of the row with that id, not
     * just deleteFlag.
     */
    public void updateEntityDeleteFlag(RockSampleEntity rockSampleEntity, SQLiteDatabase db, int deleteFlag) {
        rockSampleEntity.setDeleteFlag(deleteFlag);
        ContentValues cv = addContentValues(rockSampleEntity);
        db.update(DBHelper.TABLE_ROCKSAMPLE, cv, "id=?", new String[]{String.valueOf(rockSampleEntity.getId())});
    }


    /**
     * Looks the row up by id regardless of deleteFlag; returns null when no row matches, and
     * closes the connection it opened.
     */
    public RockSampleEntity getEntityById(String id) {
        db = helper.getReadableDatabase();
        RockSampleEntity rockSampleEntity = null;
        Cursor cursor = db.query(DBHelper.TABLE_ROCKSAMPLE, new String[]{}, "id=? ", new String[]{
                id}, null, null, null, null);
        if (cursor.moveToFirst()) {
            rockSampleEntity = setEntity(cursor);
        }
        cursor.close();
        db.close();
        return rockSampleEntity;
    }

    /**
     * Same lookup on the caller's connection, which is left open; null when the id is not found.
     */
    public RockSampleEntity getEntityById(int id, SQLiteDatabase db) {
        RockSampleEntity rockSampleEntity = null;
        Cursor cursor = db.query(DBHelper.TABLE_ROCKSAMPLE, new String[]{}, "id=? ", new String[]{
                String.valueOf(id)}, null, null, null, null);
        if (cursor.moveToFirst())
            rockSampleEntity = setEntity(cursor);
        cursor.close();
        return rockSampleEntity;
    }

    /**
     * Incoming entries with id 0 are treated as new and inserted; entries with any other id are
     * kept as matches. Every old row whose id is not among the kept ids is then hard-deleted.
     * Example: stored ids 3, 5, 7 and incoming ids 3, 0, 7 give one insert for the 0 entry and a
     * delete of row 5. Kept rows are left as stored; this method does not rewrite them.
     */
    private void comparisonEntity(List<RockSampleEntity> entitiesOld, List<RockSampleEntity> rockSampleEntities) {
        List<RockSampleEntity> entityList = new ArrayList<>();
        if (rockSampleEntities != null && rockSampleEntities.size() > 0) {
            for (int i = 0; i < rockSampleEntities.size(); i++) {
                if (rockSampleEntities.get(i).getId() != 0) {
                    entityList.add(rockSampleEntities.get(i));
                } else {
                    // Inserted with its files on the caller's connection, which stays open for the
                    // deletes below.
                    RockSampleEntity entity = rockSampleEntities.get(i);
                    // Uses the db field, so it runs on the connection updateEntity stored just
                    // before.
                    int fatherId = (int) db.insert(DBHelper.TABLE_ROCKSAMPLE, null, addContentValues(entity));
                    entity.setId(fatherId);
                    if (entity.getFiles() != null) {
                        for (int j = 0; j < entity.getFiles().size(); j++) {
                            entity.getFiles().get(j).setFatherId(fatherId);
                        }
                        new DBAccessory(helper).addAccessory(entity.getFiles());
                    }
                }
            }
        }

        // list collects the very objects taken from entitiesOld, so removeAll below removes
        // exactly the old rows that have a match.
        List<RockSampleEntity> list = new ArrayList<>();
        if (entitiesOld != null && entitiesOld.size() > 0) {
            for (int i = 0; i < entitiesOld.size(); i++) {
                RockSampleEntity rockSampleEntity = entitiesOld.get(i);
                for (int j = 0; j < entityList.size(); j++) {
                    if (rockSampleEntity.getId() == entityList.get(j).getId()) {
                        list.add(rockSampleEntity);
                    }
                }
            }
        }
        // After the removal entitiesOld holds only rows with no incoming match, and these are the
        // ones to delete.
        if (list.size() > 0) {
            entitiesOld.removeAll(list);
        }
        if (entitiesOld != null && entitiesOld.size() > 0) {
            System.out.println("entitiesOld.size()>0");

            for (int i = 0; i < entitiesOld.size(); i++) {
                deleteEntity(entitiesOld.get(i).getId());
            }
        }
    }

    /**
     * Removes the row outright, unlike the deleteFlag soft delete, on whatever connection the db
     * field holds.
     */
    public void deleteEntity(int id) {

        db.delete(DBHelper.TABLE_ROCKSAMPLE, "id=?", new String[]{String.valueOf(id)});
    }

    /**
     * Hard-deletes each entity's row by id through deleteEntity, so the same precondition on the
     * db field applies.
     */
    public void deleteList(List<RockSampleEntity> rockSampleEntities) {
        for (int i = 0; i < rockSampleEntities.size(); i++) {
            deleteEntity(rockSampleEntities.get(i).getId());
        }
    }

    /**
     * Returns every row for the user, soft-deleted ones included, as a list that is empty when
     * nothing matches.
     */
    public List<RockSampleEntity> getEntityByUserId(int userId) {
        db = helper.getReadableDatabase();
        List<RockSampleEntity> rockSampleEntities = null;
        Cursor cursor = db.query(DBHelper.TABLE_ROCKSAMPLE, new String[]{}, "userId=? ", new String[]{
                String.valueOf(userId)}, null, null, null, null);
        if (cursor != null) {
            rockSampleEntities = new ArrayList<>();
            while (cursor.moveToNext()) {
                rockSampleEntities.add(setEntity(cursor));
            }
        }
        cursor.close();
        db.close();
        return rockSampleEntities;
    }

    /**
     * Opens a connection, runs the appCheckId and type query, and closes it; soft-deleted rows are
     * included.
     */
    public List<RockSampleEntity> getEntityByIdAndType(int id, int type) {
        db = helper.getReadableDatabase();
        List<RockSampleEntity> list = getEntityByIdAndType1(id, type, db);
        db.close();
        return list;
    }

    /**
     * Like the two-argument form but matches appCheckId alone, across all types.
     */
    public List<RockSampleEntity> getEntityByIdAndType(int id) {
        db = helper.getReadableDatabase();
        List<RockSampleEntity> list = getEntityByIdAndType1(id, db);
        db.close();
        return list;
    }

    /**
     * Runs the same query on the caller's connection and leaves it open.
     */
    public List<RockSampleEntity> getEntityByIdAndType(int id, int type, SQLiteDatabase db) {
        return getEntityByIdAndType1(id, type, db);
    }

    /**
     * Matches on the appCheckId column. The list is empty when nothing matches.
     */
    private List<RockSampleEntity> getEntityByIdAndType1(int id, SQLiteDatabase db) {
        List<RockSampleEntity> rockSampleEntities = null;
        Cursor cursor = db.query(DBHelper.TABLE_ROCKSAMPLE, new String[]{},
                "appCheckId=? ", new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null) {
            rockSampleEntities = new ArrayList<>();
            while (cursor.moveToNext()) {
                rockSampleEntities.add(setEntity(cursor));
            }
        }
        cursor.close();
        return rockSampleEntities;
    }

    /**
     * Filters on both appCheckId and type and ignores deleteFlag; updateEntity with a list relies
     * on this to find every stored row it may need to delete.
     */
    private List<RockSampleEntity> getEntityByIdAndType1(int id, int type, SQLiteDatabase db) {
        List<RockSampleEntity> rockSampleEntities = null;
        Cursor cursor = db.query(DBHelper.TABLE_ROCKSAMPLE, new String[]{}, "appCheckId=? and type=? ", new String[]{
                String.valueOf(id), String.valueOf(type)}, null, null, null, null);
        if (cursor != null) {
            rockSampleEntities = new ArrayList<>();
            while (cursor.moveToNext()) {
                rockSampleEntities.add(setEntity(cursor));
            }
        }
        cursor.close();
        return rockSampleEntities;
    }

    /**
     * Runs the same appCheckId and type query as getEntityByIdAndType1, but on the db field
     * instead of a parameter, so that field must hold an open connection.
     */
    private List<RockSampleEntity> getdeleteEntityByIdAndType1(int id, int type) {
        List<RockSampleEntity> rockSampleEntities = null;
        Cursor cursor = db.query(DBHelper.TABLE_ROCKSAMPLE, new String[]{}, "appCheckId=? and type=?", new String[]{
                String.valueOf(id), String.valueOf(type)}, null, null, null, null);
        if (cursor != null) {
            rockSampleEntities = new ArrayList<>();
            while (cursor.moveToNext()) {
                rockSampleEntities.add(setEntity(cursor));
            }
        }
        cursor.close();
        return rockSampleEntities;
    }

    /**
     * Non-deleted rows for one user within one project; getEntityById(userId, projectId) counts
     * the same set.
     */
    public List<RockSampleEntity> getEntityByUserIdAndProjectId(int userId, int projectId) {
        db = helper.getReadableDatabase();
        List<RockSampleEntity> rockSampleEntities = null;
        String sql = "select * from " + DBHelper.TABLE_ROCKSAMPLE + " where userId=? and projectId=? and deleteFlag=0";
        String[] selectionArgs = {userId + "", projectId + ""};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        if (cursor != null) {
            rockSampleEntities = new ArrayList<>();
            while (cursor.moveToNext()) {
                rockSampleEntities.add(setEntity(cursor));
            }
        }
        cursor.close();
        db.close();
        return rockSampleEntities;
    }



    /**
     * Non-deleted rows for the user; the list starts out empty, so it is never null.
     */
    public List<RockSampleEntity> getEntityListByUserId(int userId) {
        db = helper.getReadableDatabase();
        List<RockSampleEntity> rockSampleEntities = new ArrayList<>();
        Cursor cursor = db.query(DBHelper.TABLE_ROCKSAMPLE, new String[]{}, "userId=? and deleteFlag=0",
                new String[]{userId + ""}, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                rockSampleEntities.add(setEntity(cursor));
            }
        }
        cursor.close();
        db.close();
        return rockSampleEntities;
    }

    /**
     * Adds isUpdate=0 to the user filter; getEntityCountByUserId counts the same set.
     */
    public List<RockSampleEntity> getEntityListByUserId2(int userId) {
        db = helper.getReadableDatabase();
        List<RockSampleEntity> rockSampleEntities = new ArrayList<>();
        Cursor cursor = db.query(DBHelper.TABLE_ROCKSAMPLE, new String[]{}, "userId=? and isUpdate=0 and deleteFlag=0",
                new String[]{userId + ""}, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                rockSampleEntities.add(setEntity(cursor));
            }
        }
        cursor.close();
        db.close();
        return rockSampleEntities;
    }
    /**
     * Non-deleted rows for the user with the given checkStatus; getEntityListCountByUserId2 counts
     * the same set.
     */
    public List<RockSampleEntity> getEntityListByUserIdAndCheckStatus(int userId,int checkStatus) {
        db = helper.getReadableDatabase();
        List<RockSampleEntity> rockSampleEntities = new ArrayList<>();
        Cursor cursor = db.query(DBHelper.TABLE_ROCKSAMPLE, new String[]{}, "userId=? and checkStatus=? and deleteFlag=0",
                new String[]{userId + "",checkStatus + ""}, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                rockSampleEntities.add(setEntity(cursor));
            }
        }
        cursor.close();
        db.close();
        return rockSampleEntities;
    }

    /**
     * Returns the row only while it is not deleted and has isUpdate=0, otherwise null.
     */
    public RockSampleEntity getEntityById2(int id) {
        db = helper.getReadableDatabase();
        RockSampleEntity entity = null;
        Cursor cursor = db.query(DBHelper.TABLE_ROCKSAMPLE, new String[]{}, "id=? and deleteFlag=0 and isUpdate=0",
                new String[]{id + ""}, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            entity = setEntity(cursor);
        }
        cursor.close();
        db.close();
        return entity;
    }

    /**
     * Updates the row and its files under one transaction on a connection it opens; the files go
     * to DBAccessory together with this connection and the row id. The return value is the local
     * fatherId, which stays 0, not the update count.
     */
    public int updateEntity(RockSampleEntity rockSampleEntity) {
        db = helper.getReadableDatabase();
        db.beginTransaction();
        int fatherId = 0;
        try {
            ContentValues cv = addContentValues(rockSampleEntity);
            db.update(DBHelper.TABLE_ROCKSAMPLE, cv, "id=?", new String[]{String.valueOf(rockSampleEntity.getId())});
            if (rockSampleEntity != null && rockSampleEntity.getFiles() != null) {
                DBAccessory dbAccessory = new DBAccessory(helper);
                // The last argument is a type constant taken from Commons and passed on unchanged.
                dbAccessory.updataAccessory(rockSampleEntity.getFiles(), db,rockSampleEntity.getId(), Commons.Test_TYPE[6]);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return fatherId;
    }

    /**
     * Returns the number of rows updated, 0 when no row has this id; it also stores db in the
     * field for later deletes.
     */
    public int updateEntity(RockSampleEntity rockSampleEntity,SQLiteDatabase db) {
        this.db = db;
        ContentValues cv = addContentValues(rockSampleEntity);
        int i = db.update(DBHelper.TABLE_ROCKSAMPLE, cv, "id=?", new String[]{String.valueOf(rockSampleEntity.getId())});

        return i;
    }


    /**
     * Rewrites every column for each element, keyed on its local id, and webId is among those
     * columns.
     */
    public void updateEntityListServerId(List<RockSampleEntity> rockSampleEntities,SQLiteDatabase db) {
        this.db = db;
        for (int i = 0; i < rockSampleEntities.size(); i++) {
            ContentValues cv = addContentValues(rockSampleEntities.get(i));
            db.update(DBHelper.TABLE_ROCKSAMPLE, cv, "id=?", new String[]{String.valueOf(rockSampleEntities.get(i).getId())});
        }
    }

    /**
     * Single-entity form of the rewrite above, keyed on the local id.
     */
    public void updateEntityServerId(RockSampleEntity rockSampleEntity,SQLiteDatabase db){
        this.db = db;
        ContentValues cv = addContentValues(rockSampleEntity);
        db.update(DBHelper.TABLE_ROCKSAMPLE, cv, "id=?", new String[]{String.valueOf(rockSampleEntity.getId())});
    }

    /**
     * Despite the signature, this counts the user's non-deleted rows and returns 0 when the query
     * yields no row.
     */
    public int getEntityById(int userId) {
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_ROCKSAMPLE + " where userId=? and deleteFlag=0";
        String[] selectionArgs = {userId + ""};
        int count = 0;
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Counts the user's non-deleted rows in one project, matching getEntityByUserIdAndProjectId.
     */
    public int getEntityById(int userId, int projectId) {
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_ROCKSAMPLE + " where userId=? and projectId=? and deleteFlag=0";
        String[] selectionArgs = {userId + "", projectId + ""};
        int count = 0;
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Counts the user's non-deleted rows with isUpdate=0, matching getEntityListByUserId2.
     */
    public int getEntityCountByUserId(int userId) {
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_ROCKSAMPLE + " where userId=? and isUpdate=0 and deleteFlag=0";
        String[] selectionArgs = {userId + ""};
        int count = 0;
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Counts the user's non-deleted rows with the given checkStatus, matching
     * getEntityListByUserIdAndCheckStatus.
     */
    public int getEntityListCountByUserId2(int userId, int checkStatus) {
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_ROCKSAMPLE + " where userId=? and checkStatus=? and deleteFlag=0";
        String[] selectionArgs = {userId + "", checkStatus + ""};
        int count = 0;
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Maps the cursor's current row to a new entity by column name, so the column order of the
     * query does not matter. The caller must have moved the cursor onto a row first. Files are not
     * loaded here.
     */
    private RockSampleEntity setEntity(Cursor cursor) {
        RockSampleEntity rockSampleEntity = new RockSampleEntity();
        rockSampleEntity.setId(cursor.getInt(cursor.getColumnIndex("id")));
        rockSampleEntity.setCheckId(cursor.getLong(cursor.getColumnIndex("checkId")));
        rockSampleEntity.setCheckCode(cursor.getString(cursor.getColumnIndex("checkCode")));
        rockSampleEntity.setAppCheckId(cursor.getLong(cursor.getColumnIndex("appCheckId")));
        rockSampleEntity.setJlr(cursor.getLong(cursor.getColumnIndex("jlr")));
        rockSampleEntity.setSyrq(cursor.getString(cursor.getColumnIndex("syrq")));
        rockSampleEntity.setYqbh(cursor.getString(cursor.getColumnIndex("yqbh")));
        rockSampleEntity.setYqmc(cursor.getString(cursor.getColumnIndex("yqmc")));
        rockSampleEntity.setYs(cursor.getString(cursor.getColumnIndex("ys")));
        rockSampleEntity.setGg(cursor.getString(cursor.getColumnIndex("gg")));
        rockSampleEntity.setCjb(cursor.getString(cursor.getColumnIndex("cjb")));
        rockSampleEntity.setSyhj(cursor.getString(cursor.getColumnIndex("syhj")));
        rockSampleEntity.setMcdj(cursor.getString(cursor.getColumnIndex("mcdj")));
        rockSampleEntity.setSyyl(cursor.getString(cursor.getColumnIndex("syyl")));
        rockSampleEntity.setGjkyqd(cursor.getString(cursor.getColumnIndex("gjkyqd")));
        rockSampleEntity.setSyyl2(cursor.getString(cursor.getColumnIndex("syyl2")));
        rockSampleEntity.setGjkyqd2(cursor.getString(cursor.getColumnIndex("gjkyqd2")));
        rockSampleEntity.setSyyl3(cursor.getString(cursor.getColumnIndex("syyl3")));
        rockSampleEntity.setGjkyqd3(cursor.getString(cursor.getColumnIndex("gjkyqd3")));
        rockSampleEntity.setGjkyqdpjz(cursor.getString(cursor.getColumnIndex("gjkyqdpjz")));
        rockSampleEntity.setSm(cursor.getString(cursor.getColumnIndex("sm")));
        rockSampleEntity.setSyr(cursor.getString(cursor.getColumnIndex("syr")));
        rockSampleEntity.setJdr(cursor.getLong(cursor.getColumnIndex("jdr")));
        rockSampleEntity.setSybh(cursor.getString(cursor.getColumnIndex("sybh")));
        rockSampleEntity.setZkh(cursor.getString(cursor.getColumnIndex("zkh")));
        rockSampleEntity.setQysd(cursor.getString(cursor.getColumnIndex("qysd")));
        rockSampleEntity.setYplb(cursor.getString(cursor.getColumnIndex("yplb")));
        rockSampleEntity.setSyyj(cursor.getString(cursor.getColumnIndex("syyj")));
        rockSampleEntity.setJlrName(cursor.getString(cursor.getColumnIndex("jlrName")));
        rockSampleEntity.setJdrName(cursor.getString(cursor.getColumnIndex("jdrName")));
        rockSampleEntity.setCheckStatus(cursor.getInt(cursor.getColumnIndex("checkStatus")));
        rockSampleEntity.setCheckReason(cursor.getString(cursor.getColumnIndex("checkReason")));
        rockSampleEntity.setType(cursor.getInt(cursor.getColumnIndex("type")));
        rockSampleEntity.setProjectId(cursor.getInt(cursor.getColumnIndex("projectId")));
        rockSampleEntity.setRecordId(cursor.getInt(cursor.getColumnIndex("recordId")));
        rockSampleEntity.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        rockSampleEntity.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
        rockSampleEntity.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
        rockSampleEntity.setDeleteFlag(cursor.getInt(cursor.getColumnIndex("deleteFlag")));
        rockSampleEntity.setIsUpdate(cursor.getInt(cursor.getColumnIndex("isUpdate")));
        rockSampleEntity.setWebId(cursor.getLong(cursor.getColumnIndex("webId")));
        // appId is read back from the row, but addContentValues never writes it.
        rockSampleEntity.setAppId(cursor.getLong(cursor.getColumnIndex("appId")));
        rockSampleEntity.setQysdjs(cursor.getString(cursor.getColumnIndex("qysdjs")));

        rockSampleEntity.setKyzt(cursor.getString(cursor.getColumnIndex("kyzt")));
        rockSampleEntity.setKyzt2(cursor.getString(cursor.getColumnIndex("kyzt2")));
        rockSampleEntity.setKyzt3(cursor.getString(cursor.getColumnIndex("kyzt3")));
        rockSampleEntity.setSnwd(cursor.getString(cursor.getColumnIndex("snwd")));
        rockSampleEntity.setSnsd(cursor.getString(cursor.getColumnIndex("snsd")));
        rockSampleEntity.setKypjzlx(cursor.getString(cursor.getColumnIndex("kypjzlx")));
        return rockSampleEntity;
    }

}
