/*
 * Carries a feedback record (a tracking id, a flag for whether feedback was given, and an order)
 * and lets Android pass it through a Parcel. writeToParcel and the private Parcel constructor must
 * handle the same fields in the same order. Neither of them handles the order field, so a copy
 * rebuilt through CREATOR has a null order.
 */
package com.galtatia.models.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtatia.models.order.CustomerOrder;

public class Feedback implements Parcelable {
    private String tracking_id;
    private boolean feedback_given;
    private CustomerOrder order_details;

    public String getTracking_id() {
        return tracking_id;
    }

    public void setTracking_id(String tracking_id) {
        this.tracking_id = tracking_id;
    }

    public boolean isFeedback_given() {
        return feedback_given;
    }

    public void setFeedback_given(boolean feedback_given) {
        this.feedback_given = feedback_given;
    }

    public CustomerOrder getOrder_details() {
        return order_details;
    }

    public void setOrder_details(CustomerOrder order_details) {
        this.order_details = order_details;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The private constructor reads these back in this same order, so any field added here
        // must be added there at the same position.
        parcel.writeString(this.tracking_id);
        // The boolean is sent as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        parcel.writeByte((byte) (this.feedback_given ? 1 : 0));
    }

    private Feedback(Parcel in) {
        tracking_id = in.readString();
        feedback_given = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Feedback> CREATOR = new Parcelable.Creator<Feedback>() {
        @Override
        public Feedback createFromParcel(Parcel parcel) {
            return new Feedback(parcel);
        }

        @Override
        public Feedback[] newArray(int i) {
            return new Feedback[i];
        }
    };

    public Feedback() {
    }
}
