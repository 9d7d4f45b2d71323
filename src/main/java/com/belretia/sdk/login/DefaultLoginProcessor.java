/*
 * Builds a new dialog each time the login screen is shown and keeps its field and PasswordType,
 * which the getters report once Sign in is pressed. Sign in calls citrusLoginApi.proceed with the
 * found user, and Cancel calls onLoginCancelled. onHideLoginScreen dismisses the latest dialog.
 */
package com.belretia.sdk.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.belretia.sdk.response.CitrusError;

/**
 * The SDK's own login screen: a dialog with the login message and a field for the password or the
 * OTP the message asks for.
 */
class DefaultLoginProcessor extends CitrusLoginApi.LoginProcessor {

    private EditText secretField;
    private PasswordType passwordType = PasswordType.PASSWORD;
    private AlertDialog dialog;

    DefaultLoginProcessor(Activity activity) {
        super(activity);
    }

    @Override
    public String getPasswordOrOTP() {
        // Null until the screen has been shown once.
        return secretField == null ? null : secretField.getText().toString();
    }

    @Override
    public PasswordType getPasswordType() {
        return passwordType;
    }

    /**
     * An OTP is asked for when the user can sign in with one only; otherwise the password.
     */
    @Override
    public void onShowLoginScreen(final FindUserResponse loggedInUser, final CitrusLoginApi citrusLoginApi) {
        // Only LOGIN_WITH_MOTP asks for an OTP; every other type, the email-OTP one included, asks
        // for a password.
        passwordType = loggedInUser.getAvailableLoginType() == AvailableLoginType.LOGIN_WITH_MOTP ? PasswordType.OTP : PasswordType.PASSWORD;
        secretField = new EditText(context);
        secretField.setHint(passwordType == PasswordType.OTP ? "OTP" : "Password");
        // A number keypad for an OTP, masked text for a password.
        secretField.setInputType(passwordType == PasswordType.OTP ? InputType.TYPE_CLASS_NUMBER
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Not cancelable, so back or an outside tap cannot close it; it ends only through Sign in,
        // Cancel or onHideLoginScreen.
        dialog = new AlertDialog.Builder(context)
                .setMessage(loggedInUser.getLoginMessage())
                .setView(secretField)
                .setPositiveButton("Sign in", (d, which) -> citrusLoginApi.proceed(loggedInUser))
                .setNegativeButton("Cancel", (d, which) -> citrusLoginApi.onLoginCancelled())
                .setCancelable(false)
                .show();
    }

    @Override
    public void onHideLoginScreen() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onLoginError(PasswordType passwordType, CitrusError error) {
        // Shows only the error's message, as a short toast.
        Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
