/*
 * Holds one attachment as the server returns it. Besides the full and thumbnail URLs, it names its
 * owning record by local id and record type, so it can be matched to its record outside the nested
 * list. Unlike the record classes, its user arrives already parsed as a UserObject.
 */
package com.velbedex.smartrockdatamanagementsystem.entity.ServerEntity;

import com.velbedex.smartrockdatamanagementsystem.entity.UserObject;

/**
 * 服务器返回的附件（fastjson）。type 1 图片，2 视频；cat 为拍摄人类型。
 */
public class UpLoadFileVo extends BaseEntityVo {
    /**
     * A primitive int, so a missing value reads as 0 rather than null, whereas appType and type
     * are Integer and do stay null.
     */
    private int appRid;//所属记录的本地id
    private Integer appType;//所属记录类型
    private String url;
    private String zoomUrl;//缩略图
    private Integer type;
    private String cat;
    private UserObject user;

    public int getAppRid() {
        return appRid;
    }

    public void setAppRid(int appRid) {
        this.appRid = appRid;
    }

    public Integer getAppType() {
        return appType;
    }

    public void setAppType(Integer appType) {
        this.appType = appType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getZoomUrl() {
        return zoomUrl;
    }

    public void setZoomUrl(String zoomUrl) {
        this.zoomUrl = zoomUrl;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public UserObject getUser() {
        return user;
    }

    public void setUser(UserObject user) {
        this.user = user;
    }

}
