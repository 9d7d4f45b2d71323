/*
 * Preference file name and token-type key names kept as interface constants.
 */
package com.fenrorio.lazypay.token;

public interface LpTokenConstants {

    String LP_PREF_NAME = "lpPrefs";

    String LP_TOKEN_TYPE = "lpToken";

}
