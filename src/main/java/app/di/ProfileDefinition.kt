/*
 * Builds the WebServiceRepository from a scoped AccountDao, OrderApi, ConverterWrapper and
 * Context, in constructor order.
 */
package app.di

import android.content.Context
import app.account.dao.AccountDao
import api.response.ConverterWrapper
import app.network.api.OrderApi
import app.repository.WebServiceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileDefinition : (Scope, ParametersHolder) -> WebServiceRepository {
    /**
     * CheckoutDefinition, CouponDefinition and ProductRepositoryDefinition all request
     * WebServiceRepository, the type this definition supplies.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): WebServiceRepository =
        WebServiceRepository(
            scope.get<AccountDao>(),
            scope.get<OrderApi>(),
            scope.get<ConverterWrapper>(),
            scope.get<Context>()
        )
}
