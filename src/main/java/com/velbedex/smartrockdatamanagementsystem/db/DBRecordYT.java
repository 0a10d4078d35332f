/*
 * Stores, reads and counts rock and soil records in the one table
 * DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL. Each RockSoilObject is turned into ContentValues for
 * writes and rebuilt from a Cursor row for reads, and its attached files are handed to DBAccessory
 * under the record's row id. Most public methods take a database from the helper, keep it in the
 * shared db field, run one query or one transaction, and then close it. Overloads that take an
 * SQLiteDatabase use the caller's connection and neither open, close nor start a transaction on
 * it, so they can run inside a larger sync batch. Soft deletion is a deleteFlag column that most
 * queries filter on, and three ContentValues builders decide which columns a given write touches.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录表
 */
public class DBRecordYT {
    /**
     * Source of every connection; methods ask it for a database each time instead of holding one
     * open between calls.
     */
    private DBHelper helper;
    /**
     * Connection of the latest call only. Self-contained methods overwrite it when they start, and
     * the two server-id methods point it at the caller's connection, so it carries nothing from
     * one call to the next.
     */
    private SQLiteDatabase db;

    /**
     * Only keeps the helper; no database is opened until a method runs.
     */
    public DBRecordYT(DBHelper helper) {
        this.helper = helper;
    }

    /**
     * 保存岩土并保存附件
     *
     * @param ro
     */
    public void addRockSoilYT(RockSoilObject ro) {
        // getReadableDatabase is used for writes too; on Android it normally returns the same
        // writable database unless the database can only be opened read-only.
        db = helper.getReadableDatabase();
        // The record insert and the attachment save sit in one transaction, so an exception before
        // setTransactionSuccessful leaves the record insert rolled back by endTransaction.
        db.beginTransaction();
        try {
            ContentValues cv = addValues(ro);
            // insert returns the new row id, or -1 when the insert fails; it is narrowed to int
            // and becomes both the record's id and each file's fatherId, so a row stored as 57
            // gets every file tagged with fatherId 57.
            int fatherId = (int) db.insert(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, null, cv);
            // Writing the id back lets the caller keep using ro as the stored record, for example
            // to update it later by id.
            ro.setId(fatherId);
            if (ro != null && ro.getFiles() != null && ro.getFiles().size() > 0) {
                for (int i = 0; i < ro.getFiles().size(); i++) {
                    // The files must carry the new fatherId before addAccessory stores them,
                    // because that id is their only link to the record.
                    ro.getFiles().get(i).setFatherId(fatherId);
                }
            }
            DBAccessory dbAccessory = new DBAccessory(helper);
            if (ro != null && ro.getFiles() != null) {
                // Only a null file list is skipped; an empty list is still passed on.
                dbAccessory.addAccessory(ro.getFiles());
            }
            // Reached only when the insert and the attachment save did not throw, which is what
            // lets endTransaction commit instead of roll back.
            db.setTransactionSuccessful();
        } finally {
            // Runs on both paths: it commits when the transaction was marked successful and rolls
            // back otherwise, so the transaction is never left open.
            db.endTransaction();
        }
        // On an exception the method leaves through the finally block, and this close is not
        // reached.
        db.close();
    }

    /**
     * 岩土数据转换成ContentVaules保存到数据库中
     *
     * @param ro
     * @return
     */
    private ContentValues addValues(RockSoilObject ro) {
        // Builds the column map for addRockSoilYT and updateRockSoilObject, storing each coded
        // field next to its display-name twin, such as type with typeName and colour with
        // colourName. zt, hsl, ztName, hslName, ftfchdName, ntfehdName and recordType are not put
        // here. An update through this map therefore keeps their stored values, and an insert
        // leaves them at the column defaults.
        ContentValues values = new ContentValues();
        values.put("code", ro.getCode());
        values.put("type", ro.getType());
        values.put("typeName", ro.getTypeName());
        values.put("rs", ro.getRs());
        values.put("rsname", ro.getRsname());
        values.put("colour", ro.getColour());
        values.put("colourName", ro.getColourName());
        values.put("density", ro.getDensity());
        values.put("densityName", ro.getDensityName());
        values.put("particles", ro.getParticles());
        values.put("particlesName", ro.getParticlesName());
        values.put("pore", ro.getPore());
        values.put("poreName", ro.getPoreName());
        values.put("vertical", ro.getVertical());
        values.put("verticalName", ro.getVerticalName());
        values.put("contains", ro.getContains());
        values.put("containsName", ro.getContainsName());
        values.put("causes", ro.getCauses());
        values.put("causesName", ro.getCausesName());
        values.put("age", ro.getAge());
        values.put("ageName", ro.getAgeName());
        values.put("djnd", ro.getDjnd());
        values.put("djndName", ro.getDjndName());
        values.put("zycf", ro.getZycf());
        values.put("zycfName", ro.getZycfName());
        values.put("cycf", ro.getCycf());
        values.put("cycfName", ro.getCycfName());
        values.put("jyx", ro.getJyx());
        values.put("jyxName", ro.getJyxName());
        values.put("point", ro.getPoint());
        values.put("offset", ro.getOffset());
        values.put("userId", ro.getUserId());
        values.put("startDeep", ro.getStartDeep());
        values.put("endDeep", ro.getEndDeep());
        values.put("description", ro.getDescription());
        values.put("longitude", ro.getLongitude());
        values.put("latitude", ro.getLatitude());
        values.put("isUpdata", ro.getIsUpdata());
        // recordId holds the server-side record id that batchAddRecordYT matches on; id itself is
        // never put, so an insert lets SQLite assign it and an update never changes it.
        values.put("recordId", ro.getRecordId());
        values.put("template", ro.getTemplate());
        values.put("recordYTType", ro.getRecordYTType());

        // Second group of code and name pairs; every key here must equal a column name read back
        // in getRockSoilObject, or the value is not found on reading.
        values.put("jycd", ro.getJycd());
        values.put("jycdName", ro.getJycdName());
        values.put("wzcd", ro.getWzcd());
        values.put("wzcdName", ro.getWzcdName());
        values.put("jbzldj", ro.getJbzldj());
        values.put("jbzldjName", ro.getJbzldjName());
        values.put("fhcd", ro.getFhcd());
        values.put("fhcdName", ro.getFhcdName());
        values.put("kwx", ro.getKwx());
        values.put("kwxName", ro.getKwxName());
        values.put("jglx", ro.getJglx());
        values.put("jglxName", ro.getJglxName());
        values.put("kwzc", ro.getKwzc());
        values.put("kwzcName", ro.getKwzcName());
        values.put("kljp", ro.getKljp());
        values.put("kljpName", ro.getKljpName());
        values.put("klxz", ro.getKlxz());
        values.put("klxzName", ro.getKlxzName());
        values.put("sd", ro.getSd());
        values.put("sdName", ro.getSdName());
        values.put("klpl", ro.getKlpl());
        values.put("klplName", ro.getKlplName());
        values.put("ybljx", ro.getYbljx());
        values.put("ybljxName", ro.getYbljxName());
        values.put("ybljd", ro.getYbljd());
        values.put("ybljdName", ro.getYbljdName());
        values.put("jdljx", ro.getJdljx());
        values.put("jdljxName", ro.getJdljxName());
        values.put("jdljd", ro.getJdljd());
        values.put("jdljdName", ro.getJdljdName());
        values.put("zdlj", ro.getZdlj());
        values.put("zdljName", ro.getZdljName());
        values.put("mycf", ro.getMycf());
        values.put("mycfName", ro.getMycfName());
        values.put("ctw", ro.getCtw());
        values.put("ctwName", ro.getCtwName());
        values.put("jc", ro.getJc());
        values.put("jcName", ro.getJcName());

        // Bookkeeping columns: record number, the two time strings exactly as held on the object,
        // the soft-delete flag, the template marker and the level code.
        values.put("recordCodeNumber", ro.getRecordCodeNumber());
        values.put("saveTime", ro.getSaveTime());
        values.put("updateTime", ro.getUpdateTime());
        values.put("deleteFlag", ro.getDeleteFlag());
        values.put("isTemplate", ro.getIsTemplate());
        values.put("levelCode", ro.getLevelCode());

        return values;
    }

