/*
 * One attachment row, linked to its owning record through fatherType and fatherId, with local file
 * and thumbnail paths and several int flags. It is Serializable so the whole object can be passed
 * around, except the Bitmap, which is kept only in memory. Accessory, CheckRecordEntity and
 * DBRecordHCEntity each hold lists of these rows.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

public class DBAccessoryEntity implements Serializable {
    private int id;
    /**
     * Int flag that defaults to 0 when never set; the class attaches no meaning to its values.
     */
    private int deleteFlag;

    /**
     * The parent is identified only by the fatherType and fatherId pair; both read 0 until set,
     * and that default cannot be told apart from a real 0.
     */
    private int fatherType;//上一级类型
    private int fatherId;//上一级的id
    private int accessoryId;//后台关联的id
    private String storePath;//本地路径
    private String thumbnailPath;//本地缩略图路径
    private int type;//附件类型
    private String name;//附件名称
    /**
     * transient, so Java serialization skips it and a deserialized copy always has bitmap null,
     * whatever it held before.
     */
    private transient Bitmap bitmap;

    private int photographerType;//拍摄者类型
    private String createTime;//创建时间

    /**
     * isUpdata and isSave are int flags rather than booleans; the class stores any value given,
     * not only 0 and 1.
     */
    private int isUpdata;
    private int isSave;
    private int userId;
    private int point;
    private int appRid;

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFatherType() {
        return fatherType;
    }

    public void setFatherType(int fatherType) {
        this.fatherType = fatherType;
    }

    public int getFatherId() {
        return fatherId;
    }

    public void setFatherId(int fatherId) {
        this.fatherId = fatherId;
    }

    public String getStorePath() {
        return storePath;
    }

    public void setStorePath(String storePath) {
        this.storePath = storePath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Holding a decoded Bitmap here keeps its pixel memory alive for as long as this object is
     * reachable.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public int getIsUpdata() {
        return isUpdata;
    }

    public void setIsUpdata(int isUpdata) {
        this.isUpdata = isUpdata;
    }

    public int getAccessoryId() {
        return accessoryId;
    }

    public void setAccessoryId(int accessoryId) {
        this.accessoryId = accessoryId;
    }

    public int getPhotographerType() {
        return photographerType;
    }

    public void setPhotographerType(int photographerType) {
        this.photographerType = photographerType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsSave() {
        return isSave;
    }

    public void setIsSave(int isSave) {
        this.isSave = isSave;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getAppRid() {
        return appRid;
    }

    public void setAppRid(int appRid) {
        this.appRid = appRid;
    }

    @Override
    public String toString() {
        // Builds a one-line debug string in which string fields are quoted, null prints as null,
        // and bitmap is appended through its own toString. Accessory and DBRecordYTEntity print
        // lists of these rows through this method.
        return "DBAccessoryEntity{" +
                "id=" + id +
                ", fatherType=" + fatherType +
                ", fatherId=" + fatherId +
                ", accessoryId=" + accessoryId +
                ", storePath='" + storePath + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", bitmap=" + bitmap +
                ", photographerType=" + photographerType +
                ", createTime='" + createTime + '\'' +
                ", isUpdata=" + isUpdata +
                ", isSave=" + isSave +
                '}';
    }
}
