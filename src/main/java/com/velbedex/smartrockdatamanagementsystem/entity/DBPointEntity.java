/*
 * Holds one exploration point. The persisted columns come first, in table order, followed by
 * transient data used for display and upload: hole depth, the expanded flag, attachments, and one
 * list for each kind of field record. Getters and setters do no checks and no copying, so each
 * setter stores the object passed in. files starts as an empty list, while every other record list
 * starts null until it is set.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 勘探点（表 point，按位置读 0..21，字段顺序与表一致）。
 * holeDepth、visible、files 和各记录列表不存于 point 表；上传时 fastjson 按 getter 生成 JSON。
 */
public class DBPointEntity {
    /**
     * id and pointId are separate values, and nothing here keeps them related.
     */
    private int id;
    private int userId;
    private int projectId;//项目索引ID
    private String projectCode;//项目编码
    private int pointId;//服务器上的孔位ID
    private String pointCode;//孔位编码
    private String pointType;//孔位类型 "1".."9"
    /**
     * Elevations, coordinates and water depth are strings, so any numeric parsing is up to
     * callers.
     */
    private String height;//孔口高程
    private String saveTime;//保存时间
    private String longitude;//经度
    private String latitude;//纬度
    private String recorder;//记录人
    private String address;//地址
    private String captain;//队长
    private int isUpdate;//0 未上传，1 已上传，2 已修改
    private String accDirName;//孔位拍照路径名
    private int deleteFlag;//是否已删除
    private String updateTime;//修改时间
    private String surfaceElevation;//地面高程
    private String depthOfWater;//水位深度
    private String zjxh;//钻机型号
    private String zjbh;//钻机编号
    /**
     * Unlike the string measurements this is a double, and it is 0 when never set.
     */
    private double holeDepth;//孔深
    private boolean visible;//列表中是否展开
    /**
     * Public and initialised empty, so addAll works without a null check; setFiles can replace it,
     * including with null.
     */
    public List<DBAccessoryEntity> files = new ArrayList<>();//附件，可直接 addAll
    /**
     * None of the record lists from here down has an initializer, so each stays null until its
     * setter is called.
     */
    private List<DBRecordHCEntity> recordHC;//回次
    private List<RockSoilObject> recordYT;//岩土
    private List<DBRecordSWEntity> recordSW;//水位
    private List<MoveObject> recordDT;//动探
    private List<SptObject> recordBG;//标贯
    private List<DBRecordQTEntity> recordQT;//取土
    private List<IntakeObject> recordQS;//取水
    private List<RemarksObject> recordBZ;//备注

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

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public int getPointId() {
        return pointId;
    }

    public void setPointId(int pointId) {
        this.pointId = pointId;
    }

    public String getPointCode() {
        return pointCode;
    }

    public void setPointCode(String pointCode) {
        this.pointCode = pointCode;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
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

    public String getRecorder() {
        return recorder;
    }

    public void setRecorder(String recorder) {
        this.recorder = recorder;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCaptain() {
        return captain;
    }

    public void setCaptain(String captain) {
        this.captain = captain;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getAccDirName() {
        return accDirName;
    }

    public void setAccDirName(String accDirName) {
        this.accDirName = accDirName;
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

    public String getSurfaceElevation() {
        return surfaceElevation;
    }

    public void setSurfaceElevation(String surfaceElevation) {
        this.surfaceElevation = surfaceElevation;
    }

    public String getDepthOfWater() {
        return depthOfWater;
    }

    public void setDepthOfWater(String depthOfWater) {
        this.depthOfWater = depthOfWater;
    }

    public String getZjxh() {
        return zjxh;
    }

    public void setZjxh(String zjxh) {
        this.zjxh = zjxh;
    }

    public String getZjbh() {
        return zjbh;
    }

    public void setZjbh(String zjbh) {
        this.zjbh = zjbh;
    }

    public double getHoleDepth() {
        return holeDepth;
    }

    public void setHoleDepth(double holeDepth) {
        this.holeDepth = holeDepth;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public List<DBAccessoryEntity> getFiles() {
        // Returns the live list, so changes the caller makes show up in this entity.
        return files;
    }

    public void setFiles(List<DBAccessoryEntity> files) {
        // Stores the given list itself, not a copy; passing null removes the empty-list guarantee.
        this.files = files;
    }

    public List<DBRecordHCEntity> getRecordHC() {
        // May return null when no HC records have been set.
        return recordHC;
    }

    public void setRecordHC(List<DBRecordHCEntity> recordHC) {
        this.recordHC = recordHC;
    }

    public List<RockSoilObject> getRecordYT() {
        return recordYT;
    }

    public void setRecordYT(List<RockSoilObject> recordYT) {
        // Stores the caller's list, so later changes to it are visible here.
        this.recordYT = recordYT;
    }

    public List<DBRecordSWEntity> getRecordSW() {
        return recordSW;
    }

    public void setRecordSW(List<DBRecordSWEntity> recordSW) {
        this.recordSW = recordSW;
    }

    public List<MoveObject> getRecordDT() {
        return recordDT;
    }

    public void setRecordDT(List<MoveObject> recordDT) {
        // Stores the caller's list as given; null is accepted.
        this.recordDT = recordDT;
    }

    public List<SptObject> getRecordBG() {
        return recordBG;
    }

    public void setRecordBG(List<SptObject> recordBG) {
        this.recordBG = recordBG;
    }

    public List<DBRecordQTEntity> getRecordQT() {
        return recordQT;
    }

    public void setRecordQT(List<DBRecordQTEntity> recordQT) {
        this.recordQT = recordQT;
    }

    public List<IntakeObject> getRecordQS() {
        return recordQS;
    }

    public void setRecordQS(List<IntakeObject> recordQS) {
        this.recordQS = recordQS;
    }

    public List<RemarksObject> getRecordBZ() {
        return recordBZ;
    }

    public void setRecordBZ(List<RemarksObject> recordBZ) {
        // Stores the caller's list as given, like the other record setters.
        this.recordBZ = recordBZ;
    }

}
