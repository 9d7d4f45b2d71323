/*
 * Feeds an ExpandableListView in which each PaymentMethod is one group with exactly one child. The
 * group row shows the label, description, an icon loaded through Fresco, an offer badge and an
 * arrow that follows the expanded state. The child row's layout is chosen by the method's code.
 * "NETBANK" gets a horizontal bank strip plus a link that calls listener.onOptionClick(null,
 * "SHOW_ALL_BANKS"). "Credpay" either asks the listener to check linking while a shimmer shows, or
 * lists its options, depending on PaymentActivity.refetchCredData. Every other code gets a
 * vertical GenericAdapter list.
 */
package com.galtatia.payment

import android.content.Context
import android.graphics.Paint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.galtatia.R
import com.galtatia.ponchopayments.models.PaymentMethod
import com.galtatia.util.CustomTextView
import com.galtatia.util.Util

class ExpandableListAdapter(
    private val context: Context,
    private val listener: PaymentOptionInterface,
    private val paymentMethods: ArrayList<PaymentMethod>
) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int = paymentMethods.size

    /**
     * Because there is one child per group, getChild and getChildId below both return the group's
     * own PaymentMethod data and ignore childPosition.
     */
    override fun getChildrenCount(groupPosition: Int): Int = 1 // Always one child section per group

    override fun getGroup(groupPosition: Int): Any = paymentMethods[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Any = paymentMethods[groupPosition]

    /**
     * With hasStableIds returning true, the list treats these ids as identifying the same item
     * across data changes. Each PaymentMethod therefore needs a distinct id for expansion state to
     * map back correctly.
     */
    override fun getGroupId(groupPosition: Int): Long = paymentMethods[groupPosition].id.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = paymentMethods[groupPosition].id.toLong()

    override fun hasStableIds(): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // convertView is never reused, so each call inflates a fresh row and no state from an
        // earlier binding can carry over.
        val view = LayoutInflater.from(context).inflate(R.layout.payment_method_list_item, parent, false)
        val labelTextView = view.findViewById<CustomTextView>(R.id.labelTextView)
        labelTextView.text = paymentMethods[groupPosition].label
        val priceTextView = view.findViewById<CustomTextView>(R.id.descriptionTextView)
        priceTextView.text = paymentMethods[groupPosition].description

        val iconImageView = view.findViewById<SimpleDraweeView>(R.id.iconImageView)
        val offerSection = view.findViewById<LinearLayout>(R.id.offerSection)

        // Show offers section only when the offer count is present and not 0
        val offerCount = paymentMethods[groupPosition].offer_count
        // A null count leaves the section hidden, so the forced unwrap below only sees a
        // non-null count.
        if (offerCount != null && offerCount != 0) {
            offerSection.visibility = View.VISIBLE
            val offerCountTextView = view.findViewById<CustomTextView>(R.id.offerCount)
            val offerText = paymentMethods[groupPosition].offer_count.toString()
            // The count is used for singular or plural text: 1 gives "1 offer", 3 gives "3
            // offers".
            offerCountTextView.text = if (paymentMethods[groupPosition].offer_count!! > 1) "$offerText offers" else "$offerText offer"
        }

        loadImageIntoDraweeView(iconImageView, paymentMethods[groupPosition].imageUrl)
        val expanderImageView = view.findViewById<ImageView>(R.id.arrowImageView)
        // The arrow is drawn at half opacity; it points up while the group is expanded and down
        // while it is collapsed.
        expanderImageView.alpha = 0.5f
        if (isExpanded) {
            expanderImageView.setBackgroundResource(R.drawable.ic_arrow_up_payment)
        } else {
            expanderImageView.setBackgroundResource(R.drawable.ic_arrow_down_payment)
        }
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val paymentMethod = paymentMethods[groupPosition]
        val viewType = paymentMethod.code
        val view: View

        // Codes are matched exactly and case-sensitively, so a code like "netbank" falls through
        // to the generic list branch.
        when (viewType) {
            "NETBANK" -> {
                view = LayoutInflater.from(context).inflate(R.layout.payment_options_with_action_layout_with_margin, parent, false)
                val optionsListView = Util.genericView<RecyclerView>(view, R.id.optionsListView)
                optionsListView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // The horizontal adapter receives the whole PaymentMethod and the shared listener,
                // so bank taps reach the same listener as the other option lists.
                optionsListView.adapter = HorizontalBankOptionsAdapter(context, listener, paymentMethod)

                val actionableViewGroup = Util.genericView<ConstraintLayout>(view, R.id.actionableViewGroup)
                val arrowImageView = Util.genericView<ImageView>(view, R.id.arrowImageView)
                actionableViewGroup.visibility = View.VISIBLE
                arrowImageView.visibility = View.VISIBLE

                val getAllView = Util.genericView<CustomTextView>(view, R.id.getAllView)
                getAllView.visibility = View.VISIBLE
                getAllView.text = context.getString(R.string.view_all_banks)
                getAllView.setPaintFlags(getAllView.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
                // A null option together with the "SHOW_ALL_BANKS" tag is how the listener tells
                // this link apart from a tap on a specific option.
                getAllView.setOnClickListener { listener.onOptionClick(null, "SHOW_ALL_BANKS") /* Handle view all action */ }

                val separatorView = Util.genericView<View>(view, R.id.separatorView)
                // The separator is hidden only under the last group. With 4 groups, groupPosition
                // 3 gets GONE and positions 0 to 2 get VISIBLE.
                separatorView.visibility = if(groupPosition != groupCount - 1) View.VISIBLE else View.GONE
            }
            "Credpay" -> {
                view = LayoutInflater.from(context).inflate(R.layout.payment_options_list_layout, parent, false)
                val shimmer = Util.genericView<ConstraintLayout>(view, R.id.shimmer)
                // The flag is read every time this child is bound. While it is true, the option
                // list is never built, and only the shimmer shows.
                if(PaymentActivity.refetchCredData){
                    // Takes the first Credpay option, which throws if payment_options is empty.
                    val option = paymentMethod.payment_options[0]
                    listener.handleChecklinkingForCred(option)
                    shimmer.visibility = View.VISIBLE
                }else{
                    val optionsListView = Util.genericView<RecyclerView>(view, R.id.optionsListView)
                    optionsListView.layoutManager = LinearLayoutManager(context)
                    // The Credpay branch never touches its separator, so it keeps the layout's
                    // default visibility whatever its position.
                    optionsListView.adapter = GenericAdapter(context, listener, paymentMethod.payment_options)
                    shimmer.visibility = View.GONE
                }


            }
            else -> {
                view = LayoutInflater.from(context).inflate(R.layout.payment_options_list_layout, parent, false)
                val optionsListView = Util.genericView<RecyclerView>(view, R.id.optionsListView)
                val separatorView = Util.genericView<View>(view, R.id.separatorView)
                optionsListView.layoutManager = LinearLayoutManager(context)
                optionsListView.adapter = GenericAdapter(context, listener, paymentMethod.payment_options)
                separatorView.visibility = if(groupPosition != groupCount - 1) View.VISIBLE else View.GONE
            }
        }

        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    private fun loadImageIntoDraweeView(draweeView: SimpleDraweeView, imageUrl: String?) {
        // A null or blank URL skips loading, so the freshly inflated view keeps whatever
        // placeholder its layout sets.
        if (!imageUrl.isNullOrBlank()) {
            val imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(imageUrl))
                .setProgressiveRenderingEnabled(true)
                .build()

            val draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(draweeView.controller)
                .build()

            draweeView.controller = draweeController
        }
    }
}
