/*
 * Holds one row of a record list and has two filling constructors for its two uses. The
 * four-argument one fills name and number, the five-argument one fills value1..value3, and each
 * leaves the other group null. No constructor sets recordYTType, isUpdate or visible, so these
 * start at 0, 0 and false until a setter runs.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

/**
 * 记录列表的一行。列表用 name 和 number（HTML）；统计列表用 value1..value3（深度、标题、HTML 详情）。
 */
public class RecordEntity {
    private int id;//记录本地 id
    private String name;
    private String number;
    private int recordType;//记录类型
    private int recordYTType;//岩土记录子类型
    private int isUpdate;//0 未上传，1 已上传，2 已修改
    /**
     * Defaults to false, so a row starts collapsed until setVisible(true) is called.
     */
    private boolean visible;//是否展开
    private String value1;
    private String value2;
    private String value3;

    /**
     * Leaves every field at its default: ints 0, Strings null and visible false.
     */
    public RecordEntity() {
    }

    /**
     * Leaves value1..value3 null. recordType is the last argument here and in the five-argument
     * constructor.
     */
    public RecordEntity(int id, String name, String number, int recordType) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.recordType = recordType;
    }

    /**
     * Argument order is id, the three values, then recordType. name and number stay null.
     */
    public RecordEntity(int id, String value1, String value2, String value3, int recordType) {
        this.id = id;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.recordType = recordType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getRecordYTType() {
        return recordYTType;
    }

    public void setRecordYTType(int recordYTType) {
        this.recordYTType = recordYTType;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

}
