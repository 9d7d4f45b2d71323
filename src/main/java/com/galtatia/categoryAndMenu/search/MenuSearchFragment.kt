/*
 * Shows a searchable product list for one outlet and keeps it in step with the cart. Typed text
 * goes through EditTextWatcher to the search view model, and the view model's results LiveData
 * decides whether the list shows recent searches, matching products or a "No Results Found"
 * header. The product adapter is built over the view model's searchedProducts list, which the
 * observers refill in place before notifying the adapter. Product callbacks set isIncrement and
 * isForRemove and then change the activity-scoped CartViewModel. The cart observer reads those
 * flags and cartViewModel.changedItemIndex to refresh rows, keep one S item in the cart, show
 * toasts and log analytics.
 */
package com.galtatia.categoryAndMenu.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fr.settings.AppSettings
import com.fr.settings.SharedPrefs
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.R
import com.galtatia.adapters.BaseProductListAdapter
import com.galtatia.adapters.ProductListAdapterV2
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.cart.CartViewModel
import com.galtatia.categoryAndMenu.CategoryNavigatorActivity
import com.galtatia.categoryAndMenu.EditTextWatcher
import com.galtatia.eatclubMembership.EatClubMembershipFragment
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.util.Navigator
import com.galtatia.util.OutletUtils
import com.galtatia.util.Util
import com.galtatia.util.showCustomizationBottomSheet
import dagger.hilt.android.AndroidEntryPoint

/**
 * The constructor outlet is handed to the view model in onCreateView and is read here for the
 * membership header label and for category names in analytics; with no outlet the label is null
 * and no category name is found.
 */
