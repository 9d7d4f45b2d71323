/*
 * Package-private wrapper around one MetaDetails; UpiProfile reaches the health fields only
 * through it.
 */
package com.galtatia.ponchopayments.models.CardTokenization.FetchPaymentOptionApi;

class RespDetails {
    public MetaDetails getMetaDetails() {
        return metaDetails;
    }

    public void setMetaDetails(MetaDetails metaDetails) {
        this.metaDetails = metaDetails;
    }

    private MetaDetails metaDetails;

}
