/*
 * Lets the user search for a corporate by name, pick one, then pick one of its delivery addresses,
 * and hands the choice to the enclosing ChangeAddressFragment. Typing filters the last fetched
 * corporate list locally at once and, after a pause in typing, asks ApiManager for a fresh list.
 * Search results and the address list both come back through onTaskComplete. Choosing a corporate
 * fetches its addresses, which drawCorporateAddressList splits into inside and outside lists. The
 * chosen address is saved through AddressUtil, which setCorporateData also reads on creation to
 * restore an earlier corporate selection.
 */
package com.galtatia.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.fr.view.widget.NoInternetView;
import com.google.gson.Gson;
import com.galtatia.ProjectFragment;
import com.galtatia.R;
import com.galtatia.activities.CartActivity;
import com.galtatia.activities.MainActivity;
import com.galtatia.adapters.CorporateInsideOutsideRecycleAdapter;
import com.galtatia.adapters.CorporateRecycleAdapter;
import com.galtatia.cart.CartFragment;
import com.galtatia.models.corporate.Corporate;
import com.galtatia.models.corporate.CorporateAddress;
import com.galtatia.models.corporate.CorporateAddressList;
import com.galtatia.models.corporate.CorporateList;
import com.galtatia.models.customer.Address;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, text-watcher, network and adapter listener, so these callbacks work
 * directly on the view and selection fields below.
 */
