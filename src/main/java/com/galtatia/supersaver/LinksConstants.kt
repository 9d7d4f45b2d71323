/*
 * Holds the action-type strings that LinksHandler compares banner and super saver actions against
 * when choosing where to navigate.
 */
package com.galtatia.supersaver

object LinksConstants {
    @JvmField val PRODUCT_LINK = "product_link"
    @JvmField val CATEGORY_LINK = "category_link"
    @JvmField val DEEP_LINK = "deep_link"
    @JvmField val APP_WEB_LINK = "app_web_link"
    @JvmField val WEB_LINK = "web_link"
    @JvmField val SCROLL_TO_PRODUCT = "scroll_to_product"
}
