/*
 * Holds one remark record as the server returns it. It has the identity, user, offset, coordinate,
 * description and attachment fields that the other server records share, and no measured values.
 */
package com.velbedex.smartrockdatamanagementsystem.entity.ServerEntity;

import java.util.List;

/**
 * 服务器返回的备注记录（fastjson）。
 */
public class RemarksVo extends BaseEntityVo {
    private String appId;//本地记录id
    /**
     * JSON text rather than an object, so the user's id needs its own parse.
     */
    private String user;//用户（含 id 的 JSON 文本）
    private String code;
    private String description;
    /**
     * Kept as text like every other value here, with no numeric form stored.
     */
    private String offset;
    private String coordinate;//"经度,纬度"
    /**
     * Null, not empty, when the response has no files for this remark.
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public List<UpLoadFileVo> getFiles() {
        return files;
    }

    public void setFiles(List<UpLoadFileVo> files) {
        this.files = files;
    }

}
