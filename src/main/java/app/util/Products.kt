package app.util

/*
 * Helpers the product screens share. Each exists once, under the name here.
 */

/** The price with the currency symbol that the shop's price_html shows, e.g. "$12.50"; "-" without a price. */
fun String?.formatPrice(priceHtml: String?): String {
    if (isNullOrBlank()) return "-"
    val symbol = Regex("currencySymbol\">([^<]*)<").find(priceHtml.orEmpty())?.groupValues?.get(1)
    return symbol.stripHtml() + this
}

/** The view of this activity with [id]. */
fun <T : android.view.View> android.app.Activity.find(id: Int): T = findViewById(id)

/** Shows the view, sliding it down into place. */
fun android.view.View.slideDownEntrance() {
    translationY = -height.toFloat() / 4
    fadeIn()
    animate().translationY(0f).setDuration(300L)
}

/** Shows the view, sliding it up into place. */
fun android.view.View.slideUpEntrance() {
    translationY = height.toFloat() / 4
    fadeIn()
    animate().translationY(0f).setDuration(300L)
}

/** An amount for an edit field: [code] and the amount, or "" without one. */
fun String?.asPrice(code: String = ""): String = if (isNullOrBlank()) "" else code + this

/** A date the shop sends ("2024-05-01T00:00:00" or "2024-05-01"), or null when there is none. */
fun String?.parseServer(): java.util.Date? = if (isNullOrBlank()) null else try {
    java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).parse(substringBefore('T'))
} catch (e: java.text.ParseException) {
    null
}

/** A date the shop sends, as the date screens show it (e.g. 2024-05-01); "-" when there is none. */
fun String?.display(): String =
    parseServer()?.let { java.util.Calendar.getInstance().apply { time = it }.formatDate() } ?: "-"

/** Marks [layout] with an error while the typed text is neither empty nor accepted by [isValid]. */
fun android.widget.EditText.addValidation(
    layout: com.google.android.material.textfield.TextInputLayout,
    isValid: (CharSequence) -> Boolean
) {
    addTextChangedListener(object : android.text.TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: android.text.Editable?) {
            val text = s ?: ""
            layout.error = if (text.isEmpty() || isValid(text)) null
            else layout.context.getString(com.fentadex.woocommerceapp.R.string.txt_product_invalid_value)
        }
    })
}

/** The tabs only show where the pager is: a tap on a tab does not move it (the screen's own buttons do). */
fun com.google.android.material.tabs.TabLayout.lockTabs() {
    for (i in 0 until tabCount) getTabAt(i)?.view?.isClickable = false
}

/**
 * The image a camera or gallery pick returned: the gallery's content Uri, or the camera's picture saved to a file
 * in the cache; null when there is none.
 */
fun android.content.Context.pickedImageUri(data: android.content.Intent?): android.net.Uri? {
    data?.data?.let { return it }
    @Suppress("DEPRECATION")
    val bitmap = data?.extras?.get("data") as? android.graphics.Bitmap ?: return null
    val file = java.io.File.createTempFile("camera", ".jpeg", cacheDir)
    file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, it) }
    return android.net.Uri.fromFile(file)
}
