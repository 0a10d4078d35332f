/*
 * Stores soil sample records in the SQLite table DBHelper.TABLE_SOILSAMPLE and reads them back as
 * SoilSampleEntity objects. Every insert and update builds its column values through
 * addContentValues, and every entity read is rebuilt from a cursor row by setEntity, which looks
 * columns up by name. The public query methods and the addEntity overloads without a database
 * argument open one from the helper and close it before returning, while overloads taking a
 * SQLiteDatabase leave opening, closing and transactions to the caller. The db field is shared
 * state: deleteEntity and deleteList run on whatever database it last held, so they need a prior
 * call that stored an open caller database, such as updateEntity(list, db, ...) or
 * updateEntityServerId.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.SoilSampleEntity;

import java.util.ArrayList;
import java.util.List;

public class DBSoilSample
{
    /**
     * Last database handle used by this object; methods that open a database replace it, the
     * caller-database overloads of updateEntity and the server id updates store theirs here, and
     * deleteEntity and getdeleteEntityByIdAndType1 run on it.
     */
    private SQLiteDatabase db;
    private DBHelper helper;
    // =======================================================================
    // 构造函数

    public DBSoilSample(DBHelper helper)
    {
        this.helper = helper;
    }

    // =======================================================================

    public void addEntity(SoilSampleEntity entity)
    {
        // The row insert and the fatherId links run between beginTransaction and endTransaction;
        // if anything throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        db = helper.getReadableDatabase();
        // startTransaction
        db.beginTransaction();
        try
        {
            ContentValues cv = addContentValues(entity);
            // insert returns the new row id, or -1 on failure; it is narrowed to int and stored on
            // the entity, so after a failed insert the entity's id and every file's fatherId are
            // -1.
            int tempId = (int) db.insert(DBHelper.TABLE_SOILSAMPLE, null, cv);
            entity.setId(tempId);
            if (entity != null && entity.getFiles() != null && entity.getFiles().size() > 0)
            {
                // Each attached file gets the new row id as fatherId before DBAccessory saves it,
                // which is what links accessory rows to this sample.
                for (int k = 0; k < entity.getFiles().size(); k++)
                {
                    DBAccessoryEntity entitya = entity.getFiles().get(k);
                    entitya.setFatherId(tempId);
                }
            }
            DBAccessory dbAccessory = new DBAccessory(helper);
            if (entity != null && entity.getFiles() != null)
            {
                dbAccessory.addAccessory(entity.getFiles());
            }
            // set the transaction was successful
            db.setTransactionSuccessful();
        } finally
        {
            // ending the transaction
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Inserts only the sample row on the caller's database; attached files are not written, and no
     * transaction is begun and no close happens here.
     */
    public void addEntity(SoilSampleEntity entity, SQLiteDatabase db)
    {
        ContentValues cv = addContentValues(entity);
        int tempId = (int) db.insert(DBHelper.TABLE_SOILSAMPLE, null, cv);
        entity.setId(tempId);
    }

    /**
     * Besides building the values, this mutates the entity: type is forced to 8 and checkId to 0
     * whatever the caller set, so every row inserted or updated through this class carries those
     * two values. id is not put, so inserts get an id assigned by the database and updates keep
     * the row's existing id.
     */
    private ContentValues addContentValues(SoilSampleEntity entity)
    {
        entity.setType(8);
        ContentValues cv = new ContentValues();
        entity.setCheckId(0L);
        cv.put("checkId", entity.getCheckId());
        cv.put("checkCode", entity.getCheckCode());
        cv.put("appCheckId", entity.getAppCheckId());
        cv.put("jlr", entity.getJlr());
        cv.put("jlrName", entity.getJlrName());
        cv.put("syrq", entity.getSyrq());
        cv.put("hj", entity.getHj());
        cv.put("tl", entity.getTl());
        cv.put("ys", entity.getYs());
        cv.put("zt", entity.getZt());
        cv.put("jycd", entity.getJycd());
        cv.put("zw", entity.getZw());
        cv.put("qw", entity.getQw());
        cv.put("yzcd", entity.getYzcd());
        cv.put("sybh", entity.getSybh());
        cv.put("zkh", entity.getZkh());
        cv.put("qysd", entity.getQysd());
        cv.put("yplb", entity.getYplb());
        cv.put("syyj", entity.getSyyj());
        cv.put("jdrName", entity.getJdrName());
        cv.put("jdr", entity.getJdr());
        cv.put("checkStatus", entity.getCheckStatus());
        cv.put("checkReason", entity.getCheckReason());

        cv.put("snwd", entity.getSnwd());
        cv.put("snsd", entity.getSnsd());

        cv.put("projectId", entity.getProjectId());
        cv.put("recordId", entity.getRecordId());
        cv.put("userId", entity.getUserId());
        cv.put("createTime", entity.getCreateTime());
        cv.put("updateTime", entity.getUpdateTime());
        cv.put("deleteFlag", entity.getDeleteFlag());
        cv.put("isUpdate", entity.getIsUpdate());
        cv.put("webId", entity.getWebId());
        cv.put("type", entity.getType());
        cv.put("qysdjs", entity.getQysdjs());
        return cv;
    }

    /**
     * Calls addEntity(entity) once per element, so each sample gets its own database open,
     * transaction and close; a null or empty list does nothing.
     */
    public void addEntity(List<SoilSampleEntity> entitys)
    {
        if (entitys != null && entitys.size() > 0)
        {
            for (int i = 0; i < entitys.size(); i++)
                addEntity(entitys.get(i));
        }
    }

    /**
     * Same loop on the caller's database, without files and without a transaction of its own.
     */
    public void addEntity(List<SoilSampleEntity> entitys, SQLiteDatabase db)
    {
        if (entitys != null && entitys.size() > 0)
        {
            for (int i = 0; i < entitys.size(); i++)

                addEntity(entitys.get(i), db);
        }
    }

    /**
     * update一些Entity，一些不存在就添加
     *
     * @param watercheckId
     * @param type
     */
    public void updateEntity(List<SoilSampleEntity> entitysNew, SQLiteDatabase db, int watercheckId, int type)
    {
        // Stores the caller's database so that deleteEntity, reached through comparisonEntity,
        // runs against it. The old rows loaded here are the ones with the same appCheckId and
        // type.
        this.db = db;
        // If this yields null, comparisonEntity still inserts the new entries but deletes nothing.
        List<SoilSampleEntity> entitysOld = getEntityByIdAndType1(watercheckId, type, this.db);
        comparisonEntity(entitysOld, entitysNew);
    }

    /**
     * Soft delete: each entity's deleteFlag is set and its row rewritten; no row is removed from
     * the table. A null or empty list does nothing.
     */
    public void updateEntityDeleteFlag(List<SoilSampleEntity> entitys, SQLiteDatabase db, int deleteFlag)
    {
        if (entitys != null && entitys.size() > 0)
        {
            for (int i = 0; i < entitys.size(); i++)

                updateEntityDeleteFlag(entitys.get(i), db, deleteFlag);
        }
    }

    public void updateEntityDeleteFlag(SoilSampleEntity entity, SQLiteDatabase db, int deleteFlag)
    {
        // The whole row is rewritten from the entity, so any other values changed on the entity
        // are stored too, and addContentValues resets type to 8 and checkId to 0.
        entity.setDeleteFlag(deleteFlag);
        ContentValues cv = addContentValues(entity);
        db.update(DBHelper.TABLE_SOILSAMPLE, cv, "id=?", new String[]{String.valueOf(entity.getId())});
    }


    /**
     * Looks up one row by primary key and returns null when none matches. The empty column array
     * makes the query select every column, which setEntity needs because it reads columns by name.
     */
    public SoilSampleEntity getEntityById(String id)
    {
        db = helper.getReadableDatabase();
        SoilSampleEntity entity = null;
        Cursor cursor = db.query(DBHelper.TABLE_SOILSAMPLE, new String[]{}, "id=? ", new String[]{id}, null, null, null, null);
        if (cursor.moveToFirst())
        {
            entity = setEntity(cursor);
        }
        cursor.close();
        db.close();
        return entity;
    }

    /**
     * Same lookup on the caller's database, which is left open.
     */
    public SoilSampleEntity getEntityById(int id, SQLiteDatabase db)
    {

        SoilSampleEntity entity = null;
        Cursor cursor = db.query(DBHelper.TABLE_SOILSAMPLE, new String[]{}, "id=? ", new String[]{String.valueOf(id)}, null,
                null, null, null);
        if (cursor.moveToFirst())
        {
            entity = setEntity(cursor);
        }
        cursor.close();
        return entity;
    }

    /**
     * 判断哪些需要edit哪些需要delete
     *
     * @param entitysOld
     * @param entitysNew
     */
    private void comparisonEntity(List<SoilSampleEntity> entitysOld, List<SoilSampleEntity> entitysNew)
    {
        // Splits entitysNew: entries with a nonzero id go to eIdNew as rows to keep, entries with
        // id 0 are inserted now. Old rows whose id matches no kept entry are then deleted.
        // Example: old ids 3, 5 and 7 with new entries of ids 5 and 0 insert one row, keep 5, and
        // delete 3 and 7. Rows of kept entries are left as stored.
        List<SoilSampleEntity> eIdNew = new ArrayList<SoilSampleEntity>();
        if (entitysNew != null && entitysNew.size() > 0)
        {
            for (int i = 0; i < entitysNew.size(); i++)
            {
                if (entitysNew.get(i).getId() != 0)
                {
                    // edit
                    eIdNew.add(entitysNew.get(i));
                } else
                {// 如果不存在就添加
                    // Inserted with its files on the caller's database, which stays open for the
                    // deletes below.
                    SoilSampleEntity entity = entitysNew.get(i);
                    int tempId = (int) db.insert(DBHelper.TABLE_SOILSAMPLE, null, addContentValues(entity));
                    entity.setId(tempId);
                    // A null file list skips accessories; otherwise each file gets the new row id
                    // as fatherId before addAccessory writes them.
                    if (entity.getFiles() != null)
                    {
                        for (int k = 0; k < entity.getFiles().size(); k++)
                        {
                            entity.getFiles().get(k).setFatherId(tempId);
                        }
                        new DBAccessory(helper).addAccessory(entity.getFiles());
                    }
                }
            }
        }
        List<SoilSampleEntity> eid = new ArrayList<SoilSampleEntity>();
        if (entitysOld != null && entitysOld.size() > 0)
        {
            for (int i = 0; i < entitysOld.size(); i++)
            {
                SoilSampleEntity entityOld = entitysOld.get(i);
                // An old row is kept when any kept new entry has the same id; a duplicate id in
                // eIdNew adds the same old row to eid twice, which removeAll tolerates.
                for (int j = 0; j < eIdNew.size(); j++)
                {
                    if (entityOld.getId() == eIdNew.get(j).getId())
                    {
                        eid.add(entityOld);
                    }
                }
            }
        }

        // 得到需要删除的
        if (eid.size() > 0)
        {
            // eid holds the very objects taken from entitysOld, so removeAll drops exactly those,
            // leaving only rows to delete. This changes the list the query returned.
            entitysOld.removeAll(eid);
        }
        // 删除
        if (entitysOld != null && entitysOld.size() > 0)
        {
            System.out.println("entitiesOld.size()>0");
            for (int i = 0; i < entitysOld.size(); i++)
            {
                // Hard delete through deleteEntity, which uses the caller's database that
                // updateEntity stored in the db field.
                deleteEntity(entitysOld.get(i).getId());
            }
        }
    }

    /**
     * delete
     *
     * @param id
     */
    public void deleteEntity(int id)
    {
        // Runs on the db field, not on a fresh database; the helper-based methods close theirs, so
        // a call that stored an open caller database must come first.
        db.delete(DBHelper.TABLE_SOILSAMPLE, "id=?", new String[]{String.valueOf(id)});
    }

    public void deleteList(List<SoilSampleEntity> entityList)
    {
        // Deletes each entity's row by id through deleteEntity; the list must be non-null.
        for (int i = 0; i < entityList.size(); i++)
        {
            deleteEntity(entityList.get(i).getId());
        }
    }

    /**
     * Opens a database, loads rows by appCheckId and type, then closes it; the list is empty when
     * nothing matches.
     */
    public List<SoilSampleEntity> getEntityByIdAndType(int watercheckId, int type)
    {
        db = helper.getReadableDatabase();
        List<SoilSampleEntity> entitys = getEntityByIdAndType1(watercheckId, type, this.db);
        db.close();
        return entitys;
    }

    /**
     * Matches appCheckId only, so rows of any type are returned.
     */
    public List<SoilSampleEntity> getEntityByIdAndType(int watercheckId)
    {
        db = helper.getReadableDatabase();
        List<SoilSampleEntity> entitys = getEntityByIdAndType1(watercheckId, this.db);
        db.close();
        return entitys;
    }

    /**
     * Same filter on the caller's database, which stays open.
     */
    public List<SoilSampleEntity> getEntityByIdAndType(int watercheckId, int type, SQLiteDatabase db)
    {
        return getEntityByIdAndType1(watercheckId, type, db);
    }

    /**
     * Filters on appCheckId only, with no type condition. The result is an empty list when
     * nothing matches; it is null only if the query returns no cursor.
     */
    private List<SoilSampleEntity> getEntityByIdAndType1(int watercheckId, SQLiteDatabase db)
    {
        Cursor cursor = db.query(DBHelper.TABLE_SOILSAMPLE, new String[]{}, "appCheckId=? ",
                new String[]{String.valueOf(watercheckId)}, null, null, null, null);
        List<SoilSampleEntity> entitys = null;
        if (cursor != null)
        {
            entitys = new ArrayList<SoilSampleEntity>();
            while (cursor.moveToNext())
            {
                entitys.add(setEntity(cursor));
            }
            cursor.close();
        }
        return entitys;
    }

    /**
     * Loads the rows of one appCheckId and type; returns an empty list when none match and null
     * only if the query gives no cursor.
     */
    private List<SoilSampleEntity> getEntityByIdAndType1(int watercheckId, int type, SQLiteDatabase db)
    {
        Cursor cursor = db.query(DBHelper.TABLE_SOILSAMPLE, new String[]{}, "appCheckId=? and type=? ",
                new String[]{String.valueOf(watercheckId), String.valueOf(type)}, null, null, null, null);
        List<SoilSampleEntity> entitys = null;
        if (cursor != null)
        {
            entitys = new ArrayList<SoilSampleEntity>();
            while (cursor.moveToNext())
            {
                entitys.add(setEntity(cursor));
            }
            cursor.close();
        }
        return entitys;
    }

    /**
     * Same query as getEntityByIdAndType1 with type, but on the db field, which must be open when
     * this is called.
     */
    private List<SoilSampleEntity> getdeleteEntityByIdAndType1(int watercheckId, int type)
    {
        Cursor cursor = db.query(DBHelper.TABLE_SOILSAMPLE, new String[]{}, "appCheckId=? and type=?",
                new String[]{String.valueOf(watercheckId), String.valueOf(type)}, null, null, null, null);
        List<SoilSampleEntity> entitys = null;
        if (cursor != null)
        {
            entitys = new ArrayList<SoilSampleEntity>();
            while (cursor.moveToNext())
            {
                entitys.add(setEntity(cursor));
            }
            cursor.close();
        }
        return entitys;
    }

    /**
     * The recordId argument is matched against the userId column; only rows with deleteFlag 0 are
     * returned, and the list is empty when none match.
     */
    public List<SoilSampleEntity> getEntityByUserIdAndProjectId(int recordId, int projectId)
    {
        db = helper.getReadableDatabase();
        String sql = "select * from " + DBHelper.TABLE_SOILSAMPLE + " where userId=? and projectId=? and deleteFlag=0";
        String[] selectionArgs = new String[]{recordId + "", projectId + ""};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        List<SoilSampleEntity> entitys = null;
        if (cursor != null)
        {
            entitys = new ArrayList<SoilSampleEntity>();
            while (cursor.moveToNext())
            {
                entitys.add(setEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return entitys;
    }

    /**
     * Rows of one userId that have isUpdate 0 and deleteFlag 0; the argument is matched against
     * userId.
     */
    public List<SoilSampleEntity> getEntityByUserId(int recordId)
    {
        db = helper.getReadableDatabase();
        String sql = "select * from " + DBHelper.TABLE_SOILSAMPLE + " where userId=? and isUpdate=0 and deleteFlag=0";
        String[] selectionArgs = new String[]{recordId + ""};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        List<SoilSampleEntity> entitys = null;
        if (cursor != null)
        {
            entitys = new ArrayList<SoilSampleEntity>();
            while (cursor.moveToNext())
            {
                entitys.add(setEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return entitys;
    }

    /**
     * Rewrites the row by id and passes the files to DBAccessory.updataAccessory with the same
     * database, the row id and Commons.Test_TYPE[0], all in one transaction. It returns 0 whatever
     * the update affected.
     */
    public int updateEntity(SoilSampleEntity entity)
    {
        db = helper.getReadableDatabase();
        db.beginTransaction();
        try
        {
            ContentValues cv = addContentValues(entity);
            db.update(DBHelper.TABLE_SOILSAMPLE, cv, "id=?", new String[]{String.valueOf(entity.getId())});
            if (entity != null && entity.getFiles() != null)
            {
                DBAccessory dbAccessory = new DBAccessory(helper);
                dbAccessory.updataAccessory(entity.getFiles(), db, entity.getId(), Commons.Test_TYPE[0]);
            }
            db.setTransactionSuccessful();
        } finally
        {
            db.endTransaction();
        }
        return 0;
    }

    /**
     * Returns the number of rows updated, 0 when no row has the entity's id; it also stores db so
     * a later deleteEntity runs on it.
     */
    public int updateEntity(SoilSampleEntity entity, SQLiteDatabase db)
    {
        this.db = db;
        ContentValues cv = addContentValues(entity);
        return db.update(DBHelper.TABLE_SOILSAMPLE, cv, "id=?", new String[]{String.valueOf(entity.getId())});
    }

    /**
     * Rewrites each entity's full row by its local id on the caller's database; the list must be
     * non-null.
     */
    public void updateEntityListServerId(List<SoilSampleEntity> dbEntityList, SQLiteDatabase db)
    {
        this.db = db;
        for (int i = 0; i < dbEntityList.size(); i++)
        {
            ContentValues cv = addContentValues(dbEntityList.get(i));
            db.update(DBHelper.TABLE_SOILSAMPLE, cv, "id=?", new String[]{String.valueOf(dbEntityList.get(i).getId())});
        }
    }

    public void updateEntityServerId(SoilSampleEntity entity, SQLiteDatabase db)
    {
        this.db = db;
        ContentValues cv = addContentValues(entity);
        db.update(DBHelper.TABLE_SOILSAMPLE, cv, "id=?", new String[]{String.valueOf(entity.getId())});
    }

    /**
     * Returns a count, not an entity: the number of rows whose userId equals the argument and
     * whose deleteFlag is 0, or 0 when the cursor has no row.
     */
    public int getEntityById(int recordId)
    {
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_SOILSAMPLE + " where userId=? and deleteFlag=0";
        String[] selectionArgs = new String[]{recordId + ""};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        int count = 0;
        if (cursor != null && cursor.moveToFirst())
        {
            count = cursor.getInt(0);
        }
        if (cursor != null) cursor.close();
        db.close();
        return count;
    }

    /**
     * Counts rows of one userId and projectId with isUpdate 0 and deleteFlag 0; example: three
     * such rows for user 2 in project 5 give 3.
     */
    public int getEntityById(int recordId, int projectId)
    {
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_SOILSAMPLE
                + " where userId=? and projectId=? and isUpdate=0 and deleteFlag=0";
        String[] selectionArgs = new String[]{recordId + "", projectId + ""};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        int count = 0;
        if (cursor != null && cursor.moveToFirst())
        {
            count = cursor.getInt(0);
        }
        if (cursor != null) cursor.close();
        db.close();
        return count;
    }

    /**
     * Maps the cursor's current row to a new entity by column name, so the table's column order
     * does not matter; the caller positions the cursor and closes it.
     */
    private SoilSampleEntity setEntity(Cursor cursor)
    {
        SoilSampleEntity entity = new SoilSampleEntity();
        entity.setId(cursor.getInt(cursor.getColumnIndex("id")));
        entity.setCheckId(cursor.getLong(cursor.getColumnIndex("checkId")));
        entity.setCheckCode(cursor.getString(cursor.getColumnIndex("checkCode")));
        entity.setAppCheckId(cursor.getLong(cursor.getColumnIndex("appCheckId")));
        entity.setJlr(cursor.getLong(cursor.getColumnIndex("jlr")));
        entity.setJlrName(cursor.getString(cursor.getColumnIndex("jlrName")));
        entity.setSyrq(cursor.getString(cursor.getColumnIndex("syrq")));
        entity.setHj(cursor.getString(cursor.getColumnIndex("hj")));
        entity.setTl(cursor.getString(cursor.getColumnIndex("tl")));
        entity.setYs(cursor.getString(cursor.getColumnIndex("ys")));
        entity.setZt(cursor.getString(cursor.getColumnIndex("zt")));
        entity.setJycd(cursor.getString(cursor.getColumnIndex("jycd")));
        entity.setZw(cursor.getString(cursor.getColumnIndex("zw")));
        entity.setQw(cursor.getString(cursor.getColumnIndex("qw")));
        entity.setYzcd(cursor.getString(cursor.getColumnIndex("yzcd")));
        entity.setSybh(cursor.getString(cursor.getColumnIndex("sybh")));
        entity.setZkh(cursor.getString(cursor.getColumnIndex("zkh")));
        entity.setQysd(cursor.getString(cursor.getColumnIndex("qysd")));
        entity.setYplb(cursor.getString(cursor.getColumnIndex("yplb")));
        entity.setSyyj(cursor.getString(cursor.getColumnIndex("syyj")));
        entity.setJdrName(cursor.getString(cursor.getColumnIndex("jdrName")));
        entity.setJdr(cursor.getLong(cursor.getColumnIndex("jdr")));
        entity.setCheckStatus(cursor.getInt(cursor.getColumnIndex("checkStatus")));
        entity.setCheckReason(cursor.getString(cursor.getColumnIndex("checkReason")));

        entity.setSnwd(cursor.getString(cursor.getColumnIndex("snwd")));
        entity.setSnsd(cursor.getString(cursor.getColumnIndex("snsd")));
        entity.setProjectId(cursor.getInt(cursor.getColumnIndex("projectId")));
        entity.setRecordId(cursor.getInt(cursor.getColumnIndex("recordId")));
        entity.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        entity.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
        entity.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
        entity.setDeleteFlag(cursor.getInt(cursor.getColumnIndex("deleteFlag")));
        entity.setIsUpdate(cursor.getInt(cursor.getColumnIndex("isUpdate")));
        entity.setWebId(cursor.getLong(cursor.getColumnIndex("webId")));
        entity.setAppId(cursor.getLong(cursor.getColumnIndex("appId")));
        entity.setType(cursor.getInt(cursor.getColumnIndex("type")));

        entity.setQysdjs(cursor.getString(cursor.getColumnIndex("qysdjs")));
        return entity;
    }
}
