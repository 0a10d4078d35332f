/*
 * Maps rows of the classification table to ClassIficationObject and back through a DBHelper, with
 * insert, update and lookups filtered by user, name, type, template and large class name. Every
 * method that touches the database opens one from the helper into the shared db field, runs one
 * statement, and closes that database before returning. Single-row lookups return the first match
 * or null, and list lookups return every match in cursor order or an empty list. Rows are written
 * through addContentValues and read back through getClassIficationObject, so those two methods
 * define the column mapping.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.entity.ClassIficationObject;
import com.velbedex.smartrockdatamanagementsystem.utils.ClassIficationEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类表
 */
public class DBClassIfication {

    /**
     * Supplies the table name and opens a database for each call; it is set once by the
     * constructor.
     */
    private DBHelper helper;
    /**
     * Reassigned by every database method and closed before that method returns, so it holds no
     * open connection between calls.
     */
    private SQLiteDatabase db;

    public DBClassIfication(DBHelper helper) {
        this.helper = helper;
    }

    public long addClassIfication(ClassIficationObject object) {
        long result = -1;
        db = helper.getReadableDatabase();
        ContentValues values = new ContentValues();
        addContentValues(values, object);
        // SQLiteDatabase.insert returns the new row ID, or -1 if the insert fails, and that value
        // is passed back unchanged.
        result = db.insert(helper.TABLE_NAME_CLASS_IFICATION, null, values);
        db.close();
        return result;
    }

    /**
     * Copies the five writable fields onto values. id is never put, so an insert leaves it to the
     * table and an update never changes it. Both add and update use this method, so they always
     * write the same columns.
     */
    public void addContentValues(ContentValues values, ClassIficationObject object) {
        values.put("userId", object.getUserId());
        values.put("name", object.getName());
        values.put("type", object.getType());
        values.put("template", object.getTemplate());
        values.put("largeClassName", object.getLargeClassName());
    }

    public int updateClassIficationObject(ClassIficationObject object) {
        int result = -1;
        db = helper.getReadableDatabase();
        ContentValues values = new ContentValues();
        addContentValues(values, object);
        // Matches on both userId and id, so a row whose id exists under another user is not
        // touched. The return value is the number of rows changed, which is 0 when nothing
        // matches.
        result = db.update(helper.TABLE_NAME_CLASS_IFICATION, values, "userId=? and id=?", new String[]{String.valueOf(object.getUserId()), String.valueOf(object.getId())});
        db.close();
        return result;
    }

