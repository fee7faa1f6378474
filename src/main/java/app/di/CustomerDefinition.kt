/*
 * Provides a DataSources built from the scope's AccountDao, CustomerApi, ConverterWrapper and
 * Context, passed positionally.
 */
package app.di

import android.content.Context
import app.account.dao.AccountDao
import api.response.ConverterWrapper
import app.network.api.CustomerApi
import app.repository.DataSources
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomerDefinition : (Scope, ParametersHolder) -> DataSources {
    /**
     * ViewModelDefinition2 and ProductRepositoryDefinition both request a DataSources, the type
     * built here.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): DataSources = DataSources(
        scope.get<AccountDao>(),
        scope.get<CustomerApi>(),
        scope.get<ConverterWrapper>(),
        scope.get<Context>()
    )
}
