/*
 * Runs the phone sign-in screen of the login flow: onCreateView inflates the layout, then
 * onViewCreated loads banners, prepares the phone field and gives every button one shared click
 * listener. The fragment does not sign in by itself. It reads from and drives an AccountsViewModel
 * scoped to the activity, which provides the saved number, the Google sign-in client, progress
 * display and navigation. onClick picks the action by view id.
 */
package com.galtatia.fragments.Authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.galtatia.R
import com.galtatia.activities.LoginActivity
import com.galtatia.databinding.FragmentSignInBinding
import com.galtatia.util.Constants
import com.galtatia.util.FontUtils
import com.galtatia.util.LoginFlowUtil
import com.galtatia.util.Util
import com.galtatia.viewmodels.AccountsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SignInFragment : Hilt_SignInFragment(), View.OnClickListener {

    // Shared with the hosting activity
    private val accountsViewModel: AccountsViewModel by viewModels({ requireActivity() })

    /**
     * Set in onCreateView; reading it before then throws, since it is lateinit.
     */
    private lateinit var binding: FragmentSignInBinding
    private var mContext: Context? = null

    companion object {

        /**
         * Passed to the phone field's setMaxLength, so at most 10 characters can be entered.
         */
        const val MAX_PHONE_NUMBER_LENGTH = 10
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_sign_in, container, false
        )
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        mContext = context
        LoginFlowUtil.loadBanners(view, Constants.SIGN_IN_FRAGMENT, false)
        initializeViews()
        setEventForViews()
    }

    private fun initializeViews() {
        binding.editPhoneNumber.setMaxLength(MAX_PHONE_NUMBER_LENGTH)
        binding.termsAndConditions.text = HtmlCompat.fromHtml(
            getString(R.string.sign_in_agreement),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        mContext?.let { FontUtils.setCustomFont(it, binding.editPhoneNumber, "Regular") }
        // Prefills only when the view model holds a non-blank number, so a number entered earlier
        // shows again when this screen is recreated.
        accountsViewModel.phone_no?.let { if(it.isNotBlank())binding.editPhoneNumber.setText(it) }

        // The observer only ever shows the login_truecaller button on true and never hides it on
        // false, so it starts with whatever visibility the layout gives it.
        accountsViewModel.trueCallerUsable.observe(viewLifecycleOwner) {
            if (it) {
                binding.loginTruecaller.visibility = View.VISIBLE
            }
        }
    }

    private fun setEventForViews() {
        // All five views share this fragment as their listener, which is why onClick switches on
        // v.id.
        binding.buttonContinue.setOnClickListener(this)
        binding.bannerScreenLayout.close.setOnClickListener(this)
        binding.loginTruecaller.setOnClickListener(this)
        binding.loginGoogle.setOnClickListener(this)
        binding.termsAndConditions.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.login_google -> {
                var signInIntent: Intent = accountsViewModel.googleSignInClient.signInIntent
                // Started from the activity, so the result with code 111 reaches the activity, not
                // this fragment.
                requireActivity().startActivityForResult(signInIntent, 111)
            }

            R.id.login_truecaller -> {
                accountsViewModel.showProgress(true)
                accountsViewModel.trueSDKInstance.getUserProfile(requireActivity())
            }

            R.id.button_continue -> {
                // Progress is turned on before validation. The invalid branch turns it off again,
                // and the valid branch leaves it on for the phone status check.
                accountsViewModel.showProgress(true)
                // Trims spaces and control characters at both ends, so " 9876543210\n" becomes
                // "9876543210".
                val phoneNumber = binding.editPhoneNumber.text.trim { it <= ' ' }.toString()
                if (Util.isValidPhoneNumber(phoneNumber)) {
                    // Casting to LoginActivity means this screen must be hosted by that activity,
                    // or the cast throws.
                    accountsViewModel.checkPhoneStatus(Util.validMobileNumber(phoneNumber))
                    (requireActivity() as LoginActivity).hideSoftInput(binding.editPhoneNumber)
                } else {
                    // An empty entry and a malformed entry get different warning texts.
                    if (phoneNumber.isEmpty()) {
                        binding.editPhoneNumber.setErrorText(getString(R.string.msg_warning_phone_number_empty))
                    } else {
                        binding.editPhoneNumber.setErrorText(getString(R.string.msg_warning_phone_number_invalid))
                    }
                    binding.editPhoneNumber.setErrorTextVisibility(View.VISIBLE)
                    binding.editPhoneNumber.setSeparatorColor(R.color.button_add_normal)
                    // Puts the cursor at the end of the entered text before focusing the field, so
                    // the user can correct it there.
                    binding.editPhoneNumber.setSelection(binding.editPhoneNumber.text.length)
                    binding.editPhoneNumber.requestFocus()
                    accountsViewModel.showProgress(false)
                }
            }
            R.id.close -> {
                // Closing is routed through the view model's navigation handling instead of this
                // fragment's nav controller.
                accountsViewModel.handleNavigation(0)
            }
            R.id.terms_and_conditions -> {
                findNavController().navigate(R.id.fragment_terms_and_conditions)
            }
        }
    }
}
