package app.product.handlers

import app.repository.CreateProductContinuation
import app.util.runRequest as safeApiCall

suspend fun ProductCRUDViewModel.createProductCoroutine() {
    // addProductItem must be assigned first, or reading the lateinit property throws.
    createResultStore.postValue(safeApiCall(CreateProductContinuation(repository, addProductItem, null)))
}
