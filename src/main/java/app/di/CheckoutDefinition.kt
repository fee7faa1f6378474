/*
 * Creates the OrderViewModel from a WebServiceRepository and a SearchRepository looked up in the
 * scope.
 */
package app.di

import app.order.ui.OrderViewModel
import app.repository.SearchRepository
import app.repository.WebServiceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckoutDefinition : (Scope, ParametersHolder) -> OrderViewModel {
    /**
     * ProfileDefinition and CartDefinition build the two repository types requested here.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): OrderViewModel =
        OrderViewModel(
            scope.get<WebServiceRepository>(),
            scope.get<SearchRepository>()
        )
}
