/*
 * Shows filter tags as tappable chips split into a selected group and an unselected group, and
 * saves the selection. The tag list comes in through the launching intent, and tags whose names
 * appear in the comma-separated string stored under PREF_FILTER_ACTIVE_TAG start out selected.
 * Each chip carries its FilterTag as the view tag, so a tap moves that tag between the two lists,
 * clears every chip container and redraws both groups. Apply joins the selected names with commas,
 * stores them under the same key, sends an analytics event and closes with RESULT_OK.
 */
package com.galtatia.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.fr.settings.AppSettings;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.models.FilterTag;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.apmem.tools.layouts.FlowLayout;

public class FilterActivity extends ProjectActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the caller passes the ArrayList of FilterTag to choose from;
     * defaultConfigurations reads it with no fallback.
     */
    public static final String FILTER_TAG_LIST = "filterTagList";
    private static final String TAG = FilterActivity.class.getSimpleName();
    public Toast toast;
    Button button_apply;
    ImageView button_back_icon;
    RelativeLayout rl_parant;
    private TextView text_title;
    private LinearLayout button_back;
    private Toolbar toolbar;
    private LayoutInflater inflater;


    /**
     * Selected tags, drawn into active_tabs and joined into the saved string on apply; a chip tap
     * moves a tag between this list and deactiveFilterTagList.
     */
    private ArrayList<FilterTag> activeFilterTagList;
    /**
     * Unselected tags; Veg and non-veg entries are drawn into tab_vegnonveg and all others into
     * deactive_tabs. sortIfFiltersAlreadySaved may swap in a new list object here.
     */
    private ArrayList<FilterTag> deactiveFilterTagList;

    private FlowLayout tab_vegnonveg;
    private FlowLayout active_tabs;
    private FlowLayout deactive_tabs;

    private LinearLayout linear_selected_tags;

    private LinearLayout linear_open_tags;

    /**
     * Visible only while the veg/non-veg row holds at least one chip.
     */
    private View separator;

    /**
     * References into one list_item_tag chip, which holds both an active and a deactive look; the
     * draw methods show one half and hide the other. Each instance is used only within one loop
     * pass and is not stored on the view.
     */
    public static class ViewHolder {

        RelativeLayout relative_active_tag;
        RelativeLayout relative_deactive_tag;
        TextView text_active_tag_text;
        TextView text_deactive_tag_text;
        Button button_active_tag_delete;
        Button button_deactive_tag_delete;
    }

    /**
     * This method is to track events
     *
     * @param tags tags
     */
    private void clickEventsForTags(String tags) {
        // Sends the comma-joined tag string together with the previous and current screen names as
        // one custom click event.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("previous_screen", Constants.PREVIOUS_SCREEN);
        hashMap.put("screen_name", Constants.CURRENT_SCREEN);
        hashMap.put("tags", tags);
        FirebaseAnalyticsEvents.eventToTrackUserBehaviour(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, hashMap);
    }

    /**
     * Method to create active tabs and add them to the flow layout
     */

    private void drawActiveFilterTabs() {
        // Appends to active_tabs without clearing it, so it must start from an empty container, as
        // it does on first draw and after onClick clears it, or chips would appear twice.
        for (int i = 0; i < activeFilterTagList.size(); i++) {
            LogUtils.verbose(TAG, " I am adding active view");

            View view = inflater.inflate(R.layout.list_item_tag, rl_parant, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.relative_active_tag = (RelativeLayout) Util.genericView(view,
                    R.id.relative_active_tag);
            viewHolder.relative_deactive_tag = (RelativeLayout) Util.genericView(view,
                    R.id.relative_deactive_tag);
            viewHolder.text_active_tag_text = (TextView) Util.genericView(view,
                    R.id.text_active_tag_text);
            viewHolder.text_deactive_tag_text = (TextView) Util.genericView(view, R.id.text_deactive_tag_text);
            viewHolder.button_active_tag_delete = (Button) Util.genericView(view,
                    R.id.button_active_tag_delete);
            viewHolder.button_deactive_tag_delete = (Button) Util.genericView(view, R.id.button_deactive_tag_delete);

            FilterTag filterTag = activeFilterTagList.get(i);

            viewHolder.text_active_tag_text.setText(filterTag.getName());
            viewHolder.text_deactive_tag_text.setText(filterTag.getName());

            // Storing the FilterTag object itself lets onClick find the same instance in the
            // lists, and the shared TAG_ID sends every chip tap to one case in onClick.
            view.setTag(filterTag);
            view.setId(R.id.TAG_ID);
            view.setOnClickListener(this);

            active_tabs.addView(view);
            viewHolder.relative_active_tag.setVisibility(View.VISIBLE);
            viewHolder.relative_deactive_tag.setVisibility(View.GONE);
        }
    }

    /**
     * Method to create deactive tabs and add them to the flow layouts
     */
    private void drawDeactiveFilterTabs() {

        for (int i = 0; i < deactiveFilterTagList.size(); i++) {
            LogUtils.verbose(TAG, " I am deactive view");

            View view = inflater.inflate(R.layout.list_item_tag, rl_parant, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.relative_active_tag = (RelativeLayout) Util.genericView(view,
                    R.id.relative_active_tag);
            viewHolder.relative_deactive_tag = (RelativeLayout) Util.genericView(view,
                    R.id.relative_deactive_tag);
            viewHolder.text_active_tag_text = (TextView) Util.genericView(view,
                    R.id.text_active_tag_text);
            viewHolder.text_deactive_tag_text = (TextView) Util.genericView(view, R.id.text_deactive_tag_text);
            viewHolder.button_active_tag_delete = (Button) Util.genericView(view,
                    R.id.button_active_tag_delete);
            viewHolder.button_deactive_tag_delete = (Button) Util.genericView(view, R.id.button_deactive_tag_delete);

            FilterTag filterTag = deactiveFilterTagList.get(i);

            viewHolder.text_active_tag_text.setText(filterTag.getName());
            viewHolder.text_deactive_tag_text.setText(filterTag.getName());

            view.setTag(filterTag);
            view.setId(R.id.TAG_ID);
            view.setOnClickListener(this);

            viewHolder.relative_deactive_tag.setVisibility(View.VISIBLE);
            viewHolder.relative_active_tag.setVisibility(View.GONE);
            // Matching is case-insensitive, so names such as VEG or Non-Veg also land in the
            // separate row with the matching background.
            if (filterTag.getName().equalsIgnoreCase("Veg") || filterTag.getName().equalsIgnoreCase("non-veg")) {
                if (filterTag.getName().equalsIgnoreCase("Veg")) {
                    viewHolder.relative_deactive_tag.setBackgroundResource(R.drawable.button_filter_tag_deactive_veg);
                } else {
                    viewHolder.relative_deactive_tag.setBackgroundResource(R.drawable.button_filter_tag_deactive_nveg);
                }
                tab_vegnonveg.addView(view);
            } else {
                deactive_tabs.addView(view);
            }
        }
        // An extra list_itemtag1 view is appended after the chips on every draw, even when there
        // are no unselected tags.
        deactive_tabs.addView(inflater.inflate(R.layout.list_itemtag1, rl_parant, false));
        if (tab_vegnonveg.getChildCount() > 0) {
            separator.setVisibility(View.VISIBLE);
        } else {
            separator.setVisibility(View.GONE);
        }
    }

    /**
     * Joins selected names with commas and no spaces; for example Veg and Spicy give "Veg,Spicy",
     * and an empty list gives "".
     */
    private String getAllFilterTagsInOneString() {
        String filterstr = "";
        for (int i = 0; i < activeFilterTagList.size(); i++) {
            if (i == 0) {
                filterstr = activeFilterTagList.get(i).getName();
            } else {
                filterstr += "," + activeFilterTagList.get(i).getName();
            }
        }
        return filterstr;
    }

    private void setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0.0F);
        getSupportActionBar().setHomeButtonEnabled(false);

    }

    /**
     * Restores the last applied selection; for example, a saved "veg,Spicy" with unselected tags
     * Veg, Spicy and Sweet leaves Veg and Spicy selected, in list order, and only Sweet
     * unselected.
     */
    private void sortIfFiltersAlreadySaved() {

        ArrayList<FilterTag> tempFilterList = new ArrayList<>();

        String previousSelectedTags = AppSettings.getValue(this, "PREF_FILTER_ACTIVE_TAG", "");

        // With nothing saved, every received tag stays unselected and the list is left as it came.
        if (!previousSelectedTags.isEmpty()) {
            String[] selectedTagsArray = previousSelectedTags.split(",");

            for (int i = 0; i < deactiveFilterTagList.size(); i++) {
                FilterTag filterTag = deactiveFilterTagList.get(i);

                boolean tagFoundSelected = false;
                for (int j = 0; j < selectedTagsArray.length; j++) {

                    // The inner loop does not stop at a match, so the tag is added to the selected
                    // list once per matching entry in the saved string.
                    if (selectedTagsArray[j].equalsIgnoreCase(filterTag.getName())) {
                        filterTag.setType("active");
                        activeFilterTagList.add(filterTag);
                        tagFoundSelected = true;
                    }
                }

                if (!tagFoundSelected) {
                    tempFilterList.add(filterTag);
                }
            }
            // Unmatched tags are collected into a new list instead of being removed in place,
            // which keeps the outer loop's indexes stable.
            deactiveFilterTagList = tempFilterList;
        }

    }

    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        deactiveFilterTagList = new ArrayList<>();
        deactiveFilterTagList =
                getIntent().getExtras().getParcelableArrayList(FILTER_TAG_LIST);
        activeFilterTagList = new ArrayList<>();
        // Restoring must happen before drawing so restored tags are drawn in the selected group;
        // drawing also needs the inflater and containers set up in initializeViews.
        sortIfFiltersAlreadySaved();
        drawDeactiveFilterTabs();
        drawActiveFilterTabs();

        // Each group's header area is hidden when its list is empty.
        if (deactiveFilterTagList.size() > 0) {
            linear_open_tags.setVisibility(View.VISIBLE);
        } else {
            linear_open_tags.setVisibility(View.GONE);
        }
        if (activeFilterTagList.size() > 0) {
            linear_selected_tags.setVisibility(View.VISIBLE);
        } else {
            linear_selected_tags.setVisibility(View.GONE);
        }
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        setUpToolBar();
        // These views live inside the toolbar layout, so they are looked up from the toolbar after
        // setUpToolBar has created it.
        button_back = Util.genericView(toolbar, R.id.button_back);
        text_title = Util.genericView(toolbar, R.id.text_title);
        button_back_icon = Util.genericView(toolbar, R.id.button_back_icon);
        FontUtils.setDefaultFont(this, this.text_title);
        this.text_title.setTextColor(getResources().getColor(R.color.app_white));
        this.text_title.setText(getString(R.string.title_filter));
        button_back_icon.setBackgroundResource(R.drawable.ic_close_white);
        button_apply = Util.genericView(this, R.id.button_apply);

        // Inflater used by both draw methods to build one chip per tag.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        active_tabs = Util.genericView(this, R.id.gridview_active_tags);
        deactive_tabs = Util.genericView(this, R.id.gridview_deactive_tags);
        tab_vegnonveg = Util.genericView(this, R.id.tab_vegnonveg);

        rl_parant = Util.genericView(this, R.id.rl_layout);

        separator = Util.genericView(this, R.id.view_top_spacer);
        linear_selected_tags = Util.genericView(this, R.id.linear_selected_tags);
        linear_open_tags = Util.genericView(this, R.id.linear_open_tags);
        // Called with button_back, its root view and 20 for each of the four values.
        Util.setTouchDeligate(button_back, button_back.getRootView(), 20, 20, 20, 20);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        switch (id) {
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.button_apply:
                // Overwrites the stored selection; an empty selection stores "", which the next
                // visit treats as nothing saved.
                AppSettings.setValue(this, "PREF_FILTER_ACTIVE_TAG", getAllFilterTagsInOneString());
                clickEventsForTags(getAllFilterTagsInOneString());
                LogUtils.debug(TAG, "Saved Filter Just : " + AppSettings.getValue(this, "PREF_FILTER_ACTIVE_TAG", "s"));
                // Set before closing so the caller receives RESULT_OK only when the selection was
                // applied, not when the screen is closed with back.
                setResult(RESULT_OK);
                onBackPressed();
                break;
            case R.id.TAG_ID:
                LogUtils.verbose(TAG, " I at onclick");

                FilterTag filterTag = (FilterTag) view.getTag();
                // All three containers are emptied because the draw methods only append; the
                // separator check in drawDeactiveFilterTabs also relies on tab_vegnonveg starting
                // empty.
                active_tabs.removeAllViews();
                deactive_tabs.removeAllViews();
                tab_vegnonveg.removeAllViews();

                // The tag taken from the chip is the same object held in one of the lists, so
                // contains and remove find it by that instance.
                if (activeFilterTagList.contains(filterTag)) {
                    //its in active haa
                    activeFilterTagList.remove(filterTag);
                    LogUtils.verbose(TAG, "Filter found in deactivate");

                    deactiveFilterTagList.add(filterTag);
                } else {
                    LogUtils.verbose(TAG, "Filter found in deactivate");

                    //its in deactive bro
                    boolean removed = deactiveFilterTagList.remove(filterTag);
                    LogUtils.verbose(TAG, "Removed " + removed);
                    activeFilterTagList.add(filterTag);
                }
                // Both groups are rebuilt from the updated lists, and the header visibility is
                // then recomputed the same way as on first load.
                drawActiveFilterTabs();
                drawDeactiveFilterTabs();
                if (deactiveFilterTagList.size() > 0) {
                    linear_open_tags.setVisibility(View.VISIBLE);
                } else {
                    linear_open_tags.setVisibility(View.GONE);
                }
                if (activeFilterTagList.size() > 0) {
                    linear_selected_tags.setVisibility(View.VISIBLE);
                } else {
                    linear_selected_tags.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
        // Records a screen event for this screen, passing the previous screen name and the filter
        // title.
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT,
                Constants.PREVIOUS_SCREEN, (getString(R.string.title_filter)));
        OutletUtils.setShouldRedirectHome(false);
        // Views must exist before defaultConfigurations draws into them, and setEventForViews
        // needs button_back and button_apply to be assigned.
        initializeViews();
        defaultConfigurations();
        setEventForViews();

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sets the Regular font on the apply button after creation has finished, once
        // initializeViews has assigned it.
        FontUtils.setCustomFont(this, this.button_apply, "Regular");
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        // Chip listeners are set while drawing, so only the two fixed buttons are wired here.
        button_back.setOnClickListener(this);
        button_apply.setOnClickListener(this);
    }


}
