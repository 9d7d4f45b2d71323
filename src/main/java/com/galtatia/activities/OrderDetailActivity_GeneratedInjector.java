/*
 * Declares the single method that injects members into an OrderDetailActivity.
 */
package com.galtatia.activities;

public interface OrderDetailActivity_GeneratedInjector {
    void injectOrderDetailActivity(OrderDetailActivity orderDetailActivity);
}
