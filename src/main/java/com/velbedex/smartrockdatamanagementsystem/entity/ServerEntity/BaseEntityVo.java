/*
 * Base class that IntakeVo extends. It holds a boxed Long id and two java.util.Date timestamps,
 * all null until set, and a record number counter.
 */
package com.velbedex.smartrockdatamanagementsystem.entity.ServerEntity;

import java.util.Date;

/**
 * 服务器实体的公共字段（fastjson）。
 */
public class BaseEntityVo {
    private Long id;//服务器id
    private Date createTime;
    private Date updateTime;
    /**
     * A String here, while the local beans keep recordCodeNumber as an int, so moving it between
     * them needs parsing.
     */
    private String recordCodeNumber;//记录号序号

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getRecordCodeNumber() {
        return recordCodeNumber;
    }

    public void setRecordCodeNumber(String recordCodeNumber) {
        this.recordCodeNumber = recordCodeNumber;
    }

}
