/*
 * Loads "wish to repeat" suggestions from the customer's order history for the current outlet's
 * brand and turns them into priced, tagged UI cells published through a StateFlow. sOutlet must be
 * set before anything else, because product ids are resolved against its productMap and
 * productSizeMap. getOrderHistoryRecommendations stores the raw response and the resolved
 * products, then hands them to formatWishToRepeatDataModel, which publishes the cells. Later calls
 * keep those cells in step with the cart, rebuild a product with its earlier size and
 * customization choices, and put the products in a synthetic category at the head of the menu.
 */
package com.galtatia.categoryAndMenu.wishToRepeat

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.fr.settings.AppSettings
import com.fr.settings.SharedPrefs
import com.google.gson.Gson
import com.galtatia.analytics.Events
import com.galtatia.catalog.filters.FilterData
import com.galtatia.catalog.filters.Tags
import com.galtatia.categoryAndMenu.wishToRepeat.model.WishToRepeat
import com.galtatia.models.outlet.SubscriptionPrices
import com.galtatia.models.outletStructured.ProductGroupCustomization
import com.galtatia.models.outletStructured.SCategory
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.outletStructured.SProductSize
import com.galtatia.repositories.CustomerRepository
import com.galtatia.repositories.basecomponents.ApiResponse
import com.galtatia.session.SessionHelper
import com.galtatia.util.Util
import com.galtatia.util.extensionMethods.models.OutletStatus
import com.galtatia.util.extensionMethods.models.getOutletStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Shares three pieces of state between its calls: sOutlet, wishToRepeatApiResponse and
 * wishToRepeatProducts.
 */
