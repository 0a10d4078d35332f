/*
 * Holds one standard penetration record as stored locally. It uses the same four-segment layout as
 * SptVo, splits the position into separate longitude and latitude strings, and adds sync
 * bookkeeping: the local point it belongs to, the server record id, an upload state, and save,
 * update and delete markers. Attachments hang off the record as a list of DBAccessoryEntity that
 * starts empty.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 标贯记录（表 spt_dt）。start 为计数长度，end 为终止深度，num 为三段击数之和。
 */
public class SptObject {
    /**
     * Local row id; SptVo carries this same local id to and from the server as the string appId.
     */
    private int id;
    private String code;//记录号
    /**
     * Stays 0 until a server id is set, because an int field defaults to 0.
     */
    private int recordId;//服务器记录id
    private String length;//长度
    private String prepareStart;//预打开始
    private String prepareEnd;//预打结束
    private String prepareNum;//预打击数
    /**
     * First of the three counted segments. Each is a start, an end and a blow count held as text,
     * like the preparatory group above.
     */
    private String firstStart;
    private String firstEnd;
    private String firstNum;
    private String secondStart;
    private String secondEnd;
    private String secondNum;
    private String threeStart;
    private String threeEnd;
    private String threeNum;
    /**
     * The counted length, not a depth, per the class comment; SptVo delivers it under the name
     * startCount.
     */
    private String start;
    private String end;
    /**
     * Per the class comment this is the sum of the three segment counts, e.g. firstNum 6,
     * secondNum 8 and threeNum 10 give 24.
     */
    private String num;
    private String offset;//偏移
    /**
     * Stored here as an int, whereas the server form carries the user as JSON text.
     */
    private int userId;
    /**
     * Kept in two fields here, while SptVo carries both in one "longitude,latitude" string; e.g.
     * "120.2,30.3" fills longitude with 120.2 and latitude with 30.3.
     */
    private String longitude;//经度
    private String latitude;//纬度
    /**
     * No initial value is set here, so a new object starts at 0, the not-uploaded state.
     */
    private int isUpdata;//0 未上传，1 已上传，2 已修改
    private int pointId;//本地点id
    private int recordCodeNumber;
    /**
     * Both times are plain strings, and this class fixes no format for them.
     */
    private String saveTime;
    private String updateTime;
    /**
     * Starts at 0 on a new object; this class defines no other value.
     */
    private int deleteFlag;
    private String description;
    /**
     * Public and initialised, so it is not null on a fresh object. setFiles can still replace it
     * with any list, null included, and addAll on a null list throws.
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

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getPrepareStart() {
        return prepareStart;
    }

    public void setPrepareStart(String prepareStart) {
        this.prepareStart = prepareStart;
    }

    public String getPrepareEnd() {
        return prepareEnd;
    }

    public void setPrepareEnd(String prepareEnd) {
        this.prepareEnd = prepareEnd;
    }

    public String getPrepareNum() {
        return prepareNum;
    }

    public void setPrepareNum(String prepareNum) {
        this.prepareNum = prepareNum;
    }

    public String getFirstStart() {
        return firstStart;
    }

    public void setFirstStart(String firstStart) {
        this.firstStart = firstStart;
    }

    public String getFirstEnd() {
        return firstEnd;
    }

    public void setFirstEnd(String firstEnd) {
        this.firstEnd = firstEnd;
    }

    public String getFirstNum() {
        return firstNum;
    }

    public void setFirstNum(String firstNum) {
        this.firstNum = firstNum;
    }

    public String getSecondStart() {
        return secondStart;
    }

    public void setSecondStart(String secondStart) {
        this.secondStart = secondStart;
    }

    public String getSecondEnd() {
        return secondEnd;
    }

    public void setSecondEnd(String secondEnd) {
        this.secondEnd = secondEnd;
    }

    public String getSecondNum() {
        return secondNum;
    }

    public void setSecondNum(String secondNum) {
        this.secondNum = secondNum;
    }

    public String getThreeStart() {
        return threeStart;
    }

    public void setThreeStart(String threeStart) {
        this.threeStart = threeStart;
    }

    public String getThreeEnd() {
        return threeEnd;
    }

    public void setThreeEnd(String threeEnd) {
        this.threeEnd = threeEnd;
    }

    public String getThreeNum() {
        return threeNum;
    }

    public void setThreeNum(String threeNum) {
        this.threeNum = threeNum;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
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

    public int getPointId() {
        return pointId;
    }

    public void setPointId(int pointId) {
        this.pointId = pointId;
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

    public List<DBAccessoryEntity> getFiles() {
        return files;
    }

    public void setFiles(List<DBAccessoryEntity> files) {
        this.files = files;
    }

}
