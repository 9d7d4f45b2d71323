/*
 * Lets the user choose customizations for one product, grouped into tabs, and add the result to
 * the cart. The product arrives as an intent extra. The outlet data it needs is loaded and parsed
 * into CustomizationTab objects, one per customization type group, and the tabs and view pager are
 * built afterwards on the UI thread. Every selection change reaches handleTouchEvent, which
 * re-runs updatePrice: it sums prices, marks tabs complete, picks the next tab for the CTA and
 * applies BOGO discounts. The CTA either selects nextTabPosition or, at CART_TAB_POSITION,
 * validates and writes the product through CartViewModel, whose LiveData observer then sets the
 * result or broadcasts and closes the screen. The product, the tab list, the visited flags and the
 * BOGO maps are mutable state that these methods read and rewrite in place.
 */
package com.galtatia.customization

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.facebook.appevents.AppEventsLogger
import com.facebook.drawee.view.SimpleDraweeView
import com.fr.settings.AppSettings
import com.fr.settings.SharedPrefs
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.ViewModelFactory
import com.galtatia.analytics.FacebookAnalytics
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.cart.CartViewModel
import com.galtatia.chatbot.ChatBubbleFragment
import com.galtatia.data.LocalDataSource
import com.galtatia.databinding.ActivityCustomizationBinding
import com.galtatia.models.Customisation.CustomisationData
import com.galtatia.models.Customisation.CustomisationGroup
import com.galtatia.models.Customisation.CustomizationTab
import com.galtatia.models.outlet.ItemDiscountInfo
import com.galtatia.models.outlet.Outlet
import com.galtatia.models.outletStructured.ProductGroupCustomization
import com.galtatia.models.outletStructured.SCustomizationTypeGroup
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.outletStructured.SProductCustomization
import com.galtatia.models.outletStructured.SProductCustomizationType
import com.galtatia.parser.ParseOutletData
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.FrescoClient
import com.galtatia.util.OutletUtils
import com.galtatia.util.Util
import com.galtatia.viewmodels.CategoryDataViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Hilt entry point that also serves as the click listener, the tab selection listener and the
 * actions handler for CustomizationsAdapter, so selection changes from the pages come back into
 * handleTouchEvent.
 */
