/*
 * Shows the help and support screen, which lists recent orders, general FAQs and an active refund
 * count, and links to the contact, refund and terms screens. onCreateView binds views, wires click
 * handlers, attaches LiveData observers and then starts loading, in that order, because each later
 * step uses fields set by the earlier ones. Orders and their error metadata come from the
 * activity-scoped MainActivityViewModel, FAQs from FaqViewModel and the refund count from
 * RefundsViewModel. The observers fill the lists and hide the one shared loader. onResume
 * refetches FAQs when a DataStoreController flag has been cleared, and refetches orders when
 * either of two refresh preferences reads "true".
 */
package com.galtatia;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.fr.view.widget.NoInternetView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galtatia.activities.MainActivity;
import com.galtatia.adapters.RecentOrderAdapter;
import com.galtatia.analytics.Events;
import com.galtatia.faq.FaqRecycleAdapter;
import com.galtatia.fragments.BottomNavAccountFragment;
import com.galtatia.models.faq.FaqRequest;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.order.CustomerOrder;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.refunds.RefundsViewModel;
import com.galtatia.session.DataStoreController;
import com.galtatia.util.CustomTextView;
import com.galtatia.util.Navigator;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;
import com.galtatia.viewmodels.MainActivityViewModel;
import com.galtatia.viewmodels.abs.FaqViewModel;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Annotated for Hilt injection through its Hilt base class, and acts as the click listener for its
 * own sections and as the callback for recent-order items.
 */
@AndroidEntryPoint
public class HelpSupportFragment extends Hilt_HelpSupportFragment implements View.OnClickListener, RecentOrderAdapter.RecentOrderListener {

    private MainActivity mainActivity;

    private Toolbar toolbar;

    private TextView text_title;
    private CustomTextView activeRefundsText;
    private RelativeLayout help_details_section, refundsLayout;
    /**
     * One loader is shared by the FAQ and order requests. Whichever response arrives first hides
     * it, so it can disappear while the other request is still running.
     */
    public RelativeLayout layoutCircularLoader;
    private ConstraintLayout faq_section, tnc_section;
    public View view;
    private ArrayList<CustomerOrder> orders;
    private RecentOrderAdapter adapterOrders;
    private LinearLayout button_menu;
    private RecyclerView recycler_orders, generalFAQsRecyclerview;
    private FaqRecycleAdapter adapter;
    private ScrollView sv;
    private TextView loadMore, orderIssueMsg;
    /**
     * The number of recent-order pages the adapter shows. It starts at 1, rises on each load-more
     * tap and goes back to 1 whenever a new order list arrives.
     */
    private int counter = 1;
    private NoInternetView noInternetView;
    public SOutlet outlet;
    public MainActivityViewModel mainActivityViewModel = null;
    public Toast toast;
    public int positionClicked;
    private FaqViewModel viewModel;
    private RefundsViewModel refundsViewModel;

