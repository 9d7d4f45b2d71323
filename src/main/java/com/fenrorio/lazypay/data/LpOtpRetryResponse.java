/*
 * Gson target for the OTP retry reply: remaining attempts, OTP type and a status flag.
 */
package com.fenrorio.lazypay.data;

import com.google.gson.annotations.SerializedName;

public class LpOtpRetryResponse implements LpResponse {
    /**
     * Missing keys leave attemptsRemaining at 0 and status at false, which cannot be told apart
     * from explicit values sent by the server.
     */
    @SerializedName("attemptsRemaining")
    private int attemptsRemaining;
    @SerializedName("otpType")
    private String otpType;
    @SerializedName("status")
    private boolean status;

    public int getAttemptsRemaining() {
        return attemptsRemaining;
    }

    public String getOtpType() {
        return otpType;
    }

    public boolean getStatus() {
        return status;
    }

    public void setAttemptsRemaining(int attemptsRemaining) {
        this.attemptsRemaining = attemptsRemaining;
    }

    public void setOtpType(String otpType) {
        this.otpType = otpType;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
