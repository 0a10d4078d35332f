/*
 * Stores and reads DensityEntity rows in the SQLite table DBHelper.TABLE_DENSITY through a
 * DBHelper, and hands attached files to DBAccessory. Writes go through addContentValues, which
 * maps an entity to every column it writes, and reads go through setEntity, which builds an entity
 * from a cursor row by column name. Methods without a database parameter open one from the helper
 * and close it before returning, except updateEntity(DensityEntity), which leaves it open;
 * overloads taking a SQLiteDatabase leave opening, transactions and closing to the caller. The
 * field db is shared: deleteEntity, deleteList, comparisonEntity and getdeleteEntityByIdAndType1
 * use whatever database was last stored there, so a caller must first run a method that sets it to
 * an open database, such as updateEntity(List, SQLiteDatabase, int, int).
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.entity.DensityEntity;

import java.util.ArrayList;
import java.util.List;

public class DBDensity {

    /**
     * Source of databases for the methods that open their own and for the DBAccessory instances
     * created here.
     */
    private DBHelper helper;
    /**
     * Last database used; most methods reassign it, and deleteEntity, deleteList, comparisonEntity
     * and getdeleteEntityByIdAndType1 read it without opening anything themselves.
     */
    private SQLiteDatabase db;

    public DBDensity(DBHelper helper) {
        this.helper = helper;
    }

    /**
     * Inserts the entity, writes the new row id back to it and into each attached file's fatherId,
     * then stores the files through DBAccessory, all inside one transaction on the helper's
     * database, which is closed afterwards.
     */
    public void addEntity(DensityEntity entity) {
        db = helper.getReadableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = addContentValues(entity);
            // insert returns the row id as a long, or -1 on failure; after the cast that -1 would
            // be stored as the entity id and as each file's fatherId.
            int id = (int) db.insert(DBHelper.TABLE_DENSITY, null, values);
            entity.setId(id);
            if (entity != null && entity.getFiles() != null && entity.getFiles().size() > 0) {
                for (int i = 0; i < entity.getFiles().size(); i++) {
                    // fatherId must be set before addAccessory runs so each file row points to the
                    // density row just inserted.
                    entity.getFiles().get(i).setFatherId(id);
                }
            }
            DBAccessory accessory = new DBAccessory(helper);
            if (entity != null && entity.getFiles() != null) {
                accessory.addAccessory(entity.getFiles());
            }
            // Reached only when no step threw; otherwise endTransaction in the finally block rolls
            // back the work done in this transaction.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Inserts without a transaction, without closing and without storing the row id or saving the
     * files; the caller owns db.
     */
    public void addEntity(DensityEntity entity, SQLiteDatabase db) {
        ContentValues values = addContentValues(entity);
        db.insert(DBHelper.TABLE_DENSITY, null, values);

    }

    /**
     * Maps the entity to column values for both insert and update. It first sets the entity's
     * checkId to 0, so every write stores checkId 0 and the caller's object is changed too. The id
     * column is never written, so inserts get a new id from SQLite and updates keep the existing
     * one.
     */
    private ContentValues addContentValues(DensityEntity entity) {
        entity.setCheckId(0L);
        ContentValues values = new ContentValues();
        values.put("checkId", entity.getCheckId());
        values.put("appCheckId", entity.getAppCheckId());
        values.put("jlr", entity.getJlr());
        values.put("syrq", entity.getSyrq());
        values.put("yqbh", entity.getYqbh());
        values.put("yqsyqzt", entity.getYqsyqzt());
        values.put("yqsyhzt", entity.getYqsyhzt());
        values.put("companyId", entity.getCompanyId());
        values.put("syr", entity.getSyr());
        values.put("jlrName", entity.getJlrName());
        values.put("companyId", entity.getCompanyId());
        values.put("snwd", entity.getSnwd());
        values.put("snsd", entity.getSnsd());
        values.put("hj", entity.getHj());

        values.put("sybh", entity.getSybh());
        values.put("hdzl", entity.getHdzl());
        values.put("hdtj", entity.getHdtj());

        values.put("stz1", entity.getStz1());
        values.put("stz2", entity.getStz2());
        values.put("stz3", entity.getStz3());
        values.put("stz4", entity.getStz4());
        values.put("stz5", entity.getStz5());
        values.put("smd1", entity.getSmd1());
        values.put("smd2", entity.getSmd2());
        values.put("smd3", entity.getSmd3());
        values.put("smd4", entity.getSmd4());
        values.put("smd5", entity.getSmd5());
        values.put("pjsmd", entity.getPjsmd());
        values.put("bz1", entity.getBz1());
        values.put("bz2", entity.getBz2());
        values.put("bz3", entity.getBz3());
        values.put("bz4", entity.getBz4());
        values.put("bz5", entity.getBz5());

        values.put("bznr", entity.getBznr());
        values.put("jdrName", entity.getJdrName());
        values.put("jdr", entity.getJdr());

        values.put("checkStatus", entity.getCheckStatus());
        values.put("checkReason", entity.getCheckReason());
        values.put("projectId", entity.getProjectId());
        values.put("recordId", entity.getRecordId());
        values.put("userId", entity.getUserId());
        values.put("createTime", entity.getCreateTime());
        values.put("updateTime", entity.getUpdateTime());
        values.put("deleteFlag", entity.getDeleteFlag());
        values.put("isUpdate", entity.getIsUpdate());
        values.put("webId", entity.getWebId());
        values.put("type", entity.getType());
        return values;
    }

    /**
     * Calls the single-entity addEntity per element, so each element gets its own transaction and
     * its own open and close of the database; a null or empty list does nothing.
     */
    public void addEntity(List<DensityEntity> entities) {
        if (entities != null && entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                addEntity(entities.get(i));
            }
        }
    }

    /**
     * Applies the db overload to each element on the caller's database; ids are not written back
     * and files are not saved.
     */
    public void addEntity(List<DensityEntity> entities, SQLiteDatabase db) {
        if (entities != null && entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                addEntity(entities.get(i), db);
            }
        }
    }

    /**
     * Stores db in the shared field so comparisonEntity and deleteEntity use it, loads the current
     * rows for this appWaterCheckId and type, then lets comparisonEntity insert new entries and
     * delete rows missing from entitiesNew. Rows that are kept are not rewritten.
     */
    public void updateEntity(List<DensityEntity> entitiesNew, SQLiteDatabase db, int appWaterCheckId, int type){
        this.db = db;
        List<DensityEntity> entitiesOld = getEntityByIdAndType1(appWaterCheckId,type,db);
        comparisonEntity(entitiesOld, entitiesNew);
    }

    public void updateEntityDeleteFlag(List<DensityEntity> entities, SQLiteDatabase db, int deleteFlag) {
        if (entities != null && entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                updateEntityDeleteFlag(entities.get(i), db,deleteFlag);
            }
        }
    }

    /**
     * Sets the flag on the entity, then rewrites the whole row matched by its id with all of the
     * entity's current values, not only deleteFlag.
     */
    public void updateEntityDeleteFlag(DensityEntity entity, SQLiteDatabase db, int deleteFlag) {
        entity.setDeleteFlag(deleteFlag);
        ContentValues values = addContentValues(entity);
        db.update(DBHelper.TABLE_DENSITY, values, "id=?", new String[]{String.valueOf(entity.getId())});
    }

    /**
     * Returns the first row with this id, or null if none matches; opens and closes the helper's
     * database.
     */
    public DensityEntity getEntityById(String id) {
        db = helper.getReadableDatabase();
        // An empty column array selects all columns, which setEntity needs because it looks up
        // each column by name.
        Cursor cursor = db.query(DBHelper.TABLE_DENSITY, new String[]{}, "id=? ", new String[]{id}, null, null, null, null);
        DensityEntity entity = null;
        if (cursor.moveToFirst()) {
            entity = setEntity(cursor);
        }
        cursor.close();
        db.close();
        return entity;
    }

    /**
     * Same lookup on the caller's database, which stays open; the shared db field is not touched.
     */
    public DensityEntity getEntityById(int id, SQLiteDatabase db) {
        Cursor cursor = db.query(DBHelper.TABLE_DENSITY, new String[]{}, "id=? ", new String[]{String.valueOf(id)}, null, null, null, null);
        DensityEntity entity = null;
        if (cursor.moveToFirst()) {
            entity = setEntity(cursor);
        }
        cursor.close();
        return entity;
    }

    /**
     * 比较数据库数据和传过来集合的增，删。
     */
    private void comparisonEntity(List<DensityEntity> entitiesOld, List<DensityEntity> entitiesNew) {
        // Entries with id 0 are new: each is inserted at once on the shared db, its new id is
        // copied into its files, and the files are saved through DBAccessory. Entries with a
        // non-zero id go into entitiesNew1 and are only kept, not rewritten.
        List<DensityEntity> entitiesNew1 = new ArrayList<DensityEntity>();
        if (entitiesNew != null && entitiesNew.size() > 0) {
            for (int i = 0; i < entitiesNew.size(); i++) {
                if (entitiesNew.get(i).getId() != 0) {
                    entitiesNew1.add(entitiesNew.get(i));
                } else {
                    DensityEntity entity = entitiesNew.get(i);
                    int id = (int) db.insert(DBHelper.TABLE_DENSITY, null, addContentValues(entity));
                    entity.setId(id);
                    if (entity.getFiles() != null) {
                        for (int j = 0; j < entity.getFiles().size(); j++) {
                            entity.getFiles().get(j).setFatherId(id);
                        }
                        new DBAccessory(helper).addAccessory(entity.getFiles());
                    }
                }
            }
        }
        // Collects the old rows whose id appears among the kept entries. Example: old ids 3, 5, 7
        // and new entries with ids 3, 0, 7 insert one row, collect 3 and 7 here, and leave 5 to be
        // deleted below.
        List<DensityEntity> removeEntity=new ArrayList<DensityEntity>();
        if (entitiesOld != null && entitiesOld.size() > 0) {
            for (int j = 0; j < entitiesOld.size(); j++) {
                DensityEntity oldEntity = entitiesOld.get(j);
                for (int k = 0; k < entitiesNew1.size(); k++) {
                    if (oldEntity.getId() == entitiesNew1.get(k).getId()) {
                        removeEntity.add(oldEntity);
                    }
                }
            }
        }
        if (removeEntity.size()>0){
            // removeEntity holds the very objects taken from entitiesOld, so removeAll drops them
            // even under reference equality; this changes the list passed in.
            entitiesOld.removeAll(removeEntity);
        }
        // Whatever remains had no matching id among the new entries and is deleted by id on the
        // shared db.
        if (entitiesOld !=null && entitiesOld.size()>0){
            System.out.println("entitiesOld.size()>0");
            for (int m = 0; m < entitiesOld.size(); m++) {
                deleteEntity(entitiesOld.get(m).getId());
            }
        }
    }

    /**
     * Uses the shared db field, so an earlier call must have stored an open database there; an id
     * with no row deletes nothing.
     */
    public void deleteEntity(int id) {
        db.delete(DBHelper.TABLE_DENSITY, "id=?", new String[]{String.valueOf(id)});
    }

    /**
     * Deletes each element by id on the shared db; the list must not be null.
     */
    public void deleteList(List<DensityEntity> entitiesOld) {
        for (int i = 0; i < entitiesOld.size(); i++) {
            deleteEntity(entitiesOld.get(i).getId());
        }
    }

    /**
     * Opens the helper's database, reads the rows matching both appWaterCheckId and type, then
     * closes it.
     */
    public List<DensityEntity> getEntityByIdAndType(int appWaterCheckId, int type) {
        db = helper.getReadableDatabase();
        List<DensityEntity> entities = getEntityByIdAndType1(appWaterCheckId, type, db);
        db.close();
        return entities;
    }
    /**
     * Filters on appWaterCheckId only, so rows of every type are returned.
     */
    public List<DensityEntity> getEntityByIdAndType(int appWaterCheckId) {
        db = helper.getReadableDatabase();
        List<DensityEntity> entities = getEntityByIdAndType1(appWaterCheckId, db);
        db.close();
        return entities;
    }

    /**
     * Leaves db open and does not store it in the shared field.
     */
    public List<DensityEntity> getEntityByIdAndType(int appWaterCheckId, int type, SQLiteDatabase db) {
        return getEntityByIdAndType1(appWaterCheckId, type, db);
    }

    private List<DensityEntity> getEntityByIdAndType1(int appWaterCheckId, SQLiteDatabase db) {
        Cursor cursor = db.query(DBHelper.TABLE_DENSITY, new String[]{}, "appWaterCheckId=? ", new String[]{String.valueOf(appWaterCheckId)}, null, null, null, null);
        List<DensityEntity> list = null;
        // The list is null only when the cursor is null; with no matching rows it is empty.
        if (cursor != null) {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                list.add(setEntity(cursor));
            }
            cursor.close();
        }
        return list;
    }

    private List<DensityEntity> getEntityByIdAndType1(int appWaterCheckId, int type, SQLiteDatabase db) {
        Cursor cursor = db.query(DBHelper.TABLE_DENSITY, new String[]{}, "appWaterCheckId=? and type=? ", new String[]{String.valueOf(appWaterCheckId), String.valueOf(type)}, null, null, null, null);
        List<DensityEntity> list = null;
        if (cursor != null) {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                list.add(setEntity(cursor));
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Same query as the typed getEntityByIdAndType1, but run on the shared db field instead of a
     * parameter.
     */
    private List<DensityEntity> getdeleteEntityByIdAndType1(int appWaterCheckId, int type){
        Cursor cursor = db.query(DBHelper.TABLE_DENSITY, new String[]{}, "appWaterCheckId=? and type=?", new String[]{String.valueOf(appWaterCheckId),String.valueOf(type)}, null, null, null, null);
        List<DensityEntity> list = null;
        if (cursor != null) {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                list.add(setEntity(cursor));
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Returns the user's rows whose deleteFlag and isUpdate are both 0; the list is created before
     * the query, so it is empty rather than null when nothing matches.
     */
    public List<DensityEntity> getEntityListByUserId2(int userId) {
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_DENSITY, new String[]{}, "userId=? and deleteFlag=0 and isUpdate=0", new String[]{userId + ""}, null, null, null, null);
        List<DensityEntity> list = new ArrayList<>();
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
     * Counts the same rows getEntityListByUserId2 returns, without loading them; the count stays 0
     * if the cursor yields no row.
     */
    public int getEntityCountByUserId(int id) {
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_DENSITY + " where userId=? and isUpdate=0 and deleteFlag=0";
        String[] selectionArgs = new String[]{id + ""};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        int count = 0;
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return count;
    }

    /**
     * Unlike the user queries above, isUpdate is not checked, so rows with any isUpdate value are
     * returned as long as deleteFlag is 0.
     */
    public List<DensityEntity> getEntityByUserIdAndProjectId(int userId, int projectId) {
        db = helper.getReadableDatabase();
        String sql = "select * from " + DBHelper.TABLE_DENSITY
                + " where userId=? and projectId=? and deleteFlag=0";
        String[] selectionArgs = new String[] { userId + "", projectId + "" };
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        List<DensityEntity> list = null;
        if (cursor != null) {
            list = new ArrayList<DensityEntity>();
            while (cursor.moveToNext()) {
                list.add(setEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    /**
     * Rewrites the row with this id, then has DBAccessory update its files on the same db, passing
     * the third entry of Commons.Test_TYPE as the type, all in one transaction. The database stays
     * open and stored in the shared field, and the return value is always 0.
     */
    public int updateEntity(DensityEntity entity) {
        db = helper.getReadableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = addContentValues(entity);
            db.update(DBHelper.TABLE_DENSITY, values, "id=?", new String[]{String.valueOf(entity.getId())});
            if (entity != null && entity.getFiles() != null) {
                DBAccessory dbAccessory = new DBAccessory(helper);
                dbAccessory.updataAccessory(entity.getFiles(), db, entity.getId(), Commons.Test_TYPE[2]);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return 0;
    }


    /**
     * Returns the number of rows updated, 0 if no row has this id; also stores db in the shared
     * field.
     */
    public int updateEntity(DensityEntity entity, SQLiteDatabase db) {
        this.db = db;
        ContentValues values = addContentValues(entity);
        return db.update(DBHelper.TABLE_DENSITY, values, "id=?", new String[]{String.valueOf(entity.getId())});
    }

    //塞回同服务器数据库id
    public void updateEntityListServerId(List<DensityEntity> list, SQLiteDatabase db) {
        // Rewrites each row by its local id with all of its current values, webId included; the
        // list must not be null, and no transaction is started here.
        this.db = db;
        for (int i = 0; i < list.size(); i++) {
            DensityEntity entity = list.get(i);
            ContentValues values = addContentValues(entity);
            db.update(DBHelper.TABLE_DENSITY, values, "id=?", new String[]{String.valueOf(list.get(i).getId())});
        }
    }

    /**
     * Single-entity form of updateEntityListServerId, again writing every column by local id.
     */
    public void updateEntityServerId(DensityEntity entity, SQLiteDatabase db) {
        this.db = db;
        ContentValues values = addContentValues(entity);
        db.update(DBHelper.TABLE_DENSITY, values, "id=?", new String[]{String.valueOf(entity.getId())});
    }


    /**
     * The argument is matched against the userId column: returns how many rows of that user have
     * deleteFlag 0, whatever their isUpdate value.
     */
    public int getEntityById(int id) {
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_DENSITY
                + " where userId=? and deleteFlag=0";
        String[] selectionArgs = new String[] { id + "" };
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        int count = 0;
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return count;
    }

    /**
     * Counts rows of this user and project with deleteFlag 0, the same rows
     * getEntityByUserIdAndProjectId loads.
     */
    public int getEntityById(int userId, int projectId) {
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_DENSITY
                + " where userId=? and projectId=? and deleteFlag=0";
        String[] selectionArgs = new String[] { userId + "", projectId + ""};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        int count = 0;
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return count;
    }

    /**
     * Builds an entity from the cursor's current row. getColumnIndex returns -1 for a column the
     * cursor lacks, so the cursor must include every column named here, appId among them.
     */
    private DensityEntity setEntity(Cursor cursor) {
        DensityEntity entity = new DensityEntity();
        entity.setId(cursor.getInt(cursor.getColumnIndex("id")));
        entity.setCheckId(cursor.getLong(cursor.getColumnIndex("checkId")));
        entity.setAppCheckId(cursor.getLong(cursor.getColumnIndex("appCheckId")));
        entity.setJlr(cursor.getLong(cursor.getColumnIndex("jlr")));
        entity.setSyrq(cursor.getString(cursor.getColumnIndex("syrq")));
        entity.setHj(cursor.getString(cursor.getColumnIndex("hj")));
        entity.setYqbh(cursor.getString(cursor.getColumnIndex("yqbh")));
        entity.setYqsyqzt(cursor.getInt(cursor.getColumnIndex("yqsyqzt")));
        entity.setYqsyhzt(cursor.getInt(cursor.getColumnIndex("yqsyhzt")));
        entity.setCompanyId(cursor.getLong(cursor.getColumnIndex("companyId")));
        entity.setSyr(cursor.getString(cursor.getColumnIndex("syr")));
        entity.setJlrName(cursor.getString(cursor.getColumnIndex("jlrName")));
        entity.setCompanyId(cursor.getLong(cursor.getColumnIndex("companyId")));

        entity.setSybh(cursor.getString(cursor.getColumnIndex("sybh")));
        entity.setHdzl(cursor.getString(cursor.getColumnIndex("hdzl")));
        entity.setHdtj(cursor.getString(cursor.getColumnIndex("hdtj")));

        entity.setStz1(cursor.getString(cursor.getColumnIndex("stz1")));
        entity.setStz2(cursor.getString(cursor.getColumnIndex("stz2")));
        entity.setStz3(cursor.getString(cursor.getColumnIndex("stz3")));
        entity.setStz4(cursor.getString(cursor.getColumnIndex("stz4")));
        entity.setStz5(cursor.getString(cursor.getColumnIndex("stz5")));
        entity.setSmd1(cursor.getString(cursor.getColumnIndex("smd1")));
        entity.setSmd2(cursor.getString(cursor.getColumnIndex("smd2")));
        entity.setSmd3(cursor.getString(cursor.getColumnIndex("smd3")));
        entity.setSmd4(cursor.getString(cursor.getColumnIndex("smd4")));
        entity.setSmd5(cursor.getString(cursor.getColumnIndex("smd5")));
        entity.setPjsmd(cursor.getString(cursor.getColumnIndex("pjsmd")));
        entity.setBz1(cursor.getString(cursor.getColumnIndex("bz1")));
        entity.setBz2(cursor.getString(cursor.getColumnIndex("bz2")));
        entity.setBz3(cursor.getString(cursor.getColumnIndex("bz3")));
        entity.setBz4(cursor.getString(cursor.getColumnIndex("bz4")));
        entity.setBz5(cursor.getString(cursor.getColumnIndex("bz5")));

        entity.setBz1(cursor.getString(cursor.getColumnIndex("bz1")));
        entity.setBz2(cursor.getString(cursor.getColumnIndex("bz2")));
        entity.setBznr(cursor.getString(cursor.getColumnIndex("bznr")));
        entity.setJdrName(cursor.getString(cursor.getColumnIndex("jdrName")));
        entity.setJdr(cursor.getLong(cursor.getColumnIndex("jdr")));
        entity.setSnwd(cursor.getString(cursor.getColumnIndex("snwd")));
        entity.setSnsd(cursor.getString(cursor.getColumnIndex("snsd")));
        entity.setCheckStatus(cursor.getInt(cursor.getColumnIndex("checkStatus")));
        entity.setCheckReason(cursor.getString(cursor.getColumnIndex("checkReason")));

        entity.setProjectId(cursor.getInt(cursor.getColumnIndex("projectId")));
        entity.setRecordId(cursor.getInt(cursor.getColumnIndex("recordId")));
        entity.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        entity.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
        entity.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
        entity.setDeleteFlag(cursor.getInt(cursor.getColumnIndex("deleteFlag")));
        entity.setIsUpdate(cursor.getInt(cursor.getColumnIndex("isUpdate")));
        entity.setWebId(cursor.getLong(cursor.getColumnIndex("webId")));
        entity.setAppId(cursor.getLong(cursor.getColumnIndex("appId")));
        // type separates rows sharing an appWaterCheckId in the type-filtered queries.
        entity.setType(cursor.getInt(cursor.getColumnIndex("type")));
        return entity;
    }
}
