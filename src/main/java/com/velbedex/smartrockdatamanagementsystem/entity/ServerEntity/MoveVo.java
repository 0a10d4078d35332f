/*
 * Holds one record of this kind as the server returns it, filled by fastjson through the public
 * setters. Every measured value is kept as text, the position arrives as one combined coordinate
 * string, and the attachments come as a nested list of UpLoadFileVo.
 */
package com.velbedex.smartrockdatamanagementsystem.entity.ServerEntity;

import java.util.List;

/**
 * 服务器返回的动探记录（fastjson）。
 */
public class MoveVo extends BaseEntityVo {
    private String appId;//本地记录id
    /**
     * Unlike UpLoadFileVo, whose user is already a UserObject, this field is raw JSON text, so
     * reading the id takes a second parse.
     */
    private String user;//用户（含 id 的 JSON 文本）
    private String code;
    private String type;
    private String typeName;
    /**
     * Length, the two depths and the number are strings rather than numbers, so a caller
     * converting them must allow for null or for text that does not parse.
     */
    private String length;
    private String startDeep;
    private String endDeep;
    private String number;
    private String offset;
    /**
     * Splitting at the comma gives longitude first: "114.05,22.54" yields 114.05 and 22.54, the
     * pair that local objects such as SptObject keep in separate fields.
     */
    private String coordinate;//"经度,纬度"
    private String description;
    /**
     * Stays null when the JSON has no files key, so a caller cannot assume an empty list.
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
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
