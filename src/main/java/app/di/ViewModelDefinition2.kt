package app.di

import app.customer.ui.CustomerViewModel
import app.repository.DataSources
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as a_2

internal object ViewModelDefinition2 : (a_2, ParametersHolder) -> CustomerViewModel {
    /**
     * CustomerViewModel receives DataSources, its only dependency here.
     */
    override fun invoke(scope: a_2, holder: ParametersHolder): CustomerViewModel =
        CustomerViewModel(scope.get<DataSources>())
}
