/*
 * Groups the parts of one customer order: status, delivery confirmation, delivery partner and chat
 * support details, both addresses, order details, feedback, cart items, ads, payment option,
 * refund and restaurant manager details. It does no work of its own. Each accessor returns or
 * stores the exact reference it is given, so objects and lists are shared with the caller rather
 * than copied. Fields start at Java defaults, so every reference is null and allowed_to_repeat is
 * false until set.
 */
package com.galtatia.models.order;

import com.galtatia.models.DeliveryPartnerDetails;
import com.galtatia.models.customer.Address;
import com.galtatia.models.pastorder.Refund;

import java.util.ArrayList;
import java.util.List;

public class CustomerOrder {

    private CustomerSupportDetails chat_support_details;
    private DeliveryPartnerDetails delivery_partner_details;
    private OrderStatus order_status;

    private DeliveryConfirmation delivery_confirmation;

    /**
     * customer_address and outlet_address share the Address type but are separate references, so
     * setting one leaves the other untouched.
     */
    private Address customer_address;
    private Address outlet_address;
    private OrderDetails order_details;

    private FeedbackDetails feedback_details;
    /**
     * Defaults to false when never set, since a primitive boolean cannot be null.
     */
    private boolean allowed_to_repeat;
    private List<String> cart_items;
    /**
     * ads, payment_option, refund and restaurant_manager_details have getters but no setters here,
     * so no method of this class moves them off null.
     */
    private ArrayList<Advertisement> ads;
    private String payment_option;
    private Refund refund;
    private RestaurantManagerDetails restaurant_manager_details;

    public ArrayList<Advertisement> getAds() {
        return ads;
    }

    public String getPayment_option() {
        return payment_option;
    }

    public Refund getRefund() {
        return refund;
    }

    public RestaurantManagerDetails getRestaurant_manager_details() {
        return restaurant_manager_details;
    }

    public FeedbackDetails getFeedback_details() {
        return feedback_details;
    }

    public void setFeedback_details(FeedbackDetails feedback_details) {
        this.feedback_details = feedback_details;
    }

    public OrderStatus getOrder_status() {
        return order_status;
    }

    public void setOrder_status(OrderStatus order_status) {
        this.order_status = order_status;
    }

    public Address getCustomer_address() {
        return customer_address;
    }

    public void setCustomer_address(Address customer_address) {
        this.customer_address = customer_address;
    }

    public Address getOutlet_address() {
        return outlet_address;
    }

    public void setOutlet_address(Address outlet_address) {
        this.outlet_address = outlet_address;
    }

    public DeliveryPartnerDetails getDelivery_partner_details() {
        return delivery_partner_details;
    }

    public void setDelivery_partner_details(DeliveryPartnerDetails delivery_partner_details) {
        this.delivery_partner_details = delivery_partner_details;
    }

    public CustomerSupportDetails getChat_support_details() {
        return chat_support_details;
    }

    public void setChat_support_details(CustomerSupportDetails chat_support_details) {
        this.chat_support_details = chat_support_details;
    }

    public DeliveryConfirmation getDelivery_confirmation() {
        return delivery_confirmation;
    }

    public void setDelivery_confirmation(DeliveryConfirmation delivery_confirmation) {
        this.delivery_confirmation = delivery_confirmation;
    }

    public OrderDetails getOrder_details() {
        return order_details;
    }

    public void setOrder_details(OrderDetails order_details) {
        this.order_details = order_details;
    }

    public boolean isAllowed_to_repeat() {
        return allowed_to_repeat;
    }

    public void setAllowed_to_repeat(boolean allowed_to_repeat) {
        this.allowed_to_repeat = allowed_to_repeat;
    }

    /**
     * Returns the stored list itself, which may be null, so changes made through it also change
     * this order.
     */
    public List<String> getCart_items() {
        return cart_items;
    }

    public void setCart_items(List<String> cart_items) {
        this.cart_items = cart_items;
    }
}
