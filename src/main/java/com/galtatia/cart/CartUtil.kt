/*
 * Turns a product list into a JSON string of the form {"items":[...]}, with one object per
 * product. If building the JSON throws, every product's fields are logged to Crashlytics, the
 * exception is recorded, and an empty string is returned.
 */
package com.galtatia.cart

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.util.LogUtils
import com.galtatia.util.Util

object CartUtil {
    fun getCartJSON(products: List<SProduct>): String {
        // An empty list still gives {"items":[]}; only a thrown exception produces the empty
        // string.
        val cartJson = try {
            val root = JsonObject()
            val items = JsonArray()
            for (product in products) {
                val obj = JsonObject()
                obj.addProperty("id", product.comparableIds)
                obj.addProperty("quantity", product.quantity)
                obj.addProperty("remark", product.remark)
                obj.addProperty("brand_id", product.brand_id)
                obj.addProperty("brand_name", product.brand_name)
                items.add(obj)
            }
            root.add("items", items)
            Gson().toJson(root)
        } catch (e: Exception) {
            // The product dump is logged before the exception is recorded, so the crash report
            // shows the input that failed.
            FirebaseCrashlytics.getInstance()
                .log(
                    products.joinToString(
                        prefix = "",
                        separator = "\n "
                    ) { product -> "id: ${product.comparableIds}, qty: ${product.quantity}, remark: ${product.remark}, brand_id: ${product.brand_id}, brand_name: ${product.brand_name}" }
                )
            FirebaseCrashlytics.getInstance().recordException(e)
            ""
        }
        // Both results, including the empty string, are logged at verbose level.
        LogUtils.verbose(Util.LOG_TAG, cartJson)
        return cartJson
    }
}
