package app.di

import app.order.ui.OrderViewModel
import app.repository.SearchRepository
import app.repository.WebServiceRepository
import m2.b.b.m.a_2

/**
 * Builds OrderViewModel, passing WebServiceRepository first and then SearchRepository.
 */
internal object CheckoutDefinition : (a_2, m2.b.b.j.a_2) -> OrderViewModel {
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): OrderViewModel =
        OrderViewModel(
            scope.a<WebServiceRepository>(WebServiceRepository::class, null, null),
            scope.a<SearchRepository>(SearchRepository::class, null, null)
        )
}
