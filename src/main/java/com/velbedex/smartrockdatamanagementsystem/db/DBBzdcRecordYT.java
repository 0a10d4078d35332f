/*
 * Maps rows of the table named by DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL to and from
 * RockSoilObject entities. Writers turn an entity into ContentValues through one of three builders
 * (addValues, addContentValues, addAllContentValues), then insert, update or delete by the local
 * id column. Readers filter on userId, projectId, point, typeName, isUpdata and deleteFlag, and
 * map each cursor row back through getRockSoilObject or setEntity. Most public methods take a
 * handle from the helper into the shared db field and close it before returning. Overloads that
 * receive an SQLiteDatabase run on the caller's handle and leave opening, closing and transactions
 * to the caller. Most list, count and depth queries treat rows with deleteFlag=0 as the live ones,
 * but several queries include every row.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;

import java.util.ArrayList;
import java.util.List;

public class DBBzdcRecordYT {
    /**
     * Holds the handle of the latest call. Methods that open their own handle store it here, and
     * the server id update methods store the caller's handle, so its value says nothing about
     * which connection a later call will use.
     */
    private SQLiteDatabase db;
    /**
     * Source of handles for every method that does not take an SQLiteDatabase argument; nothing in
     * this class closes the helper itself.
     */
    private DBHelper helper;

    /**
     * Stores only the helper; no database is opened until a method runs.
     */
    public DBBzdcRecordYT(DBHelper helper) {
        this.helper = helper;
    }

    /**
     * Inserts a new row built by addValues and writes the new row id back into the entity, so
     * later updates by id (updateRockSoilObject, updateRecordYT) hit that row. Example: if SQLite
     * assigns row id 42, rockSoilObject.getId() returns 42 after the call; if insert fails it
     * returns -1, and that is stored instead.
     */
    public void addRockSoilYT(RockSoilObject rockSoilObject) {
        db = helper.getReadableDatabase();
        // The insert runs in a transaction. setTransactionSuccessful marks it for commit, and
        // endTransaction in the finally block commits it, or rolls it back when an exception
        // skipped that mark.
        db.beginTransaction();
        try {
            ContentValues values = addValues(rockSoilObject);
            // insert returns the row id as a long; the cast to int matches the int id field of the
            // entity.
            int insert = (int) db.insert(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, null, values);
            rockSoilObject.setId(insert);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Builds the column map used by addRockSoilYT and updateRockSoilObject: each coded field next
     * to its Name field, plus location, depth, sync, template, project and timestamp columns.
     * Columns not put here, for example ztName, hslName or recordType, are not written: an update
     * leaves them as they were and an insert leaves them to the table default.
     */
    private ContentValues addValues(RockSoilObject rockSoilObject) {
        ContentValues values = new ContentValues();
        values.put("code", rockSoilObject.getCode());
        values.put("type", rockSoilObject.getType());
        values.put("typeName", rockSoilObject.getTypeName());
        values.put("rs", rockSoilObject.getRs());
        values.put("rsname", rockSoilObject.getRsname());
        values.put("colour", rockSoilObject.getColour());
        values.put("colourName", rockSoilObject.getColourName());
        values.put("density", rockSoilObject.getDensity());
        values.put("densityName", rockSoilObject.getDensityName());
        values.put("particles", rockSoilObject.getParticles());
        values.put("particlesName", rockSoilObject.getParticlesName());
        values.put("pore", rockSoilObject.getPore());
        values.put("poreName", rockSoilObject.getPoreName());
        values.put("vertical", rockSoilObject.getVertical());
        values.put("verticalName", rockSoilObject.getVerticalName());
        values.put("contains", rockSoilObject.getContains());
        values.put("containsName", rockSoilObject.getContainsName());
        values.put("causes", rockSoilObject.getCauses());
        values.put("causesName", rockSoilObject.getCausesName());
        values.put("age", rockSoilObject.getAge());
        values.put("ageName", rockSoilObject.getAgeName());
        values.put("djnd", rockSoilObject.getDjnd());
        values.put("djndName", rockSoilObject.getDjndName());
        values.put("zycf", rockSoilObject.getZycf());
        values.put("zycfName", rockSoilObject.getZycfName());
        values.put("cycf", rockSoilObject.getCycf());
        values.put("cycfName", rockSoilObject.getCycfName());
        values.put("jyx", rockSoilObject.getJyx());
        values.put("jyxName", rockSoilObject.getJyxName());
        values.put("point", rockSoilObject.getPoint());
        values.put("offset", rockSoilObject.getOffset());
        values.put("userId", rockSoilObject.getUserId());
        values.put("startDeep", rockSoilObject.getStartDeep());
        values.put("endDeep", rockSoilObject.getEndDeep());
        values.put("description", rockSoilObject.getDescription());
        values.put("longitude", rockSoilObject.getLongitude());
        values.put("latitude", rockSoilObject.getLatitude());
        values.put("isUpdata", rockSoilObject.getIsUpdata());
        values.put("recordId", rockSoilObject.getRecordId());
        values.put("template", rockSoilObject.getTemplate());
        values.put("recordYTType", rockSoilObject.getRecordYTType());
        values.put("jycd", rockSoilObject.getJycd());
        values.put("jycdName", rockSoilObject.getJycdName());
        values.put("wzcd", rockSoilObject.getWzcd());
        values.put("wzcdName", rockSoilObject.getWzcdName());
        values.put("jbzldj", rockSoilObject.getJbzldj());
        values.put("jbzldjName", rockSoilObject.getJbzldjName());
        values.put("fhcd", rockSoilObject.getFhcd());
        values.put("fhcdName", rockSoilObject.getFhcdName());
        values.put("kwx", rockSoilObject.getKwx());
        values.put("kwxName", rockSoilObject.getKwxName());
        values.put("jglx", rockSoilObject.getJglx());
        values.put("jglxName", rockSoilObject.getJglxName());
        values.put("kwzc", rockSoilObject.getKwzc());
        values.put("kwzcName", rockSoilObject.getKwzcName());
        values.put("kljp", rockSoilObject.getKljp());
        values.put("kljpName", rockSoilObject.getKljpName());
        values.put("klxz", rockSoilObject.getKlxz());
        values.put("klxzName", rockSoilObject.getKlxzName());
        values.put("sd", rockSoilObject.getSd());
        values.put("sdName", rockSoilObject.getSdName());
        values.put("klpl", rockSoilObject.getKlpl());
        values.put("klplName", rockSoilObject.getKlplName());
        values.put("ybljx", rockSoilObject.getYbljx());
        values.put("ybljxName", rockSoilObject.getYbljxName());
        values.put("ybljd", rockSoilObject.getYbljd());
        values.put("ybljdName", rockSoilObject.getYbljdName());
        values.put("jdljx", rockSoilObject.getJdljx());
        values.put("jdljxName", rockSoilObject.getJdljxName());
        values.put("jdljd", rockSoilObject.getJdljd());
        values.put("jdljdName", rockSoilObject.getJdljdName());
        values.put("zdlj", rockSoilObject.getZdlj());
        values.put("zdljName", rockSoilObject.getZdljName());
        values.put("mycf", rockSoilObject.getMycf());
        values.put("mycfName", rockSoilObject.getMycfName());
        values.put("ctw", rockSoilObject.getCtw());
        values.put("ctwName", rockSoilObject.getCtwName());
        values.put("jc", rockSoilObject.getJc());
        values.put("jcName", rockSoilObject.getJcName());
        values.put("recordCodeNumber", rockSoilObject.getRecordCodeNumber());
        values.put("saveTime", rockSoilObject.getSaveTime());
        values.put("updateTime", rockSoilObject.getUpdateTime());
        values.put("deleteFlag", rockSoilObject.getDeleteFlag());
        values.put("isTemplate", rockSoilObject.getIsTemplate());
        values.put("projectId", rockSoilObject.getProjectId());
        values.put("projectCode", rockSoilObject.getProjectCode());
        return values;
    }

    /**
     * Returns the row whose local id matches, mapped by getRockSoilObject, or null when none does;
     * deleted rows are found too because deleteFlag is not filtered.
     */
    public RockSoilObject getRecoedById(int id) {
        db = helper.getReadableDatabase();
        // An empty column array, like null, makes the query select every column. getRockSoilObject
        // needs this because it looks up each column by name.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, new String[]{},
                "id=?", new String[]{id + ""}, null, null, null, null);
        RockSoilObject rockSoilObject = null;
        // moveToFirst is false on an empty result, which leaves the null return; the cursor and
        // handle are closed in both cases.
        if (cursor.moveToFirst()) {
            rockSoilObject = getRockSoilObject(cursor);
        }
        cursor.close();
        db.close();
        return rockSoilObject;
    }

    /**
     * Copies the current cursor row into a new RockSoilObject by looking up each column by name.
     * The cursor must be on a row and must contain every column named here, since a missing name
     * gives index -1 from getColumnIndex. id, point, userId, isUpdata, recordId, template,
     * recordYTType, deleteFlag, isTemplate, recordType, recordCodeNumber and projectId are read as
     * ints; every other column is read as a string.
     */
    public RockSoilObject getRockSoilObject(Cursor cursor) {
        RockSoilObject rockSoilObject = new RockSoilObject();
        rockSoilObject.setId(cursor.getInt(cursor.getColumnIndex("id")));
        rockSoilObject.setCode(cursor.getString(cursor.getColumnIndex("code")));
        rockSoilObject.setType(cursor.getString(cursor.getColumnIndex("type")));
        rockSoilObject.setTypeName(cursor.getString(cursor.getColumnIndex("typeName")));
        rockSoilObject.setRs(cursor.getString(cursor.getColumnIndex("rs")));
        rockSoilObject.setRsname(cursor.getString(cursor.getColumnIndex("rsname")));
        rockSoilObject.setColour(cursor.getString(cursor.getColumnIndex("colour")));
        rockSoilObject.setColourName(cursor.getString(cursor.getColumnIndex("colourName")));
        rockSoilObject.setDensity(cursor.getString(cursor.getColumnIndex("density")));
        rockSoilObject.setDensityName(cursor.getString(cursor.getColumnIndex("densityName")));
        rockSoilObject.setParticles(cursor.getString(cursor.getColumnIndex("particles")));
        rockSoilObject.setParticlesName(cursor.getString(cursor.getColumnIndex("particlesName")));
        rockSoilObject.setPore(cursor.getString(cursor.getColumnIndex("pore")));
        rockSoilObject.setPoreName(cursor.getString(cursor.getColumnIndex("poreName")));
        rockSoilObject.setVertical(cursor.getString(cursor.getColumnIndex("vertical")));
        rockSoilObject.setVerticalName(cursor.getString(cursor.getColumnIndex("verticalName")));
        rockSoilObject.setContains(cursor.getString(cursor.getColumnIndex("contains")));
        rockSoilObject.setContainsName(cursor.getString(cursor.getColumnIndex("containsName")));
        rockSoilObject.setCauses(cursor.getString(cursor.getColumnIndex("causes")));
        rockSoilObject.setCausesName(cursor.getString(cursor.getColumnIndex("causesName")));
        rockSoilObject.setAge(cursor.getString(cursor.getColumnIndex("age")));
        rockSoilObject.setAgeName(cursor.getString(cursor.getColumnIndex("ageName")));
        rockSoilObject.setDjnd(cursor.getString(cursor.getColumnIndex("djnd")));
        rockSoilObject.setDjndName(cursor.getString(cursor.getColumnIndex("djndName")));
        rockSoilObject.setZycf(cursor.getString(cursor.getColumnIndex("zycf")));
        rockSoilObject.setZycfName(cursor.getString(cursor.getColumnIndex("zycfName")));
        rockSoilObject.setCycf(cursor.getString(cursor.getColumnIndex("cycf")));
        rockSoilObject.setCycfName(cursor.getString(cursor.getColumnIndex("cycfName")));
        rockSoilObject.setJyx(cursor.getString(cursor.getColumnIndex("jyx")));
        rockSoilObject.setJyxName(cursor.getString(cursor.getColumnIndex("jyxName")));
        // point is read as an int while offset, depths and coordinates stay strings; numeric
        // comparison of depths happens only in the SQL casts of the max-depth queries.
        rockSoilObject.setPoint(cursor.getInt(cursor.getColumnIndex("point")));
        rockSoilObject.setOffset(cursor.getString(cursor.getColumnIndex("offset")));
        rockSoilObject.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        rockSoilObject.setStartDeep(cursor.getString(cursor.getColumnIndex("startDeep")));
        rockSoilObject.setEndDeep(cursor.getString(cursor.getColumnIndex("endDeep")));
        rockSoilObject.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        rockSoilObject.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
        rockSoilObject.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
        rockSoilObject.setIsUpdata(cursor.getInt(cursor.getColumnIndex("isUpdata")));
        rockSoilObject.setRecordId(cursor.getInt(cursor.getColumnIndex("recordId")));
        rockSoilObject.setTemplate(cursor.getInt(cursor.getColumnIndex("template")));
        rockSoilObject.setRecordYTType(cursor.getInt(cursor.getColumnIndex("recordYTType")));
        rockSoilObject.setJycd(cursor.getString(cursor.getColumnIndex("jycd")));
        rockSoilObject.setJycdName(cursor.getString(cursor.getColumnIndex("jycdName")));
        rockSoilObject.setWzcd(cursor.getString(cursor.getColumnIndex("wzcd")));
        rockSoilObject.setWzcdName(cursor.getString(cursor.getColumnIndex("wzcdName")));
        rockSoilObject.setJbzldj(cursor.getString(cursor.getColumnIndex("jbzldj")));
        rockSoilObject.setJbzldjName(cursor.getString(cursor.getColumnIndex("jbzldjName")));
        rockSoilObject.setFhcd(cursor.getString(cursor.getColumnIndex("fhcd")));
        rockSoilObject.setFhcdName(cursor.getString(cursor.getColumnIndex("fhcdName")));
        rockSoilObject.setKwx(cursor.getString(cursor.getColumnIndex("kwx")));
        rockSoilObject.setKwxName(cursor.getString(cursor.getColumnIndex("kwxName")));
        rockSoilObject.setJglx(cursor.getString(cursor.getColumnIndex("jglx")));
        rockSoilObject.setJglxName(cursor.getString(cursor.getColumnIndex("jglxName")));
        rockSoilObject.setJyx(cursor.getString(cursor.getColumnIndex("jyx")));
        rockSoilObject.setJyxName(cursor.getString(cursor.getColumnIndex("jyxName")));
        rockSoilObject.setKwzc(cursor.getString(cursor.getColumnIndex("kwzc")));
        rockSoilObject.setKwzcName(cursor.getString(cursor.getColumnIndex("kwzcName")));
        rockSoilObject.setKljp(cursor.getString(cursor.getColumnIndex("kljp")));
        rockSoilObject.setKljpName(cursor.getString(cursor.getColumnIndex("kljpName")));
        rockSoilObject.setKlxz(cursor.getString(cursor.getColumnIndex("klxz")));
        rockSoilObject.setKlxzName(cursor.getString(cursor.getColumnIndex("klxzName")));
        rockSoilObject.setSd(cursor.getString(cursor.getColumnIndex("sd")));
        rockSoilObject.setSdName(cursor.getString(cursor.getColumnIndex("sdName")));
        rockSoilObject.setKlpl(cursor.getString(cursor.getColumnIndex("klpl")));
        rockSoilObject.setKlplName(cursor.getString(cursor.getColumnIndex("klplName")));
        rockSoilObject.setYbljx(cursor.getString(cursor.getColumnIndex("ybljx")));
        rockSoilObject.setYbljxName(cursor.getString(cursor.getColumnIndex("ybljxName")));
        rockSoilObject.setYbljd(cursor.getString(cursor.getColumnIndex("ybljd")));
        rockSoilObject.setYbljdName(cursor.getString(cursor.getColumnIndex("ybljdName")));
        rockSoilObject.setJdljx(cursor.getString(cursor.getColumnIndex("jdljx")));
        rockSoilObject.setJdljxName(cursor.getString(cursor.getColumnIndex("jdljxName")));
        rockSoilObject.setJdljd(cursor.getString(cursor.getColumnIndex("jdljd")));
        rockSoilObject.setJdljdName(cursor.getString(cursor.getColumnIndex("jdljdName")));
        rockSoilObject.setZdlj(cursor.getString(cursor.getColumnIndex("zdlj")));
        rockSoilObject.setZdljName(cursor.getString(cursor.getColumnIndex("zdljName")));
        rockSoilObject.setMycf(cursor.getString(cursor.getColumnIndex("mycf")));
        rockSoilObject.setMycfName(cursor.getString(cursor.getColumnIndex("mycfName")));
        rockSoilObject.setCtw(cursor.getString(cursor.getColumnIndex("ctw")));
        rockSoilObject.setCtwName(cursor.getString(cursor.getColumnIndex("ctwName")));
        rockSoilObject.setJc(cursor.getString(cursor.getColumnIndex("jc")));
        rockSoilObject.setJcName(cursor.getString(cursor.getColumnIndex("jcName")));
        rockSoilObject.setSaveTime(cursor.getString(cursor.getColumnIndex("saveTime")));
        rockSoilObject.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
        rockSoilObject.setDeleteFlag(cursor.getInt(cursor.getColumnIndex("deleteFlag")));
        rockSoilObject.setIsTemplate(cursor.getInt(cursor.getColumnIndex("isTemplate")));
        rockSoilObject.setZt(cursor.getString(cursor.getColumnIndex("zt")));
        rockSoilObject.setZtName(cursor.getString(cursor.getColumnIndex("ztName")));
        rockSoilObject.setHsl(cursor.getString(cursor.getColumnIndex("hsl")));
        rockSoilObject.setHslName(cursor.getString(cursor.getColumnIndex("hslName")));
        rockSoilObject.setNtfehdName(cursor.getString(cursor.getColumnIndex("ntfehdName")));
        rockSoilObject.setRecordType(cursor.getInt(cursor.getColumnIndex("recordType")));
        rockSoilObject.setRecordCodeNumber(cursor.getInt(cursor.getColumnIndex("recordCodeNumber")));
        rockSoilObject.setProjectId(cursor.getInt(cursor.getColumnIndex("projectId")));
        rockSoilObject.setProjectCode(cursor.getString(cursor.getColumnIndex("projectCode")));
        return rockSoilObject;
    }

    /**
     * Returns the greatest endDeep among this user's live rows in the project, as a float.
     */
    public float getRecordMaxEndDeep(int userId, int projectId) {
        db = helper.getReadableDatabase();
        // The cast makes max compare numbers rather than text: for values "9.5" and "10", text
        // order would pick "9.5", while the numeric maximum is 10.
        String sql = "select max(cast(endDeep as float))  from " + DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL + " where userId=? and projectId=? and deleteFlag=0";
        String[] args = new String[]{"" + userId, "" + projectId};
        Cursor cursor = db.rawQuery(sql, args);
        float maxEndDeep = 0;
        // An aggregate without GROUP BY yields exactly one row even when no row matches, so
        // moveToLast reaches that single row; the 0 default stands only if the cursor is empty.
        if (cursor.moveToLast()) {
            maxEndDeep = cursor.getFloat(0);
        }
        cursor.close();
        db.close();
        return maxEndDeep;
    }

    /**
     * Same numeric maximum as getRecordMaxEndDeep, but over every user's live rows in the project.
     */
    public float getRecordMaxEndDeep2(int projectId) {
        db = helper.getReadableDatabase();
        String sql = "select max(cast(endDeep as float))  from " + DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL + " where projectId=? and deleteFlag=0";
        String[] args = new String[]{"" + projectId};
        Cursor cursor = db.rawQuery(sql, args);
        float maxEndDeep = 0;
        if (cursor.moveToLast()) {
            maxEndDeep = cursor.getFloat(0);
        }
        cursor.close();
        db.close();
        return maxEndDeep;
    }

    /**
     * Lists every live row of the project, across all users, except the one with the given local
     * id. An id that matches no row returns the whole live project.
     */
    public List<RockSoilObject> getRecordStartDeeps2(int id, int projectId) {
        db = helper.getReadableDatabase();
        String sql = "select * from " + DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL + " where id<>? and projectId=?  and deleteFlag=0";
        String[] args = new String[]{"" + id, "" + projectId};
        Cursor cursor = db.rawQuery(sql, args);
        List<RockSoilObject> record = null;
        // The list is null only when no cursor came back; with a cursor and no matching rows it is
        // empty.
        if (cursor != null) {
            record = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilObject = getRockSoilObject(cursor);
                record.add(rockSoilObject);
            }
            cursor.close();
        }
        db.close();
        return record;
    }

    /**
     * Like getRecordStartDeeps2, but also restricted to one userId, so only this user's other live
     * rows in the project are returned.
     */
    public List<RockSoilObject> getRecordStartDeeps(int id, int userId, int projectId) {
        db = helper.getReadableDatabase();
        String sql = "select * from " + DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL + " where id<>? and userId=? and projectId=?  and deleteFlag=0";
        String[] args = new String[]{"" + id, "" + userId, "" + projectId};
        Cursor cursor = db.rawQuery(sql, args);
        List<RockSoilObject> record = null;
        if (cursor != null) {
            record = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilObject = getRockSoilObject(cursor);
                record.add(rockSoilObject);
            }
            cursor.close();
        }
        db.close();
        return record;
    }

    /**
     * All live rows of one project, from any user, mapped through getRockSoilObject.
     */
    public List<RockSoilObject> getRecordStartDeeps(int projectId) {
        db = helper.getReadableDatabase();
        String sql = "select * from " + DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL + " where projectId=? and deleteFlag=0";
        String[] args = new String[]{"" + projectId};
        Cursor cursor = db.rawQuery(sql, args);
        List<RockSoilObject> record = null;
        if (cursor != null) {
            record = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilObject = getRockSoilObject(cursor);
                record.add(rockSoilObject);
            }
            cursor.close();
        }
        db.close();
        return record;
    }

    /**
     * All live rows of one user in one project. The filter is the same as in
     * getRockSoilYTListByUserId(userId, projectId), but this one is built through rawQuery.
     */
    public List<RockSoilObject> getRecordStartDeeps(int userId, int projectId) {
        db = helper.getReadableDatabase();
        String sql = "select * from " + DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL + " where userId=? and projectId=? and deleteFlag=0";
        String[] args = new String[]{"" + userId, "" + projectId};
        Cursor cursor = db.rawQuery(sql, args);
        List<RockSoilObject> record = null;
        if (cursor != null) {
            record = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilObject = getRockSoilObject(cursor);
                record.add(rockSoilObject);
            }
            cursor.close();
        }
        db.close();
        return record;
    }

    /**
     * Rewrites the row with the entity's id from addValues and returns how many rows update
     * changed, so 0 means no row has that id. The handle stays in the db field after the call.
     */
    public int updateRockSoilObject(RockSoilObject rockSoilObject) {
        db = helper.getReadableDatabase();
        int i = -1;
        db.beginTransaction();
        try {
            ContentValues values = addValues(rockSoilObject);
            // The id is bound as a string argument. The entity must carry an id set by
            // addRockSoilYT or read from a cursor, otherwise no row matches.
            i = db.update(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, values, "id=?", new String[]{rockSoilObject.getId() + ""});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return i;
    }

    /**
     * Live rows of a user within a project. The returned list is never null and is empty when
     * nothing matches.
     */
    public List<RockSoilObject> getRockSoilYTListByUserId(int userId, int projectId) {
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, new String[]{},
                "userId=? and projectId=? and deleteFlag=0", new String[]{userId + "", projectId + ""}, null, null, null, null);
        ArrayList<RockSoilObject> rockSoilObjectList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilObject = getRockSoilObject(cursor);
                rockSoilObjectList.add(rockSoilObject);
            }
            cursor.close();
        }
        db.close();
        return rockSoilObjectList;
    }

    /**
     * Live rows of a user at one point, run on the caller's handle, which is left open for the
     * caller to close.
     */
    public List<RockSoilObject> getRockSoilYTListByUserId(int userId, int point, SQLiteDatabase db) {
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, new String[]{},
                "userId=? and point=? and deleteFlag=0", new String[]{userId + "", point + ""}, null, null, null, null);
        ArrayList<RockSoilObject> rockSoilObjectList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilObject = getRockSoilObject(cursor);
                rockSoilObjectList.add(rockSoilObject);
            }
            cursor.close();
        }
        return rockSoilObjectList;
    }

    /**
     * Same as the overload above but without the deleteFlag filter, so rows flagged as deleted are
     * included.
     */
    public List<RockSoilObject> getRockSoilYTListByUserId2(int userId, int point, SQLiteDatabase db) {
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, new String[]{},
                "userId=? and point=?", new String[]{userId + "", point + ""}, null, null, null, null);
        ArrayList<RockSoilObject> rockSoilObjectList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilObject = getRockSoilObject(cursor);
                rockSoilObjectList.add(rockSoilObject);
            }
            cursor.close();
        }
        return rockSoilObjectList;
    }

    /**
     * Every row of the user in any project, deleted ones included.
     */
    public List<RockSoilObject> getRockSoilYTListByUserId(int userId) {
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, new String[]{},
                "userId=?", new String[]{userId + ""}, null, null, null, null);
        ArrayList<RockSoilObject> rockSoilObjectList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilObject = getRockSoilObject(cursor);
                rockSoilObjectList.add(rockSoilObject);
            }
            cursor.close();
        }
        db.close();
        return rockSoilObjectList;
    }

    /**
     * All live rows of the project for every user: the same rows as
     * getRecordStartDeeps(projectId), but the list here is never null.
     */
    public List<RockSoilObject> getRockSoilYTListByUserId2(int projectId) {
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, new String[]{},
                "projectId=? and deleteFlag=0", new String[]{projectId + ""}, null, null, null, null);
        ArrayList<RockSoilObject> rockSoilObjectList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilObject = getRockSoilObject(cursor);
                rockSoilObjectList.add(rockSoilObject);
            }
            cursor.close();
        }
        db.close();
        return rockSoilObjectList;
    }

    /**
     * Live project rows whose isUpdata is 1 or 2. getNotUpdateRecordYTListc picks 0 or 2, so a row
     * with 2 appears in both lists.
     */
    public List<RockSoilObject> getRockSoilYTListByUserId3(int projectId) {
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, new String[]{},
                "projectId=? and deleteFlag=0 and (isUpdata=1 or isUpdata=2)", new String[]{projectId + ""}, null, null, null, null);
        ArrayList<RockSoilObject> rockSoilObjectList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilObject = getRockSoilObject(cursor);
                rockSoilObjectList.add(rockSoilObject);
            }
            cursor.close();
        }
        db.close();
        return rockSoilObjectList;
    }

    /**
     * Live rows of the user whose template column equals the given value.
     */
    public List<RockSoilObject> getRockSoilYTListByUserId(int userId, int projectId, int template) {
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, new String[]{},
                "userId=? and template=? and deleteFlag=0", new String[]{userId + "", template + ""}, null, null, null, null);
        ArrayList<RockSoilObject> rockSoilObjectList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilObject = getRockSoilObject(cursor);
                rockSoilObjectList.add(rockSoilObject);
            }
            cursor.close();
        }
        db.close();
        return rockSoilObjectList;
    }

    /**
     * Every row in the table, of all users and projects and including deleted ones, mapped through
     * getRockSoilObject.
     */
    public List<RockSoilObject> getAllRockSoilObject() {
        db = helper.getReadableDatabase();
        List<RockSoilObject> rockSoilObjectList = new ArrayList<>();
        String sql = "SELECT * FROM " + DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilObject = getRockSoilObject(cursor);
                rockSoilObjectList.add(rockSoilObject);
            }
            cursor.close();
        }
        db.close();
        return rockSoilObjectList;
    }

    /**
     * Builds the column map for addRecordYT, updateRecordYT, the three-argument deleteFlag update,
     * updateAttribute and the server id updates. It holds every addValues key plus ztName,
     * hslName, ftfchdName, ntfehdName and recordType. ContentValues keeps one value per key, the
     * last one put, so a key put again from the same getter still writes its column once.
     */
    protected ContentValues addContentValues(RockSoilObject rockSoilYT) {
        ContentValues cv = new ContentValues();
        cv.put("code", rockSoilYT.getCode());
        cv.put("typeName", rockSoilYT.getTypeName());
        cv.put("rsname", rockSoilYT.getRsname());
        cv.put("colourName", rockSoilYT.getColourName());
        cv.put("particlesName", rockSoilYT.getParticlesName());
        cv.put("poreName", rockSoilYT.getPoreName());
        cv.put("verticalName", rockSoilYT.getVerticalName());
        cv.put("containsName", rockSoilYT.getContainsName());
        cv.put("causesName", rockSoilYT.getCausesName());
        cv.put("ageName", rockSoilYT.getAgeName());
        cv.put("djndName", rockSoilYT.getDjndName());
        cv.put("zycfName", rockSoilYT.getZycfName());
        cv.put("cycfName", rockSoilYT.getCycfName());
        cv.put("jyxName", rockSoilYT.getJyxName());
        cv.put("point", rockSoilYT.getPoint());
        cv.put("offset", rockSoilYT.getOffset());
        cv.put("userId", rockSoilYT.getUserId());
        cv.put("startDeep", rockSoilYT.getStartDeep());
        cv.put("endDeep", rockSoilYT.getEndDeep());
        cv.put("longitude", rockSoilYT.getLongitude());
        cv.put("latitude", rockSoilYT.getLatitude());
        cv.put("isUpdata", rockSoilYT.getIsUpdata());
        cv.put("recordId", rockSoilYT.getRecordId());
        cv.put("isTemplate", rockSoilYT.getIsTemplate());
        cv.put("ztName", rockSoilYT.getZtName());
        cv.put("recordYTType", rockSoilYT.getRecordYTType());
        cv.put("hslName", rockSoilYT.getHslName());
        cv.put("jcName", rockSoilYT.getJcName());
        cv.put("sdName", rockSoilYT.getSdName());
        cv.put("ftfchdName", rockSoilYT.getFtfchdName());
        cv.put("ntfehdName", rockSoilYT.getNtfehdName());
        cv.put("saveTime", rockSoilYT.getSaveTime());
        cv.put("recordType", rockSoilYT.getRecordType());
        cv.put("recordCodeNumber", rockSoilYT.getRecordCodeNumber());
        cv.put("deleteFlag", rockSoilYT.getDeleteFlag());
        cv.put("description", rockSoilYT.getDescription());
        cv.put("updateTime", rockSoilYT.getUpdateTime());
        cv.put("code", rockSoilYT.getCode());
        cv.put("type", rockSoilYT.getType());
        cv.put("typeName", rockSoilYT.getTypeName());
        cv.put("rs", rockSoilYT.getRs());
        cv.put("rsname", rockSoilYT.getRsname());
        cv.put("colour", rockSoilYT.getColour());
        cv.put("colourName", rockSoilYT.getColourName());
        cv.put("density", rockSoilYT.getDensity());
        cv.put("densityName", rockSoilYT.getDensityName());
        cv.put("particles", rockSoilYT.getParticles());
        cv.put("particlesName", rockSoilYT.getParticlesName());
        cv.put("pore", rockSoilYT.getPore());
        cv.put("poreName", rockSoilYT.getPoreName());
        cv.put("vertical", rockSoilYT.getVertical());
        cv.put("verticalName", rockSoilYT.getVerticalName());
        cv.put("contains", rockSoilYT.getContains());
        cv.put("containsName", rockSoilYT.getContainsName());
        cv.put("causes", rockSoilYT.getCauses());
        cv.put("causesName", rockSoilYT.getCausesName());
        cv.put("age", rockSoilYT.getAge());
        cv.put("ageName", rockSoilYT.getAgeName());
        cv.put("djnd", rockSoilYT.getDjnd());
        cv.put("djndName", rockSoilYT.getDjndName());
        cv.put("zycf", rockSoilYT.getZycf());
        cv.put("zycfName", rockSoilYT.getZycfName());
        cv.put("cycf", rockSoilYT.getCycf());
        cv.put("cycfName", rockSoilYT.getCycfName());
        cv.put("jyx", rockSoilYT.getJyx());
        cv.put("jyxName", rockSoilYT.getJyxName());
        cv.put("point", rockSoilYT.getPoint());
        cv.put("offset", rockSoilYT.getOffset());
        cv.put("userId", rockSoilYT.getUserId());
        cv.put("startDeep", rockSoilYT.getStartDeep());
        cv.put("endDeep", rockSoilYT.getEndDeep());
        cv.put("description", rockSoilYT.getDescription());
        cv.put("longitude", rockSoilYT.getLongitude());
        cv.put("latitude", rockSoilYT.getLatitude());
        cv.put("isUpdata", rockSoilYT.getIsUpdata());
        cv.put("recordId", rockSoilYT.getRecordId());
        cv.put("template", rockSoilYT.getTemplate());
        cv.put("recordYTType", rockSoilYT.getRecordYTType());
        cv.put("jycd", rockSoilYT.getJycd());
        cv.put("jycdName", rockSoilYT.getJycdName());
        cv.put("wzcd", rockSoilYT.getWzcd());
        cv.put("wzcdName", rockSoilYT.getWzcdName());
        cv.put("jbzldj", rockSoilYT.getJbzldj());
        cv.put("jbzldjName", rockSoilYT.getJbzldjName());
        cv.put("fhcd", rockSoilYT.getFhcd());
        cv.put("fhcdName", rockSoilYT.getFhcdName());
        cv.put("kwx", rockSoilYT.getKwx());
        cv.put("kwxName", rockSoilYT.getKwxName());
        cv.put("jglx", rockSoilYT.getJglx());
        cv.put("jglxName", rockSoilYT.getJglxName());
        cv.put("kwzc", rockSoilYT.getKwzc());
        cv.put("kwzcName", rockSoilYT.getKwzcName());
        cv.put("kljp", rockSoilYT.getKljp());
        cv.put("kljpName", rockSoilYT.getKljpName());
        cv.put("klxz", rockSoilYT.getKlxz());
        cv.put("klxzName", rockSoilYT.getKlxzName());
        cv.put("sd", rockSoilYT.getSd());
        cv.put("sdName", rockSoilYT.getSdName());
        cv.put("klpl", rockSoilYT.getKlpl());
        cv.put("klplName", rockSoilYT.getKlplName());
        cv.put("ybljx", rockSoilYT.getYbljx());
        cv.put("ybljxName", rockSoilYT.getYbljxName());
        cv.put("ybljd", rockSoilYT.getYbljd());
        cv.put("ybljdName", rockSoilYT.getYbljdName());
        cv.put("jdljx", rockSoilYT.getJdljx());
        cv.put("jdljxName", rockSoilYT.getJdljxName());
        cv.put("jdljd", rockSoilYT.getJdljd());
        cv.put("jdljdName", rockSoilYT.getJdljdName());
        cv.put("zdlj", rockSoilYT.getZdlj());
        cv.put("zdljName", rockSoilYT.getZdljName());
        cv.put("mycf", rockSoilYT.getMycf());
        cv.put("mycfName", rockSoilYT.getMycfName());
        cv.put("ctw", rockSoilYT.getCtw());
        cv.put("ctwName", rockSoilYT.getCtwName());
        cv.put("jc", rockSoilYT.getJc());
        cv.put("jcName", rockSoilYT.getJcName());
        cv.put("recordCodeNumber", rockSoilYT.getRecordCodeNumber());
        cv.put("saveTime", rockSoilYT.getSaveTime());
        cv.put("updateTime", rockSoilYT.getUpdateTime());
        cv.put("deleteFlag", rockSoilYT.getDeleteFlag());
        cv.put("isTemplate", rockSoilYT.getIsTemplate());
        cv.put("projectId", rockSoilYT.getProjectId());
        cv.put("projectCode", rockSoilYT.getProjectCode());
        return cv;
    }

    /**
     * Private twin of getRockSoilObject that reads the same columns into the same fields, used by
     * the getRecordYT, getNotUpdate and typeName lookups below. The cursor must be on a row and
     * contain every named column.
     */
    private RockSoilObject setEntity(Cursor cursor) {
        RockSoilObject rockSoilYT = new RockSoilObject();
        rockSoilYT.setId(cursor.getInt(cursor.getColumnIndex("id")));
        rockSoilYT.setCode(cursor.getString(cursor.getColumnIndex("code")));
        rockSoilYT.setType(cursor.getString(cursor.getColumnIndex("type")));
        rockSoilYT.setTypeName(cursor.getString(cursor.getColumnIndex("typeName")));
        rockSoilYT.setRs(cursor.getString(cursor.getColumnIndex("rs")));
        rockSoilYT.setRsname(cursor.getString(cursor.getColumnIndex("rsname")));
        rockSoilYT.setColour(cursor.getString(cursor.getColumnIndex("colour")));
        rockSoilYT.setColourName(cursor.getString(cursor.getColumnIndex("colourName")));
        rockSoilYT.setDensity(cursor.getString(cursor.getColumnIndex("density")));
        rockSoilYT.setDensityName(cursor.getString(cursor.getColumnIndex("densityName")));
        rockSoilYT.setParticles(cursor.getString(cursor.getColumnIndex("particles")));
        rockSoilYT.setParticlesName(cursor.getString(cursor.getColumnIndex("particlesName")));
        rockSoilYT.setPore(cursor.getString(cursor.getColumnIndex("pore")));
        rockSoilYT.setPoreName(cursor.getString(cursor.getColumnIndex("poreName")));
        rockSoilYT.setVertical(cursor.getString(cursor.getColumnIndex("vertical")));
        rockSoilYT.setVerticalName(cursor.getString(cursor.getColumnIndex("verticalName")));
        rockSoilYT.setContains(cursor.getString(cursor.getColumnIndex("contains")));
        rockSoilYT.setContainsName(cursor.getString(cursor.getColumnIndex("containsName")));
        rockSoilYT.setCauses(cursor.getString(cursor.getColumnIndex("causes")));
        rockSoilYT.setCausesName(cursor.getString(cursor.getColumnIndex("causesName")));
        rockSoilYT.setAge(cursor.getString(cursor.getColumnIndex("age")));
        rockSoilYT.setAgeName(cursor.getString(cursor.getColumnIndex("ageName")));
        rockSoilYT.setDjnd(cursor.getString(cursor.getColumnIndex("djnd")));
        rockSoilYT.setDjndName(cursor.getString(cursor.getColumnIndex("djndName")));
        rockSoilYT.setZycf(cursor.getString(cursor.getColumnIndex("zycf")));
        rockSoilYT.setZycfName(cursor.getString(cursor.getColumnIndex("zycfName")));
        rockSoilYT.setCycf(cursor.getString(cursor.getColumnIndex("cycf")));
        rockSoilYT.setCycfName(cursor.getString(cursor.getColumnIndex("cycfName")));
        rockSoilYT.setJyx(cursor.getString(cursor.getColumnIndex("jyx")));
        rockSoilYT.setJyxName(cursor.getString(cursor.getColumnIndex("jyxName")));
        rockSoilYT.setPoint(cursor.getInt(cursor.getColumnIndex("point")));
        rockSoilYT.setOffset(cursor.getString(cursor.getColumnIndex("offset")));
        rockSoilYT.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        rockSoilYT.setStartDeep(cursor.getString(cursor.getColumnIndex("startDeep")));
        rockSoilYT.setEndDeep(cursor.getString(cursor.getColumnIndex("endDeep")));
        rockSoilYT.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        rockSoilYT.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
        rockSoilYT.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
        rockSoilYT.setIsUpdata(cursor.getInt(cursor.getColumnIndex("isUpdata")));
        rockSoilYT.setRecordId(cursor.getInt(cursor.getColumnIndex("recordId")));
        rockSoilYT.setTemplate(cursor.getInt(cursor.getColumnIndex("template")));
        rockSoilYT.setIsTemplate(cursor.getInt(cursor.getColumnIndex("isTemplate")));
        rockSoilYT.setRecordYTType(cursor.getInt(cursor.getColumnIndex("recordYTType")));
        rockSoilYT.setJycd(cursor.getString(cursor.getColumnIndex("jycd")));
        rockSoilYT.setJycdName(cursor.getString(cursor.getColumnIndex("jycdName")));
        rockSoilYT.setWzcd(cursor.getString(cursor.getColumnIndex("wzcd")));
        rockSoilYT.setWzcdName(cursor.getString(cursor.getColumnIndex("wzcdName")));
        rockSoilYT.setJbzldj(cursor.getString(cursor.getColumnIndex("jbzldj")));
        rockSoilYT.setJbzldjName(cursor.getString(cursor.getColumnIndex("jbzldjName")));
        rockSoilYT.setFhcd(cursor.getString(cursor.getColumnIndex("fhcd")));
        rockSoilYT.setFhcdName(cursor.getString(cursor.getColumnIndex("fhcdName")));
        rockSoilYT.setKwx(cursor.getString(cursor.getColumnIndex("kwx")));
        rockSoilYT.setKwxName(cursor.getString(cursor.getColumnIndex("kwxName")));
        rockSoilYT.setJglx(cursor.getString(cursor.getColumnIndex("jglx")));
        rockSoilYT.setJglxName(cursor.getString(cursor.getColumnIndex("jglxName")));
        rockSoilYT.setJyx(cursor.getString(cursor.getColumnIndex("jyx")));
        rockSoilYT.setJyxName(cursor.getString(cursor.getColumnIndex("jyxName")));
        rockSoilYT.setKwzc(cursor.getString(cursor.getColumnIndex("kwzc")));
        rockSoilYT.setKwzcName(cursor.getString(cursor.getColumnIndex("kwzcName")));
        rockSoilYT.setKljp(cursor.getString(cursor.getColumnIndex("kljp")));
        rockSoilYT.setKljpName(cursor.getString(cursor.getColumnIndex("kljpName")));
        rockSoilYT.setKlxz(cursor.getString(cursor.getColumnIndex("klxz")));
        rockSoilYT.setKlxzName(cursor.getString(cursor.getColumnIndex("klxzName")));
        rockSoilYT.setSd(cursor.getString(cursor.getColumnIndex("sd")));
        rockSoilYT.setSdName(cursor.getString(cursor.getColumnIndex("sdName")));
        rockSoilYT.setKlpl(cursor.getString(cursor.getColumnIndex("klpl")));
        rockSoilYT.setKlplName(cursor.getString(cursor.getColumnIndex("klplName")));
        rockSoilYT.setYbljx(cursor.getString(cursor.getColumnIndex("ybljx")));
        rockSoilYT.setYbljxName(cursor.getString(cursor.getColumnIndex("ybljxName")));
        rockSoilYT.setYbljd(cursor.getString(cursor.getColumnIndex("ybljd")));
        rockSoilYT.setYbljdName(cursor.getString(cursor.getColumnIndex("ybljdName")));
        rockSoilYT.setJdljx(cursor.getString(cursor.getColumnIndex("jdljx")));
        rockSoilYT.setJdljxName(cursor.getString(cursor.getColumnIndex("jdljxName")));
        rockSoilYT.setJdljd(cursor.getString(cursor.getColumnIndex("jdljd")));
        rockSoilYT.setJdljdName(cursor.getString(cursor.getColumnIndex("jdljdName")));
        rockSoilYT.setZdlj(cursor.getString(cursor.getColumnIndex("zdlj")));
        rockSoilYT.setZdljName(cursor.getString(cursor.getColumnIndex("zdljName")));
        rockSoilYT.setMycf(cursor.getString(cursor.getColumnIndex("mycf")));
        rockSoilYT.setMycfName(cursor.getString(cursor.getColumnIndex("mycfName")));
        rockSoilYT.setCtw(cursor.getString(cursor.getColumnIndex("ctw")));
        rockSoilYT.setCtwName(cursor.getString(cursor.getColumnIndex("ctwName")));
        rockSoilYT.setJc(cursor.getString(cursor.getColumnIndex("jc")));
        rockSoilYT.setJcName(cursor.getString(cursor.getColumnIndex("jcName")));
        rockSoilYT.setSaveTime(cursor.getString(cursor.getColumnIndex("saveTime")));
        rockSoilYT.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
        rockSoilYT.setDeleteFlag(cursor.getInt(cursor.getColumnIndex("deleteFlag")));
        rockSoilYT.setZtName(cursor.getString(cursor.getColumnIndex("ztName")));
        rockSoilYT.setZt(cursor.getString(cursor.getColumnIndex("zt")));
        rockSoilYT.setHsl(cursor.getString(cursor.getColumnIndex("hsl")));
        rockSoilYT.setHslName(cursor.getString(cursor.getColumnIndex("hslName")));
        rockSoilYT.setDensity(cursor.getString(cursor.getColumnIndex("density")));
        rockSoilYT.setDensityName(cursor.getString(cursor.getColumnIndex("densityName")));
        rockSoilYT.setNtfehdName(cursor.getString(cursor.getColumnIndex("ntfehdName")));
        rockSoilYT.setRecordType(cursor.getInt(cursor.getColumnIndex("recordType")));
        rockSoilYT.setRecordCodeNumber(cursor.getInt(cursor.getColumnIndex("recordCodeNumber")));
        rockSoilYT.setProjectId(cursor.getInt(cursor.getColumnIndex("projectId")));
        rockSoilYT.setProjectCode(cursor.getString(cursor.getColumnIndex("projectCode")));
        return rockSoilYT;
    }

    /**
     * Inserts with addContentValues in a transaction. Unlike addRockSoilYT, it does not write the
     * new row id back, so the entity's id stays as it was.
     */
    public void addRecordYT(RockSoilObject rockSoilYT) {
        db = helper.getReadableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = addContentValues(rockSoilYT);
            // addContentValues has no id key, so SQLite assigns the id of the new row.
            db.insert(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, null, cv);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Rewrites the row matching the entity's id with addContentValues in a transaction, then
     * closes the handle; the number of changed rows is not returned.
     */
    public void updateRecordYT(RockSoilObject rockSoilYT) {
        db = helper.getReadableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = addContentValues(rockSoilYT);
            db.update(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, cv, "id=?", new String[]{String.valueOf(rockSoilYT.getId())});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Runs on the caller's handle without opening, closing or starting a transaction. Returns the
     * update count, 0 when no row has the entity's id.
     */
    public int updateRecordYTDeleteFlag(RockSoilObject rockSoilObject, SQLiteDatabase db, int deleteFlag) {
        // 将删除标志置为指定值，并更新对应的记录
        rockSoilObject.setDeleteFlag(deleteFlag);
        // Building the values after setDeleteFlag is what puts the new flag into the row; every
        // other column is also overwritten with the entity's current values.
        ContentValues cv = addContentValues(rockSoilObject);
        return db.update(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, cv, "id=?", new String[]{String.valueOf(rockSoilObject.getId())});
    }

    /**
     * Removes the row outright on the caller's handle, while the three-argument overload only
     * changes deleteFlag; the caller gets 0 whatever delete removed.
     */
    public int updateRecordYTDeleteFlag(RockSoilObject rockSoilObject, SQLiteDatabase db) {
        // 删除相应的记录

        db.delete(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, "id=?", new String[]{String.valueOf(rockSoilObject.getId())});
        return 0;
    }

    /**
     * Looks the row up by its local id column, given as a string, and returns null when none
     * matches; deleted rows are found too.
     */
    public RockSoilObject getRecordYTByRecordId(String recordYTId) {
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, null, "id=?", new String[]{recordYTId}, null, null, null, null);
        RockSoilObject rockSoilYT = null;
        if (cursor.moveToFirst()) {
            // 直接将 Cursor 中的数据映射到 RockSoilObject 对象中
            rockSoilYT = setEntity(cursor);
        }
        cursor.close();
        db.close();
        return rockSoilYT;
    }

    /**
     * Same id lookup on the caller's handle, which stays open; a null cursor also yields null.
     */
    public RockSoilObject getRecordYTByRecordId(String recordYTId, SQLiteDatabase db) {
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, null, "id=?", new String[]{recordYTId}, null, null, null, null);
        RockSoilObject rockSoilYT = null;
        if (cursor != null && cursor.moveToFirst()) {
            // 直接将 Cursor 中的数据映射到 RockSoilObject 对象中
            rockSoilYT = setEntity(cursor);
        }
        if (cursor != null) {
            cursor.close();
        }
        return rockSoilYT;
    }

    /**
     * Live rows of one user at one point in any project, mapped through setEntity.
     */
    public List<RockSoilObject> getRecordYTListByUserIdAndPointId(int userId, int point) {
        db = helper.getReadableDatabase();
        List<RockSoilObject> rockSoilYTList = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, null,
                "userId=? and point=? and deleteFlag=0",
                new String[]{String.valueOf(userId), String.valueOf(point)}, null, null, null, null);
        if (cursor != null) {
            rockSoilYTList = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilYT = setEntity(cursor);
                rockSoilYTList.add(rockSoilYT);
            }
            cursor.close();
        }
        db.close();
        return rockSoilYTList;
    }

    /**
     * Same user-and-point live filter on the caller's handle, which is not closed here.
     */
    public List<RockSoilObject> getRecordYTListByUserIdAndPointId(int userId, int point, SQLiteDatabase db) {
        List<RockSoilObject> rockSoilYTList = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, null,
                "userId=? and point=? and deleteFlag=0",
                new String[]{String.valueOf(userId), String.valueOf(point)}, null, null, null, null);
        if (cursor != null) {
            rockSoilYTList = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilYT = setEntity(cursor);
                rockSoilYTList.add(rockSoilYT);
            }
            cursor.close();
        }
        return rockSoilYTList;
    }

    /**
     * As the overload above, but without the deleteFlag filter, so rows flagged as deleted come
     * back too.
     */
    public List<RockSoilObject> getRecordYTListByUserIdAndPointId2(int userId, int point, SQLiteDatabase db) {
        List<RockSoilObject> rockSoilYTList = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, null,
                "userId=? and point=?",
                new String[]{String.valueOf(userId), String.valueOf(point)}, null, null, null, null);
        if (cursor != null) {
            rockSoilYTList = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilYT = setEntity(cursor);
                rockSoilYTList.add(rockSoilYT);
            }
            cursor.close();
        }
        return rockSoilYTList;
    }

    /**
     * Live rows of the user in the project whose isUpdata is 0 or 2.
     */
    public List<RockSoilObject> getNotUpdateRecordYTListc(int userId, int projectId) {
        db = helper.getReadableDatabase();
        List<RockSoilObject> rockSoilYTList = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, null,
                "userId=? and projectId=? and deleteFlag=0 and (isUpdata=0 or isUpdata=2)",
                new String[]{String.valueOf(userId), String.valueOf(projectId)}, null, null, null, null);
        if (cursor != null) {
            rockSoilYTList = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilYT = setEntity(cursor);
                rockSoilYTList.add(rockSoilYT);
            }
            cursor.close();
        }
        db.close();
        return rockSoilYTList;
    }

    /**
     * Same isUpdata 0 or 2 selection over every user's live rows in the project.
     */
    public List<RockSoilObject> getNotUpdateRecordYTListc(int projectId) {
        db = helper.getReadableDatabase();
        List<RockSoilObject> rockSoilYTList = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, null,
                "projectId=? and deleteFlag=0 and (isUpdata=0 or isUpdata=2)",
                new String[]{String.valueOf(projectId)}, null, null, null, null);
        if (cursor != null) {
            rockSoilYTList = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilYT = setEntity(cursor);
                rockSoilYTList.add(rockSoilYT);
            }
            cursor.close();
        }
        db.close();
        return rockSoilYTList;
    }


    /**
     * Narrower than the listc variants: only isUpdata=0, and keyed on user and point rather than
     * project.
     */
    public List<RockSoilObject> getNotUpdateRecordYTListh(int userId, int point) {
        db = helper.getReadableDatabase();
        List<RockSoilObject> rockSoilYTList = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, null,
                "userId=? and point=? and isUpdata=0 and deleteFlag=0",
                new String[]{String.valueOf(userId), String.valueOf(point)}, null, null, null, null);
        if (cursor != null) {
            rockSoilYTList = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilYT = setEntity(cursor);
                rockSoilYTList.add(rockSoilYT);
            }
            cursor.close();
        }
        db.close();
        return rockSoilYTList;
    }

    /**
     * Every row of the user, deleted or not: the same rows as getRockSoilYTListByUserId(userId),
     * but mapped through setEntity.
     */
    public List<RockSoilObject> getRecordYTListByPointIdAndUserId(int userId) {
        db = helper.getReadableDatabase();
        List<RockSoilObject> rockSyList = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, null,
                "userId=?",
                new String[]{String.valueOf(userId)}, null, null, null, null);
        if (cursor != null) {
            rockSyList = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilY = setEntity(cursor);
                rockSyList.add(rockSoilY);
            }
            cursor.close();
        }
        db.close();
        return rockSyList;
    }

    /**
     * Live rows of a user at a point, with the same filter as getRecordYTListByUserIdAndPointId.
     */
    public List<RockSoilObject> getRecordYTListByPointIdAndUserId(int userId, int point) {
        db = helper.getReadableDatabase();
        List<RockSoilObject> rockSyList = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, null,
                "userId=? and point=? and deleteFlag=0",
                new String[]{String.valueOf(userId), String.valueOf(point)}, null, null, null, null);
        if (cursor != null) {
            rockSyList = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilY = setEntity(cursor);
                rockSyList.add(rockSoilY);
            }
            cursor.close();
        }
        db.close();
        return rockSyList;
    }

    /**
     * Finds this user's rows with the given typeName, deleted ones included, and returns the last
     * one the cursor yields, or null when none match.
     */
    public RockSoilObject getRecordYTAttribute(int userId, int point, String typeName) {
        RockSoilObject rockSoilByXLname = null;
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, null, "userId=? and typeName=?",
                new String[]{String.valueOf(userId), typeName},
                null, null, null, null);
        // The placeholder object made here is replaced right after, because a count above zero
        // guarantees that moveToLast succeeds.
        if (cursor != null && cursor.getCount() > 0) {
            rockSoilByXLname = new RockSoilObject();
            // There is no ORDER BY, so which row is last follows whatever order SQLite returns.
            if (cursor.moveToLast()) {
                rockSoilByXLname = setEntity(cursor);
            }
        }
        cursor.close();
        db.close();
        return rockSoilByXLname;
    }

    /**
     * Returns the first row with this typeName from any user or project, deleted ones included, or
     * null when none exists.
     */
    public RockSoilObject getRecordYTTemplateByYtfl(String typename) {
        db = helper.getReadableDatabase();
        RockSoilObject rockSoil = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, null, "typeName=?",
                new String[]{typename}, null, null, null, null);
        if (cursor.moveToFirst()) {
            rockSoil = setEntity(cursor);
        }
        cursor.close();
        db.close();
        return rockSoil;
    }

    /**
     * Upserts by typeName. The first row with the entity's typeName is rewritten from the entity;
     * if there is none, a new row is inserted. Either way isTemplate ends up as 1.
     */
    public void updateAttribute(RockSoilObject rockSoilObject) {
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, null, "typeName=?",
                new String[]{rockSoilObject.getTypeName()}, null, null, null, null);
        int id = 0;
        // Set before addContentValues runs, so the flag is in the values written.
        rockSoilObject.setIsTemplate(1);
        if (cursor.moveToFirst()) {
            // Column 0 of the all-column query is read as the id, so this relies on id being the
            // table's first column; an id of 0 is handled the same as no match.
            id = cursor.getInt(0);
        }
        cursor.close();
        ContentValues cv = addContentValues(rockSoilObject);
        // addContentValues has no id key, so the entity's own id is neither used nor written: the
        // update targets the found id, and an insert gets a fresh one.
        if (id != 0) {
            db.update(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, cv, "id=?", new String[]{String.valueOf(id)});
        } else {
            db.insert(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, null, cv);
        }
        db.close();
    }

    /**
     * Upserts only the description, keyed by typeName. An existing row keeps every other column,
     * while a new row gets just description, isTemplate=1 and typeName.
     */
    public void updateTemplate(RockSoilObject rockSoilObject) {
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, null, "typeName=?",
                new String[]{rockSoilObject.getTypeName()}, null, null, null, null);
        int id = 0;
        if (cursor.moveToFirst()) {
            id = cursor.getInt(0);
        }
        cursor.close();
        ContentValues cv = new ContentValues();
        cv.put("description", rockSoilObject.getDescription());
        if (id != 0) {
            db.update(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, cv, "id=?", new String[]{String.valueOf(id)});
        } else {
            rockSoilObject.setIsTemplate(1);
            cv.put("isTemplate", rockSoilObject.getIsTemplate());
            cv.put("typeName", rockSoilObject.getTypeName());
            db.insert(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, null, cv);
        }
        db.close();
    }

    /**
     * Rewrites each entity's row by its local id on the caller's handle, one update per element in
     * list order, with no transaction of its own; an empty list writes nothing.
     */
    public void updateRecordYTListServerId(List<RockSoilObject> list, SQLiteDatabase db) {
        // Keeps the caller's handle in the shared field; it is not closed here.
        this.db = db;
        for (int i = 0; i < list.size(); i++) {
            ContentValues cv = addContentValues(list.get(i));
            db.update(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, cv, "id=?", new String[]{String.valueOf(list.get(i).getId())});
        }
    }

    /**
     * Single-entity form of updateRecordYTListServerId, writing every addContentValues column to
     * the row with the entity's id.
     */
    public void updateRecordYTServerId(RockSoilObject rockSoilObject, SQLiteDatabase db) {
        this.db = db;
        ContentValues cv = addContentValues(rockSoilObject);
        db.update(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, cv, "id=?", new String[]{String.valueOf(rockSoilObject.getId())});
    }

    /**
     * Returns a count of rows, not a stored code number. count always yields one row, so the
     * result is 0 when nothing matches.
     */
    public int getRecordCodeNumber(int userId, int projectId) {
        db = helper.getReadableDatabase();
        int CodeNumber = 0;
        // count(recordCodeNumber) skips rows whose recordCodeNumber is null: three live rows of
        // the user in the project, one of them null, give 2.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, new String[]{"count(recordCodeNumber)"},
                "userId=? and projectId=? and deleteFlag=0",
                new String[]{String.valueOf(userId), String.valueOf(projectId)}, null, null, null, null);
        if (cursor.moveToFirst()) {
            CodeNumber = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return CodeNumber;
    }

    /**
     * Counts the live rows of the project for all users; count(id) leaves out only rows with a
     * null id.
     */
    public int getRecordCodeNumber2(int projectId) {
        db = helper.getReadableDatabase();
        int CodeNumber = 0;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, new String[]{"count(id)"},
                "projectId=? and deleteFlag=0",
                new String[]{String.valueOf(projectId)}, null, null, null, null);
        if (cursor.moveToFirst()) {
            CodeNumber = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return CodeNumber;
    }

    /**
     * Counts the user's live rows across all projects.
     */
    public int getRecordYTObjectListCountByUserId(int userId) {
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL
                + " where userId=? and deleteFlag=0";
        String[] args = new String[]{userId + ""};
        Cursor cursor = db.rawQuery(sql, args);
        List<RockSoilObject> rockSoilObjectList = new ArrayList<>();
        int count = 0;
        // count(*) always returns one row, so moveToFirst succeeds; the 0 default matters only
        // when no cursor came back.
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Counts this user's rows of the given recordYTType with deleteFlag=0 in every project.
     */
    public int getRecordYTTypeObjectListCountByUserId(int userId, int recordYTType) {
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL
                + " where userId=?  and deleteFlag=0 and recordYTType=?";
        String[] args = new String[]{userId + "", recordYTType + ""};
        Cursor cursor = db.rawQuery(sql, args);
        List<RockSoilObject> rockSoilObjectList = new ArrayList<>();
        int count = 0;
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Gives the same count as getRecordYTObjectListCountByUserId, since both filter on userId and
     * deleteFlag=0 alone.
     */
    public int getRecordYTListCountByUserId(int userId) {
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL
                + " where userId=?  and deleteFlag=0";
        String[] args = new String[]{userId + ""};
        Cursor cursor = db.rawQuery(sql, args);
        List<RockSoilObject> rockSoilObjectList = new ArrayList<>();
        int count = 0;
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Column map for batchAddRecordYT. It has the Name columns and the location, depth, sync,
     * template and project keys, but none of the coded columns such as type, rs, colour, density
     * or jycd. An update through it leaves those coded columns as they were, and an insert leaves
     * them to the table default.
     */
    protected ContentValues addAllContentValues(RockSoilObject rockSoilYT) {
        ContentValues cv = new ContentValues();
        cv.put("code", rockSoilYT.getCode());
        cv.put("typeName", rockSoilYT.getTypeName());
        cv.put("rsname", rockSoilYT.getRsname());
        cv.put("colourName", rockSoilYT.getColourName());
        cv.put("densityName", rockSoilYT.getDensityName());
        cv.put("particlesName", rockSoilYT.getParticlesName());
        cv.put("poreName", rockSoilYT.getPoreName());
        cv.put("verticalName", rockSoilYT.getVerticalName());
        cv.put("containsName", rockSoilYT.getContainsName());
        cv.put("causesName", rockSoilYT.getCausesName());
        cv.put("ageName", rockSoilYT.getAgeName());
        cv.put("djndName", rockSoilYT.getDjndName());
        cv.put("zycfName", rockSoilYT.getZycfName());
        cv.put("cycfName", rockSoilYT.getCycfName());
        cv.put("jyxName", rockSoilYT.getJyxName());
        cv.put("point", rockSoilYT.getPoint());
        cv.put("offset", rockSoilYT.getOffset());
        cv.put("userId", rockSoilYT.getUserId());
        cv.put("startDeep", rockSoilYT.getStartDeep());
        cv.put("endDeep", rockSoilYT.getEndDeep());
        cv.put("description", rockSoilYT.getDescription());
        cv.put("longitude", rockSoilYT.getLongitude());
        cv.put("latitude", rockSoilYT.getLatitude());
        cv.put("isUpdata", rockSoilYT.getIsUpdata());
        cv.put("recordId", rockSoilYT.getRecordId());
        cv.put("template", rockSoilYT.getTemplate());
        cv.put("isTemplate", rockSoilYT.getIsTemplate());
        cv.put("recordYTType", rockSoilYT.getRecordYTType());
        cv.put("ztName", rockSoilYT.getZtName());
        cv.put("hslName", rockSoilYT.getHslName());
        cv.put("jcName", rockSoilYT.getJcName());
        cv.put("sdName", rockSoilYT.getSdName());
        cv.put("ftfchdName", rockSoilYT.getFtfchdName());
        cv.put("ntfehdName", rockSoilYT.getNtfehdName());
        cv.put("jycdName", rockSoilYT.getJycdName());
        cv.put("wzcdName", rockSoilYT.getWzcdName());
        cv.put("jbzldjName", rockSoilYT.getJbzldjName());
        cv.put("fhcdName", rockSoilYT.getFhcdName());
        cv.put("kwxName", rockSoilYT.getKwxName());
        cv.put("jglxName", rockSoilYT.getJglxName());
        cv.put("kwzcName", rockSoilYT.getKwzcName());
        cv.put("kljpName", rockSoilYT.getKljpName());
        cv.put("klxzName", rockSoilYT.getKlxzName());
        cv.put("saveTime", rockSoilYT.getSaveTime());
        cv.put("klplName", rockSoilYT.getKlplName());
        cv.put("ybljxName", rockSoilYT.getYbljxName());
        cv.put("ybljdName", rockSoilYT.getYbljdName());
        cv.put("jdljxName", rockSoilYT.getJdljxName());
        cv.put("jdljdName", rockSoilYT.getJdljdName());
        cv.put("zdljName", rockSoilYT.getZdljName());
        cv.put("mycfName", rockSoilYT.getMycfName());
        cv.put("ctwName", rockSoilYT.getCtwName());
        cv.put("recordType", rockSoilYT.getRecordType());
        cv.put("recordCodeNumber", rockSoilYT.getRecordCodeNumber());
        cv.put("deleteFlag", rockSoilYT.getDeleteFlag());
        cv.put("updateTime", rockSoilYT.getUpdateTime());
        cv.put("projectId", rockSoilYT.getProjectId());
        cv.put("projectCode", rockSoilYT.getProjectCode());
        return cv;
    }

    /**
     * Finds the live row with this server recordId in the project, on the caller's handle. The
     * loop keeps the last matching row, and null means none exists.
     */
    public RockSoilObject getRecordYTByServerRecordId(int recordId, int projectId, SQLiteDatabase db) {
        RockSoilObject rockSoil = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, null, "recordId=? and projectId=? and deleteFlag=0",
                new String[]{String.valueOf(recordId), String.valueOf(projectId)}, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                rockSoil = setEntity(cursor);
            }
            cursor.close();
        }
        return rockSoil;
    }

    /**
     * Upsert for rows from the server, matched on recordId and projectId among live rows: it
     * inserts when none matches and otherwise overwrites the matched row by its local id. It runs
     * on the caller's handle with no transaction of its own.
     */
    public void batchAddRecordYT(RockSoilObject rockSoilObject, SQLiteDatabase db) {
        RockSoilObject rockSoilObjectById = getRecordYTByServerRecordId(rockSoilObject.getRecordId(), rockSoilObject.getProjectId(), db);
        ContentValues cv = addAllContentValues(rockSoilObject);
        // A matching row whose deleteFlag is not 0 is not found by the lookup, so a new row is
        // inserted beside it.
        if (rockSoilObjectById == null) {
            long recordId = db.insert(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, null,cv);
            System.out.println("recordId===>"+recordId);
        } else {
            // The update targets the local id of the found row, because the incoming entity's id
            // is not a local row id here.
            db.update(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, cv, "id=?", new String[]{String.valueOf(rockSoilObjectById.getId())});
        }
    }

    /**
     * Largest endDeep among live rows at the point, for all users, as a double; 0.0 when none
     * match.
     */
    public double getRecordYTMaxDeep(int point) {
        db = helper.getReadableDatabase();
        double maxdeep = 0.0;
        // The CAST makes max compare numbers instead of strings, so "12" wins over "3".
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, new String[]{"max(CAST(endDeep AS SIGNED))"}, "point=? and deleteFlag=0",
                new String[]{String.valueOf(point)}, null, null, null, null);
        if (cursor.moveToFirst()) {
            // The aggregate is read as text and parsed, so a maximum of 12 becomes 12.0. When no
            // row matches, max is NULL, and the null check keeps the 0.0 default.
            String max = cursor.getString(0);
            if (max != null) {
                maxdeep = Double.valueOf(max);
            }
        }
        cursor.close();
        db.close();
        return maxdeep;
    }

    /**
     * Same as the point overload, narrowed to one user's live rows.
     */
    public double getRecordYTMaxDeep(int point, int userId) {
        db = helper.getReadableDatabase();
        double maxdeep = 0.0;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, new String[]{"max(CAST(endDeep AS SIGNED))"}, "point=? and userId=? and deleteFlag=0",
                new String[]{String.valueOf(point), String.valueOf(userId)}, null, null, null, null);
        if (cursor.moveToFirst()) {
            String max = cursor.getString(0);
            if (max != null) {
                maxdeep = Double.valueOf(max);
            }
        }
        cursor.close();
        db.close();
        return maxdeep;
    }

    /**
     * Maximum over the whole project, deleted rows included, because no deleteFlag filter applies.
     */
    public double getRecordYTMaxDeep2(int projectId) {
        db = helper.getReadableDatabase();
        double maxdeep = 0.0;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_BZDC_ROCK_SOIL_YL, new String[]{"max(CAST(endDeep AS SIGNED))"}, "projectId=?",
                new String[]{String.valueOf(projectId)}, null, null, null, null);
        if (cursor.moveToFirst()) {
            String max = cursor.getString(0);
            if (max != null) {
                maxdeep = Double.valueOf(max);
            }
        }
        cursor.close();
        db.close();
        return maxdeep;
    }
}
