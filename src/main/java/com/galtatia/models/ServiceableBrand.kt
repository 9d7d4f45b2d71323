/*
 * Holds one brand served at an outlet, with its menu and product card layout.
 */
package com.galtatia.models

data class ServiceableBrand(
    val outlet_id : Int,
    val menu_id :Int,
    val brand_id: Int,
    val brand_name:String,
    val product_card_layout: String
)
