/*
 * Stores RockSoilObject records in one SQLite table obtained from a DBHelper, and converts rows to
 * and from RockSoilObject. Two mapping styles exist side by side. The first names every column and
 * reads cursor values by column name. The second selects all columns, reads them by position
 * through setEntity, and writes a narrower column set through addContentValues that adds
 * isTemplate and ztname. Rows with isTemplate=1 serve as one template per typeName, which
 * updateAttribute and updateTemplate overwrite or create; the isTemplate=0 queries return only
 * non-template rows. Inserts and updates wrap the row write and the DBAccessory file handling in
 * one transaction.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public method opens its own handle from the helper and, apart from updateRockSoilObject,
 * closes it before returning. Callers therefore need no setup or teardown beyond passing a
 * DBHelper to the constructor.
 */
public class DBRecordYT_backups {

    /**
     * Source of every database handle; it is set once in the constructor and a new DBAccessory is
     * built from it whenever attached files are handled.
     */
    private DBHelper helper;
    /**
     * Holds the handle of the call in progress. Each public method reassigns it on entry, so no
     * value is meant to carry over from one call to the next.
     */
    private SQLiteDatabase db;

    /**
     * Only stores the helper. No database is opened until a method that needs one runs.
     */
    public DBRecordYT_backups(DBHelper helper) {
        this.helper = helper;
    }


    /**
     * Inserts a full row built by addValues, then links the object's attached files to the new
     * row. Example: if the insert returns row id 15, every file in getFiles() gets fatherId 15
     * before the list is handed to DBAccessory.addAccessory. A null argument throws
     * NullPointerException inside addValues, before the later null checks are reached.
     */
    public void addRockSoilYT(RockSoilObject rockSoilObject) {
        db = helper.getReadableDatabase();
        // The insert and the file handling sit between beginTransaction and endTransaction. If
        // anything throws before setTransactionSuccessful, the finally block ends the transaction
        // without that mark, and the row insert is rolled back.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            // Fills every explicitly named column, including description and template, unlike
            // addContentValues, which skips many of them.
            addValues(values, rockSoilObject);
            // The new row id is captured so that it can be copied into the files.
            // SQLiteDatabase.insert returns -1 when the insert fails, and that -1 is then what the
            // files receive as fatherId.
            long id = db.insert(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, null, values);
            if (rockSoilObject != null && rockSoilObject.getFiles() != null) {
                if (rockSoilObject.getFiles().size() > 0) {
                    for (int i = 0; i < rockSoilObject.getFiles().size(); i++) {
                        // The (int) cast narrows the long row id. Ids above 2,147,483,647 would
                        // wrap to a negative fatherId.
                        rockSoilObject.getFiles().get(i).setFatherId((int) id);
                    }
                }
            }
            // The accessory helper is built from the same DBHelper but is not passed this
            // transaction's handle. Only the file list, already carrying fatherId, goes to it.
            DBAccessory dbAccessory = new DBAccessory(helper);
            if (rockSoilObject != null && rockSoilObject.getFiles() != null) {
                dbAccessory.addAccessory(rockSoilObject.getFiles());
            }
            // Marks the transaction to commit. Without this line, endTransaction in the finally
            // block would discard the insert.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // The handle is closed only after the transaction has ended. Closing it earlier would cut
        // off the pending endTransaction.
        db.close();
    }

    /**
     * Copies every RockSoilObject field that has a column into values, using the same column names
     * that getRecoedById reads back. Adding a column means updating this method,
     * updateRockSoilObject, and the three explicit column lists in the read methods together.
     */
    private void addValues(ContentValues values, RockSoilObject rockSoilObject) {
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
        // point, userId, isUpdata, recordId, template and recordYTType go in as integers. The read
        // methods read them back with getInt, while all the other columns are read as strings.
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
    }


