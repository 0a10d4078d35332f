/*
 * Holds one type entry as plain state without extending BaseEntity: its own int id, waterTypeId,
 * userId and isUpdata, plus a name and a createTime string. Its getters and setters store values
 * unchanged. Every int field defaults to 0, so an unset id or flag reads as 0 rather than null.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

//土的类别表
public class WaterTypeEntity {
    private int id;
    private int waterTypeId;//土的类别id
    private int userId;//当前用户id
    private String waterTypeName;//土的类别名称
    private String createTime;
    private int isUpdata;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWaterTypeId() {
        return waterTypeId;
    }

    public void setWaterTypeId(int waterTypeId) {
        this.waterTypeId = waterTypeId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getWaterTypeName() {
        return waterTypeName;
    }

    public void setWaterTypeName(String waterTypeName) {
        this.waterTypeName = waterTypeName;
    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsUpdata() {
        return isUpdata;
    }

    public void setIsUpdata(int isUpdata) {
        this.isUpdata = isUpdata;
    }
}
