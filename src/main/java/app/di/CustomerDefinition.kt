package app.di

import android.content.Context
import app.account.dao.AccountDao
import api.response.ConverterWrapper
import app.network.api.CustomerApi
import app.repository.DataSources
import m2.b.b.m.a_2

/**
 * Builds DataSources around CustomerApi, following the same AccountDao-first, Context-last order
 * as the other repositories here.
 */
internal object CustomerDefinition : (a_2, m2.b.b.j.a_2) -> DataSources {
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): DataSources = DataSources(
        scope.a<AccountDao>(AccountDao::class, null, null),
        scope.a<CustomerApi>(CustomerApi::class, null, null),
        scope.a<ConverterWrapper>(ConverterWrapper::class, null, null),
        scope.a<Context>(Context::class, null, null)
    )
}
