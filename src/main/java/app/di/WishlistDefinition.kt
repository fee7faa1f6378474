package app.di

import android.content.Context
import app.account.dao.AccountDao
import api.response.ConverterWrapper
import app.network.api.WebHookApi
import app.repository.FirebaseManager
import app.repository.WebHookRepository
import m2.b.b.m.a_2

/**
 * Builds WebHookRepository, which HomeViewModel also resolves. The FirebaseManager lookup sits
 * between ConverterWrapper and Context.
 */
internal object WishlistDefinition : (a_2, m2.b.b.j.a_2) -> WebHookRepository {
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): WebHookRepository =
        WebHookRepository(
            scope.a<AccountDao>(AccountDao::class, null, null),
            scope.a<WebHookApi>(WebHookApi::class, null, null),
            scope.a<ConverterWrapper>(ConverterWrapper::class, null, null),
            scope.a<FirebaseManager>(FirebaseManager::class, null, null),
            scope.a<Context>(Context::class, null, null)
        )
}
