/*
 * Creates the CustomerViewModel around the DataSources in scope, which CustomerDefinition builds.
 */
package app.di

import app.customer.ui.CustomerViewModel
import app.repository.DataSources
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelDefinition2 : (Scope, ParametersHolder) -> CustomerViewModel {
    /**
     * Nothing from the holder is read.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): CustomerViewModel =
        CustomerViewModel(scope.get<DataSources>())
}
