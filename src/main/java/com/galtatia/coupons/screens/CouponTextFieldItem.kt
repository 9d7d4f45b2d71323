/*
 * Wraps CouponTextField as a lazy-list item, handing it the coupon text, error message and
 * apply-button flags that the caller holds. The item keeps no state of its own: edits leave
 * through onCouponValueChange, so the caller must pass the new text back in for the field to
 * change.
 */
package com.galtatia.coupons.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.galtatia.R

internal class CouponTextFieldItem(
    private val couponValue: String,
    private val textFieldErrorMessage: String,
    private val hideApply: Boolean,
    private val enableApply: Boolean,
    private val onCouponValueChange: (String) -> Unit,
    private val onTextFieldApplyClick: (Boolean) -> Unit,
    ) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // The background comes before the 16dp padding, so the padded area is white as well.
        CouponTextField(
            modifier = Modifier
                .background(colorResource(id = R.color.white))
                .padding(16.dp),
            value = couponValue,
            errorMessage = textFieldErrorMessage,
            hideApply = hideApply,
            enableApply = enableApply,
            onValueChange = onCouponValueChange,
            onApply = onTextFieldApplyClick,
        )
    }
}
