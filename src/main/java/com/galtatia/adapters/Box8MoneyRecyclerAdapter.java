/*
 * Renders a list of CurrencyHistory entries, one row each, showing a timestamp, the reason with an
 * optional remark, the amount, and icons chosen by transaction type. The three date formatters are
 * built once per adapter and reused on every bind. They are pinned to Locale.US, so month and
 * AM/PM text stay in English. The context comes from the parent in onCreateViewHolder and is
 * needed both by the holder's font setup and by the colour lookups during binding.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.models.customer.CurrencyHistory;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class Box8MoneyRecyclerAdapter extends RecyclerView.Adapter<Box8MoneyRecyclerAdapter.ViewHolder> {
    private ArrayList<CurrencyHistory> currencyHistories;
    private Context context;

    /**
     * Shared formatters, created in the constructor and only used from onBindViewHolder.
     */
    private final SimpleDateFormat day;
    private final SimpleDateFormat monthyear;
    private final SimpleDateFormat time;

    public Box8MoneyRecyclerAdapter(ArrayList<CurrencyHistory> currencyHistories) {
        this.currencyHistories = currencyHistories;
        day = new SimpleDateFormat("dd", Locale.US);
        monthyear = new SimpleDateFormat("MMM-yy", Locale.US);
        time = new SimpleDateFormat("hh:mm a", Locale.US);
    }

    @Override
    public int getItemCount() {
        if (currencyHistories == null) return 0;
        return currencyHistories.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        CurrencyHistory currencyHistory = currencyHistories.get(i);
        Calendar cal = Calendar.getInstance();
        // getCreated_at is in seconds; multiplying by 1000L converts it to milliseconds in long
        // arithmetic, so an int seconds value cannot overflow.
        cal.setTimeInMillis(currencyHistory.getCreated_at() * 1000L);


        String day_date = "";
        try {
            // The text is assembled as day, month-year and time; for example, the 7th at 21:05
            // gives "07-", then the upper-cased month-year, then " @ 09:05 pm".
            day_date += day.format(cal.getTime());

            // With Locale.US the marker is AM or PM, so these two replacements always produce
            // lower case.
            String hour = time.format(cal.getTime()).replace("PM", "pm").replace("AM", "am");
            day_date = day_date + "-" + monthyear.format(cal.getTime()).toUpperCase() + " @ " + hour;
            viewHolder.text_date.setText(day_date);
        } catch (Exception e) {
            e.printStackTrace();
            // If any formatting step throws, the row falls back to Util's date-time text for the
            // same calendar.
            String date = Util.getDateTimeFormat(cal);
            viewHolder.text_date.setText(date);
        }

        // The remark is appended only when it is non-null and non-empty, giving "reason - remark";
        // otherwise the reason is shown alone.
        if (currencyHistory.getRemark() != null && !currencyHistory.getRemark().isEmpty()) {
            viewHolder.text_reason.setText(currencyHistory.getReason() + " - " + currencyHistory.getRemark());
        } else {
            viewHolder.text_reason.setText(currencyHistory.getReason());
        }

        //set image and amount raised or deducted
        viewHolder.text_amount.setText(currencyHistory.getAmount() + "");
        // Only a case-insensitive "debit" takes the minus branch, and every other type is drawn as
        // a credit; the transaction type must not be null here.
        if (currencyHistory.getTransaction_type().equalsIgnoreCase("debit")) {
            viewHolder.image_plus_minus.setImageResource(R.drawable.ic_remove_white);

            viewHolder.image_plus_minus.setColorFilter(context.getResources().getColor(R.color.button_add_normal));
            viewHolder.image_type.setImageResource(R.drawable.ic_debited);
        } else {
            viewHolder.image_plus_minus.setImageResource(R.drawable.ic_add_white);
            viewHolder.image_plus_minus.setColorFilter(context.getResources().getColor(R.color.app_green));
            viewHolder.image_type.setImageResource(R.drawable.ic_credited);
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Set before the holder is constructed, because the holder's font calls read this field.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_box8_money, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_type;
        private TextView text_amount;

        private TextView text_date;
        private TextView text_remark;
        private TextView text_reason;
        private ImageView image_plus_minus;

        public ViewHolder(View itemView) {
            super(itemView);
            image_type = (ImageView) Util.genericView(itemView, R.id.image_type);
            text_amount = (TextView) Util.genericView(itemView, R.id.text_amount);
            text_date = (TextView) Util.genericView(itemView, R.id.text_date);
            text_remark = (TextView) Util.genericView(itemView, R.id.text_remark);
            text_reason = (TextView) Util.genericView(itemView, R.id.text_reason);
            image_plus_minus = (ImageView) Util.genericView(itemView, R.id.image_plus_minus);
            // These calls use the adapter's context, which onCreateViewHolder has just set.
            FontUtils.setCustomFont(context, text_amount, "Regular");
            FontUtils.setCustomFont(context, text_reason, "Regular");
            FontUtils.setCustomFont(context, text_date, "Light");
            FontUtils.setCustomFont(context, text_remark, "Light");
        }
    }
}
