/*
 * Constructs the ProductCrudViewModel from the Application, RemoteDataSources, CategoryRepository,
 * ApiRepositoryContext and FirebaseManager in the scope.
 */
package app.di

import android.app.Application
import app.product.handlers.ProductCrudViewModel
import app.repository.ApiRepositoryContext
import app.repository.FirebaseManager
import app.repository.RemoteDataSources
import app.repository.CategoryRepository as RepositoryContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsDefinition : (Scope, ParametersHolder) -> ProductCrudViewModel {
    /**
     * Application is requested as its own type rather than as Context, so the graph needs an
     * Application binding; RepositoryContext resolves CategoryRepository.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): ProductCrudViewModel =
        ProductCrudViewModel(
            scope.get<Application>(),
            scope.get<RemoteDataSources>(),
            scope.get<RepositoryContext>(),
            scope.get<ApiRepositoryContext>(),
            scope.get<FirebaseManager>()
        )
}
