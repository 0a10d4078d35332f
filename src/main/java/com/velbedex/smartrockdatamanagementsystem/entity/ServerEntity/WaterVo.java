/*
 * Holds one water-level record as returned by the server. Alongside the shared identity, user,
 * position and attachment fields, it carries a level number and the first-seen and stable water
 * levels with their times. Everything except the level number is a string.
 */
package com.velbedex.smartrockdatamanagementsystem.entity.ServerEntity;

import java.util.List;

/**
 * 服务器返回的水位记录（fastjson）。
 */
public class WaterVo extends BaseEntityVo {
    private String appId;//本地记录id
    private String user;//用户（含 id 的 JSON 文本）
    /**
     * The only int in the record, so an absent key leaves it at 0, and that cannot be told apart
     * from a real 0.
     */
    private int levelNo;
    private String code;
    private String typeName;
    /**
     * Levels and times are plain strings and this class fixes no time format, so parsing them is
     * left to the caller.
     */
    private String firstLevel;//初见水位
    private String firstTime;//初见时间
    /**
     * Pairs with stable below, just as firstTime pairs with firstLevel.
     */
    private String stableTime;
    private String stable;//稳定水位
    private String offset;
    /**
     * Longitude before the comma and latitude after it: "116.3,39.9" splits into 116.3 and 39.9.
     */
    private String coordinate;//"经度,纬度"
    private String description;
    /**
     * Null when the response has no files key.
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

    public int getLevelNo() {
        return levelNo;
    }

    public void setLevelNo(int levelNo) {
        this.levelNo = levelNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getFirstLevel() {
        return firstLevel;
    }

    public void setFirstLevel(String firstLevel) {
        this.firstLevel = firstLevel;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public String getStableTime() {
        return stableTime;
    }

    public void setStableTime(String stableTime) {
        this.stableTime = stableTime;
    }

    public String getStable() {
        return stable;
    }

    public void setStable(String stable) {
        this.stable = stable;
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
