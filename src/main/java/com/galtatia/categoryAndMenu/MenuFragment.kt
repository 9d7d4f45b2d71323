/*
 * Shows an outlet's menu as one vertical list in which each category header row is followed by
 * that category's products, and keeps the list, a horizontal filter strip and the host activity's
 * category list in step. setupProductListData rebuilds every parallel list and map from the
 * outlet's categories, the cart LiveData, the selected filters and the wish-to-repeat view model,
 * and the adapter reads those same list instances. Cart changes come back through the cart
 * observer, which either rebuilds everything or updates one row, using the isIncrement and
 * isForRemove flags the click handlers set just before they change the cart. Scrolling maps the
 * first visible row to a category index and reports it to CategoryNavigatorActivity, which in turn
 * calls setCurrentItemWithPosition to jump to a header.
 */
package com.galtatia.categoryAndMenu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fr.settings.AppSettings
import com.fr.settings.SharedPrefs
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.galtatia.ProjectFragment
import com.galtatia.R
import com.galtatia.adapters.BaseProductListAdapter
import com.galtatia.adapters.FiltersAdapter
import com.galtatia.adapters.ProductListAdapterV2
import com.galtatia.analytics.Events
import com.galtatia.analytics.FacebookAnalytics
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.cart.CartViewModel
import com.galtatia.catalog.filters.BrandData
import com.galtatia.catalog.filters.FilterData
import com.galtatia.catalog.filters.Util
import com.galtatia.categoryAndMenu.search.MenuSearchFragment
import com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatViewModel
import com.galtatia.databinding.FragmentMenuBinding
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.eatclubMembership.EatClubMembershipFragment
import com.galtatia.kpi.KeyPerformanceIndicatorEvents
import com.galtatia.models.CategoryItem
import com.galtatia.models.outletStructured.SCategory
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.outletStructured.SProductSize
import com.galtatia.util.Constants
import com.galtatia.util.FontUtils
import com.galtatia.util.Navigator
import com.galtatia.util.OutletUtils
import com.galtatia.util.showCustomizationBottomSheet
import java.lang.ref.WeakReference
import java.util.TreeMap
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Takes the outlet to show, the category to open on and an optional product to open on, where a
 * productId of -1 counts the same as null. It listens to the product adapter for cart actions and
 * to the filter adapter for filter changes.
 */
