/*
 * A LinearLayout that shows one refund: a column of key/value rows for status, last update, amount
 * paid and credits, a horizontal strip of refund states, a remark, an RRN row with a copy button,
 * and a support-mail strip. setRefundDetailsView stores the refund and mail info, then rebuilds
 * the whole view from layout_refund_details. Every helper reads those stored fields, so they must
 * be set before any helper runs. The copy and mail click handlers read the stored refund when
 * tapped and send analytics events carrying the days since the last update.
 */
package com.galtatia.refunds

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.analytics.Events
import com.galtatia.models.refunds.MailInfo
import com.galtatia.models.refunds.Refund
import com.galtatia.util.CustomTextView
import com.galtatia.util.FontUtils
import com.galtatia.util.StringUtil
import com.galtatia.util.Util
import java.text.SimpleDateFormat
import kotlin.math.ceil
import kotlin.math.max

class RefundDetailsView : LinearLayout {
    private val viewContext: Context
    /**
     * Reading this before setRefundDetailsView throws UninitializedPropertyAccessException,
     * because every helper uses it.
     */
    private lateinit var refund: Refund
    /**
     * Null hides the support strip, since setUpReachOutCTA then sees every mail field as empty.
     */
    private var mailInfo: MailInfo? = null
    /**
     * Looked up again after each inflate, because the old rows container is discarded along with
     * the rest of the layout.
     */
    private lateinit var refundDetails: LinearLayout
    private lateinit var layoutInflater: LayoutInflater

    constructor(viewContext: Context, set: AttributeSet? = null) : super(viewContext, set) {
        this.viewContext = viewContext
    }

    /**
     * Calling this again replaces all views and click listeners, so it is safe to repeat for new
     * data.
     */
    fun setRefundDetailsView(refund: Refund, mailInfo: MailInfo?) {
        this.refund = refund
        this.mailInfo = mailInfo
        populateRefundDetailsView()
    }

