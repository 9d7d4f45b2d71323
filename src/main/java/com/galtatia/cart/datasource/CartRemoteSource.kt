/*
 * Talks to the cart backend and turns its replies into cart screen state. Each suspend call
 * (fetch, post, put, delete, add tip, remove tip) runs on the IO dispatcher, reads the response or
 * error body as text, parses it with Gson into GetCart, and maps it to a Result or a Failure; the
 * five changing calls share handlePostCart for that mapping. For a usable cart,
 * getProductsFromCartApi fetches the catalog for just the items in the cart and parses it into
 * outlets. getSProductWithGetCartData then rebuilds one product per cart line with its size,
 * customizations, quantity and availability filled in. Shared preferences supply outlet id,
 * service type, offer details and purchased passes, and some calls write cart payables or clear
 * the local cart as a side effect.
 */
package com.galtatia.cart.datasource

import android.content.Context

import com.fr.settings.AppSettings
import com.fr.settings.SharedPrefs
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.galtatia.analytics.Events
import com.galtatia.cart.CartOpMode
import com.galtatia.cart.CartOperationStatus
import com.galtatia.cart.CartService
import com.galtatia.cart.CartUtil
import com.galtatia.cart.Failure
import com.galtatia.cart.Result
import com.galtatia.models.CartProduct
import com.galtatia.models.CartProductRequest
import com.galtatia.models.getCart.Cart
import com.galtatia.models.getCart.CartChangeError
import com.galtatia.models.getCart.GetCart
import com.galtatia.models.getCart.Item
import com.galtatia.models.outlet.CartItemsMenu
import com.galtatia.models.outletStructured.ProductGroupCustomization
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.outletStructured.SProductCustomizationType
import com.galtatia.models.outletStructured.SProductSize
import com.galtatia.models.pass.PassInfoResponse
import com.galtatia.parser.ParseOutletData
import com.galtatia.repositories.AbsRepository
import com.galtatia.session.DataStoreController
import com.galtatia.session.SessionHelper
import com.galtatia.util.AddressUtil
import com.galtatia.util.ApiManager
import com.galtatia.util.CartUtils
import com.galtatia.util.Util

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The context is held strongly for preference and utility calls, while AbsRepository receives it
 * wrapped in a WeakReference.
 */
