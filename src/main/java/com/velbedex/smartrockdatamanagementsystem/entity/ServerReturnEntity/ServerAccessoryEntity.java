/*
 * Links an attachment's server-assigned int id to its local id, which is kept as text; an id
 * missing from the JSON reads as 0.
 */
package com.velbedex.smartrockdatamanagementsystem.entity.ServerReturnEntity;

/**
 * 服务器结构中的附件：id 为服务器id，appId 为本地id（fastjson）。
 */
public class ServerAccessoryEntity {
    private int id;
    private String appId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

}
