/*
 * Factory Koin calls to get a RepositoryDependencies, passing a scoped AccountDao, ReviewApi,
 * ConverterWrapper and Context in that order.
 */
package app.di

import android.content.Context
import app.account.dao.AccountDao
import api.response.ConverterWrapper
import app.network.api.ReviewApi
import app.repository.RepositoryDependencies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CategoryDefinition : (Scope, ParametersHolder) -> RepositoryDependencies {
    /**
     * Each call constructs a new object; whether Koin reuses it depends on how this definition is
     * declared.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): RepositoryDependencies =
        RepositoryDependencies(
            scope.get<AccountDao>(),
            scope.get<ReviewApi>(),
            scope.get<ConverterWrapper>(),
            scope.get<Context>()
        )
}
