/*
 * Stores, loads, counts and deletes JxWaterRatioEntity rows in the table named by
 * DBHelper.TABLE_JXWATERRATIO. Rows are built by addContentValues on the way in and turned back
 * into entities by setEntity on the way out. Methods without a SQLiteDatabase parameter open a
 * handle from the helper, and most of them close it before returning. Overloads that take a handle
 * work on the caller's connection and leave opening, closing and transactions to the caller. The
 * field db is shared and reassigned by many methods, so deleteEntity, deleteList and
 * comparisonEntity act on whichever handle was stored last. Attachments go to DBAccessory when a
 * single entity is added or updated on a helper-opened handle.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import com.velbedex.smartrockdatamanagementsystem.common.Commons;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.entity.JxWaterRatioEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * JxWaterRatioEntity数据库操作类
 */
public class DBJxWaterRatio {
    /**
     * Source of fresh handles for the self-opening methods; it is also passed to DBAccessory for
     * attachment writes.
     */
    private DBHelper helper;
    /**
     * Last handle used. Self-opening methods set it, and so do several handle-taking ones.
     * deleteEntity and the private comparison and delete-lookup methods read it, so it must point
     * at an open database when they run.
     */
    private SQLiteDatabase db;

    public DBJxWaterRatio(DBHelper helper) {
        this.helper = helper;
    }


