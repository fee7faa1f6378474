package app.product.category

import androidx.fragment.app.Fragment
import app.product.handlers.ProductCrudViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

// Resolves the view model from the store given by the provider
class ViewModelFactory(
    private val fragment: Fragment,
    private val provider: () -> ViewModelOwner
) : () -> ProductCrudViewModel {
    override fun invoke(): ProductCrudViewModel {
        // No qualifier and no parameters; each call resolves from whatever owner the provider
        // returns at that moment.
        return fragment.getViewModel<ProductCrudViewModel>(null, provider)
    }
}
