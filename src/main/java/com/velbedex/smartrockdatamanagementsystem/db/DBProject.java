/*
 * Keeps project records per user in the project table: inserts, reads, updates and removes them
 * through a DBHelper, converting between rows and DBProjectEntity with one shared pair of mapping
 * methods. The filtered reads match only deleteFlag=0, so a nonzero flag set by
 * updateProjectDeleteFlag hides a project from them while its row stays; getAllProject ignores the
 * flag. Methods that take an SQLiteDatabase argument work on the caller's handle and leave
 * opening, closing and any transaction to the caller. The others open their own handle into the db
 * field.
 */
package com.velbedex.smartrockdatamanagementsystem.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbedex.smartrockdatamanagementsystem.entity.DBPointEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.DBProjectEntity;

import java.util.ArrayList;
import java.util.List;

public class DBProject {
    private DBHelper helper;
    private SQLiteDatabase db;

    public DBProject(DBHelper helper) {
        this.helper = helper;
    }

    /**
     * Maps every column except id, so the same values serve both insert, where id is not written,
     * and update by id, where the key is left unchanged.
     */
    private ContentValues addContentValues(DBProjectEntity entity) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("userId", entity.getUserId());
        contentValues.put("projectId", entity.getProjectId());
        contentValues.put("projectCode", entity.getProjectCode());
        contentValues.put("projectName", entity.getProjectName());
        contentValues.put("principal", entity.getPrincipal());
        contentValues.put("company", entity.getCompany());
        contentValues.put("owner", entity.getOwner());
        contentValues.put("address", entity.getAddress());
        contentValues.put("isUpdata", entity.getIsUpdata());
        contentValues.put("deleteFlag", entity.getDeleteFlag());
        contentValues.put("startTime",entity.getStartTime());
        contentValues.put("endTime",entity.getEndTime());
        contentValues.put("description", entity.getDescription());
        contentValues.put("code",entity.getCode());


