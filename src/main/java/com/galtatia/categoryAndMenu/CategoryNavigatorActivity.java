/*
 * Hosts an outlet's category, menu, search and membership screens as fragments stacked in one
 * container. It also keeps the bottom strips (continue-to-cart, freebie sampling, outlet status
 * curtain) and the floating menu popup in step with the cart. Startup reads intent extras and
 * loads the cached outlet on a background task. It then either fetches the brand's remote outlet
 * and adds a category fragment, or, for the primary brand, builds the menu straight away; cart
 * observers are attached only after that load. Each cart gross-total change picks a strip handler
 * from the visible fragment. Freebies are recomputed on the menu path and after the cached outlet
 * loads: eligible sampling items are grouped by minimum cart amount in ascending order, added to
 * the cart once the net value reaches a threshold, described in a strip below it, and removed when
 * the value falls back under it.
 */
package com.galtatia.categoryAndMenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fr.async.AsyncTask;
import com.fr.settings.AppSettings;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.ViewModelFactory;
import com.galtatia.adapters.MenuListAdapter;
import com.galtatia.analytics.Events;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.cart.CartViewModel;
import com.galtatia.cart.Failure;
import com.galtatia.categoryAndMenu.search.MenuSearchFragment;
import com.galtatia.chatbot.ChatBubbleFragment;
import com.galtatia.customization.CustomizationBottomSheetFragment;
import com.galtatia.data.LocalDataSource;
import com.galtatia.databinding.ActivityCategoryNavigator1Binding;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.eatclubMembership.EatClubMembershipFragment;
import com.galtatia.fragments.ExcludedItemsFromSamplingBottomSheet;
import com.galtatia.kpi.KeyPerformanceIndicatorEvents;
import com.galtatia.models.FilterTag;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.outlet.Membership;
import com.galtatia.models.outlet.Outlet;
import com.galtatia.models.outlet.SamplingDetails;
import com.galtatia.models.outlet.SamplingItem;
import com.galtatia.models.outletStructured.SCategory;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductCustomization;
import com.galtatia.models.outletStructured.SProductCustomizationType;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.offerDetails.OfferDetailsViewModel;
import com.galtatia.outletStatusStrip.OutletStatus;
import com.galtatia.outletStatusStrip.OutletStatusHandler;
import com.galtatia.parser.ParseOutletData;
import com.galtatia.util.Constants;
import com.galtatia.util.CustomTextView;
import com.galtatia.util.FontUtils;
import com.galtatia.util.FrescoClient;
import com.galtatia.util.LogUtils;
import com.galtatia.util.LottieLoader;
import com.galtatia.util.Navigator;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;
import com.galtatia.viewmodels.AccountsViewModel;
import com.galtatia.viewmodels.CategoryDataViewModel;
import com.galtatia.viewmodels.MainActivityViewModel;
import com.galtatia.views.MaxHeightRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as click listener for its own strips, as listener for network tasks, as navigation target
 * of the menu list adapter and as click target of the outlet status strip. The outlet, meta and
 * sampling fields must be loaded before any strip or sampling method does useful work, and most of
 * them return early or do nothing while the outlet is null.
 */
