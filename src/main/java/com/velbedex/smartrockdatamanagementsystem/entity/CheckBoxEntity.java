/*
 * A selectable item (text, a checked flag, an int and a new flag) that Android can pass between
 * components through a Parcel. writeToParcel and the Parcel constructor must handle the four
 * fields in the same order: string, byte, int, byte. If that order drifts in either place, values
 * land in the wrong fields. Any added field needs a matching write and read at the same position.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckBoxEntity implements Parcelable {
    private String item;
    private boolean isCheck;
    private int custom;
    private boolean isNew;

    public CheckBoxEntity() {
    }

    protected CheckBoxEntity(Parcel in) {
        item = in.readString();
        // Each boolean travels as one byte: writeToParcel stores 1 or 0, and any nonzero byte
        // reads back as true, so a checked item writes 1 and reads 1 != 0, which gives true.
        isCheck = in.readByte() != 0;
        custom = in.readInt();
        isNew = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<CheckBoxEntity> CREATOR = new Creator<CheckBoxEntity>() {
        @Override
        public CheckBoxEntity createFromParcel(Parcel in) {
            return new CheckBoxEntity(in);
        }

        @Override
        public CheckBoxEntity[] newArray(int size) {
            return new CheckBoxEntity[size];
        }
    };

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getCustom() {
        return custom;
    }

    public void setCustom(int custom) {
        this.custom = custom;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(item);
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeInt(custom);
        dest.writeByte((byte) (isNew ? 1 : 0));
    }
}
