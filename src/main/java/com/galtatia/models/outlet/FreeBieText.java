/*
 * Parcelable pair of strings, success and failure, that FreeBieDetail writes inside its own
 * parcel. Like FreeBieDetail, it has only the protected Parcel constructor, so instances come from
 * CREATOR and can be changed afterwards through the setters.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeBieText implements Parcelable{

    private String success, failure;

    protected FreeBieText(Parcel in) {
        success = in.readString();
        failure = in.readString();
    }

    public static final Creator<FreeBieText> CREATOR = new Creator<FreeBieText>() {
        @Override
        public FreeBieText createFromParcel(Parcel in) {
            return new FreeBieText(in);
        }

        @Override
        public FreeBieText[] newArray(int size) {
            return new FreeBieText[size];
        }
    };

    public String getFailure() {
        return failure;
    }

    public String getSuccess() {
        return success;
    }

    public void setFailure(String failure) {
        this.failure = failure;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes success and then failure; the Parcel constructor reads them in that same order, so
     * swapping either side swaps the two texts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(success);
        dest.writeString(failure);
    }
}
