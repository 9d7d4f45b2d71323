/*
 * Request model of four integer ids and a brand name, with snake_case names.
 */
package com.galtatia.models

data class FavProductRequest(
    val id:Int,
    val outlet_id:Int,
    val brand_id:Int,
    val menu_id:Int,
    val brand_name:String
)
