/*
 * Shows the stored customer's name, mobile, email and birthday as locked fields, lets the user
 * unlock name, email or birthday for editing, checks the edits and sends them to the server.
 * onCreate builds the views, wires every click to onClick and fills the fields through
 * defaultConfiguration; an edit button shows the save controls and hides account deletion. Saving
 * runs validate, which sets the change flags and calls editProfile, whose request is answered in
 * onTaskComplete. On success the view model is asked for fresh customer details, and its
 * customerUpdated observer shows a toast and calls defaultConfiguration again, which re-reads the
 * stored customer and locks the form. The customer snapshot and change flags are shared across
 * these steps, and onActivityResult reuses the flags to decide whether to resend.
 */
package com.galtatia.activities

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.fr.settings.AppSettings
import com.fr.view.widget.NoInternetView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galtatia.ProjectActivity
import com.galtatia.R
import com.galtatia.analytics.Events
import com.galtatia.databinding.ActivityPersonalinfoBinding
import com.galtatia.models.customer.Customer
import com.galtatia.models.customer.CustomerInfo
import com.galtatia.models.meta.Meta
import com.galtatia.networkwrapper.OkHttpTask
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.session.SessionHelper
import com.galtatia.util.ApiManager
import com.galtatia.util.Constants
import com.galtatia.util.LogUtils
import com.galtatia.util.Navigator
import com.galtatia.util.SessionUtil
import com.galtatia.util.Util
import com.galtatia.viewmodels.AccountsViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Objects

/**
 * The Hilt entry point annotation lets the viewModels() delegate below be served by Hilt.
 */
