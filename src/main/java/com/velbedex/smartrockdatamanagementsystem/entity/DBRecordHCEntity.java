/*
 * One HC record row, keyed by id and carrying a deleteFlag. It is tied to a point, a record, and a
 * wall, drill and pore by int ids, and each of the last three also has a name string. Depths,
 * coordinates, offset, core lengths and times are Strings, and recordCode sits beside an int
 * recordCodeNumber. Attachments live in a public files list of DBAccessoryEntity that starts
 * empty. Unlike DBAccessoryEntity, it is not Serializable.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

import java.util.ArrayList;
import java.util.List;

public class DBRecordHCEntity {
    private int id;
    /**
     * deleteFlag and isUpdata are ints that default to 0; the class stores whatever value is set.
     */
    private int deleteFlag;

    private int userId;
    private int pointId;//点id
    private int recordId;//记录表id
    /**
     * Depths are Strings, so comparing or subtracting startDeep and endDeep needs parsing first;
     * compared as text, "10" sorts before "9".
     */
    private String startDeep;//开始进尺
    private String endDeep;//结束进尺
    private int wallId;//工程区域id
    private int drillId;//钻孔
    private int poreId;//孔帮
    /**
     * Coordinates are kept as text; nothing here checks their format or range.
     */
    private String longitude;//经度
    private String latitude;//纬度
    private String offset;
    /**
     * recordCode and recordCodeNumber have separate setters; neither is derived from the other
     * here.
     */
    private String recordCode;//记录号
    private int recordCodeNumber;

    /**
     * description, coreLength and coreLengthLargerThan10cm are free Strings stored with no checks.
     */
    private String description;
    private String coreLength;
    private String coreLengthLargerThan10cm;

    private int isUpdata;
    /**
     * Times are Strings with no format enforced here, so ordering them as text only works if every
     * writer uses the same fixed-width format.
     */
    private String saveTime;
    private String updateTime;

    /**
     * Display names kept next to wallId, poreId and drillId; setting an id does not refresh its
     * name.
     */
    private String wallName;
    private String poreName;
    private String drillName;

    /**
     * Public and created empty, so files can be added at once. getFiles returns this live list,
     * while setFiles swaps in the caller's list, which may be null.
     */
    public List<DBAccessoryEntity> files = new ArrayList<>();

    public String getWallName() {
        return wallName;
    }

    public void setWallName(String wallName) {
        this.wallName = wallName;
    }

    public String getPoreName() {
        return poreName;
    }

    public void setPoreName(String poreName) {
        this.poreName = poreName;
    }

    public String getDrillName() {
        return drillName;
    }

    public void setDrillName(String drillName) {
        this.drillName = drillName;
    }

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

    public int getPointId() {
        return pointId;
    }

    public void setPointId(int pointId) {
        this.pointId = pointId;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getStartDeep() {
        return startDeep;
    }

    public void setStartDeep(String startDeep) {
        this.startDeep = startDeep;
    }

    public String getEndDeep() {
        return endDeep;
    }

    public void setEndDeep(String endDeep) {
        this.endDeep = endDeep;
    }

    public int getWallId() {
        return wallId;
    }

    public void setWallId(int wallId) {
        this.wallId = wallId;
    }

    public int getDrillId() {
        return drillId;
    }

    public void setDrillId(int drillId) {
        this.drillId = drillId;
    }

    public int getPoreId() {
        return poreId;
    }

    public void setPoreId(int poreId) {
        this.poreId = poreId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public int getIsUpdata() {
        return isUpdata;
    }

    public void setIsUpdata(int isUpdata) {
        this.isUpdata = isUpdata;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public int getRecordCodeNumber() {
        return recordCodeNumber;
    }

    public void setRecordCodeNumber(int recordCodeNumber) {
        this.recordCodeNumber = recordCodeNumber;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoreLength() {
        return coreLength;
    }

    public void setCoreLength(String coreLength) {
        this.coreLength = coreLength;
    }

    public String getCoreLengthLargerThan10cm() {
        return coreLengthLargerThan10cm;
    }

    public void setCoreLengthLargerThan10cm(String coreLengthLargerThan10cm) {
        this.coreLengthLargerThan10cm = coreLengthLargerThan10cm;
    }

    public List<DBAccessoryEntity> getFiles() {
        return files;
    }

    public void setFiles(List<DBAccessoryEntity> files) {
        this.files = files;
    }
}
