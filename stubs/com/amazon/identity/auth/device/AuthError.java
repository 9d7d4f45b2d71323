// Stand-in for Login with Amazon's AuthError (the LWA SDK is not published to a registry).
package com.amazon.identity.auth.device;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthError extends Exception implements Parcelable {
    public enum ERROR_TYPE {
        ERROR_UNKNOWN, ERROR_INVALID_TOKEN
    }

    private final ERROR_TYPE type;

    public AuthError(String message, ERROR_TYPE type) {
        super(message);
        this.type = type;
    }

    public ERROR_TYPE getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(getMessage());
        out.writeString(type.name());
    }

    public static final Creator<AuthError> CREATOR = new Creator<AuthError>() {
        @Override
        public AuthError createFromParcel(Parcel in) {
            return new AuthError(in.readString(), ERROR_TYPE.valueOf(in.readString()));
        }

        @Override
        public AuthError[] newArray(int size) {
            return new AuthError[size];
        }
    };
}
