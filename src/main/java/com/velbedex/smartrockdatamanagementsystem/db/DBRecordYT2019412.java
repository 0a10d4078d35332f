/*
 * Maps RockSoilObject entities to and from rows of one SQLite table reached through DBHelper, and
 * reads and updates each record's attachment rows through DBAccessory under parent type
 * Commons.FATHER_TYPE[2]. Writes use one of three ContentValues builders that cover different
 * column sets. Reads use one of two cursor readers that fill different fields, so the pair a
 * caller picks decides which columns survive a round trip. Most methods open a handle from the
 * helper into the shared db field and close it before returning, while overloads taking an
 * SQLiteDatabase work on the caller's handle and leave it open. Queries filter on userId, point,
 * deleteFlag, template and isTemplate.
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
 * No setup call is needed after construction. Every method either opens its own handle from the
 * helper or uses the handle it is given, so the methods can be called in any order.
 */
public class DBRecordYT2019412 {

    /**
     * Source of the connection for every method that opens its own handle; it is also handed to
     * each new DBAccessory created here, so attachment work goes through the same helper.
     */
    private DBHelper helper;
    /**
     * Reassigned at the start of every method that uses it, either from the helper or from a
     * caller's handle, so no method depends on a value left here by an earlier call.
     */
    private SQLiteDatabase db;

    /**
     * Only stores the helper; no database is opened until a method runs.
     */
    public DBRecordYT2019412(DBHelper helper) {
        this.helper = helper;
    }

    /**
     * @param rockSoilObject 添加一个岩土-原状样的类的实体
     */
    public void addRockSoilYT(RockSoilObject rockSoilObject) {
        // getReadableDatabase normally returns the same writable database as getWritableDatabase,
        // which is why an insert can run on this handle.
        db = helper.getReadableDatabase();
        // The insert and the fatherId assignments run inside one transaction. If addValues, the
        // insert or the attachment step throws, setTransactionSuccessful is skipped and
        // endTransaction rolls the row back.
        db.beginTransaction();
        try {
            // A null entity fails here with a NullPointerException inside addValues before any row
            // is written, so the null checks below matter only for the files list.
            ContentValues cv = addValues(rockSoilObject);
//            返回的row If the value is -1, it indicates an error
            long id = db.insert(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, null, cv);
            // Each attachment is pointed at the new row by copying its row id into fatherId. The
            // long id is narrowed to int, and when insert reports failure with -1, every file gets
            // fatherId -1. A null or empty list skips the loop.
            if (rockSoilObject != null && rockSoilObject.getFiles() != null && rockSoilObject.getFiles().size() > 0) {
                for (int i = 0; i < rockSoilObject.getFiles().size(); i++) {
                    rockSoilObject.getFiles().get(i).setFatherId((int) id);
                }
            }
            // Attachments reach DBAccessory only after their fatherIds are set; storing them first
            // would save them with whatever parent id they carried before. A non-null empty list
            // is still passed on, while a null list is skipped.
            DBAccessory dbAccessory = new DBAccessory(helper);
            if (rockSoilObject != null && rockSoilObject.getFiles() != null) {
                dbAccessory.addAccessory(rockSoilObject.getFiles());
            }
            // Marking success here is what makes endTransaction commit. An exception thrown above
            // jumps straight to finally with this step skipped.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // The handle is closed only after endTransaction has committed or rolled back. If the try
        // block throws, the exception leaves the method from finally and this line is not reached.
        db.close();
    }

    /**
     * Builds the column map that addRockSoilYT and updateRockSoilObject write, with each coded
     * attribute next to its Name text. It puts no id, so an insert gets a fresh row id and an
     * update keeps the row's id. The zt, ztName, hsl, hslName, ftfchdName, ntfehdName and
     * recordType columns are absent, so an insert leaves them at their column defaults and an
     * update leaves their stored values unchanged. A null getter result is stored as SQL NULL.
     */
    private ContentValues addValues(RockSoilObject rockSoilObject) {
        ContentValues cv = new ContentValues();
        cv.put("code", rockSoilObject.getCode());
        cv.put("type", rockSoilObject.getType());
        cv.put("typeName", rockSoilObject.getTypeName());
        cv.put("rs", rockSoilObject.getRs());
        cv.put("rsname", rockSoilObject.getRsname());
        cv.put("colour", rockSoilObject.getColour());
        cv.put("colourName", rockSoilObject.getColourName());
        cv.put("density", rockSoilObject.getDensity());
        cv.put("densityName", rockSoilObject.getDensityName());
        cv.put("particles", rockSoilObject.getParticles());
        cv.put("particlesName", rockSoilObject.getParticlesName());
        cv.put("pore", rockSoilObject.getPore());
        cv.put("poreName", rockSoilObject.getPoreName());
        cv.put("vertical", rockSoilObject.getVertical());
        cv.put("verticalName", rockSoilObject.getVerticalName());
        cv.put("contains", rockSoilObject.getContains());
        cv.put("containsName", rockSoilObject.getContainsName());
        cv.put("causes", rockSoilObject.getCauses());
        cv.put("causesName", rockSoilObject.getCausesName());
        cv.put("age", rockSoilObject.getAge());
        cv.put("ageName", rockSoilObject.getAgeName());
        cv.put("djnd", rockSoilObject.getDjnd());
        cv.put("djndName", rockSoilObject.getDjndName());
        cv.put("zycf", rockSoilObject.getZycf());
        cv.put("zycfName", rockSoilObject.getZycfName());
        cv.put("cycf", rockSoilObject.getCycf());
        cv.put("cycfName", rockSoilObject.getCycfName());
        cv.put("jyx", rockSoilObject.getJyx());
        cv.put("jyxName", rockSoilObject.getJyxName());
        // point and userId are the keys that the list, count and depth queries below filter on, so
        // a record saved with other values here drops out of those results.
        cv.put("point", rockSoilObject.getPoint());
        cv.put("offset", rockSoilObject.getOffset());
        cv.put("userId", rockSoilObject.getUserId());
        // startDeep and endDeep are stored as whatever the entity's getters return; the
        // maximum-depth queries cast endDeep to a number before comparing.
        cv.put("startDeep", rockSoilObject.getStartDeep());
        cv.put("endDeep", rockSoilObject.getEndDeep());
        cv.put("description", rockSoilObject.getDescription());
        cv.put("longitude", rockSoilObject.getLongitude());
        cv.put("latitude", rockSoilObject.getLatitude());
        // isUpdata is matched against 0 and 2 by getNotUpdateRecordYTListc and against 0 alone by
        // getNotUpdateRecordYTListh.
        cv.put("isUpdata", rockSoilObject.getIsUpdata());
        cv.put("recordId", rockSoilObject.getRecordId());
        // template is written together with isTemplate further down. The usual list filter keeps a
        // row when template is not 0 or isTemplate is 2.
        cv.put("template", rockSoilObject.getTemplate());
        cv.put("recordYTType", rockSoilObject.getRecordYTType());
        cv.put("jycd", rockSoilObject.getJycd());
        cv.put("jycdName", rockSoilObject.getJycdName());
        cv.put("wzcd", rockSoilObject.getWzcd());
        cv.put("wzcdName", rockSoilObject.getWzcdName());
        cv.put("jbzldj", rockSoilObject.getJbzldj());
        cv.put("jbzldjName", rockSoilObject.getJbzldjName());
        cv.put("fhcd", rockSoilObject.getFhcd());
        cv.put("fhcdName", rockSoilObject.getFhcdName());

        cv.put("kwx", rockSoilObject.getKwx());
        cv.put("kwxName", rockSoilObject.getKwxName());
        cv.put("jglx", rockSoilObject.getJglx());
        cv.put("jglxName", rockSoilObject.getJglxName());
        cv.put("kwzc", rockSoilObject.getKwzc());
        cv.put("kwzcName", rockSoilObject.getKwzcName());
        cv.put("kljp", rockSoilObject.getKljp());
        cv.put("kljpName", rockSoilObject.getKljpName());
        cv.put("klxz", rockSoilObject.getKlxz());
        cv.put("klxzName", rockSoilObject.getKlxzName());
        cv.put("sd", rockSoilObject.getSd());
        cv.put("sdName", rockSoilObject.getSdName());
        cv.put("klpl", rockSoilObject.getKlpl());
        cv.put("klplName", rockSoilObject.getKlplName());
        cv.put("ybljx", rockSoilObject.getYbljx());
        cv.put("ybljxName", rockSoilObject.getYbljxName());
        cv.put("ybljd", rockSoilObject.getYbljd());
        cv.put("ybljdName", rockSoilObject.getYbljdName());
        cv.put("jdljx", rockSoilObject.getJdljx());
        cv.put("jdljxName", rockSoilObject.getJdljxName());
        cv.put("jdljd", rockSoilObject.getJdljd());
        cv.put("jdljdName", rockSoilObject.getJdljdName());
        cv.put("zdlj", rockSoilObject.getZdlj());
        cv.put("zdljName", rockSoilObject.getZdljName());
        cv.put("mycf", rockSoilObject.getMycf());
        cv.put("mycfName", rockSoilObject.getMycfName());
        cv.put("ctw", rockSoilObject.getCtw());
        cv.put("ctwName", rockSoilObject.getCtwName());
        cv.put("jc", rockSoilObject.getJc());
        cv.put("jcName", rockSoilObject.getJcName());
        cv.put("recordCodeNumber", rockSoilObject.getRecordCodeNumber());
        cv.put("saveTime", rockSoilObject.getSaveTime());
        cv.put("updateTime", rockSoilObject.getUpdateTime());
        // Many list queries keep only rows whose deleteFlag is 0, so any other value hides the
        // record from them while the row stays in the table.
        cv.put("deleteFlag", rockSoilObject.getDeleteFlag());
        cv.put("isTemplate", rockSoilObject.getIsTemplate());
        return cv;
    }

    /**
     * @param id 根据Id 得到一条 记录
     * @return 返回实体
     */
    public RockSoilObject getRecoedById(int id) {
        db = helper.getReadableDatabase();
        // An empty column array makes the query select every column. The int id is bound as text,
        // so 7 is passed as "7".
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "id=?", new String[]{id + ""}, null, null, null, null);
        RockSoilObject rockSoilObject = null;
        // Only the first matching row is read. When nothing matches, moveToFirst fails and the
        // method returns null, so callers must handle a null result.
        if (cursor.moveToFirst()) {
            rockSoilObject = getRockSoilObject(cursor);
        }
        cursor.close();
        db.close();
        return rockSoilObject;
    }

