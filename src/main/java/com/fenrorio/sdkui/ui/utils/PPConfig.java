/*
 * A process-wide singleton that holds the payer's first name, last name and address through
 * getters and setters. The values stay until they are replaced, and nothing here clears them.
 */
package com.fenrorio.sdkui.ui.utils;

import com.belretia.sdk.CitrusUser;

/**
 * The payer's name and address as the merchant gave them for payments.
 */
public final class PPConfig {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final PPConfig INSTANCE = new PPConfig();

    private String firstName;
    private String lastName;
    private CitrusUser.Address address;

    private PPConfig() {
    }

    public static PPConfig getInstance() {
        return INSTANCE;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public CitrusUser.Address getAddress() {
        return address;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setAddress(CitrusUser.Address address) {
        this.address = address;
    }
}
