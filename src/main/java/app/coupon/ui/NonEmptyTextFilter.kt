/*
 * A shared predicate that accepts any text with at least one character, whitespace included.
 */
package app.coupon.ui

object NonEmptyTextFilter : (CharSequence) -> Boolean {
    override fun invoke(text: CharSequence): Boolean {
        return text.length > 0
    }
}
