/*
 * Holds one lab-test row. Implementing Serializable lets the whole row travel inside an Intent, so
 * any field added here must be serializable too.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

import java.io.Serializable;

/**
 * 室内试验列表的一行，作为 Serializable extra 传给试验界面。
 */
public class TestTecordObject implements Serializable {
    private int id;//试验记录id
    private String checkCode;//试验编号
    private String qysd;//取样深度（显示文字）
    /**
     * Integer, not int, so a missing status or type stays null. Comparing one with an int unboxes
     * it and throws on null.
     */
    private Integer checkStatus;//校对状态
    private Integer type;//试验类型

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getQysd() {
        return qysd;
    }

    public void setQysd(String qysd) {
        this.qysd = qysd;
    }

    public Integer getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(Integer checkStatus) {
        this.checkStatus = checkStatus;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
