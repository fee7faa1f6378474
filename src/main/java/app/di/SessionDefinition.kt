package app.di

import android.content.Context
import app.account.dao.AccountDao
import api.response.ConverterWrapper
import app.common.model.ApiService
import app.repository.RepositoryDependencies3
import m2.b.b.m.a_2

/**
 * Builds RepositoryDependencies3 from the same four types, in the same order, as SearchRepository
 * in CartDefinition.
 */
internal object SessionDefinition : (a_2, m2.b.b.j.a_2) -> RepositoryDependencies3 {
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): RepositoryDependencies3 =
        RepositoryDependencies3(
            scope.a<AccountDao>(AccountDao::class, null, null),
            scope.a<Context>(Context::class, null, null),
            scope.a<ApiService>(ApiService::class, null, null),
            scope.a<ConverterWrapper>(ConverterWrapper::class, null, null)
        )
}
