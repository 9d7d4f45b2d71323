/*
 * Room type converters that store address_line_hash as Gson JSON text and read it back. Malformed
 * JSON on read is reported to Crashlytics and becomes null, so the query does not fail.
 */
package com.galtatia.address.data.db

import androidx.room.TypeConverter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

class Converters {
    @TypeConverter
    fun fromAddressLineHash(value: ArrayList<Map<String, String>>?): String? {
        val gson = Gson()
        // A null list is written as the text null, which Gson reads back as null.
        return gson.toJson(value)
    }

    @TypeConverter
    fun toAddressLineHash(value: String?): ArrayList<Map<String, String>>? {
        val gson = Gson()
        // The TypeToken keeps the generic element type, so entries come back as string maps.
        val type = object : TypeToken<ArrayList<Map<String, String>>>() {}.type
        return try {
            gson.fromJson(value, type)
        } catch (e: JsonSyntaxException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }
}
