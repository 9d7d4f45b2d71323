/*
 * Declares the operations an implementer must supply: address lookup, service setup, page refresh,
 * deep-link handling, and banner and membership clicks.
 */
package com.galtatia.landing.home

import com.galtatia.models.CctBanner
import com.galtatia.models.outlet.Membership

interface HomeFragmentMethodCaller {
    fun fetchAddressLineFromLatLng(): Unit
    fun initServices(): Unit
    fun onPageRefresh(): Unit
    fun handleDeepLinks(link: String)
    fun callHandleBannerClick(banners: CctBanner?): Unit

    fun onMembershipClick(membership: Membership)
}
