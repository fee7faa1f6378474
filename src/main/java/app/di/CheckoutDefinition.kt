package app.di

import app.order.ui.OrderViewModel
import app.repository.SearchRepository
import app.repository.WebServiceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as a_2

/**
 * Builds OrderViewModel, passing WebServiceRepository first and then SearchRepository.
 */
internal object CheckoutDefinition : (a_2, ParametersHolder) -> OrderViewModel {
    override fun invoke(scope: a_2, holder: ParametersHolder): OrderViewModel =
        OrderViewModel(
            scope.get<WebServiceRepository>(),
            scope.get<SearchRepository>()
        )
}
