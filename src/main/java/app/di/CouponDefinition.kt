/*
 * Creates an OrderCrudViewModel whose only dependency, a WebServiceRepository, is looked up in the
 * Koin scope.
 */
package app.di

import app.order.ui.OrderCrudViewModel
import app.repository.WebServiceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CouponDefinition : (Scope, ParametersHolder) -> OrderCrudViewModel {
    /**
     * ProfileDefinition builds that repository type.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): OrderCrudViewModel =
        OrderCrudViewModel(scope.get<WebServiceRepository>())
}
