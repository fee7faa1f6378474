package app.di

import android.content.Context
import app.account.dao.AccountDao
import api.response.ConverterWrapper
import app.network.api.OrderApi
import app.repository.WebServiceRepository
import m2.b.b.m.a_2

/**
 * Builds WebServiceRepository around OrderApi. HomeViewModel, OrderViewModel and
 * OrderCrudViewModel all resolve it.
 */
internal object ProfileDefinition : (a_2, m2.b.b.j.a_2) -> WebServiceRepository {
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): WebServiceRepository =
        WebServiceRepository(
            scope.a<AccountDao>(AccountDao::class, null, null),
            scope.a<OrderApi>(OrderApi::class, null, null),
            scope.a<ConverterWrapper>(ConverterWrapper::class, null, null),
            scope.a<Context>(Context::class, null, null)
        )
}
