/*
 * Three independent on/off flags, each with its own getter and setter.
 */
package com.galtatia.models.customer;

/**
 * Which promotion channels the customer allows.
 */
public class Subscription {

    /**
     * The flags are primitives and cannot be null, so an object with nothing set reads as every
     * channel refused.
     */
    private boolean allow_mail;
    private boolean allow_sms;
    private boolean allow_push;

    public boolean isAllow_mail() {
        return allow_mail;
    }

    public void setAllow_mail(boolean allow_mail) {
        this.allow_mail = allow_mail;
    }

    public boolean isAllow_sms() {
        return allow_sms;
    }

    public void setAllow_sms(boolean allow_sms) {
        this.allow_sms = allow_sms;
    }

    public boolean isAllow_push() {
        return allow_push;
    }

    public void setAllow_push(boolean allow_push) {
        this.allow_push = allow_push;
    }
}
