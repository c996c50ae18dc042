/*
 * Holds the details of an update: an apk string, a length, a version name, an update type and an
 * MD5 string. It is Parcelable so it can be passed between Android components. writeToParcel and
 * CREATOR read and write the fields in the same fixed order: string, long, string, int, string.
 */
package com.orange.update.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class Vo_Update_Details implements Parcelable {

    /**
     * The defaults are empty strings and 0, so a field that was never set is sent as "" or 0
     * rather than null. The setters accept null.
     */
    private String mApk = "";
    private long mLength = 0;
    private String mVersionName = "";
    private int mUpdateType = 0;

    private String mMd5 = "";

    public String getApk() {
        return mApk;
    }

    public long getLength() {
        return mLength;
    }


    public String getMd5() {
        return mMd5;
    }

    public int getUpdateType() {
        return mUpdateType;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public void setApk(String mApk) {
        this.mApk = mApk;
    }

    public void setLength(long mLength) {
        this.mLength = mLength;
    }

    public void setMd5(String mMd5) {
        this.mMd5 = mMd5;
    }

    public void setUpdateType(int mUpdateType) {
        this.mUpdateType = mUpdateType;
    }

    public void setVersionName(String mVersionName) {
        this.mVersionName = mVersionName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order must match createFromParcel exactly; a new field has to go in the same
        // position on both sides, or every later read will get the wrong value.
        out.writeString(mApk);
        out.writeLong(mLength);
        out.writeString(mVersionName);
        out.writeInt(mUpdateType);
        out.writeString(mMd5);
    }

    public static final Parcelable.Creator<Vo_Update_Details> CREATOR  = new Creator<Vo_Update_Details>() {

        @Override
        public Vo_Update_Details createFromParcel(Parcel in) {
            Vo_Update_Details obj = new Vo_Update_Details();
            obj.setApk(in.readString());
            obj.setLength(in.readLong());
            obj.setVersionName(in.readString());
            obj.setUpdateType(in.readInt());
            obj.setMd5(in.readString());

            return obj;
        }

        @Override
        public Vo_Update_Details[] newArray(int size) {
            // Gives the framework an array of empty slots that it fills when it unparcels an
            // array.
            return new Vo_Update_Details[size];
        }
    };

}
