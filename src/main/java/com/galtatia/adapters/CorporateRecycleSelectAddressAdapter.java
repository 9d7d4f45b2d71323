/*
 * Shows corporate addresses as rows with a check button and reports the user's pick through a
 * listener. Binding only reads each address's selected and inside flags. The click handler changes
 * those flags on the model and then asks RecyclerView to rebind the rows it touched. A tap on an
 * in-area address moves the selection from the last tapped row to the new one. A tap on an
 * out-of-area address opens a confirmation dialog; on proceed it resets shared cart and outlet
 * state and reopens the main screen. The holders and dialogs read the context field, which
 * onCreateViewHolder sets, so they depend on that method having run first.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.galtatia.R;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.corporate.CorporateAddress;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.CartUtils;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;

import java.util.List;

public class CorporateRecycleSelectAddressAdapter extends RecyclerView.Adapter<CorporateRecycleSelectAddressAdapter.ViewHolder> {

    /**
     * The caller's list. The adapter changes the selected and inside flags of its elements in
     * place.
     */
    private List<CorporateAddress> corporateAddressList;
    private CorporateRecycleSelectAddressAdapterListener mListener;
    private Context context;
    /**
     * Index of the row last selected by a tap, or -1 before any. It starts at -1 rather than being
     * read from the list's flags, so the first in-area tap clears no other row.
     */
    private int position_selected = -1;
    public CorporateRecycleSelectAddressAdapter(List<CorporateAddress> addressList, CorporateRecycleSelectAddressAdapterListener listener) {
        corporateAddressList = addressList;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list.
        if (corporateAddressList == null) {
            return 0;
        }
        return corporateAddressList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        CorporateAddress address = corporateAddressList.get(position);

        // The check button's selected state mirrors the model flag, which the click handler
        // changes before it calls notifyItemChanged.
        holder.text_address.setText(address.getFormatted_address());
        holder.button_checkbox.setSelected(address.isSelected());


        // Out-of-area rows are drawn at 40% opacity with the outside-area notice shown. Both
        // branches set every property, so a recycled holder does not keep the previous row's look.
        if (!address.isInside()) {

            holder.button_checkbox.setBackgroundResource(R.drawable.button_checkbox_red_normal);
            holder.button_checkbox.setAlpha(0.4f);
            holder.text_address.setAlpha(0.4f);
            holder.text_outside_area_address.setVisibility(View.VISIBLE);

        } else {

            holder.text_address.setAlpha(1f);
            holder.button_checkbox.setAlpha(1f);
            holder.text_outside_area_address.setVisibility(View.GONE);
            holder.button_checkbox.setBackgroundResource(R.drawable.button_checkbox_red);
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stored here because the holder constructor and the click dialogs read this field. It
        // must be assigned before new ViewHolder is called.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_corporate_select_address, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView text_address, text_outside_area_address;
        private Button button_checkbox;

        public ViewHolder(View view) {
            super(view);

            text_address = Util.genericView(view, R.id.text_corporate_address);
            text_outside_area_address = Util.genericView(view, R.id.text_outside_area_address);
            button_checkbox = Util.genericView(view, com.galtatia.eatclub.R.id.button_checkbox);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A row that is being removed or is not yet laid out reports NO_POSITION, and
                    // get(-1) would throw.
                    final int pos = getLayoutPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    final CorporateAddress address = corporateAddressList.get(pos);

                    if (!address.isInside()) {

                        String area_message = context.getString(R.string.msg_current_delivery_area);
                        // Falls back to an empty string when there is no current address or it has
                        // no address line. The span arithmetic below then works with a length of
                        // zero instead of null.
                        String current_address = AddressUtil.getAddress() != null ? (AddressUtil.getAddress().getAddress_line() != null ? AddressUtil.getAddress().getAddress_line() : "") : "";
                        String change_area_message = context.getString(R.string.msg_change_delivery_area);

                        SpannableStringBuilder title = new SpannableStringBuilder(area_message + "\n\n" + current_address);
                        Typeface bold = Typeface.createFromAsset(context.getAssets(), FontUtils.getFontPath("Bold"));
                        Typeface italic = Typeface.createFromAsset(context.getAssets(), FontUtils.getFontPath("Italic"));
                        Typeface light = Typeface.createFromAsset(context.getAssets(), FontUtils.getFontPath("Light"));
                        // StyleSpan takes only the style flags of each loaded font, not the font
                        // face itself.
                        StyleSpan BOLD_SPAN = new StyleSpan(bold.getStyle());
                        StyleSpan ITALIC_SPAN = new StyleSpan(italic.getStyle());
                        StyleSpan LIGHT_SPAN = new StyleSpan(light.getStyle());
                        // The bold span covers the area message, and the italic span starts one
                        // character past its end. For a 20-character message, bold spans 0 to 20
                        // and italic starts at 21, inside the two-newline separator.
                        title.setSpan(BOLD_SPAN, 0, area_message.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        title.setSpan(ITALIC_SPAN, area_message.length() + 1, (area_message.length() + 1) + current_address.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                        SpannableStringBuilder message = new SpannableStringBuilder("\n" + change_area_message);
                        message.setSpan(LIGHT_SPAN, 0, message.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                        new AlertDialogBox.Builder()
                                .setTitle(title)
                                .setMessage(message)
                                .setTextNegativeAction(context.getString(R.string.button_text_cancel))
                                .setTextPositiveAction(context.getString(R.string.button_proceed))
                                .setCancelable(true)
                                .setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {

                                    @Override
                                    public void onPositiveActionAlert() {

                                        // The product id of the first purchased pass becomes the
                                        // subscription item in the cart. With no passes it is set
                                        // to 0.
                                        if (Constants.PURCHASED_PASS != null && Constants.PURCHASED_PASS.size() > 0) {
                                            Constants.SUBSCRIPTION_ITEM_IN_CART = Constants.PURCHASED_PASS.get(0).getProduct_id();
                                        } else {
                                            Constants.SUBSCRIPTION_ITEM_IN_CART = 0; // setting as 0
                                        }

                                        // Marks the address as inside before it is handed to the
                                        // listener, so the listener receives it flagged as in
                                        // area.
                                        address.setInside(true);
                                        AppSettings.setValue(context, "PREF_SOUTLET", "");
                                        AppSettings.setValue(context, "PREF_SHOWMSG_CARTUPDATE", "false");

                                        // The listener is told before the cart is cleared and
                                        // before navigation happens.
                                        mListener.onAddressSelected(address);

                                        CartUtils.clearCart(context);

                                        // The Handler is bound to the looper of the thread that
                                        // ran the click. 300 ms later it opens the main activity
                                        // on the home fragment with the activity stack cleared.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                Navigator.opeMainActivityAndClearAllStackedActivity(context, "homefragment");

                                            }
                                        }, 300);
                                    }
                                })
                                .setTitleTextFont("Regular")
                                .setMessageTextFont("Regular")
                                .setNegativeActionButtonFont("Bold")
                                .setPositiveActionButtonFont("Bold")
                                .buildDialog(context);

                    } else {

                        // The new row is flagged and redrawn first. The old one is cleared only if
                        // it is a different index, so tapping the selected row again keeps it
                        // selected.
                        corporateAddressList.get(pos).setSelected(true);
                        notifyItemChanged(pos);

                        // The bounds check keeps an index recorded before the list shrank from
                        // throwing.
                        if (position_selected != pos && position_selected >= 0 && position_selected < corporateAddressList.size()) {
                            corporateAddressList.get(position_selected).setSelected(false);
                            notifyItemChanged(position_selected);
                        }

                        position_selected = pos;

                        mListener.onAddressSelected(corporateAddressList.get(pos));
                    }
                }
            });

            // Fonts are applied once per holder, not on every bind.
            FontUtils.setCustomFont(context, text_address, "Regular");
            FontUtils.setCustomFont(context, text_outside_area_address, "Light");

        }
    }

    public interface CorporateRecycleSelectAddressAdapterListener {
        void onAddressSelected(CorporateAddress address);
    }
}
