/*
 * Builds the Compose category page for an outlet. A single scrolling list holds a membership
 * header, the wish-to-repeat list and a category grid. A toolbar is overlaid at the top and fades
 * from transparent to white as the list scrolls, and an outlet status strip sits at the bottom.
 * State comes from MainActivityViewModel flows and the cart's LiveData, and three LaunchedEffects
 * use it: one logs the page open once, one maps scroll offset to the toolbar's look, and one
 * reruns the outlet status check whenever the cart count changes. Taps on banners and categories
 * go to LinksHandler super saver or banner handling, or, for plain categories, back into the
 * hosting CategoryNavigatorActivity with a categoryId bundle.
 */
package com.galtatia.categoryAndMenu

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.analytics.FunnelAnalytics
import com.galtatia.cart.CartViewModel
import com.galtatia.categoryAndMenu.wishToRepeat.ParentScreen
import com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatListView
import com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatViewModel
import com.galtatia.landing.home.CategoriesSectionView
import com.galtatia.landing.home.OutletStatusView
import com.galtatia.models.outlet.SuperSaverAction
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.supersaver.BannerConverter
import com.galtatia.supersaver.LinksConstants
import com.galtatia.supersaver.LinksHandler
import com.galtatia.util.Constants
import com.galtatia.util.OutletUtils
import com.galtatia.util.Util
import com.galtatia.util.compose.CustomFont
import com.galtatia.util.extensionMethods.compose.clickable
import com.galtatia.viewmodels.MainActivityViewModel
import java.lang.ref.WeakReference

/**
 * Stateless holder for the screen composable and its private click and analytics helpers.
 */
object CategoryScreenUI {

