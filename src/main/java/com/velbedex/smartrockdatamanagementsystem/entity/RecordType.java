/*
 * Groups per-kind record counts with a total and a list of ReturnedObject rows for the roundtrip
 * kind. All counts are private ints that default to 0. sum is set on its own, so nothing here
 * checks that it equals the per-kind counts; for example, setting rockSoilSum to 3 leaves sum at
 * whatever it was.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

import java.util.List;

public class RecordType {

    private int sum;//总记录数
    private int roundtripSum;//往返次数
    private int rockSoilSum;//岩土
    private int waterSum;//地下水、地表水
    private int moveSum;//移动
    private int sptSum;//标贯
    private int soilSum;//土样
    private int intakeSum;//进尺
    /**
     * Named remarksSum here and remarkSum in RecordStatisticsObject, so mapping between the two
     * classes must rename it.
     */
    private int remarksSum;//备注
    /**
     * Null until set. The getter returns this reference rather than a copy, so changing the
     * returned list changes this object.
     */
    private List<ReturnedObject> roundtripList;

    public List<ReturnedObject> getRoundtripList() {
        return roundtripList;
    }

    public void setRoundtripList(List<ReturnedObject> roundtripList) {
        this.roundtripList = roundtripList;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getRoundtripSum() {
        return roundtripSum;
    }

    public void setRoundtripSum(int roundtripSum) {
        this.roundtripSum = roundtripSum;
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

    public int getSoilSum() {
        return soilSum;
    }

    public void setSoilSum(int soilSum) {
        this.soilSum = soilSum;
    }

    public int getIntakeSum() {
        return intakeSum;
    }

    public void setIntakeSum(int intakeSum) {
        this.intakeSum = intakeSum;
    }

    public int getRemarksSum() {
        return remarksSum;
    }

    public void setRemarksSum(int remarksSum) {
        this.remarksSum = remarksSum;
    }
}
