/*
 * Wraps a server reply that carries either a SUCCESS list of points or a FAIL message string; the
 * property names come from the upper-case getter and setter names.
 */
package com.velbedex.smartrockdatamanagementsystem.entity.ServerReturnEntity;

import java.util.List;

// 服务器返回结构中的工程实体类
public class ServerProjectEntity {
    private List<ServerPointEntity> SUCCESS;
    private String FAIL;

    public ServerProjectEntity() {
    }

    public List<ServerPointEntity> getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(List<ServerPointEntity> SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public String getFAIL() {
        return FAIL;
    }

    public void setFAIL(String FAIL) {
        this.FAIL = FAIL;
    }
}
