/*
 * Selection listener that ignores both callbacks, for AdapterViews that require a listener but
 * need no reaction.
 */
package app.product.category

import android.view.View
import android.widget.AdapterView

class NoOpItemSelectedListener : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // No-op
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // No-op
    }
}
