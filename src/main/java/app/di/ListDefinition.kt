/*
 * Wraps the CategoryRepository found in the Koin scope in a new CategoryViewModel.
 */
package app.di

import app.category.ui.CategoryViewModel
import app.repository.CategoryRepository as RepositoryContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ListDefinition : (Scope, ParametersHolder) -> CategoryViewModel {
    /**
     * RepositoryContext is only an import alias, so the lookup is by CategoryRepository.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): CategoryViewModel =
        CategoryViewModel(scope.get<RepositoryContext>())
}
