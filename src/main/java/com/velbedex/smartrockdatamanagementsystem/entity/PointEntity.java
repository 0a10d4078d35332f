/*
 * Describes one drill-hole point as plain fields with getters and setters, with no logic beyond
 * toString. The fields cover project and point ids and codes, coordinates, elevations, depths,
 * timestamps and flags. Height, coordinates, elevations, water depth and times are Strings, while
 * holeDepth is a double and ids and flags are ints, so callers convert values themselves. toString
 * covers only part of the fields.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

public class PointEntity {
    /**
     * id and pointId are separate ints that both default to 0; no code here keeps them equal or
     * ties one to the other.
     */
    private int id;
    private int userId;
    private int projectId;//项目索引ID
    private String projectCode;//项目编码
    private int pointId;//孔位索引ID
    private String pointCode;//孔位编码
    private int pointType;//孔位类型
    private String height;//孔口高程
    private String saveTime;//保存时间
    private String longitude;//经度
    private String latitude;//纬度
    private String recorder;//记录人
    private String address;//地址
    private String captain;//队长
    /**
     * isUpdate is an int rather than a boolean, and this class assigns no meaning to particular
     * values; it starts at 0.
     */
    private int isUpdate;//是否已上传
    private String accDirName;//孔位拍照路径名
    /**
     * Holds a single Accessory reference, null until set. It is stored separately from accDirName,
     * and neither setter changes the other.
     */
    private Accessory accessory;
    private String uploadTime;
    private String updateTime;
    private String surfaceElevation;//地面高程
    private String depthOfWater;//水位深度
    /**
     * holeDepth is the only floating-point field and defaults to 0.0, so a point whose depth was
     * never set reads as depth zero.
     */
    private double holeDepth;//孔深
    private String zjxh;
    private String zjbh;
    /**
     * deleteFlag is a plain int defaulting to 0; nothing here removes the entity when it changes.
     */
    private int deleteFlag;//是否已删除
    /**
     * Because ischeck is a primitive boolean, its getter follows the JavaBean is-prefix rule and
     * is named isIscheck rather than getIscheck.
     */
    private boolean ischeck;
    private String code;

    public double getHoleDepth() {
        return holeDepth;
    }

    public void setHoleDepth(double holeDepth) {
        this.holeDepth = holeDepth;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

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

    public int getPointType() {
        return pointType;
    }

    public void setPointType(int pointType) {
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

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public Accessory getAccessory() {
        return accessory;
    }

    public void setAccessory(Accessory accessory) {
        this.accessory = accessory;
    }

    public String getCaptain() {
        return captain;
    }

    public void setCaptain(String captain) {
        this.captain = captain;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getAccDirName() {
        return accDirName;
    }

    public void setAccDirName(String accDirName) {
        this.accDirName = accDirName;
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

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // Omits uploadTime, updateTime, holeDepth, deleteFlag, ischeck and code, so two points
        // that differ only in those fields print identically. Fields up to accDirName print in
        // single quotes and later ones bare, so a null shows as 'null' in one group and as null in
        // the other.
        return "DBPointEntity{" +
                "id=" + id +
                ", userId=" + userId +
                ", projectId=" + projectId +
                ", projectCode='" + projectCode + '\'' +
                ", pointId=" + pointId +
                ", pointCode='" + pointCode + '\'' +
                ", pointType=" + pointType +
                ", height='" + height + '\'' +
                ", saveTime='" + saveTime + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", recorder='" + recorder + '\'' +
                ", address='" + address + '\'' +
                ", captain='" + captain + '\'' +
                ", isUpdate=" + isUpdate +
                ", accDirName='" + accDirName + '\'' +
                ", accessory=" + accessory +
                ", surfaceElevation=" + surfaceElevation +
                ", depthOfWater=" + depthOfWater +
                ", zjxh=" + zjxh +
                ", zjbh=" + zjbh +
                '}';
    }
}
