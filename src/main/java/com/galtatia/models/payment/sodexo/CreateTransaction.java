/*
 * Holds three URL strings, a redirect target plus success and failure URLs. They can be set
 * through the setters or directly, since the fields are public, and nothing here checks or builds
 * them.
 */
package com.galtatia.models.payment.sodexo;

public class CreateTransaction {

    public String failureUrl;
    public String redirectToUrl;
    public String successUrl;

    /**
     * Leaves all three fields null until they are set.
     */
    public CreateTransaction(){

    }

    public String getFailureUrl() {
        return failureUrl;
    }

    public String getRedirectToUrl() {
        return redirectToUrl;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public void setFailureUrl(String failureUrl) {
        this.failureUrl = failureUrl;
    }

    public void setRedirectToUrl(String redirectToUrl) {
        this.redirectToUrl = redirectToUrl;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }
}
