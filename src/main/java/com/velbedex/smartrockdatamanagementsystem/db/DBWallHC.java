/*
 * Saves and reads WallObject entries, each a userId and name pair stored in
 * DBHelper.TABLE_NAME_WALL_HC. Every method opens the helper's database, runs one insert or query,
 * and closes it. As a result, the db field never carries state from one call to the next, and the
 * three readers build objects the same way, reading id, userId and name by position.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.entity.WallObject;

import java.util.ArrayList;
import java.util.List;

public class DBWallHC {

    private SQLiteDatabase db;
    private DBHelper helper;

    public DBWallHC(DBHelper helper) {
        this.helper = helper;
    }

    /**
     * Writes only userId and name. The new row id is not copied back into the object, so a caller
     * needing it must look the entry up again.
     */
    public void addWallHC(WallObject wall){
        db = helper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("userId",wall.getUserId());
        values.put("name",wall.getName());
        db.insert(DBHelper.TABLE_NAME_WALL_HC,null,values);
        db.close();
    }

    /**
     * Returns the first row with this user and name, or null when there is none. Values are read
     * by position, which matches the order of the projection array.
     */
    public WallObject getWallByUserIdAndName(int userId,String name) {
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_WALL_HC,new String[]{"id","userId","name"}, "userId=? and name=?"
        ,new String[]{userId + "",name},null,null,null,null);
        WallObject wallHC = null;
        if (cursor.moveToFirst()) {
            wallHC = new WallObject();
            wallHC.setId(cursor.getInt(0));
            wallHC.setUserId(cursor.getInt(1));
            wallHC.setName(cursor.getString(2));
        }
        cursor.close();
        db.close();
        return wallHC;
    }

    /**
     * Returns an empty list, not null, when the user has no rows. The column positions follow the
     * projection order id, userId, name.
     */
    public List<WallObject> getWallHCListByUserId(int userId){
        db = helper.getReadableDatabase();
        Cursor cursor1 = db.query(DBHelper.TABLE_NAME_WALL_HC,new String[]{"id","userId","name"}, "userId=?"
        ,new String[]{userId + ""},null,null,null,null);
        List<WallObject> list = new ArrayList<>();
        if (cursor1!=null){
            while (cursor1.moveToNext()){
                WallObject wall = new WallObject();
                wall.setId(cursor1.getInt(0));
                wall.setUserId(cursor1.getInt(1));
                wall.setName(cursor1.getString(2));
                list.add(wall);
            }
            cursor1.close();
        }
        db.close();
        return list;
    }


    /**
     * Reads every row regardless of user. The SELECT lists id, userId and name in the order the
     * positional reads expect.
     */
    public List<WallObject> getAllWallObject(){
        db = helper.getReadableDatabase();
        List<WallObject> list = new ArrayList<>();
        String sql = "SELECT id,userId,name FROM " + DBHelper.TABLE_NAME_WALL_HC;
        Cursor cursor = db.rawQuery(sql,null);
        if (cursor!=null){
            while (cursor.moveToNext()){
                WallObject wall = new WallObject();
                wall.setId(cursor.getInt(0));
                wall.setUserId(cursor.getInt(1));
                wall.setName(cursor.getString(2));
                list.add(wall);
            }
            cursor.close();
        }
        db.close();
        return list;
    }

}
