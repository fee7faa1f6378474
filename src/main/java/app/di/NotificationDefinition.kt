package app.di

import app.product.handlers.ProductViewModel
import app.repository.RemoteDataSources
import app.repository.SearchRepository
import m2.b.b.m.a_2

/**
 * Builds ProductViewModel from RemoteDataSources and then SearchRepository, in that positional
 * order.
 */
internal object NotificationDefinition : (a_2, m2.b.b.j.a_2) -> ProductViewModel {
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): ProductViewModel =
        ProductViewModel(
            scope.a<RemoteDataSources>(RemoteDataSources::class, null, null),
            scope.a<SearchRepository>(SearchRepository::class, null, null)
        )
}
