/*
 * Names the hosting activity as view model owner, so that activity's fragments share one view
 * model.
 */
package app.product.category

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment.requireActivity())
    }
}
