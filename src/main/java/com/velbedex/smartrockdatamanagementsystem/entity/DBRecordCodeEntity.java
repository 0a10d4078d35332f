/*
 * Holds one per-user counter row: which record type it counts and the current number.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

/**
 * 记录号计数（表 record_code：id,userId,recordTypeName,codeNumber）。
 */
public class DBRecordCodeEntity {
    private int id;
    private int userId;
    private String recordTypeName;//记录类型名称
    private int recordCodeNumber;//列 codeNumber

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getRecordTypeName() {
        return recordTypeName;
    }

    public void setRecordTypeName(String recordTypeName) {
        this.recordTypeName = recordTypeName;
    }

    /**
     * The accessors keep the recordCodeNumber name, not the column name codeNumber.
     */
    public int getRecordCodeNumber() {
        return recordCodeNumber;
    }

    public void setRecordCodeNumber(int recordCodeNumber) {
        this.recordCodeNumber = recordCodeNumber;
    }

}