    private fun populateRefundDetailsView() {
        // Clearing first keeps repeated calls from stacking one inflated layout on top of another.
        removeAllViews()
        inflate(viewContext, R.layout.layout_refund_details, this)
        // This must be assigned before setUpLinearLayout, whose add helpers inflate each row with
        // it.
        layoutInflater =
            (viewContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        setUpLinearLayout()
        setUpRefundProgressView()
        setUpRefundStatusRemark()
        setUpRrn()
        setUpReachOutCTA()
    }

    private fun setUpLinearLayout() {
        refundDetails = findViewById(R.id.refund_details)
        // Cleared so the container holds only the rows added below, in this order; each add helper
        // leaves out its row when its data is missing.
        refundDetails.removeAllViews()

        addRefundStatus()
        addLastUpdated()
        addPaymentModeWithAmount()
        addCredits()
        // A key or value that wraps at its 76dp maximum ("Net" / "Banking") still measures all 76;
        // each, measured on its own, is held to its widest line, so a column takes only the width
        // its text needs. The status value has no maximum and is left as it is.
        refundDetails.children.flatMap { (it as ViewGroup).children }.map { it as TextView }
            .filter { it.maxWidth != Int.MAX_VALUE }.forEach { text ->
                text.measure(0, 0)
                // measure(0, 0) measures with unspecified width, which builds the layout under the
                // 76dp cap. If "Net Banking" wraps to "Net" at 30px and "Banking" at 70px, the cap
                // becomes 70 plus the paddings. The casts assume every row is a ViewGroup whose
                // children are all TextViews.
                text.maxWidth = ceil((0 until text.lineCount).maxOf { text.layout.getLineMax(it) }).toInt() +
                    text.compoundPaddingLeft + text.compoundPaddingRight
            }
    }

    private fun addRefundStatus() {
        val status = refund.status
        val states = refund.refund_states
        // The status is an index into refund_states, so the row is skipped unless it points at an
        // existing state: status 3 with three states shows no status row.
        if (status != null && states != null && (status < states.size && status >= 0)) {
            val header =
                layoutInflater.inflate(
                    R.layout.item_refund_details,
                    refundDetails, false
                )
            val key = header.findViewById<CustomTextView>(R.id.refund_key)
            val value = header.findViewById<CustomTextView>(R.id.refund_value)
            // The status takes the width the other columns leave (their texts held to their widest
            // lines in setUpLinearLayout), its words whole
            (header.layoutParams as LinearLayout.LayoutParams).weight = 1f
            // Int.MAX_VALUE is the marker the filter in setUpLinearLayout uses to skip this text
            // when it shrinks widths.
            value.maxWidth = Int.MAX_VALUE
            key.text = StringUtil.createStyledSpannable(
                viewContext,
                "Refund Status",
                true,
                R.color.black,
                FontUtils.getFontPath("Bold"),
                null
            )

            // The value colour comes from colorResId, which depends on where the status falls
            // among the states.
            value.text = StringUtil.createStyledSpannable(
                viewContext,
                states[status],
                true,
                colorResId,
                FontUtils.getFontPath("Bold"),
                null
            )
            refundDetails.addView(header)
        }
    }

    private fun addLastUpdated() {
        // Formats a day, abbreviated month and 12-hour time with an AM/PM marker, in the device's
        // default locale.
        val sdf = SimpleDateFormat("dd MMM - hh:mm a")
        // last_updated is held as a string; non-numeric text becomes null here, and the row is
        // skipped whenever the converted time is null or empty.
        val last_updated = refund.last_updated?.toLongOrNull()
        val istTime: String? = Util.convertTimestampToIST(last_updated, sdf)
        if (!istTime.isNullOrEmpty()) {
            val header =
                layoutInflater.inflate(
                    R.layout.item_refund_details,
                    refundDetails, false
                )
            val key = header.findViewById<CustomTextView>(R.id.refund_key)
            val value = header.findViewById<CustomTextView>(R.id.refund_value)
            key.text = StringUtil.createStyledSpannable(
                viewContext,
                "Last Updated",
                true,
                R.color.black,
                FontUtils.getFontPath("Bold"),
                null
            )

            value.text = StringUtil.createStyledSpannable(
                viewContext,
                istTime,
                false,
                R.color.grey8,
                FontUtils.getFontPath("Regular"),
                null
            )
            refundDetails.addView(header)
        }
    }

    private fun addPaymentModeWithAmount() {
        if (refund.amount != null) {
            val amount = refund.amount ?: 0f
            // Zero and negative amounts add no row, in the same way a null amount does.
            if (amount > 0) {
                val header =
                    layoutInflater.inflate(
                        R.layout.item_refund_details,
                        refundDetails, false
                    )
                val key = header.findViewById<CustomTextView>(R.id.refund_key)
                val value = header.findViewById<CustomTextView>(R.id.refund_value)
                key.text = StringUtil.createStyledSpannable(
                    viewContext,
                    refund.payment_mode ?: "Amount",
                    false,
                    R.color.black,
                    FontUtils.getFontPath("Bold"),
                    null
                )

                value.text = StringUtil.createStyledSpannable(
                    viewContext,
                    "\u20B9 " + String.format("%.0f", refund.amount),
                    false,
                    R.color.grey8,
                    FontUtils.getFontPath("ExtraBold"),
                    null
                )
                refundDetails.addView(header)
            }
        }
    }

    private fun addCredits() {
        if (refund.credit != null) {
            // Same rule as the amount row: the credits row appears only for a positive credit.
            val amount = refund.credit ?: 0f
            if (amount > 0) {
                val header =
                    layoutInflater.inflate(
                        R.layout.item_refund_details,
                        refundDetails, false
                    )
                val key = header.findViewById<CustomTextView>(R.id.refund_key)
                val value = header.findViewById<CustomTextView>(R.id.refund_value)
                key.text = StringUtil.createStyledSpannable(
                    viewContext,
                    "Credits",
                    false,
                    R.color.black,
                    FontUtils.getFontPath("Bold"),
                    R.drawable.ec_fill_check_circle
                )

                value.text = StringUtil.createStyledSpannable(
                    viewContext,
                    "\u20B9 " + String.format("%.0f", refund.credit),
                    false,
                    R.color.grey8,
                    FontUtils.getFontPath("ExtraBold"),
                    null
                )
                refundDetails.addView(header)
            }
        }
    }

    private fun setUpRefundProgressView() {
        val the_refund_progress = findViewById<RecyclerView>(R.id.refund_progress)
        val linearLayoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        the_refund_progress.layoutManager = linearLayoutManager

        val refundStatesArray = refund.refund_states
        if (refundStatesArray != null && refundStatesArray.isNotEmpty()) {
            // A null status is treated as the first state, index 0.
            val currentState = refund.status ?: 0
            // An out-of-range status leaves the strip with no adapter and no scroll.
            if (currentState in 0 until refundStatesArray.size) {
                // The adapter sizes its items from the progress row's width, known only after layout
                post {
                    the_refund_progress.adapter =
                        RefundsProgressRecyclerAdapter(
                            viewContext,
                            refundStatesArray,
                            currentState,
                            the_refund_progress.width
                        )
                }

                // Targets the state just before the current one, so the step already passed stays
                // in view: current 3 scrolls to 2, and current 0 stays at 0.
                val pos = max(0, currentState - 1)
                // Posted like the adapter assignment, so the scroll is queued after the adapter is
                // set.
                the_refund_progress.post {
                    (the_refund_progress.layoutManager as LinearLayoutManager).scrollToPosition(
                        pos
                    )
                }
            }
        }
    }

    private fun setUpRefundStatusRemark() {
        val text = findViewById<CustomTextView>(R.id.remark_text)
        // The remark line is hidden when the remark is null or empty.
        if (!refund.remark.isNullOrEmpty()) {
            text.text = refund.remark
            text.visibility = VISIBLE
        } else {
            text.visibility = GONE
        }
    }

    private fun setUpRrn() {
        val container = findViewById<LinearLayout>(R.id.rrn_layout)
        val text = findViewById<CustomTextView>(R.id.rrn_text)
        val copy = findViewById<ImageView>(R.id.rrn_copy)
        if (!refund.rrn.isNullOrEmpty()) {
            text.text = refund.rrn
            // The handler reads the refund at tap time, which matters only if setRefundDetailsView
            // has stored a new one since.
            copy.setOnClickListener {
                Util.copyTextToClipboard(viewContext, refund.rrn, "RRN")
                val status = refund.status
                val states = refund.refund_states
                val statusStr =
                    if (status != null && states != null && status < states.size && status >= 0) states[status] else "null"
                val days =
                    Util.getLapsedDays(
                        refund.last_updated?.toLongOrNull()
                    )
                Events.copyRRN(days, statusStr!!)
            }
            container.visibility = VISIBLE
        } else {
            container.visibility = GONE
        }
    }

    private fun setUpReachOutCTA() {
        val container: LinearLayout = findViewById(R.id.support_cta)

        // The strip shows only when the refund's flag is true and the recipient, subject and body
        // are all non-empty.
        if (refund.isShow_support_strip == true && mailInfo?.to.isNullOrEmpty()
                .not() && mailInfo?.subject.isNullOrEmpty()
                .not() && mailInfo?.body.isNullOrEmpty().not()
        ) {
            container.setOnClickListener {
                // A fresh copy with its placeholders filled is built on each tap; the stored
                // mailInfo is never changed.
                with(addTrackingIdToMailInfo()) {
                    Util.sendEmail(
                        viewContext,
                        this.to,
                        this.subject,
                        this.body
                    )
                    val days =
                        Util.getLapsedDays(refund.last_updated?.toLongOrNull())
                    Events.initiateHelpMail(days)
                }
            }
            container.visibility = VISIBLE
        } else {
            container.visibility = GONE
        }
    }

    /**
     * Returns a new MailInfo with fields copied from mailInfo, replacing {{tracking_id}} with
     * tracking_id, or payment_txn_id when tracking_id is null. The id is taken as it is, so an
     * empty tracking_id does not fall back. With a null or empty id, or with no mailInfo, the
     * result keeps MailInfo's default field values. Example: subject "Refund {{tracking_id}}" with
     * id "T42" becomes "Refund T42".
     */
    private fun addTrackingIdToMailInfo(): MailInfo {
        val tempMailInfo = MailInfo()
        mailInfo?.let {
            val trackingId = refund.tracking_id ?: refund.payment_txn_id
            if (trackingId.isNullOrEmpty().not()) {
                tempMailInfo.to = it.to
                tempMailInfo.subject =
                    it.subject?.replace("{{tracking_id}}", trackingId!!)
                // The body's {{lapsed_days}} gets the same day count that the analytics events
                // report.
                val days = refund.last_updated?.toLongOrNull()
                tempMailInfo.body =
                    it.body?.replace("{{tracking_id}}", trackingId!!)
                        ?.replace(
                            "{{lapsed_days}}",
                            Util.getLapsedDays(days)
                        )
            }
        }

        return tempMailInfo
    }

    /**
     * Status 0 gives grey, the last state's index gives teal green, and anything else, including
     * null, gives orange. With four states: 0 is grey, 3 is green, 1 and 2 are orange. With no
     * states the last index works out to -1, so only 0 differs from orange.
     */
    private val colorResId: Int
        get() {
            val status = refund.status
            val color: Int
            if (status != null && status == 0) color =
                R.color.grey10 else if (status != null && status == (refund.refund_states?.size
                    ?: 0) - 1
            ) color =
                R.color.color_coupon_apply_teal_green else color =
                R.color.color_orange
            return color
        }
}
