/*
 * Lists payment options as radio-button rows and lets the user pick one bank. The adapter keeps no
 * selection state of its own. Each bind reads the last choice from AppSettings under
 * PREF_SELECT_BANK_LIST as JSON and checks the row whose label matches it, ignoring case. Tapping
 * a row writes that option back to the same key, sets RESULT_OK on the hosting activity and
 * triggers its back navigation, so the screen closes on the first pick.
 */
package com.galtatia.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.models.payment.PaymentOption;

import java.util.List;

public class AllBankRecycleAdapter extends RecyclerView.Adapter<AllBankRecycleAdapter.ViewHolder> {
    private List<PaymentOption> sPaymentOption;
    /**
     * Set from the parent in onCreateViewHolder and then read by the ViewHolder constructor, each
     * bind and the click handler, which casts it to Activity.
     */
    private Context context;

    public AllBankRecycleAdapter(List<PaymentOption> sPaymentOption) {
        this.sPaymentOption = sPaymentOption;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        if(sPaymentOption == null || sPaymentOption.isEmpty()){
            return 0;
        }
        return sPaymentOption.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        PaymentOption paymentOption = sPaymentOption.get(i);
        String label = paymentOption.getLabel();
        holder.bankName.setText(label);
        final Gson gson = new Gson();
        // The stored JSON is parsed again on every bind; if the parse yields null or an option
        // without a label, the row is left unchecked.
        PaymentOption savedOption = gson.fromJson(AppSettings.getValue(context, "PREF_SELECT_BANK_LIST", ""), PaymentOption.class);
        if(savedOption!=null && savedOption.getLabel()!=null && savedOption.getLabel().equalsIgnoreCase(sPaymentOption.get(i).getLabel())){
            holder.bankIcon.setChecked(true);
        }else{
            holder.bankIcon.setChecked(false);
        }

        // The lambda captures the position i passed to this bind, not the holder's current adapter
        // position.
        holder.bank_list_item.setOnClickListener(view -> {
            sPaymentOption.get(i).setIsChecked(true);
            holder.bankIcon.setChecked(true);
            notifyItemChanged(i);
            // The whole option is saved as JSON, and later binds compare against its label; the
            // isChecked flag set above is included in that JSON.
            AppSettings.setValue(view.getContext(), "PREF_SELECT_BANK_LIST", gson.toJson(sPaymentOption.get(i)));
            ((Activity) context).setResult(Activity.RESULT_OK);
            ((Activity) context).onBackPressed();
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Set here before the ViewHolder constructor runs, because the constructor needs it to
        // resolve the checked tint colour.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_bank_list_item, viewGroup, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout bank_list_item;
        RadioButton bankIcon;
        TextView bankName;

        public ViewHolder(View view) {
            super(view);

            bank_list_item = (LinearLayout) view.findViewById(R.id.bank_list_item);
            bankIcon = view.findViewById(R.id.bank_icon);
            // This id comes from the com.galtatia.eatclub R class, unlike the other ids in this
            // holder.
            bankName = (TextView) view.findViewById(com.galtatia.eatclub.R.id.bank_name);
            // The tint is dark grey when unchecked and the app's red when checked; the cast below
            // requires the layout to inflate an AppCompatRadioButton.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{

                            new int[]{-android.R.attr.state_checked}, // unchecked
                            new int[]{android.R.attr.state_checked}  // checked
                    },
                    new int[]{

                            Color.DKGRAY,
                            androidx.core.content.ContextCompat.getColor(context, R.color.color_red_new)
                    }
            );

            ((AppCompatRadioButton) bankIcon).setSupportButtonTintList(colorStateList);


        }
    }
}
