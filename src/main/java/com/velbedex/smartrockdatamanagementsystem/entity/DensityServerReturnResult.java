/*
 * Pairs the two outcomes of a density reply: a DensityEntity under SUCCESS and a message under
 * FAIL. Nothing keeps them exclusive, so callers tell the outcome by which one is non-null, and
 * toString prints an unset one as null.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

public class DensityServerReturnResult {
    private DensityEntity SUCCESS;
    private String FAIL;
    public DensityEntity getSUCCESS() {
        return SUCCESS;
    }
    public void setSUCCESS(DensityEntity SUCCESS) {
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
        return "DensityServerReturnResult{" +
                "SUCCESS=" + SUCCESS +
                ", " +
                "FAIL=" + FAIL +
                "}";
    }

}
