/*
 * Stores and reads name records tied to a user id in the pore table through a DBHelper, mapping
 * each row to a PoreObject with id, userId and name. Every method opens its own handle into the db
 * field and closes it before returning, so no connection is kept between calls.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.entity.PoreObject;

import java.util.ArrayList;
import java.util.List;

public class DBPoreHC {

    private DBHelper helper;
    /**
     * Holds only the handle of the call in progress; it is overwritten at the start of each
     * method.
     */
    private SQLiteDatabase db;

    public DBPoreHC(DBHelper helper) {
        this.helper = helper;
    }

    //插入数据
    public void addPoreHC(PoreObject poreObject) {
        db = helper.getReadableDatabase();
        ContentValues contentValues = new ContentValues();

        // Only userId and name are written; the id column is not set here.
        contentValues.put("userId", poreObject.getUserId());
        contentValues.put("name", poreObject.getName());

        db.insert(DBHelper.TABLE_NAME_PORE_HC, null, contentValues);
        db.close();
    }

    //根据用户id和名称查询单个洞穴
    public PoreObject getPoreByUserIdAndName(int userId, String name) {
        PoreObject poreObject = null;
        db = helper.getReadableDatabase();
        // The userId is bound as text, so userId 7 becomes the argument "7"; both userId and name
        // must match exactly.
        Cursor cursor = db.query(DBHelper.TABLE_NAME_PORE_HC, new String[]{"id", "userId", "name"},
                "userId=? and name=?", new String[]{userId + "", name}, null, null, null, null);
        // Only the first matching row is read even if several share this userId and name; with no
        // match the method returns null.
        if (cursor.moveToFirst()) {
            poreObject = new PoreObject();
            // Indexes 0, 1 and 2 follow the order of the projection above: id, userId, name.
            poreObject.setId(cursor.getInt(0));
            poreObject.setUserId(cursor.getInt(1));
            poreObject.setName(cursor.getString(2));
        }
        cursor.close();
        db.close();

        return poreObject;
    }

    //根据用户id查询洞穴
    public List<PoreObject> getPoreHCListByUserId(int userId) {
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_PORE_HC, new String[]{"id", "userId", "name"},
                "userId=?", new String[]{userId + ""}, null, null, null, null);

        // Created before reading, so a user with no rows gets an empty list rather than null.
        List<PoreObject> poreList = new ArrayList<PoreObject>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                PoreObject tempPore = new PoreObject();
                tempPore.setId(cursor.getInt(0));
                tempPore.setUserId(cursor.getInt(1));
                tempPore.setName(cursor.getString(2));
                poreList.add(tempPore);
            }
        }
        cursor.close();
        db.close();

        return poreList;
    }

    //查询所有洞穴
    public List<PoreObject> getAllPoreObject() {
        db = helper.getReadableDatabase();
        List<PoreObject> poreList = new ArrayList<PoreObject>();
        // No filter, so rows of every user are returned, with columns in the order the index reads
        // below assume.
        String sql = "SELECT id,userId,name FROM " + DBHelper.TABLE_NAME_PORE_HC;

        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                PoreObject tempPore = new PoreObject();
                tempPore.setId(cursor.getInt(0));
                tempPore.setUserId(cursor.getInt(1));
                tempPore.setName(cursor.getString(2));
                poreList.add(tempPore);
            }
        }
        cursor.close();
        db.close();

        return poreList;
    }
}
