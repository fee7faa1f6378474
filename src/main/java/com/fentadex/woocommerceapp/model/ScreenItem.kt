/*
 * Holds the title, description and image reference for one screen item.
 */
package com.fentadex.woocommerceapp.model

data class ScreenItem(
    val title: String,
    val description: String,
    val screenImg: String,
)
