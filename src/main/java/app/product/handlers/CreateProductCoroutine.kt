/*
 * Posts the result of a create-product request, built from the view model's repository and
 * addProductItem, to createResultStore; CreateProductCoroutine wraps that call as a coroutine
 * block.
 */
package app.product.handlers

import app.repository.CreateProductContinuation
import kotlinx.coroutines.CoroutineScope
import app.util.runRequest as safeApiCall

/**
 * addProductItem is lateinit, so it must be assigned before this runs.
 */
suspend fun ProductCrudViewModel.createProductCoroutine() {
    createResultStore.postValue(safeApiCall(CreateProductContinuation(repository, addProductItem)))
}

/** Creates the view model's addProductItem, as a coroutine body. */
class CreateProductCoroutine(private val viewModel: ProductCrudViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.createProductCoroutine()
}
