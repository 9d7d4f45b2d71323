/*
 * Draws a white column for use as a lazy-list item: a bold "Bank Offers" heading, then one
 * BankOffersUi row per entry of bankOffers, in list order. Each row reports its click through the
 * shared onApplyClick callback, passing a null coupon, the clicked offer and -1 as the index.
 */
package com.galtatia.coupons.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtatia.R
import com.galtatia.coupons.models.Coupon
import com.galtatia.models.coupon.BankOffer

internal class BankOffersSection(
    private val bankOffers: List<BankOffer>,
    private val onApplyClick: (Coupon?, BankOffer?, Int) -> Unit,
    ) {

    @Composable
    operator fun LazyItemScope.invoke() {
        Column(
            modifier = Modifier.background(color = Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The two padding calls add up, so the heading gets 12dp + 4dp = 16dp above it, 12dp
            // below it and 16dp on each side.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .padding(top = 4.dp),
                    text = "Bank Offers",
                    color = Color.Black,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.bold))
                    )
            )
            bankOffers.forEach {
                // An empty bankOffers list leaves only the heading. The null coupon and -1 index
                // set these clicks apart from coupon clicks, which pass a coupon and a null offer.
                BankOffersUi(
                    modifier = Modifier,
                    bankOffer = it,
                    onClick = { bankOfferItem -> onApplyClick(null, bankOfferItem, -1) }
                )
            }
        }
    }
}
