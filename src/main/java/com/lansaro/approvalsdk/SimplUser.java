package com.lansaro.approvalsdk;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An object that holds the primary and secondary ids of a user.
 */
public class SimplUser implements Parcelable {
    /**
     * Rebuilds users written by writeToParcel.
     */
    public static final Creator<SimplUser> CREATOR = new Creator<SimplUser>() {
        @Override
        public SimplUser createFromParcel(Parcel in) {
            return new SimplUser(in);
        }

        @Override
        public SimplUser[] newArray(int size) {
            return new SimplUser[size];
        }
    };

    private String mSecondaryId;
    private String mPrimaryId;

    /**
     * Constructs a simpl user object with the provided identifiers.
     *
     * @param secondaryId the secondary identifier
     * @param primaryId   the primary identifier
     */
    public SimplUser(@NonNull final String secondaryId, @NonNull final String primaryId) {
        mSecondaryId = secondaryId;
        mPrimaryId = primaryId;
    }

    /**
     * Read order, secondary id then primary id, must match writeToParcel.
     */
    public SimplUser(Parcel in) {
        mSecondaryId = in.readString();
        mPrimaryId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equal only when both ids match and the classes are exactly the same, so a subclass never
     * equals a SimplUser.
     */
    @Override
    public boolean equals(@Nullable final Object simplUser) {
        if (this == simplUser) {
            return true;
        }

        if (simplUser == null || getClass() != simplUser.getClass()) {
            return false;
        }

        final SimplUser anotherSimplUser = (SimplUser) simplUser;

        // Ids may be null, which the setters and an unparcel of null strings allow.
        return (mSecondaryId == null ? anotherSimplUser.mSecondaryId == null
                : mSecondaryId.equals(anotherSimplUser.mSecondaryId))
                && (mPrimaryId == null ? anotherSimplUser.mPrimaryId == null
                : mPrimaryId.equals(anotherSimplUser.mPrimaryId));
    }

    /**
     * May be null, because the setters accept null.
     */
    @Nullable
    public String getPrimaryId() {
        return mPrimaryId;
    }

    @Nullable
    public String getSecondaryId() {
        return mSecondaryId;
    }

    /**
     * Uses the same two fields as equals, so equal users hash alike; a null id hashes as 0.
     */
    @Override
    public int hashCode() {
        int result = mSecondaryId == null ? 0 : mSecondaryId.hashCode();
        result = 31 * result + (mPrimaryId == null ? 0 : mPrimaryId.hashCode());
        return result;
    }

    public void setPrimaryId(@Nullable final String primaryId) {
        mPrimaryId = primaryId;
    }

    public void setSecondaryId(@Nullable final String secondaryId) {
        mSecondaryId = secondaryId;
    }

    @Override
    public String toString() {
        return "SimplUser{" +
                "mPrimaryId='" + mPrimaryId + '\'' +
                ", mSecondaryId='" + mSecondaryId + '\'' +
                '}';
    }

    /**
     * Writes secondary id before primary id, matching the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSecondaryId);
        dest.writeString(mPrimaryId);
    }
}
