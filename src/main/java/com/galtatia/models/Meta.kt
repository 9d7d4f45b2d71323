/*
 * Carries status fields such as code, error flag, message and heading.
 */
package com.galtatia.models

/**
 * Every property is mutable and has a default, so an instance can be created empty and filled in
 * later.
 */
data class Meta(
    var code: Int = 0,
    var error: Boolean = false,
    var message: String? = null,
    var version: String? = null,
    var copyright: String? = null,
    var status: String? = null,
    var body: String? = null,
    var responseCode: String? = null,
    var heading: String? = null,
    var allowRefresh: Boolean = false,
    var icon: String? = null,
)
