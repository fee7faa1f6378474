package app.product.handlers

import kotlinx.coroutines.CoroutineScope

internal class ShippingClassFetchContinuation(
    private val vm: ProductCRUDViewModel
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // postValue lets this be called from a background coroutine thread.
        vm.shippingClassesResult.postValue(vm.repository.getShippingClasses())
    }
}
