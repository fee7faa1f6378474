package app.di

import app.search.handlers.SearchViewModel
import m2.b.b.m.a_2 as Scope

internal object ValidatorDefinition : Function2<Scope, m2.b.b.j.a_2, SearchViewModel> {
    override fun invoke(p1: Scope, p2: m2.b.b.j.a_2): SearchViewModel {
        // The single argument is resolved from the scope by its parameter type.
        return SearchViewModel(p1.get())
    }
}
