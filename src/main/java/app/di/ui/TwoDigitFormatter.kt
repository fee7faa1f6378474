/*
 * Pads values below 10 with a leading zero, so 7 gives "07" while 12 stays "12".
 */
package app.di.ui

object TwoDigitFormatter : (Int) -> String {
    override fun invoke(amount: Int): String = amount.run { if (amount < 10) "0$amount" else amount.toString() }
}
