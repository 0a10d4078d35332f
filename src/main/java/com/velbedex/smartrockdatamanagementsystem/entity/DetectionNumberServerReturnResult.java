/*
 * Pairs the two outcomes of a reply: a DetectionNumberEntity under SUCCESS and a text message
 * under FAIL. Either, both or neither may be set, since the setters check nothing, and toString
 * writes an unset slot as null through string concatenation.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

public class DetectionNumberServerReturnResult {
    private DetectionNumberEntity SUCCESS;
    private String FAIL;
    public DetectionNumberEntity getSUCCESS() {
        return SUCCESS;
    }
    public void setSUCCESS(DetectionNumberEntity SUCCESS) {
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
        return "DetectionNumberServerReturnResult{" +
                "SUCCESS=" + SUCCESS +
                ", " +
                "FAIL=" + FAIL +
                "}";
    }

}