    /**
     * Returns the first row for the user, name and type across all templates, or null when none
     * match.
     */
    public ClassIficationObject getClassIficationObjectByUserIdAndName(int userId, String name, ClassIficationEnum type) {
        ClassIficationObject result = null;
        db = helper.getReadableDatabase();
        // The enum is bound through its string form (type + "" calls toString), which must equal
        // the text stored in the type column. For example, userId 3 is bound as the argument "3".
        Cursor cursor = db.query(helper.TABLE_NAME_CLASS_IFICATION, new String[]{"id", "userId",
                "name", "type", "template", "largeClassName"}, "userId=? and name=? and type=?", new String[]{userId + "", name, type + ""}, null, null, null, null);
        // moveToFirst inside a while loop with a break acts as an if: at most the first row is
        // read, and an empty cursor leaves result null.
        while (cursor.moveToFirst()) {
            result = this.getClassIficationObject(cursor);
            break;
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Runs the same query as the four-argument getClassIficationObjectByUserIdAndName below,
     * adding template to the name and type match.
     */
    public ClassIficationObject getClassIficationObjectByUserIdAndNameAndTemplate(int userId, String name, ClassIficationEnum type, int template) {
        ClassIficationObject result = null;
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(helper.TABLE_NAME_CLASS_IFICATION, new String[]{"id", "userId",
                "name", "type", "template", "largeClassName"}, "userId=? and name=? and type=? and template=?", new String[]{userId + "", name, type + "", template + ""}, null, null, null, null);
        while (cursor.moveToFirst()) {
            result = this.getClassIficationObject(cursor);
            break;
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Filters on largeClassName instead of name and returns every row that matches all four
     * values.
     */
    public List<ClassIficationObject> getClassIficationObjectByUserIdAndLargeClassName(int userId, String largeClassName, ClassIficationEnum type, int template) {
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(helper.TABLE_NAME_CLASS_IFICATION, new String[]{"id", "userId",
                "name", "type", "template", "largeClassName"}, "userId=? and largeClassName=? and type=? and template=?", new String[]{userId + "", largeClassName, type + "", template + ""}, null, null, null, null);
        List<ClassIficationObject> list = new ArrayList<>();
        // A fresh cursor sits before the first row, so moveToNext visits each row once and leaves
        // the list empty when nothing matches.
        while (cursor.moveToNext()) {
            list.add(this.getClassIficationObject(cursor));
        }
        cursor.close();
        db.close();
        return list;
    }

    public ClassIficationObject getClassIficationObjectByUserIdAndName(int userId, String name, ClassIficationEnum type, int template) {
        ClassIficationObject result = null;
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(helper.TABLE_NAME_CLASS_IFICATION, new String[]{"id", "userId",
                "name", "type", "template", "largeClassName"}, "userId=? and name=? and type=? and template=?", new String[]{userId + "", name, type + "", template + ""}, null, null, null, null);
        while (cursor.moveToFirst()) {
            result = this.getClassIficationObject(cursor);
            break;
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * The narrowest single lookup: all five filter columns must match. largeClassName is bound
     * last, in the same order as its placeholder in the selection.
     */
    public ClassIficationObject getClassIficationObjectByUserIdAndName(int userId, String name, ClassIficationEnum type, int template,String largeClassName) {
        ClassIficationObject result = null;
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(helper.TABLE_NAME_CLASS_IFICATION, new String[]{"id", "userId",
                "name", "type", "template", "largeClassName"}, "userId=? and name=? and type=? and template=? and largeClassName=?", new String[]{userId + "", name, type + "", template + "",largeClassName}, null, null, null, null);
        while (cursor.moveToFirst()) {
            result = this.getClassIficationObject(cursor);
            break;
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Reads the cursor's current row, so the cursor must already be on a row and must include all
     * six columns. Columns are found by name, so the order of the projection does not matter.
     */
    public ClassIficationObject getClassIficationObject(Cursor cursor) {
        ClassIficationObject result = new ClassIficationObject();
        result.setId(cursor.getInt(cursor.getColumnIndex("id")));
        result.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        result.setName(cursor.getString(cursor.getColumnIndex("name")));
        result.setType(cursor.getString(cursor.getColumnIndex("type")));
        result.setTemplate(cursor.getInt(cursor.getColumnIndex("template")));
        result.setLargeClassName(cursor.getString(cursor.getColumnIndex("largeClassName")));
        return result;
    }

    /**
     * Takes type as a plain String and compares it directly to the stored type text, unlike the
     * lookups that take the enum.
     */
    public List<ClassIficationObject> getClassIficationObjectListByUserIdAndType(int userId, String type) {
        db = helper.getReadableDatabase();

        Cursor cursor = db.query(helper.TABLE_NAME_CLASS_IFICATION,new String[]{"id", "userId",
                "name", "type", "template", "largeClassName"},"userId=? and type=?", new String[]{userId+"", type}, null, null, null, null);
        List<ClassIficationObject> list = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(this.getClassIficationObject(cursor));
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    /**
     * Same as the two-argument overload, with template added to the filter.
     */
    public List<ClassIficationObject> getClassIficationObjectListByUserIdAndType(int userId, String type, int template) {
        db = helper.getReadableDatabase();

        Cursor cursor = db.query(helper.TABLE_NAME_CLASS_IFICATION,new String[]{"id", "userId",
                "name", "type", "template", "largeClassName"},"userId=? and type=? and template=?", new String[]{userId+"", type, template+""}, null, null, null, null);
        List<ClassIficationObject> list = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(this.getClassIficationObject(cursor));
            }
            cursor.close();
        }
        db.close();
        return list;
    }


    /**
     * Returns every row of the table for all users, with no filtering or ordering.
     */
    public List<ClassIficationObject> getAllClassIficationObject() {

        db = helper.getReadableDatabase();
        List<ClassIficationObject> list = new ArrayList<>();
        // getClassIficationObject reads every column, so all of them are selected
        String sql = "SELECT id,userId,name,type,template,largeClassName FROM " + helper.TABLE_NAME_CLASS_IFICATION;
        // No selection arguments are passed because the statement has no placeholders.
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(this.getClassIficationObject(cursor));

            }
            cursor.close();
        }
        db.close();
        return list;

    }
}
