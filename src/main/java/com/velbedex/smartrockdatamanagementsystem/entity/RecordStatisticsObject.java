/*
 * Holds counted totals per record kind, a file count and a raw list of rock-soil types, with
 * getters and setters but no counting logic. The fields have package access, so any class in this
 * package can write them directly without going through the setters.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

import java.util.List;

//统计出来的记录信息
public class RecordStatisticsObject {
    int intakeSum;//进尺总数
    int roundtripSum;//操作总数
    /**
     * Every count is a primitive int starting at 0, so an object that was never filled reads as
     * all zeros rather than unknown.
     */
    int moveSum;//移动总数
    int sptSum;//标贯试验总数
    int rockSoilSum;//岩土总数
    int waterSum;//水总数
    int soilSum;//土总数
    int remarkSum;//备注总数

    int fileList;//岩土记录中的文件数目
    /**
     * This is a raw List, so its element type is unchecked, and it stays null until set.
     * getRockSoilType returns this same reference rather than a copy.
     */
    List rockSoilType;//岩土记录类型集合

    public int getIntakeSum() {
        return intakeSum;
    }

    public void setIntakeSum(int intakeSum) {
        this.intakeSum = intakeSum;
    }

    public int getRoundtripSum() {
        return roundtripSum;
    }

    public void setRoundtripSum(int roundtripSum) {
        this.roundtripSum = roundtripSum;
    }

    public int getMoveSum() {
        return moveSum;
    }

    public void setMoveSum(int moveSum) {
        this.moveSum = moveSum;
    }

    public int getSptSum() {
        return sptSum;
    }

    public void setSptSum(int sptSum) {
        this.sptSum = sptSum;
    }

    public int getRockSoilSum() {
        return rockSoilSum;
    }

    public void setRockSoilSum(int rockSoilSum) {
        this.rockSoilSum = rockSoilSum;
    }

    public int getWaterSum() {
        return waterSum;
    }

    public void setWaterSum(int waterSum) {
        this.waterSum = waterSum;
    }

    public List getRockSoilType() {
        return rockSoilType;
    }

    public void setRockSoilType(List rockSoilType) {
        this.rockSoilType = rockSoilType;
    }

    public int getSoilSum() {
        return soilSum;
    }

    public void setSoilSum(int soilSum) {
        this.soilSum = soilSum;
    }

    public int getFileList() {
        return fileList;
    }

    public void setFileList(int fileList) {
        this.fileList = fileList;
    }

    /**
     * The count is named remarkSum here, while RecordType calls the same kind remarksSum, so code
     * that copies between the two must map the name by hand.
     */
    public int getRemarkSum() {
        return remarkSum;
    }

    public void setRemarkSum(int remarkSum) {
        this.remarkSum = remarkSum;
    }
}
