/*
 * Assembles a ProductViewModel from a RemoteDataSources and a SearchRepository resolved from the
 * scope.
 */
package app.di

import app.product.handlers.ProductViewModel
import app.repository.RemoteDataSources
import app.repository.SearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationDefinition : (Scope, ParametersHolder) -> ProductViewModel {
    /**
     * AccountDefinition and CartDefinition build these two types, so both must be reachable.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): ProductViewModel =
        ProductViewModel(
            scope.get<RemoteDataSources>(),
            scope.get<SearchRepository>()
        )
}
