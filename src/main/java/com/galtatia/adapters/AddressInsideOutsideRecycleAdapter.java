/*
 * A RecyclerView adapter that lists saved addresses and dine-in or take-away choices, one row
 * each, with a radio indicator for the current choice. The constructor records the index of the
 * first selected address in position_selected. onBindViewHolder picks the icon and text for each
 * row, and a tap on a row's foreground calls onChoose with the row's current position. For an
 * address outside the delivery area, onChoose shows a confirmation dialog that clears the cart,
 * stores the address and restarts the main screen. Otherwise it moves the selection to the tapped
 * row, stores the service type and hands the address to the listener.
 */
package com.galtatia.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.fr.settings.SharedPrefs;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galtatia.R;
import com.galtatia.address.util.AddressUtils;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.customer.Address;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.pass.Pass;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.CartUtils;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.StringUtil;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The listener receives every selection, deletion and cart-reset event. It must also be the
 * Fragment that hosts the list.
 */
public class AddressInsideOutsideRecycleAdapter extends RecyclerView.Adapter<AddressInsideOutsideRecycleAdapter.ViewHolder> {

    private static final String TAG = LogUtils.makeLogTag(AddressInsideOutsideRecycleAdapter.class);
    private Context context;
    private AddressInteractionListener listener;
    private List<Address> addresses;
    /**
     * Index of the selected row, or -1 when none is selected. It is set by the constructor and
     * onChoose, and read to clear the old row's flag when another row is picked.
     */
    private int position_selected = -1;
    private String previousScreen = Constants.PREVIOUS_SCREEN;
    /**
     * Read only in onCreateViewHolder, so one adapter styles every row the same way: dark text
     * with a tinted radio when true, light text with a disabled radio when false.
     */
    boolean inside;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * The listener is cast to Fragment to get its context, so passing a non-Fragment listener
     * throws ClassCastException. The adapter should be built while that fragment is attached,
     * since its context feeds analytics, dialogs and resources.
     */
    public AddressInsideOutsideRecycleAdapter(List<Address> addresses, AddressInteractionListener listener, boolean inside) {
        this.inside = inside;
        this.context = ((Fragment) listener).getContext();
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.addresses = addresses;
        this.listener = listener;
        // The loop stops at the first selected address and never reads the rest; for flags [false,
        // true, true] position_selected becomes 1, and with no flag set it stays -1. The for-each
        // needs a non-null list here, even though getItemCount tolerates null.
        int position = 0;
        for (Address address : addresses) {
            if (address.isSelected()) {
                position_selected = position;
                break;
            }
            position++;
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_customer_choose_address, parent, false);


        /// Handling coloring The design for the address page
        if (inside) {
            ((TextView) view.findViewById(R.id.text_title)).setTextColor(ContextCompat.getColor(context,R.color.dark_address_title));
            ((TextView) view.findViewById(R.id.text_subtitle)).setTextColor(ContextCompat.getColor(context,R.color.dark_address_sub_title));

//            Tint Color for radio button
            int[][] states = new int[][] {
                    new int[] { -android.R.attr.state_checked},
                    new int[] { android.R.attr.state_checked}
            };
            // Colors pair with the states above by index. A ColorStateList uses the first state
            // set that matches, so unchecked radios draw dark gray and checked ones draw red.
            int[] colors = new int[] {
                    Color.DKGRAY,
                    ContextCompat.getColor(context,R.color.color_red_new),
            };
            ColorStateList myList = new ColorStateList(states, colors);
            ((AppCompatRadioButton) view.findViewById(R.id.button_checkbox)).setSupportButtonTintList(myList);
        } else {
            ((TextView) view.findViewById(R.id.text_title)).setTextColor(ContextCompat.getColor(context,R.color.light_address_title));
            ((TextView) view.findViewById(R.id.text_subtitle)).setTextColor(ContextCompat.getColor(context,R.color.light_address_sub_title));
            ((ImageView) view.findViewById(R.id.image_type)).setColorFilter(ContextCompat.getColor(context,R.color.text_address_title_color));
            // In the light style the radio takes no touches, so a tap on the row is handled by the
            // foreground's click listener instead.
            view.findViewById(R.id.button_checkbox).setEnabled(false);
            view.findViewById(R.id.button_checkbox).setClickable(false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Address address = addresses.get(position);
        // The service code is matched against localized resource strings. Dine-in and take-away
        // rows show only a title, and any other code, null included, falls through to the
        // delivery-address branch.
        if (StringUtil.compare(address.getOutletServiceCode(), context.getString(R.string.msg_dine_in))) {
            holder.image_type.setImageResource(R.drawable.ic_dine_in);
            holder.text_title.setText(context.getString(R.string.dine_in));
            holder.text_subtitle.setVisibility(View.GONE);
        } else if (StringUtil.compare(address.getOutletServiceCode(), context.getString(R.string.msg_take_away))) {
            holder.image_type.setImageResource(R.drawable.ic_take_away);
            holder.text_title.setText(context.getString(R.string.take_away));
            holder.text_subtitle.setVisibility(View.GONE);
        } else { // Handling delivery type address
            // The delivery icon follows address_type: home, work, or the generic icon for anything
            // else, including null.
            if (StringUtil.compare(address.getAddress_type(), context.getString(R.string.home))) {
                holder.image_type.setImageResource(R.drawable.ic_home_0c0d0d);
            } else if (StringUtil.compare(address.getAddress_type(), context.getString(R.string.work))) {
                holder.image_type.setImageResource(R.drawable.ic_work_0c0d0d);
            } else {
                holder.image_type.setImageResource(R.drawable.ic_other_0c0d0d);
            }
            holder.text_title.setText(AddressUtils.INSTANCE.getAddressTag(address));
            // The subtitle is set visible again because a recycled holder may still carry GONE
            // from a dine-in or take-away row.
            holder.text_subtitle.setVisibility(View.VISIBLE);
            holder.text_subtitle
                    .setText(AddressUtils.INSTANCE.getAddressDescription(address));
        }

        holder.viewForeground.setClickable(true);
        // The click handler reads the holder's current adapter position, so a row whose position
        // moves without being rebound still passes its current index to onChoose.
        holder.viewForeground.setOnClickListener((View v) -> {
            int currentPosition = holder.getAdapterPosition();
            if (currentPosition != RecyclerView.NO_POSITION) {
                onChoose(currentPosition);
            }
        });
        // The checked state is set in both branches so a recycled holder never keeps the previous
        // row's tick.
        if (address.isSelected()) {
            ((RadioButton) holder.button_checkbox).setChecked(true);
            LogUtils.verbose("TAG", position + " is selected");
        } else {
            ((RadioButton) holder.button_checkbox).setChecked(false);
        }

        // Only the last row hides its bottom divider. INVISIBLE keeps the divider's space, so row
        // heights stay equal.
        if (position == addresses.size() - 1) {
            holder.view_down.setVisibility(View.INVISIBLE);
        } else {
            holder.view_down.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        if (addresses == null) return 0;
        else return addresses.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal the position, so an address's id changes whenever rows before it are
        // added or removed.
        return position;
    }

    /**
     * The index is captured when the dialog is built and read only when Yes is pressed. An
     * exception from the list lookup or the listener is recorded to Crashlytics and not rethrown.
     * No action is attached to No, so it just dismisses the dialog.
     */
    public void onDelete(final int position) {
        AlertDialogBox.Builder alertBuilder = new AlertDialogBox.Builder();

        alertBuilder.setTitle(context.getString(R.string.msg_delete_address))
                .setTextNegativeAction(context.getString(R.string.button_no))
                .setTextPositiveAction(context.getString(R.string.button_yes))
                .setAlertDialogSingleActionListener(
                        new AlertDialogBox.AlertDialogSingleActionListener() {
                            @Override
                            public void onPositiveActionAlert() {
                                try {
                                    listener.onAddressDeleted(addresses.get(position));
                                } catch (Exception e) {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                    e.printStackTrace();
                                }
                            }
                        }
                )
                .setTitleTextFont("Regular")
                .setNegativeActionButtonFont("Bold")
                .setPositiveActionButtonFont("Bold")
                .buildDialog(this.context);
    }

    public void onChoose(int position) {
        Address selectedAddress = addresses.get(position);
        // The selection event fires on every tap, before the delivery-area check, so it also fires
        // when the user later cancels the outside-area dialog.
        this.listener.triggerAddressSelectedEvent();
        if (!selectedAddress.isIn_delivery_area()) {
            // The same reset reason is sent twice: here with false as soon as the dialog opens,
            // and again with true only if the user presses Proceed.
            this.listener.triggerResetCartEvent("address_outside_locality", false);
            SOutlet outlet = Util.getSavedOutlet(context);
            // With a saved outlet the title reads "Outside " plus its name; with none it reads
            // "Outside service area".
            String title = "Outside " + (outlet != null ? outlet.getName() : "service area");

            // Tracking for address selected inside or outside the delivery area
            Util.customClickEventsAnalytics(this.firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, context.getString(R.string.saved_address_outside_delivery_area), context.getString(R.string.saved_address_option), -1, new WeakReference<>(context));

            new AlertDialogBox
                    .Builder()
                    .setTitle(title)
                    .setMessage("\n" + context.getString(R.string.msg_outside_area_address))
                    .setTextNegativeAction(context.getString(R.string.button_text_cancel))
                    .setTextPositiveAction(context.getString(R.string.button_proceed))
                    .setCancelable(true)
                    .setAlertDialogSingleActionListener(() -> {
                                // The cart's pass id becomes the product id of the first purchased
                                // pass, or 0 when the stored list is null or empty.
                                List<Pass> passes = SharedPrefs.getPurchasedPassList(context, "PREF_PURCHASED_PASS", null);
                                if (passes != null && passes.size() > 0) {
                                    SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", passes.get(0).getProduct_id());
                                } else {
                                    SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", 0);
                                }
                                AppSettings.setValue(context, "PREF_SHOWMSG_CARTUPDATE", "false");
                                // Catalog, stored address and cart are reset before the second
                                // reset event and the navigation that follows. On this path the
                                // adapter's selection flags and position_selected are left
                                // unchanged.
                                AppSettings.resetCatalog(context);
                                AddressUtil.setAddress(selectedAddress);
                                CartUtils.clearCart(context);
                                this.listener.triggerResetCartEvent("address_outside_locality", true);
                                // The Handler is bound to the calling thread's looper, the main
                                // thread for a click, so the activity restart runs 300 ms later on
                                // that thread.
                                new Handler().postDelayed(() -> {
                                    Navigator.opeMainActivityAndClearAllStackedActivity(context, "homefragment");
                                }, 300L);
                            }
                    )
                    .setMessageTextFont(FontUtils.getFontPath("Regular"))
                    .setTitleTextFont(FontUtils.getFontPath("Bold"))
                    .setNegativeActionButtonFont(FontUtils.getFontPath("Bold"))
                    .setPositiveActionButtonFont(FontUtils.getFontPath("Bold"))
                    .buildDialog(context);


        } else {

            // For a row without its own service code, a reset event fires only when the current
            // service code lacks "DEL" (service_type_change) or the address line differs. For
            // example, current line "5 Lane" and selected line "12 Road" give address_change. For
            // a row with a code, a code different from the stored address's code gives
            // service_type_change, and an equal code gives no reset event.
            if (selectedAddress.getOutletServiceCode() == null) {
                if (selectedAddress.isIn_delivery_area() && !AddressUtil.getOutletServiceCode().contains("DEL")) {
                    this.listener.triggerResetCartEvent("service_type_change", false);
                } else if (selectedAddress.isIn_delivery_area() && AddressUtil.getOutletServiceCode().contains("DEL") && selectedAddress.getAddress_line() != null && !selectedAddress.getAddress_line().contains(AddressUtil.getAddress().getAddress_line())) {
                    this.listener.triggerResetCartEvent("address_change", false);
                }
            } else if (!selectedAddress.getOutletServiceCode().equals(AddressUtil.getAddress().getOutletServiceCode())) {
                this.listener.triggerResetCartEvent("service_type_change", false);
            }

            // Tracking for saved address selected
            Util.customClickEventsAnalytics(this.firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, context.getString(R.string.saved_address_inside_delivery_area), context.getString(R.string.saved_address_option), -1, new WeakReference<>(context));
            LogUtils.verbose(TAG, " Selected address " + selectedAddress.getId());

            // The new row is flagged and redrawn first. The old row is cleared only if it differs
            // and its index is still inside the list. For example, with position_selected 1 and a
            // tap on row 3, rows 3 and 1 are redrawn and position_selected becomes 3, while a
            // second tap on row 3 redraws just that row.
            selectedAddress.setSelected(true);
            notifyItemChanged(position);

            if (position_selected != position) {
                if (position_selected >= 0 && position_selected < addresses.size()) {
                    addresses.get(position_selected).setSelected(false);
                    notifyItemChanged(position_selected);
                }
            }

            position_selected = position;
            Address address = addresses.get(position);
            String serviceType = address.getOutletServiceCode();
            // An empty or missing service code defaults to the delivery string. That value is
            // saved for catalog requests and written back onto the address, so the listener always
            // receives a non-empty code.
            if (!StringUtil.exists(serviceType)) {
                serviceType = context.getString(R.string.msg_delivery);
            }
            AppSettings.setValue(context, "CATALOG_REQ_SERVICE_TYPE", serviceType);
            address.setOutletServiceCode(serviceType);
            this.listener.onAddressChoosed(address);
        }
    }

    public interface AddressInteractionListener {

        void onAddressChoosed(Address address);

        void onAddressDeleted(Address address);

        /**
         * The reasons sent from this adapter are address_outside_locality, service_type_change and
         * address_change. The flag is true only for the reset sent after the outside-area dialog
         * is confirmed.
         */
        void triggerResetCartEvent(String reason, Boolean isCleverTapEvent);

        void triggerAddressSelectedEvent();
    }

    /**
     * An inner, non-static class, so its constructor can use the adapter's context to apply fonts.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_title;
        Button button_checkbox;
        TextView text_subtitle;
        ImageView image_type;
        private View view_down;
        public RelativeLayout viewBackground;
        public ConstraintLayout viewForeground;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            text_title = (TextView) Util.genericView(itemView, R.id.text_title);
            button_checkbox = (Button) Util.genericView(itemView, R.id.button_checkbox);
            // The radio is hidden as soon as each holder is built, yet onBindViewHolder still
            // updates its checked state on every bind.
            button_checkbox.setVisibility(View.GONE);
            text_subtitle = (TextView) Util.genericView(itemView, R.id.text_subtitle);
            image_type = (ImageView) Util.genericView(itemView, R.id.image_type);
            view_down = Util.genericView(itemView, R.id.view_down);

            viewBackground = (RelativeLayout) Util.genericView(itemView, R.id.view_background);
            // The foreground layout receives the row's click listener in onBindViewHolder, and it
            // is made clickable on every bind.
            viewForeground = (ConstraintLayout) Util.genericView(itemView, R.id.view_foreground);
            FontUtils.setCustomFont(context, text_title, "Bold");
            FontUtils.setCustomFont(context, text_subtitle, "Light");
        }
    }
}
