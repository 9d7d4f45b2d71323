/*
 * Carries the display text of one offer: an icon, a title, body text, and a terms title with its
 * link, all as strings that are set and read without checks.
 */
package com.galtatia.ponchopayments.models.CardTokenization.FetchPaymentOptionApi;

public class OfferDetail {

    public String getIcon() {
        return icon;
    }

    public String getTermsTitle() {
        return termsTitle;
    }

    /**
     * The link is stored exactly as given; no URL format is checked here, so a caller that opens
     * it has to validate it first.
     */
    public String getTermsUrl() {
        return termsUrl;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTermsTitle(String termsTitle) {
        this.termsTitle = termsTitle;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private  String icon;
    private  String termsTitle;
    private  String termsUrl;
    private  String text;
    private  String title;





}
