/*
 * Hosts a card-entry view, hands the entered card to the host activity and starts a card BIN
 * lookup. onAttach takes the activity as the save listener when it implements the nested
 * interface, and onCreateView loads the customer and auth token that later requests need. When the
 * card view asks for BIN details, a PaymentRequest is posted to the activity-scoped
 * PaymentViewModel and then a view-less LinkFragment is added with wallet arguments. setBinDetails
 * and onAddAnotherCard write back into the card view, so they need the view to exist first.
 */
package com.galtatia.payment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.fr.view.widget.PaymentCardView
import com.galtatia.R
import com.galtatia.fragments.payment.CardTokenizationKnowMoreFragment
import com.galtatia.models.customer.Customer
import com.galtatia.ponchopayments.LinkFragment
import com.galtatia.ponchopayments.models.PaymentOption
import com.galtatia.ponchopayments.models.PaymentRequest
import com.galtatia.ponchopayments.viewModel.PaymentViewModel
import com.galtatia.util.AddressUtil
import com.galtatia.util.SessionUtil
import com.galtatia.util.Util

@Deprecated("")
class AddPaymentsCardFragment(private val option: PaymentOption = PaymentOption()) : Fragment(),
    NonTokenizableCardBottomsheet.KnowMoreFragmentListener {

    /**
     * Scoped to the host activity, so the request set here outlives this fragment and is shared
     * with anything else using the activity's PaymentViewModel.
     */
    private val paymentViewModel: PaymentViewModel by viewModels(ownerProducer = { requireActivity() })
    private lateinit var payment_card_view: PaymentCardView
    private var mListener: OnFragmentInteractionListener? = null
    private var customer: Customer? = null
    /**
     * Assigned in onCreateView; a BIN lookup before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var authToken: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // May be null; createViewModelData dereferences it with !!, so a BIN lookup requires a
        // stored customer.
        customer = Util.getCustomer(context)
        authToken = SessionUtil.getAuthToken(context)
        return inflater.inflate(R.layout.fragment_add_payment_card_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViews(view)
    }

    private fun initializeViews(view: View) {
        payment_card_view = view.findViewById(R.id.payment_card_view)
        payment_card_view.setListener(object : PaymentCardView.InteractionListener {
            override fun addCard(
                cardCVV: String,
                cardNumber: String,
                cardMonth: String,
                cardYear: String,
                cardType: String,
                isTokenizable: Boolean,
                rowIndex: Int,
                nickName: String
            ) {
                // If the host does not implement the listener, the card details go nowhere, but
                // the fragment still closes.
                mListener?.onSaveClicked(
                    cardCVV, cardNumber, cardMonth,
                    cardYear, cardType, isTokenizable, rowIndex, nickName
                )
                activity?.onBackPressed()
            }

            override fun notifyError(errorMessage: String) {
                Toast.makeText(
                    context, errorMessage, Toast.LENGTH_SHORT
                ).show()
            }

            override fun cancel() {
                activity?.onBackPressed()
            }

            override fun openKnowMoreBottomSheet(isTokenizable: Boolean) {
                openKnowMoreSheet(isTokenizable)
            }

            override fun fetchbinDetails(binNumber: String?) {
                // binNumber may be null and is passed unchanged into the request's card BIN.
                fetchWalletBalance("paytm_card", binNumber)
            }

            override fun hideSoftKeyboard() {
                activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }

        })
    }

    private fun openKnowMoreSheet(isTokenizable: Boolean) {
        // The tokenizable sheet gets no listener. The non-tokenizable sheet gets this fragment so
        // it can call onAddAnotherCard. Both use childFragmentManager, which ties them to this
        // fragment's lifecycle.
        if (isTokenizable) {
            // show first knowmore sheet
            CardTokenizationKnowMoreFragment.newInstance().show(
                childFragmentManager, CardTokenizationKnowMoreFragment.TAG
            )
        } else {
            // show second knowmore sheet
            NonTokenizableCardBottomsheet.newInstance(this).show(
                childFragmentManager, NonTokenizableCardBottomsheet.TAG
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Pan mode applies while attached; onDetach switches the window to hidden input.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Safe cast gives null for activities that do not implement the interface.
        mListener = context as? OnFragmentInteractionListener
    }

    override fun onDetach() {
        super.onDetach()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mListener = null
    }

    interface OnFragmentInteractionListener {
        fun onSaveClicked(
            cardCVV: String, cardNumber: String, cardMonth: String,
            cardYear: String, cardType: String, isTokenizable: Boolean,
            rowIndex: Int, nickName: String
        )
    }

    companion object {
        @JvmField
        val TAG: String = AddPaymentsCardFragment::class.java.simpleName
    }

    private fun fetchWalletBalance(walletCode: String, binNumber: String?) {
        val bundle = Bundle()
        bundle.putString("wallet_code", walletCode)
        bundle.putString("wallet_request", "WALLET_FETCH_BIN_DETAILS")
        bundle.putString("sessionId", authToken)
        // Runs before the transaction because runOnUiThread executes at once on the main thread,
        // so the view model holds the request before LinkFragment is added.
        createViewModelData(binNumber)
        val fragment: Fragment = LinkFragment()
        fragment.arguments = bundle
        // Added by tag only, with no container. Each lookup adds another LinkFragment, and
        // commitAllowingStateLoss lets it commit even after state is saved.
        activity?.supportFragmentManager?.beginTransaction()?.add(fragment, "LinkFragment")?.commitAllowingStateLoss()
    }

    @Synchronized
    private fun createViewModelData(binNumber: String?) {
        // Prefers customer_id and falls back to the numeric id, so a null customer_id with id 42
        // yields "42".
        val customerId = if (customer!!.customer_id != null) {
            customer!!.customer_id
        } else {
            customer!!.id.toString()
        }

        // Only the auth token, customer, address, payment option and card BIN carry data. Amount,
        // order, time, CVV and checksum are left empty, and ttl is zero.
        val paymentRequest = PaymentRequest().setAuthToken(authToken)
            .setCustomerId(customerId)
            .setAddressId(AddressUtil.getAddress().token)
            .setOutletServiceCode(AddressUtil.getAddress().outletServiceCode)
            .setPaymentOption(option).setAmount("")
            .setOrderId("")
            .setCreditsApplied(false)
            .setOrderTime("")
            .setBrand("eatclub")
            .setTtl(0)
            .setCvv("")
            .setCardBin(binNumber)
            .setChecksum("")

        // If the fragment is detached, activity is null and the request is never set.
        activity?.runOnUiThread {
            paymentViewModel.setPaymentRequest(paymentRequest)
        }
    }

    /**
     * Touches the lateinit view, so it must be called only after onViewCreated.
     */
    fun setBinDetails(bankName: String) {
        payment_card_view.setBinDetails(bankName)
    }

    /**
     * Called back by NonTokenizableCardBottomsheet; it clears the entered card so the user can
     * start again.
     */
    override fun onAddAnotherCard() {
        payment_card_view.clearCardDetails()
    }
}
