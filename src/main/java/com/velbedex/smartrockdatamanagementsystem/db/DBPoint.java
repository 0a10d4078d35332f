/*
 * Stores survey points in the point table and keeps each point's child records and attachments
 * tied to it. Points are written through addContentValues and read back through setEntity, which
 * reads columns by position, so both must match the table's column order. Methods without a
 * SQLiteDatabase parameter open a handle from the helper, keep it in the db field and close it
 * before returning. Methods that take a database use the caller's handle and leave it open, so
 * several calls can share one transaction. The two delete methods cascade to child records, and
 * downloadBatchProcessPointList inserts or updates incoming points and moves their children onto
 * the local row id.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordHCEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordQTEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordSWEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.IntakeObject;
import com.velbedex.smartrockdatamanagementsystem.entity.MoveObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RemarksObject;
import com.velbedex.smartrockdatamanagementsystem.entity.RockSoilObject;
import com.velbedex.smartrockdatamanagementsystem.entity.SptObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Data-access object for one table; each instance shares its helper and its last opened database
 * handle across all its methods.
 */
public class DBPoint {

    /**
     * Source of database handles; it is also passed on to the DBAccessory instances created here
     * so attachments use the same helper.
     */
    private DBHelper helper;
    /**
     * Holds whichever handle the most recent opening method obtained; methods that take a database
     * parameter use that parameter instead, except updatePointServerId, which also stores it here.
     */
    private SQLiteDatabase db;

    public DBPoint(DBHelper helper) {
        this.helper = helper;
    }

    /**
     * Copies the point's 21 data fields into column values; id is not included, so insert lets
     * SQLite assign the key and update never changes it.
     */
    private ContentValues addContentValues(DBPointEntity p) {
        ContentValues cv = new ContentValues();
        cv.put("userId", p.getUserId());
        cv.put("projectId", p.getProjectId());
        cv.put("projectCode", p.getProjectCode());
        cv.put("pointId", p.getPointId());
        cv.put("pointCode", p.getPointCode());
        cv.put("pointType", p.getPointType());
        cv.put("height", p.getHeight());
        cv.put("saveTime", p.getSaveTime());
        cv.put("longitude", p.getLongitude());
        cv.put("latitude", p.getLatitude());
        cv.put("recorder", p.getRecorder());
        cv.put("address", p.getAddress());
        cv.put("captain", p.getCaptain());
        cv.put("isUpdate", p.getIsUpdate());
        cv.put("accDirName", p.getAccDirName());
        cv.put("deleteFlag", p.getDeleteFlag());
        cv.put("updateTime", p.getUpdateTime());
        cv.put("surfaceElevation", p.getSurfaceElevation());
        cv.put("depthOfWater", p.getDepthOfWater());
        cv.put("zjxh", p.getZjxh());
        cv.put("zjbh", p.getZjbh());
        return cv;
    }

    /**
     * Reads a row by column position: index 0 is id, and indexes 1 to 21 follow the same order as
     * addContentValues. Adding or reordering table columns shifts these indexes and fills the
     * wrong fields. The queries here pass an empty column array, which Android's query builder
     * turns into every column, so the positions hold.
     */
    private DBPointEntity setEntity(Cursor cursor) {
        DBPointEntity p = new DBPointEntity();
        p.setId(cursor.getInt(0));
        p.setUserId(cursor.getInt(1));
        p.setProjectId(cursor.getInt(2));
        p.setProjectCode(cursor.getString(3));
        p.setPointId(cursor.getInt(4));
        p.setPointCode(cursor.getString(5));
        p.setPointType(cursor.getString(6));
        p.setHeight(cursor.getString(7));
        p.setSaveTime(cursor.getString(8));
        p.setLongitude(cursor.getString(9));
        p.setLatitude(cursor.getString(10));
        p.setRecorder(cursor.getString(11));
        p.setAddress(cursor.getString(12));
        p.setCaptain(cursor.getString(13));
        p.setIsUpdate(cursor.getInt(14));
        p.setAccDirName(cursor.getString(15));
        p.setDeleteFlag(cursor.getInt(16));
        p.setUpdateTime(cursor.getString(17));
        p.setSurfaceElevation(cursor.getString(18));
        p.setDepthOfWater(cursor.getString(19));
        p.setZjxh(cursor.getString(20));
        p.setZjbh(cursor.getString(21));
        return p;
    }

