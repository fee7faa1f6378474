/*
 * Handles the option picked in the image-add menu. It records the parent's slot index, then passes
 * `BasicInfoLambda` tagged 0 or 1 to `checkPermissions`.
 */
package app.product.category

import unnamed.BasicInfoLambda

class ValueSelectCallback(@JvmField val parent: ItemSelectCallback, private val index: Int) :
    (Int) -> Unit {
    override fun invoke(option: Int) {
        with(parent.fragment) {
            // The index is recorded before the option is checked, so even unhandled options update
            // it.
            lastRequestCode = index
            when (option) {
                0 -> checkPermissions(BasicInfoLambda(0, this@ValueSelectCallback))
                1 -> checkPermissions(BasicInfoLambda(1, this@ValueSelectCallback))
                else -> Unit
            }
        }
    }
}
