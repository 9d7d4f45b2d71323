/*
 * Checked exception that LazyPay and LazyPayConfig throw with a validation message.
 */
package com.fenrorio.lazypay.common;

public class LazyPayException extends Exception {
    public LazyPayException(String message) {
        super(message);
    }
}
