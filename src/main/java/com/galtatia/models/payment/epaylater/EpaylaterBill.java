/*
 * Holds what is needed to hand a bill to ePayLater: a target URL, a checksum, encrypted data, an
 * mCode and a redirect URL. Each value can be set without checks.
 */
package com.galtatia.models.payment.epaylater;

 public class EpaylaterBill {

     /**
      * Starts with a fixed default endpoint; the setter can replace it with any value, including
      * null.
      */
     private String epaylater_url = "https://payment-sandbox-2.epaylater.in/web/process-transaction";
     /**
      * The checksum and encData are stored exactly as given; nothing here computes or verifies
      * them.
      */
     private String checksum;
     private String encData;
     private String mCode;
     private String redirectUrl;

    public String getChecksum() {
        return checksum;
    }

    public String getEncData() {
        return encData;
    }

    public String getEpaylater_url() {
        return epaylater_url;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getmCode() {
        return mCode;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setEncData(String encData) {
        this.encData = encData;
    }

    public void setEpaylater_url(String epaylater_url) {
        this.epaylater_url = epaylater_url;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setmCode(String mCode) {
        this.mCode = mCode;
    }
}
