/*
 * Screen that lets a signed-in customer delete their account. onCreate reads the cached customer
 * from the PREF_USER_DATA setting as JSON, fills a list of considerations from a string array and
 * wires the buttons. The delete button opens a confirmation bottom sheet, which calls back into
 * callDeleteCustomerApi. The server reply arrives in onTaskComplete: on success it stores the
 * returned unsigned token, clears cached user, cart and address data, keeps only the locality of
 * the current address and shows the confirmation layout. The accountDeleted flag, set only after
 * that success, makes back navigation open the main screen's accounts tab instead of the previous
 * screen.
 */
package com.galtatia.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import com.fr.settings.AppSettings
import com.fr.settings.SharedPrefs
import com.fr.view.widget.NoInternetView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.galtatia.FCMMessagingService
import com.galtatia.ProjectActivity
import com.galtatia.R
import com.galtatia.address.util.AddressUtils
import com.galtatia.analytics.Events
import com.galtatia.databinding.ActivityDeleteAccountBinding
import com.galtatia.fragments.DeleteAccountConfirmationFragment
import com.galtatia.models.customer.Address
import com.galtatia.models.customer.Customer
import com.galtatia.models.meta.Meta
import com.galtatia.networkwrapper.OkHttpTask
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.session.DataStoreController
import com.galtatia.util.AddressUtil
import com.galtatia.util.ApiManager
import com.galtatia.util.Constants
import com.galtatia.util.Navigator
import com.galtatia.util.SessionUtil
import com.galtatia.util.Util
import org.json.JSONException
import org.json.JSONObject

