/*
 * Failure branch of DubTrackResponse, wrapping a single DubTrackError.
 */
package com.galtatia.launcher.models

data class DubTrackFailure(val error: DubTrackError) : DubTrackResponse()
