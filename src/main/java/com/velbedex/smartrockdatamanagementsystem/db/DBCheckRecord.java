/*
 * Stores inspection records in the check-record table and rebuilds them from it, keeping each
 * record's titration, non-titration and attachment child rows in step with the parent. Callers
 * either let a method open the database through the helper (those methods close it again, except
 * updateEntity(object)), or pass in their own SQLiteDatabase, which is then used as is and left
 * open so that it can sit inside a larger transaction the caller controls. addContentValues and
 * getEntity are the single mapping between entity properties and columns, shared by every insert,
 * update and query. Queries filter out rows whose deleteFlag is not 0, apart from
 * getNotUpdateEntityList, and some of them narrow to type 5 or type 7 or to rows with isUpdate=0.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import com.velbedex.smartrockdatamanagementsystem.common.Commons;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.entity.CheckRecordEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.TitrationEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.UnTitrationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测记录表CRUD
 *
 * @Package com.velbedex.smartrockdatamanagementsystem.db
 */
public class DBCheckRecord {

    /**
     * Supplies every connection opened here and is handed to each child-table helper created
     * below.
     */
    private DBHelper helper;
    /**
     * Holds the connection used by the most recent call, whether opened here or passed in; every
     * public method that touches the database reassigns it first, so it carries nothing from one
     * call to the next.
     */
    private SQLiteDatabase db;

    public DBCheckRecord(DBHelper helper) {
        this.helper = helper;
    }

