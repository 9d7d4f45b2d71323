/*
 * Converts an object to a string map through a Gson JSON round trip, so null properties drop out.
 */
package com.galtatia.coupons.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun  <T> T.toFieldMap():Map<String,String>{
    val gson = Gson()
    return gson.fromJson<Map<String,String>>(
        gson.toJson(this),
        object : TypeToken<Map<String, String>>() {}.type)
}
