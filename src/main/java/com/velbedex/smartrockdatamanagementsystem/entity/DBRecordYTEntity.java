/*
 * One YT record row holding its id, the user, a nativePointId and a pointId, a record id, a depth
 * range, many text fields, coordinates, and the int flags isUpdate, isTemplate and recordYTType.
 * Its attachments are grouped in an Accessory with separate image and video lists, rather than in
 * the flat files list used by DBRecordHCEntity and CheckRecordEntity. toString prints the whole
 * graph by calling Accessory.toString, which in turn prints each DBAccessoryEntity.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

public class DBRecordYTEntity {
    private int id;
    private int userId;
    /**
     * nativePointId and pointId are independent ints, both 0 until set; nothing here copies one
     * into the other.
     */
    private int nativePointId;
    private int pointId;//点id
    private int recordId;//记录表id
    /**
     * Depths are text, so any numeric comparison needs parsing; as strings, "10" orders before
     * "9".
     */
    private String deepStart;
    private String deepEnd;
    /**
     * ytfl through dznd are free Strings stored as given, with no check against any set of allowed
     * values.
     */
    private String ytfl;//岩土分类
    private String ytdm;//岩土定名
    private String zt;//状态
    private String djnd;
    private String msd;//密实度
    private String jyx;
    private String dzcy;
    private String dznd;
    private String recordCode;//记录号
    private String offsetDistance;
    private String description;
    private String longitude;//经度
    private String latitude;//纬度

    /**
     * isUpdate, isTemplate and recordYTType are ints that default to 0 when never set; no values
     * are restricted here.
     */
    private int isUpdate;
    private int isTemplate;//是否使用模板
    private int recordYTType;//岩土记录的模板类型

    /**
     * Not initialised, so getAccessory returns null until setAccessory is called; callers must
     * check before reading images or videos.
     */
    private Accessory accessory;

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

    public int getNativePointId() {
        return nativePointId;
    }

    public void setNativePointId(int nativePointId) {
        this.nativePointId = nativePointId;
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

    public String getDeepStart() {
        return deepStart;
    }

    public void setDeepStart(String deepStart) {
        this.deepStart = deepStart;
    }

    public String getDeepEnd() {
        return deepEnd;
    }

    public void setDeepEnd(String deepEnd) {
        this.deepEnd = deepEnd;
    }

    public String getYtfl() {
        return ytfl;
    }

    public void setYtfl(String ytfl) {
        this.ytfl = ytfl;
    }

    public String getYtdm() {
        return ytdm;
    }

    public void setYtdm(String ytdm) {
        this.ytdm = ytdm;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getDjnd() {
        return djnd;
    }

    public void setDjnd(String djnd) {
        this.djnd = djnd;
    }

    public String getMsd() {
        return msd;
    }

    public void setMsd(String msd) {
        this.msd = msd;
    }

    public String getJyx() {
        return jyx;
    }

    public void setJyx(String jyx) {
        this.jyx = jyx;
    }

    public String getDzcy() {
        return dzcy;
    }

    public void setDzcy(String dzcy) {
        this.dzcy = dzcy;
    }

    public String getDznd() {
        return dznd;
    }

    public void setDznd(String dznd) {
        this.dznd = dznd;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public String getOffsetDistance() {
        return offsetDistance;
    }

    public void setOffsetDistance(String offsetDistance) {
        this.offsetDistance = offsetDistance;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public int getIsUpdate() {
        return isUpdate;
    }

    /**
     * Stores any int; nothing limits it to 0 or 1.
     */
    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public int getIsTemplate() {
        return isTemplate;
    }

    public void setIsTemplate(int isTemplate) {
        this.isTemplate = isTemplate;
    }

    public int getRecordYTType() {
        return recordYTType;
    }

    public void setRecordYTType(int recordYTType) {
        this.recordYTType = recordYTType;
    }

    /**
     * Returns the shared Accessory, so changes to its lists alter this record.
     */
    public Accessory getAccessory() {
        return accessory;
    }

    /**
     * Stores the given Accessory by reference, so later init calls or list changes on it show
     * through this record.
     */
    public void setAccessory(Accessory accessory) {
        this.accessory = accessory;
    }

    @Override
    public String toString() {
        // Example: with an Accessory holding one image and no videos, the tail reads
        // "accessory=Accessory{images=[DBAccessoryEntity{id=..., ...}], videos=[]}", and with no
        // Accessory set it reads "accessory=null". The isUpdate value is printed under the label
        // isUpdata.
        return "DBRecordYTEntity{" +
                "id=" + id +
                ", userId=" + userId +
                ", nativePointId=" + nativePointId +
                ", pointId=" + pointId +
                ", recordId=" + recordId +
                ", deepStart='" + deepStart + '\'' +
                ", deepEnd='" + deepEnd + '\'' +
                ", ytfl='" + ytfl + '\'' +
                ", ytdm='" + ytdm + '\'' +
                ", zt='" + zt + '\'' +
                ", djnd='" + djnd + '\'' +
                ", msd='" + msd + '\'' +
                ", jyx='" + jyx + '\'' +
                ", dzcy='" + dzcy + '\'' +
                ", dznd='" + dznd + '\'' +
                ", recordCode='" + recordCode + '\'' +
                ", offsetDistance='" + offsetDistance + '\'' +
                ", description='" + description + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", isUpdata=" + isUpdate +
                ", isTemplate=" + isTemplate +
                ", accessory=" + accessory +
                '}';
    }
}
