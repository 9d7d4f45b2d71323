/*
 * Turns the JSON reply of a user lookup into a response that holds either an error or the user's
 * profile, a limited-scope token, the reply's response code, the login options that code allows
 * and a message to show. fromJSONObject drives the parse: it reads the token and profile from
 * "responseData", then passes the top-level "responseCode" to getAvailableLoginType and, with the
 * profile's mobile number, to getLoginMessage. The placeholder in replaceStr is built into four
 * message templates when the class loads, and getLoginMessage later swaps it for the mobile
 * number.
 */
package com.belretia.sdk.login;

import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.classes.AccessToken;

import org.json.JSONException;
import org.json.JSONObject;

public class FindUserResponse extends BaseResponse {
    /**
     * These defaults stay in place for an instance built from an error, because that constructor
     * sets none of these fields.
     */
    private AvailableLoginType availableLoginType = AvailableLoginType.LOGIN_NONE;
    private String loginMessage = null;
    private CitrusUser citrusUser = null;
    private AccessToken limitedScopeToken = null;
    private String responseCode;
    /**
     * Set only after construction, in fromJSONObject. It stays null for errors and when
     * "profileData" is absent, and becomes an empty string when the profile lacks
     * "requestedMobile".
     */
    private String requestedMobile = null;

    protected static final String MESSAGE_LOGIN_EOTP_OR_PASSWORD = "Please Sign in with eOTP or by using your Citrus Password";
    protected static final String MESSAGE_SIGNED_IN_LIMITED_SCOPE = "User signed in with limited scope token";
    protected static final String MESSAGE_SOME_ERROR_OCCURRED = "Some Error Occurred";

    /**
     * Spliced into the four templates below when the class loads. Reassigning this field
     * afterwards changes what getLoginMessage searches for but not the text already in the
     * templates.
     */
    protected static String replaceStr = "####";
    protected static final String MESSAGE_LOGIN_MOTP_PASSWORD = "Please Sign in with MOTP sent on " + replaceStr + " or by using your Citrus Password";
    protected static final String MESSAGE_LOGIN_MVERIFICATION_CODE_PASSWORD = "Please Sign in with Verification Code sent on " + replaceStr + " or by using your Citrus Password";
    protected static final String MESSAGE_LOGIN_MOTP = "Please Sign in with MOTP sent on " + replaceStr;
    protected static final String MESSAGE_LOGIN_MVERIFICATION_CODE = "Please Sign in with Verification Code sent on " + replaceStr;

    /**
     * Success form; requestedMobile is not a parameter and is filled in by fromJSONObject
     * afterwards.
     */
    protected FindUserResponse(AvailableLoginType availableLoginType,
                               String responseCode,
                               String loginMessage,
                               CitrusUser citrusUser,
                               AccessToken limitedScopeToken) {
        this.availableLoginType = availableLoginType;
        this.responseCode = responseCode;
        this.loginMessage = loginMessage;
        this.citrusUser = citrusUser;
        this.limitedScopeToken = limitedScopeToken;
    }

    /**
     * Error form: the base response keeps the error, the login type stays LOGIN_NONE and the other
     * fields stay null.
     */
    protected FindUserResponse(ErrorResponse errorResponse) {
        super(errorResponse);
    }

