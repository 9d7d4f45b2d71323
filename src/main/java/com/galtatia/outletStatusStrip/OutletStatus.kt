/*
 * Holds the data for one outlet's status strip: text, image and refresh settings, plus flags about
 * the outlet, cart, orders and timings. A status value is worked out from the outlet flags and the
 * timing check in OutletUtils. withEvaluatedStatus copies the object with that status filled in.
 * The factory builds an instance and then calls withEvaluatedStatus, so callers get a status that
 * matches the flags.
 */
package com.galtatia.outletStatusStrip

import com.galtatia.models.outlet.OutletTimings
import com.galtatia.util.OutletUtils

data class OutletStatus
@JvmOverloads constructor(

    @JvmField
    val code: Int = 0,

    @JvmField
    val status: OutletStates = OutletStates.NO_STATE,

    @JvmField
    val message: String = "",

    @JvmField
    val heading: String = "",

    @JvmField
    val allowRefresh: Boolean = false,

    @JvmField
    val imageUrl: String = "",

    @JvmField
    val error: Boolean = false,

    @JvmField
    val isOutletActive: Boolean = true,

    @JvmField
    val isOutletDefault: Boolean = false,

    @JvmField
    val isOutletPreorder: Boolean = false,

    @JvmField
    val isOutletOpen: Boolean = false,

    @JvmField
    val cartItemPresent: Boolean = false,

    @JvmField
    val activeOrderPresent: Boolean = false,

    @JvmField
    val freebieStripPresent: Boolean = false,

    @JvmField
    val outletTimings: List<OutletTimings> = emptyList(),

    @JvmField
    val sob: String = "",

    @JvmField
    val cob: String = "",

    @JvmField
    val screen: OutletStatusHandler.Screen

) {

    // Compares only status, unlike the data class equals, which compares every property including
    // message and timings.
    fun compareStatus(otherStatus: OutletStatus) : Boolean
    {
        return status == otherStatus.status
    }

    // Any status passed to the constructor is dropped here in favour of the derived one. The
    // receiver is left unchanged.
    fun withEvaluatedStatus() : OutletStatus
    {
        return this.copy(status = outletState)
    }

    // An active outlet that is not open during its own timings counts as closed.
    private val outletState: OutletStates
        get() = if (isOutletActive && (isOutletOpen || !OutletUtils.isOutletOpenTimeWithinSobAndCob(outletTimings))) {

            // Branch order sets priority. For example, default true and preorder true gives
            // OUT_OF_REACH, because isOutletDefault is checked first.
            when {
                isOutletDefault -> OutletStates.OUT_OF_REACH
                // Active, not open, preorder, and the timing check false gives PREORDER. The same
                // flags with open true give ACTIVE.
                !isOutletOpen && isOutletPreorder -> OutletStates.PREORDER
                isOutletActive -> OutletStates.ACTIVE
                else -> OutletStates.PAUSED
            }

        } else OutletStates.CLOSED


    companion object {

        @JvmStatic
        fun createWithEvaluatedStatus(
            code: Int,
            message: String,
            heading: String,
            allowRefresh: Boolean,
            imageUrl: String,
            error: Boolean,
            isOutletActive: Boolean,
            isOutletDefault: Boolean,
            isOutletPreorder: Boolean,
            isOutletOpen: Boolean,
            cartItemPresent: Boolean,
            activeOrderPresent: Boolean,
            freebieStripPresent: Boolean,
            outletTimings: List<OutletTimings>,
            sob: String,
            cob: String,
            screen: OutletStatusHandler.Screen
        ) : OutletStatus
        {
            // This ACTIVE is only a placeholder, replaced by withEvaluatedStatus before returning.
            return OutletStatus(
                code = code, status = OutletStates.ACTIVE,
                message = message, heading = heading, allowRefresh = allowRefresh, imageUrl = imageUrl,
                error = error, isOutletActive = isOutletActive, isOutletDefault = isOutletDefault,
                isOutletPreorder = isOutletPreorder, isOutletOpen = isOutletOpen, cartItemPresent = cartItemPresent,
                activeOrderPresent = activeOrderPresent, freebieStripPresent = freebieStripPresent,
                outletTimings = outletTimings, sob = sob, cob = cob, screen = screen
            ).withEvaluatedStatus()
        }
    }


    enum class OutletStates {
        /**
         * NO_STATE is the constructor default for status.
         */
        ACTIVE, PREORDER, PAUSED, CLOSED, OUT_OF_REACH, NO_STATE
    }
}
