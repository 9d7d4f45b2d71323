/*
 * Lists a corporate's addresses in a RecyclerView, styles the rows for an inside or an outside
 * mode, and tracks one selected row. Non-null list entries become address rows, and null entries
 * become a footer view. A tap on a row goes through onChoose. An address flagged inside becomes
 * the selected one and is passed to the listener. An outside address first asks for confirmation,
 * then replaces the current address with a corporate one, clears the cart and reopens the main
 * screen. position_selected is kept in step with the isSelected flags stored on the address
 * objects themselves.
 */
package com.galtatia.adapters;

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

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.galtatia.R;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.corporate.Corporate;
import com.galtatia.models.corporate.CorporateAddress;
import com.galtatia.models.customer.Address;
import com.galtatia.models.pass.Pass;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.CartUtils;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;

import java.util.List;

public class CorporateInsideOutsideRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = LogUtils.makeLogTag(AddressInsideOutsideRecycleAdapter.class);
    private Context context;
    private List<CorporateAddress> addresses;
    /**
     * Index of the row whose address is flagged selected, or -1 when there is none; onChoose uses
     * it to clear the previous selection.
     */
    private int position_selected = -1;
    /**
     * Set at construction; true picks the dark styling with a tinted radio button, false picks the
     * light styling with a disabled radio button.
     */
    boolean inside;
    private AddressInteractionListener listener;
    /**
     * Row view types: a non-null address uses VIEW_CONTENT and a null list entry uses VIEW_FOOTER.
     */
    private static final int VIEW_CONTENT = 0;
    private static final int VIEW_FOOTER = 1;
    Corporate corporate;
    /**
     * Read from the corporate once at construction and shown as the title of every address row.
     */
    String corporateName;

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    /**
     * A null entry stands in for the footer row; any non-null entry is a normal address row.
     */
    public int getItemViewType(int position) {
        if (addresses.get(position) != null) {
            return VIEW_CONTENT;
        } else {
            return VIEW_FOOTER;
        }
    }

    /**
     * The listener must be a Fragment, because the context is taken from it, and corporate and
     * addresses must be non-null, since the name is read and the list is iterated here. The loop
     * records the index of the first non-null address already flagged selected, so [null, A,
     * B(selected)] gives position_selected 2; with no flagged address it stays -1.
     */
    public CorporateInsideOutsideRecycleAdapter(Corporate corporate, List<CorporateAddress> addresses, AddressInteractionListener listener, boolean inside) {
        this.inside = inside;
        context = ((Fragment) listener).getContext();
        this.addresses = addresses;
        this.listener = listener;
        this.corporate = corporate;
        this.corporateName = corporate.getName();
        int count = 0;
        for (CorporateAddress address : this.addresses) {
            if (address != null && address.isSelected()) {
                position_selected = count;
                break;
            }
            count++;
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Read before the type check; for a footer row this is null and is not used further.
        final CorporateAddress address = this.addresses.get(position);
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // Resets the recycled row before the new values are set.
            viewHolder.text_title.setText("");
            viewHolder.image_type.setImageResource(R.drawable.ic_other_addr);
            viewHolder.viewForeground.setClickable(true);
            // The listener uses the position captured at this bind and sends every tap on the
            // foreground to onChoose.
            viewHolder.viewForeground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onChoose(position);
                }
            });

            // The checked state mirrors the address's own selected flag, so a rebind after
            // notifyItemChanged shows the current selection.
            if (address.isSelected()) {
                ((RadioButton) viewHolder.button_checkbox).setChecked(true);
                LogUtils.verbose("TAG", String.valueOf(position + " is selected"));
            } else {
                ((RadioButton) viewHolder.button_checkbox).setChecked(false);
            }

            viewHolder.text_title.setText(corporateName);

            viewHolder.text_subtitle.setText(address.getFormatted_address());
            // Commas left around empty address parts are dropped, e.g. "Tower A, , Sector 5"
            // becomes "Tower A Sector 5"; a null address stays as set by the line above.
            if (address.getFormatted_address() != null) {
                viewHolder.text_subtitle.setText(address.getFormatted_address() != null ? address.getFormatted_address().replaceAll(", ,", "") : "");
            }

            // The divider under the last row is hidden but keeps its space, because INVISIBLE
            // rather than GONE is used.
            if (position == addresses.size() - 1) {
                viewHolder.view_down.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.view_down.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Called for a row tap and expects a non-null address at position.
     */
    public void onChoose(int position) {
        final CorporateAddress address = addresses.get(position);
        // An address not flagged inside needs confirmation before it replaces the current address.
        if (!address.isInside()) {
            // The title joins the word Outside with the saved outlet's name, giving "Outside
            // <outlet name>".
            String titleText =
                    String.format(
                            "%s %s",
                            "Outside",
                            Util.getSavedOutlet(context).getName());

            // Builds and shows a cancel/proceed dialog; the lambda given as the single-action
            // listener performs the switch to this address.
            new AlertDialogBox.Builder()
                    .setTitle(titleText)
                    .setMessage(String.format("\n%s", context.getString(R.string.msg_outside_area_address)))
                    .setTextNegativeAction(context.getString(R.string.button_text_cancel))
                    .setTextPositiveAction(context.getString(R.string.button_proceed))
                    .setCancelable(java.lang.Boolean.TRUE)
                    .setAlertDialogSingleActionListener(
                            () -> {
                                // The first purchased pass, if there is one, decides the
                                // subscription product kept as the cart's subscription item; with
                                // no passes it is reset to 0.
                                List<Pass> purchasedPasses = Constants.PURCHASED_PASS;

                                if (purchasedPasses != null && purchasedPasses.size() > 0) {
                                    Constants.SUBSCRIPTION_ITEM_IN_CART = Constants.PURCHASED_PASS.get(0).getProduct_id();
                                } else {
                                    Constants.SUBSCRIPTION_ITEM_IN_CART = 0;

                                }
                                // Clears the stored outlet and turns off the cart-update message
                                // before the address changes.
                                AppSettings.setValue(context, "PREF_SOUTLET", "");
                                AppSettings.setValue(context, "PREF_SHOWMSG_CARTUPDATE", "false");

                                // Converts the corporate address into a customer Address: the
                                // formatted address fills the line, landmark and locality, and the
                                // coordinates become strings.
                                Address addressNew = new Address();
                                addressNew.setAddress_line(address.getFormatted_address());
                                addressNew.setFormatted_landmark(address.getFormatted_address());
                                addressNew.setFormatted_locality(address.getFormatted_address());
                                addressNew.setLat(address.getLatitude() + "");
                                addressNew.setLon(address.getLongitude() + "");
                                addressNew.setId(address.getId());
                                addressNew.setAddress_type("Corporate address");
                                addressNew.setSelectedCorporate(corporate);

                                // Stores the new address, then empties the cart, then reopens the
                                // main activity with the back stack cleared after 300 ms on the
                                // current thread's looper.
                                AddressUtil.setAddress(addressNew);
                                CartUtils.clearCart(context);
                                new Handler().postDelayed(() -> Navigator.opeMainActivityAndClearAllStackedActivity(context, "homefragment"), 300);

                            })
                    .setMessageTextFont(FontUtils.getFontPath("Regular"))
                    .setTitleTextFont(FontUtils.getFontPath("Bold"))
                    .setNegativeActionButtonFont(FontUtils.getFontPath("Bold"))
                    .setPositiveActionButtonFont(FontUtils.getFontPath("Bold"))
                    .buildDialog(context);
        } else {
            LogUtils.verbose(TAG, " Selected address " + address.getId());

            // The new row is flagged and redrawn first; the previous row, if it is a different,
            // in-range index, is then unflagged and redrawn, so the check moves from the old row
            // to the new one.
            address.setSelected(true);
            notifyItemChanged(position);
            if (position_selected != position && position_selected >= 0 && position_selected < addresses.size()) {
                addresses.get(position_selected).setSelected(false);
                notifyItemChanged(position_selected);
            }
            // Records the new selection and hands the chosen address to the listener.
            position_selected = position;
            listener.onAddressChoosed(addresses.get(position));
        }
    }

    /**
     * Both modes inflate the same row layout and differ only in colours and in whether the radio
     * button can be used; any other view type gets the footer layout.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        if (viewType == VIEW_CONTENT) {

            View view;
            if (inside) {
                view = layoutInflater.inflate(R.layout.list_item_customer_choose_address, parent, false);
                ((ImageView) (view.findViewById(R.id.image_type))).setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.dark_address_title));
                ((TextView) (view.findViewById(com.galtatia.eatclub.R.id.text_title))).setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.dark_address_title));
                ((TextView) (view.findViewById(R.id.text_subtitle))).setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.dark_address_sub_title));
                // Radio tint: dark gray when unchecked and the red colour resource when checked.
                ColorStateList colorStateList = new ColorStateList(
                        new int[][]
                                {
                                        new int[]{-android.R.attr.state_checked},
                                        new int[]{android.R.attr.state_checked},
                                },
                        new int[]
                                {
                                        Color.DKGRAY,
                                        androidx.core.content.ContextCompat.getColor(context, R.color.color_red_new)
                                }
                );
                ((AppCompatRadioButton) (view.findViewById(com.galtatia.eatclub.R.id.button_checkbox))).setSupportButtonTintList(colorStateList);
            } else {
                // Outside mode uses lighter colours and disables the radio button, so it neither
                // changes nor takes clicks.
                view = layoutInflater.inflate(R.layout.list_item_customer_choose_address, parent, false);
                ((ImageView) (view.findViewById(R.id.image_type))).setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.light_address_title));
                ((TextView) (view.findViewById(com.galtatia.eatclub.R.id.text_title))).setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.light_address_title));
                ((TextView) (view.findViewById(R.id.text_subtitle))).setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.light_address_sub_title));
                (view.findViewById(com.galtatia.eatclub.R.id.button_checkbox)).setEnabled(false);
                (view.findViewById(com.galtatia.eatclub.R.id.button_checkbox)).setClickable(false);
            }

            return new ViewHolder(view);
        }
        View view = layoutInflater.inflate(R.layout.linear_corporate_address_not_present, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Item IDs are the positions themselves, so they change when rows move.
        return position;
    }

    /**
     * Holds the footer view and binds no data.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View view) {
            super(view);
        }
    }


    /**
     * Caches the row's views; the radio button is hidden here, so its checked state is set but not
     * shown.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_type;
        TextView text_title;
        TextView text_subtitle;
        Button button_checkbox;
        private View view_down;
        public ConstraintLayout viewForeground;
        public RelativeLayout viewBackground;

        public ViewHolder(View view) {
            super(view);

            this.text_title = (TextView) Util.genericView(view, com.galtatia.eatclub.R.id.text_title);
            this.button_checkbox = (Button) Util.genericView(view, com.galtatia.eatclub.R.id.button_checkbox);
            button_checkbox.setVisibility(View.GONE);
            this.text_subtitle = (TextView) Util.genericView(view, R.id.text_subtitle);
            this.image_type = (ImageView) Util.genericView(view, R.id.image_type);
            this.view_down = Util.genericView(view, R.id.view_down);

            this.viewBackground = (RelativeLayout) Util.genericView(view, R.id.view_background);
            this.viewForeground = (ConstraintLayout) Util.genericView(view, R.id.view_foreground);

            // Uses the outer adapter's context, set in the constructor, to apply the title and
            // subtitle fonts.
            FontUtils.setCustomFont(context, this.text_title, "Bold");
            FontUtils.setCustomFont(context, this.text_subtitle, "Light");

        }

    }

    /**
     * Implemented by the Fragment that creates the adapter; this adapter calls only
     * onAddressChoosed.
     */
    public interface AddressInteractionListener {
        public void onAddressChoosed(CorporateAddress address);

        public void onAddressDeleted(CorporateAddress address);

    }
}
