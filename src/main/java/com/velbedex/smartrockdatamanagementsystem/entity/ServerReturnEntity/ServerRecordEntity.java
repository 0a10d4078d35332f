/*
 * Links a record's server id to its local id and nests the same link for each of its attachments,
 * so a single entry maps a record and all its files at once.
 */
package com.velbedex.smartrockdatamanagementsystem.entity.ServerReturnEntity;

import java.util.List;

/**
 * 服务器结构中的记录：id 为服务器id，appId 为本地id（fastjson）。
 */
public class ServerRecordEntity {
    private int id;
    private String appId;
    private List<ServerAccessoryEntity> files;//记录的附件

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

    public List<ServerAccessoryEntity> getFiles() {
        return files;
    }

    public void setFiles(List<ServerAccessoryEntity> files) {
        this.files = files;
    }

}
