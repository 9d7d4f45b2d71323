/*
 * Backs a list of PaymentOption rows with single selection, each row showing a radio button and a
 * label. Selection is stored in the options' own isChecked flags. Tapping a row's selector clears
 * every flag, sets the tapped option's flag, notifies the listener and redraws. The constructor
 * also reports an initial choice to the listener before any view exists: the first checked option,
 * or, when none is checked, the first option after marking it checked. Each selector carries its
 * position as a tag, and the click handler reads it back to find the option.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.galtatia.R;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

import java.util.List;

public class CashChangeGridListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<PaymentOption> sPaymentOption;
    private CashChangeGridListener listener;

    public CashChangeGridListAdapter(Context context,
                                     List<PaymentOption> sPaymentOption,
                                     CashChangeGridListener listener) {
        this.context = context;
        this.sPaymentOption = sPaymentOption;
        this.listener = listener;
        try {
            layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (sPaymentOption.size() > 0) {
            for (int i = 0; i < sPaymentOption.size(); i++) {
                if (sPaymentOption.get(i).isChecked()) {
                    listener.onCashChangeClick(this.sPaymentOption.get(i));
                    break;
                } else {
                    // This branch runs only when the loop reaches the last option without
                    // breaking, meaning none was checked; for example, with three unchecked
                    // options, index 2 marks option 0 and reports it.
                    if (i == (sPaymentOption.size() - 1)) {
                        sPaymentOption.get(0).setIsChecked(true);
                        listener.onCashChangeClick(this.sPaymentOption.get(0));
                    }
                }
            }
        }
    }

    private class ViewHolder {
        private RadioButton button_checkbox;
        private LinearLayout linear_selector;
        private TextView text_title;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        if (sPaymentOption == null) {
            return 0;
        }
        return sPaymentOption.size();
    }

    public Object getItem(int position) {
        return sPaymentOption.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    private void clickedView(View view) {
        // The tag is the integer position set in getView; toString and parseInt turn it back into
        // a list index.
        int position = Integer.parseInt(view.getTag().toString());

        // All flags are cleared first, so only the tapped option stays checked.
        for (PaymentOption modals : sPaymentOption) {
            modals.setIsChecked(false);
        }
        PaymentOption modal = sPaymentOption.get(position);
        modal.setIsChecked(true);
        listener.onCashChangeClick(modal);
        // The redraw makes every visible radio button match the updated flags.
        notifyDataSetChanged();
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent means the layout params on the root of
            // list_item_cash_change are not applied.
            convertView = layoutInflater.inflate(R.layout.list_item_cash_change, null);
            holder = new ViewHolder();
            holder.button_checkbox = (RadioButton) Util.genericView(convertView, com.galtatia.eatclub.R.id.button_checkbox);
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{

                            new int[]{-android.R.attr.state_checked}, // unchecked
                            new int[]{android.R.attr.state_checked}  // checked
                    },
                    new int[]{

                            Color.DKGRAY,
                            androidx.core.content.ContextCompat.getColor(parent.getContext(), R.color.color_red_new)
                    }
            );

            ((AppCompatRadioButton) holder.button_checkbox).setSupportButtonTintList(colorStateList);
            holder.linear_selector = (LinearLayout) Util.genericView(convertView,
                    com.galtatia.eatclub.R.id.linear_selector);
            holder.text_title = (TextView) Util.genericView(convertView,
                    com.galtatia.eatclub.R.id.text_title);
            // This keyed tag holds the holder, while the unkeyed tag on the same view is set to
            // the position in every getView call; the click handler reads only the unkeyed one.
            holder.linear_selector.setTag(R.id.TAG_ID, holder);
            convertView.setTag(holder);
        }

        // The font is applied on every call, including for recycled rows.
        FontUtils.setDefaultFont(context, convertView);
        holder = (ViewHolder) convertView.getTag();
        holder.text_title.setText("");
        // The position tag is refreshed on every call because a recycled row can return at a
        // different position.
        holder.linear_selector.setTag(position);

        PaymentOption modal = sPaymentOption.get(position);
        // The check is reset before the flag is applied, so a recycled row never keeps another
        // option's checked state.
        holder.button_checkbox.setChecked(false);
        if (modal.isChecked()) {
            holder.button_checkbox.setChecked(true);
        }

        holder.text_title.setText(modal.getLabel());

        holder.linear_selector.setOnClickListener(this);

        return convertView;
    }

    public void onClick(View view) {
        int id = view.getId();

        // The adapter listens only on selector views, and this id check limits handling to them.
        if (id == com.galtatia.eatclub.R.id.linear_selector) {
            clickedView(view);
        }
    }

    public interface CashChangeGridListener {
        void onCashChangeClick(PaymentOption modal);
    }
}
