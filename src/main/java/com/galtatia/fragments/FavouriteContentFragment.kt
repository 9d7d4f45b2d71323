/*
 * Shows an outlet's favourite products in a vertical list and lets the user add them to, or remove
 * them from, the cart shared with the hosting activity. Products are flattened from the outlet's
 * categories once, at construction. The cart LiveData observer copies cart quantities onto that
 * list and creates the adapter on its first processed emission. The favourites LiveData then
 * prunes products that are no longer favourites. Pending favourite changes are sent through the
 * favourites view model when the fragment stops or its list becomes empty.
 */
package com.galtatia.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fr.settings.AppSettings
import com.galtatia.ProjectFragment
import com.galtatia.R
import com.galtatia.activities.MainActivity
import com.galtatia.adapters.BaseProductListAdapter
import com.galtatia.adapters.FavouriteRecycleAdapter
import com.galtatia.analytics.BranchAnalyticsEvents
import com.galtatia.analytics.CleverTapAnalyticsEvents
import com.galtatia.analytics.FabricAnalytics
import com.galtatia.analytics.FacebookAnalytics
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.analytics.SingularAnalyticsEvents
import com.galtatia.cart.CartViewModel
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.outletStructured.SProductCustomization
import com.galtatia.models.outletStructured.SProductCustomizationType
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import com.galtatia.util.showCustomizationBottomSheet
import com.galtatia.viewModelFactories.FavouriteViewModelFactory
import com.galtatia.viewmodels.FavouritesViewModel

import java.lang.ref.WeakReference

