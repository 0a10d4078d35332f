/*
 * Carries a server reply for a JxWaterRatioEntity: an entity in SUCCESS and a message in FAIL.
 * Both may be null, nothing enforces that only one of them is filled, and toString prints both.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

public class JxWaterRatioServerReturnResult {
    private JxWaterRatioEntity SUCCESS;
    private String FAIL;

    public JxWaterRatioEntity getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(JxWaterRatioEntity SUCCESS) {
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
        return "JxWaterRatioServerReturnResult{" +
                "SUCCESS=" + SUCCESS +
                ", " +
                "FAIL=" + FAIL +
                '}';
    }
}
