/*
 * Holds one water-intake record as a plain mutable bean with paired getters and setters and no
 * validation. It names its record number code and its offset offset, not recordCode and
 * offsetDistance as in DBRecordQTEntity, and it has only pointId with no nativePointId or
 * recordType. Code that copies values between record types must therefore map each field name by
 * hand.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 取水记录（表 intake_qs）。
 */
public class IntakeObject {
    private int id;
    private String code;//记录号
    private int recordId;//服务器记录id
    private String mode;//取水方式（分类id的文本）
    /**
     * Stored separately from mode with no lookup between them. Setting only one leaves the two
     * disagreeing, so a caller that changes one has to update the other itself.
     */
    private String modeName;//取水方式名称
    /**
     * A single depth as text, not a start/end pair as in DBRecordQTEntity. No numeric check is
     * made.
     */
    private String deep;//深度
    private int pointId;//本地点id
    private String offset;//偏移
    private int userId;
    private String longitude;//经度
    private String latitude;//纬度
    /**
     * Spelled isUpdata, with getIsUpdata/setIsUpdata. A new instance reads 0.
     */
    private int isUpdata;//0 未上传，1 已上传，2 已修改
    private int recordCodeNumber;
    private String saveTime;
    private String updateTime;
    /**
     * A plain int whose values are neither defined nor checked here. It reads 0 until set.
     */
    private int deleteFlag;
    private String description;
    /**
     * Created per instance, so a new bean holds an empty list rather than null.
     */
    public List<DBAccessoryEntity> files = new ArrayList<>();//附件，可直接 addAll

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public String getDeep() {
        return deep;
    }

    public void setDeep(String deep) {
        this.deep = deep;
    }

    public int getPointId() {
        return pointId;
    }

    public void setPointId(int pointId) {
        this.pointId = pointId;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getIsUpdata() {
        return isUpdata;
    }

    public void setIsUpdata(int isUpdata) {
        this.isUpdata = isUpdata;
    }

    public int getRecordCodeNumber() {
        return recordCodeNumber;
    }

    public void setRecordCodeNumber(int recordCodeNumber) {
        this.recordCodeNumber = recordCodeNumber;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the live list, not a copy, so changes through it alter this record's attachments.
     */
    public List<DBAccessoryEntity> getFiles() {
        return files;
    }

    /**
     * Stores the given reference as is. A null argument replaces the default empty list, and
     * getFiles then returns null.
     */
    public void setFiles(List<DBAccessoryEntity> files) {
        this.files = files;
    }

}
