/*
 * Holds a customer's transactional state as Gson reads it from JSON, with each field bound to a
 * snake_case key through @SerializedName. Fields use boxed types, so a key missing from the
 * payload leaves its field null rather than false or zero, and readers must check for null first.
 * Setters return the same instance so several can be chained in one expression.
 */
package com.galtatia.models;

import com.google.gson.annotations.SerializedName;
import com.galtatia.models.feedback.Feedback;
import com.galtatia.models.order.PendingOrders;
import com.galtatia.models.order.RunningOrders;
import com.galtatia.models.pass.Pass;

import java.util.List;

public class TransactionalDetails {

    /**
     * The JSON key subscription is read into this list of passes, so the Java name and the wire
     * name differ.
     */
    @SerializedName("subscription")
    private List<Pass> passes;

    @SerializedName("eatclub_trial_expired")
    private Boolean trialExpired;

    @SerializedName("last_order_number_of_days")
    private Integer lastOrderDays;

    @SerializedName("pending_order")
    private PendingOrders pendingOrder;

    @SerializedName("running_orders")
    private RunningOrders runningOrders;


    @SerializedName("latest_order")
    private Feedback latestOrder;

    @SerializedName("new_customer")
    private Boolean newCustomer;

    public List<Pass> getPasses() {
        return passes;
    }

    public Boolean getTrialExpired() {
        return trialExpired;
    }

    public Integer getLastOrderDays() {
        return lastOrderDays;
    }

    public PendingOrders getPendingOrder() {
        return pendingOrder;
    }

    public RunningOrders getRunningOrders() {
        return runningOrders;
    }

    public Feedback getLatestOrder() {
        return latestOrder;
    }

    public Boolean getNewCustomer() {
        return newCustomer;
    }

    public TransactionalDetails setTrialExpired(Boolean trialExpired) {
        this.trialExpired = trialExpired;
        return this;
    }

    public TransactionalDetails setPasses(List<Pass> passes) {
        this.passes = passes;
        return this;
    }

    public TransactionalDetails setRunningOrders(RunningOrders runningOrders) {
        this.runningOrders = runningOrders;
        return this;
    }

    public TransactionalDetails setLatestOrder(Feedback latestOrder) {
        this.latestOrder = latestOrder;
        return this;
    }

    public TransactionalDetails setLastOrderDays(Integer lastOrderDays) {
        this.lastOrderDays = lastOrderDays;
        return this;
    }

    public TransactionalDetails setNewCustomer(Boolean newCustomer) {
        this.newCustomer = newCustomer;
        return this;
    }

    /**
     * Returns void unlike the other setters, so it cannot sit in the middle of a chain and must
     * end one or be called on its own.
     */
    public void setPendingOrder(PendingOrders pendingOrder) {
        this.pendingOrder=pendingOrder;
    }

}
