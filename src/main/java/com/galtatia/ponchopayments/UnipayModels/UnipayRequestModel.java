/*
 * Carries a gateway request, made of three strings and a nested payload, between Android
 * components as a Parcelable. The Parcel constructor must read the values in the order
 * writeToParcel writes them.
 */
package com.galtatia.ponchopayments.UnipayModels;

import android.os.Parcel;
import android.os.Parcelable;

public class UnipayRequestModel implements Parcelable {

    private String gateway;
    private String request_type;
    private String transactionId;
    private Payload payload;

    /**
     * Android rebuilds instances through this public static field; newArray returns an array of
     * null slots.
     */
    public final static Parcelable.Creator<UnipayRequestModel> CREATOR = new Creator<UnipayRequestModel>() {
        @Override
        public UnipayRequestModel createFromParcel(Parcel in) {
            return new UnipayRequestModel(in);
        }

        @Override
        public UnipayRequestModel[] newArray(int size) {
            return new UnipayRequestModel[size];
        }

    };

    public UnipayRequestModel() {
    }

    /**
     * Reads the three strings and then the payload, mirroring writeToParcel. The Payload class
     * loader lets the Parcel rebuild the nested object, and a payload written as null comes back
     * null.
     */
    protected UnipayRequestModel(Parcel in) {
        this.gateway = in.readString();
        this.request_type = in.readString();
        this.transactionId = in.readString();
        this.payload = in.readParcelable(Payload.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGateway() {
        return gateway;
    }

    public Payload getPayload() {
        return payload;
    }

    public String getRequest_type() {
        return request_type;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public void setRequest_type(String request_type) {
        this.request_type = request_type;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gateway);
        dest.writeString(this.request_type);
        dest.writeString(this.transactionId);
        // Forwarding flags writes the payload in the same context as this object; the payload must
        // stay last to match the constructor.
        dest.writeParcelable(this.payload, flags);
    }

}
