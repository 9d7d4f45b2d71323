/*
 * Shows a "Wish To Repeat?" strip of product cards that scrolls sideways and is fed by the view
 * model's UI data flow, with plus and minus taps sent to the shared cart view model. The parent
 * screen decides whether the header arrow that expands and collapses the strip is shown, and sets
 * the analytics source label on the cart view model. A keyed effect recomputes the expanded state
 * and how many cards to show each time a new product list arrives. The card tap handlers turn a UI
 * model back into a cart product through the view model before they change the cart.
 */
package com.galtatia.categoryAndMenu.wishToRepeat

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtatia.R
import com.galtatia.analytics.Events
import com.galtatia.cart.CartViewModel
import com.galtatia.util.extensionMethods.compose.extraBold
import com.galtatia.util.extensionMethods.compose.visible
import kotlin.math.min

/**
 * Needs both view models, because the strip reads product data and serviceability from one and
 * sends every quantity change to the other; parentPage sets the header toggle, the Menu top gap
 * and the analytics label.
 */
@Composable
fun WishToRepeatListView(
    wishToRepeatViewModel: WishToRepeatViewModel,
    cartViewModel: CartViewModel,
    parentPage: ParentScreen
) {
    var isExpanded by remember { mutableStateOf(true) }
    var isExpandEnabled by remember { mutableStateOf(false) }
    val products by wishToRepeatViewModel.wishToRepeatUIData.collectAsState()
    // Sizes each card from the screen width, so about two and a half cards fit across; a 392dp
    // wide screen gives 392 / 2.45 = 160dp cards.
    val cardWidth = (LocalConfiguration.current.screenWidthDp / 2.45F).dp
    var isProductsLoaded = false
    // Starts as the response's itemsToDisplay cap, or Int.MAX_VALUE when there is no response or
    // no cap, so that take() lets every product through until the products effect works out the
    // real count.
    var productsCount by remember { mutableIntStateOf( wishToRepeatViewModel.wishToRepeatApiResponse?.itemsToDisplay?.toInt()?: Int.MAX_VALUE) }

    // Keyed on Unit, so it runs once when the strip enters composition; any parent other than MENU
    // or CATEGORY leaves the toggle disabled and the analytics source unchanged.
    LaunchedEffect(key1 = Unit, block = {
        when (parentPage){
            ParentScreen.MENU -> {
                isExpandEnabled = false
                cartViewModel.sourceForAnalytics = "Menu"
            }

            ParentScreen.CATEGORY -> {
                isExpandEnabled = true
                cartViewModel.sourceForAnalytics = "Category"

            }

            else -> {
            }
        }
    })

    // Reruns on each new products emission, which reopens the strip by default.
    LaunchedEffect(key1 = products, block = {
        isExpanded = true
        if(parentPage == ParentScreen.CATEGORY){
            // On the Category screen the strip stays collapsed when the outlet is not serviceable
            // or every product is sold out; one product in stock is enough to expand it.
            isExpanded = if(wishToRepeatViewModel.isOutletServiceable()) products.all { e: WishToRepeatUICellDataModel -> e.isSoldOut }.not() else false //expand if all SOLD OUT is false
        }

        productsCount = min(products.size, wishToRepeatViewModel.wishToRepeatApiResponse?.itemsToDisplay?.toInt() ?: Int.MAX_VALUE)

        if(isProductsLoaded.not()){
            // Sends the current cart contents, or an empty list when the cart LiveData holds null,
            // so the view model can update the card quantities.
            wishToRepeatViewModel.updateItemsCountBasedOnCart(cartViewModel.cartItemsLiveData.value ?: emptyList())
            isProductsLoaded = true
        }
    })

    // With an empty list nothing is drawn, header included.
    if(products.isNotEmpty()){
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = if(parentPage == ParentScreen.MENU) 16.dp else 0.dp)
                .background(Color.White)
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 21.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = "Wish To Repeat?",
                    color = colorResource(R.color.text_color_dark),
                    fontSize = 18.sp,
                    fontFamily = FontFamily.extraBold,
                    lineHeight = 18.sp * 1.2f
                )

                // The arrow only toggles the local expanded flag, with no ripple since the
                // indication is null; when the flag is later replayed, the next products emission
                // resets it.
                if(isExpandEnabled){
                    val source = remember { MutableInteractionSource() }
                    Image(
                        painter = painterResource(id = if(isExpanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down),
                        contentDescription = null,
                        modifier = Modifier.clickable(
                            interactionSource = source,
                            indication = null,
                            onClick = {
                                isExpanded = isExpanded.not()
                            }
                        ),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            // IntrinsicSize.Min together with each card's fillMaxHeight gives all cards one shared
            // height, so a row of uneven cards lines up.
            Row(
                modifier = Modifier
                    .horizontalScroll(rememberScrollState())
                    .height(IntrinsicSize.Min)
                    .visible(isExpanded)
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Edge padding example with 3 cards: card 0 gets 16dp at the start, cards 1 and 2
                // get 8dp, and card 2 also gets 16dp at the end.
                products.take(productsCount)
                    .forEachIndexed { index, model ->
                        WishToRepeatCard(
                            wishToRepeatProduct = model,
                            modifier = Modifier
                                .padding(start = if(index == 0) 16.dp else 8.dp, end = if(index == productsCount - 1) 16.dp else 0.dp)
                                .width(cardWidth)
                                .fillMaxHeight(),
                            false,
                            onProductIncremented = { 
                                Events.productAddButtonClick("wish_to_repeat")
                                if (wishToRepeatViewModel.sOutlet?.let { cartViewModel.isOutletNotOperational(it) } != true) {
                                    // The add path runs only when sOutlet is null or
                                    // isOutletNotOperational returns something other than true; an
                                    // outlet that is not operational skips the cart update entirely.
                                    wishToRepeatViewModel.getSProductFromWishToRepeat(model) {
                                        // Handle the case when the product is unavailable
                                        cartViewModel.handleProductUnavailability(it)
                                    }?.run {
                                        // Mark a first-time add coming from wish to repeat
                                        if (quantity == 0) cartViewModel.isCartUpdatingFromWishToRepeat = true
                                        // Increment the product in the cart
                                        cartViewModel.incrementProductInCart(this)
                                    }
                                }
                            },
                            onProductDecremented = { 
                                if (wishToRepeatViewModel.sOutlet?.let { cartViewModel.isOutletNotOperational(it) } != true) {
                                    // Decrement passes a null unavailability callback and hands
                                    // the card's own cartQuantity to the cart view model together
                                    // with the resolved product; it uses the same outlet gate as
                                    // increment.
                                    wishToRepeatViewModel.getSProductFromWishToRepeat(model, null)
                                        ?.run {
                                            // Decrement the product in the cart
                                            cartViewModel.decrementProductFromCart(model.cartQuantity, this)
                                        }
                                }
                            },
                            null
                        )
                    }
            }
            // A thick 16dp band closes the strip when it is expanded, and a 1dp line when it is
            // collapsed.
            HorizontalDivider(
                modifier = Modifier
                    .padding(top = 16.dp),
                color = colorResource(R.color.ETA_bg_color),
                thickness = if(isExpanded) 16.dp else 1.dp
            ) // List Bottom Divider
        }
    }

}
