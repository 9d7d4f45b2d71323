/*
 * Converts banner data between the SBanner and CctBanner model shapes, one direction per method.
 * Each method builds a new object and assigns the source's id, type, image URL, action URL, type
 * and title, and super saver action to the counterpart's fields. The field names differ: type and
 * banner_type, image and banner_url, superSaverAction and override_action.
 */
package com.galtatia.supersaver

import com.galtatia.models.CctBanner
import com.galtatia.models.outletStructured.SBanner

object BannerConverter {

    /**
     * Convert SBanner to CctBanner
     */
    @JvmStatic
    fun convertSBannerToCctBanner(sBanner: SBanner): CctBanner {
        return CctBanner().apply {
            id = sBanner.id
            banner_type = sBanner.type
            banner_url = sBanner.image
            action_url = sBanner.action_url
            action_type = sBanner.action_type
            action_title = sBanner.action_title
            override_action = sBanner.superSaverAction
        }
    }

    /**
     * Convert CctBanner to SBanner
     */
    @JvmStatic
    fun convertCctBannerToSBanner(cctBanner: CctBanner): SBanner {
        return SBanner().apply {
            id = cctBanner.id
            type = cctBanner.banner_type
            image = cctBanner.banner_url
            action_url = cctBanner.action_url
            action_type = cctBanner.action_type
            action_title = cctBanner.action_title
            superSaverAction = cctBanner.override_action
        }
    }
}
