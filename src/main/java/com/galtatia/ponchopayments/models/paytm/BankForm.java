/*
 * Groups the forms for one bank step: a list of DirectForm entries, one RedirectForm and one
 * DisplayField. Setters return this so calls can be chained, e.g. new
 * BankForm().setDisplayField(d).setRedirectForm(r).
 */
package com.galtatia.ponchopayments.models.paytm;

import java.util.List;

public class BankForm {

    /**
     * The list is stored as given, not copied, and may be null or empty.
     */
    private List<DirectForm> directForms;
    private DisplayField displayField;
    private RedirectForm redirectForm;

    public List<DirectForm> getDirectForms() {
        return directForms;
    }

    public DisplayField getDisplayField() {
        return displayField;
    }

    public RedirectForm getRedirectForm() {
        return redirectForm;
    }

    public BankForm setDirectForms(List<DirectForm> directForms) {
        this.directForms = directForms;
        return this;
    }

    public BankForm setDisplayField(DisplayField displayField) {
        this.displayField = displayField;
        return this;
    }

    public BankForm setRedirectForm(RedirectForm redirectForm) {
        this.redirectForm = redirectForm;
        return this;
    }
}
