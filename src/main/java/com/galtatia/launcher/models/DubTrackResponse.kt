/*
 * Sealed parent type that DubTrackSuccess and DubTrackFailure extend.
 */
package com.galtatia.launcher.models

sealed class DubTrackResponse
