/*
 * Card click handler that passes its variation to the adapter's onSelect, read at click time; a
 * null callback or a null variation makes the click do nothing.
 */
package app.ui.adapters

import android.view.View
import com.fentadex.woocommerceapp.model.products.Variation

class VariationClickListener(
    private val adapter: VariationAdapter,
    private val variation: Variation?
) : View.OnClickListener {
    override fun onClick(v: View) {
        val onSelect = adapter.onSelect
        if (onSelect != null && variation != null) {
            onSelect(variation)
        }
    }
}
