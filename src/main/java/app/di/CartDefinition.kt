package app.di

import android.content.Context
import app.account.dao.AccountDao
import api.response.ConverterWrapper
import app.common.model.ApiService
import app.repository.SearchRepository
import m2.b.b.m.a_2

/**
 * Despite its name, this definition builds SearchRepository, which both OrderViewModel and
 * ProductViewModel look up.
 */
internal object CartDefinition : (a_2, m2.b.b.j.a_2) -> SearchRepository {
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): SearchRepository =
        SearchRepository(
            scope.a<AccountDao>(AccountDao::class, null, null),
            scope.a<Context>(Context::class, null, null),
            scope.a<ApiService>(ApiService::class, null, null),
            scope.a<ConverterWrapper>(ConverterWrapper::class, null, null)
        )
}
