/*
 * Carries the status block of an API reply and can be handed between Android components through a
 * Parcel. writeToParcel flattens all ten fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two lists must change
 * together. The first six fields have setters; heading, allow_refresh, icon and response_code are
 * only read.
 */
package com.galtatia.models.meta;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The "meta" object of every API response: code, error flag and message, plus the outlet-status
 * heading/icon/allow_refresh. error is public as well, since Kotlin callers set it as meta.error.
 */
public class Meta implements Parcelable {

    private int code;
    public boolean error;
    private String message;
    private String version;
    private String copyright;
    private String status;
    private String heading;
    private boolean allow_refresh;
    private String icon;
    private String response_code;

    public Meta() {
    }

    /**
     * Reads each value in the order writeToParcel wrote it; a Parcel keeps no field names, so
     * reading a string where an int was written would shift every later field.
     */
    protected Meta(Parcel in) {
        code = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        error = in.readByte() != 0;
        message = in.readString();
        version = in.readString();
        copyright = in.readString();
        status = in.readString();
        heading = in.readString();
        allow_refresh = in.readByte() != 0;
        icon = in.readString();
        response_code = in.readString();
    }

    public static final Creator<Meta> CREATOR = new Creator<Meta>() {
        @Override
        public Meta createFromParcel(Parcel in) {
            return new Meta(in);
        }

        @Override
        public Meta[] newArray(int size) {
            return new Meta[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        // Pairs with the byte read in the Parcel constructor; allow_refresh below uses the same
        // encoding.
        dest.writeByte((byte) (error ? 1 : 0));
        dest.writeString(message);
        dest.writeString(version);
        dest.writeString(copyright);
        dest.writeString(status);
        dest.writeString(heading);
        dest.writeByte((byte) (allow_refresh ? 1 : 0));
        dest.writeString(icon);
        dest.writeString(response_code);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHeading() {
        return heading;
    }

    public boolean isAllow_refresh() {
        return allow_refresh;
    }

    public String getIcon() {
        return icon;
    }

    public String getResponse_code() {
        return response_code;
    }
}
