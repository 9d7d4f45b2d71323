/*
 * Shows the passes of the saved outlet in two collapsible lists, available and purchased, and lets
 * the user put one pass into the cart or take it out. onCreate finds the views, sets click
 * listeners and observes LiveData from the activity's view model, which loads passes by the outlet
 * id read from settings. Each pass list is paired index for index with the outlet's product for
 * each pass, and that pair feeds a list adapter. Only one list holds its adapter at a time,
 * swapped by expandCollapseRecycleView. The id of the pass in the cart lives in shared preferences
 * under PREF_PASS_IN_CART_ID and is written by the purchased-pass observer, onPassBuy and
 * onPassRemove.
 */
package com.galtatia.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.fr.settings.SharedPrefs;
import com.galtatia.R;
import com.galtatia.adapters.PassProfileRecycleAdapter;
import com.galtatia.analytics.FabricAnalytics;
import com.galtatia.analytics.FacebookAnalytics;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.cart.CartViewModel;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.faq.Faq;
import com.galtatia.models.faq.FaqRequest;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.pass.Pass;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;
import com.galtatia.util.ViewUtils;
import com.galtatia.viewmodels.ActivityPassViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Hilt generates the Hilt_ActivityPass superclass from this annotation, and dependency injection
 * for this activity runs through it.
 */
