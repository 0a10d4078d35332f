/*
 * Holds one point as returned by the server: its server-side numeric id, an appId string, eight
 * lists of ServerRecordEntity kept apart by record kind, and a list of ServerAccessoryEntity
 * attachments. It is a plain mutable bean with a no-argument constructor and a getter and setter
 * per field, so a JSON mapper can fill it by property name. No field has a default, so any list or
 * the appId stays null unless the payload or a caller sets it.
 */
package com.velbedex.smartrockdatamanagementsystem.entity.ServerReturnEntity;

import java.util.List;

// 服务器返回结构中的点位实体类
public class ServerPointEntity {
    /**
     * Server-side identifier; a primitive int, so it reads 0 when the payload omits it.
     */
    private int id;
    private String appId;
    /**
     * Each recordXX list holds the records of one kind for this point, and each has its own
     * property name in the JSON.
     */
    private List<ServerRecordEntity> recordHC;
    private List<ServerRecordEntity> recordYT;
    private List<ServerRecordEntity> recordSW;
    private List<ServerRecordEntity> recordDT;
    private List<ServerRecordEntity> recordBG;
    /**
     * Attachments for the point, typed separately from the record lists.
     */
    private List<ServerAccessoryEntity> files; // 点位的附件

    private List<ServerRecordEntity> recordQT;
    private List<ServerRecordEntity> recordQS;
    private List<ServerRecordEntity> recordBZ;

    /**
     * The empty constructor lets a reflection-based mapper create the object before calling the
     * setters.
     */
    public ServerPointEntity() {
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<ServerAccessoryEntity> getFiles() {
        return files;
    }

    public void setFiles(List<ServerAccessoryEntity> files) {
        this.files = files;
    }

    public List<ServerRecordEntity> getRecordHC() {
        return recordHC;
    }

    public void setRecordHC(List<ServerRecordEntity> recordHC) {
        this.recordHC = recordHC;
    }

    public List<ServerRecordEntity> getRecordYT() {
        return recordYT;
    }

    public void setRecordYT(List<ServerRecordEntity> recordYT) {
        this.recordYT = recordYT;
    }

    public List<ServerRecordEntity> getRecordSW() {
        return recordSW;
    }

    public void setRecordSW(List<ServerRecordEntity> recordSW) {
        this.recordSW = recordSW;
    }

    public List<ServerRecordEntity> getRecordDT() {
        return recordDT;
    }

    public void setRecordDT(List<ServerRecordEntity> recordDT) {
        this.recordDT = recordDT;
    }

    public List<ServerRecordEntity> getRecordBG() {
        return recordBG;
    }

    public void setRecordBG(List<ServerRecordEntity> recordBG) {
        this.recordBG = recordBG;
    }

    public List<ServerRecordEntity> getRecordQT() {
        return recordQT;
    }

    public void setRecordQT(List<ServerRecordEntity> recordQT) {
        this.recordQT = recordQT;
    }

    public List<ServerRecordEntity> getRecordQS() {
        return recordQS;
    }

    public void setRecordQS(List<ServerRecordEntity> recordQS) {
        this.recordQS = recordQS;
    }

    public List<ServerRecordEntity> getRecordBZ() {
        return recordBZ;
    }

    public void setRecordBZ(List<ServerRecordEntity> recordBZ) {
        this.recordBZ = recordBZ;
    }
}
