/*
 * Holds no-op hooks for load-time and draw events; each method accepts its arguments and does
 * nothing.
 */
package com.galtatia.kpi

import android.view.View

class KeyPerformanceIndicatorEvents {
    fun startLoadTime(identifier : String?) {}

    fun eventLoadingTimeCustomizationBottomsheet(success : Boolean, screen : String) {}
    fun eventRecyclerAdapterTimeCheck(success : Boolean, screen : String) {}
    fun registerDrawListener(view : View?) {}
}