@AndroidEntryPoint
public class ActivityPass extends Hilt_ActivityPass
        implements View.OnClickListener, PassProfileRecycleAdapter.PassProfileListener{

    private final String TAG = LogUtils.makeLogTag(ActivityPass.class.getSimpleName());
    private RelativeLayout relative_purchased_passes,relative_available_passes;
    private RecyclerView list_available_passes, list_purchased_passes;
    private PassProfileRecycleAdapter available_adapter,purchased_adapter;
    private RecyclerView.LayoutManager  layoutManager_all,mLayoutManager;
    /**
     * True while the purchased list holds its adapter; each new purchased-pass value resets it to
     * false, which matches the available list being the one shown.
     */
    private boolean isPurchasedVisible = false;
    private LinearLayout linear_pass, button_faq;
    /**
     * Filled only from the first FAQ type of a successful FAQ response; it stays null otherwise.
     */
    private ArrayList<Faq> faqs = null ;
    private RelativeLayout relative_progress,relative_no_result;
    private RelativeLayout relative_no_purchased_pass,relative_no_available_pass;
    private CartViewModel cartViewModel;

    private Toolbar toolbar;
    private LinearLayout button_back;
    private TextView text_title,text_purchased,text_available;

    private ImageView button_back_icon, button_faq_icon, image_purchased_arrow, image_available_arrow;
    private LinearLayout button_faq_to_make_invisible;
    private Toast toast;
    private CoordinatorLayout coordinatorLayout;
    private SOutlet outlet;
    private FaqRequest faqRequest;

    /**
     * all_passes and all_passes_products are parallel: index i of the products list is the outlet
     * product for pass i, or null when that pass is null or has no positive product id.
     */
    private ArrayList<Pass> all_passes;
    private ArrayList<Pass> purchased_passes;
    private ArrayList<SProduct> all_passes_products;
    private ArrayList<SProduct> purchased_passes_products;
    private Customer customer;

    private ActivityPassViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Both view models are scoped to this activity, so they outlive configuration changes and
        // keep their loaded data.
        viewModel = new ViewModelProvider(this).get(ActivityPassViewModel.class);
        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
        cartViewModel.getCartItemCount().observe(this, integer -> {});
        customer = Util.getCustomer(this);
        outlet = Util.getSavedOutlet(ActivityPass.this);
        // Views must be found before setEventForViews attaches listeners. Observers registered in
        // attachObservers receive nothing until the activity is started, so the layout managers
        // set in defaultConfigurations are in place before any adapter arrives.
        initializeViews();
        setEventForViews();
        attachObservers();
        defaultConfigurations();

        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_pass));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The custom bold font is applied after creation, once the layout has been inflated in
        // onCreate.
        FontUtils.setCustomFont(this, text_purchased, "Bold");
        FontUtils.setCustomFont(this, text_available, "Bold");
    }

    private void attachObservers() {
        viewModel.getInternetAccessLD().observe(this, b -> {
            if(b != null) {
                if(!b) {
                }
            }
        });

        // A false value sends the user to login for a result keyed by R.id.button_pass, and this
        // screen finishes so it is not left under the login screen.
        viewModel.getAuthorizedLD().observe(this, b -> {
            if(b != null) {
                if(!b) {
                    Navigator.loginActivityForResult(ActivityPass.this, R.id.button_pass);
                    finish();
                }
            }
        });

        // Null values are ignored; true shows the progress overlay and false hides it.
        viewModel.progress().observe(this, progress -> {
            if(progress != null) {
                if(progress){
                    relative_progress.setVisibility(View.VISIBLE);
                }else {
                    relative_progress.setVisibility(View.GONE);
                }
            }
        });

        // The FAQ button appears only when meta is present without an error and at least one FAQ
        // type exists. The progress overlay is hidden in every case, including a null response.
        viewModel.getFaqRequestLiveData().observe(this, faqRequest -> {
            if(faqRequest!=null){
                if(faqRequest.getMeta()!=null && !faqRequest.getMeta().isError()){
                    if(faqRequest.getFaq_types()!=null && faqRequest.getFaq_types().size()>0){
                        button_faq.setVisibility(View.VISIBLE);
                        faqs = faqRequest.getFaq_types().get(0).getFaqs();
                    }
                }
            }
            viewModel.showProgress(false);

        });

        // The outlet id is stored as a string with "0" as the default; Integer.parseInt throws
        // NumberFormatException if the stored text is not a number.
        String outletID = AppSettings.getValue(ActivityPass.this, "PREF_OUTLET_ID", "0");
        viewModel.getPasses(Integer.parseInt(outletID));

        // Each value rebuilds the available adapter and attaches it at once, so this list starts
        // out expanded. For example, passes with product ids [12, 0] give products
        // [productMap.get(12), null]. When the passes or the product map are null, the products
        // list keeps its earlier value.
        viewModel.getAvailablePassLiveData().observe(this, all_passes -> {
            this.all_passes = all_passes;
            if(all_passes != null && outlet.getProductMap() != null) {
                all_passes_products = new ArrayList<>();
                for (Pass mPass : all_passes) {
                    if(mPass != null && mPass.getProduct_id() > 0)
                        all_passes_products.add(outlet.getProductMap().get(mPass.getProduct_id()));
                    else
                        all_passes_products.add(null);
                }
            }
            // The last argument is false here and true for the purchased adapter, so the adapter
            // knows which list it serves.
            available_adapter = new PassProfileRecycleAdapter(all_passes, all_passes_products, this, false);
            list_available_passes.setAdapter(available_adapter);
            image_available_arrow.setImageResource(R.drawable.ic_arrow_downside_white);

            // The pass section becomes visible only once the first available-pass value arrives.
            linear_pass.setVisibility(View.VISIBLE);
        });

        // The purchased adapter is built here but not attached; expandCollapseRecycleView attaches
        // it when the user opens that list.
        viewModel.getPurchasedPassLD().observe(this, purchased_passes -> {
            this.purchased_passes = purchased_passes;
            if(purchased_passes != null && outlet.getProductMap() != null) {
                purchased_passes_products = new ArrayList<>();
                for (Pass mPass : purchased_passes) {
                    if(mPass != null && mPass.getProduct_id() > 0)
                        purchased_passes_products.add(outlet.getProductMap().get(mPass.getProduct_id()));
                    else
                        purchased_passes_products.add(null);
                }
            }
            isPurchasedVisible = false;
            // Runs only when the first purchased pass has expired set to false, not null. The list
            // is saved for onPassRemove. If no pass id is stored yet (value of 0 or less), the
            // first pass's product id is stored; for example, stored 0 and first product id 34
            // gives 34, while stored 17 stays 17.
            if(purchased_passes != null && purchased_passes.size() > 0
                    && purchased_passes.get(0).getExpired() != null && !purchased_passes.get(0).getExpired()) {
                SharedPrefs.setPurchasedPassList(ActivityPass.this, "PREF_PURCHASED_PASS", purchased_passes);
                int cartPassId = SharedPrefs.getPassId(ActivityPass.this, "PREF_PASS_IN_CART_ID", 0);
                if(cartPassId > 0) {
                } else
                    SharedPrefs.setPassId(ActivityPass.this, "PREF_PASS_IN_CART_ID", purchased_passes.get(0).getProduct_id());
            }
            purchased_adapter = new PassProfileRecycleAdapter(purchased_passes, purchased_passes_products, this, true);
        });
    }

    /**
     * Toggles which list is shown: the open list's adapter is detached and the other list's
     * adapter is attached, and the arrow icons swap. The hidden list's empty view is cleared, and
     * the shown list's empty view appears when its passes are null or empty.
     */
    private void expandCollapseRecycleView() {
        if(isPurchasedVisible) {
            isPurchasedVisible = false;
            image_purchased_arrow.setImageResource(R.drawable.ic_arrow_upside_white);
            image_available_arrow.setImageResource(R.drawable.ic_arrow_downside_white);
            list_purchased_passes.setAdapter(null);
            list_available_passes.setAdapter(available_adapter);
            relative_no_purchased_pass.setVisibility(View.GONE);
            if(all_passes == null || all_passes.size() == 0)
                relative_no_available_pass.setVisibility(View.VISIBLE);
        }
        else {
            isPurchasedVisible = true;
            image_available_arrow.setImageResource(R.drawable.ic_arrow_upside_white);
            image_purchased_arrow.setImageResource(R.drawable.ic_arrow_downside_white);
            list_available_passes.setAdapter(null);
            list_purchased_passes.setAdapter(purchased_adapter);
            relative_no_available_pass.setVisibility(View.GONE);
            if(purchased_passes == null || purchased_passes.size() == 0)
                relative_no_purchased_pass.setVisibility(View.VISIBLE);
        }
    }

    private void setUpToolBar () {
        toolbar = (Toolbar) Util.genericView(this,R.id.toolBar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just installed by setSupportActionBar, so
        // elevation and home-button settings apply to it.
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setHomeButtonEnabled(false);
    }

    @Override
    public void defaultConfigurations() {
        // Each RecyclerView gets its own LayoutManager because one LayoutManager can be attached
        // to only one RecyclerView; reusing it throws IllegalArgumentException.
        mLayoutManager = new LinearLayoutManager(this);
        layoutManager_all = new LinearLayoutManager(this);
        list_available_passes.setLayoutManager(layoutManager_all);

        list_available_passes.setItemAnimator(new DefaultItemAnimator());
        list_purchased_passes.setLayoutManager(mLayoutManager);
        list_purchased_passes.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off for both lists, so they do not take part in nested
        // scrolling with their parent.
        ViewCompat.setNestedScrollingEnabled(list_available_passes, false);
        ViewCompat.setNestedScrollingEnabled(list_purchased_passes, false);
        // Kept hidden until the FAQ observer finds at least one FAQ type.
        button_faq.setVisibility(View.GONE);
        button_back_icon.setImageResource(R.drawable.ic_back_arrow);
        // With an outlet, the progress overlay stays until the FAQ observer hides it; without one,
        // the no-result view is shown instead.
        if (outlet != null) {
            relative_progress.setVisibility(View.VISIBLE);
        } else {
            relative_progress.setVisibility(View.GONE);
            relative_no_result.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initializeViews() {
        setUpToolBar();

        button_back = (LinearLayout) Util.genericView(toolbar, R.id.button_back);
        text_title = (TextView) Util.genericView(toolbar, R.id.text_title);
        // The FAQ button reuses the toolbar's call-delivery-boy button and icon ids, and the
        // refresh button in the same toolbar is hidden.
        button_faq = (LinearLayout) Util.genericView(toolbar, R.id.button_call_delivery_boy);
        button_back_icon = (ImageView) Util.genericView(toolbar, R.id.button_back_icon);
        button_faq_to_make_invisible = (LinearLayout) Util.genericView(toolbar, R.id.button_refresh);
        button_faq_to_make_invisible.setVisibility(View.GONE);
        button_faq_icon = (ImageView) Util.genericView(toolbar, R.id.button_call_delivery_boy_icon);
        button_faq_icon.setImageResource(R.drawable.ic_help_support);

        text_title.setText(getString(R.string.title_pass));
        linear_pass = (LinearLayout) Util.genericView(this,R.id.linear_pass);
        relative_progress = (RelativeLayout)Util.genericView(this,R.id.relative_progress);

        relative_available_passes = (RelativeLayout) Util.genericView(this, R.id.relative_available_passes);
        relative_purchased_passes = (RelativeLayout) Util.genericView(this, R.id.relative_purchased_passes);
        list_available_passes = (RecyclerView) Util.genericView(this,R.id.list_available_passes);
        list_purchased_passes = (RecyclerView) Util.genericView(this,R.id.list_purchased_passes);
        relative_no_result = (RelativeLayout)  Util.genericView(this,R.id.relative_no_result);

        image_available_arrow = (ImageView) Util.genericView(this, R.id.image_available_arrow);
        image_purchased_arrow = (ImageView) Util.genericView(this, R.id.image_purchased_arrow);

        text_purchased = (TextView) Util.genericView(this, R.id.text_purchased);
        text_available = (TextView) Util.genericView(this, R.id.text_available);

        relative_no_purchased_pass = (RelativeLayout) Util.genericView(this, R.id.relative_no_purchased_pass);
        relative_no_available_pass = (RelativeLayout) Util.genericView(this, R.id.relative_no_available_pass);

        coordinatorLayout = (CoordinatorLayout) Util.genericView(this, R.id.coordinate_layout);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverse slide animations mirror the ones set in onCreate, so leaving slides the opposite
        // way from entering.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;

            // Both header rows toggle the same pair of lists, so tapping either one switches which
            // list is open.
            case R.id.relative_available_passes:
            case R.id.relative_purchased_passes:
                expandCollapseRecycleView();
                break;
        }
    }

    @Override
    public void setEventForViews() {
        button_back.setOnClickListener(this);
        relative_purchased_passes.setOnClickListener(this);
        relative_available_passes.setOnClickListener(this);
        button_faq.setOnClickListener(this);
    }

    @Override
    public void onPassBuy(SProduct product) {
        // Only one pass may be in the cart: drop the previous one first
        int cartPassId = SharedPrefs.getPassId(this, "PREF_PASS_IN_CART_ID", 0);
        // The previous pass is removed from the cart only when its stored id is positive and the
        // outlet's product map still holds that product; otherwise the stored id is simply
        // overwritten.
        if(cartPassId > 0 && outlet != null && outlet.getProductMap() != null && outlet.getProductMap().get(cartPassId) != null)
            cartViewModel.deleteProductById(Objects.requireNonNull(outlet.getProductMap().get(cartPassId)), -1);
        // The new id is stored before the size check below, so it is written even when the product
        // has no sizes.
        SharedPrefs.setPassId(this, "PREF_PASS_IN_CART_ID", product.getId());
        // A pass needs at least one size: the first size is selected, quantity is fixed at 1, and
        // the comparable id is set before the cart update, because onPassRemove later deletes the
        // cart entry by those comparable ids.
        if(product.getProductSizes().size() > 0) {
            if (product.getProductSizes().size() > 0) {
                product.getProductSizes().get(0).setIsSelected(true);
            }

            product.setQuantity(1);
            Util.setComparableID(product);
            cartViewModel.updateProduct(product, -1);

            // Setting this flag to "true" signals that the cart changed.
            AppSettings.setValue(this, "PREF_SHOWMSG_CARTUPDATE", "true");

            // The category name is found by a linear search on the product's c_id and stays ""
            // when no category matches.
            String category_name = "";
            if(outlet != null && outlet.getCategories() != null) {
                for(int i = 0; i < outlet.getCategories().size(); i++) {
                    if (outlet.getCategories().get(i).getId() == product.getC_id()) {
                        category_name = outlet.getCategories().get(i).getName();
                        break;
                    }
                }

                String price = "" + product.getPrice();

                // Analytics events report a quantity of 1 and are sent only when the outlet and
                // its categories are present.
                FirebaseAnalyticsEvents.eventAddedToCart(firebaseAnalytics, "1",
                        product.getLabel(),
                        price,
                        category_name,
                        "" + product.getId(),
                        product.getProductSizes().get(0).getLabel(),
                        "Pass",
                        "PassActivityEvent",
                        "Add");

                FabricAnalytics.eventAddProduct(product.getLabel(),
                        "" + product.getId(),
                        price,
                        category_name);

                FacebookAnalytics.eventAddedToCart(appEventsLogger, "" + product.getId(), category_name, 1, price, product.getLabel());
            }

            // The confirmation snackbar is shown whether or not the analytics events above were
            // sent.
            ViewUtils.showGreenLongSnackBar(coordinatorLayout, getString(R.string.msg_pass_applied, product.getLabel()));
        } else
            Util.intentCreateToast(ActivityPass.this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_LONG);
    }

    @Override
    public void onPassRemove(SProduct product) {
        // The cart entry is removed by the comparable ids set in onPassBuy. The stored pass id
        // then falls back to the first saved purchased pass's product id, or to 0 when no
        // purchased list is saved; for example, a saved list whose first product id is 34 stores
        // 34.
        cartViewModel.deleteProductVariant(product.getComparableIds(), -1);
        List<Pass> list = SharedPrefs.getPurchasedPassList(ActivityPass.this, "PREF_PURCHASED_PASS", null);
        if(list != null && list.size() > 0)
            SharedPrefs.setPassId(this, "PREF_PASS_IN_CART_ID", list.get(0).getProduct_id());
        else
            SharedPrefs.setPassId(this, "PREF_PASS_IN_CART_ID", 0);
        Util.intentCreateToast(this, toast, getString(R.string.msg_pass_removed, product.getLabel()), Toast.LENGTH_SHORT);
    }
}
