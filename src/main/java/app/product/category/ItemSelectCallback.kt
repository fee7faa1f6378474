/*
 * Given a slot index, it opens the image-add menu, and `ValueSelectCallback` receives that index
 * together with the chosen option.
 */
package app.product.category

import com.fentadex.woocommerceapp.ui.product.add.BasicInfoFragment

class ItemSelectCallback(@JvmField val fragment: BasicInfoFragment) : (Int) -> Unit {
    override fun invoke(type: Int) =
        ImageAddMenuSheet(ValueSelectCallback(this, type))
            .showFromActivity(fragment.requireActivity())
}
