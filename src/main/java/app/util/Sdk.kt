package app.util

/** String building for the recorder's Java classes (their toString methods). */
object StringFormatter {
    @JvmStatic
    fun newBuilder(start: String) = StringBuilder(start)
}
