/*
 * Wraps a server reply as a SoilSampleEntity under SUCCESS and a message under FAIL, and nothing
 * enforces that only one is set; toString joins both, printing null for an unset field.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

public class SoilSampleServerReturnResult {
    private SoilSampleEntity SUCCESS;
    private String FAIL;

    public SoilSampleEntity getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(SoilSampleEntity SUCCESS) {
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
        return "SoilSampleServerReturnResult{" +
                "SUCCESS=" + SUCCESS +
                ", " +
                "FAIL="+ FAIL +
                "}";
    }
}