        return contentValues;
    }

    /**
     * Looks columns up by name rather than position, so the cursor must include every column read
     * here. The queries pass an empty column array, which makes SQLite select all columns.
     */
    private DBProjectEntity setEntity(Cursor cursor) {
        DBProjectEntity tempEntity = new DBProjectEntity();

        tempEntity.setId(cursor.getInt(cursor.getColumnIndex("id")));
        tempEntity.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        tempEntity.setProjectId(cursor.getInt(cursor.getColumnIndex("projectId")));
        tempEntity.setProjectCode(cursor.getString(cursor.getColumnIndex("projectCode")));
        tempEntity.setProjectName(cursor.getString(cursor.getColumnIndex("projectName")));
        tempEntity.setPrincipal(cursor.getString(cursor.getColumnIndex("principal")));
        tempEntity.setPrincipal(cursor.getString(cursor.getColumnIndex("principal")));
        tempEntity.setCompany(cursor.getString(cursor.getColumnIndex("company")));
        tempEntity.setOwner(cursor.getString(cursor.getColumnIndex("owner")));
        tempEntity.setAddress(cursor.getString(cursor.getColumnIndex("address")));
        tempEntity.setIsUpdata(cursor.getInt(cursor.getColumnIndex("isUpdata")));
        tempEntity.setDeleteFlag(cursor.getInt(cursor.getColumnIndex("deleteFlag")));
        tempEntity.setStartTime(cursor.getString(cursor.getColumnIndex("startTime")));
        tempEntity.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
        tempEntity.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        tempEntity.setCode(cursor.getString(cursor.getColumnIndex("code")));

        return tempEntity;
    }

    public void addProject(DBProjectEntity entity) {
        // 取得一个数据库操作对象
        db = helper.getReadableDatabase();
        // 执行插入功能
        ContentValues contentValues = addContentValues(entity);
        db.insert(DBHelper.TABLE_NAME_PROJECT, null, contentValues);

        // 关闭数据库操作对象
        db.close();
    }

    /**
     * Writes the entity with the given flag into its row by id, then gives the same flag to each
     * point returned for this project and user. All of this runs on the caller's handle, which
     * stays open so the caller can group the cascade with other writes. The entity passed in is
     * changed too: its deleteFlag becomes flag.
     */
    public void updateProjectDeleteFlag(DBProjectEntity entity, SQLiteDatabase db,int flag) {
        int userId = entity.getUserId();
        entity.setDeleteFlag(flag);
        ContentValues values = addContentValues(entity);
        // Every column is rewritten from the entity, not only deleteFlag, so its other fields must
        // hold current values.
        db.update(DBHelper.TABLE_NAME_PROJECT, values, "id=?", new String[]{String.valueOf(entity.getId())});

        List<DBPointEntity> pointEntities = DBInitBasicsData.dbPoint.getPointListByProjectId(String.valueOf(entity.getProjectId()), String.valueOf(userId),db);
        if (pointEntities != null && pointEntities.size() > 0) {
            for (int j = 0; j < pointEntities.size(); j++) {
                DBPointEntity pointEntity = pointEntities.get(j);
                DBInitBasicsData.dbPoint.updatePointDeleteFlag(pointEntity,db,flag);
            }
        }
    }

    /**
     * Removes rows matching the entity's userId and projectId whose deleteFlag is 0 or 1, on the
     * caller's handle without closing it; rows with other flag values survive. The delete count,
     * named id, only decides which message is printed: 2 deleted rows gives the success message, 0
     * the failure one.
     */
    public void deleteProjectById(DBProjectEntity entity, SQLiteDatabase db) {
        // 执行删除功能
        int id = db.delete(DBHelper.TABLE_NAME_PROJECT,
                "userId=? and projectId=? and  deleteFlag in(0,1) ", new String[]{String.valueOf(entity.getUserId()), String.valueOf(entity.getProjectId())});

        if (id > 0) {
            System.out.println("删除成功！");
        } else {
            System.out.println("删除失败！");
        }

    }

    /**
     * Returns the first undeleted project with this projectId across all users, or null when none
     * matches.
     */
    public DBProjectEntity getProjectByProjectId(String projectId) {
        DBProjectEntity entity;
        // 1取得一个数据库操作对象

        db = helper.getReadableDatabase();
        // 2执行查询功能
        Cursor cursor = db.query(DBHelper.TABLE_NAME_PROJECT, new String[]{}, "projectId=? and deleteFlag=0",
                new String[]{projectId}, null, null, null, null);

        if (cursor.moveToFirst()) {
            entity = setEntity(cursor);
        } else {
            entity = null;
        }
        cursor.close();
        // 关闭数据库操作对象
        db.close();

        return entity;
    }


    /**
     * Returns every undeleted row for this user and project, or an empty list when none match.
     */
    public List<DBProjectEntity> getProjectListByUserIdandProjectId(String userId, String projectId) {
        DBProjectEntity entity;
        List<DBProjectEntity> entityList;
        // 1取得一个数据库操作对象

        db = helper.getReadableDatabase();
        // 2执行查询功能
        Cursor cursor = db.query(DBHelper.TABLE_NAME_PROJECT, new String[]{}, "userId=? and projectId=? and deleteFlag=0",
                new String[]{userId, projectId}, null, null, null, null);

        if (cursor != null) {

            entityList = new ArrayList<DBProjectEntity>();
            while (cursor.moveToNext()) {
                entity = setEntity(cursor);
                entityList.add(entity);
            }
            cursor.close();

        } else {
            entityList = null;
        }
        // 关闭数据库操作对象
        db.close();

        return entityList;
    }

    /**
     * @return 该用户未删除的工程数据
     * @description 根据用户id获取工程数据
     */
    public List<DBProjectEntity> getProjectListByUserId(String userId) {
        DBProjectEntity entity;
        List<DBProjectEntity> entityList;
        // 1取得一个数据库操作对象

        db = helper.getReadableDatabase();
        // 2执行查询功能
        Cursor cursor = db.query(DBHelper.TABLE_NAME_PROJECT, new String[]{}, "userId=? and deleteFlag=0",
                new String[]{userId}, null, null, null, null);

        if (cursor != null) {

            entityList = new ArrayList<DBProjectEntity>();
            while (cursor.moveToNext()) {
                entity = setEntity(cursor);
                entityList.add(entity);
            }
            cursor.close();

        } else {
            entityList = null;
        }
        // 关闭数据库操作对象
        db.close();

        return entityList;
    }

    /**
     * Returns how many rows had the entity's id; 0 means nothing matched and nothing was written.
     */
    public int updateProject(DBProjectEntity entity) {
        // 取得一个数据库操作对象
        db = helper.getReadableDatabase();
        // 执行更新功能
        int id;
        ContentValues contentValues = addContentValues(entity);
        id = db.update(DBHelper.TABLE_NAME_PROJECT, contentValues, "id=?", new String[]{String.valueOf(entity.getId())});
        return id;
    }

    /**
     * Same update on a handle the caller supplies and keeps open, so it can run alongside other
     * writes on that handle.
     */
    public int updateProject(DBProjectEntity entity,SQLiteDatabase db) {
        // 执行更新功能
        int id;
        ContentValues contentValues = addContentValues(entity);
        id = db.update(DBHelper.TABLE_NAME_PROJECT, contentValues, "id=?", new String[]{String.valueOf(entity.getId())});
        return id;
    }

    //查询所有工程
    public List<DBProjectEntity> getAllProject() {
        // 1取得数据库操作对象
        db = helper.getReadableDatabase();

        List<DBProjectEntity> projectList = new ArrayList<DBProjectEntity>();
        // Selects every row, including those with a nonzero deleteFlag, which setEntity then maps
        // by column name.
        String sql = "SELECT * FROM " + DBHelper.TABLE_NAME_PROJECT;

        // 2数据操作对象的rawQuery()执行查询语句,返回Cursor对象
        Cursor cursor = db.rawQuery(sql, null);
        // 3cursor对象进行判断
        if (cursor != null) {

            // 数据库查询的结果可能是多条记录,需要用循环的方式来读取
            while (cursor.moveToNext()) {

                // 读取当前记录中的数据,封装到DBProjectEntity对象
                DBProjectEntity entity = setEntity(cursor);

                // 把DBProjectEntity对象保存到List集合中
                projectList.add(entity);
            }
            cursor.close();
        }
        // 关闭数据库对象
        db.close();

        return projectList;
    }
}
