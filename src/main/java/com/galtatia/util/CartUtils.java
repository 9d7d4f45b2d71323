/*
 * Keeps the shopping cart as JSON strings in app settings: a product list under one key and the
 * server's cart object under another. getExistingCartAndReplaceWithGetCart sends the server cart's
 * item and brand ids to the catalog API, parses the returned menus into outlets, marks quantities,
 * sizes and customizations on the matching products, then overwrites the stored list.
 * checkCartItemsForOutletId keeps only products of the saved outlet and drops customizations that
 * outlet no longer lists. An empty list is stored as an empty string, which getListOfItemsInCart
 * reads back as an empty list.
 */
package com.galtatia.util;

import android.content.Context;

import com.fr.settings.AppSettings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatia.Box8Application;
import com.galtatia.models.CartProduct;
import com.galtatia.models.CartProductRequest;
import com.galtatia.models.getCart.Cart;
import com.galtatia.models.getCart.Customization;
import com.galtatia.models.getCart.Item;
import com.galtatia.models.getCart.UnAvailableItems;
import com.galtatia.models.outlet.CartItemsMenu;
import com.galtatia.models.outlet.Outlet;
import com.galtatia.models.outletStructured.SCategory;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductCustomization;
import com.galtatia.models.outletStructured.SProductCustomizationType;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.parser.ParseOutletData;
import com.galtatia.session.DataStoreController;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartUtils {

    private static final String TAG = "CartUtils";

    public static List<SProduct> getListOfItemsInCart() {

        List<SProduct> cartItems = new ArrayList<>();
        String myList = AppSettings.getValue(Box8Application.getInstance(), "PREF_CART_LIST", "");

        //If cart has been initialised then return the cart items after parsing it
        if (!myList.isEmpty()) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // SProduct objects instead of generic maps.
            Type productList = new TypeToken<List<SProduct>>() {
            }.getType();
            cartItems = gson.fromJson(myList, productList);
        }
        return cartItems;
    }

    /**
     * Returns false for a null cart, null items or any exception while fetching and parsing the
     * catalog.
     */
    public static boolean getExistingCartAndReplaceWithGetCart(Context context, Cart cart) {

        // Payables are written before the null check, so a null cart still replaces them; Gson
        // stores it as "null", which getCartPayables parses back to null.
        writeCartPayables(context, cart);
        if (cart == null || cart.getItems() == null) {
            return false;
        }

        // Formatting Network Get Cart json into List of CartProduct model

        List<SProduct> cartProducts = new ArrayList<>();

        LogUtils.verbose(TAG, "GET CART: start" + cart.getItems().size());

        List<SOutlet> matchedSOutlets = new ArrayList<>();
        List<CartProduct> menuItemCartProducts = new ArrayList<>();
        HashMap<Integer, String> brandMap = new HashMap<>();
        try {
            for (Item item : cart.getItems()) {
                // Type names are compared with exact case here, while the matching loop below
                // ignores case.
                if (!item.getType().equals("MenuItem") && !item.getType().equals("FreebieItem") && !item.getType().equals("SamplingItem") && !item.getType().equals("FreeItem"))
                    continue;
                menuItemCartProducts.add(new CartProduct(item.getId(), item.getBrand_id()));
                // When several items share a brand id, the last item's brand name is kept.
                brandMap.put(item.getBrand_id(), item.getBrand_name());
            }

            Gson gson = new Gson();
            String json = gson.toJson(new CartProductRequest(menuItemCartProducts));

            // This is a blocking network call, so the method must not run on the main thread, and
            // any failure in it is caught below.
            CartItemsMenu cartItemsMenu = gson.fromJson(ApiManager.getProductSpecificCatalog(context, json), CartItemsMenu.class);

            if (cartItemsMenu != null) {
                for (Outlet outlet : cartItemsMenu.getMenus()) {
                    // Each returned menu becomes one SOutlet, parsed for the device's screen
                    // density.
                    matchedSOutlets.add(ParseOutletData.parseData(ParseOutletData.getOutletFromOutletV2(outlet, Util.getDeviceDPI(context), false)));
                }
            }
            for (SOutlet sOutlet : matchedSOutlets)
                for (SCategory sCategory : sOutlet.getCategories()) {
                    for (SProduct sProduct : sCategory.getProducts()) {
                        // A product's brand name is replaced by the cart's name for its brand id
                        // when it is missing, empty or differs ignoring case; a brand id absent
                        // from the cart sets it to null.
                        if (sProduct.getBrand_name() == null || sProduct.getBrand_name().isEmpty() || !sProduct.getBrand_name().equalsIgnoreCase(brandMap.get(sProduct.getBrand_id())))
                            sProduct.setBrand_name(brandMap.get(sProduct.getBrand_id()));
                    }
                    // Every product of every returned category is collected, whether or not a cart
                    // item matches it below.
                    cartProducts.addAll(sCategory.getProducts());
                }
        } catch (Exception ex) {
            // A failed catalog call or parse leaves the stored cart as it was and is reported as
            // false, rather than rewriting the cart from the outlets parsed before the exception.
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
            return false;
        }

        // Comparing Cart Products against GetCart Items
        for (Item item : cart.getItems()) {

            // Only menu, free, freebie and sampling items are matched
            if (item.getType().equalsIgnoreCase("MenuItem") || item.getType().equalsIgnoreCase("FreeItem")
                    || item.getType().equalsIgnoreCase("FreebieItem") || item.getType().equalsIgnoreCase("SamplingItem")) {

                SOutlet requiredSOutlet = null;
                SProduct requiredSProduct = null;
                // The first outlet with the item's brand id is used, and the loop stops there even
                // if no product is found in it.
                for (SOutlet sOutlet : matchedSOutlets) {
                    if (sOutlet.getBrand_id() == (item.getBrand_id())) {
                        requiredSOutlet = sOutlet;
                        // The item's pricable id is a size id; the size map gives that size's
                        // product id, which keys the product map. An unknown size looks up product
                        // id 0.
                        int size_id = sOutlet.getProductSizeMap() != null && sOutlet.getProductSizeMap().get(item.getPricable_id()) != null ? sOutlet.getProductSizeMap().get(item.getPricable_id()).getP_id() : 0;
                        requiredSProduct = sOutlet.getProductMap() != null ? sOutlet.getProductMap().get(size_id) : null;
                        break;
                    }
                }

                // A cart item whose brand or product was not returned marks nothing and is
                // skipped.
                if (requiredSOutlet == null || requiredSProduct == null) continue;

                requiredSProduct.setQuantity(item.getQuantity());
                requiredSProduct.setRemark(item.getRemark());
                // The server item id becomes the product's comparable id, which
                // checkCartItemsForOutletId later splits to find the outlet id.
                requiredSProduct.setComparableIds(item.getId());
                //Setting unavailable items at product level
                if (cart.getCart_change_error() != null && cart.getCart_change_error().getUnavailable_items() != null) {
                    for (UnAvailableItems unAvailableItems : cart.getCart_change_error().getUnavailable_items()) {
                        // Ids are compared ignoring case; if several unavailable entries match,
                        // the last one is kept.
                        if (unAvailableItems.getId().equalsIgnoreCase(item.getId())) {
                            requiredSProduct.setUnavailable_items(unAvailableItems);
                        }
                    }
                }

                //comparing sizes
                if (requiredSProduct.getProductSizes() != null) {
                    boolean isSizeMatched = false;
                    // The loop stops at the first size whose id equals the pricable id; sizes that
                    // do not match keep their parsed selection.
                    for (int i = 0; i < requiredSProduct.getProductSizes().size() && !isSizeMatched; i++) {
                        SProductSize productSize = requiredSProduct.getProductSizes().get(i);
                        if (productSize.getId() == item.getPricable_id()) {
                            isSizeMatched = true;
                            productSize.setIsSelected(true);
                            // Comparing CustomizationTypes
                            if (item.getCustomizations() != null && !item.getCustomizations().isEmpty()) {
                                for (Customization customization : item.getCustomizations()) {
                                    // The outlet's customization map gives each cart customization
                                    // its type id (pct_id); a customization missing from the map
                                    // is only logged.
                                    if (requiredSOutlet.getProductCustomizationMap() != null && requiredSOutlet.getProductCustomizationMap().get(customization.getId()) != null) {
                                        SProductCustomization requiredProductCustomization = requiredSOutlet.getProductCustomizationMap().get(customization.getId());
                                        //Comparing CustomizationTypes
                                        SProductCustomizationType requiredProductCustomizationType = new SProductCustomizationType();
                                        if (productSize.getProductCustomizationTypes() != null) {
                                            for (SProductCustomizationType customizationType : productSize.getProductCustomizationTypes()) {
                                                if (customizationType.getId() == requiredProductCustomization.getPct_id()) {
                                                    requiredProductCustomizationType = customizationType;
                                                }
                                            }
                                        }

                                        if (requiredProductCustomizationType.getProductCustomizations() != null) {
                                            for (SProductCustomization productCustomizaton : requiredProductCustomizationType.getProductCustomizations()) {
                                                // Marks the option with the cart customization's id
                                                // inside the matched type.
                                                if (customization.getId() == productCustomizaton.getId()) {
                                                    productCustomizaton.setIsSelected(true);
                                                }
                                            }
                                        }

                                    } else {
                                        FirebaseCrashlytics.getInstance().log("E/TAG :: Menu Item Changed || Cart customization (" + customization.getId() + ") for cart product (" + productSize.getLabel() + ") is not active in current outlet");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The server's products replace any cart already stored.
        flushAndRewriteCartItems(context, cartProducts);
        // True once the cart is rewritten; false for a null cart or a failed catalog call.
        return true;
    }

    // This is to match cartProducts with SOutlet presently set in session
    public static void checkCartItemsForOutletId(Context context, List<SProduct> sProducts) {

        // With no saved outlet both cart keys are cleared, and the local-update flag below is not
        // set.
        List<SProduct> cartProducts = new ArrayList<>();
        SOutlet sOutlet = Util.getSavedOutlet(context);
        if (sOutlet == null) {
            clearCart(context);
            return;
        }

        for (SProduct sProduct : sProducts) {
            // Products whose comparable id starts with another outlet's id are dropped; this parse
            // runs outside the try, so a malformed id throws to the caller.
            if (getOutletIdOfProduct(sProduct.getComparableIds()) == sOutlet.getId()) {
                if (sOutlet.getProductMap() != null && sOutlet.getProductMap().get(sProduct.getId()) != null) {
                    // A size counts only when it is in the outlet's current product and selected
                    // in the stored product.
                    for (SProductSize sProductSize : sOutlet.getProductMap().get(sProduct.getId()).getProductSizes()) {
                        for (SProductSize productSize : sProduct.getProductSizes()) {
                            if (sProductSize.getId() == productSize.getId() && productSize.isSelected()) {
                                try {
                                    if (productSize.getProductCustomizationTypes() != null) {
                                        List<SProductCustomizationType> selectedSProductCustomizationTypes = new ArrayList<>();
                                        for (SProductCustomizationType productCustomizationType : productSize.getProductCustomizationTypes()) {
                                            List<SProductCustomization> selectedSProductCustomizations = new ArrayList<>();
                                            boolean isCustomizationSelected = false;
                                            boolean isProductCustomizationSelected = false;
                                            // First pass: whether any option of this type was
                                            // selected, including options the outlet no longer
                                            // has.
                                            for (SProductCustomization productCustomization : productCustomizationType.getProductCustomizations()) {
                                                if (productCustomization.isSelected()) {
                                                    isProductCustomizationSelected = true;
                                                }
                                            }
                                            // Second pass keeps only options present in the
                                            // outlet's map whose pct_id equals this type's id.
                                            for (SProductCustomization productCustomization : productCustomizationType.getProductCustomizations()) {
                                                if (sOutlet.getProductCustomizationMap() != null && sOutlet.getProductCustomizationMap().get(productCustomization.getId()) != null && productCustomization.getPct_id() == productCustomizationType.getId()) {
                                                    if (productCustomization.isSelected()) {
                                                        isCustomizationSelected = true;
                                                    }
                                                    // Keeps a selection when the selected option is
                                                    // gone. Example: options A, B, C with only B
                                                    // selected and B no longer in the outlet: A is kept
                                                    // unselected, B is skipped, and C, reached with no
                                                    // kept option selected yet, is the last element, so
                                                    // C becomes selected. If C were also dropped, no
                                                    // option stays selected.
                                                    if (isProductCustomizationSelected && !isCustomizationSelected) {
                                                        int index = productCustomizationType.getProductCustomizations().size() - 1;
                                                        if (productCustomization.equals(productCustomizationType.getProductCustomizations().get(index))) {
                                                            productCustomization.setIsSelected(true);
                                                        }

                                                    }
                                                    selectedSProductCustomizations.add(productCustomization);
                                                }
                                            }
                                            // The type is kept even when filtering leaves it no
                                            // options.
                                            productCustomizationType.setProductCustomizations(selectedSProductCustomizations);

                                            selectedSProductCustomizationTypes.add(productCustomizationType);
                                        }
                                        productSize.setProductCustomizationTypes(selectedSProductCustomizationTypes);
                                    }
                                    // A product is added once, at its first selected matching size,
                                    // whichever of its sizes that is.
                                    if (!cartProducts.contains(sProduct)) {
                                        Util.setComparableID(sProduct);
                                        cartProducts.add(sProduct);
                                    }
                                } catch (NullPointerException ex) {
                                    LogUtils.verbose(TAG, ex.getMessage());
                                    FirebaseCrashlytics.getInstance().recordException(ex);
                                }
                            }
                        }
                    }
                }
            }
        }

        //replacing the updated CartItems with intial items in session
        flushAndRewriteCartItems(context, cartProducts);
        // Set after every rewrite, even when no products were kept.
        DataStoreController.INSTANCE.setCartUpdatedLocallySync(true);
    }

    /**
     * Stores an empty string for an empty list so readers see an empty cart; the list must not be
     * null.
     */
    public static void flushAndRewriteCartItems(Context context, List<SProduct> cartItemsList) {
        LogUtils.debug("products in cart", new Gson().toJson(cartItemsList));
        if (cartItemsList.size() > 0) {
            AppSettings.setValue(context, "PREF_CART_LIST", new Gson().toJson(cartItemsList));
        } else {
            AppSettings.setValue(context, "PREF_CART_LIST", "");
        }
    }

    public static void writeCartPayables(Context context, Cart cart) {
        AppSettings.setValue(context, "PREF_CART_PAYABLES", new Gson().toJson(cart));
    }

    /**
     * Returns null when the key is empty, for example after clearCart.
     */
    public static Cart getCartPayables(Context context) {
        String value = AppSettings.getValue(context, "PREF_CART_PAYABLES", ""); //no I18N
        if (!value.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            return gson.fromJson(value, Cart.class);
        }
        return null;
    }

    /**
     * Clears both keys but leaves the local-update flag unchanged.
     */
    public static void clearCart(Context context) {
        AppSettings.setValue(context, "PREF_CART_LIST", "");
        AppSettings.setValue(context, "PREF_CART_PAYABLES", "");
    }

    private static int getOutletIdOfProduct(String productId) {
        // Text before the first "-" is the outlet id: "45-3" gives 45. An id with no "-" is parsed
        // whole.
        String outletId = productId.split("-")[0];
        return Integer.parseInt(outletId);
    }

}
