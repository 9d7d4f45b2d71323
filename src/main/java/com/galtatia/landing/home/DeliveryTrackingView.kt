/*
 * Draws the home screen's location bar: on the left, a clickable block with a header, an address
 * title and a fallback message, and on the right, a customer-credits pill. A coroutine started
 * once collects the view model's delivery-tracking UI state. Each state it receives sets the three
 * text/visibility pairs and the two visibility flags that the layout reads. The address it shows
 * comes from AddressUtil, and the handler writes that address back after stamping a service code
 * on it. Text and icon colours follow a separate transparency flow from the view model.
 */
package com.galtatia.landing.home

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.address.util.AddressUtils
import com.galtatia.util.AddressUtil
import com.galtatia.util.Navigator
import com.galtatia.util.OutletUtils
import com.galtatia.util.SessionUtil
import com.galtatia.util.StringUtil
import com.galtatia.util.Util
import com.galtatia.util.compose.CustomFont
import com.galtatia.util.extensionMethods.compose.clickable
import com.galtatia.util.extensionMethods.compose.roundedBorder
import com.galtatia.viewmodels.DeliveryTrackingUIState
import com.galtatia.viewmodels.MainActivityViewModel
import java.util.Locale

@Composable
fun DeliveryTrackingView(
    mainViewModel: MainActivityViewModel,
    homeFragmentMethodCaller: HomeFragmentMethodCaller,
    modifier: Modifier = Modifier
) {
    // The context is used for connectivity, session and settings checks inside the collector, and
    // for navigation from the click handlers.
    LocalContext.current.let { context ->
        val pslaResponse by mainViewModel.getLandingPslaResponse().observeAsState()
        val customerCredits by mainViewModel.getCustomerCreditsLiveData().observeAsState()

        val isDetectYourLocationTransparent by mainViewModel.deliveryTrackingUIIsTransparent.collectAsState()
        // A three-way choice on a nullable Boolean: null gives the dark text colour, true gives
        // white and false gives black. The icons below only test for true, so they show black when
        // the flag is null.
        val colorRes = remember(isDetectYourLocationTransparent) {
            if (isDetectYourLocationTransparent == null) R.color.text_color_dark
            else if (isDetectYourLocationTransparent == true) R.color.white
            else R.color.black
        }
        // Both visibility flags start hidden and are turned back off at the start of every
        // collected state, so only an AvailableAddress pass can show them.
        var isCreditsViewVisible by remember { mutableStateOf(false) }
        var isPslaTextVisible by remember { mutableStateOf(false) }

        // Each pair holds the text to show and whether to show it. The collector often replaces
        // only one half and copies the other half from the current value.
        var textTitle by remember { mutableStateOf(Pair("", true)) }
        var textTitleSingleHeader by remember { mutableStateOf(Pair("", true)) }
        var textTitleHeader by remember { mutableStateOf(Pair("", false)) }

        // Strings are resolved here, during composition, because stringResource is a composable
        // call and cannot run inside the LaunchedEffect coroutine.
        val stringAppName = stringResource(id = R.string.app_name)
        val stringDataServices =
            stringResource(id = R.string.title_data_services).uppercase(Locale.ROOT)
        val stringLocationServices =
            stringResource(id = R.string.title_location_services).uppercase(Locale.ROOT)
        val stringDelivery = stringResource(id = R.string.delivery)
        val stringDetectingYourLocation = stringResource(id = R.string.address_missing)
        val stringDeliveryCode = stringResource(id = R.string.msg_delivery)
        val stringDineInCode = stringResource(id = R.string.msg_dine_in)
        val stringDineIn = stringResource(id = R.string.dine_in)
        val stringTakeAwayCode = stringResource(id = R.string.msg_take_away)
        val stringTakeAway = stringResource(id = R.string.take_away)
        val stringDeliveryIn = stringResource(id = R.string.delivery_in_address)

        // Keyed on Unit, so the collector starts once per entry into composition and keeps running
        // until this view leaves it.
        LaunchedEffect(key1 = Unit) {
            mainViewModel.deliveryTrackingUIState.collect { state ->
                isCreditsViewVisible = false
                isPslaTextVisible = false

                when (state) {
                    DeliveryTrackingUIState.Default -> {
                        // Only the branch below reads this model, and only when the user is logged
                        // in and online.
                        val addressModel = AddressUtil.getAddress()

                        // The app name is stored but hidden. The single header keeps whatever text
                        // it last had and is made visible.
                        textTitle = Pair(stringAppName, false)
                        textTitleSingleHeader = Pair(textTitleSingleHeader.first, true)
                        textTitleHeader = Pair(textTitleHeader.first, true)

                        // The header shows the saved address type only for a logged-in, connected
                        // user whose address is more than a bare locality. A null type shows as
                        // "Other". In every other case the header keeps its previous text.
                        if (SessionUtil.isUserLoggedIn(context) && Util.checkConnection(context)) {
                            if (!addressModel.isOnlyLocality()) {
                                val addressType = addressModel.getAddress_type()
                                textTitleHeader = Pair(addressType ?: "Other", true)
                            }
                        }
                    }

                    DeliveryTrackingUIState.NoNetwork -> {
                        // Both offline and no-address states show a single uppercased message and
                        // hide the header and title rows, keeping their texts for later.
                        textTitleSingleHeader = Pair(stringDataServices, true)
                        textTitleHeader = Pair(textTitleHeader.first, false)
                        textTitle = Pair(textTitle.first, false)
                    }

                    DeliveryTrackingUIState.NotAvailableAddress -> {
                        textTitleSingleHeader = Pair(stringLocationServices, true)
                        textTitleHeader = Pair(textTitleHeader.first, false)
                        textTitle = Pair(textTitle.first, false)
                    }

                    DeliveryTrackingUIState.AvailableAddress -> {
                        // When offline, this pass asks the view model for NoNetwork and skips the
                        // rest, so no address, header or credit state is written.
                        if (!Util.checkConnection(context)) {
                            mainViewModel.updateDeliveryTrackingUIState(DeliveryTrackingUIState.NoNetwork)
                            return@collect
                        }
                        val addressModel = AddressUtil.getAddress()
                        if (addressModel != null) {
                            var headerValue: String? = stringDelivery
                            var titleValue: String? = stringDetectingYourLocation

                            // The single-line message is hidden here. The header and title are set
                            // at the end of this block.
                            textTitleSingleHeader = Pair(textTitleSingleHeader.first, false)

                            // The catalog request setting wins when it is present and not blank.
                            // Otherwise the saved preference is used, and an empty string matches
                            // none of the service codes below.
                            var serviceType = AppSettings.getValue(context, "CATALOG_REQ_SERVICE_TYPE", null)
                            if (serviceType.isNullOrBlank()) {
                                serviceType = AppSettings.getValue(context, "PREF_SERVICE_TYPE", "")
                            }

                            // update title for delivery
                            if (addressModel.isOnlyLocality()) {
                                // A locality-only address shows its address line unless that line
                                // is empty or equals the placeholder. In that case, while online,
                                // the fragment is asked to look up the line from coordinates and
                                // the placeholder stays in the title for now.
                                val addressLine = addressModel.getAddress_line()
                                if (StringUtil.exists(addressLine) && addressLine != stringDetectingYourLocation) {
                                    titleValue = addressModel.getAddress_line()
                                } else if (Util.checkConnection(context)) {
                                    homeFragmentMethodCaller.fetchAddressLineFromLatLng()
                                }
                            } else {
                                // A full address shows as "tag - description".
                                val addressId = AddressUtils.getAddressTag(addressModel)
                                val addressDescription = AddressUtils.getAddressDescription(addressModel)
                                titleValue = "$addressId - $addressDescription"
                            }

                            // Delivery is the default code. The two checks below may replace it.
                            addressModel.setOutletServiceCode(stringDeliveryCode)

                            // update title for services
                            if (serviceType == stringDineInCode) {
                                titleValue = OutletUtils.getAddressId()
                                addressModel.setOutletServiceCode(stringDineInCode)
                                headerValue = stringDineIn
                            } else if (serviceType == stringTakeAwayCode) {
                                titleValue = OutletUtils.getAddressId()
                                addressModel.setOutletServiceCode(stringTakeAwayCode)
                                headerValue = stringTakeAway
                            } else if (serviceType == stringDeliveryCode) {
                                if (pslaResponse != null) {
                                    if (StringUtil.exists(pslaResponse?.getPsla())) {
                                        addressModel.setOutletServiceCode(stringDeliveryCode)
                                        headerValue = stringDeliveryIn
                                    }
                                }
                            }

                            // Second pass: the outlet's own flags run last, so they override the
                            // first pass. For example, a requested dine-in on an outlet whose
                            // delivery flag is set, with PSLA "30 mins", ends with the delivery
                            // code and the delivery-in header. The title stays as the outlet
                            // address id set earlier.
                            if (!OutletUtils.isIsDelivery()) {
                                if (OutletUtils.isIsDineIn()) {
                                    // Dine-in is checked before take-away, so an outlet with both
                                    // flags shows as dine-in. If neither flag is set, the values
                                    // from the first pass are kept.
                                    titleValue = OutletUtils.getAddressId()
                                    addressModel.setOutletServiceCode(stringDineInCode)
                                    headerValue = stringDineIn
                                } else if (OutletUtils.isIsTakeAway()) {
                                    titleValue = OutletUtils.getAddressId()
                                    addressModel.setOutletServiceCode(stringTakeAwayCode)
                                    headerValue = stringTakeAway
                                }
                            } else {
                                if (pslaResponse != null) {
                                    if (StringUtil.exists(pslaResponse?.getPsla())) {
                                        addressModel.setOutletServiceCode(stringDeliveryCode)
                                        headerValue = stringDeliveryIn
                                    }
                                }
                            }

                            // Saves the address with the chosen service code so other readers of
                            // AddressUtil see it.
                            AddressUtil.setAddress(addressModel)

                            textTitleHeader = Pair(headerValue ?: "", true)
                            textTitle = Pair(titleValue ?: "", true)

                            // Missing or blank PSLA hides the large PSLA text next to the header.
                            isPslaTextVisible = pslaResponse?.getPsla().let { !it.isNullOrBlank() }

                            // Null credits count as 0, so the pill appears only for a positive
                            // balance.
                            isCreditsViewVisible = (customerCredits ?: 0) > 0
                        }
                    }
                }
            }
        }

        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight lets the text block take the space left after the credits pill.
            Column(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .weight(1.0f)
                    .clickable {
                        // Tapping does nothing when offline. Otherwise it clears the saved agent
                        // id and opens the location picker. The cast requires the composition's
                        // context to be an Activity.
                        if (Util.checkConnection(context)) {
                            AppSettings.setValue(context, "CATALOG_REQ_AGENT_ID", null)
                            Navigator.activityPickLocation(context as Activity)
                        }
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Bottom alignment lines up the small header with the baseline of the larger PSLA
                // text.
                Row(
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.Start
                ) {
                    if (textTitleHeader.second) {
                        Text(
                            text = textTitleHeader.first,
                            color = colorResource(id = colorRes),
                            fontSize = 12.sp,
                            fontFamily = CustomFont.bold
                        )
                    }
                    if (isPslaTextVisible) {
                        Text(
                            text = pslaResponse?.getPsla() ?: "",
                            modifier = Modifier.padding(start = 4.dp, end = 40.dp),
                            color = colorResource(id = colorRes),
                            fontSize = 18.sp,
                            fontFamily = CustomFont.bold,
                            maxLines = 1
                        )
                    }
                }
                // The title row shows a marker, the address text and a dropdown icon. The marker
                // and dropdown switch to white variants only when transparency is true.
                if (textTitle.second) {
                    Row(
                        modifier = Modifier.padding(end = 30.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Image(
                            painter = painterResource(
                                id = if (isDetectYourLocationTransparent == true)
                                    R.drawable.icon_location_marker_white
                                else R.drawable.icon_location_marker_black
                            ),
                            contentDescription = "location_icon",
                            modifier = Modifier.wrapContentSize()
                        )
                        // Weight with fill off lets the title shrink and end in an ellipsis when
                        // it is long. This keeps the dropdown icon visible, while a short title
                        // still keeps its natural width.
                        Text(
                            text = textTitle.first,
                            color = colorResource(id = colorRes),
                            fontSize = 12.sp,
                            modifier = Modifier
                                .padding(5.dp)
                                .weight(1f, false),
                            fontFamily = CustomFont.regular,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Image(
                            painter = painterResource(
                                id = if (isDetectYourLocationTransparent == true)
                                    R.drawable.home_drop_down_white
                                else R.drawable.home_drop_down_black
                            ),
                            contentDescription = "dropdown_icon",
                            modifier = Modifier.wrapContentSize()
                        )
                    }
                }

                // This line is shown for the offline and no-address states. It is also shown after
                // Default, which makes it visible while leaving its last text in place.
                if (textTitleSingleHeader.second) {
                    Text(
                        text = textTitleSingleHeader.first,
                        color = colorResource(id = colorRes),
                        fontSize = 16.sp,
                        fontFamily = CustomFont.regular,
                        maxLines = 1
                    )
                }
            }
            if (isCreditsViewVisible) {
                // The border takes the same colour as the text, so the pill follows the
                // transparency flag. Tapping it opens the credits screen.
                Row(
                    modifier = Modifier
                        .roundedBorder(borderColor = colorResource(id = colorRes))
                        .clickable { Navigator.moveToActivityCredits(context) }
                        .padding(horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_icon_credit_coin),
                        contentDescription = "icon credit coin",
                        modifier = Modifier.size(20.dp)
                    )
                    Column(
                        modifier = Modifier
                            .padding(vertical = 4.dp)
                            .padding(start = 4.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = customerCredits.toString(),
                            color = colorResource(id = colorRes),
                            fontSize = 12.sp,
                            fontFamily = CustomFont.extraBold
                        )
                        Text(
                            text = stringResource(id = R.string.text_credits),
                            color = colorResource(id = colorRes),
                            fontSize = 8.sp,
                            fontFamily = CustomFont.regular
                        )
                    }
                }
            }
        }
    }

}
