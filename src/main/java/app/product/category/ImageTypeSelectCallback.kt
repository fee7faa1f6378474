/*
 * Invoked with an image slot index; it stores that index and shows a menu where option 0 selects
 * the slot and option 1 removes it.
 */
package app.product.category

import com.fentadex.woocommerceapp.ui.product.add.BasicInfoFragment

class ImageTypeSelectCallback(private val fragment: BasicInfoFragment) : (Int) -> Unit {
    override fun invoke(type: Int) {
        fragment.lastRequestCode = type
        // The chosen menu entry acts on the image at lastRequestCode
        ImageSelectMenuSheet {
            // `lastRequestCode` is read when an option is tapped, not when the sheet opens; other
            // option values do nothing.
            when (it) {
                0 ->
                    fragment.imageAdapter?.selectItem(fragment.lastRequestCode)
                1 ->
                    fragment.imageAdapter?.removeItem(fragment.lastRequestCode)
            }
        }.showFromActivity(fragment.requireActivity())
    }
}
