/*
 * Lists a customer's saved addresses with a radio button, a type icon and a delete button,
 * optionally followed by a footer row for adding an address. A tap on a row goes to onChoose and a
 * tap on delete goes to onDelete; the footer calls onAddAddress on the listener. For an address
 * inside the delivery area, onChoose moves the selected flag between rows using position_selected.
 * For an address outside it, onChoose opens a confirmation; on proceed it makes that address
 * current, clears the cart and shared outlet settings, and reopens the main screen. Holders and
 * dialogs read the context field set in onCreateViewHolder.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.galtatia.R;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.customer.Address;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.CartUtils;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.Util;

import java.util.List;

public class CustomerChooseAddressRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: 0 for address rows and 1 for the add-address footer.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 0;
    private static final String TAG = LogUtils.makeLogTag(CustomerChooseAddressRecycleAdapter.class);
    private List<Address> addresses;
    private CustomerChooseAddressRecycleAdapterListener listener;
    /**
     * When true, one extra row after the addresses is counted for the footer.
     */
    private boolean showAddAddress;
    private Context context;

    /**
     * Index of the row currently holding the selected flag, or -1 when none. The constructor seeds
     * it and onChoose updates it.
     */
    private int position_selected = -1;

    public CustomerChooseAddressRecycleAdapter(List<Address> list, CustomerChooseAddressRecycleAdapterListener listener, boolean showAddAddress) {
        this.addresses = list;
        this.listener = listener;
        this.showAddAddress = showAddAddress;

        // Starts from the first address already marked selected, so picking another one can clear
        // it. A null list is skipped.
        int i = 0;
        if (addresses != null) {
            for (Address address : addresses) {
                if (address.isSelected()) {
                    position_selected = i;
                    break;
                }
                i++;
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, even when a footer was requested.
        if (addresses == null) {
            return 0;
        } else {
            // For example, 3 addresses with showAddAddress set give 4 rows, the last at index 3.
            return showAddAddress ? addresses.size() + 1 : addresses.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the last address is the footer. With 3 addresses, position 3 maps to
        // TYPE_FOOTER.
        if (position >= addresses.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {

        // The holder's class decides the row kind and matches the type chosen in
        // onCreateViewHolder.
        if (holders instanceof ViewHolder) {

            final Address address = addresses.get(position);

            ViewHolder holder = (ViewHolder) holders;

            // Cleared first so a recycled holder does not briefly keep an earlier row's title. The
            // text is set again below.
            holder.text_title.setText("");
            // The type match ignores case. A null type or any other value gets the generic marker
            // icon.
            if (address.getAddress_type() != null) {
                if (address.getAddress_type().equalsIgnoreCase("home")) {
                    holder.image_type.setImageResource(R.drawable.ic_home_white_48dp);
                } else if (address.getAddress_type().equalsIgnoreCase("work")) {
                    holder.image_type.setImageResource(R.drawable.ic_work_white_48dp);
                } else {
                    holder.image_type.setImageResource(R.drawable.ic_place_marker);
                }
            } else {
                holder.image_type.setImageResource(R.drawable.ic_place_marker);
            }

            holder.container.setClickable(true);
            // Listeners are replaced on every bind and capture the bound position, so a tap acts
            // on the index the row had when it was last bound.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChoose(position);
                }
            });
            holder.button_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.verbose(TAG, " Delete Clicked");
                    onDelete(position);
                }
            });
            // The radio state mirrors the model flag, which onChoose changes before it asks for a
            // rebind.
            if(address.isSelected()){
                holder.button_checkbox.setChecked(true);
                LogUtils.verbose("TAG", position+" is selected");
            } else {
                holder.button_checkbox.setChecked(false);
            }

            // Home and work addresses get an uppercase prefix. Without an address line, the
            // formatted landmark is shown with each ", ," removed, e.g. "Gate 2, , Park Road"
            // becomes "Gate 2 Park Road".
            if (address.getAddress_line() != null) {
                if (address.getAddress_type() != null && address.getAddress_type().equalsIgnoreCase("home")) {
                    holder.text_title.setText("HOME - " + address.getAddress_line());
                } else if (address.getAddress_type() != null && address.getAddress_type().equalsIgnoreCase("work")) {
                    holder.text_title.setText("WORK - " + address.getAddress_line());
                } else{
                    holder.text_title.setText(address.getAddress_line());
                }
            } else {
                holder.text_title.setText(address.getFormatted_landmark() != null ? address.getFormatted_landmark().replaceAll(", ,", "") : "");
            }

            // The subtitle is only set when a locality exists. It uses the same ", ," removal as
            // the landmark.
            if (address.getFormatted_locality() != null) {
                holder.text_subtitle.setText(address.getFormatted_locality() != null ? address.getFormatted_locality().replaceAll(", ,", "") : "");
            }

            // In take-away or dine-in mode the first row cannot be deleted. The subtitle is made
            // visible only in the other branch and is not hidden here.
            if ((OutletUtils.isIsTakeAway() || OutletUtils.isIsDineIn()) && position == 0) {
                holder.button_delete.setVisibility(View.GONE);
            } else {
                holder.button_delete.setVisibility(View.VISIBLE);
                holder.text_subtitle.setVisibility(View.VISIBLE);
            }

        } else {
            // Any other holder is the footer, whose click asks the listener to start adding an
            // address.
            FooterViewHolder holder = (FooterViewHolder) holders;

            holder.linear_footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddAddress();
                }
            });
        }
    }



    /**
     * Handles a tap on the address at position. Out-of-area addresses go through a confirmation
     * dialog; in-area ones are selected at once.
     */
    public void onChoose(final int position) {

        final Address address = addresses.get(position);

        if (!address.isIn_delivery_area()) {

            String area_message = context.getString(R.string.msg_current_delivery_area);
            // Empty-string fallback when there is no current address or it has no line, so the
            // span lengths below are never taken from null.
            String current_address = AddressUtil.getAddress() != null ? (AddressUtil.getAddress().getAddress_line() != null ? AddressUtil.getAddress().getAddress_line() : "") : "";
            String change_area_message = context.getString(R.string.msg_change_delivery_area);

            SpannableStringBuilder title = new SpannableStringBuilder(area_message + "\n\n" + current_address);
            Typeface bold = Typeface.createFromAsset(context.getAssets(), FontUtils.getFontPath("Bold"));
            Typeface italic = Typeface.createFromAsset(context.getAssets(), FontUtils.getFontPath("Italic"));
            Typeface light = Typeface.createFromAsset(context.getAssets(), FontUtils.getFontPath("Light"));
            // Each StyleSpan keeps only the style flags of its loaded font, not the face.
            StyleSpan BOLD_SPAN = new StyleSpan(bold.getStyle());
            StyleSpan ITALIC_SPAN = new StyleSpan(italic.getStyle());
            StyleSpan LIGHT_SPAN = new StyleSpan(light.getStyle());
            // The bold span covers the area message, and the italic span begins one character past
            // its end. For example, with a 20-character message the italic span starts at 21.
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

                            // The first purchased pass's product id becomes the subscription item
                            // in the cart, or 0 when there are no passes.
                            if (Constants.PURCHASED_PASS != null && Constants.PURCHASED_PASS.size() > 0) {
                                Constants.SUBSCRIPTION_ITEM_IN_CART = Constants.PURCHASED_PASS.get(0).getProduct_id();
                            } else {
                                Constants.SUBSCRIPTION_ITEM_IN_CART = 0; // setting as 0
                            }

                            // Resets the stored outlet and cart-update message settings. The
                            // selection flags in this list are not touched on this path.
                            AppSettings.setValue(context, "PREF_SOUTLET", "");
                            AppSettings.setValue(context, "PREF_SHOWMSG_CARTUPDATE", "false");

                            // The address becomes current through AddressUtil instead of being
                            // sent to onAddressChoosed.
                            AddressUtil.setAddress(address);

                            CartUtils.clearCart(context);

                            // Runs 300 ms later on the clicking thread's looper, opening the main
                            // activity on the home fragment with the stack cleared.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    Navigator.opeMainActivityAndClearAllStackedActivity(context, "homefragment");
                                }
                            }, 300);
                        }
                    })
                    .setMessageTextFont("Regular")
                    .setTitleTextFont("Regular")
                    .setNegativeActionButtonFont("Bold")
                    .setPositiveActionButtonFont("Bold")
                    .buildDialog(context);

        } else {

            LogUtils.verbose(TAG, " Selected address " + address.getId());
            // The new row is flagged and redrawn first. The previous one is cleared only if it is
            // a different, still valid index, so tapping the selected row again leaves it
            // selected.
            address.setIsSelected(true);
            notifyItemChanged(position);

            if (position_selected != position && position_selected >= 0 && position_selected < addresses.size()) {
                addresses.get(position_selected).setIsSelected(false);
                notifyItemChanged(position_selected);
            }

            position_selected = position;
            // Reads the address back from the list; it is the same element as address above.
            listener.onAddressChoosed(addresses.get(position));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for a view type other than the two defined, and getItemViewType produces only
        // those two.
        RecyclerView.ViewHolder holder = null;
        // Saved for the holders and dialogs. It must be assigned before the holder constructors
        // run, because they apply fonts with it.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.list_item_customer_choose_address, parent, false);
            holder = new ViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.layout_footer_add_address, parent, false);
            holder = new FooterViewHolder(view);
        }

        return holder;
    }

    /**
     * Asks for confirmation, then passes the address at pos to the listener. This adapter does not
     * remove the address from its list itself.
     */
    public void onDelete(final int pos) {

        new AlertDialogBox.Builder()
                .setTitle(context.getString(R.string.msg_delete_address))
                .setTextNegativeAction(context.getString(R.string.button_no))
                .setTextPositiveAction(context.getString(R.string.button_yes))
                .setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {

                    @Override
                    public void onPositiveActionAlert() {
                        // An exception from the lookup or from the listener is printed, and the
                        // dialog action ends without rethrowing.
                        try {
                            listener.onAddressDeleted(addresses.get(pos));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                })
                .setTitleTextFont("Regular")
                .setNegativeActionButtonFont("Bold")
                .setPositiveActionButtonFont("Bold")
                .buildDialog(context);
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an id follows the row index rather than a particular
        // address.
        return position;
    }

    /**
     * Of these callbacks, this adapter calls onAddressChoosed, onAddressDeleted and onAddAddress.
     */
    public interface CustomerChooseAddressRecycleAdapterListener {

        void onAddressChoosed(Address address);

        void onAddressDeleted(Address address);

        void onAddressEdited(Address address);

        void onAddAddress();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout container;
        TextView text_title, text_subtitle, text_outside_area_address;
        RadioButton button_checkbox;
        Button button_delete;
        ImageView image_type;

        public ViewHolder(View view) {
            super(view);

            container = Util.genericView(view, R.id.constraint_container);
            text_title = Util.genericView(view, com.galtatia.eatclub.R.id.text_title);
            button_delete = Util.genericView(view, R.id.button_delete);
            button_checkbox = Util.genericView(view, com.galtatia.eatclub.R.id.button_checkbox);
            text_subtitle = Util.genericView(view, R.id.text_subtitle);
            text_outside_area_address = Util.genericView(view, R.id.text_outside_area_address);
            image_type = Util.genericView(view, R.id.image_type);

            // Fonts are applied once when the holder is created, using the adapter's context
            // field.
            FontUtils.setCustomFont(context, text_title, "Bold");
            FontUtils.setCustomFont(context, text_subtitle, "Regular");
            FontUtils.setCustomFont(context, text_outside_area_address, "Italic");
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linear_footer;
        private TextView text_footer;

        public FooterViewHolder(View view) {
            super(view);

            linear_footer = Util.genericView(view, R.id.linear_footer);
            text_footer = Util.genericView(view, R.id.text_footer);

            // The footer label is bold. Its click listener is attached during binding, not here.
            FontUtils.setCustomFont(context, text_footer, "Bold");
        }
    }
}
