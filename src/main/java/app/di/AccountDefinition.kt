/*
 * Supplies Koin with a RemoteDataSources, taking its four constructor arguments from the resolving
 * scope.
 */
package app.di

import android.content.Context
import app.account.dao.AccountDao
import api.response.ConverterWrapper
import app.network.api.ProductApi
import app.repository.RemoteDataSources
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountDefinition : (Scope, ParametersHolder) -> RemoteDataSources {
    /**
     * Arguments go in constructor order, and scope.get throws if any of the four types has no
     * registration.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): RemoteDataSources = RemoteDataSources(
        scope.get<AccountDao>(),
        scope.get<ProductApi>(),
        scope.get<ConverterWrapper>(),
        scope.get<Context>()
    )
}
