/*
 * Wraps a server reply as a WaterRatioEntity under SUCCESS and a message under FAIL, and nothing
 * enforces that only one is set; toString joins both, printing null for an unset field.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

public class WaterRatioServerReturnResult {
    private WaterRatioEntity SUCCESS;
    private String FAIL;

    public WaterRatioEntity getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(WaterRatioEntity SUCCESS) {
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
        return "WaterRatioServerReturnResult{" +
                "SUCCESS=" + SUCCESS +
                ", " +
                "FAIL="+ FAIL +
                "}";
    }
}
