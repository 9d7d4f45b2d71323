/*
 * Shows a bottom sheet where the user completes a geocoded address form, picks a Home, Work or
 * Others tag, and submits it through an activity-scoped AddressViewModel. After the view is
 * created, the geocoded heading is drawn once. Each geocode emission rebuilds the field list,
 * resets the outgoing AddressData and expands the sheet. Tag selection is a small string state
 * machine: selectedTag drives updateTagState, which sets three chip states that updateTagsUi turns
 * into styling. Saving runs validateData, then addFormData fills addressData, then onSave chooses
 * between add and update. The addressForm list is shared with the field adapter, and validation
 * writes into it by position.
 */
package com.galtatia.location

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fr.settings.AppSettings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.R
import com.galtatia.address.util.AddressUtils
import com.galtatia.location.Overlay
import com.galtatia.models.customer.Address
import com.galtatia.models.location.AddressField
import com.galtatia.models.location.Geocode
import com.galtatia.util.Util

class AddressBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so it is shared with other
     * screens of the same activity. Any use before that assignment throws.
     */
    private lateinit var addressViewModel: AddressViewModel
    /**
     * The same list instance is handed to AddressFieldAdapter. validateData writes back into it by
     * the index of adapter.getData(), so both must keep the same order and length.
     */
    private lateinit var addressForm: ArrayList<AddressField>
    private lateinit var location_heading: AppCompatTextView
    private lateinit var location_description: AppCompatTextView
    private lateinit var address_fields: RecyclerView
    private lateinit var home_tag: AppCompatTextView
    private lateinit var work_tag: AppCompatTextView
    private lateinit var other_tag: AppCompatTextView
    private lateinit var custom_tag_heading: AppCompatTextView
    private lateinit var custom_tag_error_message: AppCompatTextView
    private lateinit var custom_tag: AppCompatEditText
    private lateinit var save_button: AppCompatTextView
    /**
     * Stays null until drawAddressFields builds it. While it is null, validateData returns false
     * and addFormData returns early, so tapping save does nothing.
     */
    private var adapter: AddressFieldAdapter? = null
    /**
     * Each chip state is one of "intital", "selected" or "disabled". The spelling must match the
     * branches in updateTagsUi exactly, or the chip is left unstyled.
     */
    private var homeState: String = "intital"
    private var workState: String = "intital"
    private var otherState: String = "intital"
    /**
     * Holds "Home", "Work" or "Others". setDefaultTag overwrites it once the saved addresses are
     * known.
     */
    private var selectedTag: String = "Others"
    /**
     * True when a saved address other than the one being edited is typed Home. It blocks saving
     * with that tag and greys out the chip.
     */
    private var isHomeSaved: Boolean = false
    private var isWorkSaved: Boolean = false
    /**
     * The request payload. initAddressData resets its base fields on each geocode emission, and
     * addFormData fills in the lines and tag just before onSave sends it.
     */
    private val addressData: AddressData = AddressData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.address_form, container, false)
        // Views are bound here because the geocode observer and setDefaultTag in onViewCreated
        // both touch them.
        initializeViews(view)
        return view
    }

    private fun initializeViews(view: View) {
        location_heading = view.findViewById(R.id.location_heading)
        location_description = view.findViewById(R.id.location_description)
        address_fields = view.findViewById(R.id.address_fields)
        home_tag = view.findViewById(R.id.home_tag)
        work_tag = view.findViewById(R.id.work_tag)
        other_tag = view.findViewById(R.id.other_tag)
        custom_tag_heading = view.findViewById(R.id.custom_tag_heading)
        custom_tag = view.findViewById(R.id.custom_tag)
        custom_tag_error_message = view.findViewById(R.id.custom_tag_error_message)
        save_button = view.findViewById(R.id.save_button)

        // A tap changes selectedTag, then restyles every chip. setDefaultTag later removes the
        // Home or Work listener when that tag is taken elsewhere.
        home_tag.setOnClickListener {
            selectedTag = "Home"
            updateTagState()
        }

        work_tag.setOnClickListener {
            selectedTag = "Work"
            updateTagState()
        }

        other_tag.setOnClickListener {
            selectedTag = "Others"
            updateTagState()
        }

        // The order matters: addFormData copies trimmed field text, so it must run only after
        // validation has accepted every required field.
        save_button.setOnClickListener {
            if (validateData()) {
                addFormData()
                onSave()
            }
        }
    }

    /**
     * Marks each field valid or invalid in addressForm and refreshes the list. It then checks the
     * tag rules, and returns false if any check failed. It does not stop at the first failure, so
     * every error is shown together.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun validateData(): Boolean {
        var validationChecks: Boolean = true
        if (adapter == null) {
            return false
        }

        // A null data list counts as invalid rather than an empty form.
        val data: ArrayList<AddressField> = adapter!!.getData() ?: return false
        for ((index, addr_data) in data.withIndex()) {
            // A required field that is null or whitespace only, such as "   ", gets valid = false.
            // Its text is not copied back.
            if (!addr_data.isOptional && (addr_data.input_text == null || addr_data.input_text.isBlank())) {
                addressForm[index].valid = false
                validationChecks = false
                continue
            }
            // Copies the accepted text into the shared form list at the same position.
            addressForm[index].valid = true
            addressForm[index].input_text = addr_data.input_text
        }
        // A full refresh lets the adapter redraw every field's error state.
        adapter?.notifyDataSetChanged()

        // Guards against a second Home or Work address even if the tag was preselected, for
        // example while editing.
        if (selectedTag == "Home" && this.isHomeSaved) {
            Util.intentCreateToast(activity, null, "You already have a saved Home address.", Toast.LENGTH_SHORT)
            validationChecks = false
        }
        if (selectedTag == "Work" && this.isWorkSaved) {
            Util.intentCreateToast(activity, null, "You already have a saved Work address.", Toast.LENGTH_SHORT)
            validationChecks = false
        }
        // A custom tag is checked in order: blank, equal to Home, equal to Work, then already used
        // by another saved address. The compare ignores case, so "home " trims to "home" and is
        // rejected.
        if (selectedTag == "Others") {
            val customTag = custom_tag.text.toString().trim()

            var customTagErrorText: String? = null
            // The saved address list is read synchronously on each validation of an Others tag.
            val addresses = AddressUtils.getCustomerAddressesSync(context)

            if (customTag.isBlank()) {
                customTagErrorText = "This field cannot be blank."
            } else if (customTag.equals("Home", ignoreCase = true)) {
                customTagErrorText = "This address can't be tagged as Home."
            } else if (customTag.equals("Work", ignoreCase = true)) {
                customTagErrorText = "This address can't be tagged as Work."
            } else if (addresses.any { it.id != addressViewModel.userAddress?.id && it.tag.equals(customTag, ignoreCase = true) }) {
                customTagErrorText = "You already have a saved address with this tag."
            }

            if (customTagErrorText != null) {
                validationChecks = false
                // A null message clears the error underline and expands the sheet.
                showCustomTagUi(true, customTagErrorText)
            } else {
                showCustomTagUi(true, null)
            }
        }
        return validationChecks
    }

    /**
     * Builds the line map keyed by each field's heading_text. If two fields share a heading, the
     * later value wins.
     */
    private fun addFormData() {
        if (adapter == null) {
            return
        }
        val data: ArrayList<AddressField> = adapter!!.getData() ?: return

        for (addr_data in data) {
            // The safe call skips every put when address_line_hash is null. initAddressData must
            // have run first to create the map.
            addressData.address_line_hash?.put(addr_data.heading_text, addr_data.input_text.trim())
        }

        when {
            // Type codes are Others → 2, Home → 0, and any other tag (Work) → 1. Only Others
            // carries a custom name.
            selectedTag == "Others" -> {
                addressData.address_type = 2
                addressData.address_custom_name = custom_tag.text.toString().trim()
            }
            selectedTag == "Home" -> {
                addressData.address_type = 0
                addressData.address_custom_name = ""
            }
            else -> {
                addressData.address_type = 1
                addressData.address_custom_name = ""
            }
        }

        // polygon_id is set only when an overlay is selected. Otherwise it keeps whatever value it
        // already had.
        addressViewModel.selectedOverlay?.let {
            addressData.polygon_id  = it.id
        }
    }

    /**
     * Marks a request as in flight and fires the submitted event before dispatching. isNewAddress
     * records whether this is an add (no userAddress) or an update of userAddress.id.
     */
    private fun onSave() {

        addressViewModel.addressApiRequest = true
        val userAddress = addressViewModel.userAddress

        addressViewModel.triggerNewAddressInfoSubmittedEvent()

        addressViewModel.isNewAddress = userAddress == null

        if (userAddress == null) {
            addressViewModel.addAddress(addressData)
        } else {
            addressViewModel.updateAddress(userAddress.id, addressData)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window: Window? = dialog?.window
        // Resize mode makes the sheet shrink above the keyboard instead of being covered by it.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Get activity-level AddressViewModel
        addressViewModel = ViewModelProvider(requireActivity()).get(AddressViewModel::class.java)

        // Draws the heading from whatever geocoderAddress already holds. The observer below
        // rebuilds fields, resets addressData and expands the sheet on each geocode value.
        drawGeocodeAddress()
        // observe address details from geocode
        addressViewModel.geocode.observe(viewLifecycleOwner) {
            drawAddressFields()
            initAddressData()
            this.expandBottomSheet()
        }

        // Runs after the views are bound, because it may remove chip listeners and prefill
        // custom_tag.
        setDefaultTag()
    }

    /**
     * Replacing address_line_hash with a new LinkedHashMap drops lines from any earlier geocode
     * and keeps field order. The outlet id falls back to "1" when the preference is unset.
     */
    private fun initAddressData() {
        addressData.accurate = true
        addressData.locality = addressViewModel.locAddress?.formatted_locality
        addressData.outlet_id = AppSettings.getValue(context, "PREF_OUTLET_ID", "1")
        addressData.address_form_name = addressViewModel.geocodeResponse?.address_form_name
        addressData.address_line_hash = LinkedHashMap()
    }

    /**
     * Returns without change when there is no geocoded address. Errors are reported to Crashlytics
     * and not rethrown.
     */
    private fun drawGeocodeAddress() {
        val geocoderAddress: Geocode = addressViewModel.geocoderAddress ?: return
        try {
            val overlay: Overlay? = addressViewModel.selectedOverlay
            // With an overlay, its label is appended in parentheses, e.g. "12 Main St" and "Gate
            // B" give "12 Main St (Gate B)".
            val formatted_address: String? = if (overlay != null) {
                geocoderAddress.formatted_address + " (" + overlay.label + ")"
            } else {
                geocoderAddress.formatted_address
            }
            location_description.text = formatted_address
            // The heading row appears only when the geocode has heading text, and an overlay label
            // takes precedence over it. The pin icon is drawn only when there is no heading.
            if (!geocoderAddress.heading_text.isNullOrEmpty()) {
                location_heading.visibility = View.VISIBLE
                val heading_text: String? = addressViewModel.selectedOverlay?.label ?: geocoderAddress.heading_text
                location_heading.text = heading_text

                // remove location pin
                location_description.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                location_heading.visibility = View.GONE

                // draw location pin
                location_description.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_location_marker, 0, 0, 0
                )
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Returns early when the geocode response has no input form. Otherwise it clears validity and
     * input on every field object, which mutates the objects held by the view model.
     */
    private fun drawAddressFields() {

        addressForm = addressViewModel.geocodeResponse?.address_input_form ?: return
        for (field: AddressField in addressForm) {
            field.valid = true
            field.input_text = ""
        }

        val userAddress: Address? = addressViewModel.userAddress
        // When editing, each stored line whose key equals a field's heading_text fills that
        // field's default_text, not its input_text.
        if (userAddress != null) {
            // prefill the address form with the user address values
            for (address_line_hash in userAddress.address_line_hash) {
                for (address_line in address_line_hash) {
                    for (address_form_field in addressForm) {
                        if (address_form_field.heading_text == address_line.key) {
                            address_form_field.default_text = address_line.value
                        }
                    }
                }
            }
        }

        // showing the address fields
        try {
            // A new adapter is created on every geocode emission, replacing the previous one.
            adapter = AddressFieldAdapter(requireContext(), addressForm)
            address_fields.adapter = adapter
            address_fields.layoutManager = LinearLayoutManager(context)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Works out which tags other saved addresses already use, then chooses the initial tag and
     * restyles.
     */
    private fun setDefaultTag() {
        // set isHomeSaved & isWorkSaved from the other saved addresses
        val userAddress: Address? = addressViewModel.userAddress
        val addressId: Int? = userAddress?.id
        val addressType: String? = userAddress?.address_type
        val addresses: ArrayList<Address> = AddressUtils.getCustomerAddressesSync(context)
        isHomeSaved = false
        isWorkSaved = false
        for (address in addresses) {
            // Skipping the edited address keeps its own Home or Work tag selectable.
            if (addressId != null && address.id == addressId) {
                continue // Skip the current address being edited
            }
            // Saved types are compared as the strings "Home" and "Work", unlike the integer codes
            // written in addFormData.
            if (address.address_type == "Home") {
                isHomeSaved = true
                homeState = "disabled"
                // Removing the listener makes the chip untappable. Its grey look comes from
                // updateTagState.
                home_tag.setOnClickListener(null)
            } else if (address.address_type == "Work") {
                isWorkSaved = true
                workState = "disabled"
                work_tag.setOnClickListener(null)
            }
            // Stops scanning once both tags are known to be taken.
            if (isHomeSaved && isWorkSaved) break
        }

        // Decide which tag is selected
        selectedTag = when (addressType) {
            "Home" -> "Home"
            "Work" -> "Work"
            else -> {
                // default to Others and pre-fill with any existing tag text
                userAddress?.let { custom_tag.setText(it.tag ?: "Others") }
                "Others"
            }
        }

        // New address: default to first free slot
        if (userAddress == null) {
            // A new address defaults to the first free tag. For example, if Home is taken and Work
            // is free, the result is "Work".
            selectedTag = when {
                !isHomeSaved -> "Home"
                !isWorkSaved -> "Work"
                else -> "Others"
            }
        }

        this.updateTagState()
    }

    /**
     * The selected chip becomes "selected". Each other chip becomes "disabled" if taken elsewhere,
     * else "intital". An unrecognized selectedTag leaves the states unchanged but still restyles.
     */
    private fun updateTagState() {
        when (selectedTag) {
            "Home" -> {
                homeState = "selected"
                workState = if (!isWorkSaved) "intital" else "disabled"
                otherState = "intital"
            }
            "Work" -> {
                homeState = if (!isHomeSaved) "intital" else "disabled"
                workState = "selected"
                otherState = "intital"
            }
            "Others" -> {
                homeState = if (!isHomeSaved) "intital" else "disabled"
                workState = if (!isWorkSaved) "intital" else "disabled"
                otherState = "selected"
            }
        }
        updateTagsUi()
    }

    /**
     * Applies colour, background and icon per chip state. A selected Home or Work chip hides the
     * custom tag input. A selected Others chip shows it without an error.
     */
    private fun updateTagsUi() {
        // HOME TAG
        when (this.homeState) {
            "intital" -> {
                home_tag.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.color0c0d0d
                    )
                )
                home_tag.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.rounded_border_e5e6ea
                )
                home_tag.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_home_0c0d0d, 0, 0, 0
                )
            }
            "selected" -> {
                home_tag.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.color1daaaa
                    ),
                )
                home_tag.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.rounded_solid_e8f7f7
                )
                home_tag.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_home_1daaaa, 0, 0, 0
                )
                this.showCustomTagUi(false, null)
            }
            "disabled" -> {
                home_tag.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorffffff
                    ),
                )
                home_tag.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.rounded_solid_cbced5
                )
                home_tag.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_home_ffffff, 0, 0, 0
                )
            }
        }

        // WORK TAG
        when (this.workState) {
            "intital" -> {
                work_tag.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.color0c0d0d
                    )
                )
                work_tag.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.rounded_border_e5e6ea
                )
                work_tag.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_work_0c0d0d, 0, 0, 0
                )
            }
            "selected" -> {
                work_tag.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.color1daaaa
                    ),
                )
                work_tag.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.rounded_solid_e8f7f7
                )
                work_tag.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_work_1daaaa, 0, 0, 0
                )
                this.showCustomTagUi(false, null)
            }
            "disabled" -> {
                work_tag.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorffffff
                    ),
                )
                work_tag.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.rounded_solid_cbced5
                )
                work_tag.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_work_ffffff, 0, 0, 0
                )
            }
        }

        // OTHER TAG
        when (this.otherState) {
            "intital" -> {
                other_tag.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.color0c0d0d
                    )
                )
                other_tag.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.rounded_border_e5e6ea
                )
                other_tag.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_other_0c0d0d, 0, 0, 0
                )
            }
            "selected" -> {
                other_tag.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.color1daaaa
                    ),
                )
                other_tag.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.rounded_solid_e8f7f7
                )
                other_tag.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_other_1daaaa, 0, 0, 0
                )
                this.showCustomTagUi(true, null)
            }
            "disabled" -> {
                other_tag.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorffffff
                    ),
                )
                other_tag.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.rounded_solid_cbced5
                )
                other_tag.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_other_ffffff, 0, 0, 0
                )
            }
        }
    }

    /**
     * Has three modes: hidden; shown with the error text and a red underline; or shown clean,
     * which also expands the sheet.
     */
    private fun showCustomTagUi(show: Boolean, errorMessage: String?) {
        if (!show) {
            custom_tag_heading.visibility = View.GONE
            custom_tag.visibility = View.GONE
            custom_tag_error_message.visibility = View.GONE
        } else if (errorMessage != null) {
            custom_tag_heading.visibility = View.VISIBLE
            custom_tag.visibility = View.VISIBLE
            custom_tag_error_message.visibility = View.VISIBLE
            custom_tag_error_message.text = errorMessage
            custom_tag.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.underline_cf5c63
            )
        } else {
            custom_tag_heading.visibility = View.VISIBLE
            custom_tag.visibility = View.VISIBLE
            // INVISIBLE keeps the error row's space, so the layout does not jump when an error
            // appears later.
            custom_tag_error_message.visibility = View.INVISIBLE
            custom_tag.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.underline_e5e6ea
            )
            this.expandBottomSheet()
        }
    }

    /**
     * Does nothing before the dialog exists. The cast relies on BottomSheetDialogFragment creating
     * a BottomSheetDialog.
     */
    private fun expandBottomSheet() {
        if (this.dialog != null) {
            val bottomSheetDialog: BottomSheetDialog = this.dialog as BottomSheetDialog
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object {
        const val TAG: String = "AddressBottomSheet"
    }
}
