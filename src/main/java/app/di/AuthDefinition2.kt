package app.di

import android.content.Context
import app.account.dao.AccountDao
import api.response.ConverterWrapper
import app.common.model.ApiService
import app.persistence.prefs.AppPreferences
import app.repository.AccountRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as a_2

internal object AuthDefinition2 : (a_2, ParametersHolder) -> AccountRepository {
    /**
     * Arguments run in constructor order: AccountDao, Context, ApiService and ConverterWrapper
     * come first, then the two d1.i.c types, with AppPreferences last.
     */
    override fun invoke(scope: a_2, holder: ParametersHolder): AccountRepository = AccountRepository(
        scope.get<AccountDao>(),
        scope.get<Context>(),
        scope.get<ApiService>(),
        scope.get<ConverterWrapper>(),
        scope.get<d1.i.c.d0.s>(),
        scope.get<d1.i.c.p.f>(),
        scope.get<AppPreferences>()
    )
}
