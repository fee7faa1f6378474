package app.product.category

import app.di.ViewIds
import com.google.android.material.textfield.TextInputEditText

// True when the entered price is below the regular price
class PriceValidator(private val form: InventoryFragment) : (CharSequence) -> Boolean {
    override fun invoke(input: CharSequence): Boolean {
        return try {
            // Unparsable or empty input, or an unparsable regular price, returns false instead of
            // throwing.
            input.toString().toDouble() < form.requireView().findViewById<TextInputEditText>(ViewIds.etRegularPrice).text.toString().toDouble()
        } catch (nfe: Exception) {
            false
        }
    }
}
