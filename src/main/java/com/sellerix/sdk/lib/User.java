/*
 * A Serializable holder of an email and a mobile number, both mutable. The two checks go to Utils,
 * so a null or malformed value counts as invalid, and the mobile must be exactly ten digits.
 */
package com.sellerix.sdk.lib;

import com.sellerix.sdk.lib.utils.Utils;

import java.io.Serializable;

/**
 * The buyer's email and mobile number, passed to and from GetUserDetailsActivity as an extra.
 */
public class User implements Serializable {
    private String email;
    private String cell;

    public User(String email, String cell) {
        this.email = email;
        this.cell = cell;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public boolean isEmailValid() {
        return Utils.isValidEmail(email);
    }

    public boolean isCellValid() {
        return Utils.isValidMobile(cell);
    }
}
