/*
 * Snapshot of three UI strings read once from UIConstants during construction. Because the fields
 * are final, later UIConstants changes need a new instance.
 */
package com.galtatia.ponchopayments.databinding;

import com.galtatia.ponchopayments.utils.UIConstants;

public class PaymentUIValues {
    public final String logoUrl;
    public final String bannerUrl;
    public final String headerImageUrl;

    public PaymentUIValues() {
        logoUrl = UIConstants.getPrimaryFontName();
        bannerUrl = UIConstants.getSecondaryFontName();
        headerImageUrl = UIConstants.getTertiaryFontName();
    }
}