    /**
     * Inserts one entity and its attachments inside one transaction on a helper-opened handle,
     * then closes it. The row id from insert is written back into the entity and into each
     * attachment's fatherId before the attachments are stored, so they point at the new row: an
     * insert returning 12 makes every file's fatherId 12. SQLiteDatabase.insert returns -1 on
     * failure, and that -1 is then used as the id.
     */
    public void addEntity(JxWaterRatioEntity entity) {
        db = helper.getReadableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = addContentValues(entity);
            int id = (int) db.insert(DBHelper.TABLE_JXWATERRATIO, null, values);
            entity.setId(id);
            // 附件的上级id设为新插入记录的id
            if (entity != null && entity.getFiles() != null && entity.getFiles().size() > 0) {
                for (int i = 0; i < entity.getFiles().size(); i++) {
                    entity.getFiles().get(i).setFatherId(id);
                }
            }
            DBAccessory dbAccessory = new DBAccessory(helper);

            // A null file list skips attachment storage; an empty list is still passed to
            // addAccessory.
            if (entity != null && entity.getFiles() != null) {
                dbAccessory.addAccessory(entity.getFiles());
            }
            // Only reached when nothing above threw; without this mark endTransaction rolls back
            // the insert.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Inserts on the caller's handle with no transaction of its own. It does not write the new id
     * back and does not store attachments; batching and closing are the caller's job.
     */
    public void addEntity(JxWaterRatioEntity entity, SQLiteDatabase db) {
        ContentValues values = addContentValues(entity);
        db.insert(DBHelper.TABLE_JXWATERRATIO, null, values);
    }

    /**
     * Builds the column map for insert and update from the entity's getters. It first sets checkId
     * to 0 on the entity itself, so every insert or update stores 0 in that column and the
     * caller's object changes too. The id column is not put, so inserts take their id from the
     * table and updates keep the row's id. appId, which setEntity reads, is not among the columns
     * written here.
     */
    private ContentValues addContentValues(JxWaterRatioEntity entity) {
        entity.setCheckId(0L);
        ContentValues values = new ContentValues();
        values.put("checkId", entity.getCheckId());
        values.put("appCheckId", entity.getAppCheckId());
        values.put("companyId", entity.getCompanyId());
        values.put("sybh", entity.getSybh());
        values.put("yqbh", entity.getYqbh());
        values.put("yqsyqzt", entity.getYqsyqzt());
        values.put("yqsyhzt", entity.getYqsyhzt());
        values.put("hxwd", entity.getHxwd());
        values.put("syr", entity.getSyr());
        values.put("jlr", entity.getJlr());
        values.put("jlrName", entity.getJlrName());
        values.put("jdr", entity.getJdr());
        values.put("jdrName", entity.getJdrName());
        values.put("hj", entity.getHj());
        values.put("syrq", entity.getSyrq());
        values.put("yzxcsddyd1", entity.getYzxcsddyd1());
        values.put("yzxcsddyd2", entity.getYzxcsddyd2());
        values.put("yzxcsdded1", entity.getYzxcsdded1());
        values.put("yzxcsdded2", entity.getYzxcsdded2());
        values.put("yzxcsddsd1", entity.getYzxcsddsd1());
        values.put("yzxcsddsd2", entity.getYzxcsddsd2());
        values.put("pjxcsddyd", entity.getPjxcsddyd());
        values.put("pjxcsdded", entity.getPjxcsdded());
        values.put("pjxcsddsd", entity.getPjxcsddsd());
        values.put("hhdyd1", entity.getHhdyd1());
        values.put("hhdyd2", entity.getHhdyd2());
        values.put("hhded1", entity.getHhded1());
        values.put("hhded2", entity.getHhded2());
        values.put("hhdsd1", entity.getHhdsd1());
        values.put("hhdsd2", entity.getHhdsd2());
        values.put("stzldyd1", entity.getStzldyd1());
        values.put("stzldyd2", entity.getStzldyd2());
        values.put("stzlded1", entity.getStzlded1());
        values.put("stzlded2", entity.getStzlded2());
        values.put("stzldsd1", entity.getStzldsd1());
        values.put("stzldsd2", entity.getStzldsd2());
        values.put("gtzldyd1", entity.getGtzldyd1());
        values.put("gtzldyd2", entity.getGtzldyd2());
        values.put("gtzlded1", entity.getGtzlded1());
        values.put("gtzlded2", entity.getGtzlded2());
        values.put("gtzldsd1", entity.getGtzldsd1());
        values.put("gtzldsd2", entity.getGtzldsd2());
        values.put("hsldyd1", entity.getHsldyd1());
        values.put("hsldyd2", entity.getHsldyd2());
        values.put("hslded1", entity.getHslded1());
        values.put("hslded2", entity.getHslded2());
        values.put("hsldsd1", entity.getHsldsd1());
        values.put("hsldsd2", entity.getHsldsd2());
        values.put("pjhsldyd", entity.getPjhsldyd());
        values.put("pjhslded", entity.getPjhslded());
        values.put("pjhsldsd", entity.getPjhsldsd());
        values.put("wl", entity.getWl());
        values.put("wp", entity.getWp());
        values.put("ip", entity.getIp());
        values.put("il", entity.getIl());
        values.put("bznr", entity.getBznr());
        values.put("checkStatus", entity.getCheckStatus());
        values.put("checkReason", entity.getCheckReason());
        values.put("snwd", entity.getSnwd());
        values.put("snsd", entity.getSnsd());
        values.put("projectId", entity.getProjectId());
        values.put("recordId", entity.getRecordId());
        values.put("userId", entity.getUserId());
        values.put("createTime", entity.getCreateTime());
        values.put("updateTime", entity.getUpdateTime());
        values.put("deleteFlag", entity.getDeleteFlag());
        values.put("isUpdate", entity.getIsUpdate());//修改状态 为0将上传数据

        values.put("webId", entity.getWebId());

        values.put("type", entity.getType());
        return values;
    }

    /**
     * List<JxWaterRatioEntity>存储到数据库
     */
    public void addEntity(List<JxWaterRatioEntity> entities) {
        // Each element goes through the single-entity overload, so each gets its own handle,
        // transaction and close. A failure part way leaves earlier elements stored. Null or empty
        // input does nothing.
        if (entities != null && entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                addEntity(entities.get(i));
            }
        }
    }

