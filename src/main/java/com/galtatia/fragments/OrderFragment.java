/*
 * Shows the signed-in customer's orders as a paged list split into an "Active Orders" section and
 * a "Past Orders" section, and handles the actions taken on each order. Pages are requested
 * through ApiManager, and every response comes back to onTaskComplete, which switches on the
 * status code. Each page is appended to the shared orders list, and activeOrderSize and
 * pastOrderSize are updated so the section decoration can place its headers. Results from the
 * tracking, feedback and payment screens swap refreshed orders into the list in place. Cancel and
 * reorder actions go to the server the same way.
 */
package com.galtatia.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fr.settings.AppSettings;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.galtatia.ProjectFragment;
import com.galtatia.R;
import com.galtatia.ordertracking.TrackOrderActivity;
import com.galtatia.activities.MainActivity;
import com.galtatia.activities.OrderFeedbackActivity;
import com.galtatia.activities.OrderPostPaymentActivity;
import com.galtatia.adapters.OrderAdapter;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.cart.CartViewModel;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.faq.Faq;
import com.galtatia.models.getCart.Cart;
import com.galtatia.models.getCart.GetCart;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.order.CustomerOrder;
import com.galtatia.models.order.RunningOrders;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.RecyclerSectionItemDecoration;
import com.galtatia.util.RequestCodes;
import com.galtatia.util.Util;
import com.galtatia.viewmodels.OrderFragmentViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment 
extends ProjectFragment
implements View.OnClickListener,
		   OkHttpTaskListener,
		   OrderAdapter.OrderListener {
	
	// Views
	private View view;
	/**
	 * Toolbar views are looked up from the toolbar's root view rather than from the fragment
	 * layout.
	 */
	private Toolbar toolbar;
	private ImageView image_toolbar_icon;
	private TextView text_title;
	private LinearLayout layout_refresh, button_back;
	private RecyclerView recycler_orders;
	private LinearLayout rl_no_order, layout_ordernow;
	/**
	 * relative_progress is the full-screen progress overlay; relative_progress_inner is the
	 * smaller indicator shown while a further page loads.
	 */
	private RelativeLayout relative_progress, relative_progress_inner;
	private SwipeRefreshLayout swipe_refresh;

	// Other params
	private final String TAG = LogUtils.makeLogTag(OrderFragment.class.getSimpleName());
	/**
	 * Assigned in onAttach, which runs before onCreateView uses it for the ViewModel and analytics
	 * calls.
	 */
	private MainActivity mainActivity;
	private Toast toast;
	private SOutlet outlet;
	/**
	 * Next page to request, starting at 1; 0 means the server reported no further pages, so
	 * fetchCustomerOrders shows a toast instead of calling the API.
	 */
	private int page = 1;
	/**
	 * True while an order page request is in flight, so the scroll listener does not start a
	 * second one.
	 */
	private boolean isLoading;

	// Model and ViewModels
	private ArrayList<Faq> faqs;
	/**
	 * Scoped to the host activity, so the same instance and its LiveData outlive this fragment's
	 * view.
	 */
	private OrderFragmentViewModel viewModel;
	/**
	 * Holds every order loaded so far, across all pages; the adapter and the section callback both
	 * work on this same list.
	 */
	private ArrayList<CustomerOrder> orders;
	private OrderAdapter adapterOrders;
	private CartViewModel cartViewModel;
	private RecyclerSectionItemDecoration sectionItemDecoration;
	/**
	 * Adapter position of the order last opened for details or tracking; the tracking result is
	 * written back here.
	 */
	private int positionClicked;
	/**
	 * Count of running orders at the head of the list; section headers and the "Active Orders"
	 * label are based on it.
	 */
	private int activeOrderSize;
	/**
	 * Always recomputed as orders.size() minus activeOrderSize; the second header is drawn only
	 * when it is above zero.
	 */
	private int pastOrderSize;
	/**
	 * cancelOrderAmount and cancelOrderId are set when the user confirms a cancel, and read when
	 * the cancel response arrives for analytics and list removal.
	 */
	private String cancelOrderAmount = "0";
	private String cancelOrderId = "";
	private String previousScreen = Constants.PREVIOUS_SCREEN;

	/**
	 * Position of the order sent to the feedback screen; -1 means none has been opened yet.
	 */
	private int lastPosFeedbackOpened = -1;
	/**
	 * Set while the user is logged out, so the next onResume after logging in loads the orders.
	 */
	private boolean shouldRefresh = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		// Lets vector drawables load from resources on older API levels.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
		// Built from mainActivity, which onAttach set earlier.
		viewModel = new ViewModelProvider(mainActivity).get(OrderFragmentViewModel.class);
		cartViewModel = new ViewModelProvider(requireActivity()).get(CartViewModel.class);

		view = inflater.inflate(R.layout.fragment_orders, container, false);

		outlet = Util.getSavedOutlet(getActivity());
		// Each new view starts paging again from the first page.
		page = 1;

        // Order matters: views must exist before listeners are attached and before
        // defaultConfigurations starts the first fetch.
        initializeViews();
		setEventForViews();
        attachObservers();
        defaultConfigurations();

        ((MainActivity) requireActivity()).setBottomNavVisibility(false);

		return view;
	}

	/**
	 * Connects the view-lifecycle observers for auth state, progress and FAQ data, so updates stop
	 * once the view is destroyed.
	 */
	private void attachObservers() {
        viewModel.getInternetAccessLD().observe(getViewLifecycleOwner(), isAvailable -> {
            if (isAvailable != null && isAvailable) {

            }
        });

        // When the ViewModel reports the user as not authorized, opens login and sends the main
        // screen back to the home tab.
        viewModel.getAuthorizedLD().observe(getViewLifecycleOwner(), authorized -> {
            if (authorized != null && !authorized) {
                Navigator.loginActivityForResult(getActivity(), R.id.button_order);
                mainActivity.redirectToHomeTab();
            }
        });

        viewModel.progress().observe(getViewLifecycleOwner(), show -> {
            if (show != null) {
                if (show) relative_progress.setVisibility(View.VISIBLE);
                else relative_progress.setVisibility(View.GONE);
            }
        });

        // The FAQ request is started before its LiveData is observed; a result that comes in first
        // is still delivered, because LiveData replays its latest value to a new observer.
        viewModel.getFaq("");
        viewModel.getFaqRequestLiveData().observe(getViewLifecycleOwner(), faqRequest -> {
            if (faqRequest != null) {
                // The help icon appears and FAQs are stored only when meta has no error and there
                // is at least one FAQ type; only the first type's FAQs are kept.
                if (faqRequest.getMeta() != null && !faqRequest.getMeta().isError() &&
                        faqRequest.getFaq_types() != null && faqRequest.getFaq_types().size() > 0) {
                    layout_refresh.setVisibility(View.VISIBLE);
                    faqs = faqRequest.getFaq_types().get(0).getFaqs();
                }
            }
            // Hides progress whatever the outcome, including a null result.
            viewModel.showProgress(false);
        });
    }

	/**
	 * Hides the help icon until FAQs arrive, sets up pull-to-refresh and paging, and starts the
	 * first fetch when the user is logged in.
	 */
	public void defaultConfigurations()
	{
        layout_refresh.setVisibility(View.GONE);
		swipe_refresh.setColorSchemeResources(R.color.button_add_normal);
		if (!swipe_refresh.isRefreshing()) {
			// Pull-to-refresh clears the list, the counters, the adapter and the decoration, so
			// the next response takes the first-page path and builds a fresh adapter and
			// decoration.
			swipe_refresh.setOnRefreshListener(() -> {
                page = 1;
                orders = new ArrayList<>();

                activeOrderSize = 0;
                pastOrderSize = 0;
                adapterOrders = null;

                recycler_orders.setAdapter(null);
                // The old decoration is removed because the first-page path adds a new one;
                // without this the headers would be drawn twice.
                recycler_orders.removeItemDecoration(sectionItemDecoration);

                fetchCustomerOrders();
            });
		}

		// The skeleton placeholder stays until an order response or a connectivity failure hides
		// it.
		showSkeletonScreen(R.layout.skeleton_order, relative_progress);

		// A logged-out user is sent back and shown login instead of loading orders.
		if (!Util.isUserLoggedIn(getActivity())) {
			requireActivity().onBackPressed();
			Navigator.loginActivityForResult(getActivity(), R.id.button_order);
        }
		else {
            this.orders = new ArrayList<>();
			fetchCustomerOrders();
		}

		image_toolbar_icon.setImageResource(R.drawable.ic_help_support);
        text_title.setText(R.string.title_order);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recycler_orders.setLayoutManager(mLayoutManager);

        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                final int visibleItemCount = mLayoutManager.getChildCount();
                final int totalItemCount = mLayoutManager.getItemCount();
                final int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                // load the next page once the end of the list is reached
                if ((visibleItemCount + firstVisibleItemPosition >= totalItemCount) && !isLoading && totalItemCount > 2) {
                    isLoading = true;
                    relative_progress_inner.setVisibility(View.VISIBLE);
                    fetchCustomerOrders();
                }
            }
        };
        recycler_orders.addOnScrollListener(onScrollListener);

	}

	public void initializeViews() {

		setUpToolBar();

		// Toolbar children are found through the toolbar's root view, so setUpToolBar must run
		// first to assign toolbar.
		layout_refresh = (LinearLayout) Util.genericView(toolbar.getRootView(), R.id.layout_refresh);
        button_back = (LinearLayout) Util.genericView(toolbar.getRootView(), R.id.button_back);

        image_toolbar_icon = (ImageView) Util.genericView(toolbar.getRootView(), R.id.image_toolbar_icon);
        text_title = (TextView) Util.genericView(toolbar.getRootView(), com.galtatia.eatclub.R.id.text_title);

		relative_progress = (RelativeLayout) Util.genericView(view, R.id.relative_progress);
		rl_no_order = (LinearLayout) Util.genericView(view, R.id.rl_no_order);
		recycler_orders = (RecyclerView) Util.genericView(view, R.id.recycler_orders);
        relative_progress_inner = (RelativeLayout) Util.genericView(view, R.id.relative_progress_inner);

		layout_ordernow = (LinearLayout) Util.genericView(view, R.id.layout_ordernow);

		swipe_refresh = (SwipeRefreshLayout) Util.genericView(view, R.id.swipe_refresh);
	}

	private void setEventForViews() {
        layout_refresh.setOnClickListener(this);
		layout_ordernow.setOnClickListener(this);
        button_back.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_refresh:
				// Opens the help screen only after the FAQ observer has stored a list; taps before
				// that do nothing.
				if(faqs != null) Navigator.faqQuesActivity(getActivity(), faqs, null, null, true);
				break;

			case R.id.button_back:
                mainActivity.onBackPressed();
                break;

			case R.id.layout_ordernow:
				mainActivity.redirectToHomeTab();
				break;
		}
	}

	private void setUpToolBar() {
		try {
			// A null activity or action bar throws a NullPointerException, which is caught, so
			// toolbar setup is skipped without crashing.
			toolbar = (Toolbar) Util.genericView(view, R.id.toolBar);
			((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
			((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(8.f);
			((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
		} catch (NullPointerException ex) {}
	}
	
	/**
	 * Requests the current page; the response is handled under ASYNC_CUSTOMER_ORDERS in
	 * onTaskComplete, which clears isLoading again.
	 */
	private void fetchCustomerOrders()
    {
		if (page != 0)
        {
            isLoading = true;
			// Uses the saved outlet's id, or 1 when no outlet is saved.
			ApiManager.getCustomerOrders(OrderFragment.this, outlet != null ? outlet.getId() : 1, page);
		}
		else
        {
			hideSkeletonScreen();
            relative_progress_inner.setVisibility(View.GONE);
			Util.intentCreateToast(getActivity(), this.toast, "No more order to show", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onTaskComplete(OkHttpTask task, String data, int statusCode, String errorMessage) {
		// Every status except 1025 hides the full-screen progress before the response is handled.
		if (statusCode != 1025) relative_progress.setVisibility(View.GONE);
		switch (statusCode) {

			// Cancel response: on success a dialog confirms the cancel, and dismissing it removes
			// the order from the list by the stored cancelOrderId.
			case ApiManager.ASYNC_CANCEL_ORDER: {
				try {
					JSONObject main = new JSONObject(data);
					Meta metaObj = new Gson().fromJson(main.getJSONObject("meta").toString(), Meta.class);
					if (metaObj != null && !metaObj.isError()) {

						new AlertDialogBox.Builder()
								.setTextPositiveAction(getString(R.string.ok_button))
								.setTitle("Your order has been successfully cancelled.")
								.setAlertDialogSingleActionListener(() -> removeCancelledOrder(cancelOrderId))
								.setTitleTextFont("Regular")
								.setPositiveActionButtonFont("Bold")
								.buildDialog(getContext());

						// The refund event is logged only while the fragment is attached, because
						// it reads the analytics instance from the activity.
						if (getActivity() != null) {
							FirebaseAnalyticsEvents.eventPurchaseRefund(
									((MainActivity) getActivity()).firebaseAnalytics, cancelOrderId, cancelOrderAmount);
						}

					} else if (metaObj != null)
						Util.intentCreateToast(getActivity(), toast, metaObj.getMessage(), Toast.LENGTH_SHORT);
					else
						Util.intentCreateToast(getActivity(), toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
				} catch (JSONException e) {
					e.printStackTrace();
					Util.intentCreateToast(getActivity(), toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
				}
				break;
			}

			// Status 498: fetches a fresh auth token on a worker thread, then restarts the same
			// task with new headers, so the result comes back to this method again.
			case 498: {
				new Thread(() -> {
					Util.getRefreshAuthToken(getActivity());
					task.restartTask(Util.getHeaders(getActivity()));
				}).start();
				break;

			} case ApiManager.ASYNC_CUSTOMER_ORDERS: {
                try {
                    // Loading state and every progress indicator are cleared before parsing, so a
                    // failed parse does not leave a spinner showing.
                    isLoading = false;
                    swipe_refresh.setRefreshing(false);
                    relative_progress_inner.setVisibility(View.GONE);
                    relative_progress.setVisibility(View.GONE);
                    hideSkeletonScreen();

                    // Once the fragment is detached, the response is dropped after the UI has been
                    // reset.
                    if (getActivity() == null) break;
					JSONObject responseObj = new JSONObject(data);

					Meta metaObj = new Gson().fromJson(responseObj.getJSONObject("meta").toString(), Meta.class);

					if (metaObj != null && !metaObj.isError()) {

						if (responseObj.getJSONArray("customer_orders") != null) {
							ArrayList<CustomerOrder> customerOrders = new Gson().fromJson(
									responseObj.getJSONArray("customer_orders").toString(),
									new TypeToken<ArrayList<CustomerOrder>>() {}.getType());

							if (customerOrders != null && customerOrders.size() > 0) {

								// running orders come first; count them until the first past order
								int activeOrders = 0;
								// Only the leading run of running orders in each page is counted;
								// counting stops at the first past order, because active orders
								// come first.
								for (CustomerOrder order : customerOrders) {
									if (order.getOrder_details().isRunning_order()) activeOrders++;
									else break;
								}

								if (orders == null) orders = new ArrayList<>();

								// size is the list length before this page; 0 marks the first
								// page.
								final int size = orders.size();

								orders.addAll(customerOrders);

								activeOrderSize += activeOrders;
								// Example: a first page of 3 running and 7 past orders gives
								// activeOrderSize 3 and pastOrderSize 7, so headers go at
								// positions 0 and 3.
								pastOrderSize = orders.size() - activeOrderSize;

								LogUtils.verbose(TAG, "active: " + activeOrderSize + "past: " + pastOrderSize);

								if(size == 0) {
									// First page: builds the adapter and a section decoration with
									// a 48dp header height over the shared orders list.
									adapterOrders = new OrderAdapter(getActivity(), orders, this);
									recycler_orders.setAdapter(adapterOrders);
									sectionItemDecoration =
											new RecyclerSectionItemDecoration(Util.dp2px(getActivity(), 48), true, getSectionCallback(orders));
									recycler_orders.addItemDecoration(sectionItemDecoration);
								} else {
									// Later pages: only the appended range is announced. Example:
									// 10 existing orders plus 10 new ones inserts positions 10 to
									// 19.
									adapterOrders.notifyItemRangeInserted(size, customerOrders.size());
								}

							} else {
								rl_no_order.setVisibility(View.VISIBLE);
							}
						} else {
							rl_no_order.setVisibility(View.VISIBLE);
						}


						try {
							// If next_page is present but cannot be read as an int, page becomes 0
							// and paging stops; if the key is absent, page keeps its value.
							if (responseObj.has("next_page"))
								page = responseObj.getInt("next_page");
						} catch (JSONException e) {
							page = 0;
						}

					} else if (metaObj != null && (metaObj.getCode() == 403 || metaObj.getCode() == 498 || metaObj.getCode() == 405)) {
						Navigator.loginActivityForResult(getActivity(), R.id.button_order);
						mainActivity.redirectToHomeTab();
					} else if (metaObj != null) {
						Util.intentCreateToast(getActivity(), toast, metaObj.getMessage(), Toast.LENGTH_SHORT);
					} else {
						Util.intentCreateToast(getActivity(), toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Util.intentCreateToast(getActivity(), toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
				}
				break;

			} case ApiManager.ASYNC_CREATE_CART: {
				// Reorder response: a successful cart is copied into the local cart off the main
				// thread.
				GetCart getCart;
				try {
					getCart = new Gson().fromJson(data, GetCart.class);

				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					Util.intentCreateToast(getActivity(), toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
					break;
				}

				if (!getCart.getMeta().isError()) {
					// Falls back to the root view's context when the fragment is no longer
					// attached to an activity.
					final Context context = getActivity() == null ? relative_progress.getRootView().getContext() : getActivity();
					new Thread(() -> createCartForRepeatOrder(context, getCart)).start();
				} else {
					Util.intentCreateToast(getActivity(), toast, getCart.getMeta().getMessage(), Toast.LENGTH_SHORT);
				}
				break;
			}
			// Refreshed details for an order the user just rated; the order replaces its old entry
			// only when its tracking id matches the one at lastPosFeedbackOpened (ignoring case)
			// and the position is still inside the list.
			case ApiManager.ASYNC_TRACK_ORDER_DETAILS: {
				try {
					JSONObject mainObj = new JSONObject(data);

					Meta metaObj = new Gson().fromJson(mainObj.getJSONObject("meta").toString(),	Meta.class);
					if(metaObj != null && !metaObj.isError() && mainObj.getJSONObject("order") != null) {

						CustomerOrder customerOrder = new Gson().fromJson(mainObj.getJSONObject("order").toString(), CustomerOrder.class);
						if(customerOrder != null &&
								lastPosFeedbackOpened > -1 &&
								lastPosFeedbackOpened < orders.size() &&
								orders.get(lastPosFeedbackOpened).getOrder_details().getTracking_id().equalsIgnoreCase((customerOrder.getOrder_details().getTracking_id()))) {

							// replace the rated order with its refreshed details
							orders.set(lastPosFeedbackOpened, customerOrder);
							adapterOrders.notifyItemChanged(lastPosFeedbackOpened);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void noAvailableInternetConnection(String message, int actionCode) {
		// Resets progress and refresh state; isLoading is cleared only for the order-list request,
		// so scrolling can try that page again.
		viewModel.showProgress(false);
		swipe_refresh.setRefreshing(false);
		if (actionCode == ApiManager.ASYNC_CUSTOMER_ORDERS) {
			isLoading = false;
		}
		hideSkeletonScreen();
	}

	@Override
	public void onItemClick(CustomerOrder customerOrder, boolean isExpanded, int position) {

        Util.customClickEventsAnalytics(
                mainActivity.firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,
                previousScreen, Constants.CURRENT_SCREEN, "View Details", "Active Order View Details",
                -1, new WeakReference<Context>(getActivity()));

		// The clicked position is stored but nothing reads it back on this path; only the tracking
		// result uses positionClicked.
		Navigator.pastOrderDetailsActivity(getActivity(), customerOrder, true);

		positionClicked = position;
	}

	@Override
	public void onReorder(CustomerOrder order) {
        Util.customClickEventsAnalytics(
                mainActivity.firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,
                previousScreen, Constants.CURRENT_SCREEN, "Reorder", "Reorder Button",
                -1, new WeakReference<Context>(getActivity()));

        // The overlay stays up until the cart response reaches onTaskComplete, which hides it for
        // this status.
        relative_progress.setVisibility(View.VISIBLE);
        try {
            ApiManager.postCart(this, Util.getPostCartJson(order));
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}

	@Override
	public void onCancelOrder(String customerOrderId, String amount) {
        Util.customClickEventsAnalytics(
                mainActivity.firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,
                previousScreen, Constants.CURRENT_SCREEN, "Order Cancel", "Cancel Button",
                -1, new WeakReference<Context>(getContext()));

		// Cancellation needs confirmation; only the positive action sends the request and stores
		// the id and amount that the cancel response reads.
		new AlertDialogBox.Builder()
				.setTextPositiveAction(getString(R.string.button_yes))
				.setTextNegativeAction(getString(R.string.button_no))
				.setTitle(getString(R.string.msg_order_cancel_confirmation))
				.setAlertDialogSingleActionListener(() -> {
				    cancelOrder(customerOrderId);
                    cancelOrderId = customerOrderId;
                    cancelOrderAmount = amount;
                })
				.setTitleTextFont("Regular")
				.setPositiveActionButtonFont("Bold")
				.setNegativeActionButtonFont("Bold")
				.buildDialog(getContext());
	}

	@Override
	public void onTrackOrder(CustomerOrder customerOrder, int position) {

        Util.customClickEventsAnalytics(
                mainActivity.firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,
                previousScreen, Constants.CURRENT_SCREEN, "Track Order", "Track Order Button",
                -1, new WeakReference<Context>(getActivity()));

		Intent intent = new Intent(getActivity(), TrackOrderActivity.class);
		intent.putExtra("customer_order", new Gson().toJson(customerOrder));
		// Request code 28 matches the case in onActivityResult that swaps the returned order into
		// positionClicked.
		startActivityForResult(intent, 28);
		positionClicked = position;
	}

	@Override
	public void onPostPayment(CustomerOrder customerOrder, boolean isPastOrder, int position) {
        Util.customClickEventsAnalytics(
                mainActivity.firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,
                previousScreen, Constants.CURRENT_SCREEN, "Pay Now", (isPastOrder ? "Past Order" : "Active Order") + " Pay Now Button",
                -1, new WeakReference<Context>(getActivity()));
		Intent intent = new Intent(getActivity(), OrderPostPaymentActivity.class);
		intent.putExtra("track_order_details", new Gson().toJson(customerOrder));

		// The past-order extra is added only for past orders; active orders send just the
		// serialized order.
		if(isPastOrder) {
			intent.putExtra("is_from_past_order", true);
		}
		startActivity(intent);
	}

	@Override
	public void onRateOrder(String trackingId, int position) {
        Util.customClickEventsAnalytics(
                mainActivity.firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,
                previousScreen, Constants.CURRENT_SCREEN, "Rate Order", "Rate Order Button",
                -1, new WeakReference<Context>(getActivity()));

		// Without an activity nothing is launched and lastPosFeedbackOpened stays unchanged.
		if(getActivity() == null) return;

		lastPosFeedbackOpened = position;

		Intent intent = new Intent(getActivity(), OrderFeedbackActivity.class);
		intent.putExtra("give_feedback", trackingId);
		// The result goes to onActivityResult, which asks for the rated order's details again.
		startActivityForResult(intent, RequestCodes.START_ORDER_FEEDBACK);
	}

	/**
	 * Runs on a worker thread: clears the local cart, then loads the server cart's items.
	 * Navigation is posted to the main looper because it starts an activity and may pop the back
	 * stack.
	 */
	private void createCartForRepeatOrder(Context context, GetCart getCart) {

		cartViewModel.clearCart();

		Cart cart = getCart.getCart();
        // An empty server cart leaves the local cart cleared and opens nothing.
        if (cart.getItems().size() > 0) {

			cartViewModel.updateCartProductsFromApi(cart);
			new Handler(Looper.getMainLooper()).post(() -> {
				Navigator.activityCart(context);
				// With no saved outlet, this screen is also popped after the cart opens.
				if (Util.getSavedOutlet(getActivity()) == null)
					requireActivity().onBackPressed();
			});
		}
	}

	private void cancelOrder(String customerOrderId) {
		// Sends the cancel request only while the fragment is attached, since it needs the
		// activity for analytics and the views for progress.
		if(getActivity() != null && isAdded()) {
			relative_progress.setVisibility(View.VISIBLE);
			FirebaseAnalyticsEvents.eventOrderCancel(
					((MainActivity) getActivity()).firebaseAnalytics, customerOrderId);
			ApiManager.cancelOrder(OrderFragment.this, customerOrderId);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mainActivity = (MainActivity) activity;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if(data != null) {

			switch (requestCode) {
				case RequestCodes.START_ORDER_FEEDBACK:
					// The tracking id comes from the returned intent; progress is shown only for
					// RESULT_OK, but details are fetched in both cases.
					String orderTrackingId = data.getStringExtra("feedback_tracking_id");
					if (resultCode == Activity.RESULT_OK) relative_progress.setVisibility(View.VISIBLE);
					ApiManager.fetchTrackOrderDetails(this, orderTrackingId, String.valueOf(19));
					break;

				case 28:
					CustomerOrder order = new Gson().fromJson(data.getStringExtra("customer_order"), CustomerOrder.class);
					// The returned order replaces positionClicked only when the tracking ids match
					// exactly, so a list changed in the meantime is not overwritten by the wrong
					// entry.
					if(order != null && orders != null && positionClicked < orders.size() &&
							orders.get(positionClicked).getOrder_details().getTracking_id().equals(order.getOrder_details().getTracking_id())) {
						orders.set(positionClicked, order);
						adapterOrders.notifyItemChanged(positionClicked);
					}
					break;
			}
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		// A logged-out user marks the list for reloading; after login, the next resume fetches
		// orders once and clears the flag.
		if(!Util.isUserLoggedIn(getContext()))
			shouldRefresh = true;
		else if (shouldRefresh) {
                shouldRefresh = false;
                fetchCustomerOrders();
        }

        Util.behaviourAnalytics(mainActivity.firebaseAnalytics,
                Constants.CUSTOM_SCREEN_EVENT, previousScreen, getString(R.string.title_order));
	}

	/**
	 * Removes the first order whose tracking id matches, updates the empty state, and clears the
	 * global running order when it refers to the same order.
	 */
	private void removeCancelledOrder(String trackingId) {
		if(trackingId == null || trackingId.isEmpty() || orders == null)
			return;

		int pos = 0;
		for(CustomerOrder order : orders) {
			if(order.getOrder_details().getTracking_id().equals(trackingId)) {
				// Removing during the loop is followed at once by break, so iteration does not go
				// on over the changed list.
				orders.remove(order);
				// The removed order is counted against the active section, which keeps the
				// boundary between the two section headers in line.
				activeOrderSize--;
				adapterOrders.notifyItemRemoved(pos);
				break;
			}
			pos++;
		}
		// show the empty state when no orders are left
		if(orders.size() == 0)
			rl_no_order.setVisibility(View.VISIBLE);
		else
			rl_no_order.setVisibility(View.GONE);

		// Constants.RUNNING_ORDER is shared static state; it is cleared when it holds the
		// cancelled order, compared by tracking id ignoring case.
		RunningOrders runningOrders = Constants.RUNNING_ORDER;
		if(runningOrders != null &&
				runningOrders.getOrder() != null &&
				runningOrders.getOrder().getOrder_details().getTracking_id().equalsIgnoreCase(trackingId)) {

			Constants.RUNNING_ORDER = null;
		}
	}

	/**
	 * The callback reads activeOrderSize and pastOrderSize as they are at draw time, so later
	 * pages and removals move the headers without a new decoration.
	 */
	private RecyclerSectionItemDecoration.SectionCallback getSectionCallback(final List<CustomerOrder> orders) {
		return new RecyclerSectionItemDecoration.SectionCallback() {

			@Override
			public boolean isSection(int position) {
				// With past orders present, headers start at 0 and at activeOrderSize; otherwise
				// only at 0. With no active orders both are 0, so one header is drawn.
				if((pastOrderSize > 0) ?
						(position == 0 || position == activeOrderSize) :
						position == 0) {
					LogUtils.verbose(TAG, "is Section : " + position);
					return true;
				}

				return false;
			}

			@Override
			public CharSequence getSectionHeader(int position) {
				// Positions below activeOrderSize are active. Example: with activeOrderSize 3,
				// position 2 is "Active Orders" and position 3 is "Past Orders".
				if(position < activeOrderSize) {
					LogUtils.verbose(TAG, "active pos:" + position);
					return "Active Orders";
				}
				else {
					LogUtils.verbose(TAG, "past pos:" + position);
					return "Past Orders";
				}
			}
		};
	}
}
