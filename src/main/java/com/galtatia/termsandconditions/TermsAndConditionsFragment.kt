/*
 * Shows a scrolling list of terms and conditions in Compose, hosted by a fragment. onCreateView
 * wraps a ComposeView that draws InitUI and, on first composition, asks the view model to fetch
 * the terms. InitUI sets the status bar and toolbar, then TermsAndConditionsScreen chooses what to
 * draw from the view model's termsState: a loader, the list via MainScreen, a toast on error, or
 * an offline screen with retry. The toolbar title lives in the view model and is set from more
 * than one place during composition.
 */
package com.galtatia.termsandconditions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.galtatia.ProjectActivity
import com.galtatia.R
import com.galtatia.models.ApiResponse
import com.galtatia.models.terms.Terms
import com.galtatia.models.terms.TermsRequest
import com.galtatia.termsandconditions.viewmodel.TermsAndConditionsViewModel
import com.galtatia.termsandconditions.views.ConditionsListItem
import com.galtatia.util.Constants
import com.galtatia.util.Util
import com.galtatia.views.FullScreenLoader
import com.galtatia.views.NoInternetScreen
import com.galtatia.views.ToolbarUI
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TermsAndConditionsFragment : Hilt_TermsAndConditionsFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so fetched state outlives recreation of
     * the ComposeView.
     */
    private val viewModel: TermsAndConditionsViewModel by viewModels()
    /**
     * Held across compositions and handed to Util.intentCreateToast each time the Error branch
     * composes.
     */
    private var toast: Toast? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                InitUI()
                // The Unit key never changes, so this fetch runs once when the content first
                // composes, not on recomposition; later fetches come only from the retry button.
                LaunchedEffect(Unit) {
                    viewModel.getTermsAndConditions()
                }
            }
        }
    }


    @Composable
    fun InitUI(modifier: Modifier = Modifier) {
        val systemUiController = rememberSystemUiController()
        val colorStatusBar = colorResource(R.color.white)

        // Runs on every recomposition of InitUI, resetting the title before
        // TermsAndConditionsScreen may set it again further down the same composition.
        viewModel.setToolbarTitle(stringResource(R.string.title_terms_and_conditions).uppercase())
        val toolbarTitleState = viewModel.toolbarTitle.collectAsState()
        // SideEffect runs after each successful composition, so the white status bar with dark
        // icons is reapplied every time.
        SideEffect {
            systemUiController.setStatusBarColor(
                color = colorStatusBar, darkIcons = true
            )
        }
        Scaffold(
            modifier = modifier, topBar = {
                ToolbarUI(
                    modifier.statusBarsPadding(), toolbarTitleState.value
                ) {
                    // Routes the toolbar back action through the activity's dispatcher, so any
                    // registered back callbacks handle it before the default behaviour.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }) {

            // Top padding always follows the Scaffold insets; bottom padding is applied only when
            // the "isFromHelpSupport" argument is true, and missing arguments or a missing key
            // give 0.dp.
            TermsAndConditionsScreen(
                Modifier.padding(
                    start = 0.dp, top = it.calculateTopPadding(), end = 0.dp,
                    bottom = if (arguments?.getBoolean("isFromHelpSupport", false) == true) it.calculateBottomPadding() else 0.dp
                )
            )

            // Logs the screen view once per entry of the Scaffold content into composition; the
            // cast yields null only when the fragment has no activity.
            LaunchedEffect(Unit) {
                Util.behaviourAnalytics(
                    (activity as ProjectActivity?)?.firebaseAnalytics,
                    Constants.CUSTOM_SCREEN_EVENT,
                    Constants.PREVIOUS_SCREEN,
                    getString(R.string.title_terms_and_conditions)
                )
            }
        }
    }

    @Composable
    fun TermsAndConditionsScreen(modifier: Modifier = Modifier) {
        val termsAndConditions by viewModel.termsState.collectAsState()
        // A Success whose data is null shows an empty list; any response type not matched below
        // draws nothing.
        when (val data = termsAndConditions) {
            is ApiResponse.Success<TermsRequest> -> {
                val terms = data.data?.terms ?: emptyList()
                viewModel.setToolbarTitle(stringResource(R.string.title_terms_and_conditions).uppercase())
                MainScreen(modifier, terms)
            }

            is ApiResponse.Error -> {
                // Nothing is drawn in the content area for an error; the message appears only as a
                // toast.
                Util.intentCreateToast(requireActivity(), toast, data.message, 0)
            }

            ApiResponse.Loading -> {
                FullScreenLoader()
            }

            is ApiResponse.NetworkError -> {
                viewModel.setToolbarTitle(stringResource(R.string.title_data_services).uppercase())
                NoInternetScreen {
                    // Retry calls the same fetch used by the initial load.
                    viewModel.getTermsAndConditions()
                }
            }

            else -> {}
        }
    }

    @Composable
    fun MainScreen(modifier: Modifier = Modifier, termsList: List<Terms>) {
        // Keyless remember keeps the font family and text style for the life of MainScreen instead
        // of rebuilding them each recomposition.
        val oswaldFontFamily = remember { FontFamily(Font(R.font.standard)) }
        val listImage = painterResource(R.drawable.black_circle)
        val listColor = colorResource(R.color.text_address_title_color)
        val listStyle = remember {
            TextStyle(
                fontSize = 14.sp,
                fontFamily = oswaldFontFamily
            )
        }
        // Keyed on the resolved color, so the tint filter is rebuilt only when that color resource
        // changes.
        val listColorFilter = remember(listColor) { ColorFilter.tint(listColor) }

        val listState = rememberLazyListState()
        val list = remember {
            termsList
        }
        // contentPadding insets the items inside the scrolling area, so the bottom 16.dp scrolls
        // with the content instead of clipping it.
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .background(color = Color.White),
            state = listState,
            contentPadding = PaddingValues(
                start = 4.dp, top = 8.dp,
                end = 4.dp, bottom = 16.dp
            )
        ) {
            // Items use LazyColumn's default positional keys; a missing description shows as empty
            // text.
            items(list) { item ->
                ConditionsListItem(
                    text = item.description.orEmpty(),
                    bulletPainter = listImage,
                    textStyle = listStyle,
                    bulletTint = listColorFilter,
                    textColor = listColor
                )
            }
        }
    }
}
