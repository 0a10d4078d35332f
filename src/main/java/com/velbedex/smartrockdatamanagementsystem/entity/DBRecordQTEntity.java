/*
 * Holds one soil-sampling record as a plain mutable bean: each value sits in a private field with
 * a matching getter and setter, and no method checks, converts or links values. The 21 scalar
 * fields from id to updateTime fill the positions 0..20, so adding, removing or reordering a field
 * shifts every later position. The attachment list is outside that numbering. Depths, offset and
 * coordinates are Strings stored as given, while ids, flags and counters are ints that read 0 on a
 * new instance.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 取土记录（表 record_qt，按位置读 0..20，字段顺序与表一致）。此表拼作 isUpdate。
 */
public class DBRecordQTEntity {
    /**
     * Position 0 of the 21. As an int it reads 0 until setId runs.
     */
    private int id;
    private int userId;
    private int nativePointId;//本地点id
    /**
     * nativePointId and pointId are both kept, and nothing here keeps the two consistent.
     */
    private int pointId;
    private int recordId;//服务器记录id
    /**
     * Depths are text and are not parsed here. Nothing checks that deepStart is numeric or that it
     * does not exceed deepEnd, so any range rule belongs to the caller.
     */
    private String deepStart;//开始深度
    private String deepEnd;//结束深度
    private String qualityLevel;//质量等级
    private String qygjff;//取样工具方法
    private String experimentContent;//试验内容
    private String recordCode;//记录号
    private String offsetDistance;//偏移
    private String longitude;//经度
    private String latitude;//纬度
    private String description;
    /**
     * DBRecordSWEntity, IntakeObject, MoveObject and RemarksObject use getIsUpdata/setIsUpdata,
     * but this bean uses getIsUpdate/setIsUpdate. Code that handles several record types must call
     * each bean by its own accessor name. A new instance reads 0.
     */
    private int isUpdate;//0 未上传，1 已上传，2 已修改
    private String saveTime;
    private int recordType;
    private int recordCodeNumber;
    private int deleteFlag;
    private String updateTime;
    /**
     * Created per instance, so a new bean has an empty list rather than null. It is not one of the
     * 21 positioned columns.
     */
    public List<DBAccessoryEntity> files = new ArrayList<>();//附件，可直接 addAll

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

    public int getNativePointId() {
        return nativePointId;
    }

    public void setNativePointId(int nativePointId) {
        this.nativePointId = nativePointId;
    }

    public int getPointId() {
        return pointId;
    }

    public void setPointId(int pointId) {
        this.pointId = pointId;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getDeepStart() {
        return deepStart;
    }

    public void setDeepStart(String deepStart) {
        this.deepStart = deepStart;
    }

    public String getDeepEnd() {
        return deepEnd;
    }

    public void setDeepEnd(String deepEnd) {
        this.deepEnd = deepEnd;
    }

    public String getQualityLevel() {
        return qualityLevel;
    }

    public void setQualityLevel(String qualityLevel) {
        this.qualityLevel = qualityLevel;
    }

    public String getQygjff() {
        return qygjff;
    }

    public void setQygjff(String qygjff) {
        this.qygjff = qygjff;
    }

    public String getExperimentContent() {
        return experimentContent;
    }

    public void setExperimentContent(String experimentContent) {
        this.experimentContent = experimentContent;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public String getOffsetDistance() {
        return offsetDistance;
    }

    public void setOffsetDistance(String offsetDistance) {
        this.offsetDistance = offsetDistance;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getRecordCodeNumber() {
        return recordCodeNumber;
    }

    public void setRecordCodeNumber(int recordCodeNumber) {
        this.recordCodeNumber = recordCodeNumber;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the live list, not a copy, so adding to the result changes this record's
     * attachments.
     */
    public List<DBAccessoryEntity> getFiles() {
        return files;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show here. Passing
     * null replaces the default empty list, and getFiles then returns null.
     */
    public void setFiles(List<DBAccessoryEntity> files) {
        this.files = files;
    }

}