class MenuFragment(val outlet: SOutlet, private val categoryId: Int, var productId: Int?) : ProjectFragment(), BaseProductListAdapter.ProductListListener,
    FiltersAdapter.FilterSelectionListener {

    /**
     * Assigned only inside the recommendations callback in onCreateView, so every path that
     * touches it must run after that callback.
     */
    private lateinit var productListAdapter: ProductListAdapterV2
    /**
     * One entry per list row: null for a category header, otherwise the product. The adapter
     * receives this same instance, so it is cleared and refilled in place rather than replaced.
     */
    private val productList = arrayListOf<SProduct?>()
    /**
     * Categories that survived filtering in setupProductListData, in display order; its indices
     * are the category indices used by the scroll listener and the activity's menu list.
     */
    private val categoryList = arrayListOf<SCategory>()
    /**
     * Parallel to productList: a CategoryItem at header rows and null at product rows, so each row
     * has exactly one non-null entry across the two lists.
     */
    private val categoryListForAdapter = arrayListOf<CategoryItem?>()
    /**
     * Maps each row of productList to the index in categoryList of the category it belongs to,
     * header rows included.
     */
    private val productToCategoryIndex = linkedMapOf<Int, Int>()
    /**
     * Maps a category index to the row of its header; the "Wish To Repeat?" category always maps
     * to row 0.
     */
    private val categoryToPosition = linkedMapOf<Int, Int>()
    /**
     * Category label to the number of products counted for it, handed to the activity so its
     * category list can show counts.
     */
    internal val categoryProductCountMap: LinkedHashMap<String, Int> = LinkedHashMap()

    /**
     * Category index to category, ordered by index, refilled on each rebuild.
     */
    private val positionToCategory = TreeMap<Int, SCategory>()
    private lateinit var binding : FragmentMenuBinding
    /**
     * -1 means no category has been picked by scrolling yet, so the next scroll event always
     * reports one.
     */
    private var selectedCategoryPosition = -1
    private var selectedCategory: SCategory? = null

    private val cartViewModel: CartViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Set by the click handlers before they change the cart, and read by the cart observer to pick
     * the increment or decrement branch.
     */
    private var isIncrement = false
    private var isForRemove = false
    private val currentScreen = "Menu Screen"
    private var brandFilterData:BrandData? = null
    private var filtersData:FilterData? = null

    private val kpi = KeyPerformanceIndicatorEvents()
    /**
     * Handles the local "action_refresh_adapter" broadcast. When an "ids" extra is present, only
     * the first product in productList whose id is in that list gets its quantity set to 0; the
     * whole list is then rebuilt and redrawn.
     */
    private val refreshAdapterReceiver= object :BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            if(intent.hasExtra("ids")){
                val ids = intent.getIntegerArrayListExtra("ids")
                ids?.let {
                    for(product: SProduct? in productList){
                        if(product != null && ids.any {
                                product.id == it
                            }
                        ){
                            product.quantity=0
                            break
                        }
                    }
                }
            }
            // The rebuild runs whether or not the intent carries ids.
            setupProductListData(outlet.categories);
            productListAdapter.notifyDataSetChanged()
        }
    }
    private val wishToRepeatViewModel : WishToRepeatViewModel by activityViewModels()


    /**
     * Registered here and removed in onDetach, so broadcasts arrive for the whole time the
     * fragment is attached, including while its view is gone.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        LocalBroadcastManager.getInstance(context).registerReceiver(
            refreshAdapterReceiver, IntentFilter("action_refresh_adapter")
        )
    }

    /**
     * Besides unregistering, asks the wish-to-repeat view model to fetch recommendations again
     * once the menu closes.
     */
    override fun onDetach() {
        super.onDetach()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(refreshAdapterReceiver)
        wishToRepeatViewModel.getOrderHistoryRecommendations()
    }

    /**
     * Everything that needs data is deferred to the callback of getOrderHistoryRecommendations, so
     * the list, filters, adapter and listeners are set up only once recommendations have been
     * requested; until then only the inflated root is shown.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = FragmentMenuBinding.inflate(inflater, container, false)
        // The view model needs the outlet before the request is made.
        wishToRepeatViewModel.sOutlet = outlet
        wishToRepeatViewModel.getOrderHistoryRecommendations {
            // Uses the membership's own card layout when it has one, falls back to the layout of
            // the membership with id 19 in outlet.memberships, and otherwise to
            // "rectangle-image-layout".
            val productCardLayout = if (outlet.membership?.product_card_layout != null) {
                outlet.membership?.product_card_layout!!
            } else {
                outlet.memberships?.find { it.id == 19 }?.product_card_layout ?: "rectangle-image-layout"
            }
            // Built before the filter data is read, so on the first pass brandFilterData is still
            // null and no filter is applied; productList is then complete for the
            // applicable-filter check below.
            setupProductListData(outlet.categories)


            // Filter settings come from a JSON string in app settings; an empty string yields
            // null, which leaves filtersData and brandFilterData null and hides the filter strip
            // adapter.
            filtersData= Gson().fromJson(
                AppSettings.getValue(context, "PREF_FILTER_DATA", ""),
                FilterData::class.java
            )
            // Brand-specific filter data is looked up by the outlet's brand id as a string, with
            // the common data as fallback when the brand has no entry.
            brandFilterData=filtersData?.brandWiseData?.get(
                outlet.brand_id.toString()
            )?:filtersData?.commonData
            // Narrows the displayed filters to those that apply to the products just collected.
            brandFilterData?.displayFilter =Util.getApplicableFilters(brandFilterData?.displayFilter,productList)
            binding.filters.layoutManager= LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            binding.filters.adapter=brandFilterData?.let { FiltersAdapter(it,this@MenuFragment) }

            // Created after setupProductListData so it starts with the filled lists, and before
            // the observers that call into it.
            productListAdapter = ProductListAdapterV2(
                requireContext(), productList, categoryListForAdapter,
                this@MenuFragment, cartViewModel, wishToRepeatViewModel, filtersData, productCardLayout, "menu",
            )
            binding.recyclerView.adapter = productListAdapter
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

            // Must follow the adapter assignment, because both the observers and the scroll
            // listener use productListAdapter and the list's layout manager.
            attachCartObservers()
            attachScrollListener()
            setEventListeners()
            (activity as? CategoryNavigatorActivity)?.updateMenuListAdapter(categoryProductCountMap, categoryId)
            // A non-null productId other than -1 scrolls to that product; null or -1 scrolls to
            // the category passed in.
            productId?.let {
                if(it != -1)  {
                    setCurrentProductWithId(it)
                }else {
                    setCurrentCategoryWithId(categoryId)
                }
            } ?: setCurrentCategoryWithId(categoryId)
        }
        return binding.root
    }

    /**
     * Three cases: with a single category the heading is hidden and the subheading shows the
     * membership label; with a non-blank membership label the heading shows it and the subheading
     * shows the selected category; otherwise only the subheading changes.
     */
    private fun setUpToolbar() {
        if(outlet.categories.size==1){
            binding.textHeading.visibility=View.GONE
            binding.textSubheading.text=outlet.membership?.label
        } else if(outlet.membership?.label.isNullOrBlank().not()) {
            binding.textHeading.visibility=View.VISIBLE
            binding.textHeading.text=outlet.membership?.label
            binding.textSubheading.text=selectedCategory?.label
        }else{
            binding.textSubheading.text=selectedCategory?.label
        }
    }

    /**
     * Sets the back and search click handlers; the touch delegate enlarges the back button's tap
     * area by 150 on each side.
     */
    private fun setEventListeners() {

        binding.backButton.setOnClickListener{
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        com.galtatia.util.Util.setTouchDeligate(binding.backButton, binding.root, 150, 150 , 150 , 150)

        // Opens the search fragment in the activity's container and logs a menu search event for
        // the outlet's brand.
        binding.menuSearch.setOnClickListener {
            if (activity != null) {
                (activity as CategoryNavigatorActivity).inflateFragmentContainer(MenuSearchFragment(outlet))
                Events.menuSearch(R.string.menu_page, outlet.brand_id)
            }
        }
    }

    /**
     * Only rows present in productToCategoryIndex change the selection, and the activity and
     * toolbar are updated only when the category index actually changes. Example: with category A
     * rows 0 to 3 and category B rows 4 to 6, scrolling so row 5 is first visible moves the
     * selection from 0 to 1 once; further scrolling inside B does nothing.
     */
    private fun attachScrollListener() {

        binding.recyclerView.setOnScrollChangeListener { _, _, _, _, _ ->
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            if (productToCategoryIndex[firstVisibleItemPosition] != null) {
                val categoryIndex = productToCategoryIndex[firstVisibleItemPosition]!!
                if (selectedCategoryPosition != categoryIndex) {
                    selectedCategoryPosition = categoryIndex
                    selectedCategory = categoryList[selectedCategoryPosition]
                    if(activity != null)    (activity as CategoryNavigatorActivity).notifyMenuListRecyclerView(selectedCategoryPosition)
                    setUpToolbar()
                }
            }
        }
    }

    /**
     * Two sources trigger updates: each emission of the wish-to-repeat UI flow causes a full
     * rebuild and count refresh, and each cart LiveData change is handled below.
     */
    private fun attachCartObservers() {

        // Collected in the fragment's lifecycleScope, so collection continues until the fragment
        // itself is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            wishToRepeatViewModel.wishToRepeatUIData.collect{
                setupProductListData(outlet.categories)
                productListAdapter.notifyDataSetChanged()
                if(activity is CategoryNavigatorActivity){
                    (activity as CategoryNavigatorActivity).updateMenuListAdapter(categoryProductCountMap, categoryId)
                }
            }
        }
        // The observer depends on cartViewModel.changedItemIndex: -1 means no single row is known,
        // so the whole list is rebuilt; any other value is a row in productList that one click
        // handler just changed.
        cartViewModel.cartItemsLiveData.observe(viewLifecycleOwner, Observer { currentCart ->
            wishToRepeatViewModel.updateItemsCountBasedOnCart(currentCart)
            // The pass id stored before this change, 0 meaning none is recorded.
            val prevPassId = SharedPrefs.getPassId(context, "PREF_PASS_IN_CART_ID", 0)
            when {
                cartViewModel.changedItemIndex == -1 -> {
                    setupProductListData(outlet.categories)
                    productListAdapter.notifyDataSetChanged()
                }
                else -> {
                    // The row index is used directly on productList, so it must refer to the list
                    // as last built by setupProductListData.
                    val sProduct = productList[cartViewModel.changedItemIndex]
                    productListAdapter.onProductIncrementDecrement(isIncrement, cartViewModel.changedItemIndex)
                    AppSettings.setValue(requireActivity(), "PREF_SHOWMSG_CARTUPDATE", "true")
                    // A change to an isS_item product can affect other rows, so the whole list is
                    // redrawn.
                    if (sProduct != null && sProduct.isS_item) {
                        productListAdapter.notifyDataSetChanged()
                    }
                    if (isIncrement) {
                        //  caseOfSecondPass
                        when {
                            // An isS_item product was added while another pass id was recorded.
                            // Other isS_item rows are zeroed until the row of the previous pass is
                            // reached, that row is zeroed and the loop stops; the row of the
                            // product just added is never zeroed.
                            sProduct != null && sProduct.isS_item && prevPassId > 0 -> {
                                //          removing from list
                                for ((itemIndex, item) in productList.withIndex()) {
                                    item ?: continue
                                    when {
                                        item.isS_item && (item.id != prevPassId) && (item.id != sProduct.id) -> {
                                            //           removing older quantity
                                            item.quantity = 0
                                            productListAdapter.notifyItemChanged(itemIndex)
                                        }
                                        item.id == prevPassId -> {
                                            if (item.id == sProduct.id) {
                                                continue
                                            }
                                            //            removing older quantity
                                            item.quantity = 0
                                            productListAdapter.notifyItemChanged(itemIndex)
                                            break
                                        }
                                    }
                                }

                                //           removing product from cart
                                for (i in 0 until currentCart.size) {
                                    if (currentCart[i].id == prevPassId && (currentCart[i].id != sProduct.id)) {
                                        cartViewModel.deleteProductById(currentCart[i])
                                        break
                                    }
                                }
                                // Records the product just added as the current pass.
                                SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", sProduct.id)
                            }
                            sProduct != null && sProduct.isS_item && prevPassId == 0 -> {
                                //              caseOfFirstPass
                                SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", sProduct.id)
                            }
                            else -> {}
                        }
                    } else {
                        // isForRemove is set to false by every handler shown, so this branch needs
                        // the flag to be set true before a cart change.
                        if (sProduct != null && isForRemove) {
                            if (sProduct.isS_item && prevPassId > 0) {
                                updatePassId()
                            }
                            val toastMsg = Toast.makeText(context, sProduct.label + " is removed", Toast.LENGTH_SHORT)
                            toastMsg.show()

                        }
                    }
                    if (sProduct != null) {
                        handleAnalytics(sProduct, isIncrement, cartViewModel.changedItemIndex)
                    }
                    // Reset so that the next cart emission is a full rebuild unless a handler sets
                    // a row again.
                    cartViewModel.changedItemIndex = -1
                }
            }
        })
    }
    /**
     * Clearing the adapter lets the RecyclerView drop its views, while the adapter and lists stay
     * held by the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.recyclerView.adapter=null
    }

    /**
     * Rebuilds all row lists and maps from scratch. A category is skipped when its filtered
     * products are null or empty, it is not saleable, or it is subscribable; "Wish To Repeat?" is
     * kept despite this when the view model holds recommendations. Each kept category adds a
     * header row; other categories then add one row per product, with quantity set to the sum of
     * the quantities of all cart entries sharing that product id. The wish-to-repeat category adds
     * only its header here.
     */
    internal fun setupProductListData(categories: List<SCategory>?) {
        // New list cleared , categories cleared
        productList.clear()
        categoryList.clear()
        productToCategoryIndex.clear()
        categoryToPosition.clear()
        categoryListForAdapter.clear()
        positionToCategory.clear()
        categoryProductCountMap.clear()
        // All lists are cleared even without an activity, so a detached fragment ends with an
        // empty menu and no layout changes.
        if(activity == null) return

        // Incoming cart
        val cartItems = cartViewModel.cartItemsLiveData.value ?: emptyList<SProduct>()

        // Null when there is no filter data, in which case every category keeps its full product
        // list.
        val filters= brandFilterData?.let { Util.getSelectedFilterGroups(it) }

        // The view model returns the categories with the wish-to-repeat category added.
        val finalCategories = wishToRepeatViewModel.addWishToRepeatCategory( categories?.toMutableList() ?: mutableListOf())
        var index = 0
        finalCategories.forEach { category ->

            //for wish to repeat category add products which are filtered
            val products = filters?.let {
               // A null result from the filter falls back to the unfiltered products.
               Util.getFilteredProductList(filters,brandFilterData,category.products) ?: category.products
            }?: kotlin.run {
                category.products
            }
            if (category.label ==  "Wish To Repeat?") {
                // The wish-to-repeat data model is given the filtered products, so its items
                // respect the same filters.
                wishToRepeatViewModel.formatWishToRepeatDataModel(
                    products?.toMutableList<SProduct>() ?: category.products)
            }
            // Unsaleable or empty categories are kept only for wish to repeat with recommended items
            val categoryNotSaleable = products.isNullOrEmpty() || !category.isSaleable || category.isIs_subscribable
            val wishToRepeatRecommendedItemsEmpty = wishToRepeatViewModel.wishToRepeatUIData.value.isNullOrEmpty()
            if(categoryNotSaleable && (category.label != "Wish To Repeat?" || wishToRepeatRecommendedItemsEmpty)){
                return@forEach
            }
            categoryList.add(category)
            // The wish-to-repeat count is capped by the API's itemsToDisplay, with no cap when
            // that is absent. Example: 8 products and itemsToDisplay 5 give 5; 3 products give 3.
            categoryProductCountMap.put(category.label, if (category.label == "Wish To Repeat?") {
                min(products?.size!!, wishToRepeatViewModel.wishToRepeatApiResponse?.itemsToDisplay?.toInt() ?: Int.MAX_VALUE)
            } else {
                products?.size!!
            })
            // Recorded before the header is added, so productList.size here is the row the header
            // is about to take.
            categoryToPosition.put(index, if (category.label == "Wish To Repeat?") 0 else productList.size)
            positionToCategory.put(index++, category)

            //add category header data
            updateProductLists(null, category)

            //add product data of that category
            for (j in products?.indices!!) {
                // Product quantities are rewritten from the cart on every rebuild, so a quantity
                // set elsewhere lasts only until the next rebuild. Example: two cart entries of
                // product 7 with quantities 1 and 2 give product 7 a quantity of 3.
                val itemsWithId = products[j]
                val wishToRepeat = category.label == "Wish To Repeat?"
                if (wishToRepeat.not()) {
                    var sum = 0
                    val listWithId: MutableList<SProduct> = ArrayList()
                    for (i in cartItems) {
                        if (i != null && i.id == itemsWithId.id) {
                            listWithId.add(i)
                        }
                    }
                    for (k in listWithId.indices) {
                        val p: SProduct = listWithId[k]
                        sum += p.quantity
                    }
                    itemsWithId.quantity = sum
                    updateProductLists(itemsWithId, category)
                }
            }
        }
        // Keeps the wish-to-repeat item counts matching the same cart snapshot.
        wishToRepeatViewModel.updateItemsCountBasedOnCart(cartItems)
        renderNoResultsLayout()
    }

    /**
     * With no categories left the empty-state view shows "No Results in " followed by the
     * membership label; otherwise it is hidden and the toolbar is refreshed.
     */
    private fun renderNoResultsLayout() {
        if (categoryList.isEmpty() ) {
            binding.menuAbsentHeading.text = "No Results in " + outlet.membership?.label
            binding.menuAbsent.visibility = View.VISIBLE
            binding.textHeading.visibility = View.GONE
            binding.textSubheading.text = outlet.membership?.label
        } else {
            binding.menuAbsent.visibility = View.GONE
            setUpToolbar()
        }
    }

    /**
     * Appends one row and keeps productList, categoryListForAdapter and productToCategoryIndex the
     * same length. It must be called after the category has been added to categoryList, since the
     * row is mapped to the last index there.
     */
    private fun updateProductLists(sProduct: SProduct?, category: SCategory) {
        productList.add(sProduct)
        if (sProduct == null){
                    categoryListForAdapter.add(
                       CategoryItem(
                           category.id,
                           category.label,
                           category.desc
                       )
                   )
               }
           else {
            categoryListForAdapter.add(null)
        }


        //headers are there so position index not considered
        productToCategoryIndex.put(productList.size - 1, if (categoryList.isNotEmpty()) categoryList.size - 1 else 0)
    }

    /**
     * Tells the activity which fragment is now shown, only when the host is a
     * CategoryNavigatorActivity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(activity !=null && activity is CategoryNavigatorActivity ){
            (activity as CategoryNavigatorActivity).setUpActivityOnFragmentChange(this)
        }
    }


    /**
     * The adapter turns the category id into a row, and the list scrolls just far enough to show
     * it.
     */
    private fun setCurrentCategoryWithId(id: Int) {
        val category: Int = productListAdapter.getCategoryPositionFromId(id)
        binding.recyclerView.scrollToPosition(category)
    }

    private fun setCurrentProductWithId(id: Int?) {
        id?.let  {
            val position: Int = productListAdapter.getProductPositionFromId(it)
            binding.recyclerView.scrollToPosition(position)
        }
    }

    /**
     * Takes a category index as used by the activity's list and puts that category's header at the
     * top edge; an index with no mapped header is ignored.
     */
    fun setCurrentItemWithPosition(position: Int) {
        if (categoryToPosition[position] != null) {
            val mLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager?
            mLayoutManager!!.scrollToPositionWithOffset(categoryToPosition[position]!!, 0)
        }
    }

    /**
     * Stops at once when the allowed-quantity check fails. Products with several sizes, or one
     * size with intrinsic customizations that are not all sold out, open the customization screen
     * instead of being added. Otherwise the first size and its intrinsic customizations are
     * selected, the quantity rises by one and the cart view model is updated with the row index,
     * which the cart observer then reads.
     */
    private fun onProductAdded(sProduct: SProduct, index: Int) {

        if( com.galtatia.util.Util.checkAllowedQuantity(activity, cartViewModel.cartItemsLiveData.value , sProduct,R.string.menu_page).not()){
            return
        }
        when {
            sProduct.productSizes != null && (sProduct.productSizes.size > 1 || (sProduct.productSizes.size == 1 && sProduct.productSizes[0].productCustomizationTypes != null
                            && sProduct.productSizes[0].productCustomizationTypes.size > 0
                            && com.galtatia.util.Util.hasProductIntrinsic(sProduct.productSizes[0])
                            && !com.galtatia.util.Util.checkAllCustomisationsSoldOut(sProduct.productSizes[0].productCustomizationTypes))
                ) -> Navigator.activityProductCustomize(context, sProduct, false, "Menu", "MenuEvents", false)


            // A product without sizes cannot be added, so only a message is shown.
            sProduct.productSizes == null -> Toast.makeText(context, "Oops! Something is beyond our control!", Toast.LENGTH_LONG).show()
            else -> {
                // Runs before the quantity change, so an isS_item product replaces the one already
                // in the cart.
                onSubscriptionAdd(sProduct)

                if (!com.galtatia.util.Util.hasProductIntrinsic(sProduct.productSizes[0]) && sProduct.productSizes[0].productCustomizationTypes != null) {
                    for (productCustomizationType in sProduct.productSizes[0].productCustomizationTypes) {
                        if (productCustomizationType?.isIntrinsic == true) {
                            for (customization in productCustomizationType.productCustomizations) {
                                customization.setIsSelected(true)
                            }
                        }
                    }
                }
                sProduct.productSizes[0].setIsSelected(true)
                // Run after the size and customizations are selected.
                com.galtatia.util.Util.setComparableID(sProduct)
                sProduct.quantity += 1
                cartViewModel.updateProduct(sProduct, index)
                if (sProduct.isS_item) {
                    // Recorded here as well as in the observer, so the pass id is already current
                    // when the observer compares it.
                    SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", sProduct.id)
                }
            }
        }
    }

    /**
     * Rebuilds the list with the new filter selection. Because the rebuild can drop or move
     * categories, the selected category is searched for again in the new categoryList and its
     * index, or -1 when it is gone or none was selected, is sent to the activity.
     */
    override fun applyFilter() {
        binding.filters.scrollToPosition(0)
        setupProductListData(outlet.categories)
        productListAdapter.notifyDataSetChanged()
        if(selectedCategory!=null){
            setCurrentCategoryWithId(selectedCategory!!.id)
        }
        var index=-1
        // Reset so the next scroll event reports the category again.
        selectedCategoryPosition = -1
        val listIterator: ListIterator<SCategory> = categoryList.listIterator(categoryList.size);

        // backward traversing
        while (listIterator.hasPrevious()) {
            val category = listIterator.previous()
            if(selectedCategory!=null && category.id==selectedCategory!!.id){
                // After previous(), nextIndex() is the index of the element just returned.
                // Example: in [A, B, C] with B selected, C is passed first and B then gives index
                // 1.
                index=listIterator.nextIndex()
                break;
            }
        }

        (activity as CategoryNavigatorActivity).updateMenuListAdapter(categoryProductCountMap, index)
    }

    /**
     * Shows a dialog titled with the given text and a single "ok" action.
     */
    private fun openDialog(desc: String) {
        AlertDialogBox.Builder().setTitle(desc).setTextPositiveAction("ok").setMessageTextFont(FontUtils.getFontPath("Regular"))
                .setNegativeActionButtonFont(FontUtils.getFontPath("Bold"))
                .setPositiveActionButtonFont(FontUtils.getFontPath("ExtraBold"))
                .buildDialog(view?.context)

    }

    /**
     * Only for isS_item products: whichever branch matches, the first isS_item entry found in the
     * cart is deleted, whether or not it has the same id, so at most one is removed.
     */
    private fun onSubscriptionAdd(sProduct: SProduct) {
        if (sProduct.isS_item) {
            val cartItems = cartViewModel.cartItemsLiveData.value
            if (cartItems != null) {
                for (selectedCartProduct in cartItems) {
                    if (selectedCartProduct.isS_item && selectedCartProduct.id != sProduct.id) {
                        cartViewModel.deleteProductById(selectedCartProduct)
                        break
                    } else if (selectedCartProduct.isS_item && selectedCartProduct.id == sProduct.id) {
                        cartViewModel.deleteProductById(selectedCartProduct)
                        break
                    }
                }
            }
        }
    }

    /**
     * Stops when the allowed-quantity check fails. A product already in a non-empty cart that
     * needs customization opens the bottom sheet for its cart entry; all other cases go through
     * onProductAdded.
     */
    override fun onProductIncrement(sProduct: SProduct, index: Int) {

        if( com.galtatia.util.Util.checkAllowedQuantity(activity, cartViewModel.cartItemsLiveData.value , sProduct,R.string.menu_page).not()){
            return
        }
        isIncrement = true
        isForRemove = false
        val currentCart: List<SProduct> = cartViewModel.cartItemsLiveData.value ?: emptyList()
        when {
            sProduct.productSizes != null && sProduct.quantity >= 1 && currentCart.isNotEmpty() ->
                when {
                    sProduct.productSizes.size > 1 ||
                            sProduct.productSizes.size == 1 && sProduct.productSizes[0].productCustomizationTypes != null &&
                            sProduct.productSizes[0].productCustomizationTypes.size > 0
                            && com.galtatia.util.Util.hasProductIntrinsic(sProduct.productSizes[0])
                            && !com.galtatia.util.Util.checkAllCustomisationsSoldOut(sProduct.productSizes[0].productCustomizationTypes)
                    -> {
                        //open CustomizationDetailBottomSheet
                        var currentSelectedCartProduct: SProduct = currentCart[0]
                        // The loop does not stop at a match, so the last cart entry with the
                        // product's id wins; with no match the first cart entry is used.
                        for (i in currentCart.indices) {
                            if (sProduct.id == currentCart[i].id) {
                                currentSelectedCartProduct = currentCart[i]
                            }
                        }
                        openCustomizationBottomSheet(currentSelectedCartProduct, index)
                    }
                    else -> {
                        onProductAdded(sProduct, index)
                    }
                }
            else -> {
                onProductAdded(sProduct, index)
            }
        }
    }

    /**
     * Shows the outlet's meta message in a dialog only when it is non-blank and the outlet meta is
     * marked as an error.
     */
    override fun onHandleNonCaterText(sProduct: SProduct, index: Int) {
        // open Dialog box
        val description = outlet.meta.message
        if (!description.isNullOrBlank() && outlet.meta.isError) {
            openDialog(description)
        }
    }

    /**
     * Quantities never go below 0; a product at 0 is ignored.
     */
    override fun onProductDecrement(sProduct: SProduct, index: Int) {
        if (sProduct.quantity <= 0) {
            return
        } else {
            isIncrement = false
            isForRemove = false
            //        ONLY if Quantity > 0
            sProduct.quantity -= 1
            cartViewModel.updateProduct(sProduct, index)
        }
    }

    /**
     * The pass id is updated before the delete so the cart observer reads the new value.
     */
    override fun onProductRemoveRequest(sProduct: SProduct, index: Int) {
        isIncrement = false
        isForRemove = false
        if (sProduct.isS_item) {
            updatePassId()
        }
        cartViewModel.deleteProductById(sProduct,index)
    }

    /**
     * Falls back to the first purchased pass's product id, or to 0 when the list is null or empty.
     */
    private fun updatePassId() {
        val purchasedPasses = SharedPrefs.getPurchasedPassList(context, "PREF_PURCHASED_PASS", null)
        if (purchasedPasses != null && purchasedPasses.size > 0) {
            //changing pass in cart
            SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", purchasedPasses[0].product_id )
        } else {
            SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID",  0)
        }
    }

    /**
     * Logs the click, then adds the membership fragment over R.id.fragment_tabs on the back stack,
     * so back returns to the menu.
     */
    override fun onPassClick(sProduct: SProduct, index: Int) {

        context?.let {
            com.galtatia.util.Util.customClickEventsAnalytics(FirebaseAnalytics.getInstance(it), Constants.CUSTOM_CLICK_EVENT, previousScreen(), currentScreen, getString(R.string.eatclub_pass), getString(R.string.pass_strip), index, WeakReference(it))
        }
        OutletUtils.setShouldRedirectHome(false)
        (parentFragmentManager.beginTransaction().add(R.id.fragment_tabs, EatClubMembershipFragment()).addToBackStack(null)).commit()

    }

    override fun openCustomizationBottomSheet(sProduct: SProduct , index: Int ) {
        sProduct ?: run {
            return
        }
        showCustomizationBottomSheet("menu", index, sProduct)
    }

    /**
     * Price and variant default to the product and are replaced by the first selected size. The
     * category name is the outlet category whose id matches the product's c_id, or empty. Adds log
     * a quantity of "1" to Firebase and Facebook; removals read the row at index, whose quantity
     * has already been updated. Any exception goes to Crashlytics, so analytics never interrupts
     * the cart observer.
     */
    private fun handleAnalytics(product: SProduct, isAdd: Boolean, index: Int) {
        try {
            if (product.quantity >= 0) {
                var itemPrice: String? = product.price.toString() + ""
                var itemVariant: String = ""
                var sizeId: Int= 0

                for (i in product.productSizes.indices) {
                    val productSize: SProductSize = product.productSizes[i]
                    if (productSize.isSelected) {
                        itemVariant = productSize.label
                        itemPrice = productSize.price.toString() + ""
                        sizeId = productSize.id!!
                        break
                    }
                }
                //getting category name from the outlet categories
                var categoryName = ""
                if (outlet.categories != null) {
                    for (k in outlet.categories.indices) {
                        if (outlet.categories[k].id == product.c_id ) {
                            categoryName = outlet.categories[k].name
                            break
                        }
                    }
                }
                if (isAdd) {
                    FirebaseAnalyticsEvents.eventAddedToCart((activity as CategoryNavigatorActivity).firebaseAnalytics,
                            "1", product.label, itemPrice, categoryName,
                            "" + product.id, itemVariant, "Menu", "MenuEvents", "Add")
                    FacebookAnalytics.eventAddedToCart(appEventsLogger, sizeId.toString(), categoryName, 1, itemPrice, product.label)
                } else {
                    val removedProduct = productList.get(index)
                    if (removedProduct != null)
                        FirebaseAnalyticsEvents.eventRemovedFromCart((activity as CategoryNavigatorActivity).firebaseAnalytics,
                                removedProduct.quantity.toString(), removedProduct.label, itemPrice, categoryName,
                                "" + product.id, itemVariant, "Menu", "MenuEvents", "Remove")
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Takes the previous screen from the activity when hosted by CategoryNavigatorActivity,
     * otherwise uses the constant default.
     */
    private fun previousScreen(): String {
        return if (activity is CategoryNavigatorActivity) {
            (activity as CategoryNavigatorActivity).previousScreen
        } else {
            Constants.PREVIOUS_SCREEN
        }
    }

}