    /**
     * @param cursor 得到指针的值
     * @return 返回实体类
     */
    public RockSoilObject getRockSoilObject(Cursor cursor) {
        // Reads the row the cursor is on into a new entity, looking each column up by name. The
        // cursor must already be positioned on a row and must contain every column named here.
        // Unlike setEntity, it does not read ftfchdName, ntfehdName, recordType or
        // recordCodeNumber, so those fields keep the entity's defaults. An object built here and
        // then saved through addContentValues writes those defaults back.
        RockSoilObject rockSoilObject = new RockSoilObject();
        // The row id is copied first so the entity carries it; the update methods use it as their
        // where argument.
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
        // point, userId, isUpdata, recordId, template and recordYTType are read as integers, and
        // the other attributes are read as text, matching the types the setters take.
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
        // zt, ztName, hsl and hslName are read here even though addValues never writes them. Their
        // values come from rows written by addContentValues or addAllContentValues, which store
        // ztName and hslName.
        rockSoilObject.setZt(cursor.getString(cursor.getColumnIndex("zt")));
        rockSoilObject.setZtName(cursor.getString(cursor.getColumnIndex("ztName")));
        rockSoilObject.setHsl(cursor.getString(cursor.getColumnIndex("hsl")));
        rockSoilObject.setHslName(cursor.getString(cursor.getColumnIndex("hslName")));
        return rockSoilObject;
    }

    /**
     * @param userId  用户id
     * @param point   点id
     * @return 查到列表中最大的endDeep
     */
    public float getRecordMaxEndDeep(int userId, int point) {
        // Returns the deepest endDeep among the user's matching records at the point, or 0 when
        // the cursor has no row.
        float deep = 0;
        db = helper.getReadableDatabase();
        // Casting to float gives REAL affinity, so depths stored as text compare as numbers. For
        // endDeep values '9.5' and '12', a text max would pick '9.5' because '9' sorts after '1',
        // while the cast picks 12.0. The filter keeps rows with deleteFlag 0 whose template is not
        // 0 or whose isTemplate is 2.
        String sql = "select max(cast(endDeep as float))  from " + DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL + " where userId=? and point=? and deleteFlag=0 and (template<>0 or isTemplate=2)";
        String[] arges = new String[]{userId + "", point + ""};
        Cursor cursor = db.rawQuery(sql, arges);
        // An aggregate without GROUP BY returns exactly one row, so moveToLast lands where
        // moveToFirst would. When no record matches, that row holds NULL instead of a depth.
        if (cursor.moveToLast()) {
            deep = cursor.getFloat(0);
        }
        db.close();
        return deep;
    }

    /**
     * @param pointId  点id
     * @return 查到列表中最大的endDeep
     */
    public float getRecordMaxEndDeep2( int pointId) {
        // Same maximum as getRecordMaxEndDeep but across all users at the point, so records saved
        // by other users at that point also raise the result.
        float deep = 0;
        db = helper.getReadableDatabase();
        String sql = "select max(cast(endDeep as float))  from " + DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL + " where point=? and deleteFlag=0 and (template<>0 or isTemplate=2)";
        String[] arges = new String[]{pointId + ""};
        Cursor cursor = db.rawQuery(sql, arges);
        if (cursor.moveToLast()) {
            deep = cursor.getFloat(0);
        }
        db.close();
        return deep;
    }

    /**
     * @param userId 根据userId
     * @return 得到startdeep的集合
     */
    public List<RockSoilObject> getRecordStartDeeps(int userId, int point) {
        // Despite its name, returns whole records with every column for the user and point, built
        // by getRockSoilObject. It keeps only rows with deleteFlag 0 whose template is not 0 or
        // whose isTemplate is 2.
        db = helper.getReadableDatabase();

        List<RockSoilObject> rockSoilObjects = null;
        String sql = "select * from " + DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL + " where userId=? and point=? and deleteFlag=0 and (template<>0 or isTemplate=2)";
        String[] arges = new String[]{userId + "", point + ""};

        Cursor cursor = db.rawQuery(sql, arges);
        // The list is created whenever the cursor is non-null, so a query with no matches returns
        // an empty list rather than null.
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
     * @param userId 根据userId
     * @return 得到startdeep的集合
     */
    public List<RockSoilObject> getRecordStartDeeps(int id, int userId, int point) {
        // Same selection as the two-argument overload, except that the row whose id equals the
        // first argument is left out. With id 5, every matching row except row 5 is returned, so
        // one record can be compared against the others at its point.
        db = helper.getReadableDatabase();

        List<RockSoilObject> rockSoilObjects = null;
        String sql = "select * from " + DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL + " where id<>? and userId=? and point=?  and deleteFlag=0 and (template<>0 or isTemplate=2)";
        String[] arges = new String[]{id + "", userId + "", point + ""};

        Cursor cursor = db.rawQuery(sql, arges);
        if (cursor != null) {
            rockSoilObjects = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilObject = getRockSoilObject(cursor);
                rockSoilObjects.add(rockSoilObject);
            }
        }
        db.close();
        return rockSoilObjects;
    }

