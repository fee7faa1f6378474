/*
 * Wraps a Kotlin lambda as a Runnable, calling it on each run.
 */
package app.ui.intro

internal class InvokeRunnable(private val callback: () -> Unit): Runnable {
    override fun run() {
        callback()
    }

}
