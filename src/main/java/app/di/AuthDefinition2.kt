package app.di

import android.content.Context
import app.account.dao.AccountDao
import api.response.ConverterWrapper
import app.common.model.ApiService
import app.persistence.prefs.AppPreferences
import app.repository.AccountRepository
import m2.b.b.m.a_2

internal object AuthDefinition2 : (a_2, m2.b.b.j.a_2) -> AccountRepository {
    /**
     * Arguments run in constructor order: AccountDao, Context, ApiService and ConverterWrapper
     * come first, then the two d1.i.c types, with AppPreferences last.
     */
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): AccountRepository = AccountRepository(
        scope.a<AccountDao>(AccountDao::class, null, null),
        scope.a<Context>(Context::class, null, null),
        scope.a<ApiService>(ApiService::class, null, null),
        scope.a<ConverterWrapper>(ConverterWrapper::class, null, null),
        scope.a<d1.i.c.d0.s>(d1.i.c.d0.s::class, null, null),
        scope.a<d1.i.c.p.f>(d1.i.c.p.f::class, null, null),
        scope.a<AppPreferences>(AppPreferences::class, null, null)
    )
}
