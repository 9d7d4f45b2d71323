/*
 * Lets the user choose a preorder delivery time from the first two days of slots, or choose
 * deliver now, and stores that choice in Constants.preorder_time before going back. Each non-null
 * cart emission from CartViewModel re-reads the slots from OutletTimingsRepository, rebuilds the
 * two expandable lists with PreorderSlotsAdapter and marks the stored selection again. Adapter
 * callbacks update selectedSlot, the save button checks it and writes it out, and
 * toggleDeliverySlots uses openList so that at most one list is expanded. The activity also
 * observes the post-cart API status to route the user onward, and handles OkHttpTask callbacks for
 * auth-token expiry and lost connectivity.
 */
package com.galtatia.activities

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.fr.view.widget.NoInternetView
import com.galtatia.R
import com.galtatia.adapters.PreorderSlotsAdapter
import com.galtatia.analytics.Events
import com.galtatia.cart.CartOpMode
import com.galtatia.cart.CartViewModel
import com.galtatia.cart.Failure
import com.galtatia.cart.Result
import com.galtatia.databinding.ActivityPreorderBinding
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.networkwrapper.OkHttpTask
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletTimings.OutletTimingsRepository
import com.galtatia.util.Constants
import com.galtatia.util.Constants.BUTTON_CLICK_EVENT
import com.galtatia.util.Constants.CURRENT_SCREEN
import com.galtatia.util.Constants.CUSTOM_SCREEN_EVENT
import com.galtatia.util.Constants.PREVIOUS_SCREEN
import com.galtatia.util.Navigator
import com.galtatia.util.OutletUtils
import com.galtatia.util.SessionUtil
import com.galtatia.util.Util
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Serves as both adapter listener and click listener for its own views, so every slot pick and
 * every button press comes back into this class.
 */
@AndroidEntryPoint
class PreOrderActivity : Hilt_PreOrderActivity(), PreorderSlotsAdapter.PreorderTimeRecycleAdapterListener, View.OnClickListener, OkHttpTaskListener {
    /**
     * Null means no slot is picked, which counts as deliver now when that row is visible and
     * ticked. The value is seeded from Constants.preorder_time and only written back there on
     * save.
     */
    private var selectedSlot: Calendar? = null
    /**
     * Maps each day to its slot times. Only the first two entries are shown, in the map's
     * iteration order.
     */
    private var slots: Map<Calendar, List<Calendar>> = HashMap()
    /**
     * Adapter for the first day's list. It is replaced each time setUpPreorderSlots runs, and
     * stays null until the first cart emission.
     */
    private var adapterStartDate: PreorderSlotsAdapter? = null
    private var adapterEndDate: PreorderSlotsAdapter? = null
    /**
     * Screen label that is sent with the save-button click analytics.
     */
    private val previousScreen = "New Cart Screen"

    private lateinit var binding: ActivityPreorderBinding
    private var noInternetView: NoInternetView? = null
    private var cartViewModel: CartViewModel? = null
    private var deliverNowMessage: String? = null

    /**
     * Set only by onBackClick, so onPause can tell a back or save exit apart from any other pause.
     */
    private var isNavigationUsed: Boolean = false

