/*
 * Callbacks for a variation row being selected or long-pressed.
 */
package app.base.ui

import com.fentadex.woocommerceapp.model.products.Variation

interface VariationListener {
    fun onVariationSelected(v: Variation)
    fun onVariationLongPressed(v: Variation)
}
