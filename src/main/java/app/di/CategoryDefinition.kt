package app.di

import android.content.Context
import app.account.dao.AccountDao
import api.response.ConverterWrapper
import app.network.api.ReviewApi
import app.repository.RepositoryDependencies
import m2.b.b.m.a_2

/**
 * Despite its name, this definition builds RepositoryDependencies around ReviewApi, which
 * HomeViewModel resolves. Context is the last argument.
 */
internal object CategoryDefinition : (a_2, m2.b.b.j.a_2) -> RepositoryDependencies {
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): RepositoryDependencies =
        RepositoryDependencies(
            scope.a<AccountDao>(AccountDao::class, null, null),
            scope.a<ReviewApi>(ReviewApi::class, null, null),
            scope.a<ConverterWrapper>(ConverterWrapper::class, null, null),
            scope.a<Context>(Context::class, null, null)
        )
}