    /**
     * Inserts the point, then gives its attachments the new row id before saving them. The
     * attachments must wait for the insert, because the id exists only once SQLite returns it: if
     * insert returns 15, every file gets fatherId 15 and point 15.
     */
    public void addPoint(DBPointEntity p) {
        db = helper.getReadableDatabase();
        // The transaction commits only if setTransactionSuccessful is reached; an exception in the
        // insert or the attachment save ends it without commit.
        db.beginTransaction();
        try {
            ContentValues cv = addContentValues(p);
            // The returned rowid is a long and is narrowed to int below; on failure SQLite returns
            // -1 and that value is what the files receive.
            long pointId = db.insert(DBHelper.TABLE_NAME_POINT, null, cv);
            if (p != null && p.getFiles() != null && p.getFiles().size() > 0) {
                for (int j = 0; j < p.getFiles().size(); j++) {
                    p.getFiles().get(j).setFatherId((int) pointId);
                    p.getFiles().get(j).setPoint((int) pointId);
                }
            }
            // Called even when the file loop was skipped, so addAccessory receives the list as it
            // is, including an empty list or null.
            new DBAccessory(helper).addAccessory(p.getFiles());
            db.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is always closed before the handle
            // is closed below.
            db.endTransaction();
        }
        db.close();
    }

    /**
     * 逻辑删除测点
     *
     * @param p
     * @param database
     * @param deleteFlag
     **/
    public void updatePointDeleteFlag(DBPointEntity p, SQLiteDatabase database, int deleteFlag) {
        // The whole row is rewritten from the entity, so every other field on p must already hold
        // the stored values, or they are overwritten too.
        p.setDeleteFlag(deleteFlag);
        ContentValues cv = addContentValues(p);
        database.update(DBHelper.TABLE_NAME_POINT, cv, "id=?", new String[]{String.valueOf(p.getId())});
        int userId = p.getUserId();
        // The two rock-soil lookups use the point's pointId field, while the water and
        // other-record lookups below use the local row id; each result list gets the same
        // deleteFlag.
        List<RockSoilObject> recordYTListByUserIdAndPointId1 = DBInitBasicsData.dbRockSoilYT.getRockSoilYTListByUserId(userId, p.getPointId(), database);
        List<RockSoilObject> recordYTListByUserIdAndPointId2 = DBInitBasicsData.dbRockSoilYT.getRecordYTListByUserIdAndPointId(userId, p.getPointId(), database);
        List<DBRecordSWEntity> recordSWByPointIdAndUserId = DBInitBasicsData.dbRecordSW.getRecordSWByPointIdAndUserId(String.valueOf(p.getId()), String.valueOf(userId), database);
        List<DBRecordQTEntity> recordQTEntities = DBInitBasicsData.dbRecordQT.getRecordQTListByPointIdAndUserId(p.getId(), userId, database);
        // Each list is null-checked and size-checked first, so an empty or null result simply
        // skips that cascade.
        if (recordYTListByUserIdAndPointId1 != null && recordYTListByUserIdAndPointId1.size() > 0) {
            for (int i = 0; i < recordYTListByUserIdAndPointId1.size(); i++) {
                RockSoilObject object = recordYTListByUserIdAndPointId1.get(i);
                DBInitBasicsData.dbRockSoilYT.updateRecordYTDeleteFlag(object, database, deleteFlag);
            }
        }
        if (recordYTListByUserIdAndPointId2 != null && recordYTListByUserIdAndPointId2.size() > 0) {
            for (int i = 0; i < recordYTListByUserIdAndPointId2.size(); i++) {
                DBInitBasicsData.dbRockSoilYT.updateRecordYTDeleteFlag(recordYTListByUserIdAndPointId2.get(i), database, deleteFlag);
            }
        }
        if (recordSWByPointIdAndUserId != null && recordSWByPointIdAndUserId.size() > 0) {
            for (int i = 0; i < recordSWByPointIdAndUserId.size(); i++) {
                DBInitBasicsData.dbRecordSW.updateRecordSWDeleteFlag(recordSWByPointIdAndUserId.get(i), database, deleteFlag);
            }
        }
        if (recordQTEntities != null && recordQTEntities.size() > 0) {
            for (int i = 0; i < recordQTEntities.size(); i++) {
                DBInitBasicsData.dbRecordQT.updateRecordQTDeleteFlag(recordQTEntities.get(i), database, deleteFlag);
            }
        }
    }

