/*
 * Holds one drill hole's header values and, next to them, the hole's detailed records grouped into
 * typed lists, so a whole hole travels as a single object. Each list field starts as an empty
 * ArrayList, so a new instance can be read or appended to without null checks until a setter swaps
 * a list out. Getters and setters pass references straight through, with no copying or checking,
 * so this object and its callers share the same list and Date instances.
 */
package com.velbedex.smartrockdatamanagementsystem.entity.ServerEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description：钻孔实体类
 */
public class ProspectPointVo extends BaseEntityVo{
    private String coordinate; //坐标
    private String project; //项目
    private String height; //孔口高程
    private String address; //地址
    /**
     * Depths are kept as text with no parsing or range check, and nothing here keeps endDeep at or
     * above startDeep. Comparing them therefore needs a numeric parse first: as strings, "12.5"
     * sorts before "3.0".
     */
    private String startDeep; //开孔深度
    private String endDeep; //终孔深度
    private String creator; //创建人
    private String captain; //钻探队工班
    /**
     * The same mutable Date goes in and comes out, so calling setTime on the returned value also
     * changes this hole's finish time.
     */
    private Date finishTime; //完成时间

    /**
     * Each record list is created empty rather than left null, so getRecordHC() on a new instance
     * returns an empty list; passing null to a setter removes that guarantee for that list.
     */
    private List<RoundtripVo> recordHC = new ArrayList<>();
    private List<RockSoilVo> recordYT = new ArrayList<>();
    private List<WaterVo> recordSW = new ArrayList<>();
    private List<SoilVo> recordQT = new ArrayList<>();
    private List<MoveVo> recordDT = new ArrayList<>();
    private List<SptVo> recordBG = new ArrayList<>();
    private List<IntakeVo> recordQS = new ArrayList<>();
    private List<RemarksVo> recordBZ = new ArrayList<>();
    /**
     * These files belong to the hole as a whole and are kept apart from the files list that a
     * record such as RockSoilVo or RoundtripVo carries.
     */
    private List<UpLoadFileVo> files = new ArrayList<>();

    private String appId;
    private String projectCode;
    private String projectName;

    private String userName;
    /**
     * A primitive int that reads 0 until set; the class puts no range on it.
     */
    private int checkStatus;
    private String upLoadPath;//上传基准路径
    private String surfaceElevation;// 地面高程
    private String depthOfWater;//水深

    private String zjxh; //钻机序号
    private String zjbh; //钻机编号
    private String pointCode; //点编码
    private String pointType; //点类型
    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStartDeep() {
        return startDeep;
    }

    public void setStartDeep(String startDeep) {
        this.startDeep = startDeep;
    }

    public String getEndDeep() {
        return endDeep;
    }

    public void setEndDeep(String endDeep) {
        this.endDeep = endDeep;
    }

    public String getCaptain() {
        return captain;
    }

    public void setCaptain(String captain) {
        this.captain = captain;
    }

    public Date getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Date finishTime) {
        this.finishTime = finishTime;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getUpLoadPath() {
        return upLoadPath;
    }

    public void setUpLoadPath(String upLoadPath) {
        this.upLoadPath = upLoadPath;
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

    /**
     * Returns the held list itself, so getRecordHC().add(r) adds r to this hole without calling
     * the setter.
     */
    public List<RoundtripVo> getRecordHC() {
        return recordHC;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show up here, and null
     * is stored as given.
     */
    public void setRecordHC(List<RoundtripVo> recordHC) {
        this.recordHC = recordHC;
    }

    public List<RockSoilVo> getRecordYT() {
        return recordYT;
    }

    public void setRecordYT(List<RockSoilVo> recordYT) {
        this.recordYT = recordYT;
    }

    public List<WaterVo> getRecordSW() {
        return recordSW;
    }

    public void setRecordSW(List<WaterVo> recordSW) {
        this.recordSW = recordSW;
    }

    public List<SoilVo> getRecordQT() {
        return recordQT;
    }

    public void setRecordQT(List<SoilVo> recordQT) {
        this.recordQT = recordQT;
    }

    public List<MoveVo> getRecordDT() {
        return recordDT;
    }

    public void setRecordDT(List<MoveVo> recordDT) {
        this.recordDT = recordDT;
    }

    public List<SptVo> getRecordBG() {
        return recordBG;
    }

    public void setRecordBG(List<SptVo> recordBG) {
        this.recordBG = recordBG;
    }

    public List<IntakeVo> getRecordQS() {
        return recordQS;
    }

    public void setRecordQS(List<IntakeVo> recordQS) {
        this.recordQS = recordQS;
    }

    public List<RemarksVo> getRecordBZ() {
        return recordBZ;
    }

    public void setRecordBZ(List<RemarksVo> recordBZ) {
        this.recordBZ = recordBZ;
    }

    public List<UpLoadFileVo> getFiles() {
        return files;
    }

    public void setFiles(List<UpLoadFileVo> files) {
        this.files = files;
    }

}
