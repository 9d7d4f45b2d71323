/*
 * Puts Compose screens into view-based layouts by setting a given ComposeView's content to one
 * composable, passing view models, the landing response and callbacks straight through. Each call
 * replaces whatever content the ComposeView showed before.
 */
package com.galtatia.util.compose

import androidx.compose.ui.platform.ComposeView
import com.galtatia.cart.CartViewModel
import com.galtatia.categoryAndMenu.wishToRepeat.ParentScreen
import com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatListView
import com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatViewModel
import com.galtatia.landing.home.HomeFragmentMethodCaller
import com.galtatia.landing.home.HomeScreenView
import com.galtatia.landing.home.OutletStatusView
import com.galtatia.models.psla.LandingPslaResponse
import com.galtatia.viewmodels.MainActivityViewModel

object ComposeHelper {

    fun setHomeScreenViewContent(
        composeView: ComposeView,
        mainViewModel: MainActivityViewModel,
        cartViewModel: CartViewModel,
        response: LandingPslaResponse?,
        homeFragmentMethodCaller: HomeFragmentMethodCaller
    ) {
        composeView.setContent {
            HomeScreenView(
                mainViewModel,
                cartViewModel,
                response,
                homeFragmentMethodCaller
            )
        }
    }

    fun setWishToRepeatSectionViewContent(
        composeView: ComposeView,
        wishToRepeatViewModel: WishToRepeatViewModel,
        cartViewModel: CartViewModel,
        parentPage: ParentScreen
    ) {
        composeView.setContent {
            WishToRepeatListView(wishToRepeatViewModel, cartViewModel, parentPage)
        }
    }

    /**
     * When outletStatusData is null at call time, nothing is set and the view keeps its old
     * content. Otherwise the value read now is what OutletStatusView receives, and later changes
     * to the property do not reach it.
     */
    fun setOutletStatusViewContent(composeView: ComposeView, mainActivityViewModel: MainActivityViewModel) {
        mainActivityViewModel.outletStatusData?.let {
            composeView.setContent {
                OutletStatusView(it)
            }
        }
    }
}
