/*
 * Field set shared by the indoor test entities: local and server ids, owner, project and record
 * links, string timestamps, a delete flag and an upload status. Every field has a plain getter and
 * setter with no checks.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

/**
 * 室内试验实体的公共字段。appId 为本地记录id（上传时带上，服务器原样返回），webId 为服务器记录id。
 */
public class BaseEntity {
    private int id;
    private int userId;
    private int projectId;
    private int recordId;
    /**
     * Timestamps are kept as strings, and no format is enforced here.
     */
    private String createTime;
    private String updateTime;
    private int deleteFlag;
    /**
     * No range check is made, so values outside 0–2 are stored as given.
     */
    private int isUpdate;//0 未上传，1 已上传，2 已修改
    private long webId;//服务器记录id
    /**
     * This is a boxed Long, unlike webId, so it can be null when unset and getAppId may return
     * null.
     */
    private Long appId;//本地记录id

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public long getWebId() {
        return webId;
    }

    public void setWebId(long webId) {
        this.webId = webId;
    }

    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

}
