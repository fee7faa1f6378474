package app.util

import android.os.Build
import android.text.Html
import android.util.Patterns
import app.di.ui.Currency
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/*
 * Text helpers shared by every screen. Each exists once, under the name here; screens that call it under another
 * name import it with an alias.
 */

/** The text, or [default] when it is null or blank. */
fun String?.textOrDash(default: String = "-"): String = if (isNullOrBlank()) default else this

/** The plain text of an HTML fragment (entities decoded, tags dropped). */
fun String?.stripHtml(): String {
    if (this == null) return ""
    val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
    return spanned.toString().trim()
}

/** The plain text of an HTML fragment (as [stripHtml]), or [default] when there is none. */
fun String?.stripMarkup(default: String = "-"): String = stripHtml().textOrDash(default)

fun CharSequence?.isValidEmail(): Boolean = !isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(toString().trim()).matches()

/** The date as the shop's REST API takes it, e.g. 2026-12-15. */
fun Calendar?.formatDate(): String =
    if (this == null) "" else SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time)

fun Boolean?.toYesNo(): String = if (this == true) "Yes" else "No"

fun Boolean?.isTrue(): Boolean = this == true

/** The amount with the symbol of the shop's currency in front, e.g. "$12.50"; the code itself when it is unknown. */
fun displayCurrency(amount: String?, currency: String?): String {
    val symbol = Currency.values().firstOrNull { currency != null && it.code.split('|').contains(currency) }?.symbol
    return (symbol ?: currency.orEmpty()) + amount.textOrDash("0")
}
