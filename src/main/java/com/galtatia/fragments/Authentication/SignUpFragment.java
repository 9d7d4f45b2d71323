/*
 * Collects sign-up details in one of two modes chosen by the shared AccountsViewModel. In the
 * default mode the user enters a name, an email and referral input, which are checked in turn
 * before signUp is called. In email sign-up mode the email and referral fields are hidden, and the
 * first field is reused for a phone number that triggers OTP generation. Saved sign-up params
 * prefill the form, a header shows the phone number or email being registered, and referral
 * messages from the view model appear under the referral input. The root view's bottom margin
 * follows the keyboard or navigation bar inset.
 */
package com.galtatia.fragments.Authentication;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galtatia.R;
import com.galtatia.analytics.Events;
import com.galtatia.util.Constants;
import com.galtatia.util.LoginFlowUtil;
import com.galtatia.util.Util;
import com.galtatia.viewmodels.AccountsViewModel;
import com.galtatia.views.CustomEditText;

import java.util.HashMap;

public class SignUpFragment extends Fragment implements View.OnClickListener {
    private AccountsViewModel accountsViewModel;
    /**
     * editPhoneName holds a name in the default mode and a phone number in email sign-up mode.
     */
    private CustomEditText editPhoneName, editEmail;
    private ImageView crossIcon;
    private Button continueButton;
    private ConstraintLayout referralLayout;
    /**
     * Kept so onClick can read the referral input from the whole layout rather than from the
     * clicked view.
     */
    private View topLevelView;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public SignUpFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up, container, false);
    }

    private void initializeViews(View view) {
        editPhoneName = Util.genericView(view, R.id.edit_phone_name);
        editEmail = Util.genericView(view, R.id.edit_email);
        crossIcon = Util.genericView(view, R.id.close);
        TextView customerDetail = Util.genericView(view, R.id.customer_detail);
        editPhoneName.setErrorText(getString(R.string.msg_warning_name));
        referralLayout = Util.genericView(view, R.id.referral_input);
        // Prefills from saved params; in email mode the name is cleared again just below.
        if (accountsViewModel.getSignUpParams() != null) {
            HashMap<String, String> params = accountsViewModel.getSignUpParams();
            editPhoneName.setText(params.get("name"));
            editEmail.setText(params.get("email"));
        }
        // Must run after the prefill so that a stored name is discarded when the field is
        // repurposed for a phone number.
        if(accountsViewModel.isEmailSignUp() == true){
            editEmail.setVisibility(View.GONE);
            referralLayout.setVisibility(View.GONE);
            editPhoneName.setText("");
            editPhoneName.setErrorText(getString(R.string.msg_warning_phone_number));
            editPhoneName.setHint("Phone");
            editPhoneName.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        String message = getString(R.string.please_fill_details_for);
        // Shows the phone number by default and the email in email sign-up mode; as in the OTP
        // screen, the highlight starts after the message and its space.
        SpannableString spannableString = new SpannableString(message + " " + accountsViewModel.getPhone_no());
        if(accountsViewModel.isEmailSignUp() == true){
            spannableString = new SpannableString(message + " " + accountsViewModel.getEmail());
        }
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.snackbar_bg)), message.length() + 1, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        customerDetail.setText(spannableString);
        continueButton = Util.genericView(view, R.id.button_continue);
        // Passes the fragment's root view so messages are rendered in its referral layout.
        accountsViewModel.getReferralMessageLiveData().observe(getViewLifecycleOwner(), responseMessage -> handleReferralMessageChange(responseMessage, view));

        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
                Insets navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());

                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                // Uses the larger inset: with the keyboard at 800 px and the navigation bar at 48
                // px the margin is 800; with the keyboard hidden (0) it is 48.
                params.bottomMargin = Math.max(imeInsets.bottom, navigationBarInsets.bottom);

                v.setLayoutParams(params);
                // Returns the insets unconsumed, so child views still receive them.
                return insets;
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be fetched before initializeViews, which reads sign-up params and the mode from it.
        accountsViewModel = new ViewModelProvider(requireActivity()).get(AccountsViewModel.class);
        topLevelView = view;
        LoginFlowUtil.loadBanners(view, Constants.SIGN_UP_FRAGMENT, false);
        initializeViews(view);
        setEventForViews();
        // Logs a sign-up start event each time the view is created.
        Events.initiatedSignUpEvent();
        LoginFlowUtil.setReferralInput(view);
    }

    private void setEventForViews() {
        continueButton.setOnClickListener(this);
        crossIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_continue:
                String nameOrPhone = editPhoneName.getText().trim();
                String email = editEmail.getText().trim();
                String referralInput = LoginFlowUtil.getReferralInput(topLevelView);
                // Email mode checks only that the number is a valid phone number, then requests an
                // OTP for it.
                if (accountsViewModel.isEmailSignUp() == true) {
                    if (Util.isValidPhoneNumber(nameOrPhone)) {
                        accountsViewModel.showProgress(true);
                        accountsViewModel.generateOTP(nameOrPhone);
                    } else {
                        showErrors(editPhoneName);
                    }
                } else {
                    // Checks run in order and the first failure stops the rest: with a valid name
                    // and an empty email, only the empty-email warning appears.
                    if (!Util.isValidName(nameOrPhone)) {
                        showErrors(editPhoneName);
                    } else if (!Util.isValidEmail(email)) {
                        editEmail.setErrorText(email.isEmpty() ? getString(R.string.msg_warning_email_id_empty) : getString(R.string.msg_warning_email_id_invalid));
                        showErrors(editEmail);
                    } else if (referralInput.equals("wrongReferralCode")) {
                        LoginFlowUtil.setReferralMessageFromApi(topLevelView, Constants.REFERRAL_FRONTEND_VALIDATION_MESSAGE, "error");
                    } else {
                        accountsViewModel.showProgress(true);
                        accountsViewModel.signUp(nameOrPhone, email,referralInput);
                    }
                }
                break;
            case R.id.close:
                // Closing hands navigation index 0 to the view model.
                accountsViewModel.handleNavigation(0);
                break;
        }
    }

    private void showErrors(CustomEditText editText) {
        editText.setErrorTextVisibility(View.VISIBLE);
        editText.setSeparatorColor(R.color.button_add_normal);
        // Moves the cursor to the end of the field before focusing it, so the user can keep
        // typing.
        editText.setSelection(editText.getText().length());
        editText.requestFocus();
    }

    private void handleReferralMessageChange(Pair<String, String> responseMessage, View view) {
        // Only the "message_error" tag is rendered as an error; any other tag is shown as a normal
        // message.
        if (responseMessage.second.equals("message_error")) {
            LoginFlowUtil.setReferralMessageFromApi(view, responseMessage.first, "error");
        } else {
            LoginFlowUtil.setReferralMessageFromApi(view, responseMessage.first, "normal");
        }
    }
}
