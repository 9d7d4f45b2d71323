/*
 * Describes one request to a payment gateway: the gateway name, a request type, a transaction id
 * and a nested Parcelable Payload, with getters and setters for each. It is parceled as three
 * strings followed by the payload, and the Parcel constructor reads them back in that same order.
 */
package com.galtatia.ponchopayments.models.unipay;

import android.os.Parcel;
import android.os.Parcelable;

public class UnipayRequestModel implements Parcelable {

    private String gateway;

    private String request_type;

    private String transactionId;

    /**
     * Payload must be Parcelable, since writeToParcel passes it to writeParcelable; it stays null
     * until setPayload is called.
     */
    private Payload payload;

    public UnipayRequestModel(){}

    /**
     * The strings are read in the same order they are written, and the payload is read last,
     * matching its position in writeToParcel.
     */
    protected UnipayRequestModel(Parcel in) {
        gateway = in.readString();
        request_type = in.readString();
        transactionId = in.readString();
        // Payload's class loader lets the parcel find the nested class by the name that
        // writeParcelable recorded.
        payload = in.readParcelable(Payload.class.getClassLoader());
    }

    public static final Creator<UnipayRequestModel> CREATOR = new Creator<UnipayRequestModel>() {
        @Override
        public UnipayRequestModel createFromParcel(Parcel in) {
            return new UnipayRequestModel(in);
        }

        @Override
        public UnipayRequestModel[] newArray(int size) {
            return new UnipayRequestModel[size];
        }
    };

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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gateway);
        dest.writeString(request_type);
        dest.writeString(transactionId);
        // A null payload is written as a null marker and read back as null, so a request without a
        // payload survives parceling.
        dest.writeParcelable(payload, flags);
    }
}
