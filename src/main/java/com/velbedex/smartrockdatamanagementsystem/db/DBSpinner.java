/*
 * Stores drop-down choices in DBHelper.TABLE_NAME_SPINNERLASSIFY, each row holding a userId, a
 * name, a spinnerTitle and a parent given by fatherId and fatherName. Rows with userId 0 are the
 * common choices and rows with another userId belong to one user; querySpinnerList and
 * querySpinnerList1 return common rows followed by the user's rows. Each method opens a database
 * from the helper and closes it before returning. The readers take values by column position, so
 * they rely on the table's columns being id, userId, name, spinnerTitle, fatherId and fatherName
 * in that order.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.entity.SpinnerEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DBSpinner
{
    private SQLiteDatabase db;
    private DBHelper helper;

    // =======================================================================
    // 构造函数

    public DBSpinner(DBHelper helper)
    {
        this.helper = helper;
    }

    /**
     * Maps the five data columns; id is left out so an insert gets an id assigned by the database.
     */
    private ContentValues setValues(SpinnerEntity entity)
    {
        ContentValues cv = new ContentValues();
        cv.put("userId", entity.getDbUserId());
        cv.put("name", entity.getDbName());
        cv.put("spinnerTitle", entity.getDbSpinnerTitle());
        cv.put("fatherId", entity.getDbFatherId());
        cv.put("fatherName", entity.getDbFatherName());
        return cv;
    }

    /**
     * 插入SpinnerEntity
     *
     * @param entity
     */
    public void addSpinnerEntity(SpinnerEntity entity)
    {

        // The new row id from insert is neither returned nor set on the entity.
        db = helper.getReadableDatabase();
        ContentValues cv = setValues(entity);
        db.insert(DBHelper.TABLE_NAME_SPINNERLASSIFY, null, cv);
        db.close();
    }

    /**
     * update某条数据
     */
    public void updateSpinnerEntity(SpinnerEntity entity)
    {

        db = helper.getReadableDatabase();
        ContentValues cv = setValues(entity);
        // id is written with its own value, so the row keeps its key while the other five columns
        // are replaced; when no row has that id nothing changes.
        cv.put("id", entity.getDbId());
        db.update(DBHelper.TABLE_NAME_SPINNERLASSIFY, cv, "id=?", new String[]{String.valueOf(entity.getDbId())});
        db.close();
    }

    /**
     * Common rows come first because their cursor is read first. Every bound value must be
     * non-null, since SQLite selection arguments cannot be null, so Id, spinnerTitle and
     * fatherName must all be given.
     */
    public List<SpinnerEntity> querySpinnerList(String Id, String spinnerTitle, String fatherName)
    {

        db = helper.getReadableDatabase();
        // 公用的
        Cursor cursor = db.query(DBHelper.TABLE_NAME_SPINNERLASSIFY, new String[]{}, "userId=? and spinnerTitle=? and fatherName=?",
                new String[]{String.valueOf(0), spinnerTitle, fatherName}, null, null, null, null);
        // Id is bound as text and compared with userId, selecting only that user's rows under the
        // same title and parent.
        Cursor cursoruser = db.query(DBHelper.TABLE_NAME_SPINNERLASSIFY, new String[]{}, "userId=? and spinnerTitle=? and fatherName=?",
                new String[]{Id, spinnerTitle, fatherName}, null, null, null, null);


        List<SpinnerEntity> mList = new ArrayList<SpinnerEntity>();
        // 公用
        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                SpinnerEntity entity = new SpinnerEntity();
                // Positions 0 to 5 follow the table's column order, which the empty column array
                // returns in full.
                entity.setDbId(cursor.getInt(0));
                entity.setDbUserId(cursor.getInt(1));
                entity.setDbName(cursor.getString(2));
                entity.setDbSpinnerTitle(cursor.getString(3));
                entity.setDbFatherId(cursor.getInt(4));
                entity.setDbFatherName(cursor.getString(5));
                mList.add(entity);
            }
            cursor.close();
        }
        // 个人的

        if (cursoruser != null)
        {
            while (cursoruser.moveToNext())
            {
                SpinnerEntity entity = new SpinnerEntity();
                entity.setDbId(cursoruser.getInt(0));
                entity.setDbUserId(cursoruser.getInt(1));
                entity.setDbName(cursoruser.getString(2));
                entity.setDbSpinnerTitle(cursoruser.getString(3));
                entity.setDbFatherId(cursoruser.getInt(4));
                entity.setDbFatherName(cursoruser.getString(5));
                mList.add(entity);
            }
            cursoruser.close();
        }
        db.close();
        // 合并上面两个数据
        List<SpinnerEntity> mList1 = new ArrayList<SpinnerEntity>();
        Set<SpinnerEntity> mSet = new HashSet<SpinnerEntity>();
        for (SpinnerEntity str : mList)
        {
            // 如果当前集合中不存在当前对象，那么就把它作为集合中的一个元素存进去，否则不存进去
            if (mSet.add(str))
            {
                mList1.add(str);
            }
        }
        return mList;

    }

    /**
     * 查询,责任人不筛选条件
     *
     * @param Id
     * @param spinnerTitle
     * @param fatherName
     * @return
     */
    public List<SpinnerEntity> querySpinnerList1(String Id, String spinnerTitle, String fatherName)
    {
        // Common rows here are those with fatherName null, while the user's rows must match
        // fatherName; fatherName must still be non-null because the second query binds it.
        db = helper.getReadableDatabase();
        // 公用的
        Cursor cursor = db.query(DBHelper.TABLE_NAME_SPINNERLASSIFY, new String[]{}, "userId=? and spinnerTitle=? and fatherName is null",
                new String[]{String.valueOf(0), spinnerTitle}, null, null, null, null);
        Cursor cursoruser = db.query(DBHelper.TABLE_NAME_SPINNERLASSIFY, new String[]{}, "userId=? and spinnerTitle=? and fatherName=?",
                new String[]{Id, spinnerTitle, fatherName}, null, null, null, null);


        List<SpinnerEntity> mList = new ArrayList<SpinnerEntity>();
        // 公用
        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                SpinnerEntity entity = new SpinnerEntity();
                entity.setDbId(cursor.getInt(0));
                entity.setDbUserId(cursor.getInt(1));
                entity.setDbName(cursor.getString(2));
                entity.setDbSpinnerTitle(cursor.getString(3));
                entity.setDbFatherId(cursor.getInt(4));
                entity.setDbFatherName(cursor.getString(5));
                mList.add(entity);
            }
            cursor.close();
        }
        // 个人的

        if (cursoruser != null)
        {
            while (cursoruser.moveToNext())
            {
                SpinnerEntity entity = new SpinnerEntity();
                entity.setDbId(cursoruser.getInt(0));
                entity.setDbUserId(cursoruser.getInt(1));
                entity.setDbName(cursoruser.getString(2));
                entity.setDbSpinnerTitle(cursoruser.getString(3));
                entity.setDbFatherId(cursoruser.getInt(4));
                entity.setDbFatherName(cursoruser.getString(5));
                mList.add(entity);
            }
            cursoruser.close();
        }
        db.close();
        return mList;
    }

    /**
     * 查询SPINNER中的CHILD
     *
     * @param Id
     * @param spinnerTitle
     * @param fatherName
     * @return
     */
    public List<SpinnerEntity> querySpinnerList2(String Id, String spinnerTitle, String fatherName)
    {
        // Only the given user's rows under one title and parent; common rows are not included.
        db = helper.getReadableDatabase();

        Cursor cursoruser = db.query(DBHelper.TABLE_NAME_SPINNERLASSIFY, new String[]{}, "userId=? and spinnerTitle=? and fatherName=?",
                new String[]{Id, spinnerTitle, fatherName}, null, null, null, null);


        List<SpinnerEntity> mList = new ArrayList<SpinnerEntity>();

        // 个人的

        if (cursoruser != null)
        {
            while (cursoruser.moveToNext())
            {
                SpinnerEntity entity = new SpinnerEntity();
                entity.setDbId(cursoruser.getInt(0));
                entity.setDbUserId(cursoruser.getInt(1));
                entity.setDbName(cursoruser.getString(2));
                entity.setDbSpinnerTitle(cursoruser.getString(3));
                entity.setDbFatherId(cursoruser.getInt(4));
                entity.setDbFatherName(cursoruser.getString(5));
                mList.add(entity);
            }
            cursoruser.close();
        }
        db.close();
        return mList;
    }

    /**
     * 根据父跟爷爷查询
     *
     * @param Id
     * @param spinnerTitle
     * @param fatherName
     * @return
     */
    public SpinnerEntity getSpinnerEntityObjectByUserIdAndName(String Id, String spinnerTitle, String fatherName,
                                                               String name)
    {
        // Searches only common rows, userId 0, by title, parent and name; Id is not bound into the
        // query. Returns the first match, or null when none matches.
        SpinnerEntity spinnerEntity = null;
        db = helper.getReadableDatabase();
        // 公用的
        Cursor cursor = db.query(DBHelper.TABLE_NAME_SPINNERLASSIFY, new String[]{}, "userId=? and spinnerTitle=? and fatherName=? and name=?",
                new String[]{String.valueOf(0), spinnerTitle, fatherName, name}, null, null, null, null);

        if (cursor.moveToFirst())
        {
            SpinnerEntity entity = new SpinnerEntity();
            entity.setDbId(cursor.getInt(0));
            entity.setDbUserId(cursor.getInt(1));
            entity.setDbName(cursor.getString(2));
            entity.setDbSpinnerTitle(cursor.getString(3));
            entity.setDbFatherId(cursor.getInt(4));
            entity.setDbFatherName(cursor.getString(5));
            spinnerEntity = entity;
        }
        cursor.close();
        db.close();
        return spinnerEntity;
    }
}
