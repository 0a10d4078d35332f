/*
 * Holds one drop-down option: its owning user, the title of the drop-down it belongs to, and its
 * parent category id and name, plus a selection flag for the picker. setId and getItem are aliases
 * that write dbId and read dbName.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

/**
 * 下拉框选项（表 spinner_classify，按位置读 id,userId,name,spinnerTitle,fatherId,fatherName）。
 * isChecked 只在选择框里用，不存库。
 */
public class SpinnerEntity {
    private int dbId;
    private int dbUserId;
    private String dbName;//选项名称
    private String dbSpinnerTitle;//所属下拉框标题
    private int dbFatherId;
    private String dbFatherName;//所属分类名称

    public int getDbId() {
        return dbId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public int getDbUserId() {
        return dbUserId;
    }

    public void setDbUserId(int dbUserId) {
        this.dbUserId = dbUserId;
    }

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public String getDbSpinnerTitle() {
        return dbSpinnerTitle;
    }

    public void setDbSpinnerTitle(String dbSpinnerTitle) {
        this.dbSpinnerTitle = dbSpinnerTitle;
    }

    public int getDbFatherId() {
        return dbFatherId;
    }

    public void setDbFatherId(int dbFatherId) {
        this.dbFatherId = dbFatherId;
    }

    public String getDbFatherName() {
        return dbFatherName;
    }

    public void setDbFatherName(String dbFatherName) {
        this.dbFatherName = dbFatherName;
    }

    /**
     * Public and also reachable through isChecked and setChecked, so code can change it either
     * way. A new option starts unchecked because a boolean field defaults to false.
     */
    public boolean isChecked;//选择框是否勾选

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * 与 ClassIficationObject.setId 同义，即库中的 id。
     */
    public void setId(int id) {
        this.dbId = id;
    }

    /**
     * 列表显示的文字，即选项名称。
     */
    public String getItem() {
        return dbName;
    }
}
