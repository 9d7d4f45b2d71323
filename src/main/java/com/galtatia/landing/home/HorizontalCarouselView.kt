/*
 * Shows a horizontally paged carousel that moves forward one page on a timer and draws a row of
 * dot indicators over its bottom edge. The pager gets a near-unbounded page count, so slides
 * repeat by taking the page index modulo slideCount. A keyed coroutine scrolls the shared
 * pagerState every delay milliseconds, and the dots read that same state to mark the current
 * slide. With zero slides nothing is drawn and the timer loop only waits.
 */
package com.galtatia.landing.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galtatia.R
import kotlinx.coroutines.delay

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HorizontalCarouselView(
    slideCount: Int,
    delay: Long = 4000,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    pageSpacing: Dp = 1.dp,
    indicatorAlignment: Arrangement.Horizontal = Arrangement.Center,
    selectedIndicatorColor : Color = colorResource(id = R.color.button_add_normal),
    indicatorVerticalOffset : Dp = 0.dp,
    content:  @Composable PagerScope.(index: Int, pagerState: PagerState) -> Unit
){
    // An effectively endless page count lets the carousel keep scrolling forward
    var calculatedPageCount = if(slideCount == 0) 0 else Int.MAX_VALUE
    // Start on a page that maps back to the first slide
    var calculatedInitialOffset = if(slideCount == 0) 0 else slideCount / 2
    // Rounds the start page up to the next multiple of slideCount so it maps to slide 0: with 4
    // slides, 4 / 2 = 2 becomes 4; with 3 slides, 1 becomes 3; with 1 slide, 0 stays 0. The check
    // also keeps the modulo away from zero.
    if(slideCount != 0){
        while (calculatedInitialOffset % slideCount != 0){
            calculatedInitialOffset ++
        }
    }
    // The page count is read through a lambda, so the pager asks for it when it needs it rather
    // than taking a fixed value.
    val pagerState = rememberPagerState(initialPage = calculatedInitialOffset, pageCount = { calculatedPageCount })
    // Keyed on slideCount and delay, so this loop is restarted when either of them changes.
    // It only ends when the composable leaves the composition.
    LaunchedEffect(key1 = slideCount, key2 = delay) {
        while (true){
            delay(delay)
            // Steps from the raw current page, not the slide index, so paging only moves forward
            // and slides wrap through the modulo. If the user drags during the wait, the next step
            // starts from wherever they stopped.
            if(slideCount != 0) pagerState.animateScrollToPage(pagerState.currentPage + 1)
        }
    }
    Box(modifier = Modifier) {
        if (slideCount != 0) {
            // The content lambda gets the raw page index, which the caller must reduce with %
            // slideCount; for example, page 6 with 4 slides is slide 2.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                contentPadding = paddingValues,
                pageSpacing = pageSpacing,
            ) { page ->
               content(page, pagerState)
            }
            // Drawn after the pager inside the Box, so the dots sit on top of the pages along the
            // bottom edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
                    .align(Alignment.BottomCenter)
                    .offset(y = indicatorVerticalOffset),
                horizontalArrangement = indicatorAlignment,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                for (i in 0 until slideCount) {
                    // For example, page 9 with 4 slides selects dot 1.
                    val pageSelected =
                        pagerState.currentPage % slideCount == i
                    // The selected dot is 7dp in selectedIndicatorColor, and the others are 5dp
                    // gray; the 5dp end padding spaces the dots.
                    Box(
                        modifier = Modifier
                            .padding(end = 5.dp)
                            .size(if (pageSelected) 7.dp else 5.dp)
                            .clip(CircleShape)
                            .background(
                                if (pageSelected) {
                                    selectedIndicatorColor
                                }
                                else Color(0xFFB7B7B7)
                            )
                    )
                }
            }
        }
    }
}