    /**
     * 物理删除测点
     *
     * @param p
     * @param database
     **/
    public void updatePointDeleteFlag(DBPointEntity p, SQLiteDatabase database) {
        // Removes the point row by local id first; the child lookups that follow are keyed by p's
        // id and userId taken from the entity, not from the deleted row.
        database.delete(DBHelper.TABLE_NAME_POINT, "id=?", new String[]{String.valueOf(p.getId())});
        int userId = p.getUserId();
        // All child lists are fetched before any deletion, so the loops below work on a snapshot
        // of the records present at this moment.
        List<DBRecordHCEntity> recordHCByPointIdAndUserId1 = DBInitBasicsData.dbRecordHC.getRecordHCByPointIdAndUserId(p.getId(), userId, database);
        List<RockSoilObject> recordYTListByUserIdAndPointId1 = DBInitBasicsData.dbRockSoilYT.getRockSoilYTListByUserId2(userId, p.getId(), database);
        List<RockSoilObject> recordYTListByUserIdAndPointId2 = DBInitBasicsData.dbRockSoilYT.getRecordYTListByUserIdAndPointId2(userId, p.getId(), database);
        List<DBRecordSWEntity> recordSWByPointIdAndUserId = DBInitBasicsData.dbRecordSW.getRecordSWByPointIdAndUserId2(String.valueOf(p.getId()), String.valueOf(userId), database);
        List<MoveObject> recordDTListByPointIdAndUserId = DBInitBasicsData.dbRecordDT.getMoveObjectByPointIdAndUserId(userId, p.getId(), database);
        List<SptObject> recordBGByPointIdAndUserId = DBInitBasicsData.dbRecordBG.getRecordBGByPointIdAndUserId(userId, p.getId(), database);
        List<DBRecordQTEntity> recordQTEntities = DBInitBasicsData.dbRecordQT.getRecordQTListByPointIdAndUserId2(p.getId(), userId, database);
        List<IntakeObject> recordQSBYP = DBInitBasicsData.dbRecordQS.getRecordQSListByPointIdAndUserId(userId, p.getId(), database);
        List<RemarksObject> recordBZListByPointIdAndUserId = DBInitBasicsData.dbRecordBZ.getRecordBZListByPointIdAndUserId(userId, p.getId(), database);
        // Holes, dynamic-probe, BG, intake and remarks records are removed with their delete
        // methods, while rock-soil, water and other records go through the two-argument
        // updateRecord...DeleteFlag overloads.
        if (recordHCByPointIdAndUserId1 != null && recordHCByPointIdAndUserId1.size() > 0) {
            for (int i = 0; i < recordHCByPointIdAndUserId1.size(); i++) {
                DBInitBasicsData.dbRecordHC.deleteRecordHC(recordHCByPointIdAndUserId1.get(i), database);
            }
        }

        if (recordYTListByUserIdAndPointId1 != null && recordYTListByUserIdAndPointId1.size() > 0) {
            for (int i = 0; i < recordYTListByUserIdAndPointId1.size(); i++) {
                RockSoilObject object = recordYTListByUserIdAndPointId1.get(i);
                DBInitBasicsData.dbRockSoilYT.updateRecordYTDeleteFlag(object, database);
            }
        }
        if (recordYTListByUserIdAndPointId2 != null && recordYTListByUserIdAndPointId2.size() > 0) {
            for (int i = 0; i < recordYTListByUserIdAndPointId2.size(); i++) {
                DBInitBasicsData.dbRockSoilYT.updateRecordYTDeleteFlag(recordYTListByUserIdAndPointId2.get(i), database);
            }
        }
        if (recordSWByPointIdAndUserId != null && recordSWByPointIdAndUserId.size() > 0) {
            for (int i = 0; i < recordSWByPointIdAndUserId.size(); i++) {
                DBInitBasicsData.dbRecordSW.updateRecordSWDeleteFlag(recordSWByPointIdAndUserId.get(i), database);
            }
        }
        if (recordDTListByPointIdAndUserId != null && recordDTListByPointIdAndUserId.size() > 0) {
            for (int i = 0; i < recordDTListByPointIdAndUserId.size(); i++) {
                DBInitBasicsData.dbRecordDT.deleteMoveObject(recordDTListByPointIdAndUserId.get(i), database);
            }
        }
        if (recordBGByPointIdAndUserId != null && recordBGByPointIdAndUserId.size() > 0) {
            for (int i = 0; i < recordBGByPointIdAndUserId.size(); i++) {
                DBInitBasicsData.dbRecordBG.deleteSptObject(recordBGByPointIdAndUserId.get(i), database);
            }
        }
        if (recordQTEntities != null && recordQTEntities.size() > 0) {
            for (int i = 0; i < recordQTEntities.size(); i++) {
                DBInitBasicsData.dbRecordQT.updateRecordQTDeleteFlag(recordQTEntities.get(i), database);
            }
        }
        if (recordQSBYP != null && recordQSBYP.size() > 0) {
            for (int i = 0; i < recordQSBYP.size(); i++) {
                DBInitBasicsData.dbRecordQS.deleteIntakeObject(recordQSBYP.get(i), database);
            }
        }
        if (recordBZListByPointIdAndUserId != null && recordBZListByPointIdAndUserId.size() > 0) {
            for (int i = 0; i < recordBZListByPointIdAndUserId.size(); i++) {
                DBInitBasicsData.dbRecordBZ.deleteRemarksObject(recordBZListByPointIdAndUserId.get(i), database);
            }
        }
    }

