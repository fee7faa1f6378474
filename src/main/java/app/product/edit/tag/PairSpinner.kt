/*
 * Pairs the title a spinner shows with the value it stands for.
 */
package app.product.edit.tag

data class PairSpinner(val title: String, val value: String)
