package app.di

import app.tag.ui.TagViewModel
import m2.b.b.m.a_2 as Scope

internal object MapperDefinition : Function2<Scope, m2.b.b.j.a_2, TagViewModel> {
    override fun invoke(p1: Scope, p2: m2.b.b.j.a_2): TagViewModel {
        // The single argument is resolved from the scope by its parameter type.
        return TagViewModel(p1.get())
    }
}
