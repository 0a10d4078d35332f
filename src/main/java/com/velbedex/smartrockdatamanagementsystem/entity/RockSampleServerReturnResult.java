/*
 * Wraps one reply as either a RockSampleEntity in SUCCESS or a String in FAIL. Nothing enforces
 * that exactly one is set, so readers check each for null.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

public class RockSampleServerReturnResult {

    private RockSampleEntity SUCCESS;

    private String FAIL;

    public RockSampleEntity getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(RockSampleEntity SUCCESS) {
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
        // Concatenates both fields, printing null for any unset one.
        return "DetectionNumberServerReturnResult{" +
                "SUCCESS=" + SUCCESS +
                ", " +
                "FAIL=" + FAIL +
                '}';
    }
}
