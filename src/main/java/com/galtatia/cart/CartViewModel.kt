package com.galtatia.cart

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fr.settings.SharedPrefs
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.analytics.Events
import com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatUICellDataModel
import com.galtatia.models.customer.Address
import com.galtatia.models.getCart.Cart
import com.galtatia.models.meta.Meta
import com.galtatia.models.outlet.SamplingDetails
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.outletStructured.SProductCustomization
import com.galtatia.models.outletStructured.SProductCustomizationType
import com.galtatia.models.outletStructured.SProductSize
import com.galtatia.models.pass.CustomerPassDetails
import com.galtatia.outletTimings.OutletTimingsRepository
import com.galtatia.util.AddressUtil
import com.galtatia.util.LogUtils
import com.galtatia.util.Util
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CartViewModel @Inject constructor(
    internal val cartRepository: CartRepository,
    private val application: Application
) : AndroidViewModel(application) {

    /**
     * Log tag derived from the class, used by the verbose and debug log calls below.
     */
    private val TAG: String = LogUtils.makeLogTag(CartViewModel::class.java)

    // Upsell section
    private val _upsellProducts = MutableStateFlow<List<WishToRepeatUICellDataModel>>(emptyList())
    /**
     * Read-only view of the upsell list; addUpsellProducts replaces it and
     * updateUpsellProductDetails patches one entry's quantity after a remote cart change.
     */
    val upsellProducts: Flow<List<WishToRepeatUICellDataModel>> = _upsellProducts.asStateFlow()

    // loading state
    val loadingStateLiveData = MutableLiveData(false)

    //no internet
    val noInternetLiveData = MutableLiveData(false)

    /**
     * Reason name sent with the reset-cart popup and success events; when it is
     * "address_outside_locality" or "address_change", the success event also fires the
     * address-selected-successfully event.
     */
    var resetCartEventName = ""
    // Timer for outlet closing time
    private var timer: CountDownTimer? = null

    // Customer's pass details
    var customerPassDetails : CustomerPassDetails? = null

    //*****************************Live Data Start****************************//

    //cart list
    val cartItemsLiveData = cartRepository.getCartListLiveData()

    // Live data for when within 30 minutes of outlet closing time
    private val _outletClosingTimeLiveData = MutableLiveData<Map<String, Int>?>(null)
    /**
     * The backing field is nullable and starts as null, so this unchecked cast only changes the
     * declared type: observers can still receive null before setupTimer first publishes a map.
     * Keys are brand names and values are minutes left until close.
     */
    @Suppress("UNCHECKED_CAST")
    val outletClosingTimeLiveData: LiveData<Map<String, Int>> =
        _outletClosingTimeLiveData as LiveData<Map<String, Int>>

    //cart details
    private val cartItemsCount = MediatorLiveData<Int>()
    /**
     * Sum of quantity times unit price, using subscription prices when a pass id is stored;
     * recomputed on every cart list change.
     */
    private val cartTotalPrice = MediatorLiveData<Int>()
    /**
     * Sum of quantity times marked price over selected "mi" sizes; getNetCartValue and
     * getOutletMovAmt read it.
     */
    private val cartTotalGrossPrice = MediatorLiveData<Int>()

    //cart tax applicable / payable
    val cartLiveData = MediatorLiveData<Cart?>()

    /**
     * Mirrors the repository's post-cart status; its source also copies each non-null status into
     * postCartApiStatusFlow.
     */
    val postCartApiStatus = MediatorLiveData<CartOperationStatus?>()
    /**
     * Written only from postCartApiStatus's source and never reset to null there, so once set it
     * holds the latest non-null status; triggerCartStatusEvent and the combined flow at the end of
     * the class read it.
     */
    val postCartApiStatusFlow = MutableStateFlow<CartOperationStatus?>(null)
    val putCartApiStatus = MediatorLiveData<CartOperationStatus?>()

    /**
     * Row position last changed through updateProduct, deleteProductVariant or deleteProductById;
     * -1 when the caller passes none.
     */
    var changedItemIndex: Int = -1

    /**
     * Chooses the origin value "lat_lon_page" or "cart_page" in the reset-cart events.
     */
    var isResetCartFromMap: Boolean = false

    // this data updated from add item in cart from remote
    @get:JvmName("isDataUpdatedFromRemoteCart")
    var isDataUpdatedFromRemoteCart: Boolean = false

    /**
     * These read-only views expose the derived MediatorLiveData, which only recompute while
     * observed.
     */
    val cartPrice: LiveData<Int>
        get() = cartTotalPrice

    val cartGrossTotal: LiveData<Int>
        get() = cartTotalGrossPrice

    val cartItemCount: LiveData<Int>
        get() = cartItemsCount

    /**
     * Brand of the product last passed to updateProduct; null until then, and the delete methods
     * leave it unchanged.
     */
    var changedItemBrandName: String? = null

    /**
     * Single channel for outcomes the UI must act on after add, increment or decrement: toasts,
     * dialogs, customization screens and outlet-not-serviceable notices. Posted with postValue, so
     * it can be written from any thread, except in handleProductUnavailability.
     */
    private val _addToCartUIState = MutableLiveData<CartOperationStatus>()
    val addToCartUIState: LiveData<CartOperationStatus> = _addToCartUIState

    /**
     * MediatorLiveData subscribes to its sources only while it has an active observer, so the
     * count, both totals and the mirrored statuses, including postCartApiStatusFlow, stay current
     * only while the UI observes them.
     */
    init {
        cartLiveData.addSource(cartRepository.getCartLiveData()) {
            cartLiveData.value = it
        }


        postCartApiStatus.addSource(cartRepository.getCartOpLiveData()) {
            // The flow takes only non-null values, so a null status from the repository leaves the
            // previous status in place for the cart status event.
            it?.let { postCartApiStatusFlow.value = it }
            postCartApiStatus.value = it
        }

        putCartApiStatus.addSource(cartRepository.getCartOpPutCartLiveData()){
            putCartApiStatus.value = it
        }
        // calculateProductCount also launches clearCart when no selected size has type "mi", and
        // then reports 0.
        cartItemsCount.addSource(cartItemsLiveData) {
            val count = calculateProductCount(it)
            cartItemsCount.value = count
        }

        cartTotalPrice.addSource(cartItemsLiveData) {
            val price = calculateTotalPrice(it)
            cartTotalPrice.value = price
        }

        cartTotalGrossPrice.addSource(cartItemsLiveData) {
            val price = calculateGrossTotal(it)
            cartTotalGrossPrice.value = price
        }

    }

    /**
     * Analytics source attached to the customization-screen statuses posted by onProductIncrement,
     * onProductAdded and handleProductUnavailability.
     */
    var sourceForAnalytics: String? = null
    /**
     * When true, incrementProductInCart uses the passed product as it is, and onProductIncrement
     * checks for sold-out selections and opens the customization bottom sheet. onProductIncrement
     * clears the flag on those two paths only; a plain add leaves it set.
     */
    var isCartUpdatingFromWishToRepeat: Boolean = false

    //*****************************Live Data end ****************************//

    //*****************************Cart Business Logic Start****************************//

    fun updateCart() = viewModelScope.launch {
        try {
            cartRepository.refreshCart()
        } catch (e: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // Each repository call in this class handles errors the same way: it records the
            // exception to Crashlytics and raises noInternetLiveData only for a DNS lookup
            // failure. This class only ever sets that flag to true.
            if (e is UnknownHostException)
                noInternetLiveData.value = true
        }
    }

    fun clearCart() = viewModelScope.launch {
        cartRepository.clearCart()
    }

    /**
     * Returns the Job so a caller can wait for the server cart deletion to finish.
     */
    fun deleteServerCart(): Job = viewModelScope.launch {
        cartRepository.deleteCart()
    }

    fun updateCartProductsFromApi(cart: Cart) = viewModelScope.launch {
        try {
            cartRepository.updateProductsFromApiCall(cart)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            if (e is UnknownHostException)
                noInternetLiveData.value = true
        }
    }

    fun updateProduct(sProduct: SProduct, changedItemIndex: Int = -1) {
        // The index and brand are stored synchronously, before the launched update runs.
        this.changedItemIndex = changedItemIndex
        this.changedItemBrandName = sProduct.getBrand_name()
        viewModelScope.launch {
            cartRepository.updateProduct(sProduct)
        }
    }

    fun deleteProductVariant(comparableId: String, changedItemIndex: Int) {
        this.changedItemIndex = changedItemIndex
        viewModelScope.launch { cartRepository.deleteProductVariant(comparableId) }
    }

    fun deleteProductById(sProduct: SProduct, changedItemIndex: Int = -1) {
        this.changedItemIndex = changedItemIndex
        viewModelScope.launch { cartRepository.deleteProductById(sProduct) }
    }

    fun postCart(tipAmount: String, outletServiceType: String) = viewModelScope.launch {
        try {
            // A null list, meaning the cart has not loaded yet, skips the post entirely.
            val list = cartItemsLiveData.value ?: return@launch

            // An empty cart, or one where no product with a positive quantity has an "mi" size, is
            // deleted on the server instead of posted.
            if (list.isEmpty() || doesCartContainsOnlyFreeItem(list)) {
                cartRepository.deleteCart()
                loadingStateLiveData.value = false
            } else {
                // Analytics payload: the item count plus "name x quantity" entries joined with
                // "||", for example "A x 2||B x 1".
                val map: HashMap<String, Any?> = hashMapOf(
                    "method_name" to "cart_vm - non_empty",
                    "item_count" to list.size.toString(),
                    "items" to list.joinToString("||") { postCartItemName(it) })

                Events.emptyCartEvent(map)

                // postCartToApi takes only the tip and service type, unlike postCart, which the
                // methods below call with a rebuilt product list.
                cartRepository.postCartToApi(
                    tipAmount,
                    outletServiceType
                )
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            if (e is UnknownHostException)
                noInternetLiveData.value = true
        }
    }


    /**
     * Sets the cart quantity on the upsell entry whose productID matches. update reruns the lambda
     * if another writer changed the list in the meantime. Example: entries for ids 5 and 9 with a
     * call of (9, 3) give a new list whose second entry is a copy with cartQuantity 3. An unknown
     * id returns the same list, so the StateFlow does not emit.
     */
    fun updateUpsellProductDetails(prodId: Int, qty: Int) {
        _upsellProducts.update {
            val productIndex = it.indexOfFirst { it.productID == prodId }
            if (productIndex != -1) {
                val prod = it[productIndex]
                it.toMutableList().apply {
                    this[productIndex] = prod.copy(cartQuantity = qty)
                }
            } else {
                it
            }
        }
    }

    // Name and quantity of a cart item, for the posted-items analytics list
    private fun postCartItemName(product: SProduct): String =
        "${product.getName()} x ${product.getQuantity()}"

    // If the entire cart only consists of free item , then no need to post cart
    private fun doesCartContainsOnlyFreeItem(list: List<SProduct>): Boolean {
        // Returns false at the first product with a quantity above 0 that has any size, selected
        // or not, whose type contains "mi" ignoring case. An empty list returns true, and so does
        // a list where every "mi" product has quantity 0.
        for (product: SProduct in list) {
            for (productSize in product.getProductSizes()) {
                if (product.getQuantity() > 0 && productSize.getMenu_item_type()
                        .contains("mi", ignoreCase = true)
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Gathers the operation status and the sold-out counts on Dispatchers.Default and sends one
     * cart status event.
     */
    fun triggerCartStatusEvent() {
        viewModelScope.launch(Dispatchers.Default) {
            val operationalStatus = getOperationStatus()
            val oosItemCount = getOOSItemCount()
            val productCount = cartItemsLiveData.value?.let {
                calculateProductCount(it)
            }

            val oosCustomization = getOOSCustomizationItemCount()
            // first() on a StateFlow returns its current value at once, which may still be null;
            // then neither cast matches and a null message is passed on.
            val message = when (postCartApiStatusFlow.first()) {
                is Result -> (postCartApiStatusFlow.first() as? Result)?.message
                else -> (postCartApiStatusFlow.first() as? Failure)?.message
            }
            // The message is sent only when the status is "inactive"; any other status sends the
            // literal string "null".
            Events.cartStatusEvent(
                operationalStatus,
                oosItemCount,
                productCount,
                oosCustomization,
                if (operationalStatus != "inactive") "null" else message
            )
        }
    }

    /**
     * Posts the cart with one product's entry replaced by sProduct, matched by comparable ids, and
     * syncs the upsell quantity. The loading flag is raised before any check runs.
     */
    fun updateRemoteCart(
        sProduct: SProduct,
        tipAmount: String,
        isSamplingItem: Boolean,
        outletServiceType: String
    ) = viewModelScope.launch {
        loadingStateLiveData.value = true
        try {
            val list = cartItemsLiveData.value ?: return@launch

            if (list.isEmpty() || doesCartContainsOnlyFreeItem(list)) {
                cartRepository.deleteCart()
                loadingStateLiveData.value = false
            } else {
                when {
                    // Removing the last remaining product, for example cart [A] with sProduct A at
                    // quantity 0, deletes that product and then the server cart in a nested
                    // coroutine. Loading is cleared at once, without waiting for that coroutine.
                    list.size == 1 && list[0].getComparableIds() == sProduct.getComparableIds() && sProduct.getQuantity() == 0 -> {
                        viewModelScope.launch {
                            try {
                                cartRepository.deleteProductById(sProduct)
                                cartRepository.deleteCart()
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                                if (e is UnknownHostException)
                                    noInternetLiveData.value = true
                            }
                        }
                        loadingStateLiveData.value = false
                    }

                    else -> {
                        val updatedCartList = mutableListOf<SProduct>()
                        list.forEach {
                            // A matching entry is replaced by sProduct, or dropped when its
                            // quantity is 0 and it is not a sampling item. Example: cart [A×2,
                            // B×1] with sProduct B at quantity 0 posts [A×2].
                            if (it.getComparableIds() != sProduct.getComparableIds()) {
                                updatedCartList += it
                            } else {
                                if (sProduct.getQuantity() > 0 || isSamplingItem) {
                                    updatedCartList += sProduct
                                }
                            }
                        }
                        cartRepository.postCart(
                            updatedCartList,
                            tipAmount,
                            outletServiceType
                        )
                        // The upsell row takes the new quantity; a removal sets it to 0.
                        updateUpsellProductDetails(
                            sProduct.getId(),
                            sProduct.getQuantity()
                        )
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            if (e is UnknownHostException)
                noInternetLiveData.value = true
            loadingStateLiveData.value = false
        }
    }

    /**
     * Before an S item is added, removes the first S item already in the cart so the new one takes
     * its place; other products leave the cart unchanged. deleteProductById also resets
     * changedItemIndex to -1.
     */
    private fun onSubscriptionAdd(product: SProduct) {
        if (product.isS_item) {
            val list = cartItemsLiveData.value
            list?.firstOrNull { it.isS_item }?.let { prod ->
                deleteProductById(prod)
            }
        }
    }

    /**
     * Finds the cart's own instance by equals, unless the update comes from wish-to-repeat, then
     * refuses a second S item and otherwise hands over to the multi-brand check.
     */
    fun incrementProductInCart(sProduct: SProduct) {
        val product: SProduct
        if (!isCartUpdatingFromWishToRepeat) {
            val list = cartItemsLiveData.value
            product = list?.find {
                it == sProduct
            } ?: sProduct
        } else {
            product = sProduct
        }

        // An S item already at quantity 1 is refused with a toast failure carrying code 1, and
        // nothing else runs.
        if (product.isS_item && product.getQuantity() == 1) {
            LogUtils.verbose(TAG, "Pass already added")
            _addToCartUIState.postValue(
                Failure(
                    CartOpMode.TOAST,
                    "You cannot add more than one for this item",
                    1
                )
            )
            return
        }
        checkForMultiBrandAndIncrement(product)
    }

    /**
     * Appends sProduct to the current list as a new entry, without merging it into an equal
     * product already present, and posts the result.
     */
    fun addItemInRemoteCart(
        sProduct: SProduct,
        tipAmount: String,
        outletServiceType: String
    ) = viewModelScope.launch {
        loadingStateLiveData.value = true
        try {
            val list = cartItemsLiveData.value ?: return@launch

            if (list.isEmpty() || doesCartContainsOnlyFreeItem(list)) {
                cartRepository.deleteCart()
                loadingStateLiveData.value = false
            } else {
                // Copied into a new ArrayList, so the list held by the LiveData is not modified.
                val updatedCartList = ArrayList(list)
                updatedCartList.add(sProduct)
                cartRepository.postCart(updatedCartList, tipAmount, outletServiceType)
                updateUpsellProductDetails(
                    sProduct.getId(),
                    sProduct.getQuantity()
                )
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            if (e is UnknownHostException)
                noInternetLiveData.value = true
            loadingStateLiveData.value = false
        }
    }

    /**
     * Same as addItemInRemoteCart for several products at once; upsell quantities are not updated
     * here.
     */
    fun addItemsInRemoteCart(
        sProductList: List<SProduct>,
        tipAmount: String,
        outletServiceType: String
    ) = viewModelScope.launch {
        loadingStateLiveData.value = true
        try {
            val list = cartItemsLiveData.value ?: return@launch

            if (list.isEmpty() || doesCartContainsOnlyFreeItem(list)) {
                cartRepository.deleteCart()
                loadingStateLiveData.value = false
            } else {
                val updatedCartList = ArrayList(list)
                updatedCartList.addAll(sProductList)
                cartRepository.postCart(updatedCartList, tipAmount, outletServiceType)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            if (e is UnknownHostException)
                noInternetLiveData.value = true
            loadingStateLiveData.value = false
        }
    }

    fun putCart(putCartData: HashMap<String, String>) =
        viewModelScope.launch {
            try {
                cartRepository.putCartToApi(putCartData)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                if (e is UnknownHostException)
                    noInternetLiveData.value = true
            }
        }


//*****************************Cart Business Logic End ************************** //

//******************************* Cart Data Calculation Code Start **********************************//

    private fun calculateProductCount(list: List<SProduct>): Int {
        // Sum of quantities across products, for example A×2 and B×3 give 5.
        var count = 0

        for (product: SProduct in list) {
            count += product.getQuantity()
        }

        // Only a selected size whose type is exactly "mi", ignoring case, counts. When no product
        // has one, clearCart is launched and the count becomes 0, so a cart holding only other
        // types reports 0 items.
        val isMenuItem = list.any { product ->
            product.getProductSizes().any { productSize ->
                productSize.isSelected() &&
                        productSize.getMenu_item_type() != null &&
                        productSize.getMenu_item_type().equals("mi", ignoreCase = true)
            }
        }

        if (!isMenuItem) {
            clearCart()
            count = 0
        }

        return count
    }

    /**
     * Net total: each product's quantity times getProductPrice, for example 2 × 180 plus 1 × 90
     * gives 450.
     */
    private fun calculateTotalPrice(list: List<SProduct>): Int {
        var price = 0

        for (productCount: SProduct in list) {
            price += productCount.getQuantity() * getProductPrice(productCount)
        }


        return price
    }

    /**
     * Unit price of the first selected size plus its selected customizations, or 0 if no size is
     * selected. With a pass id stored under PREF_PASS_IN_CART_ID, a non-S size and each
     * customization use the subscription price whose product id equals that pass id, and fall back
     * to the plain price. Example: size price 200 with a subscription price of 150 for the stored
     * pass, plus a selected customization at 30 with no subscription prices, gives 180.
     */
    private fun getProductPrice(product: SProduct): Int {
        val passId =
            SharedPrefs.getPassId(
                application, "PREF_PASS_IN_CART_ID", 0
            )
        var price = 0
        product.getProductSizes().forEach { productSize ->
            if (productSize.isSelected()) {
                // S sizes, and any size when no pass id is stored, take the plain price.
                price = if (productSize.isS_item || passId <= 0) {
                    productSize.getPrice()
                } else {
                    if (productSize.getPrices() != null
                        && productSize.getPrices().getSubscription_prices() != null
                        && productSize.getPrices().getSubscription_prices().size > 0
                    ) {
                        var isSubPriceAssigned = false
                        for (subsPrice in productSize.getPrices().getSubscription_prices()) {
                            if (subsPrice.getProduct_id() == passId) {
                                price = subsPrice.getPrice().toInt()
                                isSubPriceAssigned = true
                                break
                            }
                        }
                        // The if-expression's value becomes price: the plain price when no entry
                        // matched, otherwise the price set inside the loop.
                        if (!isSubPriceAssigned) {
                            productSize.getPrice()
                        } else price
                    } else {
                        productSize.getPrice()
                    }
                }

                if (productSize.getProductCustomizationTypes() != null) {
                    for (producCtCtType in productSize.getProductCustomizationTypes()) {
                        for (productCtCt in producCtCtType.getProductCustomizations()) {
                            if (productCtCt.isSelected) {
                                // Customizations add to the size price; with no stored pass they
                                // always add their plain price.
                                if (passId > 0) {
                                    if (productCtCt.getPrices() != null
                                        && productCtCt.getPrices().getSubscription_prices() != null
                                        && productCtCt.getPrices().getSubscription_prices().size > 0
                                    ) {
                                        var isSubPriceAssigned = false
                                        for (subsPrice in productCtCt.getPrices()
                                            .getSubscription_prices()) {
                                            if (subsPrice.getProduct_id() == passId) {
                                                price += subsPrice.getPrice().toInt()
                                                isSubPriceAssigned = true
                                                break
                                            }
                                        }
                                        if (!isSubPriceAssigned) {
                                            price += productCtCt.getPrice()
                                        }
                                    } else {
                                        price += productCtCt.getPrice()
                                    }
                                } else {
                                    price += productCtCt.getPrice()
                                }
                            }
                        }
                    }
                }
                // This is a non-local return out of forEach, so only the first selected size
                // counts.
                return price
            }
        }
        return 0
    }

    /**
     * Gross total: each product's quantity times getProductGrossPrice.
     */
    private fun calculateGrossTotal(list: List<SProduct>): Int {
        var grossTotal = 0

        for (productCount: SProduct in list) {
            grossTotal += productCount.getQuantity() * getProductGrossPrice(productCount)
        }

        return grossTotal
    }

    /**
     * Unit gross price of the first selected size whose type is "mi", plus its selected
     * customizations at their marked price or, without a prices object, their plain price. Any
     * other product counts 0, which keeps those items out of the gross total. Example: marked
     * price 250 plus a customization marked 40 gives 290.
     */
    private fun getProductGrossPrice(product: SProduct): Int {

        var price: Int
        product.getProductSizes().forEach { productSize ->
            if (productSize.isSelected() && (productSize.getMenu_item_type() != null && productSize.getMenu_item_type()
                    .equals("mi", ignoreCase = true))
            ) {
                price = if (productSize.isS_item()) {
                    productSize.getPrice()
                } else {
                    // Non-S items use the marked price, or the plain price without a prices object.
                    productSize.getPrices()?.getMarked_price() ?: productSize.getPrice()
                }

                if (productSize.getProductCustomizationTypes() != null) {
                    for (productCustomizationTypes in productSize.getProductCustomizationTypes()) {
                        for (productCustomization in productCustomizationTypes.getProductCustomizations()) {
                            if (productCustomization.isSelected) {
                                price += productCustomization.getPrices()?.getMarked_price() ?: productCustomization.getPrice()
                            }
                        }
                    }
                }
                return price
            }
        }
        return 0
    }

    /**
     * Gross total minus the gross value of cart products whose id appears in any list of the
     * sampling exclusion map. Returns null when samplingDetails is null or the gross total has not
     * been computed yet. Example: gross 500 with one excluded product at gross price 120 and
     * quantity 2 gives 260.
     */
    fun getNetCartValue(samplingDetails: SamplingDetails?): Int? {
        samplingDetails ?: return null
        // A set, so an id listed under several keys is subtracted only once per cart product.
        val exclusionList = hashSetOf<Int>()
        samplingDetails.getEx_p_ids().entries.forEach { item ->
            item.value.forEach {
                exclusionList.add(it)
            }
        }
        var exclusionGrossTotal = 0
        cartItemsLiveData.value?.let { list ->
            list.forEach {
                if (exclusionList.contains(it.getId()))
                    exclusionGrossTotal += it.getQuantity() * getProductGrossPrice(it)
            }
        }
        return cartTotalGrossPrice.value?.minus(exclusionGrossTotal)
    }

//******************************* Cart Data Calculation Code End **********************************//

//******************************* Tip Code Start ********************************************//

    fun postTipValue(tipAmount: Int) = viewModelScope.launch {
        try {
            cartRepository.postTipValue(tipAmount)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            if (e is UnknownHostException)
                noInternetLiveData.value = true
        }
    }

    fun removeTipValue() = viewModelScope.launch {
        try {
            cartRepository.removeTipValue()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            if (e is UnknownHostException)
                noInternetLiveData.value = true
        }

    }

//******************************* Tip Code Start End *****************************************//

//******************************* outlet closing time start **********************************//

    private fun setupTimer(
        brandIdToBrandName: Map<Int, String>,
        isFirstTime: Boolean = true
    ) {
        // Minutes until close are all measured against this single reading of the clock.
        val currentTime = System.currentTimeMillis()
        val outletToEndOfBusiness = mutableMapOf<String, Int>()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val outletTimingsMap = OutletTimingsRepository.outletTimingsMap
        try {
            brandIdToBrandName.forEach { brandIdName ->
                outletTimingsMap[brandIdName.key]?.outletTimings?.endOfBusiness?.let {
                    val cob = dateFormat.parse(it)

                    // Whole minutes until close, truncated, so 29 minutes 50 seconds gives 29. Any
                    // parse failure or null date ends in the catch below.
                    val timeDiff = (cob?.time!! - currentTime) / (1000 * 60)

                    // Only outlets closing in 1 to 29 minutes are tracked. Keys are brand names,
                    // so two brands with the same name share one entry.
                    if (timeDiff in 1..<30) {
                        outletToEndOfBusiness[brandIdName.value] = timeDiff.toInt()
                    }

                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // On failure this returns before the old timer is touched, so a running timer keeps
            // counting.
            return
        }
        // The previous timer is cancelled first, so only one countdown runs.
        timer?.cancel()
        timer = null

        if (outletToEndOfBusiness.isNotEmpty()) {
            // A rebuild from the timer passes false and keeps the map already published by the
            // ticks instead of the freshly computed one.
            if (isFirstTime) {
                _outletClosingTimeLiveData.value = outletToEndOfBusiness
            }
            // 30-minute countdown that ticks once a minute; each tick lowers every published value
            // by one.
            timer = object : CountDownTimer(30 * 60 * 1000, 60 * 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val updatedMap = mutableMapOf<String, Int>()
                    _outletClosingTimeLiveData.value?.let { mapData ->
                        mapData.forEach {
                            // An entry is kept while it is 0 or more, so it goes 1, 0, -1. On the
                            // tick after it reaches -1 it is dropped and the timer is rebuilt from
                            // current timings, once for each negative entry.
                            if (it.value >= 0) {
                                updatedMap[it.key] = it.value - 1
                            } else {
                                cancel()
                                setupTimer(
                                    brandIdToBrandName,
                                    false
                                )
                            }
                        }
                    }
                    // Published even when every entry was dropped, which gives an empty map.
                    _outletClosingTimeLiveData.value = updatedMap
                }

                // After the full 30 minutes the timer is rebuilt from fresh timings.
                override fun onFinish() {
                    setupTimer(
                        brandIdToBrandName,
                        false
                    )
                }
            }

            timer?.start()
        }
    }

    /**
     * Builds a brand id to brand name map from the current cart and restarts the closing-time
     * timer; a later product with the same brand id overwrites the earlier name.
     */
    fun updateBrandsForTimer(){
        val brandIdToBrandName = mutableMapOf<Int, String>()
        cartItemsLiveData.value?.forEach {
            val brandId = it.getBrand_id()

            val brandName = if (it.getBrand_name()!= null) {
                it.getBrand_name()
            } else {
                // A missing brand name is reported as missing data along with the product
                // serialized by Gson, and the empty string is used as the name.
                Events.missingData("brand_name", Gson().toJson(it))
                ""
            }

            brandIdToBrandName[brandId] = brandName
        }

        setupTimer(brandIdToBrandName)
    }

//******************************* outlet closing time end ***********************************//

    // Coupon related code

    fun removeProductsFromCart(
        productsToBeRemoved: List<String>,
        tipAmountSelected: String,
        outletServiceType: String
    ) = viewModelScope.launch {
        loadingStateLiveData.value = true
        try {
            // Keeps only items of type "MenuItem" whose comparable ids are not in
            // productsToBeRemoved, so items of any other type are dropped too. Example: cart [A,
            // B, C] with C of another type and B's ids in the list posts [A].
            val mutableList: MutableList<SProduct> = mutableListOf()
            cartItemsLiveData.value?.forEach {
                if (it.getItem_type()
                        .equals("MenuItem", ignoreCase = true) && !productsToBeRemoved.contains(
                        it.getComparableIds()
                    )
                ) {
                    mutableList.add(it)
                }
            }

            if (mutableList.isNotEmpty()) {
                cartRepository.postCart(mutableList, tipAmountSelected, outletServiceType)
            } else {
                // When nothing is left, the server cart is deleted instead of posting an empty
                // list.
                cartRepository.deleteCart()
            }
            loadingStateLiveData.value = false
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            if (e is UnknownHostException)
                noInternetLiveData.value = true
            loadingStateLiveData.value = false
        }
    }

    /**
     * Decrements one product, or removes it when step is 1 or less. When the cart holds more than
     * one entry equal to sProduct, it refuses with a toast failure carrying code 0, because an
     * equals match cannot pick a single entry.
     */
    fun decrementProductFromCart(step: Int, sProduct: SProduct) {
        val list = cartItemsLiveData.value ?: emptyList()
        LogUtils.debug(TAG, "Decrement : $step")
        if (!(Collections.frequency(list, sProduct) > 1)) {
            // The cart's own instance is preferred, so the quantity change lands on the object the
            // list holds; a product not in the cart is used as passed.
            val index = list.indexOf(sProduct)
            val product: SProduct = if (index == -1) {
                sProduct
            } else {
                list[index]
            }

            if (step > 1) {
                onProductDecrement(product)
            } else {
                product.setQuantity(0)
                onProductRemoveRequest(product)
            }
        } else {
            _addToCartUIState.postValue(
                Failure(
                    CartOpMode.TOAST,
                    "Go to cart to remove this product",
                    0
                )
            )
        }
    }


    /**
     * A quantity already at 0 or below is left alone; otherwise the product is changed in place
     * and passed to updateProduct with index -1.
     */
    private fun onProductDecrement(product: SProduct) {
        if (product.getQuantity() <= 0) return
        product.setQuantity(product.getQuantity() - 1)
        updateProduct(product)
    }

    /**
     * Removing an S item also resets the stored pass id.
     */
    private fun onProductRemoveRequest(product: SProduct) {
        if (product.isS_item)
            updatePassId()
        deleteProductById(product)
    }

    /**
     * Sets the stored pass id to the first purchased pass's product id, or to 0 when there is
     * none; at 0, getProductPrice uses plain prices.
     */
    private fun updatePassId() {
        val listOfPasses = SharedPrefs.getPurchasedPassList(
            application.getApplicationContext(),
            "PREF_PURCHASED_PASS",
            null
        )
        if (listOfPasses != null && listOfPasses.size > 0) {
            val passIndex = 0
            SharedPrefs.setPassId(
                application.getApplicationContext(),
                "PREF_PASS_IN_CART_ID",
                listOfPasses.get(passIndex).getProduct_id()
            )
        } else {
            SharedPrefs.setPassId(
                application.getApplicationContext(),
                "PREF_PASS_IN_CART_ID",
                0
            )
        }
    }

    /**
     * S items skip the brand check. For other items, a non-empty brand name from
     * Util.checkForMultiBrandOrder means the cart conflicts, and a DIALOG failure asks the user
     * whether to reset the cart.
     */
    private fun checkForMultiBrandAndIncrement(product: SProduct) {
        if (product.isS_item)
            onProductIncrement(product)
        else {
            val list = cartItemsLiveData.value ?: emptyList()

            val brandName =
                Util.checkForMultiBrandOrder(
                    product.getBrand_id(),
                    application.getApplicationContext(),
                    list
                )
            if (brandName.isNotEmpty()) {
                val message = """
                    Your cart contains items from $brandName. Would you like to reset your cart before proceeding with ${product.getBrand_name()}?
                """.trimIndent()
                _addToCartUIState.postValue(Failure(
                    CartOpMode.DIALOG,
                    message
                ))
            } else {
                onProductIncrement(product)
            }
        }
    }

    /**
     * Decides whether a plus tap opens the customization bottom sheet or adds the product
     * directly.
     */
    fun onProductIncrement(sProduct: SProduct) {
        val list = cartItemsLiveData.value ?: emptyList()

        // For a wish-to-repeat update with a sold-out selection, the product is reset, the
        // customization activity may open, and the flag is cleared.
        if (isCartUpdatingFromWishToRepeat && !isProductCustomisationAvailable(sProduct)) {
            handleProductUnavailability(sProduct)
            isCartUpdatingFromWishToRepeat = false
            return
        }

        // A false result stops here without posting any status.
        val isQuantityAllowed = Util.checkAllowedQuantity(
            application.applicationContext,
            list,
            sProduct,
            R.string.menu_page
        )

        if (!isQuantityAllowed) return

        // Customization is needed when the product has more than one size, or one size with
        // customization types where Util.hasProductIntrinsic holds and not every customization is
        // sold out.
        var showCustomizations = false
        val productSizes = sProduct.getProductSizes()
        if (productSizes != null) {
            if (productSizes.size > 1) {
                showCustomizations = true
            } else if (productSizes.size == 1) {
                val types = productSizes[0].getProductCustomizationTypes()
                if (types != null) {
                    if (!types.isEmpty() &&
                        (Util.hasProductIntrinsic(productSizes[0]) && !Util.checkAllCustomisationsSoldOut(
                            productSizes[0].getProductCustomizationTypes()
                        ))
                    ) {
                        showCustomizations = true
                    }
                }
            }
        }

        // && binds tighter than ||, so the sheet opens for any wish-to-repeat update, or when the
        // product already has a quantity of 1 or more and the cart is not empty. A first add falls
        // through to onProductAdded.
        if (showCustomizations &&
            (isCartUpdatingFromWishToRepeat || sProduct.getQuantity() >= 1 && list.isNotEmpty())
        ) {
            isCartUpdatingFromWishToRepeat = false
            var selectedProduct = sProduct
            // The last cart product with the same id wins, so the sheet shows the cart's copy with
            // its current selections.
            list.forEach {
                if (it.getId() == sProduct.getId())
                    selectedProduct = it
            }
            _addToCartUIState.postValue(
                Failure(
                    mode = CartOpMode.SHOW_PRODUCT_CUSTOMIZATION_BOTTOM_SHEET,
                    message = "",
                    sProduct = selectedProduct,
                    source = sourceForAnalytics
                )
            )
            return
        }
        onProductAdded(sProduct)
    }

    /**
     * Adds one unit of a product. It repeats the allowed-quantity check with the category page
     * string and the same customization test, but here a match opens the full customization
     * activity rather than the bottom sheet.
     */
    private fun onProductAdded(product: SProduct) {
        val cartProducts = cartItemsLiveData.value ?: emptyList()

        val isQuantityAllowed = Util.checkAllowedQuantity(
            application.applicationContext,
            cartProducts,
            product,
            R.string.category_page
        )
        if (!isQuantityAllowed) return

        val productSizes = product.getProductSizes()
        var showCustomizations = false

        if (productSizes != null) {
            if (productSizes.size > 1) {
                showCustomizations = true
            } else if (productSizes.size == 1) {
                val productCustomizationTypes = productSizes[0].getProductCustomizationTypes()
                if (productCustomizationTypes != null) {
                    if (!productCustomizationTypes.isEmpty() &&
                        (Util.hasProductIntrinsic(productSizes[0]) &&
                                !Util.checkAllCustomisationsSoldOut(
                                    productSizes[0].getProductCustomizationTypes()
                                ))
                    ) {
                        showCustomizations = true
                    }
                }
            }

            if (showCustomizations) {
                _addToCartUIState.postValue(
                    Failure(
                        mode = CartOpMode.SHOW_PRODUCT_CUSTOMIZATION_ACTIVITY,
                        message = "",
                        sProduct = product,
                        source = sourceForAnalytics
                    )
                )
                return
            }

            if (productSizes.isNotEmpty()) {
                onSubscriptionAdd(product)
                var prodSize: SProductSize
                // At this point the product has exactly one size, since more would have opened the
                // customization activity. When that size has no intrinsic, every customization
                // under intrinsic types is preselected.
                if (!Util.hasProductIntrinsic(
                        productSizes[0].also { prodSize = it }
                    )
                ) {
                    val productCustomizationTypes = prodSize.getProductCustomizationTypes()
                    if (productCustomizationTypes != null) {
                        for (productCustomizationType in productCustomizationTypes) {
                            if (productCustomizationType.isIntrinsic()) {
                                val customizations = productCustomizationType
                                    .getProductCustomizations()
                                for (customization in customizations) {
                                    customization.isSelected = true
                                }
                            }
                        }
                    }
                }
                // The comparable id is set after the selections are final and before the quantity
                // change; the remote-cart methods in this class match products by comparable ids.
                Util.setComparableID(product)
                product.setQuantity(product.getQuantity() + 1)
                updateProduct(product)

                // Adding an S item stores its id as the pass id, which switches getProductPrice to
                // subscription prices for the other products.
                if (product.isS_item)
                    SharedPrefs.setPassId(
                        application.getApplicationContext(),
                        "PREF_PASS_IN_CART_ID",
                        product.getId()
                    )
                return
            }
        }

        // Reached only when the size list is null or empty.
        _addToCartUIState.postValue(
            Failure(
                CartOpMode.TOAST, "Oops! Something is beyond our control!", 1
            )
        )
    }

    /**
     * Returns true when meta is null, or when meta carries a non-blank message with its error flag
     * set; in that second case it also posts OUTLET_NON_SERVICEABLE with the message. A meta
     * without the error flag gives false.
     */
    fun isOutletNotOperational(sOutlet: SOutlet): Boolean {
        val meta: Meta? = sOutlet.getMeta()
        var isOutletNotOperational = true
        if (meta != null) {
            val message = meta.getMessage()
            if (!(message.isNullOrBlank()) && meta.isError()) {
                _addToCartUIState.postValue(Failure(CartOpMode.OUTLET_NON_SERVICEABLE, meta.getMessage()))
            }
            isOutletNotOperational = meta.getMessage()
                .isNullOrBlank().not() && meta.isError()
        }

        return isOutletNotOperational
    }

    /**
     * Returns false when a selected size is sold out, or when any size has a selected
     * customization that is sold out, even under an unselected size. A product with no sizes gives
     * true.
     */
    fun isProductCustomisationAvailable(sProduct: SProduct): Boolean {
        val productSizes = sProduct.getProductSizes()
        for (productSize in productSizes) {
            if (productSize.isSelected() && productSize.isSold_out) {
                return false
            }
            if (
                productSize.getProductCustomizationTypes() != null &&
                productSize.getProductCustomizationTypes().isNotEmpty()
            ) {
                for (type in productSize.getProductCustomizationTypes()) {
                    for (customization in type.getProductCustomizations()) {
                        if (customization.isSelected && customization.isSold_out) {
                            return false
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Resets the product to its defaults and, when it needs customization by the same test as
     * onProductIncrement, opens the customization activity. It uses setValue, so it must run on
     * the main thread.
     */
    fun handleProductUnavailability(sProduct: SProduct) {
        resetProduct(sProduct)
        val productSizes = sProduct.getProductSizes()
        var openCustomizationModal = false
        productSizes?.let {
            if (productSizes.size > 1) {
                openCustomizationModal = true
            } else if (productSizes.size == 1) {
                val productCustomizationTypes =
                    productSizes[0].getProductCustomizationTypes()
                if (productCustomizationTypes != null) {
                    if (!productCustomizationTypes.isEmpty()
                        && Util.hasProductIntrinsic(productSizes[0])
                        && !Util.checkAllCustomisationsSoldOut(
                            productSizes[0].getProductCustomizationTypes()
                        )
                    ) {
                        openCustomizationModal = true
                    }
                }
            }

            if (openCustomizationModal) {
                _addToCartUIState.setValue(
                    Failure(
                        CartOpMode.SHOW_PRODUCT_CUSTOMIZATION_ACTIVITY,
                        "",
                        sProduct = sProduct,
                        source = sourceForAnalytics
                    )
                )
            }
        }
    }

    /**
     * Clears the quantity and comparable ids and rebuilds the default selections; every size gets
     * setExtras("true").
     */
    private fun resetProduct(product: SProduct) {
        product.setQuantity(0)
        product.setComparableIds("")
        // isG_ct products end with no size selected; their customizations go back to default and
        // not sold out.
        if (product.isG_ct) {
            val flagOrdersSizeSelected = product.getProductSizes()
            for (size in flagOrdersSizeSelected) {
                size.setExtras("true")
                size.isSelected = false
                val types: MutableList<SProductCustomizationType> = size.getProductCustomizationTypes() ?: mutableListOf()
                for (type in types) {
                    val customizations: MutableList<SProductCustomization> =
                        type.getProductCustomizations()
                    for (customization in customizations) {
                        customization.isSelected = customization.isDflt && !customization.isSold_out
                    }
                }
            }
        } else {
            var isDefault = false
            for (productSize in product.getProductSizes()) {
                productSize.setExtras("true")
                // The first size that is a default and not sold out is selected, and all others
                // are deselected. Example: sizes [S sold-out default, M default, L] select M.
                if (!isDefault && productSize.isDflt && !productSize.isSold_out) {
                    productSize.isSelected = true
                    isDefault = true
                } else {
                    productSize.isSelected = false
                }

                val productCustomizationTypes =
                    productSize.getProductCustomizationTypes()
                if (productCustomizationTypes != null) {
                    for (type in productCustomizationTypes) {
                        for (customization in type.getProductCustomizations()) {
                            customization.isSelected = customization.isDflt && !customization.isSold_out
                        }
                    }
                }
            }
            if (!isDefault) {
                // With no usable default, the first size that is not sold out is selected; if
                // every size is sold out, none is.
                product.getProductSizes().firstOrNull { !it.isSold_out }?.isSelected = true
            }
        }
    }

    /**
     * Counts products, not units, that have any size of type "free_item"; the break keeps a
     * product from being counted twice, so two such products give 2 whatever their quantities.
     */
    fun getFreeItemsCount(): Int {
        // Check the free items count
        var freeItemsCount = 0
        cartItemsLiveData.value?.forEach {
            for (size in it.getProductSizes()) {
                if (size.getMenu_item_type() != null &&
                    size.getMenu_item_type().equals("free_item", ignoreCase = true)
                ) {
                    freeItemsCount++
                    break
                }
            }
        }
        return freeItemsCount
    }

    /**
     * Adds the marked price of each product's first "fi" size, ignoring quantity.
     */
    private fun getFreeItemsPrice(): Int {
        // Sum of the marked prices of the free items
        var freeItemsPrice = 0
        cartItemsLiveData.value?.forEach {
            for (size in it.getProductSizes()) {
                if (size.getMenu_item_type() != null &&
                    size.getMenu_item_type().equals("fi", ignoreCase = true)
                ) {
                    freeItemsPrice += size.getMarked_price()
                    break
                }
            }
        }
        return freeItemsPrice
    }

    /**
     * Amount still needed to reach the minimum order value, rounded up. A missing or unparsable
     * amount counts as 0. Free items are not in the gross total, which counts only "mi" sizes.
     * Example: gross 150, minimum "199.5" gives ceil(49.5) = 50.
     */
    fun getOutletMovAmt(movAmount: String?): Int {
        val priceAfterFreeItem = cartGrossTotal.value ?: 0
        val movAmountFloat = try {
            movAmount?.toFloat() ?: 0f
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            0f
        }
        return if (priceAfterFreeItem.toFloat() < movAmountFloat) {
            Math.ceil((movAmountFloat - priceAfterFreeItem.toFloat()).toDouble()).toInt()
        } else 0
    }

    fun triggerInitSignInSignUpEvent() {
        viewModelScope.launch(Dispatchers.Default) {
            // arrayListOf(19) builds a list already holding the value 19, not a list with that
            // capacity. brand_aggregate is sent only when the cart adds at least one other brand
            // id.
            val brandListStr = arrayListOf<Int>(19)
            cartItemsLiveData.value?.forEach {
                if (!brandListStr.contains(it.getBrand_id())) {
                    brandListStr.add(it.getBrand_id())
                }
            }
            // Null when the cart has not loaded.
            val totalPayable = cartLiveData.value?.getTotal_payable()
            Events.initiateSignInSignUpEvent(
                screenName = "cart_page",
                totalPayable = totalPayable,
                brand_id = 19,
                brand_aggregate = if (brandListStr.size > 1) brandListStr else null
            )
        }
    }

    fun triggerCouponAppliedSuccessfullyEvent(type: String, couponAppliedName: String?) {
        viewModelScope.launch(Dispatchers.Default) {
            sendCouponAppliedSuccessfullyEvent(type, couponAppliedName)
        }
    }

    fun triggerCouponRemovedEvent(couponAppliedName: String) {
        viewModelScope.launch(Dispatchers.Default) {
            sendCouponRemovedEvent(couponAppliedName)
        }
    }
    fun triggerPlayWinCampaignVisibleEvent() {
        viewModelScope.launch(Dispatchers.Default) {
            sendPlayWinCampaignVisibleEvent()
        }
    }
    fun triggerPlayWinCampaignClickEvent() {
        viewModelScope.launch(Dispatchers.Default) {
            sendPlayWinCampaignClickEvent()
        }
    }

    fun triggerCreditsAvailableEvent(amount: String) {
        viewModelScope.launch(Dispatchers.Default) {
            sendCreditsAvailableEvent(amount)
        }
    }

    fun triggerCreditsAppliedSuccessfullyEvent() {
        viewModelScope.launch(Dispatchers.Default) {
            // When the cart has not loaded, toString on the null credit sends the string "null".
            Events.creditsAppliedSuccessfullyEvent(
                cartLiveData.value?.getApplicable_credit().toString(),
                getOutletSelectionType()
            )
        }
    }

    /**
     * Matches the service code case-sensitively in the order DEL, TAK, DIN and reads it once per
     * check; anything else gives "".
     */
    private fun getOutletSelectionType(): String {
        return when {
            AddressUtil.getOutletServiceCode().contains("DEL", false) -> "delivery"
            AddressUtil.getOutletServiceCode().contains("TAK", false) -> "take_away"
            AddressUtil.getOutletServiceCode().contains("DIN", false) -> "dine_in"
            else -> ""
        }
    }

    fun triggerInitiatePreorderSlotsEvent() {
        viewModelScope.launch(Dispatchers.Default) {
            sendInitiatePreorderSlotsEvent()
        }

    }

    fun triggerPreorderSlotSelectedEvent() {
        viewModelScope.launch(Dispatchers.Default) {
            sendPreorderSlotSelectedEvent()
        }
    }

    fun triggerSelectAddressClickEvent(address: List<Address>) {
        viewModelScope.launch(Dispatchers.Default) {
            sendSelectAddressClickEvent(address)
        }
    }

    fun triggerResetCartPopupEvent() {
        viewModelScope.launch(Dispatchers.Default) {
            Events.resetCartPopupEvent(
                sourceService = resetCartEventName,
                origin = if (isResetCartFromMap) "lat_lon_page" else "cart_page"
            )
        }
    }

    fun triggerCartResetSuccessEvent() {
        viewModelScope.launch(Dispatchers.Default) {
            Events.cartResetSuccessEvent(
                sourceService = resetCartEventName,
                origin = if (isResetCartFromMap) "lat_lon_page" else "cart_page"
            )
            val eventNames =
                listOf<String>("address_outside_locality", "address_change")
            // A reset caused by an address change also counts as the address being selected
            // successfully.
            if (eventNames.contains(resetCartEventName)) {
                triggerAddressSelectedSuccessfullyEvent()
            }
        }
    }

    fun triggerChangeAddressInitiatedEvent(address: List<Address>) {
        viewModelScope.launch(Dispatchers.Default) {
            sendChangeAddressInitiatedEvent(address)
        }
    }

    fun triggerBeginCheckoutEvent() {
        viewModelScope.launch(Dispatchers.Default) {
            val brandListStr = arrayListOf<Int>(19)
            cartItemsLiveData.value?.forEach {
                if (!brandListStr.contains(it.getBrand_id())) {
                    brandListStr.add(it.getBrand_id())
                }
            }
            val totalPayable = cartLiveData.value?.getTotal_payable()
            val brandIdListStr = if (brandListStr.size > 1) brandListStr else null
            // With customerPassDetails null, the null-safe equals returns false, so passAvailable
            // is true; only a stage of exactly "expired" makes it false.
            val passAvailable = !customerPassDetails?.stage.equals("expired")
            // Last psla value, the first if the last is null, and -1 when there is none or the
            // cart has not loaded.
            val psla =
                cartLiveData.value?.getOrder_psla()?.lastOrNull()
                    ?: cartLiveData.value?.getOrder_psla()?.firstOrNull() ?: -1
            Events.beginCheckoutEvent(
                19,
                brandIdListStr,
                totalPayable,
                passAvailable,
                psla
            )
        }
    }

    fun triggerAddressSelectedEvent() {
        viewModelScope.launch(Dispatchers.Default) {
            sendAddressSelectedEvent()
        }
    }

    fun triggerAddressSelectedSuccessfullyEvent() {
        viewModelScope.launch(Dispatchers.Default) {
            sendAddressSelectedSuccessfullyEvent()
        }
    }

    /**
     * Update the upsell products list
     * @param upsellProductList : List<WishToRepeatUICellDataModel>
     */
    fun addUpsellProducts(upsellProductList: List<WishToRepeatUICellDataModel>) {
        _upsellProducts.value = upsellProductList
    }

    /**
     * Set by the screen once outlet timings are reloaded, and combined with the post status at the
     * end of the class.
     */
    private val _outletTimingRefreshed = MutableStateFlow(false)
    val outletTimingRefreshed: Flow<Boolean> = _outletTimingRefreshed

    fun setOutletTimingRefreshed(status: Boolean) {
        _outletTimingRefreshed.value = status
    }

    /**
     * Maps the app brand's outlet timing to a status string: no timing or not active gives
     * "inactive", and open gives "active". Otherwise now is compared with 08:00 today: from 08:00
     * to the start of business gives "pre-sob", and after end of business but before 08:00 gives
     * "post-cob". Example: end 01:30 and now 03:00 give "post-cob"; end 20:00 and now 21:00 give
     * "inactive", since 21:00 is past 08:00.
     */
    private fun getOperationStatus(): String {
        val appBrandTiming = OutletTimingsRepository.appBrandOutletTimings ?: return "inactive"

        if (!appBrandTiming.active) return "inactive"
        if (appBrandTiming.open) return "active"

        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val currentTime = Calendar.getInstance().time
        val startTime = df.parse(appBrandTiming.outletTimings.startOfBusiness)
        val endTime = df.parse(appBrandTiming.outletTimings.endOfBusiness)
        val inactiveThreshold = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 8)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time

        return when {
            startTime != null && currentTime.after(inactiveThreshold) && currentTime.before(startTime) -> "pre-sob"
            endTime != null && currentTime.after(endTime) && currentTime.before(inactiveThreshold) -> "post-cob"
            else -> "inactive"
        }
    }

    /**
     * Counts sold-out sizes across all products, selected or not and ignoring quantity; a null
     * size list counts 0. Example: one product with 3 sizes, 2 of them sold out, gives 2.
     */
    private fun getOOSItemCount(): Int {
        val cartItems = cartItemsLiveData.value ?: return 0

        return cartItems.fold(0) { count, item ->
            val sizes = item.getProductSizes() ?: return@fold count
            count + sizes.count { it.isSold_out }
        }
    }

    /**
     * Same count for sold-out customizations under every size and type; null lists count 0.
     */
    private fun getOOSCustomizationItemCount(): Int {
        val cartItems = cartItemsLiveData.value ?: return 0

        return cartItems.fold(0) { count, item ->
            val sizes = item.getProductSizes() ?: return@fold count
            count + sizes.sumOf { size ->
                size.getProductCustomizationTypes()?.sumOf { type ->
                    type.getProductCustomizations()?.count { it.isSold_out } ?: 0
                } ?: 0
            }
        }
    }

    /**
     * Emits true only when a non-null post status exists and the outlet timings are refreshed;
     * false combinations are filtered out, so collectors see only the triggering moments. Both
     * inputs are StateFlows, so setting an equal value again does not cause a new emission.
     */
    val triggerCartStatusEvent = combine(
        postCartApiStatusFlow,
        outletTimingRefreshed
    ) { status, isRefreshed ->
        status != null && isRefreshed
    }.filter { it }

}