@AndroidEntryPoint
class PersonalInfoActivity : ProjectActivity(), View.OnClickListener, OkHttpTaskListener {
    /**
     * Assigned in onCreate by setContentView; every other method dereferences it with !!, so none
     * of them may run before onCreate.
     */
    private var binding: ActivityPersonalinfoBinding? = null
    /**
     * Snapshot parsed from the PREF_USER_DATA preference by defaultConfiguration; it is the
     * baseline for change detection and phone verification, and it picks the branch in account
     * deletion. It is null when nothing usable is stored.
     */
    private var customer: Customer? = null
    /**
     * Holds the last Customer built and sent by editProfile.
     */
    private var customerPut: Customer? = null
    private var noInternetView: NoInternetView? = null
    /**
     * Set only by validate and read by onActivityResult to decide whether the edit must be sent
     * again.
     */
    private var isNameChanged = false
    private var isEmailChanged = false
    private var isBirthdayChanged = false
    private val viewModel: AccountsViewModel by viewModels()
    /**
     * Passed to every Util.intentCreateToast call on this screen.
     */
    private var toast: Toast? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personalinfo)
        // The retry callback hides the offline view and reruns the same three setup steps as
        // onCreate, so the screen is rebuilt from the stored customer.
        noInternetView = NoInternetView(binding!!.layoutNonetwork.root,"true", NoInternetView.INoInternetView {
            noInternetView!!.setVisibility(false)
            initializeViews()
            setEventForViews()
            defaultConfiguration()
        })
        initializeViews()
        setEventForViews()
        defaultConfiguration()
        // The safe call means no observer is attached when customerUpdated is null. On true, the
        // saved toast is shown and the form is reloaded and locked; the progress overlay is hidden
        // for either value.
        viewModel.customerUpdated?.observe(this) { isUpdated: Boolean ->
            if (isUpdated) {
                Util.intentCreateToast(this, toast, getString(R.string.msg_saved_successfully), Toast.LENGTH_SHORT)
                defaultConfiguration()
            }
            binding?.progress!!.relativeProgress.visibility = View.GONE
        }
    }

    /**
     * Each text watcher shows the small label above its field only while the field holds text.
     * Because setText also fires the watchers, the labels follow the values loaded by
     * defaultConfiguration.
     */
    public override fun initializeViews() {
        setUpToolBar()
        binding!!.toolBar.textTitle.text = getString(R.string.title_personal_information)
        Util.setTouchDeligate(binding!!.toolBar.buttonBack, binding!!.toolBar.buttonBack.rootView, 30, 50, 20, 10)
        binding!!.editName.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString() == "") binding!!.textName.visibility = View.GONE else binding!!.textName.visibility = View.VISIBLE
            }

        })
        binding!!.editMobile.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString() == "") binding!!.textMobile.visibility = View.GONE else binding!!.textMobile.visibility = View.VISIBLE
            }

        })
        binding!!.editEmail.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString() == "") binding!!.textEmail.visibility = View.GONE else binding!!.textEmail.visibility = View.VISIBLE
            }

        })
    }

    /**
     * The home button is disabled, so back navigation goes only through the toolbar's own back
     * button handled in onClick.
     */
    private fun setUpToolBar() {
        setSupportActionBar(binding?.toolBar!!.root)
        supportActionBar?.elevation = 8.0f
        supportActionBar?.setHomeButtonEnabled(false)
    }

    public override fun onResume() {
        super.onResume()
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_personal_information))
    }

    /**
     * Resets the screen to read-only mode: save controls are hidden and delete is shown even when
     * no customer can be parsed. In that case the fields keep their current text and enabled
     * state.
     */
    private fun defaultConfiguration() {
        customer = Gson().fromJson(AppSettings.getValue(this,"PREF_USER_DATA", ""), Customer::class.java)
        binding!!.toolBar.textSave.visibility = View.GONE
        binding!!.buttonSave.visibility = View.GONE
        binding!!.deleteAccountButton.visibility = View.VISIBLE
        if (customer != null) {
            // Null values are written as empty text so the watchers hide the matching labels.
            binding!!.editName.setText(if (customer!!.name != null) customer!!.name else "")
            binding!!.editMobile.setText(if (customer!!.phone_no != null) customer!!.phone_no else "")
            binding!!.editEmail.setText(if (customer!!.email != null) customer!!.email else "")
            binding!!.editBirthday.setText(if (customer!!.customer_info?.birthday != null) customer!!.customer_info?.birthday else "")
            // All four fields are locked. No edit button is wired for mobile, so the mobile field
            // stays read-only for the whole screen.
            binding!!.editName.isEnabled = false
            binding!!.editMobile.isEnabled = false
            binding!!.editEmail.isEnabled = false
            binding!!.editBirthday.isEnabled = false
        }
    }

    public override fun setEventForViews() {
        binding!!.toolBar.buttonBack.setOnClickListener(this)
        binding!!.buttonEditName.setOnClickListener(this)
        binding!!.toolBar.textSave.setOnClickListener(this)
        binding!!.buttonSave.setOnClickListener(this)
        binding!!.buttonEditEmail.setOnClickListener(this)
        binding!!.buttonEditBirthday.setOnClickListener(this)
        binding!!.deleteAccountButton.setOnClickListener(this)
    }

    /**
     * Every registered control reports here. The edit branches switch into edit mode, and both
     * save controls lead to validate.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_back -> onBackPressed()
            R.id.text_save, R.id.button_save -> validate()
            // Edit mode: both save controls are shown, deletion is hidden, and the field is
            // enabled with the cursor at its end before the keyboard is requested. A null text
            // length falls back to position 0.
            R.id.button_edit_email -> {
                binding!!.toolBar.textSave.visibility = View.VISIBLE
                binding!!.buttonSave.visibility = View.VISIBLE
                binding!!.deleteAccountButton.visibility = View.GONE
                binding!!.editEmail.isEnabled = true
                binding!!.editEmail.requestFocus()
                binding!!.editEmail.setSelection(binding!!.editEmail.text?.length?:0)
                showSoftInput(binding!!.editEmail)
            }
            R.id.button_edit_name -> {
                binding!!.toolBar.textSave.visibility = View.VISIBLE
                binding!!.buttonSave.visibility = View.VISIBLE
                binding!!.deleteAccountButton.visibility = View.GONE
                binding!!.editName.isEnabled = true
                binding!!.editName.requestFocus()
                binding!!.editName.setSelection(binding!!.editName.text?.length?:0)
                showSoftInput(binding!!.editName)
            }
            // The picker is seeded with 2000, month index 0 and day 1, which is 1 January 2000
            // because Calendar months count from 0. If the field holds text that parses as
            // yyyy-MM-dd, that date is used instead. A parse failure is sent to Crashlytics and
            // the defaults are kept.
            R.id.button_edit_birthday->{
                var mYear = 2000
                var mMonth = 0
                var mDay = 1
                if (binding!!.editBirthday.text.toString().length > 0) {
                    val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    try {
                        val date = sdf.parse(binding!!.editBirthday.text.toString())
                        val cal = Calendar.getInstance()
                        cal.time = Objects.requireNonNull(date)
                        mYear = cal[Calendar.YEAR]
                        mMonth = cal[Calendar.MONTH]
                        mDay = cal[Calendar.DAY_OF_MONTH]
                    } catch (e: ParseException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                // The birthday field itself is never enabled, so this callback is the only way to
                // change it. It builds yyyy-MM-dd with month and day padded to two digits: month
                // index 2 becomes 3 and then "03", and day 15 stays "15", giving for example
                // 2001-03-15.
                val datePickerDialog = DatePickerDialog(this, R.style.DatePickerStyle,
                        { datePicker, i, i1, i2 ->
                            val date = datePicker.year.toString() + "-" + (if (datePicker.month + 1 > 9) datePicker.month + 1 else "0" + (datePicker.month + 1)) + "-" + if (datePicker.dayOfMonth > 9) datePicker.dayOfMonth else "0" + datePicker.dayOfMonth
                            binding!!.editBirthday.setText(date)
                        }, mYear, mMonth, mDay)
                // Users must be at least three years old
                val calendar = Calendar.getInstance()
                // Subtracting three from the current year makes the latest selectable day today's
                // month and day three years back.
                calendar.set(Calendar.YEAR, calendar[Calendar.YEAR] - 3)
                datePickerDialog.datePicker.maxDate = calendar.timeInMillis
                datePickerDialog.show()
                // The save controls appear as soon as the picker opens, even if it is then
                // dismissed without a choice.
                binding!!.buttonSave.visibility = View.VISIBLE
                binding!!.toolBar.textSave.visibility = View.VISIBLE
                binding!!.deleteAccountButton.visibility = View.GONE
            }
            // With a stored customer, the event is logged with its phone and email and the
            // deletion screen opens. Without one, the event is logged with nulls, a login toast is
            // shown and the app moves to the main screen's accounts tab.
            R.id.delete_account_button->{
                if (customer!=null) {
                    Events.accountDeletion(R.string.initiate_account_deletion, customer!!.phone_no, customer!!.email)
                    Navigator.deleteAccountActivity(this)
                }else{
                    Events.accountDeletion(R.string.initiate_account_deletion, null, null)
                    Util.intentCreateToast(this, toast, getString(R.string.login_required), Toast.LENGTH_SHORT)
                    Navigator.navigateToMainActivityTabSelected(this, "accounts", false)
                }
            }
            else -> {}
        }
    }

    /**
     * The checks run in order and the first failure shows a toast and stops: the name must not be
     * empty, the email must pass Util.isValidEmail, and the birthday may be empty but otherwise
     * must pass Util.isValidDate. The mobile number is not checked. Only when every check passes
     * are the change flags set and the request sent.
     */
    private fun validate() {
        if (binding!!.editName.text.toString().length == 0) {
            Util.intentCreateToast(this, toast, getString(R.string.msg_warning_name), Toast.LENGTH_LONG)
        } else if (!Util.isValidEmail(binding!!.editEmail.text.toString())) {
            Util.intentCreateToast(this, toast, getString(R.string.msg_warning_email_id), Toast.LENGTH_SHORT)
        } else if (binding!!.editBirthday.text.toString().length > 0 &&
                !Util.isValidDate(binding!!.editBirthday.text.toString())) {
                    Util.intentCreateToast(this, toast, "Enter a valid Birthday", Toast.LENGTH_SHORT)
        } else {
            // When the stored value is null, any non-empty text counts as a change; otherwise the
            // stored and typed strings are compared exactly.
            isNameChanged = if (customer?.name == null && binding!!.editName.text.toString().length > 0) true else customer?.name != binding!!.editName.text.toString()
            isEmailChanged = if (customer?.email == null && binding!!.editEmail.text.toString().length > 0) true else customer?.email != binding!!.editEmail.text.toString()
            // An empty field with no stored birthday is no change. A stored birthday is compared
            // ignoring case.
            isBirthdayChanged = if(customer?.customer_info?.birthday==null){
                binding!!.editBirthday.text.toString().length>0
            }else{
                !customer!!.customer_info!!.birthday.equals(binding!!.editBirthday.text.toString(), ignoreCase = true)
            }
            editProfile()
        }
    }

    /**
     * Hides the keyboard and shows progress, then sends a fresh Customer built from the current
     * text of all three fields. customer_info is attached only when the birthday changed, so an
     * unchanged birthday is left out of the request.
     */
    private fun editProfile() {
        hideSoftInput()
        binding!!.progress.relativeProgress.visibility = View.VISIBLE
        // This local shadows the field, which is why the stored baseline is reached through
        // this.customer.
        val customer = Customer()
        customer.email = binding!!.editEmail.text.toString()
        customer.name = binding!!.editName.text.toString()
        customer.phone_no = binding!!.editMobile.text.toString()
        // True only when the typed mobile equals the stored one. With no stored customer the
        // comparison is against null and gives false.
        customer.isVerified_phone = this.customer?.phone_no == binding!!.editMobile.text.toString()
        if (isBirthdayChanged){
            val customerInfo = CustomerInfo()
            customerInfo.birthday = binding!!.editBirthday.text.toString()
            customer.customer_info = customerInfo
        }
        customerPut = customer
        // The response is handled in onTaskComplete under ApiManager.ASYNC_EDIT_BIRTHDAY.
        ApiManager.putCustomerBirthday(this, customer)
    }

    /**
     * An OK result resends the current form contents if validate marked any field as changed. Any
     * other outcome restores the stored values and locked state.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (isNameChanged|| isEmailChanged|| isBirthdayChanged) {
                editProfile()
            } else {
                defaultConfiguration()
            }
        }else{
            defaultConfiguration()
        }
    }

    /**
     * The progress overlay is dropped, the offline view covers the screen and the title changes.
     * The offline view's retry callback set up in onCreate rebuilds the screen. Only the edit
     * task's result is logged.
     */
    override fun noAvailableInternetConnection(result: String, taskCode: Int) {
        binding!!.progress.relativeProgress.visibility = View.GONE
        noInternetView!!.setVisibility(true)
        binding!!.toolBar.textTitle.text = getString(R.string.title_data_services)
        if (taskCode == ApiManager.ASYNC_EDIT_BIRTHDAY) LogUtils.verbose(TAG, result)
    }

    /**
     * Progress is hidden first. Code 498 refreshes the token on a new thread, because the refresh
     * call runs there rather than on the UI thread, and then restarts the same task with the new
     * headers. For the edit task, a meta block that is not an error leads to a customer details
     * fetch using customer_token, or an empty token when the response has none. Progress is shown
     * again until the customerUpdated observer hides it.
     */
    override fun onTaskComplete(ref: OkHttpTask, result: String, taskCode: Int, httpStatusCode: String) {
        binding!!.progress.relativeProgress.visibility = View.GONE
        when (taskCode) {
            // Session expired: refresh the token and retry the request
            498 -> {
                Thread{
                    SessionUtil.getRefreshAuthToken(this@PersonalInfoActivity)
                    ref.restartTask(SessionUtil.getHeaders(this@PersonalInfoActivity))
                }.start()
            }
            ApiManager.ASYNC_EDIT_BIRTHDAY -> try {
                val jsonObject = JsonParser.parseString(result).asJsonObject
                val gson = Gson()
                val meta = gson.fromJson(jsonObject.getAsJsonObject("meta"), Meta::class.java)
                if (meta != null && !meta.isError()) {
                    var customerToken = ""
                    if (jsonObject.has("customer_token")) {
                        customerToken = jsonObject.get("customer_token").asString
                    }
                    viewModel.getCustomerDetails(SessionHelper.getSessionToken(), customerToken);
                    binding!!.progress.relativeProgress.visibility = View.VISIBLE
                } else {
                    // An error meta shows the server's message. A missing meta, or any exception
                    // while parsing, shows the generic toast, and exceptions are also sent to
                    // Crashlytics.
                    if (meta != null)
                        Util.intentCreateToast(this, toast, meta.message, Toast.LENGTH_SHORT)
                    else
                        Util.intentCreateToast(this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT)
                }
            } catch (e: Exception) {
                Util.intentCreateToast(this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
    /**
     * Asks for the keyboard on the given field without forcing it, so the system may decline.
     */
    private fun showSoftInput(text: EditText) {
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Closes the keyboard through the focused view's window token and does nothing when no view
     * has focus or the token is null.
     */
    private fun hideSoftInput() {
        val view = currentFocus
        if (view != null) {
            val token = view.windowToken
            if (token != null) {
                val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    companion object {
        /**
         * Log tag passed to LogUtils.verbose in noAvailableInternetConnection.
         */
        private val TAG = LogUtils.makeLogTag(PersonalInfoActivity::class.java.simpleName)
    }
}