    /**
     * 添加
     */
    public void addEntity(CheckRecordEntity object) {
        // Returns a writable connection once the database can be written to, which is what lets
        // the insert below succeed.
        db = helper.getReadableDatabase();
        // The parent insert and the child-row work run inside one transaction; if anything throws
        // before setTransactionSuccessful, endTransaction in the finally block rolls back the
        // parent row too.
        db.beginTransaction();
        try {
            ContentValues values = addContentValues(object);
            // SQLite assigns the row id because addContentValues puts no "id" column; insert
            // returns -1 instead of throwing when the row cannot be written.
            long id = db.insert(DBHelper.TABLE_CHECK_RECORD, null, values);
            // The long row id is narrowed to int, so the entity's id matches what
            // getRecoedById(int) later binds.
            object.setId((int) id);

            List<TitrationEntity> titrationEntityList = object.getTitrations();
            DBTitration db_Titration = new DBTitration(helper);
            if (titrationEntityList != null && titrationEntityList.size() > 0) {
                for (int j = 0; j < titrationEntityList.size(); j++) {
                    // Each child row gets the new parent id as its foreign key before it is saved,
                    // so the titration rows can be found later by this record's id.
                    titrationEntityList.get(j).setAppWaterCheckId(id);
                }
                db_Titration.addTitrationEntity(titrationEntityList);
            }

            List<UnTitrationEntity> unTitrationList = object.getUnTitrations();
            DBUnTitration db_unTitration = new DBUnTitration(helper);
            if (unTitrationList != null && unTitrationList.size() > 0) {
                for (int i = 0; i < unTitrationList.size(); i++) {
                    // Same foreign-key stamping for the non-titration rows, done before they are
                    // inserted.
                    unTitrationList.get(i).setAppWaterCheckId(id);
                }
                db_unTitration.addEntity(unTitrationList);
            }
            if (object != null && object.getFiles() != null && object.getFiles().size() > 0) {
                for (int k = 0; k < object.getFiles().size(); k++) {
                    // Attachments are tied to the parent through their father id, set here from
                    // the newly assigned row id.
                    object.getFiles().get(k).setFatherId((int) id);
                }
            }
            DBAccessory db_accessory = new DBAccessory(helper);
            if (object != null && object.getFiles() != null) {
                // Called even when the attachment list is empty, as long as it is not null.
                db_accessory.addAccessory(object.getFiles());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // Closed only after the transaction has ended; calling close inside it would leave the
        // transaction unfinished.
        db.close();

    }

    // 添加数据
    private ContentValues addContentValues(CheckRecordEntity object) {
        // Builds the column set for both insert and update, leaving out "id", so an update never
        // changes a record's key. Each column name here must match the one getEntity reads, or a
        // value written will not come back.
        ContentValues values = new ContentValues();
        values.put("type", object.getType());
        values.put("checkCode", object.getCheckCode());
        values.put("sybh", object.getSybh());

        values.put("syrq", object.getSyrq());
        values.put("point", object.getPoint());
        values.put("qysd", object.getQysd());

        values.put("qysdjs", object.getQysdjs());
        values.put("syr", object.getSyr());
        values.put("yqsyqzt", object.getYqsyqzt());

        values.put("yqsyhzt", object.getYqsyhzt());
        values.put("checkStatus", object.getCheckStatus());
        values.put("checkReason", object.getCheckReason());

        values.put("jgfx", object.getJgfx());
        values.put("syhj", object.getSyhj());
        values.put("syms", object.getSyms());

        values.put("projectName", object.getProjectName());
        values.put("projectCode", object.getProjectCode());
        values.put("projectId", object.getProjectId());

        values.put("recordId", object.getRecordId());
        values.put("userId", object.getUserId());
        values.put("createTime", object.getCreateTime());

        values.put("updateTime", object.getUpdateTime());
        values.put("deleteFlag", object.getDeleteFlag());
        values.put("isUpdate", object.getIsUpdate());

        values.put("webId", object.getWebId());
        values.put("appId", object.getAppId());
        values.put("ys", object.getYs());
        values.put("lx", object.getLx());
        values.put("tmd", object.getTmd());
        values.put("jlr", object.getJlr());
        values.put("jlrName", object.getJlrName());
        values.put("jdr", object.getJdr());
        values.put("jdrName", object.getJdrName());

        values.put("snwd", object.getSnwd());
        values.put("snsd", object.getSnsd());

        values.put("qtl", object.getQtl());
        values.put("jsl", object.getJsl());
        values.put("hsl", object.getHsl());
        values.put("zsxs", object.getZsxs());
        return values;
    }

    /**
     * 条件查询 编号查询
     */
    public CheckRecordEntity getRecoedById(int id) {

        // An empty column array makes the Android query builder select "*", so every column is
        // available to getEntity.
        db = helper.getReadableDatabase();
        // Only a row that has not been soft-deleted matches; for an unknown id or a deleted row
        // the method returns null.
        Cursor cursor = db.query(DBHelper.TABLE_CHECK_RECORD, new String[]{}, "id=? and deleteFlag=0",
                new String[]{id + ""}, null, null, null, null);
        CheckRecordEntity object = null;
        if (cursor.moveToFirst()) {
            // Children are loaded only on this path, from the same id that addEntity stamped on
            // them, so the returned record comes with both child lists filled in.
            object = getEntity(cursor);
            if (object != null) {
                DBTitration db_titration = new DBTitration(helper);
                List<TitrationEntity> titrationList = db_titration.getTitrationEntityByIdAndType(object.getId());
                // A null child list leaves the entity's own list as it was instead of replacing it
                // with null.
                if (titrationList != null) object.setTitrations(titrationList);
                DBUnTitration db_untitration = new DBUnTitration(helper);
                List<UnTitrationEntity> unTitrationList = db_untitration.getEntityIdAndType(object.getId());
                if (unTitrationList != null) object.setUnTitrations(unTitrationList);

            }
        }
        cursor.close();
        db.close();
        return object;
    }


    /**
     * 条件查询ById，使用传入的数据库
     */
    public CheckRecordEntity getRecoedById(int id, SQLiteDatabase db) {
        // Works on the caller's connection: it neither closes it nor loads child rows, so the
        // result has only the parent's columns.
        this.db = db;
        Cursor cursor = db.query(DBHelper.TABLE_CHECK_RECORD, new String[]{}, "id=? and deleteFlag=0",
                new String[]{id + ""}, null, null, null, null);
        CheckRecordEntity object = null;
        if (cursor.moveToFirst()) {
            object = getEntity(cursor);
        }
        cursor.close();
        return object;
    }


    /**
     * 条件查询ById（type=5），使用传入的数据库
     */
    public CheckRecordEntity getTWRecoedById(int id, SQLiteDatabase db) {
        this.db = db;
        // Same as the previous lookup but also requires type 5, so a live row of another type
        // yields null.
        Cursor cursor = db.query(DBHelper.TABLE_CHECK_RECORD, new String[]{}, "id=? and deleteFlag=0 and type=5",
                new String[]{id + ""}, null, null, null, null);
        CheckRecordEntity object = null;
        if (cursor.moveToFirst()) {
            object = getEntity(cursor);
        }
        cursor.close();
        return object;
    }

    /**
     * 条件查询ById（type=7），使用传入的数据库
     */
    public CheckRecordEntity getSZRecoedById(int id, SQLiteDatabase db) {
        this.db = db;
        // Same lookup restricted to type 7 rows.
        Cursor cursor = db.query(DBHelper.TABLE_CHECK_RECORD, new String[]{}, "id=? and deleteFlag=0 and type=7",
                new String[]{id + ""}, null, null, null, null);
        CheckRecordEntity object = null;
        if (cursor.moveToFirst()) {
            object = getEntity(cursor);
        }
        cursor.close();
        return object;
    }

    /**
     * 将查询出来的数据转换为实体对象
     *
     * @param cursor 查询结果
     * @return 返回实体对象
     */
    private CheckRecordEntity getEntity(Cursor cursor) {
        // Expects the cursor to sit on a row already; callers move it first with moveToFirst or
        // moveToNext.
        CheckRecordEntity object = new CheckRecordEntity();
        // Columns are located by name, so the column order of the query does not matter, but a
        // name missing from the table gives index -1 and the read fails.
        object.setId(cursor.getInt(cursor.getColumnIndex("id")));
        object.setType(cursor.getInt((cursor.getColumnIndex("type"))));
        object.setCheckCode(cursor.getString(cursor.getColumnIndex("checkCode")));
        object.setSybh(cursor.getString(cursor.getColumnIndex("sybh")));

        object.setSyrq(cursor.getString(cursor.getColumnIndex("syrq")));
        object.setPoint(cursor.getString(cursor.getColumnIndex("point")));
        object.setQysd(cursor.getString(cursor.getColumnIndex("qysd")));

        object.setQysdjs(cursor.getString(cursor.getColumnIndex("qysdjs")));
        object.setSyr(cursor.getString(cursor.getColumnIndex("syr")));
        object.setYqsyqzt(cursor.getInt(cursor.getColumnIndex("yqsyqzt")));

        object.setYqsyhzt(cursor.getInt(cursor.getColumnIndex("yqsyhzt")));
        object.setCheckStatus(cursor.getInt(cursor.getColumnIndex("checkStatus")));
        object.setCheckReason(cursor.getString(cursor.getColumnIndex("checkReason")));

        object.setJgfx(cursor.getString(cursor.getColumnIndex("jgfx")));
        object.setSyhj(cursor.getString(cursor.getColumnIndex("syhj")));
        object.setSyms(cursor.getString(cursor.getColumnIndex("syms")));

        object.setProjectName(cursor.getString(cursor.getColumnIndex("projectName")));
        object.setProjectCode(cursor.getString(cursor.getColumnIndex("projectCode")));
        object.setProjectId(cursor.getInt(cursor.getColumnIndex("projectId")));

        object.setRecordId(cursor.getInt(cursor.getColumnIndex("recordId")));
        object.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        object.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));

        object.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
        object.setDeleteFlag(cursor.getInt(cursor.getColumnIndex("deleteFlag")));
        object.setIsUpdate(cursor.getInt(cursor.getColumnIndex("isUpdate")));

        // webId and appId are read as long, unlike the int ids above, to match the long values the
        // entity stores.
        object.setWebId(cursor.getLong(cursor.getColumnIndex("webId")));
        object.setAppId(cursor.getLong(cursor.getColumnIndex("appId")));

        object.setSnwd(cursor.getString(cursor.getColumnIndex("snwd")));
        object.setSnsd(cursor.getString(cursor.getColumnIndex("snsd")));

        object.setYs(cursor.getString(cursor.getColumnIndex("ys")));
        object.setLx(cursor.getString(cursor.getColumnIndex("lx")));
        object.setTmd(cursor.getString(cursor.getColumnIndex("tmd")));
        // jlr and jdr are also read as long, while their names are read as text.
        object.setJlr(cursor.getLong(cursor.getColumnIndex("jlr")));
        object.setJlrName(cursor.getString(cursor.getColumnIndex("jlrName")));
        object.setJdr(cursor.getLong(cursor.getColumnIndex("jdr")));
        object.setJdrName(cursor.getString(cursor.getColumnIndex("jdrName")));

        object.setQtl(cursor.getString(cursor.getColumnIndex("qtl")));
        object.setJsl(cursor.getString(cursor.getColumnIndex("jsl")));
        object.setHsl(cursor.getString(cursor.getColumnIndex("hsl")));
        object.setZsxs(cursor.getString(cursor.getColumnIndex("zsxs")));
        return object;
    }

