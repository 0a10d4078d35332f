/*
 * Stores and lists drill-hole entries (id, userId, name) in the helper's handheld drill table as
 * DrillObject values. Each method opens a connection from the helper into the shared db field and
 * closes it before returning. Reads map columns by position, so each query's column order id,
 * userId, name must match the getter indices 0 to 2.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.entity.DrillObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 手持机钻孔信息入库操作类
 *
 */

public class DBDrillHC {

    private DBHelper helper;
    private SQLiteDatabase db;

    public DBDrillHC(DBHelper helper) {
        this.helper = helper;
    }

    /**
     * 将add object 添加到手持机钻孔信息表
     *
     * @param object
     */
    public void addPoreHC(DrillObject object) {
        // Inserts only userId and name without a transaction; id is assigned by SQLite and the
        // returned row id (-1 on failure) is discarded, so the passed object keeps whatever id it
        // had.
        db = helper.getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("userId", object.getUserId());
        contentValues.put("name", object.getName());
        db.insert(DBHelper.TABLE_NAME_DRILL_HC, null, contentValues);
        db.close();
    }

    /**
     * 根据此用户ID和对应钻孔名称，查询是否存在此钻孔信息
     *
     * @param userId
     * @return
     */
    public DrillObject getDrillByUserIdAndName(int userId, String name) {
        // Returns the first row matching both user and name, or null when none does; a null name
        // cannot be bound as a selection argument and makes the query throw.
        DrillObject drillObject = null;
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_DRILL_HC, new String[]{"id",
                        "userId", "name"}, "userId=? and name=?", new String[]{userId + "", name},
                null, null, null, null);
        if (cursor.moveToFirst()) {
            drillObject = new DrillObject();
            drillObject.setId(cursor.getInt(0));
            drillObject.setUserId(cursor.getInt(1));
            drillObject.setName(cursor.getString(2));
        }
        cursor.close();
        db.close();
        return drillObject;
    }

    /**
     * 根据用户ID，查询手持机钻孔列表
     *
     * @param userId 用户ID
     * @return
     */
    public List<DrillObject> getDrillHCListByUserId(int userId) {
        // Returns all entries of one user in SQLite's returned order, or an empty list when there
        // are none.
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_DRILL_HC, new String[]{"id",
                        "userId", "name"}, "userId=?",
                new String[]{userId + ""}, null, null, null, null);
        List<DrillObject> drillObjectList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DrillObject drillObject = new DrillObject();
                drillObject.setId(cursor.getInt(0));
                drillObject.setUserId(cursor.getInt(1));
                drillObject.setName(cursor.getString(2));
                drillObjectList.add(drillObject);
            }
            cursor.close();
        }
        db.close();
        return drillObjectList;
    }

    /**
     * 查询所有手持机钻孔实体
     *
     * @return
     */
    public List<DrillObject> getAllDrillObject() {
        // Lists the entries of every user; the explicit column list keeps positions 0 to 2 aligned
        // with the getters below.
        db = helper.getReadableDatabase();
        List<DrillObject> drillObjectList = new ArrayList<>();
        String sql = "SELECT id,userId,name FROM " + DBHelper.TABLE_NAME_DRILL_HC;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DrillObject drillObject = new DrillObject();
                drillObject.setId(cursor.getInt(0));
                drillObject.setUserId(cursor.getInt(1));
                drillObject.setName(cursor.getString(2));
                drillObjectList.add(drillObject);
            }
            cursor.close();
        }
        db.close();
        return drillObjectList;
    }

}