    public HelpSupportFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_help_support, container, false);
        // Both view models are scoped to the activity, so their data outlives this fragment's view
        // and is shared with other fragments of the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(FaqViewModel.class);
        refundsViewModel = new ViewModelProvider(requireActivity()).get(RefundsViewModel.class);
        // mainActivityViewModel can stay null here, which is why every later use of it checks for
        // null first.
        if (getActivity() != null) {
            mainActivityViewModel = new ViewModelProvider(getActivity()).get(MainActivityViewModel.class);
        }
        loadMore = (TextView) Util.genericView(view, R.id.text_loadmore);
        loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter rises before the label check, so a tap on the "manage orders" label
                // also increments it, even though that branch never reads it.
                counter++;
                if (loadMore.getText().toString().equalsIgnoreCase(getString(R.string.text_manage_orders))) {
                    // Sets both companion flags on BottomNavAccountFragment before popping back
                    // through the dispatcher rather than navigating directly.
                    BottomNavAccountFragment.Companion.setFetch(true);
                    BottomNavAccountFragment.Companion.setRedirectToManageOrder(true);
                    if (getActivity() != null) {
                        requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    }
                } else if (counter >= 2) {
                    adapterOrders.counter = counter;
                    adapterOrders.notifyDataSetChanged();
                    loadMore.setText(R.string.text_manage_orders);
                    loadMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
                    loadMore.setPaintFlags(loadMore.getPaintFlags());
                }
            }
        });
        // When no outlet is saved, the order fetches below fall back to outlet id 1.
        outlet = Util.getSavedOutlet(getActivity());
        initializeViews();
        ((MainActivity) requireActivity()).setBottomNavVisibility(false);
        setEventForViews();
        attachObservers();
        defaultConfiguration();

        // The retry action hides the offline view and reruns defaultConfiguration, which refetches
        // FAQs and, for a logged-in user, orders.
        noInternetView = new NoInternetView(view.findViewById(R.id.layout_nonetwork), "true", () -> {
            noInternetView.setVisibility(false);
            defaultConfiguration();
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pads the root by the system bar insets, top and bottom, and returns the insets
        // unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {

            Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(0, statusBarInsets.top, 0, statusBarInsets.bottom);

            return insets;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // defaultConfiguration sets this flag to true on creation, so the first resume does not
        // fetch FAQs a second time. Only onOrderSpecificFaqs clears the flag.
        if (!DataStoreController.INSTANCE.isGeneralFaqsUpdatedSync()) {
            viewModel.getFaq("");
            DataStoreController.INSTANCE.setGeneralFaqsUpdatedSync(true);
            layoutCircularLoader.setVisibility(View.VISIBLE);
        }

        // Either preference triggers a reload from page 1. Both are reset afterwards so the next
        // resume does not reload again.
        if (AppSettings.getValue(getActivity(), "PREF_SHOULD_REFRESH_ORDER", "false").equalsIgnoreCase("true")
                || AppSettings.getValue(getActivity(), "PREF_SHOULD_REFRESH_ORDER_MGMT", "false").equalsIgnoreCase("true")) {
            if (layoutCircularLoader.getVisibility() != View.VISIBLE) {
                layoutCircularLoader.setVisibility(View.VISIBLE);
            }
            orders = new ArrayList<>();
            if (mainActivityViewModel != null) {
                mainActivityViewModel.setPage(1);
                mainActivityViewModel.getCustomerOrders(outlet != null ? outlet.getId() : 1);
            }
            AppSettings.setValue(getActivity(), "PREF_SHOULD_REFRESH_ORDER", "false");
            AppSettings.setValue(getActivity(), "PREF_SHOULD_REFRESH_ORDER_MGMT", "false");
        }
    }

    private void attachObservers() {
        if (mainActivityViewModel != null) {
            // The observers are bound to the view lifecycle, so they detach when the view is
            // destroyed. LiveData delivers its latest value again when they are reattached on a
            // new view.
            mainActivityViewModel.getCustomerOrdersLiveData().observe(getViewLifecycleOwner(), customerOrders -> manageCustomerOrders(customerOrders));
            mainActivityViewModel.getMetaCustomerOrdersLiveData().observe(getViewLifecycleOwner(), metaOrder -> handleMetaCustomerOrders(metaOrder));
        }
        viewModel.getFaqRequestLiveData()
                .observe(getViewLifecycleOwner(), faqRequest -> {
                    if (faqRequest != null) {
                        // An error response leaves the existing adapter in place, but the loader
                        // is still hidden below.
                        if (!faqRequest.getMeta().isError()) {
                            adapter = new FaqRecycleAdapter(faqRequest.getFaq_types());
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                            generalFAQsRecyclerview.setLayoutManager(mLayoutManager);
                            generalFAQsRecyclerview.setItemAnimator(new DefaultItemAnimator());
                            generalFAQsRecyclerview.setAdapter(adapter);
                            layoutCircularLoader.setVisibility(View.GONE);
                        }
                    }
                    viewModel.showProgress(false);
                    layoutCircularLoader.setVisibility(View.GONE);
                });

        refundsViewModel.getActiveRefundsCountLiveData()
                .observe(getViewLifecycleOwner(), count -> {
                    if (count != null && count > 0) {
                        // Picks singular or plural by count: 1 gives "1 Active Refund" and 3 gives
                        // "3 Active Refunds". A null or zero count falls through to the else
                        // branch.
                        activeRefundsText.setText(count == 1 ? count + " Active Refund" : count + " Active Refunds");
                        activeRefundsText.setVisibility(View.VISIBLE);
                        Events.activeRefundsCount("help_and_support_page", String.valueOf(count));
                    } else {
                        // INVISIBLE, unlike GONE, keeps the tag's space in the layout.
                        activeRefundsText.setVisibility(View.INVISIBLE);
                    }
                });
    }

    private void setEventForViews() {
        button_menu.setOnClickListener(this);
        faq_section.setOnClickListener(this);
        tnc_section.setOnClickListener(this);
        refundsLayout.setOnClickListener(this);
    }

    private void defaultConfiguration() {
        viewModel.getFaq("");
        DataStoreController.INSTANCE.setGeneralFaqsUpdatedSync(true);
        text_title.setText(getString(R.string.title_help_support));

        // A logged-out user gets no order or refund sections. Clearing the cached orders makes
        // fetchCustomerOrders request them again after the next login.
        if (!SessionUtil.isUserLoggedIn(getActivity())) {
            orderIssueMsg.setVisibility(View.GONE);
            recycler_orders.setVisibility(View.GONE);
            loadMore.setVisibility(View.GONE);
            layoutCircularLoader.setVisibility(View.GONE);
            refundsLayout.setVisibility(View.GONE);
            if (mainActivityViewModel != null) {
                mainActivityViewModel.clearCustomerOrdersLiveData();
            }
        } else {
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recycler_orders.setLayoutManager(mLayoutManager);
            layoutCircularLoader.setVisibility(View.VISIBLE);
            refundsLayout.setVisibility(View.VISIBLE);
            fetchCustomerOrders();
        }
    }

    /**
     * Finds the title and back button through the toolbar's root view. A NullPointerException from
     * a missing view or action bar is recorded instead of crashing the screen.
     */
    public void setUpToolBar() {
        try {
            toolbar = Util.genericView(view, R.id.toolBar);
            text_title = Util.genericView(toolbar.getRootView(), R.id.text_title);
            button_menu = Util.genericView(toolbar.getRootView(), R.id.button_back);

            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(16f);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
        } catch (NullPointerException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Needs the inflated view, and must run before setEventForViews and defaultConfiguration,
     * which use the fields assigned here.
     */
    public void initializeViews() {

        setUpToolBar();

        refundsLayout = Util.genericView(view, R.id.refund_layout);
        activeRefundsText = Util.genericView(view, R.id.active_refunds_tag);
        help_details_section = Util.genericView(view, R.id.help_details_section);
        faq_section = Util.genericView(view, R.id.faq_section);
        tnc_section = Util.genericView(view, R.id.tnc_section);
        recycler_orders = Util.genericView(view, R.id.recycler_orders);
        orderIssueMsg = Util.genericView(view, R.id.msg_order_issues);
        layoutCircularLoader = Util.genericView(view, R.id.layout_circular_loader);
        sv = (ScrollView) Util.genericView(view, R.id.scrollview);
        // With nested scrolling off, the orders list scrolls together with the surrounding
        // ScrollView instead of on its own.
        recycler_orders.setNestedScrollingEnabled(false);
        generalFAQsRecyclerview = Util.genericView(view, R.id.general_faqs_recyclerview);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        mainActivity = (MainActivity) activity;
    }

    @Override
    public void onClick(View v) {
        NavController navController = NavHostFragment.findNavController(this);
        switch (v.getId()) {
            case R.id.button_back:
                requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;

            case R.id.faq_section:
                // Navigates only while this screen is still the current destination, so a second
                // quick tap after navigation has begun is skipped.
                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.helpSupportFragment) {
                    navController.navigate(R.id.action_helpSupportFragment_to_contactUsFragment);
                }
                break;

            case R.id.refund_layout:
                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.helpSupportFragment) {
                    navController.navigate(R.id.action_helpSupportFragment_to_refundsFragment);
                }
                break;

            case R.id.tnc_section:
                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.helpSupportFragment) {
                    Bundle bundle = new Bundle();
                    // Passed to the terms screen as an argument so it can tell it was opened from
                    // here.
                    bundle.putBoolean("isFromHelpSupport", true);
                    navController.navigate(R.id.action_helpSupportFragment_to_termsFragment, bundle);
                }
                break;
        }
    }

    /**
     * Replaces the contents of the kept list, so the same orders arriving again are not added
     * twice. A new adapter is built each time with the counter reset to one page.
     */
    private void manageCustomerOrders(ArrayList<CustomerOrder> customerOrders) {
        // Skips responses that arrive after the fragment is detached from its activity.
        if (getActivity() == null) {
            return;
        }

        if (customerOrders != null && customerOrders.size() > 0) {
            if (orders == null) {
                orders = new ArrayList<>();
            }
            orders.clear();
            orders.addAll(customerOrders);
            // Each new list starts collapsed at one page, and the load-more button is shown again.
            counter = 1;
            adapterOrders = new RecentOrderAdapter(getActivity(), orders, counter, this);
            recycler_orders.setAdapter(adapterOrders);
            recycler_orders.setVisibility(View.VISIBLE);
            orderIssueMsg.setVisibility(View.VISIBLE);
            loadMore.setVisibility(View.VISIBLE);
        } else {
            // A null or empty list hides the whole recent-orders block.
            orderIssueMsg.setVisibility(View.GONE);
            loadMore.setVisibility(View.GONE);
            recycler_orders.setVisibility(View.GONE);

        }
        layoutCircularLoader.setVisibility(View.GONE);
    }

    public void handleMetaCustomerOrders(Meta meta) {
        if (getActivity() == null) {
            return;
        }
        // Codes 403 and 405 open the login screen for a result, using R.id.button_help_support as
        // the request code. Any other meta shows its message, and a null meta shows a generic
        // toast.
        if (meta != null && (meta.getCode() == 403 || meta.getCode() == 405)) {
            Navigator.loginActivityForResult(getActivity(), R.id.button_help_support);
        } else if (meta != null) {
            Util.intentCreateToast(getActivity(), toast, meta.getMessage(), Toast.LENGTH_SHORT);
        } else {
            Util.intentCreateToast(getActivity(), toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
        }
        layoutCircularLoader.setVisibility(View.GONE);
    }

    public void fetchCustomerOrders() {
        // Fetches only when no order list is cached. Otherwise the observer receives the cached
        // value and no request is made.
        if (mainActivityViewModel != null && mainActivityViewModel.getCustomerOrdersLiveData().getValue() == null) {
            mainActivityViewModel.setPage(1);
            int outletId = outlet != null ? outlet.getId() : 1;
            mainActivityViewModel.getCustomerOrders(outletId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the toolbar that setUpToolBar installed as the activity's support action bar.
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(null);
        }
    }

    @Override
    public void onItemClick(CustomerOrder order, int position) {
        Navigator.pastOrderDetailsActivity(getActivity(), order, true);
        // The position is recorded after the order details screen has been launched.
        positionClicked = position;
    }

    @Override
    public void onOrderSpecificFaqs(View view, String faq_id, String order_id) {
        // Clearing this flag makes onResume refetch the general FAQs when the user returns from
        // the FAQ screen.
        DataStoreController.INSTANCE.setGeneralFaqsUpdatedSync(false);
        Navigator.faqQuesActivity(getActivity(), faq_id, order_id);
    }
}