    /**
     * 根据用户编号、工程编号查询所有
     */
    public List<CheckRecordEntity> getEntityListByUserId(int userId, int projectId) {
        // Matches both user and project, skipping soft-deleted rows; no rows gives an empty list,
        // never null.
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_CHECK_RECORD, new String[]{}, "userId=? and projectId=? and deleteFlag=0",
                new String[]{userId + "", projectId + ""}, null, null, null, null);
        List<CheckRecordEntity> list = new ArrayList<CheckRecordEntity>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(getEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    /**
     * 根据用户编号查询所有
     */
    public List<CheckRecordEntity> getEntityListByUserId(int userId) {
        // Same as the two-argument version without the project condition.
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_CHECK_RECORD, new String[]{}, "userId=? and deleteFlag=0",
                new String[]{userId + ""}, null, null, null, null);
        List<CheckRecordEntity> list = new ArrayList<CheckRecordEntity>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(getEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    /**
     * 根据用户编号查询所有未上传数据
     */
    public List<CheckRecordEntity> getEntityListByUserId2(int userId) {
        // isUpdate=0 picks records that have not been synced to the server yet, still skipping
        // soft-deleted ones.
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_CHECK_RECORD, new String[]{}, "userId=? and isUpdate=0 and deleteFlag=0",
                new String[]{userId + ""}, null, null, null, null);
        List<CheckRecordEntity> list = new ArrayList<CheckRecordEntity>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(getEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return list;
    }


    /**
     * 根据用户编号查询所有未上传数据(type=7)
     */
    public List<CheckRecordEntity> getSZEntityListByUserId2(int userId) {
        db = helper.getReadableDatabase();
        // Unsynced, undeleted type 7 rows only; unlike the plain list queries, each row also has
        // its children loaded.
        Cursor cursor = db.query(DBHelper.TABLE_CHECK_RECORD, new String[]{}, "userId=? and isUpdate=0 and deleteFlag=0 and type=7",
                new String[]{userId + ""}, null, null, null, null);
        List<CheckRecordEntity> list = new ArrayList<CheckRecordEntity>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                CheckRecordEntity object = getEntity(cursor);
                if (object != null) {
                    // A new pair of child helpers is made and queried for every row, so a result
                    // of n records runs 2n extra child lookups.
                    DBTitration db_titration = new DBTitration(helper);
                    List<TitrationEntity> titrationList = db_titration.getTitrationEntityByIdAndType(object.getId());
                    if (titrationList != null) object.setTitrations(titrationList);
                    DBUnTitration db_untitration = new DBUnTitration(helper);
                    List<UnTitrationEntity> unTitrationList = db_untitration.getEntityIdAndType(object.getId());
                    if (unTitrationList != null) object.setUnTitrations(unTitrationList);
                }

                // The record is added even if a child lookup returned null, in which case that
                // child list is left unset.
                list.add(object);
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    /**
     * 根据用户编号查询所有未上传数据(type=5)
     */
    public List<CheckRecordEntity> getTWEntityListByUserId2(int userId) {
        db = helper.getReadableDatabase();
        // Same as the type 7 method, restricted to type 5 rows.
        Cursor cursor = db.query(DBHelper.TABLE_CHECK_RECORD, new String[]{}, "userId=? and isUpdate=0 and deleteFlag=0 and type=5",
                new String[]{userId + ""}, null, null, null, null);
        List<CheckRecordEntity> list = new ArrayList<CheckRecordEntity>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                CheckRecordEntity object = getEntity(cursor);
                if (object != null) {
                    DBTitration db_titration = new DBTitration(helper);
                    List<TitrationEntity> titrationList = db_titration.getTitrationEntityByIdAndType(object.getId());
                    if (titrationList != null) object.setTitrations(titrationList);
                    DBUnTitration db_untitration = new DBUnTitration(helper);
                    List<UnTitrationEntity> unTitrationList = db_untitration.getEntityIdAndType(object.getId());
                    if (unTitrationList != null) object.setUnTitrations(unTitrationList);
                }

                list.add(object);
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    /**
     * 根据用户编号，审核状态查询所有
     */
    public List<CheckRecordEntity> getEntityListByUserIdAndCheckStatus(int userId, int checkStatus) {
        db = helper.getReadableDatabase();
        // Filters by user and check status, with deleted rows excluded; this loads no children.
        Cursor cursor = db.query(DBHelper.TABLE_CHECK_RECORD, new String[]{}, "userId=? and checkStatus=? and deleteFlag=0",
                new String[]{userId + "", checkStatus + ""}, null, null, null, null);
        List<CheckRecordEntity> list = new ArrayList<CheckRecordEntity>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(getEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    /**
     * 修改
     */
    public int updateEntity(CheckRecordEntity object) {
        int count;
        // Like addEntity, it gets a writable connection once the database can be written to, but
        // this method does not close it afterwards.
        db = helper.getReadableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = addContentValues(object);
            // The update matches on id only, with no deleteFlag condition, so a soft-deleted row
            // is overwritten as well; count is 0 when no row has that id.
            count = db.update(DBHelper.TABLE_CHECK_RECORD, values, "id=?", new String[]{object.getId() + ""});
            List<TitrationEntity> titrationEntityList = object.getTitrations();
            List<UnTitrationEntity> unTitrationList = object.getUnTitrations();
            if (titrationEntityList != null && titrationEntityList.size() > 0) {
                DBTitration dbTitration = new DBTitration(helper);
                // Child rows are passed to an update on this same connection, so their writes join
                // this transaction.
                dbTitration.updateTitrationEntityListServerId(titrationEntityList, db);
            }
            if (unTitrationList != null && unTitrationList.size() > 0) {
                DBUnTitration db_unTitration = new DBUnTitration(helper);
                db_unTitration.updateEntityListServerId(unTitrationList, db);
            }
            if (object != null && object.getFiles() != null) {
                DBAccessory dbAccessory = new DBAccessory(helper);
                // Accessories are passed along even when the list is empty, together with the
                // parent id and type they belong to (type 7 water quality, else soil corrosion).
                dbAccessory.updataAccessory(object.getFiles(), db, object.getId(),
                        Commons.Test_TYPE[Integer.valueOf(7).equals(object.getType()) ? 4 : 5]);
            }
            // Reached only if every step above ran without throwing; otherwise the whole update,
            // children included, is rolled back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Returns the number of parent rows changed, normally 1 for an existing id or 0 otherwise.
        return count;
    }

    /**
     * 修改集合
     */
    public void updateEntity(List<CheckRecordEntity> list, SQLiteDatabase db) {
        // Opens no transaction of its own; the caller's connection and any transaction on it cover
        // every row written here.
        this.db = db;
        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {
                // Null entries fail this check and are skipped, and every non-null element passes
                // it.
                if (list.get(i) instanceof CheckRecordEntity) {
                    CheckRecordEntity object = list.get(i);
                    ContentValues values = addContentValues(object);
                    // The row count returned by update is discarded, so an id with no matching row
                    // is skipped silently.
                    db.update(DBHelper.TABLE_CHECK_RECORD, values, "id=?", new String[]{object.getId() + ""});
                    List<TitrationEntity> titrationEntityList = object.getTitrations();
                    List<UnTitrationEntity> unTitrationList = object.getUnTitrations();
                    if (titrationEntityList != null && titrationEntityList.size() > 0) {
                        DBTitration dbTitration = new DBTitration(helper);
                        // In this overload the children are passed to the add methods, not the
                        // server-id update that updateEntity(object) uses, with the caller's
                        // connection passed along.
                        dbTitration.addTitrationEntity(titrationEntityList, db);
                    }
                    if (unTitrationList != null && unTitrationList.size() > 0) {
                        DBUnTitration db_unTitration = new DBUnTitration(helper);
                        db_unTitration.addEntity(unTitrationList, db);
                    }
                }
            }


        }

    }

    /**
     * 修改,直接使用SQLiteDatabase 数据库事务处理
     */
    public int updateEntity(CheckRecordEntity object, SQLiteDatabase database) {
        // Same parent update and child handling as the list version, for a single record on the
        // caller's connection, which is left open and outside any transaction started here.
        int count;
        ContentValues values = addContentValues(object);
        // The changed-row count from this update is what the method returns.
        count = database.update(DBHelper.TABLE_CHECK_RECORD, values, "id=?", new String[]{object.getId() + ""});

        List<TitrationEntity> titrationEntityList = object.getTitrations();
        List<UnTitrationEntity> unTitrationList = object.getUnTitrations();
        if (titrationEntityList != null && titrationEntityList.size() > 0) {
            DBTitration dbTitration = new DBTitration(helper);
            dbTitration.addTitrationEntity(titrationEntityList, database);
        }
        if (unTitrationList != null && unTitrationList.size() > 0) {
            DBUnTitration db_unTitration = new DBUnTitration(helper);
            db_unTitration.addEntity(unTitrationList, database);
        }

        // Attachments are not handled in this overload, only the parent row and its two child
        // lists.
        return count;
    }


    /**
     * 查询全部
     */
    public List<CheckRecordEntity> getAllObject() {
        db = helper.getReadableDatabase();
        List<CheckRecordEntity> list = new ArrayList<CheckRecordEntity>();
        // Raw SQL with a fixed condition and no bound arguments; only deleteFlag is checked, so
        // records of every user and project are returned.
        String sql = "SELECT * FROM " + DBHelper.TABLE_CHECK_RECORD + " where deleteFlag=0";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(getEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return list;
    }


    /**
     * 根据用户编号、类型查询总数量
     */
    public int getEntityListCountByUserId(int userId, int type) {
        int count = 0;
        db = helper.getReadableDatabase();
        // The table name is joined into the SQL, while userId and type are bound as arguments.
        String sql = "select count(*) from " + DBHelper.TABLE_CHECK_RECORD + " where userId=? and type=? and deleteFlag=0";
        String[] nameValues = new String[]{userId + "", type + ""};
        Cursor cr = db.rawQuery(sql, nameValues);
        // count(*) always yields exactly one row, so moveToFirst only fails if the query produced
        // no cursor, in which case the count stays 0.
        if (cr != null && cr.moveToFirst()) {
            count = cr.getInt(0);
        }
        if (cr != null) cr.close();
        db.close();
        return count;
    }

    /**
     * 根据用户编号，审核状态查询总数量
     */
    public int getEntityListCountByUserId2(int userId, int checkStatus) {
        int count = 0;
        db = helper.getReadableDatabase();
        // Same counting pattern as above, filtering on check status instead of type.
        String sql = "select count(*) from " + DBHelper.TABLE_CHECK_RECORD + " where userId=? and checkStatus=? and deleteFlag=0";
        String[] nameValues = new String[]{userId + "", checkStatus + ""};
        Cursor cr = db.rawQuery(sql, nameValues);
        if (cr != null && cr.moveToFirst()) {
            count = cr.getInt(0);
        }
        if (cr != null) cr.close();
        db.close();
        return count;
    }

    /**
     * 根据用户编号查询未上传数据总数量
     */
    public int getEntityCountByUserId(int userId) {
        int count = 0;
        db = helper.getReadableDatabase();
        // Counts unsynced (isUpdate=0), undeleted rows for the user across all types; it matches
        // the number of rows getEntityListByUserId2 returns.
        String sql = "select count(*) from " + DBHelper.TABLE_CHECK_RECORD + " where userId=? and isUpdate=0 and deleteFlag=0";
        String[] nameValues = new String[]{userId + ""};
        Cursor cr = db.rawQuery(sql, nameValues);
        if (cr != null && cr.moveToFirst()) {
            count = cr.getInt(0);
        }
        if (cr != null) cr.close();
        db.close();
        return count;
    }


    /**
     * 根据用户编号查询未上传数据总数量(type=7)
     */
    public int getSZEntityCountByUserId(int userId) {
        int count = 0;
        db = helper.getReadableDatabase();
        // Count counterpart of getSZEntityListByUserId2, for type 7 rows.
        String sql = "select count(*) from " + DBHelper.TABLE_CHECK_RECORD + " where userId=? and isUpdate=0 and deleteFlag=0 and type=7";
        String[] nameValues = new String[]{userId + ""};
        Cursor cr = db.rawQuery(sql, nameValues);
        if (cr != null && cr.moveToFirst()) {
            count = cr.getInt(0);
        }
        if (cr != null) cr.close();
        db.close();
        return count;
    }

    /**
     * 根据用户编号查询未上传数据总数量(type=5)
     */
    public int getTWEntityCountByUserId(int userId) {
        int count = 0;
        db = helper.getReadableDatabase();
        // Count counterpart of getTWEntityListByUserId2, for type 5 rows.
        String sql = "select count(*) from " + DBHelper.TABLE_CHECK_RECORD + " where userId=? and isUpdate=0 and deleteFlag=0 and type=5";
        String[] nameValues = new String[]{userId + ""};
        Cursor cr = db.rawQuery(sql, nameValues);
        if (cr != null && cr.moveToFirst()) {
            count = cr.getInt(0);
        }
        if (cr != null) cr.close();
        db.close();
        return count;
    }

    /**
     * 获得未同步到后台的数据
     */

    public List<CheckRecordEntity> getNotUpdateEntityList(int userId, int projectId) {
        db = helper.getReadableDatabase();
        // Unlike the other unsynced queries this has no deleteFlag condition, so rows soft-deleted
        // locally but not yet synced are included too.
        Cursor cursor = db.query(DBHelper.TABLE_CHECK_RECORD, new String[]{}, "userId=? and projectId=? and isUpdate=0", new String[]{String.valueOf(userId), String.valueOf(projectId)},
                null, null, null, null);
        // Stays null only if the query gives back no cursor; otherwise a list, possibly empty, is
        // returned.
        List<CheckRecordEntity> records = null;
        if (cursor != null) {
            records = new ArrayList<>();
            while (cursor.moveToNext()) {
                records.add(getEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return records;
    }

    /**
     * 逐条封装列表中的记录
     */
    public List<CheckRecordEntity> getDetectionNumberEntitysByProjectId(List<CheckRecordEntity> list, DBAccessory dbAccessory) {
        // A null or empty list is returned unchanged; otherwise packageEntity is called on each
        // element in order and the same list instance is returned.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                packageEntity(list.get(i), dbAccessory);
            }
        }
        return list;

    }

    /*
    * 封装数据
    * */
    public CheckRecordEntity packageEntity(CheckRecordEntity object, DBAccessory dbAccessory) {

        return object;
    }

    public CheckRecordEntity packageEntity(CheckRecordEntity object, DBAccessory dbAccessory, SQLiteDatabase database) {

        return object;
    }

    /*
    * 封装数据
    * */
    public CheckRecordEntity packageDBRecordEntity(CheckRecordEntity object, DBAccessory dbAccessory) {

        return object;
    }

}
