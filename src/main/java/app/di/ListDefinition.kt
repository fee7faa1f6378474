package app.di

import app.category.ui.CategoryViewModel
import app.repository.CategoryRepository as RepositoryContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as a_2

internal object ListDefinition : (a_2, ParametersHolder) -> CategoryViewModel {
    /**
     * CategoryViewModel depends on RepositoryContext alone, looked up by type.
     */
    override fun invoke(scope: a_2, holder: ParametersHolder): CategoryViewModel =
        CategoryViewModel(scope.get<RepositoryContext>())
}
