/*
 * Gson-mapped model for a response that carries a list of BottomStrip entries, a Meta object and
 * facts about the customer's orders. Each field is filled from the JSON key named in its
 * @SerializedName annotation.
 */
package com.galtatia.models.bottomstrip;

import com.google.gson.annotations.SerializedName;
import com.galtatia.models.meta.Meta;

import java.util.ArrayList;

public class BottomStripDetails {

    /**
     * Gson matches on the annotated key rather than the field name, so renaming the field is safe
     * but changing the string is not.
     */
    @SerializedName("bottom_strip_details")
    private ArrayList<BottomStrip> bottomStripDetails;

    @SerializedName("meta")
    private Meta meta;

    /**
     * The boxed types Long, Boolean and Integer let a missing JSON key stay null, which is
     * distinct from 0 or false. Callers must null-check before unboxing.
     */
    @SerializedName("last_order_timestamp")
    private Long lastOrderTimestamp;

    @SerializedName("latest_running_order")
    private String latestRunningOrder;

    @SerializedName("new_customer")
    private Boolean newCustomer;

    /**
     * Read from the key last_order_number_of_days, so the field name differs from the JSON key.
     */
    @SerializedName("last_order_number_of_days")
    private Integer lastOrderDays;

    public Long getLastOrderTimestamp() {
        return lastOrderTimestamp;
    }

    public void setLastOrderTimestamp(Long lastOrderTimestamp) {
        this.lastOrderTimestamp = lastOrderTimestamp;
    }

    public ArrayList<BottomStrip> getBottomStripDetails() {
        return bottomStripDetails;
    }

    public void setBottomStripDetails(ArrayList<BottomStrip> bottomStripDetails) {
        this.bottomStripDetails = bottomStripDetails;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public Boolean getNewCustomer() {
        return newCustomer;
    }

    /**
     * Returns this so calls can be chained, for example setNewCustomer(true).setLastOrderDays(3).
     * The other setters in this class return void.
     */
    public BottomStripDetails setNewCustomer(Boolean newCustomer) {
        this.newCustomer = newCustomer;
        return this;
    }

    public Integer getLastOrderDays() {
        return lastOrderDays;
    }

    /**
     * Also returns this, so it can be chained like setNewCustomer.
     */
    public BottomStripDetails setLastOrderDays(Integer lastOrderDays) {
        this.lastOrderDays = lastOrderDays;
        return this;
    }

    public String getLatestRunningOrder() {
        return latestRunningOrder;
    }

    public void setLatestRunningOrder(String latestRunningOrder) {
        this.latestRunningOrder = latestRunningOrder;
    }
}
