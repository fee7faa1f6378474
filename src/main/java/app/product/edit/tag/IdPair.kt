/*
 * Holds a selectable entry's id and title, with a mutable selection flag.
 */
package app.product.edit.tag

data class IdPair(
    val id: Int,
    val title: String,
    var isSelected: Boolean,
)
