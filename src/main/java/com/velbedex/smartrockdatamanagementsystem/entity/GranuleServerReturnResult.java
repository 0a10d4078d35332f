/*
 * Carries a granule reply as a GranuleEntity under SUCCESS or a message under FAIL. The setters do
 * not make the two exclusive, so callers judge the outcome by which one is non-null, and toString
 * prints an unset slot as null.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

public class GranuleServerReturnResult {
    private GranuleEntity SUCCESS;
    private String FAIL;

    public GranuleEntity getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(GranuleEntity SUCCESS) {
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
        return "GranuleServerReturnResult{" +
                "SUCCESS=" + SUCCESS +
                ", " +
                "FAIL=" + FAIL +
                "}";
    }

}
