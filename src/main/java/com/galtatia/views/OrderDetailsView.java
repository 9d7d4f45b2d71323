/*
 * Renders one order's items and bill breakdown inside this LinearLayout. Either setter stores a
 * CustomerOrder (a checkout Order is first converted to one) and calls init, which inflates the
 * layout again and then fills the item list and the bill list, in that order. Items are grouped by
 * brand name in the order each brand first appears, with freebie and sampling items placed last
 * under a fixed header. Bill rows come from the order's charges, followed by the credits,
 * round-off, totals, payment mode and cashback rows. Three fields shared with the click listeners
 * let at most one charge show its sub-charges at a time.
 */
package com.galtatia.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.analytics.Events;
import com.galtatia.models.OutletServiceCharge;
import com.galtatia.models.getCart.Customization;
import com.galtatia.models.getCart.Item;
import com.galtatia.models.order.CustomerOrder;
import com.galtatia.models.ordercheckout.Order;
import com.galtatia.util.CustomTextView;
import com.galtatia.util.Util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class OrderDetailsView extends LinearLayout {

    private LayoutInflater layoutInflater;
    private Context mContext;
    private CustomerOrder orderData;
    private LinearLayout linear_items_list, linear_bill_details_list;
    /**
     * Used both as the map key for the freebie group and as the header text shown for it;
     * setItemListDetails compares brand keys against it ignoring case to choose the sampling icon
     * over the veg and non-veg icons.
     */
    private static final String FREEBIE_HEADER = "Special Treat";
    private CustomTextView text_subtotal_value;
    private AttributeSet mAttributeSet;
    /**
     * Sub-charge container and icons of the charge that is currently expanded, or null when none
     * is; only the listener built in attachClickListener sets or clears them.
     */
    private LinearLayout currentlyExpandedView = null;
    private ImageView currentlyExpandIcon = null, currentlyCollapseIcon = null;

    public OrderDetailsView(Context context) {
        super(context);
        mContext = context;
    }

    public OrderDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mAttributeSet = attrs;
    }

    public OrderDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mAttributeSet = attrs;
    }


    /**
     * Rebuilds every child view from the given order on each call; the order must have non-null
     * order details with an item list, or the item and bill steps throw.
     */
    public void setCustomerOrderDetailsData(CustomerOrder orderData) {
        this.orderData = orderData;
        init();
    }

    public void setOrderDetailsData(Order orderCheckoutData) {
        // Serialising the checkout Order to JSON and parsing it back as a CustomerOrder copies
        // every field whose JSON name matches; fields with no match keep their default values.
        orderData = new Gson().fromJson(new Gson().toJson(orderCheckoutData), CustomerOrder.class);
        init();
    }

    private void init() {
        // Inflating with this view as root attaches the layout to it, so the old children are
        // removed first; otherwise each setter call would stack another copy of the layout.
        removeAllViews();
        View view = View.inflate(mContext, R.layout.view_order_details, this);
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        linear_items_list = view.findViewById(R.id.linear_items_list);
        linear_bill_details_list = view.findViewById(R.id.linear_bill_details_list);
        text_subtotal_value = view.findViewById(R.id.value_subtotal);

        setItemListDetails();
        setBillDetails();
    }

    private void setItemListDetails() {
        // Clearing the list lets this method run again on the same layout without duplicating
        // rows.
        if (linear_items_list.getChildCount() > 0) {
            linear_items_list.removeAllViews();
        }
        Map<String, ArrayList<Item>> listOfItemsByBrand = arrangeByBrandId(orderData.getOrder_details().getItems());
        for (Map.Entry<String, ArrayList<Item>> entry : listOfItemsByBrand.entrySet()) {
            List<Item> itemsLists = entry.getValue();
            // A group whose key is null, from items with no brand name, is skipped, so those items
            // are not shown at all.
            if (itemsLists == null || entry.getKey() == null)
                continue;
            View view;
            view = layoutInflater.inflate(R.layout.item_item_brand_header, null);
            TextView brandName = view.findViewById(R.id.brand_name);
            brandName.setText(entry.getKey());
            linear_items_list.addView(view);

            for (int i = 0; i < itemsLists.size(); i++) {
                view = layoutInflater.inflate(R.layout.item_item_details, null);
                ImageView icon = Util.genericView(view, R.id.icon);
                TextView quantity = Util.genericView(view, R.id.text_quantity);
                TextView itemName = Util.genericView(view, R.id.text_item_name);
                TextView price = Util.genericView(view, R.id.text_price);
                CustomTextView free = Util.genericView(view, R.id.text_free);
                LinearLayout customLayout = Util.genericView(view, R.id.text_item_customizations);
                // Get Customisations for each item and group them based on pctg_id
                Map<String, String> customisations = new TreeMap<>();
                int customisationSize = itemsLists.get(i).getCustomizations().size();
                List<Customization> list = itemsLists.get(i).getCustomizations();
                for (int j = 0; j < customisationSize; j++) {
                    if (!customisations.containsKey(list.get(j).getPctg_id())) {
                        customisations.put(list.get(j).getPctg_id(), list.get(j).getName());
                    } else {
                        String name = customisations.get(list.get(j).getPctg_id());
                        customisations.put(list.get(j).getPctg_id(), name + ", " + list.get(j).getName());
                    }
                }
                // Loop through the grouped customisations and create a view for each group
                for (Map.Entry<String, String> customisation : customisations.entrySet()) {
                    View customisationView = layoutInflater.inflate(R.layout.layout_item_customization, null);
                    CustomTextView customisationName = Util.genericView(customisationView, R.id.customization_name);
                    customisationName.setText(customisation.getValue().toString());
                    customLayout.addView(customisationView);
                }

                itemName.setText(itemsLists.get(i).getName());
                if (entry.getKey().equalsIgnoreCase(FREEBIE_HEADER)) {
                    icon.setBackgroundResource(R.drawable.sampling_cart_icon);
                } else {
                    if (itemsLists.get(i).getVeg()) {
                        icon.setBackgroundResource(R.drawable.ic_veg1);
                    } else {
                        icon.setBackgroundResource(R.drawable.ic_nonveg1);
                    }
                }
                // Pads the quantity to two digits, so 3 shows as "03" and 12 stays "12".
                String strQuantity = itemsLists.get(i).getQuantity() < 10 ? "0" + itemsLists.get(i).getQuantity() : String.valueOf(itemsLists.get(i).getQuantity());
                quantity.setText(strQuantity);
                // The float cost is rounded to a whole number before the check, so 0.4 counts as
                // free and shows the free label, while 0.5 becomes 1.
                int intPrice = Math.round(itemsLists.get(i).getCost());
                if (intPrice == 0) {
                    free.setVisibility(VISIBLE);
                    price.setVisibility(GONE);
                } else {
                    String strPrice = getResources().getString(R.string.rupee) + intPrice;
                    price.setText(strPrice);
                    free.setVisibility(GONE);
                    price.setVisibility(VISIBLE);
                }
                linear_items_list.addView(view);
            }
        }
    }

    /**
     * The LinkedHashMap keeps brands in the order their first item appears, and freebie and
     * sampling items are put last. For example, items X (brand A), Y (brand B), Z (freebie), W
     * (brand A) give A: [X, W], B: [Y], then the header group: [Z]. An empty item list gives an
     * empty map.
     */
    private Map<String, ArrayList<Item>> arrangeByBrandId(List<Item> itemsList) {
        Map<String, ArrayList<Item>> listOfItemsByBrand = new LinkedHashMap<>();
        ArrayList<Item> freebieList = new ArrayList<>();

        //checking for sampling item and freebies
        for (Item item : itemsList) {
            if (Util.isItemFreebieOrSampling(item)) {
                freebieList.add(item);
            } else {
                if (listOfItemsByBrand.containsKey(item.getBrand_name())) {
                    Objects.requireNonNull(listOfItemsByBrand.get(item.getBrand_name())).add(item);
                } else {
                    ArrayList<Item> temp = new ArrayList<>();
                    temp.add(item);
                    listOfItemsByBrand.put(item.getBrand_name(), temp);
                }
            }
        }

        //adding freebies and sampling items list in last
        if (!freebieList.isEmpty()) {
            listOfItemsByBrand.put(FREEBIE_HEADER, freebieList);
        }

        return listOfItemsByBrand;
    }

    /**
     * Rows are added in a fixed order: the charges, then credits, round-off, a separator, the
     * totals section, a second separator and cashback. The subtotal is set on its own view outside
     * this list.
     */
    private void setBillDetails() {
        if (linear_bill_details_list.getChildCount() > 0) {
            linear_bill_details_list.removeAllViews();
        }
        text_subtotal_value.setText(String.format("%s%s", getResources().getString(R.string.rupee), orderData.getOrder_details().getGross_total()));
        View view;
        if (orderData.getOrder_details().getBill_details() != null && !orderData.getOrder_details().getBill_details().isEmpty()) {
            for (OutletServiceCharge charge : orderData.getOrder_details().getBill_details()) {
                // The sign is dropped here and written back as a "-" prefix below, so negative
                // charges such as discounts print as "-₹12.50" instead of "₹-12.5".
                float amount = Math.abs(charge.getAmount());
                view = layoutInflater.inflate(R.layout.item_bill_detail, null);
                TextView textChargeType = view.findViewById(R.id.text_charge_type);
                TextView textChargeValue = view.findViewById(R.id.text_charge_value);
                LinearLayout linearExpandedCharges = view.findViewById(R.id.expanded_charges);
                ImageView collapseIcon = view.findViewById(R.id.collapse_item_icon);
                ImageView expandIcon = view.findViewById(R.id.expand_item_icon);
                // Each row starts collapsed with both icons hidden; only charges with sub-charges
                // show the expand icon further down.
                expandIcon.setVisibility(GONE);
                collapseIcon.setVisibility(GONE);
                linearExpandedCharges.setVisibility(GONE);

                textChargeType.setText(charge.getName());

                // Only an exact, case-sensitive name of "Discount" gets the teal-green text and
                // icon tint.
                if (Objects.equals(charge.getName(), "Discount")) {
                    textChargeType.setTextColor(textChargeType.getContext().getColor(R.color.color_coupon_apply_teal_green));
                    textChargeValue.setTextColor(textChargeValue.getContext().getColor(R.color.color_coupon_apply_teal_green));
                    collapseIcon.setColorFilter(collapseIcon.getContext().getColor(R.color.color_coupon_apply_teal_green));
                    expandIcon.setColorFilter(expandIcon.getContext().getColor(R.color.color_coupon_apply_teal_green));
                }
                // round gives two decimals, so -12.5 prints as "-₹12.50" and 7.456 as "₹7.46",
                // while an amount of exactly zero prints as "₹0" with no decimals.
                if (charge.getAmount() < 0) {
                    textChargeValue.setText(String.format("%s%s%s", "-", getResources().getString(R.string.rupee), round(amount, 2)));
                } else if (charge.getAmount() == 0) {
                    textChargeValue.setText(String.format("%s%s", getResources().getString(R.string.rupee), 0));
                } else {
                    textChargeValue.setText(String.format("%s%s", getResources().getString(R.string.rupee), round(amount, 2)));
                }

                // Charges with sub-charges are underlined and show the expand icon. Their
                // sub-charge rows go into the hidden container, which the click listener toggles.
                if (charge.getSub_charges() != null && !charge.getSub_charges().isEmpty()) {
                    textChargeType.setPaintFlags(textChargeType.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    expandIcon.setVisibility(VISIBLE);
                    collapseIcon.setVisibility(GONE);

                    for (OutletServiceCharge subCharge : charge.getSub_charges()) {
                        float subCharges = Math.abs(subCharge.getAmount());
                        View subChargeView = layoutInflater.inflate(R.layout.layout_sub_item_bill_detail, null);
                        TextView textSubChargeType = subChargeView.findViewById(R.id.text_charge_type);
                        TextView textSubChargeValue = subChargeView.findViewById(R.id.text_charge_value);
                        textSubChargeType.setText(subCharge.getName());
                        // Sub-charges use the same sign and zero formatting as the parent charge
                        // above.
                        if (subCharge.getAmount() < 0) {
                            textSubChargeValue.setText(String.format("%s%s%s", "-", getResources().getString(R.string.rupee), round(subCharges, 2)));
                        } else if (subCharge.getAmount() == 0) {
                            textSubChargeValue.setText(String.format("%s%s", getResources().getString(R.string.rupee), 0));
                        } else {
                            textSubChargeValue.setText(String.format("%s%s", getResources().getString(R.string.rupee), round(subCharges, 2)));
                        }
                        linearExpandedCharges.addView(subChargeView);
                    }
                }

                // A case-sensitive match on "FREE" anywhere in the name leaves the label without a
                // click listener; every other charge gets the shared expand and collapse listener.
                if (charge.getName().contains("FREE")) {
                    textChargeType.setOnClickListener(null);
                } else {
                    attachClickListener(textChargeType, expandIcon, collapseIcon, linearExpandedCharges);
                }

                linear_bill_details_list.addView(view);
            }

        }

        // The credits row appears only when the redeemed amount is positive, and it always prints
        // with a leading "-".
        if (orderData.getOrder_details().getCurrency_redeem() > 0) {
            float currencyRedeemed = Math.abs(orderData.getOrder_details().getCurrency_redeem());
            view = layoutInflater.inflate(R.layout.layout_credits_in_bill_details, null);
            TextView creditValue = view.findViewById(R.id.credits_value);
            creditValue.setText(String.format("%s%s%s", "-", getResources().getString(R.string.rupee), round(currencyRedeemed, 2)));
            linear_bill_details_list.addView(view);
        }

        // A round-off of either sign adds a row; the sign comes from the raw value and the digits
        // from its absolute value, so -0.4 prints as "-₹0.40".
        if (Math.abs(orderData.getOrder_details().getRound_off()) > 0) {
            float roundOff = Math.abs(orderData.getOrder_details().getRound_off());
            view = layoutInflater.inflate(R.layout.item_bill_detail, null);
            TextView text_charge_type = view.findViewById(R.id.text_charge_type);
            TextView text_charge_value = view.findViewById(R.id.text_charge_value);

            text_charge_type.setText(mContext.getString(R.string.round_off));
            text_charge_value.setText(String.format("%s%s%s", orderData.getOrder_details().getRound_off() < 0 ? "-" : "", getResources().getString(R.string.rupee), round(roundOff, 2)));
            linear_bill_details_list.addView(view);
        }

        view = layoutInflater.inflate(R.layout.layout_grey_separator_order_tracking, null);
        linear_bill_details_list.addView(view);

        view = layoutInflater.inflate(R.layout.layout_bill_details_section, null);
        CustomTextView total_amount = view.findViewById(R.id.total_amount);
        CustomTextView text_amount_paid = view.findViewById(R.id.text_amount_paid);
        CustomTextView amount_paid_value = view.findViewById(R.id.amount_paid_value);
        CustomTextView text_amount_due = view.findViewById(R.id.text_amount_due);
        CustomTextView due_amount = view.findViewById(R.id.amount_due_value);
        TextView payment_mode = view.findViewById(R.id.payment_mode);

        // Total payable and the other totals print through plain string formatting, not through
        // round, so they show the value's default text form.
        total_amount.setText(String.format("%s%s", getResources().getString(R.string.rupee), orderData.getOrder_details().getTotal_payable()));


        // The paid amount is total payable minus total due. With payable 500 and due 500 the paid
        // row is hidden; with payable 500 and due 0 it shows ₹500 and the due row is hidden below.
        if (orderData.getOrder_details().getTotal_payable() - orderData.getOrder_details().getTotal_due() == 0) {
            amount_paid_value.setVisibility(View.GONE);
            text_amount_paid.setVisibility(View.GONE);
        } else {
            amount_paid_value.setVisibility(View.VISIBLE);
            text_amount_paid.setVisibility(View.VISIBLE);

        }
        // The text is set even when the paid row was hidden just above.
        amount_paid_value.setText(String.format("%s%s", getResources().getString(R.string.rupee), (orderData.getOrder_details().getTotal_payable() - orderData.getOrder_details().getTotal_due())));

        //setting visibility of amount_due in case of prepaid order
        if (Math.abs(orderData.getOrder_details().getTotal_due()) > 0) {
            due_amount.setText(String.format("%s%s", getResources().getString(R.string.rupee), orderData.getOrder_details().getTotal_due()));
        } else {
            text_amount_due.setVisibility(GONE);
            due_amount.setVisibility(GONE);
        }
        payment_mode.setText(orderData.getOrder_details().getPayment_mode());
        linear_bill_details_list.addView(view);

        view = layoutInflater.inflate(R.layout.layout_grey_separator_order_tracking, null);
        linear_bill_details_list.addView(view);

        // The cashback section is added only for a positive cashback amount.
        if (orderData.getOrder_details().getCashback_amount() > 0) {
            view = layoutInflater.inflate(R.layout.layout_cashback_section_in_order_details, null);
            TextView cashback_value = view.findViewById(R.id.cashback_value);
            cashback_value.setText(String.format("%s%s", getResources().getString(R.string.rupee), orderData.getOrder_details().getCashback_amount()));
            linear_bill_details_list.addView(view);
        }
    }

    /**
     * One listener is shared by the charge label and both icons. It decides whether to expand or
     * collapse from whether the expand icon is visible, and it records the expanded row in the
     * shared fields so the next click on another charge can collapse it.
     */
    private void attachClickListener(View dropDown1, ImageView expandIcon, ImageView collapseIcon, LinearLayout linearExpandedCharges) {
        OnClickListener listener = view -> {
            // If another charge is already expanded, collapse it before expanding this one
            if (currentlyExpandedView != null && currentlyExpandedView != linearExpandedCharges) {
                currentlyExpandedView.setVisibility(GONE);
                currentlyExpandIcon.setVisibility(VISIBLE);
                currentlyCollapseIcon.setVisibility(GONE);
            }

            if (expandIcon.getVisibility() == VISIBLE) {
                // The analytics event is logged only when a row is being expanded, not when it
                // collapses.
                Events.orderDetails(R.string.button_click, R.string.discount_bill_details);
                // Expand the current charge's details
                expandIcon.setVisibility(GONE);
                collapseIcon.setVisibility(VISIBLE);
                linearExpandedCharges.setVisibility(VISIBLE);
                currentlyExpandedView = linearExpandedCharges;
                currentlyExpandIcon = expandIcon;
                currentlyCollapseIcon = collapseIcon;
            } else {
                // Collapse the current charge's details
                expandIcon.setVisibility(VISIBLE);
                collapseIcon.setVisibility(GONE);
                linearExpandedCharges.setVisibility(GONE);
                currentlyExpandedView = null;
                currentlyExpandIcon = null;
                currentlyCollapseIcon = null;
            }
        };
        dropDown1.setOnClickListener(listener);
        expandIcon.setOnClickListener(listener);
        collapseIcon.setOnClickListener(listener);
    }

    /**
     * Adds the absolute amounts, so charges of -50 and 20 sum to 70; an empty list gives 0.
     */
    public Float getSum(List<OutletServiceCharge> charges) {
        Float sumAmount = 0F;
        for (OutletServiceCharge charge : charges) {
            sumAmount = sumAmount + Math.abs(charge.getAmount());
        }
        return sumAmount;
    }

    /**
     * Building the BigDecimal from Float.toString keeps the short decimal form, such as "2.345",
     * which rounds half-up to 2.35; new BigDecimal(float) would carry the binary expansion digits.
     * A NaN or infinite value makes the constructor throw NumberFormatException.
     */
    public BigDecimal round(float d, int decimalPlace) {
        return new BigDecimal(Float.toString(d)).setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
    }
}
