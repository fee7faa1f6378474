/*
 * Gives Koin a SearchRepository made from the AccountDao, Context, ApiService and ConverterWrapper
 * found in the current scope.
 */
package app.di

import android.content.Context
import app.account.dao.AccountDao
import api.response.ConverterWrapper
import app.common.model.ApiService
import app.repository.SearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CartDefinition : (Scope, ParametersHolder) -> SearchRepository {
    /**
     * The holder is never read, so parameters passed at injection time do not affect the instance.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): SearchRepository =
        SearchRepository(
            scope.get<AccountDao>(),
            scope.get<Context>(),
            scope.get<ApiService>(),
            scope.get<ConverterWrapper>()
        )
}
