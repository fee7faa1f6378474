package app.di

import android.content.Context
import app.account.dao.AccountDao
import api.response.ConverterWrapper
import app.common.model.ApiService
import app.persistence.prefs.AppPreferences
import app.repository.AccountRepository
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthDefinition2 : (Scope, ParametersHolder) -> AccountRepository {
    /**
     * Arguments run in constructor order: AccountDao, Context, ApiService and ConverterWrapper
     * come first, then storage and database, with AppPreferences last.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): AccountRepository = AccountRepository(
        scope.get<AccountDao>(),
        scope.get<Context>(),
        scope.get<ApiService>(),
        scope.get<ConverterWrapper>(),
        scope.get<FirebaseStorage>(),
        scope.get<FirebaseDatabase>(),
        scope.get<AppPreferences>()
    )
}
