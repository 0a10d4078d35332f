/*
 * Wraps a call outcome: a CheckRecordEntity in SUCCESS or a message in FAIL. Nothing enforces that
 * only one of them is set, so callers should test each for null.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

public class CheckRecordReturnResult {
    private CheckRecordEntity SUCCESS;
    private String FAIL;

    public CheckRecordEntity getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(CheckRecordEntity SUCCESS) {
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
        return "CheckRecordReturnResult{" +
                "SUCCESS=" + SUCCESS +
                "}" +
                "FAIL=" + FAIL + "}" ;
    }
}