class WishToRepeatViewModel @Inject constructor(private val application: Application,
                                                       private val customerRepository: CustomerRepository) : AndroidViewModel(application) {
    /**
     * Written by the fetch, the formatter, the cart sync and setWishToRepeatUIData; the UI only
     * reads the exposed StateFlow.
     */
    private val _wishToRepeatUIData = MutableStateFlow<List<WishToRepeatUICellDataModel>>(emptyList())
    val wishToRepeatUIData: StateFlow<List<WishToRepeatUICellDataModel>> = _wishToRepeatUIData.asStateFlow()
    /**
     * Filled once in init from stored JSON; when it is null, products get an empty tag list.
     */
    var filtersData : FilterData?

    fun setWishToRepeatUIData(products: List<WishToRepeatUICellDataModel>) {
        _wishToRepeatUIData.value = products
    }

    /**
     * Kept so later calls can look up a cell's PID again and find its psID and pcIDS.
     */
    var wishToRepeatApiResponse: WishToRepeat? = null
    /**
     * Backs the synthetic category added by addWishToRepeatCategory, and stays empty until at
     * least two products resolve.
     */
    private var wishToRepeatProducts : List<SProduct> = emptyList()
    var sOutlet: SOutlet? = null

    init {
        val filtersDataStr: String = AppSettings.getValue(
            application.applicationContext,
            "PREF_FILTER_DATA",
            ""
        )
        // Parses the stored filter JSON with Gson into FilterData.
        filtersData = Gson().fromJson(filtersDataStr, FilterData::class.java)
    }

    fun getOrderHistoryRecommendations(onComplete: (() -> Unit)? = null) = viewModelScope.launch {
        // Needs the outlet to resolve product ids, and a logged-in user for history; a guest gets
        // no history but onComplete still runs, so the menu is built.
        if (sOutlet == null) return@launch
        if (!SessionHelper.isUserLoggedIn()) {
            onComplete?.invoke()
            return@launch
        }
        // onComplete sits inside collect, so it runs after every emission, including failures; a
        // non-Success emission or a null wishToRepeat leaves the earlier state as it was.
        customerRepository.getOrderHistoryRecommendations(sOutlet?.brand_id).collect {
            if (it is ApiResponse.Success) {
                val wishToRepeat = it.data.wishToRepeat
                if (wishToRepeat != null) {
                    val randomInRepeatIDs = wishToRepeat.data
                    if (randomInRepeatIDs != null) {
                        val sproductList = ArrayList<SProduct>()
                        for (randomInRepeatID in randomInRepeatIDs) {
                            // Ids missing from the outlet's productMap are dropped, so the list
                            // can be shorter than the response.
                            val sProduct = sOutlet?.productMap?.get(randomInRepeatID.PID)
                                ?: continue // Cannot proceed without a product
                            val productSizeList = sProduct.productSizes

                            // Sizes are swapped for the outlet's productSizeMap entries where the
                            // map has them, so prices come from the outlet's size data.
                            val tempProductSizeList = ArrayList<SProductSize>(productSizeList.size)
                            for (productSize in productSizeList) {
                                val sProductSize = (sOutlet?.productSizeMap?.get(productSize.id)
                                    ?: productSize)// Falls back to the product's own size when the outlet has none
                                tempProductSizeList.add(sProductSize)
                            }
                            sProduct.setProductSizes(tempProductSizeList)
                            sproductList.add(sProduct)
                        }

                        // At least two resolved products are needed to show the section; for
                        // example, three ids with one unknown gives two products, which are shown,
                        // while one product clears everything.
                        if (sproductList.size > 1) {
                            wishToRepeatProducts = sproductList
                            wishToRepeatApiResponse = it.data.wishToRepeat
                            formatWishToRepeatDataModel(wishToRepeatProducts)
                        } else {
                            wishToRepeatApiResponse = null
                            wishToRepeatProducts = emptyList()
                            _wishToRepeatUIData.value = emptyList()
                        }
                    }
                }
            }
            onComplete?.invoke()
        }
    }

    fun formatWishToRepeatDataModel(productList: List<SProduct>) = viewModelScope.launch {
        val wishToRepeatUICellDataModelList = mutableListOf<WishToRepeatUICellDataModel>()
        // Every cell shares this button state, which falls back to DISABLED when there is no
        // outlet.
        val outletStatus = sOutlet?.getOutletStatus()?.addToCartButtonState
            ?: OutletStatus.AddToCartButtonState.DISABLED
        // Cells follow the order of the API response, not the order of productList, and PIDs not
        // found in productList are skipped.
        wishToRepeatApiResponse?.data?.forEach {
            val product = productList.find { it2 -> it2.id == it.PID }
                ?: return@forEach
            val title = product.label.trim()
            // A stored value of 0 means there is no pass in the cart, so subscription pricing is
            // skipped.
            val passIdInCart = SharedPrefs.getPassId(
                application.applicationContext,
                "PREF_PASS_IN_CART_ID",
                0
            )
            val productSize = getDefaultProductSize(product)
            var priceSet: String? = ""
            var offerMrpSet: String? = ""
            var isSubscriptionPriceAvailable = false
            // The subscription price is used only when a pass is in the cart and the size lists a
            // price for that pass id. For example, with pass 7, a subscription price of 99.0 and a
            // marked_price of 150, the cell shows "₹99" against "₹150".
            if (productSize.prices != null && productSize.prices.subscription_prices != null &&
                productSize.prices.subscription_prices.isNotEmpty()
            ) {
                isSubscriptionPriceAvailable = true
                if (passIdInCart > 0) { // Logic For Subscription
                    val subscriptionPrice: SubscriptionPrices? =
                        productSize.prices.subscription_prices.find { it3 -> it3.product_id == passIdInCart }
                    if (subscriptionPrice != null) {
                        priceSet = "\u20B9" + subscriptionPrice.price.toInt()
                        if (productSize.prices.marked_price != 0) offerMrpSet = "\u20B9" + productSize.prices.marked_price
                    }
                }
            }
            // When a subscription price is set but there is no marked price, the size's own marked
            // price or its price becomes the struck price. For example, price 120 with marked 120
            // gives "₹120".
            if (isSubscriptionPriceAvailable && passIdInCart > 0 && !priceSet.isNullOrEmpty()) {
                if (offerMrpSet.isNullOrEmpty()) {
                    offerMrpSet = if (productSize.marked_price != productSize.price && productSize.marked_price > 0) "\u20B9" + productSize.marked_price else "\u20B9" + productSize.price
                }
            } else {
                // Without a usable subscription price, the regular price is shown only when it is
                // above zero; otherwise it is null.
                priceSet = if (productSize.price > 0) "\u20B9" + productSize.price else null
            }
            // For example, price 100 with marked 130 gives an offer of "₹130", while equal values
            // give null; a product with no sizes never shows an offer price.
            if (product.productSizes.isNotEmpty()) {
                if (offerMrpSet.isNullOrEmpty()) {
                    offerMrpSet = if (productSize.marked_price != productSize.price && productSize.marked_price > 0) "\u20B9" + productSize.marked_price else null
                }
            } else {
                offerMrpSet = null
            }
            // Keeps the tags in filtersData order, only those the product carries, up to maxTags.
            val generateTagsList = filtersData?.tags?.filter { tag: Tags? ->
                product.tags?.any { productTag -> productTag == tag?.value } == true
            }?.take(filtersData?.maxTags ?: Int.MAX_VALUE) ?: emptyList()

            wishToRepeatUICellDataModelList.add(
                WishToRepeatUICellDataModel(
                    productID = it.PID ?: return@forEach,
                    productName = title,
                    imageUrl = product.image,
                    price = priceSet,
                    offerPrice = offerMrpSet,
                    isSoldOut = product.isSold_out,
                    addToCartButtonState = outletStatus,
                    isVeg = product.isVeg,
                    cartQuantity = product.quantity,
                    tags = generateTagsList
                )
            )
        }
        // sortedBy is stable, so sold-out items move to the end and each group keeps the response
        // order.
        _wishToRepeatUIData.emit(wishToRepeatUICellDataModelList.sortedBy { it.isSoldOut })
    }

    /**
     * Picks the first size flagged isDflt, or the first size when none is flagged. With no sizes
     * it returns a blank SProductSize and reports the missing data to analytics.
     */
    private fun getDefaultProductSize(sProduct: SProduct): SProductSize {
        val productSizeList = sProduct.productSizes
        var sProductSize = SProductSize()//Default failsafe productSize if nothing works
        if (!productSizeList.isNullOrEmpty()) {
            sProductSize = productSizeList[0]
            for (productSize in productSizeList) {
                if (productSize.isDflt) {
                    sProductSize = productSize
                    break
                }
            }
        } else {
            Events.missingData(
                "productSizes",
                Gson().toJson(sProduct)
            )
        }
        return sProductSize
    }

    /**
     * An empty cart resets every non-zero quantity to 0. Otherwise each cell's quantity is the sum
     * over all cart entries with its id, so cart lines of 2 and 1 for the same product give 3, and
     * products not in the cart get 0.
     */
    fun updateItemsCountBasedOnCart(cartItems: List<SProduct>) = viewModelScope.launch {
        if (cartItems.isEmpty()) {
            _wishToRepeatUIData.value =
                _wishToRepeatUIData.value.map {
                    if (it.cartQuantity != 0) it.copy(
                        cartQuantity = 0
                    ) else it
                }.toList()
            return@launch
        }
        val wishToRepeatUICellDataModel = _wishToRepeatUIData.value.map { wishToRepeatUIModel ->
            val updatedQuantity = cartItems.sumOf { cartItem ->
                if (cartItem.id == wishToRepeatUIModel.productID) {
                    cartItem.quantity
                } else {
                    0
                }
            }
            wishToRepeatUIModel.copy(cartQuantity = updatedQuantity)
        }.toList()
        _wishToRepeatUIData.emit(wishToRepeatUICellDataModel)
    }

    /**
     * Returns null when there is no stored response, when the PID is not in the response, or when
     * the outlet lacks the product. Otherwise it marks the earlier size and customization choices
     * as selected on the outlet's product.
     */
    fun getSProductFromWishToRepeat(wishToRepeatUIModel: WishToRepeatUICellDataModel, addProductToCart: ((SProduct) -> Unit)?): SProduct? {
        val wishToRepeatObj = wishToRepeatApiResponse ?: return null
        val repeatInData = wishToRepeatObj.data?.find{ it.PID == wishToRepeatUIModel.productID} ?: return null
        val sProduct = sOutlet?.productMap?.get(wishToRepeatUIModel.productID) ?: return null
        val quantityInCart = wishToRepeatUIModel.cartQuantity
        // The cell's cart quantity is written onto the product object before it is returned or
        // passed to the callback.
        sProduct.quantity = quantityInCart
        // Gathers every customization id across all sizes, so earlier choices can be checked
        // against the current menu.
        val customizationIdsInProduct = sProduct.productSizes?.flatMap { productSize ->
            productSize.productCustomizationTypes?.flatMap { customizationType ->
                customizationType.productCustomizations ?: emptyList()
            } ?: emptyList()
        }?.map { customization ->
            customization.id
        }?.toSet() ?: emptySet()

        // If any customization id is not found in the product, call the callback and return null
        if (repeatInData.pcIDS?.any { it !in customizationIdsInProduct } == true) {
            // The product goes to the callback without any earlier selections applied, and the
            // caller receives null.
            addProductToCart?.invoke(sProduct)
            return null
        }

        // Else, iterate over the product and update the isSelected property of the relevant components
        val groupCustomizationList: MutableList<ProductGroupCustomization> = ArrayList()
        // The size whose id matches psID is marked selected, along with every customization listed
        // in pcIDS, in any size.
        sProduct.productSizes?.forEach { productSize: SProductSize ->
            if (productSize.id == repeatInData.psID) productSize.setIsSelected(true)
            productSize.productCustomizationTypes?.forEach { productCustomizationType ->
                productCustomizationType.productCustomizations?.forEach { productCustomization ->
                    if (repeatInData.pcIDS?.contains(productCustomization.id) == true) {
                        // Grouped-customization products also record each chosen customization as
                        // a group entry, with its type's group id, label and veg flag.
                        if (sProduct.isG_ct) {
                            val productGroupCustomization = ProductGroupCustomization()
                            productGroupCustomization.g_id = productCustomizationType.customizationTypeGroupId.toString()
                            productGroupCustomization.setGroupCustomizations(productCustomization.label)
                            productGroupCustomization.setVeg(productCustomization.isVeg)
                            groupCustomizationList.add(
                                productGroupCustomization
                            )
                        }
                        productCustomization.setIsSelected(true)
                    }
                }
            }
        }
        if (sProduct.isG_ct) {
            sProduct.groupSelectedCustomizations = groupCustomizationList
        }
        // When Util.hasProductIntrinsic is false for the first size, every customization in that
        // size's intrinsic types is marked selected.
        if (sProduct.productSizes?.isNotEmpty() == true && !Util.hasProductIntrinsic(sProduct.productSizes[0])) {
            sProduct.productSizes[0].productCustomizationTypes?.let {
                for (pc in it) {
                    if (pc.isIntrinsic) {
                        val pca = pc.productCustomizations
                        for (pci in pca) {
                            pci.setIsSelected(true)
                        }
                    }
                }
            }
        }
        // Runs last, after all selection flags and group customizations are in place.
        Util.setComparableID(sProduct)
        return sProduct
    }

    fun isOutletServiceable(): Boolean {
        // A null sOutlet compares unequal to CLOSED, so this returns true when no outlet is set.
        return sOutlet?.getOutletStatus() != OutletStatus.CLOSED
    }

    /**
     * Changes the list it is given and returns that same list; an empty list stays empty and gets
     * no synthetic category.
     */
    fun addWishToRepeatCategory(categories: MutableList<SCategory>): List<SCategory> {
        if (categories.isNotEmpty()) {
            val sCategory = SCategory()
            sCategory.label = "Wish To Repeat?"
            sCategory.name = "WishToRepeat"
            // This may be an empty list if recommendations have not loaded or fewer than two
            // products resolved.
            sCategory.products = wishToRepeatProducts
            sCategory.setActive(true)
            sCategory.setSaleable(true)
            sCategory.setIs_subscribable(false)
            categories.add(0, sCategory)
        }
        return categories
    }
}
