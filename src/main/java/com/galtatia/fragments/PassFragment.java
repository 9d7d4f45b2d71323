/*
 * Shows the outlet's pass offer and any pass the customer already bought, and lets the user put
 * that pass into the shared cart or take it out. onCreateView inflates the layout, binds views and
 * click handlers and checks login. attachObservers then starts loadPasses and subscribes to the
 * cart, FAQ, available-pass, purchased-pass and progress LiveData. The fields passProduct, pass
 * and isPassAddedToCart are shared by the observers, setUpPass and the click handlers, and a pass
 * item already in the cart wins over the offered product. The product id of the pass in the cart
 * is kept in SharedPrefs under PREF_PASS_IN_CART_ID, so buying a pass can first delete the
 * previous one from the cart.
 */
package com.galtatia.fragments;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.fr.settings.AppSettings;
import com.fr.settings.SharedPrefs;
import com.galtatia.ProjectFragment;
import com.galtatia.R;
import com.galtatia.activities.MainActivity;
import com.galtatia.analytics.BranchAnalyticsEvents;
import com.galtatia.analytics.CleverTapAnalyticsEvents;
import com.galtatia.analytics.FabricAnalytics;
import com.galtatia.analytics.FacebookAnalytics;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.cart.CartViewModel;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.faq.Faq;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.pass.Pass;
import com.galtatia.util.Constants;
import com.galtatia.util.Navigator;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;
import com.galtatia.util.ViewUtils;
import com.galtatia.viewmodels.PassFragmentViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PassFragment extends ProjectFragment implements View.OnClickListener {

    private ConstraintLayout purchasedPassInfo;
    private Button buttonBuyPass;
    private Button browseMenu;
    private SimpleDraweeView imagePass;
    private TextView passSubCategory;
    private TextView passPrice;
    private TextView customerName;
    private TextView passDiscountedPrice;
    private TextView passProductName;
    private TextView passProductDescription;
    private TextView passExpiryDate;
    private TextView passOrdersLeft;
    private TextView faqText;
    private View view;
    private Toast toast;
    /**
     * Product that the buy/remove button acts on: either the pass item found in the cart or the
     * offered pass product that setUpPass looks up in the outlet's product map.
     */
    private SProduct passProduct;
    private SOutlet outlet;
    /**
     * FAQ list of the first FAQ type; it stays null until a successful FAQ response arrives, and
     * onClick checks it for null.
     */
    private ArrayList<Faq> faqs = null;
    private ScrollView passScreenContent;
    private ConstraintLayout relative_no_result;
    private RelativeLayout container;
    private CartViewModel cartViewModel;
    private PassFragmentViewModel viewModel;
    /**
     * Set by the cart observer; setUpPass reads it so that it does not overwrite passProduct or
     * the button label while a pass is in the cart.
     */
    private boolean isPassAddedToCart = false;
    private Customer customer;
    /**
     * Offered pass last passed to setUpPass; onPassRemove reads its price, so setUpPass must have
     * run first.
     */
    private Pass pass;

    private void attachObservers() {
        cartViewModel.getCartItemsLiveData().observe(getViewLifecycleOwner(), sProducts -> {
            // An empty cart clears the flag here because the loop below never runs for it.
            if (sProducts.size() ==0)
                isPassAddedToCart = false;
            // Stops at the first s_item product; items checked before it reset the flag, so the
            // result is true only if some item is flagged, and passProduct becomes that cart item.
            for (SProduct sProduct : sProducts) {
                if (sProduct.isS_item()) {
                    isPassAddedToCart = true;
                    buttonBuyPass.setText("Remove Pass");
                    passProduct = sProduct;
                    break;
                } else {
                    isPassAddedToCart = false;
                }
            }
        });
        viewModel.getFaqRequestLiveData().observe(getViewLifecycleOwner(), faqRequest -> {
            if (faqRequest != null && faqRequest.getMeta() != null && !faqRequest.getMeta().isError()) {
                if (faqRequest.getFaq_types() != null && faqRequest.getFaq_types().size() > 0) {
                    faqText.setVisibility(View.VISIBLE);
                    faqs = faqRequest.getFaq_types().get(0).getFaqs();
                } else {
                    faqText.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The stored outlet id defaults to "0" when none is saved; it is parsed before loadPasses
        // so that the pass LiveData below gets filled for that outlet.
        int outletId = Integer.parseInt(AppSettings.getValue(requireContext(), "PREF_OUTLET_ID", "0"));
        viewModel.loadPasses(outletId);
        viewModel.getAvailablePassLiveData().observe(getViewLifecycleOwner(), passes -> {
            if (passes != null && passes.size() > 0) {
                // Only the first pass is shown, and its product comes from the saved outlet's
                // product map keyed by product_id; without a saved outlet the content views keep
                // the visibility set by defaultConfigurations.
                if (outlet != null && outlet.getProductMap() != null) {
                    setUpPass(passes.get(0), outlet.getProductMap().get(passes.get(0).getProduct_id()));
                    passScreenContent.setVisibility(View.VISIBLE);
                    relative_no_result.setVisibility(View.GONE);
                }
                // The progress skeleton is hidden only when passes exist; the purchased-pass
                // observer also hides it.
                viewModel.showProgress(false);
            }else {
                passScreenContent.setVisibility(View.GONE);
                relative_no_result.setVisibility(View.VISIBLE);
            }
        });
        viewModel.getPurchasedPassLiveData().observe(getViewLifecycleOwner(), purchasedPasses -> {
            purchasedPassInfo.setVisibility(purchasedPasses.size() > 0 ? View.VISIBLE : View.GONE);
            if (purchasedPasses.size() > 0) {
                // Only a first pass whose expired flag is explicitly false is persisted; a null
                // flag skips this block. The pass-in-cart id is seeded only when none is stored
                // yet (value 0 or less).
                if(purchasedPasses.get(0).getExpired()!=null && !purchasedPasses.get(0).getExpired()){
                    SharedPrefs.setPurchasedPassList(requireContext(), "PREF_PURCHASED_PASS", purchasedPasses);
                    if (SharedPrefs.getPassId(requireContext(), "PREF_PASS_IN_CART_ID", 0) <= 0) {
                        SharedPrefs.setPassId(requireContext(), "PREF_PASS_IN_CART_ID", purchasedPasses.get(0).getProduct_id());
                    }
                }
                // The greeting uses the first word of the name, so "first last" gives "first";
                // without a name it falls back to the phone number, and otherwise it stays empty.
                String cName = "";
                if (customer.getName() != null)
                    cName = customer.getName().split(" ")[0];
                else if (customer.getPhone_no() != null)
                    cName = customer.getPhone_no();
                customerName.setText(String.format("Welcome %s.", cName));
                passExpiryDate.setText(purchasedPasses.get(0).getExpiry());
                int countOrderLeft = purchasedPasses.get(0).getOrders_left();
                // Counts above 100 are shown as "Unlimited": 150 shows "Unlimited", while 3 shows
                // "3".
                passOrdersLeft.setText(countOrderLeft > 100 ? "Unlimited" : Integer.toString(countOrderLeft));
                // While a purchased pass exists, the button shows a renew label such as "Renew
                // Pass @ ₹199", is faded to 30% opacity and no longer responds to clicks.
                buttonBuyPass.setClickable(false);
                buttonBuyPass.setText(String.format("Renew " + getPassName() + " @ \u20B9%s", purchasedPasses.get(0).getPrice()));
                buttonBuyPass.setAlpha(0.3f);
            } else {
                buttonBuyPass.setClickable(true);
            }
            viewModel.showProgress(false);
        });
        viewModel.getInternetAccessLD().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean != null) {

            }
        });

        viewModel.progress().observe(getViewLifecycleOwner(), show -> {
            if (show != null) {
                if (show) {
                    // The skeleton layout is shown in the container while loading and removed when
                    // progress turns false.
                    showSkeletonScreen(R.layout.skeleton_box8_pass, container);
                } else {
                    hideSkeletonScreen();
                }
            }
        });
    }

    private String getPassName() {
        return "Pass";
    }

    /**
     * Fills the offer card from a Pass and remembers its cart product; the available-pass observer
     * calls it.
     */
    private void setUpPass(Pass pass, SProduct passProduct) {

        if(!isPassAddedToCart){
            this.passProduct = passProduct;
        }
        this.pass = pass;
        // The image is loaded through Fresco only when the URL contains "http"; otherwise the
        // view's visibility is left unchanged. Reusing the old controller lets Fresco swap images
        // on the same view.
        if (pass.getImage_url().contains("http")) {
            imagePass.setVisibility(View.VISIBLE);
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(pass.getImage_url()))
                    .setProgressiveRenderingEnabled(true)
                    .setProgressiveRenderingEnabled(true)
                    .build();
            AbstractDraweeController abstractDraweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(imagePass.getController())
                    .build();
            imagePass.setController(abstractDraweeController);
        }
        imagePass.getLayoutParams().height = Util.getImageLayoutHeight(1.5f, 200);
        // A positive discounted_price is shown struck through after the rupee string and truncated
        // to int, so 249.9 shows as 249; zero or less hides that view.
        if(pass.getDiscounted_price()>0) {
            String price = getString(R.string.rupee) + " "+(int)pass.getDiscounted_price();
            passDiscountedPrice.setText(price);
            passDiscountedPrice.setPaintFlags(passDiscountedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else
            passDiscountedPrice.setVisibility(View.GONE);
        passPrice.setText(String.format("₹%s",pass.getPrice()));
        passProductName.setText(pass.getLabel());
        passProductDescription.setText(pass.getDescription());

        if(pass.getSubcategory()!=null){
            passSubCategory.setText(pass.getSubcategory());
        }
        // The label is left alone while a pass is in the cart, so the observer's "Remove Pass"
        // text stays.
        if(!isPassAddedToCart){
            buttonBuyPass.setText(String.format("Buy " + getPassName() + " @ \u20B9%s", pass.getPrice()));
        }
    }

    /**
     * A logged-out user is sent to login with R.id.button_pass as the request code, and customer
     * is loaded only for a logged-in user. Content is shown only if an outlet is saved; the pass
     * observer can change this later.
     */
    public  void defaultConfigurations() {
        if (!SessionUtil.isUserLoggedIn(getActivity())) {
            Navigator.loginActivityForResult(getActivity(), R.id.button_pass);
        } else {
            if(outlet!=null) {
                passScreenContent.setVisibility(View.VISIBLE);
                relative_no_result.setVisibility(View.GONE);
            } else {
                passScreenContent.setVisibility(View.GONE);
                relative_no_result.setVisibility(View.VISIBLE);
            }
            customer = Util.getCustomer(requireContext());
        }
    }

    public void initializeViews() {

        {
            // Util.genericView looks each view up by id in the inflated root, so view must be
            // inflated first.
            purchasedPassInfo = Util.genericView(view, R.id.purchased_pass_info);
            buttonBuyPass = Util.genericView(view, R.id.button_buy);
            browseMenu = Util.genericView(view, R.id.button_browse_menu);
            imagePass = Util.genericView(view, R.id.product_image);
            passPrice = Util.genericView(view, R.id.text_price);
            customerName = Util.genericView(view, R.id.text_customer_welcome);
            passDiscountedPrice = Util.genericView(view, R.id.text_slashed_price);
            passProductName = Util.genericView(view, R.id.text_name);
            passProductDescription = Util.genericView(view, R.id.text_description);
            passSubCategory = Util.genericView(view, R.id.text_heading);
            passExpiryDate = Util.genericView(view, R.id.text_expiry);
            passOrdersLeft = Util.genericView(view, R.id.count_orders_left);
            faqText = Util.genericView(view, R.id.text_faq);
            relative_no_result = Util.genericView(view, R.id.relative_no_result);
            passScreenContent = Util.genericView(view, R.id.pass_content);
            container = Util.genericView(view, R.id.container);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_browse_menu) {
            ((MainActivity)requireActivity()).redirectToHomeTab();
        } else if ((id == R.id.button_buy || id == R.id.text_faq && (faqs == null || getActivity() == null))
                && passProduct != null) {
            // while no FAQs are loaded, the FAQ link behaves like the buy/remove button
            if (buttonBuyPass.getText() == "Remove Pass") {
                // The action depends on the current button label: "Remove Pass" means a pass is in
                // the cart.
                onPassRemove(passProduct);
            } else {
                onPassBuy(passProduct);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: views are bound before listeners and observers use them, and outlet
        // is read before the observers need its product map. The pass view model belongs to this
        // fragment, while the cart view model belongs to the activity, so the cart is shared with
        // other screens.
        view = inflater.inflate(R.layout.fragment_pass, container, false);
        viewModel = new ViewModelProvider(this).get(PassFragmentViewModel.class);
        cartViewModel = new ViewModelProvider(requireActivity()).get(CartViewModel.class);
        outlet = Util.getSavedOutlet(getActivity());
        initializeViews();
        setEventForViews();
        defaultConfigurations();
        attachObservers();
        return view;
    }

    /**
     * Keeps at most one pass in the cart: the product stored under PREF_PASS_IN_CART_ID is deleted
     * from the cart first, and then the new product's id is stored.
     */
    public void onPassBuy(SProduct sProduct) {
        int passIdInCart = SharedPrefs.getPassId(requireContext(), "PREF_PASS_IN_CART_ID", 0);
        if (passIdInCart > 0 && outlet!=null) {
            if(outlet.getProductMap()!=null && outlet.getProductMap().get(passIdInCart)!=null){
                cartViewModel.deleteProductById(Objects.requireNonNull(outlet.getProductMap().get(passIdInCart)), -1);
            }
        }
        SharedPrefs.setPassId(requireContext(), "PREF_PASS_IN_CART_ID", sProduct.getId());
        // The pass is added only if it has sizes. The first size is selected, quantity is set to 1
        // and a comparable id is set before the cart is updated.
        if (sProduct.getProductSizes().size() > 0) {
            if (sProduct.getProductSizes().size() > 0) {
                sProduct.getProductSizes().get(0).setIsSelected(true);
            }
            sProduct.setQuantity(1);
            Util.setComparableID(sProduct);
            cartViewModel.updateProduct(sProduct, -1);
            AppSettings.setValue(requireContext(), "PREF_SHOWMSG_CARTUPDATE", "true");

            // The category name is the first outlet category whose id matches the product's c_id,
            // or empty if none matches; the analytics calls run only when the outlet has
            // categories.
            String categoryName = "";
            if (outlet != null && outlet.getCategories() != null) {
                for (int i = 0; i < outlet.getCategories().size(); i++) {
                    if (outlet.getCategories().get(i).getId() == sProduct.getC_id()) {
                        categoryName = outlet.getCategories().get(i).getName();
                        break;
                    }
                }
                // Sizes are non-empty in this branch, so the first size's price is used; it is
                // kept as a string and later parsed with Double.parseDouble for Branch and
                // CleverTap.
                String productPrice = "" + (sProduct.getProductSizes().size() > 0 ? sProduct.getProductSizes().get(0).getPrice() : sProduct.getPrice()) + "";

                // getActivity is cast to MainActivity to reach its firebaseAnalytics field.
                FirebaseAnalyticsEvents.eventAddedToCart(((MainActivity) getActivity()).firebaseAnalytics,
                        "1", sProduct.getLabel(), productPrice, categoryName, "" + sProduct.getId(), sProduct.getProductSizes().get(0).getLabel(), "Pass", "PassActivityEvent", "Add");
                FabricAnalytics.eventAddProduct(sProduct.getLabel(), "" + sProduct.getId(), productPrice,
                        categoryName);
                FacebookAnalytics.eventAddedToCart(appEventsLogger, "" + sProduct.getId(), categoryName, 1,
                        productPrice, sProduct.getLabel());
                BranchAnalyticsEvents branchAnalyticsEvents = new BranchAnalyticsEvents();
                branchAnalyticsEvents.eventAddedToCart(getContext(), String.valueOf(sProduct.getId()),  sProduct.getLabel(),sProduct.getProductSizes().get(0).getLabel(),categoryName, Double.parseDouble(productPrice), (double) sProduct.getQuantity(), "Pass", "PassActivityEvent");

                if (getContext() != null) {
                    CleverTapAnalyticsEvents cleverTapAnalyticsEvents = new CleverTapAnalyticsEvents();
                    cleverTapAnalyticsEvents.eventAddedToCart(new WeakReference<Context>(getContext()),  String.valueOf(sProduct.getId()), sProduct.getLabel(),sProduct.getProductSizes().get(0).getLabel(),categoryName, Double.parseDouble(productPrice), (double) sProduct.getQuantity(), "Pass", String.valueOf(sProduct.getBrand_id()));
                }
            }
            // The label switches so that the next click goes to onPassRemove.
            buttonBuyPass.setText("Remove Pass");
            ViewUtils.showGreenLongSnackBar( view,getString(R.string.msg_pass_applied,sProduct.getLabel()));
        } else {
            // A product without sizes is not added to the cart; the user only sees an error toast.
            Util.intentCreateToast(getActivity(), toast, "Oops! Something is beyond our control!", Toast.LENGTH_LONG);
        }
    }

    /**
     * Resets the stored pass-in-cart id to the first purchased pass's product id, or to 0 when
     * none is saved, so a later buy does not delete the wrong cart item. The button then goes back
     * to the buy label with the current pass price.
     */
    public void onPassRemove(SProduct sProduct) {
        List<Pass> passList = SharedPrefs.getPurchasedPassList(requireContext(), "PREF_PURCHASED_PASS", null);
        if (passList != null && passList.size()>0) {
            SharedPrefs.setPassId(requireContext(), "PREF_PASS_IN_CART_ID", passList.get(0).getProduct_id());
        } else {
            SharedPrefs.setPassId(requireContext(), "PREF_PASS_IN_CART_ID", 0);
        }
        Util.intentCreateToast(getActivity(), toast,
                getString(R.string.msg_pass_removed,sProduct.getLabel()), Toast.LENGTH_SHORT);
        buttonBuyPass.setText(String.format("Buy " + getPassName() + " @ \u20B9%s", pass.getPrice()));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only if either pass LiveData still has no value, which avoids a second request
        // when the fragment returns with data already loaded.
        if (viewModel.getAvailablePassLiveData().getValue() == null || viewModel.getPurchasedPassLiveData().getValue() == null) {
            viewModel.loadPasses(Integer.parseInt(AppSettings.getValue(requireContext(), "PREF_OUTLET_ID", "0")));
        }
        if (getActivity() != null) {
            // Records a screen-view event through the activity's Firebase instance; this is
            // skipped when the fragment is detached.
            Util.behaviourAnalytics(((MainActivity) getActivity()).firebaseAnalytics
                    , Constants.CUSTOM_SCREEN_EVENT,
                    Constants.PREVIOUS_SCREEN, "8 Pass Screen");
        }
    }

    public void setEventForViews() {
        // All three clickable views share onClick, which tells them apart by view id.
        browseMenu.setOnClickListener(this);
        buttonBuyPass.setOnClickListener(this);
        faqText.setOnClickListener(this);
    }
}
