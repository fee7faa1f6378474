package app.di

import app.product.handlers.ProductViewModel
import app.repository.RemoteDataSources
import app.repository.SearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as a_2

/**
 * Builds ProductViewModel from RemoteDataSources and then SearchRepository, in that positional
 * order.
 */
internal object NotificationDefinition : (a_2, ParametersHolder) -> ProductViewModel {
    override fun invoke(scope: a_2, holder: ParametersHolder): ProductViewModel =
        ProductViewModel(
            scope.get<RemoteDataSources>(),
            scope.get<SearchRepository>()
        )
}
