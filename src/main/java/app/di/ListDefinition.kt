package app.di

import app.category.ui.CategoryViewModel
import app.repository.RepositoryContext
import m2.b.b.m.a_2

internal object ListDefinition : (a_2, m2.b.b.j.a_2) -> CategoryViewModel {
    /**
     * CategoryViewModel depends on RepositoryContext alone, looked up by type.
     */
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): CategoryViewModel =
        CategoryViewModel(scope.a<RepositoryContext>(RepositoryContext::class, null, null))
}
