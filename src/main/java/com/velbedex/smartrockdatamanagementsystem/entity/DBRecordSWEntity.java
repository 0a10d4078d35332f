/*
 * Holds one water-level record as a plain mutable bean: private fields with paired getters and
 * setters, no validation and no derived values. Its 22 scalar fields, from id through levelNo,
 * fill the positions 0..21, so levelNo is the last position and a field inserted before it would
 * shift it. The attachment list sits outside that numbering. Water levels, times, offset and
 * coordinates are Strings kept as given, while ids, flags and counters are ints that read 0 until
 * set.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 水位记录（表 record_sw，按位置读 0..21，字段顺序与表一致）。
 */
public class DBRecordSWEntity {
    private int id;
    private int userId;
    private int nativePointId;//本地点id
    private int pointId;
    private int recordId;//服务器记录id
    /**
     * The record number is named recordCode here, as in DBRecordQTEntity, but code in
     * IntakeObject, MoveObject and RemarksObject. Copying between record types must map the names
     * by hand.
     */
    private String recordCode;//记录号
    private String typeName;//类型名称
    /**
     * startTime and stableTime are free text. Nothing here parses them or orders one against the
     * other.
     */
    private String startTime;//初见时间
    private String stableWaterLevel;//稳定水位
    private String stableTime;//稳定时间
    private String offsetDistance;//偏移
    private String longitude;//经度
    private String latitude;//纬度
    /**
     * Both water levels are text, so comparing startWaterLevel with stableWaterLevel needs parsing
     * by the caller.
     */
    private String startWaterLevel;//初见水位
    /**
     * Spelled isUpdata, giving getIsUpdata/setIsUpdata, while DBRecordQTEntity uses isUpdate. Code
     * handling both record types must call each by its own name. A new instance reads 0.
     */
    private int isUpdata;//0 未上传，1 已上传，2 已修改
    private String description;
    private String saveTime;
    private int recordType;
    private int recordCodeNumber;
    private int deleteFlag;
    private String updateTime;
    /**
     * Position 21, the last column. It is an int with no range check and reads 0 until set.
     */
    private int levelNo;//水位序号
    /**
     * Created per instance, so a new bean has an empty list rather than null. It is not one of the
     * 22 positioned columns.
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

    public String getRecordCode() {
        return recordCode;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStableWaterLevel() {
        return stableWaterLevel;
    }

    public void setStableWaterLevel(String stableWaterLevel) {
        this.stableWaterLevel = stableWaterLevel;
    }

    public String getStableTime() {
        return stableTime;
    }

    public void setStableTime(String stableTime) {
        this.stableTime = stableTime;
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

    public String getStartWaterLevel() {
        return startWaterLevel;
    }

    public void setStartWaterLevel(String startWaterLevel) {
        this.startWaterLevel = startWaterLevel;
    }

    public int getIsUpdata() {
        return isUpdata;
    }

    public void setIsUpdata(int isUpdata) {
        this.isUpdata = isUpdata;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public int getLevelNo() {
        return levelNo;
    }

    public void setLevelNo(int levelNo) {
        this.levelNo = levelNo;
    }

    /**
     * Returns the live list, not a copy, so adding to the result changes this record's
     * attachments.
     */
    public List<DBAccessoryEntity> getFiles() {
        return files;
    }

    /**
     * Keeps the caller's reference itself. Passing null replaces the default empty list, and
     * getFiles then returns null.
     */
    public void setFiles(List<DBAccessoryEntity> files) {
        this.files = files;
    }

}
