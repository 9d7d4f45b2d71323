/*
 * Carries one address as mutable fields with defaults, so an empty instance can be created and
 * filled in step by step.
 */
package com.galtatia.location

import java.util.HashMap

data class AddressData(
    var address_type : Int = 0,
    var outlet_id : String? = null,
    var address_custom_name : String? = null,
    var address_form_name : String? = null,
    var address_line_hash: HashMap<String, String>? = null,
    var locality : String? = null,
    var accurate: Boolean = false,
    var polygon_id: String? = null
)
