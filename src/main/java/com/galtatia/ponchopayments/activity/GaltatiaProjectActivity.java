/*
 * Empty setup hooks for subclasses to override. This class has no onCreate and calls none of them.
 * A hook therefore runs only if the subclass itself calls it, in whatever order that subclass
 * chooses.
 */
package com.galtatia.ponchopayments.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the payment module's screens. The screens set themselves up in onCreate through these
 * steps, each overridden where a screen needs it; here they do nothing.
 */
public class GaltatiaProjectActivity extends AppCompatActivity {

    public void initViews() {
    }

    public void bindViews() {
    }

    public void initListeners() {
    }

    public void setListeners() {
    }

    public void setupListeners() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void populateData() {
    }

    public void populateContent() {
    }

    public void loadTransactionData() {
    }

    public void defaultConfigurations() {
    }

    public void initializeViews() {
    }

    public void setEventForViews() {
    }
}
