/*
 * Holds one text field; nothing here parses or checks the birthday's format, so callers must do
 * that.
 */
package com.galtatia.models.customer;

/**
 * Extra profile details ("customer_info"); birthday is "yyyy-mm-dd" text.
 */
public class CustomerInfo {

    private String birthday;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
