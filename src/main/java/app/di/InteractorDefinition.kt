/*
 * Creates an AddOrderViewModel for Koin, with each of its three constructor arguments looked up by
 * type in the scope.
 */
package app.di

import app.customer.order.AddOrderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InteractorDefinition : Function2<Scope, ParametersHolder, AddOrderViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AddOrderViewModel {
        return AddOrderViewModel(p1.get(), p1.get(), p1.get())
    }
}