    /**
     * Returns null for a null input, or when "responseData" or its "limitedAccessToken" is missing
     * or not an object, because getJSONObject then throws JSONException and the catch only prints
     * it. When an "error" key is present, nothing else in the object is read.
     */
    static FindUserResponse fromJSONObject(JSONObject jsonObject) {
        FindUserResponse findUserResponse = null;
        if (jsonObject != null) {
            if (jsonObject.has("error")) {
                String error = jsonObject.optString("error");
                String description = jsonObject.optString("error_description");
                ErrorResponse errorResponse = new ErrorResponse(error, description);
                findUserResponse = new FindUserResponse(errorResponse);
            } else {
                try {
                    JSONObject responseObject = jsonObject.getJSONObject("responseData");
                    JSONObject limitedAccessTokenJsonObject = responseObject.getJSONObject("limitedAccessToken");
                    AccessToken limitedScopeToken = AccessToken.fromJSON(limitedAccessTokenJsonObject.toString());
                    // optJSONObject yields null rather than throwing when "profileData" is absent,
                    // unlike the two required lookups above.
                    JSONObject profileJsonObject = responseObject.optJSONObject("profileData");
                    CitrusUser citrusUser = CitrusUser.fromJSONObject(profileJsonObject);
                    // The code is read from the top level, not from responseData. A missing key
                    // gives an empty string, which maps to LOGIN_NONE and to the generic error
                    // message.
                    String responseCode = jsonObject.optString("responseCode");
                    AvailableLoginType availableLoginType = getAvailableLoginType(responseCode);
                    String loginMessage = getLoginMessage(responseCode, citrusUser.getMobileNo());
                    findUserResponse = new FindUserResponse(availableLoginType, responseCode, loginMessage, citrusUser, limitedScopeToken);

                    if (profileJsonObject != null) {
                        findUserResponse.requestedMobile = profileJsonObject.optString("requestedMobile");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return findUserResponse;
    }

    /**
     * Sorts the code case-insensitively into one of four groups, and any other code, including an
     * empty one, keeps LOGIN_NONE. For example, "r-225-14" gives LOGIN_WITH_EOTP_OR_PASSWORD, and
     * "R-225-06" gives LOGIN_WITH_LIMITED_ACCESS.
     */
    private static AvailableLoginType getAvailableLoginType(String responseCode) {
        AvailableLoginType availableLoginType = AvailableLoginType.LOGIN_NONE;

        if ("R-225-01".equalsIgnoreCase(responseCode) ||
                "R-225-08".equalsIgnoreCase(responseCode) ||
                "R-225-04".equalsIgnoreCase(responseCode) ||
                "R-225-11".equalsIgnoreCase(responseCode)) {
            availableLoginType = AvailableLoginType.LOGIN_WITH_MOTP;
        } else if ("R-225-02".equalsIgnoreCase(responseCode) ||
                "R-225-09".equalsIgnoreCase(responseCode) ||
                "R-225-05".equalsIgnoreCase(responseCode) ||
                "R-225-12".equalsIgnoreCase(responseCode)) {
            availableLoginType = AvailableLoginType.LOGIN_WITH_MOTP_OR_PASSWORD;
        } else if ("R-225-03".equalsIgnoreCase(responseCode) ||
                "R-225-06".equalsIgnoreCase(responseCode) ||
                "R-225-07".equalsIgnoreCase(responseCode) ||
                "R-225-10".equalsIgnoreCase(responseCode) ||
                "R-225-13".equalsIgnoreCase(responseCode) ||
                "R-225-15".equalsIgnoreCase(responseCode)) {
            availableLoginType = AvailableLoginType.LOGIN_WITH_LIMITED_ACCESS;
        } else if ("R-225-14".equalsIgnoreCase(responseCode)) {
            availableLoginType = AvailableLoginType.LOGIN_WITH_EOTP_OR_PASSWORD;
        }

        return availableLoginType;
    }

    /**
     * Codes whose template carries the placeholder set message and fall through to the replacement
     * at the end. For example, "R-225-12" picks the verification-code-or-password template, and
     * the result reads "Please Sign in with Verification Code sent on " plus the given mobile plus
     * " or by using your Citrus Password".
     */
    private static String getLoginMessage(String responseCode, String mobile) {
        String message;

        // Messages without a mobile placeholder are returned as they are
        if ("R-225-01".equals(responseCode)) {
            message = MESSAGE_LOGIN_MOTP;
        } else if ("R-225-02".equals(responseCode)) {
            message = MESSAGE_LOGIN_MOTP_PASSWORD;
        } else if ("R-225-03".equals(responseCode)) {
            return MESSAGE_SIGNED_IN_LIMITED_SCOPE;
        } else if ("R-225-04".equals(responseCode)) {
            message = MESSAGE_LOGIN_MVERIFICATION_CODE;
        } else if ("R-225-05".equals(responseCode)) {
            message = MESSAGE_LOGIN_MVERIFICATION_CODE_PASSWORD;
        } else if ("R-225-06".equals(responseCode)) {
            return MESSAGE_SIGNED_IN_LIMITED_SCOPE;
        } else if ("R-225-07".equals(responseCode)) {
            return MESSAGE_SIGNED_IN_LIMITED_SCOPE;
        } else if ("R-225-08".equals(responseCode)) {
            message = MESSAGE_LOGIN_MOTP;
        } else if ("R-225-09".equals(responseCode)) {
            message = MESSAGE_LOGIN_MOTP_PASSWORD;
        } else if ("R-225-10".equals(responseCode)) {
            return MESSAGE_SIGNED_IN_LIMITED_SCOPE;
        } else if ("R-225-11".equals(responseCode)) {
            message = MESSAGE_LOGIN_MVERIFICATION_CODE;
        } else if ("R-225-12".equals(responseCode)) {
            message = MESSAGE_LOGIN_MVERIFICATION_CODE_PASSWORD;
        } else if ("R-225-13".equals(responseCode)) {
            return MESSAGE_SIGNED_IN_LIMITED_SCOPE;
        } else if ("R-225-14".equals(responseCode)) {
            return MESSAGE_LOGIN_EOTP_OR_PASSWORD;
        } else if ("R-225-15".equals(responseCode)) {
            return MESSAGE_SIGNED_IN_LIMITED_SCOPE;
        } else {
            return MESSAGE_SOME_ERROR_OCCURRED;
        }

        // String.replace substitutes every occurrence of the placeholder, and each template holds
        // exactly one.
        message = message.replace(replaceStr, mobile);
        return message;
    }

    public AvailableLoginType getAvailableLoginType() {
        return availableLoginType;
    }

    public CitrusUser getCitrusUser() {
        return citrusUser;
    }

    /**
     * Package-private, so only code in this package can read the limited-scope token.
     */
    AccessToken getLimitedScopeToken() {
        return limitedScopeToken;
    }

    public String getLoginMessage() {
        return loginMessage;
    }

    public String getRequestedMobile() {
        return requestedMobile;
    }

    public String getResponseCode() {
        return responseCode;
    }


    /**
     * Gives an empty string rather than null when no user was parsed, as with an error response.
     */
    public String getUUID() {
        return citrusUser != null ? citrusUser.getUuid() : "";
    }
}
