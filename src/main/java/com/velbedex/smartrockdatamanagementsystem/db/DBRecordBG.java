/*
 * Stores and reads the rows of DBHelper.TABLE_NAME_SPT_BG as SptObject instances, and links their
 * attachment entities through DBAccessory, using the row id as each attachment's fatherId. Writes
 * build their column values in addContentValues, and reads map rows back in getDBRecordBGEntity,
 * which leaves files unset until a package method fills them from DBAccessory. Methods that take
 * only ids open a connection from the helper, and most of them close it before returning. Methods
 * that take an SQLiteDatabase leave opening, closing and transactions to the caller, so they can
 * run inside a larger batch. Most reads keep only rows whose deleteFlag is 0.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.SptObject;

import java.util.ArrayList;
import java.util.List;

public class DBRecordBG {

    /**
     * Source of connections for every method that opens its own database; it is also handed to the
     * DBAccessory objects created here.
     */
    private DBHelper helper;
    /**
     * Reassigned by the methods that open a connection from helper and by some that receive one,
     * so between calls it holds no reliable state; each method works through the connection it has
     * just obtained or been given.
     */
    private SQLiteDatabase db;

    public DBRecordBG(DBHelper helper) {
        this.helper = helper;
    }

    /**
     * 添加鼓芯记录
     *
     * @param sptObject
     */
    public void addDBRecordBG(SptObject sptObject) {
        // The row insert is wrapped in a transaction on this connection. If anything in the try
        // block throws, including the attachment step, setTransactionSuccessful is skipped and
        // endTransaction rolls the row back. sptObject must not be null, because addContentValues
        // reads its getters before the later null checks.
        db = helper.getReadableDatabase();
        db.beginTransaction();
        try {
            ContentValues contentValues = addContentValues(sptObject);
            // insert returns the new row id, or -1 when SQLite rejects the row; that value is cast
            // to int and used as the attachments' parent key.
            long fatherId = db.insert(DBHelper.TABLE_NAME_SPT_BG, null, contentValues);
            DBAccessory dbAccessory;
            if (sptObject != null && sptObject.getFiles() != null) {
                if (sptObject.getFiles() != null && sptObject.getFiles().size() > 0) {
                    // Each attached file gets the new row id as fatherId. For example, an insert
                    // that returns 12 makes every file point to record 12, which is how the
                    // package methods later find them by getId().
                    for (int i = 0; i < sptObject.getFiles().size(); i++) {
                        sptObject.getFiles().get(i).setFatherId((int) fatherId);
                    }
                }
            }
            dbAccessory = new DBAccessory(helper);
            if (sptObject != null && sptObject.getFiles() != null) {
                // The files are stored only after their fatherId was set in the loop above, so
                // this call has to stay after it.
                dbAccessory.addAccessory(sptObject.getFiles());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // The connection is closed only after endTransaction has committed or rolled back.
        db.close();
    }

    /**
     * Copies every stored field except id into ContentValues. Leaving id out lets SQLite assign it
     * on insert, and keeps the existing id when the same values are used for an update by id. The
     * keys must match the column names read back in getDBRecordBGEntity.
     */
    private ContentValues addContentValues(SptObject sptObject) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("code", sptObject.getCode());
        contentValues.put("recordId", sptObject.getRecordId());
        contentValues.put("length", sptObject.getLength());
        contentValues.put("prepareStart", sptObject.getPrepareStart());
        contentValues.put("prepareEnd", sptObject.getPrepareEnd());
        contentValues.put("prepareNum", sptObject.getPrepareNum());
        contentValues.put("firstStart", sptObject.getFirstStart());
        contentValues.put("firstEnd", sptObject.getFirstEnd());
        contentValues.put("firstNum", sptObject.getFirstNum());
        contentValues.put("secondStart", sptObject.getSecondStart());
        contentValues.put("secondEnd", sptObject.getSecondEnd());
        contentValues.put("secondNum", sptObject.getSecondNum());
        contentValues.put("threeStart", sptObject.getThreeStart());
        contentValues.put("threeEnd", sptObject.getThreeEnd());
        contentValues.put("threeNum", sptObject.getThreeNum());
        contentValues.put("start", sptObject.getStart());
        contentValues.put("end", sptObject.getEnd());
        contentValues.put("num", sptObject.getNum());
        contentValues.put("pointId", sptObject.getPointId());
        contentValues.put("offset", sptObject.getOffset());
        contentValues.put("userId", sptObject.getUserId());
        contentValues.put("longitude", sptObject.getLongitude());
        contentValues.put("latitude", sptObject.getLatitude());
        contentValues.put("isUpdata", sptObject.getIsUpdata());
        contentValues.put("recordCodeNumber", sptObject.getRecordCodeNumber());
        contentValues.put("saveTime", sptObject.getSaveTime());
        contentValues.put("updateTime", sptObject.getUpdateTime());
        contentValues.put("deleteFlag", sptObject.getDeleteFlag());
        contentValues.put("description", sptObject.getDescription());
        return contentValues;
    }


    /**
     * 根据鼓芯记录id获取记录
     *
     * @param recordId
     */
    public SptObject getRecoedById(int recordId) {
        // An empty column array makes the query select every column, which getDBRecordBGEntity
        // needs. Rows with a nonzero deleteFlag are skipped, so a soft-deleted id returns null,
        // just as an unknown id does.
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_SPT_BG, new String[]{}, "id=? and deleteFlag=0", new String[]{recordId+""}, null, null, null, null);
        SptObject sptObject = null;
        if (cursor.moveToFirst()) {
            sptObject = getDBRecordBGEntity(cursor);
        }
        cursor.close();
        db.close();
        return sptObject;
    }

    /**
     * Same lookup on a connection owned by the caller, which is neither opened nor closed here, so
     * it can run inside the caller's transaction.
     */
    public SptObject getRecoedById(int recordId,SQLiteDatabase db) {
        this.db = db;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_SPT_BG, new String[]{}, "id=? and deleteFlag=0", new String[]{recordId+""}, null, null, null, null);
        SptObject sptObject = null;
        if (cursor.moveToFirst()) {
            sptObject = getDBRecordBGEntity(cursor);
        }
        cursor.close();
        return sptObject;
    }

    /**
     * Maps the cursor's current row, which must come from a full-row query because every column is
     * looked up by name. Files are not filled; the package methods attach them from DBAccessory
     * afterwards.
     */
    private SptObject getDBRecordBGEntity(Cursor cursor) {
        SptObject dbRecordBG = new SptObject();
        dbRecordBG.setId(cursor.getInt(cursor.getColumnIndex("id")));
        dbRecordBG.setCode(cursor.getString(cursor.getColumnIndex("code")));
        dbRecordBG.setRecordId(cursor.getInt(cursor.getColumnIndex("recordId")));
        dbRecordBG.setLength(cursor.getString(cursor.getColumnIndex("length")));
        dbRecordBG.setPrepareStart(cursor.getString(cursor.getColumnIndex("prepareStart")));
        dbRecordBG.setPrepareEnd(cursor.getString(cursor.getColumnIndex("prepareEnd")));
        dbRecordBG.setPrepareNum(cursor.getString(cursor.getColumnIndex("prepareNum")));
        dbRecordBG.setFirstStart(cursor.getString(cursor.getColumnIndex("firstStart")));
        dbRecordBG.setFirstEnd(cursor.getString(cursor.getColumnIndex("firstEnd")));
        dbRecordBG.setFirstNum(cursor.getString(cursor.getColumnIndex("firstNum")));
        dbRecordBG.setSecondStart(cursor.getString(cursor.getColumnIndex("secondStart")));
        dbRecordBG.setSecondEnd(cursor.getString(cursor.getColumnIndex("secondEnd")));
        dbRecordBG.setSecondNum(cursor.getString(cursor.getColumnIndex("secondNum")));
        dbRecordBG.setThreeStart(cursor.getString(cursor.getColumnIndex("threeStart")));
        dbRecordBG.setThreeEnd(cursor.getString(cursor.getColumnIndex("threeEnd")));
        dbRecordBG.setThreeNum(cursor.getString(cursor.getColumnIndex("threeNum")));
        dbRecordBG.setStart(cursor.getString(cursor.getColumnIndex("start")));
        dbRecordBG.setEnd(cursor.getString(cursor.getColumnIndex("end")));
        dbRecordBG.setNum(cursor.getString(cursor.getColumnIndex("num")));
        dbRecordBG.setPointId(cursor.getInt(cursor.getColumnIndex("pointId")));
        dbRecordBG.setOffset(cursor.getString(cursor.getColumnIndex("offset")));
        dbRecordBG.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        dbRecordBG.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
        dbRecordBG.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
        dbRecordBG.setIsUpdata(cursor.getInt(cursor.getColumnIndex("isUpdata")));
        dbRecordBG.setRecordCodeNumber(cursor.getInt(cursor.getColumnIndex("recordCodeNumber")));
        dbRecordBG.setSaveTime(cursor.getString(cursor.getColumnIndex("saveTime")));
        dbRecordBG.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
        dbRecordBG.setDeleteFlag(cursor.getInt(cursor.getColumnIndex("deleteFlag")));
        dbRecordBG.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        return dbRecordBG;
    }

    /**
     * 根据点Id获取鼓芯记录列表
     *
     * @param pointId
     * @return
     */
    public List<SptObject> getRecordBGListByUserId(int pointId) {
        // Filters on pointId alone, so records from every user at that point are returned; when
        // nothing matches the result is an empty list, not null.
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_SPT_BG, new String[]{}, "pointId=? and deleteFlag=0", new String[]{String.valueOf(pointId)}, null, null, null, null);
        List<SptObject> list = new ArrayList<SptObject>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SptObject dbRecordBG = getDBRecordBGEntity(cursor);
                list.add(dbRecordBG);
            }
            cursor.close();
        }
        db.close();
        return list;
    }


    /**
     * 根据userId与点Id获取鼓芯记录列表
     *
     * @param pointId
     * @return
     */
    public List<SptObject> getRecordBGListByUserId(int userId, int pointId) {
        // Same as the one-argument version but also restricted to userId.
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_SPT_BG, new String[]{}, "userId=? and pointId=? and deleteFlag=0", new String[]{String.valueOf(userId), String.valueOf(pointId)}, null, null, null, null);
        List<SptObject> list = new ArrayList<SptObject>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SptObject dbRecordBG = getDBRecordBGEntity(cursor);
                list.add(dbRecordBG);
            }
            cursor.close();
        }
        db.close();
        return list;
    }


    /**
     * 更新鼓芯记录
     *
     * @param dbRecordBG
     * @return
     */
    public int updateSptObject(SptObject dbRecordBG) {
        // The row update and updataAccessory share this connection and its transaction, so a
        // failure in the attachment update also rolls back the row change. The result is the
        // number of rows updated, which is 0 when no row has that id.
        db = helper.getReadableDatabase();
        db.beginTransaction();
        int i = 0;
        try {
            ContentValues contentValues = addContentValues(dbRecordBG);
            i = db.update(DBHelper.TABLE_NAME_SPT_BG, contentValues, "id=?", new String[]{dbRecordBG.getId() + ""});
            if (dbRecordBG != null && dbRecordBG.getFiles() != null) {
                DBAccessory dbAccessory = new DBAccessory(helper);
                // 修改附件
                dbAccessory.updataAccessory(dbRecordBG.getFiles(), db, dbRecordBG.getId(), Commons.FATHER_TYPE[5]);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return i;
    }

    /**
     * 更新鼓芯记录
     * @param list
     * @param db
     */
    public void updateSptObject(List<Object> list, SQLiteDatabase db){
        // Entries that are not SptObject are skipped. No transaction is opened here, so whether
        // the updates land together depends on the caller wrapping the call. The per-row update
        // counts are discarded.
        this.db = db;
        for (int i=0;i<list.size();i++){
            if(list.get(i) instanceof SptObject){
                SptObject sptObject = (SptObject)list.get(i);
                ContentValues contentValues = addContentValues(sptObject);
                db.update(DBHelper.TABLE_NAME_SPT_BG, contentValues, "id=?", new String[]{sptObject.getId() + ""});
            }
        }
    }

    /**
     * @param dbRecordBG
     * @param db
     * @return
     */
    public int updateSptObject(SptObject dbRecordBG, SQLiteDatabase db) {
        // Attachments are reloaded from the stored rows first, replacing any files on the object,
        // so the deleteFlag step below works on what is actually stored for this record.
        this.packageDBRecordBGEntity(dbRecordBG, DBInitBasicsData.dbAccessory, db);
        ContentValues contentValues = addContentValues(dbRecordBG);
        int i = db.update(DBHelper.TABLE_NAME_SPT_BG, contentValues, "id=?", new String[]{dbRecordBG.getId() + ""});
        if (dbRecordBG != null && dbRecordBG.getFiles() != null) {
            // The record's own deleteFlag is passed along with its files, so the attachments can
            // follow the record's deletion state.
            DBInitBasicsData.dbAccessory.updateAccessoryDeleteFlag(dbRecordBG.getFiles(), db, dbRecordBG.getDeleteFlag());
        }
        return i;
    }

    /**
     * @param dbRecordBG
     * @param db
     * @return
     */
    public int deleteSptObject(SptObject dbRecordBG, SQLiteDatabase db) {
        // Removes the row outright rather than setting deleteFlag, then hands its files to the
        // two-argument updateAccessoryDeleteFlag. Only the files already on the object are
        // covered, because nothing is reloaded here. The return value is the number of rows
        // deleted.
        int i = db.delete(DBHelper.TABLE_NAME_SPT_BG, "id=?", new String[]{dbRecordBG.getId() + ""});
        if (dbRecordBG != null && dbRecordBG.getFiles() != null) {
            DBInitBasicsData.dbAccessory.updateAccessoryDeleteFlag(dbRecordBG.getFiles(), db);
        }
        return i;
    }

    /**
     * 获取所有的鼓芯试验记录信息
     *
     * @return
     */
    public List<SptObject> getAllSptObject() {
        // Lists every live record, regardless of user or point.
        db = helper.getReadableDatabase();
        List<SptObject> list = new ArrayList<SptObject>();
        String sql = "SELECT * FROM " + DBHelper.TABLE_NAME_SPT_BG + " where deleteFlag=0";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SptObject dbRecordBG = this.getDBRecordBGEntity(cursor);
                list.add(dbRecordBG);
            }
            cursor.close();
        }
        db.close();
        return list;
    }


    /**
     * 获取用户下所设点的测试记录列表大小
     *
     * @param pointId
     * @return
     */
    public int getSptObjectListCountByUserId(int userId, int pointId) {
        db = helper.getReadableDatabase();
        // count(*) always yields exactly one row, so the result is 0 when nothing matches rather
        // than a missing row.
        String sql = "select count(*) from " + DBHelper.TABLE_NAME_SPT_BG + " where userId=? and pointId=? and deleteFlag=0";
        String[] selectionArgs = {userId + "", pointId + ""};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        List<SptObject> list = new ArrayList<SptObject>();
        int count = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        db.close();
        return count;
    }

    public int getSptObjectListCountByUserId(int userId) {
        db = helper.getReadableDatabase();
        // Counts the user's live records across all points.
        String sql = "select count(*) from " + DBHelper.TABLE_NAME_SPT_BG + " where userId=? and deleteFlag=0";
        String[] selectionArgs = {userId + ""};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        List<SptObject> list = new ArrayList<SptObject>();
        int count = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        db.close();
        return count;
    }

    public int getSptObjectListCountByUserId2(int pointId) {
        db = helper.getReadableDatabase();
        // Counts live records at the point for every user.
        String sql = "select count(*) from " + DBHelper.TABLE_NAME_SPT_BG + " where pointId=? and deleteFlag=0";
        String[] selectionArgs = {pointId + ""};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        List<SptObject> list = new ArrayList<SptObject>();
        int count = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        db.close();
        return count;
    }

    /**
     * 获取SptObject数据包
     *
     * @param dbRecordBG
     * @param dbAccessory
     * @return
     */
    public SptObject packageDBRecordDBSptBG(SptObject dbRecordBG, DBAccessory dbAccessory) {
        // 图片
        List<DBAccessoryEntity> imgAccessoryEntities = dbAccessory.getAccessoryByIdAndType(dbRecordBG.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[0]);
        // 音频
        List<DBAccessoryEntity> audioAccessoryEntities = dbAccessory.getAccessoryByIdAndType(dbRecordBG.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[1]);
        // The combined list holds image attachments first, then audio. The same object is updated
        // and returned, so callers that already hold it see the new files.
        List<DBAccessoryEntity> files = new ArrayList<>();
        files.addAll(imgAccessoryEntities);
        files.addAll(audioAccessoryEntities);
        dbRecordBG.setFiles(files);
        return dbRecordBG;
    }

    /**
     * 获取未更新鼓芯记录
     * @param userId
     * @param pointId
     * @return
     */
    public List<SptObject> getNotUpdateRecordBGList(int userId, int pointId){
        List<SptObject> list = null;
        db = helper.getReadableDatabase();
        // Picks rows whose isUpdata is 0 or 2 without checking deleteFlag, so soft-deleted records
        // with those values are included. The list is null only if the cursor is null.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_SPT_BG, new String[]{}, "userId=? and pointId=? and (isUpdata=0 or isUpdata=2)", new String[]{String.valueOf(userId), String.valueOf(pointId)}, null, null, null, null);
        if (cursor != null){
            list = new ArrayList<SptObject>();
            while (cursor.moveToNext()){
                SptObject dbRecordBG = getDBRecordBGEntity(cursor);
                list.add(dbRecordBG);
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    /**
     * 封装鼓芯实体
     *
     * @param dbRecordBG
     * @return
     */
    public SptObject packageDBRecordBGEntity(SptObject dbRecordBG, DBAccessory dbAccessory) {
        // 拿到图片附件
        List<DBAccessoryEntity> imgAccessoryEntities = dbAccessory.getAccessoryByIdAndType(dbRecordBG.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[0]);
        // 拿到音频附件
        List<DBAccessoryEntity> audioAccessoryEntities = dbAccessory.getAccessoryByIdAndType(dbRecordBG.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[1]);
        // Same merge as packageDBRecordDBSptBG: images first, then audio, set on the given object.
        List<DBAccessoryEntity> files = new ArrayList<>();
        files.addAll(imgAccessoryEntities);
        files.addAll(audioAccessoryEntities);
        dbRecordBG.setFiles(files);
        return dbRecordBG;
    }

    /**
     * 封装鼓芯实体
     *
     * @param dbRecordBG
     * @return
     */
    public SptObject packageDBRecordBGEntity(SptObject dbRecordBG, DBAccessory dbAccessory, SQLiteDatabase db) {
        // 拿到图片附件
        List<DBAccessoryEntity> imgAccessoryEntities = dbAccessory.getAccessoryByIdAndType(dbRecordBG.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[0], db);
        // 拿到音频附件
        List<DBAccessoryEntity> audioAccessoryEntities = dbAccessory.getAccessoryByIdAndType(dbRecordBG.getId(), Commons.FATHER_TYPE[5], Commons.ACCESSORY_TYPE[1], db);
        // Same as the two-argument version, but the attachment lookups use the caller's
        // connection, so this can run inside an open transaction, as updateSptObject does when it
        // is given a connection.
        List<DBAccessoryEntity> files = new ArrayList<>();
        files.addAll(imgAccessoryEntities);
        files.addAll(audioAccessoryEntities);
        dbRecordBG.setFiles(files);
        return dbRecordBG;
    }


    /**
     * 获取记录列表实体
     *
     * @param pointId
     * @param dbAccessory
     * @return
     */
    public List<SptObject> getRecordBGEntitiesByPointId(List<SptObject> pointId, DBAccessory dbAccessory) {
        // The parameter is a list of records despite its name. Each record gets its files filled
        // in place and the same list is returned; null or empty input is passed back unchanged.
        if (pointId != null && pointId.size() > 0) {
            for (int i = 0; i < pointId.size(); i++) {
                // 封装附件
                pointId.get(i).setFiles(packageDBRecordBGEntity(pointId.get(i), dbAccessory).getFiles());
            }
            return pointId;
        } else {
            return pointId;
        }

    }

    /**
     * 该点位下鼓芯记录编码
     *
     * @param pointId
     * @return
     */
    public int getRecordCodeNumber(int pointId) {
        int n = 0;
        db = helper.getReadableDatabase();
        // Returns how many live records exist at the point, so 3 such rows give 3. The aggregate
        // yields a single row, so moveToLast lands on it.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_SPT_BG, new String[]{"count(*)"}, "pointId=? and deleteFlag=0", new String[]{String.valueOf(pointId)}, null, null, null, null);
        if (cursor.moveToLast()) {
            n = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return n;
    }


    public int getRecordCodeNumber(int userId, int pointId) {
        int n = 0;
        db = helper.getReadableDatabase();
        // Same count, restricted to userId.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_SPT_BG, new String[]{"count(*)"}, "userId=? and pointId=? and deleteFlag=0", new String[]{String.valueOf(userId), String.valueOf(pointId)}, null, null, null, null);
        if (cursor.moveToLast()) {
            n = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return n;
    }

    /**
     * 根据点位ID获取该点位的最大深度
     */
    public float getRecordMaxEndDeep(int userId, int pointId) {
        db = helper.getReadableDatabase();
        float deep = 0.0f;
        // max over an empty match gives one row holding NULL, and Cursor.getFloat reads NULL as 0,
        // so a point with no live records for the user reports 0.0.
        String sql = "select max(threeEnd) from " + DBHelper.TABLE_NAME_SPT_BG + " where userId=? and pointId=? and deleteFlag=0 ";
        String[] selectionArgs = {userId + "", pointId + ""};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        if (cursor.moveToLast()) {
            deep = cursor.getFloat(0);
        }
        cursor.close();

        db.close();
        return deep;
    }

    /**
     * 根据点位ID获取该点位的最大深度
     */
    public float getRecordMaxEndDeep2(int pointId) {
        db = helper.getReadableDatabase();
        float deep = 0.0f;
        // Same maximum, taken over every user's records at the point.
        String sql = "select max(threeEnd) from " + DBHelper.TABLE_NAME_SPT_BG + " where  pointId=? and deleteFlag=0 ";
        String[] selectionArgs = {pointId + ""};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        if (cursor.moveToLast()) {
            deep = cursor.getFloat(0);
        }
        cursor.close();

        db.close();
        return deep;
    }

    /**
     * 获取开始深度集合（将自己忽略）
     *
     * @param recordId
     * @param userId
     * @param pointId
     * @return
     */
    public List<SptObject> getRecordStartDeeps(int recordId, int userId, int pointId) {
        List<SptObject> list = null;
        db = helper.getReadableDatabase();
        // Excludes the row whose id equals recordId. For example, passing 7 returns the user's
        // other live records at the point, without record 7.
        String sql = "select * from " + DBHelper.TABLE_NAME_SPT_BG + " where id<>? and userId=? and pointId=? and deleteFlag=0 ";
        String[] selectionArgs = {recordId + "", userId + "", pointId + ""};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        if (cursor != null) {
            list = new ArrayList<SptObject>();
            while (cursor.moveToNext()) {
                list.add(getDBRecordBGEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    public List<SptObject> getRecordStartDeeps(int recordId, int pointId) {
        List<SptObject> list = null;
        db = helper.getReadableDatabase();
        // Same exclusion, without the user filter.
        String sql = "select * from " + DBHelper.TABLE_NAME_SPT_BG + " where id<>? and pointId=? and deleteFlag=0 ";
        String[] selectionArgs = {recordId + "", pointId + ""};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        if (cursor != null) {
            list = new ArrayList<SptObject>();
            while (cursor.moveToNext()) {
                list.add(getDBRecordBGEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    /**
     * 获取该点位下的全部记录
     *
     * @param pointId
     * @return
     */
    public List<SptObject> getRecordStartDeepsAll(int pointId) {
        List<SptObject> list = null;
        db = helper.getReadableDatabase();
        // All live records at the point, for every user, with no record excluded.
        String sql = "select * from " + DBHelper.TABLE_NAME_SPT_BG + " where pointId=? and deleteFlag=0 ";
        String[] selectionArgs = {pointId + ""};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        if (cursor != null) {
            list = new ArrayList<SptObject>();
            while (cursor.moveToNext()) {
                list.add(getDBRecordBGEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    public List<SptObject> getRecordStartDeepsAll(int userId, int pointId) {
        List<SptObject> list = null;
        db = helper.getReadableDatabase();
        // All live records at the point for this user only.
        String sql = "select * from " + DBHelper.TABLE_NAME_SPT_BG + " where userId=? and pointId=? and deleteFlag=0 ";
        String[] selectionArgs = {userId + "", pointId + ""};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        if (cursor != null) {
            list = new ArrayList<SptObject>();
            while (cursor.moveToNext()) {
                list.add(getDBRecordBGEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    /**
     * 批量添加
     */
    public void batchAddRecord(SptObject dbRecordBG, SQLiteDatabase db) {
        // The incoming record is matched against a live local row by its recordId, userId and
        // pointId. With no match it is inserted; otherwise that local row is overwritten. For
        // example, recordId 40 for user 3 at point 5 that already exists locally as id 12 updates
        // row 12 and keeps id 12, because addContentValues has no id.
        SptObject dbRecordBG_DT = getRecordDTByServerRecordId(dbRecordBG.getRecordId(), dbRecordBG.getUserId(), dbRecordBG.getPointId(), db);
        ContentValues contentValues = addContentValues(dbRecordBG);
        long fatherId = 0;
        if (dbRecordBG_DT == null) {
            // Insert branch: the new row id becomes each file's fatherId before the files are
            // stored through the same connection.
            fatherId = db.insert(DBHelper.TABLE_NAME_SPT_BG, null, contentValues);
            if (dbRecordBG != null && dbRecordBG.getFiles() != null) {
                if (dbRecordBG.getFiles() != null && dbRecordBG.getFiles().size() > 0) {
                    for (int i = 0; i < dbRecordBG.getFiles().size(); i++) {
                        dbRecordBG.getFiles().get(i).setFatherId((int) fatherId);
                    }
                }
                DBAccessory dbAccessory = new DBAccessory(helper);
                dbAccessory.addAccessory(dbRecordBG.getFiles(), db);
            }
        } else {
            // Update branch: here fatherId holds the number of updated rows, not a row id. The
            // object's files are passed to updateAccessoryDeleteFlag with 0 instead of being
            // inserted again.
            fatherId = db.update(DBHelper.TABLE_NAME_SPT_BG, contentValues, "id=?", new String[]{String.valueOf(dbRecordBG_DT.getId())});
            if (dbRecordBG != null && dbRecordBG.getFiles() != null) {
                DBInitBasicsData.dbAccessory.updateAccessoryDeleteFlag(dbRecordBG.getFiles(), db, 0);
            }
        }
    }


    /**
     * 根据服务器recordId获取SPT
     *
     * @param recordId
     * @param userId
     * @param pointId
     * @param db
     * @return
     */
    public SptObject getRecordDTByServerRecordId(int recordId, int userId, int pointId, SQLiteDatabase db) {
        SptObject dbRecordBG = null;
        // If several live rows share the same recordId, userId and pointId, only the first is
        // used. The caller's connection is left open.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_SPT_BG, new String[]{}, "recordId=? and userId=? and pointId=?  and deleteFlag=0", new String[]{String.valueOf(recordId), String.valueOf(userId), String.valueOf(pointId)}, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                dbRecordBG = getDBRecordBGEntity(cursor);
            }
            cursor.close();
        }
        return dbRecordBG;
    }

    /**
     * 根据userId与点Id获取鼓芯记录列表
     *
     * @param pointId
     * @return
     */
    public List<SptObject> getRecordBGByPointIdAndUserId(int userId, int pointId, SQLiteDatabase db) {
        // Unlike the other user-and-point queries, this one has no deleteFlag condition, so
        // soft-deleted rows are returned too. The caller owns the connection.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_SPT_BG, new String[]{}, "userId=? and pointId=?", new String[]{String.valueOf(userId), String.valueOf(pointId)}, null, null, null, null);
        List<SptObject> list = new ArrayList<SptObject>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SptObject dbRecordBG = getDBRecordBGEntity(cursor);
                list.add(dbRecordBG);
            }
            cursor.close();
        }

        return list;
    }
}
