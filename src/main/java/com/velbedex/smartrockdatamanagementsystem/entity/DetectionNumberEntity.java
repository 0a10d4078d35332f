/*
 * Extends BaseEntity and adds five String fields with plain getters and setters. No method here
 * checks, converts or relates them.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

/**
 * 检测编号（表 detection_number）。
 */
public class DetectionNumberEntity extends BaseEntity {
    private String detectionNumber;//检测编号
    private String projectCode;
    private String projectName;
    /**
     * Stored as a String, and the yyyy-MM-dd pattern is not enforced here. A malformed date is
     * kept as given, and a parse error would appear only where a caller converts it.
     */
    private String sampleInspectionDate;//送检日期 yyyy-MM-dd
    /**
     * No format is checked, and nothing here compares it with sampleInspectionDate.
     */
    private String requestedCompletionDate;//要求完成日期

    public String getDetectionNumber() {
        return detectionNumber;
    }

    public void setDetectionNumber(String detectionNumber) {
        this.detectionNumber = detectionNumber;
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

    public String getSampleInspectionDate() {
        return sampleInspectionDate;
    }

    public void setSampleInspectionDate(String sampleInspectionDate) {
        this.sampleInspectionDate = sampleInspectionDate;
    }

    public String getRequestedCompletionDate() {
        return requestedCompletionDate;
    }

    public void setRequestedCompletionDate(String requestedCompletionDate) {
        this.requestedCompletionDate = requestedCompletionDate;
    }

}
