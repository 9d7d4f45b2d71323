/*
 * Drives the login and sign-up screen helpers: it picks the banner image and navigation button for
 * a screen, and checks the referral code field as the user types. The object keeps two pieces of
 * state shared by every caller. One is the default referral message, which the watcher restores.
 * The other is a validity flag, which the watcher writes and getReferralInput reads.
 * setReferralMessageOriginal should run before the user types, or the empty default string is
 * shown whenever the code is empty or valid.
 */
package com.galtatia.util

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.galtatia.R

object LoginFlowUtil {
    /**
     * Default text shown under the referral field whenever the typed code is empty or passes the
     * format check.
     */
    private var original_referral_message: String = ""
    /**
     * Starts true, so an untouched field counts as valid; only the text watcher changes it.
     */
    private var is_referral_code_valid: Boolean = true

    @JvmStatic
    fun loadBanners(view: View, screen: String, showBack: Boolean) {
        // All three views are looked up without null checks, so the passed view must hold them.
        val fullScreenImage = view.findViewById<SimpleDraweeView>(R.id.login_image_full_screen)
        val backButton = view.findViewById<ImageView>(R.id.back_button)
        val closeButton = view.findViewById<ImageView>(R.id.close)
        
        // Hide the hidden image
        view.findViewById<ImageView>(R.id.login_image_hidden).visibility = View.INVISIBLE

        // Load full screen image based on screen type
        if (screen == "signin") {
            FrescoClient.loadImageIntoDraweeView(fullScreenImage, Constants.SIGN_IN_IMAGE, null)
        } else {
            // Any screen value other than exactly "signin" gets the sign-up image, including
            // unknown strings.
            FrescoClient.loadImageIntoDraweeView(fullScreenImage, Constants.SIGN_UP_IMAGE, null)
        }

        // Show back button or close button based on showBack parameter
        if (showBack) {
            // Exactly one of back and close is visible; GONE also removes the hidden button's
            // layout space.
            backButton.visibility = View.VISIBLE
            closeButton.visibility = View.GONE
        } else {
            backButton.visibility = View.GONE
            closeButton.visibility = View.VISIBLE
        }
    }

    @JvmStatic
    fun setReferralInput(view: View) {
        val referralInput = view.findViewById<TextInputEditText>(R.id.edit_referral_code)
        val referralMessage = view.findViewById<TextView>(R.id.referral_message)
        val referralLayout = view.findViewById<TextInputLayout>(R.id.edit_textInput_layout_referral)
        
        // Each call adds another listener to the same field; nothing here removes it.
        referralInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Trimming means " AB12 " is checked as "AB12" and passes, though getReferralInput
                // later returns the untrimmed text.
                val referralCode = s?.toString()?.trim() ?: ""
                
                // An empty code is optional input, so it resets to the normal look rather than an
                // error.
                if (referralCode.isEmpty()) {
                    is_referral_code_valid = true
                    referralMessage.text = original_referral_message
                    referralMessage.setTextColor(view.context.getColor(R.color.color_text_description))
                    setReferralMessageNormal(view, referralLayout)
                } else if (isValidReferralCode(referralCode)) {
                    is_referral_code_valid = true
                    referralMessage.text = original_referral_message
                    referralMessage.setTextColor(view.context.getColor(R.color.color_text_description))
                    setReferralMessageNormal(view, referralLayout)
                } else {
                    is_referral_code_valid = false
                    referralMessage.text = Constants.REFERRAL_FRONTEND_VALIDATION_MESSAGE
                    referralMessage.setTextColor(view.context.getColor(R.color.red_error))
                    setReferralMessageError(view, referralLayout)
                }
            }
            
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Returns a fixed marker instead of the text when the last check failed, so callers can test
     * for it; the flag reflects only the local format check.
     */
    @JvmStatic
    fun getReferralInput(view: View): String {
        return if (!is_referral_code_valid) {
            "wrongReferralCode"
        } else {
            val referralInput = view.findViewById<TextInputEditText>(R.id.edit_referral_code)
            referralInput.text.toString()
        }
    }

    @JvmStatic
    fun setReferralMessageOriginal(message: String) {
        original_referral_message = message
    }

    @JvmStatic
    fun setReferralMessageFromApi(view: View, message: String, color: String) {
        val referralMessage = view.findViewById<TextView>(R.id.referral_message)
        val referralLayout = view.findViewById<TextInputLayout>(R.id.edit_textInput_layout_referral)
        
        referralMessage.text = message
        
        if (color == "error") {
            referralMessage.setTextColor(view.context.getColor(R.color.red_error))
            setReferralMessageError(view, referralLayout)
        } else {
            referralMessage.setTextColor(view.context.getColor(R.color.color_text_description))
            setReferralMessageNormal(view, referralLayout)
        }
    }

    private fun isValidReferralCode(code: String): Boolean {
        // Allows only ASCII letters and digits: "AB12" passes, while "AB-12" and "AB 12" fail.
        return Regex("^[a-zA-Z0-9]*$").matches(code)
    }

    private fun setReferralMessageError(view: View, layout: TextInputLayout) {
        // Both the focused and unfocused hint colors are set, so the hint stays red whether or not
        // the field has focus.
        layout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.red_error)))
        layout.setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.red_error)))
    }

    private fun setReferralMessageNormal(view: View, layout: TextInputLayout) {
        layout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.dark_address_sub_title)))
        layout.setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.dark_address_sub_title)))
    }
}
