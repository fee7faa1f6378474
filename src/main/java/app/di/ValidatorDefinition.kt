/*
 * Creates a SearchViewModel for Koin, resolving its single constructor argument by type from the
 * given scope.
 */
package app.di

import app.search.handlers.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValidatorDefinition : Function2<Scope, ParametersHolder, SearchViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SearchViewModel {
        return SearchViewModel(p1.get())
    }
}