class DeleteAccountActivity : ProjectActivity(), View.OnClickListener, OkHttpTaskListener,
    DeleteAccountConfirmationFragment.DeleteAccountListener  {
    private lateinit var binding : ActivityDeleteAccountBinding
    private var noInternetView : NoInternetView? = null
    private var toast : Toast? = null
    private var customer : Customer? = null
    /**
     * Read by the back callback; true only after a successful deletion reply.
     */
    private var accountDeleted: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@DeleteAccountActivity,R.layout.activity_delete_account)
        // The retry action hides the offline view and repeats the view setup from onCreate; the
        // customer is not read again.
        noInternetView = NoInternetView(
            findViewById<View>(R.id.layout_nonetwork) as LinearLayout,
            "true"
        ) {
            noInternetView?.setVisibility(false)
            defaultConfigurations()
            setEventForViews()
        }
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disabled before dispatching so that onBackPressedDispatcher.onBackPressed()
                // skips this callback and falls through to the default handling instead of calling
                // it again; it stays disabled afterwards.
                isEnabled = false
                if(accountDeleted) {
                    Navigator.navigateToMainActivityTabSelected(
                        this@DeleteAccountActivity,
                        "accounts",
                        false
                    )
                }
                else
                    onBackPressedDispatcher.onBackPressed()
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
        defaultConfigurations()
        setEventForViews()
        // May leave customer null when no user data is cached; callDeleteCustomerApi handles that
        // case.
        customer = Gson().fromJson(
            AppSettings.getValue(
                this@DeleteAccountActivity,
                "PREF_USER_DATA",
                ""
            ), Customer::class.java
        )
    }

    override fun onResume() {
        super.onResume()
        Util.behaviourAnalytics(
            firebaseAnalytics,
            Constants.CUSTOM_SCREEN_EVENT,
            Constants.PREVIOUS_SCREEN,
            getString(R.string.delete_account_text)
        )
    }

    override fun defaultConfigurations() {
        super.defaultConfigurations()
        setUpToolbar()
        Util.setTouchDeligate(binding.toolBar.buttonBack, binding.toolBar.buttonBack.rootView, 30, 50, 20, 10)
        binding.toolBar.textTitle.text = resources.getString(R.string.title_delete_account)
        binding.progressLoader.relativeProgress.visibility = View.GONE
        setUpTextBody()
    }

    private fun setUpTextBody() {
        // Each array entry is parsed as legacy HTML, so markup in the resource becomes styled
        // text.
        val terms = resources.getStringArray(R.array.account_delete_considerations).map {
            (HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY))
        }
        // Clearing first keeps rows from being duplicated when this runs again through the offline
        // retry action.
        binding.considerations.removeAllViews()
        for (term in terms.iterator()) {
            val view: View? = LayoutInflater.from(this).inflate(R.layout.list_item_terms, null)
            val termTextTitle = view?.findViewById<TextView>(R.id.text_title)
            val termTextDes = view?.findViewById<TextView>(R.id.bullet)
            termTextTitle?.text = term
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so both the text and its bullet are 16sp.
            termTextTitle?.setTextSize(2, 16f)
            termTextDes?.setTextSize(2, 16f)
            binding.considerations.addView(view)
        }

    }

    private fun setUpToolbar() {
        setSupportActionBar(binding.toolBar.root)
        supportActionBar!!.elevation = 8f
        supportActionBar!!.setHomeButtonEnabled(false)
    }

    override fun setEventForViews() {
        super.setEventForViews()
        binding.cancelCta.setOnClickListener(this)
        binding.toolBar.buttonBack.setOnClickListener(this)
        binding.buttonDeleteAccount.setOnClickListener(this)
        binding.deletionConfirmed.buttonAck.setOnClickListener(this)
    }

    /**
     * Back, cancel and acknowledge all go through the dispatcher, so each of them passes through
     * the accountDeleted check in the back callback.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_back ->
                onBackPressedDispatcher.onBackPressed()
            R.id.button_delete_account ->
                openBottomSheetForDeleteAccountConfirmation()
            R.id.cancel_cta ->
                onBackPressedDispatcher.onBackPressed()
            R.id.button_ack ->
                onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun openBottomSheetForDeleteAccountConfirmation() {
        // The sheet receives this activity as its DeleteAccountListener and the possibly null
        // customer.
        val deleteAccountConfirmationFragment = DeleteAccountConfirmationFragment(this, customer);
        deleteAccountConfirmationFragment.show(supportFragmentManager, "")
    }


    /**
     * The success argument carries the request code; only the delete-account reply is handled, and
     * other codes only hide the skeleton.
     */
    override fun onTaskComplete(okhttpTask: OkHttpTask?, response: String?, success: Int, message: String?) {
        hideSkeletonScreen()
        when(success)  {
            ApiManager.ASYNC_DELETE_ACCOUNT -> {
                var meta: Meta? = null
                var unSignedToken = ""
                try {
                    // A null response becomes the text "null", which JSONObject rejects, so it
                    // ends up in the catch block with a toast.
                    val jsonObject = JSONObject(response.toString())
                    meta =
                        Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta::class.java)
                    unSignedToken = jsonObject.getString("unsigned_auth_token")
                } catch (e: JSONException) {
                    Util.intentCreateToast(this, toast, "Oops! Something is beyond our control!", 0)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                // On success, the local session is cleared step by step before the confirmation
                // layout replaces the form.
                if (meta != null && !meta.isError) {
                    SessionUtil.setAuthToken(this, unSignedToken)
                    val mobileNumber: String? = customer?.phone_no
                    Events.accountDeletion(R.string.account_deleted,
                        mobileNumber,
                        customer?.email)
                    resetPreferences()
                    // Removes cached chat bubble data for the deleted account.
                    clearChatBubbleData()//To remove chat bubble data on account deletion
                    FCMMessagingService.deleteFcmToken()
                    saveAddressDetails()
                    binding.progressLoader.relativeProgress.visibility = View.GONE
                    displayAccountDeletionConfirmedLayout()
                    // Set last, so back navigation leads to the accounts tab only once the
                    // confirmation layout is showing.
                    accountDeleted = true
                } else {
                    if (meta != null) {
                        Util.intentCreateToast(this, toast, meta.message, 0)
                    } else {
                        Util.intentCreateToast(this, toast, "Oops! Something is beyond our control!", 0)
                    }
                }
            }
        }
    }

    /**
     * Blanks the cached user, FAQ and feedback settings, the purchased pass list, the pass in the
     * cart, the local cart state and the saved customer addresses.
     */
    private fun resetPreferences() {
        AppSettings.setValue(this@DeleteAccountActivity, "PREF_USER_DATA", "")
        AppSettings.setValue(this@DeleteAccountActivity, "PREF_FAQS_LIST", "")
        AppSettings.setValue(this, "PREF_DISMISSED_FEEDBACK_STRIP", null)
        AppSettings.setValue(this, "PREF_FEEDBACK_SCREEN_DISMISS", "false")
        SharedPrefs.setPurchasedPassList<Any>(this@DeleteAccountActivity, "PREF_PURCHASED_PASS", null)
        SharedPrefs.setPassId(this, "PREF_PASS_IN_CART_ID", 0)
        DataStoreController.setCartUpdatedLocallySync(null)
        AddressUtils.setCustomerAddressesSync(this, null)
        FCMMessagingService.deleteFcmToken()
    }

    /**
     * Replaces a full address with a locality-only copy that keeps its coordinates, using the
     * formatted locality as its address line; a missing address, or one that is already
     * locality-only, is left as it is.
     */
    private fun saveAddressDetails() {
        if (AddressUtil.getAddress() != null && !AddressUtil.getAddress().isOnlyLocality) {
            val newAddress: Address? = Address()
            newAddress?.lat = AddressUtil.getAddress().lat
            newAddress?.lon = AddressUtil.getAddress().lon
            newAddress?.address_line = AddressUtil.getAddress().formatted_locality
            newAddress?.formatted_locality = AddressUtil.getAddress().formatted_locality
            newAddress?.isOnlyLocality = true
            AddressUtil.setAddress(newAddress)
        }
    }

    /**
     * Clears the considerations list and shows the offline view with a different title; the retry
     * action in onCreate rebuilds both.
     */
    override fun noAvailableInternetConnection(type: String?, taskCode: Int) {
        binding.considerations.removeAllViews()
        hideSkeletonScreen()
        noInternetView!!.setVisibility(true)
        binding.toolBar.textTitle.text = getString(R.string.title_data_services)
    }

    override fun callDeleteCustomerApi() {
        // The loader is shown before the request; the success path hides it again.
        binding.progressLoader.relativeProgress.visibility = View.VISIBLE
        // Without a cached customer no request is sent; a login-required toast is shown and the
        // accounts tab is opened.
        if(customer!=null)
            ApiManager.deleteCustomer(this, customer!!.phone_no)
        else {
            Util.intentCreateToast(this, toast, getString(R.string.login_required), 0)
            Navigator.navigateToMainActivityTabSelected(this, "accounts", false)
        }
    }

    /**
     * Hiding the toolbar also hides its back button, so the acknowledge button in the confirmation
     * layout is the on-screen way back.
     */
    private fun displayAccountDeletionConfirmedLayout() {
        binding.toolBar.root.visibility = View.GONE
        binding.deletionConfirmed.root.visibility = View.VISIBLE
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_account_deletion_confirmed))
    }
}
