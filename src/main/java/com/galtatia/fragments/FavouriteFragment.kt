/*
 * Shows the user's favourite outlets as swipeable pages with one text tab per outlet, or an
 * empty-state panel with a button that sends the user back to the home tab. onAttach obtains the
 * favourites view model, and onCreateView then binds the views before registering the observers,
 * because every observer callback writes to lateinit view fields. The saved address drives a
 * serviceable-brands query, and a non-empty brand list triggers a favourites fetch whose result
 * arrives through favProductsLiveData and rebuilds the pager and tabs. The toolbar cart badge
 * follows a CartViewModel that is scoped to the host activity.
 */
package com.galtatia.fragments

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.ProjectActivity
import com.galtatia.ProjectFragment
import com.galtatia.R
import com.galtatia.activities.MainActivity
import com.galtatia.cart.CartViewModel
import com.galtatia.models.Favourites
import com.galtatia.models.ServiceableBrand
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.FontUtils
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import com.galtatia.viewModelFactories.FavouriteViewModelFactory
import com.galtatia.viewmodels.FavouritesViewModel

import java.lang.ref.WeakReference

/**
 * A single click listener serves the back button, the add-favourites button and the cart icon, and
 * onClick tells them apart by view id.
 */
class FavouriteFragment : ProjectFragment(), View.OnClickListener {
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    private lateinit var cartIcon: RelativeLayout
    private lateinit var cartItemCount: TextView

    private lateinit var noFavBg: LinearLayout
    private lateinit var addFavButton: Button
    /**
     * Stays null when onAttach runs without an activity, and every use goes through a safe call,
     * so in that case no favourites are requested and none of its observers are registered.
     */
    private var favViewModel: FavouritesViewModel? = null
    private lateinit var circularLoader: RelativeLayout

