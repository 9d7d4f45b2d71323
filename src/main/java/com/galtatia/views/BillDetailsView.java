/*
 * Builds a bill breakdown panel from a Cart. setOrderDetailsData stores the cart, the
 * credit-redeemed flag and the click listener, then init inflates the layout, binds the views and
 * wires the drop-down toggle. setBillDetails then fills in the totals, one row per bill line, a
 * round-off row and the savings strip. When credit is redeemed, each amount is read from its
 * with-credit getter instead. Charge names that have sub-charges, and the savings strip, report
 * taps to the listener with the list to show and a title.
 */
package com.galtatia.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.galtatia.R;
import com.galtatia.models.OutletServiceCharge;
import com.galtatia.models.getCart.Cart;
import com.galtatia.util.FontUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class BillDetailsView extends LinearLayout {
    private final Context mContext;
    private LayoutInflater layoutInflater;
    private LinearLayout linearBillDetailsList;
    private TextView textTotal;
    private TextView textSubTotal;
    private ImageView imageDrowDown;
    /**
     * Reassigned for every row built in setBillDetails, so after a render these fields point at
     * the views of the last row added.
     */
    private TextView textAmount,textMessage,textGrossAmount;
    private TextView textServiceCharge;
    private Group groupBillDetails;
    private Cart cart;
    private BillDetailsClickListener billDetailsClickListener;
    /**
     * Picks between the plain and with-credit variants of the payable total, row amounts and
     * round-off, adds applicable credit to the savings, and decides whether CREDIT rows appear.
     */
    private boolean isCurrencyRedeemApplied;
    private ConstraintLayout layoutTotalSavings;
    private TextView textTotalSavings;

    public interface BillDetailsClickListener{
        void onBillDetailsItemClick(List<OutletServiceCharge> outletServiceCharges,String title);
    }
    /**
     * The constructors only keep the context; nothing is inflated until setOrderDetailsData runs.
     */
    public BillDetailsView(Context context) {
        super(context);
        this.mContext = context;

    }

    public BillDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

    }

    public BillDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

    }

    /**
     * Must be called before the view shows anything. Calling it again rebuilds the whole panel
     * from the new cart, because init clears all children first.
     */
    public void setOrderDetailsData(Cart cart,boolean isCurrencyRedeemApplied,BillDetailsClickListener billDetailsClickListener){
        this.cart = cart;
        this.isCurrencyRedeemApplied = isCurrencyRedeemApplied;
        this.billDetailsClickListener = billDetailsClickListener;
        init();
    }
    private void init() {
        // Clearing first keeps repeated calls from stacking a second copy of the inflated layout.
        removeAllViews();
        inflate(mContext, R.layout.view_order_details_v2, this);
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        linearBillDetailsList = findViewById(R.id.linear_bill_details_list);
        textTotal = findViewById(R.id.text_total_payable);
        textSubTotal = findViewById(R.id.text_sub_total_amount);
        imageDrowDown = findViewById(R.id.dropdown_arrow);
        groupBillDetails = findViewById(R.id.group_bill_details);
        layoutTotalSavings = findViewById(R.id.layout_bill_details_total_savings);
        textTotalSavings = findViewById(R.id.text_bill_details_total_savings);
        // Flips the detail group between GONE and VISIBLE and swaps the arrow icon to match. The
        // first state comes from the layout.
        imageDrowDown.setOnClickListener(v->{
            if (groupBillDetails.getVisibility() == View.GONE){
                groupBillDetails.setVisibility(View.VISIBLE);
                imageDrowDown.setImageResource(R.drawable.ic_arrow_up);
            }
            else {
                groupBillDetails.setVisibility(View.GONE);
                imageDrowDown.setImageResource(R.drawable.ic_arrow_down);
            }
        });

        setBillDetails();
    }

    @SuppressLint("SetTextI18n")
    private void setBillDetails(){
       // Drops rows from an earlier render so rows are never duplicated.
       if (linearBillDetailsList.getChildCount() > 0){
           linearBillDetailsList.removeAllViews();
       }

       // The payable total goes through round, so 250.0 shows as 250 and 249.456 as 249.46. The
       // subtotal on the next line is concatenated as the getter returns it.
       textTotal.setText(getResources().getString(R.string.rupee) + round(isCurrencyRedeemApplied ? cart.getTotal_payable_with_credit() : cart.getTotal_payable(),2));
       textSubTotal.setText(getResources().getString(R.string.rupee) + cart.getGross_total());

        if (cart.getBill_details() != null && !cart.getBill_details().isEmpty()) {

            // A row whose type is null is never skipped by the filter below.
            for (OutletServiceCharge outletServiceCharge : cart.getBill_details()) {
                // Credit rows are shown only when credit is redeemed; cashback rows are never shown
                if (outletServiceCharge.getType() != null && (outletServiceCharge.getType().equalsIgnoreCase("CREDIT") ? !isCurrencyRedeemApplied : outletServiceCharge.getType().equalsIgnoreCase("CASHBACK")))
                    continue;
                // Each row is a fresh item view, so visibility and colours set on one row never
                // carry over to the next.
                View view = layoutInflater.inflate(R.layout.item_bill_detail_v2, null);
                textServiceCharge = view.findViewById(R.id.text_charge_name);
                textMessage = view.findViewById(R.id.text_message);
                textGrossAmount = view.findViewById(R.id.text_gross_amount);
                textAmount = view.findViewById(R.id.text_amount);
                if(outletServiceCharge.getName() != null && !outletServiceCharge.getName().isEmpty()){
                    textServiceCharge.setText(outletServiceCharge.getName());
                    // Only named rows with a non-empty sub-charge list are underlined and
                    // tappable. The tap passes those sub-charges and the row name to the listener.
                    if(outletServiceCharge.getSub_charges() != null && !outletServiceCharge.getSub_charges().isEmpty()){
                        textServiceCharge.setPaintFlags(textServiceCharge.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        textServiceCharge.setOnClickListener(v->{billDetailsClickListener.onBillDetailsItemClick(outletServiceCharge.getSub_charges(),outletServiceCharge.getName());});
                    }
                }else textServiceCharge.setText("");
                if(outletServiceCharge.getMessage() != null && !outletServiceCharge.getMessage().isEmpty()){
                    textMessage.setText(outletServiceCharge.getMessage());


                }else textMessage.setVisibility(GONE);

                float billAmount = outletServiceCharge.getAmount()  ;
                if(isCurrencyRedeemApplied)
                    billAmount = outletServiceCharge.getAmount_with_credit();
                // The struck-through gross price appears only when it is positive and above the
                // plain amount, even when the with-credit amount is the one displayed.
                if(outletServiceCharge.getGross_total() > outletServiceCharge.getAmount() && outletServiceCharge.getGross_total() > 0 ){
                    textGrossAmount.setText(getResources().getString(R.string.rupee)+" "+round(outletServiceCharge.getGross_total(),2).toString());
                    textGrossAmount.setPaintFlags(textGrossAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                }else textGrossAmount.setVisibility(GONE);
                // Positive amounts print as is, except CREDIT rows, which get a leading minus.
                // Negative amounts print a minus and the absolute value, so -12.5 becomes "-" +
                // rupee + "12.50". A zero amount reads FREE in the free colour unless the type is
                // Non-Saving, which prints the rupee sign and 0.
                if (billAmount > 0) {
                    if("CREDIT".equalsIgnoreCase(outletServiceCharge.getType())){
                        textAmount.setText("-" + getResources().getString(R.string.rupee) + round(billAmount,2).toString());
                    }
                    else textAmount.setText(getResources().getString(R.string.rupee) + round(billAmount,2).toString());
                    {
                        FontUtils.setCustomFont(mContext, textAmount, "Regular");
                    }
                }else if (billAmount<0) {
                    textAmount.setText("-" + getResources().getString(R.string.rupee) + round(Math.abs(billAmount),2).toString());
                    FontUtils.setCustomFont(mContext, textAmount, "Regular");
                }
                else if ("Non-Saving".equalsIgnoreCase(outletServiceCharge.getType())) {
                    textAmount.setText(getResources().getString(R.string.rupee) + round(Math.abs(billAmount),2).toString());
                    FontUtils.setCustomFont(mContext, textAmount, "Regular");
                }
                else {
                    textAmount.setText("FREE");
                    textAmount.setTextColor(getResources().getColor(R.color.color_bill_details_free));
                }
                linearBillDetailsList.addView(view);

            }
        }

        // Added after all charge rows, so the round-off row is always last. It appears only when
        // the chosen value is non-zero.
        float roundOff = cart.getRound_off();
        if(isCurrencyRedeemApplied) roundOff = cart.getRound_off_with_credits();
        if (Math.abs(roundOff) > 0) {
            View viewRoundOff = layoutInflater.inflate(R.layout.item_bill_detail_v2, null);
            textServiceCharge = viewRoundOff.findViewById(R.id.text_charge_name);
            textMessage = viewRoundOff.findViewById(R.id.text_message);
            textGrossAmount = viewRoundOff.findViewById(R.id.text_gross_amount);
            textAmount = viewRoundOff.findViewById(R.id.text_amount);
            textMessage.setVisibility(GONE);
            textGrossAmount.setVisibility(GONE);
            textServiceCharge.setText(mContext.getString(R.string.round_off));
            if (roundOff < 0){
                textAmount.setText("-" + getResources().getString(R.string.rupee) + round(Math.abs(roundOff),2).toString());
            }
            else textAmount.setText(getResources().getString(R.string.rupee) + round(Math.abs(roundOff),2).toString());
            FontUtils.setCustomFont(mContext, textAmount, "Regular");
            linearBillDetailsList.addView(viewRoundOff);
        }

        setTotalSavingsView();

    }
    /**
     * The strip is hidden when the saving list is null or empty. Otherwise the amount is rounded
     * to whole units, so 99.6 shows as 100, and a tap sends the saving list with the title
     * Savings.
     */
    private void setTotalSavingsView(){
        if (cart.getTotal_saving() == null) {
            layoutTotalSavings.setVisibility(View.GONE);
            return;
        }

        if (!cart.getTotal_saving().isEmpty() ) {
            layoutTotalSavings.setVisibility(View.VISIBLE);
            float savings = cart.getTotal_saving_amount();
            if (isCurrencyRedeemApplied)
                savings += +cart.getApplicable_credit();
            textTotalSavings.setText(getResources().getString(R.string.text_total_savings_bill_details,getResources().getString(R.string.rupee),round(savings,0)));
            layoutTotalSavings.setOnClickListener(v -> billDetailsClickListener.onBillDetailsItemClick(cart.getTotal_saving(), "Savings"));
        }
        else layoutTotalSavings.setVisibility(View.GONE);

    }

    /**
     * Builds the BigDecimal from Float.toString so the short decimal form is kept and binary noise
     * is not. A whole value drops its fraction: 40.0 gives 40. Any other value is rounded half-up
     * to the given number of places: 12.345 with 2 gives 12.35.
     */
    public BigDecimal round(float d,int decimal) {
        BigDecimal bd = new BigDecimal(Float.toString(d));
        if(d != Math.round(d))
            bd = bd.setScale(decimal, RoundingMode.HALF_UP);
        else
            bd = bd.setScale(0, RoundingMode.DOWN);

        return bd;
    }
}
