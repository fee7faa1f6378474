/*
 * Loads shipping classes from the view model's repository and posts the wrapped NetworkResponse to
 * shippingClassesResultStore; postValue allows posting from a background thread.
 */
package app.product.handlers

import app.repository.fetchShippingClasses
import app.util.runRequest
import kotlinx.coroutines.CoroutineScope

internal class ShippingClassFetchContinuation(
    private val vm: ProductCrudViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        vm.shippingClassesResultStore.postValue(runRequest { fetchShippingClasses(vm.repository) })
    }
}
