/*
 * Renders a "Shop By Category" section for an outlet by walking its layout codes in order and
 * drawing each as category image cards. CategoriesSectionView chooses the title style and top
 * spacing from the parent screen, then passes the outlet to CategoriesView. CategoriesView keeps a
 * running offset so each layout takes the next categories in sequence and sends them to the square
 * or rectangle layout. Each card reports taps through the onCategoryClick callback passed down
 * from the caller.
 */
package com.galtatia.landing.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galtatia.R
import com.galtatia.models.outletStructured.SCategory
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.util.CachedImage
import com.galtatia.util.Util
import com.galtatia.util.compose.CustomFont
import com.galtatia.util.extensionMethods.compose.safeSubList
import com.galtatia.util.extensionMethods.compose.toDp

@Composable
fun CategoriesSectionView(
    sOutlet: SOutlet,
    modifier: Modifier = Modifier,
    parentScreen: OutletStatusHandler.Screen,
    onCategoryClick: (SCategory) -> Unit
) {
    // The main screen gets 16sp bold text and 24dp top padding; every other screen gets 18sp
    // extra-bold text and 10dp.
    val isMainScreen = parentScreen == OutletStatusHandler.Screen.MAIN

    val textStyle = when (parentScreen) {
        OutletStatusHandler.Screen.MAIN -> TextStyle(
            fontSize = 16.sp,
            fontFamily = CustomFont.bold
        )
        else -> TextStyle(
            fontSize = 18.sp,
            fontFamily = CustomFont.extraBold
        )
    }

    Column(
        modifier
            .padding(
                top = if (isMainScreen) 24.dp else 10.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is fixed text held to one line, and the end padding keeps it clear of the
        // right edge.
        Text(
            modifier = Modifier.padding(start = 15.dp, end = 40.dp),
            text = "Shop By Category",
            color = colorResource(R.color.text_color_dark),
            maxLines = 1,
            style = textStyle
        )

            CategoriesView(
                sOutlet,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                onCategoryClick = onCategoryClick
            )
    }
}

@Composable
fun CategoriesView(
    outlet: SOutlet,
    modifier: Modifier = Modifier,
    onCategoryClick: (SCategory) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val layouts = outlet.layouts

        // This offset is shared across iterations, so the order of layout codes decides which
        // categories each layout receives; for example, layouts [5, 6, 5] begin their slices at 0,
        // 2 and 3.
        var start = 0

        layouts.forEach { layout ->
            // Layout 5 holds two square cards, layout 6 a single rectangular card
            val layoutCount = when (layout) {
                // Any code other than 5 or 6 takes zero categories and draws nothing, so it leaves
                // the offset unchanged.
                5 -> 2
                6 -> 1
                else -> 0
            }

            val categories = outlet.categories
            // How the slice is bounded when start runs past the list is left to safeSubList.
            val categoryList = categories.safeSubList(start, layoutCount)

            when (layout) {
                5 -> SquareCategoryLayout(categoryList, onCategoryClick)
                6 -> RectangleCategoryLayout(categoryList, onCategoryClick)
            }

            // Advancing only after drawing makes the next layout begin where this one's slice
            // began plus its count.
            start += layoutCount
        }
    }
}

@Composable
private fun SquareCategoryLayout(categories: List<SCategory>, onCategoryClick: (SCategory) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(Util.getImageLayoutHeight(2f, 150).toDp())
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // With a single category, that one weighted card takes the whole row width.
        if (categories.isNotEmpty()) {
            CategoryImageCard(
                category = categories[0],
                onCategoryClick = { onCategoryClick(categories[0]) },
                modifier = Modifier.weight(1f)
            )
            if (categories.size > 1) {
                CategoryImageCard(
                    category = categories[1],
                    onCategoryClick = { onCategoryClick(categories[1]) },
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

@Composable
private fun RectangleCategoryLayout(categories: List<SCategory>, onCategoryClick: (SCategory) -> Unit) {
    // An empty slice draws nothing at all, not even the padded space.
    if (categories.isEmpty()) return
    CategoryImageCard(
        category = categories[0],
        onCategoryClick = { onCategoryClick(categories[0]) },
        modifier = Modifier
            .fillMaxWidth()
            .height(Util.getImageLayoutHeight(2f, 150).toDp())
            .padding(horizontal = 16.dp, vertical = 4.dp)
    )
}

@Composable
private fun CategoryImageCard(
    category: SCategory,
    onCategoryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Categories that are not saleable still show their image, but their card ignores taps.
    val isClickable = category.isSaleable

    Card(
        modifier = modifier.clickable(enabled = isClickable, onClick = { onCategoryClick() }),
        elevation = CardDefaults.cardElevation(2.dp),
        shape = RoundedCornerShape(8.dp)
    ) {
        // FillBounds stretches the image to the card's size without keeping its aspect ratio, and
        // the same drawable stands in while loading and on failure.
        CachedImage(
            url = category.image,
            contentDescription = category.name,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
            placeholderRes = R.drawable.dummy_product_image,
            errorRes = R.drawable.dummy_product_image
        )
    }
}
