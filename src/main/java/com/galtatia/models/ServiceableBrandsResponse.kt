/*
 * Pairs an outlet with the list of brand memberships it serves.
 */
package com.galtatia.models

import com.galtatia.models.outlet.Outlet

data class ServiceableBrandsResponse(
    val memberships: List<ServiceableBrand>,
    val outlet: Outlet
)
