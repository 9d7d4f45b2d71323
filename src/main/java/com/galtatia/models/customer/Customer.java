/*
 * Holds the customer's account fields and nested objects. Only the profile fields, subscription,
 * customer_info and the address list have setters, so identity and credential fields can be read
 * but not set through this class.
 */
package com.galtatia.models.customer;

import java.util.List;

/**
 * The logged-in customer as the accounts API returns it and as it is kept in PREF_USER_DATA.
 * profiledetails.models.Customer is the Compose screen's copy (see CustomerKt.fromOld).
 */
public class Customer {

    private int id;
    /**
     * id is an int and customer_id a separate string; the two are stored apart, and nothing here
     * relates them.
     */
    private String customer_id;
    private String name;
    private String email;
    private String phone_no;
    /**
     * verified_phone starts false until it is set.
     */
    private boolean verified_phone;
    private String password;
    private String accessToken;
    private String loginType;
    /**
     * is_veg is a string, not a boolean, so callers must compare its text.
     */
    private String is_veg;
    private String referral_code;
    /**
     * The nested objects stay null unless filled, so a chained read such as
     * getCurrency().getAmount() needs a null check first.
     */
    private Currency currency;
    private Subscription subscription;
    private CustomerInfo customer_info;
    /**
     * getLinked_wallets and getCustomer_addresses return the stored array and list themselves, so
     * edits made through them change this customer.
     */
    private String[] linked_wallets;
    private List<Address> customer_addresses;

    public int getId() {
        return id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public boolean isVerified_phone() {
        return verified_phone;
    }

    public void setVerified_phone(boolean verified_phone) {
        this.verified_phone = verified_phone;
    }

    public String getPassword() {
        return password;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getIs_veg() {
        return is_veg;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public Currency getCurrency() {
        return currency;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public CustomerInfo getCustomer_info() {
        return customer_info;
    }

    public void setCustomer_info(CustomerInfo customer_info) {
        this.customer_info = customer_info;
    }

    public String[] getLinked_wallets() {
        return linked_wallets;
    }

    public List<Address> getCustomer_addresses() {
        return customer_addresses;
    }

    public void setCustomer_addresses(List<Address> customer_addresses) {
        this.customer_addresses = customer_addresses;
    }
}
