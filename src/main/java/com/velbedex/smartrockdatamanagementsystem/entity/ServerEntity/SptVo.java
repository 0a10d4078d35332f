/*
 * Holds one standard penetration record from the server. The test is stored as four segments, a
 * preparatory drive and three counted ones, and each segment has a start, an end and a blow count,
 * all as strings. Overall values follow, then the identity, position and attachment fields that
 * every server record carries. The segment fields match the same-named fields of SptObject one to
 * one, while the overall values are named differently on each side.
 */
package com.velbedex.smartrockdatamanagementsystem.entity.ServerEntity;

import java.util.List;

/**
 * 服务器返回的标贯记录（fastjson）。startCount 对应本地 start，numCount 有值时取代 num。
 */
public class SptVo extends BaseEntityVo {
    private String appId;//本地记录id
    /**
     * JSON text, not a user id; the id must be parsed out of it before it can fill an int such as
     * SptObject.userId.
     */
    private String user;//用户（含 id 的 JSON 文本）
    private String code;
    private String length;
    /**
     * Preparatory segment: start, end and blow count, which line up with prepareStart, prepareEnd
     * and prepareNum in SptObject.
     */
    private String prepareStart;
    private String prepareEnd;
    private String prepareNum;
    /**
     * First counted segment; the second and three groups below follow the same start, end and
     * count pattern.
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
     * SptObject's own comment calls its start the counted length, so this value is a length even
     * though end, next to it, is a depth.
     */
    private String startCount;
    private String end;
    /**
     * SptObject describes the total as the sum of the three segment counts, e.g. firstNum 7,
     * secondNum 9 and threeNum 11 give 27.
     */
    private String num;
    /**
     * A string like every count here, so a caller has to decide whether an empty value counts as
     * set before letting it replace num.
     */
    private String numCount;
    private String offset;
    /**
     * Splits at the comma into the separate longitude and latitude that SptObject stores, e.g.
     * "121.4,31.2" gives 121.4 and 31.2.
     */
    private String coordinate;//"经度,纬度"
    private String description;
    /**
     * Null when the response has no files key; each entry names its owning record through appRid
     * and appType.
     */
    private List<UpLoadFileVo> files;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getStartCount() {
        return startCount;
    }

    public void setStartCount(String startCount) {
        this.startCount = startCount;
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

    public String getNumCount() {
        return numCount;
    }

    public void setNumCount(String numCount) {
        this.numCount = numCount;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<UpLoadFileVo> getFiles() {
        return files;
    }

    public void setFiles(List<UpLoadFileVo> files) {
        this.files = files;
    }

}
