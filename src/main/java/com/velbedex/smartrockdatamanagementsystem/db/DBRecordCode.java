/*
 * Keeps one record code number per user and record type name in the record-code table. Rows are
 * added and updated as whole entities. The lookup matches userId and recordTypeName, and falls
 * back to the first row with that type for any user. Each public method opens its own connection
 * from the helper and closes it before returning.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.entity.DBRecordCodeEntity;

/**
 * 记录明细编号
 */
public class DBRecordCode {

    private SQLiteDatabase db;
    private DBHelper helper;

    public DBRecordCode(DBHelper helper) {
        this.helper = helper;
    }

    /**
     * The entity's recordCodeNumber is stored in the codeNumber column, and id is left for the
     * table to assign.
     */
    private ContentValues addContentValues(DBRecordCodeEntity entity) {
        ContentValues values = new ContentValues();
        values.put("userId", entity.getUserId());
        values.put("recordTypeName", entity.getRecordTypeName());
        values.put("codeNumber", entity.getRecordCodeNumber());
        return values;

    }

    /**
     * Reads by position, so it relies on the table's columns being ordered as id, userId,
     * recordTypeName and codeNumber. The queries select every column by passing an empty column
     * array.
     */
    private DBRecordCodeEntity setEntity(Cursor cursor) {
        DBRecordCodeEntity entity = new DBRecordCodeEntity();
        entity.setId(cursor.getInt(0));
        entity.setUserId(cursor.getInt(1));
        entity.setRecordTypeName(cursor.getString(2));
        entity.setRecordCodeNumber(cursor.getInt(3));
        return entity;
    }

    /**
     * 添加新记录
     */
    public void addRecordCodeNumber(DBRecordCodeEntity entity) {
        db = helper.getReadableDatabase();
        ContentValues values = addContentValues(entity);
        db.insert(DBHelper.TABLE_NAME_RECORD_CODE, null, values);
        db.close();
    }

    /**
     * 更新记录序号
     */
    public void updateRecordCodeNumber(DBRecordCodeEntity entity) {
        db = helper.getReadableDatabase();
        // Rows are matched by userId and recordTypeName. When no row matches, nothing is written
        // and no row is added.
        ContentValues values = addContentValues(entity);
        // 需要修改的列
        db.update(DBHelper.TABLE_NAME_RECORD_CODE, values,
                "userId=? and recordTypeName=?",
                new String[]{String.valueOf(entity.getUserId()),
                        entity.getRecordTypeName()});
        db.close();
    }

    /**
     * 查询记录
     *
     * @param recordTypeName
     * @return
     */
    public DBRecordCodeEntity getRecordCodeNumberByRecordType(int userId, String recordTypeName) {
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_NAME_RECORD_CODE,
                new String[]{}, "userId=? and recordTypeName=?",
                new String[]{String.valueOf(userId), recordTypeName}, null, null, null, null);
        // As a fallback, when this user has no row, the first row of this type from any user is
        // used, so the result can carry another userId. null is returned when the type has no row
        // at all.
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) cursor.close();
            cursor = db.query(DBHelper.TABLE_NAME_RECORD_CODE,
                    new String[]{}, "recordTypeName=?",
                    new String[]{recordTypeName}, null, null, null, null);

        }
        DBRecordCodeEntity entity = null;
        if (cursor.moveToFirst()) {
            entity = setEntity(cursor);
        }
        cursor.close();
        db.close();
        return entity;
    }
}