@AndroidEntryPoint
class CustomizationActivity : Hilt_CustomizationActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener,
    CustomizationsAdapter.CustomizationActionsHandler {

    companion object {
        private const val TAG = "CustomizationActivity"
        /**
         * Screen name sent with click analytics and passed to ChatBubbleFragment.
         */
        private const val currentScreen: String = "Product Customization Screen v2"

        /**
         * Intent key for the Parcelable SProduct read in defaultConfigurations.
         */
        @JvmStatic
        val productKeyName: String = "product"

        /**
         * Intent key for the analytics event category, read again in pushDataToGoogle.
         */
        @JvmStatic
        val eventCategoryKeyName: String = "eventCategory"

        /**
         * Intent key for the calling screen; the value "Upsell" makes attachObservers return
         * RESULT_OK instead of broadcasting.
         */
        @JvmStatic
        val screenNameKeyName: String = "screenName"

        /**
         * Intent key read into isRedirectFromCart; when true, the product keeps its cart
         * selections instead of being reset.
         */
        @JvmStatic
        val isFromCartKeyName: String = "isFromCart"

        @JvmStatic
        val isFromMainKeyName: String = "isFromMain"

        private const val CART_TAB_POSITION = 9999 // marks the add-to-cart step instead of a tab
    }

    private lateinit var backButton: ImageView
    private lateinit var binding: ActivityCustomizationBinding
    private lateinit var bogoBottomStripLayout: ConstraintLayout
    private lateinit var bogoBottomStripText: CustomTextView
    private lateinit var cartViewModel: CartViewModel
    private lateinit var categoryViewModel: CategoryDataViewModel


    private lateinit var cta: ImageView
    private lateinit var ctaAmount: TextView
    private lateinit var ctaText: TextView
    /**
     * Index of the selected tab, set in onTabSelected; it drives the rotation in updateCTA and
     * which types validateGroupCustomizations checks.
     */
    private var currentTabPosition = 0
    private lateinit var groupStatusCount: TextView
    /**
     * Set before leaving through onBackClick so that onPause does not ask the home screen to
     * refresh.
     */
    private var isNavigationUsed: Boolean = false
    private var isRedirectFromCart = false
    /**
     * Pass id from shared preferences, 0 when absent; when greater than 0, a subscription price
     * whose product id equals it replaces the regular price.
     */
    private var passId = 0
    private lateinit var productLabel: TextView
    private var previousScreen = Constants.PREVIOUS_SCREEN
    private lateinit var progress_loader: RelativeLayout
    private lateinit var subheading: TextView
    private lateinit var tabLayout: TabLayout
    private var toast: Toast? = null

    private lateinit var viewPager: ViewPager
    private var eventCategory: String = ""
    private var screenName: String = ""
    /**
     * Comparable ids the product had when opened from the cart, empty otherwise; handleCart
     * compares them with the recomputed ids.
     */
    private var oldComparableIds: String = ""
    private var product: SProduct = SProduct()
    private var outlet: SOutlet = SOutlet()
    /**
     * Customization id to selected flag, supplied by handleTouchEvent; calculatePrice writes these
     * flags into the product on every run.
     */
    private var changeList: Map<Int, Boolean> = hashMapOf()
    /**
     * -1 until updateCTA first runs; afterwards either a tab index or CART_TAB_POSITION.
     */
    private var nextTabPosition = -1
    /**
     * Tab indexes that receive a BOGO discount; filled by setFreeItemTab and cleared in
     * setPriceAndLabelMapForBOGO.
     */
    private var freeGroupIndexesSet: HashSet<Int> = hashSetOf()
    /**
     * Type group id mapped to the summed price of its valid selected customizations; handleBOGO
     * and computeBOGODiscount read it.
     */
    private var customizationGroupPriceMap: HashMap<Int, Int> = hashMapOf()
    /**
     * Free tab mapped to its discount rule; computeBOGODiscount uses it for the bill, and
     * updateTabView uses it for the BOGO decorations.
     */
    private var freeItemDiscountInfoMap: HashMap<CustomizationTab, ItemDiscountInfo> = hashMapOf()
    /**
     * Component prices of the current selection: the size price first, then one entry per selected
     * customization. Cleared on each updatePrice.
     */
    private val priceList = ArrayList<Int>()
    private val customizationTabs = ArrayList<CustomizationTab>()
    /**
     * Parallel to customizationTabs, with one false entry per tab added in parseData; updateCTA
     * indexes both lists with the same position.
     */
    private var tabVisited = ArrayList<Boolean>()

    /**
     * Routes the system back press through onBackClick so that it takes the same path as the
     * on-screen back button.
     */
    var onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackClick()
        }
    }

    /**
     * The callback is disabled before the dispatcher is called; otherwise onBackPressed would call
     * this same callback again instead of falling through to the default handling that closes the
     * activity.
     */
    private fun onBackClick() {
        isNavigationUsed = true
        onBackPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * Order matters here. defaultConfigurations reads the product from the intent before its brand
     * id is used to load outlet data. The loader stays visible until onCreateUiUpdate hides it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customization)
        cartViewModel = ViewModelProvider(this).get(CartViewModel::class.java)

        categoryViewModel = obtainViewModel(this)

        initializeViews()
        defaultConfigurations()
        progress_loader.visibility = View.VISIBLE

        categoryViewModel.getLocalOutletData(
            product.getBrand_id().toString(),
            object : LocalDataSource.GetOutletDataCallback {
                override fun onOutletDataLoaded(response: String, lastModified: String) {

                    // The JSON response is read into Outlet and then converted into the structured
                    // SOutlet that parseData and the BOGO code use.
                    outlet = ParseOutletData.parseData(
                        Gson().fromJson(
                            response,
                            Outlet::class.java
                        )
                    )

                    // parseData fills customizationTabs and tabVisited, so it has to finish before
                    // the posted UI update reads them.
                    parseData(outlet, product)

                    // The UI work is posted with runOnUiThread because the data callback may not
                    // arrive on the main thread.
                    runOnUiThread {
                        onCreateUiUpdate()
                    }
                }

                // Nothing is done here, so the progress loader stays on screen when no local
                // outlet data exists.
                override fun onDataNotAvailable() {
                }
            })

        onBackPressedDispatcher.addCallback(onBackPressedCallback)

    }

    /**
     * Logs a screen event on every resume, not only when the activity is first created.
     */
    override fun onResume() {
        super.onResume()
        Util.behaviourAnalytics(
            firebaseAnalytics,
            Constants.CUSTOM_SCREEN_EVENT,
            Constants.PREVIOUS_SCREEN,
            getString(R.string.title_customize)
        )
    }

    /**
     * Leaving in any way other than onBackClick, such as going to the background, marks the home
     * screen for refresh.
     */
    override fun onPause() {
        super.onPause()
        if (!isNavigationUsed) {
            OutletUtils.setShouldRefreshHome(true)
        }
    }

    /**
     * Removes the listener that setEventForViews added.
     */
    override fun onDestroy() {
        super.onDestroy()
        tabLayout.removeOnTabSelectedListener(this)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    /**
     * Restyles one tab's custom view from three inputs: whether it is complete, whether it is
     * selected and whether it is a BOGO tab. It returns early while the tab or its custom view
     * does not exist yet, for example during the first updatePrice, which runs before setTabView.
     */
    private fun updateTabView(position: Int, isSelected: Boolean) {
        val tab = tabLayout.getTabAt(position) ?: return
        val tabCustomView = tab.customView ?: return
        val tabBGConstraintLayout =
            tabCustomView.findViewById<ConstraintLayout>(R.id.tab) as ConstraintLayout
        val tabTextView = tabCustomView.findViewById<TextView>(R.id.tab_text) as TextView
        val tabIcon = tabCustomView.findViewById<CardView>(R.id.tab_image_card) as CardView
        val bogoImageView = tabCustomView.findViewById<ImageView>(R.id.bogo_discounted_item_image)
        val freeTag = tabCustomView.findViewById<CustomTextView>(R.id.layout_free_tag)
        val bogoAnimation = tabCustomView.findViewById<LottieAnimationView>(R.id.bogo_animation)
        val customizationTab = customizationTabs[position]
        // For intermediate product state in Bogo
        if (freeItemDiscountInfoMap.size > 0) {
            for (freeItem in freeItemDiscountInfoMap) {
                if (customizationTab.getId() != freeItem.key.getId()) {
                    bogoAnimation.pauseAnimation()
                    bogoAnimation.visibility = View.GONE
                    freeTag.visibility = View.GONE
                    bogoImageView.visibility = View.GONE
                }
            }
        }

        // A completed tab shows the joined selection labels and the check icon; the selected state
        // only changes the background.
        if (customizationTab.isCompleted()) {
            tabTextView.text = customizationTab.getCustomLabel()
            tabTextView.setTextColor(ContextCompat.getColor(this, R.color.text_light_theme))
            tabIcon.visibility = View.VISIBLE
            tabBGConstraintLayout.background = if (isSelected) AppCompatResources.getDrawable(this, R.drawable.black_round_corner_4dp) else AppCompatResources.getDrawable(this, R.drawable.white_round_corner_4dp)
            // Making changes if tab belongs to BOGO
            if (freeGroupIndexesSet.contains(position)) {
                bogoImageView.visibility = View.VISIBLE
                tabIcon.visibility = View.GONE
                tabBGConstraintLayout.background = AppCompatResources.getDrawable(this, R.drawable.layout_bogo_free_item_bg_rectangle)
            }
        } else {
            // An incomplete tab shows its group label, and color and background follow the
            // selection.
            tabTextView.text = customizationTab.getLabel()
            tabIcon.visibility = View.GONE
            if (isSelected) {
                tabTextView.setTextColor(ContextCompat.getColor(this, R.color.primary_theme))
                tabBGConstraintLayout.background = AppCompatResources.getDrawable(this, R.drawable.selected_customization_tab)
            } else {
                tabTextView.setTextColor(ContextCompat.getColor(this, R.color.inactive))
                tabBGConstraintLayout.background = AppCompatResources.getDrawable(this, R.drawable.unselected_customization_tab)
            }

        }
    }

    /**
     * Runs on the UI thread once parseData has built the tabs. When every tab is optional, the
     * count and amount are hidden and the button text is centred; all() also returns true for an
     * empty tab list. updatePrice runs before setEventForViews, so completion and BOGO state
     * already exist when setTabView styles the tabs.
     */
    private fun onCreateUiUpdate() {
        if (customizationTabs.all { it.isOptional() }) {
            binding.groupStatusCount.visibility = View.GONE
            binding.amount.visibility = View.GONE
            binding.buttonTextLayout.gravity = Gravity.CENTER
        }
        progress_loader.visibility = View.GONE
        productLabel.text = product.getLabel()
        subheading.text = product.getSubcategory()
        updatePrice()
        setEventForViews()
        attachObservers()
        OutletUtils.setShouldRedirectHome(false)
    }

    override fun showChatBubble(outletName: String?, brandId: Int, serviceType: String?, outletImage: String?) {
        super.showChatBubble(outletName, brandId, serviceType, outletImage)
        val customerInfo = Util.getCustomer(this)
        // Joins the customer id, the outlet name and the brand id with "$" on both ends; customer
        // 12, outlet "X" and brand 5 give "$12$X$5$".
        val receiverId = "$" + customerInfo.getCustomer_id() + "$" + outletName + "$" + brandId + "$"
        // The fragment is added only when the layout has a chat_bubble container. The !! operators
        // throw if any of the nullable arguments is null.
        if (findViewById<View?>(R.id.chat_bubble) != null) {
            val chatFragment = ChatBubbleFragment.newInstance(outletName!!, brandId, serviceType!!, outletImage!!, receiverId, currentScreen)
            // commitAllowingStateLoss lets the replace go through even after the activity state
            // has been saved.
            supportFragmentManager.beginTransaction().replace(R.id.chat_bubble, chatFragment, ChatBubbleFragment.TAG).commitAllowingStateLoss()
        }
    }

    override fun dismissChatBubble() {
        super.dismissChatBubble()
        dismissChatBubbleFragment()
    }

    /**
     * Removes the chat fragment by its tag, if one is attached.
     */
    private fun dismissChatBubbleFragment() {
        val supportFragmentManager = supportFragmentManager
        val fragmentByTag = supportFragmentManager.findFragmentByTag(ChatBubbleFragment.TAG)
        if (fragmentByTag != null) {
            supportFragmentManager.beginTransaction().remove(fragmentByTag).commit()
        }
    }

    /**
     * Every lateinit view is assigned here; any later method that touches these fields depends on
     * this having run first.
     */
    override fun initializeViews() {
        super.initializeViews()
        backButton = Util.genericView(this, R.id.back_button) as ImageView
        productLabel = Util.genericView(this, R.id.product_label) as TextView
        subheading = Util.genericView(this, R.id.subheading) as TextView
        tabLayout = Util.genericView(this, R.id.tabs) as TabLayout
        groupStatusCount = Util.genericView(this, R.id.group_status_count) as TextView
        ctaText = Util.genericView(this, R.id.cta_text) as TextView
        ctaAmount = Util.genericView(this, R.id.amount) as TextView
        cta = Util.genericView(this, R.id.cta_button) as ImageView
        viewPager = Util.genericView(this, R.id.view_pager) as ViewPager
        progress_loader = Util.genericView(this, R.id.progress_loader) as RelativeLayout
        bogoBottomStripLayout = Util.genericView(this, R.id.bogo_bottom_strip_layout) as ConstraintLayout
        bogoBottomStripText = Util.genericView(this, R.id.bogo_bottom_strip_text) as CustomTextView
    }

    /**
     * A missing product extra falls back to an empty SProduct. Products opened from the cart keep
     * their selections and remember their comparable ids; all other products are reset to their
     * defaults.
     */
    override fun defaultConfigurations() {
        super.defaultConfigurations()

        product = intent.getParcelableExtra(productKeyName) ?: SProduct()
        eventCategory = intent.getStringExtra(eventCategoryKeyName) ?: ""
        screenName = intent.getStringExtra(screenNameKeyName) ?: ""
        isRedirectFromCart = intent.getBooleanExtra(isFromCartKeyName, false)
        appEventsLogger = AppEventsLogger.newLogger(this)
        // Reads the pass id with a default of 0, which turns subscription pricing off.
        passId = SharedPrefs.getPassId(this, "PREF_PASS_IN_CART_ID", 0)
        oldComparableIds = if (isRedirectFromCart) product.getComparableIds() else ""

        if (!isRedirectFromCart) {
            resetProduct()
        }
    }

    /**
     * Picks nextTabPosition in order of priority. First, completed tabs, and the current tab if it
     * is optional, are marked visited. Then the choice is the first unvisited required tab, then
     * the first unvisited tab counting from the current one, then the cart step when any tab is
     * complete, and otherwise the following tab.
     */
    private fun updateCTA() {
        customizationTabs.forEachIndexed { index, customizationTab ->
            if (customizationTab.isCompleted()) {
                tabVisited[index] = true
            } else {
                if (customizationTab.isOptional() && currentTabPosition == index) {
                    tabVisited[index] = true
                }
            }
        }

        // first make visit to all tabs
        val tabIndex = customizationTabs.indices.firstOrNull { !tabVisited[it] && !customizationTabs[it].isOptional() }
        if (tabIndex != null) {
            nextTabPosition = tabIndex
            return
        }

        // now move to all unvisited tabs and end on the first completed tab.
        val sze = customizationTabs.size
        // Visits the tabs starting from the current one and wrapping around; with 4 tabs and
        // current 2 the order is [2, 3, 0, 1].
        val tabOrder =
            (0 until sze).map { (currentTabPosition + it) % sze }

        // Only optional tabs can be unvisited at this point, because the pass above already
        // returned on any unvisited required tab.
        val secondIndex = tabOrder.firstOrNull { !tabVisited[it] }
        if (secondIndex != null) {
            nextTabPosition = secondIndex
            return
        }

        // Every tab has been visited, so the CTA becomes Add to Cart as soon as at least one tab
        // is complete.
        if (customizationTabs.any { it.isCompleted() }) {
            nextTabPosition = CART_TAB_POSITION
            return
        }

        // No tab is complete, so the CTA just moves to the following tab, wrapping from the last
        // to 0.
        nextTabPosition = (currentTabPosition + 1) % sze
    }

    /**
     * The listener is added after setTabView, so tab selection that happens while the tabs are
     * being built does not reach onTabSelected.
     */
    override fun setEventForViews() {
        super.setEventForViews()

        backButton.setOnClickListener(this)
        cta.setOnClickListener(this)
        cta.isClickable = true
        setTabView()
        tabLayout.addOnTabSelectedListener(this)
    }

    /**
     * Links the pager to the tab layout, then replaces each tab's default view with an inflated
     * custom view that carries the group image. Each tab is then styled, and BOGO styling is
     * applied again because updateFreeGroupTab had no tab views to change during the first
     * updatePrice.
     */
    private fun setTabView() {
        val viewPagerAdapter = TabViewPagerAdapter(supportFragmentManager)
        viewPager.adapter = viewPagerAdapter
        tabLayout.setupWithViewPager(viewPager)
        for (i in 0 until tabLayout.tabCount) {
            val tab = LayoutInflater.from(this).inflate(R.layout.customization_group_tab, null)
            val tabIcon = tab.findViewById<SimpleDraweeView>(R.id.tab_image)
            FrescoClient.loadImageIntoDraweeView(tabIcon, customizationTabs[i].getImageUrl())
            tabLayout.getTabAt(i)?.setCustomView(tab)
            updateTabView(i, i == currentTabPosition)
            if (freeGroupIndexesSet.contains(i)) {
                // Free tabs here always use the first discount entry of the product's t config, as
                // handleBOGO does for the strip text.
                val item_discount_info: List<ItemDiscountInfo>? = outlet.getProduct_t_config()
                    .get(product.getT())
                val itemDiscountInfo = item_discount_info?.get(0)
                itemDiscountInfo?.let { updateFreeGroupTab(i, it) }
            }
        } // for ends
    }

    /**
     * Fills the tag text from the discount type. A percent value of "100" shows the uppercase free
     * string, another percent value such as "30" shows "30% " followed by the off string, and an
     * amount shows the rupee sign, the value and the off string. The types are compared exactly,
     * and the tag is made visible in every case, even when neither type matches.
     */
    private fun setDiscountedItemTagForBOGO(freeTabView: View, discountType: String, discountValue: String) {
        if (discountType == getString(R.string.percent)) {
            if (discountValue == "100") {
                freeTabView.findViewById<CustomTextView>(R.id.layout_free_tag).text = getString(R.string.free).uppercase(Locale.ROOT)
            } else {
                freeTabView.findViewById<CustomTextView>(R.id.layout_free_tag).text = discountValue + "% " + getString(R.string.off)
            }
        } else if (discountType == getString(R.string.amount)) {
            freeTabView.findViewById<CustomTextView>(R.id.layout_free_tag).text = getString(R.string.rupee) + discountValue + " " + getString(R.string.off)
        }
        freeTabView.findViewById<CustomTextView>(R.id.layout_free_tag).visibility = View.VISIBLE
    }

    /**
     * Marks a free tab for each discount entry of the product's t config, then fills the bottom
     * strip text. The strip template comes from the first entry only.
     */
    private fun handleBOGO(priceOrderedGroupList: ArrayList<Pair<Int, Int>>) {
        if (outlet.getProduct_t_config() != null) {
            val list: List<ItemDiscountInfo>? = outlet.getProduct_t_config()
                .get(product.getT())
            if (list != null) {
                for (itemDiscountInfo in list) {
                    setFreeItemTab(itemDiscountInfo, priceOrderedGroupList)
                }
                // setting final amount with discount and labels selected on bottom strip
                var finalDiscount = 0
                var c_label = ""
                var d_text = list[0].getD_text()

                // When more than one free tab exists, each label is followed by a comma. The sum
                // added here is the full price of each free group, not the discount that
                // computeBOGODiscount subtracts.
                for (map in freeItemDiscountInfoMap) {
                    val customizationTab = map.key
                    c_label += customizationTab.getCustomLabel()
                    if (freeItemDiscountInfoMap.size > 1) {
                        c_label += ","
                    }
                    // The !! cannot fail here, because setFreeItemTab only adds tabs whose id came
                    // from a key of customizationGroupPriceMap.
                    finalDiscount += customizationGroupPriceMap[customizationTab.getId()]!!
                }
                // The placeholders are replaced literally; with one free group "Fries" priced 120,
                // "{{c_labels}} saves {{final_discount}}" becomes "Fries saves 120".
                if (d_text.contains("{{c_labels}}")) {
                    d_text = d_text.replace("{{c_labels}}", c_label)
                }
                if (d_text.contains("{{final_discount}}")) {
                    d_text = d_text.replace("{{final_discount}}", finalDiscount.toString())
                }
                bogoBottomStripText.text = d_text
                bogoBottomStripLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Restyles every tab that is not free. The selection flag compares the index with
     * CART_TAB_POSITION, so these tabs are drawn in their unselected style.
     */
    private fun updateNonFreeGroupTabs() {
        for (i in 0 until tabLayout.tabCount) {
            if (!freeGroupIndexesSet.contains(i)) {
                updateTabView(i, i == CART_TAB_POSITION)
            }
        }
    }

    /**
     * getSeq is a 1-based rank in the list sorted by price, so seq 1 is the most expensive group.
     * After the group at that rank is found, the loop counts tab positions until it reaches the
     * tab with the same id. Example: groups A = 200 and B = 80, seq 2 selects B, and if B is the
     * second tab the stored index is 1.
     */
    private fun setFreeItemTab(itemDiscountInfo: ItemDiscountInfo, priceOrderedGroupList: ArrayList<Pair<Int, Int>>) {
        var seq = 0 // position of the matching tab
        var i = 0
        for (priceOrderedGroup in priceOrderedGroupList) {
            i++
            if (i == itemDiscountInfo.getSeq()) {
                for (customizationTab in customizationTabs) {
                    if (priceOrderedGroup.first == customizationTab.getId()) {
                        freeItemDiscountInfoMap[customizationTab] = itemDiscountInfo // this is used in calculations of bill
                        freeGroupIndexesSet.add(seq)
                        updateFreeGroupTab(seq, itemDiscountInfo)
                        updateNonFreeGroupTabs()
                        break
                    }
                    seq++
                }
                break
            }
        }
    }

    /**
     * Subtracts each free tab's discount from the total, then multiplies by the quantity. A
     * percent rule on a group priced 150 with d_val "50" takes 150 * 50 / 100 = 75 off, using
     * integer division. The types are compared ignoring case, and d_val must parse as an integer.
     * A tab whose id is missing from the price map adds no discount.
     */
    private fun computeBOGODiscount(totalPrice: Int): Int {
        var finalAmount = totalPrice
        for (discountInfo in freeItemDiscountInfoMap) {
            val freeCustomizationTab = discountInfo.key
            val itemDiscountInfo = discountInfo.value
            val itemPrice = customizationGroupPriceMap[freeCustomizationTab.getId()]
            if (itemPrice != null) {
                var discount = 0
                if (itemDiscountInfo.getD_type().equals(getString(R.string.percent), true)) {
                    discount = itemPrice * itemDiscountInfo.getD_val().toInt() / 100
                } else if (itemDiscountInfo.getD_type().equals(getString(R.string.amount), true)) {
                    // Amount type: d_val itself is the discount. A group priced 150 with d_val
                    // "100" takes 100 off.
                    discount = itemDiscountInfo.getD_val().toInt()
                } else {
                    // other case if occurs
                    continue
                }
                finalAmount -= discount
            }
        }
        // A quantity of 0, which resetProduct sets for products not opened from the cart, leaves
        // the amount as if the quantity were 1.
        if (product.getQuantity() != 0) {
            finalAmount *= product.getQuantity()
        }
        return finalAmount
    }

    /**
     * Applies the BOGO look to one tab: the discount image instead of the check icon, the
     * selection labels, the BOGO background, a playing animation and the discount tag. It returns
     * early while the tab views do not exist yet.
     */
    private fun updateFreeGroupTab(seq: Int, itemDiscountInfo: ItemDiscountInfo) {
        val tab = tabLayout.getTabAt(seq) ?: return
        val tabCustomView = tab.customView ?: return
        val freeTabView =
            tabCustomView.findViewById<ConstraintLayout>(R.id.tab) as ConstraintLayout
        val tabText = tabCustomView.findViewById<TextView>(R.id.tab_text) as TextView
        val tabImage = tabCustomView.findViewById<CardView>(R.id.tab_image_card) as CardView
        val discountedItemImage = tabCustomView.findViewById<ImageView>(R.id.bogo_discounted_item_image) as ImageView
        val animationView = tabCustomView.findViewById(R.id.bogo_animation) as LottieAnimationView
        discountedItemImage.visibility = View.VISIBLE
        tabImage.visibility = View.GONE
        tabText.text = customizationTabs[seq].getCustomLabel()
        freeTabView.background = AppCompatResources.getDrawable(this@CustomizationActivity, R.drawable.layout_bogo_free_item_bg_rectangle)
        animationView.visibility = View.VISIBLE
        animationView.playAnimation()
        val discountType = itemDiscountInfo.getD_type()
        val discountValue = itemDiscountInfo.getD_val()
        setDiscountedItemTagForBOGO(tabCustomView, discountType, discountValue)
    }

    /**
     * Acts on a cart change only when changedItemIndex is 1, and resets it to -1 so later
     * emissions do not act again. Callers from the cart or the Upsell screen get RESULT_OK; for
     * all other callers two local broadcasts go out. The screen then closes through onBackClick.
     */
    private fun attachObservers() {
        cartViewModel.cartItemsLiveData.observe(this) {
            if (cartViewModel.changedItemIndex == 1) {
                val bundle = intent.extras
                if (isRedirectFromCart) {
                    this.setResult(Activity.RESULT_OK)
                } else if (bundle != null && bundle.getString(screenNameKeyName, "").equals("Upsell", true)) {
                    this.setResult(Activity.RESULT_OK)
                } else {
                    LocalBroadcastManager.getInstance(this@CustomizationActivity).sendBroadcast(Intent("action_refresh_adapter"))
                    LocalBroadcastManager.getInstance(this@CustomizationActivity).sendBroadcast(Intent("ACTION_NOTIFY_CART"))

                }
                cartViewModel.changedItemIndex = -1
                onBackClick()
            }
        }
    }

    /**
     * Sets the quantity to 0, clears the comparable ids and deselects every size. Each
     * customization is then selected only when it is a default and not sold out.
     */
    private fun resetProduct() {
        product.setQuantity(0)
        product.setComparableIds("")

        product.getProductSizes().forEach { productSize ->
            productSize.setExtras("true")
            productSize.setIsSelected(false)

            productSize.getProductCustomizationTypes()?.forEach { productCustomizationType ->
                productCustomizationType.getProductCustomizations().forEach { productCustomization ->
                    productCustomization.setIsSelected((productCustomization.isDflt() && !productCustomization.isSold_out()))
                }
            }
        }
    }

    /**
     * priceList is cleared first, so repeated calls never add up earlier prices.
     */
    private fun updatePrice() {
        priceList.clear()

        calculatePrice()

        updateLayout()
    }

    /**
     * Only the first selected size is priced; with none, priceList stays empty and the total is 0.
     * Example: a base of 200 with selected customizations of 30 and 20 gives [200, 30, 20].
     */
    private fun calculatePrice() {

        val productSize = product.getProductSizes().firstOrNull { it.isSelected() }
        productSize?.let {
            // The subscription price is used only for a size that is not an s_item, when passId is
            // set and subscription prices exist; if none matches passId, the regular price is
            // used.
            if (!it.isS_item() && passId > 0 && !it.getPrices()?.getSubscription_prices().isNullOrEmpty()) {
                val price = it.getPrices()?.getSubscription_prices()?.firstOrNull { sub_product -> sub_product.getProduct_id() == passId }
                if (price != null) {
                    priceList.add(price.getPrice().toInt())
                } else {
                    priceList.add(it.getPrice())
                }
            } else {
                priceList.add(it.getPrice())
            }

            it.getProductCustomizationTypes().forEach { customizationType ->
                customizationType.getProductCustomizations().forEach { customization ->
                    if (customization.isSelected()
                        || changeList.containsKey(customization.getId())
                    ) {
                        if (changeList.containsKey(customization.getId())) {
                            if (changeList[customization.getId()] == true) {
                                customization.setIsSelected(true)
                            } else {
                                customization.setIsSelected(false)
                                // return@forEach leaves only the innermost lambda, so this
                                // deselected customization adds no price and the loop continues
                                // with the next one.
                                return@forEach
                            }
                        }

                        // The same subscription rule as for the size, without the s_item check:
                        // the price for passId when present, otherwise the regular price.
                        if (passId > 0 && !customization.prices?.subscription_prices.isNullOrEmpty()) {
                            var subscription_price =
                                customization.prices?.getSubscription_prices()?.firstOrNull { sub_customization -> sub_customization.getProduct_id() == passId }
                            if (subscription_price != null) {
                                priceList.add(subscription_price.getPrice().toInt())
                            } else {
                                priceList.add(customization.getPrice())
                            }
                        } else {
                            priceList.add(customization.getPrice())
                        }

                    }
                }
            }
        }
    }

    /**
     * updateCompletedTabs runs before updateCTA because updateCTA reads each tab's completed flag
     * and uses it to mark tabs visited.
     */
    private fun updateLayout() {
        var itemsTotal = 0
        priceList.forEach { amount ->
            itemsTotal += amount
        }
        updateCompletedTabs()
        updateCTA()
        // the quantity is applied once, inside computeBOGODiscount
        val finalAmount = computeBOGODiscount(itemsTotal)

        binding.amount.text = getString(R.string.amount_in_rupees, "$finalAmount")
        // When every tab is optional, the total is also copied into the items-added text.
        if (customizationTabs.all { it.isOptional() }) {
            binding.itemsAddedTextview.text = getString(R.string.amount_in_rupees, "$finalAmount")
        }
        // The button reads Add to Cart, with its arrow icon hidden, only at the cart step; at
        // every other step it reads Next.
        val updateCTAButtonText = when (nextTabPosition) {
            CART_TAB_POSITION -> {
                binding.ctaTextIcon.visibility = View.INVISIBLE
                "Add to Cart"
            }

            else -> {
                binding.ctaTextIcon.visibility = View.VISIBLE
                "Next"
            }
        }
        ctaText.text = updateCTAButtonText
    }

    /**
     * Rebuilds the BOGO state from scratch. Only customization types of the first size whose
     * selected count lies within [min, max] and is non-empty contribute. The prices of the
     * selected items are summed per type group; types of the same group worth 50 and 40 give 90.
     * The groups are then sorted from most to least expensive for ranking by seq.
     */
    private fun setPriceAndLabelMapForBOGO() {
        customizationGroupPriceMap.clear()
        freeGroupIndexesSet.clear()
        freeItemDiscountInfoMap.clear()
        product.getProductSizes()[0].getProductCustomizationTypes().forEach { customizationType ->

            val customizations = customizationType.getProductCustomizations()
            val sum_price = customizations.filter { it.isSelected() }
            if (sum_price.isNotEmpty() && sum_price.size >= customizationType.getMin() && sum_price.size <= customizationType.getMax()) {
                var sum = 0
                sum_price.forEach {
                    sum += it.getPrice()
                }
                val groupPrice = customizationGroupPriceMap[customizationType.getCustomizationTypeGroupId()]
                if (groupPrice != null) {
                    customizationGroupPriceMap.put(customizationType.getCustomizationTypeGroupId(), groupPrice + sum)
                } else {
                    customizationGroupPriceMap.put(customizationType.getCustomizationTypeGroupId(), sum)
                }
            }
        }
        val priceOrderedGroupList = arrayListOf<Pair<Int, Int>>()
        customizationGroupPriceMap.forEach {
            priceOrderedGroupList.add(Pair(it.key, it.value))
        }
        if (priceOrderedGroupList.size > 1) {
            // sortByDescending is stable, so groups with equal prices keep the HashMap iteration
            // order.
            priceOrderedGroupList.sortByDescending { it.second }
        }
        handleBOGO(priceOrderedGroupList)
    }

    /**
     * First builds, for each group id, one summary per validly filled type, made of its labels
     * joined by ", " and a veg flag that stays true only if every selected item is veg. An
     * optional tab is complete with at least one summary. A required tab is complete only when it
     * has one summary per type in its group list; a required tab with 2 types and 1 valid type
     * stays incomplete.
     */
    private fun updateCompletedTabs() {
        val customizationGroupMap = HashMap<Int, ArrayList<ProductGroupCustomization>>()
        customizationTabs.forEach {
            customizationGroupMap[it.getId()] = arrayListOf<ProductGroupCustomization>()
            it.setCustomLabel("")
        }
        // Group ids that belong to no tab find no list, and their summaries are dropped by the
        // ?.add.
        product.getProductSizes()[0].getProductCustomizationTypes().forEach { customizationType ->

            val customizations = customizationType.getProductCustomizations()
            val sum_price = customizations.filter { it.isSelected() }
            if (sum_price.isNotEmpty() && sum_price.size >= customizationType.getMin() && sum_price.size <= customizationType.getMax()) {

                val productGroupCustomization = ProductGroupCustomization()
                productGroupCustomization.setGroupCustomizations("")
                productGroupCustomization.setVeg(true)
                sum_price.forEach {
                    if (productGroupCustomization.getGroupCustomizations().length > 0) {
                        productGroupCustomization.setGroupCustomizations(productGroupCustomization.getGroupCustomizations() + ", " + it.getLabel())
                    } else {
                        productGroupCustomization.setGroupCustomizations(it.getLabel())
                    }
                    productGroupCustomization.setVeg(productGroupCustomization.isVeg() and it.isVeg())
                }
                customizationGroupMap[customizationType.getCustomizationTypeGroupId()]?.add(productGroupCustomization)
            }
        }

        // The product's group selections are rebuilt on each call and hold one entry per required
        // tab; empty entries are kept for incomplete tabs.
        product.setGroupSelectedCustomizations(arrayListOf<ProductGroupCustomization>())
        var totalTabNo = 0
        var completeTabNo = 0
        customizationTabs.forEachIndexed { index, customizationTab ->
            val groupData = ProductGroupCustomization()
            groupData.setGroupCustomizations("")
            groupData.setVeg(true)

            if (customizationTab.isOptional()) {
                if (customizationGroupMap[customizationTab.getId()] != null && customizationGroupMap[customizationTab.getId()]!!.size > 0) {
                    customizationTab.setCompleted(true)
                    customizationGroupMap[customizationTab.getId()]?.forEach {
                        if (groupData.getGroupCustomizations().length > 0) {
                            groupData.setGroupCustomizations(groupData.getGroupCustomizations() + ", " + it.getGroupCustomizations())
                        } else {
                            groupData.setGroupCustomizations(it.getGroupCustomizations())
                        }
                        groupData.setVeg(groupData.isVeg() and it.isVeg())
                    }
                    customizationTab.setCustomLabel(groupData.getGroupCustomizations())
                } else {
                    customizationTab.setCompleted(false)
                }
            } else {
                totalTabNo++
                if (customizationGroupMap[customizationTab.getId()] == null || customizationGroupMap[customizationTab.getId()]!!.size != customizationTab.getGroupList().size) {
                    customizationTab.setCompleted(false)
                } else {
                    customizationTab.setCompleted(true)
                    completeTabNo++
                    customizationGroupMap[customizationTab.getId()]?.forEach {
                        if (groupData.getGroupCustomizations().length > 0) {
                            groupData.setGroupCustomizations(groupData.getGroupCustomizations() + ", " + it.getGroupCustomizations())
                        } else {
                            groupData.setGroupCustomizations(it.getGroupCustomizations())
                        }
                        groupData.setVeg(groupData.isVeg() and it.isVeg())
                    }
                    customizationTab.setCustomLabel(groupData.getGroupCustomizations())
                }
                product.getGroupSelectedCustomizations().add(groupData)
            }
            updateTabView(index, index == currentTabPosition)
        }
        // Counts only required tabs, for example "1/3".
        groupStatusCount.text = String.format("%d/%d", completeTabNo, totalTabNo)
        // When every required tab is complete, which includes the case of no required tabs at all,
        // the BOGO prices, free tabs and strip are recomputed.
        if (completeTabNo == totalTabNo) {
            groupStatusCount.setTextColor(ContextCompat.getColor(this@CustomizationActivity, R.color.secondary_text))
            setPriceAndLabelMapForBOGO()
        } else {
            groupStatusCount.setTextColor(Color.BLACK)
        }
    }

    /**
     * Called by the customization pages with the full map of changed flags; the map replaces the
     * previous one before prices are recomputed.
     */
    override fun handleTouchEvent(changeList: HashMap<Int, Boolean>) {
        this.changeList = changeList
        updatePrice()
    }

    override fun onClick(v: View?) {
        // Analytics are sent first, on a background thread, and then the click is handled.
        v?.let { clickEventAnalytics(it) }
        when (v?.id) {
            R.id.back_button -> onBackClick()
            R.id.cta_button -> ctaAction()
        }
    }

    /**
     * The CTA is disabled while it is being handled so that repeated taps are ignored. After a
     * successful cart update it stays disabled, since the observer closes the screen; it is
     * enabled again on a validation failure and after every Next.
     */
    private fun ctaAction() {
        cta.isClickable = false
        when (nextTabPosition) {
            CART_TAB_POSITION -> {
                if (validateAllProductCustomizations()) {
                    handleCart()
                } else {
                    cta.isClickable = true
                }
            }

            else -> {
                if (validateGroupCustomizations()) {
                    // Selecting the tab triggers onTabSelected, which moves currentTabPosition.
                    tabLayout.getTabAt(nextTabPosition)?.select()
                }
                cta.isClickable = true
            }
        }
    }

    /**
     * Checks every type of the selected size against its min and max. Later types overwrite
     * earlier messages, so the toast names the last type that fails. Without a selected size, the
     * size message is shown.
     */
    private fun validateAllProductCustomizations(): Boolean {
        var message = ""

        val productSize = product.getProductSizes().firstOrNull { it.isSelected() }
        productSize?.let {
            it.getProductCustomizationTypes().forEach { customizationType ->
                val customizations = customizationType.getProductCustomizations().filter { it.isSelected() }
                if (customizations.size > customizationType.getMax()) {
                    message = "Select less items for ${customizationType.getLabel()}"
                }
                if (customizations.size < customizationType.getMin()) {
                    message = "Select more items for ${customizationType.getLabel()}"
                }
            }
        } ?: run { message = "Select an item size" }
        if (message.length > 0) {
            Util.intentCreateToast(this, toast, message, Toast.LENGTH_SHORT)
        }
        return message.length == 0
    }

    /**
     * Selects the first size, collects its distinct type group ids and keeps the outlet groups
     * with those ids, sorted by sequence, one tab each. Every type then becomes a
     * CustomisationGroup under its tab, and any type with min above 0 makes that tab required. A
     * type whose group id is not among the outlet groups gets no tab.
     */
    private fun parseData(outlet: SOutlet, product: SProduct) {
        val productSize = product.getProductSizes()[0]
        productSize.setIsSelected(true)
        val customizationTypes = productSize.getProductCustomizationTypes()
        val cggIds = hashSetOf<Int>()
        customizationTypes.forEach {
            cggIds.add(it.getCustomizationTypeGroupId())
        }
        //create CustomizationTab for each unique CustomizationGroupId
        val customizationGroups = arrayListOf<SCustomizationTypeGroup>()
        customizationGroups.addAll(outlet.getCustomizationTypeGroups().filter { cggIds.contains(it.getId()) })
        customizationGroups.sortWith { firstGroup, secondGroup -> compareValues(firstGroup.getSequence(), secondGroup.getSequence()) }

        customizationGroups.forEach { customizationTypeGroup ->
            customizationTabs.add(populateCustomizationTab(customizationTypeGroup))
        }

        customizationTabs.forEach { _ ->
            tabVisited.add(false)
        }

        customizationTypes.forEach { customizationType ->
            val customizationGroup = populateCustomisationGroup(customizationType)
            customizationGroup.setDataList(arrayListOf())
            customizationType.getProductCustomizations().forEach { customization ->
                if (!customization.isSold_out()) {
                    val customizationData = populateCustomisationData(customization)
                    customizationGroup.getDataList().add(customizationData)
                }
            }
            customizationTabs.find { it.getId() == customizationType.getCustomizationTypeGroupId() }?.let {
                it.getGroupList().add(customizationGroup)
                if (customizationType.getMin() > 0) {
                    it.setOptional(false)
                }
            }
        }
        // Runs after the tabs are built, so sold-out items of non-intrinsic types are deselected
        // before any price is computed.
        handleSoldOutCustomisations()
    }

    /**
     * A completed current tab passes straight away. Otherwise only the types in the current tab's
     * group are checked, and the message is singular or plural depending on whether max or min is
     * 1. As in validateAllProductCustomizations, the last type that fails sets the message.
     */
    private fun validateGroupCustomizations(): Boolean {

        if (customizationTabs[currentTabPosition].isCompleted()) {
            return true
        }
        var message = ""
        val productSize = product.getProductSizes().firstOrNull { it.isSelected() }
        productSize?.let {
            it.getProductCustomizationTypes().filter { customizationTabs[currentTabPosition].getId() == it.getCustomizationTypeGroupId() }.forEach { customizationType ->
                val customizations = customizationType.getProductCustomizations().filter { it.isSelected() }
                if (customizations.size > customizationType.getMax()) {
                    message = if (customizationType.getMax() == 1) {
                        "Oops! You can pick only 1 item from " + customizationType.getLabel()
                    } else {
                        "Oops! You can pick only " + customizationType.getMax() + " items from " + customizationType.getLabel()
                    }
                }
                if (customizations.size < customizationType.getMin()) {
                    message = if (customizationType.getMin() == 1) {
                        "Oops! You haven't picked an item from " + customizationType.getLabel()
                    } else {
                        "Pick atleast " + customizationType.getMin() + " items from  " + customizationType.getLabel()
                    }
                }
            }
        } ?: run { message = "Oops! Select an item size" }
        if (message.length > 0) {
            Util.intentCreateToast(this, toast, message, Toast.LENGTH_SHORT)
        }
        return message.length == 0
    }

    /**
     * Recomputes the comparable ids from the current selections and gives a quantity of 0 the
     * value 1.
     */
    private fun handleCart() {
        Util.setComparableID(product)
        if (product.getQuantity() == 0) {
            product.setQuantity(1)
        }

        // If existing comparableIds does not match with the new comparableIds,
        // Search new product in cart by new comparableIds.
        // If found, add existing product quantity to new product quantity, and set this quantity to new product quantity.
        if (oldComparableIds.length > 0 && oldComparableIds != product.getComparableIds()) {
            val oldProductIndex = cartViewModel.cartItemsLiveData.value?.find { it -> it.getId() == product.getId() && it.getComparableIds() == product.getComparableIds() }
            oldProductIndex?.let { sProduct -> product.setQuantity(product.getQuantity() + sProduct.getQuantity()) }
            pushDataToGoogle(product)
        }

        // The old variant is removed before the updated product is written, so editing from the
        // cart replaces the old entry.
        if (isRedirectFromCart && oldComparableIds.length > 0) {
            cartViewModel.deleteProductVariant(oldComparableIds, 0)
        }

        // The cart LiveData change that results from this update is what attachObservers waits for
        // in order to close the screen.
        cartViewModel.updateProduct(product, 1)
        AppSettings.setValue(this, "PREF_SHOWMSG_CARTUPDATE", "true")
    }

    /**
     * An optional tab triggers updateLayout so that updateCTA marks it visited as the current
     * optional tab and moves the CTA on.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        currentTabPosition = tab.position

        updateTabView(currentTabPosition, true)

        if(customizationTabs[currentTabPosition].isOptional()) {
            updateLayout()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.let { updateTabView(it.position, false) }
    }

    /**
     * For intrinsic types, a sold-out item is reported once per type as an analytics event with
     * the outlet id, the type code and the customization list. For other types, sold-out items are
     * deselected.
     */
    private fun handleSoldOutCustomisations() {
        product.getProductSizes()?.let { productSizes ->
            productSizes[0]?.let { productSize ->
                productSize.getProductCustomizationTypes()?.forEach { customizationType ->
                    var soldOutItems = false
                    customizationType?.getProductCustomizations()?.forEach { customization ->
                        if (customizationType.isIntrinsic()) {
                            if (customization?.isSold_out() == true) {
                                soldOutItems = true
                            }
                        } else {
                            if (customization?.isSold_out() == true) {
                                customization.setIsSelected(false)
                            }
                        }
                    }
                    if (soldOutItems && customizationType.isIntrinsic()) {
                        val eventProperties = Bundle()
                        val outletId = OutletUtils.getOutletId()
                        eventProperties.putString("OutletId", outletId)
                        eventProperties.putString("CustomizationType", customizationType.getCode())
                        eventProperties.putString("Customizations", customizationType.getProductCustomizations().toString())
                        FirebaseAnalyticsEvents.genericEvent(WeakReference(this), eventProperties, "intrinsic_customization_sold_out")
                    }
                }
            }
        }
    }

    /**
     * Maps a product customization to the page model, with description, price and marked price
     * empty at first. The description is used only when it is non-blank and differs from the
     * label, compared case-sensitively.
     */
    private fun populateCustomisationData(customization: SProductCustomization): CustomisationData {
        return CustomisationData().apply {
            setId(customization.getId())
            setLabel(customization.getLabel())
            setVeg(customization.isVeg())
            setDescription("")
            setSelected(customization.isSelected())
            setMarkedPrice("")
            setPrice("")
            if (!customization.getDesc().isNullOrBlank() && !this.getLabel().equals(customization.getDesc(), ignoreCase = false)) {
                setDescription(customization.getDesc())
            }
            // With a matching pass price, the price is the subscription price and the marked price
            // is the non-zero marked price from prices. Otherwise the customization's marked price
            // is used when it is above 0 and differs from its price, and its regular price is used
            // when it is not.
            if (passId > 0 && !customization.getPrices()?.getSubscription_prices().isNullOrEmpty()) {
                var subscription_price = customization.getPrices()?.getSubscription_prices()?.firstOrNull { customizationType -> customizationType.getProduct_id() == passId }
                if (subscription_price != null) {
                    setPrice(subscription_price.getPrice().toString())
                    if (customization.getPrices()?.getMarked_price() != null && customization.getPrices()?.getMarked_price() != 0) {
                        setMarkedPrice(customization.getPrices()?.getMarked_price()?.toString().toString())
                    }
                }
                if (getMarkedPrice().isNullOrEmpty()) {
                    if (customization.getMarked_price() != customization.getPrice() && customization.getMarked_price() > 0) {
                        setMarkedPrice(customization.getMarked_price().toString())
                    } else {
                        setMarkedPrice(customization.getPrice().toString())
                    }
                }
            }
            // Used when no subscription price was set. A price of 50 with a marked price of 60
            // gives "50" and "60", and a price of 0 leaves the price empty.
            if (getPrice().isNullOrEmpty() && customization.getPrice() > 0) {
                setPrice(customization.getPrice().toString())
                if (customization.getMarked_price() != customization.getPrice() && customization.getMarked_price() > 0) {
                    setMarkedPrice(customization.getMarked_price().toString())
                }
            }
        }
    }

    /**
     * A type counts as intrinsic when it is flagged so, or when min, max and the item count are
     * all equal, for example 2, 2 and 2 items, which means every item is required. An intrinsic
     * type has all its non-sold-out items selected. The type uses a radio choice only when min and
     * max are both 1, and check boxes otherwise.
     */
    private fun populateCustomisationGroup(customizationType: SProductCustomizationType): CustomisationGroup {
        return CustomisationGroup().apply {
            setGroupLabel(customizationType.getLabel())
            setGroupDescription(customizationType.getDesc())
            setFilterOptions(arrayListOf<String>())
            customizationType.getFilterOptions()?.let { filters -> getFilterOptions().addAll(filters) }
            setIntrinsic(customizationType.isIntrinsic() || (customizationType.getMax() == customizationType.getMin() && customizationType.getMax() == customizationType.getProductCustomizations().size))
            if (isIntrinsic()) {
                customizationType.getProductCustomizations().forEach { it.setIsSelected(!it.isSold_out()) }
            }
            if (customizationType.getMax() == 1 && customizationType.getMin() == 1) {
                setRadio(true)
            } else {
                setCheckBox(true)
            }
        }
    }

    /**
     * Every tab starts out optional; parseData makes it required when one of its types has min
     * above 0.
     */
    private fun populateCustomizationTab(customizationTypeGroup: SCustomizationTypeGroup): CustomizationTab {
        return CustomizationTab().apply {
            setId(customizationTypeGroup.getId())
            setSequence(customizationTypeGroup.getSequence())
            setLabel(customizationTypeGroup.getLabel())
            setGroupList(arrayListOf<CustomisationGroup>())
            setImageUrl(customizationTypeGroup.getImageUrl())
            setOptional(true)
        }
    }


    private fun obtainViewModel(activity: FragmentActivity): CategoryDataViewModel {
        val factory = ViewModelFactory.getInstance(activity.application)
        // The !! throws if the factory returns null.
        return ViewModelProvider(activity, factory!!).get(CategoryDataViewModel::class.java)
    }

    /**
     * Sends two analytics events per button on a new thread. Any exception is recorded in
     * Crashlytics, so a failing event does not affect the click itself.
     */
    private fun clickEventAnalytics(view: View) {
        Thread {
            try {
                when (view.id) {
                    R.id.back_button -> {
                        Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, currentScreen, getString(R.string.cross_button), getString(R.string.product_customization_header), -1, WeakReference(view.context))
                        Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, product.getName(), (getString(R.string.button_text_cancel)), -1, WeakReference(view.context))
                    }

                    R.id.cta_button -> {
                        Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, currentScreen, getString(R.string.add_items_button), "", -1, WeakReference(view.context))
                        Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, product.getName(), "Bottom Button Add to cart", -1, WeakReference(view.context))
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }.start()
    }

    /**
     * Runs only when an edited cart item changes combination. It sends add-to-cart events with the
     * selected size's name and id, the screen name and category from the intent, the size price or
     * else the product price, and the category name, or the category id as text when the name is
     * not found. The quantity sent to Facebook is always 1.
     */
    private fun pushDataToGoogle(product: SProduct) {
        Thread {
            try {
                val selectedProductSize = product.getProductSizes().firstOrNull { it.isSelected() }
                val cartProductSize = selectedProductSize?.getName() ?: ""
                val cartSizeId = selectedProductSize?.getId()?.toString() ?: "0"
                val bundle = intent.extras
                val screenName = bundle?.getString("screenName") ?: ""
                val eventCategory = bundle?.getString("eventCategory") ?: ""
                val priceToBeAdded = selectedProductSize?.getPrice()?.toString() ?: product.getPrice().toString()
                val categoryName = outlet.getCategories()?.firstOrNull { it.getId() == product.getC_id() }?.getName() ?: product.getC_id().toString()
                FirebaseAnalyticsEvents.eventAddedToCart(firebaseAnalytics, product.getQuantity().toString(), product.getLabel(), priceToBeAdded, categoryName, product.getId().toString(), cartProductSize, screenName, eventCategory, "Add")
                FacebookAnalytics.eventAddedToCart(appEventsLogger, cartSizeId, categoryName, 1, priceToBeAdded, product.getName())
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }.start()
    }

    /**
     * One page per tab, with the count read live from customizationTabs. Each page gets its tab's
     * group list and a weak reference to this activity, which is the actions handler that receives
     * handleTouchEvent.
     */
    inner class TabViewPagerAdapter(val fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
        override fun getCount(): Int {
            return customizationTabs.size
        }

        override fun getItem(position: Int): Fragment {
            return CustomizationFragment(customizationTabs[position].getGroupList(), WeakReference(this@CustomizationActivity), product.getOft())
        }
    }
}
