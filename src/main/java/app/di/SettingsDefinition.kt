package app.di

import android.app.Application
import app.product.handlers.ProductCrudViewModel
import app.repository.ApiRepositoryContext
import app.repository.FirebaseManager
import app.repository.RemoteDataSources
import app.repository.RepositoryContext
import m2.b.b.m.a_2

/**
 * Builds ProductCrudViewModel. Application is the first of five positional arguments, whereas
 * SignInViewModel and HomeViewModel take Context instead.
 */
internal object SettingsDefinition : (a_2, m2.b.b.j.a_2) -> ProductCrudViewModel {
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): ProductCrudViewModel =
        ProductCrudViewModel(
            scope.a<Application>(Application::class, null, null),
            scope.a<RemoteDataSources>(RemoteDataSources::class, null, null),
            scope.a<RepositoryContext>(RepositoryContext::class, null, null),
            scope.a<ApiRepositoryContext>(ApiRepositoryContext::class, null, null),
            scope.a<FirebaseManager>(FirebaseManager::class, null, null)
        )
}
