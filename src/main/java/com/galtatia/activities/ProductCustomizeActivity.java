/*
 * Shows one product for customisation in a bottom sheet and adds the configured item to the cart.
 * onCreate reads the SProduct from the intent and either resets it to its defaults or keeps its
 * current selection when opened from the cart, then builds the views and calls setData, which
 * turns the product's sizes and customization types into CustomisationGroup lists shown by
 * CustomisationAdapter. Adapter callbacks (handleTouchEvent, handleTouchEventForCheckbox,
 * handleCustomisationSizeChange, increment, decrement) change the shared product and changeList,
 * then rebuild cust_prizelist and the price text. handleCart checks the min/max rules and writes
 * the product through CartViewModel; the cart LiveData observer then sets a result or sends
 * broadcasts and closes the screen.
 */
package com.galtatia.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fr.settings.AppSettings;
import com.fr.settings.SharedPrefs;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galtatia.R;
import com.galtatia.adapters.CustomisationAdapter;
import com.galtatia.analytics.Events;
import com.galtatia.analytics.FacebookAnalytics;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.cart.CartViewModel;
import com.galtatia.chatbot.ChatBubbleFragment;
import com.galtatia.models.Customisation.CustomisationData;
import com.galtatia.models.Customisation.CustomisationGroup;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.outlet.SubscriptionPrices;
import com.galtatia.models.outletStructured.SCategory;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductCustomization;
import com.galtatia.models.outletStructured.SProductCustomizationType;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.util.Constants;
import com.galtatia.util.FrescoClient;
import com.galtatia.util.LogUtils;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;
import com.galtatia.util.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class ProductCustomizeActivity extends Hilt_ProductCustomizeActivity implements View.OnClickListener,
        CustomisationAdapter.CustomisationActionsHandler {
    private static final String TAG = LogUtils.makeLogTag(ProductCustomizeActivity.class.getSimpleName());
    public static final String PRODUCT = "product";
    /**
     * Passed as the "previous screen" value to every click analytics call made from this activity.
     */
    public String previousScreen = Constants.PREVIOUS_SCREEN;
    private String currentScreen = "Product Customization Screen";
    /**
     * Stays -1 until setPriceText first runs, which setData triggers through changePrice before
     * the value is put into the adapter's productInfo map.
     */
    private int productPrice = -1;
    private Customer customer;
    private ConstraintLayout bottomSheet;
    private ConstraintLayout collapsingHeader;
    private ImageView vegNonVegMark;
    private SimpleDraweeView productImage;
    private TextView productLabel;
    private TextView totalPrice;
    private ImageView backButton;
    private SOutlet outlet;
    /**
     * Comparable ids of the cart line being edited when opened from the cart, otherwise "".
     * handleCart compares it with the freshly computed ids to decide whether to merge with another
     * line, and deletes the old line by this key.
     */
    private String oldComparableIds;
    private AppEventsLogger appEventsLogger;
    // Customisation Views Start
    private RecyclerView customisations;
    private FrameLayout incrementButton;
    private FrameLayout decrementButton;
    private TextView textProductCount;
    private Button buttonAddToCart;
    //Customisation Views End
    private SProduct product;
    /**
     * Latest customization-id to checked map handed over by the adapter. It is kept in this field,
     * so calculatePrice applies it again on every later changePrice, not just on the touch that
     * delivered it.
     */
    private HashMap<Integer,Boolean> changeList;
    /**
     * Set only by onBackClick, so onPause can tell leaving through back navigation apart from the
     * screen being left in any other way.
     */
    private boolean isNavigationUsed = false;
    /**
     * True when at least one size has customization types; setData sets it, and the size-selection
     * paths use it to decide whether to draw customization groups.
     */
    private boolean isProductCustomization = false;
    private boolean isFromCart = false;
    private boolean isFromMain= false;
    /**
     * Price parts of the current configuration, one per entry: the selected size's price followed
     * by the price of each selected customization. setPriceText sums them.
     */
    private final ArrayList<Integer> cust_prizelist = new ArrayList<>();
    /**
     * Shared with CustomisationAdapter, which receives this same list in setData, so clearing and
     * refilling it here changes what the adapter shows once it is notified.
     */
    private final ArrayList<CustomisationGroup> customisationGroupList= new ArrayList<>();
    private CustomisationAdapter adapter;
    /**
     * Read from SharedPrefs in onCreate; 0 means no pass. Any positive value makes the price code
     * look for a SubscriptionPrices entry whose product id equals it.
     */
    private int passId = 0;
    private boolean isUserLogin;
    private CartViewModel cartViewModel;

    /**
     * Routes system back presses through onBackClick so back navigation also marks
     * isNavigationUsed.
     */
    private OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            onBackClick();
        }
    };

    /**
     * Builds the screen from the intent's SProduct. Views must exist before defaultConfigurations,
     * because that call runs setData, which fills views and reads the product.
     */
    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_customize);
        Window window = getWindow();
        // Lets the layout draw under a transparent status bar; the product image at the top of the
        // sheet therefore reaches the top edge of the screen.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Pads left, right and bottom by the system bar insets but keeps the existing top padding,
        // so content stays under the status bar while clearing the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, v.getPaddingTop(), systemBars.right, systemBars.bottom);
            return insets;
        });

        product = (SProduct) getIntent().getParcelableExtra(PRODUCT);
        passId = SharedPrefs.getPassId(this, "PREF_PASS_IN_CART_ID", 0);
        appEventsLogger = AppEventsLogger.newLogger(this);
        isUserLogin = SessionUtil.isUserLoggedIn(this);
        customer = Util.getCustomer(this);
        isFromCart = false;
        // When the extra is present its value is used; the default of true is never read because
        // hasExtra has already been checked.
        if(getIntent().hasExtra("isFromCart"))
        {
            isFromCart = getIntent().getBooleanExtra("isFromCart",true);
        }
        isFromMain = false;
        if(getIntent().hasExtra("isFromMain"))
        {
            isFromMain = getIntent().getBooleanExtra("isFromMain",false);
        }
        // A fresh open clears the product to its default selection. An open from the cart keeps
        // the stored selection, records its comparable ids for later replacement, and pre-fills
        // cust_prizelist.
        if (!isFromCart) {
            // set Default configuration
            resetProduct();
            oldComparableIds = "";
        } else {
            oldComparableIds = product.getComparableIds();
            calculatePrice();
        }
        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
        initializeViews();
        defaultConfigurations();
        setEventForViews();
        // Registered last, after the adapter exists, because the observer may close the screen
        // once the cart reports a change.
        attachCartObservers();
        // Clears the redirect-home flag in OutletUtils each time this screen is created.
        OutletUtils.setShouldRedirectHome(false);
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    /**
     * Closes the screen after an update made here. It acts only when the view model's changed-item
     * index is 1, the value handleCart passes to updateProduct. Callers opened from the cart or
     * from an "Upsell" screen name get RESULT_OK; other callers are told through two local
     * broadcasts to refresh.
     */
    private void attachCartObservers() {
        cartViewModel.getCartItemsLiveData().observe(this, new Observer<List<SProduct>>() {
            @Override
            public void onChanged(List<SProduct> products) {
                if (cartViewModel.getChangedItemIndex() == 1) {
                    if (isFromCart || (getIntent().getExtras() != null && getIntent().getExtras().getString("screenName", "").equalsIgnoreCase("Upsell"))) {
                        setResult(RESULT_OK);
                    } else {
                        LocalBroadcastManager.getInstance(ProductCustomizeActivity.this).sendBroadcast(new Intent("action_refresh_adapter"));
                        LocalBroadcastManager.getInstance(ProductCustomizeActivity.this).sendBroadcast(new Intent("ACTION_NOTIFY_CART"));
                    }
                    // Resets the index to -1 so later emissions of the same LiveData, such as on a
                    // configuration change, don't close the screen again.
                    cartViewModel.setChangedItemIndex(-1);
                    onBackClick();
                }
            }
        });
    }

    /**
     * Shows a chat bubble fragment in the R.id.chat_bubble container if the layout has one. The
     * tag joins customer id, message and count with "$" separators, e.g. "$42$hi$3$".
     * commitAllowingStateLoss lets the replace go through even after the activity state has been
     * saved.
     */
    @Override
    public void showChatBubble(String message, int customerMessageCount, String chatId, String comingChatMessageId) {
        super.showChatBubble(message, customerMessageCount, chatId, comingChatMessageId);
        String tag = "$"+customer.getCustomer_id()+"$"+message+"$"+customerMessageCount+"$";
        View layout = findViewById(R.id.chat_bubble);
        if(layout!=null) {
            ChatBubbleFragment fragment = ChatBubbleFragment.newInstance(message,customerMessageCount,chatId, comingChatMessageId, tag, currentScreen);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.chat_bubble, fragment, ChatBubbleFragment.TAG).commitAllowingStateLoss();
        }
    }

    @Override
    public void dismissChatBubble() {
        super.dismissChatBubble();
        dismissChatBubbleFragment();
    }

    /**
     * Removes the bubble fragment found by its tag; nothing happens if none is attached.
     */
    private void dismissChatBubbleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(ChatBubbleFragment.TAG);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commit();
        }
    }

    /**
     * Reads the current cart snapshot from LiveData; an empty or not yet loaded cart gives 0.
     * Example: cart lines of this product with quantities 2 and 1, editing the quantity-1 line
     * from the cart, returns 2.
     */
    private int getCountOfProductInCart(){
        List<SProduct> items = cartViewModel.getCartItemsLiveData().getValue();
        int count = 0;
        if(items != null){
            for (SProduct item:items){
                // Sums every cart line with this product id, except the line being edited.
                if(item.getId() == product.getId()){
                    if (isFromCart && oldComparableIds != null && oldComparableIds.equals(item.getComparableIds())) {
                        continue;
                    }
                    count += item.getQuantity();
                }
            }
        }
        return count;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the screen view each time the activity resumes, including on return from other
        // screens.
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_customize));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving by any route other than onBackClick (such as the app going to the background)
        // asks the home screen to refresh.
        if (!isNavigationUsed) {
            OutletUtils.setShouldRefreshHome(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Temporarily disables the callback so the dispatcher falls through to the default back
     * behaviour, which finishes the activity. It is re-enabled afterwards so that later system
     * back presses come here again.
     */
    private void onBackClick() {
        isNavigationUsed = true;
        onBackPressedCallback.setEnabled(false);
        getOnBackPressedDispatcher().onBackPressed();
        onBackPressedCallback.setEnabled(true);
    }

    /**
     * initialises all views with xml views
     */
    @Override
    public void initializeViews() {
        // Uses Util.genericView to look up each view by id; every later method expects these
        // fields to be filled.
        super.initializeViews();
        bottomSheet = Util.genericView(this, R.id.customisation_bottom_sheet);
        collapsingHeader = Util.genericView(this, R.id.collapsing_header);
        vegNonVegMark = Util.genericView(this, R.id.veg_mark_header);
        productImage = Util.genericView(this, R.id.product_image);
        productLabel = Util.genericView(this, R.id.item_name_header);
        totalPrice = Util.genericView(this, R.id.item_price_header);
        customisations = Util.genericView(this, R.id.customisations);
        incrementButton = Util.genericView(this,R.id.button_increment);
        decrementButton = Util.genericView(this, R.id.button_decrement);
        textProductCount = Util.genericView(this, R.id.text_nos);
        textProductCount.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        buttonAddToCart = Util.genericView(this,R.id.button_add_to_cart);
        backButton = Util.genericView(this, R.id.image_back);
    }

    /**
     * Set default configurations of views.
     */
    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        // The collapsing header starts hidden; the scroll listener set in setData shows it once
        // the list scrolls past its first item.
        collapsingHeader.setVisibility(View.GONE);
        BottomSheetBehavior<ConstraintLayout> sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        sheetBehavior.setHideable(false);
        // The peek height leaves the product image visible above the sheet. Example: full height
        // 2000 px, status bar 60 px, 24 dp = 72 px and an image height of 500 px give 2000 + 60 +
        // 72 − 500 = 1632 px. The ratio comes from the image URL through getHeightWidthRatio.
        int topMargin = (int) (ViewUtils.getFullScreenHeight(this) + ViewUtils.getStatusBarHeight(this) + Util.dp2px(this, 24)
                - ViewUtils.getHeightWithAspectRatio(this, getHeightWidthRatio(product.getImage())));
        sheetBehavior.setPeekHeight(topMargin);
        // The expanded sheet is 64 dp shorter than the full screen height.
        bottomSheet.getLayoutParams().height = ViewUtils.getFullScreenHeight(this) - Util.dp2px(this, 64);
        // Must run after the sheet setup above; it fills the views, builds the customization
        // groups and creates the adapter.
        setData();
    }

    /**
     * Set All Event Listeners of View.OnClickListener
     */
    @Override
    public void setEventForViews() {
        // Registers this activity as the click listener; onClick tells the four buttons apart by
        // view id.
        super.setEventForViews();
        incrementButton.setOnClickListener(this);
        decrementButton.setOnClickListener(this);
        buttonAddToCart.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }



    /**
     * Called by the adapter for radio and other non-checkbox changes; the map is stored and
     * applied to the product by calculatePrice, with no min/max check.
     */
    @Override
    public void handleTouchEvent(HashMap<Integer,Boolean> changeList) {
        this.changeList=changeList;
        changePrice();
    }

    /**
     * Marks the chosen size as selected and clears every other size. Then the first group in
     * customisationGroupList has its options marked by id, the list is emptied, the chosen size's
     * customization groups are drawn if any exist, and that first group is appended after them.
     * Nothing happens if no size has the given id.
     */
    @Override
    public void handleCustomisationSizeChange(int sizeId) {
        SProductSize selectedProductSize = null;
        for(SProductSize size : product.getProductSizes()){
            if(size.getId() == sizeId){
                size.setIsSelected(true);
                selectedProductSize = size;
            }
            else size.setIsSelected(false);
        }
        if(selectedProductSize != null){
            CustomisationGroup customisationGroup = customisationGroupList.get(0);
            for(CustomisationData data : customisationGroup.getDataList()){
                if(data.getId() == sizeId) data.setSelected(true);
                else data.setSelected(false);
            }
            customisationGroupList.clear();
            if (isProductCustomization) {
                drawProductCustomization(selectedProductSize);
            }
            customisationGroupList.add(customisationGroup);
            //Refreshing the list
            adapter.setCustomisationGroupList(customisationGroupList);
            adapter.notifyDataSetChanged();
            // Recomputes the price for the newly selected size and its current customizations.
            changePrice();
        }
    }

    /**
     * Handles all click events.
     */
    @Override
    public void onClick(View view) {
        // Increment and decrement pass the target quantity to the methods that enforce limits,
        // then show the resulting product quantity, which stays unchanged if the request was
        // refused.
        switch (view.getId()) {
            case R.id.button_add_to_cart:
                customClickAnalytics(view);
                handleCart();
                break;
            case R.id.button_decrement:
                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, currentScreen,
                        getString(R.string.decrement_button), "", -1, new WeakReference<>(view.getContext()));
                decrement(product.getQuantity()-1);
                textProductCount.setText(product.getQuantity()+"");
                break;
            case R.id.button_increment:
                Util.customClickEventsAnalytics(firebaseAnalytics,Constants.BUTTON_CLICK_EVENT,previousScreen,currentScreen,
                        getString(R.string.increment_button),"",-1,new WeakReference<>(view.getContext()));
                increment(product.getQuantity()+1);
                textProductCount.setText(product.getQuantity()+"");
                break;
            case R.id.image_back:
                customClickAnalytics(view);
                onBackClick();
                break;
            default:
                break;
        }
    }

    /**
     * Reset all variations and customizations of product
     */
    private void resetProduct() {
        // Clears the comparable ids, marks every size with extras "true" (read later as permission
        // to auto-select the default size), deselects all sizes, and selects each customization
        // that is default and not sold out.
        product.setComparableIds("");
        for (SProductSize productSize : product.getProductSizes()) {
            productSize.setExtras("true");
            productSize.setIsSelected(false);
            for (SProductCustomizationType productCustomizationType : productSize.getProductCustomizationTypes()) {
                // A type with min = max = 1 behaves as a radio group and needs exactly one choice.
                boolean isOnlyRadioAllowed = productCustomizationType.getMax() == 1 && productCustomizationType.getMin() == 1;
                boolean isRadioSet = false;
                for (SProductCustomization productCustomization : productCustomizationType.getProductCustomizations()) {
                    isRadioSet = isRadioSet || (productCustomization.isDflt() && !productCustomization.isSold_out());
                    productCustomization.setIsSelected(productCustomization.isDflt() && !productCustomization.isSold_out());
                }
                // If a radio type has no usable default, the first option that is not sold out is
                // selected. Example: options A (default, sold out), B and C; A stays unselected
                // and B is selected. If all are sold out, none is selected.
                if (isOnlyRadioAllowed && !isRadioSet) {
                    for (SProductCustomization productCustomization : productCustomizationType.getProductCustomizations()) {
                        if(!productCustomization.isSold_out()){
                            productCustomization.setIsSelected(true);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends price parts for the first selected size only (the loop breaks after it); nothing is
     * added if no size is selected. changePrice clears the list first, while onCreate's cart path
     * calls this on an empty list.
     */
    private void calculatePrice() {
        for (SProductSize productSize : product.getProductSizes()) {
            if (!productSize.isSelected())
                continue;

            // With an active pass (passId > 0) on a size that is not s_item, the subscription
            // price whose product id equals passId is used, cast to int. With no match or no
            // subscription prices the normal size price is used.
            if (!productSize.isS_item() && passId > 0) {
                boolean isSetCustomPrize = false;
                if (productSize.getPrices() != null && productSize.getPrices().getSubscription_prices() != null && productSize.getPrices().getSubscription_prices().size() > 0) {
                    for (SubscriptionPrices subscriptionPrice : productSize.getPrices().getSubscription_prices()) {
                        if (subscriptionPrice.getProduct_id() == passId) {
                            isSetCustomPrize = true;
                            double price = subscriptionPrice.getPrice();
                            cust_prizelist.add((int) price);
                            break;
                        }
                    }
                    if (!isSetCustomPrize) {
                        cust_prizelist.add(productSize.getPrice());
                    }
                } else
                    cust_prizelist.add(productSize.getPrice());

            } else
                cust_prizelist.add(productSize.getPrice());

            for (SProductCustomizationType productCustomizationType : productSize.getProductCustomizationTypes()) {
                for (SProductCustomization productCustomization : productCustomizationType.getProductCustomizations()) {
                    // A customization counts if it is already selected or the current changeList
                    // mentions it. A changeList entry overrides the stored flag: true selects it,
                    // false deselects it and skips its price.
                    if (productCustomization.isSelected() || (changeList != null && changeList.containsKey(productCustomization.getId()))) {
                        if (changeList != null && changeList.containsKey(productCustomization.getId())) {
                            Boolean check = changeList.get(productCustomization.getId());
                            if (check != null && check) {
                                productCustomization.setIsSelected(true);
                            } else {
                                productCustomization.setIsSelected(false);
                                continue;
                            }
                        }
                        // The pass lookup for customizations has no s_item condition: any positive
                        // passId tries the subscription prices first, otherwise the
                        // customization's own price is used.
                        if (passId > 0) {
                            boolean isSetCustomPriceForSelectedCustomization = false;
                            if (productCustomization.getPrices() != null && productCustomization.getPrices().getSubscription_prices() != null && productCustomization.getPrices().getSubscription_prices().size() > 0) {
                                for (SubscriptionPrices selectedCustomizationSubscriptionPrice : productCustomization.getPrices().getSubscription_prices()) {
                                    if (selectedCustomizationSubscriptionPrice.getProduct_id() == passId) {
                                        isSetCustomPriceForSelectedCustomization = true;
                                        double customizationSubscriptionPrice = selectedCustomizationSubscriptionPrice.getPrice();
                                        cust_prizelist.add((int) customizationSubscriptionPrice);
                                        break;
                                    }
                                }
                            }
                            if (!isSetCustomPriceForSelectedCustomization) {
                                cust_prizelist.add(productCustomization.getPrice());
                            }
                        } else
                            cust_prizelist.add(productCustomization.getPrice());
                    }
                }
            }
            break;
        }
    }

    /**
     * Fills the header, builds the groups and creates the adapter. It expects the product to have
     * at least one size, because the single-size branch reads index 0.
     */
    private void setData() {
        productImage.getLayoutParams().height = Util.getImageLayoutHeight(getHeightWidthRatio(product.getImage()), 230);
        // The saved outlet loads on a background thread and is read later only by
        // pushDataToGoogle, which falls back to the category id while outlet is still null.
        new Thread(() -> outlet = Util.getSavedOutlet(ProductCustomizeActivity.this)).start();
        // Only a URL containing "http" is passed to Fresco; any other value leaves the image view
        // empty.
        if (product.getImage().contains("http")) {
            FrescoClient.loadImageIntoDraweeView(productImage, product.getImage(), null);
        }
        productLabel.setText(product.getLabel());
        if (product.isVeg()) {
            vegNonVegMark.setImageResource(R.drawable.ic_veg1);
        } else {
            vegNonVegMark.setImageResource(R.drawable.ic_nonveg1);
        }
        boolean diffSize = false;
        for (int i = 0; i < product.getProductSizes().size(); i++) {
            if (product.getProductSizes().get(i).getProductCustomizationTypes().size() != 0) {
                isProductCustomization = true;
            }
        }

        // Several sizes produce a size-selection group (and draw the selected size's
        // customizations); a single size shows only its customization groups.
        if (product.getProductSizes().size() > 1) {
            drawProductSizeCustomization();
            diffSize = true;
        } else {
            drawProductCustomization(product.getProductSizes().get(0));
        }
        // Runs before quantity is forced to 1 below. setPriceText skips the multiplication for
        // quantity 0, so the first price shown is one unit's price either way.
        changePrice();
        // Runs after changePrice, so deselections made here only affect the price from the next
        // changePrice call on.
        handleSoldOutCustomisations();
        // Product details passed to the adapter; "price" holds the total computed by changePrice
        // just above.
        HashMap<String, String> productInfo = new HashMap<>();
        productInfo.put("name", product.getLabel());
        productInfo.put("quantity", String.valueOf(product.getQuantity()));
        productInfo.put("description", product.getDesc());
        productInfo.put("price", String.valueOf(productPrice));
        if (product.getSubcategory() != null && !product.getSubcategory().isEmpty())
            productInfo.put("category", product.getSubcategory().toUpperCase());
        if (product.isVeg()) {
            productInfo.put("veg", "true");
        } else {
            productInfo.put("veg", "false");
        }
        adapter = new CustomisationAdapter(customisationGroupList,diffSize,productInfo,new WeakReference<>(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        customisations.setLayoutManager(layoutManager);
        customisations.setAdapter(adapter);
        customisations.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int itemPosition = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager()))
                        .findFirstVisibleItemPosition();
                // The compact header appears once the first visible row is past position 0 and
                // hides again when the list returns to the top.
                if (itemPosition > 0) {
                    collapsingHeader.setVisibility(View.VISIBLE);
                } else {
                    collapsingHeader.setVisibility(View.GONE);
                }
            }
        });
        // A new product arrives with quantity 0; it is raised to 1 so the counter and any later
        // add start from one item.
        if (product.getQuantity() == 0) product.setQuantity(1);
        textProductCount.setText(product.getQuantity()+"");
    }

    /**
     * Goes through every size and customization type, checking for nulls at every level. A
     * sold-out option of a type that is not intrinsic is deselected; an intrinsic type is not
     * changed here, only reported.
     */
    private void handleSoldOutCustomisations() {
        if (product != null && product.getProductSizes() != null) {
            for (SProductSize size : product.getProductSizes()) {
                if (size != null && size.getProductCustomizationTypes() != null) {
                    for (SProductCustomizationType productCustomizationType : size.getProductCustomizationTypes()) {
                        if (productCustomizationType != null && productCustomizationType.getProductCustomizations() != null) {
                            boolean isCustomization = false;
                            for (SProductCustomization productCustomization : productCustomizationType.getProductCustomizations()) {
                                if (productCustomization != null) {
                                    // An intrinsic type is reported when any of its customizations is sold out
                                    if (productCustomizationType.isIntrinsic()) {
                                        if (productCustomization.isSold_out()) {
                                            isCustomization = true;
                                        }
                                    } else if (productCustomization.isSold_out()) {
                                        productCustomization.setIsSelected(false);
                                    }
                                }
                            }
                            // One analytics event per intrinsic type that has a sold-out option,
                            // with the outlet id, type code and the customization list's toString.
                            if (isCustomization && productCustomizationType.isIntrinsic()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("OutletId", OutletUtils.getOutletId());
                                bundle.putString("CustomizationType", productCustomizationType.getCode());
                                bundle.putString("Customizations", productCustomizationType.getProductCustomizations().toString());
                                FirebaseAnalyticsEvents.genericEvent(new WeakReference<Context>(this), bundle, "intrinsic_customization_sold_out");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This method is used to update Price.
     */
    public void changePrice() {
        // Clearing first is required: calculatePrice only appends, so without it old parts would
        // be counted twice.
        cust_prizelist.clear();
        calculatePrice();
        setPriceText();
    }

    /**
     * get the updated Price according to the customization and set it in the Price text view.
     */
    private void setPriceText() {
        // Sums the parts and multiplies by quantity unless the quantity is 0. Example: size 200
        // plus customizations 30 and 20 at quantity 2 gives (200 + 30 + 20) × 2 = 500, shown as
        // "₹500  |  Add Items" and "₹500". Increment and decrement call this directly because
        // quantity does not change the parts.
        productPrice = 0;
        int productQuantity = product.getQuantity();
        for (Integer customizationPrice : cust_prizelist) {
            productPrice += customizationPrice;
        }
        if (productQuantity != 0) {
            productPrice *= productQuantity;
        }
        buttonAddToCart.setText(String.format(Locale.getDefault(),"₹%d  |  Add Items",productPrice));
        totalPrice.setText(String.format(Locale.getDefault(),"₹%d",productPrice));
    }

    /**
     * This method will create product size of a product
     * Group for size selection
     */
    private void drawProductSizeCustomization() {
        // Builds one radio group listing every size and decides which size starts selected.
        // Sold-out sizes are listed but never selected here.
        List<SProductSize> productSizes = product.getProductSizes();
        int productSizesCount = productSizes.size();
        CustomisationGroup mainCustomizationGroup = new CustomisationGroup();
        mainCustomizationGroup.setRadio(true);
        mainCustomizationGroup.setGroupLabel("Select a size");
        mainCustomizationGroup.setGroupDescription("");
        ArrayList<CustomisationData> options = new ArrayList<>();
        boolean isDefault = false;
        boolean isSelected = false;
        // isDefault becomes true if any size is flagged as default.
        for (int i =0;i<productSizesCount;i++) {
            if(!isDefault)
                isDefault = product.getProductSizes().get(i).isDflt();
        }
        // If the first default size found is sold out, the first size that is not sold out is also
        // flagged as default, so the default rule below can still pick a size. Example: sizes S
        // (default, sold out), M, L; M gets the default flag.
        for (int i =0;i<productSizesCount;i++) {
            if(product.getProductSizes().get(i).isDflt() && product.getProductSizes().get(i).isSold_out()){
                for(int j =0;j<productSizesCount;j++){
                    if(isDefault && !product.getProductSizes().get(j).isSold_out()){
                        productSizes.get(j).setDflt(true);
                        break;
                    }
                }
                break;
            }
        }

        for (int j =0;j<productSizesCount;j++) {
            SProductSize productSize = product.getProductSizes().get(j);
            CustomisationData data = new CustomisationData();
            String labelFormat = productSize.getLabel() == null ? "" : productSize.getLabel();
            data.setLabel(labelFormat);
            data.setTextServes(productSize.getServes());
            data.setId(productSize.getId());
            String price = "";
            String marked_price = "";
            // With an active pass on a size that is not s_item, the matching subscription price
            // becomes the shown price. The struck-through price is the prices' marked price if
            // non-zero, else the size's marked price if it is positive and differs from its price,
            // else its plain price.
            if(!productSize.isS_item() && passId>0 && productSize.getPrices() != null && productSize.getPrices().getSubscription_prices()!=null && productSize.getPrices().getSubscription_prices().size()>0) {
                for (SubscriptionPrices subscriptionPrice : productSize.getPrices().getSubscription_prices()) {
                    if (subscriptionPrice.getProduct_id() == passId) {
                        price = String.valueOf((int) subscriptionPrice.getPrice());
                        if (productSize.getPrices().getMarked_price() != 0)
                            marked_price = String.valueOf(productSize.getPrices().getMarked_price());
                        break;
                    }
                }
                if (marked_price.isEmpty()) {
                    if (productSize.getMarked_price() != productSize.getPrice() && productSize.getMarked_price() > 0)
                        marked_price = String.valueOf(productSize.getMarked_price());
                    else
                        marked_price = String.valueOf(productSize.getPrice());
                }

            }
            if(!price.isEmpty()) {
                data.setPrice(price);
                data.setMarkedPrice(getString(R.string.rupee)+marked_price);
            }
            else {
                data.setPrice(String.valueOf(productSize.getPrice()));
                if (productSize.getMarked_price() != productSize.getPrice() && productSize.getMarked_price() > 0)
                    data.setMarkedPrice(getString(R.string.rupee)+productSize.getMarked_price());
            }
            if(productSize.getImage().contains("http"))
                data.setImageUrl(productSize.getImage());
            data.setSoldOut(productSize.isSold_out());
            if(!productSize.isSold_out()) {
                // A fresh open picks, in order: a size already selected; a default size still
                // allowed by extras "true"; no size here if some default exists; otherwise the
                // first size that is not sold out. Each pick draws that size's customizations and
                // recomputes the price.
                if (!isFromCart) {
                    if (productSize.isSelected()) {
                        data.setSelected(true);
                        if (isProductCustomization) {
                            drawProductCustomization(productSize);
                        }
                        changePrice();
                    } else if(!productSize.isSold_out()) {
                        if(productSize.isDflt() && productSize.getExtras().equals("true")) {
                            data.setSelected(true);
                            productSize.setIsSelected(true);
                            if (isProductCustomization) {
                                drawProductCustomization(productSize);
                            }
                            changePrice();
                        } else if(isDefault) {
                            data.setSelected(false);
                        }
                        else {
                            if(isSelected) {
                                data.setSelected(false);
                            } else {
                                data.setSelected(true);
                                productSize.setIsSelected(true);
                                if (isProductCustomization) {
                                    drawProductCustomization(productSize);
                                }
                                changePrice();
                                isSelected = true;
                            }
                        }
                    }
                } else {
                    if (productSize.isSelected()) {
                        data.setSelected(true);
                        if (isProductCustomization) {
                            drawProductCustomization(productSize);
                        }
                        changePrice();
                    } else
                        data.setSelected(false);
                }
            }
            options.add(data);
        }
        mainCustomizationGroup.setDataList(options);
        // Appended after the loop, so in the list this group follows the customization groups
        // drawn inside the loop; drawProductCustomization clears the list each time, so only the
        // last drawn size's groups remain.
        customisationGroupList.add(mainCustomizationGroup);
    }

    /**
     * Rebuilds customisationGroupList from the given size's customization types and marks that
     * size selected. The display type is a scrolling image row when images are shown, otherwise
     * radio for min = max = 1 and checkboxes for anything else.
     */
    private void drawProductCustomization(SProductSize productSize) {
        List<SProductCustomizationType> primaryCustomisationsList = productSize.getProductCustomizationTypes();
        int primaryCustomisationListLength = primaryCustomisationsList.size();
        customisationGroupList.clear();
        productSize.setIsSelected(true);

        for (int i = 0; i < primaryCustomisationListLength; i++) {
            SProductCustomizationType productCustomizationType = primaryCustomisationsList.get(i);
            CustomisationGroup mainCustomizationGroup = new CustomisationGroup();
            mainCustomizationGroup.setGroupLabel(productCustomizationType.getLabel());
            mainCustomizationGroup.setGroupDescription(productCustomizationType.getDesc());

            boolean isImage = productCustomizationType.isShow_images();
            if (isImage) {
                mainCustomizationGroup.setScrollView(true);
            } else {
                if (productCustomizationType.getMax() == 1 && productCustomizationType.getMin() == 1) {
                    mainCustomizationGroup.setRadio(true);
                } else
                    mainCustomizationGroup.setCheckBox(true);
            }
            ArrayList<CustomisationData> options = new ArrayList<>();
            List<SProductCustomization> orderedCustomisationList = productCustomizationType.getProductCustomizations();
            for (int j = 0; j < orderedCustomisationList.size(); j++) {
                SProductCustomization productCustomization = orderedCustomisationList.get(j);
                // Sold-out options are left out of the displayed list, but they still count toward
                // the intrinsic check below.
                if (!productCustomization.isSold_out()) {
                    CustomisationData data = new CustomisationData();
                    data.setLabel(productCustomization.getLabel());
                    data.setId(productCustomization.getId());
                    data.setVeg(productCustomization.isVeg());
                    data.setDescription(productCustomization.getDesc());

                    String price = "";
                    String finalPrice = "";
                    String marked_price = "";
                    // Pass pricing for an option: matching subscription price as the shown price
                    // and a marked price found the same way as for sizes. Without it, a price is
                    // shown only when the option's price is above 0.
                    if (passId > 0 && productCustomization.getPrices() != null && productCustomization.getPrices().getSubscription_prices() != null && productCustomization.getPrices().getSubscription_prices().size() > 0) {
                        for (SubscriptionPrices subscriptionPrice : productCustomization.getPrices().getSubscription_prices()) {
                            if (subscriptionPrice.getProduct_id() == passId) {
                                price = String.valueOf((int) subscriptionPrice.getPrice());
                                if (productCustomization.getPrices().getMarked_price() != 0)
                                    marked_price = String.valueOf(productCustomization.getPrices().getMarked_price());
                                break;
                            }
                        }
                        if (marked_price.isEmpty()) {
                            if (productCustomization.getMarked_price() != productCustomization.getPrice() && productCustomization.getMarked_price() > 0)
                                marked_price = String.valueOf(productCustomization.getMarked_price());
                            else
                                marked_price = String.valueOf(productCustomization.getPrice());
                        }
                        finalPrice = marked_price;
                    }
                    if (!price.isEmpty()) {
                        marked_price = getString(R.string.rupee)+" "+finalPrice;
                        data.setPrice(price);
                        data.setMarkedPrice(marked_price);
                    } else {
                        if (productCustomization.getPrice() > 0) {
                            data.setPrice(String.valueOf(productCustomization.getPrice()));
                            if (productCustomization.getMarked_price() != productCustomization.getPrice() && productCustomization.getMarked_price() > 0)
                                data.setMarkedPrice(getString(R.string.rupee)+" "+productCustomization.getMarked_price());
                        }
                    }
                    if (productCustomization.getImage().contains("http"))
                        data.setImageUrl(productCustomization.getImage());

                    LogUtils.verbose(TAG, "CustomizeGrid.getView = CustomizationId - " + productCustomization.getId() + "Selected - " + productCustomization.isSelected() + " Default " + productCustomization.isDflt());
                    data.setSelected(productCustomization.isSelected());
                    options.add(data);
                }
            }
            mainCustomizationGroup.setDataList(options);
            // A type is forced on when it is intrinsic, or when min = max = the number of options.
            // Example: min 2, max 2 with two options; both are selected and the group is marked
            // intrinsic. All options are selected, sold-out ones included.
            if (productCustomizationType.isIntrinsic() || (productCustomizationType.getMin() == productCustomizationType.getMax() && productCustomizationType.getMax() == productCustomizationType.getProductCustomizations().size())) {
                for (SProductCustomization customization : productCustomizationType.getProductCustomizations()) {
                    customization.setIsSelected(true);
                }
                mainCustomizationGroup.setIntrinsic(true);
            } else {
                mainCustomizationGroup.setIntrinsic(false);
            }
            // A type whose options are all sold out has no displayed options and gets no group.
            boolean isAdded = mainCustomizationGroup.getDataList() != null && mainCustomizationGroup.getDataList().size() > 0;
            if (isAdded) {
                customisationGroupList.add(mainCustomizationGroup);
            }
        }
    }

    /**
     * Applies three limits before accepting the requested quantity; when one fails, a toast and an
     * analytics event follow and the quantity stays as it was. A setting that does not parse as an
     * int falls back to 5 for both limits.
     */
    @Override
    public void increment(int quantity) {
        int itemsLimit;
        int cartItemsLimit;
        try {
            itemsLimit = Integer.parseInt(AppSettings.getValue(this, "PREF_MAX_ITEM_QUANTITY",""));
            cartItemsLimit = Integer.parseInt(AppSettings.getValue(this, "PREF_MAX_ITEM_QUANTITY",""));
        } catch (NumberFormatException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            itemsLimit = 5;
            cartItemsLimit = 5;
        }
        // The per-product max is checked against this product's other cart lines plus the requested
        // quantity.
        if (product.getMax_qty() < getCountOfProductInCart() + quantity) {
            Toast.makeText(this, getString(R.string.max_qty_limit_reached_msg, product.getMax_qty()), Toast.LENGTH_SHORT).show();
            Events.itemMaxLimit(product.getLabel(), R.string.without_same_customization, R.string.customization_page);
            return;
        }
        // Limit on the quantity of this one configured line.
        if (itemsLimit < quantity) {
            Toast.makeText(this, getString(R.string.max_cart_item_limit_msg), Toast.LENGTH_SHORT).show();
            Events.itemMaxLimit(product.getLabel(), R.string.with_same_customization, R.string.customization_page);
            return;
        }
        // Counts quantities of cart lines whose comparable ids differ from this product's; lines
        // with null ids are skipped. Example: limit 5, other lines total 4, requested 2; 5 < 6, so
        // it is refused.
        int otherItemsCount = 0;
        List<SProduct> cartProducts = cartViewModel.getCartItemsLiveData().getValue();
        if (cartProducts != null) {
            for (SProduct p : cartProducts) {
                if (p.getComparableIds() == null || p.getComparableIds().equals(product.getComparableIds())) {
                    continue;
                }
                otherItemsCount += p.getQuantity();
            }
        }
        if (cartItemsLimit < otherItemsCount + quantity) {
            Toast.makeText(this, getString(R.string.max_cart_item_limit_msg), Toast.LENGTH_SHORT).show();
            Events.itemMaxLimit(product.getLabel(), R.string.outlet, R.string.customization_page);
            return;
        }
        // Only the text is refreshed; cust_prizelist holds per-unit parts, so a quantity change
        // needs no recalculation.
        product.setQuantity(quantity);
        setPriceText();
    }

    @Override
    public void decrement(int quantity) {
        // The quantity never goes below 1; a request for 0 is ignored.
        if (quantity >= 1) {
            product.setQuantity(quantity);
            setPriceText();
        }
    }

    /**
     * Checkbox changes go through the max check first; when it rejects, the price is not
     * recomputed and the adapter has already been told to revert that row.
     */
    @Override
    public void handleTouchEventForCheckbox(HashMap<Integer,Boolean> changeList,int position) {
        this.changeList = changeList;
        if(checkMinMaxBoundForCustomisations(changeList,position)){
            changePrice();
        }
    }

    /**
     * Returns true at once if the map contains any false value, since a deselection can't break a
     * maximum. Otherwise it takes the last key iterated, finds its type in the selected size, and
     * counts that type's options already selected before changePrice applies the map. Example: max
     * 2 with two selected counts 2 > 1, so the choice is rejected.
     */
    private boolean checkMinMaxBoundForCustomisations(HashMap<Integer, Boolean> changeList, int position) {
        int customizationId = 0;
        for(Map.Entry<Integer,Boolean> entry : changeList.entrySet()){
            customizationId = entry.getKey();
            if(entry.getValue().equals(false)){
                return true;
            }
        }
        SProductCustomizationType productCustomizationType = null;
        SProductSize selectedProductSize = null;
        for(SProductSize productSize : product.getProductSizes()){
            if(productSize.isSelected()) {
                selectedProductSize = productSize;
                break;
            }
        }
        if(selectedProductSize != null) {
            for (SProductCustomizationType type : selectedProductSize.getProductCustomizationTypes()) {
                for (SProductCustomization customization : type.getProductCustomizations()) {
                    if (customization.getId() == customizationId) {
                        productCustomizationType = type;
                        break;
                    }
                }
                if(productCustomizationType != null)
                    break;
            }
            // An id not found in the selected size, or no selected size, is allowed.
            if(productCustomizationType == null){
                return true;
            }
            int maxItemsCountUpdated = 0;
            for(SProductCustomization customization : productCustomizationType.getProductCustomizations()){
                if(customization.isSelected()){
                    maxItemsCountUpdated++;
                    if(maxItemsCountUpdated > productCustomizationType.getMax()-1){
                        String customizeResponse = "You can select only " + productCustomizationType.getMax()
                                + " items under " + productCustomizationType.getLabel();
                        Toast toast = new Toast(this);
                        Util.intentCreateToast(this, toast, customizeResponse, Toast.LENGTH_SHORT);
                        adapter.updateListByPosition(customizationId,position);
                        return false;
                    }
                }
            }
        } else return true;
        return true;
    }

    /**
     * update and validate product customizations
     */
    private boolean validateProductCustomizations() {
        // Checks the first selected size only; the first type outside its min..max range sets the
        // message and stops the check.
        SProductSize selectedProductSize = null;
        for (SProductSize size : product.getProductSizes()) {
            LogUtils.verbose(TAG, " size is " + size.getLabel());
            if (size.isSelected()) {
                LogUtils.verbose(TAG, " Selected Size " + size.getId());
                selectedProductSize = size;
                break;
            }
        }
        String errMsg = "";
        if (selectedProductSize != null) {
            for (SProductCustomizationType productCustomizationTypeFirstLoop : selectedProductSize.getProductCustomizationTypes()) {
                int selectedNumberOfItems = 0;
                for (SProductCustomization customizationCheck : productCustomizationTypeFirstLoop.getProductCustomizations()) {
                    if (customizationCheck.isSelected()) {
                        selectedNumberOfItems++;
                        LogUtils.verbose(TAG, " Selected Customization " + customizationCheck.getId());
                    }
                }

                if (selectedNumberOfItems >= productCustomizationTypeFirstLoop.getMin() && selectedNumberOfItems <= productCustomizationTypeFirstLoop.getMax())
                    continue;

                // A count equal to max only reaches here when it is also below min (min > max),
                // and that case gets the "less" message. Example: min 1, max 3, none selected
                // gives "Select at least 1 items in …".
                if (selectedNumberOfItems >= productCustomizationTypeFirstLoop.getMax()) {
                    errMsg = "Select less item for " + productCustomizationTypeFirstLoop.getLabel();
                } else if (selectedNumberOfItems <= productCustomizationTypeFirstLoop.getMin()) {
                    errMsg = "Select at least " + productCustomizationTypeFirstLoop.getMin() +
                            " items in " + productCustomizationTypeFirstLoop.getLabel();
                }
                break;
            }
        } else {
            errMsg = "Select an item size";
        }

        if (!errMsg.isEmpty()) {
            Toast toast = new Toast(this);
            Util.intentCreateToast(this, toast, errMsg, Toast.LENGTH_SHORT);
            return false;
        } else
            return true;
    }

    /**
     * Sends add-to-cart events on a background thread. Price, size label and size id come from the
     * first selected size, falling back to the product price and size id 0. Any exception, such as
     * from an intent with no extras, is recorded to Crashlytics instead of being thrown.
     */
    private void pushDataToGoogle(SProduct product) {
        new Thread(() -> {
            try {
                String sizeLabel = "";
                String screenName = getIntent().getExtras().getString("screenName");

                String eventCategory = getIntent().getExtras().getString("eventCategory");
                int sizeId = 0;
                String eventPrice = String.valueOf(product.getPrice());
                String eventCategoryName = String.valueOf(product.getC_id());
                for (int p = 0; p < product.getProductSizes().size(); p++) {
                    if (product.getProductSizes().get(p).isSelected()) {
                        sizeLabel = product.getProductSizes().get(p).getLabel();
                        eventPrice = String.valueOf(product.getProductSizes().get(p).getPrice());
                        sizeId = product.getProductSizes().get(p).getId();
                        break;
                    }
                }
                // Uses the category name when the background outlet load has finished and has a
                // category with this product's c_id; otherwise the c_id as text is sent.
                if (outlet != null && outlet.getCategories()!=null) {
                    for (SCategory category : outlet.getCategories()) {
                        if(category.getId() == product.getC_id()){
                            eventCategoryName = category.getName();
                            break;
                        }
                    }
                }
                FirebaseAnalyticsEvents.eventAddedToCart(firebaseAnalytics,String.valueOf(product.getQuantity()), product.getLabel()
                        , eventPrice, eventCategoryName, String.valueOf(product.getId()), sizeLabel,screenName,eventCategory,"Add");
                FacebookAnalytics.eventAddedToCart(appEventsLogger, String.valueOf(sizeId), eventCategoryName, 1,
                        eventPrice, product.getLabel());

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }).start();
    }



    /**
     * Logs the analytics events for each clickable view by id; ids not listed log nothing.
     */
    private void customClickAnalytics(View view){
        switch(view.getId()) {
            case R.id.button_add_to_cart:
                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, currentScreen,
                        getString(R.string.add_items_button), "", -1, new WeakReference<>(view.getContext()));
                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN,
                        product.getLabel(), "Bottom Button Add to cart", -1, new WeakReference<>(view.getContext()));
                break;
            case R.id.text_save:
                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN,
                        product.getLabel(), "Top Bar Add to cart", -1, new WeakReference<>(view.getContext()));
                break;
            case R.id.image_back:
                Util.customClickEventsAnalytics(firebaseAnalytics,Constants.BUTTON_CLICK_EVENT,previousScreen,currentScreen,
                        getString(R.string.cross_button),getString(R.string.product_customization_header),-1,new WeakReference<>(view.getContext()));
                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN,
                        product.getLabel(), getString(R.string.button_text_cancel), -1, new WeakReference<>(view.getContext()));
                break;
        }
    }

    /**
     * Disables the button so repeated taps can't add twice; it is re-enabled only when validation
     * fails, since on success the cart observer closes the screen.
     */
    private void handleCart() {
        buttonAddToCart.setClickable(false);
        if (!validateProductCustomizations()){
            buttonAddToCart.setClickable(true);
            return;
        }
        // The comparable ids are computed from the current selection before any cart comparison,
        // so they must be set before the checks below.
        Util.setComparableID(product);
        if (product.getQuantity() == 0) {
            product.setQuantity(1);
        }
        // to check if comparableIds have changed
        if (oldComparableIds != null && !oldComparableIds.equals(product.getComparableIds())) {
            SProduct lastProd = null;
            List<SProduct> products = cartViewModel.getCartItemsLiveData().getValue();
            if (products != null) {
                for (SProduct prod : products) {
                    if (prod.getId() == product.getId() && prod.getComparableIds().equals(product.getComparableIds())) {
                        LogUtils.verbose(TAG, " Product found");
                        lastProd = prod;
                        break;
                    }
                }
            }
            if (lastProd != null) {
                int quantity = lastProd.getQuantity();
                product.setQuantity(product.getQuantity() + quantity);
            }
            pushDataToGoogle(product);
        }

        // When editing, the old line is deleted by its previous ids before the new configuration
        // is written, so a changed configuration replaces it instead of sitting next to it.
        if (isFromCart && oldComparableIds != null) {
            cartViewModel.deleteProductVariant(oldComparableIds, 0);
        }
        cartViewModel.updateProduct(product,1);
        AppSettings.setValue(this, "PREF_SHOWMSG_CARTUPDATE", "true");
    }

    /**
     * Picks the aspect ratio from the image URL path: the first matching segment gives 1.9 for
     * "rectangle-19x10" and 1.5 for "rectangle-image-layout". A null URL or no match gives 1.9;
     * for example ".../rectangle-image-layout/a.jpg" gives 1.5.
     */
    private float getHeightWidthRatio(String url) {
        String[] segments = url != null ? url.split("/") : null;
        if (segments != null) {
            for (String segment : segments) {
                if (segment.equals("rectangle-19x10")) {
                    return 1.9f;
                } else if (segment.equals("rectangle-image-layout")) {
                    return 1.5f;
                }
            }
        }
        return 1.9f;
    }
}
