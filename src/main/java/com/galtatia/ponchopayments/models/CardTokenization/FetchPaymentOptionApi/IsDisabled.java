/*
 * Holds two primitive flags, merchantAccept and userAccountExist, plus msg and status as free
 * text, all through plain getters and setters.
 */
package com.galtatia.ponchopayments.models.CardTokenization.FetchPaymentOptionApi;

/**
 * The class is package-private, so only types in this package can name it. Its primitive flags
 * read false until they are set.
 */
class IsDisabled {

    private boolean merchantAccept;
    private String msg;
    private String status;
    private boolean userAccountExist;

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public boolean isMerchantAccept() {
        return merchantAccept;
    }

    public boolean isUserAccountExist() {
        return userAccountExist;
    }

    public void setMerchantAccept(boolean merchantAccept) {
        this.merchantAccept = merchantAccept;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserAccountExist(boolean userAccountExist) {
        this.userAccountExist = userAccountExist;
    }
}
