/*
 * Feeds a RecyclerView screen for customising one product: adapter position 0 is a header built
 * from the productData map, and each later position p shows customisationGroupList entry p - 1.
 * getItemViewType picks the row kind from the group's flags, onCreateViewHolder inflates a
 * matching layout, and onBindViewHolder rebuilds the group's option rows on every bind. Taps on
 * options become maps of option id to selected state, handed to the hosting Context, which must
 * implement CustomisationActionsHandler. The host can push changes back through
 * updateListByPosition or setCustomisationGroupList, using the same header-offset positions.
 */
package com.galtatia.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galtatia.R;
import com.galtatia.activities.ProductCustomizeActivity;
import com.galtatia.models.Customisation.CustomisationData;
import com.galtatia.models.Customisation.CustomisationGroup;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.FrescoClient;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("ALL")
public class CustomisationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Groups behind positions 1..size; when hasCustomisationSizes is set, the group that arrives
     * last is moved to index 0, which the size-change branch of the radio binding relies on.
     */
    private List<CustomisationGroup> customisationGroupList;
    private final boolean hasCustomisationSizes;
    private final CustomisationActionsHandler listener;
    private final LayoutInflater layoutInflater;
    private final HashMap<String, String> productData;
    /**
     * View-type codes from getItemViewType; onCreateViewHolder gives RADIO_GROUP, CHECKBOX_GROUP
     * and INTRINSIC_GROUP one layout, IMAGE_VIEW another, and any other code, which in practice is
     * HEADER, the header layout.
     */
    private static final int CHECKBOX_GROUP = 1, IMAGE_VIEW = 2, HEADER = 3, INTRINSIC_GROUP = 4;
    private static final int RADIO_GROUP = 0;
    /**
     * Tint for every radio button and checkbox: the first state set matches unchecked buttons, the
     * second checked ones, and a ColorStateList uses the first set that matches.
     */
    private final ColorStateList colorStateList;

    /**
     * The Context must still be reachable and must implement CustomisationActionsHandler,
     * otherwise the inflater cannot be built or the cast throws ClassCastException. The list is
     * kept by reference and reordered in place, so the caller's list changes too.
     */
    public CustomisationAdapter(List<CustomisationGroup> customisationGroupList, boolean hasCustomisationSizes,
                                HashMap<String, String> productData, WeakReference<Context> contextWeakReference) {

        this.customisationGroupList = customisationGroupList;
        this.hasCustomisationSizes = hasCustomisationSizes;
        this.productData = productData;
        this.layoutInflater = LayoutInflater.from(contextWeakReference.get());
        this.listener = (CustomisationActionsHandler) contextWeakReference.get();

        colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                },
                new int[]{
                        Color.parseColor("#2b323c47"),
                        ContextCompat.getColor(contextWeakReference.get(), R.color.color_red_new)
                }
        );

        rearrangeCustomisationGroupList();
    }

    /**
     * Reorders the new list the same way as the constructor; it does not notify the RecyclerView,
     * so the caller has to trigger the refresh.
     */
    public void setCustomisationGroupList(List<CustomisationGroup> customisationGroupList) {
        this.customisationGroupList = customisationGroupList;
        rearrangeCustomisationGroupList();
    }

    /**
     * Rotates the last group to the front: with [A, B, Size], add(0, Size) gives [Size, A, B,
     * Size] and removing the last index leaves [Size, A, B]. The list must hold at least one group
     * when hasCustomisationSizes is set, since get(size - 1) on an empty list throws.
     */
    private void rearrangeCustomisationGroupList() {
        if (hasCustomisationSizes) {
            customisationGroupList.add(0, customisationGroupList.get(customisationGroupList.size() - 1));
            customisationGroupList.remove(customisationGroupList.size() - 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        // Both group layouts are bound through CustomisationGroupViewHolder, so each must provide
        // the group_title, group_description and customisation_fields views.
        if (viewType == CustomisationAdapter.RADIO_GROUP || viewType == CustomisationAdapter.CHECKBOX_GROUP || viewType == INTRINSIC_GROUP) {
            view = layoutInflater.inflate(R.layout.list_item_cutomise_group, parent, false);
            return new CustomisationGroupViewHolder(view);
        } else if (viewType == CustomisationAdapter.IMAGE_VIEW) {
            view = layoutInflater.inflate(R.layout.list_item_cutomise_group_with_image, parent, false);
            return new CustomisationGroupViewHolder(view);
        }

        view = layoutInflater.inflate(R.layout.customisation_product_header, parent, false);
        return new CustomisationDescriptionViewHolder(view);
    }

    @SuppressLint({"RestrictedApi", "UseSparseArrays"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Every branch except HEADER first decrements position so that it indexes
        // customisationGroupList, undoing the header offset that getItemViewType and getItemCount
        // add.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case RADIO_GROUP:

                position--;
                CustomisationGroupViewHolder customisationGroupViewHolder = (CustomisationGroupViewHolder) holder;
                customisationGroupViewHolder.groupTitle.setText(customisationGroupList.get(position).getGroupLabel());
                customisationGroupViewHolder.groupDescription.setText(customisationGroupList.get(position).getGroupDescription());
                List<CustomisationData> customisationDataList = customisationGroupList.get(position).getDataList();
                List<CustomisationData> radioDataList = customisationDataList;
                LinearLayout radioGroupLayout = customisationGroupViewHolder.customisationFields;

                // Rows from an earlier bind of this recycled holder are discarded and each option
                // row is inflated anew, so row state such as a GONE struck price or a click
                // listener never carries over from another group.
                radioGroupLayout.removeAllViews();

                for (CustomisationData data : customisationDataList) {

                    View customisationFields  ;

                    // Sold-out options use a separate layout; both layouts are read through the
                    // same ids below.
                    if(data.isSoldOut())
                        customisationFields = layoutInflater.inflate(R.layout.customisation_radio_item_disabled, radioGroupLayout, false);
                    else
                        customisationFields = layoutInflater.inflate(R.layout.customisation_radio_item, radioGroupLayout, false);

                    AppCompatRadioButton radioButton = customisationFields.findViewById(R.id.radio_button);
                    radioButton.setSupportButtonTintList(colorStateList);
                    // A second, smaller grey line appears only when the description is non-empty
                    // and not the label's text ignoring case; label "Large" with description
                    // "large" shows just "Large".
                    if (data.getDescription() != null && !data.getDescription().isEmpty()) {
                        if (!data.getLabel().equalsIgnoreCase(data.getDescription())) {
                            radioButton.setText(getCustomizationLabel(customisationFields.getContext(), data.getLabel(), data.getDescription()));
                        } else {
                            radioButton.setText(data.getLabel());
                        }
                    } else {
                        radioButton.setText(data.getLabel());
                    }

                    // A null price leaves the price text blank rather than hiding the view.
                    if (data.getPrice() != null) {
                        ((TextView) customisationFields.findViewById(R.id.text_price)).setText(String.format("₹%s", data.getPrice()));
                    } else {
                        ((TextView) customisationFields.findViewById(R.id.text_price)).setText("");
                    }

                    // When a marked price exists it is shown struck through beside the actual
                    // price; otherwise the view is removed from the layout.
                    TextView strikedPrice = customisationFields.findViewById(R.id.text_striked_price);
                    if (data.getMarkedPrice() != null) {
                        strikedPrice.setText(data.getMarkedPrice());
                        strikedPrice.setPaintFlags(strikedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        strikedPrice.setVisibility(View.GONE);
                    }

                    radioGroupLayout.addView(customisationFields);

                    // Fresh rows start unchecked, so only selected options need touching here.
                    if (data.isSelected()) {
                        radioButton.setChecked(true);
                    }

                    // After the rearrange, group 0 is the size group when hasCustomisationSizes is
                    // true; choosing a size goes to handleCustomisationSizeChange instead of the
                    // usual selection map.
                    if (hasCustomisationSizes && position == 0) {
                        radioButton.setOnClickListener(v -> {
                            if (((RadioButton) v).isChecked()) {
                                // Each row's RadioButton is taken as the row's first child; this
                                // loop clears all of them, the tapped one included, before the
                                // size id is reported.
                                for (int childIndex = 0, radioGroupSize = radioGroupLayout.getChildCount(); childIndex < radioGroupSize; childIndex++) {
                                    ((RadioButton) ((ViewGroup) radioGroupLayout.getChildAt(childIndex)).getChildAt(0)).setChecked(false);
                                }
                                listener.handleCustomisationSizeChange(data.getId());
                            }
                        });
                    } else {
                        // The buttons sit in separate rows rather than one RadioGroup, so
                        // exclusivity is enforced by hand here.
                        radioButton.setOnClickListener(v -> {
                            HashMap<Integer, Boolean> result = new HashMap<>();
                            int childrenCount = radioGroupLayout.getChildCount();

                            Util.customClickEventsAnalytics(FirebaseAnalytics.getInstance(customisationFields.getContext()), Constants.CUSTOM_CLICK_EVENT, previousScreen(v.getContext()), Constants.CURRENT_SCREEN,
                                    customisationFields.getContext().getString(R.string.add_additional_products_checkbox), "", -1, new WeakReference<>(customisationFields.getContext()));

                            // Row i was added for radioDataList entry i, so the child index
                            // doubles as the data index. When this runs the tapped button is
                            // already checked, so its id is first put as false and then
                            // overwritten: tapping B while A is selected yields {A: false, B:
                            // true}.
                            for (int i = 0; i < childrenCount; i++) {
                                ViewGroup child = (ViewGroup) radioGroupLayout.getChildAt(i);
                                if (((RadioButton) child.getChildAt(0)).isChecked()) {
                                    result.put(radioDataList.get(i).getId(), false);
                                }
                                ((RadioButton) child.getChildAt(0)).setChecked(false);
                            }
                            result.put(data.getId(), true);
                            ((RadioButton) v).setChecked(true);
                            // Only ids whose state changes are sent; the model's selected flags
                            // are not updated in this branch.
                            listener.handleTouchEvent(result);
                        });
                    }
                }
                break;

            // Checkbox groups allow any number of selections, so each tap reports only its own
            // option.
            case CHECKBOX_GROUP:

                position--;
                customisationGroupViewHolder = (CustomisationGroupViewHolder) holder;
                customisationGroupViewHolder.groupTitle.setText(customisationGroupList.get(position).getGroupLabel());
                customisationGroupViewHolder.groupDescription.setText(customisationGroupList.get(position).getGroupDescription());
                customisationDataList = customisationGroupList.get(position).getDataList();
                LinearLayout checkBoxGroupLayout = customisationGroupViewHolder.customisationFields;

                checkBoxGroupLayout.removeAllViews();

                for (CustomisationData data : customisationDataList) {

                    View customisationFields = layoutInflater.inflate(R.layout.customisation_checkbox_item, checkBoxGroupLayout, false);
                    AppCompatCheckBox checkBox = customisationFields.findViewById(R.id.checkbox);
                    checkBox.setSupportButtonTintList(colorStateList);
                    if (data.getDescription() != null && !data.getDescription().isEmpty()) {
                        if (!data.getLabel().equalsIgnoreCase(data.getDescription())) {
                            checkBox.setText(getCustomizationLabel(customisationFields.getContext(), data.getLabel(), data.getDescription()));
                        } else {
                            checkBox.setText(data.getLabel());
                        }
                    } else {
                        checkBox.setText(data.getLabel());
                    }

                    if (data.getPrice() != null) {
                        ((TextView) customisationFields.findViewById(R.id.text_price)).setText(String.format("₹%s", data.getPrice()));
                    } else {
                        ((TextView) customisationFields.findViewById(R.id.text_price)).setText("");
                    }

                    TextView strikedPrice = customisationFields.findViewById(R.id.text_striked_price);
                    if (data.getMarkedPrice() != null) {
                        strikedPrice.setText(data.getMarkedPrice());
                        strikedPrice.setPaintFlags(strikedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        strikedPrice.setVisibility(View.GONE);
                    }

                    checkBoxGroupLayout.addView(customisationFields);
                    if (data.isSelected()) {
                        checkBox.setChecked(true);
                    }
                    checkBox.setOnClickListener(v -> {

                        Util.customClickEventsAnalytics(FirebaseAnalytics.getInstance(customisationFields.getContext()), Constants.CUSTOM_CLICK_EVENT, previousScreen(v.getContext()), Constants.CURRENT_SCREEN,
                                customisationFields.getContext().getString(R.string.add_additional_products_radiobutton), "", -1, new WeakReference<>(customisationFields.getContext()));

                        // The map holds just the tapped option with its new state, and the model
                        // is updated too, so a later rebind keeps the tick.
                        // holder.getLayoutPosition() includes the header offset, matching what
                        // updateListByPosition expects.
                        HashMap<Integer, Boolean> result = new HashMap<>();
                        result.put(data.getId(), ((CheckBox) v).isChecked());
                        data.setSelected(((CheckBox) v).isChecked());
                        listener.handleTouchEventForCheckbox(result, holder.getLayoutPosition());
                    });
                }
                break;

            // Image groups show a picture per option with a tick or plus toggle instead of a
            // button.
            case IMAGE_VIEW:
                position--;
                customisationGroupViewHolder = (CustomisationGroupViewHolder) holder;

                customisationGroupViewHolder.groupTitle.setText(customisationGroupList.get(position).getGroupLabel());
                customisationGroupViewHolder.groupDescription.setText(customisationGroupList.get(position).getGroupDescription());
                customisationDataList = customisationGroupList.get(position).getDataList();
                LinearLayout imageGroupLayout = customisationGroupViewHolder.customisationFields;

                imageGroupLayout.removeAllViews();

                for (CustomisationData data : customisationDataList) {

                    View customisationFields = layoutInflater.inflate(R.layout.customisation_with_image_item, imageGroupLayout, false);
                    ((TextView) customisationFields.findViewById(R.id.item_name)).setText(data.getLabel());
                    if (data.getPrice() != null) {
                        ((TextView) customisationFields.findViewById(R.id.item_price)).setText(String.format("₹%s", data.getPrice()));
                    } else {
                        ((TextView) customisationFields.findViewById(R.id.item_price)).setText("");
                    }

                    // The view tag holds the toggle state between taps, mirrored by the tick or
                    // plus icon.
                    ImageView iconImage = customisationFields.findViewById(R.id.image_tick);
                    iconImage.setClipToOutline(true);
                    if (data.isSelected()) {
                        iconImage.setImageResource(R.drawable.ic_green_tick_circle);
                        iconImage.setTag("Checked");
                    } else {
                        iconImage.setImageResource(R.drawable.ic_plus_circle);
                        iconImage.setTag("Unchecked");
                    }

                    FrescoClient.loadImageIntoDraweeView((SimpleDraweeView) customisationFields.findViewById(R.id.image_product), data.getImageUrl(), null);

                    imageGroupLayout.addView(customisationFields);
                    // Flips tag and icon and reports the new state as a one-entry map;
                    // data.isSelected() is not changed here, so a rebind shows whatever the model
                    // says.
                    iconImage.setOnClickListener(v -> {

                        HashMap<Integer, Boolean> result = new HashMap<>();
                        if (iconImage.getTag().equals("Checked")) {
                            result.put(data.getId(), false);
                            iconImage.setTag("Unchecked");
                            iconImage.setImageResource(R.drawable.ic_plus_circle);
                        } else {
                            result.put(data.getId(), true);
                            iconImage.setTag("Checked");
                            iconImage.setImageResource(R.drawable.ic_green_tick_circle);
                        }
                        listener.handleTouchEvent(result);
                    });
                }
                break;

            case INTRINSIC_GROUP:

                position--;
                customisationGroupViewHolder = (CustomisationGroupViewHolder) holder;
                customisationGroupViewHolder.groupTitle.setText(customisationGroupList.get(position).getGroupLabel());
                customisationGroupViewHolder.groupDescription.setText(customisationGroupList.get(position).getGroupDescription());
                customisationDataList = customisationGroupList.get(position).getDataList();
                LinearLayout intrinsicGroupLayout = customisationGroupViewHolder.customisationFields;

                intrinsicGroupLayout.removeAllViews();

                // Intrinsic groups are not selectable: all labels are joined into one sentence in
                // a single inflated view.
                View customisationFields = layoutInflater.inflate(R.layout.customisation_intrinsic_group, intrinsicGroupLayout, false);

                // index always equals the builder's length, so index - 2 is the comma of the final
                // ", ". For Salt, Pepper, Oil the loop builds "Salt, Pepper and Oil, " (index 22)
                // and delete(20, 21) removes only the comma, leaving "Salt, Pepper and Oil " with
                // a trailing space; a single label Salt ends as "Salt ".
                StringBuilder items = new StringBuilder();
                int index = 0;
                int iterator = 0;
                for (CustomisationData data : customisationDataList) {
                    items.append(data.getLabel());
                    if (customisationDataList.size() > 1 && iterator == customisationDataList.size() - 2) {
                        items.append(" and ");
                        index = index + data.getLabel().length() + 5;
                    } else {
                        items.append(", ");
                        index = index + data.getLabel().length() + 2;
                    }
                    iterator++;
                }
                // An empty data list leaves index at 0, so nothing is deleted and the text is
                // empty.
                if (index != 0)
                    items.delete(index - 2, index - 1);
                ((TextView) customisationFields.findViewById(R.id.text_intrinsic_items)).setText(items);
                intrinsicGroupLayout.addView(customisationFields);
                break;

            case HEADER:

                // Only the exact string "true" under "veg" gives the veg marker; a missing key or
                // any other value shows the non-veg one.
                if (Objects.equals(productData.get("veg"), "true"))
                    ((CustomisationDescriptionViewHolder) holder).vegMarker.setImageResource(R.drawable.ic_veg1);
                else
                    ((CustomisationDescriptionViewHolder) holder).vegMarker.setImageResource(R.drawable.ic_nonveg1);

                CustomisationDescriptionViewHolder customisationDescriptionViewHolder = (CustomisationDescriptionViewHolder) holder;
                customisationDescriptionViewHolder.productName.setText(productData.get("name"));
                customisationDescriptionViewHolder.productDescription.setText(productData.get("description"));
                // The category line is hidden only when the key is absent; a key mapped to null
                // still leaves it visible.
                if (productData.containsKey("category"))
                    customisationDescriptionViewHolder.productCategory.setText(productData.get("category"));
                else
                    customisationDescriptionViewHolder.productCategory.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The checks run in order, so a group flagged both intrinsic and radio shows as intrinsic,
        // and a group with none of the three flags falls to IMAGE_VIEW.
        if (position == 0) {
            return HEADER;
        } else if (customisationGroupList.get(position - 1).isIntrinsic()) {
            return INTRINSIC_GROUP;
        } else if (customisationGroupList.get(position - 1).isRadio()) {
            return RADIO_GROUP;
        } else if (customisationGroupList.get(position - 1).isCheckBox()) {
            return CHECKBOX_GROUP;
        } else {
            return IMAGE_VIEW;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header; an empty group list still shows the header.
        return customisationGroupList.size() + 1;
    }

    /**
     * The option rows are children added to customisationFields at bind time.
     */
    static class CustomisationGroupViewHolder extends RecyclerView.ViewHolder {
        TextView groupTitle;
        TextView groupDescription;
        LinearLayout customisationFields;

        CustomisationGroupViewHolder(View view) {
            super(view);
            this.groupTitle = view.findViewById(R.id.group_title);
            this.groupDescription = view.findViewById(R.id.group_description);
            this.customisationFields = view.findViewById(R.id.customisation_fields);
        }
    }

    static class CustomisationDescriptionViewHolder extends RecyclerView.ViewHolder {
        TextView productName;
        TextView productDescription;
        TextView productCategory;
        ImageView vegMarker;

        CustomisationDescriptionViewHolder(View view) {
            super(view);
            this.productName = view.findViewById(R.id.item_name);
            this.productDescription = view.findViewById(R.id.item_description);
            this.productCategory = view.findViewById(R.id.item_category);
            this.vegMarker = view.findViewById(R.id.item_veg_mark);
        }
    }

    /**
     * Implemented by the Context given to the constructor. Maps passed to handleTouchEvent and
     * handleTouchEventForCheckbox key option ids to the state they should take;
     * handleCustomisationSizeChange gets the id of the chosen size option.
     */
    public interface CustomisationActionsHandler {

        void handleTouchEvent(HashMap<Integer, Boolean> map);

        void handleTouchEventForCheckbox(HashMap<Integer, Boolean> map, int layoutPosition);

        void handleCustomisationSizeChange(int radioBtnNumber);

        void increment(int layoutPosition);

        void decrement(int layoutPosition);
    }

    /**
     * Builds "title \n description" with the part from the newline to the end drawn at 0.8 size,
     * in grey7 and with the italic font's style; for title "Cheese" (length 6) the spans start at
     * index 7, the newline. The span carries only the Typeface's style flags, not the face itself.
     * A whitespace-only description returns the title alone.
     */
    private SpannableStringBuilder getCustomizationLabel(Context context, String title, String description) {
        Typeface externalFont = Typeface.createFromAsset(context.getAssets(), FontUtils.getFontPath("Italic"));
        StyleSpan typefaceSpan = new StyleSpan(externalFont.getStyle());

        SpannableStringBuilder spannableStringBuilder;
        if (description != null && !description.isEmpty() && !description.trim().isEmpty()) {
            spannableStringBuilder = new SpannableStringBuilder(title + " \n" + description);
            spannableStringBuilder.setSpan(new RelativeSizeSpan(0.8f), title.length() + 1, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getColor(R.color.grey7)), title.length() + 1, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(typefaceSpan, title.length() + 1, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            spannableStringBuilder = new SpannableStringBuilder(title);
        }
        return spannableStringBuilder;
    }

    /**
     * Keeps at most four space-separated words and appends " ..." after them: "one two three four
     * five" becomes "one two three four ...", while titles of four or fewer words are returned
     * unchanged.
     */
    private String getCustomisationTitle(String title) {
        StringBuilder customizeTitleBuilder = new StringBuilder();
        if (title.split(" ").length > 4) {
            for (String word : title.split(" ")) {
                customizeTitleBuilder.append(word);
                if (customizeTitleBuilder.toString().split(" ").length == 4) {
                    customizeTitleBuilder.append(" ...");
                    break;
                }
                customizeTitleBuilder.append(" ");
            }
        } else {
            customizeTitleBuilder.append(title);
        }
        return customizeTitleBuilder.toString();
    }

    /**
     * Analytics needs the screen the user came from; it is read from ProductCustomizeActivity when
     * that is the host, otherwise a fixed default.
     */
    private String previousScreen(Context context) {
        if (context instanceof ProductCustomizeActivity) {
            return ((ProductCustomizeActivity) context).previousScreen;
        } else {
            return Constants.PREVIOUS_SCREEN;
        }
    }

    /**
     * layoutPosition is an adapter position, as sent through handleTouchEventForCheckbox, so the
     * group is at layoutPosition - 1 and the header at 0 is ignored. Only the first option with a
     * matching id is deselected and its row rebound; no match changes nothing, and any exception,
     * such as an out-of-range position, goes to Crashlytics instead of being thrown.
     */
    public void updateListByPosition(int itemID, int layoutPosition) {
        if (layoutPosition - 1 >= 0) {
            try {
                for (CustomisationData customData : customisationGroupList.get(layoutPosition - 1).getDataList()) {
                    if (customData.getId() == itemID) {
                        customData.setSelected(false);
                        notifyItemChanged(layoutPosition);
                        return;
                    }
                }
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    }
}
