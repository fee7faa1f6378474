/*
 * Mutable holder for an image URI plus its main, loading and first flags.
 */
package app.product.category

import android.net.Uri

data class ProductImage(
    var uri: Uri?,
    var isMain: Boolean = false,
    var isLoading: Boolean = false,
    var isFirst: Boolean = false,
)
