/*
 * Shows a scrollable list of payment methods, where each row holds a nested list of that method's
 * options plus an optional action button below it. Binding picks the nested layout and the action
 * from the method's code: saved cards, a five-column bank grid, or a plain vertical list. Clicks
 * in the nested adapters pass straight through this class to the PaymentOptionSelectListener.
 * Clicks on a row's action button record an analytics event and then open a bank list, a
 * saved-card screen, an add-card fragment or the add callback. The hosting context must be an
 * Activity, and the card path needs a PaymentInfoActivity.
 */
package com.galtatia.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.commit
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fr.settings.AppSettings
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.models.payment.PaymentMethod
import com.galtatia.models.payment.PaymentMethodType
import com.galtatia.models.payment.PaymentOption
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Implements the three nested adapters' click interfaces so that every option or card click inside
 * a row reaches the single outer listener; cardList is shared with each saved-card row.
 */
class PaymentViewAdapter(
    private val context: Context,
    private var paymentMethods: ArrayList<PaymentMethod>,
    private var cardList: ArrayList<PaymentMethodType>,
    private val addSodexoOption: PaymentOption?,
    private val listener: PaymentOptionSelectListener
) :
    RecyclerView.Adapter<PaymentViewAdapter.ViewHolder>(),
    PaymentOptionAdapter.OnPaymentOptionClickListener,
    NetBankingOptionAdapter.OnNetBankingOptionClickListener,
    SavedCardOptionAdapter.OnCardOptionClickListener {


    /**
     * Sets the column count of the net banking grid and also the limit above which the "View All
     * Banks" action is shown.
     */
    val GRID_SPAN_COUNT = 5
    /**
     * Request code for the bank list activity; its result arrives in the hosting Activity, not in
     * this adapter.
     */
    val REQ_ALL_BANK_LIST = 101

    /**
     * Both screen names are passed to every click analytics event raised by the action buttons.
     */
    val currentScreen: String = "New Payment Screen"
    val previousScreen: String = "New Cart Screen"

    /**
     * Gives the nested list a fresh grid manager and adapter on every bind, so a recycled row
     * never keeps the previous method's options.
     */
    private fun setNetBankingRecycler(
        view: RecyclerView,
        paymentMethod: PaymentMethod
    ) {
        view.apply {
            layoutManager = GridLayoutManager(context, GRID_SPAN_COUNT)
            adapter =
                NetBankingOptionAdapter(
                    context,
                    paymentMethod,
                    this@PaymentViewAdapter
                )
        }
    }

    private fun setPaymentOptionRecycler(
        view: RecyclerView,
        paymentMethod: PaymentMethod
    ) {
        view.apply {
            layoutManager = LinearLayoutManager(context)
            adapter =
                PaymentOptionAdapter(
                    context,
                    paymentMethod,
                    this@PaymentViewAdapter
                )
        }
    }

    /**
     * Passes the adapter's current cardList, so rows bound after updateData show the new cards.
     */
    private fun setSavedCardRecycler(
        view: RecyclerView,
        paymentMethod: PaymentMethod
    ) {
        view.apply {
            layoutManager = LinearLayoutManager(context)
            adapter =
                SavedCardOptionAdapter(
                    context,
                    paymentMethod,
                    cardList,
                    this@PaymentViewAdapter
                )
        }
    }


    override fun getItemCount(): Int {
        return paymentMethods.size
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // Position comes straight from the RecyclerView, so it is always within paymentMethods.
        val currentMethod = paymentMethods[position]

        // The code is already lowercased, and each contains check also ignores case, so "FOOD101"
        // still matches a lowercased code.
        val code_switch = currentMethod.code.lowercase(Locale.getDefault())

        holder.payment_method_name.text = currentMethod.label

        // Order matters: a code containing both "card" and "netbank" is bound as a card row. Every
        // branch sets the action's visibility because holders are recycled and would otherwise
        // keep the last row's state.
        when {
            code_switch.contains("card", true) -> {

                holder.additional_action.visibility = View.VISIBLE
                holder.action_icon.setBackgroundResource(R.drawable.ic_plus)

                // The label changes with the saved cards: with any card saved it offers
                // add/remove, with none it offers add.
                if (cardList.size > 0)
                    holder.action_text.text = "Add/Remove Card"
                else
                    holder.action_text.text = "Add New Card"

                setSavedCardRecycler(
                    holder.payment_option_recycler,
                    currentMethod
                )
            }
            code_switch.contains("netbank", true) -> {
                // For example, 7 banks with a span of 5 shows "View All Banks", while 5 or fewer
                // hide it because the grid already shows them all.
                if (currentMethod.payment_options.size > GRID_SPAN_COUNT) {
                    holder.additional_action.visibility = View.VISIBLE
                    holder.action_icon.setBackgroundResource(R.drawable.ic_arrow_forward_white)
                    holder.action_text.text = "View All Banks"
                } else {
                    holder.additional_action.visibility = View.GONE
                }

                setNetBankingRecycler(
                    holder.payment_option_recycler,
                    currentMethod
                )
            }

            // The add action appears only when an add option was supplied to the constructor; the
            // options themselves still use the plain vertical list.
            code_switch.contains("FOOD101", true) -> {
                if (addSodexoOption != null) {
                    holder.additional_action.visibility = View.VISIBLE
                    holder.action_icon.setBackgroundResource(R.drawable.ic_plus)
                    holder.action_text.text = "Add New Card"
                } else {
                    holder.additional_action.visibility = View.GONE
                }

                setPaymentOptionRecycler(
                    holder.payment_option_recycler,
                    currentMethod
                )
            }

            else -> {
                holder.additional_action.visibility = View.GONE

                setPaymentOptionRecycler(
                    holder.payment_option_recycler,
                    currentMethod
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Inflates without attaching (false) because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.list_item_payment_method, parent, false
            )
        return ViewHolder(view)
    }

    /**
     * Inner class, so click handling can read the adapter's lists, listener and context at click
     * time.
     */
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val payment_method_name: TextView = itemView.findViewById<CustomTextView>(R.id.payment_method_name)
        val payment_option_recycler: RecyclerView =
            itemView.findViewById(R.id.payment_option_recycler)
        val additional_action: RelativeLayout =
            itemView.findViewById(R.id.additional_action)
        val action_icon: ImageView = itemView.findViewById(R.id.action_icon)
        val action_text: TextView = itemView.findViewById<CustomTextView>(R.id.action_text)

        /**
         * Only the action area is clickable here; option clicks are handled by the nested
         * adapters.
         */
        init {
            itemView.findViewById<RelativeLayout>(R.id.additional_action)
                .setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            val bind_position = bindingAdapterPosition
            // NO_POSITION occurs when a click lands while the row is being removed or rebound, so
            // such clicks are ignored.
            if (bind_position != RecyclerView.NO_POSITION) {
                val paymentMethod = paymentMethods[bind_position]
                if (paymentMethod.code.contains("netbank", true)) {
                    // Analytics are recorded only when the clicked view has a context, and that
                    // context is held through a WeakReference.
                    view?.context?.let {
                        Util.customClickEventsAnalytics(
                            FirebaseAnalytics.getInstance(context),
                            Constants.CUSTOM_CLICK_EVENT,
                            previousScreen,
                            currentScreen,
                            context.getString(R.string.view_all_banks),
                            context.getString(R.string.open_bank_list_screen),
                            -1,
                            WeakReference(it)
                        )
                    }
                    // The listener learns the selected method before the bank list opens.
                    listener.onPaymentMethodSelect(paymentMethod)

                    // Clears the stored bank-list selection before the full list is opened.
                    AppSettings.setValue(context, "PREF_SELECT_BANK_LIST", "")
                    val paymentOptions =
                        paymentMethod.payment_options
                    val parceableBankList =
                        paymentOptions as ArrayList<PaymentOption>

                    // Throws ClassCastException if the adapter was built with a non-Activity
                    // context. Starting from the activity makes its onActivityResult receive
                    // REQ_ALL_BANK_LIST.
                    val activity = context as Activity
                    val intent = Intent(activity, BankListActivity::class.java)
                    intent.putParcelableArrayListExtra("payment_option", parceableBankList)
                    activity.startActivityForResult(intent, REQ_ALL_BANK_LIST)
                } else if (paymentMethod.code.contains("card", true)) {
                    view?.context?.let {
                        Util.customClickEventsAnalytics(
                            FirebaseAnalytics.getInstance(context),
                            Constants.CUSTOM_CLICK_EVENT,
                            previousScreen,
                            currentScreen,
                            context.getString(R.string.add_new_card),
                            context.getString(R.string.add_new_card_button),
                            -1,
                            WeakReference(it)
                        )
                    }
                    listener.onPaymentMethodSelect(paymentMethod)
                    // With saved cards the saved-card screen opens; with none, the add-card
                    // fragment is pushed onto the back stack, so Back removes it.
                    if (cardList.size > 0) {
                        Navigator.savedCardsActivity(context, false)

                    } else {
                        (context as PaymentInfoActivity).supportFragmentManager.commit(true) {
                            addToBackStack("add_card")
                            add(R.id.fragment_container_view, AddPaymentsCardFragment())
                        }
                    }
                } else if (paymentMethod.code.equals("FOOD101", true)) {
                    view?.context?.let {
                        Util.customClickEventsAnalytics(
                            FirebaseAnalytics.getInstance(context),
                            Constants.CUSTOM_CLICK_EVENT,
                            previousScreen,
                            currentScreen,
                            context.getString(R.string.pay_using_new_card),
                            context.getString(R.string.food_card_option),
                            -1,
                            WeakReference(it)
                        )
                    }

                    // addSodexoOption is a val, so the null check holds and the !! cannot throw.
                    if (null != addSodexoOption) {
                        listener.onAddSodexo(paymentMethod, addSodexoOption!!)
                    }
                }
            }
        }
    }

    /**
     * Replaces both lists and redraws every row, which rebuilds every nested adapter with the new
     * cardList.
     */
    fun updateData(
        updatedPaymentMethods: ArrayList<PaymentMethod>,
        updatedCardList: ArrayList<PaymentMethodType>
    ) {
        this.paymentMethods = updatedPaymentMethods
        this.cardList = updatedCardList
        notifyDataSetChanged()
    }

    /**
     * The net banking handler below forwards to the same callback, so the listener cannot tell a
     * grid click from a list click.
     */
    override fun onPaymentOptionClick(paymentMethod: PaymentMethod, paymentOption: PaymentOption) {
        listener.onPaymentOptionSelect(paymentMethod, paymentOption)
    }

    override fun onNetBankingOptionClick(
        paymentMethod: PaymentMethod,
        paymentOption: PaymentOption
    ) {
        listener.onPaymentOptionSelect(paymentMethod, paymentOption)
    }

    /**
     * Forwards a card together with its CVV as given by the saved-card row, without checking it
     * here.
     */
    override fun setCardPaymentMethod(
        paymentMethod: PaymentMethod,
        card: PaymentMethodType,
        cvv: String
    ) {
        listener.onCardDetails(paymentMethod, card, cvv)
    }

    override fun onCardOptionClick(paymentMethod: PaymentMethod, card: PaymentMethodType) {
        listener.onCardSelect(paymentMethod, card)
    }

    /**
     * Implemented by the host screen. Action-button clicks call onPaymentMethodSelect before
     * navigating, while nested clicks call the option and card methods.
     */
    interface PaymentOptionSelectListener {
        fun onPaymentOptionSelect(selectedMethod: PaymentMethod, selectedOption: PaymentOption)
        fun onPaymentMethodSelect(selectedMethod: PaymentMethod)
        fun onCardSelect(selectedMethod: PaymentMethod, cardDetails: PaymentMethodType)
        fun onAddSodexo(
            selectedMethod: PaymentMethod,
            option: PaymentOption
        )

        fun onCardDetails(paymentMethod: PaymentMethod, card: PaymentMethodType, cvv: String)
    }

}
