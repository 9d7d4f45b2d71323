/*
 * Success branch of DubTrackResponse, with nullable clickId and link.
 */
package com.galtatia.launcher.models

data class DubTrackSuccess(
    val clickId: String?,
    val link: DubTrackLink?,
) : DubTrackResponse()
