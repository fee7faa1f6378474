package app.util

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.util.DisplayMetrics
import com.fentadex.woocommerceapp.ui.base.dialog.LoadingDialog

/*
 * Helpers of the order screens.
 */

/** Whether a network is up ([isNetworkAvailable] read as a property). */
val Context.hasInternet: Boolean
    get() = isNetworkAvailable()

fun Activity.displayMetrics(): DisplayMetrics = resources.displayMetrics

/** A [LoadingDialog] (not shown yet) that calls [onDismiss] when it closes. */
fun createLoadingDialog(onDismiss: () -> Unit): LoadingDialog = LoadingDialog().apply { this.onDismiss = onDismiss }

/**
 * [textOrDash] for a value shown after a [prefix], e.g. a price after its currency symbol: the prefix alone counts as
 * no value.
 */
fun String?.formatValue(default: String = "-", prefix: String = ""): String =
    if (this == null || removePrefix(prefix).isBlank()) default else this

/** The text as an [Editable] for an EditText; null gives an empty one. */
fun String?.toEditable(): Editable = Editable.Factory.getInstance().newEditable(orEmpty())
