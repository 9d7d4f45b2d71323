/*
 * Declares the back and next page navigation that implementers must supply.
 */
package com.galtatia.videostory.screen

interface PageViewOperator {
    fun backPageView()
    fun nextPageView()
}
