package app.di

import android.content.Context
import app.account.dao.AccountDao
import api.response.ConverterWrapper
import app.network.api.ProductApi
import app.repository.RemoteDataSources
import m2.b.b.m.a_2

/**
 * Builds RemoteDataSources around ProductApi. HomeViewModel, ProductViewModel and
 * ProductCrudViewModel all resolve it.
 */
internal object AccountDefinition : (a_2, m2.b.b.j.a_2) -> RemoteDataSources {
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): RemoteDataSources = RemoteDataSources(
        scope.a<AccountDao>(AccountDao::class, null, null),
        scope.a<ProductApi>(ProductApi::class, null, null),
        scope.a<ConverterWrapper>(ConverterWrapper::class, null, null),
        scope.a<Context>(Context::class, null, null)
    )
}