    /**
     * Same loop on the caller's handle: rows are inserted without ids written back or attachments.
     * Null or empty input does nothing.
     */
    public void addEntity(List<JxWaterRatioEntity> entities, SQLiteDatabase db) {
        if (entities != null && entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                addEntity(entities.get(i), db);
            }
        }
    }

    /**
     * Makes the stored rows for one appCheckId and type match the given list. The handle is stored
     * in the field first because comparisonEntity and deleteEntity use this.db; then the current
     * rows are loaded and both lists go to comparisonEntity.
     */
    public void updateEntity(List<JxWaterRatioEntity> entities, SQLiteDatabase db, int appCheckId, int type) {
        this.db = db;
        //查询数据库
        List<JxWaterRatioEntity> entitiesOld = getEntityByIdAndType1(appCheckId, type, this.db);
        comparisonEntity(entitiesOld, entities);
    }

    /**
     * 修改集合删除状态
     */
    public void updateEntityDeleteFlag(List<JxWaterRatioEntity> entities, SQLiteDatabase db, int DeleteFlag) {
        // Applies the flag to each element through the single-entity overload below; null or empty
        // input does nothing.
        if (entities != null && entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                updateEntityDeleteFlag(entities.get(i), db, DeleteFlag);
            }
        }
    }

    /**
     * 修改删除状态
     */
    public void updateEntityDeleteFlag(JxWaterRatioEntity entity, SQLiteDatabase db, int DeleteFlag) {
        // The flag is set on the entity and then the whole row is rewritten from it, so every
        // other mapped column also takes the entity's current values and checkId becomes 0.
        entity.setDeleteFlag(DeleteFlag);
        ContentValues values = addContentValues(entity);
        db.update(DBHelper.TABLE_JXWATERRATIO, values, "id=?", new String[]{String.valueOf(entity.getId())});
    }

    /**
     * 根据id查询对象
     */
    public JxWaterRatioEntity getEntityById(String id) {
        // Loads one row by primary key on a helper-opened handle and returns null when no row
        // matches. The empty column array asks the query for all columns, which setEntity needs
        // because it reads every column by name.
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_JXWATERRATIO, new String[]{}, "id=? ", new String[]{id}, null, null, null, null);
        JxWaterRatioEntity entity = null;
        if (cursor.moveToFirst()) {
            entity = setEntity(cursor);
        }
        cursor.close();
        db.close();
        return entity;
    }

    /**
     * Same lookup on the caller's handle, which stays open. This overload takes an int id, unlike
     * the String one; the one-int overload further down counts rows instead.
     */
    public JxWaterRatioEntity getEntityById(int id, SQLiteDatabase db) {
        Cursor cursor = db.query(DBHelper.TABLE_JXWATERRATIO, new String[]{}, "id=? ", new String[]{String.valueOf(id)}, null, null, null, null);
        JxWaterRatioEntity entity = null;
        if (cursor.moveToFirst()) {
            entity = setEntity(cursor);
        }
        cursor.close();
        return entity;

    }

    //比较集合
    private void comparisonEntity(List<JxWaterRatioEntity> entitiesOld, List<JxWaterRatioEntity> entitiesAll) {
        // Entities with id 0 have never been stored and are inserted right away through this.db.
        // Entities with a nonzero id are collected here as the ones to keep. Kept entities are not
        // updated, only matched by id against the stored rows.
        List<JxWaterRatioEntity> newEntity = new ArrayList<>();

        if (entitiesAll != null && entitiesAll.size() > 0) {
            for (int i = 0; i < entitiesAll.size(); i++) {
                if (entitiesAll.get(i).getId() != 0) {
                    newEntity.add(entitiesAll.get(i));
                } else {
                    addEntity(entitiesAll.get(i), db);
                }
            }
        }
        //将相同的删除
        List<JxWaterRatioEntity> removeList = new ArrayList();
        // An old row is marked when any kept entity has the same id; duplicate ids just mark it
        // more than once. Example: stored ids 3, 5, 7 and incoming ids 0, 5, 7 insert one new row,
        // mark 5 and 7, and leave 3 for deletion.
        if (entitiesOld != null && entitiesOld.size() > 0) {
            for (int i = 0; i < entitiesOld.size(); i++) {
                JxWaterRatioEntity old = entitiesOld.get(i);
                for (int j = 0; j < newEntity.size(); j++) {
                    if (old.getId() == newEntity.get(j).getId()) {
                        removeList.add(old);
                    }
                }
            }
        }
        if (removeList.size() > 0) {
            entitiesOld.removeAll(removeList);
        }
        //删除不相同的
        if (entitiesOld != null && entitiesOld.size() > 0) {
            System.out.println("entitiesOld.size()>0");
            // Every stored row that was not matched is hard-deleted by id through this.db; in the
            // example above that is row 3.
            for (int i = 0; i < entitiesOld.size(); i++) {
                deleteEntity(entitiesOld.get(i).getId());

            }
        }
    }

    /**
     * 删除对象根据id
     */
    public void deleteEntity(int id) {
        // Physical delete, not a deleteFlag change. It uses the field db, so an earlier call must
        // have stored a handle that is still open.
        db.delete(DBHelper.TABLE_JXWATERRATIO, "id=?", new String[]{String.valueOf(id)});
    }

    /**
     * 删除集合
     */
    public void deleteList(List<JxWaterRatioEntity> list) {
        // Hard-deletes each element by id through the field db, with the same precondition as
        // deleteEntity.
        for (int i = 0; i < list.size(); i++) {
            deleteEntity(list.get(i).getId());
        }
    }

    /**
     * 通过appWaterCheckId和type查询
     */
    public List<JxWaterRatioEntity> getEntityByIdAndType(int appWaterCheckId, int type) {
        // Opens a handle, loads all rows for the appCheckId and type whatever their deleteFlag,
        // and closes it.
        db = helper.getReadableDatabase();
        List<JxWaterRatioEntity> entityList = getEntityByIdAndType1(appWaterCheckId, type, db);
        db.close();
        return entityList;
    }


    /**
     * 通过appWaterCheckId查询
     */
    public List<JxWaterRatioEntity> getEntityByIdAndType(int appWaterCheckId) {
        // Same as above but matches appCheckId only, so rows of every type are returned.
        db = helper.getReadableDatabase();
        List<JxWaterRatioEntity> entityList = getEntityByIdAndType1(appWaterCheckId, db);
        db.close();
        return entityList;
    }

    /**
     * Caller-handle version; the handle is neither stored in the field nor closed.
     */
    public List<JxWaterRatioEntity> getEntityByIdAndType(int appWaterCheckId, int type, SQLiteDatabase db) {
        return getEntityByIdAndType1(appWaterCheckId, type, db);
    }

    /**
     * Reads every row for the appCheckId into a list. The list is empty when nothing matches and
     * null only if the query returned no cursor. The cursor is closed here, but the handle is not.
     */
    private List<JxWaterRatioEntity> getEntityByIdAndType1(int appWaterCheckId, SQLiteDatabase db) {
        List<JxWaterRatioEntity> entityList = null;
        Cursor cursor = db.query(DBHelper.TABLE_JXWATERRATIO, new String[]{}, "appCheckId=? ",
                new String[]{String.valueOf(appWaterCheckId)}, null, null, null,
                null);
        if (cursor != null) {
            entityList = new ArrayList<JxWaterRatioEntity>();
            while (cursor.moveToNext()) {
                JxWaterRatioEntity entity = setEntity(cursor);
                entityList.add(entity);
            }
            cursor.close();
        }
        return entityList;
    }

    /**
     * Same as the appCheckId-only query with type added to the filter; both values are bound as
     * strings.
     */
    private List<JxWaterRatioEntity> getEntityByIdAndType1(int appWaterCheckId, int type, SQLiteDatabase db) {
        List<JxWaterRatioEntity> entityList = null;
        Cursor cursor = db.query(DBHelper.TABLE_JXWATERRATIO, new String[]{}, "appCheckId=? and type=? ",
                new String[]{String.valueOf(appWaterCheckId), String.valueOf(type)}, null, null, null,
                null);
        if (cursor != null) {
            entityList = new ArrayList<JxWaterRatioEntity>();
            while (cursor.moveToNext()) {
                JxWaterRatioEntity entity = setEntity(cursor);
                entityList.add(entity);
            }
            cursor.close();
        }
        return entityList;
    }

    /**
     * Runs the appCheckId and type query on the field db rather than a parameter, so it needs a
     * stored open handle. Results and null handling match getEntityByIdAndType1.
     */
    private List<JxWaterRatioEntity> getdeleteEntityByIdAndType1(int appWaterCheckId, int type) {
        List<JxWaterRatioEntity> entityList = null;
        Cursor cursor = db.query(DBHelper.TABLE_JXWATERRATIO, new String[]{}, "appCheckId=? and type=?",
                new String[]{String.valueOf(appWaterCheckId), String.valueOf(type)}, null, null, null,
                null);
        if (cursor != null) {
            entityList = new ArrayList<JxWaterRatioEntity>();
            while (cursor.moveToNext()) {
                JxWaterRatioEntity entity = setEntity(cursor);
                entityList.add(entity);
            }
            cursor.close();
        }
        return entityList;
    }

    /**
     * 根据userId查询未删除且isUpdate为0的记录
     */
    public List<JxWaterRatioEntity> getEntityListByUserId2(int userId) {
        // Non-deleted rows of one user whose isUpdate is 0, the state the isUpdate comment marks
        // for upload. The list is created before the cursor check, so the result is never null and
        // is empty when nothing matches.
        List<JxWaterRatioEntity> entityList = null;
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_JXWATERRATIO,
                new String[]{}, "userId=? and deleteFlag=0"
                        + " and isUpdate=0",
                new String[]{userId + ""}, null, null,
                null, null);
        entityList = new ArrayList<JxWaterRatioEntity>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                JxWaterRatioEntity entity = setEntity(cursor);
                entityList.add(entity);
            }
            cursor.close();
        }
        db.close();
        return entityList;
    }

    /**
     * 查询上传记录
     */
    public int getEntityCountByUserId(int userId) {
        int entityCounts = 0;

        db = helper.getReadableDatabase();

        // Counts the same rows that getEntityListByUserId2 returns: one user, isUpdate 0 and
        // deleteFlag 0. It returns 0 when the cursor is missing or has no row.
        String sql = "select count(*) from " + DBHelper.TABLE_JXWATERRATIO + " where userId=? and isUpdate=0 and deleteFlag=0";
        String[] paras = {userId + ""};
        Cursor cursor = db.rawQuery(sql, paras);
        if (cursor != null && cursor.moveToFirst()) {
            entityCounts = cursor.getInt(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return entityCounts;
    }

    /**
     * 根据userId和projectId查询记录
     */
    public List<JxWaterRatioEntity> getEntityByUserIdAndProjectId(int userId, int projectId) {
        List<JxWaterRatioEntity> userEntityList = null;

        db = helper.getReadableDatabase();

        // Rows of one user in one project that are not deleted, whatever their isUpdate; select *
        // supplies all the columns setEntity reads. The list is empty when nothing matches.
        String sql = "select * from " + DBHelper.TABLE_JXWATERRATIO + " where userId=? and projectId=? and deleteFlag=0";
        String[] paras = {userId + "", projectId + ""};
        Cursor cursor = db.rawQuery(sql, paras);
        if (cursor != null) {
            userEntityList = new ArrayList<JxWaterRatioEntity>();
            while (cursor.moveToNext()) {
                JxWaterRatioEntity entity = setEntity(cursor);
                userEntityList.add(entity);
            }
            cursor.close();
        }
        db.close();
        return userEntityList;
    }


    /**
     * 修改数据库
     */
    public int updateEntity(JxWaterRatioEntity entity) {
        // Rewrites one row by id, and its attachments, in a single transaction on a helper-opened
        // handle. The handle stays open and stored in the field db. The method returns 0 whatever
        // number of rows the update touched.
        db = helper.getReadableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = addContentValues(entity);

            db.update(DBHelper.TABLE_JXWATERRATIO, values, "id=?",
                    new String[]{String.valueOf(entity.getId())});
            // With no file list, the stored attachments are left as they are.
            if (entity != null && entity.getFiles() != null) {
                DBAccessory dbAccessory = new DBAccessory(helper);
                // Attachments are updated on the same handle, keyed by the entity id and its type.
                dbAccessory.updataAccessory(entity.getFiles(), db, entity.getId(), Commons.Test_TYPE[3]);
            }
            // Without this mark, endTransaction rolls back the row update and any attachment
            // writes made on this handle.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return 0;
    }

    /**
     * Rewrites one row on the caller's handle and returns the number of rows updated, which is 0
     * when no row has the entity's id. The handle is also stored in the field db.
     */
    public int updateEntity(JxWaterRatioEntity entity, SQLiteDatabase db) {
        this.db = db;
        ContentValues values = addContentValues(entity);

        return db.update(DBHelper.TABLE_JXWATERRATIO, values, "id=?",
                new String[]{String.valueOf(entity.getId())});

    }

    /**
     * Rewrites each entity's row on the caller's handle with all mapped columns. Whatever fields
     * the caller changed are saved, along with checkId reset to 0.
     */
    public void updateEntityListServerId(List<JxWaterRatioEntity> entityList, SQLiteDatabase db) {
        this.db = db;
        for (int i = 0; i < entityList.size(); i++) {
            ContentValues values = addContentValues(entityList.get(i));

            db.update(DBHelper.TABLE_JXWATERRATIO, values, "id=?",
                    new String[]{String.valueOf(entityList.get(i).getId())});
        }


    }

    /**
     * Single-entity form of the loop above, with no return value.
     */
    public void updateEntityServerId(JxWaterRatioEntity entity, SQLiteDatabase db) {
        this.db = db;
        ContentValues values = addContentValues(entity);

        db.update(DBHelper.TABLE_JXWATERRATIO, values, "id=?",
                new String[]{String.valueOf(entity.getId())});
    }

    /**
     * 查询用户未删除的记录数
     */
    public int getEntityById(int userId) {
        // Although it shares a name with the id lookups, this int overload counts the user's
        // non-deleted rows whatever their isUpdate. It returns 0 when the cursor is missing or
        // empty.
        int entityCounts = 0;
        db = helper.getReadableDatabase();


        String sql = "select count(*) from " + DBHelper.TABLE_JXWATERRATIO + " where userId=? and deleteFlag=0";
        String[] paras = {userId + ""};
        Cursor cursor = db.rawQuery(sql, paras);
        if (cursor != null && cursor.moveToFirst()) {
            entityCounts = cursor.getInt(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return entityCounts;
    }

    //根据用户id和项目id查询记录数
    public int getEntityById(int userId, int projectId) {
        // Count of the user's non-deleted rows in one project, the same rows
        // getEntityByUserIdAndProjectId returns.
        int entityCounts = 0;
        db = helper.getReadableDatabase();


        String sql = "select count(*) from " + DBHelper.TABLE_JXWATERRATIO + " where userId=? and projectId=? and deleteFlag=0";
        String[] paras = {userId + "", projectId + ""};
        Cursor cursor = db.rawQuery(sql, paras);
        if (cursor != null && cursor.moveToFirst()) {
            entityCounts = cursor.getInt(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return entityCounts;
    }

    /**
     * 设置对象内容
     */
    private JxWaterRatioEntity setEntity(Cursor cursor) {
        // Builds an entity from the cursor's current row by column name, so the cursor must
        // include every column read here; a missing name gives index -1. Integer columns are read
        // with getInt or getLong to match the entity's setters. appId is filled here although
        // addContentValues never writes it.
        JxWaterRatioEntity entity = new JxWaterRatioEntity();
        entity.setId(cursor.getInt(cursor.getColumnIndex("id")));
        entity.setCheckId(cursor.getLong(cursor.getColumnIndex("checkId")));
        entity.setAppCheckId(cursor.getLong(cursor.getColumnIndex("appCheckId")));
        entity.setCompanyId(cursor.getLong(cursor.getColumnIndex("companyId")));
        entity.setSybh(cursor.getString(cursor.getColumnIndex("sybh")));
        entity.setYqbh(cursor.getString(cursor.getColumnIndex("yqbh")));
        entity.setYqsyqzt(cursor.getInt(cursor.getColumnIndex("yqsyqzt")));
        entity.setYqsyhzt(cursor.getInt(cursor.getColumnIndex("yqsyhzt")));
        entity.setHxwd(cursor.getString(cursor.getColumnIndex("hxwd")));
        entity.setSyr(cursor.getString(cursor.getColumnIndex("syr")));
        entity.setJlr(cursor.getLong(cursor.getColumnIndex("jlr")));
        entity.setJlrName(cursor.getString(cursor.getColumnIndex("jlrName")));
        entity.setJdr(cursor.getLong(cursor.getColumnIndex("jdr")));
        entity.setJdrName(cursor.getString(cursor.getColumnIndex("jdrName")));
        entity.setHj(cursor.getString(cursor.getColumnIndex("hj")));
        entity.setSyrq(cursor.getString(cursor.getColumnIndex("syrq")));
        entity.setYzxcsddyd1(cursor.getString(cursor.getColumnIndex("yzxcsddyd1")));
        entity.setYzxcsddyd2(cursor.getString(cursor.getColumnIndex("yzxcsddyd2")));
        entity.setYzxcsdded1(cursor.getString(cursor.getColumnIndex("yzxcsdded1")));
        entity.setYzxcsdded2(cursor.getString(cursor.getColumnIndex("yzxcsdded2")));
        entity.setYzxcsddsd1(cursor.getString(cursor.getColumnIndex("yzxcsddsd1")));
        entity.setYzxcsddsd2(cursor.getString(cursor.getColumnIndex("yzxcsddsd2")));
        entity.setPjxcsddyd(cursor.getString(cursor.getColumnIndex("pjxcsddyd")));
        entity.setPjxcsdded(cursor.getString(cursor.getColumnIndex("pjxcsdded")));
        entity.setPjxcsddsd(cursor.getString(cursor.getColumnIndex("pjxcsddsd")));
        entity.setHhdyd1(cursor.getString(cursor.getColumnIndex("hhdyd1")));
        entity.setHhdyd2(cursor.getString(cursor.getColumnIndex("hhdyd2")));
        entity.setHhded1(cursor.getString(cursor.getColumnIndex("hhded1")));
        entity.setHhded2(cursor.getString(cursor.getColumnIndex("hhded2")));
        entity.setHhdsd1(cursor.getString(cursor.getColumnIndex("hhdsd1")));
        entity.setHhdsd2(cursor.getString(cursor.getColumnIndex("hhdsd2")));
        entity.setStzldyd1(cursor.getString(cursor.getColumnIndex("stzldyd1")));
        entity.setStzldyd2(cursor.getString(cursor.getColumnIndex("stzldyd2")));
        entity.setStzlded1(cursor.getString(cursor.getColumnIndex("stzlded1")));
        entity.setStzlded2(cursor.getString(cursor.getColumnIndex("stzlded2")));
        entity.setStzldsd1(cursor.getString(cursor.getColumnIndex("stzldsd1")));
        entity.setStzldsd2(cursor.getString(cursor.getColumnIndex("stzldsd2")));
        entity.setGtzldyd1(cursor.getString(cursor.getColumnIndex("gtzldyd1")));
        entity.setGtzldyd2(cursor.getString(cursor.getColumnIndex("gtzldyd2")));
        entity.setGtzlded1(cursor.getString(cursor.getColumnIndex("gtzlded1")));
        entity.setGtzlded2(cursor.getString(cursor.getColumnIndex("gtzlded2")));
        entity.setGtzldsd1(cursor.getString(cursor.getColumnIndex("gtzldsd1")));
        entity.setGtzldsd2(cursor.getString(cursor.getColumnIndex("gtzldsd2")));
        entity.setHsldyd1(cursor.getString(cursor.getColumnIndex("hsldyd1")));
        entity.setHsldyd2(cursor.getString(cursor.getColumnIndex("hsldyd2")));
        entity.setHslded1(cursor.getString(cursor.getColumnIndex("hslded1")));
        entity.setHslded2(cursor.getString(cursor.getColumnIndex("hslded2")));
        entity.setHsldsd1(cursor.getString(cursor.getColumnIndex("hsldsd1")));
        entity.setHsldsd2(cursor.getString(cursor.getColumnIndex("hsldsd2")));
        entity.setPjhsldyd(cursor.getString(cursor.getColumnIndex("pjhsldyd")));
        entity.setPjhslded(cursor.getString(cursor.getColumnIndex("pjhslded")));
        entity.setPjhsldsd(cursor.getString(cursor.getColumnIndex("pjhsldsd")));
        entity.setWl(cursor.getString(cursor.getColumnIndex("wl")));
        entity.setWp(cursor.getString(cursor.getColumnIndex("wp")));
        entity.setIp(cursor.getString(cursor.getColumnIndex("ip")));
        entity.setIl(cursor.getString(cursor.getColumnIndex("il")));
        entity.setSnwd(cursor.getString(cursor.getColumnIndex("snwd")));
        entity.setSnsd(cursor.getString(cursor.getColumnIndex("snsd")));
        entity.setBznr(cursor.getString(cursor.getColumnIndex("bznr")));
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
        entity.setType(cursor.getInt(cursor.getColumnIndex("type")));
        return entity;
    }
}
