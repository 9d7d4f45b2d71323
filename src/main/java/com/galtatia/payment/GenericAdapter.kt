/*
 * Renders a list of payment options in a RecyclerView, one row layout per option kind, and sends
 * the user's taps and typed input back through PaymentOptionInterface. getItemViewType turns each
 * option's code and saved flag into a UiType ordinal, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder recomputes that type to fill the row and wire its listeners. After
 * binding, generic, card and Pluxee rows pass through updateDisabledOptionUI, which dims or
 * restores them based on isActive and, for Pluxee, on the shared totalAmountPayable. Binding also
 * writes back into the PaymentOption objects (imageUrl, state, label), so the list doubles as
 * per-row UI state across rebinds.
 */
package com.galtatia.payment

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.net.Uri
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.R
import com.galtatia.ponchopayments.models.PaymentOption
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.FontUtils
import java.util.ArrayList

/**
 * The adapter reads paymentOptionsList by adapter position and changes its PaymentOption objects
 * in place, so the caller's list and this adapter share that state. Every row action, from
 * selection and CVV entry to adding a new card or UPI ID, is reported through listener.
 */
class GenericAdapter(
    val context: Context,
    val listener: PaymentOptionInterface,
    private val paymentOptionsList: ArrayList<PaymentOption>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by every adapter instance. It is read only during binding, so rows already on screen
     * keep their old balance check until they are bound again.
     */
    companion object {
        /**
         * Total to be paid, compared against a saved Pluxee card's balance. That comparison sets
         * the "(Insufficient Balance)" suffix, the dimmed look and whether the row responds to
         * clicks.
         */
        var totalAmountPayable = 0f
    }

    override fun getItemCount() = paymentOptionsList.size

    /**
     * RecyclerView view types are these ordinals (Generic 0, Card 1, Pluxee 2, AddBtn 3, AddBtnExt
     * 4). Reordering the entries changes the numbers but stays consistent, because both
     * getItemViewType and onCreateViewHolder compare against ordinal.
     */
    enum class UiType {
        Generic,
        Card,
        Pluxee,
        AddBtn,
        AddBtnExt
    }

    /**
     * Only three codes get a special layout, each split by isIs_saved. For example, "paytm_card"
     * with isIs_saved false gives AddBtn, ordinal 3. Every other code falls through to Generic,
     * whatever its saved flag.
     */
    override fun getItemViewType(i: Int): Int {
        var uiType: UiType = UiType.Generic
        val paymentOption = paymentOptionsList[i]
        when (paymentOption.code) {
            "SAVED_ICICI_UPI" -> {
                // A saved UPI option is shown as an ordinary generic row. An unsaved one becomes
                // the add-UPI row with an inline input field.
                uiType =
                    if (paymentOption.isIs_saved) UiType.Generic
                    else UiType.AddBtnExt
            }

            "paytm_card" -> {
                uiType =
                    if (paymentOption.isIs_saved) UiType.Card
                    else UiType.AddBtn
            }

            "PLUXEE" -> {
                uiType =
                    if (paymentOption.isIs_saved) {
                        UiType.Pluxee
                    } else UiType.AddBtn
            }
        }
        return uiType.ordinal
    }

    /**
     * Maps the ordinal back to a layout. Generic has no branch of its own and is the else case, so
     * any value not listed also gets the generic list item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (i) {
            UiType.Card.ordinal -> {
                CardViewHolder(inflateWithResource(R.layout.card_item, parent))
            }

            UiType.Pluxee.ordinal -> {
                PluxeeViewHolder(inflateWithResource(R.layout.pluxee_item, parent))
            }

            UiType.AddBtn.ordinal -> {
                NewPaymentViewHolder(inflateWithResource(R.layout.new_payment, parent))
            }

            UiType.AddBtnExt.ordinal -> {
                NewUpiViewHolder(inflateWithResource(R.layout.new_upi, parent))
            }

            else -> GenericViewHolder(inflateWithResource(R.layout.payment_option_list_item, parent))
        }
    }

    @SuppressLint("RestrictedApi", "SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is recomputed from the current option instead of being read from the
        // holder. The casts below hold only while the option's code and isIs_saved are unchanged
        // since the holder was created for this position.
        val paymentOption = paymentOptionsList[position]

        when (getItemViewType(position)) {
            UiType.Card.ordinal -> {
                holder as CardViewHolder
                // Holders are recycled, so each visibility is set on every bind. Otherwise a row
                // would keep the state of whichever card was bound there before.
                holder.checkboxView.visibility = View.VISIBLE
                holder.addButton.visibility = View.GONE
                holder.actionableTextView.visibility = View.GONE
                // The CVV area appears only for the selected card. A card with isCvvRequired shows
                // the input and its message, and one without shows the CVV-less message instead.
                if (paymentOption.isChecked) {
                    if (paymentOption.saved_information.cards_info.isCvvRequired) {
                        holder.cvvLayout.visibility = View.VISIBLE
                        holder.cvvMessage.visibility = View.VISIBLE
                        holder.editTextView.visibility = View.VISIBLE
                    } else {
                        holder.cvvLessMessage.visibility = View.VISIBLE
                    }
                } else {
                    holder.cvvLayout.visibility = View.GONE
                    holder.cvvLessMessage.visibility = View.GONE
                }
                // Removes the watcher attached on an earlier bind before adding a new one. Without
                // this, a recycled row would pile up watchers, and typing would also report the
                // CVV for cards bound there earlier.
                holder.cvvWatcher?.let { holder.editTextView.removeTextChangedListener(it) }
                holder.cvvWatcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Sends the whole current text on every keystroke, paired with this bind's
                        // option. The listener therefore always gets the latest CVV for the card
                        // shown.
                        listener.setCardPaymentMethod(paymentOption, s.toString())
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                }.also { holder.editTextView.addTextChangedListener(it) }
                holder.labelTextView.text = paymentOption.saved_information?.cards_info?.displayName
                try {
                    // Builds the bullet_icon string, a space and lastFourDigit. Any exception here
                    // is logged to Crashlytics and printed, and the description keeps its previous
                    // text.
                    holder.descriptionTextView.text =
                        context.getString(R.string.bullet_icon) + " " + paymentOption.saved_information?.cards_info?.lastFourDigit
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    ex.printStackTrace()
                }
                // Shows the secure icon only when isCardCoft is exactly true; null or false hides
                // it. updateDisabledOptionUI may hide it again for inactive cards.
                if (paymentOption.saved_information?.cards_info?.isCardCoft == true) {
                    holder.secureIcon.visibility = View.VISIBLE
                } else {
                    holder.secureIcon.visibility = View.GONE
                }
                // Unchecked radio buttons are tinted dark grey and checked ones use color0c0d0d.
                // The Pluxee and generic branches build the same list.
                val colorStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_checked)
                    ), intArrayOf(
                        Color.DKGRAY, ContextCompat.getColor(context, R.color.color0c0d0d)
                    )
                )

                // An inactive card gets no click listener, so tapping it cannot select it. The
                // null reset matters because a recycled row may still hold a listener from an
                // active option.
                if (paymentOption.isActive) {
                    holder.itemView.setOnClickListener {
                        listener.onOptionClick(paymentOption, "SELECTION_OF_CARD")
                    }
                } else
                    holder.itemView.setOnClickListener(null)


                holder.checkboxView.supportButtonTintList = colorStateList
                val text = context.getString(R.string.secure_your_saved_card) + " Know more"
                val spannable = SpannableString(text)

                val boldSpan = StyleSpan(
                    Typeface.createFromAsset(context.assets, FontUtils.getFontPath("Bold")).style
                )
                val underlineSpan = UnderlineSpan()
                spannable.setSpan(
                    StyleSpan(
                        Typeface.createFromAsset(
                            context.assets,
                            FontUtils.getFontPath("Regular")
                        ).style
                    ),
                    0,
                    23,
                    0
                )
                spannable.setSpan(
                    boldSpan,
                    24,
                    spannable.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannable.setSpan(
                    underlineSpan,
                    24,
                    spannable.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )

                holder.checkboxView.isChecked = paymentOption.isChecked
                // Stores the image endpoint built from the card's iconURL back into the option,
                // then loads it. With no iconURL, both imageUrl and the image view keep their
                // previous values.
                paymentOption.saved_information?.cards_info?.iconURL?.let {
                    paymentOption.imageUrl = Constants.ENDPOINT_FETCH_IMAGE_CARD(it)
                    loadImageIntoDraweeView(holder.cardImageView, paymentOption.imageUrl)
                }
                // Runs last so the inactive styling can override the checkbox and secure icon
                // visibility set above. The active branch leaves those values as this bind set
                // them.
                updateDisabledOptionUI(holder, paymentOption)
            }

            UiType.AddBtn.ordinal -> {
                // One layout serves both "add" rows. PLUXEE gets its own label and logo, and every
                // other AddBtn option, which getItemViewType limits to an unsaved "paytm_card",
                // gets the card label.
                if (paymentOption.code == "PLUXEE") {
                    holder as NewPaymentViewHolder
                    holder.additionSectionlabelTextView.text = " Add Sodexo | Pluxee"
                    holder.icon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.pluxee_logo
                        )
                    )
                } else {
                    holder as NewPaymentViewHolder
                    holder.additionSectionlabelTextView.text = "Add New Debit/Credit Card"
                }
                // The action string tells the listener which add flow to start: "SAVE_NEW_CARD"
                // for paytm_card and "SODEXO_NEW_CARD" for anything else on this row.
                holder.functionTextView.setOnClickListener() {
                    if (paymentOption.code == "paytm_card") {
                        listener.onOptionClick(paymentOption, "SAVE_NEW_CARD")
                    } else
                        listener.onOptionClick(paymentOption, "SODEXO_NEW_CARD")
                }
            }

            UiType.AddBtnExt.ordinal -> {
                holder as NewUpiViewHolder
                holder.additionSectionlabelTextView.text = "Add New UPI ID"
                holder.functionTextView.setOnClickListener() {
                    listener.onOptionClick(paymentOption, "ADD_NEW_UPI_ID")
                }
                // These defaults depend only on selection. The state switch below may then hide
                // errorMessage again (EDITING) or restyle it (REJECTED).
                if (paymentOption.isChecked) {
                    holder.upiSection.visibility = View.VISIBLE
                    holder.errorMessage.visibility = View.VISIBLE
                } else {
                    holder.upiSection.visibility = View.GONE
                    holder.errorMessage.visibility = View.GONE
                }
                // The input's text size is set to 14sp on every bind.
                holder.editTextUPI.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                // Like the CVV watcher, the previous UPI watcher is removed first. A recycled row
                // would otherwise fire EDIT_UPI_ID for options bound there earlier.
                holder.upiWatcher?.let { holder.editTextUPI.removeTextChangedListener(it) }
                holder.upiWatcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        // Runs before each edit. It returns the row to EDITING, clears any
                        // rejected styling (error backgrounds, icon, red text), shows the note
                        // about saving after a successful transaction and resets the label to "UPI
                        // ID". onTextChanged then overwrites that label.
                        paymentOption?.state = PaymentUtils.EDITING
                        holder.upiSection.setBackgroundResource(R.drawable.address_background)
                        holder.editTextUPI.setBackgroundResource(R.drawable.edit_text_rectangle)
                        holder.errorIcon.visibility = View.GONE
                        holder.errorMessage.text =
                            "UPI ID will be saved after transaction is completed successfully."
                        holder.errorMessage.setTextColor(context.resources.getColor(R.color.color_upi_grey))
                        paymentOption?.label = "UPI ID"
                    }

                    override fun onTextChanged(
                        s: CharSequence?, start: Int, before: Int, count: Int
                    ) {
                        // The typed text is stored in label, so it survives rebinding, and the
                        // listener is told with "EDIT_UPI_ID" after each change.
                        paymentOption.state = PaymentUtils.EDITING
                        paymentOption.label = s.toString()
                        listener.onOptionClick(paymentOption, "EDIT_UPI_ID")
                    }

                    override fun afterTextChanged(s: Editable?) {}
                }.also { holder.editTextUPI.addTextChangedListener(it) }
                // 1001: UPI ID being typed, 1002: entered UPI ID rejected
                when (paymentOption.state) {
                    PaymentUtils.EDITING -> {
                        // A selected row in the editing state shows the input with normal
                        // backgrounds and no error text. An unselected row collapses and its label
                        // returns to the placeholder "UPI ID", dropping what was typed.
                        if (paymentOption.isChecked) {
                            holder.editTextUPI.visibility = View.VISIBLE
                            holder.upiSection.setBackgroundResource(R.drawable.address_background)
                            holder.editTextUPI.setBackgroundResource(R.drawable.edit_text_rectangle)
                            holder.errorIcon.visibility = View.GONE
                            holder.errorMessage.visibility = View.GONE
                        } else {
                            holder.upiSection.visibility = View.GONE
                            paymentOption.label = "UPI ID"
                        }
                    }

                    // Only a selected row shows the rejection styling. An unselected rejected row
                    // keeps the hidden section set earlier in this bind, and a state matching
                    // neither branch keeps only that selection-based visibility.
                    PaymentUtils.REJECTED -> {
                        if (paymentOption.isChecked) {
                            holder.upiSection.visibility = View.VISIBLE
                            holder.editTextUPI.setBackgroundResource(R.drawable.edit_text_rectangle_error)
                            holder.upiSection.setBackgroundResource(R.drawable.edit_upi_error_background)
                            holder.errorIcon.visibility = View.VISIBLE
                            holder.errorMessage.setTextColor(context.resources.getColor(R.color.color_upi_red))
                            holder.errorMessage.text = "Please enter a valid UPI ID"
                            holder.errorMessage.visibility = View.VISIBLE
                        }
                    }
                }
            }

            UiType.Pluxee.ordinal -> {
                holder as PluxeeViewHolder
                // The Pluxee image comes straight from imageUrl. Unlike the card branch, nothing
                // is derived from cards_info here.
                loadImageIntoDraweeView(holder.cardImageView, paymentOption.imageUrl)
                holder.labelTextView.text = "Sodexo | Pluxee"
                // maskedPan is forced non-null, and substring needs at least four characters. For
                // "XXXXXXXX1234" the result is "1234", while a shorter or null value throws during
                // binding.
                val maskedPan = paymentOption.saved_information.cards_info.maskedPan!!
                val lastFourDigit = maskedPan.substring(maskedPan.length - 4)

                // With a known balance, desc becomes " | Balance " plus the rupee string and the
                // balance. " (Insufficient Balance)" is appended when the total exceeds it, for
                // example a total of 500 against a balance of 300. With no balance the text stays
                // empty.
                var balance: String? = ""
                if (paymentOption.saved_information.cards_info.balance != null) {
                    val desc: String? = if (totalAmountPayable >
                        paymentOption.saved_information.cards_info.balance.toFloat()
                    ) {
                        " | Balance ${context.getString(R.string.rupee)}" +
                                "${paymentOption.saved_information.cards_info.balance} (Insufficient Balance)"
                    } else {
                        " | Balance ${context.getString(R.string.rupee)}" +
                                "${paymentOption.saved_information.cards_info.balance}"
                    }
                    balance = desc
                }
                val spannableBuilder = SpannableStringBuilder()
                    .append(context.getString(R.string.bullet_icon) + " " + lastFourDigit)
                val boldSpan = StyleSpan(Typeface.BOLD)

                // Bolds only the balance part, from the end of the last-four-digits text to the
                // end. With an empty balance, start equals the length and the span covers nothing.
                val start = spannableBuilder.length

                spannableBuilder.append(balance)

                spannableBuilder.setSpan(
                    boldSpan,
                    start,
                    spannableBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                holder.descriptionTextView.text = spannableBuilder
                val colorStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_checked)
                    ), intArrayOf(
                        Color.DKGRAY, ContextCompat.getColor(context, R.color.color0c0d0d)
                    )
                )
                holder.checkboxView.supportButtonTintList = colorStateList
                holder.checkboxView.isChecked = paymentOption.isChecked
                // Dimming here uses the same balance-versus-total test as the click rule below, so
                // a row that looks disabled is also not clickable.
                updateDisabledOptionUI(holder, paymentOption)
                // The row is clickable only when it is active and the balance, when known, covers
                // the total. An insufficient balance leaves the row visible but inert.
                if (paymentOption.isActive &&
                    (paymentOption.saved_information.cards_info.balance == null ||
                    paymentOption.saved_information.cards_info.balance.toFloat() >=
                    totalAmountPayable)
                ) {
                    holder.itemView.setOnClickListener {
                        listener.onOptionClick(paymentOption, null)
                    }
                } else
                    holder.itemView.setOnClickListener(null)
            }

            else -> {
                holder as GenericViewHolder
                // The generic row is built from label, an optional balance and the description.
                // Its image is loaded only when imageUrl is not blank.
                loadImageIntoDraweeView(holder.iconImageView, paymentOption.imageUrl)
                holder.labelTextView.text = paymentOption.label
                var desc: String? = ""
                // A balance equal to "-999" is left out. Any other non-null balance becomes the
                // rupee string followed by the balance, and description is appended to it. For
                // example, "120" with " Low" gives the rupee string, "120", " Low".
                if (paymentOption.saved_information?.data?.balance != "-999") {
                    paymentOption.saved_information?.data?.balance?.let {
                        desc = context.getString(R.string.rupee) + paymentOption.saved_information.data.balance
                    }
                }
                if (paymentOption.description != null) {
                    desc += paymentOption.description
                }
                // The description view is hidden when neither part produced text, for example a
                // null balance and a null description.
                if (desc.isNullOrEmpty()) {
                    holder.descriptionTextView.visibility = View.GONE
                } else {
                    holder.descriptionTextView.visibility = View.VISIBLE
                    holder.descriptionTextView.text = desc
                }
                // Remark visibility is set here first. updateDisabledOptionUI then hides the
                // remark for inactive options but never shows it again, so this order matters.
                if (paymentOption.remark.isNullOrEmpty()) {
                    holder.remarkTextView.visibility = View.GONE
                } else {
                    holder.remarkTextView.visibility = View.VISIBLE
                    holder.remarkTextView.text = paymentOption.remark
                }
                val colorStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_checked)
                    ), intArrayOf(
                        Color.DKGRAY, ContextCompat.getColor(context, R.color.color0c0d0d)
                    )
                )
                holder.checkboxView.supportButtonTintList = colorStateList
                holder.checkboxView.isChecked = paymentOption.isChecked
                updateDisabledOptionUI(holder, paymentOption)
                if (paymentOption.isActive)
                    holder.itemView.setOnClickListener {
                        listener.onOptionClick(paymentOption, null)
                    }
                else
                    holder.itemView.setOnClickListener(null)
            }
        }
    }


    /**
     * Inflates with attachToRoot false, so the parent's layout params apply, while RecyclerView
     * keeps control of adding the view.
     */
    private fun inflateWithResource(@LayoutRes resource: Int, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(resource, parent, false)
    }

    /**
     * This is applied after each bind for generic, Pluxee and card rows. Each branch either
     * dims the row or restores the active look.
     */
    private fun updateDisabledOptionUI(
        holder: RecyclerView.ViewHolder, paymentOptionDataList: PaymentOption
    ) {
        // Holders of any other type, such as the add-card and add-UPI rows, are left untouched.
        when (holder) {
            is GenericViewHolder -> {
                if (paymentOptionDataList.isActive) {
                    with(holder) {
                        this.labelTextView.setTextColor(Color.parseColor("#000000"))
                        this.descriptionTextView.setTextColor(Color.parseColor("#7c8495"))
                        this.remarkTextView.setTextColor(Color.parseColor("#F37D7D"))
                        this.remarkTextView.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#0DD72324"))
                        this.checkboxView.visibility = View.VISIBLE
                        this.iconImageView.alpha = 1f
                    }
                } else {
                    with(holder) {
                        this.labelTextView.setTextColor(Color.parseColor("#b6b6b6"))
                        this.iconImageView.alpha = 0.4f
                        this.descriptionTextView.setTextColor(Color.parseColor("#b6b6b6"))
                        this.remarkTextView.visibility = View.GONE
                        this.remarkTextView.setTextColor(Color.parseColor("#606060"))
                        this.remarkTextView.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#1a606060"))
                        this.checkboxView.visibility = View.GONE
                    }
                }
            }

            is PluxeeViewHolder -> {
                // For a saved Pluxee card, the row is dimmed when it is inactive or when a known
                // balance is below totalAmountPayable. For example, balance 300 against a total of
                // 500 is dimmed, while a null balance never dims an active card. Unsaved Pluxee
                // options are bound as AddBtn rows and never reach this branch.
                if (paymentOptionDataList.isIs_saved) {
                    if (!paymentOptionDataList.isActive ||
                        paymentOptionDataList.isActive &&
                        paymentOptionDataList.saved_information.cards_info.balance != null &&
                        totalAmountPayable >
                        paymentOptionDataList.saved_information.cards_info.balance.toFloat()
                    ) {
                        with(holder) {
                            this.labelTextView.setTextColor(Color.parseColor("#b6b6b6"))
                            this.descriptionTextView.setTextColor(Color.parseColor("#b6b6b6"))
                            this.cardImageView.setColorFilter(
                                ContextCompat.getColor(
                                    context, R.color.color_image_blurred
                                ), PorterDuff.Mode.SRC_IN
                            )
                            this.descriptionTextView.setTextColor(Color.parseColor("#b6b6b6"))
                            this.checkboxView.visibility = View.GONE
                        }
                    } else {
                        with(holder) {
                            // Restores the text colours captured when the holder was created,
                            // before any dimming. That undoes earlier styling on a recycled row
                            // without hard-coding the layout's colours.
                            this.labelTextView.setTextColor(this.defaultLabelColors)
                            this.descriptionTextView.setTextColor(this.defaultDescriptionColors)
                            this.cardImageView.clearColorFilter()
                            this.checkboxView.visibility = View.VISIBLE
                        }
                    }
                }
            }

            is CardViewHolder -> {
                // An inactive card hides its checkbox and secure icon. The active branch restores
                // only colours and the image filter, leaving visibility to the card bind code that
                // runs first.
                if (!paymentOptionDataList.isActive) {
                    with(holder) {
                        this.labelTextView.setTextColor(Color.parseColor("#b6b6b6"))
                        this.descriptionTextView.setTextColor(Color.parseColor("#b6b6b6"))
                        this.cardImageView.setColorFilter(
                            ContextCompat.getColor(
                                context, R.color.color_image_blurred
                            ), PorterDuff.Mode.SRC_IN
                        )
                        this.descriptionTextView.setTextColor(Color.parseColor("#b6b6b6"))
                        this.checkboxView.visibility = View.GONE
                        this.secureIcon.visibility = View.GONE
                    }
                } else {
                    with(holder) {
                        this.labelTextView.setTextColor(this.defaultLabelColors)
                        this.descriptionTextView.setTextColor(this.defaultDescriptionColors)
                        this.cardImageView.clearColorFilter()
                    }
                }
            }
        }
    }

    /**
     * A null or blank url leaves the view's current controller and image as they are.
     */
    private fun loadImageIntoDraweeView(simpleDraweeView: SimpleDraweeView, url: String?) {
        val uri = url?.takeIf { it.isNotBlank() }
        if (uri != null) {
            val imageRequest =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                    .setProgressiveRenderingEnabled(true).build()
            val controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest).setOldController(simpleDraweeView.controller).build()
            simpleDraweeView.controller = controller
        }
    }

    class GenericViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconImageView: SimpleDraweeView = view.findViewById(R.id.iconImageView)
        val labelTextView: CustomTextView = view.findViewById(R.id.labelTextView)
        val descriptionTextView: CustomTextView = view.findViewById(R.id.descriptionTextView)
        val remarkTextView: CustomTextView = view.findViewById(R.id.remarkTextView)
        val checkboxView: AppCompatRadioButton = view.findViewById(R.id.checkboxView)
    }

    class PluxeeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardImageView = view.findViewById<SimpleDraweeView>(R.id.iconImageView)
        val labelTextView: CustomTextView = view.findViewById(R.id.labelTextView)
        val descriptionTextView: CustomTextView = view.findViewById(R.id.descriptionTextView)
        val checkboxView: AppCompatRadioButton = view.findViewById(R.id.checkboxView)
        /**
         * Captured from the freshly inflated layout, before any bind code changes the colour.
         * These are the "normal" colours that updateDisabledOptionUI restores.
         */
        val defaultLabelColors: ColorStateList = labelTextView.textColors
        val defaultDescriptionColors: ColorStateList = descriptionTextView.textColors
    }

    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardImageView = view.findViewById<SimpleDraweeView>(R.id.iconImageView)
        val labelTextView: CustomTextView = view.findViewById(R.id.labelTextView)
        val secureIcon: ImageView = view.findViewById(R.id.secureIcon)
        val descriptionTextView: CustomTextView = view.findViewById(R.id.descriptionTextView)
        val checkboxView: AppCompatRadioButton = view.findViewById(R.id.checkboxView)
        val cvvLessMessage: CustomTextView = view.findViewById(R.id.cvvLessMessage)
        val editTextView: EditText = view.findViewById(R.id.editTextView)
        val cvvLayout: ConstraintLayout = view.findViewById(R.id.cvvLayout)
        val cvvMessage: CustomTextView = view.findViewById(R.id.cvvMessage)
        val addButton: CustomTextView = view.findViewById(R.id.addButton)
        val actionableTextView: CustomTextView = view.findViewById(R.id.actionableTextView)
        val defaultLabelColors: ColorStateList = labelTextView.textColors
        val defaultDescriptionColors: ColorStateList = descriptionTextView.textColors
        /**
         * Holds the CVV watcher attached on the last bind, so the next bind can remove it before
         * adding its own.
         */
        var cvvWatcher: TextWatcher? = null
    }

    class NewPaymentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val additionSectionlabelTextView: CustomTextView =
            view.findViewById(R.id.additionSectionlabelTextView)
        val functionTextView: CustomTextView = view.findViewById(R.id.functionTextView)
    }

    class NewUpiViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val errorIcon: ImageView = view.findViewById(R.id.error_icon)
        val additionSectionlabelTextView: CustomTextView =
            view.findViewById(R.id.additionSectionlabelTextView)
        val upiSection: ConstraintLayout = view.findViewById(R.id.upiSection)
        val editTextUPI: EditText = view.findViewById(R.id.editTextUPI)
        val errorMessage: CustomTextView = view.findViewById(R.id.errorMessage)
        /**
         * Holds the UPI watcher attached on the last bind, so the next bind can remove it before
         * adding its own.
         */
        var upiWatcher: TextWatcher? = null
        val functionTextView: CustomTextView = view.findViewById(R.id.functionTextView)
    }
}
