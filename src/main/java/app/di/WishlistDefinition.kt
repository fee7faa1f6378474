/*
 * Supplies the WebHookRepository from a scoped AccountDao, WebHookApi, ConverterWrapper,
 * FirebaseManager and Context.
 */
package app.di

import android.content.Context
import app.account.dao.AccountDao
import api.response.ConverterWrapper
import app.network.api.WebHookApi
import app.repository.FirebaseManager
import app.repository.WebHookRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WishlistDefinition : (Scope, ParametersHolder) -> WebHookRepository {
    /**
     * ResolveFDefinition creates the WebHookApi by calling create on
     * ServiceLocator.Analytics.resolve(scope), and ProductRepositoryDefinition requests the
     * repository built here.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): WebHookRepository =
        WebHookRepository(
            scope.get<AccountDao>(),
            scope.get<WebHookApi>(),
            scope.get<ConverterWrapper>(),
            scope.get<FirebaseManager>(),
            scope.get<Context>()
        )
}