    /**
     * @param rockSoilObject 实体
     * @return 跟新成功的条目
     */
    public int updateRockSoilObject(RockSoilObject rockSoilObject) {
        // Writes every addValues column over the row with the entity's id. It returns the number
        // of rows changed, which is 0 when no row has that id. updataAccessory receives this same
        // open handle, the row id and parent type FATHER_TYPE[2], so its writes run on the
        // connection that holds this transaction.
        db = helper.getReadableDatabase();
        int id = 0;
        db.beginTransaction();
        try {
            ContentValues cv = addValues(rockSoilObject);
            id = db.update(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, cv, "id=?", new String[]{rockSoilObject.getId() + ""});
            // When the files list is null, attachments are left as they are. An empty list is
            // still passed to updataAccessory.
            if (rockSoilObject != null && rockSoilObject.getFiles() != null) {
                DBAccessory dbAccessory = new DBAccessory(helper);
                dbAccessory.updataAccessory(rockSoilObject.getFiles(), db, rockSoilObject.getId(), Commons.FATHER_TYPE[2]);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return id;
    }

    /**
     * @param userId 返回用户Id
     * @param point 查询启始深度点
     * @return 岩土 原状样 的显示条目
     */
    public List<RockSoilObject> getRockSoilYTListByUserId(int userId, int point) {
        // Returns the user's records at the point under the common filter: deleteFlag 0, and
        // either template not 0 or isTemplate 2. Each record is built with getRockSoilObject, and
        // no match gives an empty list.
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "userId=? and point=? and deleteFlag=0 and (template<>0 or isTemplate=2)", new String[]{userId + "", point + ""}, null, null, null, null);
        List<RockSoilObject> rockSoilObjects = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilObject = getRockSoilObject(cursor);
                rockSoilObjects.add(rockSoilObject);
            }
        }
        db.close();
        return rockSoilObjects;
    }

    /**
     * @param userId 返回用户Id
     * @param point 查询启始深度点
     * @return 岩土 原状样 的显示条目
     */
    public List<RockSoilObject> getRockSoilYTListByUserId(int userId, int point, SQLiteDatabase mdb) {
        // Runs on the caller's handle and does not close it. Its filter is narrower than the
        // two-argument overload because it requires template not 0, so rows kept there only
        // because isTemplate is 2 are not returned here.
        Cursor cursor = mdb.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "userId=? and point=? and deleteFlag=0 and template<>0", new String[]{userId + "", point + ""}, null, null, null, null);
        List<RockSoilObject> rockSoilObjects = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilObject = getRockSoilObject(cursor);
                rockSoilObjects.add(rockSoilObject);
            }
        }
        return rockSoilObjects;
    }

    /**
     * @param userId 返回用户Id
     * @return 岩土 原状样 的显示条目
     */
    public List<RockSoilObject> getRockSoilYTListByUserId(int userId) {
        db = helper.getReadableDatabase();
        // Matches the user at every point and has no deleteFlag test. Rows with any deleteFlag
        // value are included as long as isTemplate is 2 or template is not 0.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "userId=? and (isTemplate=2 or template<>0)", new String[]{userId + ""}, null, null, null, null);
        List<RockSoilObject> rockSoilObjects = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilObject = getRockSoilObject(cursor);
                rockSoilObjects.add(rockSoilObject);
            }
        }
        db.close();
        return rockSoilObjects;
    }
    /**
     * @param pointId 通过点id查询条目
     * @return 岩土 原状样 的显示条目
     */
    public List<RockSoilObject> getRockSoilYTListByUserId2( int pointId) {
        db = helper.getReadableDatabase();
        // Filters by point alone, across all users, keeping rows with deleteFlag 0 and either
        // isTemplate 2 or template not 0.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "point=? and deleteFlag=0 and (isTemplate=2 or template<>0)", new String[]{pointId + ""}, null, null, null, null);
        List<RockSoilObject> rockSoilObjects = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilObject = getRockSoilObject(cursor);
                rockSoilObjects.add(rockSoilObject);
            }
        }
        db.close();
        return rockSoilObjects;
    }
    /**
     * 根据检测状态userId 和 point 获取检测条目
     */
    public List<RockSoilObject> getRockSoilYTListByUserId(int userId, int point, int template) {
        db = helper.getReadableDatabase();
        // Matches template exactly and checks neither deleteFlag nor isTemplate. Passing 0 returns
        // rows that the other lists show only when isTemplate is 2, and deleted rows are included.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "userId=? and point=? and template=?", new String[]{userId + "", point + "", template + ""}, null, null, null, null);
        List<RockSoilObject> rockSoilObjects = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilObject = getRockSoilObject(cursor);
                rockSoilObjects.add(rockSoilObject);
            }
        }
        db.close();
        return rockSoilObjects;
    }

    /**
     * Returns every row in the table with no filter, including rows with isTemplate 1 and rows
     * with any deleteFlag, each read through getRockSoilObject.
     */
    public List<RockSoilObject> getAllRockSoilObject() {

        db = helper.getReadableDatabase();
        List<RockSoilObject> rockSoilObjects = new ArrayList<>();
        String sql = "SELECT * FROM " + DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilObject = getRockSoilObject(cursor);
                rockSoilObjects.add(rockSoilObject);
            }
        }
        db.close();
        return rockSoilObjects;
    }

    /**
     * 把所有的数据都保存到添加记录的表中，防止存在没有字段没有得到数据的 情况
     */
    protected ContentValues addContentValues(RockSoilObject rockSoilObject) {

        // Builds the widest column map in this class: everything addValues writes, plus ztName,
        // hslName, ftfchdName, ntfehdName and recordType. Several keys are put twice.
        // ContentValues keeps one value per key, so each later put replaces the earlier one with
        // the same getter result. No id is put, so inserts get a new row id and updates keep the
        // matched row's id.
        ContentValues cv = new ContentValues();
        cv.put("code", rockSoilObject.getCode());//编号
        cv.put("typeName", rockSoilObject.getTypeName());//岩土分类
        cv.put("rsname", rockSoilObject.getRsname());//岩土名称
        cv.put("colourName", rockSoilObject.getColourName());//颜色
        cv.put("densityName", rockSoilObject.getDensityName());//饱和度
        cv.put("particlesName", rockSoilObject.getParticlesName());//砂粒含量
        cv.put("poreName", rockSoilObject.getPoreName());//孔隙
        cv.put("verticalName", rockSoilObject.getVerticalName());//垂线绿化
        cv.put("containsName", rockSoilObject.getContainsName());//包含物
        cv.put("causesName", rockSoilObject.getCausesName());//成因
        cv.put("ageName", rockSoilObject.getAgeName());//年代
        cv.put("djndName", rockSoilObject.getDjndName());//稠度状态
        cv.put("zycfName", rockSoilObject.getZycfName());
        cv.put("cycfName", rockSoilObject.getCycfName());
        cv.put("jyxName", rockSoilObject.getJyxName());//碎石含量


        cv.put("point", rockSoilObject.getPoint());
        cv.put("offset", rockSoilObject.getOffset());
        cv.put("userId", rockSoilObject.getUserId());
        cv.put("startDeep", rockSoilObject.getStartDeep());//起始深度
        cv.put("endDeep", rockSoilObject.getEndDeep());//结束深度
        cv.put("longitude", rockSoilObject.getLongitude());
        cv.put("latitude", rockSoilObject.getLatitude());
        cv.put("isUpdata", rockSoilObject.getIsUpdata());
        cv.put("recordId", rockSoilObject.getRecordId());//服务器Id
        cv.put("isTemplate", rockSoilObject.getIsTemplate());//准备是否是 模板
        cv.put("ztName", rockSoilObject.getZtName());//试样状态
        cv.put("recordYTType", rockSoilObject.getRecordYTType());//对应的表格类型
        cv.put("hslName", rockSoilObject.getHslName());//含水量
        cv.put("jcName", rockSoilObject.getJcName());//静置
        cv.put("sdName", rockSoilObject.getSdName());//水的反应程度
        cv.put("ftfchdName", rockSoilObject.getFtfchdName());//渗透反应渗透率
        cv.put("ntfehdName", rockSoilObject.getNtfehdName());//内腐蚀
        
        cv.put("saveTime", rockSoilObject.getSaveTime());
        // recordType is written here and by addAllContentValues but not by addValues, so a record
        // saved through addRockSoilYT keeps the column's default there.
        cv.put("recordType", rockSoilObject.getRecordType());
        cv.put("recordCodeNumber", rockSoilObject.getRecordCodeNumber());//添加的岩土条数 作为编号
        cv.put("deleteFlag", rockSoilObject.getDeleteFlag());//是否删除 1 删除 0 没有删除


        cv.put("description", rockSoilObject.getDescription());

        cv.put("updateTime", rockSoilObject.getUpdateTime());
        cv.put("code", rockSoilObject.getCode());
        cv.put("type", rockSoilObject.getType());
        cv.put("typeName", rockSoilObject.getTypeName());
        cv.put("rs", rockSoilObject.getRs());
        cv.put("rsname", rockSoilObject.getRsname());
        cv.put("colour", rockSoilObject.getColour());
        cv.put("colourName", rockSoilObject.getColourName());
        cv.put("density", rockSoilObject.getDensity());
        cv.put("densityName", rockSoilObject.getDensityName());
        cv.put("particles", rockSoilObject.getParticles());
        cv.put("particlesName", rockSoilObject.getParticlesName());
        cv.put("pore", rockSoilObject.getPore());
        cv.put("poreName", rockSoilObject.getPoreName());
        cv.put("vertical", rockSoilObject.getVertical());
        cv.put("verticalName", rockSoilObject.getVerticalName());
        cv.put("contains", rockSoilObject.getContains());
        cv.put("containsName", rockSoilObject.getContainsName());
        cv.put("causes", rockSoilObject.getCauses());
        cv.put("causesName", rockSoilObject.getCausesName());
        cv.put("age", rockSoilObject.getAge());
        cv.put("ageName", rockSoilObject.getAgeName());
        cv.put("djnd", rockSoilObject.getDjnd());
        cv.put("djndName", rockSoilObject.getDjndName());
        cv.put("zycf", rockSoilObject.getZycf());
        cv.put("zycfName", rockSoilObject.getZycfName());
        cv.put("cycf", rockSoilObject.getCycf());
        cv.put("cycfName", rockSoilObject.getCycfName());
        cv.put("jyx", rockSoilObject.getJyx());
        cv.put("jyxName", rockSoilObject.getJyxName());
        cv.put("point", rockSoilObject.getPoint());
        cv.put("offset", rockSoilObject.getOffset());
        cv.put("userId", rockSoilObject.getUserId());
        cv.put("startDeep", rockSoilObject.getStartDeep());
        cv.put("endDeep", rockSoilObject.getEndDeep());
        cv.put("description", rockSoilObject.getDescription());
        cv.put("longitude", rockSoilObject.getLongitude());
        cv.put("latitude", rockSoilObject.getLatitude());
        cv.put("isUpdata", rockSoilObject.getIsUpdata());
        cv.put("recordId", rockSoilObject.getRecordId());
        cv.put("template", rockSoilObject.getTemplate());
        cv.put("recordYTType", rockSoilObject.getRecordYTType());
        cv.put("jycd", rockSoilObject.getJycd());
        cv.put("jycdName", rockSoilObject.getJycdName());
        cv.put("wzcd", rockSoilObject.getWzcd());
        cv.put("wzcdName", rockSoilObject.getWzcdName());
        cv.put("jbzldj", rockSoilObject.getJbzldj());
        cv.put("jbzldjName", rockSoilObject.getJbzldjName());
        cv.put("fhcd", rockSoilObject.getFhcd());
        cv.put("fhcdName", rockSoilObject.getFhcdName());

        cv.put("kwx", rockSoilObject.getKwx());
        cv.put("kwxName", rockSoilObject.getKwxName());
        cv.put("jglx", rockSoilObject.getJglx());
        cv.put("jglxName", rockSoilObject.getJglxName());
        cv.put("kwzc", rockSoilObject.getKwzc());
        cv.put("kwzcName", rockSoilObject.getKwzcName());
        cv.put("kljp", rockSoilObject.getKljp());
        cv.put("kljpName", rockSoilObject.getKljpName());
        cv.put("klxz", rockSoilObject.getKlxz());
        cv.put("klxzName", rockSoilObject.getKlxzName());
        cv.put("sd", rockSoilObject.getSd());
        cv.put("sdName", rockSoilObject.getSdName());
        cv.put("klpl", rockSoilObject.getKlpl());
        cv.put("klplName", rockSoilObject.getKlplName());
        cv.put("ybljx", rockSoilObject.getYbljx());
        cv.put("ybljxName", rockSoilObject.getYbljxName());
        cv.put("ybljd", rockSoilObject.getYbljd());
        cv.put("ybljdName", rockSoilObject.getYbljdName());
        cv.put("jdljx", rockSoilObject.getJdljx());
        cv.put("jdljxName", rockSoilObject.getJdljxName());
        cv.put("jdljd", rockSoilObject.getJdljd());
        cv.put("jdljdName", rockSoilObject.getJdljdName());
        cv.put("zdlj", rockSoilObject.getZdlj());
        cv.put("zdljName", rockSoilObject.getZdljName());
        cv.put("mycf", rockSoilObject.getMycf());
        cv.put("mycfName", rockSoilObject.getMycfName());
        cv.put("ctw", rockSoilObject.getCtw());
        cv.put("ctwName", rockSoilObject.getCtwName());
        cv.put("jc", rockSoilObject.getJc());
        cv.put("jcName", rockSoilObject.getJcName());
        cv.put("recordCodeNumber", rockSoilObject.getRecordCodeNumber());
        cv.put("saveTime", rockSoilObject.getSaveTime());
        cv.put("updateTime", rockSoilObject.getUpdateTime());
        cv.put("deleteFlag", rockSoilObject.getDeleteFlag());
        cv.put("isTemplate", rockSoilObject.getIsTemplate());
        return cv;
    }


    /**
     * 从游标读取一条岩土记录
     *
     * @param cursor 已定位的游标
     */
    private RockSoilObject setEntity(Cursor cursor) {


        // Reads the current cursor row like getRockSoilObject and also fills ftfchdName,
        // ntfehdName, recordType and recordCodeNumber. The record lookups and lists from
        // getRecordYTByRecordId onward use this reader. The cursor must be positioned on a row and
        // must contain every column named here.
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
        rockSoilObject.setFtfchdName(cursor.getString(cursor.getColumnIndex("ftfchdName")));
        rockSoilObject.setNtfehdName(cursor.getString(cursor.getColumnIndex("ntfehdName")));
        rockSoilObject.setRecordType(cursor.getInt(cursor.getColumnIndex("recordType")));
        rockSoilObject.setRecordCodeNumber(cursor.getInt(cursor.getColumnIndex("recordCodeNumber")));

        return rockSoilObject;
    }

    /**
     * 添加记录
     *
     * @param recordYTEntity 添加 记录表
     */
    public void addRecordYT(RockSoilObject recordYTEntity) {
        // Inserts a record built with addContentValues, then links and stores its attachments,
        // following the same order and transaction pattern as addRockSoilYT.
        db = helper.getReadableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = addContentValues(recordYTEntity);
            long id = db.insert(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, null, cv);
            // The new row id, narrowed to int, becomes each file's fatherId. If insert fails with
            // -1, each file gets -1.
            if (recordYTEntity != null && recordYTEntity.getFiles() != null && recordYTEntity.getFiles().size() > 0) {
                for (int i = 0; i < recordYTEntity.getFiles().size(); i++) {
                    recordYTEntity.getFiles().get(i).setFatherId((int) id);
                }
            }
            DBAccessory dbAccessory = new DBAccessory(helper);
            // Unlike addRockSoilYT, the files list is passed here without a null check.
            dbAccessory.addAccessory(recordYTEntity.getFiles());
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * @param recordYTEntity 更新记录表
     */
    public void updateRecordYT(RockSoilObject recordYTEntity) {
        // Overwrites the row with the entity's id using the addContentValues map. It then hands
        // the files, the same open handle, the id and FATHER_TYPE[2] to updataAccessory, all
        // inside one transaction that commits only if both steps finish.
        db = helper.getReadableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = addContentValues(recordYTEntity);
            db.update(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, cv, "id=?", new String[]{String.valueOf(recordYTEntity.getId())});
            DBAccessory dbAccessory = new DBAccessory(helper);
            // The files list is passed even when it is null, whereas updateRockSoilObject skips
            // the attachment step for a null list.
            dbAccessory.updataAccessory(recordYTEntity.getFiles(), db, recordYTEntity.getId(), Commons.FATHER_TYPE[2]);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * 更新记录及其附件的删除状态
     */
    public int updateRecordYTDeleteFlag(RockSoilObject recordYTEntity, SQLiteDatabase mdb, int deleteFlag) {
        // Uses the static DBInitBasicsData.dbAccessory instance and the caller's handle, and
        // leaves that handle open. The record and its attachments are flagged through the same
        // connection, and the number of record rows changed is returned.
        DBAccessory dbAccessory = DBInitBasicsData.dbAccessory;
        // The files list is reloaded from the stored attachments, replacing any list the caller
        // set, so updateAccessoryDeleteFlag acts on the attachments actually stored for this row.
        // The returned entity is the same object with its files replaced.
        recordYTEntity = packageRecordYTEntity(recordYTEntity, dbAccessory, mdb);
        // The flag is set after loading the files and before building the column map, so the
        // full-row update writes the new deleteFlag with every other column copied from the
        // entity.
        recordYTEntity.setDeleteFlag(deleteFlag);
        ContentValues cv = addContentValues(recordYTEntity);
//        更新岩土表格 记录表
        int id = mdb.update(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, cv, "id=?", new String[]{String.valueOf(recordYTEntity.getId())});
//          更新附件状态
        dbAccessory.updateAccessoryDeleteFlag(recordYTEntity.getFiles(), mdb, deleteFlag);
        return id;
    }

    /**
     * @param recordId 记录id
     * @return 按照recordId 得到精确地查询
     */
    public RockSoilObject getRecordYTByRecordId(String recordId) {
        // Despite the parameter name, this matches the local id column, binding the string as
        // given. It reads the first match through setEntity and returns null when nothing matches.
        db = helper.getReadableDatabase();
        RockSoilObject recordYTEntity = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "id=?", new String[]{recordId}, null, null, null, null);
        if (cursor.moveToFirst()) {
            recordYTEntity = setEntity(cursor);
        }
        db.close();
        return recordYTEntity;
    }

    /**
     * @param recordId 根据 recordId 得到数据库的实体
     * @return recordYTEntity
     */
    public RockSoilObject getRecordYTByRecordId(String recordId, SQLiteDatabase mdb) {
        // Same lookup on the caller's handle, which is not closed. A null cursor is treated like
        // no match.
        RockSoilObject recordYTEntity = null;
        Cursor cursor = mdb.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "id=?", new String[]{recordId}, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            recordYTEntity = setEntity(cursor);
        }
        return recordYTEntity;
    }

    /**
     * @param userId  用记id
     * @param pointId 点id
     * @return 得到岩土 历史记录的列表
     */
    public List<RockSoilObject> getRecordYTListByUserIdAndPointId(int userId, int pointId) {
        // Returns rows with isTemplate 2 and deleteFlag 0 for the user and point, read through
        // setEntity. Rows that the other lists keep only because template is not 0 are excluded
        // here.
        db = helper.getReadableDatabase();
        List<RockSoilObject> recordYTEntity = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "userId=? and point=? and isTemplate=2 and deleteFlag=0", new String[]{String.valueOf(userId), String.valueOf(pointId)}, null, null, null, null);
        if (cursor != null) {
            recordYTEntity = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilObject = setEntity(cursor);
                recordYTEntity.add(rockSoilObject);
            }
        }
        db.close();
        return recordYTEntity;
    }

    /**
     * @param userId  用记id
     * @param pointId 点id
     * @return 得到岩土 历史记录的列表
     */
    public List<RockSoilObject> getRecordYTListByUserIdAndPointId(int userId, int pointId, SQLiteDatabase mdb) {
        // Same selection on the caller's handle, which this method does not close.
        List<RockSoilObject> recordYTEntity = null;
        Cursor cursor = mdb.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "userId=? and point=? and isTemplate=2 and deleteFlag=0", new String[]{String.valueOf(userId), String.valueOf(pointId)}, null, null, null, null);
        if (cursor != null) {
            recordYTEntity = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject rockSoilObject = setEntity(cursor);
                recordYTEntity.add(rockSoilObject);
            }
        }
        return recordYTEntity;
    }

    /**
     * 获取所有 没有上传成功的列表
     *
     */
    public List<RockSoilObject> getNotUpdateRecordYTListc(int userId, int pointId) {
        // Lists the user's records at the point with deleteFlag 0 and isUpdata 0 or 2, under the
        // common template filter. Given rows with isUpdata 0, 1 and 2, only the 0 and 2 rows come
        // back.
        db = helper.getReadableDatabase();
        List<RockSoilObject> recordYTEntity = null;
        String where = "userId=? and point=? and deleteFlag=0 and (isUpdata=0 or isUpdata=2) and (isTemplate=2 or template<>0)";
        String[] args = new String[]{String.valueOf(userId), String.valueOf(pointId)};
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, where, args, null, null, null, null);
        if (cursor != null) {
            recordYTEntity = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject yTEntity = setEntity(cursor);
                recordYTEntity.add(yTEntity);
            }
        }
        db.close();
        return recordYTEntity;
    }

    /**
     * 获取所有 没有上传成功的列表
     *
     */
    public List<RockSoilObject> getNotUpdateRecordYTListh(int userId, int pointId) {
        // A narrower check than getNotUpdateRecordYTListc: only isUpdata 0, template not 0
        // whatever isTemplate is, and no deleteFlag test, so deleted rows with isUpdata 0 are
        // included.
        db = helper.getReadableDatabase();
        List<RockSoilObject> recordYTEntity = null;
        String where = "userId=? and point=? and template<>0 and isUpdata=0";
        String[] args = new String[]{String.valueOf(userId), String.valueOf(pointId)};
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, where, args, null, null, null, null);
        if (cursor != null) {
            recordYTEntity = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject yTEntity = setEntity(cursor);
                recordYTEntity.add(yTEntity);
            }
        }
        db.close();
        return recordYTEntity;
    }

    /**
     * @param userId 用户Id
     * @return 记录的编辑的列表
     */
    public List<RockSoilObject> getRecordYTListByPointIdAndUserId(int userId) {
        // Returns every isTemplate 2 row of the user, at any point and with any deleteFlag, read
        // through setEntity.
        db = helper.getReadableDatabase();
        List<RockSoilObject> recordTeEntities = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "userId=? and isTemplate=2", new String[]{String.valueOf(userId)}, null, null, null, null);
        if (cursor != null) {
            recordTeEntities = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject yTEntity = setEntity(cursor);
                recordTeEntities.add(yTEntity);
            }
        }
        db.close();
        return recordTeEntities;
    }

    /**
     * @param userId  用户Id
     * @param pointId 点Id
     * @return 这个用户和点的所有
     */
    public List<RockSoilObject> getRecordYTListByPointIdAndUserId(int userId, int pointId) {
        // Selects the same rows as the two-int getRecordYTListByUserIdAndPointId: the user, the
        // point, isTemplate 2 and deleteFlag 0.
        db = helper.getReadableDatabase();
        List<RockSoilObject> recordTeEntities = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "userId=? and point=? and isTemplate=2 and deleteFlag=0", new String[]{String.valueOf(userId), String.valueOf(pointId)}, null, null, null, null);
        if (cursor != null) {
            recordTeEntities = new ArrayList<>();
            while (cursor.moveToNext()) {
                RockSoilObject yTEntity = setEntity(cursor);
                recordTeEntities.add(yTEntity);
            }
        }
        db.close();
        return recordTeEntities;
    }

    /**
     * @param userId  用户Id
     * @param pointId 点ID
     * @param typeName 表格类型
     * @return 最近的一次表格保存的属性
     */
    public RockSoilObject getRecordYTAttribute(int userId, int pointId, String typeName) {
        // Finds the user's isTemplate 2 rows at the point with the given typeName, with no
        // deleteFlag test, and returns the last one the cursor yields. With no ORDER BY, that is
        // the row SQLite returns last, not one chosen by saveTime. Returns null when there is no
        // such row.
        db = helper.getReadableDatabase();
        RockSoilObject recordTeEntities = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "userId=? and point=? and typeName=? and isTemplate=2", new String[]{String.valueOf(userId), String.valueOf(pointId), typeName}, null, null, null, null);
        // getCount guards this branch, so the empty entity created next is a placeholder that
        // moveToLast replaces, since a cursor with rows can always move to its last one.
        if (cursor != null && cursor.getCount() > 0) {
            recordTeEntities = new RockSoilObject();
            if (cursor.moveToLast()) {
                recordTeEntities = setEntity(cursor);
            }
        }
        db.close();
        return recordTeEntities;
    }

    /**
     * @param ytfl 根据原状样的 分类 得到 模板的表格属性
     * @return 岩土 原状样的
     */
    public RockSoilObject getRecordYTTemplateByYtfl(String ytfl) {
        // Returns the first isTemplate 1 row with the given typeName, which is the per-type row
        // that updateAttribute and updateTemplate write, or null when that type has none.
        db = helper.getReadableDatabase();
        RockSoilObject recordTeEntities = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "typeName=? and isTemplate=1", new String[]{ytfl}, null, null, null, null);
        if (cursor.moveToFirst()) {
            recordTeEntities = setEntity(cursor);
        }
        db.close();
        return recordTeEntities;
    }

    /**
     * @param rockSoilObject 模板更新
     */
    public void updateAttribute(RockSoilObject rockSoilObject) {
        // Upserts the template row for the entity's typeName. It looks up the isTemplate 1 row,
        // then either updates it in full or inserts a new one.
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "typeName=? and isTemplate=1", new String[]{rockSoilObject.getTypeName()}, null, null, null, null);
        // The flag is forced to 1 on the caller's object before the column map is built, so the
        // written row is a template whatever isTemplate the entity had. The caller's object keeps
        // that change.
        rockSoilObject.setIsTemplate(1);
        int id = 0;
        if (cursor.moveToFirst()) {
            // Column 0 is taken as the row id, which holds when id is the table's first column,
            // since the empty projection selects all columns in table order. An id of 0 means no
            // template row was found.
            id = cursor.getInt(0);
        }
        cursor.close();
        ContentValues cv = addContentValues(rockSoilObject);
        // The update replaces every addContentValues column but keeps the row's id, while the
        // insert creates the template row with a new id.
        if (id != 0) {
            db.update(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, cv, "id=?", new String[]{String.valueOf(id)});
        } else {
            db.insert(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, null, cv);
        }
        db.close();

    }

    /**
     * @param rockSoilObject 更新原状样表格的备注
     */
    public void updateTemplate(RockSoilObject rockSoilObject) {
        // Stores only the description for the template row of the entity's typeName.
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "typeName=? and isTemplate=1", new String[]{rockSoilObject.getTypeName()}, null, null, null, null);
        int id = 0;
        if (cursor.moveToFirst()) {
            id = cursor.getInt(0);
        }
        ContentValues cv = new ContentValues();
        cv.put("description", rockSoilObject.getDescription());
        // When a template row exists, only its description column changes. Otherwise a new row
        // holding just description, isTemplate 1 and typeName is inserted, with every other column
        // at its default, and the caller's isTemplate is set to 1.
        if (id != 0) {
            db.update(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, cv, "id=?", new String[]{String.valueOf(id)});
        } else {
            rockSoilObject.setIsTemplate(1);
            cv.put("isTemplate", rockSoilObject.getIsTemplate());
            cv.put("typeName", rockSoilObject.getTypeName());
            db.insert(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, null, cv);
        }
        db.close();

    }

    /**
     * @param rockSoilObject 实体
     * @return 封装组合
     */
    public RockSoilObject packageRecordYTEntity(RockSoilObject rockSoilObject, DBAccessory dbAccessory) {
//      根据图片的表格id得到的 图片
        List<DBAccessoryEntity> pictureList = dbAccessory.getAccessoryByIdAndType(rockSoilObject.getId(), Commons.FATHER_TYPE[2],
                Commons.ACCESSORY_TYPE[0]);
        // Both lookups use the entity's row id and parent type FATHER_TYPE[2], so the entity must
        // carry its stored id for its attachments to be found.
        List<DBAccessoryEntity> audioList = dbAccessory.getAccessoryByIdAndType(rockSoilObject.getId(), Commons.FATHER_TYPE[2],
                Commons.ACCESSORY_TYPE[1]);
        // Entries fetched for ACCESSORY_TYPE[0] come first in the combined list, followed by those
        // for ACCESSORY_TYPE[1]. The list replaces any files the entity carried, and the same
        // object is returned.
        List<DBAccessoryEntity> list = new ArrayList<>();
        list.addAll(pictureList);
        list.addAll(audioList);
        rockSoilObject.setFiles(list);
        return rockSoilObject;
    }

    /**
     * @param rockSoilObject 实体
     * @return 封装组合
     */
    public RockSoilObject packageRecordYTEntity(RockSoilObject rockSoilObject, DBAccessory dbAccessory, SQLiteDatabase mdb) {
//      根据图片的表格id得到的 图片
        List<DBAccessoryEntity> pictureList = dbAccessory.getAccessoryByIdAndType(rockSoilObject.getId(), Commons.FATHER_TYPE[2],
                Commons.ACCESSORY_TYPE[0], mdb);
        // Same assembly as the two-argument overload, but both lookups run on the caller's handle;
        // updateRecordYTDeleteFlag uses this form to read attachments on its own mdb.
        List<DBAccessoryEntity> audioList = dbAccessory.getAccessoryByIdAndType(rockSoilObject.getId(), Commons.FATHER_TYPE[2],
                Commons.ACCESSORY_TYPE[1], mdb);
        // Type 0 entries are followed by type 1 entries, and the combined list replaces the
        // entity's files.
        List<DBAccessoryEntity> list = new ArrayList<>();
        list.addAll(pictureList);
        list.addAll(audioList);
        rockSoilObject.setFiles(list);
        return rockSoilObject;
    }

    /**
     * @param list 封装列表
     */
    public List<RockSoilObject> getRecordYTEntitiesByPointId(List<RockSoilObject> list, DBAccessory dbAccessory) {
        // Despite the name, no point filter is applied. Each entity already in the list gets its
        // attachments loaded in place, and the same list is returned, unchanged when it is null or
        // empty.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                packageRecordYTEntity(list.get(i), dbAccessory);
            }
        }
        return list;
    }

    /**
     * Writes each entity over the row with its id using addContentValues, on the caller's handle,
     * which is also stored in the shared db field and not closed. Entities whose id matches no row
     * change nothing.
     */
    public void updateRecordYTListServerId(List<RockSoilObject> list, SQLiteDatabase mdb) {
        this.db = mdb;
        for (int i = 0; i < list.size(); i++) {
            ContentValues cv = addContentValues(list.get(i));
            db.update(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, cv, "id=?", new String[]{String.valueOf(list.get(i).getId())});
        }
    }

    /**
     * Single-entity form of updateRecordYTListServerId: every addContentValues column, recordId
     * and isUpdata included, is written over the row with the entity's id.
     */
    public void updateRecordYTServerId(RockSoilObject recordYTEntity, SQLiteDatabase mdb) {
        this.db = mdb;
        ContentValues cv = addContentValues(recordYTEntity);
        db.update(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, cv, "id=?", new String[]{String.valueOf(recordYTEntity.getId())});
    }


    /**
     * Counts rows with deleteFlag 0 for the user and point whose recordCodeNumber is not NULL,
     * because counting a column skips NULLs. With three such rows, one holding NULL, the result is
     * 2. The aggregate always returns a row, so no match gives 0.
     */
    public int getRecordCodeNumber(int userId, int point) {
        int codeNumber = 0;
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{"count(recordCodeNumber)"}, "userId=? and point=? and deleteFlag=0", new String[]{String.valueOf(userId), String.valueOf(point)}, null, null, null, null);
        if (cursor.moveToFirst()) {
            codeNumber = cursor.getInt(0);
        }
        db.close();
        return codeNumber;
    }
    /**
     * Counts rows with deleteFlag 0 at the point across all users; count(id) counts every row
     * whose id is not NULL.
     */
    public int getRecordCodeNumber2( int point) {
        int codeNumber = 0;
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{"count(id)"}, "point=? and deleteFlag=0", new String[]{String.valueOf(point)}, null, null, null, null);
        if (cursor.moveToFirst()) {
            codeNumber = cursor.getInt(0);
        }
        db.close();
        return codeNumber;
    }

    /**
     * 统计用户的岩土、原状样条目数
     *
     * @param userId 用户Id
     * @return 条目数
     */
    public int getRecordYTObjectListCountByUserId(int userId) {
        // Counts the user's rows whose template is not 0, at every point, with no deleteFlag or
        // isTemplate test, so deleted rows are counted too.
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL + " where userId=?  and template<>0";
        String[] arges = new String[]{userId + ""};
        Cursor cursor = db.rawQuery(sql, arges);
        List<RockSoilObject> rockSoilObjects = new ArrayList<>();
        int count = 0;
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        db.close();
        return count;
    }
    /**
     * 统计用户某一 recordYTType 的岩土、原状样条目数
     *
     * @param userId 用户Id
     * @return 条目数
     */
    public int getRecordYTTypeObjectListCountByUserId(int userId,int recordYTType) {
        // Same count limited to one recordYTType. Passing recordYTType 1 counts only the rows
        // stored with 1.
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL + " where userId=?  and template<>0 and recordYTType=?";
        String[] arges = new String[]{userId + "", recordYTType + ""};
        Cursor cursor = db.rawQuery(sql, arges);
        List<RockSoilObject> rockSoilObjects = new ArrayList<>();
        int count = 0;
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        db.close();
        return count;
    }

    /**
     * 统计用户的记录条目数（isTemplate=2）
     *
     * @param userId 用户Id
     * @return 条目数
     */
    public int getRecordYTListCountByUserId(int userId) {
        // Counts the user's isTemplate 2 rows at every point and with any deleteFlag.
        db = helper.getReadableDatabase();
        String sql = "select count(*) from " + DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL + " where userId=?  and isTemplate=2";
        String[] arges = new String[]{userId + ""};
        Cursor cursor = db.rawQuery(sql, arges);
        List<RockSoilObject> rockSoilObjects = new ArrayList<>();
        int count = 0;
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        db.close();
        return count;
    }

    /**
     * 把所有的数据都保存到添加记录的表中，防止存在没有字段没有得到数据的 情况
     */
    protected ContentValues addAllContentValues(RockSoilObject recordYTEntity) {
        // Builds the column map used by batchAddRecordYT. Besides id, it leaves out coded
        // attribute columns such as type, rs, colour, density, jyx, jc and sd, and writes only
        // their Name texts. An insert therefore leaves those coded columns at their defaults, and
        // an update keeps the codes the local row already had.
        ContentValues cv = new ContentValues();
        cv.put("code", recordYTEntity.getCode());//编号
        cv.put("typeName", recordYTEntity.getTypeName());//岩土分类
        cv.put("rsname", recordYTEntity.getRsname());//岩土名称
        cv.put("colourName", recordYTEntity.getColourName());//颜色
        cv.put("densityName", recordYTEntity.getDensityName());//饱和度
        cv.put("particlesName", recordYTEntity.getParticlesName());//砂粒含量
        cv.put("poreName", recordYTEntity.getPoreName());//孔隙
        cv.put("verticalName", recordYTEntity.getVerticalName());//垂线绿化
        cv.put("containsName", recordYTEntity.getContainsName());//包含物
        cv.put("causesName", recordYTEntity.getCausesName());//成因
        cv.put("ageName", recordYTEntity.getAgeName());//年代
        cv.put("djndName", recordYTEntity.getDjndName());//稠度状态
        cv.put("zycfName", recordYTEntity.getZycfName());
        cv.put("cycfName", recordYTEntity.getCycfName());
        cv.put("jyxName", recordYTEntity.getJyxName());//碎石含量


        cv.put("point", recordYTEntity.getPoint());
        cv.put("offset", recordYTEntity.getOffset());
        cv.put("userId", recordYTEntity.getUserId());
        cv.put("startDeep", recordYTEntity.getStartDeep());//起始深度
        cv.put("endDeep", recordYTEntity.getEndDeep());//结束深度
        cv.put("description",recordYTEntity.getDescription());
        cv.put("longitude", recordYTEntity.getLongitude());
        cv.put("latitude", recordYTEntity.getLatitude());
        cv.put("isUpdata", recordYTEntity.getIsUpdata());
        cv.put("recordId", recordYTEntity.getRecordId());//服务器Id
        cv.put("template", recordYTEntity.getTemplate());
        cv.put("isTemplate", recordYTEntity.getIsTemplate());//准备是否是 模板
        cv.put("recordYTType", recordYTEntity.getRecordYTType());//对应的表格类型


        cv.put("ztName", recordYTEntity.getZtName());//试样状态
        cv.put("hslName", recordYTEntity.getHslName());//含水量
        cv.put("jcName", recordYTEntity.getJcName());//静置
        cv.put("sdName", recordYTEntity.getSdName());//水的反应程度
        cv.put("ftfchdName", recordYTEntity.getFtfchdName());//渗透反应渗透率
        cv.put("ntfehdName", recordYTEntity.getNtfehdName());//内腐蚀


        cv.put("jycdName", recordYTEntity.getJycdName());
        cv.put("wzcdName", recordYTEntity.getWzcdName());

        cv.put("jbzldjName", recordYTEntity.getJbzldjName());
        cv.put("fhcdName", recordYTEntity.getFhcdName());//腐蚀


        cv.put("kwxName", recordYTEntity.getKwxName());//开挖性
        cv.put("jglxName", recordYTEntity.getJglxName());//结构类型
        cv.put("kwzcName", recordYTEntity.getKwzcName());//裂隙组次

        cv.put("kljpName", recordYTEntity.getKljpName());//裂隙间距
        cv.put("klxzName", recordYTEntity.getKlxzName());//裂隙形状

        cv.put("saveTime", recordYTEntity.getSaveTime());//保存时间


        cv.put("klplName", recordYTEntity.getKlplName());//裂隙频率

        cv.put("ybljxName", recordYTEntity.getYbljxName());
        cv.put("ybljdName", recordYTEntity.getYbljdName());

        cv.put("jdljxName", recordYTEntity.getJdljxName());
        cv.put("jdljdName", recordYTEntity.getJdljdName());
        cv.put("zdljName", recordYTEntity.getZdljName());

        cv.put("mycfName", recordYTEntity.getMycfName());
        cv.put("ctwName", recordYTEntity.getCtwName());


        cv.put("recordType", recordYTEntity.getRecordType());//岩土、水土、原状样用来区分
        cv.put("recordCodeNumber", recordYTEntity.getRecordCodeNumber());
        cv.put("deleteFlag", recordYTEntity.getDeleteFlag());//是否删除 1 删除 0 没有删除
        cv.put("updateTime", recordYTEntity.getUpdateTime());
        return cv;
    }

    /**
     * 根据记录的Id、用户Id pointId 查询是否存在记录
     *
     * @param recordId  记录表服务器上的Id
     * @param userId    用户Id
     * @param pointId   点Id
     */
    public RockSoilObject getRecordYTByServerRecordId(int recordId, int userId, int pointId, SQLiteDatabase mdb) {

        // Looks up the row with deleteFlag 0 that carries the given server recordId for the user
        // and point, on the caller's handle. When several rows match, the loop reads them all and
        // keeps the last one; with none, it returns null.
        RockSoilObject soilObject = null;

        Cursor cursor = mdb.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{}, "recordId=? and userId=? and point=? and deleteFlag=0", new String[]{String.valueOf(recordId), String.valueOf(userId), String.valueOf(pointId)}, null, null, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {

                soilObject = setEntity(cursor);

            }
            cursor.close();
        }

        return soilObject;
    }

    /**
     * 按服务器记录Id 插入或更新一条记录
     */
    public void batchAddRecordYT(RockSoilObject recordYTEntity, SQLiteDatabase mdb) {

        // Upsert keyed on server recordId, userId and point among rows with deleteFlag 0: a match
        // is updated in place, and otherwise a new row is inserted. A record whose only local copy
        // has a non-zero deleteFlag is not matched, so it is inserted as a new row.
        RockSoilObject recordYT = getRecordYTByServerRecordId(recordYTEntity.getRecordId(), recordYTEntity.getUserId(), recordYTEntity.getPoint(), mdb);

        // The same addAllContentValues map serves both branches. On the update branch, the local
        // row keeps its id and any coded columns this map leaves out.
        ContentValues cv = addAllContentValues(recordYTEntity);

        if (recordYT == null) {
            // The new row id is cast to int and becomes each file's fatherId before the
            // accessories are stored through the same mdb handle.
            long id = mdb.insert(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, null, cv);
            // Attachments are handled only when the entity has a files list. With an empty list no
            // fatherId is set, but addAccessory still receives the list on mdb.
            if (recordYTEntity != null && recordYTEntity.getFiles() != null) {
                if (recordYTEntity.getFiles() != null && recordYTEntity.getFiles().size() > 0) {
                    for (int i = 0; i < recordYTEntity.getFiles().size(); i++) {
                        recordYTEntity.getFiles().get(i).setFatherId((int) id);
                    }
                }
                DBAccessory dbAccessory = new DBAccessory(helper);
                dbAccessory.addAccessory(recordYTEntity.getFiles(), mdb);

            }
        } else {

            // The update targets the matched row's local id, which can differ from the incoming
            // entity's id.
            mdb.update(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, cv, "id=?", new String[]{String.valueOf(recordYT.getId())});

            // On this branch the incoming files are not inserted. The static
            // DBInitBasicsData.dbAccessory resets their deleteFlag to 0 on the same handle.
            if (recordYTEntity != null && recordYTEntity.getFiles() != null) {
                DBAccessory dbAccessory = DBInitBasicsData.dbAccessory;
                dbAccessory.updateAccessoryDeleteFlag(recordYTEntity.getFiles(), mdb, 0);

            }
        }


    }

    /**
     * @param point 点Id
     * @return 边坡最大深度
     */
    public double getRecordYTMaxDeep(int point) {
        // Returns the largest endDeep at the point across all users, template rows and deleted
        // rows, or 0 when no row has a non-NULL endDeep.
        db = helper.getReadableDatabase();
        double result;
        // The type name SIGNED contains none of the substrings SQLite uses to choose an affinity,
        // so the cast converts to NUMERIC. Text '12.5' becomes 12.5 and '3' becomes 3, so max
        // picks 12.5, which is read back as the string "12.5" and parsed with Double.valueOf.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{"max(CAST(endDeep AS SIGNED))"}, "point=?", new String[]{String.valueOf(point)}, null, null, null, null);
        if (cursor.moveToFirst()) {
            String str = cursor.getString(0);
            // max over no rows, or over only NULL endDeep values, yields NULL. getString returns
            // that as null, so the result falls back to 0.
            if (str != null) {
                result = Double.valueOf(str);
            } else {
                result = 0;
            }

        } else {
            result = 0;
        }

        db.close();

        return result;
    }
    /**
     * Same maximum and conversion as the one-argument getRecordYTMaxDeep, limited to one user at
     * the point.
     */
    public double getRecordYTMaxDeep(int point,int userId) {
        db = helper.getReadableDatabase();
        double result;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{"max(CAST(endDeep AS SIGNED))"}, "point=? and userId=?", new String[]{String.valueOf(point),String.valueOf(userId)}, null, null, null, null);
        if (cursor.moveToFirst()) {
            String str = cursor.getString(0);
            if (str != null) {
                result = Double.valueOf(str);
            } else {
                result = 0;
            }

        } else {
            result = 0;
        }

        db.close();

        return result;
    }

    /**
     * @param point 点Id
     * @return 查询当前点的yt最大的深度
     */
    public double getRecordYTMaxDeep2(int point) {
        // Same query and conversion as the one-argument getRecordYTMaxDeep, with the 0.0 default
        // set up front so that both the no-row case and the NULL case return it.
        db = helper.getReadableDatabase();
        double result = 0.0;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_CLASS_ROCK_SOIL_YL, new String[]{"max(CAST(endDeep AS SIGNED))"}, "point=?", new String[]{String.valueOf(point)}, null, null, null, null);
        if (cursor.moveToFirst()) {
            String str = cursor.getString(0);
            if (str != null) {
                result = Double.valueOf(str);
            }
        }

        db.close();

        return result;
    }

}
