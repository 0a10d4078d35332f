/*
 * Plain record for one project: local and server ids, code and name, the people and address,
 * upload and delete flags, a start/end time pair, a description, a second code field, and a
 * UI-only visible flag. Getters and setters store and return values exactly as given, with no
 * checks.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

/**
 * 项目（表 project）。visible 只在列表里用，不存库。
 */
public class DBProjectEntity {
    private int id;
    private int userId;
    private int projectId;//服务器项目id
    private String projectCode;//项目编码
    private String projectName;//项目名称
    private String principal;//负责人
    private String company;//单位
    private String owner;//业主
    private String address;//地址
    /**
     * Named isUpdata here, with accessors getIsUpdata/setIsUpdata, unlike isUpdate in
     * DBPointEntity and BaseEntity.
     */
    private int isUpdata;
    private int deleteFlag;
    /**
     * Start and end times are strings, and no ordering between them is checked.
     */
    private String startTime;
    private String endTime;
    private String description;
    /**
     * code is a separate field from projectCode, and nothing here keeps the two in step.
     */
    private String code;
    private boolean visible;//列表中是否展开

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsUpdata() {
        return isUpdata;
    }

    public void setIsUpdata(int isUpdata) {
        this.isUpdata = isUpdata;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isVisible() {
        // Defaults to false, so a new project starts collapsed in the list.
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

}
