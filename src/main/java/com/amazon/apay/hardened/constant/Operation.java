/*
 * Enumerates five operation kinds; declaration order fixes each constant's ordinal value.
 */
package com.amazon.apay.hardened.constant;

public enum Operation {
    GET_AUTHORIZATION_INTENT,
    AUTHORIZE,
    CHARGE,
    GET_CHARGE_INTENT,
    SIGN_OUT
}
