package app.di

import android.content.Context
import app.account.dao.AccountDao
import api.response.ConverterWrapper
import app.network.api.CouponApi
import app.repository.RepositoryDependencies2
import m2.b.b.m.a_2

/**
 * Builds RepositoryDependencies2. Context comes last here, after ConverterWrapper, unlike the
 * order in SessionDefinition.
 */
internal object OrderDefinition : (a_2, m2.b.b.j.a_2) -> RepositoryDependencies2 {
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): RepositoryDependencies2 =
        RepositoryDependencies2(
            scope.a<AccountDao>(AccountDao::class, null, null),
            scope.a<CouponApi>(CouponApi::class, null, null),
            scope.a<ConverterWrapper>(ConverterWrapper::class, null, null),
            scope.a<Context>(Context::class, null, null)
        )
}
