/*
 * Carries one detail row of a record (id, code, start and end depth as Strings, and a type) and
 * implements Parcelable so that Android can pack it into a Parcel. writeToParcel and CREATOR must
 * handle the same fields in the same order, because a Parcel is read back strictly in sequence.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

import android.os.Parcel;
import android.os.Parcelable;

//记录明细返回的实体类
public class ReturnedObject implements Parcelable {
    private int id;//索引ID
    private String code;//编号
    private String startDeep;//开始深度
    private String endDeep;//结束深度
    private int type;//记录类型

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the three Strings first and then the two ints, and createFromParcel reads them
        // back in exactly this order. Reordering either side shifts values into the wrong fields;
        // for example, swapping the two int reads would put type into id. A new field must go into
        // both methods at the same position.
        dest.writeString(this.code);
        dest.writeString(this.startDeep);
        dest.writeString(this.endDeep);
        dest.writeInt(this.id);
        dest.writeInt(this.type);
    }

    public static final Creator<ReturnedObject> CREATOR = new Creator<ReturnedObject>() {
        @Override
        public ReturnedObject createFromParcel(Parcel source) {
            // Builds the object with the implicit no-argument constructor and assigns the private
            // fields directly, which the anonymous nested class may do.
            ReturnedObject p = new ReturnedObject();
            p.code = source.readString();
            p.startDeep = source.readString();
            p.endDeep = source.readString();
            p.id = source.readInt();
            p.type = source.readInt();
            return p;
        }

        @Override
        public ReturnedObject[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, which Parcel uses when it
            // reads typed arrays of this class.
            return new ReturnedObject[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because writeToParcel writes only Strings and ints and no file descriptors.
        return 0;
    }
}
