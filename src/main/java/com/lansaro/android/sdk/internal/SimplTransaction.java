/*
 * Packages a SimplUser and an amount in paise as a Parcelable, so the pair can be written to an
 * Android Parcel and rebuilt from it. writeToParcel writes the user first and the amount second,
 * and the Parcel constructor reads them back in that same order, which both methods must keep.
 */
package com.lansaro.android.sdk.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.lansaro.approvalsdk.SimplUser;

final class SimplTransaction implements Parcelable {

    @Keep
    public static final Creator<SimplTransaction> CREATOR = new Creator() {
        @Override
        public final SimplTransaction createFromParcel(final Parcel in) {
            return new SimplTransaction(in);
        }

        @Override
        public final SimplTransaction[] newArray(final int size) {
            return new SimplTransaction[size];
        }
    };

    @Keep
    public long amountInPaise;

    @Keep
    public SimplUser user;

    public SimplTransaction(@NonNull final Parcel in) {
        // SimplUser's class loader is passed so the nested Parcelable can be resolved when it is
        // read back.
        this.user = in.readParcelable(SimplUser.class.getClassLoader());
        this.amountInPaise = in.readLong();
    }

    public SimplTransaction(@NonNull final SimplUser simplUser, final long amount) {
        this.user = simplUser;
        this.amountInPaise = amount;
    }

    @Keep
    @Override
    public final int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public final String toString() {
        return "SimplTransaction{" +
                "user=" + user +
                ", amountInPaise=" + amountInPaise +
                '}';
    }

    @Keep
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeParcelable(this.user, flags);
        parcel.writeLong(this.amountInPaise);
    }
}
