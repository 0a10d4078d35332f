/*
 * Wraps a server reply for a single point: SUCCESS holds the point, or FAIL holds the error text;
 * toString prints only SUCCESS, never FAIL.
 */
package com.velbedex.smartrockdatamanagementsystem.entity.ServerReturnEntity;

public class ServerReturnResult {

    private ServerPointEntity SUCCESS;
    private String FAIL;

    public ServerReturnResult() {
    }

    public ServerPointEntity getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(ServerPointEntity SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public String getFAIL() {
        return FAIL;
    }

    public void setFAIL(String FAIL) {
        this.FAIL = FAIL;
    }

    @Override
    public String toString() {
        return "ServerReturnResult{" +
                "SUCCESS=" + SUCCESS +
                '}';
    }
}
