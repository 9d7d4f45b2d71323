/*
 * Builds the Compose landing screen: a pull-to-refresh list of banners, memberships, categories
 * and a rating view, then a navigation strip with optional outlet status, all overlaid by a
 * delivery-tracking toolbar and optional birthday balloons. Flows from MainActivityViewModel
 * supply most state, while local state holds the refresh flag and the toolbar background colour.
 * Scrolling sets the toolbar opacity and the view model's transparency flag, and that flag in turn
 * sets the status bar icon appearance and the toolbar shadow. Refresh, banner clicks and service
 * start-up are delegated to HomeFragmentMethodCaller.
 */
package com.galtatia.landing.home

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsControllerCompat
import com.galtatia.R
import com.galtatia.analytics.Events
import com.galtatia.cart.CartViewModel
import com.galtatia.models.psla.LandingPslaResponse
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.util.AddressUtil
import com.galtatia.util.extensionMethods.compose.toDp
import com.galtatia.viewmodels.MainActivityViewModel

/**
 * The opt-in is needed for the Material pull-refresh APIs; response may be null and is only
 * forwarded to the memberships section.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreenView(
    mainViewModel: MainActivityViewModel,
    cartViewModel: CartViewModel,
    response: LandingPslaResponse?,
    homeFragmentMethodCaller: HomeFragmentMethodCaller
) {
    val context = LocalContext.current
    val stringCategoryImage = stringResource(id = R.string.category_image)
    // Set true by the pull gesture and reset to false by the refresh effect below once
    // onPageRefresh returns.
    val isRefreshing = remember { mutableStateOf(false) }
    // Starts transparent and is written only by the scroll effect.
    val toolBarBGColor = remember { mutableStateOf(Color.Transparent) }
    val deliveryTrackingUIIsTransparent by mainViewModel.deliveryTrackingUIIsTransparent.collectAsState()
    val outletStatusViewVisibility by mainViewModel.outletStatusViewVisibility.collectAsState()
    val isBirthdayToday by mainViewModel.isBirthdayToday.collectAsState()
    //values for pull to refresh
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = {
            isRefreshing.value = true
        }
    )

    //values for scroll state
    val listState = rememberLazyListState()

    //value for toolbar height
    val density = LocalDensity.current
    // The toolbar is drawn under the status bar, so its height adds the top inset; for example, a
    // 56dp toolbar with a 24dp inset gives 80dp.
    val toolBarHeight =
        dimensionResource(id = R.dimen.toolbar_height) + WindowInsets.statusBars.getTop(density)
            .toDp()

    /**
     * Use light status bar icons only while the tracking UI is not transparent
     */
    LaunchedEffect(deliveryTrackingUIIsTransparent) {
        val activity = context as? Activity
        val window = activity?.window

        window?.let {
            val insetsController = WindowInsetsControllerCompat(it, it.decorView)
            // True makes the status bar icons dark for the opaque toolbar; any value other than
            // false, null included, leaves them light.
            insetsController.isAppearanceLightStatusBars = deliveryTrackingUIIsTransparent == false
        }
    }

    /**
     * Update the toolbar opacity and deliveryTrackingUIIsTransparent based on scroll values.
     */
    LaunchedEffect(listState, mainViewModel.sOutlet) {
        // Only with a main promotional card does the toolbar float over the content and fade in;
        // otherwise it is opaque white from the start.
        if (!mainViewModel.sOutlet?.cctBanners?.main_promotional_card.isNullOrEmpty()) {
            snapshotFlow {
                val viewportItemHeight = listState.layoutInfo.viewportSize.height
                // The fraction is the first item's scroll offset over the viewport height, and a
                // zero height divides by Int.MAX_VALUE to keep it near 0. With a 1600px viewport,
                // an 80px offset gives 0.05, so alpha is 0.5 and the toolbar stays marked
                // transparent; at 160px alpha reaches 1 and the inclusive range still counts it
                // transparent.
                listState.firstVisibleItemScrollOffset.toFloat() / if (viewportItemHeight > 0) viewportItemHeight else Int.MAX_VALUE
            }.collect { fraction ->
                val alpha = (fraction / 0.1f).coerceIn(0f, 1f)
                toolBarBGColor.value = Color.White.copy(alpha = alpha)
                mainViewModel.updateDeliveryTrackingUIIsTransparent(fraction in 0f..0.1f)
            }
        } else {
            toolBarBGColor.value = Color.White
            mainViewModel.updateDeliveryTrackingUIIsTransparent(false)
        }

    }

    // Keyed on the flag, so setting it false afterwards reruns the effect, which then does
    // nothing.
    LaunchedEffect(isRefreshing.value) {
        if (isRefreshing.value) {
            // The toolbar is forced opaque while the page refreshes.
            mainViewModel.updateDeliveryTrackingUIIsTransparent(false)
            homeFragmentMethodCaller.onPageRefresh()
            isRefreshing.value = false
        }
    }

    /**
     * Change status bar color and update latLng after getting address
     */
    LaunchedEffect(Unit) {
        //Change status bar color to transparent
        val activity = context as? Activity
        val window = activity?.window

        // A transparent status bar lets the tracking toolbar's background show behind the system
        // icons; this runs once when the screen enters composition.
        window?.statusBarColor = Color.Transparent.toArgb()

        //Update mainViewModel.latLng after getting the address
        mainViewModel.latLng =
            if (AddressUtil.getAddress() != null) AddressUtil.getAddress().lat + "," + AddressUtil.getAddress().lon else ""
        // An empty latLng means AddressUtil had no address, and in that case initServices is
        // called.
        if (mainViewModel.latLng == "") homeFragmentMethodCaller.initServices()
    }


    // Children stack in order: the main column, the tracking surface drawn over it, then the
    // balloons on top.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopCenter
    ) {
        /**
         * Main content
         */
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = if (!mainViewModel.sOutlet?.cctBanners?.main_promotional_card.isNullOrEmpty()) 0.dp else toolBarHeight
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            /**
             * Products list
             */
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .pullRefresh(pullRefreshState),
                contentAlignment = Alignment.TopCenter
            ) {

                // Every section sits inside one item, so the first item's scroll offset measures
                // the whole page's scroll.
                LazyColumn(
                    state = listState,
                    modifier = Modifier.fillMaxSize()
                ) {
                    item {
                        mainViewModel.sOutlet?.let {
                            /*** HomeBannerView ****/
                            HomeBannersView(it.cctBanners) { banner, bannerType, index ->
                                if (banner.override_action != null || (banner.action_type != null && banner.action_url != null && banner.action_title != null)) {
                                    // A banner reacts only if it has an override action or all
                                    // three of action type, URL and title; the click event is then
                                    // tagged with the source "landing_page".
                                    homeFragmentMethodCaller.callHandleBannerClick(banner)
                                    Events.clickBanner(
                                        it.brand_id,
                                        index,
                                        banner.id,
                                        bannerType,
                                        "landing_page"
                                    )
                                }
                            }

                            /**** MembershipView ****/
                            it.memberships?.let { memberships ->
                                if (memberships.isNotEmpty()) {
                                    // The section needs at least two memberships, so a single
                                    // membership shows nothing.
                                    if (it.memberships.size >= 2)
                                        MembershipsSectionView(
                                            it,
                                            response,
                                            homeFragmentMethodCaller
                                        )
                                }
                            }

                            /**** ProductsView ****/
                            if (!mainViewModel.areCategoriesNullOrEmpty())
                                // A new handler is built on each recomposition, bound to the
                                // current outlet.
                                CategoriesSectionView(
                                    it,
                                    parentScreen = OutletStatusHandler.Screen.MAIN,
                                    onCategoryClick = CategoryClickHandler(context, mainViewModel, stringCategoryImage, it, homeFragmentMethodCaller)
                                )
                            TopRatingStaticView()
                        }
                    }
                }

                // It is drawn after the list in the same Box, so the indicator overlaps the top of
                // the list.
                PullRefreshIndicator(
                    refreshing = isRefreshing.value,
                    state = pullRefreshState,
                    contentColor = colorResource(id = R.color.button_add_normal)
                )
            }

            /**
             * Navigation bar view
             */
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                NavigationStripsView(mainViewModel, cartViewModel)
                // The status view needs both the visibility flag and non-null outletStatusData.
                if (outletStatusViewVisibility) mainViewModel.outletStatusData?.let { outletStatusData ->
                    OutletStatusView(outletStatusData)
                }
            }
        }

        /**
         * Tracking view
         */
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = Color.Transparent,
            shadowElevation = if (deliveryTrackingUIIsTransparent == true) 0.dp else 4.dp
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(toolBarBGColor.value),
                contentAlignment = Alignment.TopStart
            ) {

                // Its height includes the status bar inset, and the top padding pushes the content
                // below the icons.
                DeliveryTrackingView(
                    mainViewModel,
                    homeFragmentMethodCaller,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(toolBarHeight)
                        .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 2.dp)
                )
            }
        }

        /**
         * Birthday balloons screen
         */
        if (isBirthdayToday) BirthdayBalloonsView(mainViewModel)
    }
}