    /**
     * The list that is currently expanded. NO_DAY means both lists are collapsed.
     */
    private var openList = DayType.NO_DAY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preorder)

        cartViewModel = ViewModelProvider(this).get(CartViewModel::class.java)

        // Read before defaultConfigurations, because that method copies this text into the
        // deliver-now row.
        deliverNowMessage = intent.getStringExtra("deliver_now_message")
        defaultConfigurations()
        setEventForViews()
        attachCartObservers()

        // The retry action puts back the title that noInternetView swapped out, then hides the
        // overlay.
        noInternetView = NoInternetView(findViewById(R.id.layout_nonetwork), "true") {
            binding.toolBar.textTitle.text = getString(R.string.title_preorder_slots)
            noInternetView?.setVisibility(false)
        }

        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    /**
     * Observers are registered after defaultConfigurations has seeded selectedSlot, because
     * setSelectedSlot reads it on every cart emission.
     */
    private fun attachCartObservers() {
        cartViewModel?.cartItemsLiveData?.observe(this) {
            it ?: return@observe
            // Slots are re-read on every emission, so the lists are rebuilt and the selection is
            // re-applied each time.
            slots = OutletTimingsRepository.getPreorderSlots()
            setUpPreorderSlots()
            setSelectedSlot()
        }

        cartViewModel?.postCartApiStatus?.observe(this) {
            // Hidden before the null check, so the null reset further down also clears the
            // spinner.
            binding.progress.relativeProgress.visibility = View.GONE

            it ?: return@observe
            if (it is Result) {
                // A Result with no message routes by account state. Without a customer or session
                // the user goes to login, with a blank email to account details, and otherwise to
                // the address screen. Only that last branch finishes this activity.
                if (it.message == null) {
                    val customer = Util.getCustomer(this)
                    if (customer == null || !SessionUtil.isUserLoggedIn(this)) {
                        Navigator.loginActivity(this)
                    } else if (customer.email == null || customer.email!!.isBlank()) {
                        Navigator.accountDetailsActivity(this)
                    } else {
                        Navigator.addressActivity(this)
                        finish()
                    }
                } else {
                    showAlertDialog(it.message)
                }
            } else if (it is Failure) {
                // The mode picks a toast or a dialog. Any other mode shows nothing.
                if (it.mode == CartOpMode.TOAST) {
                    Util.intentCreateToast(this, null, it.message, 0)
                } else if (it.mode == CartOpMode.DIALOG) {
                    showAlertDialog(it.message)
                }
            }
            // Clearing the value keeps a re-attached observer from handling the same status again,
            // since LiveData redelivers its last value. The null this sets takes the early return
            // above.
            cartViewModel?.postCartApiStatus?.value = null
        }
    }

    private fun setUpToolBar() {
        setSupportActionBar(binding.toolBar.root)
        supportActionBar?.elevation = 8f
        supportActionBar?.setHomeButtonEnabled(false)
    }

    /**
     * A null slot ticks deliver now, clears both lists and toggles the first day. Otherwise the
     * slot is matched by timeInMillis, first in day one and then in day two. On a match, only that
     * list is marked and toggled. With no match the checkbox is just unticked.
     */
    private fun setSelectedSlot() {
        if (selectedSlot == null) {
            binding.buttonCheckbox.isChecked = true
            adapterStartDate?.setSelected(-1)
            adapterEndDate?.setSelected(-1)

            toggleDeliverySlots(DayType.FIRST_DAY)
        } else {
            binding.buttonCheckbox.isChecked = false
            // Copied to a list so the two days can be reached by index 0 and 1.
            val startSlots = ArrayList(slots.entries)

            if (startSlots.isNotEmpty()) {
                val firstDaySlots = startSlots[0].value
                for (index in firstDaySlots.indices) {
                    val slot = firstDaySlots[index]
                    if (selectedSlot != null && slot.timeInMillis == selectedSlot?.timeInMillis ?: null) {
                        adapterStartDate?.setSelected(index)
                        adapterEndDate?.setSelected(-1)
                        toggleDeliverySlots(DayType.FIRST_DAY)
                        return
                    }
                }
            }

            if (startSlots.size > 1) {
                val lastDaySlots = startSlots[1].value
                for (index in lastDaySlots.indices) {
                    val slot = lastDaySlots[index]
                    if (selectedSlot != null && slot.timeInMillis == selectedSlot?.timeInMillis ?: null) {
                        adapterStartDate?.setSelected(-1)
                        adapterEndDate?.setSelected(index)

                        toggleDeliverySlots(DayType.LAST_DAY)
                        return
                    }
                }
            }
        }
    }

    override fun defaultConfigurations() {
        setUpToolBar()

        // Each state array is paired by position with a color. An unchecked box, shown by the
        // negated attribute, is tinted dark gray and a checked box is red.
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        val colors = intArrayOf(Color.DKGRAY, ContextCompat.getColor(this, R.color.color_red_new))

        val myList = ColorStateList(states, colors)
        CompoundButtonCompat.setButtonTintList(binding.buttonCheckbox, myList)

        ViewCompat.setNestedScrollingEnabled(binding.listViewsStart, false)
        ViewCompat.setNestedScrollingEnabled(binding.listViewsEnd, false)
        binding.toolBar.textTitle.text = getString(R.string.title_preorder_slots)

        // Restores the slot saved on an earlier visit, since the save button writes to this same
        // shared field.
        selectedSlot = Constants.preorder_time
        // The deliver-now row is shown only while the outlet timings report open. When it is
        // hidden, onClick refuses to save a null slot.
        if (OutletTimingsRepository.getAppBrandOutletTimings()?.open == true) {
            if (deliverNowMessage != null) {
                binding.textDeliverNow.text = deliverNowMessage
            }
        } else {
            binding.layoutDeliverNow.visibility = View.GONE
        }
    }

    override fun setEventForViews() {
        binding.layoutDateStart.setOnClickListener(this)
        binding.layoutDateEnd.setOnClickListener(this)
        binding.linearDeliverNow.setOnClickListener(this)
        binding.toolBar.buttonBack.setOnClickListener(this)
        binding.buttonDeliver.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        Util.behaviourAnalytics(firebaseAnalytics, CUSTOM_SCREEN_EVENT, PREVIOUS_SCREEN, getString(R.string.title_preorder_slots))
    }

    /**
     * Starts enabled. onBackClick disables it before dispatching, so the dispatcher falls through
     * to the default back handling instead of calling this callback again.
     */
    var onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackClick()
        }
    }

    private fun onBackClick() {
        isNavigationUsed = true
        onBackPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Always uses English month and weekday names, whatever the device locale. For example, a
     * calendar set to 5 March on a Tuesday gives "5 March, Tuesday".
     */
    private fun formatDate(calendar: Calendar): String {
        return calendar[Calendar.DAY_OF_MONTH].toString() + " " + SimpleDateFormat("MMMM", Locale.ENGLISH).format(calendar.time) + ", " + SimpleDateFormat("EEEE", Locale.ENGLISH).format(calendar.time)
    }

    /**
     * With no slots, both sections are hidden but still get empty adapters, so later setSelected
     * calls have something to act on. Otherwise the first entry fills the start list, and a second
     * entry, if there is one, fills the end list.
     */
    private fun setUpPreorderSlots() {
        if (slots.isEmpty()) {
            binding.linearDateStart.visibility = View.GONE
            adapterStartDate = PreorderSlotsAdapter(this, ArrayList(), this)
            binding.listViewsStart.adapter = adapterStartDate

            binding.layoutDateEnd.visibility = View.GONE
            adapterEndDate = PreorderSlotsAdapter(this, ArrayList(), this)
            binding.listViewsEnd.adapter = adapterEndDate
        } else {
            binding.linearDateStart.visibility = View.VISIBLE
            // A single iterator is shared, so the second next() call returns the second day. This
            // call is only reached when the map is non-empty.
            val entryIterator = slots.entries.iterator()

            binding.listViewsStart.layoutManager = LinearLayoutManager(this)
            binding.listViewsStart.itemAnimator = DefaultItemAnimator()
            entryIterator.next().let {
                val date = it.key
                // This local shadows the slots field and holds only this day's times.
                val slots = it.value
                adapterStartDate = PreorderSlotsAdapter(this, slots, this)
                binding.listViewsStart.adapter = adapterStartDate
                binding.textDateStart.text = getString(R.string.deliver_on, formatDate(date))
            }

            if (slots.size > 1) {
                binding.layoutDateEnd.visibility = View.VISIBLE
                binding.listViewsEnd.layoutManager = LinearLayoutManager(this)
                binding.listViewsEnd.itemAnimator = DefaultItemAnimator()
                entryIterator.next().let {
                    val date = it.key
                    val slots = it.value
                    adapterEndDate = PreorderSlotsAdapter(this, slots, this)
                    binding.listViewsEnd.adapter = adapterEndDate
                    binding.textDateEnd.text = getString(R.string.deliver_on, formatDate(date))
                }
            } else {
                binding.layoutDateEnd.visibility = View.GONE
                adapterEndDate = PreorderSlotsAdapter(this, ArrayList(), this)
                binding.listViewsEnd.adapter = adapterEndDate
            }
        }
        // Fires on every setup, including when there are no slots.
        cartViewModel?.triggerInitiatePreorderSlotsEvent()
    }

    /**
     * Passing the list that is already open collapses it and sets openList to NO_DAY. Passing the
     * other day expands that list and collapses the first. For example, with FIRST_DAY open,
     * toggle(LAST_DAY) hides the start list and shows the end list, while toggle(FIRST_DAY) closes
     * both.
     */
    private fun toggleDeliverySlots(openList: DayType) {
        if (this.openList == openList) {
            when (openList) {
                DayType.FIRST_DAY -> {
                    binding.listViewsStart.visibility = View.GONE
                    binding.imageStartArrow.setImageResource(R.drawable.ic_arrow_upside_white)
                    // The separator under the start header is shown only while the start list is
                    // collapsed.
                    binding.viewSeparatorStartTime.visibility = View.VISIBLE
                }
                DayType.LAST_DAY -> {
                    binding.listViewsEnd.visibility = View.GONE
                    binding.imageEndArrow.setImageResource(R.drawable.ic_arrow_upside_white)
                }
                else -> {}
            }
            this.openList = DayType.NO_DAY
        } else {
            when (openList) {
                DayType.FIRST_DAY -> {
                    binding.listViewsStart.visibility = View.VISIBLE
                    binding.imageStartArrow.setImageResource(R.drawable.ic_arrow_downside_white)
                    binding.viewSeparatorStartTime.visibility = View.GONE
                    binding.listViewsEnd.visibility = View.GONE
                    binding.imageEndArrow.setImageResource(R.drawable.ic_arrow_upside_white)
                }
                DayType.LAST_DAY -> {
                    binding.listViewsStart.visibility = View.GONE
                    binding.imageStartArrow.setImageResource(R.drawable.ic_arrow_upside_white)
                    binding.viewSeparatorStartTime.visibility = View.VISIBLE
                    binding.listViewsEnd.visibility = View.VISIBLE
                    binding.imageEndArrow.setImageResource(R.drawable.ic_arrow_downside_white)
                }
                else -> {}
            }
            this.openList = openList
        }
    }

    /**
     * Adapter callback, and the slot passed in may be null. It unticks deliver now but writes
     * nothing to Constants until the user saves.
     */
    override fun onTimeChoose(selectedSlot: Calendar?) {
        this.selectedSlot = selectedSlot
        binding.buttonCheckbox.isChecked = false
        cartViewModel?.triggerPreorderSlotSelectedEvent()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Choosing deliver now clears the selection in both lists, so a save stores null.
            R.id.linear_deliver_now -> {
                binding.buttonCheckbox.isChecked = true
                selectedSlot = null
                adapterStartDate?.setSelected(-1)
                adapterEndDate?.setSelected(-1)
            }
            R.id.layout_date_start -> {
                toggleDeliverySlots(DayType.FIRST_DAY)
            }
            R.id.layout_date_end -> {
                toggleDeliverySlots(DayType.LAST_DAY)
            }
            R.id.button_back -> {
                onBackClick()
            }
            R.id.button_deliver -> {
                Util.customClickEventsAnalytics(
                    firebaseAnalytics,
                    BUTTON_CLICK_EVENT,
                    previousScreen,
                    CURRENT_SCREEN,
                    getString(R.string.save_slot_timing),
                    getString(R.string.save_slot_button),
                    -1,
                    WeakReference(view.context)
                )
                // Formatted in the device locale for the event only. When no slot is picked, the
                // string "null" is sent instead.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                Events.genericEvent(
                    "selected_delivery_slot",
                    hashMapOf("current_screen" to Constants.CURRENT_SCREEN,
                        "slot_selected" to (selectedSlot?.time?.let { simpleDateFormat.format(it) } ?: "null")),
                )
                // Saving is blocked when there is no slot and deliver now is unticked or hidden. A
                // null slot with the visible box ticked is saved as null, which means deliver now.
                if (selectedSlot == null) {
                    if (!binding.buttonCheckbox.isChecked || binding.layoutDeliverNow.visibility != View.VISIBLE) {
                        Util.intentCreateToast(this, null, getString(R.string.msg_no_preorder_slot), 0)
                        return
                    }
                }
                // Written before leaving through onBackClick. That sets isNavigationUsed, so
                // onPause does not ask home to refresh.
                Constants.preorder_time = selectedSlot
                onBackClick()
            }
        }
    }

    enum class DayType {
        NO_DAY, FIRST_DAY, LAST_DAY
    }

    override fun onPause() {
        // Any pause not started by onBackClick, including a move to the login or address screens,
        // marks home for a refresh.
        if (!isNavigationUsed) OutletUtils.setShouldRefreshHome(true)
        super.onPause()
    }

    /**
     * Only code 498 is acted on, and the result body is ignored. The spinner is hidden for every
     * code.
     */
    override fun onTaskComplete(ref: OkHttpTask, result: String, code: Int, httpStatusCode: String) {
        binding.progress.relativeProgress.visibility = View.GONE

        // Refresh the auth token and retry the request off the main thread
        if (code == 498) {
            // The token is refreshed before the headers are read, so the restarted task carries
            // the new token.
            Thread {
                SessionUtil.getRefreshAuthToken(this)
                ref.restartTask(SessionUtil.getHeaders(this))
            }.start()
        }
    }

    /**
     * Shows the overlay, makes the save button clickable again and switches the title. The
     * overlay's retry action restores the title.
     */
    override fun noAvailableInternetConnection(result: String, caller: Int) {
        binding.progress.relativeProgress.visibility = View.GONE
        noInternetView?.setVisibility(true)
        binding.buttonDeliver.isClickable = true
        binding.toolBar.textTitle.text = getString(R.string.title_data_services)
    }

    /**
     * The message is shown as the dialog title, with a single OK button.
     */
    private fun showAlertDialog(message: String?) {
        AlertDialogBox.Builder()
            .setTitle(message)
            .setTextPositiveAction(getString(R.string.ok_button))
            .setTitleTextFont("Regular")
            .setPositiveActionButtonFont("Bold")
            .buildDialog(this)
    }
}