    /**
     * The observer is bound to viewLifecycleOwner, so badge updates stop when the view is
     * destroyed. The badge shows only for a positive count while Util.isDefaultLoc is false: a
     * count of 3 shows "3", and a count of 0 hides the icon.
     */
    private fun attachCartObservers() {
        cartViewModel.cartItemCount.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(cartItemCount: Int) {
                if (cartItemCount > 0 && !Util.isDefaultLoc(activity)) {
                    cartIcon.visibility = View.VISIBLE
                    // The qualifier is needed because the callback parameter cartItemCount shadows
                    // the TextView field of the same name.
                    this@FavouriteFragment.cartItemCount.text = cartItemCount.toString()
                } else cartIcon.visibility = View.GONE
            }
        })
    }

    /**
     * Restyles a tab's custom view when selection changes: bold text in the selected colour,
     * regular text in the deselected colour. Tabs whose custom view is not an AppCompatTextView
     * are left unchanged.
     */
    private fun attachTabSelectionListener(layout: TabLayout) {
        layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.let { view ->
                    if (view is AppCompatTextView) {
                        FontUtils.setCustomFont(
                            view.getContext(),
                            view,
                            "Bold"
                        )
                        view.setTextColor(
                            androidx.core.content.ContextCompat.getColor(
                                layout.context,
                                R.color.sliding_tab_text_color_selected
                            )
                        )
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let { view ->
                    if (view is AppCompatTextView) {
                        FontUtils.setCustomFont(
                            view.getContext(),
                            view,
                            "Regular"
                        )
                        view.setTextColor(
                            androidx.core.content.ContextCompat.getColor(
                                layout.context,
                                R.color.sliding_tab_text_color_deselected
                            )
                        )
                    }
                }
            }

            // Reselecting an already selected tab leaves its style unchanged.
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * setSupportActionBar must run before the supportActionBar checks, because the action bar the
     * later lines adjust is the one created from this toolbar.
     */
    private fun initializeViews(view: View) {

        val toolbar = view.findViewById<View>(R.id.toolBar) as Toolbar
        val appCompatActivity = activity as? AppCompatActivity
        if (appCompatActivity != null) {
            appCompatActivity.setSupportActionBar(toolbar)
        }
        if (appCompatActivity != null) {
            if (appCompatActivity.supportActionBar != null) appCompatActivity.supportActionBar!!.setElevation(View.GONE.toFloat())
        }
        if (appCompatActivity != null) {
            if (appCompatActivity.supportActionBar != null) appCompatActivity.supportActionBar!!.setHomeButtonEnabled(false)
        }
        // The title, back button and cart views are looked up from the toolbar's root view rather
        // than from the toolbar itself.
        val rootView = toolbar.rootView
        // the title view comes from the eatclub module's resources
        (rootView.findViewById<View>(com.galtatia.eatclub.R.id.text_title) as TextView).setAllCaps(true)

        (rootView.findViewById<View>(com.galtatia.eatclub.R.id.text_title) as TextView).setText(getString(R.string.title_favourites))
        (rootView.findViewById<View>(R.id.button_back) as LinearLayout).setOnClickListener(this)
        (toolbar.findViewById<View>(R.id.image_toolbar_favourite) as ImageView).visibility = View.GONE
        (toolbar.findViewById<View>(R.id.button_filter) as ImageView).visibility = View.GONE
        (toolbar.findViewById<View>(R.id.layout_filter_veg) as LinearLayout).visibility = View.GONE
        // noFavBg and addFavButton are always shown and hidden together by setEmptyState and
        // setNonEmptyState.
        noFavBg = view.findViewById(R.id.relative_no_fav)

        addFavButton = view.findViewById(R.id.button_add_favourites)
        addFavButton.setOnClickListener(this)

        cartIcon = rootView.findViewById(R.id.relative_cart)
        cartIcon.setOnClickListener(this)
        // Starts hidden and becomes visible only when the cart observer reports a positive count.
        cartIcon.visibility = View.GONE

        cartItemCount = rootView.findViewById(R.id.text_total_items)

        circularLoader = view.findViewById(R.id.relative_progress)
        circularLoader.visibility = View.GONE
        tabLayout = view.findViewById(R.id.tab_layout)
        viewPager = view.findViewById(R.id.viewpager)
        attachTabSelectionListener(tabLayout)

    }

    /**
     * The view model is scoped to the activity, so this fragment shares one instance with anything
     * else that uses the activity scope. The delegate is lazy and is first read in
     * attachCartObservers.
     */
    private val cartViewModel: CartViewModel by viewModels({ requireActivity() })
    /**
     * With no saved address, the empty state shows at once and no brand query is made. The
     * favourites observers below are registered in either case.
     */
    private fun defaultConfigurations() {
        val address = AddressUtil.getAddress()
        if(address == null){
            setEmptyState()
        } else{
            // Brands are queried for the saved address's coordinates. A null or empty result shows
            // the empty state, and any other result starts the favourites fetch.
            val serviceableBrandsLive =  favViewModel?.getServiceableBrands(address.lat,address.lon)
            serviceableBrandsLive?.observe(viewLifecycleOwner, Observer<List<ServiceableBrand?>?> { serviceableBrands ->
                if(serviceableBrands!=null && serviceableBrands.size>0){
                    favViewModel?.getFavProductsFromApi(serviceableBrands)
                }else{
                    setEmptyState()
                }
            })
        }

        // Every non-empty emission builds a new adapter and a new TabLayoutMediator, so the pages
        // and tabs always match the latest list. An empty list shows the empty state.
        favViewModel?.favProductsLiveData?.observe(viewLifecycleOwner, object : Observer<List<SOutlet>?> {
            override fun onChanged(brandsResponse: List<SOutlet>?) {
                if (brandsResponse!!.size > 0) {
                    setNonEmptyState()
                    // The pager gets one page per outlet in list order; for example, three outlets
                    // give three pages and three tabs.
                    viewPager.adapter = com.galtatia.fragments.FavouriteFragment.FavouriteFragmentPagerAdapter(this@FavouriteFragment, brandsResponse)
                    TabLayoutMediator(
                        tabLayout,
                        viewPager,
                        TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                            val brandName = brandsResponse[position]?.membership?.name
                            // Tab text comes from the outlet's membership name. If the fragment
                            // has no context, the helper returns null and the tab keeps its
                            // default view without the custom styling.
                            val customTV = getCustomTextView(tabLayout, brandName)
                            if(customTV!=null) {
                                tab.setCustomView(customTV)
                            }
                        }).attach()

                }else{
                    setEmptyState()
                }
            }
        })
        // When the favourites set changes, an empty set shows the empty state. Otherwise
        // favourites are fetched again with the current value of the serviceable-brands live data,
        // which is null if no brands have loaded yet.
        val allFavourites = favViewModel?.getAllFavourites()
        allFavourites?.observe(viewLifecycleOwner, Observer<Favourites> { favourites ->
            if(favourites.favourites.isEmpty()){
                setEmptyState()
            }else{
                favViewModel?.getFavProductsFromApi(favViewModel?.getServiceableBrandsLiveData()?.value)
            }
        })
    }


    /**
     * Builds a centred 14sp tab label in the regular font and the deselected colour. The
     * tab-selection listener later switches it to bold when the tab is selected.
     */
    fun getCustomTextView(tabLayout: TabLayout, brandName : String?): AppCompatTextView? {

        if(context==null){
            return null
        }

        val tvTitle= AppCompatTextView(requireContext())
        FontUtils.setCustomFont(tabLayout.context, tvTitle, "Regular")
        tvTitle?.setTextColor(
            androidx.core.content.ContextCompat.getColor(
                tabLayout.context,
                R.color.sliding_tab_text_color_deselected
            )
        )
        tvTitle?.gravity = Gravity.CENTER
        tvTitle?.textSize = 14f
        tvTitle?.text = brandName

        return tvTitle
    }

    /**
     * Creates one FavouriteContentFragment for each outlet, at the outlet's position in the list.
     * Page fragments are tied to the lifecycle of the fragment passed in.
     */
    class FavouriteFragmentPagerAdapter(fragment: Fragment, private val outletList: List<SOutlet>) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return outletList.size
        }

        override fun createFragment(position: Int): Fragment {
            return FavouriteContentFragment(outletList[position])
        }
    }
    /**
     * The bottom navigation is hidden while this screen is shown. Views are bound before any
     * observer is registered, because the observers write to those views.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_favourite, container, false)
        (activity as? MainActivity)?.setBottomNavVisibility(false)
        initializeViews(rootView)
        defaultConfigurations()
        attachCartObservers()
        return rootView
    }

    /**
     * When v is null the id is null and matches none of the branches, so the click is ignored.
     */
    override fun onClick(v: View?) {
        val id = v?.id
         if(id==R.id.button_back){
            activity?.onBackPressed()
        } else if(id==R.id.button_add_favourites){
            val mainActivity = activity as? MainActivity
            mainActivity?.redirectToHomeTab()
        } else if(id==R.id.relative_cart){
            // Opens the cart screen and then logs a "Top Cart" button click.
            Navigator.activityCart(activity)

            v?.context?.let {
                // A FirebaseAnalytics instance is passed only when the host is a MainActivity; for
                // any other host, null is passed to the logging call.
                var context: Any? = activity
                if (context is MainActivity) {
                    context = (context as ProjectActivity?)!!.firebaseAnalytics
                } else {
                    context = null
                }
                Util.customClickEventsAnalytics(
                    context as FirebaseAnalytics?,
                    Constants.BUTTON_CLICK_EVENT,
                    Constants.PREVIOUS_SCREEN,
                    Constants.CURRENT_SCREEN,
                    "Top Cart",
                    "Button",
                    -1,
                    WeakReference<Context>(it)
                )
            }
        }
    }

    /**
     * Hides the pager and tabs and shows the no-favourites panel together with its add button.
     */
    fun setEmptyState(){
        viewPager.visibility = View.GONE
        tabLayout.visibility = View.GONE
        noFavBg.visibility = View.VISIBLE
        addFavButton.visibility = View.VISIBLE
    }
    /**
     * The inverse of setEmptyState, used once at least one favourite outlet has been returned.
     */
    fun setNonEmptyState(){
        viewPager.visibility = View.VISIBLE
        tabLayout.visibility = View.VISIBLE
        noFavBg.visibility = View.GONE
        addFavButton.visibility = View.GONE
    }

    /**
     * The favourites view model is created here, before onCreateView runs, so
     * defaultConfigurations can already use it. Because the activity is the owner, the instance is
     * shared within that activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        favViewModel = activity?.let {
            val favoriteViewModelFactory = FavouriteViewModelFactory.getInstance(
                it.application, 19
            )
            ViewModelProvider(
                it,
                favoriteViewModelFactory
            ).get(
                FavouritesViewModel::class.java
            )
        }
    }

}