    /**
     * Entry composable; onBackClick is only invoked from the toolbar's back image.
     */
    @Composable
    fun CategoryScreenView(
        viewModel: MainActivityViewModel,
        cartViewModel: CartViewModel,
        wishToRepeatViewModel: WishToRepeatViewModel,
        onBackClick: () -> Unit,
    ) {
        // Used for analytics and cast at click time to Activity or CategoryNavigatorActivity to
        // decide which navigation path runs.
        val context = LocalContext.current
        val listState = rememberLazyListState()
        // The black icon lasts only until the scroll effect's first emission, which at offset 0
        // gives alpha 0 and switches to the white icon.
        var backButtonIcon by remember { mutableIntStateOf(R.drawable.back_button_black) }
        var showTitle by remember { mutableStateOf(false) }
        var toolBarBGColor by remember { mutableStateOf(Color.Transparent) }
        // Each collected value below recomposes the screen when its source flow or LiveData
        // changes.
        val outletStatusViewVisibility by viewModel.outletStatusViewVisibility.collectAsState()
        val continueCartVisibility by viewModel.continueCartVisibility.collectAsState()
        val cartItemCount by cartViewModel.cartItemCount.observeAsState()
        val sOutlet by viewModel.sOutletForCategoryPage.collectAsState()

        // Analytics
        LaunchedEffect(Unit) {
            // Reads viewModel.sOutlet, not the category-page outlet; keyed on Unit, so when it is
            // null at first composition nothing is logged and the effect never retries.
            viewModel.sOutlet?.let {
                logMenuBrandOutletStatus(context, it)
            }
        }

        // Scroll logic
        LaunchedEffect(listState) {
            snapshotFlow {
                // Scroll distance over which the toolbar becomes fully opaque, e.g. a window width
                // of 1080 gives a threshold of about 532, so an offset of 266 yields alpha 0.5.
                val threshold = Constants.SCREEN_WIDTH_OF_WINDOW / 2.03f
                val alpha = (listState.firstVisibleItemScrollOffset.toFloat() / threshold).coerceIn(
                    0f,
                    1f
                )
                // snapshotFlow re-reads the offset on each scroll and emits only when the computed
                // alpha changes.
                alpha
            }.collect { alpha ->
                toolBarBGColor = Color(Util.blendColors(0x00000000, 0xFFFFFFFF.toInt(), alpha))

                // Past 85% opacity the dark icon and title appear; with the 532 threshold above
                // that happens from an offset of about 452.
                if (alpha >= 0.85f) {
                    backButtonIcon = R.drawable.back_button_black
                    showTitle = true
                } else {
                    backButtonIcon = R.drawable.back_button_white
                    showTitle = false
                }
            }
        }

        // Handle outlet status changes
        LaunchedEffect(cartItemCount) {

            // Keyed on cartItemCount, so this runs on first composition and again on every cart
            // count change; it is skipped while the metadata is null.
            val outletMetaDataForCategoryPage = viewModel.outletMetaDataForCategoryPage
            if (outletMetaDataForCategoryPage != null) {

                // The trailing lambda's Boolean comes from the host activity when it is a
                // CategoryNavigatorActivity and is false for any other host.
                viewModel.handleOutletStatus(
                    outletMetaDataForCategoryPage,
                    sOutlet,
                    false,
                    OutletStatusHandler.Screen.CATEGORY
                ) {
                    if (context is CategoryNavigatorActivity) {
                        return@handleOutletStatus context.handleOutletOrCartStrip()
                    }
                    return@handleOutletStatus false
                }

            }
        }
        // Box layers its children: list underneath, toolbar pinned on top, status strip aligned to
        // the bottom.
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color.White)) {
            // All content sits in one item, so firstVisibleItemScrollOffset tracks scrolling
            // through the whole page until that item leaves the screen.
            LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                item {
                    // Nothing is drawn in the list until the category-page outlet has been
                    // emitted.
                    sOutlet?.let { outlet ->
                        Column(
                            modifier = Modifier
                                .padding(bottom = if (outletStatusViewVisibility || continueCartVisibility) 90.dp else 60.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            outlet.membership?.let { membership ->
                                viewModel.getBannersBasedOnType(
                                    membership.id.toString(), listOf("membership_category_strip")
                                )
                            }

                            // The header is drawn only when the outlet has a membership, as the
                            // block above treats membership as optional.
                            outlet.membership?.let { headerMembership ->
                            CategoryHeaderView(
                                headerMembership, outlet.banners, outlet.brand_id
                            ) { sBanner ->
                                context.let { safeContext ->
                                    if (sBanner != null && safeContext is Activity) {
                                        // A banner with a super saver action uses that action;
                                        // otherwise it is converted and opened as a regular
                                        // banner. Taps are ignored when the banner is null or the
                                        // context is not an Activity.
                                        sBanner.superSaverAction?.let { superSaverAction ->
                                            handleSuperSaverAction(
                                                superSaverAction, sOutlet, safeContext
                                            )
                                        }
                                            ?: LinksHandler.onBannerClick(
                                                safeContext,
                                                BannerConverter.convertSBannerToCctBanner(sBanner)
                                            )
                                    }
                                }
                            }
                            }

                            // Tagged with the CATEGORY parent so the shared list view knows which
                            // screen hosts it.
                            WishToRepeatListView(
                                wishToRepeatViewModel,
                                cartViewModel,
                                ParentScreen.CATEGORY
                            )

                            // Each tapped category either runs its super saver action or reloads
                            // this screen's host with that category.
                            CategoriesSectionView(
                                outlet,
                                modifier = Modifier.background(color = Color.White),
                                parentScreen = OutletStatusHandler.Screen.CATEGORY
                            ) { sCategory ->
                                sCategory.superSaverAction?.let { superSaverAction ->
                                    if (context is Activity) {
                                        // This branch logs no analytics and does nothing when the
                                        // context is not an Activity.
                                        handleSuperSaverAction(superSaverAction, sOutlet, context)
                                    }
                                } ?: run {
                                    (context as? CategoryNavigatorActivity)?.apply {
                                        // The host reloads its category data from this bundle;
                                        // under any other host nothing navigates, but the
                                        // analytics below still fire.
                                        val bundle = Bundle().apply {
                                            putInt("categoryId", sCategory.id)
                                        }
                                        initializeCategoryData(bundle)
                                    }
                                    // Logged for plain category taps only, with the tile label as
                                    // the clicked item.
                                    logAnalytics(context, sCategory.label, sOutlet)
                                }
                            }
                        }
                    }
                }
            }

            // Toolbar
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.toolbar_height))
                    .align(Alignment.TopCenter)
                    .background(toolBarBGColor),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon swaps between white and black with the scroll alpha, so it contrasts
                // with the header or with the white toolbar.
                Image(
                    painter = painterResource(backButtonIcon),
                    contentDescription = "Back Button",
                    modifier = Modifier
                        .size(44.dp)
                        .clickable { onBackClick() })

                // The title fades in and out with the same 0.85 alpha threshold as the icon swap.
                AnimatedVisibility(
                    visible = showTitle,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // Falls back to empty text when the outlet or its membership is missing.
                    Text(
                        text = sOutlet?.membership?.label ?: "",
                        color = colorResource(R.color.text_color_dark),
                        fontSize = 16.sp,
                        fontFamily = CustomFont.bold
                    )
                }
            }

            // Outlet Status
            if (outletStatusViewVisibility) {
                // The strip shows only when visibility is true and status data exists; otherwise
                // the Box shows nothing at the bottom.
                viewModel.outletStatusData?.let { outletStatus ->
                    OutletStatusView(
                        outletStatusData = outletStatus,
                        modifier = Modifier.align(Alignment.BottomCenter)
                    )
                }
            }
        }
    }

    /**
     * Routes a super saver action; the Activity is needed by LinksHandler to launch the target.
     */
    private fun handleSuperSaverAction(
        superSaverAction: SuperSaverAction, sOutlet: SOutlet?, safeContext: Activity
    ) {
        // Actions that fail LinksHandler's validity check are dropped silently.
        if (LinksHandler.isValidSuperSaverLink(superSaverAction)) {
            // The action type is matched case-insensitively; for deep links the al field is the
            // link itself.
            if (superSaverAction.at.equals(LinksConstants.DEEP_LINK, ignoreCase = true) == true) {
                LinksHandler.handleDeepLinks(safeContext, superSaverAction.al)
            } else {
                // Otherwise al is read as an integer key into productMap; with no outlet the tap
                // does nothing.
                sOutlet?.let { outlet ->
                    LinksHandler.onSuperSaverItemClick(
                        safeContext, outlet.productMap[superSaverAction.al.toInt()], superSaverAction, false
                    )
                }
            }
        }
    }

    /**
     * Sends a generic click event with landing and category screen titles, the tile label and
     * index -1. When an outlet is present, it also sends a funnel event for the
     * category-tile-to-menu step.
     */
    private fun logAnalytics(context: Context, label: String, sOutlet: SOutlet?) {
        Util.customClickEventsAnalytics(
            FirebaseAnalytics.getInstance(context),
            Constants.CUSTOM_CLICK_EVENT,
            context.getString(R.string.title_landing_screen),
            context.getString(R.string.title_category),
            label,
            context.getString(R.string.category_image),
            sOutlet?.brand_name,
            -1,
            WeakReference(context)
        )

        // Funnel event carries the outlet's default flag and brand id, with an empty string and 0
        // for its last two arguments.
        sOutlet?.let {
            FunnelAnalytics().eventCategoryTileToMenu(
                WeakReference(context),
                FirebaseAnalytics.getInstance(context),
                label,
                it.isDflt,
                it.brand_id.toString(),
                "",
                0
            )
        }
    }

    /**
     * Logs the brand category page open with the outlet's status from OutletUtils; a null context
     * skips logging.
     */
    private fun logMenuBrandOutletStatus(context: Context?, sOutlet: SOutlet) {
        context?.let {
            FunnelAnalytics().eventOpenBrandCategoryPage(
                WeakReference(context),
                FirebaseAnalytics.getInstance(context),
                sOutlet.isDflt,
                sOutlet.brand_id.toString(),
                sOutlet.id,
                OutletUtils.getOutletStatus(sOutlet),
                "ec_brand_status"
            )
        }
    }
}