@AndroidEntryPoint
class MenuSearchFragment(
    val outlet: SOutlet? = null
) : Hilt_MenuSearchFragment(), BaseProductListAdapter.ProductListListener, RecentSearchListAdapter.SearchItemClickListener, View.OnClickListener {

    private val searchViewModel: MenuSearchFragmentViewModel by viewModels()
    /**
     * Scoped to the activity, so the cart state and changedItemIndex are shared with the activity
     * and its other fragments.
     */
    private val cartViewModel: CartViewModel by viewModels({ requireActivity() })

    private lateinit var productListAdapter: ProductListAdapterV2
    private lateinit var recentSearchListAdapter: RecentSearchListAdapter

    private lateinit var recyclerView: RecyclerView
    private lateinit var textHeader: TextView
    private lateinit var editText: EditText

    /**
     * Both flags are set by the product callbacks just before the cart changes and are read by the
     * cart observer when it handles that change.
     */
    private var isForRemove = false
    private var isIncrement = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.fragment_menu_search, container, false)
        // The view model receives the outlet before the views and observers are set up.
        searchViewModel.outlet = outlet


        // Order matters: initializeViews creates both adapters, which the observers attached next
        // notify and swap in.
        initializeViews(view)
        attachObservers()
        // Brings the quantities of any products already in searchedProducts in line with the
        // current cart.
        updateProductListFromCart()

        return view
    }

    private fun initializeViews(view: View) {
        (activity as? CategoryNavigatorActivity)?.setUpActivityOnFragmentChange(this)
        textHeader = view.findViewById(R.id.text_header)
        val searchClearIcon: ImageView = view.findViewById(R.id.search_clear_icon)
        searchClearIcon.setOnClickListener(this)
        val backButton: ImageView = view.findViewById(R.id.button_back)
        backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        editText = view.findViewById(R.id.edit_search)

        // The watcher gets the view's lifecycle scope and a delay of 500, and it passes the
        // finished text to filterProducts.
        val editTextWatcher = EditTextWatcher(viewLifecycleOwner.lifecycleScope)
        editTextWatcher.delay = 500
        editTextWatcher.onCompleteFunction = { s: String ->
            searchViewModel.filterProducts(s)
        }
        editText.addTextChangedListener(editTextWatcher)

        recyclerView = view.findViewById(R.id.recycler_search)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // The adapter starts with an empty list; it is only attached to the RecyclerView once a
        // non-empty query has results.
        productListAdapter = ProductListAdapterV2(
            context,
            searchViewModel.searchedProducts,
            listOf(),
            this,
            cartViewModel,
            null,
            null,
            "square-image-layout",
            "search"
        )

        val recentSearchList = searchViewModel.recentSearchList()
        recentSearchListAdapter = RecentSearchListAdapter(recentSearchList, 5, this)

        // Initial state: the recent-search list with its header when there are saved searches,
        // otherwise no header and no adapter. The results observer repeats this same choice for an
        // empty query.
        if (searchViewModel.recentSearchList().isNotEmpty()) {
            textHeader.visibility = View.VISIBLE
            textHeader.text = "Recent Searches"
            recyclerView.adapter = recentSearchListAdapter
        } else {
            textHeader.visibility = View.GONE
            recyclerView.adapter = null
        }
    }

    /**
     * Sets each searched product's quantity to the sum over all cart entries with the same id. For
     * example, cart entries for id 7 with quantities 2 and 1 show 3; a product not in the cart, or
     * an empty cart, shows 0.
     */
    private fun updateProductListFromCart() {
        val cartProductList = cartViewModel.cartItemsLiveData.value.orEmpty()

        for (sProduct in searchViewModel.searchedProducts) {
            var q = 0
            for (item in cartProductList) {
                if (item.id == sProduct.id) {
                    q += item.quantity
                }
            }
            sProduct.quantity = q
        }
    }

    private fun attachObservers() {
        // The shared list is cleared first, so stale rows never stay. A query that is blank after
        // trimming shows recent searches whatever results arrive. A non-empty query shows the
        // results under the outlet membership label, or shows "No Results Found" with no adapter.
        searchViewModel.searchResultsLiveData.observe(viewLifecycleOwner)  { searchedProducts: List<SProduct> ->
                searchViewModel.searchedProducts.clear()

                if (editText.text.trim().isEmpty()) {
                    if (searchViewModel.recentSearchList().isNotEmpty()) {
                        textHeader.visibility = View.VISIBLE
                        textHeader.text = "Recent Searches"
                        recyclerView.adapter = recentSearchListAdapter
                    } else {
                        textHeader.visibility = View.GONE
                        recyclerView.adapter = null
                    }
                } else {
                    if (searchedProducts.isNotEmpty()) {
                        searchViewModel.searchedProducts.addAll(searchedProducts)
                        textHeader.visibility = View.VISIBLE
                        textHeader.text = outlet?.membership?.label
                        recyclerView.adapter = productListAdapter
                    } else {
                        textHeader.visibility = View.VISIBLE
                        textHeader.text = "No Results Found"
                        recyclerView.adapter = null
                    }
                }

                // Runs in every branch, including when the product adapter is not attached.
                productListAdapter.notifyDataSetChanged()
            }

        attachCartObservers()
    }

    private fun attachCartObservers() {
        // A changedItemIndex of -1 means no single row changed, so all quantities are re-summed
        // from the cart. Any other value is used as a row position in searchedProducts.
        cartViewModel.cartItemsLiveData.observe(viewLifecycleOwner) { cartProductList: List<SProduct> ->

            val passIdInCart = SharedPrefs.getPassId(context, "PREF_PASS_IN_CART_ID", 0)
            val changedItemIndex = cartViewModel.changedItemIndex
            if (changedItemIndex == -1) {
                updateProductListFromCart()
                productListAdapter.notifyDataSetChanged()
            } else {
                val product = searchViewModel.searchedProducts[cartViewModel.changedItemIndex]
                // The adapter gets both the direction of the change and the row it applies to.
                productListAdapter.onProductIncrementDecrement( isIncrement, cartViewModel.changedItemIndex)
                AppSettings.setValue(this.requireActivity(), "PREF_SHOWMSG_CARTUPDATE", "true")

                if (product.isS_item()) {
                    productListAdapter.notifyDataSetChanged()
                }
                if (isIncrement) {
                    // A newly added pass replaces the pass already in the cart
                    if (product.isS_item() && passIdInCart > 0) {
                        // Walks searchedProducts with row index i. It sets quantity to 0 and
                        // notifies each S item whose id differs from the stored pass id. It does
                        // the same for the row holding the stored pass id when that row is not the
                        // product just added, then stops.
                        var i = 0
                        for (sProduct in searchViewModel.searchedProducts) {
                            if (sProduct.isS_item() && sProduct.id != passIdInCart) {
                                sProduct.quantity = 0
                                productListAdapter.notifyItemChanged(i)
                            }
                            if (sProduct.id == passIdInCart && sProduct.id != product.id) {
                                sProduct.quantity = 0
                                productListAdapter.notifyItemChanged(i)
                                break
                            }
                            i++
                        }
                        // Deletes from the cart the first entry with the stored pass id unless it
                        // is the product just added, then records the new product's id.
                        for (cartIndex in cartProductList.indices) {
                            if (cartProductList[cartIndex].id == passIdInCart && cartProductList[cartIndex].id != product.id) {
                                cartViewModel.deleteProductById(cartProductList[cartIndex])
                                break
                            }
                        }
                        SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", product.id)
                    } else if (product.isS_item() && passIdInCart == 0) {
                        SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", product.id)
                    }
                } else if (isForRemove) {
                    // When an S item is removed while a pass id is stored, setPassId falls back to
                    // the first purchased pass or 0.
                    if (product.isS_item() && passIdInCart > 0) {
                        setPassId()
                    }
                    val message = product.label + " is removed"
                    val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                    toast.show()
                }
                // isAdd follows isIncrement, so a removal or decrement is reported as a
                // remove event.
                handleAnalytics(product, isIncrement, cartViewModel.changedItemIndex)
                // Resetting to -1 makes the next cart emission that does not mark a row do a full
                // resync.
                cartViewModel.changedItemIndex = -1
            }
        }
    }

    override fun onProductIncrement(sProduct: SProduct, position: Int) {
        val customisationNameList = sProduct.label
        // The label is saved to recent searches on every tap, even when the quantity check below
        // rejects the add.
        searchViewModel.addToRecentSearchList(customisationNameList)

        // When Util.checkAllowedQuantity returns false, the method returns before the flags are
        // set, so the cart does not change.
        if (!Util.checkAllowedQuantity(
                activity,
                cartViewModel.cartItemsLiveData.value,
                sProduct,
                R.string.menu_search_page
            )
        ) return

        isIncrement = true
        isForRemove = false

        val cartProductList = cartViewModel.cartItemsLiveData.value.orEmpty()

        // Only for a product that has sizes, is already counted in the cart, and when the cart is
        // non-empty. The loop keeps the last matching cart index, so with cart ids [3, 7, 9, 7]
        // and product 7 it picks index 3.
        if (sProduct.productSizes != null && sProduct.quantity >= 1 && cartProductList.isNotEmpty()) {
            var cartProdIndex = 0
            run {
                var i = 0
                val cartSize = cartProductList.size
                while (i < cartSize) {
                    if (cartProductList[i].id == sProduct.id) {
                        cartProdIndex = i
                    }
                    i++
                }
            }

            // Several sizes, or one size with intrinsic customisation types that are not all sold
            // out, open the bottom sheet for the cart entry instead of adding directly.
            if (sProduct.productSizes.size > 1 || (sProduct.productSizes.size == 1
                        && sProduct.productSizes[0].productCustomizationTypes != null
                        && sProduct.productSizes[0].productCustomizationTypes.size > 0
                        && Util.hasProductIntrinsic(sProduct.productSizes[0])
                        && !Util.checkAllCustomisationsSoldOut(sProduct.productSizes[0].productCustomizationTypes))
            ) {
                openCustomizationBottomSheet(cartProductList[cartProdIndex], position)
            } else {
                onProductAdded(sProduct, position)
            }
        } else {
            onProductAdded(sProduct, position)
        }
    }

    private fun onProductAdded(sProduct: SProduct, position: Int) {
        // Same size/customisation test as in onProductIncrement; a product that needs a choice
        // goes to the customise screen and is not added here.
        if (sProduct.productSizes != null && (sProduct.productSizes.size > 1 || (sProduct.productSizes.size == 1
                    && sProduct.productSizes[0].productCustomizationTypes != null
                    && sProduct.productSizes[0].productCustomizationTypes.size > 0
                    && Util.hasProductIntrinsic(sProduct.productSizes[0])
                    && !Util.checkAllCustomisationsSoldOut(sProduct.productSizes[0].productCustomizationTypes)))
        ) {
            Navigator.activityProductCustomize(
                activity,
                sProduct,
                false,
                "search_result",
                "MenuEvents",
                false
            )
        } else if (sProduct.productSizes == null) {
            // A product without sizes is not added; only a toast is shown.
            Toast.makeText(
                context,
                "Oops! Something is beyond our control!",
                Toast.LENGTH_LONG
            ).show()
        } else {
            // Any S item already in the cart is deleted before this one is added.
            onSubscriptionAdd(sProduct)
            // When the first size fails Util.hasProductIntrinsic but has customisation types,
            // every option in the types marked intrinsic is selected.
            if (!Util.hasProductIntrinsic(sProduct.productSizes[0])
                && sProduct.productSizes[0].productCustomizationTypes != null
            ) {
                for (productCustomizationType in sProduct.productSizes[0].productCustomizationTypes) {
                    if (productCustomizationType.isIntrinsic) {
                        for (productCustomization in productCustomizationType.productCustomizations) {
                            productCustomization.setIsSelected(true)
                        }
                    }
                }
            }
            // The first size is selected and the comparable id is set before the quantity rises.
            // The update below then reaches the cart observer with isIncrement true.
            sProduct.productSizes[0].setIsSelected(true)
            Util.setComparableID(sProduct)
            sProduct.quantity++
            cartViewModel.updateProduct( sProduct, position)
            if (sProduct.isS_item()) {
                // An added S item becomes the stored pass id at once.
                SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", sProduct.id)
            }
        }
    }

    /**
     * For an S item, deletes the first S item found in the cart whether or not its id matches, so
     * one entry at most is removed per call. Other products do nothing.
     */
    private fun onSubscriptionAdd(productToAddOrRightSwitch: SProduct) {
        if (productToAddOrRightSwitch.isS_item()) {
            val cartProductsList = cartViewModel.cartItemsLiveData.value

            if (cartProductsList != null) {
                for (product in cartProductsList) {
                    if (product.isS_item()) {
                        if (product.id != productToAddOrRightSwitch.id) {
                            cartViewModel.deleteProductById(product)
                            break
                        } else if (product.id == productToAddOrRightSwitch.id) {
                            cartViewModel.deleteProductById(product)
                            break
                        }
                    }
                }
            }
        }
    }

    override fun onProductDecrement(sProduct: SProduct, position: Int) {
        val customisationNameList = sProduct.label
        searchViewModel.addToRecentSearchList(customisationNameList)
        // A row already at zero or below is ignored after the search term is saved.
        if (sProduct.quantity <= 0) return
        // With isIncrement false, the cart observer takes the non-increment path and logs a remove
        // event.
        isIncrement = false
        isForRemove = false
        sProduct.quantity--
        cartViewModel.updateProduct(sProduct, position)
    }

    override fun onProductRemoveRequest(sProduct: SProduct, position: Int) {
        val customisationNameList = sProduct.label
        searchViewModel.addToRecentSearchList(customisationNameList)
        // Both flags are cleared, and for an S item the stored pass id is reset before the cart
        // entry is deleted.
        isIncrement = false
        isForRemove = false
        if (sProduct.isS_item()) {
            setPassId()
        }
        cartViewModel.deleteProductById(sProduct, position)
    }

    private fun setPassId() {
        // Uses the first purchased pass's product_id, or 0 when the list is null or empty.
        val offeredSubscriptionList = SharedPrefs.getPurchasedPassList(context, "PREF_PURCHASED_PASS", null)
        if (offeredSubscriptionList != null && offeredSubscriptionList.size > 0) {
            SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", offeredSubscriptionList[0].product_id)
        } else {
            SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", 0)
        }
    }

    override fun onPassClick(product: SProduct, position: Int) {
        // The product and position are not used; the membership screen replaces fragment_tabs and
        // is added to the back stack, so Back returns here.
        OutletUtils.setShouldRedirectHome(false)
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragment_tabs, EatClubMembershipFragment())
            .addToBackStack(null)
            .commit()
    }

    override fun openCustomizationBottomSheet(product: SProduct, position: Int) {
        if (null == product) return
        showCustomizationBottomSheet("search", position, product)
    }

    override fun onHandleNonCaterText(product: SProduct, position: Int) {

    }

    /**
     * Logs only while quantity is above 0, so a decrement to 0 logs nothing. The price and size
     * name come from the first selected size, falling back to the product price, and the category
     * name comes from the outlet category whose id equals c_id. Any exception is recorded to
     * Crashlytics and not rethrown.
     */
    private fun handleAnalytics(sProduct: SProduct, isAdd: Boolean, position: Int) {
        try {
            if (sProduct.quantity > 0) {
                var price = sProduct.price.toString()
                var sizename = ""
                var categoryname = ""
                for (i in sProduct.productSizes.indices) {
                    if (sProduct.productSizes[i].isSelected()) {
                        sizename = sProduct.productSizes[i].label
                        price = sProduct.productSizes[i].price.toString()
                        break
                    }
                }

                if (outlet?.categories != null) {
                    for (i in outlet.categories.indices) {
                        if (outlet.categories[i].id == sProduct.c_id) {
                            categoryname = outlet.categories[i].name
                            break
                        }
                    }
                }
                if (isAdd) {
                    FirebaseAnalyticsEvents.eventAddedToCart(
                        (activity as CategoryNavigatorActivity?)!!.firebaseAnalytics,
                        "1",
                        sProduct.label,
                        price,
                        categoryname,
                        sProduct.id.toString() + "",
                        sizename,
                        "Search",
                        "MenuEvents",
                        "Add"
                    )
                } else {
                    // The remove event takes its quantity and label from the row at position,
                    // which reports the quantity left after the change; for example, 2 decremented
                    // to 1 logs "1".
                    val searchedProduct = searchViewModel.searchedProducts[position]
                    FirebaseAnalyticsEvents.eventRemovedFromCart(
                        (activity as CategoryNavigatorActivity?)!!.firebaseAnalytics,
                        searchedProduct.quantity.toString() + "",
                        searchedProduct.label,
                        price,
                        categoryname,
                        sProduct.id.toString() + "",
                        sizename,
                        "Search",
                        "MenuEvents",
                        "Remove"
                    )
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.search_clear_icon) {
            // Clearing fires the text watcher like typed input, so the cleared query goes through
            // the same filter path.
            editText.text.clear()
        }
    }

    override fun onSearchItemClicked(searchTerm: String) {
        // Setting the text fires the text watcher, so picking a recent term runs a search for it.
        editText.setText(searchTerm)
    }

}
