/*
 * Supplies a RepositoryDependencies3 from the scope's AccountDao, Context, ApiService and
 * ConverterWrapper, the same types and order CartDefinition uses for SearchRepository.
 */
package app.di

import android.content.Context
import app.account.dao.AccountDao
import api.response.ConverterWrapper
import app.common.model.ApiService
import app.repository.RepositoryDependencies3
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionDefinition : (Scope, ParametersHolder) -> RepositoryDependencies3 {
    /**
     * ResolveCDefinition is what creates the ApiService type requested here.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): RepositoryDependencies3 =
        RepositoryDependencies3(
            scope.get<AccountDao>(),
            scope.get<Context>(),
            scope.get<ApiService>(),
            scope.get<ConverterWrapper>()
        )
}
