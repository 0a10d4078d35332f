/*
 * Holds one soil-sampling record as returned by the server, filled through fastjson's setters. The
 * depths stay as strings, and the quality level, tool method and test content are carried as names
 * only, with no matching id fields. Attachments come as a nested list of UpLoadFileVo.
 */
package com.velbedex.smartrockdatamanagementsystem.entity.ServerEntity;

import java.util.List;

/**
 * 服务器返回的取土记录（fastjson）。
 */
public class SoilVo extends BaseEntityVo {
    private String appId;//本地记录id
    /**
     * Raw JSON text, so getting the id means parsing it again.
     */
    private String user;//用户（含 id 的 JSON 文本）
    private String code;
    /**
     * Start and end depth are strings, and nothing in this class checks that they parse or that
     * the start lies above the end.
     */
    private String startDeep;
    private String endDeep;
    private String levelName;//质量等级
    private String methodName;//取样工具方法
    private String contentName;//试验内容
    private String offset;
    /**
     * A value such as "113.9,22.5" splits at the comma into longitude 113.9 and latitude 22.5.
     */
    private String coordinate;//"经度,纬度"
    private String description;
    /**
     * Left null when the response has no files key.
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

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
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