    /**
     * Looks up one row by its id column and maps it by column name. It returns null when no row
     * matches, because the object is created only after moveToFirst succeeds.
     */
    public RockSoilObject getRecoedById(int id) {
        db = helper.getReadableDatabase();
        // This explicit projection is what lets the getColumnIndex lookups below succeed. A column
        // that is read below but left out of this list would give index -1 and fail on read.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{
                "id",
                "code",
                "type",
                "typeName",
                "rs",
                "rsname",
                "colour",
                "colourName",
                "density",
                "densityName",
                "particles",
                "particlesName",
                "pore",
                "poreName",
                "vertical",
                "verticalName",
                "contains",
                "containsName",
                "causes",
                "causesName",
                "age",
                "ageName",
                "djnd",
                "djndName",
                "zycf",
                "zycfName",
                "cycf",
                "cycfName",
                "jyx",
                "jyxName",
                "point",
                "offset",
                "userId",
                "startDeep",
                "endDeep",
                "description",
                "longitude",
                "latitude",
                "isUpdata",
                "recordId",
                "template",
                "recordYTType",
        }, "id=?", new String[]{id + ""}, null, null, null, null);

        // Stays null unless a row is found, so callers must treat null as "no such id".
        RockSoilObject rockSoilObject = null;

        // Only the first row is mapped. Any further rows that share the id are ignored.
        if (cursor.moveToFirst()) {
            rockSoilObject = new RockSoilObject();
            // Reads by column name rather than by position, so these lookups do not depend on the
            // table's physical column order, unlike setEntity.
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

        }

        // The cursor is closed before the database so that no open cursor is left on a closed
        // handle.
        cursor.close();
        db.close();
        return rockSoilObject;
    }


    /**
     * Overwrites every named column of the row whose id equals rockSoilObject.getId(), then hands
     * the files to DBAccessory together with this open handle. It returns the number of rows
     * updated, which is 0 when no row has that id. The handle is not closed here.
     */
    public int updateRockSoilObject(RockSoilObject rockSoilObject) {
        db = helper.getReadableDatabase();
        db.beginTransaction();
        // count stays 0 if db.update throws. In that case the exception propagates and the finally
        // block ends the transaction uncommitted.
        int count = 0;
        try {
            ContentValues values = new ContentValues();
            // This repeats the column set of addValues field for field, so the two must be kept in
            // step when columns change.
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
            // The id is turned into a selection argument by string concatenation; for example, id
            // 42 becomes "42".
            count = db.update(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, values, "id=?", new String[]{rockSoilObject.getId() + ""});

            // The object has already been dereferenced by this point, so only the file-list null
            // check has any effect here. When getFiles() is null, no accessory update happens and
            // only the row is rewritten.
            if (rockSoilObject != null && rockSoilObject.getFiles() != null) {
                DBAccessory dbAccessory = new DBAccessory(helper);
                // Unlike addAccessory, this call receives the transaction's own handle, plus the
                // row id and Commons.FATHER_TYPE[2] as the parent type.
                dbAccessory.updataAccessory(rockSoilObject.getFiles(), db, rockSoilObject.getId(), Commons.FATHER_TYPE[2]);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // The count is returned after the transaction has ended, so a non-zero value means the
        // update was committed.
        return count;
    }


    /**
     * Returns every row for one user and one point whose template column is not null, each mapped
     * by column name. Example: userId 7 and point 3 become the selection arguments "7" and "3".
     * The result is an empty list, never null, when nothing matches.
     */
    public List<RockSoilObject> getRockSoilYTListByUserId(int userId, int point) {
        db = helper.getReadableDatabase();
        // "template is not null" leaves out rows written through addContentValues, which never
        // sets the template column, unless some other write has filled it in.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{
                "id",
                "code",
                "type",
                "typeName",
                "rs",
                "rsname",
                "colour",
                "colourName",
                "density",
                "densityName",
                "particles",
                "particlesName",
                "pore",
                "poreName",
                "vertical",
                "verticalName",
                "contains",
                "containsName",
                "causes",
                "causesName",
                "age",
                "ageName",
                "djnd",
                "djndName",
                "zycf",
                "zycfName",
                "cycf",
                "cycfName",
                "jyx",
                "jyxName",
                "point",
                "offset",
                "userId",
                "startDeep",
                "endDeep",
                "description",
                "longitude",
                "latitude",
                "isUpdata",
                "recordId",
                "template",
                "recordYTType",
        }, "userId=? and point=? and template is not null", new String[]{userId + "", point + ""}, null, null, null, null);

        // The list is created before the cursor is read, so an empty result still returns a usable
        // list.
        List<RockSoilObject> rockSoilObjectList = new ArrayList<>();

        if (cursor != null) {
            // moveToNext starts before the first row, so the loop visits each row once, in the
            // order SQLite returns them.
            while (cursor.moveToNext()) {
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

                // A new RockSoilObject is built for every row, so the list entries are independent
                // objects.
                rockSoilObjectList.add(rockSoilObject);
            }
        }
        // The cursor and handle are closed only after the loop has copied all the data out.
        cursor.close();
        db.close();
        return rockSoilObjectList;
    }


    /**
     * Returns every row in the table, template rows included, with no filter, using the same
     * by-name mapping as the other full readers.
     */
    public List<RockSoilObject> getAllRockSoilObject() {
        db = helper.getReadableDatabase();
        List<RockSoilObject> rockSoilObjectList =
                new ArrayList<>();
        // The trailing space in "recordYTType " keeps the FROM keyword separate. Without it, the
        // SQL would read recordYTTypeFROM and fail to parse.
        String sql = "SELECT id," +
                "code," +
                "type," +
                "typeName," +
                "rs," +
                "rsname," +
                "colour," +
                "colourName," +
                "density," +
                "densityName," +
                "particles," +
                "particlesName," +
                "pore," +
                "poreName," +
                "vertical," +
                "verticalName," +
                "contains," +
                "containsName," +
                "causes," +
                "causesName," +
                "age," +
                "ageName," +
                "djnd," +
                "djndName," +
                "zycf," +
                "zycfName," +
                "cycf," +
                "cycfName," +
                "jyx," +
                "jyxName," +
                "point," +
                "offset," +
                "userId," +
                "startDeep," +
                "endDeep," +
                "description," +
                "longitude," +
                "latitude," +
                "isUpdata," +
                "recordId," +
                "template," +
                "recordYTType " +
                "FROM " + DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL;

        // rawQuery with null arguments is used because the statement has no placeholders; the
        // table name is concatenated from a constant.
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            // The loop maps each row exactly as getRockSoilYTListByUserId does. A change in one
            // mapping block needs the same change in the other two.
            while (cursor.moveToNext()) {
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

                rockSoilObjectList.add(rockSoilObject);
            }
        }
        // The list is returned empty, not null, when the table has no rows.
        cursor.close();
        db.close();
        return rockSoilObjectList;
    }


    /**
     * Builds the narrower column set used by the setEntity-based methods. It writes only the *Name
     * columns, not their coded twins such as type or colour. It also omits description and
     * template, and adds isTemplate and ztname. Callers that want a description stored must put it
     * in themselves, as addRecordYT and updateRecordYT do.
     */
    private ContentValues addContentValues(RockSoilObject rockSoilObject) {

        ContentValues values = new ContentValues();

        // code is the only non-Name descriptive column written here, and it matches setEntity,
        // which reads code at position 1.
        values.put("code", rockSoilObject.getCode());
        values.put("typeName", rockSoilObject.getTypeName());
        values.put("rsname", rockSoilObject.getRsname());
        values.put("colourName", rockSoilObject.getColourName());
        values.put("densityName", rockSoilObject.getDensityName());
        values.put("particlesName", rockSoilObject.getParticlesName());
        values.put("poreName", rockSoilObject.getPoreName());
        values.put("verticalName", rockSoilObject.getVerticalName());
        values.put("containsName", rockSoilObject.getContainsName());
        values.put("causesName", rockSoilObject.getCausesName());
        values.put("ageName", rockSoilObject.getAgeName());
        values.put("djndName", rockSoilObject.getDjndName());
        values.put("zycfName", rockSoilObject.getZycfName());
        values.put("cycfName", rockSoilObject.getCycfName());
        values.put("jyxName", rockSoilObject.getJyxName());
        values.put("point", rockSoilObject.getPoint());
        values.put("offset", rockSoilObject.getOffset());
        values.put("userId", rockSoilObject.getUserId());
        values.put("startDeep", rockSoilObject.getStartDeep());
        values.put("endDeep", rockSoilObject.getEndDeep());
        values.put("longitude", rockSoilObject.getLongitude());
        values.put("latitude", rockSoilObject.getLatitude());
        values.put("isUpdata", rockSoilObject.getIsUpdata());
        values.put("recordId", rockSoilObject.getRecordId());
        // isTemplate separates template rows (1) from ordinary records (0) in the queries below,
        // so every write through this method sets that flag from the object.
        values.put("isTemplate", rockSoilObject.getIsTemplate());
        // ztname is written here but appears in none of the explicit column lists. Only setEntity
        // reads it, from position 44.
        values.put("ztname", rockSoilObject.getZtName());
        values.put("recordYTType", rockSoilObject.getRecordYTType());

        return values;
    }

    /**
     * Maps a row by column position, for cursors produced with an empty projection, which selects
     * every column. Its correctness depends on the table's physical column order: id at 0,
     * typeName at 3, isTemplate at 41, recordYTType at 42, ztname at 44. Inserting or reordering a
     * column shifts every read after it.
     */
    private RockSoilObject setEntity(Cursor cursor) {
        RockSoilObject rockSoilObject = new RockSoilObject();


        // The even positions from 2 to 28 and position 43 are skipped. As a result, the coded
        // fields such as type and colour stay unset on objects built here.
        rockSoilObject.setId(cursor.getInt(0));
        rockSoilObject.setCode(cursor.getString(1));
        rockSoilObject.setTypeName(cursor.getString(3));
        rockSoilObject.setRsname(cursor.getString(5));
        rockSoilObject.setColourName(cursor.getString(7));
        rockSoilObject.setDensityName(cursor.getString(9));
        rockSoilObject.setParticlesName(cursor.getString(11));
        rockSoilObject.setPoreName(cursor.getString(13));
        rockSoilObject.setVerticalName(cursor.getString(15));
        rockSoilObject.setContainsName(cursor.getString(17));
        rockSoilObject.setCausesName(cursor.getString(19));
        rockSoilObject.setAgeName(cursor.getString(21));
        rockSoilObject.setDjndName(cursor.getString(23));
        rockSoilObject.setZycfName(cursor.getString(25));
        rockSoilObject.setCycfName(cursor.getString(27));
        rockSoilObject.setJyxName(cursor.getString(29));
        rockSoilObject.setPoint(cursor.getInt(30));
        rockSoilObject.setOffset(cursor.getString(31));
        rockSoilObject.setUserId(cursor.getInt(32));
        rockSoilObject.setStartDeep(cursor.getString(33));
        rockSoilObject.setEndDeep(cursor.getString(34));
        rockSoilObject.setDescription(cursor.getString(35));
        rockSoilObject.setLongitude(cursor.getString(36));
        rockSoilObject.setLatitude(cursor.getString(37));
        rockSoilObject.setIsUpdata(cursor.getInt(38));
        rockSoilObject.setRecordId(cursor.getInt(39));
        // Position 40 is read as template and 41 as isTemplate. Swapping their order in the table
        // would silently swap the two values.
        rockSoilObject.setTemplate(cursor.getInt(40));
        rockSoilObject.setIsTemplate(cursor.getInt(41));
        rockSoilObject.setRecordYTType(cursor.getInt(42));
        // Position 44 must exist in the result, so the table needs at least 45 columns; a narrower
        // table would make this read fail.
        rockSoilObject.setZtName(cursor.getString(44));

        return rockSoilObject;
    }

    /**
     * Inserts a record through addContentValues plus description, then sets each attached file's
     * fatherId to the new row id, in the same way as addRockSoilYT. getFiles() must be non-null
     * here, because it is used without a null check.
     */
    public void addRecordYT(RockSoilObject rockSoilObject) {
        db = helper.getReadableDatabase();
        db.beginTransaction();
        try {

            //加入 岩土图形（地质素描）数据
            ContentValues values = addContentValues(rockSoilObject);
            // description is added separately because addContentValues does not include it.
            values.put("description", rockSoilObject.getDescription());
            // A failed insert returns -1, and each file then gets fatherId -1.
            long id = db.insert(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, null, values);
            /*附件集合*/
            if (rockSoilObject.getFiles().size() > 0) {
                // The size() > 0 guard is redundant with the loop condition, so an empty list
                // simply skips the loop and is still passed to addAccessory.
                for (int i = 0; i < rockSoilObject.getFiles().size(); i++) {
                    rockSoilObject.getFiles().get(i).setFatherId((int) id);
                }
            }
            DBAccessory dbAccessory = new DBAccessory(helper);
            // The file list goes to DBAccessory without this transaction's handle, in the same way
            // as addRockSoilYT.
            dbAccessory.addAccessory(rockSoilObject.getFiles());

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();

    }

    /**
     * Rewrites the row with id rockSoilObject.getId() using the addContentValues columns plus
     * description, then refreshes its files. The updated-row count from db.update is discarded, so
     * a missing id passes silently.
     */
    public void updateRecordYT(RockSoilObject rockSoilObject) {
        db = helper.getReadableDatabase();
        db.beginTransaction();
        try {
            //加入 岩土图形（地质素描）数据
            ContentValues values = addContentValues(rockSoilObject);
            // Omitting this line would leave the stored description unchanged, because
            // addContentValues does not carry it.
            values.put("description", rockSoilObject.getDescription());
            db.update(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, values, "id=?", new String[]{String.valueOf(rockSoilObject.getId())});
            /*附件集合*/
            DBAccessory dbAccessory = new DBAccessory(helper);
            // Files are passed unchecked, so a null list reaches updataAccessory as null. Parent
            // type FATHER_TYPE[2] matches the one used by updateRockSoilObject.
            dbAccessory.updataAccessory(rockSoilObject.getFiles(), db, rockSoilObject.getId(), Commons.FATHER_TYPE[2]);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Looks up the row whose id column equals the given string and maps it with setEntity. It
     * returns null when nothing matches.
     */
    public RockSoilObject getRecordYTByRecordId(String id) {
        db = helper.getReadableDatabase();
        // The empty column array makes the query select all columns, which is what setEntity's
        // positional reads need.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "id=?", new String[]{id}, null, null, null, null);
        RockSoilObject rockSoilObject = null;
        // Only the first matching row is mapped.
        if (cursor.moveToFirst()) {
            rockSoilObject = setEntity(cursor);
        }
        cursor.close();
        db.close();
        return rockSoilObject;
    }

    /**
     * Returns the non-template rows for one user and point, mapped by position. Example: userid 7
     * and point 3 give the selection arguments "7" and "3".
     */
    public List<RockSoilObject> getRecordYTListByPointIdAndUserId(int userid, int point) {
        db = helper.getReadableDatabase();
        // isTemplate=0 also leaves out rows where isTemplate is NULL, because a NULL comparison is
        // never true in SQL.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "userId=? and point=? and isTemplate=0", new String[]{String.valueOf(userid), String.valueOf(point)}, null, null, null, null);
        // The list is created whenever the cursor is non-null, so an empty match returns an empty
        // list rather than null.
        List<RockSoilObject> rockSoilObjects = null;
        if (cursor != null) {
            rockSoilObjects = new ArrayList<>();
            while (cursor.moveToNext()) {
                rockSoilObjects.add(setEntity(cursor));
            }
        }
        // The cursor and handle are closed only after every row has passed through setEntity.
        cursor.close();
        db.close();
        return rockSoilObjects;
    }

    /**
     * Returns one non-template record for this user, point and typeName.
     * Returns null when there is none.
     */
    public RockSoilObject getRecordYTAttribute(int userId, int point, String typeName) {
        // Uses the same all-column, isTemplate=0 style of query as the list method, with an extra
        // filter on typeName.
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "userId=? and point=? and typeName=? and isTemplate=0", new String[]{String.valueOf(userId), String.valueOf(point), typeName}, null, null, null, null);
        RockSoilObject rockSoilObject = null;
        // getCount is checked first so that an empty result returns null rather than a blank
        // object.
        if (cursor != null && cursor.getCount() > 0) {
            rockSoilObject = new RockSoilObject();
            // When several rows match, moveToLast picks the final row in cursor order, so the last
            // one returned wins.
            if (cursor.moveToLast()) {
                rockSoilObject = setEntity(cursor);
            }
        }
        cursor.close();
        db.close();
        return rockSoilObject;
    }

    /**
     * Returns the template row for one typeName, meaning the first row with isTemplate=1, or null
     * when none exists. The parameter is bound directly as the typeName argument.
     */
    public RockSoilObject getRecordYTTemplateByYtfl(String ytfl) {
        db = helper.getReadableDatabase();
        // Template rows are keyed only by typeName. Template lookups ignore user and point.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "typeName=? and isTemplate=1", new String[]{ytfl}, null, null, null, null);
        RockSoilObject rockSoilObject = null;
        if (cursor.moveToFirst()) {
            rockSoilObject = setEntity(cursor);
        }
        cursor.close();
        db.close();
        return rockSoilObject;
    }


    /**
     * Saves the object's attributes as the template for its typeName. It finds the first
     * isTemplate=1 row with that typeName and rewrites it with the addContentValues columns, or
     * inserts a new template row when none is found. description is not part of this write.
     */
    public void updateAttribute(RockSoilObject rockSoilObject) {
        db = helper.getReadableDatabase();
        // This query runs before the flag is set and does not depend on the object's own
        // isTemplate value.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "typeName=? and isTemplate=1", new String[]{rockSoilObject.getTypeName()}, null, null, null, null);
        // Setting the flag on the caller's object makes addContentValues write isTemplate=1. The
        // caller's object therefore ends up flagged as a template after the call.
        rockSoilObject.setIsTemplate(1);
        int id = 0;
        if (cursor.moveToFirst()) {
            // Position 0 is the id column in the full-column result. The id defaults to 0 when no
            // row matches.
            id = cursor.getInt(0);
        }
        cursor.close();
        // The values are built after the flag change so that they include isTemplate=1.
        ContentValues values = addContentValues(rockSoilObject);

        // 0 serves as the "no template yet" marker. Example: if an existing template has id 12,
        // row 12 is updated; if no template matches, a new template row is inserted.
        if (id != 0) {
            db.update(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, values, "id=?", new String[]{String.valueOf(id)});
        } else {
            db.insert(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, null, values);
        }
        db.close();
    }


    /**
     * Stores only a description on the template row for the object's typeName. An existing
     * template gets its description overwritten. Otherwise, a new template row is inserted holding
     * just description, isTemplate and typeName.
     */
    public void updateTemplate(RockSoilObject rockSoilObject) {
        db = helper.getReadableDatabase();
        // The lookup matches updateAttribute's, so both methods operate on the same first template
        // row for a typeName.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "typeName=? and isTemplate=1", new String[]{rockSoilObject.getTypeName()}, null, null, null, null);
        int id = 0;
        if (cursor.moveToFirst()) {
            id = cursor.getInt(0);
        }
        cursor.close();

        // Only description goes into the update path, so any other columns of an existing template
        // row keep their values.
        ContentValues values = new ContentValues();
        values.put("description", rockSoilObject.getDescription());
        // An id of 0 means no template was found, which selects the insert branch.
        if (id != 0) {
            db.update(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, values, "id=?", new String[]{String.valueOf(id)});
        } else {
            // The flag and typeName are added only on insert, where they are needed for later
            // template lookups to find the new row.
            rockSoilObject.setIsTemplate(1);
            values.put("isTemplate", rockSoilObject.getIsTemplate());
            values.put("typeName", rockSoilObject.getTypeName());
            db.insert(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, null, values);
        }
        db.close();
    }


}
