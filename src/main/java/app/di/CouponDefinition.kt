package app.di

import app.order.ui.OrderCrudViewModel
import app.repository.WebServiceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as a_2

internal object CouponDefinition : (a_2, ParametersHolder) -> OrderCrudViewModel {
    /**
     * Builds OrderCrudViewModel, which takes only WebServiceRepository.
     */
    override fun invoke(scope: a_2, holder: ParametersHolder): OrderCrudViewModel =
        OrderCrudViewModel(scope.get<WebServiceRepository>())
}