public class CategoryNavigatorActivity extends Hilt_CategoryNavigatorActivity implements View.OnClickListener,
    OkHttpTaskListener, MenuListAdapter.MenuNavigation, OutletStatusHandler.OutletStatusStripClickListener {
  private static final String TAG = LogUtils.makeLogTag(CategoryNavigatorActivity.class);
  /**
   * Last fragment added through inflateFragmentContainer, or the top fragment picked after a back
   * press; navigateToCategory reads it to reach the menu fragment.
   */
  private Fragment fragment;
  /**
   * Sent to analytics as the previous screen on back presses and menu button taps.
   */
  public String previousScreen = Constants.PREVIOUS_SCREEN;
  private String screenName = "Category Screen";
  private Customer customer;
  /**
   * Guards the auto-refresh receiver: it is set before the refresh thread starts, and the thread
   * then stores the result of the update, so further broadcasts are ignored while the value is
   * true.
   */
  private boolean checkUpdateOutletData = false;

  // Attributes of Outlet Meta Data
  private int brandId;
  private SOutlet outlet;
  private Meta metaData;
  /**
   * Set from the launching intent; it decides whether a skeleton is shown, whether the remote
   * outlet is fetched, and whether fragment arguments are always passed.
   */
  private boolean isForPrimaryBrand = false;
  private boolean isForSuperSaver = false;
  /**
   * Sampling configuration of the loaded outlet: items, strip and popup texts, and the brand and
   * product exclusion lists read by doTnCExist.
   */
  private SamplingDetails samplingData;
  private Bundle args;
  private String categoryLayout;
  private String productCardLayout;
  /**
   * Brand id to brand label, built from the outlet memberships; used to name the current and
   * excluded brands in the exclusions bottom sheet.
   */
  private HashMap<Integer, String> brandsNameMap;
  /**
   * Sampling products keyed by product id; an item's product must be present here to be eligible
   * or to be added to the cart.
   */
  private HashMap<Integer, SProduct> samplingMap;
  /**
   * Sampling items added to the cart in the current freebie pass, keyed by product id. It is
   * cleared at the start of every pass, so the congratulations popup lists only freebies newly
   * added by that pass.
   */
  private HashMap<Integer, SamplingItem> appliedSamplingProductMap = new HashMap<>();
  /**
   * Distinct product tags of the outlet, rebuilt by setFilterTagsList each time menu data is set
   * up.
   */
  private ArrayList<FilterTag> filterTags;

  public static final String CATEGORY_ID = "categoryId";
  public static final String PRODUCT_ID = "productId";
  public static final String BRAND_ID = "brandId";
  /**
   * Request id compared in noAvailableInternetConnection to pick the cart-creation failure for
   * logging.
   */
  private static final int ASYNC_CREATE_CART = 1001;
  /**
   * Set only by handleOutletOrCartStrip when the cart is not known to be empty and the outlet is
   * not open.
   */
  private Boolean shouldOverrideCartStrip = false;
  private CartViewModel cartViewModel;
  private CategoryDataViewModel catalogViewModel;
  private AccountsViewModel accountsViewModel;
  private OutletStatusHandler outletStatusHandler;
  private RelativeLayout layout_outlet_status_curtain;
  /**
   * Set true after the cached outlet loads with its open flag on; nothing here sets it back to
   * false.
   */
  private Boolean isOutletOpen = false;
  /**
   * True once the cart gross total has reached the minimum order value and the confetti has
   * played. updateValuesInContinueCart resets it whenever the total is below that value, so the
   * next crossing plays the celebration again.
   */
  private boolean isOutletMovCrossed = false;
  private MainActivityViewModel mainActivityViewModel;
  private OfferDetailsViewModel offerDetailsViewModel;
  private ActivityCategoryNavigator1Binding binding;
  /**
   * Root of the continue-to-cart strip; its visibility is read by the strip handlers to decide
   * whether the outlet status curtain may appear.
   */
  private ConstraintLayout continue_cart;


  //--------- Facility with KPI Analytics--------------
  private final KeyPerformanceIndicatorEvents kpi = new KeyPerformanceIndicatorEvents();

  {
    // Instance initializer, so the load timer starts when the activity object is constructed,
    // before onCreate; the draw listener registered in onCreate marks the end of that span.
    kpi.startLoadTime(getClass().getSimpleName() + "-LoadTime");
  }

  /**
   * Order matters: the binding must be set before init looks up views, and the view models must
   * exist before init, because init may build menu data or start the outlet load that uses them.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityCategoryNavigator1Binding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
    catalogViewModel = obtainViewModel(this);
    accountsViewModel = new ViewModelProvider(this).get(AccountsViewModel.class);
    outletStatusHandler = new OutletStatusHandler(this);
    offerDetailsViewModel = new ViewModelProvider(this).get(OfferDetailsViewModel.class);
    mainActivityViewModel = new ViewModelProvider(this).get(MainActivityViewModel.class);
    // Clears any stored active filter tag so each launch of this screen starts without a filter.
    AppSettings.setValue(this, "PREF_FILTER_ACTIVE_TAG", "");

    // ------- KPI Analytics--------
    kpi.registerDrawListener(findViewById(android.R.id.content));

    init();
    // Shares the outlet and meta as they stand right after init; the async outlet load pushes the
    // outlet again to the same view model once it is fetched.
    mainActivityViewModel.updateOutletForCategory(outlet);
    mainActivityViewModel.outletMetaDataForCategoryPage = metaData;

    // Listens for auto-refresh broadcasts through the local broadcast manager; onDestroy
    // unregisters the same receiver.
    LocalBroadcastManager.getInstance(this).registerReceiver(OutletRefreshReceiver,
        new IntentFilter("ACTION_AUTO_REFRESH"));


    // adding back press callback
    getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
  }

  /**
   * Strip layout for the category screen: the menu window and freebie strip are hidden, and the
   * curtain is hidden first and then shown again only when the meta conditions allow it.
   */
  private void handleStripsOnCategory() {
    menuWindow.setVisibility(View.GONE);
    layoutFreebieStrip.setVisibility(View.GONE);
    layout_outlet_status_curtain.setVisibility(View.GONE);
    // Runs before the visibility check below because it sets the cart strip's visibility; the
    // curtain is only shown when the cart strip ended up hidden, so the two never overlap.
    updateValuesInContinueCart();
    if (OutletUtils.validateMetaConditionsOutletStatusCurtain(metaData, outlet)) {
      if (continue_cart.getVisibility() != View.VISIBLE) {
        handleOutletStatus(metaData, outlet);
      }
    }
  }

  /**
   * Strip layout for the menu screen. The menu window shows only when the adapter has rows, the
   * popup is closed, freebies are recomputed from the net cart value, and then the cart strip is
   * refreshed.
   */
  private void handleStripsOnMenu() {
    handleMenuListVisibility();
    renderMenuPopupList(false);
    // The freebie pass may add or remove cart items and sets freebieText, which the cart strip
    // refresh on the next line reads.
    setBottomFreebieSamplingStrip(cartViewModel.getNetCartValue(samplingData));
    updateValuesInContinueCart();
    CustomTextView statusStrip = findViewById(R.id.outletStatusStrip);
    // When the meta conditions hold, the freebie strip is hidden. The status shows as the full
    // curtain if the cart strip is hidden, or as a one-line strip text above the visible cart
    // strip.
    if (OutletUtils.validateMetaConditionsOutletStatusCurtain(metaData, outlet)) {
      layoutFreebieStrip.setVisibility(View.GONE);
      if (continue_cart.getVisibility() != View.VISIBLE) {
        handleOutletStatus(metaData, outlet);
        statusStrip.setVisibility(View.GONE);

      } else {
        statusStrip.setText(handleOutletStatusStripText(metaData, outlet));
        statusStrip.setVisibility(View.VISIBLE);
      }
    } else {
      statusStrip.setVisibility(View.GONE);
    }
  }

  /**
   * On search only the cart strip may stay; menu, freebie strip and curtain are hidden.
   */
  private void handleStripsOnSearch() {
    menuWindow.setVisibility(View.GONE);
    updateValuesInContinueCart();
    layoutFreebieStrip.setVisibility(View.GONE);
    layout_outlet_status_curtain.setVisibility(View.GONE);
  }

  /**
   * On the membership screen every strip is hidden, including the cart strip, and the shared view
   * model is told the cart strip is gone.
   */
  private void handleStripsOnMembership() {
    menuWindow.setVisibility(View.GONE);
    continue_cart.setVisibility(View.GONE);
    // Keeps the shared view model's flag matching the hidden strip, since other screens read that
    // flag rather than the view.
    mainActivityViewModel.updateContinueCartVisibility(false);
    layoutFreebieStrip.setVisibility(View.GONE);
    layout_outlet_status_curtain.setVisibility(View.GONE);

  }

  /**
   * Builds an outlet status for the menu screen from the meta (code, message, heading, icon,
   * refresh and error flags) and the outlet (active, default, preorder, open, timings). It then
   * lets the handler decide whether a curtain is due.
   */
  private void handleOutletStatus(Meta metaData, SOutlet outlet) {
    OutletStatus outletStatus = new OutletStatus(metaData.getCode(), OutletStatus.OutletStates.NO_STATE,
        metaData.getMessage(), metaData.getHeading(), metaData.isAllow_refresh(), metaData.getIcon(),
        metaData.isError(), outlet.isActive(), outlet.isDflt(),
        outlet.isPreorder_available(), outlet.isOpen(), false,
        false, false,
        outlet.getOutlet_timings(), "", "", OutletStatusHandler.Screen.MENU
    );
    if (outletStatusHandler != null
        && outletStatusHandler.shouldShowOutletStatusCurtain(outletStatus, OutletStatusHandler.Screen.MENU)) {
      // Removes the previous status view so the curtain never holds more than one.
      if (layout_outlet_status_curtain.getChildCount() > 0) {
        layout_outlet_status_curtain.removeAllViews();
      }
      layout_outlet_status_curtain.addView(outletStatusHandler.getOutletStatusView(outletStatus, this));
      layout_outlet_status_curtain.setVisibility(View.VISIBLE);
    } else {
      layout_outlet_status_curtain.setVisibility(View.GONE);
    }
  }

  /**
   * Builds the same status as handleOutletStatus, but returns only its message for the single-line
   * strip.
   */
  private String handleOutletStatusStripText(Meta metaData, SOutlet outlet) {
    OutletStatus outletStatus = new OutletStatus(metaData.getCode(), OutletStatus.OutletStates.NO_STATE,
        metaData.getMessage(), metaData.getHeading(), metaData.isAllow_refresh(), metaData.getIcon(),
        metaData.isError(), outlet.isActive(), outlet.isDflt(),
        outlet.isPreorder_available(), outlet.isOpen(), false,
        false, false,
        outlet.getOutlet_timings(), "", "", OutletStatusHandler.Screen.MENU
    );
    if (outletStatusHandler != null
        && outletStatusHandler.shouldShowOutletStatusCurtain(outletStatus, OutletStatusHandler.Screen.MENU)) {
      return outletStatus.message;
    }
    // A null result means the handler would not show a curtain for this state.
    return null;
  }

  /**
   * Registers lifecycle-bound observers on the cart and account view models. Add-to-cart failures
   * map to a toast, a replace-cart dialog, a customization sheet or screen, or a non-serviceable
   * dialog. Each gross-total change re-runs the strip handler for the visible fragment. Callers
   * invoke this after the outlet load completes.
   */
  private void attachCartObservers() {
    cartViewModel.getAddToCartUIState().observe(this, uiState -> {
      // Only failure states lead to UI here; any other add-to-cart state is ignored.
      if (uiState instanceof Failure) {
        Failure result = ((Failure) uiState);
        switch (result.getMode()) {

          case TOAST:
            Toast.makeText(this, result.getMessage(),
                result.getToastLength() != null ? result.getToastLength() : Toast.LENGTH_SHORT).show();
            break;

          case DIALOG:
            // Asks whether to replace the cart; choosing yes empties the cart and then adds the
            // product that caused the conflict, while no does nothing.
            new AlertDialogBox.Builder()
                .setTitle("Items in Cart")
                .setMessage(result.getMessage())
                .setTextNegativeAction(getString(R.string.button_no))
                .setTextPositiveAction(getString(R.string.button_yes))
                .setAlertDialogDoubleActionListener(new AlertDialogBox.AlertDialogDoubleActionListener() {
                  @Override
                  public void onPositiveActionAlert() {
                    // Clearing first means the increment below lands in an empty cart, so the
                    // conflicting product is the only item afterwards.
                    cartViewModel.clearCart();
                    if (result.getSProduct() != null) {
                      cartViewModel.onProductIncrement(result.getSProduct());
                    }
                  }

                  @Override
                  public void onNegativeActionAlert() {

                  }
                })
                .setMessageTextFont(FontUtils.getFontPath("Regular"))
                .setTitleTextFont(FontUtils.getFontPath("Bold"))
                .setNegativeActionButtonFont(FontUtils.getFontPath("Bold"))
                .setPositiveActionButtonFont(FontUtils.getFontPath("Bold"))
                .buildDialog(this);
            break;

          // The product is handed to the sheet through a companion-level setter before show, so it
          // must be set before the sheet is displayed.
          case SHOW_PRODUCT_CUSTOMIZATION_BOTTOM_SHEET:
            Events.repeatCustomizationSheet(result.getSource().toLowerCase());
            CustomizationBottomSheetFragment bottomSheetFragment =
                new CustomizationBottomSheetFragment(false, "0");
            CustomizationBottomSheetFragment.Companion.setProduct(result.getSProduct());
            bottomSheetFragment.show(getSupportFragmentManager(),
                CustomizationBottomSheetFragment.TAG);
            break;

          // Opens the full customization screen with the failure's source passed both as-is and
          // with an Events suffix.
          case SHOW_PRODUCT_CUSTOMIZATION_ACTIVITY:
            Navigator.activityProductCustomize(this, result.getSProduct(), false,
                result.getSource(), result.getSource() + "Events", false);
            break;

          // Single-button notice that uses the failure message as the dialog title.
          case OUTLET_NON_SERVICEABLE:
            new AlertDialogBox.Builder()
                .setTitle(result.getMessage())
                .setTextPositiveAction("ok")
                .setMessageTextFont(FontUtils.getFontPath("Regular"))
                .setNegativeActionButtonFont(FontUtils.getFontPath("Bold"))
                .setPositiveActionButtonFont(FontUtils.getFontPath("ExtraBold"))
                .buildDialog(this);
            break;
          default:
            break;
        }

      }

    });

    cartViewModel.getCartItemsLiveData().observe(this, sProducts -> {
    });


    cartViewModel.getCartItemCount().observe(this, cartItemCount -> {
    });



    cartViewModel.getCartPrice().observe(this, cartPrice -> {
    });


    // Does nothing until an outlet is loaded. After that, the visible fragment picks the handler,
    // and any other fragment, or none visible, falls through to the membership layout that hides
    // every strip.
    cartViewModel.getCartGrossTotal().observe(this, cartGrossTotal -> {
      if (outlet != null) {
        if (getCurrentFragment() instanceof CategoryFragment) {
          handleStripsOnCategory();
        } else if (getCurrentFragment() instanceof MenuFragment) {
          handleStripsOnMenu();
        } else if (getCurrentFragment() instanceof MenuSearchFragment) {
          handleStripsOnSearch();
        } else {
          handleStripsOnMembership();
        }
      }
    });


    accountsViewModel.getIsNewCustomerLiveData().observe(this, isNewCustomer -> {
    });


    accountsViewModel.getLastOrderDaysLiveData().observe(this, lastOrderDays -> {
    });
  }

  /**
   * Lazily loads the customer, because the bubble id below needs the customer id. It replaces
   * whatever bubble the container holds, and only when the layout has a bubble container.
   */
  @Override
  public void showChatBubble(String text, int resource, String message, String source) {
    super.showChatBubble(text, resource, message, source);

    if (customer == null) {
      customer = Util.getCustomer(this);
    }

    // Delimits customer id, text and resource with dollar signs; for example customer 42, text
    // "Hi" and resource 7 give "$42$Hi$7$".
    final String chatBubbleRandomId = "$" + customer.getCustomer_id() + "$" + text + "$" + resource + "$";

    if (findViewById(R.id.chat_bubble) != null) {
      Fragment fragment = ChatBubbleFragment.newInstance(text, resource, message, source, chatBubbleRandomId, screenName);
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      // Commits allowing state loss, so a bubble requested after the state has been saved still
      // goes through instead of throwing.
      fragmentTransaction.replace(R.id.chat_bubble, fragment, ChatBubbleFragment.TAG).commitAllowingStateLoss();
    }
  }

  @Override
  public void dismissChatBubble() {
    super.dismissChatBubble();
    dismissChatBubbleFragment();
  }

  /**
   * Removes the bubble found by its tag; when none is attached nothing happens.
   */
  private void dismissChatBubbleFragment() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    Fragment fragment = fragmentManager.findFragmentByTag(ChatBubbleFragment.TAG);
    if (fragment != null) {
      fragmentManager.beginTransaction().remove(fragment).commit();
    }
  }

  /**
   * Counts cart products that have at least one size whose menu item type is "fi", ignoring case.
   * The break stops at the first match, so a product with two such sizes still counts as one.
   */
  private int getFreeItemsCount() {
    int freeItemCount = 0;
    List<SProduct> cartProducts = cartViewModel.getCartItemsLiveData().getValue();
    if (cartProducts != null) {
      for (SProduct product : cartProducts) {
        List<SProductSize> productSizes = product.getProductSizes();
        for (SProductSize productSize : productSizes) {
          if (productSize.getMenu_item_type() != null && productSize.getMenu_item_type()
              .equalsIgnoreCase("fi")) {
            freeItemCount = freeItemCount + 1;
            break;
          }
        }
      }
    }
    return freeItemCount;
  }

  /**
   * Refreshes the continue-to-cart strip. The item count excludes free items, and the strip shows
   * when the gross total or that count is positive and the location is not the default one. The
   * message is either the plain checkout prompt or the amount still missing to reach the minimum
   * order value; the animation step then decides on confetti and freebie text.
   */
  public void updateValuesInContinueCart() {
    int cartItemCount = 0;
    if (cartViewModel.getCartItemCount().getValue() != null) {
      // Example: 4 cart items of which 1 is a free item gives 3, so the plural text reads with 3.
      cartItemCount = cartViewModel.getCartItemCount().getValue() - getFreeItemsCount();
    }
    // A count of zero leaves the earlier text in place; the strip is then hidden unless the gross
    // total is still positive.
    if (cartItemCount == 1) {
      binding.continueToCart.cartItemCount.setText(getString(R.string.item_added, cartItemCount));
    } else if (cartItemCount > 1) {
      binding.continueToCart.cartItemCount.setText(getString(R.string.items_added, cartItemCount));
    }
    int cartGrossTotal = 0;
    if (cartViewModel.getCartGrossTotal().getValue() != null) {
      cartGrossTotal = cartViewModel.getCartGrossTotal().getValue();
    }

    if ((cartGrossTotal > 0 || cartItemCount > 0) && !Util.isDefaultLoc(this)) {
      continue_cart.setVisibility(View.VISIBLE);
      mainActivityViewModel.updateContinueCartVisibility(true);
      SpannableString checkoutMessage = new SpannableString(getString(R.string.cart_strip_checkout));
      Typeface mediumTypeface = Typeface.createFromAsset(getAssets(), FontUtils.getFontPath("Medium"));
      StyleSpan mediumStyleSpan = new StyleSpan(mediumTypeface.getStyle());
      checkoutMessage.setSpan(mediumStyleSpan, 0, checkoutMessage.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

      // Minimum order value comes from app settings, with "0.0" as default. A missing or
      // unparsable value is recorded and treated as 0, so the plain checkout prompt always applies
      // in that case.
      float minOrderValue = 0;
      try {
        minOrderValue = Float.parseFloat(
            Objects.requireNonNull(AppSettings.getValue(this, "PREF_MIN_DELIVERY_AMOUNT", "0.0")));
      } catch (NumberFormatException | NullPointerException exception) {
        FirebaseCrashlytics.getInstance().recordException(exception);
      }

      // Below the minimum, the remaining amount is rounded up. Example: a minimum of 199.5 and a
      // total of 150 give ceil(49.5) = 50.
      if (cartGrossTotal < minOrderValue) {
        int remainingForMOV = (int) Math.ceil(minOrderValue - cartGrossTotal);
        checkoutMessage = new SpannableString(getString(R.string.cart_strip_outlet_mov_reqd, remainingForMOV));
        checkoutMessage.setSpan(mediumStyleSpan, 0, checkoutMessage.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        Typeface blackTypeface = Typeface.createFromAsset(getAssets(), FontUtils.getFontPath("Black"));
        StyleSpan blackStyleSpan = new StyleSpan(blackTypeface.getStyle());
        // The bold span starts at a fixed offset of 16 in the formatted string and stretches by
        // the number of digits; for 50 it covers offsets 16 to 19.
        checkoutMessage.setSpan(blackStyleSpan, 16, 17 + String.valueOf(remainingForMOV).length(),
            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Falling below the minimum re-arms the celebration, so the confetti plays again on the
        // next crossing.
        isOutletMovCrossed = false;
      }
      binding.continueToCart.cartStripMessage.setText(checkoutMessage);
      animateCartStrip(cartGrossTotal, minOrderValue);
    } else {
      mainActivityViewModel.updateContinueCartVisibility(false);
      continue_cart.setVisibility(View.GONE);

    }
  }

  /**
   * Until the minimum is first crossed, every update slides the message in. The update that
   * reaches it sets the flag, plays the confetti and swaps in the freebie text 3 seconds later.
   * After that, updates show the freebie text at once.
   */
  private void animateCartStrip(int cartGrossTotal, float minOrderValue) {
    if (!isOutletMovCrossed) {
      slideUpAnimation();
      // Here the total may already be at or above the minimum, for example 200 against 199; then
      // the plain checkout prompt was shown and the celebration starts.
      if (cartGrossTotal >= minOrderValue) {
        isOutletMovCrossed = true;
        confettiAnimation();
        final Handler handler = new Handler(Looper.getMainLooper());
        // Posted on the main looper, so the delayed swap runs on the UI thread even though it is
        // queued from an observer.
        handler.postDelayed(this::setFreebieTextToCartStrip, 3000);
      }
    } else {
      setFreebieTextToCartStrip();
    }
  }

  /**
   * freebieText is set by setFreebieStripText only while the cart has value, and cleared when
   * freebies are added. With no pending text the strip keeps its checkout message.
   */
  private void setFreebieTextToCartStrip() {
    if (freebieText != null) {
      binding.continueToCart.cartStripMessage.setText(freebieMessage(freebieText));
      slideUpAnimation();
    }
  }


  /**
   * Starts the message 100 pixels lower and fully transparent, then moves it into place while
   * fading in over 500 ms.
   */
  private void slideUpAnimation() {
    binding.continueToCart.cartStripMessage.setTranslationY(100f);
    binding.continueToCart.cartStripMessage.setAlpha(0f);

    binding.continueToCart.cartStripMessage.animate()
        .translationY(0f)
        .alpha(1f)
        .setDuration(500)
        .setInterpolator(new DecelerateInterpolator())
        .start();
  }

  /**
   * Loads the same confetti animation into both confetti views and starts the two-pass colour
   * reveal.
   */
  private void confettiAnimation() {
    LottieLoader.loadFromRawZip(this, R.raw.flex_confetti, binding.continueToCart.confetti1);
    LottieLoader.loadFromRawZip(this, R.raw.flex_confetti, binding.continueToCart.confetti2);
    startRadialAnimation(true);
  }

  /**
   * Circular reveal from the bottom centre of the reveal view. The first pass swaps the strip's
   * and reveal view's tints and starts a second pass. The second pass restores the tints and hides
   * the reveal view, so the two passes run 1200 ms in total.
   */
  public void startRadialAnimation(boolean isFirstTime) {
    View myView = binding.continueToCart.revealView;
    // The reveal animator cannot start on a view that is not attached to a window, so the call is
    // skipped, for example when the strip is not yet laid out.
    if (!myView.isAttachedToWindow()) {
      return;
    }

    // The centre is the bottom middle; for a 400 by 100 view that is (200, 100).
    int centerX = myView.getWidth() / 2;
    int centerY = myView.getHeight();
    // The radius reaches the far top corners: hypot(200, 100) is about 223.6 for the example
    // above.
    float finalRadius = (float) Math.hypot(centerX, centerY);

    Animator anim =
        ViewAnimationUtils.createCircularReveal(myView, centerX, centerY, 0f, finalRadius);

    anim.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (isFirstTime) {
          binding.continueToCart.getRoot()
              .setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(CategoryNavigatorActivity.this, R.color.cart_checkout_bg2)));
          binding.continueToCart.revealView.setBackgroundTintList(
              ColorStateList.valueOf(ContextCompat.getColor(CategoryNavigatorActivity.this, R.color.cart_checkout_bg)));
          startRadialAnimation(false);
        } else {
          binding.continueToCart.getRoot()
              .setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(CategoryNavigatorActivity.this, R.color.cart_checkout_bg)));
          binding.continueToCart.revealView.setBackgroundTintList(
              ColorStateList.valueOf(ContextCompat.getColor(CategoryNavigatorActivity.this, R.color.cart_checkout_bg2)));
          myView.setVisibility(View.INVISIBLE);
        }
      }
    });

    myView.setVisibility(View.VISIBLE);
    anim.setDuration(600); // duration of the animation in ms
    anim.setInterpolator(new AccelerateDecelerateInterpolator());
    anim.start();
  }

  /**
   * CategoryDataViewModel is built through the shared factory, because it needs dependencies that
   * the default provider cannot supply.
   */
  private CategoryDataViewModel obtainViewModel(FragmentActivity activity) {
    // Use a Factory to inject dependencies into the ViewModel
    ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
    return new ViewModelProvider(activity, factory).get(CategoryDataViewModel.class);
  }

  /**
   * Intercepts back presses to log analytics, then performs the default back handling, then
   * refreshes the strips for the fragment now on top.
   */
  OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
    @Override
    public void handleOnBackPressed() {
      onBackButtonPressed();
      // Disabling this callback first makes the dispatcher call below fall through to the default
      // handling instead of re-entering this method.
      setEnabled(false);
      getOnBackPressedDispatcher().onBackPressed();
      // With null, the handler picks the last fragment in the manager as the new current one and
      // lays the strips out for it; if no fragments remain it finishes the activity.
      setUpActivityOnFragmentChange(null);
      // Re-enabled so the next back press is intercepted again.
      setEnabled(true);
    }
  };

  /**
   * Besides the analytics event, it hides the menu window so it does not linger over the next
   * screen.
   */
  private void onBackButtonPressed() {
    // Firebase custom click event
    Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen,
        Constants.CURRENT_SCREEN, getString(R.string.back_button),
        getString(R.string.top_navigation_bar), -1, new WeakReference<>(this));
    menuWindow.setVisibility(View.GONE);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Firebase custom screen event
    Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN,
        getString(R.string.title_menu));
  }

  /**
   * Reads the brand (default 19), the primary-brand and super-saver flags, and the category and
   * product ids (default -1) into args, then looks up views and wires their clicks. When an outlet
   * is already held, menu data and freebies are set up directly; otherwise the background loader
   * fetches it.
   */
  private void init() {
    brandId = getIntent().getIntExtra(BRAND_ID, 19);
    isForPrimaryBrand = getIntent().getBooleanExtra("isForPrimaryBrand", false);
    isForSuperSaver = getIntent().getBooleanExtra("isForSuperSaver", false);
    args = new Bundle();
    args.putInt(CATEGORY_ID, getIntent().getIntExtra(CATEGORY_ID, -1));
    args.putInt(PRODUCT_ID, getIntent().getIntExtra(PRODUCT_ID, -1));
    initializeViews();
    setEventForViews();

    // The primary-brand path builds the menu quickly from the cached outlet, so the home skeleton
    // is shown only for other brands.
    if (!isForPrimaryBrand) {
      showSkeletonScreen(R.layout.skeleton_home_fragment, findViewById(R.id.relative_container));
    }

    menuWindow.setVisibility(View.GONE);
    if (outlet != null) {
      initializeCategoryData(args);
      setBottomFreebieSamplingStrip(cartViewModel.getNetCartValue(samplingData));
    } else {
      // The same args bundle goes through the loader and returns in onPostExecute for the
      // primary-brand path.
      new GetOutletDetails().execute(new Bundle[]{args});
    }

  }

  /**
   * Adds the given fragment on top of the container, but only once an outlet is loaded. Any
   * exception is logged to Crashlytics instead of crashing.
   */
  public void inflateFragmentContainer(Fragment f) {
    try {
      if (outlet != null) {
        fragment = f;

        // The category screen starts with the freebie and cart strips hidden, and its strip layout
        // is applied before the transaction.
        if (fragment instanceof CategoryFragment) {
          layoutFreebieStrip.setVisibility(View.GONE);
          continue_cart.setVisibility(View.GONE);
          mainActivityViewModel.updateContinueCartVisibility(false);
          setUpActivityOnFragmentChange(fragment);
        }

        // Committing after the state is saved, or while finishing or destroyed, would throw, so
        // the fragment is dropped in those cases.
        if (getSupportFragmentManager().isStateSaved() || isFinishing() || isDestroyed()) {
          return;
        }

        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Arguments are set for the primary brand or for layouts other than square-image-layout
        if (isForPrimaryBrand || !productCardLayout.equals("square-image-layout")) {
          fragment.setArguments(args);
        }
        fragmentTransaction.add(R.id.fragment_tabs, fragment);
        // Only fragments added over an existing one go on the back stack. Backing out of the first
        // fragment therefore leaves the manager empty, and setUpActivityOnFragmentChange finishes
        // the activity.
        if (!getSupportFragmentManager().getFragments().isEmpty()) {
          fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
        hideSkeletonScreen();
      }
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().log("E/TAG :: Pressed home button at this screen : || " + e.getMessage());
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  /**
   * Applies the strip layout for the given fragment, or for the last fragment in the manager when
   * null is passed. A bubble on top is removed and skipped with another back press. With no
   * fragments left, a null argument finishes the activity and the strips are hidden.
   */
  public void setUpActivityOnFragmentChange(Fragment f) {
    if (getSupportFragmentManager().getFragments().size() > 0) {
      if (f == null) {
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        f = fragments.get(fragments.size() - 1);
        fragment = f;
      }

      // When reached from the back callback, that callback is still disabled here, so the extra
      // back press goes to default handling and not back into the callback.
      if (f instanceof ChatBubbleFragment) {
        dismissChatBubbleFragment();
        getOnBackPressedDispatcher().onBackPressed();
      } else if (f instanceof CategoryFragment) {
        handleStripsOnCategory();
      } else if (f instanceof MenuFragment) {
        handleStripsOnMenu();
      } else if (f instanceof MenuSearchFragment) {
        handleStripsOnSearch();
      } else if (f instanceof EatClubMembershipFragment) {
        handleStripsOnMembership();
      }
    } else {
      // Only a null argument finishes; inflateFragmentContainer passes its fragment before
      // committing it, and then only the strips are hidden.
      if (f == null) {
        this.finish();
      }
      menuWindow.setVisibility(View.GONE);
      continue_cart.setVisibility(View.GONE);
      mainActivityViewModel.updateContinueCartVisibility(false);
    }
  }

  private FrameLayout menuWindow;
  private ConstraintLayout layoutFreebieStrip;
  private CustomTextView textFreebieStrip;
  private ConstraintLayout layoutMenuFilter;
  private ConstraintLayout menuPopUp;
  private ImageView menuImage;
  private TextView menuLabel;
  private View menuWindowBg;
  private MaxHeightRecyclerView menuList;
  /**
   * Created once in setupMenuData; until then updateMenuListAdapter does nothing and the menu
   * window stays hidden.
   */
  private MenuListAdapter menuListAdapter;
  private TextView text_feedback_title;
  private RelativeLayout relative_pass_view, relative_progress;
  /**
   * Freebie text waiting to be shown in the cart strip once the minimum is crossed; null when
   * there is none.
   */
  private String freebieText;


  @Override
  public void initializeViews() {
    // initializing the widgets
    binding.continueToCart.getRoot().setOnClickListener(v -> {
      pushAnalyticsData();
      Navigator.activityCart(this);

    });
    // Kept as a field because several strip handlers read and set this root's visibility.
    continue_cart = binding.continueToCart.getRootLayout();

    relative_pass_view = Util.genericView(this, R.id.relative_pass_view);
    text_feedback_title = Util.genericView(this, R.id.text_feedback_title);
    relative_progress = Util.genericView(this, R.id.relative_progress);
    layoutFreebieStrip = Util.genericView(this, R.id.layout_bottom_freebie_strip);
    textFreebieStrip = Util.genericView(layoutFreebieStrip, R.id.text_sampling_bottom_strip);

    layout_outlet_status_curtain = Util.genericView(this, R.id.layout_outlet_status_curtain);

    // The menu window must be found before the next lookups, since the filter, popup and list are
    // searched inside it and the image and label inside the filter.
    menuWindow = Util.genericView(this, R.id.layout_menu_window);

    layoutMenuFilter = Util.genericView(menuWindow, R.id.layout_menu_filter);
    menuPopUp = Util.genericView(menuWindow, R.id.menu_pop_up);
    menuImage = Util.genericView(layoutMenuFilter, R.id.menu_image);
    menuLabel = Util.genericView(layoutMenuFilter, R.id.menu_label);
    menuWindowBg = Util.genericView(this, R.id.menu_bg);
    menuList = Util.genericView(menuWindow, R.id.menu_list_recycler_view);

    // Loaded here so showChatBubble finds a customer already present.
    if (customer == null) {
      customer = Util.getCustomer(this);
    }
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    FontUtils.setCustomFont(this, text_feedback_title, "Bold");
  }

  /**
   * @param productLabels List of product labels to show in congratulations dialog box
   *                      The format used is "A, B, C and D" where A,B,C,D are labels of products
   *                      These labels are actually labels of freebie products offered in sampling section from admin
   */
  private String generateCommaSeparatedListOfProducts(List<String> productLabels) {
    // Example: ["A", "B", "C"] gives "A, B and C". Fewer than two labels give an empty string; the
    // callers pass a list only when it has more than one label.
    StringBuilder commaSeparatedString = new StringBuilder();
    // The loop stops before the last label, which is appended after it with no separator.
    if (productLabels.size() > 1) {
      for (int i = 0; i < productLabels.size() - 1; i++) {
        if (i == productLabels.size() - 2) {
          commaSeparatedString.append(productLabels.get(i)); //adding second last product
          commaSeparatedString.append(" and "); // add and before the last item
        } else {
          commaSeparatedString.append(productLabels.get(i)).append(", "); // add , in between products
        }
      }
      commaSeparatedString.append(productLabels.get(productLabels.size() - 1)); //adding last
    }
    return commaSeparatedString.toString();
  }

  /**
   * @param header       Title Header  of the congratulations dialog
   * @param body         Description body below the header to describe the congratulations message
   * @param footer       Footer text below the body and above the ok button
   * @param savingAmount Total saving amount to show on dialog box
   * @param labels       Labels of all freebies that is added to cart after fulfilling all conditions
   * @param prodImages   List of all product images
   */
  private void showSamplingPopup(String header, String body, String footer, int savingAmount,
                                 List<String> labels, List<String> prodImages) {
    // Builds the congratulations dialog: a row of freebie images, a header with "!" appended, a
    // body with the labels filled in, and a footer with the saving amount. It is shown only while
    // the activity is not finishing.
    LayoutInflater imageInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    @SuppressLint("InflateParams")
    View samplingPopupView = imageInflater.inflate(R.layout.layout_freebie_congratulations, null);

    CustomTextView sampling_header = Util.genericView(samplingPopupView, R.id.sampling_header);
    CustomTextView sampling_body = Util.genericView(samplingPopupView, R.id.sampling_body);
    CustomTextView sampling_total_saving_text =
        Util.genericView(samplingPopupView, R.id.sampling_total_saving_text);
    LinearLayout sampling_images_layout = Util.genericView(samplingPopupView, R.id.sampling_images_layout);
    LottieAnimationView sampling_animation = Util.genericView(samplingPopupView, R.id.sampling_animation);

    sampling_animation.playAnimation();
    if (sampling_images_layout.getChildCount() > 0) {
      sampling_images_layout.removeAllViews();
    }

    // A single image is shown alone, with its count badge hidden.
    if (prodImages.size() == 1) {
      // Only one freebie product: show its image without the extra count
      View imageLayout = imageInflater.inflate(R.layout.sampling_popup_image_layout, null);
      SimpleDraweeView product_image = Util.genericView(imageLayout, R.id.sampling_image);
      CustomTextView extra_images_count_text = Util.genericView(imageLayout, R.id.text_image_number);
      extra_images_count_text.setVisibility(View.GONE);
      FrescoClient.loadImageIntoDraweeView(product_image, prodImages.get(0), null);
      sampling_images_layout.addView(imageLayout);
    } else {
      // Images after the first overlap the previous one through a negative left margin, and the
      // loop stops at the third image once more than three exist.
      for (int i = 0; i < prodImages.size(); i++) {
        View imageLayout = imageInflater.inflate(R.layout.sampling_popup_image_layout, null);

        //Showing left margin for subsequent products for overlapping view display of images only.
        ViewGroup.MarginLayoutParams imageViewParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A left margin of -80 pixels pulls each later image over the one before it.
        imageViewParams.setMargins(-80, 0, 0, 0);
        if (i > 0) {
          imageLayout.setLayoutParams(imageViewParams);
        }

        SimpleDraweeView product_image = Util.genericView(imageLayout, R.id.sampling_image);
        CustomTextView extraImagesCountText = Util.genericView(imageLayout, R.id.text_image_number);
        FrescoClient.loadImageIntoDraweeView(product_image, prodImages.get(i), null);

        // Example: 5 images show the first three, and the third carries "+2" (5 - 1 - 2) with a
        // dimming foreground; with exactly 3 images all show with no badge.
        if (i == 2 && prodImages.size() > 3) {
          extraImagesCountText.setText("+" + (prodImages.size() - 1 - i));
          extraImagesCountText.setVisibility(View.VISIBLE);
          product_image.setForeground(getResources().getDrawable(R.drawable.sampling_foreground));
          sampling_images_layout.addView(imageLayout);
          break;
        } else {
          if (imageLayout.getParent() != null) {
            ((ViewGroup) imageLayout.getParent()).removeView(imageLayout);
          }
          extraImagesCountText.setVisibility(View.GONE);
          sampling_images_layout.addView(imageLayout);
        }
      }
    }

    // The header always gets an exclamation mark appended.
    sampling_header.setText(String.format("%s!", header));
    // With several labels the placeholder becomes a comma-and list; with one label it becomes that
    // label. With no labels the body text is never set.
    if (labels.size() > 1) {
      sampling_body.setText(body.contains("{{") ?
          body.replace("{{combination_of_labels}}", generateCommaSeparatedListOfProducts(labels)) :
          body);
    } else if (labels.size() == 1) {
      sampling_body.setText(body.contains("{{") ? body.replace("{{combination_of_labels}}", labels.get(0)) : body);
    }
    // The footer's placeholder becomes the total saving; for 100 the placeholder reads 100.
    sampling_total_saving_text.setText(
        footer.contains("{{") ?
            footer.replace("{{xxx}}", String.valueOf(savingAmount)) : footer);

    // Showing a dialog while the activity is finishing would fail, so the popup is skipped then.
    if (!this.isFinishing()) {
      AlertDialog alertDialog = new AlertDialog.Builder(CategoryNavigatorActivity.this).create();
      alertDialog.setView(samplingPopupView);
      // Makes the window background transparent so only the inflated layout's own shape is
      // visible.
      alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      alertDialog.show();
      // The footer area doubles as the dismiss button.
      Util.genericView(samplingPopupView, R.id.sampling_footer_layout).setOnClickListener(v -> {
        if (alertDialog.isShowing()) {
          alertDialog.dismiss();
        }
      });

    }
  }


  /**
   * @param samplingItem single samplingItem
   * @return Boolean to check whether this item is applicable to look for mov discount /freebie or not
   */
  private Boolean checkConditionsForSamplingItem(SamplingItem samplingItem) {
    // Combines the item's cart requirement with the customer checks. The cart requirement counts
    // as met when its value is empty or "0", or when any size of any cart product has that id. The
    // operator decides whether both must hold ("AND") or either ("OR"). Example: an "OR" item
    // whose cart requirement is "0" passes regardless of the customer checks.
    boolean isProductItemInCart = false, operatorApprovingTrue = false;

    // An empty value short-circuits before parsing, so only non-empty values are parsed as an id.
    if (samplingItem.getCart_has_item().isEmpty() || Integer.parseInt(samplingItem.getCart_has_item()) == 0) {
      isProductItemInCart = true;
    } else {
      final List<SProduct> cartItems = cartViewModel.getCartItemsLiveData().getValue();
      if (cartItems != null) {
        for (SProduct productItems : cartItems) {
          List<SProductSize> sizes = productItems.getProductSizes();
          for (SProductSize sProductSizes : sizes) {
            if (sProductSizes.getId() == Integer.parseInt(samplingItem.getCart_has_item())) {
              isProductItemInCart = true;
            }
          }
        }
      }
    }

    // Any operator other than "AND", including unexpected values, is treated as "OR".
    if (samplingItem.getOperator().equals("AND")) {
      operatorApprovingTrue = isProductItemInCart && checkConditionsForBottomStrip(samplingItem);
    } else {
      operatorApprovingTrue = isProductItemInCart || checkConditionsForBottomStrip(samplingItem);
    }

    return operatorApprovingTrue;
  }

  /**
   * Returns the first cart product with the given product id, or null when the cart is empty or
   * unknown.
   */
  private SProduct lookupByProductId(int productId) {
    List<SProduct> productList = cartViewModel.getCartItemsLiveData().getValue();
    if (productList != null) {
      for (SProduct product : productList) {
        if (product.getId() == productId) {
          return product;
        }
      }
    }
    return null;
  }

  /**
   * @param totalAmount            Gross total value of products before discount in cart
   * @param samplingItemList       List of all sampling items on a single MOV
   * @param minimumCheckOutAmounts MOV
   */
  private void showBottomStrip(int totalAmount, List<SamplingItem> samplingItemList, int minimumCheckOutAmounts) {
    // Called when the cart is below this MOV group's minimum; it removes any of the group's
    // freebies already in the cart and sets the strip text. With several eligible items the
    // group's multi-item text is used with amount and labels filled in. With one, that item's own
    // text is used; with none, the text is left as it was.
    if (samplingItemList.size() > 1) {
      List<String> labels = new ArrayList<>();
      List<SamplingItem> applicableSamplingItems = new ArrayList<>();

      for (SamplingItem samplingItem : samplingItemList) {
        // A freebie from a group that is no longer reached is taken out of the cart first.
        SProduct cart_has_item = lookupByProductId(samplingItem.getProduct_id());
        if (cart_has_item != null) {
          onRemoveSampling(cart_has_item, samplingItem);
        }
        // The items were already filtered by the same check when grouped, so all of them normally
        // pass here.
        if (checkConditionsForBottomStrip(samplingItem)) {
          labels.add(samplingItem.getLabel());
          applicableSamplingItems.add(samplingItem);
        }

      }
      // Example: a minimum of 299 and a total of 250 fill the amount placeholder with 49.
      if (labels.size() > 1) {
        String multi_item_strip_text = samplingData.getMulti_item_strip_text();
        if (multi_item_strip_text.contains("{{xxx}}")) {
          multi_item_strip_text =
              multi_item_strip_text.replace("{{xxx}}", String.valueOf(minimumCheckOutAmounts - totalAmount));
        }
        setFreebieStripText(multi_item_strip_text.contains("{{product_labels}}")
            ? multi_item_strip_text.replace("{{product_labels}}", generateCommaSeparatedListOfProducts(labels))
            : multi_item_strip_text);
      } else if (labels.size() == 1) {
        // Exactly one item passed, so its own strip text is used instead of the multi-item text.
        String strip_text = applicableSamplingItems.get(0).getStrip_text();
        setFreebieStripText(strip_text.contains("{{xxx}}")
            ? strip_text.replace("{{xxx}}", String.valueOf(minimumCheckOutAmounts - totalAmount))
            : strip_text);
      }

    } else {
      //Incase cart has freebie items remove them
      SProduct cart_has_item = lookupByProductId(samplingItemList.get(0).getProduct_id());
      // The single-item branch deletes the cart entry directly, because the applied map was
      // cleared at the start of the pass.
      if (cart_has_item != null) {
        cartViewModel.deleteProductVariant(cart_has_item.getComparableIds(), -1);
      }
      // The list is never empty here, because each group is created with at least one item.
      if (checkConditionsForBottomStrip(samplingItemList.get(0))) {
        final String strip_text = samplingItemList.get(0).getStrip_text();
        setFreebieStripText(strip_text.contains("{{")
            ? strip_text.replace("{{xxx}}", String.valueOf(minimumCheckOutAmounts - totalAmount))
            : strip_text);
      }
    }
  }

  /**
   * Decides where freebie text goes. While the cart has items or value, and the location is not
   * the default one, it is held for the cart strip and the bottom strip is hidden. Otherwise it is
   * shown in the bottom freebie strip with the confetti icon.
   */
  private void setFreebieStripText(String freebieStripText) {
    int cartValue = 0;
    if (cartViewModel.getCartItemCount().getValue() != null) {
      cartValue = cartViewModel.getCartItemCount().getValue() - getFreeItemsCount();
    }
    int grossValue = 0;
    if (cartViewModel.getCartGrossTotal().getValue() != null) {
      grossValue = cartViewModel.getCartGrossTotal().getValue();
    }
    if ((grossValue > 0 || cartValue > 0) && !Util.isDefaultLoc(this)) {
      freebieText = freebieStripText;
      layoutFreebieStrip.setVisibility(View.GONE);
    } else {
      freebieText = null;
      textFreebieStrip.setText(freebieMessage(freebieStripText));
      layoutFreebieStrip.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Returns the text led by two spaces, with the first space replaced by the confetti drawable at
   * its own size. If the drawable cannot be loaded, the spaced text is returned without an icon.
   */
  private Spannable freebieMessage(String text) {
    // Added space before the text because draw able image to be added at start of message
    SpannableStringBuilder str = new SpannableStringBuilder();
    // Two spaces: the first carries the image span, and the second separates the icon from the
    // text.
    str.append("  ");
    str.append(text);
    Drawable drawable = ContextCompat.getDrawable(CategoryNavigatorActivity.this, R.drawable.ic_confetti_2);
    if (drawable == null) {
      return str;
    }
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    ImageSpan imageSpan = new ImageSpan(drawable);
    // The image span covers only index 0, so the text itself keeps its normal rendering.
    str.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return str;
  }


  /**
   * @param samplingData Details containing T&C data
   * @return Boolean for exist T&C or not
   */
  public boolean doTnCExist(SamplingDetails samplingData) {
    // True when excluded brand ids are listed, or when the current brand has a non-empty list of
    // excluded product ids; this gates the freebie strip's tap.
    if (samplingData == null) {
      return false;
    }
    final List<Integer> exclude_b_ids = samplingData.getEx_b_ids();
    final Map<String, List<Integer>> exclude_p_ids = samplingData.getEx_p_ids();
    // Product exclusions are keyed by the brand id as a string, so the int brand id is converted
    // before lookup.
    final String selectedBrandId = Integer.toString(brandId);

    final boolean hasExcludeBrandIds = exclude_b_ids != null && !exclude_b_ids.isEmpty();
    final boolean hasExcludeProductIds =
        exclude_p_ids != null && exclude_p_ids.containsKey(selectedBrandId) && exclude_p_ids.get(
            selectedBrandId) != null && !exclude_p_ids.get(selectedBrandId).isEmpty();

    return hasExcludeBrandIds || hasExcludeProductIds;
  }

  /**
   * @param cartValue              Net cart value after discount
   * @param filteredSamplingItems  All sampling items to add to cart within a Min cart amount conditions
   * @param minimumCheckoutAmounts Minimum cart amount to be reached to apply MOV conditions
   */
  private void addRemoveSamplingItems(int cartValue, List<SamplingItem> filteredSamplingItems,
                                      int minimumCheckoutAmounts) {

    int productId;
    // At or above this group's minimum, each item that passes the cart and customer checks is
    // added as a freebie. An item is skipped when its product is missing from the sampling map or
    // is already in the cart. Below the minimum, the strip text is produced instead.
    if (cartValue >= minimumCheckoutAmounts) {
      for (SamplingItem samplingItem : filteredSamplingItems) {
        if (checkConditionsForSamplingItem(samplingItem)) {
          productId = samplingItem.getProduct_id();
          final SProduct sProduct = samplingMap.get(productId);
          // The cart check prevents adding the same freebie twice across repeated passes, and it
          // keeps the popup to freebies that are new in this pass.
          if (sProduct != null && lookupByProductId(productId) == null) {
            onSamplingAdded(sProduct, samplingItem);
          }
        }
      }

      // Once the group's freebies are in, there is no pending freebie prompt for the cart strip.
      freebieText = null;
    } else {
      showBottomStrip(cartValue, filteredSamplingItems, minimumCheckoutAmounts);
    }
  }

  @Override
  public void setEventForViews() {
    // Getting and Setting events on the respective widgets
    relative_pass_view.setOnClickListener(this);
    // The freebie strip shares this click handler; onClick opens the exclusions sheet only when
    // exclusions exist.
    layoutFreebieStrip.setOnClickListener(this);
    menuWindowBg.setOnClickListener(this);
    layoutMenuFilter.setOnClickListener(this);
  }

  /**
   * Pop-up to show if a brand is tapped on freebie strip
   */
  private void openItemsExcludedFromSamplingBottomsheet() {
    // No bottom sheet is opened when the current brand is itself excluded. Terms may name only
    // excluded products, with no excluded brand list.
    List<Integer> excludedBrandIds = samplingData.getEx_b_ids() != null ? samplingData.getEx_b_ids() : new ArrayList<>();
    // Compares each boxed id with the current brand after unboxing, so matching is by value.
    for (Integer brandRestrictedId : excludedBrandIds) {
      if (brandRestrictedId == brandId) {
        return;
      }
    }

    // A brand without an entry yields null, which the label loop below skips.
    List<Integer> mExcludedProductIds = samplingData.getEx_p_ids().get(Integer.toString(brandId));
    List<String> mExcludedBrandIds = new ArrayList<>();

    // Keeps only excluded brands that have a known, non-blank name.
    for (Integer brandExcludedId : excludedBrandIds) {
      if (brandsNameMap.get(brandExcludedId) != null && !brandsNameMap.get(brandExcludedId).isBlank()) {
        mExcludedBrandIds.add(brandsNameMap.get(brandExcludedId));
      }
    }

    List<String> mExcludedProductLabels = new ArrayList<>();
    if (mExcludedProductIds != null) {
      for (Integer pId : mExcludedProductIds) {
        // Keeps products of the outlet that have a non-empty label and whose isS_item flag is off.
        if (outlet.getProductMap() != null
            && !outlet.getProductMap().isEmpty()
            && outlet.getProductMap().get(pId) != null
            && outlet.getProductMap().get(pId).getLabel() != null
            && !outlet.getProductMap().get(pId).getLabel().isEmpty()
            && !outlet.getProductMap().get(pId).isS_item()) {
          mExcludedProductLabels.add(outlet.getProductMap().get(pId).getLabel());
        }
      }
    }

    DialogFragment dialog = new ExcludedItemsFromSamplingBottomSheet(brandsNameMap.get(brandId),
        mExcludedBrandIds, mExcludedProductLabels);

    // Observes the sheet's lifecycle so the strip is enabled again once the sheet is destroyed.
    dialog.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
      if (event == Lifecycle.Event.ON_DESTROY) {
        layoutFreebieStrip.setEnabled(true);
      }
    });
    // The strip is disabled while the sheet is shown, to block repeat taps. The dialog exists only
    // once the sheet is shown and its dismiss listener is the fragment's own, so the strip is
    // enabled again when the dismissed sheet is destroyed.
    layoutFreebieStrip.setEnabled(false);
    dialog.show(getSupportFragmentManager(), "ExcludedItemsFromSamplingBottomSheet");
  }

  /**
   * @param productSubCategoryMap List of categories available on particular outlet
   */
  public void updateMenuListAdapter(LinkedHashMap<String, Integer> productSubCategoryMap, int positionSelected) {
    // Ignored until setupMenuData has created the adapter; afterwards the new rows are applied and
    // the menu window is shown or hidden by the row count.
    if (menuListAdapter == null) {
      return;
    }

    menuListAdapter.setAdapterDataFromFilters(productSubCategoryMap, positionSelected);
    menuListAdapter.notifyDataSetChanged();
    handleMenuListVisibility();
  }

  /**
   * The menu window shows only when the list has at least one row.
   */
  private void handleMenuListVisibility() {
    if (menuListAdapter != null && menuListAdapter.getItemCount() > 0) {
      menuWindow.setVisibility(View.VISIBLE);
    } else {
      menuWindow.setVisibility(View.GONE);
    }
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {

      // Tapping the freebie strip shows the exclusions sheet only when some exclusion applies.
      case R.id.layout_bottom_freebie_strip:
        if (doTnCExist(samplingData)) {
          openItemsExcludedFromSamplingBottomsheet();
        }
        break;

      case R.id.layout_menu_filter:
        // The label text is the popup's state: "Menu" means closed, so the tap opens it; any other
        // text, such as "Close", closes it.
        if (menuLabel.getText().toString().equalsIgnoreCase(getString(R.string.title_menu))) {
          // Firebase custom click event
          Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen,
              Constants.CURRENT_SCREEN,
              getString(R.string.menu_button),
              getString(R.string.primary_menu), -1, new WeakReference<>(this));

          renderMenuPopupList(true);
        } else {
          renderMenuPopupList(false);
        }
        break;

      case R.id.menu_bg:
        renderMenuPopupList(false);
        break;

      case R.id.relative_pass_view:
        relative_pass_view.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * Opens or closes the popup, and sets the backdrop, label and icon to match; onClick reads that
   * label back as the open or closed state.
   */
  private void renderMenuPopupList(boolean show) {
    if (show) {
      openMenuPopUp();
      menuWindowBg.setVisibility(View.VISIBLE);
      menuLabel.setText(R.string.close);
      menuImage.setImageResource(R.drawable.ic_close_white);
    } else {
      closeMenuPopUp();
      menuWindowBg.setVisibility(View.GONE);
      menuLabel.setText(R.string.title_menu);
      menuImage.setImageResource(R.drawable.ic_spoons);
    }
  }

  /**
   * Pops the menu in from half size and transparent to full size over 300 ms, cancelling any
   * running animation first.
   */
  private void openMenuPopUp() {
    menuPopUp.clearAnimation();
    menuPopUp.setScaleX(0.5f);
    menuPopUp.setScaleY(0.5f);
    menuPopUp.setAlpha(0f);
    menuPopUp.setVisibility(View.VISIBLE);
    menuPopUp.animate()
        .scaleX(1f)
        .scaleY(1f)
        .alpha(1f)
        .setDuration(300)
        .setInterpolator(new DecelerateInterpolator())
        .start();
  }

  /**
   * Shrinks and fades the popup to nothing over 300 ms and only then makes it invisible, so the
   * exit animation stays visible while it plays.
   */
  public void closeMenuPopUp() {
    menuPopUp.clearAnimation();
    menuPopUp.animate()
        .scaleX(0f)
        .scaleY(0f)
        .alpha(0f) // fade out
        .setDuration(300)
        .withEndAction(() -> {
          menuPopUp.setVisibility(View.INVISIBLE);
        })
        .start();
  }

  /**
   * Collects the distinct tags of every outlet product, each starting as "deactive". Any exception
   * while reading them shows a toast, logs the outlet and leaves the screen with a back press.
   */
  private void setFilterTagsList() {
    filterTags = new ArrayList<>();
    Set<String> uniqueTags = new HashSet<>();
    try {
      for (SProduct product : outlet.getProductMap().values()) {
        String[] tags = product.getTags();
        for (String tag : tags) {
          FilterTag filterTag = new FilterTag();
          filterTag.setName(tag);
          filterTag.setType("deactive");
          // Duplicates are detected ignoring case, and the first spelling met is kept; "Veg" and
          // "veg" give one tag.
          if (uniqueTags.add(tag.toLowerCase())) {
            filterTags.add(filterTag);
          }
        }
      }
    } catch (Exception e) {
      Util.intentCreateToast(this, null, "Oops. Something went wrong!", 0);
      FirebaseCrashlytics.getInstance().log("E/TAG :: Outlet object, " + outlet + " " + TAG);
      FirebaseCrashlytics.getInstance().recordException(e);
      getOnBackPressedDispatcher().onBackPressed();
    }
  }

  /**
   * Detaches the adapter from the list and unregisters the refresh receiver that onCreate
   * registered.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    menuList.setAdapter(null);
    LocalBroadcastManager.getInstance(this).unregisterReceiver(OutletRefreshReceiver);
  }

  /**
   * Handles auto-refresh broadcasts by updating the outlet data on a new thread, one refresh at a
   * time.
   */
  private final BroadcastReceiver OutletRefreshReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (!checkUpdateOutletData) {
        checkUpdateOutletData = true;
        // The thread stores the update result in the flag, so a false result lets the next
        // broadcast start another refresh.
        new Thread(() -> checkUpdateOutletData = OutletUtils.updateOutletData(CategoryNavigatorActivity.this, outlet)).start();
      }
    }
  };

  /**
   * On a lost connection the skeleton and progress views are hidden so the screen is not stuck
   * loading; the cart request id additionally logs the error.
   */
  @Override
  public void noAvailableInternetConnection(String error, int id) {
    hideSkeletonScreen();
    relative_progress.setVisibility(View.GONE);
    if (id == ASYNC_CREATE_CART) {
      LogUtils.verbose(TAG, error);
    }
  }

  @Override
  public void onTaskComplete(OkHttpTask task, String url, int statusCode, String response) {
    // Status 498 triggers a token refresh on a new thread, then restarts the same task with fresh
    // headers; other statuses need nothing here.
    if (statusCode == 498) {
      new Thread(() -> {
        SessionUtil.getRefreshAuthToken(CategoryNavigatorActivity.this);
        task.restartTask(SessionUtil.getHeaders(CategoryNavigatorActivity.this));
      }).start();
    }
  }

  /**
   * Prepares a sampling product as a cart freebie. Its first size is selected, along with every
   * customization of its intrinsic types unless the size already has an intrinsic. The comparable
   * id is set, the item type and quantity come from the sampling item, and the item is recorded
   * for the popup before the cart is updated.
   */
  public void onSamplingAdded(SProduct samplingProduct, SamplingItem item) {
    if (samplingProduct.getProductSizes() != null) {
      // Only the first size is configured; freebie products are treated as having a single
      // relevant size.
      if (!Util.hasProductIntrinsic(samplingProduct.getProductSizes().get(0))) {
        if (samplingProduct.getProductSizes().get(0).getProductCustomizationTypes() != null) {
          for (SProductCustomizationType sProductCustomizationType : samplingProduct.getProductSizes().get(0).getProductCustomizationTypes()) {
            if (sProductCustomizationType.isIntrinsic()) {
              for (SProductCustomization customization : sProductCustomizationType.getProductCustomizations()) {
                customization.setIsSelected(true);
              }
            }
          }
        }
      }
      samplingProduct.getProductSizes().get(0).setIsSelected(true);
    }
    // Runs after the size and customization selections are set on the product.
    Util.setComparableID(samplingProduct);
    samplingProduct.setItem_type(item.getItem_type());
    // The quantity is 1 when the item is set to go into the cart, otherwise 0.
    if (item.isAdd_to_cart()) {
      samplingProduct.setQuantity(1);
    } else {
      samplingProduct.setQuantity(0);
    }
    // Recorded by product id so setupDataForSamplingPopup can list this freebie.
    appliedSamplingProductMap.put(item.getProduct_id(), item);
    cartViewModel.updateProduct(samplingProduct, -1);
  }

  /**
   * Deletes the product's cart entry by comparable id and forgets it in the applied map, so it
   * does not appear in the popup.
   */
  public void onRemoveSampling(SProduct samplingProduct, SamplingItem item) {
    cartViewModel.deleteProductVariant(samplingProduct.getComparableIds(), -1);
    appliedSamplingProductMap.remove(item.getProduct_id());
  }

  /**
   * Moves the menu pager only when the current fragment is the menu screen, and always closes the
   * popup.
   */
  @Override
  public void navigateToCategory(int categoryId, int subCategoryId) {
    if (fragment instanceof MenuFragment) {
      ((MenuFragment) fragment).setCurrentItemWithPosition(categoryId);
    }
    renderMenuPopupList(false);
  }

  public void notifyMenuListRecyclerView(int position) {
    // Posted so the selection change runs on the list's next message, after pending layout work.
    // Both the previously selected row and the new one are redrawn, and the list scrolls to the
    // new row.
    menuList.post(() -> {
      int selectedId = menuListAdapter.getSelectedId();
      menuListAdapter.setSelectedId(position);
      menuListAdapter.notifyItemChanged(position);
      menuListAdapter.notifyItemChanged(selectedId);
      menuList.scrollToPosition(position);
    });
  }

  /**
   * Builds the map of brand ids to brand names
   *
   * @param membershipList Membership list
   */
  private void getBrandIdAndNameMap(List<Membership> membershipList) {
    // The map is rebuilt from scratch; when two memberships share an id, the later label wins.
    brandsNameMap = new HashMap<>();
    for (Membership membership : membershipList) {
      brandsNameMap.put(membership.getId(), membership.getLabel());
    }
  }

  /**
   * Loads sampling details, sampling products and brand names from the outlet, in the form the
   * freebie pass needs.
   */
  private void setSamplingData(SOutlet sOutlet) {
    samplingData = sOutlet.getSampling_details();
    samplingMap = sOutlet.getSamplingProductMap();
    getBrandIdAndNameMap(sOutlet.getMemberships());
  }

  /**
   * Returns the sold-out flag of the sampling product with this id, or false when no such product
   * exists.
   */
  private boolean isSamplingSoldOut(int id) {
    for (Map.Entry<Integer, SProduct> entry : samplingMap.entrySet()) {
      Integer key = entry.getKey();
      // The boxed key is unboxed for the comparison, so ids match by value.
      if (key == id) {
        SProduct sProduct = samplingMap.get(key);
        if (sProduct != null) {
          return sProduct.isSold_out();
        }
      }
    }
    return false;
  }

  /**
   * @param item Single Sampling Item
   * @return Boolean to check whether this item is applicable to look for mov discount /freebie or not
   */
  private boolean checkConditionsForBottomStrip(SamplingItem item) {

    // Checks an item against the customer. Missing account data counts as not a new customer with
    // 0 days since the last order. "AND" items need every criterion they set. Other operators need
    // the new-customer or last-order-days criterion plus any sign-in requirement. Both kinds also
    // need the product to be in stock and present in the sampling map.
    boolean samplingSoldout = false;
    boolean operatorApproving = false, operatorApprovingTrue = true;
    boolean isNewCustomer = false;
    if (accountsViewModel.getIsNewCustomerLiveData().getValue() != null) {
      isNewCustomer = accountsViewModel.getIsNewCustomerLiveData().getValue();
    }
    boolean lastOrderDaysApprovingCondition = false;
    int lastOrderValue = 0;
    if (accountsViewModel.getLastOrderDaysLiveData().getValue() != null) {
      lastOrderValue = accountsViewModel.getLastOrderDaysLiveData().getValue();
    }
    boolean signInApprovingCondition;

    // Sold out is decided first and applies to both operator branches, and again in the final
    // combination.
    samplingSoldout= isSamplingSoldOut(item.getProduct_id());

    // Example for "AND": an item needing 30 days since the last order fails for a customer at 10
    // days, even if every other criterion holds.
    if (item.getOperator().equals("AND")) {
      boolean isNewCustomeronBoth = !item.isNew_customer() || isNewCustomer;
      boolean isOrderDaysonBoth = item.getLast_order_days() <= 0 || lastOrderValue >= item.getLast_order_days();
      boolean isSignInOnBoth = !item.isSign_in() || SessionUtil.isUserLoggedIn(this);
      operatorApprovingTrue = operatorApprovingTrue && isNewCustomeronBoth && isOrderDaysonBoth && isSignInOnBoth
          && !samplingSoldout;
    } else {
      if (item.isNew_customer() && isNewCustomer) {
        operatorApproving = true;
      }
      if (item.getLast_order_days() > 0 && lastOrderValue >= item.getLast_order_days()) {
        lastOrderDaysApprovingCondition = true;
      }
      signInApprovingCondition = !item.isSign_in() || SessionUtil.isUserLoggedIn(this);
      // The sign-in requirement holds for either path; unset means it is met.
      operatorApprovingTrue = (operatorApproving || lastOrderDaysApprovingCondition) && signInApprovingCondition;
    }
    // Both operator paths end here, so a sold-out or unlisted product is never eligible.
    operatorApprovingTrue = (operatorApprovingTrue && !samplingSoldout && doesSamplingItemExist(item.getProduct_id()));

    return operatorApprovingTrue;
  }

  /**
   * True when the sampling map has an entry for this product id, compared by value after unboxing.
   */
  private Boolean doesSamplingItemExist(int sProductId) {
    for (Map.Entry<Integer, SProduct> entry : samplingMap.entrySet()) {
      if (entry.getKey() == sProductId) {
        return true;
      }

    }
    return false;
  }


  /**
   * Gathers the image, label and first positive marked price of each freebie added in this pass
   * and sums the prices. When any freebie was added, the bottom strip is hidden and the popup is
   * shown.
   */
  private void setupDataForSamplingPopup() {
    int totalSampling = 0, totalMarkedPrice;
    List<String> samplingProductLabels = new ArrayList<>();
    List<String> samplingProductImages = new ArrayList<>();

    // Only entries whose product is still in the sampling map add an image, label and price.
    for (Map.Entry<Integer, SamplingItem> entry : appliedSamplingProductMap.entrySet()) {
      totalMarkedPrice = 0;

      SProduct tempSProduct = samplingMap.get(entry.getValue().getProduct_id());

      if (tempSProduct != null) {
        samplingProductImages.add(tempSProduct.getImage());
        samplingProductLabels.add(entry.getValue().getLabel());

        // Only the first size with a positive marked price counts, so a product contributes at
        // most one price.
        for (SProductSize size : tempSProduct.getProductSizes()) {
          if (size.getPrices().getMarked_price() > 0) {
            totalMarkedPrice += size.getPrices().getMarked_price();
            break;
          }
        }
        totalSampling += totalMarkedPrice;
      }
    }
    // Example: freebies marked 60 and 40 make 100; a footer threshold of "150" selects the
    // override footer, since 100 is below it.
    if (appliedSamplingProductMap.size() > 0) {
      layoutFreebieStrip.setVisibility(View.GONE);
      // With no override texts, or a total at or above the threshold, the standard popup footer is
      // used.
      if (samplingData.getOverride_texts() != null) {
        if (samplingData.getOverride_texts().getPopup_footer() != null &&
            totalSampling < Integer.parseInt(samplingData.getOverride_texts().getPopup_footer()
                .getThreshold())) {
          showSamplingPopup(samplingData.getPopup_header(), samplingData.getPopup_body(),
              samplingData.getOverride_texts().getPopup_footer().getText(), totalSampling,
              samplingProductLabels, samplingProductImages);
        } else {
          showSamplingPopup(samplingData.getPopup_header(), samplingData.getPopup_body(),
              samplingData.getPopup_footer(), totalSampling,
              samplingProductLabels, samplingProductImages);
        }
      } else {
        showSamplingPopup(samplingData.getPopup_header(), samplingData.getPopup_body(),
            samplingData.getPopup_footer(), totalSampling,
            samplingProductLabels, samplingProductImages);
      }
    }
  }


  /**
   * Groups the items that pass the customer checks by minimum cart amount, with keys in ascending
   * order. Items sharing a minimum keep their original order in one list.
   */
  private SortedMap<Integer, List<SamplingItem>> setSamplingMapSortedByMov() {
    SortedMap<Integer, List<SamplingItem>> samplingMapSortedByMov = new TreeMap<>();
    List<SamplingItem> samplingListForSameMov;
    // Ineligible items are dropped here, so they never add a freebie or strip text; they can still
    // be removed from the cart by the final sweep.
    for (SamplingItem samplingItem : samplingData.getItems()) {
      if (checkConditionsForBottomStrip(samplingItem)) {
        if (samplingMapSortedByMov.containsKey(samplingItem.getMin_cart_amount())) {
          samplingListForSameMov = samplingMapSortedByMov.get(samplingItem.getMin_cart_amount());
          samplingListForSameMov.add(samplingItem);
          samplingMapSortedByMov.put(samplingItem.getMin_cart_amount(), samplingListForSameMov);
        } else {
          samplingMapSortedByMov.put(samplingItem.getMin_cart_amount(),
              new ArrayList<>(Arrays.asList(samplingItem)));
        }
      }
    }

    return samplingMapSortedByMov;
  }


  /**
   * Steps through the MOV groups from lowest to highest. A group is handled when it is the first
   * one, or the cart value has reached the previous handled group's minimum, or while no non-zero
   * minimum has been handled yet. Example with minimums 199, 399 and 599 and a cart of 250: 199
   * adds its freebies, 399 shows a strip 149 away, and 599 is skipped.
   */
  private void setBottomFreebieSamplingStrip(Integer cartValue) {
    /*
     * Conditions whether freebie items will be added/Removed  automatically or a freebie bottom bar line will appear.
     * 1. Check all conditions for all items, filter all those sampling items that are eligible to add to cart in any way
     * 2. After filtering the sampling items, loop through lowest to highest MOV as cart value reaches in sub - ranges
     * 3. Add /Remove freebie products if at any point cartValue reach such that it is >= to the minimum MOV of particular range.
     */

    if (cartValue == null || samplingMap == null || samplingMap.size() <= 0 || samplingData == null ||
        samplingData.getItems() == null || samplingData.getItems().size() <= 0) {
      return;
    }
    // Clears the record of the last pass so the popup reflects only freebies added now, and hides
    // the strip until a group sets new text.
    appliedSamplingProductMap.clear();
    layoutFreebieStrip.setVisibility(View.GONE);
    SortedMap<Integer, List<SamplingItem>> samplingFilteredMap = setSamplingMapSortedByMov();
    // Holds the minimum of the last handled group; a minimum of 0 leaves it at 0, so the following
    // group is handled too.
    Integer previousMov = 0;
    for (Map.Entry<Integer, List<SamplingItem>> entry : samplingFilteredMap.entrySet()) {
      // The map keys are distinct and ascending, so the last condition holds only before a
      // positive minimum has been handled.
      if (previousMov == 0 || cartValue >= previousMov || previousMov >= entry.getKey()) {
        addRemoveSamplingItems(cartValue, samplingFilteredMap.get(entry.getKey()), entry.getKey());
        previousMov = entry.getKey();
      }
    }

    //To remove all those freebie products after removing/decreasing quantity from cart, so we deactivate it again
    for (SamplingItem samplingItem : samplingData.getItems()) {
      // Final sweep over every item, eligible or not: any freebie whose minimum is above the cart
      // value is taken out of the cart.
      if (cartValue < samplingItem.getMin_cart_amount()) {
        //Find if items exist in cart which needs to be removed due to belowMOV
        SProduct cart_has_item = lookupByProductId(samplingItem.getProduct_id());
        if (cart_has_item != null) {
          onRemoveSampling(cart_has_item, samplingItem);
        }
      }
    }

    // Show the congratulations popup if any freebie product was added
    setupDataForSamplingPopup();
  }

  /**
   * Returns the last visible fragment in the manager, scanning from the end, or null when none is
   * visible.
   */
  private Fragment getCurrentFragment() {
    FragmentManager fragmentManager = getSupportFragmentManager();

    List<Fragment> fragments = fragmentManager.getFragments();
    for (int i = fragments.size() - 1; i >= 0; i--) {
      Fragment buf = fragments.get(i);
      if (buf != null && buf.isVisible()) {
        return buf;
      }
    }
    return null;
  }

  /**
   * Builds the menu screen for the loaded outlet. It shows the menu skeleton, adds a menu fragment
   * for the requested category and product, and collects filter tags. It also moves sold-out
   * products to the end of each category and creates the menu list adapter once. It returns early
   * while the outlet is null.
   */
  public void setupMenuData() {

    if (outlet == null) {
      return;
    }

    // The skeleton covers the container until inflateFragmentContainer hides it after committing.
    showSkeletonScreen(R.layout.skeleton_category_navigator, findViewById(R.id.relative_container));

    inflateFragmentContainer(new MenuFragment(outlet, args.getInt(CATEGORY_ID, -1), args.getInt(PRODUCT_ID,
        -1)));
    // Tag collection may trigger a back press on failure, after the menu fragment has been added.
    setFilterTagsList();
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    if (outlet.getCategories() != null) {
      // The sort is stable, so products keep their relative order within the in-stock and sold-out
      // groups.
      for (SCategory category : outlet.getCategories()) {
        if (category.getProducts() != null) {
          Collections.sort(category.getProducts(),
              ((o1, o2) -> Boolean.compare(o1.isSold_out(), o2.isSold_out())));
        }
      }
      // The adapter and layout manager are set only once; later calls only scroll to the current
      // selection.
      if (menuListAdapter == null) {
        menuListAdapter = new MenuListAdapter(this);
        menuList.setLayoutManager(layoutManager);
        menuList.setItemAnimator(null);
        menuList.setAdapter(menuListAdapter);
      }
      menuList.scrollToPosition(menuListAdapter.getSelectedId());
    }
    relative_progress.setVisibility(View.GONE);
  }

  /**
   * Stores the arguments, then builds the menu once an outlet is present. For super saver it first
   * replaces the outlet and meta with locally stored data, parsed with offers and banners applied,
   * and builds the menu on the UI thread.
   */
  public void initializeCategoryData(Bundle data) {
    args = data;
    if (outlet == null) {
      return;
    }
    if (isForSuperSaver) {
      catalogViewModel.getLocalOutletData(String.valueOf(brandId), new LocalDataSource.GetOutletDataCallback() {
        @Override
        public void onOutletDataLoaded(String outlet, String meta) {
          try {
            Gson gson = new Gson();
            final Outlet superSaverOutlet = ParseOutletData.getOutletFromOutletV2(gson.fromJson(outlet, Outlet.class),
                Util.getDeviceDPI(CategoryNavigatorActivity.this), false);
            CategoryNavigatorActivity.this.outlet = ParseOutletData.parseData(superSaverOutlet);
            CategoryNavigatorActivity.this.metaData = gson.fromJson(meta, Meta.class);
            CategoryNavigatorActivity.this.outlet.setMeta(CategoryNavigatorActivity.this.metaData);
            ParseOutletData.setOfferDetails(CategoryNavigatorActivity.this.outlet,
                offerDetailsViewModel.getCachedOfferDetails());
            // Inside this callback the outlet name is the raw JSON string parameter; the field is
            // reached only through the activity reference.
            JSONObject jsonObject = new JSONObject(outlet);
            ParseOutletData.handleBannersResponse(jsonObject, CategoryNavigatorActivity.this.outlet,
                superSaverOutlet.getBanner_actions(), Util.getDeviceDPI(CategoryNavigatorActivity.this), false);
            // The menu touches views and fragments, so it is built on the UI thread.
            runOnUiThread(() -> {
              CategoryNavigatorActivity.this.setupMenuData();
            });
          } catch (JSONException exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
          }
          relative_progress.setVisibility(View.GONE);
        }

        @Override
        public void onDataNotAvailable() {

        }
      });
    } else {
      setupMenuData();
      relative_progress.setVisibility(View.GONE);
    }
  }

  /**
   * Loads the saved outlet off the main thread and then continues startup with the same args
   * bundle.
   */
  private class GetOutletDetails extends AsyncTask<Bundle, Void, Bundle> {
    @Override
    protected Bundle doInBackground(Bundle... bundles) {
      // The field is assigned from the background thread; onPostExecute reads it afterwards.
      outlet = Util.getSavedOutlet(CategoryNavigatorActivity.this); // load the cached outlet
      return bundles[0];
    }

    @Override
    protected void onPostExecute(Bundle bundle) {
      super.onPostExecute(bundle);
      // Marks the outlet open from the cached copy; a cached outlet that is closed leaves the flag
      // false.
      if (outlet != null && outlet.isOpen()) {
        isOutletOpen = true;
      }
      if (outlet != null) {
        setSamplingData(outlet);
        runOnUiThread(() -> setBottomFreebieSamplingStrip(cartViewModel.getNetCartValue(samplingData)));
      }
      // Other brands fetch the remote outlet and show the category screen; the primary brand goes
      // straight to the menu built from the cached outlet.
      if (!isForPrimaryBrand) {
        catalogViewModel.getRemoteOutletData(String.valueOf(brandId), new LocalDataSource.GetOutletDataCallback() {
          @Override
          public void onOutletDataLoaded(String outlet, String meta) {
            Gson gson = new Gson();
            CategoryNavigatorActivity.this.outlet = gson.fromJson(outlet, SOutlet.class);
            CategoryNavigatorActivity.this.metaData = gson.fromJson(meta, Meta.class);
            CategoryNavigatorActivity.this.outlet.setMeta(CategoryNavigatorActivity.this.metaData);
            ParseOutletData.setOfferDetails(CategoryNavigatorActivity.this.outlet,
                offerDetailsViewModel.getCachedOfferDetails());
            Membership membership = CategoryNavigatorActivity.this.outlet.getMembership();
            // With no layouts set, both become empty strings, and an unlabelled membership stops
            // the callback: no fragment is added and no cart observers are attached.
            if (membership.getCategory_layout() == null && membership.getProduct_card_layout() == null) {
              membership.setCategory_layout("");
              membership.setProduct_card_layout("");
              if (membership.getLabel() == null) {
                return;
              }
            }

            CategoryNavigatorActivity.this.categoryLayout = membership.getCategory_layout();
            CategoryNavigatorActivity.this.productCardLayout = membership.getProduct_card_layout();
            // Fragment work and cart observers run on the UI thread. An existing category screen
            // is only refreshed; otherwise a new one is added.
            runOnUiThread(() -> {
              boolean categoryFragment = false;
              // Each category fragment found refreshes the cart strip, hides the freebie strip and
              // receives the new outlet.
              for (Fragment navigationFragment : getSupportFragmentManager().getFragments()) {
                if (navigationFragment != null &&
                    navigationFragment instanceof CategoryFragment) {
                  updateValuesInContinueCart();
                  layoutFreebieStrip.setVisibility(View.GONE);
                  mainActivityViewModel.updateOutletForCategory(CategoryNavigatorActivity.this.outlet);
                  categoryFragment = true;
                }
              }
              if (!categoryFragment) {
                updateValuesInContinueCart();
                mainActivityViewModel.updateOutletForCategory(CategoryNavigatorActivity.this.outlet);
                mainActivityViewModel.outletMetaDataForCategoryPage = metaData;
                inflateFragmentContainer(new CategoryFragment());
              }

              // Observers are attached only now, after the outlet is set, so the gross-total
              // observer does not run its strip logic too early.
              attachCartObservers();
            });
          }

          @Override
          public void onDataNotAvailable() {

          }
        });
      } else {
        // Observers come first so that strip updates triggered while the menu is built see an
        // attached cart state.
        attachCartObservers();
        initializeCategoryData(bundle);
      }
    }
  }

  /**
   * Sends a checkout-initiated event with one bundle per cart product. The brand starts as "19"
   * and is replaced by the brand derived from the cart products' brand ids when the cart list is
   * known. Failures are recorded instead of blocking navigation to the cart.
   */
  private void pushAnalyticsData() {
    try {
      String brandID = String.valueOf(19);
      List<SProduct> cartList = cartViewModel.getCartItemsLiveData().getValue();
      ArrayList<Integer> membershipIds = new ArrayList<>();
      ArrayList<Bundle> itemCartList = new ArrayList<>();
      if (cartList != null) {
        for (SProduct sProduct : cartList) {
          Bundle item = new Bundle();
          item.putString(FirebaseAnalytics.Param.ITEM_NAME, sProduct.getLabel());
          item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, sProduct.getC_id() + "");
          item.putString(FirebaseAnalytics.Param.ACHIEVEMENT_ID, sProduct.getComparableIds());
          item.putString(FirebaseAnalytics.Param.ITEM_ID, sProduct.getId() + "");
          item.putString(FirebaseAnalytics.Param.QUANTITY, sProduct.getQuantity() + "");
          // Uses the brand value held before the loop's end, so a product of brand 7 is reported
          // as "19 | 7".
          item.putString(FirebaseAnalytics.Param.ITEM_BRAND,
              brandID + " | " + sProduct.getBrand_id());
          itemCartList.add(item);
          membershipIds.add(sProduct.getBrand_id());
        }
        // Runs only after the loop, so the per-item brand strings above keep the starting value.
        brandID = Events.getEventBrand(membershipIds);
      }
      Integer cartItemCount = cartViewModel.getCartItemCount().getValue();
      Integer cartPrice = cartViewModel.getCartPrice().getValue();
      FirebaseAnalyticsEvents.eventInitiateCartCheckout(firebaseAnalytics,
          cartItemCount == null ? 0 : cartItemCount,
          cartPrice == null ? 0 : cartPrice,
          itemCartList,
          getString(R.string.title_cart_screen),
          brandID);

    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  @Override
  public void onOutletStatusRefresh() {

  }

  /**
   * True when the cart count is known to be zero. Otherwise true when the outlet is not marked
   * open, which also sets the override flag; false only for an open outlet with items or an
   * unknown count.
   */
  public boolean handleOutletOrCartStrip() {
    if (cartViewModel.getCartItemCount().getValue() != null
        && cartViewModel.getCartItemCount().getValue() == 0) {
      return true;
    } else {
      // Example: a count of 2 with the outlet not open returns true and sets the override flag;
      // with the outlet open it returns false.
      if (!isOutletOpen) {
        shouldOverrideCartStrip = true;
        return true;
      }
    }
    return false;
  }
}
