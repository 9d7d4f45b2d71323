/*
 * Carries one nullable integer balance and lets it pass through an Android Parcel. The writer and
 * the Parcel constructor share one layout: a presence byte, then the int only when a balance
 * exists.
 */
package com.galtatia.ponchopayments.models.unipay;

import android.os.Parcel;
import android.os.Parcelable;

public class LinkedAccount implements Parcelable {

    private Integer balance;

    /**
     * Get linked account balance.
     *
     * @return linked account balance.
     */
    public Integer getBalance() {
        return balance;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel int cannot hold null, so a leading 0 byte marks an absent balance and 1 marks
        // that an int follows; null survives the round trip instead of becoming zero.
        if (this.balance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.balance);
        }
    }

    public LinkedAccount() {
    }

    protected LinkedAccount(Parcel in) {
        // Must read in the same order writeToParcel wrote; a 0 flag means no int follows.
        if (in.readByte() == 0) {
            this.balance = null;
        } else {
            this.balance = in.readInt();
        }
    }

    public static final Parcelable.Creator<LinkedAccount> CREATOR = new Parcelable.Creator<LinkedAccount>() {
        @Override
        public LinkedAccount createFromParcel(Parcel source) {
            return new LinkedAccount(source);
        }

        @Override
        public LinkedAccount[] newArray(int size) {
            return new LinkedAccount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
