/*
 * Distinguishes progress with a known amount from open-ended, indeterminate progress.
 */
package app.progress.indicator

internal enum class ProgressMode {
    DETERMINATE, INDETERMINATE
}