class CartRemoteSource(private val cartService: CartService, private val context: Context) : AbsRepository(
    WeakReference(context)
) {
    /**
     * Fetches the cart for the stored outlet and service type. A transport failure and a parse
     * failure both end in an empty Result (blank Cart, no products) rather than a Failure, so the
     * caller receives an empty cart instead of an error.
     */
    suspend fun getCartList(): CartOperationStatus = withContext(Dispatchers.IO) {
        var stringData: String? = null
        try {
            // The outlet id falls back to "1" both when the setting is missing and when the stored
            // value comes back null.
            val outletId = AppSettings.getValue(context, "PREF_OUTLET_ID", "1") ?: "1"
            val serviceType = findServiceType()
            val headerMap = SessionHelper.getHeaderMap()
            val call = cartService.getCart(headerMap, outletId, serviceType)

            if (call.isSuccessful) {
                // Error bodies are read too, because the server's meta code and message can arrive
                // in them and are parsed by the same block below.
                stringData = call.body()?.toString()
            } else {
                stringData = call.errorBody()?.string()
            }
        } catch (exception: Exception) {
            Events.apiExceptionHandling(exception, "GET cart", null)
            // The early return skips the parse block; no response text exists yet to log, hence
            // null.
            return@withContext Result(Cart(), listOf(), null)
        }

        try {
            val jsonElement = JsonParser.parseString(stringData)
            val jsonObject = jsonElement.asJsonObject
            val gson = Gson()
            val getCart = gson.fromJson(jsonObject, GetCart::class.java)
            return@withContext if (getCart == null) {
                Failure(CartOpMode.TOAST, "Oops. Something went wrong!")
            } else {
                val meta = getCart.meta
                val cart = getCart.cart
                // A 429 code marks a request the server dropped as a duplicate; the caller is told
                // to take no action and the stored payables are left untouched.
                if (meta != null && meta.code == 429) {
                    Failure(CartOpMode.NO_ACTION, "Duplicate request prevented.")
                } else if (cart != null) {
                    // Payables are persisted before products are built, so they reflect this
                    // response even if product building later logs errors.
                    CartUtils.writeCartPayables(context, cart)
                    Result(cart, getProductsFromCartApi(cart), null)
                } else {
                    FirebaseCrashlytics.getInstance()
                        .log("E/TAG :: Error in get cart, Response: " + meta?.message)
                    Failure(CartOpMode.TOAST, meta?.message ?: "Oops. Something went wrong!")
                }
            }
        } catch (exception: Exception) {
            // After logging, control falls through to the empty Result below.
            Events.apiExceptionHandling(exception, "GET cart", stringData)
        }
        return@withContext Result(Cart(), listOf(), null)
    }

    /**
     * Resolves the cart's items against the catalog. Only items typed MenuItem, FreeItem,
     * SamplingItem or FreebieItem (exact case) are sent. The returned list comes from
     * getSProductWithGetCartData over the parsed outlets; the flat product list built here only
     * decides the pass-in-cart preference. It calls ApiManager.getProductSpecificCatalog inline,
     * and every caller in this class runs it inside withContext(Dispatchers.IO).
     */
    fun getProductsFromCartApi(cart: Cart): List<SProduct> {
        val sProductList = ArrayList<SProduct>()
        val outletList = ArrayList<SOutlet>()
        val cartProducts = ArrayList<CartProduct>()
        // Maps brand id to brand name for MenuItem lines only and is later used to overwrite
        // catalog brand names; a later line with the same brand id replaces the earlier name.
        val brandIdBrandNameHash = hashMapOf<Int?, String?>()
        // Holds the pricable ids (size ids) of free, sample and freebie lines, resolved to
        // products per outlet further down.
        val sampleProductList = ArrayList<Int>()
        // The last free, sample or freebie line with a non-empty brand name decides this label;
        // with none it stays "Freebies".
        var freebiesBrandName = "Freebies"

        for (item in cart.items) {
            if (item.type == "MenuItem"
                || item.type == "FreeItem"
                || item.type == "SamplingItem"
                || item.type == "FreebieItem"
            ) {
                if (item.type != "SamplingItem" && item.type != "FreeItem" && item.type != "FreebieItem") {
                    brandIdBrandNameHash.put(item.brand_id,item.brand_name)
                } else {
                    sampleProductList.add(item.pricable_id)
                    if (!item.brand_name.isNullOrEmpty()) {
                        freebiesBrandName = item.brand_name
                    }
                }

                // Every accepted item, menu or free, becomes one catalog request entry with its
                // cart item id and brand id.
                cartProducts.add(
                    CartProduct(
                        item.id, item.brand_id
                    )
                )
            }
        }

        val requestBodyCart = Gson().toJson(CartProductRequest(cartProducts))
        val getMenuItemData = Gson().fromJson<CartItemsMenu>(
            ApiManager.getProductSpecificCatalog(context, requestBodyCart),
            CartItemsMenu::class.java
        )
        // Offer details are stored as JSON text; an empty stored string makes Gson return null, so
        // passInfoResponse can be null and is handed on as such to setOfferDetails.
        val passInfoResponse =
            Gson().fromJson<PassInfoResponse>(
                AppSettings.getValue(
                    context,
                    "PREF_OFFER_DETAILS",
                    ""
                ), PassInfoResponse::class.java
            )
        // Same lookup as findServiceType: the catalog service type wins unless null or blank, then
        // the general service type is used.
        var serviceType =
            AppSettings.getValue(context, "CATALOG_REQ_SERVICE_TYPE", null)
        if (serviceType.isNullOrBlank()) {
            serviceType =
                AppSettings.getValue(context, "PREF_SERVICE_TYPE", null)
        }

        // The try wraps the whole loop, so one menu that fails to parse also stops the remaining
        // menus and only the outlets parsed so far are used.
        try {
            for (data in getMenuItemData.menus) {
                // Each menu is converted to an outlet at the device's DPI and then parsed into a
                // structured SOutlet with its lookup maps.
                val parseOutletDataV2 = ParseOutletData.parseData(
                    ParseOutletData.getOutletFromOutletV2(
                        data,
                        Util.getDeviceDPI(context),
                        false
                    )
                )
                parseOutletDataV2.service_type = serviceType
                ParseOutletData.setOfferDetails(
                    parseOutletDataV2,
                    passInfoResponse
                )
                outletList.add(parseOutletDataV2)
            }
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }

        for (sOutlet in outletList) {
            if (sOutlet.categories != null) {
                for (sCategory in sOutlet.categories) {
                    for (product in sCategory.products) {
                        // A catalog brand name is replaced by the cart's name for that brand id
                        // when it is empty or differs ignoring case. Example: catalog "BRAND A"
                        // against cart "Brand A" is kept; catalog "Other" becomes "Brand A". A
                        // brand id absent from brandIdBrandNameHash looks up null, so such a
                        // product ends with a null brand name.
                        if (product.brand_name.isNullOrEmpty() || !product.brand_name.equals(brandIdBrandNameHash[product.brand_id], ignoreCase = true)) {
                            product.brand_name = brandIdBrandNameHash[product.brand_id]
                        }
                    }
                    sProductList.addAll(sCategory.products)
                }
            }
            val passProductMap = sOutlet.passProductMap
            if (passProductMap != null) {
                for (sProduct in passProductMap.values ?: ArrayList<SProduct>()) {
                    if (sProduct.brand_name.isNullOrEmpty() || !sProduct.brand_name.equals(brandIdBrandNameHash[sProduct.brand_id], ignoreCase = true)) {
                        sProduct.brand_name = brandIdBrandNameHash[sProduct.brand_id]
                    }
                    // Pass products already listed are not added again
                    if (sProductList.any { productData -> productData.id == sProduct.id }) {
                        continue
                    }
                    sProductList.add(sProduct)
                }
            }
            // Each free or sample size id is tried in every outlet: the size map gives the product
            // id, the product map gives the product, which is relabelled with freebiesBrandName
            // and appended. A miss at any stage is logged for that outlet and skipped.
            for (productSize in sampleProductList) {
                // The try is per size id, so one failed lookup does not stop the rest.
                try {
                    val productSizeMap = sOutlet.productSizeMap
                    if (productSizeMap != null) {
                        val productSId = productSizeMap[productSize]?.p_id
                        if (productSId != null) {
                            val productMap = sOutlet.productMap
                            if (productMap != null) {
                                val sampleProduct = productMap[productSId]
                                if (sampleProduct != null) {
                                    sampleProduct.brand_name = freebiesBrandName
                                    sProductList.add(sampleProduct)
                                } else {
                                    FirebaseCrashlytics.getInstance()
                                        .log("product null : outlet: " + sOutlet.id + ", product " + productSize)
                                }
                            } else {
                                FirebaseCrashlytics.getInstance()
                                    .log("productMap null : outlet: " + sOutlet.id + ", product " + productSize)
                            }
                        } else {
                            FirebaseCrashlytics.getInstance()
                                .log("productId null : outlet: " + sOutlet.id + ", productSize " + productSize)
                        }
                    } else {
                        FirebaseCrashlytics.getInstance()
                            .log("productSizeMap null : outlet: " + sOutlet.id + ", product " + productSize)
                    }
                } catch (exception: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
        }

        // When no product in the flat list is a subscription item, the pass-in-cart id is set to
        // the first purchased pass's product id, or 0 when none are stored; when one is present,
        // the stored id is left as it is.
        if (!doesListContainSubscriptionItem(sProductList)) {
            val purchasedPasses = SharedPrefs.getPurchasedPassList(context, "PREF_PURCHASED_PASS", null)
            if (purchasedPasses != null && purchasedPasses.size > 0){
                SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", purchasedPasses[0].product_id)
            }
            else{
                SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", 0)
            }
        }

        // The outlets, not sProductList, feed the result, so its order and content follow
        // cart.items, one entry per matched cart line.
        return getSProductWithGetCartData(cart, outletList)
    }

    /**
     * Builds one product per cart line in cart order and drops lines that cannot be matched. The
     * outlets are deep copied again for every line, so for n items the whole outlet list is
     * serialized n times, and two lines for the same product come back as distinct objects with
     * their own quantity and selections.
     */
    private fun getSProductWithGetCartData(cart: Cart, sProductList: List<SOutlet>): List<SProduct> {
        var sListAfterFilter = ArrayList<SProduct>()
        for (item in cart.items) {
            val checkCart = segregateCartItems(item, cart.cart_change_error, deepCopy(sProductList))
            if (checkCart != null) {
                sListAfterFilter.add(checkCart)
            }
        }
        return sListAfterFilter
    }


    /**
     * Returns a filled product for a cart line, or null when its type is not one of the four
     * accepted (compared ignoring case here) or no product matches. It mutates the copied outlet
     * objects it receives.
     */
    private fun segregateCartItems(
        item: Item, cartChangeError: CartChangeError?, deepCopyList: List<SOutlet>
    ): SProduct? {
        return if (item.type.equals("MenuItem", true) || item.type.equals("FreebieItem", true)  || item.type.equals("FreeItem", true) || item.type.equals("SamplingItem", true)) {
            var selectedOutlet: SOutlet? = null
            var selectedProduct: SProduct? = null
            for (sOutlet in deepCopyList) {
                // Only the first outlet with the item's brand id is searched; a product in a later
                // outlet with the same brand id is not found.
                if (sOutlet.brand_id == item.brand_id) {
                    selectedOutlet = sOutlet
                    val productSizeMap = sOutlet.productSizeMap
                    // A missing size entry maps to product id 0, and whatever the product map
                    // holds under 0 is used; with nothing there the line returns null.
                    val productSId: Int = productSizeMap?.get(item.pricable_id)?.p_id ?: 0
                    selectedProduct = sOutlet.productMap?.get(productSId)
                    break
                }
            }
            if (selectedOutlet != null && selectedProduct != null) {
                val hashMap = HashMap<Int, ProductGroupCustomization>()
                // The cart line's quantity, remark, id and type overwrite the catalog values;
                // comparableIds receives the cart item id.
                selectedProduct.quantity = item.quantity
                selectedProduct.remark = item.remark
                selectedProduct.comparableIds = item.id
                selectedProduct.item_type = item.type
                // Unavailable entries are matched to the line by id ignoring case; if several
                // match, the last one wins.
                if (cartChangeError != null && cartChangeError.unavailable_items != null) {
                    for (unavailableItems in cartChangeError.unavailable_items) {
                        if (unavailableItems.id.equals(item.id, ignoreCase = true)) {
                            selectedProduct.unavailable_items = unavailableItems
                        }
                    }
                }
                if (selectedProduct.productSizes != null) {
                    var sProductSize: SProductSize? = null
                    // The size whose id equals the line's pricable id is marked selected; without
                    // a match no customizations are applied.
                    for (productSize in selectedProduct.productSizes) {
                        if (productSize.id == item.pricable_id) {
                            sProductSize = productSize
                            break
                        }
                    }
                    if (sProductSize != null) {
                        sProductSize.isSelected = true
                        if (item.customizations != null && item.customizations.isNotEmpty()) {
                            for (customization in item.customizations) {
                                val hashMap1 = selectedOutlet.productCustomizationMap
                                // Customizations whose id is not in the outlet's customization map
                                // are skipped without logging.
                                if (hashMap1 != null && hashMap1[customization.id] != null) {
                                    val productCustomization = hashMap1[customization.id]
                                    // Starts as a fresh type and is replaced by the size's type
                                    // whose id equals the customization's pct_id; if several
                                    // match, the last one wins.
                                    var customizationType1: SProductCustomizationType =
                                        SProductCustomizationType()
                                    if (sProductSize.productCustomizationTypes != null) {
                                        for (customizationType in sProductSize.productCustomizationTypes) {
                                            if (customizationType.id == productCustomization!!.pct_id) {
                                                customizationType1 = customizationType
                                            }
                                        }
                                    }
                                    if (customizationType1.productCustomizations != null) {
                                        for (productCustomization1 in customizationType1.productCustomizations) {
                                            if (customization.id == productCustomization1.id) {
                                                productCustomization1.isSelected = true
                                                // For products flagged isG_ct, each chosen option is
                                                // also folded into hashMap under its type's group
                                                // id.
                                                if (selectedProduct.isG_ct) {
                                                    // Selected customizations are merged per customization type group
                                                    val customizationGroup = ProductGroupCustomization()
                                                    customizationGroup.setVeg(productCustomization1.isVeg)
                                                    customizationGroup.setGroupCustomizations(productCustomization1.label)
                                                    if (hashMap[customizationType1.customizationTypeGroupId] != null) {
                                                        val customization1 =
                                                            hashMap[customizationType1.customizationTypeGroupId]
                                                        // Merging keeps veg only if every option in the
                                                        // group is veg and appends labels in selection
                                                        // order. Example: "Cheese" (veg) then "Chicken" (not
                                                        // veg) in group 5 give "Cheese, Chicken" with veg
                                                        // false.
                                                        customizationGroup.setVeg(customization1!!.isVeg && customizationGroup.isVeg)
                                                        customizationGroup.setGroupCustomizations(
                                                            customization1.groupCustomizations + ", " + customizationGroup.groupCustomizations
                                                        )
                                                    }
                                                    hashMap[customizationType1.customizationTypeGroupId] =
                                                        customizationGroup
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Groups are emitted in the outlet's customizationTypeGroups order, not selection
                // order, and only those that received an option; a group id in hashMap but absent
                // from the outlet's list is dropped. Each kept group carries its id as a string in
                // g_id.
                if (selectedProduct.isG_ct) {
                    val groupCustomizations =
                        ArrayList<ProductGroupCustomization>()
                    val customizationTypeGroups = selectedOutlet.customizationTypeGroups
                    val filteredGroups = customizationTypeGroups
                        .filter { hashMap.containsKey(it.id) }

                    for (group in filteredGroups) {
                        val groupCustomization = hashMap[group.id]
                        groupCustomization?.let {
                            it.g_id = group.id.toString()
                            groupCustomizations.add(it)
                        }
                    }

                    selectedProduct.groupSelectedCustomizations = groupCustomizations
                }
                selectedProduct
            }
            else{
                null
            }
        } else {
            null
        }
    }

    /**
     * True as soon as one product is flagged isS_item; an empty list gives false.
     */
    private fun doesListContainSubscriptionItem(data: List<SProduct>): Boolean {
        for (sProduct in data) {
            if (sProduct.isS_item) {
                return true
            }
        }
        return false
    }


    /**
     * Posts the full cart as JSON along with tip, service type and the current address
     * coordinates. Unlike getCartList and updateExistingCart it writes no payables itself; every
     * outcome goes through handlePostCart.
     */
    suspend fun updateCart(cartList: List<SProduct>,  tipAmount: String,
                           outletServiceType: String): CartOperationStatus =
        withContext(Dispatchers.IO) {
            var stringData: String? = null

            try {
                val params: HashMap<String, String> = HashMap()
                // The whole local list is serialized by CartUtil.getCartJSON into a single form
                // value.
                params["cart_items"] = CartUtil.getCartJSON(cartList)

                val lat = AddressUtil.getAddress().lat
                val longi = AddressUtil.getAddress().lon
                val headerMap = SessionHelper.getHeaderMap()

                val call = cartService.postCart(
                    headerMap, params, tipAmount,outletServiceType,
                    lat, longi
                )


                if (call.isSuccessful) {
                    stringData = call.body()?.toString()
                } else {
                    stringData = call.errorBody()?.string()
                }
            } catch (exception: Exception) {
                Events.apiExceptionHandling(exception, "POST cart", stringData)
                // On a transport failure a freshly built GetCart is handed to handlePostCart, so
                // the result follows that object's meta, which handlePostCart reports as a toast
                // failure when null.
                return@withContext handlePostCart(GetCart())
            }
            try {
                val jsonElement = JsonParser.parseString(stringData)
                val jsonObject = jsonElement.asJsonObject
                val gson = Gson()
                val getCart = gson.fromJson(jsonObject, GetCart::class.java)
                // A body that parses as JSON but is not an object throws at asJsonObject and lands
                // in the catch below.
                return@withContext handlePostCart(getCart)
            } catch (exception: Exception) {
                Events.apiExceptionHandling(exception, "POST cart", stringData)
            }
            return@withContext handlePostCart(GetCart())
        }

    /**
     * Sends a partial cart change as the given params with address coordinates. Payables are
     * stored for every parsed response except a 429 duplicate, before handlePostCart maps the
     * result.
     */
    suspend fun updateExistingCart(
        param: HashMap<String, String>
    ): CartOperationStatus = withContext(Dispatchers.IO) {
        var stringData: String? = null

        try {
            val lat = AddressUtil.getAddress().lat
            val longi = AddressUtil.getAddress().lon
            val headerMap = SessionHelper.getHeaderMap()
            val call = cartService.putCart(headerMap, param, lat, longi)
            if (call.isSuccessful) {
                stringData = call.body()?.toString()
            } else {
                stringData = call.errorBody()?.string()
            }
        } catch (exception: Exception) {
            Events.apiExceptionHandling(exception, "PUT cart", stringData)
            return@withContext handlePostCart(GetCart())
        }
        try {
            val jsonElement = JsonParser.parseString(stringData)
            val jsonObject = jsonElement.asJsonObject
            val gson = Gson()
            val getCart = gson.fromJson(jsonObject, GetCart::class.java)
            val meta = getCart?.meta
            // Only a 429 response leaves the stored payables alone.
            if (getCart == null || meta == null || meta.code != 429) {
                CartUtils.writeCartPayables(context, getCart.cart)
            }
            return@withContext (handlePostCart(getCart))
        } catch (exception: Exception) {
            Events.apiExceptionHandling(exception, "PUT cart", stringData)
        }
        return@withContext handlePostCart(GetCart())
    }


    /**
     * Deletes the server cart. The local cart is cleared for any parsed response except a 429,
     * including responses carrying other error codes.
     */
    suspend fun clearRemoteCart(): CartOperationStatus = withContext(Dispatchers.IO) {
        var stringData: String? = null

        try {
            val lat = AddressUtil.getAddress().lat
            val longi = AddressUtil.getAddress().lon
            val headerMap = SessionHelper.getHeaderMap()
            val call = cartService.deleteCart(headerMap, lat, longi)

            if (call.isSuccessful) {
                stringData = call.body()?.toString()
            } else {
                stringData = call.errorBody()?.string()
            }
        } catch (exception: Exception) {
            Events.apiExceptionHandling(exception, "DELETE cart", stringData)
            return@withContext handlePostCart(GetCart())
        }
        try {
            val jsonElement = JsonParser.parseString(stringData)
            val jsonObject = jsonElement.asJsonObject
            val gson = Gson()
            val getCart = gson.fromJson(jsonObject, GetCart::class.java)
            val meta = getCart?.meta
            if (getCart == null || meta == null || meta.code != 429) {
                // Local clearing happens before handlePostCart, which for a 200 reply with a cart
                // still rebuilds products from the returned cart.
                CartUtils.clearCart(context)
            }
            return@withContext handlePostCart(getCart)
        } catch (exception: Exception) {
            Events.apiExceptionHandling(exception, "DELETE cart", stringData)
        }
        return@withContext handlePostCart(GetCart())
    }

    /**
     * Sets the tip, sent as the amount's decimal string under tip_amount; no local state is
     * written here beyond what handlePostCart does.
     */
    suspend fun addTip(tipAmount: Int): CartOperationStatus =
        withContext(Dispatchers.IO) {
            var stringData: String? = null
            try {
                val params: HashMap<String, String> = HashMap()
                params["tip_amount"] = tipAmount.toString()
                val lat = AddressUtil.getAddress().lat
                val longi = AddressUtil.getAddress().lon
                val headerMap = SessionHelper.getHeaderMap()
                val call = cartService.addTip(headerMap, params, lat, longi)
                if (call.isSuccessful) {
                    stringData = call.body()?.toString()
                } else {
                    stringData = call.errorBody()?.string()
                }

            } catch (exception: Exception) {
                Events.apiExceptionHandling(exception, "cart/add_tip", stringData)
                return@withContext handlePostCart(GetCart())
            }
            try {
                val jsonElement = JsonParser.parseString(stringData)
                val jsonObject = jsonElement.asJsonObject
                val gson = Gson()
                val getCart = gson.fromJson(jsonObject, GetCart::class.java)

                return@withContext (handlePostCart(getCart))
            } catch (exception: Exception) {
                Events.apiExceptionHandling(exception, "cart/add_tip", stringData)
            }

            return@withContext handlePostCart(GetCart())
        }

    /**
     * Removes the tip using only the session headers and coordinates; response handling matches
     * addTip.
     */
    suspend fun removeTip(): CartOperationStatus = withContext(Dispatchers.IO) {
        var stringData: String? = null

        try {
            val lat = AddressUtil.getAddress().lat
            val longi = AddressUtil.getAddress().lon
            val headerMap = SessionHelper.getHeaderMap()
            val call = cartService.removeTip(headerMap, lat, longi)
            if (call.isSuccessful) {
                stringData = call.body()?.toString()
            } else {
                stringData = call.errorBody()?.string()
            }
        } catch (exception: Exception) {
            Events.apiExceptionHandling(exception, "cart/remove_tip", stringData)
            return@withContext handlePostCart(GetCart())
        }
        try {
            val jsonElement = JsonParser.parseString(stringData)
            val jsonObject = jsonElement.asJsonObject
            val gson = Gson()
            val getCart = gson.fromJson(jsonObject, GetCart::class.java)

            return@withContext (handlePostCart(getCart))
        } catch (exception: Exception) {
            Events.apiExceptionHandling(exception, "cart/remove_tip", stringData)
        }

        return@withContext handlePostCart(GetCart())
    }


    /**
     * Maps a parsed reply to the screen outcome. No meta means a generic toast. 200 with a cart
     * gives a Result without a message; 200 without a cart gives a toast. 429 gives NO_ACTION. Any
     * other code without a cart becomes a dialog with the server message; with a cart it becomes a
     * Result that carries the message, so the caller gets both the cart and the message.
     */
    internal suspend fun handlePostCart(getCart: GetCart?): CartOperationStatus {
        val cart = getCart?.cart
        val meta = getCart?.meta
        if (meta == null) {
            return Failure(CartOpMode.TOAST, "Oops. Something went wrong!")
        }
        when (meta.code) {
            200 -> {
                return if (cart != null) {
                    val cartList = getProductsFromCartApi(cart)
                    // The cart-updated-locally flag is reset only once the server has returned a
                    // cart.
                    DataStoreController.setCartUpdatedLocally(false)
                    Result(cart, cartList, null)
                } else {
                    Failure(CartOpMode.TOAST, "Oops. Something went wrong!")
                }
            }

            429 -> {
                return Failure(CartOpMode.NO_ACTION, "Duplicate request prevented.")
            }
            else -> {
                return if (cart == null) {
                    FirebaseCrashlytics.getInstance()
                        .log("E/TAG :: Error in create cart, Response: " + meta.message)
                    Failure(CartOpMode.DIALOG, meta.message)
                } else {
                    // Here the flag is reset before products are built, the reverse of the 200
                    // branch; neither branch resets it when no cart came back.
                    DataStoreController.setCartUpdatedLocally(false)
                    val cartList = getProductsFromCartApi(cart)
                    return Result(cart, cartList, meta.message)
                }
            }
        }
    }

    /**
     * Prefers the catalog service type and falls back to the general one when it is null or blank;
     * it may still return null, which is passed on to getCart.
     */
    private fun findServiceType(): String? {
        return AppSettings.getValue(context, "CATALOG_REQ_SERVICE_TYPE", null)
            .takeUnless {
                it.isNullOrBlank()
            } ?: AppSettings.getValue(context, "PREF_SERVICE_TYPE", null)
    }

    // Copies the outlets through JSON so every cart item works on its own product instances
    private fun deepCopy(list: List<SOutlet>): List<SOutlet> {
        // The TypeToken keeps the element type at runtime, so Gson rebuilds SOutlet objects rather
        // than generic maps; only state Gson serializes survives the copy.
        val type = object : TypeToken<List<SOutlet>>() {}.type
        val jsonString = Gson().toJson(list)
        return Gson().fromJson(jsonString, type)
    }

}
