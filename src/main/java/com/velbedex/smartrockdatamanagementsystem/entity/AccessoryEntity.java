/*
 * Plain holder for one attachment record sent by the server: an id, a relative path and a numeric
 * type, each with a getter and setter.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

/**
 * 服务器返回的试验附件（fastjson）。type 1 图片，3 视频。
 */
public class AccessoryEntity {
    private int id;
    private String url;//相对 BASE_URL 的路径
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