public class CorporateAddressFragment extends ProjectFragment implements View.OnClickListener, OkHttpTaskListener, TextWatcher, CorporateRecycleAdapter.CorporateRecycleAdapterListener, CorporateInsideOutsideRecycleAdapter.AddressInteractionListener
{
    private static final String TAG = LogUtils.makeLogTag(CorporateAddressFragment.class.getSimpleName());
    private View view;
    private NoInternetView noInternetView;
    private Toast toast;
    private EditText edit_search;
    private LinearLayout linear_address, linear_corporate, linear_corporate_message;
    private RelativeLayout button_clear, relative_progress, relative_address_inside, relative_address_outside;
    private TextView text_msg, text_title_address_inside, text_title_address_outside, text_description;
    private RecyclerView recyclerView, recycler_inside, recycler_outside;
    private RecyclerView.LayoutManager mLayoutManager;
    private CorporateRecycleAdapter corporateAdapter;
    private String outlet_id;
    /**
     * Enclosing address screen found in onAttach; defaultConfigurations and onAddressChoosed call
     * it without a null check, so this fragment needs to sit under a ChangeAddressFragment.
     */
    private ChangeAddressFragment addressActivity;
    /**
     * Corporates from the cached list whose names contain the current search text; rebuilt on each
     * filter pass and handed to a new adapter.
     */
    private ArrayList<Corporate> tempCorporateList;
    /**
     * Last non-empty, non-error corporate list from the server; null after an empty, failed or
     * unparsable reply, which turns off local filtering in afterTextChanged.
     */
    private CorporateList selectedCorporateList;
    private View view_address_separartor;
    private Corporate selectedCorporate;
    /**
     * Address picked by the user; null means none, and then sendSelectedAddressAPI refuses to
     * build a request. Cleared by typing, by the clear button and by defaultConfigurations.
     */
    private CorporateAddress selectedCorporateAddress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_corporate, container, false);
        // Order matters: defaultConfigurations clears selectedCorporateAddress, so
        // setCorporateData must come after it to restore a saved selection. It also runs before
        // setEventForViews, so its setText on the search box does not fire the text watcher and
        // start a search.
        initializeViews();
        defaultConfigurations();
        setCorporateData();
        setEventForViews();
        noInternetView = new NoInternetView((LinearLayout) view.findViewById(R.id.layout_nonetwork), "true", new NoInternetView.INoInternetView()
        {
            @Override
            public void onRetryTapped()
            {
                noInternetView.setVisibility(false);
                initializeViews();
                defaultConfigurations();
                setEventForViews();
            }
        });
        return view;
    }

    /**
     * Finds the ChangeAddressFragment that hosts this screen by walking the fragment tree. Under
     * MainActivity it looks for a CartFragment among the NavHostFragment's children, then searches
     * that fragment's children; under CartActivity the path is one level shorter. If several
     * match, the last one wins; if none does, addressActivity stays null. onAttach runs before
     * onCreateView, so the field is set before defaultConfigurations uses it.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof MainActivity)
        {
            List<Fragment> frag_list_level_1 = ((MainActivity) context).getSupportFragmentManager().getFragments();
            for (Fragment frag_level_1 : frag_list_level_1)
            {
                if (frag_level_1 instanceof NavHostFragment)
                {
                    List<Fragment> frag_list_level_2 = frag_level_1.getChildFragmentManager().getFragments();
                    for (Fragment frag_level_2 : frag_list_level_2)
                    {
                        if (frag_level_2 instanceof CartFragment)
                        {
                            List<Fragment> frag_list_level_3 = frag_level_2.getChildFragmentManager().getFragments();
                            for (Fragment frag_level_3 : frag_list_level_3)
                            {
                                if (frag_level_3 instanceof ChangeAddressFragment)
                                {
                                    addressActivity = ((ChangeAddressFragment) frag_level_3);
                                }
                            }
                        }
                    }
                }
            }
        }
        else if (context instanceof CartActivity)
        {
            List<Fragment> frag_list_level_1 = ((CartActivity) context).getSupportFragmentManager().getFragments();
            for (Fragment frag_level_1 : frag_list_level_1)
            {
                if (frag_level_1 instanceof CartFragment)
                {
                    List<Fragment> frag_list_level_2 = frag_level_1.getChildFragmentManager().getFragments();
                    for (Fragment frag_level_2 : frag_list_level_2)
                    {
                        if (frag_level_2 instanceof ChangeAddressFragment)
                        {
                            addressActivity = ((ChangeAddressFragment) frag_level_2);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRegister()
    {

    }

    private void hideSoftInput(View v)
    {
        // A view that is not attached to a window has no token, and hiding the keyboard needs one,
        // so the call is skipped in that case.
        if (v != null && v.getWindowToken() != null)
        {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Builds an Address from the chosen corporate address and saves it through AddressUtil as a
     * side effect; needs selectedCorporateAddress to be non-null. The one formatted address string
     * fills line, landmark and locality, and the coordinates become strings by concatenation, so
     * 12.5 turns into "12.5".
     */
    private Address setCorporateAddress()
    {
        Address address = new Address();
        address.setId(selectedCorporateAddress.getId());
        address.setAddress_line(selectedCorporateAddress.getFormatted_address());
        address.setLat(selectedCorporateAddress.getLatitude() + "");
        address.setLon(selectedCorporateAddress.getLongitude() + "");
        address.setFormatted_landmark(selectedCorporateAddress.getFormatted_address());
        address.setFormatted_locality(selectedCorporateAddress.getFormatted_address());
        address.setAddress_type("Corporate address");
        address.setOutletServiceCode(getString(R.string.msg_delivery));
        address.setSelectedCorporate(selectedCorporate);
        AddressUtil.setAddress(address);
        return address;
    }

    /**
     * Splits the addresses by isInside into two recyclers, each with its own adapter flagged true
     * for inside and false for outside.
     */
    private void drawCorporateAddressList(List<CorporateAddress> addresses)
    {
        List<CorporateAddress> addresses_inside = new ArrayList<>();
        List<CorporateAddress> addresses_outside = new ArrayList<>();
        for (CorporateAddress corporateAddress : addresses)
        {
            if (corporateAddress.isInside())
            {
                addresses_inside.add(corporateAddress);
            }
            else
            {
                addresses_outside.add(corporateAddress);
            }
        }
        // A null entry is added to the outside list every time, so that list is never empty and
        // its adapter gets a trailing null item. With inside [A] and outside [B], the outside list
        // becomes [B, null] and both titles show. With no outside addresses, it is just [null].
        addresses_outside.add(null);
        if (addresses_inside.size() > 0)
        {
            relative_address_inside.setVisibility(View.VISIBLE);
            text_title_address_inside.setVisibility(View.VISIBLE);
            view_address_separartor.setVisibility(View.VISIBLE);
            CorporateInsideOutsideRecycleAdapter insideRecycleAdapter = new CorporateInsideOutsideRecycleAdapter(selectedCorporate, addresses_inside, this, true);
            recycler_inside.setLayoutManager(new LinearLayoutManager(getContext()));
            recycler_inside.setAdapter(insideRecycleAdapter);
        }
        else
        {
            relative_address_inside.setVisibility(View.GONE);
            text_title_address_inside.setVisibility(View.GONE);
            view_address_separartor.setVisibility(View.GONE);
        }
        // get(0) tells real outside addresses apart from the lone null entry.
        if (addresses_outside.size() > 0 && addresses_outside.get(0) != null)
        {
            relative_address_outside.setVisibility(View.VISIBLE);
            text_title_address_outside.setVisibility(View.VISIBLE);
            CorporateInsideOutsideRecycleAdapter outsideRecycleAdapter = new CorporateInsideOutsideRecycleAdapter(selectedCorporate, addresses_outside, this, false);
            recycler_outside.setLayoutManager(new LinearLayoutManager(getContext()));
            recycler_outside.setAdapter(outsideRecycleAdapter);
        }
        else if (addresses_outside.size() > 0 && addresses_outside.get(0) == null)
        {
            // Only the null entry is present: the outside recycler still shows that one item, but
            // its title and the separator are hidden, even when inside addresses are shown.
            relative_address_outside.setVisibility(View.VISIBLE);
            CorporateInsideOutsideRecycleAdapter outsideRecycleAdapter = new CorporateInsideOutsideRecycleAdapter(selectedCorporate, addresses_outside, this, false);
            recycler_outside.setLayoutManager(new LinearLayoutManager(getContext()));
            recycler_outside.setAdapter(outsideRecycleAdapter);
            view_address_separartor.setVisibility(View.GONE);
            text_title_address_outside.setVisibility(View.GONE);
        }
        else
        {
            relative_address_outside.setVisibility(View.GONE);
            view_address_separartor.setVisibility(View.GONE);
            text_title_address_outside.setVisibility(View.GONE);
        }
    }

    /**
     * Restores a corporate selection saved in AddressUtil, showing the corporate's name and the
     * single saved address as already chosen. Returns at once when the stored address is not a
     * corporate one. Double.valueOf throws NumberFormatException if the stored lat or lon is not a
     * number, and NullPointerException if either is null.
     */
    private void setCorporateData()
    {
        if (!AddressUtil.isCorporateAddress())
        {
            return;
        }
        selectedCorporate = AddressUtil.getAddress().getSelectedCorporate();
        Address address = AddressUtil.getAddress();
        selectedCorporateAddress = new CorporateAddress();
        selectedCorporateAddress.setFormatted_address(address.getFormatted_locality());
        selectedCorporateAddress.setLatitude(Double.valueOf(address.getLat()));
        selectedCorporateAddress.setLongitude(Double.valueOf(address.getLon()));
        selectedCorporateAddress.setId(address.getId());
        // Marked inside and selected so the restored address draws in the inside list as the
        // current choice.
        selectedCorporateAddress.setInside(true);
        selectedCorporateAddress.setSelected(true);
        if (selectedCorporate != null)
        {
            edit_search.setText(selectedCorporate.getName());
            edit_search.setCursorVisible(false);
            linear_address.setVisibility(View.VISIBLE);
            linear_corporate.setVisibility(View.GONE);
            if (selectedCorporateAddress != null)
            {
                Address updateAddress = new Address();
                updateAddress.setAddress_line(selectedCorporateAddress.getFormatted_address());
                updateAddress.setFormatted_landmark(selectedCorporateAddress.getFormatted_address());
                updateAddress.setFormatted_locality(selectedCorporateAddress.getFormatted_address());
                updateAddress.setLat(selectedCorporateAddress.getLatitude() + "");
                updateAddress.setLon(selectedCorporateAddress.getLongitude() + "");
                updateAddress.setId(selectedCorporateAddress.getId());
                updateAddress.setAddress_type("Corporate address");
                List<CorporateAddress> addresses = new ArrayList<>();
                addresses.add(selectedCorporateAddress);
                // getActivity is checked because drawCorporateAddressList builds layout managers
                // from getContext.
                if (getActivity() != null)
                {
                    drawCorporateAddressList(addresses);
                }
            }
            // Hides the keyboard 200 ms later through a Handler bound to the current thread's
            // looper.
            new Handler().postDelayed(() -> hideSoftInput(edit_search), 200);
        }
    }

    /**
     * Looks up the views from the inflated layout and resets tempCorporateList; must run before
     * any method that touches these fields, including on retry.
     */
    public void initializeViews()
    {
        edit_search = (EditText) Util.genericView(view, R.id.edit_search);
        button_clear = (RelativeLayout) Util.genericView(view, R.id.button_clear);
        recyclerView = (RecyclerView) Util.genericView(view, R.id.recycle_view);
        relative_progress = (RelativeLayout) Util.genericView(view, R.id.relative_progress);
        text_description = (TextView) Util.genericView(view, R.id.text_description);
        text_msg = (TextView) Util.genericView(view, R.id.text_msg);
        linear_address = (LinearLayout) Util.genericView(view, R.id.linear_address);
        linear_corporate = (LinearLayout) Util.genericView(view, R.id.linear_corporate);
        linear_corporate_message = (LinearLayout) Util.genericView(view, R.id.linear_corporate_message);
        linear_corporate_message.setVisibility(View.GONE);
        relative_address_inside = (RelativeLayout) Util.genericView(view, R.id.relative_address_inside);
        relative_address_outside = (RelativeLayout) Util.genericView(view, R.id.relative_address_outside);
        recycler_inside = (RecyclerView) Util.genericView(view, R.id.recycler_inside);
        recycler_outside = (RecyclerView) Util.genericView(view, R.id.recycler_outside);
        text_title_address_outside = (TextView) Util.genericView(view, R.id.text_title_address_outside);
        text_title_address_inside = (TextView) Util.genericView(view, R.id.text_title_address_inside);
        view_address_separartor = (View) Util.genericView(view, R.id.view_address_separartor);
        mLayoutManager = new LinearLayoutManager(getActivity());
        tempCorporateList = new ArrayList<>();
    }

    /**
     * Clears the selected address and tells the host screen to hide its add-address control. Also
     * reads the outlet id used for address requests and sets fonts and the inside/outside titles
     * built from the outlet name.
     */
    public void defaultConfigurations()
    {
        selectedCorporateAddress = null;
        addressActivity.showHideAddAddress(false);
        outlet_id = AppSettings.getValue(getActivity(), "PREF_OUTLET_ID", "");
        FontUtils.setCustomFont(getActivity(), edit_search, "Regular");
        FontUtils.setCustomFont(getActivity(), text_title_address_inside, "Regular");
        FontUtils.setCustomFont(getActivity(), text_title_address_outside, "Regular");
        FontUtils.setCustomFont(getActivity(), text_msg, "Regular");
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        FontUtils.setCustomFont(getActivity(), text_description, "Bold");
        String title_inside = "choose within " + OutletUtils.getOutletName(null);
        String title_outside = "choose beyond " + OutletUtils.getOutletName(null);
        text_title_address_inside.setText(title_inside);
        text_title_address_outside.setText(title_outside);
    }

    public void setEventForViews()
    {
        button_clear.setOnClickListener(this);
        edit_search.addTextChangedListener(this);
    }

    /**
     * Search debounce: afterTextChanged stamps lastTextEdit and posts inputFinishChecker delay ms
     * later, and onTextChanged removes any pending post on each further change to non-empty text.
     */
    long delay = 1000; // 1 second after user stops typing
    long lastTextEdit = 0;
    /**
     * No-arg Handler, bound to the looper of the thread that creates the fragment.
     */
    Handler handler = new Handler();
    private Runnable inputFinishChecker = new Runnable()
    {
        public void run()
        {
            String edit_corporate_search = edit_search.getText().toString();
            // Passes if more than 500 ms (delay minus 500) have gone by since the last edit. With
            // an edit at 0 ms, the run comes at 1000 ms: 1000 > 500, so the search is sent. A
            // later edit at 600 ms cancels that run and reschedules it for 1600 ms, where 1600 >
            // 1100 holds.
            if (System.currentTimeMillis() > (lastTextEdit + delay - 500))
            {
                relative_progress.setVisibility(View.VISIBLE);
                // The reply comes back in onTaskComplete under ASYNC_GET_CORPORATE_LIST.
                ApiManager.getCorporateList(CorporateAddressFragment.this, edit_corporate_search, "");
            }
        }
    };

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Clearing the text fires onTextChanged with empty text, which detaches the list. The
            // rest hides all three panels and drops the selected address.
            case R.id.button_clear:
                edit_search.setText("");
                hideSoftInput(edit_search);
                selectedCorporateAddress = null;
                linear_corporate.setVisibility(View.GONE);
                linear_corporate_message.setVisibility(View.GONE);
                linear_address.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {

    }

    /**
     * Any edit drops the chosen address and hides the no-results message. Empty text detaches the
     * adapter and hides both the list and address panels. Non-empty text shows the corporate list
     * and cancels any pending search, so the debounce restarts in afterTextChanged.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {
        linear_corporate_message.setVisibility(View.GONE);
        String edit_corporate_search = edit_search.getText().toString();
        selectedCorporateAddress = null;
        if (edit_corporate_search.isEmpty())
        {
            try
            {
                // The adapter is detached and the recycled view pool cleared so no old rows stay
                // on screen.
                recyclerView.setAdapter(null);
                recyclerView.getRecycledViewPool().clear();
                if (corporateAdapter != null)
                    corporateAdapter.notifyDataSetChanged();
                linear_corporate.setVisibility(View.GONE);
                linear_address.setVisibility(View.GONE);
            } catch (Exception e)
            {
                e.printStackTrace();
                LogUtils.verbose(TAG, "Exception on text change");
            }
        }
        else
        {
            linear_corporate.setVisibility(View.VISIBLE);
            linear_address.setVisibility(View.GONE);
            handler.removeCallbacks(inputFinishChecker);
        }
    }

    /**
     * Filters the cached list locally so results update at once, then schedules the server search.
     * Matching is a case-insensitive substring test: typing "tow" keeps "North Tower". With empty
     * text every name matches, but onTextChanged has already hidden linear_corporate, and no
     * search is scheduled.
     */
    @Override
    public void afterTextChanged(Editable editable)
    {
        String edit_corporate_search = edit_search.getText().toString();
        if (selectedCorporateList != null)
        {
            tempCorporateList = new ArrayList<>();

            for (int i = 0; i < selectedCorporateList.getCorporates().size(); i++)
            {
                Corporate corporate = (Corporate) selectedCorporateList.getCorporates().get(i);
                if (corporate.getName().toLowerCase().contains(edit_corporate_search.toLowerCase()))
                {
                    tempCorporateList.add(corporate);
                }
            }

            try
            {
                corporateAdapter = new CorporateRecycleAdapter(tempCorporateList, this);
                recyclerView.getRecycledViewPool().clear();
                recyclerView.setAdapter(corporateAdapter);
                recyclerView.getRecycledViewPool().clear();
                corporateAdapter.notifyDataSetChanged();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (edit_corporate_search.length() > 0)
        {
            lastTextEdit = System.currentTimeMillis();
            handler.postDelayed(inputFinishChecker, delay);
        }
    }

    /**
     * Shows the picked corporate and asks for its addresses, which arrive in onTaskComplete under
     * ASYNC_GET_CORPORATE_ADDRESS_LIST.
     */
    @Override
    public void onCorporateSelected(Corporate corporate)
    {
        hideSoftInput(edit_search);
        selectedCorporate = corporate;
        // setText fires the text watcher, which clears selectedCorporateAddress, shows the
        // corporate list and schedules a search. The visibility lines after it must stay below it
        // so the address panel wins.
        edit_search.setText(corporate.getName());
        edit_search.setCursorVisible(false);
        linear_address.setVisibility(View.VISIBLE);
        linear_corporate.setVisibility(View.GONE);
        relative_progress.setVisibility(View.VISIBLE);
        ApiManager.getCorporateAddressList(this, corporate.getId(), outlet_id);
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String result, int apiId, String statusCode)
    {
        // The spinner is hidden first for every reply, whichever request it answers.
        relative_progress.setVisibility(View.GONE);
        switch (apiId)
        {
            case ApiManager.ASYNC_GET_CORPORATE_LIST:
                tempCorporateList = new ArrayList<>();
                try
                {
                    JSONObject object = new JSONObject(result);
                    Gson gson = new Gson();
                    CorporateList corporateList = gson.fromJson(object.toString(), CorporateList.class);
                    // A server-side error flag clears the cache and leaves tempCorporateList
                    // empty.
                    if (!corporateList.getMeta().isError())
                    {
                        if (corporateList.getCorporates().size() > 0)
                        {
                            selectedCorporateList = corporateList;
                            String edit_corporate_search = edit_search.getText().toString();
                            // Filtering uses the text at reply time, which may differ from the
                            // text the request was sent with.
                            if (!edit_corporate_search.isEmpty())
                            {
                                for (int i = 0; i < selectedCorporateList.getCorporates().size(); i++)
                                {
                                    Corporate corporate = (Corporate) selectedCorporateList.getCorporates().get(i);
                                    if (corporate.getName().toLowerCase().contains(edit_corporate_search.toLowerCase()))
                                    {
                                        tempCorporateList.add(corporate);
                                    }
                                }
                            }
                        }
                        else
                        {
                            // No corporates at all: clear the cache and show the no-results
                            // message.
                            selectedCorporateList = null;
                            linear_corporate_message.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        selectedCorporateList = null;
                    }
                    // The list is rebuilt only while there is search text; an empty box keeps the
                    // detached state set by onTextChanged.
                    if (!edit_search.getText().toString().isEmpty())
                    {
                        corporateAdapter = new CorporateRecycleAdapter(tempCorporateList, this);
                        recyclerView.setAdapter(corporateAdapter);
                        recyclerView.getRecycledViewPool().clear();
                        corporateAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e)
                {
                    // An unparsable reply empties the cache and the list, then shows a toast;
                    // other failures only show the toast and leave the list as it was.
                    selectedCorporateList = null;
                    tempCorporateList = new ArrayList<>();
                    try
                    {
                        corporateAdapter = new CorporateRecycleAdapter(tempCorporateList, this);
                        recyclerView.setAdapter(corporateAdapter);
                        recyclerView.getRecycledViewPool().clear();
                        corporateAdapter.notifyDataSetChanged();
                    } catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                    e.printStackTrace();
                    if (getActivity() != null)
                    {
                        Util.intentCreateToast(getActivity(), toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    if (getActivity() != null)
                    {
                        Util.intentCreateToast(getActivity(), toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                    }
                }
                break;

            case ApiManager.ASYNC_GET_CORPORATE_ADDRESS_LIST:
                try
                {
                    JSONObject jsonObject = new JSONObject(result);
                    Gson gson = new Gson();
                    CorporateAddressList corporateAddressList = gson.fromJson(jsonObject.toString(), CorporateAddressList.class);
                    List<CorporateAddress> addresses = corporateAddressList.getAddresses();
                    // JSON errors are only logged here, leaving the address panels unchanged.
                    drawCorporateAddressList(addresses);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                break;
            // apiId 498: on a new thread, refreshes the auth token and then restarts the same task
            // with freshly built headers.
            case 498:
                new Thread(() ->
                {
                    Util.getRefreshAuthToken(getActivity());
                    task.restartTask(Util.getHeaders(getActivity()));
                }).start();
                break;
        }
    }

    /**
     * Shows the retry view only for apiIds 1011 and 2207; any other id just hides the spinner.
     */
    @Override
    public void noAvailableInternetConnection(String msg, int apiId)
    {
        relative_progress.setVisibility(View.GONE);
        switch (apiId)
        {
            case 1011:
                relative_progress.setVisibility(View.GONE);
                noInternetView.setVisibility(true);
                LogUtils.verbose(TAG, msg);
                break;
            case 2207:
                noInternetView.setVisibility(true);
                LogUtils.verbose(TAG, msg);
                break;
        }
    }

    @Override
    public void onAddressDeleted(CorporateAddress corporateAddress)
    {

    }

    /**
     * Saves the chosen address through AddressUtil together with the current corporate, then calls
     * the host screen's clickDeliverHere. A null choice only clears the selection.
     */
    @Override
    public void onAddressChoosed(CorporateAddress corporateAddress)
    {
        this.selectedCorporateAddress = corporateAddress;
        if (corporateAddress != null)
        {
            List<CorporateAddress> addresses = new ArrayList<>();
            addresses.add(selectedCorporateAddress);
            Address address = new Address();
            address.setAddress_line(selectedCorporateAddress.getFormatted_address());
            address.setFormatted_landmark(selectedCorporateAddress.getFormatted_address());
            address.setFormatted_locality(selectedCorporateAddress.getFormatted_address());
            address.setLat(selectedCorporateAddress.getLatitude() + "");
            address.setLon(selectedCorporateAddress.getLongitude() + "");
            address.setId(selectedCorporateAddress.getId());
            address.setAddress_type("Corporate address");
            address.setSelectedCorporate(selectedCorporate);
            AddressUtil.setAddress(address);
            addressActivity.clickDeliverHere();
        }
        else
        {
            selectedCorporateAddress = null;
        }
    }

    /**
     * Builds the request body for the chosen address: a one-element list holding address_id,
     * outlet_id and outlet_service_type, plus order_time in whole seconds when a pre-order time is
     * set. Also saves the address through setCorporateAddress. Returns null and shows a toast when
     * no address is chosen, so callers must check for null.
     */
    public ArrayList<HashMap<String, String>> sendSelectedAddressAPI()
    {
        ArrayList<HashMap<String, String>> request_order_history = null;
        if (selectedCorporateAddress != null)
        {
            Address address = setCorporateAddress();
            String outlet_id = AppSettings.getValue(getActivity(), "PREF_OUTLET_ID", "");
            request_order_history = new ArrayList<>();
            HashMap<String, String> request_hashmap = new HashMap<>();
            request_hashmap.put("address_id", address.getId() + "");
            request_hashmap.put("outlet_id", outlet_id);
            request_hashmap.put("outlet_service_type", getString(R.string.msg_delivery));
            if (Constants.preorder_time != null)
            {
                // Integer division drops the milliseconds: 90500 ms gives "90".
                request_hashmap.put("order_time", "" + (Constants.preorder_time.getTimeInMillis() / 1000));
            }
            request_order_history.add(request_hashmap);
        }
        else
        {
            Util.intentCreateToast(getActivity(), toast, "Please select a delivery address", Toast.LENGTH_SHORT);
        }
        return request_order_history;
    }
}
