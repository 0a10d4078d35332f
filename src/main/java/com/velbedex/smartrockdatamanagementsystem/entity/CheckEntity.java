/*
 * Plain holder for a check result: an int id, a status, a reason, two string values, and a jdr id
 * with its name, all stored by the setters exactly as given.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

public class CheckEntity {
    private int id;
    /**
     * Integer rather than int, so an unset status stays null instead of reading as 0; unboxing it
     * into an int while null throws NullPointerException.
     */
    private Integer checkStatus;
    private String checkReason;
    private String jdpjhsl;
    private String jdpjsmd;
    /**
     * Nullable Long kept next to jdrName; nothing here keeps the id and the name in step.
     */
    private Long jdr;
    private String jdrName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(Integer checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCheckReason() {
        return checkReason;
    }

    public void setCheckReason(String checkReason) {
        this.checkReason = checkReason;
    }

    public Long getJdr() {
        return jdr;
    }

    public void setJdr(Long jdr) {
        this.jdr = jdr;
    }

    public String getJdrName() {
        return jdrName;
    }

    public void setJdrName(String jdrName) {
        this.jdrName = jdrName;
    }

    public String getJdpjsmd() {
        return jdpjsmd;
    }

    public void setJdpjsmd(String jdpjsmd) {
        this.jdpjsmd = jdpjsmd;
    }

    public String getJdpjhsl() {
        return jdpjhsl;
    }

    public void setJdpjhsl(String jdpjhsl) {
        this.jdpjhsl = jdpjhsl;
    }
}