class FavouriteContentFragment(private val outlet: SOutlet) : ProjectFragment(), BaseProductListAdapter.ProductListListener {
    /**
     * Holds the same SProduct objects as the outlet's categories, so quantity and selection
     * changes made here also change the outlet's products; null categories give an empty list.
     */
    private val productList: MutableList<SProduct> = ArrayList<SProduct>().apply {
        outlet.categories?.forEach {
            this.addAll(it.products)
        }
    }
    private lateinit var recyclerView: RecyclerView
    // Cart state is shared with the hosting activity
    private val cartViewModel: CartViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Stays null when there is no activity at attach time, and then the favourites observer and
     * the favourite API flushes are skipped.
     */
    private var favViewModel: FavouritesViewModel? = null
    /**
     * -1 means no pending row. An increment that opens the customization screen stores its
     * position here, so the next cart emission refreshes only that row.
     */
    private var indexOfUpdatedItem = -1
    internal lateinit var adapter: FavouriteRecycleAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        favViewModel = activity?.let {
            // The view model is built from the application and the outlet's brand_id and is scoped
            // to this fragment, not to the activity.
            val factory = FavouriteViewModelFactory.getInstance(it.application, outlet.brand_id)
            ViewModelProvider(this, factory).get(FavouritesViewModel::class.java)
        }
    }

    override fun onStop() {
        super.onStop()
        // Flushes queued favourite add/remove changes each time the fragment stops.
        favViewModel?.performAddRemoveApiTransactions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_favourite_content, container, false)
        recyclerView = rootView.findViewById(R.id.product_list)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // No adapter is set here; the first processed cart emission in attachObservers creates and
        // attaches it.
        recyclerView.layoutManager = layoutManager
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachObservers()
    }

    private fun attachObservers() {
        cartViewModel.cartItemsLiveData.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(cartObj: Any?) {
                val cartProducts = cartObj as List<SProduct>
                // A non-negative changedItemIndex makes this observer skip one emission and reset
                // the marker, so the next emission is processed normally.
                if (cartViewModel.changedItemIndex == -1) {
                    updateItemCountFromCart(cartProducts)
                    if (this@FavouriteContentFragment::adapter.isInitialized.not()) {
                        // The last argument is true only when the membership's product_card_layout
                        // equals "square-image-layout".
                        adapter = FavouriteRecycleAdapter(context, productList, this@FavouriteContentFragment, cartViewModel, outlet.membership != null && outlet.membership.product_card_layout != null && outlet.membership.product_card_layout == "square-image-layout")
                        recyclerView.adapter = adapter
                    } else {
                        // After a return from the customization screen, only the stored row is
                        // redrawn and the marker is cleared; otherwise the whole list is redrawn.
                        if (indexOfUpdatedItem >= 0) {
                            adapter.notifyItemChanged(indexOfUpdatedItem)
                            indexOfUpdatedItem = -1
                        } else adapter.notifyDataSetChanged()
                    }
                } else {
                    cartViewModel.changedItemIndex = -1
                }
            }
        })

        favViewModel?.favourites?.observe(viewLifecycleOwner, object : Observer<Any> {
            override fun onChanged(favourites: Any) {
                // Only the map's keys are used: a product stays while its id is a key.
                val favList = favourites as HashMap<Int, *>
                val initialCount = productList.size
                // Drop products that are no longer marked as favourite
                productList.removeIf { product: SProduct -> !favList.containsKey(product.id) }
                // The list is redrawn only when something was removed and the adapter already
                // exists.
                if (initialCount != productList.size && ::adapter.isInitialized) adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Sums quantities over every cart entry with the same id, so entries with quantities 2 and 1
     * give 3, and products missing from the cart get 0. comparableIds is copied only when exactly
     * one entry matches.
     */
    private fun updateItemCountFromCart(cartProducts: List<SProduct>) {
        for (product in productList) {
            var filteredCnt = 0
            var comparableId = ""
            var quantityCnt = 0
            for (cartProduct in cartProducts) if (product.id == cartProduct.id) {
                quantityCnt += cartProduct.quantity
                comparableId = cartProduct.comparableIds
                filteredCnt++
            }
            if (filteredCnt == 1) {
                product.comparableIds = comparableId
            }
            product.quantity = quantityCnt
        }
    }

    /**
     * These two adapter callbacks are deliberately empty in this list.
     */
    override fun onPassClick(product: SProduct, qty: Int) {}
    override fun onHandleNonCaterText(product: SProduct, clickPosition: Int) {}
    override fun openCustomizationBottomSheet(product: SProduct, clickPosition: Int) {
        showCustomizationBottomSheet("favourites", clickPosition, product)
    }
    override fun onProductIncrement(product: SProduct, pos: Int) {
        // Stops when Util.checkAllowedQuantity reports the product cannot be added.
        if (!Util.checkAllowedQuantity(activity, cartViewModel.cartItemsLiveData.value, product, R.string.title_favourites)) return
        // Products with more than one size go to the customization screen instead of being added
        // directly.
        if (product.productSizes?.size ?: 0 > 1) {
            Navigator.activityProductCustomize(activity, product, false, "favourites", "favourites", false)
            indexOfUpdatedItem = pos
        } else if (product.productSizes != null && product.productSizes.size == 1 && (product.productSizes?.get(0)?.productCustomizationTypes?.size
                        ?: 0) > 0 && Util.hasProductIntrinsic(product.productSizes[0])) {
            // A single size that has customization types and an intrinsic customization also needs
            // the customization screen.
            Navigator.activityProductCustomize(activity, product, false, "favourites", "favourites", false)
            indexOfUpdatedItem = pos
        } else {
            // Direct add: when the only size has no intrinsic customization, every customization
            // of intrinsic types is preselected.
            if (!Util.hasProductIntrinsic(product.productSizes[0])) {
                product.productSizes[0]?.productCustomizationTypes?.forEach { customizationType: SProductCustomizationType ->
                    if (customizationType.isIntrinsic) customizationType.productCustomizations.forEach { customization: SProductCustomization ->
                        customization.setIsSelected(true)
                    }
                }
            }
            product.productSizes[0]?.setIsSelected(true)
            Util.setComparableID(product)
            // Must run before the increment below, because favProductAddAnalytics logs only when
            // quantity is still 0.
            favProductAddAnalytics(product)
            product.quantity = product.quantity.plus(1)
            // The cart view model receives the updated product with its list position.
            cartViewModel.updateProduct(product, pos)
            adapter.onProductIncrementDecrement(true, pos)
            // Sets the cart-update message flag, as every cart change in this fragment does.
            AppSettings.setValue(activity, "PREF_SHOWMSG_CARTUPDATE", "true")
        }
    }

    override fun onProductDecrement(product: SProduct, pos: Int) {
        // Keeps quantity from going below zero.
        if (product.quantity <= 0) return
        product.quantity = product.quantity.minus(1)
        cartViewModel.updateProduct(product, pos)
        adapter.onProductIncrementDecrement(false, pos)
        AppSettings.setValue(activity, "PREF_SHOWMSG_CARTUPDATE", "true")
    }

    /**
     * Removes the row and marks the product as not favourite; isFav is not used. An emptied list
     * flushes pending favourite changes at once.
     */
    fun onFavouriteUpdated(pos: Int, productID: Int, isFav: Boolean) {
        productList.removeAt(pos)
        adapter.notifyItemRemoved(pos)
        favViewModel?.setFavValue(productID, false)
        if (productList.isEmpty()) notifyListEmpty()
    }

    override fun onProductRemoveRequest(product: SProduct, pos: Int) {
        // Removal from the cart is reported to the adapter as a decrement.
        cartViewModel.deleteProductById(product, pos)
        Toast.makeText(activity, product.label + " is removed", Toast.LENGTH_SHORT).show()
        adapter.onProductIncrementDecrement(false, pos)
        AppSettings.setValue(activity, "PREF_SHOWMSG_CARTUPDATE", "true")
    }

    private fun favProductAddAnalytics(product: SProduct) {
        // Logs only the first add of a product, when its quantity is 0.
        if (product.quantity == 0) {
            var categoryName = ""
            var productSizeName = ""
            // Starts with the product's price; the first selected size replaces the price and
            // gives the size name.
            var price = product.getPrice().toString()
            for (productSize in product.productSizes) {
                if (productSize.isSelected) {
                    productSizeName = productSize.name
                    price = productSize.price.toString()
                    break
                }
            }
            // The category name comes from the category whose id matches c_id, and stays empty
            // when none matches.
            for (category in outlet.categories) {
                if (category.id == product.c_id) {
                    categoryName = category.name
                    break
                }
            }
            val activity = activity
            // The Firebase instance is available only from MainActivity; otherwise null is passed
            // on.
            val firebaseAnalytics = if (activity is MainActivity) activity.firebaseAnalytics else null
            FirebaseAnalyticsEvents.eventAddedToCart(firebaseAnalytics, "1", product.label, price, categoryName, product.getId().toString(), productSizeName, getString(R.string.title_favourites), "favourites", "Add")
            FabricAnalytics.eventAddProduct(product.label, product.getId().toString(), price, categoryName)
            FabricAnalytics.eventAddProductInFavourite(product.label, product.getId().toString(), price)
            FacebookAnalytics.eventAddedToCart(appEventsLogger, product.getId().toString(), categoryName, 1, price, product.name)
            val branchAnalyticsEvents = BranchAnalyticsEvents()
            // The price string is parsed to Double for the Branch, Singular and CleverTap events.
            branchAnalyticsEvents.eventAddedToCart(context, product.getId().toString(), product.label, productSizeName, categoryName, price.toDouble(), 1.0, getString(R.string.title_favourites), "favourites")
            val singularAnalyticsEvents = SingularAnalyticsEvents()
            singularAnalyticsEvents.eventAddedToCart(product.getId().toString(), product.label, productSizeName, categoryName, price.toDouble(), 1.0, product.getBrand_name(), getString(R.string.title_favourites))
            val cleverTapAnalyticsEvents = CleverTapAnalyticsEvents()
            // CleverTap is logged only while the view exists, with its context held in a
            // WeakReference.
            view?.let {
                if (it.context != null) {
                    cleverTapAnalyticsEvents.eventAddedToCart(WeakReference(it.context), product.getId().toString(), product.label, productSizeName, categoryName, price.toDouble(), 1.0, getString(R.string.title_favourites), product.getBrand_name())
                }
            }
        }
    }

    /**
     * Called when the last favourite is removed, so queued changes are sent without waiting for
     * onStop.
     */
    private fun notifyListEmpty() {
        favViewModel?.performAddRemoveApiTransactions()
    }
}