    /**
     * Looks up one row by local id, with no deleteFlag filter, so flagged points are returned as
     * well; null means no row.
     */
    public DBPointEntity getPointById(String pointID) {
        db = helper.getReadableDatabase();
        DBPointEntity DBPointEntity = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_POINT, new String[]{}, "id=?", new String[]{pointID}, null, null, null, null);
        // Only the first row is read; id is the key, so at most one should match.
        if (cursor.moveToFirst()) {
            DBPointEntity = setEntity(cursor);
        }
        cursor.close();
        db.close();
        return DBPointEntity;
    }

    /**
     * Finds a live point by project and code; deleted points are excluded by deleteFlag=0, and if
     * several rows match only the first is returned.
     */
    public DBPointEntity queryPointId(String projectId, String pointCode) {
        db = helper.getReadableDatabase();
        DBPointEntity DBPointEntity = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_POINT, new String[]{}, "projectId=? and pointCode=? and deleteFlag=0", new String[]{projectId, pointCode}, null, null, null, null);
        if (cursor.moveToFirst()) {
            DBPointEntity = setEntity(cursor);
        }
        cursor.close();
        db.close();
        return DBPointEntity;
    }

    /**
     * Same lookup as the one-argument version but on the caller's handle, which is left open.
     */
    public DBPointEntity getPointById(String pointID, SQLiteDatabase database) {
        DBPointEntity DBPointEntity = null;
        Cursor cursor = database.query(DBHelper.TABLE_NAME_POINT, new String[]{}, "id=?", new String[]{pointID}, null, null, null, null);
        if (cursor.moveToFirst()) {
            DBPointEntity = setEntity(cursor);
        }
        cursor.close();
        return DBPointEntity;
    }

    //查询记录测点
    public List<DBPointEntity> getPointListByUserId(String userId) {
        db = helper.getReadableDatabase();
        List<DBPointEntity> pointList = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_POINT, new String[]{}, "userId=?", new String[]{userId}, null, null, null, null);
        // When no row matches, the result is an empty list rather than null.
        if (cursor != null) {
            pointList = new ArrayList<>();
            while (cursor.moveToNext()) {
                pointList.add(setEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return pointList;
    }

    /**
     * Rewrites the point row, then passes its attachment list to updataAccessory with the same
     * handle, parent id and the point parent type, so both run inside this transaction.
     */
    public void updatePoint(DBPointEntity p) {
        db = helper.getReadableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = addContentValues(p);
            db.update(DBHelper.TABLE_NAME_POINT, cv, "id=?", new String[]{String.valueOf(p.getId())});
            // A null file list skips the attachment update, leaving stored attachments untouched;
            // an empty list is still passed on.
            if (p != null && p.getFiles() != null) {
                new DBAccessory(helper).updataAccessory(p.getFiles(), db, p.getId(), Commons.FATHER_TYPE[0]);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }


    /**
     * Only pointId and isUpdate change; the row is found by matching oldPointId against the local
     * id column, and isUpdate is set to 1. Example: updatePointId(8, 230) sets pointId 230 on the
     * row whose id is 8.
     */
    public void updatePointId(int oldPointId, int newPointId) {
        db = helper.getReadableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put("pointId", newPointId);
        cValues.put("isUpdate", 1);
        db.update(DBHelper.TABLE_NAME_POINT, cValues, "id=?", new String[]{String.valueOf(oldPointId)});
        db.close();
    }

    /**
     * Rewrites all fields of the row with local id p.getId() on the caller's handle, which is kept
     * in the field but not closed.
     */
    public void updatePointServerId(DBPointEntity p, SQLiteDatabase db) {
        this.db = db;
        ContentValues cv = addContentValues(p);
        db.update(DBHelper.TABLE_NAME_POINT, cv, "id=?", new String[]{String.valueOf(p.getId())});
    }

    // 查询所有测点
    public List<DBPointEntity> getAllPoint() {
        db = helper.getReadableDatabase();
        List<DBPointEntity> pointEntityList = new ArrayList<>();
        String sql = "SELECT * FROM " + DBHelper.TABLE_NAME_POINT;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DBPointEntity entity = setEntity(cursor);
                pointEntityList.add(entity);
            }
            cursor.close();
        }
        db.close();
        return pointEntityList;
    }

    /**
     * Live points of one project for all users; empty result gives an empty list.
     */
    public List<DBPointEntity> getPointListByProjectId(String projectId) {
        db = helper.getReadableDatabase();
        List<DBPointEntity> list = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_POINT, new String[]{}, "projectId=? and deleteFlag=0", new String[]{projectId}, null, null, null, null);
        if (cursor != null) {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                list.add(setEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    // 根据项目ID与用户Id获取测点
    public List<DBPointEntity> getPointListByProjectId(String projectId, String userId) {
        db = helper.getReadableDatabase();
        List<DBPointEntity> list = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_POINT, new String[]{}, "projectId=? and userId=? and deleteFlag=0", new String[]{projectId, userId}, null, null, null, null);
        if (cursor != null) {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                list.add(setEntity(cursor));
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    /**
     * Variant on the caller's handle, used where the handle must stay open for later work.
     */
    public List<DBPointEntity> getPointListByProjectId(String projectId, String userId, SQLiteDatabase db) {
        //SQLiteDatabase db 不能关闭
        List<DBPointEntity> list = null;
        Cursor cursor = db.query(DBHelper.TABLE_NAME_POINT, new String[]{}, "projectId=? and userId=? and deleteFlag=0", new String[]{projectId, userId}, null, null, null, null);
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
     * 封装 测点基础信息  和  图片附件
     *
     * @param p
     * @param dbAccessory
     * @return
     */
    public DBPointEntity packageDBPointEntity(DBPointEntity p, DBAccessory dbAccessory) {

        // Both lookups use FATHER_TYPE[0], the parent type that updatePoint also uses for point
        // attachments.
        List<DBAccessoryEntity> pointLocationImg = dbAccessory.getAccessoryByIdAndType(p.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[0]);
        List<DBAccessoryEntity> pointAudios = dbAccessory.getAccessoryByIdAndType(p.getId(), Commons.FATHER_TYPE[0], Commons.ACCESSORY_TYPE[1]);

        List<DBAccessoryEntity> tmpList = new ArrayList<>();
        tmpList.addAll(pointLocationImg);
        tmpList.addAll(pointAudios);

        p.setFiles(tmpList);

        return p;
    }

    /**
     * 获取测点  包含全部数据，项目下的所有  测点及测点下的孔，一个用户id  下的  测点对象集合
     *
     * @param userId
     * @param projectId
     * @param dbAccessory     测点附件对象
     * @param recordHCDbNewt1 测点下的孔对象
     * @return
     */
    public List<DBPointEntity> getDBPointEntitiesByProjectId(int userId, int projectId, DBAccessory dbAccessory, DBRecordHC recordHCDbNewt1) {
        List<DBPointEntity> pointList = getPointListByProjectId(String.valueOf(projectId), String.valueOf(userId));
        if (pointList != null && pointList.size() > 0) {
            for (int i = 0; i < pointList.size(); i++) {
                // set is used because packageDBPointEntity returns the object it received, so the
                // list keeps the same points.
                pointList.set(i, packageDBPointEntity(pointList.get(i), dbAccessory));
                // 获取测点,下 所有孔 的集合
                pointList.get(i).setRecordHC(recordHCDbNewt1.getDBRecordHCEntitiesByPointId(userId, pointList.get(i).getId(), dbAccessory));
            }
        }
        return pointList;
    }

    /**
     * 根据测点编号ID查询  得到测点对象
     *
     * @param pointId  测点编号Id=pointId
     * @param userId
     * @param database
     * @return
     */
    public DBPointEntity getPointByPointId(int pointId, int userId, SQLiteDatabase database) {
        DBPointEntity pointByPointId = null;
        Cursor cursor = database.query(DBHelper.TABLE_NAME_POINT, new String[]{}, "pointId=? and userId=?", new String[]{String.valueOf(pointId), String.valueOf(userId)}, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                pointByPointId = setEntity(cursor);
            }
            cursor.close();
        }
        return pointByPointId;
    }

    /**
     * Merges a downloaded list of points into the local table on the caller's handle. Each point
     * is matched by pointId and userId; a miss inserts a new row, a hit updates the existing one.
     * Either way pointKey ends as the local row id, and every child record is given that id,
     * deleteFlag 0 and its files' point set to it before its batch-add call. Example: an incoming
     * point with pointId 57 for user 3 that matches local row 12 is updated in place and all its
     * children get pointId 12.
     */
    public void downloadBatchProcessPointList(List<DBPointEntity> pointList, SQLiteDatabase database) {
        // Null entries in the list are skipped, but a null list itself is not checked.
        for (int j = 0; j < pointList.size(); j++) {
            DBPointEntity p = pointList.get(j);
            if (p != null) {
                DBPointEntity pointByPointId = getPointByPointId(p.getPointId(), p.getUserId(), database);
                // Values come from the incoming entity, so an update replaces every stored field
                // with the downloaded ones.
                ContentValues cv = addContentValues(p);
                long pointKey;
                if (pointByPointId == null) {
                    // New local row: the accessories are re-parented to the new row id through
                    // fatherId and point, as addPoint does. If the insert fails, SQLite returns -1
                    // and that value is what gets written.
                    pointKey = database.insert(DBHelper.TABLE_NAME_POINT, null, cv);
                    if (p != null && p.getFiles() != null) {
                        if (p.getFiles().size() > 0) {
                            for (int k = 0; k < p.getFiles().size(); k++) {
                                p.getFiles().get(k).setFatherId((int) pointKey);
                                p.getFiles().get(k).setPoint((int) pointKey);
                            }
                        }
                        new DBAccessory(helper).addAccessory(p.getFiles(), database);
                    }
                } else {
                    // The existing row keeps its local id; only its data columns are overwritten.
                    database.update(DBHelper.TABLE_NAME_POINT, cv, "id=?", new String[]{String.valueOf(pointByPointId.getId())});
                    //同步点下附件的删除标记
                    if (p != null && p.getFiles() != null) {
                        // Resets the delete flag to 0 on the incoming attachments, so files
                        // flagged locally become live again after download.
                        DBInitBasicsData.dbAccessory.updateAccessoryDeleteFlag(p.getFiles(), database, 0);
                    }
                    // The existing local id becomes the parent for all children below, so they
                    // link to the row just updated.
                    pointKey = pointByPointId.getId();
                }
                // Holes are re-parented and marked live before batchAddRecord; each hole's files
                // also get the point id so they stay linked to this point.
                if (p != null && p.getRecordHC() != null && p.getRecordHC().size() > 0) {
                    for (int k = 0; k < p.getRecordHC().size(); k++) {
                        p.getRecordHC().get(k).setPointId((int) pointKey);
                        p.getRecordHC().get(k).setDeleteFlag(0);
                        // Each child's getFiles is iterated directly, so each child record must
                        // carry a non-null file list.
                        for (DBAccessoryEntity f : p.getRecordHC().get(k).getFiles()) f.setPoint((int) pointKey);
                        DBInitBasicsData.dbRecordHC.batchAddRecord(p.getRecordHC().get(k), database);
                    }
                }
                // Rock-soil records use setPoint instead of setPointId for the same parent link.
                if (p != null && p.getRecordYT() != null && p.getRecordYT().size() > 0) {
                    for (int k = 0; k < p.getRecordYT().size(); k++) {
                        p.getRecordYT().get(k).setPoint((int) pointKey);
                        p.getRecordYT().get(k).setDeleteFlag(0);
                        for (DBAccessoryEntity f : p.getRecordYT().get(k).getFiles()) f.setPoint((int) pointKey);
                        DBInitBasicsData.dbRockSoilYT.batchAddRecordYT(p.getRecordYT().get(k), database);
                    }
                }
                if (p != null && p.getRecordSW() != null && p.getRecordSW().size() > 0) {
                    for (int k = 0; k < p.getRecordSW().size(); k++) {
                        p.getRecordSW().get(k).setPointId((int) pointKey);
                        p.getRecordSW().get(k).setDeleteFlag(0);
                        for (DBAccessoryEntity f : p.getRecordSW().get(k).getFiles()) f.setPoint((int) pointKey);
                        // Water records also get nativePointId set to the local row id, alongside
                        // pointId.
                        p.getRecordSW().get(k).setNativePointId((int) pointKey);
                        DBInitBasicsData.dbRecordSW.batchAddRecordSW(p.getRecordSW().get(k), database);
                    }
                }
                // Dynamic-probe records follow the same pattern: local parent id, deleteFlag 0,
                // files re-pointed, then batch add.
                if (p != null && p.getRecordDT() != null && p.getRecordDT().size() > 0) {
                    for (int k = 0; k < p.getRecordDT().size(); k++) {
                        p.getRecordDT().get(k).setPointId((int) pointKey);
                        p.getRecordDT().get(k).setDeleteFlag(0);
                        for (DBAccessoryEntity f : p.getRecordDT().get(k).getFiles()) f.setPoint((int) pointKey);
                        DBInitBasicsData.dbRecordDT.batchAddRecord(p.getRecordDT().get(k), database);
                    }
                }
                // BG records are handled the same way as the records above.
                if (p != null && p.getRecordBG() != null && p.getRecordBG().size() > 0) {
                    for (int k = 0; k < p.getRecordBG().size(); k++) {
                        p.getRecordBG().get(k).setPointId((int) pointKey);
                        p.getRecordBG().get(k).setDeleteFlag(0);
                        for (DBAccessoryEntity f : p.getRecordBG().get(k).getFiles()) f.setPoint((int) pointKey);
                        DBInitBasicsData.dbRecordBG.batchAddRecord(p.getRecordBG().get(k), database);
                    }
                }
                if (p != null && p.getRecordQT() != null && p.getRecordQT().size() > 0) {
                    for (int k = 0; k < p.getRecordQT().size(); k++) {
                        p.getRecordQT().get(k).setPointId((int) pointKey);
                        p.getRecordQT().get(k).setDeleteFlag(0);
                        for (DBAccessoryEntity f : p.getRecordQT().get(k).getFiles()) f.setPoint((int) pointKey);
                        // Other records, like water records, also get nativePointId set to the
                        // local id.
                        p.getRecordQT().get(k).setNativePointId((int) pointKey);
                        DBInitBasicsData.dbRecordQT.batchAddRecordQT(p.getRecordQT().get(k), database);
                    }
                }
                // Intake records follow the same re-parenting as the other child lists.
                if (p != null && p.getRecordQS() != null && p.getRecordQS().size() > 0) {
                    for (int k = 0; k < p.getRecordQS().size(); k++) {
                        p.getRecordQS().get(k).setPointId((int) pointKey);
                        p.getRecordQS().get(k).setDeleteFlag(0);
                        for (DBAccessoryEntity f : p.getRecordQS().get(k).getFiles()) f.setPoint((int) pointKey);
                        DBInitBasicsData.dbRecordQS.batchAddRecord(p.getRecordQS().get(k), database);
                    }
                }
                // Remarks records are the last child list; each goes through the same three steps
                // before batch add.
                if (p != null && p.getRecordBZ() != null && p.getRecordBZ().size() > 0) {
                    for (int k = 0; k < p.getRecordBZ().size(); k++) {
                        p.getRecordBZ().get(k).setPointId((int) pointKey);
                        p.getRecordBZ().get(k).setDeleteFlag(0);
                        for (DBAccessoryEntity f : p.getRecordBZ().get(k).getFiles()) f.setPoint((int) pointKey);
                        DBInitBasicsData.dbRecordBZ.batchAddRecord(p.getRecordBZ().get(k), database);
                    }
                }
            }
        }
    }
}
