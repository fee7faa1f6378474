/*
 * Provides a RepositoryDependencies2, resolving an AccountDao, CouponApi, ConverterWrapper and
 * Context from the scope and passing them in constructor order.
 */
package app.di

import android.content.Context
import app.account.dao.AccountDao
import api.response.ConverterWrapper
import app.network.api.CouponApi
import app.repository.RepositoryDependencies2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderDefinition : (Scope, ParametersHolder) -> RepositoryDependencies2 {
    /**
     * No argument comes from the holder, so parameters given at injection are ignored.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): RepositoryDependencies2 =
        RepositoryDependencies2(
            scope.get<AccountDao>(),
            scope.get<CouponApi>(),
            scope.get<ConverterWrapper>(),
            scope.get<Context>()
        )
}
