package app.di

import app.order.ui.OrderCrudViewModel
import app.repository.WebServiceRepository
import m2.b.b.m.a_2

internal object CouponDefinition : (a_2, m2.b.b.j.a_2) -> OrderCrudViewModel {
    /**
     * Builds OrderCrudViewModel, which takes only WebServiceRepository.
     */
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): OrderCrudViewModel =
        OrderCrudViewModel(scope.a<WebServiceRepository>(WebServiceRepository::class, null, null))
}
