/*
 * Plain value holder bundling an outlet's status text, its open, active, default and preorder
 * flags, cart and active-order presence, its timings and meta.
 */
package com.galtatia.models

import com.galtatia.models.meta.Meta
import com.galtatia.models.outlet.OutletTimings

data class OutletStatusData(
        val outletStatusText: String,
        val cartItemPresent: Boolean,
        val activeOrderPresent: Boolean,
        val isOutletDefault: Boolean,
        val isOutletOpen: Boolean,
        val isPreorderAvailable: Boolean,
        val isOutletActive: Boolean,
        val outletTimings: List<OutletTimings>,
        val meta : Meta
)
