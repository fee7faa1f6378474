/*
 * Holds two settings; each default applies when that value is not supplied.
 */
package com.fentadex.woocommerceapp.model.firebase

data class RemoteConfigs(
    var isUpdateOptional: Long = 1,
    var smartLookRecord: Boolean = true
)
