/*
 * Bundles details for one delivery partner: plain text fields plus three nested objects, a
 * DeliveryPartner, a DeliveryPartnerLocation and a StripData kept as the message. It only stores
 * and returns values through getters and setters, with no validation, so every field is null until
 * set.
 */
package com.galtatia.models;

import com.galtatia.models.order.DeliveryPartner;
import com.galtatia.models.order.DeliveryPartnerLocation;
import com.galtatia.models.order.StripData;

public class DeliveryPartnerDetails {

    private String name;

    private String status;

    /**
     * Count and rating are kept as String, not numbers; nothing here parses them, so a consumer
     * that needs arithmetic must convert them and handle non-numeric text itself.
     */
    private String delivery_count;

    private String delivery_rating;

    private String phone_no;

    /**
     * Kept apart from the name and phone fields above; nothing here keeps the two sources
     * consistent.
     */
    private DeliveryPartner delivery_partner;

    private DeliveryPartnerLocation location;

    private StripData message;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDelivery_count() {
        return delivery_count;
    }

    public void setDelivery_count(String delivery_count) {
        this.delivery_count = delivery_count;
    }

    public String getDelivery_rating() {
        return delivery_rating;
    }

    public void setDelivery_rating(String delivery_rating) {
        this.delivery_rating = delivery_rating;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public DeliveryPartner getDelivery_partner() {
        return delivery_partner;
    }

    public void setDelivery_partner(DeliveryPartner delivery_partner) {
        this.delivery_partner = delivery_partner;
    }

    public DeliveryPartnerLocation getLocation() {
        return location;
    }

    public void setLocation(DeliveryPartnerLocation location) {
        this.location = location;
    }

    public StripData getMessage() {
        return message;
    }

    public void setMessage(StripData message) {
        this.message = message;
    }
}