    /**
     * 根据recordId 查询岩土
     *
     * @param recordId
     * @return
     */
    public RockSoilObject getRecoedById(int recordId) {
        // Looks up by the local primary key id, not by the recordId column, although the parameter
        // is called recordId.
        db = helper.getReadableDatabase();

        // An empty column array makes SQLiteDatabase.query select every column, which the row
        // mapper needs because it reads each column by name.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "id=?",
                new String[]{recordId + ""}, null, null, null, null);
        RockSoilObject ro = null;
        // ro stays null when no row has this id; only the first row returned is mapped.
        if (cursor.moveToFirst()) {
            ro = getRockSoilObject(cursor);
        }
        cursor.close();
        db.close();
        return ro;
    }

    /**
     * 转换成岩土对象
     *
     * @param cursor
     * @return
     */
    public RockSoilObject getRockSoilObject(Cursor cursor) {
        // Maps the row the cursor is positioned on into a new object by column name. The cursor
        // must already be on a row and must carry every column named here, since getColumnIndex
        // gives -1 for an absent name and the getter cannot read index -1.
        RockSoilObject rso = new RockSoilObject();
        rso.setId(cursor.getInt(cursor.getColumnIndex("id")));
        rso.setCode(cursor.getString(cursor.getColumnIndex("code")));
        rso.setType(cursor.getString(cursor.getColumnIndex("type")));
        rso.setTypeName(cursor.getString(cursor.getColumnIndex("typeName")));
        rso.setRs(cursor.getString(cursor.getColumnIndex("rs")));
        rso.setRsname(cursor.getString(cursor.getColumnIndex("rsname")));
        rso.setColour(cursor.getString(cursor.getColumnIndex("colour")));
        rso.setColourName(cursor.getString(cursor.getColumnIndex("colourName")));
        rso.setDensity(cursor.getString(cursor.getColumnIndex("density")));
        rso.setDensityName(cursor.getString(cursor.getColumnIndex("densityName")));
        rso.setParticles(cursor.getString(cursor.getColumnIndex("particles")));
        rso.setParticlesName(cursor.getString(cursor.getColumnIndex("particlesName")));
        rso.setPore(cursor.getString(cursor.getColumnIndex("pore")));
        rso.setPoreName(cursor.getString(cursor.getColumnIndex("poreName")));
        rso.setVertical(cursor.getString(cursor.getColumnIndex("vertical")));
        rso.setVerticalName(cursor.getString(cursor.getColumnIndex("verticalName")));
        rso.setContains(cursor.getString(cursor.getColumnIndex("contains")));
        rso.setContainsName(cursor.getString(cursor.getColumnIndex("containsName")));
        rso.setCauses(cursor.getString(cursor.getColumnIndex("causes")));
        rso.setCausesName(cursor.getString(cursor.getColumnIndex("causesName")));
        rso.setAge(cursor.getString(cursor.getColumnIndex("age")));
        rso.setAgeName(cursor.getString(cursor.getColumnIndex("ageName")));
        rso.setDjnd(cursor.getString(cursor.getColumnIndex("djnd")));
        rso.setDjndName(cursor.getString(cursor.getColumnIndex("djndName")));
        rso.setZycf(cursor.getString(cursor.getColumnIndex("zycf")));
        rso.setZycfName(cursor.getString(cursor.getColumnIndex("zycfName")));
        rso.setCycf(cursor.getString(cursor.getColumnIndex("cycf")));
        rso.setCycfName(cursor.getString(cursor.getColumnIndex("cycfName")));
        rso.setJyx(cursor.getString(cursor.getColumnIndex("jyx")));
        rso.setJyxName(cursor.getString(cursor.getColumnIndex("jyxName")));
        // point, userId, isUpdata, recordId, template and recordYTType are read as ints, while
        // depths, offset and coordinates are read as strings; the max-depth queries below convert
        // endDeep to a number inside SQL.
        rso.setPoint(cursor.getInt(cursor.getColumnIndex("point")));
        rso.setOffset(cursor.getString(cursor.getColumnIndex("offset")));
        rso.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        rso.setStartDeep(cursor.getString(cursor.getColumnIndex("startDeep")));
        rso.setEndDeep(cursor.getString(cursor.getColumnIndex("endDeep")));
        rso.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        rso.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
        rso.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
        // isUpdata is the upload state that the not-uploaded queries test: 0 alone, or 0 and 2.
        rso.setIsUpdata(cursor.getInt(cursor.getColumnIndex("isUpdata")));
        rso.setRecordId(cursor.getInt(cursor.getColumnIndex("recordId")));
        rso.setTemplate(cursor.getInt(cursor.getColumnIndex("template")));
        rso.setRecordYTType(cursor.getInt(cursor.getColumnIndex("recordYTType")));

        rso.setJycd(cursor.getString(cursor.getColumnIndex("jycd")));
        rso.setJycdName(cursor.getString(cursor.getColumnIndex("jycdName")));
        rso.setWzcd(cursor.getString(cursor.getColumnIndex("wzcd")));
        rso.setWzcdName(cursor.getString(cursor.getColumnIndex("wzcdName")));
        rso.setJbzldj(cursor.getString(cursor.getColumnIndex("jbzldj")));
        rso.setJbzldjName(cursor.getString(cursor.getColumnIndex("jbzldjName")));
        rso.setFhcd(cursor.getString(cursor.getColumnIndex("fhcd")));
        rso.setFhcdName(cursor.getString(cursor.getColumnIndex("fhcdName")));
        rso.setKwx(cursor.getString(cursor.getColumnIndex("kwx")));
        rso.setKwxName(cursor.getString(cursor.getColumnIndex("kwxName")));
        rso.setJglx(cursor.getString(cursor.getColumnIndex("jglx")));
        rso.setJglxName(cursor.getString(cursor.getColumnIndex("jglxName")));
        // jyx and jyxName were already set above from the same columns; setting them again changes
        // nothing.
        rso.setJyx(cursor.getString(cursor.getColumnIndex("jyx")));
        rso.setJyxName(cursor.getString(cursor.getColumnIndex("jyxName")));
        rso.setKwzc(cursor.getString(cursor.getColumnIndex("kwzc")));
        rso.setKwzcName(cursor.getString(cursor.getColumnIndex("kwzcName")));
        rso.setKljp(cursor.getString(cursor.getColumnIndex("kljp")));
        rso.setKljpName(cursor.getString(cursor.getColumnIndex("kljpName")));
        rso.setKlxz(cursor.getString(cursor.getColumnIndex("klxz")));
        rso.setKlxzName(cursor.getString(cursor.getColumnIndex("klxzName")));
        rso.setSd(cursor.getString(cursor.getColumnIndex("sd")));
        rso.setSdName(cursor.getString(cursor.getColumnIndex("sdName")));
        rso.setKlpl(cursor.getString(cursor.getColumnIndex("klpl")));
        rso.setKlplName(cursor.getString(cursor.getColumnIndex("klplName")));
        rso.setYbljx(cursor.getString(cursor.getColumnIndex("ybljx")));
        rso.setYbljxName(cursor.getString(cursor.getColumnIndex("ybljxName")));
        rso.setYbljd(cursor.getString(cursor.getColumnIndex("ybljd")));
        rso.setYbljdName(cursor.getString(cursor.getColumnIndex("ybljdName")));
        rso.setJdljx(cursor.getString(cursor.getColumnIndex("jdljx")));
        rso.setJdljxName(cursor.getString(cursor.getColumnIndex("jdljxName")));
        rso.setJdljd(cursor.getString(cursor.getColumnIndex("jdljd")));
        rso.setJdljdName(cursor.getString(cursor.getColumnIndex("jdljdName")));
        rso.setZdlj(cursor.getString(cursor.getColumnIndex("zdlj")));
        rso.setZdljName(cursor.getString(cursor.getColumnIndex("zdljName")));
        rso.setMycf(cursor.getString(cursor.getColumnIndex("mycf")));
        rso.setMycfName(cursor.getString(cursor.getColumnIndex("mycfName")));
        rso.setCtw(cursor.getString(cursor.getColumnIndex("ctw")));
        rso.setCtwName(cursor.getString(cursor.getColumnIndex("ctwName")));
        rso.setJc(cursor.getString(cursor.getColumnIndex("jc")));
        rso.setJcName(cursor.getString(cursor.getColumnIndex("jcName")));

        rso.setSaveTime(cursor.getString(cursor.getColumnIndex("saveTime")));
        rso.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
        rso.setDeleteFlag(cursor.getInt(cursor.getColumnIndex("deleteFlag")));
        rso.setIsTemplate(cursor.getInt(cursor.getColumnIndex("isTemplate")));

        // addValues writes none of these, so after addRockSoilYT they hold the table's stored
        // defaults. addContentValues and addAllContentValues supply ztName, hslName, ntfehdName
        // and recordType, and no builder in the class writes zt or hsl.
        rso.setZt(cursor.getString(cursor.getColumnIndex("zt")));
        rso.setZtName(cursor.getString(cursor.getColumnIndex("ztName")));
        rso.setHsl(cursor.getString(cursor.getColumnIndex("hsl")));
        rso.setHslName(cursor.getString(cursor.getColumnIndex("hslName")));
        rso.setNtfehdName(cursor.getString(cursor.getColumnIndex("ntfehdName")));
        rso.setRecordType(cursor.getInt(cursor.getColumnIndex("recordType")));
        rso.setRecordCodeNumber(cursor.getInt(cursor.getColumnIndex("recordCodeNumber")));
        rso.setLevelCode(cursor.getString(cursor.getColumnIndex("levelCode")));
        return rso;
    }

    /**
     * 查询某孔位下某人的 截止深度的最大值
     *
     * @param uesrId
     * @param point
     * @return
     */
    public float getRecordMaxEndDeep(int uesrId, int point) {
        // Deepest end depth among one user's live records at a point. endDeep is text, so it is
        // cast to float inside SQL; a max over the raw strings would rank '9' above '10'.
        float deep = 0;
        db = helper.getReadableDatabase();

        // deleteFlag=0 keeps soft-deleted layers out of the maximum, so a deleted 20 m record does
        // not count when the live ones end at 12 m.
        String sql = "select max(cast(endDeep as float))  from " + DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL + " where userId=? and point=? and deleteFlag=0";
        String[] args = {String.valueOf(uesrId), String.valueOf(point)};
        Cursor cursor = db.rawQuery(sql, args);
        // An aggregate without GROUP BY yields exactly one row even when nothing matches, in which
        // case the max is NULL and getFloat reads that NULL; the 0 default only survives an empty
        // cursor.
        if (cursor.moveToLast()) {
            deep = cursor.getFloat(0);
        }
        cursor.close();
        db.close();
        return deep;
    }

    /**
     * 查询某孔位下 截止深度的最大值（不区分人员）
     *
     * @param point
     * @return
     */
    public float getRecordMaxEndDeep2(int point) {
        // Same maximum, taken over the live records of every user at the point.
        float deep = 0;
        db = helper.getReadableDatabase();

        String sql = "select max(cast(endDeep as float))  from " + DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL + " where point=? and deleteFlag=0";
        String[] args = {String.valueOf(point)};
        Cursor cursor = db.rawQuery(sql, args);
        if (cursor.moveToLast()) {
            deep = cursor.getFloat(0);
        }
        cursor.close();
        db.close();
        return deep;
    }

    /**
     * 查询某 点位 下除指定记录外的岩土记录
     *
     * @param id
     * @param userId
     * @param point
     * @return
     */
    public List<RockSoilObject> getRecordStartDeeps(int id, int userId, int point) {
        // Lists one user's live records at a point while leaving out the record with the given
        // local id; with id 12 the caller gets every other live row for that user and point.
        db = helper.getReadableDatabase();
        List<RockSoilObject> rockSoilObjects = null;
        String sql = "select * from " + DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL + " where id<>? and userId=? and point=?  and deleteFlag=0";
        String[] args = {"" + id, userId + "", point + ""};
        Cursor cursor = db.rawQuery(sql, args);
        // The list is created only inside this check, so a returned cursor with no rows gives an
        // empty list rather than null.
        if (cursor != null) {
            rockSoilObjects = new ArrayList<>();
            // A fresh cursor sits before its first row, so moveToNext alone visits each row once
            // and no moveToFirst is needed.
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilObject = getRockSoilObject(cursor);
                rockSoilObjects.add(rockSoilObject);
            }
            cursor.close();
        }
        db.close();

        return rockSoilObjects;
    }

    /**
     * 查询某 点位 下的岩土记录
     *
     * @param userId
     * @param point
     * @return
     */
    public List<RockSoilObject> getRecordStartDeeps(int userId, int point) {
        // Same listing with no exclusion: every live record of the user at the point.
        db = helper.getReadableDatabase();
        List<RockSoilObject> rockSoilObjects = null;
        String sql = "select * from " + DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL + " where userId=? and point=? and deleteFlag=0";
        String[] args = {userId + "", point + ""};
        Cursor cursor = db.rawQuery(sql, args);
        if (cursor != null) {
            rockSoilObjects = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilObject = getRockSoilObject(cursor);
                rockSoilObjects.add(rockSoilObject);
            }
            cursor.close();
        }
        db.close();
        return rockSoilObjects;
    }

    /**
     * 更新岩土 ,只更新岩土+附件中的文件
     *
     * @param ro
     * @return
     */
    public int updateRockSoilObject(RockSoilObject ro) {
        // Rewrites the addValues columns of the row whose id is ro.getId() and replaces its
        // attachments, both inside one transaction.
        db = helper.getReadableDatabase();
        db.beginTransaction();
        int count = 0;
        try {
            ContentValues values = addValues(ro);
            // update returns how many rows changed: 1 for an existing id, 0 when no row has that
            // id. This count is the method's result.
            count = db.update(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, values, "id=?", new String[]{ro.getId() + ""});
            // A null file list leaves the attachment table untouched, while an empty list is still
            // handed to updataAccessory.
            if (ro != null && ro.getFiles() != null) {
                DBAccessory dbAccessory = new DBAccessory(helper);
                // Attachments are updated on the same db connection, under father type
                // Commons.FATHER_TYPE[2], the key packageRecordYTEntity later uses to read them
                // back.
                dbAccessory.updataAccessory(ro.getFiles(), db, ro.getId(), Commons.FATHER_TYPE[2]);
            }

            db.setTransactionSuccessful();
        } finally {
            // Commits when setTransactionSuccessful ran and rolls back otherwise; an exception
            // from either step reaches the caller instead of a count.
            db.endTransaction();
        }

        return count;
    }

    /**
     * 查询 某人某 点位下岩土数据
     *
     * @param userId
     * @param point
     * @return
     */
    public List<RockSoilObject> getRockSoilYTListByUserId(int userId, int point) {
        // Live records of one user at one point, mapped with getRockSoilObject.
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "userId=? and point=? and deleteFlag=0", new String[]{userId + "", point + ""},
                null, null, null, null);
        // The list exists before the cursor check, so the result is empty rather than null when
        // nothing matches.
        List<RockSoilObject> rockSoilObjects = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                rockSoilObjects.add(getRockSoilObject(cursor));
            }
            cursor.close();
        }
        db.close();
        return rockSoilObjects;
    }

    /**
     * 查询 某人某 点位下岩土数据  同步专用
     *
     * @param userId
     * @param point
     * @return
     */
    public List<RockSoilObject> getRockSoilYTListByUserId(int userId, int point, SQLiteDatabase db) {
        // Sync variant that runs on the caller's connection, which it neither opens nor closes, so
        // it can run inside a transaction the caller holds.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "userId=? and point=? and deleteFlag=0", new String[]{userId + "", point + ""},
                null, null, null, null);
        List<RockSoilObject> rockSoilObjects = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                rockSoilObjects.add(getRockSoilObject(cursor));
            }
            cursor.close();
        }
        return rockSoilObjects;
    }

    /**
     * 查询 某人某 点位下岩土数据  同步专用
     *
     * @param userId
     * @param point
     * @return
     */
    public List<RockSoilObject> getRockSoilYTListByUserId2(int userId, int point, SQLiteDatabase db) {
        // Same as the sync variant above but without the deleteFlag filter, so soft-deleted
        // records come back too.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "userId=? and point=?", new String[]{userId + "", point + ""},
                null, null, null, null);
        List<RockSoilObject> rockSoilObjects = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                rockSoilObjects.add(getRockSoilObject(cursor));
            }
            cursor.close();
        }
        return rockSoilObjects;
    }

    /**
     * 查询某人下岩土数据
     *
     * @param userId
     * @return
     */
    public List<RockSoilObject> getRockSoilYTListByUserId(int userId) {
        // Filters on userId only: every record of the user at any point, soft-deleted ones
        // included.
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "userId=?", new String[]{userId + ""},
                null, null, null, null);
        List<RockSoilObject> rockSoilObjects = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                rockSoilObjects.add(getRockSoilObject(cursor));
            }
            cursor.close();
        }
        db.close();
        return rockSoilObjects;
    }

    /**
     * 查询某点位下岩土数据（不区分人员）
     *
     * @param point
     * @return
     */
    public List<RockSoilObject> getRockSoilYTListByUserId2(int point) {
        // Live records at one point from every user.
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "point=? and deleteFlag=0", new String[]{point + ""},
                null, null, null, null);
        List<RockSoilObject> rockSoilObjects = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                rockSoilObjects.add(getRockSoilObject(cursor));
            }
            cursor.close();
        }
        db.close();
        return rockSoilObjects;
    }

    /**
     * Returns the user's live records whose template column equals the given template value.
     */
    public List<RockSoilObject> getRockSoilYTListByUserId(int userId, int point, int template) {
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "userId=? and template=? and deleteFlag=0", new String[]{userId + "", template + ""},
                null, null, null, null);
        List<RockSoilObject> rockSoilObjects = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                rockSoilObjects.add(getRockSoilObject(cursor));
            }
            cursor.close();
        }
        db.close();
        return rockSoilObjects;
    }

    /**
     * 获得所有岩土对象
     *
     * @return
     */
    public List<RockSoilObject> getAllRockSoilObject() {
        // Every row of the table with no filter and no ORDER BY: soft-deleted and template rows
        // included, in whatever order SQLite returns them.
        db = helper.getReadableDatabase();
        List<RockSoilObject> list = new ArrayList<>();
        String sql = "SELECT * FROM " + DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(getRockSoilObject(cursor));
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    /**
     * 岩土数据转换成ContentVaules /保存到数据库中
     *
     * @param ro
     * @return
     */
    protected ContentValues addContentValues(RockSoilObject ro) {
        // Widest column map in the class. The first block writes the name columns plus ztName,
        // hslName, ftfchdName, ntfehdName and recordType, which addValues lacks. The second block
        // repeats the addValues set. ContentValues.put replaces an existing key, and both blocks
        // read the same getters, so the finished map is simply the union of both sets.
        ContentValues values = new ContentValues();
        values.put("code", ro.getCode());
        values.put("typeName", ro.getTypeName());
        values.put("rsname", ro.getRsname());
        values.put("colourName", ro.getColourName());
        values.put("particlesName", ro.getParticlesName());
        values.put("poreName", ro.getPoreName());
        values.put("verticalName", ro.getVerticalName());
        values.put("containsName", ro.getContainsName());
        values.put("causesName", ro.getCausesName());
        values.put("ageName", ro.getAgeName());
        values.put("djndName", ro.getDjndName());
        values.put("zycfName", ro.getZycfName());
        values.put("cycfName", ro.getCycfName());
        values.put("jyxName", ro.getJyxName());
        values.put("point", ro.getPoint());
        values.put("offset", ro.getOffset());
        values.put("userId", ro.getUserId());
        values.put("startDeep", ro.getStartDeep());
        values.put("endDeep", ro.getEndDeep());
        values.put("longitude", ro.getLongitude());
        values.put("latitude", ro.getLatitude());
        values.put("isUpdata", ro.getIsUpdata());
        values.put("recordId", ro.getRecordId());
        values.put("isTemplate", ro.getIsTemplate());
        values.put("ztName", ro.getZtName());
        values.put("recordYTType", ro.getRecordYTType());
        values.put("hslName", ro.getHslName());
        values.put("jcName", ro.getJcName());
        values.put("sdName", ro.getSdName());
        values.put("ftfchdName", ro.getFtfchdName());
        values.put("ntfehdName", ro.getNtfehdName());
        values.put("saveTime", ro.getSaveTime());
        values.put("recordType", ro.getRecordType());
        values.put("recordCodeNumber", ro.getRecordCodeNumber());
        values.put("deleteFlag", ro.getDeleteFlag());
        values.put("description", ro.getDescription());
        values.put("updateTime", ro.getUpdateTime());

        // Keys from here on that already appeared above are overwritten with identical values. The
        // new ones are the code columns such as type, rs and colour, densityName, template, the
        // second group of pairs and levelCode.
        values.put("code", ro.getCode());
        values.put("type", ro.getType());
        values.put("typeName", ro.getTypeName());
        values.put("rs", ro.getRs());
        values.put("rsname", ro.getRsname());
        values.put("colour", ro.getColour());
        values.put("colourName", ro.getColourName());
        values.put("density", ro.getDensity());
        values.put("densityName", ro.getDensityName());
        values.put("particles", ro.getParticles());
        values.put("particlesName", ro.getParticlesName());
        values.put("pore", ro.getPore());
        values.put("poreName", ro.getPoreName());
        values.put("vertical", ro.getVertical());
        values.put("verticalName", ro.getVerticalName());
        values.put("contains", ro.getContains());
        values.put("containsName", ro.getContainsName());
        values.put("causes", ro.getCauses());
        values.put("causesName", ro.getCausesName());
        values.put("age", ro.getAge());
        values.put("ageName", ro.getAgeName());
        values.put("djnd", ro.getDjnd());
        values.put("djndName", ro.getDjndName());
        values.put("zycf", ro.getZycf());
        values.put("zycfName", ro.getZycfName());
        values.put("cycf", ro.getCycf());
        values.put("cycfName", ro.getCycfName());
        values.put("jyx", ro.getJyx());
        values.put("jyxName", ro.getJyxName());
        values.put("point", ro.getPoint());
        values.put("offset", ro.getOffset());
        values.put("userId", ro.getUserId());
        values.put("startDeep", ro.getStartDeep());
        values.put("endDeep", ro.getEndDeep());
        values.put("description", ro.getDescription());
        values.put("longitude", ro.getLongitude());
        values.put("latitude", ro.getLatitude());
        values.put("isUpdata", ro.getIsUpdata());
        values.put("recordId", ro.getRecordId());
        values.put("template", ro.getTemplate());
        values.put("recordYTType", ro.getRecordYTType());

        values.put("jycd", ro.getJycd());
        values.put("jycdName", ro.getJycdName());
        values.put("wzcd", ro.getWzcd());
        values.put("wzcdName", ro.getWzcdName());
        values.put("jbzldj", ro.getJbzldj());
        values.put("jbzldjName", ro.getJbzldjName());
        values.put("fhcd", ro.getFhcd());
        values.put("fhcdName", ro.getFhcdName());
        values.put("kwx", ro.getKwx());
        values.put("kwxName", ro.getKwxName());
        values.put("jglx", ro.getJglx());
        values.put("jglxName", ro.getJglxName());
        values.put("kwzc", ro.getKwzc());
        values.put("kwzcName", ro.getKwzcName());
        values.put("kljp", ro.getKljp());
        values.put("kljpName", ro.getKljpName());
        values.put("klxz", ro.getKlxz());
        values.put("klxzName", ro.getKlxzName());
        values.put("sd", ro.getSd());
        values.put("sdName", ro.getSdName());
        values.put("klpl", ro.getKlpl());
        values.put("klplName", ro.getKlplName());
        values.put("ybljx", ro.getYbljx());
        values.put("ybljxName", ro.getYbljxName());
        values.put("ybljd", ro.getYbljd());
        values.put("ybljdName", ro.getYbljdName());
        values.put("jdljx", ro.getJdljx());
        values.put("jdljxName", ro.getJdljxName());
        values.put("jdljd", ro.getJdljd());
        values.put("jdljdName", ro.getJdljdName());
        values.put("zdlj", ro.getZdlj());
        values.put("zdljName", ro.getZdljName());
        values.put("mycf", ro.getMycf());
        values.put("mycfName", ro.getMycfName());
        values.put("ctw", ro.getCtw());
        values.put("ctwName", ro.getCtwName());
        values.put("jc", ro.getJc());
        values.put("jcName", ro.getJcName());

        values.put("recordCodeNumber", ro.getRecordCodeNumber());
        values.put("saveTime", ro.getSaveTime());
        values.put("updateTime", ro.getUpdateTime());
        values.put("deleteFlag", ro.getDeleteFlag());
        values.put("isTemplate", ro.getIsTemplate());
        values.put("levelCode", ro.getLevelCode());
        return values;
    }

    /**
     * 转换成岩土对象
     *
     * @param cursor
     * @return
     */
    private RockSoilObject setEntity(Cursor cursor) {
        // Private twin of getRockSoilObject, used by the later query methods; for a given row it
        // sets the same fields to the same values and has the same need for every named column and
        // a positioned cursor.
        RockSoilObject rso = new RockSoilObject();
        rso.setId(cursor.getInt(cursor.getColumnIndex("id")));
        rso.setCode(cursor.getString(cursor.getColumnIndex("code")));
        rso.setType(cursor.getString(cursor.getColumnIndex("type")));
        rso.setTypeName(cursor.getString(cursor.getColumnIndex("typeName")));
        rso.setRs(cursor.getString(cursor.getColumnIndex("rs")));
        rso.setRsname(cursor.getString(cursor.getColumnIndex("rsname")));
        rso.setColour(cursor.getString(cursor.getColumnIndex("colour")));
        rso.setColourName(cursor.getString(cursor.getColumnIndex("colourName")));
        rso.setDensity(cursor.getString(cursor.getColumnIndex("density")));
        rso.setDensityName(cursor.getString(cursor.getColumnIndex("densityName")));
        rso.setParticles(cursor.getString(cursor.getColumnIndex("particles")));
        rso.setParticlesName(cursor.getString(cursor.getColumnIndex("particlesName")));
        rso.setPore(cursor.getString(cursor.getColumnIndex("pore")));
        rso.setPoreName(cursor.getString(cursor.getColumnIndex("poreName")));
        rso.setVertical(cursor.getString(cursor.getColumnIndex("vertical")));
        rso.setVerticalName(cursor.getString(cursor.getColumnIndex("verticalName")));
        rso.setContains(cursor.getString(cursor.getColumnIndex("contains")));
        rso.setContainsName(cursor.getString(cursor.getColumnIndex("containsName")));
        rso.setCauses(cursor.getString(cursor.getColumnIndex("causes")));
        rso.setCausesName(cursor.getString(cursor.getColumnIndex("causesName")));
        rso.setAge(cursor.getString(cursor.getColumnIndex("age")));
        rso.setAgeName(cursor.getString(cursor.getColumnIndex("ageName")));
        rso.setDjnd(cursor.getString(cursor.getColumnIndex("djnd")));
        rso.setDjndName(cursor.getString(cursor.getColumnIndex("djndName")));
        rso.setZycf(cursor.getString(cursor.getColumnIndex("zycf")));
        rso.setZycfName(cursor.getString(cursor.getColumnIndex("zycfName")));
        rso.setCycf(cursor.getString(cursor.getColumnIndex("cycf")));
        rso.setCycfName(cursor.getString(cursor.getColumnIndex("cycfName")));
        rso.setJyx(cursor.getString(cursor.getColumnIndex("jyx")));
        rso.setJyxName(cursor.getString(cursor.getColumnIndex("jyxName")));
        rso.setPoint(cursor.getInt(cursor.getColumnIndex("point")));
        rso.setOffset(cursor.getString(cursor.getColumnIndex("offset")));
        rso.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        rso.setStartDeep(cursor.getString(cursor.getColumnIndex("startDeep")));
        rso.setEndDeep(cursor.getString(cursor.getColumnIndex("endDeep")));
        rso.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        rso.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
        rso.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
        rso.setIsUpdata(cursor.getInt(cursor.getColumnIndex("isUpdata")));
        rso.setRecordId(cursor.getInt(cursor.getColumnIndex("recordId")));
        rso.setTemplate(cursor.getInt(cursor.getColumnIndex("template")));
        rso.setIsTemplate(cursor.getInt(cursor.getColumnIndex("isTemplate")));
        rso.setRecordYTType(cursor.getInt(cursor.getColumnIndex("recordYTType")));

        rso.setJycd(cursor.getString(cursor.getColumnIndex("jycd")));
        rso.setJycdName(cursor.getString(cursor.getColumnIndex("jycdName")));
        rso.setWzcd(cursor.getString(cursor.getColumnIndex("wzcd")));
        rso.setWzcdName(cursor.getString(cursor.getColumnIndex("wzcdName")));
        rso.setJbzldj(cursor.getString(cursor.getColumnIndex("jbzldj")));
        rso.setJbzldjName(cursor.getString(cursor.getColumnIndex("jbzldjName")));
        rso.setFhcd(cursor.getString(cursor.getColumnIndex("fhcd")));
        rso.setFhcdName(cursor.getString(cursor.getColumnIndex("fhcdName")));
        rso.setKwx(cursor.getString(cursor.getColumnIndex("kwx")));
        rso.setKwxName(cursor.getString(cursor.getColumnIndex("kwxName")));
        rso.setJglx(cursor.getString(cursor.getColumnIndex("jglx")));
        rso.setJglxName(cursor.getString(cursor.getColumnIndex("jglxName")));
        rso.setJyx(cursor.getString(cursor.getColumnIndex("jyx")));
        rso.setJyxName(cursor.getString(cursor.getColumnIndex("jyxName")));
        rso.setKwzc(cursor.getString(cursor.getColumnIndex("kwzc")));
        rso.setKwzcName(cursor.getString(cursor.getColumnIndex("kwzcName")));
        rso.setKljp(cursor.getString(cursor.getColumnIndex("kljp")));
        rso.setKljpName(cursor.getString(cursor.getColumnIndex("kljpName")));
        rso.setKlxz(cursor.getString(cursor.getColumnIndex("klxz")));
        rso.setKlxzName(cursor.getString(cursor.getColumnIndex("klxzName")));
        rso.setSd(cursor.getString(cursor.getColumnIndex("sd")));
        rso.setSdName(cursor.getString(cursor.getColumnIndex("sdName")));
        rso.setKlpl(cursor.getString(cursor.getColumnIndex("klpl")));
        rso.setKlplName(cursor.getString(cursor.getColumnIndex("klplName")));
        rso.setYbljx(cursor.getString(cursor.getColumnIndex("ybljx")));
        rso.setYbljxName(cursor.getString(cursor.getColumnIndex("ybljxName")));
        rso.setYbljd(cursor.getString(cursor.getColumnIndex("ybljd")));
        rso.setYbljdName(cursor.getString(cursor.getColumnIndex("ybljdName")));
        rso.setJdljx(cursor.getString(cursor.getColumnIndex("jdljx")));
        rso.setJdljxName(cursor.getString(cursor.getColumnIndex("jdljxName")));
        rso.setJdljd(cursor.getString(cursor.getColumnIndex("jdljd")));
        rso.setJdljdName(cursor.getString(cursor.getColumnIndex("jdljdName")));
        rso.setZdlj(cursor.getString(cursor.getColumnIndex("zdlj")));
        rso.setZdljName(cursor.getString(cursor.getColumnIndex("zdljName")));
        rso.setMycf(cursor.getString(cursor.getColumnIndex("mycf")));
        rso.setMycfName(cursor.getString(cursor.getColumnIndex("mycfName")));
        rso.setCtw(cursor.getString(cursor.getColumnIndex("ctw")));
        rso.setCtwName(cursor.getString(cursor.getColumnIndex("ctwName")));
        rso.setJc(cursor.getString(cursor.getColumnIndex("jc")));
        rso.setJcName(cursor.getString(cursor.getColumnIndex("jcName")));

        rso.setSaveTime(cursor.getString(cursor.getColumnIndex("saveTime")));
        rso.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
        rso.setDeleteFlag(cursor.getInt(cursor.getColumnIndex("deleteFlag")));

        rso.setZtName(cursor.getString(cursor.getColumnIndex("ztName")));
        rso.setZt(cursor.getString(cursor.getColumnIndex("zt")));
        rso.setHsl(cursor.getString(cursor.getColumnIndex("hsl")));
        rso.setHslName(cursor.getString(cursor.getColumnIndex("hslName")));
        // density and densityName were already set above from the same columns; reading them again
        // changes nothing.
        rso.setDensity(cursor.getString(cursor.getColumnIndex("density")));
        rso.setDensityName(cursor.getString(cursor.getColumnIndex("densityName")));
        rso.setNtfehdName(cursor.getString(cursor.getColumnIndex("ntfehdName")));
        rso.setRecordType(cursor.getInt(cursor.getColumnIndex("recordType")));
        rso.setRecordCodeNumber(cursor.getInt(cursor.getColumnIndex("recordCodeNumber")));
        rso.setLevelCode(cursor.getString(cursor.getColumnIndex("levelCode")));
        return rso;
    }

    /**
     * 保存岩土记录并保存附件
     */
    public void addRecordYT(RockSoilObject ro) {
        // Insert path built on addContentValues, so ztName, hslName, recordType and the other
        // extra columns are stored as well; unlike addRockSoilYT, the new row id is not written
        // back into ro.
        db = helper.getReadableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = addContentValues(ro);
            // insert yields the new row id, or -1 on failure, and that value becomes each file's
            // fatherId.
            int fatherId = (int) db.insert(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, null, values);
            // The files are linked before addAccessory runs so they are saved already pointing at
            // this record.
            if (ro != null && ro.getFiles() != null && ro.getFiles().size() > 0) {
                for (int i = 0; i < ro.getFiles().size(); i++) {
                    ro.getFiles().get(i).setFatherId(fatherId);
                }
            }
            DBAccessory dbAccessory = new DBAccessory(helper);
            dbAccessory.addAccessory(ro.getFiles());
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * 更新岩土记录
     */
    public void updateRecordYT(RockSoilObject ro) {
        // Rewrites the row by id with the addContentValues column set and replaces its attachments
        // on the same connection, in one transaction; unlike updateRockSoilObject it returns
        // nothing and closes the connection afterwards.
        db = helper.getReadableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = addContentValues(ro);
            db.update(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, values, "id=?", new String[]{String.valueOf(ro.getId())});
            DBAccessory dbAccessory = new DBAccessory(helper);
            dbAccessory.updataAccessory(ro.getFiles(), db, ro.getId(), Commons.FATHER_TYPE[2]);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Soft-deletes or restores a record on the caller's connection. It first reloads the record's
     * stored attachments, so the files flagged later are the ones in the database rather than
     * whatever the caller's object held. It then writes the row with the new deleteFlag and gives
     * the same flag to those files, returning the number of record rows updated, 0 for an unknown
     * id.
     */
    public int updateRecordYTDeleteFlag(RockSoilObject entity, SQLiteDatabase db, int deleteFlag) {
        // Uses the accessory helper held statically by DBInitBasicsData rather than building a new
        // one per call.
        DBAccessory dbAccessory = DBInitBasicsData.dbAccessory;
        entity = packageRecordYTEntity(entity, dbAccessory, db);
        entity.setDeleteFlag(deleteFlag);
        // The whole row is rewritten from entity, not only deleteFlag, so any other changed fields
        // on entity are stored at the same time.
        ContentValues values = addContentValues(entity);
        int update = db.update(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, values, "id=?", new String[]{String.valueOf(entity.getId())});
        dbAccessory.updateAccessoryDeleteFlag(entity.getFiles(), db, deleteFlag);
        return update;
    }

    /**
     * Removes the record row outright with delete after loading its attachments by id, then passes
     * those files to the accessory helper's two-argument flag update; the result is always 0.
     */
    public int updateRecordYTDeleteFlag(RockSoilObject entity, SQLiteDatabase db) {
        DBAccessory dbAccessory = DBInitBasicsData.dbAccessory;
        entity = packageRecordYTEntity(entity, dbAccessory, db);
        db.delete(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, "id=?", new String[]{String.valueOf(entity.getId())});
        dbAccessory.updateAccessoryDeleteFlag(entity.getFiles(), db);
        return 0;
    }

    /**
     * 根据id查询岩土记录
     *
     * @param recordId
     * @return
     */
    public RockSoilObject getRecordYTByRecordId(String recordId) {
        // Lookup by the local primary key id, with the string argument bound as given; null when
        // no row matches.
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{},
                "id=?", new String[]{recordId}, null, null, null, null);
        RockSoilObject entity = null;
        if (cursor.moveToFirst()) {
            entity = setEntity(cursor);
        }
        cursor.close();
        db.close();
        return entity;
    }

    /**
     * 根据id查询岩土记录
     *
     * @param recordId
     * @return
     */
    public RockSoilObject getRecordYTByRecordId(String recordId, SQLiteDatabase db) {
        // Same lookup on the caller's connection, which stays open; a cursor with no rows gives
        // null.
        RockSoilObject entity = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{},
                "id=?", new String[]{recordId}, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            entity = setEntity(cursor);
        }
        if (cursor != null) cursor.close();
        return entity;
    }

    public List<RockSoilObject> getRecordYTListByUserIdAndPointId(int userId, int pointId) {
        // Same filter as getRockSoilYTListByUserId(userId, point), with rows mapped through
        // setEntity.
        db = helper.getReadableDatabase();
        List<RockSoilObject> list = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{},
                "userId=? and point=? and deleteFlag=0", new String[]{String.valueOf(userId), String.valueOf(pointId)}, null, null, null, null);
        if (cursor != null) {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject entity = setEntity(cursor);
                list.add(entity);
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    public List<RockSoilObject> getRecordYTListByUserIdAndPointId(int userId, int pointId, SQLiteDatabase db) {
        // Caller-connection variant; nothing is opened or closed here.
        List<RockSoilObject> list = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{},
                "userId=? and point=? and deleteFlag=0", new String[]{String.valueOf(userId), String.valueOf(pointId)}, null, null, null, null);
        if (cursor != null) {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject entity = setEntity(cursor);
                list.add(entity);
            }
            cursor.close();
        }
        return list;
    }

    public List<RockSoilObject> getRecordYTListByUserIdAndPointId2(int userId, int pointId, SQLiteDatabase db) {
        // Caller-connection variant without the deleteFlag filter, so soft-deleted rows are
        // included.
        List<RockSoilObject> list = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{},
                "userId=? and point=?", new String[]{String.valueOf(userId), String.valueOf(pointId)}, null, null, null, null);
        if (cursor != null) {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject entity = setEntity(cursor);
                list.add(entity);
            }
            cursor.close();
        }
        return list;
    }

    //查询未上传或需重新上传的记录
    public List<RockSoilObject> getNotUpdateRecordYTListc(int userId, int pointId) {
        // Accepts isUpdata 0 and 2, so for the same user and point its result contains every row
        // that getNotUpdateRecordYTListh returns, plus the rows marked 2.
        db = helper.getReadableDatabase();
        List<RockSoilObject> list = null;
        // The parentheses are needed: AND binds tighter than OR, so without them every row with
        // isUpdata=2 would match, whatever its user, point or deleteFlag.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{},
                "userId=? and point=? and deleteFlag=0 and (isUpdata=0 or isUpdata=2)", new String[]{String.valueOf(userId), String.valueOf(pointId)}, null, null, null, null);
        if (cursor != null) {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject entity = setEntity(cursor);
                list.add(entity);
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    //查询未上传服务器的记录
    public List<RockSoilObject> getNotUpdateRecordYTListh(int userId, int pointId) {
        // Only isUpdata 0, unlike the variant above, which also takes 2.
        db = helper.getReadableDatabase();
        List<RockSoilObject> list = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{},
                "userId=? and point=? and isUpdata=0 and deleteFlag=0", new String[]{String.valueOf(userId), String.valueOf(pointId)}, null, null, null, null);
        if (cursor != null) {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject entity = setEntity(cursor);
                list.add(entity);
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    public List<RockSoilObject> getRecordYTListByPointIdAndUserId(int userId) {
        // Only userId is filtered: every record of the user at any point, soft-deleted ones
        // included.
        db = helper.getReadableDatabase();
        List<RockSoilObject> list = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{},
                "userId=?", new String[]{String.valueOf(userId)}, null, null, null, null);
        if (cursor != null) {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject entity = setEntity(cursor);
                list.add(entity);
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    public List<RockSoilObject> getRecordYTListByPointIdAndUserId(int userId, int pointId) {
        // Same filter and mapping as getRecordYTListByUserIdAndPointId(userId, pointId).
        db = helper.getReadableDatabase();
        List<RockSoilObject> list = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{},
                "userId=? and point=? and deleteFlag=0", new String[]{String.valueOf(userId), String.valueOf(pointId)}, null, null, null, null);
        if (cursor != null) {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject entity = setEntity(cursor);
                list.add(entity);
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    public RockSoilObject getRecordYTAttribute(int userId, int pointId, String name) {
        // Finds the user's records whose typeName equals name, soft-deleted ones included, and
        // maps the last row returned; with no ORDER BY, "last" is SQLite's own order. Null when
        // nothing matches.
        RockSoilObject entity = null;
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{},
                "userId=? and typeName=?", new String[]{String.valueOf(userId), name}, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            // This blank object is replaced at once, because moveToLast succeeds whenever the
            // count is above zero.
            entity = new RockSoilObject();
            if (cursor.moveToLast()) {
                entity = setEntity(cursor);
            }
        }
        if (cursor != null) cursor.close();
        db.close();
        return entity;
    }

    /**
     * First row of the whole table with this typeName, from any user, deleted or not; null when
     * none exists.
     */
    public RockSoilObject getRecordYTTemplateByYtfl(String ytfl) {
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{},
                "typeName=?", new String[]{ytfl}, null, null, null, null);
        RockSoilObject entity = null;
        if (cursor.moveToFirst()) {
            entity = setEntity(cursor);
        }
        cursor.close();
        db.close();
        return entity;
    }

    /**
     * Stores a template keyed by typeName. It marks the entity with isTemplate 1, then overwrites
     * the first row with the same typeName using every addContentValues column, or inserts a new
     * row when none exists. Example: with typeName 'A' already on a row, that row is updated; with
     * an unused typeName, a row is inserted.
     */
    public void updateAttribute(RockSoilObject entity) {
        db = helper.getReadableDatabase();
        String ytfl = entity.getTypeName();

        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "typeName=?",
                new String[]{ytfl}, null, null, null, null);

        int id = 0;
        // Set before addContentValues runs so the template marker is part of the map that gets
        // written.
        entity.setIsTemplate(1);
        if (cursor.moveToFirst()) {
            // Column 0 of the all-columns query is taken as the id for the update below; 0 doubles
            // as the not-found marker.
            id = cursor.getInt(0);
        }
        cursor.close();
        ContentValues values = addContentValues(entity);
        if (id != 0) {
            db.update(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, values, "id=?",
                    new String[]{String.valueOf(id)});
        } else {
            db.insert(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, null, values);
        }

        db.close();
    }

    /**
     * Same typeName lookup as updateAttribute, but an existing row only gets its description
     * rewritten, and a new row gets only description, typeName and isTemplate 1.
     */
    public void updateTemplate(RockSoilObject entity) {
        db = helper.getReadableDatabase();
        String ytfl = entity.getTypeName();

        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "typeName=?",
                new String[]{ytfl}, null, null, null, null);

        int id = 0;
        if (cursor.moveToFirst()) {
            id = cursor.getInt(0);
        }
        cursor.close();
        ContentValues values = new ContentValues();
        values.put("description", entity.getDescription());
        if (id != 0) {
            db.update(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, values, "id=?",
                    new String[]{String.valueOf(id)});
        } else {
            // Also set on the entity, so the caller's object carries the template marker after an
            // insert.
            entity.setIsTemplate(1);
            values.put("isTemplate", entity.getIsTemplate());
            values.put("typeName", entity.getTypeName());
            db.insert(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, null, values);
        }
        db.close();
    }

    /**
     * Replaces entity's file list with its stored attachments found under father type
     * FATHER_TYPE[2] and the entity's id: ACCESSORY_TYPE[0] entries first, then ACCESSORY_TYPE[1].
     * The same object is changed in place and returned.
     */
    public RockSoilObject packageRecordYTEntity(RockSoilObject entity, DBAccessory dbAccessory) {
        List<DBAccessoryEntity> imageAccessory = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[2], Commons.ACCESSORY_TYPE[0]);
        List<DBAccessoryEntity> audioAccessory = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[2], Commons.ACCESSORY_TYPE[1]);
        List<DBAccessoryEntity> sampleAccessory = new ArrayList<>();
        sampleAccessory.addAll(imageAccessory);
        sampleAccessory.addAll(audioAccessory);
        entity.setFiles(sampleAccessory);
        return entity;
    }

    /**
     * Same assembly, running both lookups on the caller's connection.
     */
    public RockSoilObject packageRecordYTEntity(RockSoilObject entity, DBAccessory dbAccessory, SQLiteDatabase db) {
        List<DBAccessoryEntity> imageAccessory = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[2], Commons.ACCESSORY_TYPE[0], db);
        List<DBAccessoryEntity> audioAccessory = dbAccessory.getAccessoryByIdAndType(entity.getId(), Commons.FATHER_TYPE[2], Commons.ACCESSORY_TYPE[1], db);
        List<DBAccessoryEntity> sampleAccessory = new ArrayList<>();
        sampleAccessory.addAll(imageAccessory);
        sampleAccessory.addAll(audioAccessory);
        entity.setFiles(sampleAccessory);
        return entity;
    }

    /**
     * Fills the files of each record in place and returns the very list it was given; a null or
     * empty list comes back unchanged, and which records are included is decided by the caller.
     */
    public List<RockSoilObject> getRecordYTEntitiesByPointId(List<RockSoilObject> recordYTList, DBAccessory dbAccessory) {
        if (recordYTList != null && recordYTList.size() > 0) {
            for (int i = 0; i < recordYTList.size(); i++) {
                packageRecordYTEntity(recordYTList.get(i), dbAccessory);
            }
        }
        return recordYTList;
    }

    /**
     * Writes each record in ytList back to its row by local id on the caller's connection, one
     * update per element, with the addContentValues columns; a null list throws at size() before
     * any update.
     */
    public void updateRecordYTListServerId(List<RockSoilObject> ytList, SQLiteDatabase db) {
        // Points the shared field at the caller's connection; nothing in this method closes it.
        this.db = db;
        for (int i = 0; i < ytList.size(); i++) {
            ContentValues values = addContentValues(ytList.get(i));
            db.update(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, values, "id=?", new String[]{String.valueOf(ytList.get(i).getId())});
        }
    }

    /**
     * Single-record form of the list update above, on the caller's connection.
     */
    public void updateRecordYTServerId(RockSoilObject recordYT, SQLiteDatabase db) {
        this.db = db;
        ContentValues values = addContentValues(recordYT);
        db.update(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, values, "id=?", new String[]{String.valueOf(recordYT.getId())});
    }

    /**
     * Counts the user's live records at the point whose recordCodeNumber is not NULL, since
     * count(column) skips NULLs; three numbered rows plus one NULL gives 3.
     */
    public int getRecordCodeNumber(int userId, int pointId) {
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{"count(recordCodeNumber)"},
                "userId=? and point=? and deleteFlag=0", new String[]{String.valueOf(userId), String.valueOf(pointId)}, null, null, null, null);
        int number = 0;
        if (cursor.moveToFirst()) {
            number = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return number;
    }

    /**
     * count(id) over the live rows at the point, from every user.
     */
    public int getRecordCodeNumber2(int pointId) {
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{"count(id)"},
                "point=? and deleteFlag=0", new String[]{String.valueOf(pointId)}, null, null, null, null);
        int number = 0;
        if (cursor.moveToFirst()) {
            number = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return number;
    }

    /**
     * 查询 某人所有点位下岩土数据数量
     */
    public int getRecordYTObjectListCountByUserId(int userId) {
        // count(*) counts every live row of the user, whatever its point or column values.
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL + " where userId=? and deleteFlag=0";
        String[] args = {userId + ""};
        Cursor cursor = db.rawQuery(sql, args);
        int count = 0;
        List<RockSoilObject> list = new ArrayList<>();

        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        if (cursor != null) cursor.close();

        db.close();
        return count;
    }

    /**
     * 获取台帐大记录数  某人下所有点位
     *
     * @param userId
     * @return
     */
    public int getRecordYTTypeObjectListCountByUserId(int userId, int type) {
        // Same count, narrowed to rows whose recordYTType equals type.
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL + " where userId=?  and deleteFlag=0 and recordYTType=?";
        String[] args = {userId + "", type + ""};
        Cursor cursor = db.rawQuery(sql, args);
        int count = 0;
        List<RockSoilObject> list = new ArrayList<>();

        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        if (cursor != null) cursor.close();

        db.close();
        return count;
    }
    /**
     * 获取台帐大记录数  某人下所有点位
     *
     * @param userId
     * @return
     */
    public int getRecordYTListCountByUserId(int userId) {
        // Same filter as getRecordYTObjectListCountByUserId, so both return the same number for a
        // given user.
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL + " where userId=?  and deleteFlag=0";
        String[] args = {userId + ""};
        Cursor cursor = db.rawQuery(sql, args);
        int count = 0;
        List<RockSoilObject> list = new ArrayList<>();

        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        if (cursor != null) cursor.close();

        db.close();
        return count;
    }

    /**
     * 完整岩土数据转换成ContentVaules 保存到数据库中
     *
     * @param ro
     * @return
     */
    protected ContentValues addAllContentValues(RockSoilObject ro) {
        // Column map for server records in batchAddRecordYT, made mostly of display-name columns.
        // Code columns such as type, rs, colour, jycd and sd are left out. An update through it
        // keeps the stored codes, and an insert leaves them at the column defaults.
        ContentValues values = new ContentValues();
        values.put("code", ro.getCode());
        values.put("typeName", ro.getTypeName());
        values.put("rsname", ro.getRsname());
        values.put("colourName", ro.getColourName());
        values.put("densityName", ro.getDensityName());
        values.put("particlesName", ro.getParticlesName());
        values.put("poreName", ro.getPoreName());
        values.put("verticalName", ro.getVerticalName());
        values.put("containsName", ro.getContainsName());
        values.put("causesName", ro.getCausesName());
        values.put("ageName", ro.getAgeName());
        values.put("djndName", ro.getDjndName());
        values.put("zycfName", ro.getZycfName());
        values.put("cycfName", ro.getCycfName());
        values.put("jyxName", ro.getJyxName());
        values.put("point", ro.getPoint());
        values.put("offset", ro.getOffset());
        values.put("userId", ro.getUserId());
        values.put("startDeep", ro.getStartDeep());
        values.put("endDeep", ro.getEndDeep());
        values.put("description", ro.getDescription());
        values.put("longitude", ro.getLongitude());
        values.put("latitude", ro.getLatitude());
        values.put("isUpdata", ro.getIsUpdata());
        values.put("recordId", ro.getRecordId());
        values.put("template", ro.getTemplate());
        values.put("isTemplate", ro.getIsTemplate());
        values.put("recordYTType", ro.getRecordYTType());
        values.put("ztName", ro.getZtName());
        values.put("hslName", ro.getHslName());
        values.put("jcName", ro.getJcName());
        values.put("sdName", ro.getSdName());
        values.put("ftfchdName", ro.getFtfchdName());
        values.put("ntfehdName", ro.getNtfehdName());

        values.put("jycdName", ro.getJycdName());
        values.put("wzcdName", ro.getWzcdName());
        values.put("jbzldjName", ro.getJbzldjName());
        values.put("fhcdName", ro.getFhcdName());
        values.put("kwxName", ro.getKwxName());
        values.put("jglxName", ro.getJglxName());
        values.put("kwzcName", ro.getKwzcName());
        values.put("kljpName", ro.getKljpName());
        values.put("klxzName", ro.getKlxzName());
        values.put("saveTime", ro.getSaveTime());
        values.put("klplName", ro.getKlplName());
        values.put("ybljxName", ro.getYbljxName());
        values.put("ybljdName", ro.getYbljdName());
        values.put("jdljxName", ro.getJdljxName());
        values.put("jdljdName", ro.getJdljdName());
        values.put("zdljName", ro.getZdljName());
        values.put("mycfName", ro.getMycfName());
        values.put("ctwName", ro.getCtwName());

        values.put("recordType", ro.getRecordType());
        values.put("recordCodeNumber", ro.getRecordCodeNumber());
        values.put("deleteFlag", ro.getDeleteFlag());
        values.put("updateTime", ro.getUpdateTime());

        values.put("levelCode", ro.getLevelCode());
        return values;
    }

    /**
     * 通过服务器记录id、人员和点位查询 记录数据
     *
     * @param serverRecordId
     * @param userId
     * @param pointId
     * @return
     */
    public RockSoilObject getRecordYTByServerRecordId(int serverRecordId, int userId, int pointId, SQLiteDatabase db) {
        // Matches recordId against the server record id, plus user, point and deleteFlag 0. The
        // loop maps every row and keeps the last, so among duplicates the last one SQLite returns
        // wins; null means no live local copy exists.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{},
                "recordId=? and userId=? and point=? and deleteFlag=0", new String[]{String.valueOf(serverRecordId), String.valueOf(userId), String.valueOf(pointId)}, null, null, null, null);
        RockSoilObject entity = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                entity = setEntity(cursor);
            }
            cursor.close();
        }
        return entity;
    }
    /**
     * 添加记录数据
     */
    public void batchAddRecordYT(RockSoilObject ytEntitiy, SQLiteDatabase db) {
        DBRecordYT dbRecordYT = this;
        // Only a live local copy is found, so a record whose local copy is soft-deleted leads to a
        // fresh insert below rather than an update.
        RockSoilObject localYT = dbRecordYT.getRecordYTByServerRecordId(ytEntitiy.getRecordId(), ytEntitiy.getUserId(), ytEntitiy.getPoint(), db);
        ContentValues values = dbRecordYT.addAllContentValues(ytEntitiy);
        if (localYT == null) {//缓存没有，服务器有
            // The new local row id is what the incoming files get linked to; it is -1 if the
            // insert fails.
            long recordId = db.insert(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, null, values);
            //附件关联到本地新记录的id
            if (ytEntitiy != null && ytEntitiy.getFiles() != null) {
                if (ytEntitiy.getFiles() != null && ytEntitiy.getFiles().size() > 0) {
                    for (int i = 0; i < ytEntitiy.getFiles().size(); i++) {
                        // Each file's fatherId is replaced with the local row id before the files
                        // are stored.
                        ytEntitiy.getFiles().get(i).setFatherId((int) recordId);
                    }
                }
                DBAccessory dbAccessory = new DBAccessory(helper);
                // Files are saved on the caller's connection, so they share any transaction the
                // caller holds.
                dbAccessory.addAccessory(ytEntitiy.getFiles(), db);
            }
        } else {//缓存有，服务器也有，更新本地记录库
            // The local row is matched by its own local id, so the server copy overwrites the
            // addAllContentValues columns of that row and leaves every other column as stored.
            db.update(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, values, "id=?", new String[]{String.valueOf(localYT.getId())});
            if (ytEntitiy != null && ytEntitiy.getFiles() != null) {
                DBAccessory dbAccessory = DBInitBasicsData.dbAccessory;
                // The incoming files are not inserted again on this path; they are only passed to
                // the accessory helper with deleteFlag 0.
                dbAccessory.updateAccessoryDeleteFlag(ytEntitiy.getFiles(), db, 0);
            }
        }
    }
    /**
     * 获取某点位最大截止深度
     */
    public double getRecordYTMaxDeep(int pointId) {
        // Greatest end depth among live records at the point, from any user. The max is read as a
        // string so that the NULL SQLite returns when no row matches is caught, leaving 0.
        db = helper.getReadableDatabase();
        double maxDeep = 0;
        // The text depths are converted in SQL so that max compares them as numbers rather than as
        // strings.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{"max(CAST(endDeep AS SIGNED))"},
                "point=? and deleteFlag=0", new String[]{String.valueOf(pointId)}, null, null, null, null);
        if (cursor.moveToFirst()) {
            String maxDeepStr = cursor.getString(0);
            if (maxDeepStr != null) {
                // Parses the string form of the SQL result; '15' becomes 15.0.
                maxDeep = Double.valueOf(maxDeepStr);
            }
        }
        cursor.close();
        db.close();
        return maxDeep;
    }

    /**
     * 获取某点位最大截止深度 某人下
     */
    public double getRecordYTMaxDeep(int pointId, int userId) {
        // Same maximum, limited to one user's live records at the point.
        db = helper.getReadableDatabase();
        double maxDeep = 0;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{"max(CAST(endDeep AS SIGNED))"},
                "point=? and userId=? and deleteFlag=0", new String[]{String.valueOf(pointId),String.valueOf(userId)}, null, null, null, null);
        if (cursor.moveToFirst()) {
            String maxDeepStr = cursor.getString(0);
            if (maxDeepStr != null) {
                maxDeep = Double.valueOf(maxDeepStr);
            }
        }
        cursor.close();
        db.close();
        return maxDeep;
    }
    /**
     * 获取某点位最大截止深度（含已删除记录）
     */
    public double getRecordYTMaxDeep2(int  pointId) {
        // Same maximum over every row at the point, soft-deleted ones included, so a deleted
        // deeper record still raises the result: a live maximum of 10 and a deleted 14 give 14.
        db = helper.getReadableDatabase();
        double maxDeep = 0;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{"max(CAST(endDeep AS SIGNED))"},
                "point=?", new String[]{String.valueOf(pointId)}, null, null, null, null);
        if (cursor.moveToFirst()) {
            String maxDeepStr = cursor.getString(0);
            if (maxDeepStr != null) {
                maxDeep = Double.valueOf(maxDeepStr);
            }
        }
        cursor.close();
        db.close();
        return maxDeep;
    }
}
